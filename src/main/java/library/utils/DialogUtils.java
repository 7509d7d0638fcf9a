/*
 * Builds and shows a two-button dialog from the dialog_item layout. It fills the title, message
 * and button texts from a DialogModel, and each button dismisses the dialog before calling a
 * CommonDialogListener.
 */
package library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welretra.teacher.R;

import library.commonModel.DialogModel;
import library.listener.CommonDialogListener;

/**
 * Dialogs in the app's own layouts.
 */
public class DialogUtils {

    /**
     * Shows the dialog_item layout with the model's texts. Either button closes the dialog, then
     * calls sure or cancel with the button's text. Nothing is shown without a live activity.
     */
    public static void showCommonDialog(Activity activity, DialogModel model, final CommonDialogListener listener) {
        // A null or finishing activity is skipped, so no dialog is attached to a window that is
        // going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Inflated without a parent; the dialog takes the root as its content further down.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_item, null, false);
        View root = binding.getRoot();
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        TextView tvContent = root.findViewById(R.id.tvContent);
        final TextView tvSure = root.findViewById(R.id.tvSure);
        final TextView tvCancel = root.findViewById(R.id.tvCancel);
        tvTitle.setText(model.getTitle());
        tvContent.setText(model.getMessage());
        tvSure.setText(model.getSure());
        tvCancel.setText(model.getCancel());

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // A touch outside does not close the dialog, which leaves the two buttons to do it.
        dialog.setCanceledOnTouchOutside(false);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener may safely
                // open another dialog.
                dialog.dismiss();
                if (listener != null) {
                    // The text passed is the button's current text, which is the model's sure text
                    // set above.
                    listener.sure(tvSure.getText().toString());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.cancel(tvCancel.getText().toString());
                }
            }
        });
        dialog.show();
    }
}
