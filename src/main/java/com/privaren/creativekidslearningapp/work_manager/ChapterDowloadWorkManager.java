package com.privaren.creativekidslearningapp.work_manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.privaren.creativekidslearningapp.ui.adapter.SubjectsWiseChapterListAdapter;

import java.io.IOException;

/**
 * Unpacks a downloaded chapter. Input "CLASS_SUB_ID_AND_FILE_NAME" is "folder,zip,chapterName",
 * where folder is "Subject" for the Subject root or the subject's folder under it.
 */
public class ChapterDowloadWorkManager extends Worker {

    public ChapterDowloadWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] input = getInputData().getString("CLASS_SUB_ID_AND_FILE_NAME").split(",");
        try {
            SubjectsWiseChapterListAdapter.unzipFile(input[1], input[0]);
            return Result.success();
        } catch (IOException e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}
