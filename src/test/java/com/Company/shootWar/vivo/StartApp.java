/*
 * Runs the app from its launcher activity through every screen it starts, printing each one; it
 * asserts nothing. The launch intent's activity is opened, and any permission request is answered
 * with everything granted. The main looper is then advanced one second at a time. When the current
 * screen starts another within ten seconds, it is destroyed and the new one opened. When none
 * follows, the last screen is torn down.
 */
package com.Company.shootWar.vivo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The start, not a test: Robolectric plays the phone. It opens the launcher, grants what it asks
 * for, follows each screen the app starts until none follows, then closes the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> screen =
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        if (request != null) {
            // Discarded so that next() does not take the permission request's intent for an app
            // screen to open.
            shadowOf(screen.get()).getNextStartedActivity(); // the system's permission dialog
            System.out.println("Permissions granted: " + Arrays.toString(request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // The results array is all zeros, and PERMISSION_GRANTED is 0, so every requested
            // permission is reported as granted.
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        for (Intent next = next(screen); next != null; next = next(screen)) {
            // The old screen is fully torn down before the next one opens, so only one activity is
            // live at a time.
            screen.pause().stop().destroy();
            screen = open(next);
        }
        System.out.println("Closing " + screen.get().getClass().getSimpleName());
        screen.pause().stop().destroy();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Only explicit intents work, because the class is loaded from the component name.
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen opened: " + type.getSimpleName());
        // setup() drives the activity through create, start, postCreate, resume and visible, with
        // the intent attached so extras reach it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Moves the clock on for up to ten seconds until the screen starts another. */
    private static Intent next(ActivityController<? extends Activity> screen) {
        // Ten one-second steps follow any delay of up to 10 s; a 3000 ms splash, for example, is
        // found on the third step.
        for (int second = 0; second < 10; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
