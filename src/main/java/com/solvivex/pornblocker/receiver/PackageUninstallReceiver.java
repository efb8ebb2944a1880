/*
 * On a fully-removed package broadcast, drops that package from the JSON list of installed apps
 * kept in preferences and copies the shortened list into App.allApps. Nothing is written when the
 * action, the data or the stored list is missing, or when the package was not in the list.
 */
package com.solvivex.pornblocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageUninstallReceiver extends BroadcastReceiver {
    private final List<String> acceptedAction = Arrays.asList(
            Intent.ACTION_PACKAGE_FULLY_REMOVED);

    public static volatile PackageUninstallReceiver receiver;

    /**
     * Creates one shared receiver on the first call and returns that same receiver on every later
     * call.
     */
    public static PackageUninstallReceiver newInstance(){
        if(receiver==null){
            receiver = new PackageUninstallReceiver();
        }

        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        if(intent.getAction()==null || !acceptedAction.contains(intent.getAction()))return;

        String packageName = intent.getDataString();
        if(packageName==null)return;
        // The data string has the form package:<name>, e.g. "package:com.example.app" becomes
        // "com.example.app".
        packageName = packageName.replace("package:", "");

        String encodedString = preferenceUtil.getString("ALL_APP_PACKAGE_ON_DEVICE");
        if(encodedString==null || TextUtils.isEmpty(encodedString))return;
            Gson gson = new Gson();
            ArrayList<String> appPackages = gson.fromJson(encodedString, new TypeToken<ArrayList<String>>(){}.getType());

            // Both the saved JSON and App.allApps get the same list object; e.g. ["a.b","c.d"]
            // with a.b removed is saved as ["c.d"].
            if(appPackages.remove(packageName)){
                preferenceUtil.setString("ALL_APP_PACKAGE_ON_DEVICE",  gson.toJson(appPackages));
                App.getInstance().allApps = appPackages;
            }

    }
}
