/*
 * Runs as a started service that signs the static userId into the Tencent IM SDK and, once that
 * login succeeds, into TRTCLiveRoom, then sets the user profile. start() skips launching while the
 * service runs and uses startForegroundService on API 26 and up, which is why onCreate calls
 * startForeground with the channel notification. IM SDK init happens only in the main process, but
 * the IM login runs on every onCreate. Both logins build a signature from userId, so that field
 * must be set before start(); binding is unsupported.
 */
package com.welretra.teacher.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.welretra.teacher.GenerateTestUserSig;
import com.welretra.teacher.R;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * 实时音视频 Service，登录 IM 及直播间
 */
public class CallService extends Service {

    private static final int NOTIFICATION_ID = 1001;

    // 腾讯云 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Public and static, so any caller can choose who logs in; onCreate and initLiveRoom both read
     * it when they run.
     */
    public static String userId = "222222";
    /**
     * Filled by initLiveRoom from getAvatarUrl and passed on when setting the profile.
     */
    public static String avatarUrl = "";

    private TRTCLiveRoom mTRTCLiveRoom;

    public static void start(Context context) {
        // No intent is sent while the service is already running.
        if (ServiceUtils.isServiceRunning(CallService.class)) {
            return;
        }
        Intent i = new Intent(context, CallService.class);
        // From API 26 this start obliges the service to call startForeground shortly after, which
        // onCreate does under the same version check.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    public static void stop(Context context) {
        Intent i = new Intent(context, CallService.class);
        // onDestroy only calls super, so stopping does not undo the IM or TRTC logins.
        context.stopService(i);
    }

    public CallService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForegroundService 启动后必须进入前台
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            startForeground(NOTIFICATION_ID, createForegroundNotification());
        }
        // Guards initSDK so other app processes skip IM initialisation; the login below runs
        // unguarded.
        if (SessionWrapper.isMainProcess(this)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            V2TIMManager.getInstance().initSDK(this, SDK_APP_ID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectSuccess() {
                }

                @Override
                public void onConnectFailed(int code, String error) {
                }
            });
        }
        // Login success is the only path to initLiveRoom; the error branch does nothing.
        final String userSig = GenerateTestUserSig.genTestUserSig(userId);
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                initLiveRoom();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 唯一的通知通道的id
        String channelId = "notification_channel_id_01";
        // Channels exist only from Android O; below it NotificationCompat ignores the channel id
        // and the notification still builds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 通知通道的名称
            String notificationChannelName = "TRTC Foreground Service Notification";
            // Re-creating an existing channel id leaves its stored importance and vibration
            // settings unchanged.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, notificationChannelName, importance);

            //配置通知渠道的属性
            notificationChannel.setDescription("Channel description");
            //设置通知出现时的震动（如果 android 设备支持的话）
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            //最后在notificationmanager中创建该通知渠道
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(this.getString(R.string.app_name));
        builder.setContentText("这是一个测试");
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    private void initLiveRoom() {
        final String userSig = GenerateTestUserSig.genTestUserSig(userId);
        avatarUrl = getAvatarUrl(userId);
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // Reads the use_cdn_play preference, false when never set.
        boolean useCdnPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCdnPlay, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSig, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Only code 0 counts as success; the profile call sends userId, avatarUrl and the
                // string "teacher", and its result is ignored.
                if (code == 0) {
                    // TRTCLiveRoom登录成功后，才能调用后续的API操作，如创建房间、进入房间等操作
                    mTRTCLiveRoom.setSelfProfile(userId, avatarUrl, 3, "teacher", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                        }
                    });
                }
            }
        });
    }

    // 按 userId 最后一个字节取默认头像
    private String getAvatarUrl(String userId) {
        // Null or empty userId yields null, which initLiveRoom stores into avatarUrl.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        byte[] asciis = userId.getBytes();
        // Worked example: userId "222222" ends with byte 50 ('2'), and 50 % 10 = 0, giving
        // avatar0_100.
        String head = "avatar" + (asciis[asciis.length - 1] % 10) + "_100";
        return "https://imgcache.qq.com/qcloud/public/static//" + head + ".20191230.png";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Throwing here means the service can only be used in its started form.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
