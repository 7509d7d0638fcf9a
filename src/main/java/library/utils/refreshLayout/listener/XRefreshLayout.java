package library.utils.refreshLayout.listener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import library.utils.refreshLayout.footer.LoadingView;
import library.utils.refreshLayout.header.SinaRefreshView;

/**
 * Pull-to-refresh layout around one content view (its first child in the layout file).
 * A pull down, when the content is at its top, moves the content down and shows the header;
 * released past the header's height it calls onRefresh and keeps the header shown until
 * finishRefreshing(). With load-more on, a pull up at the content's end does the same with the
 * bottom view, onLoadMore and finishLoadmore(); with auto load-more, scrolling the content to its
 * end also starts a load.
 */
public class XRefreshLayout extends FrameLayout {

    private static final int ANIM_DURATION = 200;
    // The content follows the finger at half its speed.
    private static final float DRAG_RATE = 0.5f;

    private final int headerHeight;
    private final int bottomHeight;
    private final int touchSlop;

    private View mChildView;
    private SinaRefreshView mHeaderView;
    private LoadingView mBottomView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int pullDirection = 0;
    private float startY;
    // Current shift of the content: > 0 down (header shown), < 0 up (bottom view shown).
    private float offset = 0;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public XRefreshLayout(Context context) {
        this(context, null);
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        bottomHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mChildView = getChildAt(0);
        }
        if (mChildView instanceof RecyclerView) {
            ((RecyclerView) mChildView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkAutoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Content that is not a RecyclerView (e.g. a scroll view around the list) is watched
        // through the view tree.
        if (mChildView != null && !(mChildView instanceof RecyclerView)) {
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setHeaderView(SinaRefreshView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        applyOffset(offset);
    }

    public void setBottomView(LoadingView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }
        mBottomView = bottomView;
        addView(bottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight, Gravity.BOTTOM));
        applyOffset(offset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Turns pull-up load-more on or off (on by default).
     */
    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * True also loads more when the content is scrolled to its end, and turns load-more on.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (autoLoadMore) {
            enableLoadmore = true;
        }
    }

    /**
     * Ends a refresh: the header resets and the content slides back.
     */
    public void finishRefreshing() {
        isRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.reset();
        }
        animateTo(0);
    }

    /**
     * Ends a load-more: the bottom view resets and the content slides back.
     */
    public void finishLoadmore() {
        isLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.reset();
        }
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mChildView == null || isRefreshing || isLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY() - startY)) {
                    startY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mChildView == null || isRefreshing || isLoadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; follow it from here.
                startY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (pullDirection == 0) {
                    if (startPull(dy)) {
                        startY = ev.getY();
                    }
                    return true;
                }
                if (pullDirection > 0) {
                    applyOffset(Math.max(0, Math.min(dy * DRAG_RATE, headerHeight * 2.5f)));
                    if (mHeaderView != null) {
                        mHeaderView.onPulling(offset / headerHeight);
                    }
                } else {
                    applyOffset(Math.min(0, Math.max(dy * DRAG_RATE, -bottomHeight * 2.5f)));
                    if (mBottomView != null) {
                        mBottomView.onPulling(-offset / bottomHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection > 0 && offset >= headerHeight) {
                    startRefresh();
                } else if (pullDirection < 0 && -offset >= bottomHeight) {
                    startLoadMore();
                } else {
                    animateTo(0);
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether a move of dy starts a pull: down at the content's top, or up at its end with
     * load-more on.
     */
    private boolean startPull(float dy) {
        if (dy > touchSlop && !mChildView.canScrollVertically(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && enableLoadmore && !mChildView.canScrollVertically(1)) {
            pullDirection = -1;
        }
        if (pullDirection != 0 && animator != null) {
            animator.cancel();
        }
        return pullDirection != 0;
    }

    private void startRefresh() {
        isRefreshing = true;
        animateTo(headerHeight);
        if (mHeaderView != null) {
            mHeaderView.startAnim();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        isLoadingMore = true;
        animateTo(-bottomHeight);
        if (mBottomView != null) {
            mBottomView.startAnim();
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * Auto load-more: the content has been scrolled and can scroll no further down.
     */
    private void checkAutoLoadMore() {
        if (autoLoadMore && enableLoadmore && !isRefreshing && !isLoadingMore && pullDirection == 0
                && mChildView != null && mChildView.canScrollVertically(-1) && !mChildView.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Shifts the content by value; the header sits just above it, the bottom view just below.
     */
    private void applyOffset(float value) {
        offset = value;
        if (mChildView != null) {
            mChildView.setTranslationY(value);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(value - headerHeight);
        }
        if (mBottomView != null) {
            mBottomView.setTranslationY(value + bottomHeight);
        }
    }
}
