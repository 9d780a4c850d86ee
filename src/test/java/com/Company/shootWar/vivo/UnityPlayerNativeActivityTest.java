/*
 * Tests the activity that hosts Unity. It places a focused UnityPlayer as the content of a
 * no-title window and passes lifecycle and key events on to it. Purchase and ad calls from Unity
 * become UnitySendMessage calls and toasts. It also has several exit paths. What reached Unity is
 * read back from the "Unity" log lines the UnityPlayer stub writes. Each test gets a freshly
 * set-up activity and a SecurityManager that refuses exit, so System.exit shows up as a
 * SecurityException reading "exit <status>", which exit() catches.
 */
package com.Company.shootWar.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4 to 8: the game screen hosting Unity, the calls Unity's scripts make into it, and the ways
 * out. System.exit is trapped so that it ends the call, not the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
    private ActivityController<UnityPlayerNativeActivity> controller;
    private UnityPlayerNativeActivity game;

    @Before
    public void openGameAndTrapExit() {
        controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
        game = controller.get();
        // checkPermission is overridden to allow everything, so installing the manager blocks
        // nothing except System.exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    @After
    public void releaseExit() {
        // Removed after each test so that later tests and the JVM itself can exit normally.
        System.setSecurityManager(null);
    }

    @Test
    public void hostsUnityPlayerAndPassesLifecycleOn() {
        View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertTrue(content.isFocused());
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Expected trace: constructor, resume() from setup, then pause, resume, pause, and quit()
        // on destroy; stop passes nothing to the player.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("[UnityPlayer(UnityPlayerNativeActivity), resume(), pause(), resume(), pause(), quit()]",
                unityCalls().toString());
    }

    @Test
    public void multiCharacterKeyEventGoesStraightToPlayer() {
        // This constructor makes an ACTION_MULTIPLE event that carries the string, and the
        // activity must hand it to injectEvent unchanged and report it handled.
        KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), "汉字", 0, 0);
        assertTrue(game.dispatchKeyEvent(event));
        assertEquals("injectEvent(" + event + ")", last(unityCalls()));
    }

    @Test
    public void buySuccessSendsRewardOfBoughtTypeAndToasts() {
        // buy(3) records the bought type; the static buySuccess later reads it to choose the
        // reward key sent to Unity.
        game.buy(3);
        UnityPlayerNativeActivity.buySuccess();
        assertEquals("UnitySendMessage(Android_Unity_Ads, VideoHandleAds, 装甲)", last(unityCalls()));
        assertEquals("道具发放成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlistedTypeFromShowAdsSendsEmptyKeyAndStillToasts() {
        // showAds returns 0 and stores both arguments in the static fields AdsType and AdsIndex.
        // buySuccess reads that state. Type 42 maps to no key, so the message is empty, but the
        // toast still appears.
        assertEquals(0, game.showAds(42, 7));
        assertEquals(42, UnityPlayerNativeActivity.AdsType);
        assertEquals(7, UnityPlayerNativeActivity.AdsIndex);
        UnityPlayerNativeActivity.buySuccess();
        assertEquals("UnitySendMessage(Android_Unity_Ads, VideoHandleAds, )", last(unityCalls()));
        assertEquals("道具发放成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quitRequestConfirmedFinishesAndExits() {
        game.onQuit();
        // The click runs inside exit() so that the trapped exit ends it. The isFinishing check
        // then shows that finish() ran before System.exit was reached.
        assertEquals("exit 0", exit(() -> click(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void showAd100OpensExitDialogThatCancelLeaves() {
        // Code 100 is the one that opens the exit dialog; click() itself asserts that the dialog
        // is showing.
        game.showAd(100, 5);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void showAdWithAnotherCodeOpensNothing() {
        game.showAd(101, 5);
        // Idling runs any posted work first, so a dialog shown from a posted task would be seen;
        // null means no dialog was ever built.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tipFinishesAndExits() {
        // As with the quit dialog, finish() has to come before System.exit, since the trapped exit
        // stops everything after it.
        assertEquals("exit 0", exit(UnityPlayerNativeActivity::Tip));
        assertTrue(game.isFinishing());
    }

    @Test
    public void umengExitKillsProcess() {
        UMengSDK.onExit();
        // ShadowProcess records the kill instead of ending the test process, so wasKilled can be
        // checked for our own pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Idles first so that a dialog shown through posted work is up. Idles again afterwards because
     * AlertDialog delivers button clicks through a handler message, so the listener and the
     * dismiss run only then.
     */
    private static void click(int button) {
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns "no exit" when the action finishes normally, so a missing exit fails the assertion
     * with a readable value.
     */
    private static String exit(Runnable action) {
        try {
            action.run();
        } catch (SecurityException trapped) {
            return trapped.getMessage();
        }
        return "no exit";
    }

    /**
     * The lines come back in the order they were logged, which the lifecycle test relies on.
     */
    private static List<String> unityCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static String last(List<String> calls) {
        // Throws IndexOutOfBoundsException if nothing was logged under "Unity".
        return calls.get(calls.size() - 1);
    }
}
