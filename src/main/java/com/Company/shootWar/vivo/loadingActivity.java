/*
 * Splash screen that shows the activity_splash layout and, after a fixed delay, starts
 * UnityPlayerNativeActivity. The delayed runnable reaches the screen through the static activity
 * field that onCreate sets.
 */
package com.Company.shootWar.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.company.shootWar.vivo.R;

public class loadingActivity extends Activity {
    public static loadingActivity activity ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        // Move on to the game after three seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity,UnityPlayerNativeActivity.class);
                activity.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the game does not
                // return here.
                activity.finish();

            }
        }, 3000);
    }

    public static void showActivity() {
    }
}
