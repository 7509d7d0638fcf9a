package library.utils.refreshLayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header of an XRefreshLayout: a spinner and a line of text that follow the pull.
 */
public class SinaRefreshView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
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
     * fraction is the pull distance over the header's height; 1 or more means release to refresh.
     */
    public void onPulling(float fraction) {
        textView.setText(fraction >= 1f ? "释放刷新" : "下拉刷新");
    }

    public void startAnim() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在刷新...");
    }

    public void reset() {
        progressBar.setVisibility(View.GONE);
        textView.setText("下拉刷新");
    }
}
