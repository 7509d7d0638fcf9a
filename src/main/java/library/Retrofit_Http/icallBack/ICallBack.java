package library.Retrofit_Http.icallBack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;

import com.welretra.teacher.R;
import com.welretra.teacher.databinding.ProgressBinding;

import library.Retrofit_Http.RequBean.ResponseBean;

/**
 * Result of one RxRetrofitClient call, delivered on the main thread: onSuccess for code 0,
 * onError(code, msg) for any other code and onError(-1, message) when the call itself fails.
 * With isLoading, and a context that is an activity, the progress layout is shown in a dialog
 * while the call runs.
 */
public abstract class ICallBack {

    private final Context context;
    private final boolean isLoading;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;
    private boolean finished = false;

    public ICallBack(Context context, boolean isLoading) {
        this.context = context;
        this.isLoading = isLoading;
    }

    public abstract void onSuccess(ResponseBean response);

    public abstract void onError(int code, String errorMsg);

    /**
     * Called by RxRetrofitClient when the call starts.
     */
    public void showLoading() {
        if (!isLoading || !(context instanceof Activity)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                // The call may already be over when this runs, if it was posted from another
                // thread.
                if (finished || loadingDialog != null || activity.isFinishing()) {
                    return;
                }
                ProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.progress, null, false);
                loadingDialog = new Dialog(activity);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(binding.getRoot());
                loadingDialog.setCanceledOnTouchOutside(false);
                if (loadingDialog.getWindow() != null) {
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * Called by RxRetrofitClient when the call ends, whatever the outcome, or is disposed.
     */
    public void dismissLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finished = true;
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        try {
                            loadingDialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            // The activity's window is already gone.
                        }
                    }
                    loadingDialog = null;
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
