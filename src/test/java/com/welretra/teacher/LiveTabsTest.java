/*
 * Each test starts with a fresh server that holds the firm's user and its AVChatRoom group, then
 * opens the live screen as a teacher through enter. Other users act on the room through HTTP calls
 * (join, say, mute), and the test polls the screen's view models and the server until both agree.
 * The helpers read the server back (history, muted, lastCommand) and read the screen's rows, bar
 * weights and texts. leave stops the view model's timer, destroys the screen, exits the room and
 * resets the static user fields to the default user.
 */
package com.welretra.teacher;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welretra.teacher.bean.LiveStatusBean;
import com.welretra.teacher.impl.room.impl.TXRoomService;
import com.welretra.teacher.model.EmployModel;
import com.welretra.teacher.presenter.PLive;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.ui.activity.TCAudienceActivity;
import com.welretra.teacher.ui.fragment.tabLive.EmployInfoFragment;
import com.welretra.teacher.ui.fragment.tabLive.OnLineStudentFragment;
import com.welretra.teacher.vm.EmployInfoVModel;
import com.welretra.teacher.vm.SalonFragmentVModel;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.PandoraEntry;
import library.App.AppContexts;
import library.interfaces.IPBaseCallBack;
import library.utils.RequestBeanHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs of the teacher's live screen (TCAudienceActivity) against the stand-in server: chat, online
 * students, job posts (the firm is read from the uni_key's mAnchorId, as the screen does). A phone-sized
 * screen, so that the tabs' lists have room for their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveTabsTest {
    /**
     * ROOM is the IM group id. PREACH is passed as roomId in the uni_key and as liveId or preachId
     * in server calls. FIRM owns the group and is passed as mAnchorId.
     */
    private static final String ROOM = "144958934", PREACH = "2020110100144958934", FIRM = "11285552235";
    private ActivityController<TCAudienceActivity> screen;

    @Before
    public void room() throws Exception {
        AppHost.freshServer();
        AppHost.signIn(FIRM, "主播", "");
        AppHost.http("im/group/create", "userId", FIRM, "groupId", ROOM, "type", "AVChatRoom", "name", "宣讲");
    }

    @After
    public void leave() {
        // Null when a test never calls enter, as in the line-status test.
        if (screen != null) {
            screen.get().vm.stopTimer();
            screen.destroy();
        }
        TXRoomService.getInstance().videoExitRoom();
        // The chained assignment sets both static user ids to the same default.
        CallService.userId = AppContexts.userId = "222222";
        AppContexts.userName = "test_user";
        AppContexts.avatarUrl = "";
    }

    @Test
    public void chatTabSendsReceivesPagesBackAndMutes() throws Exception {
        // Both students join and t3s1 posts h1 to h22 before the teacher enters, so the room
        // already has 22 messages of history.
        join("t3s1", "");
        join("t3s2", "");
        for (int i = 1; i <= 22; i++) {
            say("t3s1", "h" + i);
        }
        // t3s2 is muted before the screen opens, so the screen's first mute list must already
        // contain t3s2.
        AppHost.http("v1/tencent/addMute", "stuId", "t3s2", "liveId", PREACH);
        TCAudienceActivity a = enter("t3t1");
        SalonFragmentVModel c = a.vm.salonFragment.vm;
        AppHost.waitUntil("the newest page", () -> c.list.size() > 0);
        assertEquals("h22", c.list.get(c.list.size() - 1).getContent());
        assertTrue(c.userIds.contains("t3s2"));

        // Pulling down loads the older page. Afterwards all 22 messages are listed oldest first,
        // so the older page was put in front of the newest one.
        pull(c.bind.mXRefreshLayout, 300);
        AppHost.waitUntil("the older page", () -> c.list.size() == 22);
        for (int i = 0; i < 22; i++) {
            assertEquals("h" + (i + 1), c.list.get(i).getContent());
        }

        // Row 0 is t3s1's h1. Its popup first offers mute and, once t3s1 is muted, offers unmute,
        // so the same row is tapped twice.
        for (String action : new String[]{"禁言", "解除禁言"}) {
            AppHost.waitUntil("row 0", () -> c.bind.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
            c.bind.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rightImg).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView item = pop.getContentView().findViewById(R.id.noSpeak);
            assertEquals(action, item.getText().toString());
            item.performClick();
            boolean mute = action.equals("禁言");
            // A mute is confirmed in three places: the server's mute list, the newest room command
            // t3s2 sees ("6" to mute, "7" to unmute) and the view model's userIds.
            AppHost.waitUntil(action, () -> muted().contains("t3s1") == mute
                    && lastCommand("t3s2").equals(mute ? "6" : "7") && c.userIds.contains("t3s1") == mute);
            View badge = c.bind.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jinYan);
            AppHost.waitUntil("the badge", () -> (badge.getVisibility() == View.VISIBLE) == mute);
        }

        EditText field = (EditText) c.bind.mChatBottomInputGroup.getChildAt(0);
        View send = c.bind.mChatBottomInputGroup.getChildAt(1);
        send.performClick();
        // A 54-character text: new char[54] holds 54 NUL characters, each replaced by 长.
        field.setText(new String(new char[54]).replace('\0', '长'));
        // Neither the empty send nor this long text reaches the room: the list later grows only
        // from 22 to 24.
        send.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        field.setText("大家好");
        send.performClick();
        AppHost.waitUntil("the text sent", () -> history("t3s1").toString().contains("大家好"));
        say("t3s2", "我来了");
        // 24 is the 22 history messages plus the teacher's own text and t3s2's reply.
        AppHost.waitUntil("the text received", () -> c.list.size() == 24);
        assertEquals("大家好", c.list.get(22).getContent());
        assertEquals("我来了", c.list.get(23).getContent());
        assertEquals(1, c.list.get(23).getState());

        // The teacher is muted, and isExist re-reads the mute state, which must disable both the
        // input field and the send button; deleting the mute enables them again.
        AppHost.http("v1/tencent/addMute", "stuId", "t3t1", "liveId", PREACH);
        a.vm.isExist(false);
        AppHost.waitUntil("the input locked", () -> !field.isEnabled() && !send.isEnabled());
        AppHost.http("v1/tencent/delMute", "stuId", "t3t1", "liveId", PREACH);
        a.vm.isExist(false);
        AppHost.waitUntil("the input unlocked", () -> field.isEnabled() && send.isEnabled());
    }

    @Test
    public void onlineTabShowsTheLatestFourAndCountsSpecialties() throws Exception {
        TCAudienceActivity a = enter("t3t2");
        OnLineStudentFragment f = tab(a, OnLineStudentFragment.class);
        AppHost.run(3000);
        String[] ids = {"t3a", "t3b", "t3c", "t3d", "t3e"};
        for (int i = 0; i < ids.length; i++) {
            // Even indexes get 物理 (t3a, t3c, t3e) and odd indexes get 化学 (t3b, t3d), which gives
            // the chart's counts of 3 and 2.
            join(ids[i], i % 2 == 0 ? "物理" : "化学");
            int n = i + 1;
            AppHost.waitUntil(ids[i] + " in", () -> f.vm.allList.size() == n);
        }
        a.vm.getAudienceList(); // the member list again: no one twice
        AppHost.run(2500);
        assertEquals(5, f.vm.allList.size());
        RecyclerView chart = f.vm.bind.mBarCharts;
        assertEquals("[3, 物理, 2, 化学]", texts(chart).toString());
        View bar = chart.findViewHolderForAdapterPosition(1).itemView;
        // For the 化学 bar (count 2, highest count 3), the weights are 1.0 above and 2.0 below.
        assertEquals("1.0 2.0", weight(bar, R.id.topView) + " " + weight(bar, R.id.bottomView));
        // After t3a leaves, the four rows run newest first: t3a leaving, then t3e, t3d and t3c
        // entering. The 物理 count falls to 2.
        AppHost.http("im/group/quit", "userId", "t3a", "groupId", ROOM);
        AppHost.waitUntil("t3a out", () -> f.vm.allList.size() == 4);
        AppHost.run(100);
        RecyclerView rows = f.vm.bind.recyclerview;
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("学生t3a 离开", row(rows, 0, R.id.tvName, R.id.tvState));
        assertEquals("学生t3c 进入", row(rows, 3, R.id.tvName, R.id.tvState));
        assertEquals("[2, 物理, 2, 化学]", texts(chart).toString());

        // the feed is full: three arrivals and a departure reported before one layout
        String[] batch = {"t3f", "t3g", "t3h"};
        for (String id : batch) {
            AppHost.signIn(id, "学生" + id, id.equals("t3f") ? "化学" : "物理");
        }
        for (String id : batch) {
            AppHost.http("im/group/join", "userId", id, "groupId", ROOM);
        }
        AppHost.http("im/group/quit", "userId", "t3f", "groupId", ROOM);
        // The quit is the last event, so the wait ends when the head of the feed is t3f with state
        // 1, which the row shows as leaving.
        AppHost.waitUntil("t3f out", () -> f.vm.list.get(0).userId.equals("t3f") && f.vm.list.get(0).state == 1);
        AppHost.run(100);
        // Only the four newest events stay, newest first, so the earlier entries drop out of the
        // rows.
        assertEquals("[学生t3f 离开, 学生t3h 进入, 学生t3g 进入, 学生t3f 进入]", "[" + row(rows, 0, R.id.tvName, R.id.tvState)
                + ", " + row(rows, 1, R.id.tvName, R.id.tvState) + ", " + row(rows, 2, R.id.tvName, R.id.tvState)
                + ", " + row(rows, 3, R.id.tvName, R.id.tvState) + "]");
        // 物理 now counts t3c, t3e, t3g and t3h. 化学 counts t3b and t3d, since t3f has left.
        assertEquals("[4, 物理, 2, 化学]", texts(chart).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void jobTabPagesRefreshesAndOpensThePost() throws Exception {
        TCAudienceActivity a = enter("t3t3");
        EmployInfoFragment f = tab(a, EmployInfoFragment.class);
        RecyclerView list = f.vm.bind.recyclerview;
        // The first page has 10 posts; scrolling to the end loads a second page that adds 2 more.
        AppHost.waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        AppHost.run(100);
        assertEquals("12000-18000/月 江苏省 | 南京市 | 本科及以上", row(list, 0, R.id.monthlySalary, R.id.cv));
        list.scrollBy(0, 100000);
        AppHost.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        AppHost.run(100);
        assertEquals("15000-25000/月 江苏省 | 南京市 | 博士及以上", row(list, 11, R.id.monthlySalary, R.id.cv));
        list.scrollToPosition(0);
        AppHost.run(100);
        AppHost.stopServer(); // a failed refresh ends, so the next pull refreshes
        pull(f.vm.bind.xRefreshLayout, 300);
        AppHost.run(500);
        AppHost.freshServer();
        pull(f.vm.bind.xRefreshLayout, 300);
        // The count goes back to 10, so a refresh replaces the list instead of adding to it.
        AppHost.waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        AppHost.run(100);

        // Opening a post starts PandoraEntry with a JSON "uniapp" extra that carries the position
        // id, PREACH as roomId and the title. It also sets zhengChangExit on the screen's view
        // model.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PandoraEntry.class.getName(), post.getComponent().getClassName());
        JSONObject json = new JSONObject(post.getStringExtra("uniapp"));
        assertEquals("P0001 " + PREACH + " Java开发工程师", json.getString("positionId") + " "
                + json.getString("roomId") + " " + json.getString("titleName"));
        assertTrue(a.vm.zhengChangExit);

        // The list field is private, so reflection gives it a blank position id for row 1. Tapping
        // that row then shows a toast and starts nothing.
        Field field = EmployInfoVModel.class.getDeclaredField("list");
        field.setAccessible(true);
        ((List<EmployModel>) field.get(f.vm)).get(1).setPositionId(" ");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("招聘信息有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void lineStatusIsLiveUnlessNoneOrZero() throws Exception {
        // A status that was never set, or is "0", reads as 0; "1" and "2" read as 1.
        String[] status = {null, "0", "1", "2"};
        int[] live = {0, 0, 1, 1};
        for (int i = 0; i < status.length; i++) {
            if (status[i] != null) {
                AppHost.http("v1/preachReservation/setLineStatus", "preachId", PREACH, "status", status[i]);
            }
            Object[] got = new Object[1];
            LiveStatusBean bean = new LiveStatusBean();
            bean.setPreachId(PREACH);
            // The callback stores either the data or the error message in got[0], and waitUntil
            // polls for it. An error therefore fails the assertion, because a string never equals
            // the expected int.
            new PLive(new IPBaseCallBack() {
                public void onSuccess(int type, Object data) {
                    got[0] = data;
                }

                public void onError(int type, int code, String msg) {
                    got[0] = msg;
                }
            }, null).getLineStatus(RuntimeEnvironment.getApplication(),
                    RequestBeanHelper.POST_QUERY(bean, "v1/preachReservation/getLineStatus"), 5, false);
            AppHost.waitUntil("the line status", () -> got[0] != null);
            assertEquals(live[i], got[0]);
        }
    }

    /**
     * Opens the live screen as the given teacher, with a uni_key that names PREACH as the room and
     * FIRM as the anchor. It returns only once the view model reports that the room has been
     * entered.
     */
    private TCAudienceActivity enter(String teacher) throws Exception {
        AppHost.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCAudienceActivity.class).putExtra("uni_key",
                "{\"userId\":\"" + teacher + "\",\"userName\":\"老师\",\"signStr\":\"s\",\"roomId\":\"" + PREACH
                        + "\",\"permission\":1,\"mAnchorId\":\"" + FIRM + "\"}");
        screen = Robolectric.buildActivity(TCAudienceActivity.class, intent).setup();
        TCAudienceActivity a = screen.get();
        AppHost.waitUntil("the room entered", () -> a.vm.isEnterRoom);
        return a;
    }

    /**
     * Returns the first fragment of the given type among the screen's fragments. An AssertionError
     * naming the class fails the test if there is none.
     */
    private static <T extends Fragment> T tab(TCAudienceActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * The student's IM nickname is 学生 followed by the id, which is the name the online rows show.
     */
    private static void join(String id, String specialty) throws Exception {
        AppHost.signIn(id, "学生" + id, specialty);
        AppHost.http("im/group/join", "userId", id, "groupId", ROOM);
    }

    /**
     * The message text is itself a JSON object with the content, the sender's id and role 0.
     */
    private static void say(String id, String text) throws Exception {
        AppHost.http("im/send", "userId", id, "groupId", ROOM, "text",
                "{\"messageContent\":\"" + text + "\",\"userId\":\"" + id + "\",\"role\":0}");
    }

    /** The newest messages that the user can see. */
    private static JSONArray history(String id) {
        return get("im/history", "userId", id, "groupId", ROOM, "count", "5");
    }

    private static String muted() {
        return get("v1/tencent/getMuteList", "liveId", PREACH).toString();
    }

    /**
     * Turns failures into an AssertionError, so the lambdas passed to waitUntil can call it
     * without declaring checked exceptions.
     */
    private static JSONArray get(String path, String... params) {
        try {
            return AppHost.http(path, params).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The command of the newest room command the user can see. */
    private static String lastCommand(String id) {
        try {
            JSONArray h = history(id);
            for (int i = 0; i < h.length(); i++) {
                if (h.getJSONObject(i).getInt("elemType") == 2) {
                    return new JSONObject(h.getJSONObject(i).getString("data")).optString("command");
                }
            }
            return "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's pull down on the view, by dy pixels. */
    private static void pull(View view, int dy) {
        // Every event shares one down time. For dy 300, the finger goes down at y 10, moves to 160
        // and then 460, and lifts at 460, while x stays at 50.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {10, 10 + dy / 2, 10 + dy / 2 + dy, 10 + dy / 2 + dy};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
        }
    }

    /**
     * The row must already be laid out, since findViewHolderForAdapterPosition returns null
     * otherwise. This is why callers run the looper briefly before reading.
     */
    private static String row(RecyclerView list, int position, int first, int second) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(first)).getText() + " " + ((TextView) row.findViewById(second)).getText();
    }

    private static float weight(View bar, int id) {
        return ((LinearLayout.LayoutParams) bar.findViewById(id).getLayoutParams()).weight;
    }

    /**
     * Collects texts depth-first in child order, without looking inside a TextView. For the chart
     * this gives each bar's count followed by its specialty.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
