/*
 * Tests the launch path under Robolectric, from the application's SDK start-up through the
 * JudgeInternActivity permission gate to the loadingActivity splash that hands over to
 * UnityPlayerNativeActivity. SDK calls are read back from the ShadowLog lines the VivoUnionSDK
 * stub writes. Each test builds its own activity. Results of the permission request are passed in
 * by hand. assertStarted idles the main looper before it checks, so a start that was posted to the
 * looper has run by then.
 */
package com.Company.shootWar.vivo;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.company.shootWar.vivo.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 to 3: app start, permission gate, splash. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The order matters: assertArrayEquals compares element by element, so the gate must ask for
     * the permissions in exactly this order.
     */
    private static final String[] BOTH = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    @Test
    public void applicationInitialisesVivoSdkOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AptApplication);
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("VivoUnionSDK");
        // Exactly one entry is allowed, so a second initSdk call anywhere during start-up makes
        // the count 2 and fails the test.
        assertEquals(1, calls.size());
        // Compared literally against the stub's log text, so the app id and debug=false must both
        // match.
        assertEquals("initSdk(YOUR_VIVO_APP_ID, debug=false)", calls.get(0).msg);
    }

    @Test
    public void gateAsksForMissingPermissionsThenStartsSplash() {
        Activity gate = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertArrayEquals(BOTH, request.requestedPermissions);
        assertEquals(1024, request.requestCode);
        // The request code passed back must be the same 1024 the gate asked with, or the gate
        // would not treat this as its answer.
        gate.onRequestPermissionsResult(1024, BOTH, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertStarted(gate, loadingActivity.class);
    }

    @Test
    public void gateStartsSplashWhenDenied() {
        Activity gate = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
        // Nothing is granted, yet the gate must still go on to the splash rather than stop or ask
        // again.
        gate.onRequestPermissionsResult(1024, BOTH, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertStarted(gate, loadingActivity.class);
    }

    @Test
    public void gateGoesStraightOnWithNothingMissing() {
        // Granting before setup means both permissions are already held, so the gate must skip the
        // request; getLastRequestedPermission then stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        Activity gate = Robolectric.buildActivity(JudgeInternActivity.class).setup().get();
        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertStarted(gate, loadingActivity.class);
    }

    @Test
    public void splashShowsLayoutThenStartsGameAfterThreeSeconds() {
        Activity splash = Robolectric.buildActivity(loadingActivity.class).create().get();
        assertNotNull(splash.findViewById(R.id.layout_splash_container));
        // Advancing 2999 ms and then 1 ms pins the delay at exactly 3000 ms. A start at 2999 ms or
        // earlier fails the null check. One after 3000 ms fails assertStarted, because idle() runs
        // only work that is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(splash, UnityPlayerNativeActivity.class);
    }

    /**
     * Also requires the source activity to have called finish() after starting the next one.
     */
    private static void assertStarted(Activity from, Class<? extends Activity> next) {
        shadowOf(getMainLooper()).idle();
        // If nothing was started, getNextStartedActivity returns null and this line throws
        // NullPointerException rather than failing an assertion.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }
}
