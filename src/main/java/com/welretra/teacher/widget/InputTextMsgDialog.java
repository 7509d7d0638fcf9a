package com.welretra.teacher.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Text input dialog of the room chat. Only its listener is used: ChatBottomInputGroup hands the
 * typed text to it.
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {

        void onTextSend(String msg, boolean tanmuOpen);

        void dismiss();
    }

    public InputTextMsgDialog(Context context) {
        super(context);
    }
}
