package com.synerel.vstrip.utils.Image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small AsyncTask of the app's own: doInBackground runs on a shared pool of background
 * threads, onPostExecute then runs on the main thread. Unlike the platform one it does not run
 * tasks one after the other, so a slow task does not hold back the others.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count = 0;

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "vstrip-async-" + (++count));
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    });

    private static Handler mainHandler;

    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the main thread with the value doInBackground returned.
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Starts the task. Must be called on the main thread.
     */
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        final Handler handler = getMainHandler();
        Executor executor = EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
