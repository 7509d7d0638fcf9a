/*
 * Opens a live lecture screen from a JSON payload passed in the "uni_key" intent extra. The
 * payload fills the view model and a few static identity fields, then logs the user into the
 * Tencent IM SDK. After a successful login the message and group listeners are registered, the
 * group for the room is joined, and an EventBus event is posted. In parallel the recorded or
 * streamed video starts once storage, microphone and camera permissions are held. A three-tab
 * pager with a line indicator sits below the player, and group text messages are forwarded to the
 * view model's salonFragment while the activity lives.
 */
package com.welretra.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.welretra.teacher.GenerateTestUserSig;
import com.welretra.teacher.R;
import com.welretra.teacher.core.ScaleTransitionPagerTitleView;
import com.welretra.teacher.databinding.TcLiveVideoActivityBinding;
import com.welretra.teacher.impl.base.TRTCLogger;
import com.welretra.teacher.impl.base.TXUserInfo;
import com.welretra.teacher.impl.room.impl.IMProtocol;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.vm.TCLiveVideoVModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TCLiveVideoActivity extends BaseActivity<TCLiveVideoVModel> implements View.OnClickListener{

    public boolean isFullScreen = false;
    /**
     * Tab titles in page order; getCount returns their length and getTitleView indexes into them,
     * so adding an entry adds a tab.
     */
    public String[] CHANNELS = new String[]{"互动留言", "宣讲内容", "招聘信息"};
    /**
     * The listeners are kept in fields so that the exact objects registered after login can be
     * removed again in onDestroy.
     */
    private LiveRoomSimpleMsgListener mSimpleMsgListener = new LiveRoomSimpleMsgListener();
    private LiveRoomGroupListener mGroupListener = new LiveRoomGroupListener();


    @Override
    public Class<TCLiveVideoVModel> getVMClass() {
        return TCLiveVideoVModel.class;
    }

    @Override
    public void initViews() {
        // getLiveData must run before setTab, because it sets vm.firmId from the payload and
        // setTab passes that id to the pager adapter; without an intent, firmId keeps the view
        // model's initial value.
        Intent intent = getIntent();
        if (intent != null){
            getLiveData(intent.getStringExtra("uni_key"));
        }
        setTab(vm.firmId);
        vm.getEmployInfo(false);
        vm.bind.imageBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player gets the first chance to consume back, for example to leave
                // fullscreen; the activity closes only when the player reports it did not handle
                // the press.
                if (JCVideoPlayerStandard.backPress()) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Login is asynchronous; username and userImg are not used here. On error only a toast is
     * shown and no listener is registered, so no chat messages will arrive.
     */
    public void login(String userid, String token, String username, String userImg) {
        V2TIMManager.getInstance().login(userid, token, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShort("登录失败");
            }

            @Override
            public void onSuccess() {
                // Listeners are added only after login succeeds, because the SDK delivers messages
                // for the logged-in user.
                V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
                V2TIMManager.getInstance().addGroupListener(mGroupListener);
                // Joins the group with an empty message and a null callback, so the join result is
                // not observed; mRoomId comes from getLiveData and keeps its earlier value if
                // realRoomId was too short.
                V2TIMManager.getInstance().joinGroup(vm.mRoomId, "", null);
                initLiveRoom();
            }
        });
    }

    private void initLiveRoom() {
        // Posts an EventModel whose what is 8 on the default EventBus; any subscriber matching
        // that value reacts once the room is joined.
        EventModel msg = new EventModel();
        msg.setWhat(8);
        EventBus.getDefault().post(msg);
    }

    public void getLiveData(String value) {
        // A missing extra returns silently, while a blank one shows a toast; only a non-blank
        // string is parsed.
        if (value == null) {
            return;
        }
        // the raw value carries the user signature, so it is not logged
        LogUtils.logd("===live===getLiveData");

        if (TextUtils.isEmpty(value.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }
        try {
            // optString and optInt never throw for absent keys: a missing key gives an empty
            // string or 0 for permission, so only malformed JSON reaches the catch.
            JSONObject jsonObject = new JSONObject(value);
            vm.userId = jsonObject.optString("userId");
            vm.userName = jsonObject.optString("userName");
            vm.userImg = jsonObject.optString("userImg");
            vm.signStr = jsonObject.optString("signStr");
            vm.realRoomId = jsonObject.optString("roomId");
            vm.specialty = jsonObject.optString("specialty");
            vm.permission = jsonObject.optInt("permission");
            vm.videoUrl = jsonObject.optString("videoUrl");
            vm.lectureRoomName = jsonObject.optString("lectureRoomName");

            // The user id and name are copied into static fields so other classes can read them
            // without the view model; a missing name is stored as an empty string.
            CallService.userId = vm.userId;
            AppContexts.userId = vm.userId;
            AppContexts.userName = TextUtils.isEmpty(vm.userName)?"":vm.userName;
            // The group id is the nine characters at indices 10 to 18: for example a realRoomId of
            // "abcdefghij123456789xyz" gives mRoomId "123456789". Shorter ids skip this and leave
            // mRoomId unchanged.
            if (!TextUtils.isEmpty(vm.realRoomId) && vm.realRoomId.length() >= 19){
                vm.mRoomId = vm.realRoomId.substring(10,19);
            }
            LogUtils.logd("===live===mRoomId=="+vm.mRoomId);
            vm.mAnchorId = jsonObject.optString("mAnchorId");
            // firmId reads the same mAnchorId key, so both fields hold the same value.
            vm.firmId = jsonObject.optString("mAnchorId");
            AppContexts.avatarUrl = vm.userImg;
            // When the payload has no signature, one is generated locally from the user id, so
            // login and the check at the end of this method see a signature.
            if (TextUtils.isEmpty(vm.signStr)) {
                //测试环境使用此代码来生成 UserSig
                vm.signStr = GenerateTestUserSig.genTestUserSig(vm.userId);
            }
            // Login is started without waiting for its result; video playback below proceeds
            // independently.
            login(vm.userId, vm.signStr, vm.userName, vm.userImg);//初始化直播房间
            // If permissions are already held the video starts at once; otherwise initPermission
            // asks for them and starts playback from its callback.
            if(PermissionUtils.isGranted("android.permission-group.STORAGE", "android.permission-group.MICROPHONE", "android.permission-group.CAMERA")){
                if (TextUtils.isEmpty(vm.videoUrl)){
                    ToastUtil.showShort("播放地址不存在");
                }else{
                    vm.bind.mJCVideoPlayerStandard.setVideoPath(vm.videoUrl);
                    vm.bind.mJCVideoPlayerStandard.start();
                }
            }else{
                initPermission();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("数据有误");
            finish();
        }

        // The room id, signature and user id are all required; if any is empty after parsing, the
        // activity closes. This runs after login was already started.
        if (TextUtils.isEmpty(vm.realRoomId)
                || TextUtils.isEmpty(vm.signStr)
                || TextUtils.isEmpty(vm.userId)) {
            ToastUtil.showShort("数据有误");
            finish();
        }
    }

    private void initPermission() {
           // Runtime requests exist only from Android 6.0 (M); below that this method does
           // nothing, so playback is not started on this path.
           if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//动态
               PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)
                       .callback(new PermissionUtils.FullCallback() {
                           @Override
                           public void onGranted(List<String> permissionsGranted) {
                               // Same playback step as in getLiveData: an empty videoUrl shows a
                               // toast instead of starting the player.
                               if (TextUtils.isEmpty(vm.videoUrl)){
                                   ToastUtil.showShort("播放地址不存在");
                               }else{
                                   vm.bind.mJCVideoPlayerStandard.setVideoPath(vm.videoUrl);
                                   vm.bind.mJCVideoPlayerStandard.start();
                               }
                           }
                           @Override
                           public void onDenied(List<String> permissionsDeniedForever,
                                                List<String> permissionsDenied) {
                               // Any denial, temporary or permanent, closes the activity.
                               finish();
                           }
                       })
                       .request();
           }
    }

    @Override
    public void onClick(View v) {
        // Only the imageBack view is handled; other clicks routed here do nothing.
        if (v.getId() == R.id.imageBack){
            finish();
        }
    }

    private void setTab(String id) {
        // The pager adapter comes from the view model and is built for the given id; the page
        // listener has empty callbacks.
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), id));
        vm.bind.MineAllOrderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colors are the same, so the title text color does not change
                // on selection; the line indicator marks the current tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                //频道点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page with the same index.
                        vm.bind.MineAllOrderViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the line is as wide as the title text rather than the full
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(0);
                indicator.setLineHeight(6);
                indicator.setColors(Color.parseColor("#5b9bd2"));
                return indicator;
            }
        });
        vm.bind.magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager while swiping and on page changes.
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        // A limit of 3 retains up to three pages on each side, so with three tabs no page is
        // destroyed when switching.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners here stops the IM SDK from calling into this activity after it is
        // destroyed.
        V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
        V2TIMManager.getInstance().removeGroupListener(mGroupListener);

    }

    @Override
    public int LayoutId() {
        return R.layout.tc_live_video_activity;
    }

    /**
     * Handles IM messages: group text is forwarded to the view model's salonFragment, group custom
     * messages with action 301 go to IMProtocol, and one-to-one text messages are ignored.
     */
    private class LiveRoomSimpleMsgListener extends V2TIMSimpleMsgListener {

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            TXUserInfo liveUser = new TXUserInfo();
            liveUser.userId = sender.getUserID();
            liveUser.userName = sender.getNickName();
            liveUser.avatarURL = sender.getFaceUrl();
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            TXUserInfo liveUser = new TXUserInfo();
            liveUser.userId = sender.getUserID();
            liveUser.userName = sender.getNickName();
            liveUser.avatarURL = sender.getFaceUrl();

            // specialty is copied from a new TXUserInfo that never had it set, so it carries that
            // class's default value.
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
            userInfo.userId = liveUser.userId;
            userInfo.userName = liveUser.userName;
            userInfo.userAvatar = liveUser.avatarURL;
            userInfo.specialty = liveUser.specialty;
            // If the salonFragment has not been created yet, the message is dropped.
            if (vm.salonFragment != null) {
                vm.salonFragment.sendTextMessage(userInfo,text);
            }

        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            TXUserInfo liveUser = new TXUserInfo();
            liveUser.userId = sender.getUserID();
            liveUser.userName = sender.getNickName();
            liveUser.avatarURL = sender.getFaceUrl();

            // The bytes are decoded with the platform default charset and parsed as JSON;
            // getString and getInt throw on missing keys, which the catch below prints.
            String data = new String(customData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                String version = jsonObject.getString("version");
                if (!version.equals("1.0.0")) {
                    TRTCLogger.e("TAG", "protocol version is not match, ignore msg.");
                }
                int action = jsonObject.getInt("action");
                // Only action 301 is passed to IMProtocol.parseCusMsg; any other action is
                // ignored.
                if (action == 301) {
                    IMProtocol.parseCusMsg(jsonObject);
                    TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                    userInfo.userId = liveUser.userId;
                    userInfo.userName = liveUser.userName;
                    userInfo.userAvatar = liveUser.avatarURL;
                    userInfo.specialty = liveUser.specialty;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reacts to group membership changes by building a user record per entering or leaving member;
     * dismissal does nothing.
     */
    private class LiveRoomGroupListener extends V2TIMGroupListener {

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            for (V2TIMGroupMemberInfo info : memberList) {
                TXUserInfo liveUser = new TXUserInfo();
                liveUser.userName = info.getNickName();
                Log.d("TAG", "onMemberEnter userName: "+liveUser.userName);
                liveUser.userId = info.getUserID();
                liveUser.avatarURL = info.getFaceUrl();
                // A member with no id, or the logged-in user's own id, ends the method with
                // return, so later entries in memberList are not examined.
                if (TextUtils.isEmpty(liveUser.userId) || liveUser.userId.equals(AppContexts.userId)) {
                    return;
                }
                TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                userInfo.userId = liveUser.userId;
                userInfo.userAvatar = liveUser.avatarURL;
                userInfo.userName = liveUser.userName;
                userInfo.specialty = liveUser.specialty;
                // Entering members get state 0; onMemberLeave uses 1 for the same field.
                userInfo.state = 0;
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            TXUserInfo liveUser = new TXUserInfo();
            liveUser.userName = member.getNickName();
            Log.d("TAG", "onMemberLeave userName: "+liveUser.userName);
            liveUser.userId = member.getUserID();
            liveUser.avatarURL = member.getFaceUrl();
            // Leave events for the current user or for a member with no id are skipped.
            if (TextUtils.isEmpty(liveUser.userId) || liveUser.userId.equals(AppContexts.userId)) {
                return;
            }
            TRTCLiveRoomDef.TRTCLiveUserInfo userInfo = new TRTCLiveRoomDef.TRTCLiveUserInfo();
            userInfo.userId = liveUser.userId;
            userInfo.userAvatar = liveUser.avatarURL;
            userInfo.userName = liveUser.userName;
            userInfo.specialty = liveUser.specialty;
            userInfo.state = 1;
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
            super.onGroupInfoChanged(groupID, changeInfos);
        }
    }
}
