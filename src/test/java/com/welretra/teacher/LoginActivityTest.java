/*
 * Starts the login screen, checks that app start-up filled in the screen metrics and loaded the
 * emoji images, then clicks each of the four login buttons in turn. For each one it reads the next
 * started activity and checks which screen opens and what "from" extra it carries.
 */
package com.welretra.teacher;

import android.content.Intent;

import com.welretra.teacher.ui.activity.LoginActivity;
import com.welretra.teacher.ui.activity.MainActivity;
import com.welretra.teacher.ui.activity.TCAudienceActivity;
import com.welretra.teacher.ui.activity.TCAudienceVideoActivity;
import com.welretra.teacher.utils.FaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import library.App.AppContexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void appSetsUpAndTheFourButtonsOpenTheirScreens() throws Exception {
        LoginActivity login = AppHost.start(LoginActivity.class, null);
        assertTrue(AppContexts.widthPixels > 0 && AppContexts.sScale > 0);
        // The emoji list fills after start-up returns, so the test waits for at least five images
        // instead of checking at once.
        AppHost.waitUntil("the emoji images", () -> FaceManager.getEmojiList().size() >= 5);

        int[] buttons = {R.id.loginCompany, R.id.loginStudent, R.id.loginTeacher, R.id.lectureRoomName};
        Class<?>[] screens = {MainActivity.class, TCAudienceActivity.class, TCAudienceActivity.class,
                TCAudienceVideoActivity.class};
        // Expected "from" extra for each button; -1 is also getIntExtra's default, so it covers an
        // intent with no "from" extra as well.
        int[] from = {-1, 0, 3, -1};
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(login).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(from[i], started.getIntExtra("from", -1));
        }
    }
}
