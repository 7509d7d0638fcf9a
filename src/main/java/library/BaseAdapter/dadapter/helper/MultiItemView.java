package library.BaseAdapter.dadapter.helper;

/**
 * A row kind among several; subclasses say through isForViewType which models it shows.
 */
public abstract class MultiItemView extends BaseItemView {

    public MultiItemView(int layoutId, int variableId) {
        super(layoutId, variableId);
    }
}
