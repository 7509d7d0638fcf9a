package library.utils.refreshLayout.footer;

import android.content.Context;
import android.util.AttributeSet;

import library.utils.refreshLayout.header.SinaRefreshView;

/**
 * Bottom view of an XRefreshLayout: a spinner and a line of text shown while more items load.
 */
public class LoadingView extends SinaRefreshView {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, "上拉加载更多", "释放加载更多", "加载中...");
    }
}
