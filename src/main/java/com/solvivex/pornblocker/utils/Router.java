/*
 * Sends the user to the screen that fits their sign-in state. With no signed-in user, any screen
 * other than log-in or sign-up opens sign-up and is always finished. With a user, the log-in and
 * sign-up screens open the main screen, finishing only when asked. Other screens stay put.
 */
package com.solvivex.pornblocker.utils;

import android.content.Intent;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.ui.LogInActivity;
import com.solvivex.pornblocker.ui.SignUpActivity;
import com.solvivex.pornblocker.ui.main.MainActivity;

public class Router {

    public static void route(BaseActivity activity, boolean finish) {
        if (App.getInstance().mAuth.getCurrentUser() == null) {
            if (!(activity instanceof LogInActivity) && !(activity instanceof SignUpActivity)) {
                Router.goActivity(activity, SignUpActivity.class, true);
            }
        } else {
            String currentActivityName = activity.getClass().getSimpleName();
            // Compares exact simple class names, so a subclass of these screens is not matched
            // here, unlike the instanceof check above.
            if(currentActivityName.equals("LogInActivity"))
            {
                goActivity(activity, MainActivity.class, finish);
            }else if(currentActivityName.equals("SignUpActivity")){
                goActivity(activity, MainActivity.class, finish);
            }
        }
    }

    public static void goActivity(BaseActivity activity, Class clazz, boolean finish) {
        Intent i = new Intent(activity, clazz);
        activity.startActivity(i);
        if (finish) {
            activity.finish();
        }
    }


}
