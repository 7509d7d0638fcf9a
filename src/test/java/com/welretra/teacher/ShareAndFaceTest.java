/*
 * Checks WeChat mini-program sharing through ShareHelper and emoji rendering through FaceManager.
 * The share test first shares with no WeChat installed, then installs a package the WeChat SDK
 * accepts and reads the request back from the intent it starts. The emoji test waits for
 * FaceManager's loader threads, then inspects the spans set on a view. Native graphics mode makes
 * decoded bitmaps keep their real sizes, which the thumbnail check compares.
 */
package com.welretra.teacher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.welretra.teacher.utils.FaceManager;
import com.welretra.teacher.utils.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import library.App.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 (ShareHelper) and 15 (FaceManager). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndFaceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareSendsTheMiniProgramToWeChatWithTheDefaultPicture() throws Exception {
        new ShareHelper().shareWXApplet("t4 talk", null, "pages/live?id=1", "gh_t4");
        // Without WeChat installed, the share starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The fake package must carry the signature the SDK checks, read by reflection from its
        // WX_APP_SIGNATURE constant, and an SDK version in its meta-data.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(app.getPackageManager()).installPackage(wechat);

        // A blank picture argument makes the share fall back to R.mipmap.def_img, which the last
        // check compares by size.
        new ShareHelper().shareWXApplet("t4 talk", " ", "pages/live?id=1", "gh_t4");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        assertEquals("weixin://sendreq?appid=" + AppConstants.wxAppId, sent.getStringExtra("_mmessage_content"));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("t4 talk", req.message.title);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        // The helper appends "@app" to the given id and inserts ".html" into the page path before
        // its query.
        assertEquals("gh_t4@app", mini.userName);
        assertEquals("pages/live.html?id=1", mini.path);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        Bitmap picture = BitmapFactory.decodeResource(app.getResources(), R.mipmap.def_img);
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), thumb.getWidth() + "x" + thumb.getHeight());
    }

    @Test
    public void emojiCodesBecomeImagesAndUnknownCodesStayText() throws Exception {
        // The emoji images load on threads whose class is nested in FaceManager; joining them
        // ensures the images exist before rendering.
        for (Thread loader : Thread.getAllStackTraces().keySet()) {
            if (loader.getClass().getName().startsWith(FaceManager.class.getName())) {
                loader.join();
            }
        }
        TextView view = new TextView(app);
        FaceManager.handlerEmojiText(view, "a[smile]b[nope]c[love]");
        Spanned text = (Spanned) view.getText();
        assertEquals("a[smile]b[nope]c[love]", text.toString());
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            images.append(text.getSpans(i, i + 1, ImageSpan.class).length);
        }
        // One digit per character, 1 where an ImageSpan covers it: "[smile]" (1-7) and "[love]"
        // (16-21) get images, while "[nope]" (9-14) and the letters don't; the text itself is
        // unchanged.
        assertEquals("0111111100000000111111", images.toString());

        EditText field = new EditText(app);
        field.setText("a longer draft");
        field.setSelection(14);
        // Setting "[smile]" replaces the 14-character draft, and the cursor lands at 7, the end of
        // the new text, not the old 14.
        FaceManager.handlerEmojiText(field, "[smile]");
        assertEquals(7, field.getSelectionStart());
    }
}
