package library.listener;

import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.commonModel.BaseModel;

/**
 * Clicks on the rows of an XXAdapter. onChildItemClick reports a tap on one of the child views
 * given to setIds, with the tag at the same index of setTypes.
 */
public interface OnItemClickListener {

    void onItemClick(XXViewHolder holder, int position, BaseModel data);

    boolean onItemLongClick(XXViewHolder holder, int position);

    void onChildItemClick(XXViewHolder holder, int position, String tag);
}
