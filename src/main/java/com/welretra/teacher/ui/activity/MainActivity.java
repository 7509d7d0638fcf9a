/*
 * Runs the broadcasting side of a live room. On creation the window goes fullscreen and keeps the
 * screen on, and initViews reads firmId from a JSON "uni_key" extra, registers the app id with
 * RoomManager, builds a three-tab pager for that firmId, and then creates the room and starts
 * camera preview once storage, microphone and camera permissions are held. Room events reach this
 * class through TRTCLiveRoomDelegate and are passed on to the view model, which holds the shared
 * state: room id, live room instance, member counts and bindings. Buttons pause or resume the
 * stream, leave the room, or switch the video area between fullscreen and normal size.
 */
package com.welretra.teacher.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.welretra.teacher.R;
import com.welretra.teacher.core.ScaleTransitionPagerTitleView;
import com.welretra.teacher.net.RoomManager;
import com.welretra.teacher.ui.fragment.tabLive.FinishDetailDialogFragment;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.welretra.teacher.video.TRTCLiveRoomDelegate;
import com.welretra.teacher.vm.MainVModel;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import library.App.AppContexts;
import library.App.AppManager;
import library.baseView.BaseActivity;
import library.utils.LogUtils;
import library.utils.StatusBarUtil;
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

public class MainActivity extends BaseActivity<MainVModel> implements TRTCLiveRoomDelegate, View.OnClickListener {

    //标记是否已按过一次返回键，用于双击退出
    private static Boolean isExit = false;
    /**
     * Records which of the two tvScreen layouts is applied; only the tvScreen branch of onClick
     * flips it.
     */
    public boolean isFullScreen = false;
    /**
     * The navigator's tab count is this array's length, and entry i titles pager page i, so the
     * pager adapter should offer the same number of pages.
     */
    private String[] CHANNELS = new String[]{"互动留言", "在线学生", "招聘信息"};
    /**
     * Stays empty when the extra is missing, blank or not valid JSON, and optString also gives an
     * empty string when firmId is absent.
     */
    private String firmId = "";//  作为接收值使用；

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //点亮屏幕并保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public Class<MainVModel> getVMClass() {
        return MainVModel.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Must run before setTab below, which hands firmId to the tab adapter.
            getLiveData(intent.getStringExtra("uni_key"));
        }

        RoomManager.getInstance().initSdkAppId(1400413414);
        vm.mRoomId = vm.getRoomId();
        vm.mLiveRoom = TRTCLiveRoom.sharedInstance(MainActivity.this);//会话管理
        // The delegate is set before createRoom and preview, so room callbacks from the start
        // reach this activity.
        vm.mLiveRoom.setDelegate(this);
        setTab(firmId);
        vm.bind.tvHuiFu.setOnClickListener(this);
        vm.bind.tvPause.setOnClickListener(this);
        vm.bind.tvExit.setOnClickListener(this);
        vm.bind.tvScreen.setOnClickListener(this);
        // With all three groups already granted, setup starts here; otherwise initPermission runs
        // the same three steps after a grant or closes the activity on denial.
        if (PermissionUtils.isGranted(Manifest.permission_group.STORAGE, Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA)) {
            initVideo();
            vm.createRoom();
            startPreview();
        } else {
            initPermission();
        }
        vm.getEmployInfo(false);
    }

    public void getLiveData(String uniKey) {
        LogUtils.logd("===zmf===" + uniKey);
        // Null or whitespace-only input shows a toast and leaves firmId unchanged.
        if (uniKey == null || TextUtils.isEmpty(uniKey.trim())) {
            ToastUtil.showShort("传值有误");
            return;
        }
        try {
            JSONObject object = new JSONObject(uniKey);//解析json 字符串数据
            firmId = object.optString("firmId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initVideo() {
        vm.bind.videoViewAnchor.setLogMargin(10, 10, 45, 55);
    }

    protected void startPreview() {
        vm.bind.videoViewAnchor.setVisibility(View.VISIBLE);
        vm.mLiveRoom.startCameraPreview(true, vm.bind.videoViewAnchor, null);
    }

    private void initPermission() {
        // Runtime permission requests exist only from API 23 on.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            initVideo();
                            vm.createRoom();
                            startPreview();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Denying any requested permission closes the activity, because
                            // preview and room creation need all of them.
                            finish();
                        }
                    })
                    .request();
        }
    }

    private void setTab(String firmId) {
        // 适配器
        vm.bind.MineAllOrderViewPager.setAdapter(vm.getAdapter(getSupportFragmentManager(), firmId));
        //页面切换监听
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
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(CHANNELS[index]);
                // Normal and selected colors are the same, so color alone does not mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is this title's position, so tapping a title shows the pager page
                        // with the same index.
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
        // Keeps the indicator in step with swipes on the pager, not only with title taps.
        ViewPagerHelper.bind(vm.bind.magicIndicator, vm.bind.MineAllOrderViewPager);
        // Keeps one page on each side of the current one alive, so a neighboring tab is not
        // rebuilt when the user switches to it.
        vm.bind.MineAllOrderViewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        Timer tExit = null;
        // Example: the first press at 0 ms sets the flag and shows a toast; a Timer thread clears
        // it at 2000 ms. A second press at 1500 ms finds it set and exits the app, while one at
        // 2500 ms starts the cycle over.
        if (isExit == false) {
            isExit = true; // 准备退出
            ToastUtil.showShort("再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记

        } else {
            AppManager.getAppManager().exitApp();
        }
    }

    /**
     * 状态栏颜色变化
     */
    public void initColor(int id) {
        // id is a color resource id, resolved to a color value before it is applied to the status
        // bar.
        StatusBarUtil.setColor(MainActivity.this, getResources().getColor(id));
    }

    @Override
    public int initStatusBarColor() {
        // Returns a color resource id, not a color value.
        return R.color.ff4a3c;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHuiFu://恢复主播视频推流
                ToastUtil.showLong("恢复");
                // Resume unmutes audio and restarts preview in the same view that startPreview
                // used.
                vm.mLiveRoom.muteLocalAudio(false);
                vm.mLiveRoom.startCameraPreview(true, vm.bind.videoViewAnchor, null);
                break;
            case R.id.tvPause://暂停主播视频推流
                ToastUtil.showLong("暂停");
                vm.mLiveRoom.muteLocalAudio(true);
                // Pause mutes audio and stops the preview; tvHuiFu undoes both.
                vm.mLiveRoom.stopCameraPreview();
                break;
            case R.id.tvExit: //退出房间
                ToastUtil.showLong("退出房间");
                //弹出直播结束详情
                showPublishFinishDetailsDialog();

                // Waits one second on a worker thread, then calls exitRoom back on the main
                // thread, so the dialog is shown before the room is left and the UI thread is not
                // blocked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    vm.exitRoom();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.tvScreen:
                // The cast needs rlRoot's parent to be a LinearLayout.
                if (!isFullScreen) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                    // Fullscreen sizes the video root to the screen pixel sizes kept in
                    // AppContexts and hides the tab area.
                    layoutParams.height = AppContexts.heightPixels;
                    layoutParams.width = AppContexts.widthPixels;
                    vm.bind.rlRoot.setLayoutParams(layoutParams);
                    vm.bind.rlRoot.requestLayout();
                    vm.bind.rlViewPage.setVisibility(View.GONE);
                    isFullScreen = true;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping2);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vm.bind.rlRoot.getLayoutParams();
                    // Normal mode restores the dim600 height at full screen width and shows the
                    // tab area again.
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dim600);
                    layoutParams.width = AppContexts.widthPixels;
                    vm.bind.rlRoot.setLayoutParams(layoutParams);
                    vm.bind.rlRoot.requestLayout();
                    vm.bind.rlViewPage.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    vm.bind.imgQuanPing.setImageResource(R.mipmap.quanping);
                }
                break;
        }
    }

    @Override
    public void onAudienceEnter(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // Joins and quits are passed to the view model, which keeps the member counts shown in the
        // finish dialog.
        vm.handleMemberJoinMsg(userInfo);
    }

    @Override
    public void onAudienceExit(TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        vm.handleMemberQuitMsg(userInfo);
    }

    @Override
    public void onAnchorEnter(String userId) {

    }

    @Override
    public void onAnchorExit(String userId) {
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // The view model takes its arguments as sender first, then message text.
        vm.handleTextMsg(userInfo, message);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCLiveRoomDef.TRTCLiveUserInfo userInfo) {
        // cmd is a decimal integer: TXRoomService drops a room command that is not one. 6 mutes
        // a student, 7 unmutes one, any other number is ignored.
        switch (Integer.valueOf(cmd)) {
            case 6:
                vm.handleMuteMsg(userInfo, message);
                break;
            case 7:
                vm.handleUnmuteMsg(userInfo, message);
                break;
        }
    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {

    }

    @Override
    public void onWarning(final int warningCode, final String warningMsg) {
    }

    @Override
    public void onDebugLog(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the view model's pending subscriptions so they do not outlive the activity; the
        // null check covers a view model that never created the container.
        if (vm.compositeDisposable != null) {
            vm.compositeDisposable.dispose();
        }
    }

    public void showPublishFinishDetailsDialog() {
        FinishDetailDialogFragment fragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        // The "anchor_heart_count" key carries the current member count and "total_audience_count"
        // the total count, each as a decimal string; for example, 12 becomes "12".
        bundle.putString("anchor_heart_count", String.format(Locale.CHINA, "%d", vm.mCurrentMemberCount));
        bundle.putString("total_audience_count", String.format(Locale.CHINA, "%d", vm.mTotalMemberCount));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        // The fragment was created a few lines above and is not yet added, so this branch always
        // goes to show.
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            // The dialog is shown with an empty tag, and since setCancelable was false, neither
            // back nor an outside tap dismisses it.
            fragment.show(getFragmentManager(), "");
        }
    }

    @Override
    public int LayoutId() {
        // Supplies the layout that BaseActivity inflates into vm's bindings.
        return R.layout.activity_main;
    }
}
