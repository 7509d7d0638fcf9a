package library.baseView;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import library.App.AppManager;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IBaseView;
import library.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen. onCreate builds vm from getVMClass(), binds LayoutId() into vm.bind, calls
 * vm.initPresenter(), colours the status bar, registers with EventBus when initEvent() is true and
 * then calls initViews().
 */
public abstract class BaseActivity<VM extends BaseVModel> extends AppCompatActivity implements IBaseView {

    public VM vm;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        vm = newVModel(getVMClass());
        vm.mContext = this;
        vm.mView = this;
        vm.bind = DataBindingUtil.setContentView(this, LayoutId());
        vm.initPresenter();

        // 0 means: leave the status bar as the theme has it.
        int statusBarColor = initStatusBarColor();
        if (statusBarColor != 0) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, statusBarColor));
        }

        if (initEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
    }

    static <T> T newVModel(Class<T> vmClass) {
        try {
            return vmClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + vmClass, e);
        }
    }

    /**
     * The view model's class; it needs a public no-arg constructor.
     */
    public abstract Class<VM> getVMClass();

    /**
     * The screen's layout, a data-binding layout.
     */
    public abstract int LayoutId();

    /**
     * Called once vm, vm.bind and the presenters are ready.
     */
    public abstract void initViews();

    /**
     * A colour resource id for the status bar, or 0 (the default) to leave it alone.
     */
    public int initStatusBarColor() {
        return 0;
    }

    /**
     * True subscribes this screen to EventBus until it is destroyed.
     */
    public boolean initEvent() {
        return false;
    }

    /**
     * EventBus events, delivered on the main thread. Subclasses override it and call super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel event) {
    }

    @Override
    public void pStartActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
