package library.BaseAdapter.dadapter.helper;

import library.commonModel.BaseModel;

/**
 * The row kind of a list with only one kind of row: it holds for every position.
 */
public class SingleItemView extends BaseItemView {

    public SingleItemView(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    @Override
    public boolean isForViewType(BaseModel model, int position) {
        return true;
    }
}
