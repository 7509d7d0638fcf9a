/*
 * Shares a WeChat mini program card to a chat session through the WeChat Open SDK. shareWXApplet
 * picks the cover image. A non-blank url is loaded as a bitmap with Glide and re-encoded as JPEG
 * until it fits; otherwise a bundled default image is encoded. Either way the bytes go to share,
 * which builds the mini program message and sends it through IWXAPI.
 */
package com.welretra.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welretra.teacher.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import library.App.AppConstants;
import library.App.AppContexts;
import library.utils.LogUtils;

public class ShareHelper {

    /**
     * 分享小程序
     *
     * @param title     小程序标题
     * @param url       图片网址
     * @param path      小程序路径
     * @param userName  小程序原始id
     */
    public void shareWXApplet(final String title, final String url, final String path, final String userName) {
        LogUtils.logd("===share===" + title + "===" + url + "===" + path + "===" + userName);

        // A null, empty or whitespace-only url takes the default-image branch. The Glide path is
        // asynchronous, so share runs later in the callback.
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            Glide.with(AppContexts.App())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            byte[] buf = os.toByteArray();
                            int quality = 100;
                            // Lowers JPEG quality in steps of 4 (100, 96, 92 and so on) until the
                            // output is at most 128 KB. If the output still exceeds the limit at
                            // quality 4, the next step reaches 0, the loop stops and buf keeps the
                            // quality-4 bytes.
                            while ((os.toByteArray().length / 1024.0f) > 128.0f) {
                                quality -= 4;
                                os.reset();
                                if (quality > 0) {
                                    resource.compress(Bitmap.CompressFormat.JPEG, quality, os);
                                    buf = os.toByteArray();
                                    LogUtils.logd("------质量--------" + os.toByteArray().length / 1024.0f);
                                } else {
                                    break;
                                }
                            }
                            share(title, path, buf, userName);
                        }
                    });

        } else {
            share(title, path, getThumb(), userName);
        }
    }

    public void share(String title, String path, byte[] buf, String userName) {
        // A new API object is created for each share, using the app id from AppConstants.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContexts.App(), AppConstants.wxAppId);

        //小程序分享选项
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.miniapp.example/"; // 保持低版本兼容
        // The release type opens the published mini program. userName selects the mini program and
        // path selects the page inside it.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = userName;
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        //小程序消息title
        msg.title = title;
        msg.thumbData = buf;  //小程序消息封面图片，小于128k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        //目前只支持会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    private static byte[] getThumb() {
        // The default cover is encoded at full quality with no size loop, so it is sent as
        // encoded.
        Bitmap bitmap = BitmapFactory.decodeResource(AppContexts.App().getResources(), R.mipmap.def_img);

        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  //压缩100%
        return baos.toByteArray();
    }
}
