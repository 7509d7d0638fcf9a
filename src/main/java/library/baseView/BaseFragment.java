package library.baseView;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base page. The view model is built once per fragment from getVModelClass() (so its lists and
 * adapters outlive a view that a pager destroys and recreates); each onCreateView inflates
 * getLayoutID() into vm.bind and calls initView().
 */
public abstract class BaseFragment<VM extends BaseVModel> extends Fragment implements IBaseView {

    public VM vm;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (vm == null) {
            vm = BaseActivity.newVModel(getVModelClass());
            vm.mContext = getActivity();
            vm.mView = this;
            vm.bind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
            vm.initPresenter();
        } else {
            vm.mContext = getActivity();
            vm.bind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        }

        if (initEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        return vm.bind.getRoot();
    }

    /**
     * The view model's class; it needs a public no-arg constructor.
     */
    protected abstract Class<VM> getVModelClass();

    /**
     * The page's layout, a data-binding layout.
     */
    protected abstract int getLayoutID();

    /**
     * Called once vm, vm.bind and the presenters are ready.
     */
    public abstract void initView();

    /**
     * True subscribes this page to EventBus until it is destroyed.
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
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
