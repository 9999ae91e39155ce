/*
 * Declares the Room database over the five entity tables at schema version 7, with no schema file
 * exported; DigitalHomeTutorRoomDatabase_Impl supplies the table setup, the checks and the DAO
 * instance.
 */
package com.privaren.creativekidslearningapp.roomDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;

@Database(entities = {SubjectWiseChapterListModel.class, ChapterWiseVideoTopicLtp.class, QuestionListExerciseTypeWise.class
        , UserReport.class, SubjectList.class}, version = 7, exportSchema = false)
public abstract class DigitalHomeTutorRoomDatabase extends RoomDatabase {


    // Every DAO query goes through the single cached instance this returns.
    public abstract DigitalHomeTutorDao demoDao();

}
