/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of Tencent's TRTC/LiteAV SDK, the view that the
 * SDK renders the local camera and remote streams into. The SDK needs a camera, a video renderer and
 * Tencent's media cloud, none of which exist here: this view shows a plain text saying what it
 * would show (the local camera preview, "playing <userId>", or nothing). The TRTCCloud stand-in sets
 * that text.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {

    private final TextView mPlaceholder;
    private final float[] mLogMargin = new float[4];

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        mPlaceholder = new TextView(context);
        mPlaceholder.setGravity(Gravity.CENTER);
        mPlaceholder.setTextColor(Color.WHITE);
        addView(mPlaceholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Margins of the SDK's debug overlay (left, right, top, bottom, as fractions of the view). The
     * stand-in has no overlay, so they are only kept.
     */
    public void setLogMargin(float leftMargin, float rightMargin, float topMargin, float bottomMargin) {
        mLogMargin[0] = leftMargin;
        mLogMargin[1] = rightMargin;
        mLogMargin[2] = topMargin;
        mLogMargin[3] = bottomMargin;
    }

    /**
     * What the view would show; empty when it shows nothing. Set by TRTCCloud.
     */
    public void setPlaceholderText(String text) {
        mPlaceholder.setText(text);
    }

    public CharSequence getPlaceholderText() {
        return mPlaceholder.getText();
    }
}
