package library.BaseAdapter.dadapter.helper;

import library.commonModel.BaseModel;

/**
 * One kind of row of an XXAdapter: its data-binding layout and the binding variable that gets
 * the row's model (BR.item is 1). The adapter uses the first item view whose isForViewType holds.
 */
public abstract class BaseItemView {
    private final int layoutId;
    private final int variableId;

    public BaseItemView(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getVariableId() {
        return variableId;
    }

    public abstract boolean isForViewType(BaseModel model, int position);
}
