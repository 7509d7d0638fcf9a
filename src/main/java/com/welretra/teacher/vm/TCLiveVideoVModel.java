/*
 * Supports a live video screen whose second pager page is an online-student list when typeFrom is
 * 3 and preach content otherwise. It fetches a position count, a mute list and remaining-time data
 * from the server, and runs a countdown that shows mSecond and closes the page when mSecond
 * reaches zero. Of the three requests, onSuccess acts only on request code 0, the position count.
 * mSecond starts at 0, so unless it is set before startTimer, the first tick drops it to -1 and
 * the page finishes.
 */
package com.welretra.teacher.vm;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.welretra.teacher.bean.MuteStudentInfoBean;
import com.welretra.teacher.bean.RoomBean;
import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.databinding.TcLiveVideoActivityBinding;
import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.teacher.ui.fragment.tabLive.PreachContenetFragment;
import com.welretra.teacher.ui.fragment.tabLive.SalonFragment;
import com.welretra.teacher.utils.TimeUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import library.App.HttpApiPath;
import library.BaseAdapter.fadapter.baseAdapter.CommPagerFragmentAdapter;
import library.baseVModel.BaseVModel;
import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

public class TCLiveVideoVModel extends BaseVModel<TcLiveVideoActivityBinding> implements IPBaseCallBack {
    private CompositeDisposable compositeDisposable;
    private PLive pLive;
    protected long mCurrentMemberCount = 0;
    public boolean isEnterRoom = false;
    public boolean joinGroup=true;
    public boolean mute = false;
    public int typeFrom=0;
    public String  mAnchorId= "111111";
    public String mRoomId = "1449589344";
    public String realRoomId ="";
    public String specialty="";
    public String firmId="";
    public String userName="";
    public String userImg="";
    public String userId="";
    public String signStr="";
    public Handler mHandler= new Handler(Looper.getMainLooper());
    public int mCurrentAudienceCount = 0;
    public int permission=0;
    public String videoUrl="";
    public String lectureRoomName ="";
    public Runnable mGetAudienceRunnable;
    public Timer mBroadcastTimer;
    public BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Volatile because the timer thread decrements it and the UI thread reads it inside the
     * runnable that the timer posts.
     */
    public volatile long mSecond=0;

    private CommPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> listFragment=new ArrayList<>();
    public SalonFragment salonFragment;


    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }



    /**
     * Same request as the audience screen's. An empty firmId skips it, and only the total of a
     * one-item page is used.
     */
    public void getEmployInfo(boolean isShow) {
        if(TextUtils.isEmpty(firmId))
            return;
        ZhaoPinBean zhaoPinBean = new ZhaoPinBean();
        zhaoPinBean.setCurrent(1);
        zhaoPinBean.setSize(1);
        zhaoPinBean.setFirmId(firmId);
        pLive.employInfo(mContext, RequestBeanHelper.GET(zhaoPinBean, HttpApiPath.getPositionList), 0,isShow);
    }

    public CommPagerFragmentAdapter getAdapter(FragmentManager manager, String tName) {
        if (fragmentAdapter == null) {
            // Built once, so typeFrom, realRoomId and permission must be set before the first
            // call.
            salonFragment=SalonFragment.newInstance(typeFrom,String.valueOf(realRoomId),permission);
            listFragment.add(salonFragment);
            listFragment.add(typeFrom==3?OnLineStudentFragment.newInstance(typeFrom):PreachContenetFragment.newInstance());

            fragmentAdapter = new CommPagerFragmentAdapter(mContext, manager, listFragment);
        }
        return fragmentAdapter;
    }


    @Override
    public void onSuccess(int requestCode, Object data) {
        // Request codes 2 (mute list) and 6 (remaining time) reach this method but are not handled
        // here.
        if(requestCode==0){
            EmployTotalModel employTotalModel= (EmployTotalModel) data;
            bind.listCount.setText(""+employTotalModel.getTotal());
        }

    }

    @Override
    public void onError(int requestCode, int code, String msg) {
        ToastUtil.showShort(msg);
    }


    public void getMuteList(boolean isShow){
        MuteStudentInfoBean muteStudentInfoBean=new MuteStudentInfoBean();
        muteStudentInfoBean.setLiveId(""+realRoomId);
        // The live id is realRoomId turned into a string, and request code 2 tags the response.
        pLive.getMuteList(mContext, RequestBeanHelper.GET(muteStudentInfoBean, HttpApiPath.getMuteList),2, isShow);
    }

    public void getLaveTimeAndDelRoom(boolean isShow){
        RoomBean roomBean=new RoomBean();
        roomBean.setPreachId(String.valueOf(realRoomId));
        // preachId comes from realRoomId, and request code 6 tags the response.
        pLive.getLaveTimeAndDelRoom(mContext, RequestBeanHelper.GET(roomBean, HttpApiPath.getLaveTimeAndDelRoom),6, isShow);
    }
    public void startTimer() {
        // The null check stops a second timer from starting. The timer thread is a daemon, and the
        // first tick comes after one second, then one every second. For example, with mSecond at
        // 3, the ticks show 2, then 1, and the third tick finishes the page.
        if (null == mBroadcastTimer) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (null != mBroadcastTimer) {
            // Both the task and the timer are cancelled, and the field is cleared so a later
            // startTimer can build a new one.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
        }
    }

    // Counts the remaining live time down once per second and closes the page when it runs out
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // The decrement happens on the timer thread before the UI check is posted, so the UI
            // code reads whatever value mSecond holds when it runs.
            mSecond--;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mSecond<=0){
                        try {
                            // Both branches finish the activity, but stopTimer runs only when
                            // isEnterRoom is true. Any exception thrown while finishing is caught
                            // and dropped.
                            if(isEnterRoom) {
                                ToastUtil.showShort("直播结束");
                                stopTimer();
                                mContext.finish();

                            }else {
                                ToastUtil.showShort("直播结束");
                                mContext.finish();
                            }
                        }catch (Exception e){

                        }

                    }else {
                        // Shows the remaining seconds as formatted by TimeUtils.formattedTime.
                        bind.tvStartTime.setText(TimeUtils.formattedTime(mSecond));
                    }

                }
            });

        }
    }
}
