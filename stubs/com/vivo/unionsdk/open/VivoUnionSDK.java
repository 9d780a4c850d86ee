package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for vivo's channel SDK, which no registry serves. initSdk logs the app id; exit shows a
 * plain confirm/cancel dialog that calls back.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void initSdk(Context context, String appId, boolean debug) {
        // This stub only logs; vivo's real initSdk sets up its union SDK for the given app id.
        Log.i(TAG, "initSdk(" + appId + ", debug=" + debug + ")");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        Log.i(TAG, "exit dialog shown");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
