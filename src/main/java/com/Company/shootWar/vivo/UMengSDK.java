/*
 * Static wrappers that pass analytics lifecycle events to UMeng. They all use
 * UnityPlayerNativeActivity.activity, so that activity's onCreate must have run first. init turns
 * on debug mode before initializing. onExit reports the process end to the agent before killing
 * it.
 */
package com.Company.shootWar.vivo;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMengSDK {
    public static void init() {
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(UnityPlayerNativeActivity.activity);
    }

    public static void onPause() {
        MobclickAgent.onPause(UnityPlayerNativeActivity.activity);
    }

    public static void onResume() {
        MobclickAgent.onResume(UnityPlayerNativeActivity.activity);
    }

    public static void onExit() {
        MobclickAgent.onKillProcess(UnityPlayerNativeActivity.activity);
        // Kills this app's own process, so no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Fields declared in an interface are implicitly public static final, so these are plain
     * integer constants.
     */
    public interface Channels {
        public int APPSTORE = 1;
        public int ZHI_FU_BAO = 2;
        public int WANG_YIN = 3;
        public int CAI_FU_TONG = 4;
        public int YI_DONG = 5;
        public int LIAN_TONG = 6;
        public int DIAN_XIN = 7;
        public int PAYPAL = 8;
        public int QIPA = 21;
        public int QIPASDK = 22;
    }

    public static void UMSucc(int index) {
    }
}
