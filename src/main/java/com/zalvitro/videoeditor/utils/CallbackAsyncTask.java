/*
 * AsyncTask that runs runBackgroundTask on a worker thread, then calls onResult on the main thread
 * once it completes. Subclasses supply only those two methods.
 */
package com.zalvitro.videoeditor.utils;

import android.os.AsyncTask;

public abstract class CallbackAsyncTask extends AsyncTask<Void, Void, Void> {

    public abstract void runBackgroundTask();

    public abstract void onResult();

    @Override
    public final Void doInBackground(Void... voids) {
        runBackgroundTask();
        return null;
    }


    @Override
    public final void onPostExecute(Void aVoid) {
        onResult();
        super.onPostExecute(aVoid);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
