package library.utils.refreshLayout.listener;

/**
 * Listener of an XRefreshLayout; override what is needed (both do nothing here).
 */
public abstract class RefreshListenerAdapter {

    /**
     * A pull-down passed the header; call finishRefreshing() when done.
     */
    public void onRefresh(XRefreshLayout refreshLayout) {
    }

    /**
     * A pull-up passed the bottom view, or the list was scrolled to its end with auto load-more;
     * call finishLoadmore() when done.
     */
    public void onLoadMore(XRefreshLayout refreshLayout) {
    }
}
