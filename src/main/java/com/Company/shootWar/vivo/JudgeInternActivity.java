/*
 * Entry screen that, from Android M on, asks at runtime for the phone-state and external-storage
 * permissions that are not yet granted, then hands over to the splash screen. onCreate stores the
 * instance in the static activity field. showActivity later reads that field to start
 * loadingActivity and finish this screen, so it works only after onCreate has run. Below M, or
 * when nothing is missing, the hand-over happens at once; otherwise it happens in the permission
 * result callback.
 */
package com.Company.shootWar.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class JudgeInternActivity extends Activity {

    public static JudgeInternActivity activity ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Permission checks run from M on, where runtime permissions apply. Otherwise the game
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            showActivity();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        //授权一些需要危险权限的使用
        List<String> lackedPermission = new ArrayList<String>();
        // Only permissions not currently granted are collected, so a second launch with both
        // granted skips the dialog entirely.
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Request for missing permissions
        if (lackedPermission.size() == 0) {
            showActivity();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult compares against; the two
            // must stay equal.
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code and grant results only choose the branch; both branches start the
        // loading screen, so a denial does not stop the game from continuing.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showActivity();
        } else {
            showActivity();
        }
    }

    /**
     * Returns false on the first denied entry and true otherwise, so an empty results array counts
     * as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    public static void showActivity() {
        // Posting with zero delay runs the start on a later turn of the current thread's message
        // loop rather than inline. The no-argument Handler binds to the calling thread's looper,
        // so this must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, loadingActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }, 0);
    }
}
