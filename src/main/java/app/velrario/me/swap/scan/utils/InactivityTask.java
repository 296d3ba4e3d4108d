/*
 * Sleeps five minutes (300000 ms) in the background, then finishes the owner's activity;
 * cancel(true) interrupts the sleep, so it returns without finishing.
 */
package app.velrario.me.swap.scan.utils;

import android.os.AsyncTask;
import android.util.Log;

class InactivityTask extends AsyncTask<Object, Object, Object> {
    final InactivityTimer owner;

    InactivityTask(InactivityTimer owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            Thread.sleep(300000L);
            Log.i(InactivityTimer.TAG, "Finishing activity due to inactivity");
            owner.activity.finish();
        } catch (InterruptedException e) {
            return null;
        }
        return null;
    }
}
