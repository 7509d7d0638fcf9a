package library.commonModel;

import android.databinding.BaseObservable;

/**
 * Parent of every list and data model. It is observable, so bindings can register on it, and it
 * adds no fields of its own, so Gson reads and writes subclasses by their own fields only.
 */
public class BaseModel extends BaseObservable {
}
