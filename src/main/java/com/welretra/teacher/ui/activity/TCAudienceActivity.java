/*
 * Runs the viewer side of a teacher's live class. It reads a JSON launch payload, logs into
 * Tencent IM and then the TRTC live room, and then either plays the anchor's live stream or, when
 * the payload carries a replay URL, plays that file in a VideoView at a position taken from the
 * view model's timer. Most state lives in the view model vm (ids, mute, pause, room flags, timers
 * and view bindings), which the click handler, the orientation listener and the lifecycle
 * callbacks all read and write. Order matters: getLiveData fills vm before setTab and the vm
 * queries run, and the room is entered only after both logins and a permission check pass. Leaving
 * goes through exitRoom, and onDestroy relaunches PandoraEntry unless vm.zhengChangExit marked a
 * normal exit.
 */
package com.welretra.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welretra.teacher.GenerateTestUserSig;
import com.welretra.teacher.R;
import com.welretra.teacher.core.ScaleTransitionPagerTitleView;
import com.welretra.teacher.databinding.TcAudienceActivityBinding;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.utils.MessageUtils;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.vm.TCAudienceVModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.dcloud.PandoraEntry;

import java.util.List;

import library.App.AppContexts;
import library.baseView.BaseActivity;
import library.common.eventbus.model.EventModel;
import library.utils.LogUtils;
import library.utils.ToastUtil;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播观众界面
 */
public class TCAudienceActivity extends BaseActivity<TCAudienceVModel> implements View.OnClickListener {

    //腾讯云 SDKAppID，需替换成实际值
    private static final int SDK_APP_ID = 0;

    /**
     * True while the player area is enlarged. The orientation listener rotates the live view only
     * in this state, and the screen buttons and minScreen flip it.
     */
    public boolean isFullScreen = false;
    /**
     * Tab titles. Their count of three drives the navigator adapter and matches
     * setOffscreenPageLimit(3), so every tab page stays built.
     */
    public String[] CHANNELS = new String[]{"互动留言", "在线学生", "招聘信息"};
    /**
     * Last bucketed sensor angle (0, 90, 180 or 270), or -1, the value of ORIENTATION_UNKNOWN,
     * before the first usable reading. The fullscreen button reads it to rotate a live view that
     * the listener left unrotated.
     */
    private int mOrientation = -1;
    private OrientationEventListener orientationEventListener;
    /**
     * Player captured in onPrepared so that the mute button and onDestroy can reach the replay's
     * MediaPlayer. It is null until the replay is prepared, so mute clicks before then only change
     * vm.mute, which onPrepared later applies.
     */
    private android.media.MediaPlayer mediaPlayer;
    /**
     * Replay length in milliseconds, taken from getDuration in onPrepared. While it is still 0, a
     * completion event finishes the activity instead of seeking.
     */
    private long duration = 0;

    @Override
    public Class<TCAudienceVModel> getVMClass() {
        return TCAudienceVModel.class;
    }

    @Override
    public boolean initEvent() {
        return true;
    }

    @Override
    public int LayoutId() {
        return R.layout.tc_audience_activity;
    }

    @Override
    public void initViews() {
        // The room singleton must exist before getLiveData, because its live path leads through
        // login to vm.mLiveRoom.login.
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());

        Intent intent = getIntent();
        if (intent != null) {
            String uni_key = intent.getStringExtra("uni_key");
            getLiveData(uni_key);
        }
        // setTab and the three vm queries run after getLiveData, so vm.firmId and the ids from the
        // payload are already filled in. With a null intent they run with whatever vm already
        // held.
        setTab(vm.firmId);
        vm.getLaveTimeAndDelRoom(false);
        vm.getLineStatus(false);
        vm.getEmployInfo(vm.firmId, false);

        // All three copies of each control (no suffix, 1 and 2) share this activity as listener,
        // so onClick handles each set as one case group.
        vm.bind.ivAudio.setOnClickListener(this);
        vm.bind.ivAudio1.setOnClickListener(this);
        vm.bind.ivAudio2.setOnClickListener(this);
        vm.bind.ivScreen.setOnClickListener(this);
        vm.bind.ivScreen1.setOnClickListener(this);
        vm.bind.ivScreen2.setOnClickListener(this);
        vm.bind.imageBack.setOnClickListener(this);
        vm.bind.imageBack1.setOnClickListener(this);
        vm.bind.imageBack2.setOnClickListener(this);
        vm.bind.tvPause.setOnClickListener(this);
        vm.bind.tvPause1.setOnClickListener(this);
        vm.bind.tvPause2.setOnClickListener(this);
        vm.bind.attention.setOnClickListener(this);
        vm.bind.attention1.setOnClickListener(this);
        vm.bind.attention2.setOnClickListener(this);
        vm.bind.tvHintView.setOnClickListener(this);

        // Fill mode 0 is the upright starting state. The restore branch of onClick and minScreen
        // return to it, while the listener and the fullscreen branch switch to 1.
        vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 0);
        //手机摇动切换方向
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // An unknown reading is stored and the method returns before logging.
                if (orientation == ORIENTATION_UNKNOWN) {
                    mOrientation = ORIENTATION_UNKNOWN;
                    return;
                }
                // Only angles within ten degrees of a right angle update mOrientation. For
                // example, 355 or 5 maps to 0, while 45 falls to the final else and returns,
                // keeping the previous value.
                if (orientation > 350 || orientation < 10) {
                    mOrientation = 0;
                } else if (orientation > 80 && orientation < 100) {
                    // The live view is rotated only for a live stream (not a replay) that is
                    // already fullscreen. Errors from these room calls are dropped by the empty
                    // catch.
                    if (!vm.video && isFullScreen) {
                        try {
                            if (vm.mLiveRoom != null) {
                                vm.angle_270();//图标
                                vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 1);//270-90
                                vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                    mOrientation = 90;
                } else if (orientation > 170 && orientation < 190) {
                    mOrientation = 180;
                } else if (orientation > 260 && orientation < 280) {
                    // Mirrors the 90 case. Near 270 degrees the icons go to angle_90 and the
                    // remote view gets rotation 3 with fill mode 1, the same pair the fullscreen
                    // button applies when mOrientation is 270.
                    if (!vm.video && isFullScreen) {
                        try {
                            if (vm.mLiveRoom != null) {
                                vm.angle_90();
                                vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 3);//90-270
                                vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                    mOrientation = 270;
                } else {
                    return;
                }
                LogUtils.logd("=======屏幕旋转读书===" + mOrientation);
            }
        };
        // The listener is enabled only when the device can report orientation. Otherwise
        // mOrientation stays -1 and the fullscreen button applies no rotation.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Parses the launch payload into vm and picks live or replay mode. A null key returns silently
     * and a blank key shows a toast. Bad JSON, or a payload lacking a room id, signature or user
     * id, finishes the activity with zhengChangExit set, so onDestroy does not relaunch
     * PandoraEntry.
     */
    public void getLiveData(String uni_key) {
        if (uni_key == null) return;
        LogUtils.logd("===zmf===" + uni_key);
        if (TextUtils.isEmpty(uni_key.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(uni_key);

            // optString yields an empty string for a missing key, so absent fields reach the
            // checks below as empty text rather than null.
            vm.userId = jsonObject.optString("userId");//老师ID
            vm.userName = jsonObject.optString("userName");//老师name
            vm.userImg = jsonObject.optString("userImg");
            vm.signStr = jsonObject.optString("signStr");
            vm.realRoomId = jsonObject.optString("roomId");//房间号
            vm.specialty = jsonObject.optString("specialty");
            // optInt gives 0 for a missing key, and 0 makes onClick ignore the pause buttons.
            vm.permission = jsonObject.optInt("permission");//观众是否有随意开关教师直播间的权限

            vm.videoUrl = jsonObject.optString("videoPic");//直播回放地址
            vm.videoImg = jsonObject.optString("videoImg");
            // Replay mode is on when videoPic is neither empty nor the literal text "null". This
            // flag then steers the listener and the mute, fullscreen, onStop and configuration
            // handlers between the VideoView and the live room.
            vm.video = !TextUtils.isEmpty(vm.videoUrl) && !vm.videoUrl.equals("null");

            // The user id and name are also written to static fields of CallService and
            // AppContexts. videoZB later logs into the room with AppContexts.userId.
            CallService.userId = vm.userId;
            AppContexts.userId = vm.userId;
            AppContexts.userName = vm.userName;
            // Takes indexes 10 to 18, the 11th through 19th characters (nine in all), as
            // vm.mRoomId. For example, ABCDEFGHIJKLMNOPQRST gives KLMNOPQRS. Ids shorter than 19
            // characters leave vm.mRoomId unchanged.
            if (!TextUtils.isEmpty(vm.realRoomId) && vm.realRoomId.length() >= 19) {
                vm.mRoomId = vm.realRoomId.substring(10, 19);//取房间号中第11到19位，和讲师端那边对上就行了
            }
            // A missing signature is replaced by one generated from the user id before either
            // login uses it.
            if (TextUtils.isEmpty(vm.signStr)) {
                vm.signStr = GenerateTestUserSig.genTestUserSig(vm.userId);
            }
            // Replay mode shows the VideoView and the loading view and hides the pause button;
            // playback itself starts later, from initPermission or videoZB. Live mode hides the
            // VideoView and starts the IM login chain at once.
            if (vm.video) {
                vm.bind.mVideoView.setVisibility(View.VISIBLE);
                vm.bind.tvPause.setVisibility(View.GONE);
                vm.seekTo = true;
                vm.bind.mLoadingView.setVisibility(View.VISIBLE);
            } else {
                vm.bind.mVideoView.setVisibility(View.GONE);
                vm.bind.tvPause.setVisibility(View.VISIBLE);
                login(vm.userId, vm.signStr, vm.userName, vm.userImg);
            }
            // The anchor id and firmId both come from the same mAnchorId key. firmId feeds setTab
            // and getEmployInfo in initViews.
            vm.mAnchorId = jsonObject.optString("mAnchorId");//老师ID
            vm.firmId = jsonObject.optString("mAnchorId");//老师ID
            AppContexts.avatarUrl = vm.userImg;

            if (TextUtils.isEmpty(vm.userName)) {
                vm.userName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            vm.zhengChangExit = true;
            ToastUtil.showShort("数据有误");
            finish();
        }
        // Final guard: without a room id, signature or user id, the activity finishes as a normal
        // exit.
        if (TextUtils.isEmpty(vm.realRoomId) || TextUtils.isEmpty(vm.signStr) || TextUtils.isEmpty(vm.userId)) {
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
        }
    }

    /**
     * First step of the live chain. It logs into the IM SDK with the user id and signature and
     * moves on to initLiveRoom only on success; on failure a toast is shown and the room is not
     * entered.
     */
    public void login(final String userId, final String sign, final String name, final String avatarUrl) {
        V2TIMManager.getInstance().login(userId, sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                initLiveRoom(userId, name, avatarUrl, sign);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showShort("登录失败");
            }
        });
    }

    /**
     * Second step. It logs into TRTCLiveRoom with a config whose CDN flag comes from the
     * use_cdn_play preference (false by default), then sets the profile name and avatar. Room
     * entry happens in the profile callback, whatever code that returns, once the permission
     * groups are granted; otherwise initPermission asks for them.
     */
    private void initLiveRoom(String userId, final String name, String avatarUrl, String sign) {
        boolean useCdnPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCdnPlay, "请替换成您的业务服务器地址");
        vm.mLiveRoom.login(SDK_APP_ID, userId, sign, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // A non-zero login code ends the chain here, and the viewer stays outside the
                // room.
                if (code == 0) {
                    vm.mLiveRoom.setSelfProfile(name, avatarUrl, 0, "", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (PermissionUtils.isGranted("android.permission-group.STORAGE",
                                    "android.permission-group.MICROPHONE", "android.permission-group.CAMERA")) {
                                // The delegate is attached before enterRoom, the same order used
                                // in initPermission and videoZB.
                                vm.mLiveRoom.setDelegate(vm.mTRTCLiveRoomDelegate);
                                vm.enterRoom();
                                vm.getMuteList(false);
                            } else {
                                initPermission();
                            }
                        }
                    });
                }
            }
        });
    }

    //申请sd卡读写、录音、相机权限，这是一个危险权限，如果程序运行在 Android 6.0 或者更高版本的设备上面，您的 App 必须要申请这个权限。
    private void initPermission() {
        // Requests storage, microphone and camera only on Android 6.0 and above; on older versions
        // this method does nothing. A grant sets the delegate, starts replay playback in replay
        // mode and enters the room. A denial finishes the activity as a normal exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE,
                    PermissionConstants.CAMERA)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            vm.mLiveRoom.setDelegate(vm.mTRTCLiveRoomDelegate);
                            if (vm.video) {
                                vm.bind.mVideoView.setVideoPath(vm.videoUrl);
                                vm.bind.mVideoView.start();
                                // On completion the replay seeks to a point derived from the view
                                // model's timer: (totalTime - mSecond) modulo the clip length in
                                // seconds. For example, totalTime 3600, mSecond 3300 and a 120 s
                                // clip give 300 % 120 = 60, so the seek is to 60000 ms. With
                                // duration still 0 the activity finishes, and when mSecond is not
                                // below totalTime no seek is made.
                                vm.bind.mVideoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(android.media.MediaPlayer mp) {
                                        vm.bind.mLoadingView.setVisibility(View.GONE);
                                        if (duration <= 0) {
                                            vm.zhengChangExit = true;
                                            finish();
                                        } else {
                                            if (vm.mSecond < TCAudienceVModel.totalTime) {
                                                try {
                                                    int durationSeconds = (int) (duration / 1000);
                                                    // A clip shorter than one second makes
                                                    // durationSeconds 0, so the modulo throws
                                                    // ArithmeticException and the catch skips the seek.
                                                    int seekSecond = (int) (TCAudienceVModel.totalTime - vm.mSecond) % durationSeconds;
                                                    vm.bind.mVideoView.seekTo(seekSecond * 1000);
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    }
                                });

                                // Preparation is when the player becomes reachable. It is stored
                                // for the mute button, the current vm.mute is applied, the loading
                                // view is hidden, and the first seek uses the same formula as the
                                // completion listener.
                                vm.bind.mVideoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(android.media.MediaPlayer mp) {
                                        mediaPlayer = mp;
                                        try {
                                            if (vm.mute) {
                                                if (mp != null) {
                                                    mp.setVolume(0f, 0f);
                                                }
                                            } else {
                                                if (mp != null) {
                                                    mp.setVolume(1f, 1f);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }

                                        vm.bind.mLoadingView.setVisibility(View.GONE);
                                        duration = vm.bind.mVideoView.getDuration();
                                        if (vm.video && !TextUtils.isEmpty(vm.videoUrl)) {
                                            if (vm.mSecond < TCAudienceVModel.totalTime) {
                                                try {
                                                    int durationSeconds = (int) (duration / 1000);
                                                    int seekSecond = (int) (TCAudienceVModel.totalTime - vm.mSecond) % durationSeconds;
                                                    vm.bind.mVideoView.seekTo(seekSecond * 1000);
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    }
                                });
                            }
                            // The room is entered in both modes once permissions are granted, so
                            // replay viewers join the room too.
                            vm.enterRoom();
                            vm.getMuteList(false);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            vm.zhengChangExit = true;
                            finish();
                        }
                    }).request();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention:
            case R.id.attention1:
            case R.id.attention2:
                ToastUtil.showShort("注意事项");
                break;
            // Back buttons mark a normal exit and stop the timer first. Inside a room they leave
            // through exitRoom(true), whose callback finishes the activity whether the exit
            // succeeds or fails; outside a room the activity finishes at once.
            case R.id.imageBack:
            case R.id.imageBack1:
            case R.id.imageBack2:
                vm.zhengChangExit = true;
                vm.stopTimer();
                if (vm.isEnterRoom) {
                    exitRoom(true);
                } else {
                    finish();
                }
                break;
            // Mute toggle. A live stream mutes both local audio and the anchor's remote audio,
            // while a replay sets the MediaPlayer volume. vm.mute and the icon flip in both cases,
            // and onPrepared reads vm.mute, so a choice made before preparation is applied later.
            case R.id.ivAudio:
            case R.id.ivAudio1:
            case R.id.ivAudio2:
                if (vm.mute) {
                    if (!vm.video) {
                        vm.mLiveRoom.muteLocalAudio(false);
                        vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, false);
                    } else {
                        try {
                            if (mediaPlayer != null) {
                                mediaPlayer.setVolume(1f, 1f);
                            }
                        } catch (Exception e) {
                        }
                    }
                    vm.mute = false;
                    vm.bind.imgVoice.setImageResource(R.mipmap.voice);
                } else {
                    if (!vm.video) {
                        vm.mLiveRoom.muteLocalAudio(true);
                        vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                    } else {
                        try {
                            if (mediaPlayer != null) {
                                mediaPlayer.setVolume(0f, 0f);
                            }
                        } catch (Exception e) {
                        }
                    }
                    vm.mute = true;
                    vm.bind.imgVoice.setImageResource(R.mipmap.unvoice);
                }
                break;
            case R.id.ivScreen:
            case R.id.ivScreen1:
            case R.id.ivScreen2:
                // Entering fullscreen with a live stream resizes rlRoot to the screen's pixel size
                // from AppContexts and hides the tab pager. A replay instead forces landscape and
                // leaves the layout to onConfigurationChanged.
                if (!isFullScreen) {//全屏
                    if (!vm.video) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                        params.height = AppContexts.heightPixels;
                        params.width = AppContexts.widthPixels;
                        vm.bind.rlRoot.setLayoutParams(params);
                        vm.bind.rlRoot.requestLayout();

                        vm.bind.rlViewPage.setVisibility(View.GONE);

                        //全屏有可能把屏幕锁定住而进行旋转
                        if (mOrientation == 270) {
                            // The listener rotates only while already fullscreen, so the last
                            // sensed angle is applied here on entry. 270 gives rotation 3 and 90
                            // gives rotation 1, both with fill mode 1; 0, 180 or -1 keep the
                            // upright view.
                            vm.angle_90();
                            vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 3);
                            vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 1);
                        } else if (mOrientation == 90) {
                            vm.angle_270();
                            vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 1);
                            vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 1);
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//全屏借口，强制手机屏转
                    }

                    isFullScreen = true;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
                } else {//原来的大小
                    // Leaving fullscreen with a live stream returns rlRoot to the dim600 height at
                    // full width, shows the tab pager, and resets rotation and fill mode to 0 with
                    // upright icons. A replay forces portrait, and onConfigurationChanged restores
                    // the layout.
                    if (!vm.video) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                        params.height = (int) getResources().getDimension(R.dimen.dim600);
                        params.width = AppContexts.widthPixels;
                        vm.bind.rlRoot.setLayoutParams(params);
                        vm.bind.rlRoot.requestLayout();

                        vm.bind.rlViewPage.setVisibility(View.VISIBLE);

                        vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 0);
                        vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 0);
                        vm.angle_0();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//全屏借口，强制手机屏转
                    }
                    isFullScreen = false;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
                }
                break;
            case R.id.tvHintView:
                // Retry from the hint overlay. It clears isEnterRoom, re-enters through
                // enterRoom(false), refreshes the audience list, starts the refresh timer and
                // restarts the anchor's stream in videoViewAnchor.
                vm.isEnterRoom = false;
                vm.enterRoom(false);
                vm.getAudienceList();
                vm.startShuaXinJiShi();
                vm.mLiveRoom.startPlay(vm.mAnchorId, vm.bind.videoViewAnchor, new TRTCLiveRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        try {
                            // A failed start keeps the hint visible and mutes and stops the
                            // stream. Success stops the refresh timer, hides the hint and unmutes.
                            // Exceptions from these calls are dropped.
                            if (code != 0) {
                                vm.bind.rlHintView.setVisibility(View.VISIBLE);
                                vm.mLiveRoom.muteLocalAudio(true);
                                vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                                vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);
                                vm.mLiveRoom.stopPlay(vm.mAnchorId, null);
                            } else {
                                vm.stopShuaXin();
                                vm.bind.rlHintView.setVisibility(View.GONE);
                                vm.mLiveRoom.muteLocalAudio(false);
                                vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, false);
                                vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, false);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.tvPause:
            case R.id.tvPause1:
            case R.id.tvPause2:
                // Pausing works only when the payload's permission is non-zero. A value of 0,
                // which is also the default for a missing key, makes the click do nothing.
                if (vm.permission == 0)
                    return;
                // Only tvPause's label and icon are updated to reflect isStop.
                vm.isStop = !vm.isStop;
                vm.bind.tvPause.setText(vm.isStop ? "恢复" : "暂停");
                vm.bind.tvPause.setCompoundDrawablesRelativeWithIntrinsicBounds(vm.isStop ? R.mipmap.restore : R.mipmap.stop, 0, 0, 0);

                // Pausing mutes and stops the anchor's stream, passes status 1 to
                // vm.setLineStatus, sends custom message 8 built by MessageUtils.sendLiveStop to
                // the room and shows the hint. Resuming reverses this with startPlay, status 0 and
                // message 9.
                if (vm.isStop) {
                    vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);//暂停视频播放
                    vm.mLiveRoom.muteLocalAudio(true);
                    vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);//暂停音频播放
                    vm.setLineStatus("1", false);//暂停直播 只改变状态
                    vm.mLiveRoom.stopPlay(vm.mAnchorId, null);
                    vm.mLiveRoom.sendRoomCustomMsg(String.valueOf(8), MessageUtils.sendLiveStop(), null);

                    vm.bind.rlHintView.setVisibility(View.VISIBLE);
                } else {
                    vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, false);
                    vm.mLiveRoom.muteLocalAudio(false);
                    vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, false);
                    vm.mLiveRoom.startPlay(vm.mAnchorId, vm.bind.videoViewAnchor, null);
                    vm.setLineStatus("0", false);//恢复直播 只改变状态
                    vm.mLiveRoom.sendRoomCustomMsg(String.valueOf(9), MessageUtils.sendLiveResume(), null);

                    vm.bind.rlHintView.setVisibility(View.GONE);
                }
                break;
        }
    }

    //最小化界面
    public void minScreen() {
        // Returns the player to its small layout with the same sizes and view reset as leaving
        // live fullscreen, but without calling angle_0. Does nothing until both the view model and
        // the room exist.
        if (vm == null || vm.mLiveRoom == null) return;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dim600);
        params.width = AppContexts.widthPixels;
        vm.bind.rlRoot.setLayoutParams(params);
        vm.bind.rlRoot.requestLayout();

        vm.bind.rlViewPage.setVisibility(View.VISIBLE);

        vm.mLiveRoom.setRemoteViewRotation(vm.mAnchorId, 0);
        vm.mLiveRoom.setRemoteViewFillMode(vm.mAnchorId, 0);
        isFullScreen = false;
        vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
    }

    private void exitRoom(final boolean close) {
        // Acts only while inside a room that has a room object; otherwise nothing happens, and
        // nothing finishes even when close is true. Both success and failure stop and mute the
        // anchor stream and finish when close is set. Only success clears isEnterRoom and cancels
        // the countdown timer. vm.video is passed along with the callback.
        if (vm.isEnterRoom && vm.mLiveRoom != null) {
            vm.mLiveRoom.exitRoom(new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        vm.mLiveRoom.stopPlay(vm.mAnchorId, null);
                        vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                        vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);
                        vm.mLiveRoom.muteLocalAudio(true);

                        //视频源已关闭或直播间已结束的状态。
                        vm.isEnterRoom = false;
                        try {
                            if (vm.myCountDownTimer != null) {
                                vm.myCountDownTimer.cancel();
                                vm.myCountDownTimer = null;
                            }
                        } catch (Exception e) {

                        }

                        if (close)
                            finish();
                    } else {
                        vm.mLiveRoom.stopPlay(vm.mAnchorId, null);
                        vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                        vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);
                        vm.mLiveRoom.muteLocalAudio(true);
                        if (close)
                            finish();
                    }
                }
            }, vm.video);
        }
    }

    public TRTCLiveRoom mLiveRoom() {
        // Lets other components reach the same room instance that vm holds.
        return vm.mLiveRoom;
    }

    private void setTab(String firm) {
        // Builds the three-tab pager for firm and links it to the magic indicator. vm.firmId must
        // already be set, which is why initViews calls this after getLiveData.
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), firm));

        // The page listener bodies are empty; ViewPagerHelper.bind below keeps the indicator and
        // the pager in step.
        vm.bind.MineAllOrderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //        模拟最后全部显示在页面上，不能滑动 需要的代码！！！！！！
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the width instead of scrolling, so all
        // three tabs stay visible.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colors are the same, so the selected tab is marked by the
                // indicator line rather than by color.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to that index; index is final so the listener
                // can capture it.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vm.bind.MineAllOrderViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//标题下横线大小的模式：横线覆盖文字的大小
                linePagerIndicator.setXOffset(0);//横线 X 偏移量
                linePagerIndicator.setLineHeight(6.0f);//设置横线高度
                linePagerIndicator.setColors(Color.parseColor("#5b9bd2"));
                return linePagerIndicator;
            }
        });
        vm.bind.magicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        // A limit of 3 keeps all three pages built while any one of them is shown.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed() {
        // Back press mirrors the back buttons but calls exitRoom(false), so the exit callback does
        // not finish the activity; the finish comes from this method.
        vm.zhengChangExit = true;
        vm.stopTimer();
        if (vm.isEnterRoom) {
            exitRoom(false);
        } else {
            finish();
        }

        super.onBackPressed();
    }

    @Override
    public void onEventMainThread(EventModel model) {
        super.onEventMainThread(model);
        // Event 10 only marks a normal exit. Event 12 logs into IM again with the stored ids and
        // then calls videoZB, which acts only in replay mode. A failed re-login is ignored.
        if (model.getWhat() == 10) {
            vm.zhengChangExit = true;
        } else if (model.getWhat() == 12) {
            V2TIMManager.getInstance().login(vm.userId, vm.signStr, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    videoZB();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    public void videoZB() {
        // Replay counterpart of initLiveRoom. It logs into the room; then, with permissions
        // granted, it attaches the delegate, starts the VideoView with the same completion and
        // prepared listeners as initPermission, and enters the room. Without permissions it defers
        // to initPermission. A non-zero login code or live mode leads to no action.
        if (vm.video) {
            boolean useCdnPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
            TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCdnPlay, "请替换成您的业务服务器地址");
            // Uses AppContexts.userId, which getLiveData set to the payload's user id.
            vm.mLiveRoom.login(SDK_APP_ID, AppContexts.userId, vm.signStr, config, new TRTCLiveRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        if (PermissionUtils.isGranted("android.permission-group.STORAGE",
                                "android.permission-group.MICROPHONE", "android.permission-group.CAMERA")) {
                            vm.mLiveRoom.setDelegate(vm.mTRTCLiveRoomDelegate);

                            vm.bind.mVideoView.setVideoPath(vm.videoUrl);
                            vm.bind.mVideoView.start();
                            vm.bind.mVideoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(android.media.MediaPlayer mp) {
                                    vm.bind.mLoadingView.setVisibility(View.GONE);
                                    if (duration <= 0) {
                                        vm.zhengChangExit = true;
                                        finish();
                                    } else {
                                        if (vm.mSecond < TCAudienceVModel.totalTime) {
                                            try {
                                                int durationSeconds = (int) (duration / 1000);
                                                int seekSecond = (int) (TCAudienceVModel.totalTime - vm.mSecond) % durationSeconds;
                                                vm.bind.mVideoView.seekTo(seekSecond * 1000);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            });

                            vm.bind.mVideoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(android.media.MediaPlayer mp) {
                                    mediaPlayer = mp;
                                    try {
                                        if (vm.mute) {
                                            if (mp != null) {
                                                mp.setVolume(0f, 0f);
                                            }
                                        } else {
                                            if (mp != null) {
                                                mp.setVolume(1f, 1f);
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                    vm.bind.mLoadingView.setVisibility(View.GONE);
                                    duration = vm.bind.mVideoView.getDuration();
                                    if (vm.video && !TextUtils.isEmpty(vm.videoUrl)) {
                                        if (vm.mSecond < TCAudienceVModel.totalTime) {
                                            try {
                                                int durationSeconds = (int) (duration / 1000);
                                                int seekSecond = (int) (TCAudienceVModel.totalTime - vm.mSecond) % durationSeconds;
                                                vm.bind.mVideoView.seekTo(seekSecond * 1000);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                            });
                            vm.enterRoom();
                            vm.getMuteList(false);
                        } else {
                            initPermission();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup releases the captured player, disables the sensor listener and disposes the view
        // model's subscriptions.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
        vm.isEnterRoom = false;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (vm.compositeDisposable != null) {
            vm.compositeDisposable.dispose();
        }
        try {
            // Unless some path marked a normal exit, PandoraEntry is started from an intent built
            // on the application context, with NEW_TASK set and the current millisecond time in
            // timeStamp.
            if (!vm.zhengChangExit) {
                Intent intent = new Intent(AppContexts.App(), PandoraEntry.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("timeStamp", System.currentTimeMillis() + "");
                pStartActivity(intent, false);
            }
        } catch (Exception e) {
        }
    }

    //在home键后 屏幕直播暂停
    @Override
    protected void onStop() {
        try {
            vm.bind.mLoadingView.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        // Stops the timer, then stops and mutes the anchor stream when it is live. exitRoom runs
        // before isEnterRoom is cleared, because exitRoom acts only while that flag is true. The
        // countdown timer is cancelled here as well as in exitRoom's success callback.
        vm.stopTimer();
        try {
            if (!vm.video) {
                vm.mLiveRoom.stopPlay(vm.mAnchorId, null);
                vm.mLiveRoom.muteRemoteAudio(vm.mAnchorId, true);
                vm.mLiveRoom.muteRemoteVideoStream(vm.mAnchorId, true);
                vm.mLiveRoom.muteLocalAudio(true);
            }
            exitRoom(false);
            vm.isEnterRoom = false;
            try {
                if (vm.myCountDownTimer != null) {
                    vm.myCountDownTimer.cancel();
                    vm.myCountDownTimer = null;
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    // back from home: into the room that onStop left again
    @Override
    protected void onRestart() {
        super.onRestart();
        // Uses the same enterRoom(false) variant as the hint retry; this method does not restart
        // the stream itself.
        vm.enterRoom(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only replay mode reacts, since its fullscreen button changes the orientation instead of
        // resizing views. Landscape lets rlRoot wrap its content and hides the tab pager, portrait
        // restores the dim600 height and shows the pager, and each branch updates the fullscreen
        // icon.
        if (vm.video) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                vm.bind.rlRoot.setLayoutParams(params);
                vm.bind.rlRoot.requestLayout();

                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.rlViewPage.setVisibility(View.GONE);
                vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                params.height = (int) getResources().getDimension(R.dimen.dim600);
                params.width = AppContexts.widthPixels;
                vm.bind.rlRoot.setLayoutParams(params);
                vm.bind.rlRoot.requestLayout();

                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
            }
        }
    }
}
