/*
 * Builds a centred horizontal row of a spinner and a text line in code, and switches the text
 * among three strings: pull, release and loading. XRefreshLayout calls onPulling while dragging,
 * startAnim when a refresh or load starts, and reset when it ends. Subclasses pass their own three
 * strings.
 */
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
    private final String pullText;
    private final String releaseText;
    private final String loadingText;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, "下拉刷新", "释放刷新", "正在刷新...");
    }

    protected SinaRefreshView(Context context, AttributeSet attrs, String pullText, String releaseText, String loadingText) {
        super(context, attrs);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20 dp in pixels; on a density-3 screen, (int)(20 * 3) gives 60 px. It sizes the spinner,
        // and half of it becomes the text's left margin.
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
     * fraction is the pull distance over this view's height; 1 or more means release to refresh
     * (or load).
     */
    public void onPulling(float fraction) {
        // For example, a 45 px pull on a 60 px header gives 0.75 and shows the pull text, while 60
        // px gives 1 and shows the release text.
        textView.setText(fraction >= 1f ? releaseText : pullText);
    }

    public void startAnim() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadingText);
    }

    public void reset() {
        progressBar.setVisibility(View.GONE);
        textView.setText(pullText);
    }
}
