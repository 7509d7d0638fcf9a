package com.welretra.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat's input bar: a text field and a send button. Send hands the text as typed to the
 * OnTextSendListener, which decides whether it is worth sending, and then empties the field.
 */
public class ChatBottomInputGroup extends LinearLayout {
    private static final String HINT = "说点什么...";
    private static final String HINT_MUTED = "已被禁言";

    private EditText mEditText;
    private Button mSendButton;
    private ChatInputHandler mInputHandler;
    private InputTextMsgDialog.OnTextSendListener mOnTextSendListener;

    /**
     * popupAreaShow is heard when the field takes focus and the keyboard comes up,
     * popupAreaHide when the field loses it.
     */
    public interface ChatInputHandler {
        void popupAreaShow();

        void popupAreaHide();
    }

    public ChatBottomInputGroup(Context context) {
        this(context, null);
    }

    public ChatBottomInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // the bar itself takes the focus off the field in hideSoftInput, so the field does not get
        // it straight back
        setFocusable(true);
        setFocusableInTouchMode(true);

        mEditText = new EditText(getContext());
        mEditText.setHint(HINT);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mSendButton = new Button(getContext());
        mSendButton.setText("发送");
        addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mInputHandler == null) {
                    return;
                }
                if (hasFocus) {
                    mInputHandler.popupAreaShow();
                } else {
                    mInputHandler.popupAreaHide();
                }
            }
        });
    }

    private void sendText() {
        if (!mEditText.isEnabled()) {
            return;
        }
        String text = mEditText.getText().toString();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text, false);
        }
        mEditText.setText("");
    }

    public void setInputHandler(ChatInputHandler inputHandler) {
        this.mInputHandler = inputHandler;
    }

    public void setmOnTextSendListener(InputTextMsgDialog.OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * true mutes the bar: the keyboard closes, what was typed is dropped and the field shows
     * "已被禁言" until setSpeck(false).
     */
    public void setSpeck(boolean muted) {
        if (muted) {
            hideSoftInput();
            mEditText.setText("");
            mEditText.setHint(HINT_MUTED);
        } else {
            mEditText.setHint(HINT);
        }
        mEditText.setEnabled(!muted);
        mSendButton.setEnabled(!muted);
    }

    /**
     * Closes the keyboard and takes the focus off the field, so the handler hears popupAreaHide.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        if (mEditText.hasFocus()) {
            requestFocus();
        }
    }
}
