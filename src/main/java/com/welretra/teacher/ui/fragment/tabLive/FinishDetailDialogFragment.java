/*
 * Builds its view in code rather than from a layout: a title, two count lines and a close button
 * in a vertical, centered LinearLayout. The counts are read from the arguments each time the view
 * is created, with "0" shown for a missing value, and the close button dismisses the dialog.
 */
package com.welretra.teacher.ui.fragment.tabLive;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown to the anchor when the live has ended: the figures of the live, passed as the String
 * arguments "anchor_heart_count" and "total_audience_count", and a button that closes it.
 */
public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 lets the default dialog theme apply.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is non-null here, since the framework creates the view only while attached.
        Context context = getActivity();
        Bundle args = getArguments();
        // getString returns null for a missing key or a non-String value, and no arguments at all
        // behave the same, so each case shows "0".
        String heartCount = args == null ? null : args.getString("anchor_heart_count");
        String audienceCount = args == null ? null : args.getString("total_audience_count");

        // 20dp in pixels, shared by the root padding, the close button's top margin and, halved,
        // each count line's top padding; at density 2 these are 40, 40 and 20.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("直播已结束");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        root.addView(line(context, "在线人数：" + (heartCount == null ? "0" : heartCount), padding));
        root.addView(line(context, "观看总人数：" + (audienceCount == null ? "0" : audienceCount), padding));

        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        root.addView(close, params);
        return root;
    }

    private TextView line(Context context, String text, int topPadding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // Only top padding, half the given value, to space each line under the one above.
        textView.setPadding(0, topPadding / 2, 0, 0);
        return textView;
    }
}
