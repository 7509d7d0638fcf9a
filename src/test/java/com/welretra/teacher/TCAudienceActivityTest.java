/*
 * Drives the audience screen for a live talk against the local test server. Each test signs in the
 * anchor and creates the anchor's IM group with room(), then builds a uni_key with key() and opens
 * TCAudienceActivity with it. It then waits on the bindings, the view model and what the anchor
 * heard through heard(). Every screen opened is kept in screens, and tearDown exits the room
 * before destroying them all.
 */
package com.welretra.teacher;

import android.content.Intent;
import android.view.View;

import com.welretra.teacher.databinding.TcAudienceActivityBinding;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.ui.activity.TCAudienceActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TCAudienceActivityTest {

    /** The anchor; its id is also the firm's. */
    static final String ANCHOR = "11285552235";
    static final String LIVE = "2020110100144958934";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.freshServer();
        AppHost.signIn(ANCHOR, "Anchor", "");
    }

    @After
    public void tearDown() {
        TXRoomService.getInstance().videoExitRoom();
        for (ActivityController<?> c : screens) c.destroy();
    }

    /**
     * Builds the uni_key JSON with a fixed name, sig, specialty and permission 1; more is pasted
     * just before the closing brace, so it must be empty or start with a comma.
     */
    static String key(String user, String room, String more) {
        return "{\"userId\":\"" + user + "\",\"userName\":\"T\",\"userImg\":\"\",\"signStr\":\"sig\",\"roomId\":\""
                + room + "\",\"specialty\":\"Physics\",\"permission\":1,\"mAnchorId\":\"" + ANCHOR + "\"" + more + "}";
    }

    /**
     * Creates the anchor's IM group under the given id; its introduction names the anchor and the
     * stream to play, and an empty stream stands for an anchor who is off air.
     */
    static void room(String id, String stream) throws Exception {
        AppHost.http("im/group/create", "userId", ANCHOR, "groupId", id, "introduction",
                "{\"version\":\"1.0.0\",\"action\":200,\"anchorId\":\"" + ANCHOR + "\",\"streamId\":\"" + stream + "\"}");
    }

    /** What the anchor heard: event types, the member who left, custom data. */
    static String heard() {
        // Reads every IM event the anchor has had, from the start and without waiting, one line
        // each: type, then the member's userId and the custom message data when present, e.g.
        // "memberLeavet2a" for a leave by t2a. Checked exceptions become RuntimeException so it
        // can run inside waitUntil conditions.
        try {
            JSONArray events = AppHost.http("im/poll", "userId", ANCHOR, "since", "0", "timeout", "0")
                    .getJSONObject("data").getJSONArray("events");
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.getJSONObject(i);
                s.append(e.getString("type")).append(e.has("member") ? e.getJSONObject("member").getString("userId") : "")
                        .append(e.has("message") ? e.getJSONObject("message").optString("data") : "").append('\n');
            }
            return s.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private TCAudienceActivity open(String uniKey) throws Exception {
        AppHost.grantPermissions();
        ActivityController<TCAudienceActivity> c = Robolectric.buildActivity(TCAudienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class).putExtra("uni_key", uniKey));
        // The controller is recorded before setup, so tearDown destroys it even when setup fails.
        screens.add(c);
        return c.setup().get();
    }

    private static int image(android.widget.ImageView v) {
        // Resource id the view's drawable was created from, used to tell the icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void teacherWatchesTheLiveAndPausesIt() throws Exception {
        room("144958934", ANCHOR + "_stream");
        // Line status 1, set before the screen opens, makes it start paused, with the hint shown
        // and the button offering "恢复".
        AppHost.http("v1/preachReservation/setLineStatus", "preachId", LIVE, "status", "1");
        TCAudienceActivity a = open(key("t2a", LIVE, ""));
        TcAudienceActivityBinding b = a.vm.bind;
        AppHost.waitUntil("the stream, paused by the line status", () -> b.videoViewAnchor.getPlaceholderText().toString()
                .startsWith("Playing " + ANCHOR + "\nvideo muted") && b.rlHintView.getVisibility() == View.VISIBLE
                && b.tvPause.getText().toString().equals("恢复"));
        // The clock reads hh:mm:ss, so a smaller string means it has counted down.
        AppHost.waitUntil("two hours left", () -> b.tvStartTime.getText().toString().startsWith("01:59:"));
        String left = b.tvStartTime.getText().toString();
        AppHost.waitUntil("the countdown", () -> b.tvStartTime.getText().toString().compareTo(left) < 0);

        b.tvPause.performClick();
        assertTrue(b.videoViewAnchor.getPlaceholderText().toString().startsWith("Playing " + ANCHOR + "\nvideo on, audio on"));
        assertEquals(View.GONE, b.rlHintView.getVisibility());
        b.ivAudio.performClick();
        assertTrue(b.videoViewAnchor.getPlaceholderText().toString().contains("audio muted"));
        assertEquals(R.mipmap.unvoice, image(b.imgVoice));
        b.ivAudio.performClick();
        assertEquals(R.mipmap.voice, image(b.imgVoice));
        b.ivScreen.performClick();
        assertEquals(View.GONE, b.rlViewPage.getVisibility());
        assertEquals(R.mipmap.quanping2, image(b.imgQuanPing));
        b.ivScreen.performClick();
        assertEquals(View.VISIBLE, b.rlViewPage.getVisibility());

        b.tvPause.performClick();
        assertEquals("", b.videoViewAnchor.getPlaceholderText().toString());
        // After a pause, the anchor hears command 9 and then command 8, and the line status is
        // back to 1; (?s) lets the match span heard()'s lines.
        AppHost.waitUntil("commands 9 then 8 and the line paused", () -> heard().matches("(?s).*\"command\":\"9\".*\"command\":\"8\".*")
                && lineStatus().equals("1"));
        // Clicking the hint refreshes the stream and hides the hint again.
        b.tvHintView.performClick();
        AppHost.waitUntil("the refreshed stream", () -> b.rlHintView.getVisibility() == View.GONE
                && b.videoViewAnchor.getPlaceholderText().toString().startsWith("Playing " + ANCHOR));

        b.imageBack.performClick();
        AppHost.waitUntil("leaving the room", () -> a.isFinishing() && heard().contains("memberLeavet2a\n"));
    }

    @Test
    public void aKeyWithoutSignStrSignsInWithAGeneratedSig() throws Exception {
        room("144958934", ANCHOR + "_stream");
        // Without signStr, the screen signs in with a sig it generates itself; the join shows in
        // the group's member list.
        TCAudienceActivity a = open(key("t2e", LIVE, "").replace("\"signStr\":\"sig\",", ""));
        AppHost.waitUntil("the room entered", () -> a.vm.isEnterRoom);
        assertTrue(AppHost.http("im/group/members", "userId", ANCHOR, "groupId", "144958934").toString().contains("\"t2e\""));
    }

    @Test
    public void homeLeavesTheRoomAndComingBackEntersIt() throws Exception {
        room("144958934", ANCHOR + "_stream");
        TCAudienceActivity a = open(key("t2h", LIVE, ""));
        AppHost.waitUntil("the room and its countdown", () -> a.vm.isEnterRoom
                && a.vm.bind.tvStartTime.getText().toString().startsWith("01:59:"));
        // Pausing and stopping, as home does, must make the screen leave the room; restarting must
        // enter it again after the leave and restart the clock.
        screens.get(0).pause().stop();
        AppHost.waitUntil("left at home", () -> heard().contains("memberLeavet2h\n"));
        screens.get(0).restart().start().resume();
        AppHost.waitUntil("back in the room", () -> a.vm.isEnterRoom && heard().matches("(?s).*memberLeavet2h\n.*memberEnter.*"));
        String left = a.vm.bind.tvStartTime.getText().toString();
        AppHost.waitUntil("the countdown again", () -> !a.vm.bind.tvStartTime.getText().toString().equals(left));
    }

    @Test
    public void badKeysRefreshWithoutAnchorAndTheEnd() throws Exception {
        // A malformed key and a key with only roomId both finish the screen at once with the same
        // toast.
        for (String bad : new String[]{"{", "{\"roomId\":\"" + LIVE + "\"}"}) {
            ShadowToast.reset();
            assertTrue(open(bad).isFinishing());
            assertTrue(ShadowToast.showedToast("数据有误"));
        }
        // With this live id, the screen shows the ended toast and finishes.
        TCAudienceActivity over = open(key("t2b", "2020110300144958936", ""));
        AppHost.waitUntil("the finished live", () -> ShadowToast.showedToast("直播已结束"));
        assertTrue(over.isFinishing());
        AppHost.run(2000); // its sign-in, still under way, ends before the next screen signs in

        room("144958935", "");
        // Permission 0 removes pausing, and group 144958935 has no stream, so the anchor counts as
        // off air.
        TCAudienceActivity last = open(key("t2c", "2020110200144958935", "").replace("\"permission\":1", "\"permission\":0"));
        TcAudienceActivityBinding b = last.vm.bind;
        AppHost.waitUntil("two minutes left", () -> b.tvStartTime.getText().toString().startsWith("00:01:") && last.vm.isEnterRoom);
        b.tvPause.performClick(); // no permission to pause
        assertEquals("暂停", b.tvPause.getText().toString());
        b.tvHintView.performClick(); // the anchor is off air: the hint stays, a new try in 20 s
        AppHost.waitUntil("the failed refresh", () -> b.rlHintView.getVisibility() == View.VISIBLE
                && b.tvHintView.getText().toString().endsWith("秒") && !b.tvHintView.isClickable());
        // At the clock's last second, the next tick ends the live: the screen finishes, leaves the
        // room and shows the end toast.
        last.vm.mSecond = 1; // the clock's last second
        AppHost.waitUntil("the end of the live", () -> last.isFinishing() && heard().contains("memberLeavet2c\n"));
        assertTrue(ShadowToast.showedToast("直播结束"));
    }

    @Test
    public void recordingPlaysWhereTheLiveWouldBe() throws Exception {
        // videoPic in the key makes the screen play that recording in a video view and hide the
        // pause button.
        TCAudienceActivity a = open(key("t2d", "2020110200144958935", ",\"videoPic\":\"http://v/rec.mp4\""));
        ShadowVideoView video = shadowOf(a.vm.bind.mVideoView);
        assertEquals(View.GONE, a.vm.bind.tvPause.getVisibility());
        AppHost.waitUntil("the recording", () -> video.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals("http://v/rec.mp4", video.getVideoPath());
        video.setDuration(1000000);
        // Preparing with a 1,000,000 ms duration makes the screen seek; the position is read in
        // milliseconds, and the 10 s window allows for the clock moving during the test.
        video.getOnPreparedListener().onPrepared(null);
        // 45 minutes of live less the 2 left: 43 minutes in, on a 1000 s recording 580 s
        int at = a.vm.bind.mVideoView.getCurrentPosition() / 1000;
        assertTrue("" + at, at >= 580 && at < 590);
        assertEquals(View.GONE, a.vm.bind.mLoadingView.getVisibility());
        // A zero duration is prepared, then completion must finish the screen.
        video.setDuration(0);
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(a.isFinishing());
    }

    private static String lineStatus() {
        // Reads the live's line status from the server, wrapping checked exceptions so it can run
        // inside waitUntil.
        try {
            return AppHost.http("v1/preachReservation/getLineStatus", "preachId", LIVE).getJSONObject("data").getString("status");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
