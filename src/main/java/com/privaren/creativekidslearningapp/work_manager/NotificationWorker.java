/*
 * A WorkManager job that passes its "URL" input string, with the application context, to
 * Constants.downloadByFileManager. It reports success whenever that call returns normally; it has
 * no failure or retry path of its own.
 */
package com.privaren.creativekidslearningapp.work_manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.privaren.creativekidslearningapp.constant.Constants;

/**
 * Hands the subject pack at input "URL" to the download manager.
 */
public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Constants.downloadByFileManager(getApplicationContext(), getInputData().getString("URL"));
        return Result.success();
    }
}
