/*
 * Waits a random 0 to 59 milliseconds on a background thread, then runs the receiver's remote IP
 * flush. When it finishes, it clears App's reference to this task.
 */
package com.solvivex.pornblocker.service.asynctask;

import android.os.AsyncTask;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.receiver.ChargingStatusBroadcastReceiver;

import java.util.Random;

public class FlushIpAddressAsyncTask extends AsyncTask<Void, Integer, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        long waitMillis = new Random().nextInt(60);
        try {
            Thread.sleep(waitMillis);
        } catch (InterruptedException e) {
            App.instance.catchException(e);
            e.printStackTrace();
        }
        ChargingStatusBroadcastReceiver.processFlushRemoteIpAddresses();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Empties App's reference once this flush is done.
        App.getInstance().setFlushIpAddressAsyncTask(null);
    }
}
