/*
 * Drives the teacher's live room screen: it creates and publishes a room, tears it down, keeps
 * viewer counts, and passes room messages on to the chat fragment or the EventBus. createRoom
 * first registers the room with RoomManager and only then creates it on the TRTCLiveRoom, whose
 * success starts publishing; exitRoom destroys the room in both places. The caller sets mLiveRoom
 * and mRoomId before these calls. getAdapter must build salonFragment before any mute, text or
 * unmute message arrives. A PLive request for the job total fills the list count through
 * onSuccess.
 */
package com.welretra.teacher.vm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.databinding.ActivityMainBinding;
import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.net.RoomManager;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.teacher.ui.fragment.tabLive.SalonFragment;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;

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

public class MainVModel extends BaseVModel<ActivityMainBinding> implements IPBaseCallBack {
    public static final String TAG = "MainVModel";
    private PLive pLive;
    public CompositeDisposable compositeDisposable;
    public SalonFragment salonFragment;

    @Override
    public void leftEvent(int type) {
        // Types 1 and 2 each show a fixed toast; any other type is ignored.
        switch (type) {
            case 1:
                ToastUtil.showShort("99999999999");
                break;
            case 2:
                ToastUtil.showShort("777777777777");
                break;
        }
    }

    /**
     * createRoom treats this backend code as success, so an existing room id still goes on to
     * create the live room.
     */
    public static final int ERROR_ROOM_ID_EXISTS = -1301;

    private CommPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Read from CallService once, when this object is built; later changes there are not seen.
     */
    public String mSelfUserId = CallService.userId;
    public boolean mIsCreatingRoom = false;
    public String mRoomName = "直播间";
    public String mRoomUrl = "";
    public int mRoomId;
    public TRTCLiveRoom mLiveRoom;
    /**
     * mTotalMemberCount only grows with joins, while mCurrentMemberCount rises on a join and falls
     * on a quit, never below zero.
     */
    public long mTotalMemberCount = 0;
    public long mCurrentMemberCount = 0;
    public int userType = 0;

    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        pLive = new PLive(this, compositeDisposable);
    }

    /**
     * 总招聘数
     */
    public void getEmployInfo(boolean refreshOrLoad) {
        // Asks for page 1 with size 1 for one fixed firm id, because onSuccess uses only the total
        // count in the reply.
        ZhaoPinBean body = new ZhaoPinBean();
        body.setCurrent(1);
        body.setSize(1);
        body.setFirmId("11285552235");
        pLive.employInfo(mContext, RequestBeanHelper.GET(body, HttpApiPath.getPositionList), 0, refreshOrLoad);
    }

    public CommPagerFragmentAdapter getAdapter(FragmentManager fm, String type) {
        if (null == fragmentAdapter) {
            // Created only on the first call. The mute, text and unmute handlers call
            // salonFragment, so getAdapter must run before they do.
            salonFragment = SalonFragment.newInstance(1, "-1", 0);
            listFragment.add(salonFragment);
            listFragment.add(OnLineStudentFragment.newInstance(1));
            fragmentAdapter = new CommPagerFragmentAdapter(mContext, fm, listFragment);
        }
        return fragmentAdapter;
    }

    public void createRoom() {
        final TRTCLiveRoomDef.TRTCCreateRoomParam mParam = new TRTCLiveRoomDef.TRTCCreateRoomParam();
        mParam.roomName = mRoomName;
        mRoomUrl = CallService.avatarUrl;
        mParam.coverUrl = mRoomUrl;
        // Stays true until the live room callback returns, or until the backend fails with any
        // code other than ERROR_ROOM_ID_EXISTS.
        mIsCreatingRoom = true;
        // The backend room is created first, and the live room is created only from its success
        // path.
        RoomManager.getInstance().createRoom(mRoomId, "liveRoom", new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                mLiveRoom.createRoom(mRoomId, mParam, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            startPublish();
                        } else {
                            Log.w(TAG, String.format("创建直播间错误, code=%s,error=%s", code, msg));
                        }
                        mIsCreatingRoom = false;
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                if (code == ERROR_ROOM_ID_EXISTS) {
                    // Reuses the success path, so an already existing room id still creates the
                    // live room and starts publishing.
                    onSuccess();
                } else {
                    mIsCreatingRoom = false;
                    ToastUtils.showLong("创建房间失败[" + code + "]:" + msg);
                }
            }
        });
    }

    public void startPublish() {
        mLiveRoom.setAudioQuality(2);
        // The stream id is the user id with _stream appended, so user 42 publishes 42_stream; the
        // result is only logged.
        mLiveRoom.startPublish(mSelfUserId + "_stream", new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    Log.d(TAG, "开播成功");

                } else {
                    Log.e(TAG, "开播失败" + msg);

                }
            }
        });
    }

    public void exitRoom() {
        // The backend destroy and the live room destroy are issued one after the other without
        // waiting; the backend result is only logged.
        RoomManager.getInstance().destroyRoom(mRoomId, "liveRoom", new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: 后台销毁房间成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "onFailed: 后台销毁房间失败[" + code);
            }
        });

        mLiveRoom.destroyRoom(new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // The activity finishes only when the live room destroy returns code 0; a
                    // failure leaves the screen open.
                    mContext.finish();
                    Log.d(TAG, "IM销毁房间成功");
                } else {
                    Log.d(TAG, "IM销毁房间失败:" + msg);
                }
            }
        });
        // The delegate is cleared right after the destroy call is issued, not in its callback.
        mLiveRoom.setDelegate(null);
    }

    public void handleMemberJoinMsg(TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        // Each join counts toward both totals and is posted as event 2.
        mTotalMemberCount++;
        mCurrentMemberCount++;
        notifyMsg(2, entity);
    }

    public void handleMemberQuitMsg(TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        // The current count stops at zero; an extra quit shows a toast instead of going negative,
        // and event 4 is still posted.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
            ToastUtils.showShort("接受多次退出请求，目前人数为负数");
        }
        notifyMsg(4, entity);
    }

    /**
     * 解除禁言
     */
    public void handleUnmuteMsg(TRTCLiveRoomDef.TRTCLiveUserInfo entity, String formatMessage) {
        salonFragment.jieChuJinYan(3, formatMessage);
    }

    /**
     * 文字信息
     */
    public void handleTextMsg(TRTCLiveRoomDef.TRTCLiveUserInfo entity, String message) {
        salonFragment.sendTextMessage(entity, message);
    }

    /**
     * 禁言
     */
    public void handleMuteMsg(TRTCLiveRoomDef.TRTCLiveUserInfo entity, String formatMessage) {
        salonFragment.jinYan(3, formatMessage);
    }

    private void notifyMsg(final int type, final TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        // The post runs on the UI thread through runOnUiThread, so callers on other threads can
        // use this; the event carries the user info as its data.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventModel event = new EventModel();
                event.setWhat(type);
                event.setData(entity);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void notifyMsg(final TCChatEntity entity) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 由 userId 生成非负的 roomId
     */
    public int getRoomId() {
        // Masking clears the sign bit: a hash of -5 (0xFFFFFFFB) gives 0x7FFFFFFB, which is
        // 2147483643, while a non-negative hash is kept as is; equal user ids always give the same
        // room id.
        return mSelfUserId.hashCode() & 0x7FFFFFFF;
    }

    @Override
    public void onSuccess(int type, Object response) {
        if (0 == type) {
            EmployTotalModel model = (EmployTotalModel) response;
            // The total from the size-1 request is shown as text in listCount.
            bind.listCount.setText("" + model.getTotal());
        }
    }

    @Override
    public void onError(int type, int code, String error) {
        // Only a toast is shown; this screen has no refresh state to end.
        ToastUtil.showShort(error);

    }
}
