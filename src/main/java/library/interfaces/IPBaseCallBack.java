package library.interfaces;

/**
 * Results of a presenter's request, tagged with the type the caller passed in, so one view model
 * can tell several requests apart.
 */
public interface IPBaseCallBack {

    void onSuccess(int type, Object data);

    void onError(int type, int code, String msg);
}
