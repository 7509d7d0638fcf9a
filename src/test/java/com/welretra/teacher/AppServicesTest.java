/*
 * Checks three services of the app under Robolectric. The call service must be the next service
 * the application started; it must run in the foreground under the app's name and sign its user in
 * to IM with a teacher profile. The notification check must open a dialog only once notifications
 * are off, and its confirm button must lead to the system settings. The notification helper must
 * post high-importance notifications, one per id. The tests share the static CallService.userId
 * and the IM login, so tearDown resets both and destroys any login screen.
 */
package com.welretra.teacher;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.welretra.teacher.server.CallService;
import com.welretra.teacher.ui.activity.LoginActivity;
import com.welretra.teacher.utils.CheckNotifyPremission;
import com.welretra.teacher.utils.NotifyHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (CallService), 12 (CheckNotifyPremission) and 13 (NotifyHelper). */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the notification-check test, which reads the settings intent from this
     * activity's shadow; it stays null otherwise, so tearDown skips destroy.
     */
    private ActivityController<LoginActivity> login;

    @After
    public void tearDown() {
        // Puts back the static user id that the first test overwrites, so a later test does not
        // start signed in as t4call.
        CallService.userId = "222222";
        V2TIMManager.getInstance().logout(null);
        if (login != null) {
            login.destroy();
        }
    }

    /**
     * Reads t4call's IM profile from the server. Any failure, such as a reply without data yet,
     * gives an empty object instead of an exception, so waitUntil keeps polling until the profile
     * appears.
     */
    private static JSONObject profile() {
        try {
            return AppHost.http("im/profile/get", "userId", "t4call", "userIds", "t4call")
                    .getJSONArray("data").getJSONObject(0);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Test
    public void callServiceRunsInTheForegroundAndLogsIn() throws Exception {
        AppHost.freshServer();
        // The application queued this service start when it was created; Robolectric records the
        // intent instead of creating the service, so the test builds the service from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallService.class.getName(), started.getComponent().getClassName());
        // Set before create, because the login checked below uses this id.
        CallService.userId = "t4call";
        CallService service = Robolectric.buildService(CallService.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // Login and profile upload run asynchronously, so the test polls the server until the
        // profile carries the teacher role name.
        AppHost.waitUntil("the profile", () -> profile().toString().contains("teacher"));
        assertEquals("t4call", V2TIMManager.getInstance().getLoginUser());
        JSONObject user = profile();
        assertEquals("t4call", user.getString("nickname"));
        assertEquals(CallService.avatarUrl, user.getString("faceUrl"));
        assertEquals(3, user.getInt("role"));
        assertEquals("teacher", user.getJSONObject("customInfo").getString("roleName"));
    }

    @Test
    public void checkNotifyPreAsksOnlyWhenNotificationsAreOff() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        new CheckNotifyPremission().checkNotifyPre();
        // Notifications are enabled by default, so the first check shows nothing.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        new CheckNotifyPremission().checkNotifyPre();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The order of ids matches the order of the notifydialog string array: title, content,
        // confirm, cancel.
        int[] ids = {R.id.tvTitle, R.id.tvContent, R.id.tvSure, R.id.tvCancel};
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            texts[i] = ((TextView) dialog.findViewById(ids[i])).getText().toString();
        }
        assertArrayEquals(app.getResources().getStringArray(R.array.notifydialog), texts);
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("android.settings.SETTINGS", shadowOf(login.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void notifyHelperPostsItsNotification() {
        new NotifyHelper().createNotification(9, "t4 title", "t4 text");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("t4 title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("t4 text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel(notification.getChannelId()).getImportance());
        // A second id adds a second notification instead of replacing the first, so two are
        // posted.
        new NotifyHelper().createNotification(10, "t4 second", "t4 text");
        assertEquals(2, shadowOf(manager).size());
    }
}
