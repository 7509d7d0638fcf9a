/*
 * Robolectric tests for two screens that play a room's video: the lecture-room video screen and
 * the course page. Each test starts a fresh AppHost server, signs in as the anchor and creates
 * room 144958934. It then opens one screen with a "uni_key" extra built by key(...) and checks the
 * player, the tabs, the chat and the job count. Results that arrive asynchronously are polled with
 * AppHost.waitUntil. open keeps the controller in screen, and tearDown leaves the video room and
 * destroys that controller, so every test must call open at least once.
 */
package com.welretra.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.ui.activity.TCAudienceVideoActivity;
import com.welretra.teacher.ui.activity.TCLiveVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static com.welretra.teacher.TCAudienceActivityTest.ANCHOR;
import static com.welretra.teacher.TCAudienceActivityTest.LIVE;
import static com.welretra.teacher.TCAudienceActivityTest.heard;
import static com.welretra.teacher.TCAudienceActivityTest.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lecture-room video screen and the course page, beside a room of the anchor. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * A JSON fragment that starts with a comma, so it can follow other fields or be followed by
     * more, as in the first test.
     */
    private static final String VIDEO = ",\"videoUrl\":\"http://v/room.mp4\"";
    /**
     * Only the last opened controller is kept; a test that opens twice must destroy the first
     * screen itself.
     */
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        AppHost.freshServer();
        AppHost.signIn(ANCHOR, "Anchor", "");
        TCAudienceActivityTest.room("144958934", "");
    }

    @After
    public void tearDown() {
        TXRoomService.getInstance().videoExitRoom();
        screen.destroy();
    }

    /**
     * Grants permissions before the activity is built, then runs setup() to take it through its
     * start-up lifecycle.
     */
    private <T extends Activity> T open(Class<T> type, String uniKey) throws Exception {
        AppHost.grantPermissions();
        ActivityController<T> c = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uni_key", uniKey));
        screen = c;
        return c.setup().get();
    }

    /**
     * Walks the views depth-first and joins the text of each TextView, each followed by a newline.
     * Adjacent tab titles therefore read as "聊天\n招聘信息\n" in their order. A view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Posts a chat message from the anchor to group 144958934 through the server's im/send, as
     * role 3, so it reaches any screen in that room.
     */
    private static void say(String text) throws Exception {
        AppHost.http("im/send", "userId", ANCHOR, "groupId", "144958934",
                "text", "{\"messageContent\":\"" + text + "\",\"userId\":\"" + ANCHOR + "\",\"role\":3}");
    }

    @Test
    public void lectureRoomVideoPlaysInItsRoom() throws Exception {
        TCAudienceVideoActivity a = open(TCAudienceVideoActivity.class,
                key("t2e", LIVE, VIDEO + ",\"lectureRoomName\":\"Room 6\""));
        // The pager has two pages, matching the two tab titles checked next.
        assertEquals(2, a.vm.bind.MineAllOrderViewPager.getAdapter().getCount());
        assertTrue(texts(a.vm.bind.magicIndicator).contains("聊天\n招聘信息\n"));
        JCVideoPlayerStandard player = a.vm.bind.mJCVideoPlayerStandard;
        assertEquals("http://v/room.mp4", player.url);
        assertEquals("Room 6", player.titleTextView.getText().toString());
        // The player has the URL and the lectureRoomName title from the key and has started
        // preparing.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // The room entry and the job total arrive asynchronously, so this polls until the screen
        // is in the room, the server logged memberEnter and the count reads "12".
        AppHost.waitUntil("the room and the job total", () -> a.vm.isEnterRoom && heard().contains("memberEnter")
                && a.vm.bind.listCount.getText().toString().equals("12"));

        a.vm.bind.imageBack.performClick();
        // The back button must both finish the activity and make the server log t2e leaving, as a
        // whole line.
        AppHost.waitUntil("leaving the room", () -> a.isFinishing() && heard().contains("memberLeavet2e\n"));
    }

    @Test
    public void lectureRoomWithoutVideoOrWithABadKey() throws Exception {
        // With no videoUrl in the key, the screen shows a toast and never starts preparing the
        // player.
        TCAudienceVideoActivity a = open(TCAudienceVideoActivity.class, key("t2f", LIVE, ""));
        assertTrue(ShadowToast.showedToast("播放地址不存在"));
        assertNotEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, a.vm.bind.mJCVideoPlayerStandard.currentState);
        // The first screen is destroyed here because the next open replaces screen and tearDown
        // would never reach it.
        screen.destroy();
        // "{" cannot be parsed, so the screen finishes at once and shows the "数据有误" toast.
        assertTrue(open(TCAudienceVideoActivity.class, "{").isFinishing());
        assertTrue(ShadowToast.showedToast("数据有误"));
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for the chat's rows below the video
    public void coursePageShowsItsVideoChatAndJobs() throws Exception {
        // Sent before the page opens, so "before" can only appear through the chat history the
        // page loads.
        say("before");
        TCLiveVideoActivity a = open(TCLiveVideoActivity.class, key("t2g", LIVE, VIDEO));
        // On the course page the player field is checked as a VideoView, through Robolectric's
        // shadow of it.
        ShadowVideoView video = shadowOf(a.vm.bind.mJCVideoPlayerStandard);
        assertEquals("http://v/room.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        AppHost.waitUntil("the history, the job total, the page in the room", () -> heard().contains("memberEnter")
                && texts(a.vm.salonFragment.getView()).contains("before")
                && a.vm.bind.listCount.getText().toString().equals("12"));
        // Sent after the page is in the room, so it tests live delivery rather than history.
        say("after");
        AppHost.waitUntil("the new message", () -> texts(a.vm.salonFragment.getView()).contains("after"));
    }

    @Test
    public void coursePageSaysWhenItCannotSignIn() throws Exception {
        // With the server stopped, sign-in cannot succeed and the page must report it with a
        // toast.
        AppHost.stopServer();
        open(TCLiveVideoActivity.class, key("t2h", LIVE, VIDEO));
        AppHost.waitUntil("the failed sign-in", () -> ShadowToast.showedToast("登录失败"));
    }
}
