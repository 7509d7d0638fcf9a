/*
 * Drives the anchor's live room screen against the local test server. Before each test, a per-test
 * user is logged in to IM through the app's CallService. The test then opens MainActivity with a
 * uni_key and waits for server-side effects such as room creation, group joins and IM messages to
 * reach the view model and bindings. The room id is derived from the user id, so tests reach the
 * room's IM group directly through AppHost.http. Teardown waits for the room step to settle before
 * leaving the room and destroying the screen, then restores the service's user id.
 */
package com.welretra.teacher;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.teacher.databinding.ActivityMainBinding;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.model.TCChatEntity;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.ui.activity.MainActivity;
import com.welretra.teacher.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.teacher.ui.fragment.tabLive.SalonFragment;
import com.welretra.teacher.video.TRTCLiveRoomDef.TRTCLiveUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import library.App.AppContexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's room (MainActivity) and what the anchor hears in it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * uni_key naming the firm whose job list the room shows; with the same firm id,
     * ServerCallsTest gets a total of 12 jobs.
     */
    private static final String FIRM = "{\"firmId\":\"11285552235\"}";

    @Rule
    public TestName name = new TestName();
    /**
     * Read when the test instance is built, so leave() can put CallService.userId back after
     * logIn() overwrites it.
     */
    private final String before = CallService.userId;
    private String me;
    private String room;
    private ActivityController<MainActivity> controller;

    /** The service the app started logs the anchor in to IM, as on a phone. */
    @Before
    public void logIn() throws Exception {
        AppHost.freshServer();
        // Each test gets its own user, "t1" plus the first 8 characters of the test's name, so
        // logins and rooms of different tests never share an id; every test name here is longer
        // than 8 characters.
        me = CallService.userId = "t1" + name.getMethodName().substring(0, 8);
        // Clearing the sign bit keeps the id non-negative, e.g. a hash of -5 becomes 2147483643;
        // onAir() checks that the screen arrives at the same room id.
        room = String.valueOf(me.hashCode() & 0x7FFFFFFF);
        Application app = RuntimeEnvironment.getApplication();
        // Starting the application queued CallService as a started service; building and creating
        // it from that intent runs its IM login as a device would.
        Robolectric.buildService(CallService.class, shadowOf(app).getNextStartedService()).create();
        AppHost.waitUntil("the IM login", () -> me.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void leave() throws Exception {
        // The room step must have settled before videoExitRoom and destroy run, so no creation is
        // still under way when the room is torn down.
        AppHost.waitUntil("the room step", () -> !controller.get().vm.mIsCreatingRoom);
        TXRoomService.getInstance().videoExitRoom();
        controller.destroy();
        CallService.userId = before;
    }

    private MainActivity open(String uniKey) throws Exception {
        AppHost.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("uni_key", uniKey);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The anchor view's placeholder text reports the video state, e.g. "on air as <user>_stream"
     * or "microphone on", and is empty while paused.
     */
    private static String preview(MainActivity a) {
        return a.vm.bind.videoViewAnchor.getPlaceholderText().toString();
    }

    private MainActivity onAir() throws Exception {
        MainActivity a = open(FIRM);
        AppHost.waitUntil("the anchor on air", () -> preview(a).contains("on air as " + me + "_stream"));
        assertEquals(room, String.valueOf(a.vm.getRoomId()));
        return a;
    }

    /**
     * Posts an IM message from user into the room's group; key is "data" for custom commands and
     * "text" for chat.
     */
    private void send(String user, String key, String value) throws Exception {
        AppHost.http("im/send", "userId", user, "groupId", room, key, value);
    }

    @Test
    public void roomGoesOnAirPausesResumesFillsTheScreenAndCloses() throws Exception {
        MainActivity a = onAir();
        ActivityMainBinding b = a.vm.bind;
        assertTrue(preview(a).startsWith("Local camera preview"));
        AppHost.waitUntil("the firm's job total", () -> "12".contentEquals(b.listCount.getText()));

        b.tvPause.performClick();
        assertEquals("", preview(a));
        b.tvHuiFu.performClick();
        assertTrue(preview(a), preview(a).contains("microphone on"));

        // The full-screen toggle swaps the root's height between the screen height and dim600,
        // hides or shows the page area, and swaps the icon; a second click must restore every
        // value.
        b.tvScreen.performClick();
        assertEquals(AppContexts.heightPixels, b.rlRoot.getLayoutParams().height);
        assertEquals(View.GONE, b.rlViewPage.getVisibility());
        assertEquals(R.mipmap.quanping2, shadowOf(b.imgQuanPing.getDrawable()).getCreatedFromResId());
        b.tvScreen.performClick();
        assertEquals((int) a.getResources().getDimension(R.dimen.dim600), b.rlRoot.getLayoutParams().height);
        assertEquals(View.VISIBLE, b.rlViewPage.getVisibility());
        assertEquals(R.mipmap.quanping, shadowOf(b.imgQuanPing.getDrawable()).getCreatedFromResId());

        // A visitor comes and goes at once: 0 in the room now, 1 in all.
        AppHost.signIn("t1visitor", "Visitor", "Physics");
        AppHost.http("im/group/join", "userId", "t1visitor", "groupId", room);
        AppHost.http("im/group/quit", "userId", "t1visitor", "groupId", room);
        AppHost.waitUntil("the visit", () -> a.vm.mTotalMemberCount == 1);
        // The pause gives the departure time to reach the screen, which the end page's online
        // count of 0 relies on.
        AppHost.run(500);

        b.tvExit.performClick();
        AppHost.run(100);
        // The end page is the fragment added under the empty tag; its second and third children
        // hold the online count and the total.
        ViewGroup end = (ViewGroup) a.getFragmentManager().findFragmentByTag("").getView();
        assertEquals("在线人数：0", ((TextView) end.getChildAt(1)).getText().toString());
        assertEquals("观看总人数：1", ((TextView) end.getChildAt(2)).getText().toString());
        AppHost.waitUntil("the screen closed", a::isFinishing);
        // Once closed, the group lookup returns result code 10010 instead of the group, and
        // room/destroy returns -1302, which is what a second destroy returns in ServerCallsTest.
        JSONObject group = AppHost.http("im/group/info/get", "userId", "t1visitor", "groupIds", room)
                .getJSONArray("data").getJSONObject(0);
        assertEquals(10010, group.getInt("resultCode"));
        assertEquals(-1302, AppHost.http("room/destroy", "roomId", room, "type", "liveRoom").getInt("code"));
    }

    @Test
    public void badUniKeyIsToldAndBackTwiceLeavesTheApp() throws Exception {
        // A null uni_key is refused with a toast but leaves the screen open, so the back rule can
        // be checked: the first press only warns, the second finishes.
        MainActivity a = open(null);
        assertEquals("传值有误", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A room left in the registry (-1301) is taken as created; an IM group of another owner is not taken. */
    @Test
    public void leftoverRoomGoesOnAirAnotherOwnersGroupDoesNot() throws Exception {
        AppHost.http("room/create", "roomId", room, "type", "liveRoom");
        onAir();
        controller.destroy();
        TXRoomService.getInstance().videoExitRoom();
        // With the anchor's group dismissed and a new group of the same id created by another
        // user, the second open meets a group it doesn't own.
        AppHost.http("im/group/dismiss", "userId", me, "groupId", room);
        AppHost.signIn("t1squatter", "Squatter", "");
        AppHost.http("im/group/create", "userId", "t1squatter", "groupId", room);

        MainActivity a = open(FIRM);
        AppHost.waitUntil("the room step done", () -> !a.vm.mIsCreatingRoom);
        assertFalse(TXRoomService.getInstance().isAnchor());
        JSONObject group = AppHost.http("im/group/info/get", "userId", "t1squatter", "groupIds", room)
                .getJSONArray("data").getJSONObject(0);
        assertEquals("t1squatter", group.getJSONObject("groupInfo").getString("owner"));
    }

    @Test
    public void anchorHearsArrivalsDeparturesTextsAndMuteCommands() throws Exception {
        MainActivity a = onAir();
        SalonFragment salon = a.vm.salonFragment;
        OnLineStudentFragment online = null;
        // The online list belongs to a fragment in the support manager; its view model's list is
        // the feed of arrivals and departures.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnLineStudentFragment) {
                online = (OnLineStudentFragment) f;
            }
        }
        List<TRTCLiveUserInfo> feed = online.vm.list;
        AppHost.signIn("t1student", "Student", "Physics");
        AppHost.http("im/group/join", "userId", "t1student", "groupId", room);
        AppHost.waitUntil("the arrival", () -> feed.size() == 1);
        assertEquals("t1student", feed.get(0).userId);
        assertEquals("Student", feed.get(0).userName);
        assertEquals(0, feed.get(0).state);

        // texts; command 6 mutes the sender (later texts marked), 7 unmutes, one not a number is ignored
        List<TCChatEntity> chat = salon.vm.list;
        String[] commands = {"x", "6", "7"};
        int[] states = {0, 1, 0};
        for (int i = 0; i < 3; i++) {
            if (commands[i] != null) {
                boolean mute = i == 1;
                send("t1student", "data", "{\"version\":\"1.0.0\",\"action\":301,\"command\":\"" + commands[i]
                        + "\",\"message\":\"t1student\"}");
                // Waiting until the muted-id set matches the command ensures it is applied before
                // the following text is sent; only round 1 mutes.
                AppHost.waitUntil("command " + commands[i], () -> salon.vm.userIds.contains("t1student") == mute);
            }
            send("t1student", "text", "{\"messageContent\":\"hi" + i + "\",\"userId\":\"t1student\",\"role\":0}");
            int n = i + 1;
            AppHost.waitUntil("text " + i, () -> chat.size() == n);
            assertEquals("hi" + i, chat.get(i).getContent());
            // The message carries only the id, so the name "Student" comes from the sign-in.
            assertEquals("Student", chat.get(i).getNiceName());
            assertEquals(states[i], chat.get(i).getState());
        }

        AppHost.http("im/group/quit", "userId", "t1student", "groupId", room);
        // A departure is added as a new entry at the front with state 1, rather than changing the
        // arrival's entry, so the feed grows to 2.
        AppHost.waitUntil("the departure", () -> feed.size() == 2);
        assertEquals("t1student", feed.get(0).userId);
        assertEquals(1, feed.get(0).state);
    }
}
