/*
 * Opens a lecture room from a JSON string in the "uni_key" extra: getLiveData copies its fields
 * into the view model and the app-wide user fields, derives the short room id, then signs in to IM
 * and starts the recorded video. The view model enters the room only after IM login succeeds, and
 * exit either leaves that room or just finishes, depending on vm.isEnterRoom. The tab pager gets
 * its adapter from the view model with vm.firmId, so initViews parses the extra before setTab. The
 * back arrow and back key both go through exit; onPause stops all playback and onDestroy disposes
 * the view model's subscriptions.
 */
package com.welretra.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.welretra.teacher.GenerateTestUserSig;
import com.welretra.teacher.R;
import com.welretra.teacher.core.ScaleTransitionPagerTitleView;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.vm.TCAudienceVideoVModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import library.App.AppContexts;
import library.baseView.BaseActivity;
import library.utils.LogUtils;
import library.utils.ToastUtil;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教室视频界面: plays the lecture room's video and joins its room for the chat, with the firm's
 * job posts in the second tab. Its data comes as the "uni_key" JSON, with the keys
 * TCLiveVideoActivity reads.
 */
public class TCAudienceVideoActivity extends BaseActivity<TCAudienceVideoVModel> {

    /**
     * Tab titles in pager order; the navigator's count and the offscreen limit are both taken from
     * its length.
     */
    public String[] CHANNELS = new String[]{"聊天", "招聘信息"};

    @Override
    public Class<TCAudienceVideoVModel> getVMClass() {
        return TCAudienceVideoVModel.class;
    }

    @Override
    public int LayoutId() {
        return R.layout.tc_audience_video_activity;
    }

    @Override
    public void initViews() {
        // The shared room is stored in the view model before anything can enter or leave it.
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(AppContexts.App());
        Intent intent = getIntent();
        if (intent != null) {
            getLiveData(intent.getStringExtra("uni_key"));
        }
        // With no intent, or a value that fails to parse, the tab adapter and the job request
        // still run with whatever firmId the view model holds.
        setTab(vm.firmId);
        vm.getEmployInfo(false);
        vm.bind.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    public void getLiveData(String value) {
        // A missing extra returns quietly, without the error toast or the finish below.
        if (value == null) {
            return;
        }
        // the raw value carries the user signature, so it is not logged
        LogUtils.logd("===video===getLiveData");
        // A blank value toasts and returns, also without finishing the screen.
        if (TextUtils.isEmpty(value.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            vm.userId = jsonObject.optString("userId");
            vm.userName = jsonObject.optString("userName");
            vm.userImg = jsonObject.optString("userImg");
            vm.signStr = jsonObject.optString("signStr");
            // realRoomId keeps the whole id; the short mRoomId is cut from it below.
            vm.realRoomId = jsonObject.optString("roomId");
            vm.specialty = jsonObject.optString("specialty");
            vm.permission = jsonObject.optInt("permission");
            vm.videoUrl = jsonObject.optString("videoUrl");
            vm.lectureRoomName = jsonObject.optString("lectureRoomName");
            vm.mAnchorId = jsonObject.optString("mAnchorId");
            // firmId is read from the same "mAnchorId" key, so the job tab is keyed by the
            // anchor's id.
            vm.firmId = jsonObject.optString("mAnchorId");

            // The user id and profile also go into static fields, so other parts of the app see
            // this user once the JSON is read.
            CallService.userId = vm.userId;
            AppContexts.userId = vm.userId;
            AppContexts.userName = TextUtils.isEmpty(vm.userName) ? "" : vm.userName;
            AppContexts.avatarUrl = vm.userImg;
            // Only ids of 19 or more characters yield mRoomId, the characters at 10 through 18:
            // "abcdefghij123456789xyz" gives "123456789". Shorter ids leave mRoomId unchanged.
            if (!TextUtils.isEmpty(vm.realRoomId) && vm.realRoomId.length() >= 19) {
                vm.mRoomId = vm.realRoomId.substring(10, 19);
            }
            // When the JSON brings no signature, one is generated locally from the user id.
            if (TextUtils.isEmpty(vm.signStr) && !TextUtils.isEmpty(vm.userId)) {
                //测试环境使用此代码来生成 UserSig
                vm.signStr = GenerateTestUserSig.genTestUserSig(vm.userId);
            }
        } catch (JSONException e) {
            // A parse error keeps the fields set before it; the check below then decides whether
            // the screen goes on.
            e.printStackTrace();
        }
        // Login and the room need the room id, signature and user id; without any of them the
        // screen ends, with zhengChangExit set first as on a normal exit.
        if (TextUtils.isEmpty(vm.realRoomId)
                || TextUtils.isEmpty(vm.signStr)
                || TextUtils.isEmpty(vm.userId)) {
            ToastUtil.showShort("数据有误");
            vm.zhengChangExit = true;
            finish();
            return;
        }
        // login is asynchronous, so the video starts at once and plays even if login fails.
        login(vm.userId, vm.signStr);
        playVideo();
    }

    private void login(String userId, String sign) {
        // The room is entered only from the success callback; on failure only a toast shows and no
        // room is entered, so exit just finishes.
        V2TIMManager.getInstance().login(userId, sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                vm.enterRoom();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort("登录失败");
            }
        });
    }

    private void playVideo() {
        // Without a URL the player is left unset, but login and the chat still go ahead.
        if (TextUtils.isEmpty(vm.videoUrl)) {
            ToastUtil.showShort("播放地址不存在");
            return;
        }
        vm.bind.mJCVideoPlayerStandard.setUp(vm.videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, vm.lectureRoomName);
        vm.bind.mJCVideoPlayerStandard.startVideo();
    }

    private void setTab(String id) {
        // The adapter is set first so the navigator bound below finds the pages.
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), id));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title moves the pager to its own index on click; normal and selected colors
                // are both #333333, so color does not mark the selected tab.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vm.bind.MineAllOrderViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(0);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#5b9bd2"));
                return indicator;
            }
        });
        vm.bind.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        // With 2 pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the chat.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(CHANNELS.length);
    }

    /**
     * Leaves the room, which finishes the screen; without a room entered it just finishes.
     */
    private void exit() {
        // Set before either branch, marking the exit as intended, as getLiveData's failure path
        // also does.
        vm.zhengChangExit = true;
        if (vm.isEnterRoom) {
            vm.exitRoom();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, as when leaving full screen, the screen stays.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        exit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, so playback stops whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the view model's pending requests, so none deliver into a destroyed
        // screen.
        if (vm.compositeDisposable != null) {
            vm.compositeDisposable.dispose();
        }
    }
}
