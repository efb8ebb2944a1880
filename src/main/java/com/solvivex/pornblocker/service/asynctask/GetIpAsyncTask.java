/*
 * Looks up the current IP through Ipify on a background thread and reports the result to an
 * optional listener on the main thread.
 */
package com.solvivex.pornblocker.service.asynctask;

import android.os.AsyncTask;

import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.utils.Ipify;

public class GetIpAsyncTask extends AsyncTask<Void, Void, Void> {

    private OnGettingIpListener onGettingIpListener;

    public void setOnGettingIpListener(OnGettingIpListener onGettingIpListener) {
        this.onGettingIpListener = onGettingIpListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The result is kept in a field because the task's result type is Void.
        this.myIP = Ipify.getAndUpdateIP();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (onGettingIpListener != null) {
            // A null result from Ipify counts as a failure. If no listener is set, the outcome is
            // dropped.
            if (myIP != null) {
                onGettingIpListener.onComplete(myIP);
            } else {
                onGettingIpListener.onFailure();
            }
        }
    }

    @Override
    protected void onCancelled() {
        // After cancellation, onPostExecute is not called, so the listener hears nothing.
        super.onCancelled();
    }

    private MyIP myIP;

    public interface OnGettingIpListener {
        void onComplete(MyIP myIP);

        void onFailure();
    }
}
