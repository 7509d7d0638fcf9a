package library.interfaces;

import android.content.Intent;

/**
 * What a view model may ask of its screen. BaseActivity and BaseFragment implement it and hand
 * themselves to the view model as mView.
 */
public interface IBaseView {

    /**
     * Starts the intent; isFinish also closes the current screen.
     */
    void pStartActivity(Intent intent, boolean isFinish);
}
