package library.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welretra.teacher.databinding.PopPhotoselectBinding;

import library.interfaces.INoSpeak;
import library.utils.BackGroundUtils;

/**
 * Bottom popup (pop_photoselect) with one action, e.g. "禁言" (mute) or "解除禁言" (unmute), and a
 * cancel item. The caller dims the window before showing it; closing it, by either item or by a
 * tap outside, brings the window's alpha back to 1.
 */
public class NoSpeakPopupWindow extends PopupWindow {

    public NoSpeakPopupWindow(final Activity activity, String content, final INoSpeak iNoSpeak) {
        super(activity);
        PopPhotoselectBinding binding = PopPhotoselectBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.noSpeak.setText(content);
        binding.noSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iNoSpeak != null) {
                    iNoSpeak.noSpeak();
                }
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BackGroundUtils.backgroundAlpha(activity, 1f);
            }
        });
    }
}
