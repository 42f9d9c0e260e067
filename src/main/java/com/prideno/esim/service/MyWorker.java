/*
 * Worker whose doWork only writes a debug log line and reports success.
 */
package com.prideno.esim.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import timber.log.Timber;

/** Handles a data message in the background: it logs and succeeds. */
public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Timber.d("Performing long running task in scheduled job");
        // Success means WorkManager marks the work done and does not retry it.
        return Result.success();
    }
}
