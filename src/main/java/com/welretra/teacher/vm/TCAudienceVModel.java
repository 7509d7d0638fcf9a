/*
 * Runs the viewer side of a live or recorded room screen: it joins a live room, plays the anchor's
 * stream, tracks how many people are present, and counts down the remaining broadcast time. Server
 * requests go through PLive with an integer type code, and the replies come back to onSuccess,
 * which branches on that same code. Room events reach mTRTCLiveRoomDelegate, which toggles
 * playback and the hint overlay and hands chat and mute messages to salonFragment. Results for
 * other screens are posted on EventBus as EventModel objects. The state shared across these paths
 * is the video flag, isEnterRoom, mSecond and the two timers.
 */
package com.welretra.teacher.vm;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.teacher.bean.AddMuteBean;
import com.welretra.teacher.bean.LiveStatusBean;
import com.welretra.teacher.bean.LiveStutasBean;
import com.welretra.teacher.bean.MuteStudentInfoBean;
import com.welretra.teacher.bean.RoomBean;
import com.welretra.teacher.bean.ZhaoPinBean;
import com.welretra.teacher.databinding.TcAudienceActivityBinding;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.teacher.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.teacher.ui.fragment.tabLive.SalonFragment;
import com.welretra.teacher.utils.MessageUtils;
import com.welretra.teacher.utils.TimeUtils;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.video.TRTCLiveRoomDelegate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import library.App.AppContexts;
import library.App.HttpApiPath;
import library.BaseAdapter.fadapter.baseAdapter.CommPagerFragmentAdapter;
import library.baseVModel.BaseVModel;
import library.common.eventbus.model.EventModel;
import library.interfaces.IPBaseCallBack;
import library.utils.LogUtils;
import library.utils.RequestBeanHelper;
import library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TCAudienceVModel extends BaseVModel<TcAudienceActivityBinding> implements IPBaseCallBack {

    /**
     * Passed to each fragment factory in getAdapter.
     */
    public static final int typeFrom = 3;

    public CompositeDisposable compositeDisposable;
    public boolean seekTo = false;
    /**
     * 45 * 60 gives 2700 seconds.
     */
    public static final int totalTime = 45 * 60;
    private PLive pLive;
    public SalonFragment salonFragment;
    private CommPagerFragmentAdapter fragmentAdapter;

    public TRTCLiveRoom mLiveRoom;
    /**
     * Grows on every join and is never reduced; mCurrentMemberCount below is the number shown and
     * is reset from the server list.
     */
    protected long mTotalMemberCount = 0;
    protected long mCurrentMemberCount = 0;
    // 直播倒计时定时器
    public Timer mBroadcastTimer;
    /**
     * Created, scheduled and cancelled only by startTimer and stopTimer; a null timer means no
     * countdown is running.
     */
    public BroadcastTimerTask mBroadcastTimerTask;
    // 是否进入房间
    public boolean isEnterRoom = false;
    /**
     * Cleared together with isEnterRoom when the audience list reports ERR_NOT_IN_ROOM, and set
     * again on the next successful list.
     */
    public boolean joinGroup = true;

    //是否禁麦
    public boolean mute = false;

    public String videoUrl = "";  //  视频地址
    public String videoImg = "";  //  视频图片
    // 录播
    public boolean video = false;
    public String realRoomId = "";
    public String firmId = "";       //  公司Id
    public String userName = "";
    public String userImg = "";
    public String signStr = "";
    public String userId = "";
    public String mAnchorId = "111111";
    public String mRoomId = "1449589344";
    public String specialty = "";
    public int permission = 0;
    public TextView mTextBroadcastTime;
    public TextView mTextMemberCount;
    // 定时获取观众列表的 Runnable
    public Runnable mGetAudienceRunnable;
    /**
     * Bound to the main looper so the audience-list retries, which write to bind views, run on the
     * UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    // 当前页面可用观众人数
    public int mCurrentAudienceCount = 0;
    private List<TCChatEntity> list = new ArrayList<>();
    // 当前剩余直播时间
    public volatile long mSecond = 0;
    public boolean isStop = false;
    public MyCountDownTimer myCountDownTimer;
    // 是否为正常退出直播间
    public boolean zhengChangExit = false;

    @Override
    public void initPresenter() {
        compositeDisposable = new CompositeDisposable();
        // pLive shares this disposable container, so initPresenter must run before any request
        // method below.
        pLive = new PLive(this, compositeDisposable);
    }

    // 查询职位信息
    public void getEmployInfo(String firmId, boolean isShow) {
        // An empty firm id sends no request, so bind.listCount keeps its old text.
        if (TextUtils.isEmpty(firmId)) {
            return;
        }
        ZhaoPinBean zhaoPinBean = new ZhaoPinBean();
        // A page of size 1 is enough because the type 0 branch of onSuccess reads only the total
        // count.
        zhaoPinBean.setCurrent(1);
        zhaoPinBean.setSize(1);
        zhaoPinBean.setFirmId(firmId);
        // The 0 here matches the type 0 branch of onSuccess.
        pLive.employInfo(this.mContext, RequestBeanHelper.GET(zhaoPinBean, HttpApiPath.getPositionList), 0, isShow);
    }

    // 获取禁言列表
    public void getMuteList(boolean isShow) {
        MuteStudentInfoBean addMuteBean = new MuteStudentInfoBean();
        addMuteBean.setLiveId("" + realRoomId);
        // Reply type 2 is posted as event 1 with the list.
        pLive.getMuteList(this.mContext, RequestBeanHelper.GET(addMuteBean, HttpApiPath.getMuteList), 2, isShow);
    }

    // 获取直播剩余时长
    public void getLaveTimeAndDelRoom(boolean isShow) {
        RoomBean bean = new RoomBean();
        bean.setPreachId(String.valueOf(realRoomId));
        // Reply type 6 carries the remaining seconds; see the type 6 branch of onSuccess.
        pLive.getLaveTimeAndDelRoom(this.mContext, RequestBeanHelper.GET(bean, HttpApiPath.getLaveTimeAndDelRoom), 6, isShow);
    }

    // 设置直播暂停状态
    public void setLineStatus(String line, boolean isShow) {
        LiveStutasBean bean = new LiveStutasBean();
        bean.setPreachId("" + realRoomId);
        bean.setStatus(line);
        // Reply type 4 has an empty branch in onSuccess, so only a failure reaches the user, as a
        // toast from onError.
        pLive.setLineStatus(this.mContext, RequestBeanHelper.POST_QUERY(bean, HttpApiPath.setLineStatus), 4, isShow);
    }

    // 获取直播暂停状态
    public void getLineStatus(boolean isShow) {
        LiveStatusBean bean = new LiveStatusBean();
        bean.setPreachId("" + realRoomId);
        // Reply type 5 sets isStop and the mute state; "0" means playing.
        pLive.getLineStatus(this.mContext, RequestBeanHelper.POST_QUERY(bean, HttpApiPath.getLineStatus), 5, isShow);

    }

    // 检查自己是否有禁言
    public void isExist(boolean isShow) {
        AddMuteBean addMuteBean = new AddMuteBean();
        // Uses CallService.userId, while the room messages elsewhere use AppContexts.userId.
        addMuteBean.setStuId(CallService.userId);
        addMuteBean.setLiveId(String.valueOf(this.realRoomId));
        pLive.isExist(this.mContext, RequestBeanHelper.GET(addMuteBean, HttpApiPath.isExist), 3, isShow);
    }

    /**
     * Room callback handler; it must be registered with mLiveRoom by the caller to receive events.
     */
    public TRTCLiveRoomDelegate mTRTCLiveRoomDelegate = new TRTCLiveRoomDelegate() {
        @Override
        public void onError(int errorCode, String errorMsg) {
            // Only this error code is handled: the other video room is left, then enterRoom is
            // retried.
            if (errorCode == TXRoomService.ERR_IN_OTHER_ROOM) {
                TXRoomService.getInstance().videoExitRoom();
                enterRoom();
            }
        }

        @Override
        public void onWarning(int warningCode, String warningMsg) {
            LogUtils.logd("======================");
        }

        @Override
        public void onDebugLog(String logMsg) {
            LogUtils.logd("======================");
        }

        @Override
        public void onRoomDestroy(String roomId) {
            LogUtils.logd("======================");
        }

        @Override
        public void onAnchorEnter(final String userId) {
            // Events from any user other than mAnchorId are ignored, and in recorded mode nothing
            // happens.
            if (userId.equals(mAnchorId)) {
                if (!video) {
                    // Cancels the manual-refresh countdown, since the anchor is back.
                    stopShuaXin();
                    mLiveRoom.muteLocalAudio(false);
                    mLiveRoom.muteRemoteAudio(mAnchorId, false);
                    mLiveRoom.muteRemoteVideoStream(mAnchorId, false);
                    enterRoom();
                    bind.rlHintView.setVisibility(View.GONE);
                    // If playback fails to start, the anchor is treated as gone so the hint
                    // overlay returns.
                    mLiveRoom.startPlay(userId, bind.videoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code != 0) {
                                onAnchorExit(userId);
                            }
                        }
                    });
                    // Asks the server for the remaining time; its reply starts the countdown and
                    // then queries the pause state.
                    getLaveTimeAndDelRoom(false);
                }
            }
        }

        @Override
        public void onAnchorExit(String userId) {
            // The else below belongs to the inner if: in live mode another user's stream is only
            // stopped, and in recorded mode this method does nothing.
            if (!video)
                if (userId.equals(mAnchorId)) {
                    stopShuaXin();
                    mLiveRoom.muteLocalAudio(true);
                    mLiveRoom.muteRemoteAudio(mAnchorId, true);
                    mLiveRoom.muteRemoteVideoStream(mAnchorId, true);
                    bind.rlHintView.setVisibility(View.VISIBLE);
                    mLiveRoom.stopPlay(userId, null);
                    // The refresh countdown is cancelled here as well, so the hint text keeps its
                    // current value rather than being reset to the refresh label.
                    try {
                        if (myCountDownTimer != null) {
                            myCountDownTimer.cancel();
                            myCountDownTimer = null;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    mLiveRoom.stopPlay(userId, null);
                }
        }

        @Override
        public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleAudienceJoinMsg(userInfo);
        }

        @Override
        public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleAudienceQuitMsg(userInfo);
        }

        @Override
        public void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            handleTextMsg(userInfo, message);
        }

        @Override
        public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
            // cmd is parsed as an integer; values other than 6 to 9 fall through with no action.
            switch (Integer.valueOf(cmd)) {
                case 6: {
                    handleMuteMsg(userInfo, message);
                    break;
                }
                case 7: {
                    handleUnmuteMsg(userInfo, message);
                    break;
                }
                // Pauses by hiding the video and muting all audio and video, the reverse of case
                // 9.
                case 8: {
                    bind.rlHintView.setVisibility(View.VISIBLE);
                    mLiveRoom.stopPlay(mAnchorId, null);
                    mLiveRoom.muteLocalAudio(true);
                    mLiveRoom.muteRemoteAudio(mAnchorId, true);
                    mLiveRoom.muteRemoteVideoStream(mAnchorId, true);
                    break;
                }
                case 9: {
                    bind.rlHintView.setVisibility(View.GONE);
                    // Restarts playback with no callback, so a failure here is not turned into an
                    // anchor exit.
                    mLiveRoom.startPlay(mAnchorId, bind.videoViewAnchor, null);
                    mLiveRoom.muteLocalAudio(false);
                    mLiveRoom.muteRemoteAudio(mAnchorId, false);
                    mLiveRoom.muteRemoteVideoStream(mAnchorId, false);
                    break;
                }
            }
        }
    };

    private List<Fragment> listFragment = new ArrayList<>();

    //重新进入直播间
    public void enterRoom(boolean view) {
        // Unlike enterRoom(), there is no isEnterRoom guard, no counter bump and no EventBus
        // posts, and any failure exits the room; the view argument is not read.
        mLiveRoom.enterRoom(mRoomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(10), AppContexts.userId, null);
                    startTimer();
                    isEnterRoom = true;
                    getAudienceList();
                } else {
                    zhengChangExit = true;
                    exitRoom();
                }
            }
        }, video);
    }

    public void enterRoom() {
        // Once in the room, a second call only resends custom message 10 and does not join again.
        if (isEnterRoom) {
            try {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(10), AppContexts.userId, null);
            } catch (Exception e) {
            }
            return;
        }
        // Counted before the join result is known, and overwritten by the server count once
        // getAudienceList succeeds.
        mCurrentMemberCount++;
        mTotalMemberCount++;
        mLiveRoom.enterRoom(mRoomId, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // Events 9 and 8 are posted around marking the room entered, 9 before the
                    // message and timer and 8 after.
                    EventModel eventModel = new EventModel();
                    eventModel.setWhat(9);
                    EventBus.getDefault().post(eventModel);
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(10), AppContexts.userId, null);
                    startTimer();
                    isEnterRoom = true;
                    EventModel event = new EventModel();
                    event.setWhat(8);
                    EventBus.getDefault().post(event);
                    getAudienceList();
                } else {
                    // In recorded mode, or when the error is ERR_IN_OTHER_ROOM, the screen stays
                    // open; the delegate's onError handles that code by leaving and re-entering.
                    if (!video&&code!=TXRoomService.ERR_IN_OTHER_ROOM) {
                        zhengChangExit = true;
                        stopTimer();
                        exitRoom();
                        ToastUtil.showShort("进入播间失败");
                    }
                }
            }
        }, video);
    }

    public void getAudienceList() {
        // Each call replaces the stored Runnable; the first fetch runs two seconds later on
        // mHandler.
        mGetAudienceRunnable = new Runnable() {
            @Override
            public void run() {
                mLiveRoom.getAudienceList(new TRTCLiveRoomCallback.UserListCallback() {
                    @Override
                    public void onCallback(int code, String msg, List<TRTCLiveRoomDef.TRTCLiveUserInfo> list) {
                        if (code == 0) {
                            // Counts are reset to the list size rather than adjusted, for example
                            // a list of 5 shows 5 whatever join or quit events came before.
                            mCurrentAudienceCount = 0;
                            mCurrentMemberCount = 0;
                            isEnterRoom = true;
                            joinGroup = true;
                            EventModel event = new EventModel();
                            event.setWhat(3);
                            event.setData(list);
                            EventBus.getDefault().post(event);
                            mCurrentAudienceCount += list.size();
                            mCurrentMemberCount += list.size();
                            bind.tvPersonNumber.setText(String.valueOf(mCurrentMemberCount));
                            bind.tvPersonNumber1.setText(String.valueOf(mCurrentMemberCount));
                            bind.tvPersonNumber2.setText(String.valueOf(mCurrentMemberCount));
                        } else if (code == TXRoomService.ERR_NOT_IN_ROOM) {
                            isEnterRoom = false;
                            joinGroup = false;
                        } else {
                            // Other errors retry every two seconds, while success and
                            // ERR_NOT_IN_ROOM end the polling.
                            mHandler.postDelayed(mGetAudienceRunnable, 2000);
                        }
                    }
                });
            }

        };
        mHandler.postDelayed(mGetAudienceRunnable, 2000);
    }

    /**
     * 处理禁言消息
     */
    public void handleMuteMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String msg) {
        // salonFragment is assigned only in getAdapter, so these handlers need getAdapter to have
        // run first.
        salonFragment.jinYan(3, msg);
    }

    /**
     * 处理解除禁言消息
     */
    public void handleUnmuteMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String msg) {
        salonFragment.jieChuJinYan(3, msg);
    }

    /**
     * 处理文本消息
     */
    public void handleTextMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo, String msg) {
        salonFragment.sendTextMessage(userInfo, msg);
    }

    /**
     * Bumps all three counters, refreshes the three number labels used by the three orientations,
     * and posts event 2.
     */
    public void handleAudienceJoinMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        mCurrentAudienceCount++;
        mTotalMemberCount++;
        mCurrentMemberCount++;
        bind.tvPersonNumber.setText(String.valueOf(mCurrentMemberCount));
        bind.tvPersonNumber1.setText(String.valueOf(mCurrentMemberCount));
        bind.tvPersonNumber2.setText(String.valueOf(mCurrentMemberCount));
        notifyMsg(2, userInfo);
    }

    public void handleAudienceQuitMsg(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        mCurrentAudienceCount--;
        // The shown count stops at zero; mCurrentAudienceCount has no such floor.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        } else {
            ToastUtils.showShort("接受多次退出请求，目前人数为负数");
        }
        bind.tvPersonNumber.setText(String.valueOf(mCurrentMemberCount));
        bind.tvPersonNumber1.setText(String.valueOf(mCurrentMemberCount));
        bind.tvPersonNumber2.setText(String.valueOf(mCurrentMemberCount));
        // Posts event 4 with the user who left.
        notifyMsg(4, userInfo);
    }

    private void exitRoom() {
        if (mLiveRoom != null) {
            // The room is destroyed and the activity finished only when exit succeeds; on failure
            // the screen stays open.
            mLiveRoom.exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        mLiveRoom.stopPlay(mAnchorId, null);
                        mLiveRoom.muteRemoteAudio(mAnchorId, true);
                        mLiveRoom.destroyRoom(null);
                        mContext.finish();
                    }
                }
            }, video);
        }
        // Sent right after the exit request is made, without waiting for its callback.
        mLiveRoom.sendRoomCustomMsg(String.valueOf(11), MessageUtils.sendRoleInfo(), null);
    }

    /**
     * 在主线程通过 EventBus 通知观众进出
     */
    private void notifyMsg(final int type, TRTCLiveRoomDef.TRTCLiveUserInfo entity) {
        // Callers can arrive from SDK callback threads, so the post is moved to the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventModel model = new EventModel();
                model.setWhat(type);
                model.setData(entity);
                EventBus.getDefault().post(model);
            }
        });
    }

    @Override
    public void onSuccess(int type, Object object) {
        if (type == 0) {
            EmployTotalModel model = (EmployTotalModel) object;
            bind.listCount.setText(""+model.getTotal());
        } else if (2 == type) {   //获取禁言列表
            if (null == object) {
                return;
            }
            List list = (List) object;
            // 刷新禁言列表
            EventModel event = new EventModel();
            event.setWhat(1);
            event.setData(list);
            EventBus.getDefault().post(event);
        } else if (3 == type) {  //检查自己是否被禁言
            if (null == object) {
                return;
            }
            EventModel event = new EventModel();
            event.setWhat(5);
            // The reply is compared as text: "true" becomes "1" in event 5, and anything else
            // becomes "2".
            if (object.toString().equals("true")) {
                event.setData("1");     // 禁言
            } else {
                event.setData("2");     // 解禁
            }
            EventBus.getDefault().post(event);
        } else if (4 == type) {
        } else if (5 == type) {   // 查询暂停、恢复直播状态
            // Only "0" counts as playing; any other value, such as "1", mutes audio and video and
            // shows the hint overlay.
            if (object.toString().equals("0")) {
                isStop = false;
                mLiveRoom.muteLocalAudio(false);
                mLiveRoom.muteRemoteAudio(mAnchorId, false);
                mLiveRoom.muteRemoteVideoStream(mAnchorId, false);
                bind.rlHintView.setVisibility(View.GONE);
            } else {
                isStop = true;
                mLiveRoom.muteLocalAudio(true);
                mLiveRoom.muteRemoteAudio(mAnchorId, true);
                mLiveRoom.muteRemoteVideoStream(mAnchorId, true);
                bind.rlHintView.setVisibility(View.VISIBLE);
            }
            bind.tvPause.setText(isStop ? "恢复" : "暂停");
        } else if (6 == type) {   //查询剩余时间
            if (null == object) {
                return;
            }
            // The reply may be a decimal string, so trailing zeros are cut first, for example
            // "1800.0" becomes "1800".
            long secondsLeft = Long.parseLong(subZeroAndDot(object.toString()));
            // Zero means the broadcast is over: leave the room if it was entered, otherwise just
            // close the screen.
            if (secondsLeft == 0) {
                ToastUtil.showShort("直播已结束");
                zhengChangExit = true;
                stopTimer();
                if (isEnterRoom)
                    exitRoom();
                else
                    mContext.finish();
                return;
            }
            mSecond = secondsLeft;
            // seekTo makes event 12 fire once, on the first remaining-time reply in recorded mode,
            // and is then cleared.
            if (video && seekTo) {
                EventModel event = new EventModel();
                event.setWhat(12);
                EventBus.getDefault().post(event);
                seekTo = false;
            }
            // Does nothing if the countdown is already running; mSecond was just updated, so the
            // running task picks up the new value.
            startTimer();
            getLineStatus(true);
        }
    }

    @Override
    public void onError(int type, int errorCode, String errorMsg) {
        // Every request type is handled the same way on failure: only the message is shown as a
        // toast.
        ToastUtil.showShort(errorMsg);
    }


    public static String subZeroAndDot(String str) {
        // Requires a dot after the first character, so "1200" is left whole instead of losing its
        // zeros; "120.50" becomes "120.5", and "300.0" becomes "300." and then "300".
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return str;
    }


    public void startTimer() {
        if (mBroadcastTimer == null) {
            // Daemon timer, so it does not keep the process alive; the first tick is one second
            // after start, then one every second.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (mBroadcastTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is nulled to let
            // startTimer build a new one.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
        }
    }


    //开始刷新计时
    public void startShuaXinJiShi() {
        // Twenty seconds with one-second ticks, during which tvHintView cannot be clicked.
        myCountDownTimer = new MyCountDownTimer(20000, 1000);
        myCountDownTimer.start();
    }

    //停止刷新计时
    public void stopShuaXin() {
        // Does nothing when no countdown is active, so the label is reset only if one was running.
        if (myCountDownTimer != null) {
            bind.tvHintView.setClickable(true);
            bind.tvHintView.setText("刷新");
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//用以显示倒计时
            bind.tvHintView.setClickable(false);
            // Integer division truncates, for example 15400 ms left shows 15秒.
            bind.tvHintView.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            bind.tvHintView.setClickable(true);
            bind.tvHintView.setText("刷新");
        }
    }

    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs off the UI thread; view changes and exits are posted to the UI thread below.
            mSecond -= 1;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, with mSecond at 2 the first tick shows 1 and the second tick
                    // reaches 0 and ends the broadcast.
                    if (mSecond <= 0) {
                        zhengChangExit = true;
                        try {
                            if (isEnterRoom) {  // 已进入房间则退出
                                ToastUtil.showShort("直播结束");
                                stopTimer();
                                exitRoom();
                            } else {
                                ToastUtil.showShort("直播结束");
                                mContext.finish();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        bind.tvStartTime.setText(TimeUtils.formattedTime(mSecond));
                        bind.tvStartTime1.setText(TimeUtils.formattedTime(mSecond));
                        bind.tvStartTime2.setText(TimeUtils.formattedTime(mSecond));
                    }
                }
            });
        }
    }

    public CommPagerFragmentAdapter getAdapter(FragmentManager m, String firm) {
        // Built once; later calls return the same adapter and ignore new arguments.
        if (fragmentAdapter == null) {
            salonFragment = SalonFragment.newInstance(typeFrom, String.valueOf(realRoomId), permission);
            listFragment.add(salonFragment);
            listFragment.add(OnLineStudentFragment.newInstance(typeFrom));
            // The last argument is 3 when videoUrl is empty and 1 otherwise.
            EmployInfoFragment fragment = EmployInfoFragment.newInstance(firm, realRoomId, mAnchorId, videoUrl, videoImg, "", TextUtils.isEmpty(videoUrl) ? 3 : 1);
            listFragment.add(fragment);
            fragmentAdapter = new CommPagerFragmentAdapter(this.mContext, m, listFragment);
        }
        return fragmentAdapter;
    }

    /**
     * Upright layout: shows the first set of back and operate views plus ivAudio and ivScreen, and
     * resets llWenZi rotation.
     */
    public void angle_0() {
        bind.imageBack.setVisibility(View.VISIBLE);
        bind.imageBack1.setVisibility(View.GONE);
        bind.imageBack2.setVisibility(View.GONE);

        bind.operateView.setVisibility(View.VISIBLE);
        bind.operateView1.setVisibility(View.GONE);
        bind.operateView2.setVisibility(View.GONE);

        bind.ivAudio.setVisibility(View.VISIBLE);
        bind.ivScreen.setVisibility(View.VISIBLE);
        bind.llVideo1.setVisibility(View.GONE);
        bind.llVideo2.setVisibility(View.GONE);

        bind.llWenZi.setRotation(0);
    }

    /**
     * Shows only the variants with suffix 1 and llVideo1, and rotates llWenZi by 90 degrees.
     */
    public void angle_90() {
        bind.imageBack.setVisibility(View.GONE);
        bind.imageBack1.setVisibility(View.VISIBLE);
        bind.imageBack2.setVisibility(View.GONE);

        bind.operateView.setVisibility(View.GONE);
        bind.operateView1.setVisibility(View.VISIBLE);
        bind.operateView2.setVisibility(View.GONE);

        bind.ivAudio.setVisibility(View.GONE);
        bind.ivScreen.setVisibility(View.GONE);
        bind.llVideo1.setVisibility(View.VISIBLE);
        bind.llVideo2.setVisibility(View.GONE);

        bind.llWenZi.setRotation(90);
    }

    /**
     * Shows only the variants with suffix 2 and llVideo2, and rotates llWenZi by 270 degrees.
     */
    public void angle_270() {
        bind.imageBack.setVisibility(View.GONE);
        bind.imageBack1.setVisibility(View.GONE);
        bind.imageBack2.setVisibility(View.VISIBLE);

        bind.operateView.setVisibility(View.GONE);
        bind.operateView1.setVisibility(View.GONE);
        bind.operateView2.setVisibility(View.VISIBLE);

        bind.ivAudio.setVisibility(View.GONE);
        bind.ivScreen.setVisibility(View.GONE);
        bind.llVideo1.setVisibility(View.GONE);
        bind.llVideo2.setVisibility(View.VISIBLE);

        bind.llWenZi.setRotation(270);
    }
}
