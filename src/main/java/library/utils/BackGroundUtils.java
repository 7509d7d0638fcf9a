/*
 * Sets an activity window's alpha and turns FLAG_DIM_BEHIND on below alpha 1 and off at 1 or
 * above, so a popup can dim the screen and restore it.
 */
package library.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims an activity's window behind a popup; alpha 1 undoes it.
 */
public class BackGroundUtils {

    public static void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // For example, 0.5 adds the dim flag and 1 clears it.
        if (alpha >= 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }
}
