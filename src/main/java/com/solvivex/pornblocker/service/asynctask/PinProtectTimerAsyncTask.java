/*
 * Sends a timed sequence of commands to MyAccessibilityService, each one a start intent with
 * ACTION_PINPROTECT. A single Intent is reused and its extras are changed between sends. The
 * countdown extra steps through 3, 2, 1 and 0, with back presses and one home press requested in
 * between. The sleeps between sends add up to 3,000 ms on the background thread, and App's
 * reference to the task is cleared at the end.
 */
package com.solvivex.pornblocker.service.asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.service.MyAccessibilityService;

public class PinProtectTimerAsyncTask extends AsyncTask<Void, Integer, Void> {
    public static final String ACTION_PINPROTECT = "ACTION_PINPROTECT";

    public static final String EXTRA_PRESS_BACK = "EXTRA_PRESS_BACK";
    public static final String EXTRA_PRESS_HOME = "EXTRA_PRESS_HOME";
    public static final String EXTRA_CURRENT_COUNT_PIN_PROTECT = "EXTRA_CURRENT_COUNT_PIN_PROTECT";



    @Override
    protected Void doInBackground(Void... voids) {
        Context context = App.getInstance();
        Intent intentService = new Intent(context, MyAccessibilityService.class);
        intentService.setAction(ACTION_PINPROTECT);
        try {
            // Timeline of sends: count 3 at 0 ms, back at 400 and 800, count 2 at 1,000, back at
            // 1,200 and 1,600, count 1 with back at 2,000, home at 2,400, and count 0 at 3,000.
            intentService.putExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT, 3);
            context.startService(intentService);
            Thread.sleep(400);

            intentService.removeExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT);
            // The count is removed before back is added, so a back-press send does not repeat the
            // previous count.
            intentService.putExtra(EXTRA_PRESS_BACK, true);
            context.startService(intentService);
            Thread.sleep(400);

            intentService.removeExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT);
            intentService.putExtra(EXTRA_PRESS_BACK, true);
            context.startService(intentService);
            Thread.sleep(200);

            intentService.putExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT, 2);
            intentService.removeExtra(EXTRA_PRESS_BACK);
            context.startService(intentService);
            Thread.sleep(200);

            intentService.removeExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT);
            intentService.putExtra(EXTRA_PRESS_BACK, true);
            context.startService(intentService);
            Thread.sleep(400);

            intentService.removeExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT);
            intentService.putExtra(EXTRA_PRESS_BACK, true);
            context.startService(intentService);
            Thread.sleep(400);

            // This send carries both count 1 and a back request.
            intentService.putExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT, 1);
            intentService.putExtra(EXTRA_PRESS_BACK, true);
            context.startService(intentService);
            Thread.sleep(400);

            intentService.removeExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT);
            intentService.putExtra(EXTRA_PRESS_HOME, true);
            // Back is removed, so this send requests home only.
            intentService.removeExtra(EXTRA_PRESS_BACK);
            context.startService(intentService);
            Thread.sleep(600);

            // Both press extras are cleared, so the final send carries only the count of 0.
            intentService.putExtra(EXTRA_CURRENT_COUNT_PIN_PROTECT, 0);
            intentService.removeExtra(EXTRA_PRESS_HOME);
            intentService.removeExtra(EXTRA_PRESS_BACK);
            context.startService(intentService);
        } catch (Exception e) {
            // Any failure skips the remaining steps, so the countdown may stop before reaching 0.
            App.instance.catchException(e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Releases App's hold on this task once the sequence ends.
        App.getInstance().setPinProtectTimerAsyncTask(null);
    }
}
