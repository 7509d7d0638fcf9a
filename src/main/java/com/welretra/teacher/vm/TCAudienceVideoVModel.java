/*
 * Supports the audience-side live video screen. It builds a two-page pager of the salon chat and
 * employment information, shows a position count fetched from the server, and enters or exits the
 * live room. initPresenter must run before getEmployInfo, mLiveRoom must be set before enterRoom
 * or exitRoom, and realRoomId, permission and typeFrom must be set before the first getAdapter
 * call, because that call fixes them into the fragments. A successful enter posts an EventModel
 * with what 8 to EventBus.
 */
package com.welretra.teacher.vm;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.databinding.TcAudienceVideoActivityBinding;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.teacher.ui.fragment.tabLive.SalonFragment;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import library.App.HttpApiPath;
import library.BaseAdapter.fadapter.baseAdapter.CommPagerFragmentAdapter;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TCAudienceVideoVModel extends BaseVModel<TcAudienceVideoActivityBinding> implements IPBaseCallBack{
    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }


    /**
     * Counts enter attempts that got past the isEnterRoom guard, whether or not they succeeded.
     */
    protected long mCurrentMemberCount = 0;
    public boolean isEnterRoom = false;
    public boolean joinGroup=true;
    public TRTCLiveRoom mLiveRoom;
    public CompositeDisposable compositeDisposable;
    private PLive pLive;
    public Runnable mGetAudienceRunnable;
    public boolean mute = false;
    public int typeFrom=0;
    public String mAnchorId= "111111";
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
    public boolean zhengChangExit=false;
    private CommPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> listFragment=new ArrayList<>();
    public SalonFragment salonFragment;


    /**
     * With no firmId, no request is made and listCount keeps its current text. Asking for page 1
     * with a size of 1 is enough, because onSuccess uses only the total from the response.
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

    /**
     * The adapter is built only on the first call. Later calls return it unchanged and ignore
     * manager and tName, so the fragments keep the values they received at that time.
     */
    public CommPagerFragmentAdapter getAdapter(FragmentManager manager, String tName) {
        if (fragmentAdapter == null) {
            salonFragment=SalonFragment.newInstance(typeFrom,String.valueOf(realRoomId),permission);
            listFragment.add(salonFragment);
            EmployInfoFragment employInfoFragment=EmployInfoFragment.newInstance(tName,realRoomId, mAnchorId,videoUrl,"",lectureRoomName,2);
            listFragment.add(employInfoFragment);
            fragmentAdapter = new CommPagerFragmentAdapter(mContext, manager, listFragment);
        }
        return fragmentAdapter;
    }
    @Override
    public void onSuccess(int requestCode, Object data) {
        // Request code 0 is the one getEmployInfo uses. For example, a total of 12 makes listCount
        // read "12".
        if(requestCode==0){
            EmployTotalModel employTotalModel= (EmployTotalModel) data;
            bind.listCount.setText(""+employTotalModel.getTotal());
        }

    }

    @Override
    public void onError(int requestCode, int code, String msg) {
        // Failures from any request are shown as a short toast, whatever their code.
        ToastUtil.showShort(msg);
    }

    public void enterRoom() {
        if(isEnterRoom){
            return;
        }
        mCurrentMemberCount++;
        mLiveRoom.enterRoom(mRoomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // isEnterRoom is set only on success, so a failed or ERR_IN_OTHER_ROOM attempt leaves the guard
                // above open for another call.
                if (code == 0) {
                    EventModel videoModel = new EventModel();
                    videoModel.setWhat(8);
                    EventBus.getDefault().post(videoModel);
                    isEnterRoom=true;
                } else if (code == TXRoomService.ERR_IN_OTHER_ROOM) {
                    // Leaves the activity open and isEnterRoom false.
                    return;
                } else {
                    zhengChangExit=true;
                    mContext.finish();
                }
            }
        }, true);
    }

    /**
     * destroyRoom is called right after exitRoom is issued, without waiting for its callback, and
     * the activity finishes inside that callback. With no mLiveRoom, nothing happens and the
     * activity stays open.
     */
    public void exitRoom(){
        if (mLiveRoom != null) {
            mLiveRoom.exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    mContext.finish();
                }
            }, true);
            mLiveRoom.destroyRoom(null);
        }
    }
}
