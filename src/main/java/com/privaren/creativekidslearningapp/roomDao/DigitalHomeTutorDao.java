/*
 * Declares the Room reads and writes the app runs against its local tables: chapter rows,
 * chapters, exercise questions, per-subject reports and the subject list. Each insert here
 * replaces any row with the same primary key. The report and subject updates change existing rows
 * by subject id and never create missing ones, so a report row must be added before it can be
 * updated.
 */
package com.privaren.creativekidslearningapp.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;

import java.util.List;

@Dao
public interface DigitalHomeTutorDao {

    /**
     * The text id is compared with the INTEGER chapterid column, whose affinity turns "12" into 12
     * first; rows come back in ascending exe order.
     */
    @Query("SELECT * FROM ChapterWiseVideoTopicLtp where chapterid=:id order by exe")
    List<ChapterWiseVideoTopicLtp> getChapterWiseDetails(String id);

    /**
     * REPLACE deletes any row with the same id before inserting, so a row sent again overwrites
     * the old one whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addChapterWiseDetails(ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addProductKeyDeviceId(SubjectList subjectList);


    @Query("SELECT DISTINCT * FROM SubjectWiseChapterListModel")
    List<SubjectWiseChapterListModel> getChapter();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addChapter(SubjectWiseChapterListModel subjectWiseChapterListModel);

    /**
     * Matched by the chapterid primary key; if no row has that key, nothing changes and no error
     * is raised.
     */
    @Update
    void updateChapter(SubjectWiseChapterListModel updateDetailModel);


    @Delete
    void deleteChapter(SubjectWiseChapterListModel subjectWiseChapterListModel);


    //Question List

    //exe wise
    @Query("SELECT * FROM QuestionListExerciseTypeWise where subid=:subid and chapid=:chapid ")
    List<QuestionListExerciseTypeWise> getQuestionListExerciseTypeWise(String subid, String chapid);

    /**
     * Adds a topicid filter to the two-column query above; neither query orders its rows, and a
     * row with NULL in a filtered column never matches.
     */
    @Query("SELECT * FROM QuestionListExerciseTypeWise where subid=:subid and chapid=:chapid and topicid=:topicid")
    List<QuestionListExerciseTypeWise> getQuestionListExerciseTypeWise_(String subid, String chapid, String topicid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addUserReport(UserReport userReport);

    /**
     * subid is the primary key, so at most one row comes back, and an overallread of 0 or NULL
     * excludes it.
     */
    @Query("SELECT * FROM UserReport  WHERE subid=:subid and overallread!=0")
    List<UserReport> getUserReport(String subid);

    /**
     * Changes only a row that already exists for subid; with none, nothing is written.
     */
    @Query("UPDATE UserReport SET readchap=:readchap,readexer=:readexer,overallread=:overallread,totalltp=:totalltp,readltp=:readltp,time=:delyDate WHERE subid=:subid")
    void updateUserReport(String subid, int readchap, int readexer, int overallread, int totalltp, int readltp, String delyDate);

    @Query("DELETE FROM UserReport WHERE subid=:subid")
    void deleteUserReport(String subid);

    @Query("UPDATE subjectlist SET unread=:unread WHERE sID=:subid")
    void updateOfflineSubject(String subid, String unread);

    @Query("SELECT * FROM subjectlist WHERE nAME=:username")
    List<SubjectList> getClassWiseSubjectList(String username);

    /**
     * A NULL unread is excluded too, because comparing NULL with '1' is never true.
     */
    @Query("select * from subjectlist WHERE unread!='1'")
    List<SubjectList> selectVerifiedSubject();


}
