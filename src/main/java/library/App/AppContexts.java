/*
 * Sets up process-wide state when the app starts. It installs MultiDex and the crash handler, and
 * caches the application context, its own instance and the screen metrics in static fields. It
 * then starts the instant-messaging SDK, turns on debug logging, loads the face files and starts
 * the call service. Other code reads the cached values through the static fields and getters, so
 * it can use them only after onCreate has run.
 */
package library.App;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.welretra.teacher.GenerateTestUserSig;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.utils.FaceManager;
import com.welretra.teacher.video.TRTCLiveRoom;
import com.welretra.teacher.video.TRTCLiveRoomCallback;
import com.welretra.teacher.video.TRTCLiveRoomDef;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import io.dcloud.application.DCloudApplication;

import library.utils.CrashHandler;
import library.utils.LogUtils;

public class AppContexts extends DCloudApplication {

    private static final String TAG = "DWZ";

    // Tencent Cloud SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Screen size in pixels, filled in by onCreate and zero before that.
     */
    public static int widthPixels;
    public static int heightPixels;

    /**
     * Null until onCreate runs, so App() returns null if it is called earlier.
     */
    private static Context AppContext;

    /**
     * Static identity used both for the signature made when the connection succeeds and for the
     * live-room login.
     */
    public static String userId = "222222";
    public static String userName = "test_user";
    public static String avatarUrl = "";
    public static String sing = "";

    private static AppContexts instance;

    /**
     * Display density. For example, 2.0 means one dp equals two pixels.
     */
    public static float sScale;

    private TRTCLiveRoom mTRTCLiveRoom;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化内存崩溃捕获
        MultiDex.install(this);
        CrashHandler.getInstance().init(this);
        //初始化Context
        AppContext = getApplicationContext();
        // Set before the SDK and service start below, so getInstance() already returns this object
        // while they initialise.
        instance = this;
        sScale = getResources().getDisplayMetrics().density;
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        widthPixels = getResources().getDisplayMetrics().widthPixels;

        initIMSDK();

        LogUtils.DEBUG(true);

        FaceManager.loadFaceFiles();

        CallService.start(this);
    }

    private void initIMSDK() {
        // 初始化 SDK 配置
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(this, SDK_APP_ID, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.d(TAG, "正在连接到腾讯云服务器");
            }

            @Override
            public void onConnectSuccess() {
                Log.d(TAG, "已经成功连接到腾讯云服务器");
                // The user signature is created only after the server reports a successful
                // connection.
                GenerateTestUserSig.genTestUserSig(userId);
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.d(TAG, "连接腾讯云服务器失败");
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
        // secondary dex files load during onCreate.
        MultiDex.install(this);
    }

    public static Context App() {
        return AppContext;
    }


    public static AppContexts getInstance() {
        return instance;
    }


    /**
     * Creates a user signature, picks an avatar and reads the CDN-play preference, then logs into
     * the live room. Only a success code of 0 leads on to setting the user's profile.
     */
    private void initLiveRoom() {
        String userSig = GenerateTestUserSig.genTestUserSig(userId);
        avatarUrl = getAvatarUrl(userId);
        avatarUrl = "https://p0.ssl.qhimgs1.com/t011084dd99e953e800.jpg";
        mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(this);
        // False when the preference has never been saved.
        boolean useCdnPlay = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(useCdnPlay, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSig, config, new TRTCLiveRoomCallback.ActionCallback() {


            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    mTRTCLiveRoom.setSelfProfile(userName, avatarUrl, 3,"teacher", new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Returns null for a null or empty id. Otherwise it takes the last byte of the id's
     * default-charset encoding modulo 10. For example, "222222" ends in byte 50, and 50 % 10 = 0,
     * which gives "avatar0_100".
     */
    private String getAvatarUrl(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        byte[] usernameByte = userId.getBytes();
        // Java keeps the sign of the remainder, so a negative last byte such as -3 gives a suffix
        // of "-3".
        String iconUrlEnd = String.valueOf(usernameByte[usernameByte.length - 1] % 10);
        String avatarName = "avatar" + iconUrlEnd + "_100";
        return "https://imgcache.qq.com/qcloud/public/static//"
                + avatarName + ".20191230.png";
    }

}
