package library.baseVModel;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import library.interfaces.IBaseView;

/**
 * Base view model. BaseActivity / BaseFragment build it from its class with the no-arg
 * constructor, then set mContext, mView and bind and call initPresenter, all before the screen's
 * initViews / initView runs.
 */
public abstract class BaseVModel<B extends ViewDataBinding> {

    // The screen's binding.
    public B bind;

    // The host activity (for a fragment, the activity it is attached to).
    public Activity mContext;

    // The screen, for starting other screens.
    public IBaseView mView;

    /**
     * Creates the presenters this view model talks to.
     */
    public abstract void initPresenter();

    /**
     * Hook for a title bar's left button; does nothing unless overridden.
     */
    public void leftEvent(int type) {
    }
}
