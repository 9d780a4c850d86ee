/*
 * Hosts the Unity player view and forwards lifecycle, configuration, focus, key and motion events
 * to it. onCreate publishes the instance in the static activity field, which UMengSDK, buySuccess,
 * Tip and exitGame read. onQuit, buy, buychap, buybanner, showAds and showAd post a message code
 * to the static mHandler and record the requested type or index in static fields. Of those codes,
 * only 100 leads anywhere: exitGame, which shows the vivo exit dialog. buySuccess turns the stored
 * AdsType into a reward key and sends it to Unity.
 */
package com.Company.shootWar.vivo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerNativeActivity extends Activity {

    /**
     * Assigned in onCreate and never cleared, so static callers always see the most recently
     * created instance.
     */
    public static UnityPlayerNativeActivity activity;
    protected UnityPlayer mUnityPlayer;

    public static int index = -1;
    /**
     * Last requested type, written by buy, buychap, buybanner and showAds and read by buySuccess
     * to choose the reward key; it starts at -1.
     */
    public static int AdsType = -1;
    /**
     * Last index, written by showAds and showAd.
     */
    public static int AdsIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().takeSurface(null);
        // Requests an opaque 32-bit pixel format for the window.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // UMengSDK.init reads the static activity field, so it must run after that field is
        // assigned.
        UMengSDK.init();
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    /**
     * Returns an empty string at once; the exit dialog appears later, when mHandler processes code
     * 100.
     */
    public String onQuit() {
        Message message = new Message();
        message.what = 100;
        mHandler.sendMessage(message);
        return "";
    }

    /**
     * Posts code 101, which mHandler does not handle, so the lasting effect is the new AdsType.
     */
    public String buy(int i) {
        Message message = new Message();
        message.what = 101;
        AdsType = i;
        mHandler.sendMessage(message);
        return "";
    }

    public String buychap(int i) {
        Message message = new Message();
        message.what = 102;
        AdsType = i;
        mHandler.sendMessage(message);
        return "";
    }

    public String buybanner(int i) {
        Message message = new Message();
        message.what = 103;
        AdsType = i;
        mHandler.sendMessage(message);
        return "";
    }

    /**
     * Behaves like buy but also stores the id in AdsIndex, and always returns 0.
     */
    public int showAds(int type, int id) {
        Message message = new Message();
        message.what = 101;
        AdsType = type;
        AdsIndex = id;
        mHandler.sendMessage(message);
        return 0;
    }

    /**
     * Finishes the activity and then terminates the JVM without any confirmation dialog.
     */
    public static void Tip() {
        activity.finish();
        System.exit(0);
    }

    public static void playVideo() {
    }

    public static void buyFall() {
    }

    public static void playNative() {
    }

    public static void closeNative() {
    }

    /**
     * Picks a key by AdsType; values outside 0 to 11, including the initial -1, match no case, so
     * the initial empty key is sent unchanged and the toast is still shown. For example, after
     * buy(5) the key sent is Playmode_Bullet.
     */
    public static void buySuccess() {
        String rewardKey = "";
        switch (AdsType) {
            case 0:
                rewardKey = "现金";
                break;
            case 1:
                rewardKey = "奖章";
                break;
            case 2:
                rewardKey = "手榴弹";
                break;
            case 3:
                rewardKey = "装甲";
                break;
            case 4:
                rewardKey = "Playmode_Health";
                break;
            case 5:
                rewardKey = "Playmode_Bullet";
                break;
            case 6:
                rewardKey = "播放";
                break;
            case 7:
                rewardKey = "Playmode_Armor";
                break;
            case 8:
                rewardKey = "现金1";
                break;
            case 9:
                rewardKey = "满血";
                break;
            case 10:
                rewardKey = "现金奖章";
                break;
            case 11:
                rewardKey = "现金奖章1";
                break;
        }
        // Unity calls method VideoHandleAds with this key on the scene object named
        // Android_Unity_Ads.
        UnityPlayer.UnitySendMessage("Android_Unity_Ads", "VideoHandleAds", rewardKey);
        Toast.makeText(activity, "道具发放成功",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The type itself becomes the message code, so only type 100 has an effect, and that effect is
     * starting the exit flow.
     */
    public void showAd(int type, int index) {
        Message message = new Message();
        message.what = type;
        AdsIndex = index;
        mHandler.sendMessage(message);
    }


    public static void playChaP() {
    }
    public static void playbanner() {
    }
    public static void closebanner() {
    }


    /**
     * The vivo SDK shows its own exit confirmation. Confirming finishes the activity and ends the
     * process; cancelling leaves the game running.
     */
    public static void exitGame() {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });

    }


    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        UMengSDK.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        UMengSDK.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity. Other key events take the normal dispatch
        // path and reach onKeyDown and onKeyUp below, which also forward to Unity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // Only the quit request (100) is handled; the other message codes are ignored.
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        // Runs on the looper of the thread that first initializes this class, because a static
        // field built with the no-argument Handler constructor binds to that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    exitGame();
                    break;

            }
        }
    };


}
