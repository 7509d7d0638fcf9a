package library.utils.refreshLayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Bottom view of an XRefreshLayout: a spinner and a line of text shown while more items load.
 */
public class LoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        addView(textView, textParams);
        reset();
    }

    /**
     * fraction is the pull distance over this view's height; 1 or more means release to load.
     */
    public void onPulling(float fraction) {
        textView.setText(fraction >= 1f ? "释放加载更多" : "上拉加载更多");
    }

    public void startAnim() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
    }

    public void reset() {
        progressBar.setVisibility(View.GONE);
        textView.setText("上拉加载更多");
    }
}
