package com.welretra.teacher;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a phone would, with Robolectric as the Android host:
 * mvn test -Dtest=AppStart -Dscreen=MainActivity -Duni_key='{...}' -Dseconds=8
 * The manifest's application is created, its permissions are granted, the screen (default: the launcher,
 * LoginActivity) is started with the uni_key given, the services that the app starts are created, and the
 * main looper runs for the seconds given. Then the screen's texts are printed and a PNG of it is saved
 * (-Dpng=..., default target/&lt;screen&gt;.png). Not matched by surefire's test patterns, so only -Dtest runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String screen = System.getProperty("screen", "LoginActivity");
        String uniKey = System.getProperty("uni_key");
        double seconds = Double.parseDouble(System.getProperty("seconds", "5"));
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);

        // The services that the application started come up before the screen, as on a phone.
        run(app, 1);

        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(
                screen.contains(".") ? screen : "com.welretra.teacher.ui.activity." + screen);
        Intent intent = new Intent(app, screenClass);
        if (uniKey != null) {
            intent.putExtra("uni_key", uniKey);
        }
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        run(app, seconds);
        // The screen on top now (a button may have opened another one).
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("started: " + next.getComponent());
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(System.getProperty("png", "target/" + screenClass.getSimpleName() + ".png"));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /** Runs the main looper for the seconds given, creating each service that the app starts. */
    private static void run(Application app, double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            createStartedServices(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @SuppressWarnings("unchecked")
    private static void createStartedServices(Application app) throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
