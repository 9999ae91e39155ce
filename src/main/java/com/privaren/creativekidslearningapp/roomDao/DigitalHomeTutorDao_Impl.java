/*
 * Stores and reads the learning data of the app in a Room-managed SQLite database: subject rows,
 * chapter rows, per-chapter video and topic rows, user progress reports, and question rows. The
 * constructor builds every adapter and shared statement against the one RoomDatabase it is given.
 * Each write method runs a single statement inside a transaction that is marked successful only
 * after the statement returns, so an exception rolls the write back. Each read method binds its
 * arguments into a pooled query, walks the cursor once to build fresh model objects, and closes
 * the cursor and releases the query in a finally block. Booleans travel as 1 or 0 integers, and
 * nullable wrapper properties travel as SQL NULL.
 */
package com.privaren.creativekidslearningapp.roomDao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types while each one is built as a typed
 * anonymous subclass. Calls such as insert or handle on those raw fields are therefore unchecked,
 * and this annotation silences that warning for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DigitalHomeTutorDao_Impl implements DigitalHomeTutorDao {
  /**
   * This is the database that every adapter, shared statement and query in this class runs
   * against. It supplies the transactions used by the write methods and the cursors used by the
   * read methods. The class never closes it, so its lifecycle belongs to whoever passes it in.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one SubjectWiseChapterListModel row using INSERT OR ABORT, and only addChapter uses
   * it. Because the field is raw, the compiler does not check the argument type at the call site;
   * the bind method expects exactly this model type.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubjectWiseChapterListModel;

  /**
   * Inserts rows into the SubjectList table and is used by addProductKeyDeviceId. To trace where
   * SubjectList rows come from, search for this field rather than relying on the method name.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubjectList;

  /**
   * Inserts ChapterWiseVideoTopicLtp rows with all nineteen columns and is driven by
   * addChapterWiseDetails. getChapterWiseDetails later reads those rows back, filtered by
   * chapterid.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChapterWiseVideoTopicLtp;

  /**
   * Inserts UserReport rows with all twenty-one columns for addUserReport. After insertion, rows
   * are changed only through the subname-keyed shared statements and read through getUserReport.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserReport;

  /**
   * Deletes SubjectWiseChapterListModel rows whose chapterid equals the chapterid of the given
   * model. No other property of the model takes part in matching.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubjectWiseChapterListModel;

  /**
   * Rewrites every column of the SubjectWiseChapterListModel rows whose chapterid matches the
   * chapterid of the given model. It is used by updateChapter.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubjectWiseChapterListModel;

  /**
   * Holds a reusable compiled DELETE for UserReport keyed on subname. A caller must acquire it
   * before binding and release it afterwards so that the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserReport;

  /**
   * Holds a reusable compiled UPDATE of six progress columns in UserReport, keyed on subname. It
   * follows the same acquire and release discipline as the delete statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserReport;

  /**
   * Holds a reusable compiled UPDATE that changes only the pRICE column of SubjectList rows
   * matched by sID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineSubject;

  /**
   * Builds every adapter and shared statement up front. A shared statement compiles its SQL only
   * when it is first acquired, so constructing this class does not yet run or prepare anything
   * against the database.
   */
  public DigitalHomeTutorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs the SQL text from createQuery with a bind method that fills that SQL's
    // placeholders from one model object, in the same order.
    this.__insertionAdapterOfSubjectWiseChapterListModel = new EntityInsertionAdapter<SubjectWiseChapterListModel>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns are listed here in exactly the order that bind numbers them, from 1 to
        // 15. Adding or reordering a column means changing this list, the placeholder count and
        // every bind index together. With OR ABORT, a constraint violation such as a duplicate
        // primary key undoes this one statement, and Room throws SQLiteConstraintException.
        return "INSERT OR ABORT INTO `SubjectWiseChapterListModel`(`classsname`,`subid`,`subname`,`chapterid`,`chapterName`,`topicid`,`topic`,`excercie`,`status`,`exe`,`samplepaper`,`ltp`,`download`,`enablechapter`,`isClickable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes start at 1. Each nullable wrapper property is tested for null first
      // and bound as SQL NULL, because unboxing a null Integer for bindLong would throw
      // NullPointerException.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          SubjectWiseChapterListModel value) {
        if (value.getClasssname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClasssname());
        }
        if (value.getSubid() == null) {
          stmt.bindNull(2);
        } else {
          // Integer ids are widened to long for bindLong. A subid of 3, for example, is stored as
          // the integer 3, while the string properties around it go through bindString.
          stmt.bindLong(2, value.getSubid());
        }
        if (value.getSubname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubname());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        if (value.getTopicid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTopicid());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopic());
        }
        if (value.getExcercie() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExcercie());
        }
        // status is a nullable Boolean that is stored in three states: null becomes NULL, true
        // becomes 1 and false becomes 0. getChapter reverses this mapping, reading 0 as false and
        // any other number as true.
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getExe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getExe());
        }
        if (value.getSamplepaper() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSamplepaper());
        }
        if (value.getLtp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLtp());
        }
        if (value.getDownload() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownload());
        }
        // enablechapter is a primitive int, so it is always bound with a value and can never be
        // written as NULL by this adapter.
        stmt.bindLong(14, value.getEnablechapter());
        final int _tmp_1;
        // isClickable is a primitive boolean, so it is always written as 1 or 0. A model with
        // isClickable false, for example, stores 0.
        _tmp_1 = value.isClickable() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    // Builds the SubjectList insert. Its fifteen placeholders map, in order, to sID through
    // subjdemo.
    this.__insertionAdapterOfSubjectList = new EntityInsertionAdapter<SubjectList>(__db) {
      @Override
      public String createQuery() {
        // The mixed-case column names such as sID, cLASS, nAME and pRICE must match the table
        // exactly as written. updateOfflineSubject and getClassWiseSubjectList refer to the same
        // spellings.
        return "INSERT OR ABORT INTO `SubjectList`(`sID`,`cLASS`,`nAME`,`pRICE`,`titlename`,`img`,`id`,`read`,`unread`,`chapter`,`exe`,`ltp`,`performance`,`setid`,`subjdemo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectList value) {
        // sID is the column that updateOfflineSubject later matches on. A null sID is written as
        // NULL like every other wrapper property here.
        if (value.getSID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSID());
        }
        if (value.getCLASS() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCLASS());
        }
        if (value.getNAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNAME());
        }
        if (value.getPRICE() == null) {
          stmt.bindNull(4);
        } else {
          // pRICE is stored as text, not as a number. updateOfflineSubject also writes it as a
          // string.
          stmt.bindString(4, value.getPRICE());
        }
        if (value.getTitlename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitlename());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRead());
        }
        if (value.getUnread() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUnread());
        }
        if (value.getChapter() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getChapter());
        }
        if (value.getExe() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getExe());
        }
        if (value.getLtp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLtp());
        }
        if (value.getPerformance() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPerformance());
        }
        if (value.getSetid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSetid());
        }
        // subjdemo uses the same three-state encoding as status (null to NULL, true to 1, false to
        // 0). Both getClassWiseSubjectList and selectVerifiedSubject decode it back into a
        // nullable Boolean.
        final Integer _tmp;
        if (value.getSubjdemo() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSubjdemo() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
      }
    };
    // Builds the ChapterWiseVideoTopicLtp insert. Unlike the chapter insert, it writes an id
    // column first, so its nineteen indexes are shifted by one relative to the shared chapter
    // fields.
    this.__insertionAdapterOfChapterWiseVideoTopicLtp = new EntityInsertionAdapter<ChapterWiseVideoTopicLtp>(__db) {
      @Override
      public String createQuery() {
        // There are nineteen placeholders. Here chapterid is placeholder 5, whereas the
        // SubjectWiseChapterListModel insert puts chapterid at 4, so binding code cannot be copied
        // between the two adapters without renumbering.
        return "INSERT OR ABORT INTO `ChapterWiseVideoTopicLtp`(`id`,`classsname`,`subid`,`subname`,`chapterid`,`chapterName`,`topicid`,`topic`,`exercise1`,`exe`,`video`,`thumb`,`videoTime`,`type`,`ebook`,`pdfPath`,`MT_Ques`,`QB`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterWiseVideoTopicLtp value) {
        // A null id is written as NULL in the same way as the other wrapper properties. This
        // adapter itself assigns no value of its own.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClasssname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClasssname());
        }
        if (value.getSubid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSubid());
        }
        if (value.getSubname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubname());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterName());
        }
        if (value.getTopicid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTopicid());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTopic());
        }
        if (value.getExercise1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExercise1());
        }
        if (value.getExe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getExe());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideo());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumb());
        }
        if (value.getVideoTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getType());
        }
        if (value.getEbook() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEbook());
        }
        if (value.getPdfPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPdfPath());
        }
        // MT_Ques and QB are written as text. getChapterWiseDetails reads them back with
        // getString, so a NULL value here returns as null.
        if (value.getMT_Ques() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMT_Ques());
        }
        if (value.getQB() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQB());
        }
        // isSelected is a primitive boolean, so it is always stored as 1 or 0.
        // getChapterWiseDetails treats any nonzero value as true.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    // Builds the UserReport insert with twenty-one placeholders, from id through readltp.
    // updateUserReport later overwrites six of these columns in place.
    this.__insertionAdapterOfUserReport = new EntityInsertionAdapter<UserReport>(__db) {
      @Override
      public String createQuery() {
        // The column order here must stay in step with the bind indexes below. getUserReport looks
        // the same columns up by name, so it does not depend on this order.
        return "INSERT OR ABORT INTO `UserReport`(`id`,`totalchap`,`readchap`,`totalexer`,`readexer`,`overallread`,`exercise`,`classsname`,`subid`,`subname`,`chapterid`,`chapterName`,`science`,`english`,`math`,`rightQn`,`totalQn`,`marks`,`time`,`totalltp`,`readltp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTotalchap() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTotalchap());
        }
        // readchap is bound as a string, even though the count columns around it are integers.
        // updateUserReport also writes it from a String parameter.
        if (value.getReadchap() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReadchap());
        }
        if (value.getTotalexer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalexer());
        }
        if (value.getReadexer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getReadexer());
        }
        if (value.getOverallread() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOverallread());
        }
        // exercise is text here. getUserReport reads it with getString, so a null value survives
        // the round trip as null.
        if (value.getExercise() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExercise());
        }
        if (value.getClasssname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClasssname());
        }
        if (value.getSubid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubid());
        }
        if (value.getSubname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubname());
        }
        if (value.getChapterid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChapterName());
        }
        // science, english and math are bound as integers. A null in any of them stays NULL rather
        // than becoming 0, and getUserReport returns it as null.
        if (value.getScience() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getScience());
        }
        if (value.getEnglish() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getEnglish());
        }
        if (value.getMath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMath());
        }
        if (value.getRightQn() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getRightQn());
        }
        if (value.getTotalQn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTotalQn());
        }
        if (value.getMarks() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMarks());
        }
        // time is stored as an integer. updateUserReport overwrites it from its timeTaken
        // argument.
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getTime());
        }
        if (value.getTotalltp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTotalltp());
        }
        if (value.getReadltp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getReadltp());
        }
      }
    };
    // The delete matches only on chapterid, so every row that shares the model's chapterid is
    // removed. If chapterid is null, the clause compares with NULL, which is never true, so no row
    // is deleted.
    this.__deletionAdapterOfSubjectWiseChapterListModel = new EntityDeletionOrUpdateAdapter<SubjectWiseChapterListModel>(__db) {
      @Override
      public String createQuery() {
        // Only one placeholder exists, so bind fills index 1 from getChapterid and ignores the
        // rest of the model.
        return "DELETE FROM `SubjectWiseChapterListModel` WHERE `chapterid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectWiseChapterListModel value) {
        if (value.getChapterid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getChapterid());
        }
      }
    };
    // The update rewrites all fifteen columns of the matching rows from the model, so any property
    // left null in the model overwrites the stored value with NULL.
    this.__updateAdapterOfSubjectWiseChapterListModel = new EntityDeletionOrUpdateAdapter<SubjectWiseChapterListModel>(__db) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders: positions 1 to 15 feed SET in the same order as the
        // insert, and position 16 feeds the WHERE on chapterid.
        return "UPDATE OR ABORT `SubjectWiseChapterListModel` SET `classsname` = ?,`subid` = ?,`subname` = ?,`chapterid` = ?,`chapterName` = ?,`topicid` = ?,`topic` = ?,`excercie` = ?,`status` = ?,`exe` = ?,`samplepaper` = ?,`ltp` = ?,`download` = ?,`enablechapter` = ?,`isClickable` = ? WHERE `chapterid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectWiseChapterListModel value) {
        if (value.getClasssname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClasssname());
        }
        if (value.getSubid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubid());
        }
        if (value.getSubname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubname());
        }
        // Position 4 sets chapterid to the model's own value, which is the same value matched at
        // position 16, so an update never changes the key of the rows it finds.
        if (value.getChapterid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getChapterid());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        if (value.getTopicid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTopicid());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopic());
        }
        if (value.getExcercie() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExcercie());
        }
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getExe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getExe());
        }
        if (value.getSamplepaper() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSamplepaper());
        }
        if (value.getLtp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLtp());
        }
        if (value.getDownload() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownload());
        }
        // As in the insert, the primitive enablechapter and isClickable are always written, so
        // this update cannot leave either of them NULL.
        stmt.bindLong(14, value.getEnablechapter());
        final int _tmp_1;
        _tmp_1 = value.isClickable() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // Position 16 selects the rows. A model with chapterid 7, for example, rewrites every row
        // whose chapterid is 7, while a null chapterid matches no row and nothing changes.
        if (value.getChapterid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getChapterid());
        }
      }
    };
    // Removes every UserReport row whose subname equals the argument, whether that is zero, one or
    // many rows.
    this.__preparedStmtOfDeleteUserReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by deleteUserReport at index 1.
        String _query = "Delete from UserReport where subname=?";
        return _query;
      }
    };
    // This statement has seven placeholders: six SET columns followed by subname in the WHERE
    // clause. updateUserReport binds them in that exact order.
    this.__preparedStmtOfUpdateUserReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only readchap, readltp, rightQn, totalQn, marks and time change. The other fifteen
        // UserReport columns keep their stored values in every row whose subname matches.
        String _query = "UPDATE UserReport SET readchap=?,readltp=?, rightQn = ?, totalQn= ?, marks= ?, time= ?  WHERE subname =?";
        return _query;
      }
    };
    // Changes pRICE alone on SubjectList rows whose sID equals the second argument.
    this.__preparedStmtOfUpdateOfflineSubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new price and placeholder 2 is the sID to match.
        // updateOfflineSubject binds them in that order.
        String _query = "UPDATE SubjectList SET pRICE = ? where sID = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one chapter row. A constraint failure from OR ABORT propagates out of this method
   * after the transaction has been rolled back.
   */
  @Override
  public void addChapter(final SubjectWiseChapterListModel subjectWiseChapterListModel) {
    // The transaction begins before the insert so that endTransaction in the finally block can
    // either commit or roll back that single statement.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectWiseChapterListModel.insert(subjectWiseChapterListModel);
      // This line is reached only if insert returned normally. Without it, endTransaction would
      // roll the insert back even on success.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both the success path and the exception path, so the database is
      // never left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one row into SubjectList through the same begin, insert, mark and end sequence as
   * addChapter.
   */
  @Override
  public void addProductKeyDeviceId(final SubjectList subjectList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectList.insert(subjectList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one ChapterWiseVideoTopicLtp row inside its own transaction. A duplicate key aborts
   * and rolls back only this row.
   */
  @Override
  public void addChapterWiseDetails(final ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterWiseVideoTopicLtp.insert(chapterWiseVideoTopicLtp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one UserReport row inside its own transaction. Later changes to the row go through
   * updateUserReport and deleteUserReport, both keyed on subname.
   */
  @Override
  public void addUserReport(final UserReport userReport) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserReport.insert(userReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes chapter rows by the chapterid of the given model, inside a transaction.
   */
  @Override
  public void deleteChapter(final SubjectWiseChapterListModel subjectWiseChapterListModel) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but this method discards it, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfSubjectWiseChapterListModel.handle(subjectWiseChapterListModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites chapter rows matched by the chapterid of the given model. The row count returned by
   * handle is discarded here as well.
   */
  @Override
  public void updateChapter(final SubjectWiseChapterListModel subjectWiseChapterListModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSubjectWiseChapterListModel.handle(subjectWiseChapterListModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every UserReport row with the given subname by using the shared compiled statement.
   */
  @Override
  public void deleteUserReport(final String subname) {
    // The statement is acquired before the transaction and released in the finally block. While it
    // is held, a concurrent caller gets a freshly compiled copy instead of this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserReport.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null subname binds NULL, and because equality with NULL is never true, the delete then
      // removes nothing.
      if (subname == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subname);
      }
      // executeUpdateDelete returns the number of deleted rows, which is ignored here, so deleting
      // from an empty match is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released. The statement is handed back to the
      // pool whether the delete committed or threw.
      __db.endTransaction();
      __preparedStmtOfDeleteUserReport.release(_stmt);
    }
  }

  /**
   * Overwrites six progress columns on every UserReport row whose subname equals subjectName.
   * Parameters map to columns as readChapter to readchap, readLtp to readltp, rightAns to rightQn,
   * totalQns to totalQn, totalMarks to marks, and timeTaken to time.
   */
  @Override
  public void updateUserReport(final String readChapter, final int readLtp, final int rightAns,
      final int totalQns, final int totalMarks, final int timeTaken, final String subjectName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserReport.acquire();
    __db.beginTransaction();
    try {
      // _argIndex follows the placeholder order of the SQL text. Swapping two parameters here
      // would silently write each value into the other's column.
      int _argIndex = 1;
      if (readChapter == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, readChapter);
      }
      _argIndex = 2;
      // The five int parameters are primitives, so they are bound with bindLong without a null
      // branch and can never write NULL.
      _stmt.bindLong(_argIndex, readLtp);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, rightAns);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, totalQns);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, totalMarks);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, timeTaken);
      _argIndex = 7;
      // A null subjectName binds NULL at the WHERE placeholder, so no row is updated.
      if (subjectName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subjectName);
      }
      // The number of updated rows is ignored, so an update that matches no subname returns
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserReport.release(_stmt);
    }
  }

  /**
   * Sets the pRICE text on SubjectList rows whose sID equals id, inside a transaction.
   */
  @Override
  public void updateOfflineSubject(final String price, final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineSubject.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null price writes NULL into pRICE on the matched rows rather than skipping the update.
      if (price == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, price);
      }
      _argIndex = 2;
      // id is bound as text with bindString, and a null id binds NULL, which matches no row.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineSubject.release(_stmt);
    }
  }

  /**
   * Returns all UserReport rows whose classsname equals classname, mapped in cursor order. When
   * nothing matches, the result is an empty list, not null.
   */
  @Override
  public List<UserReport> getUserReport(final String classname) {
    // The filter column is spelled classsname, with three s's, the same spelling the UserReport
    // insert writes.
    final String _sql = "select *from UserReport where classsname =? ";
    // acquire takes a pooled query object sized for one argument. The release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classname binds NULL, so the query finds no rows and the method returns an empty
    // list.
    if (classname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classname);
    }
    // The read runs without an explicit transaction, unlike the write methods in this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read, and the finally block still closes the
      // cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTotalchap = _cursor.getColumnIndexOrThrow("totalchap");
      final int _cursorIndexOfReadchap = _cursor.getColumnIndexOrThrow("readchap");
      final int _cursorIndexOfTotalexer = _cursor.getColumnIndexOrThrow("totalexer");
      final int _cursorIndexOfReadexer = _cursor.getColumnIndexOrThrow("readexer");
      final int _cursorIndexOfOverallread = _cursor.getColumnIndexOrThrow("overallread");
      final int _cursorIndexOfExercise = _cursor.getColumnIndexOrThrow("exercise");
      final int _cursorIndexOfClasssname = _cursor.getColumnIndexOrThrow("classsname");
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubname = _cursor.getColumnIndexOrThrow("subname");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfScience = _cursor.getColumnIndexOrThrow("science");
      final int _cursorIndexOfEnglish = _cursor.getColumnIndexOrThrow("english");
      final int _cursorIndexOfMath = _cursor.getColumnIndexOrThrow("math");
      final int _cursorIndexOfRightQn = _cursor.getColumnIndexOrThrow("rightQn");
      final int _cursorIndexOfTotalQn = _cursor.getColumnIndexOrThrow("totalQn");
      final int _cursorIndexOfMarks = _cursor.getColumnIndexOrThrow("marks");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTotalltp = _cursor.getColumnIndexOrThrow("totalltp");
      final int _cursorIndexOfReadltp = _cursor.getColumnIndexOrThrow("readltp");
      // getCount is used as the initial capacity so the list does not grow while rows are added.
      // With zero rows, an empty list is returned.
      final List<UserReport> _result = new ArrayList<UserReport>(_cursor.getCount());
      // The cursor starts before the first row, so each call to moveToNext visits the next row
      // exactly once, and the loop stops once it returns false.
      while(_cursor.moveToNext()) {
        final UserReport _item;
        // A fresh UserReport is built for every row, so the returned objects are not shared with
        // any other call.
        _item = new UserReport();
        final Integer _tmpId;
        // Integer columns are tested with isNull before getInt. A NULL id, for example, becomes
        // null instead of the 0 that getInt would produce.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpTotalchap;
        if (_cursor.isNull(_cursorIndexOfTotalchap)) {
          _tmpTotalchap = null;
        } else {
          _tmpTotalchap = _cursor.getInt(_cursorIndexOfTotalchap);
        }
        _item.setTotalchap(_tmpTotalchap);
        final String _tmpReadchap;
        // String columns need no null test, because getString already returns null for a NULL
        // value.
        _tmpReadchap = _cursor.getString(_cursorIndexOfReadchap);
        _item.setReadchap(_tmpReadchap);
        final Integer _tmpTotalexer;
        if (_cursor.isNull(_cursorIndexOfTotalexer)) {
          _tmpTotalexer = null;
        } else {
          _tmpTotalexer = _cursor.getInt(_cursorIndexOfTotalexer);
        }
        _item.setTotalexer(_tmpTotalexer);
        final Integer _tmpReadexer;
        if (_cursor.isNull(_cursorIndexOfReadexer)) {
          _tmpReadexer = null;
        } else {
          _tmpReadexer = _cursor.getInt(_cursorIndexOfReadexer);
        }
        _item.setReadexer(_tmpReadexer);
        final Integer _tmpOverallread;
        if (_cursor.isNull(_cursorIndexOfOverallread)) {
          _tmpOverallread = null;
        } else {
          _tmpOverallread = _cursor.getInt(_cursorIndexOfOverallread);
        }
        _item.setOverallread(_tmpOverallread);
        final String _tmpExercise;
        _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
        _item.setExercise(_tmpExercise);
        final String _tmpClasssname;
        _tmpClasssname = _cursor.getString(_cursorIndexOfClasssname);
        _item.setClasssname(_tmpClasssname);
        final Integer _tmpSubid;
        if (_cursor.isNull(_cursorIndexOfSubid)) {
          _tmpSubid = null;
        } else {
          _tmpSubid = _cursor.getInt(_cursorIndexOfSubid);
        }
        _item.setSubid(_tmpSubid);
        final String _tmpSubname;
        _tmpSubname = _cursor.getString(_cursorIndexOfSubname);
        _item.setSubname(_tmpSubname);
        final Integer _tmpChapterid;
        if (_cursor.isNull(_cursorIndexOfChapterid)) {
          _tmpChapterid = null;
        } else {
          _tmpChapterid = _cursor.getInt(_cursorIndexOfChapterid);
        }
        _item.setChapterid(_tmpChapterid);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpScience;
        if (_cursor.isNull(_cursorIndexOfScience)) {
          _tmpScience = null;
        } else {
          _tmpScience = _cursor.getInt(_cursorIndexOfScience);
        }
        _item.setScience(_tmpScience);
        final Integer _tmpEnglish;
        if (_cursor.isNull(_cursorIndexOfEnglish)) {
          _tmpEnglish = null;
        } else {
          _tmpEnglish = _cursor.getInt(_cursorIndexOfEnglish);
        }
        _item.setEnglish(_tmpEnglish);
        final Integer _tmpMath;
        if (_cursor.isNull(_cursorIndexOfMath)) {
          _tmpMath = null;
        } else {
          _tmpMath = _cursor.getInt(_cursorIndexOfMath);
        }
        _item.setMath(_tmpMath);
        final Integer _tmpRightQn;
        if (_cursor.isNull(_cursorIndexOfRightQn)) {
          _tmpRightQn = null;
        } else {
          _tmpRightQn = _cursor.getInt(_cursorIndexOfRightQn);
        }
        _item.setRightQn(_tmpRightQn);
        final Integer _tmpTotalQn;
        if (_cursor.isNull(_cursorIndexOfTotalQn)) {
          _tmpTotalQn = null;
        } else {
          _tmpTotalQn = _cursor.getInt(_cursorIndexOfTotalQn);
        }
        _item.setTotalQn(_tmpTotalQn);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _item.setMarks(_tmpMarks);
        final Integer _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Integer _tmpTotalltp;
        if (_cursor.isNull(_cursorIndexOfTotalltp)) {
          _tmpTotalltp = null;
        } else {
          _tmpTotalltp = _cursor.getInt(_cursorIndexOfTotalltp);
        }
        _item.setTotalltp(_tmpTotalltp);
        final Integer _tmpReadltp;
        if (_cursor.isNull(_cursorIndexOfReadltp)) {
          _tmpReadltp = null;
        } else {
          _tmpReadltp = _cursor.getInt(_cursorIndexOfReadltp);
        }
        _item.setReadltp(_tmpReadltp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query released second, both in the finally block, so a
      // failure while mapping still frees both resources.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of SubjectWiseChapterListModel with no filter and no arguments. An empty
   * table yields an empty list.
   */
  @Override
  public List<SubjectWiseChapterListModel> getChapter() {
    final String _sql = "select *from SubjectWiseChapterListModel";
    // The argument count is 0 because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Lookups are by column name, so the order of the table's columns does not affect the
      // mapping.
      final int _cursorIndexOfClasssname = _cursor.getColumnIndexOrThrow("classsname");
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubname = _cursor.getColumnIndexOrThrow("subname");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfTopicid = _cursor.getColumnIndexOrThrow("topicid");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfExcercie = _cursor.getColumnIndexOrThrow("excercie");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfExe = _cursor.getColumnIndexOrThrow("exe");
      final int _cursorIndexOfSamplepaper = _cursor.getColumnIndexOrThrow("samplepaper");
      final int _cursorIndexOfLtp = _cursor.getColumnIndexOrThrow("ltp");
      final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
      final int _cursorIndexOfEnablechapter = _cursor.getColumnIndexOrThrow("enablechapter");
      final int _cursorIndexOfIsClickable = _cursor.getColumnIndexOrThrow("isClickable");
      final List<SubjectWiseChapterListModel> _result = new ArrayList<SubjectWiseChapterListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectWiseChapterListModel _item;
        _item = new SubjectWiseChapterListModel();
        final String _tmpClasssname;
        _tmpClasssname = _cursor.getString(_cursorIndexOfClasssname);
        _item.setClasssname(_tmpClasssname);
        final Integer _tmpSubid;
        if (_cursor.isNull(_cursorIndexOfSubid)) {
          _tmpSubid = null;
        } else {
          _tmpSubid = _cursor.getInt(_cursorIndexOfSubid);
        }
        _item.setSubid(_tmpSubid);
        final String _tmpSubname;
        _tmpSubname = _cursor.getString(_cursorIndexOfSubname);
        _item.setSubname(_tmpSubname);
        final Integer _tmpChapterid;
        if (_cursor.isNull(_cursorIndexOfChapterid)) {
          _tmpChapterid = null;
        } else {
          _tmpChapterid = _cursor.getInt(_cursorIndexOfChapterid);
        }
        _item.setChapterid(_tmpChapterid);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpTopicid;
        if (_cursor.isNull(_cursorIndexOfTopicid)) {
          _tmpTopicid = null;
        } else {
          _tmpTopicid = _cursor.getInt(_cursorIndexOfTopicid);
        }
        _item.setTopicid(_tmpTopicid);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        _item.setTopic(_tmpTopic);
        final String _tmpExcercie;
        _tmpExcercie = _cursor.getString(_cursorIndexOfExcercie);
        _item.setExcercie(_tmpExcercie);
        // status is decoded from its three states: NULL becomes null, 0 becomes false, and any
        // other value, such as 2, becomes true.
        final Boolean _tmpStatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
        }
        _tmpStatus = _tmp == null ? null : _tmp != 0;
        _item.setStatus(_tmpStatus);
        final Integer _tmpExe;
        if (_cursor.isNull(_cursorIndexOfExe)) {
          _tmpExe = null;
        } else {
          _tmpExe = _cursor.getInt(_cursorIndexOfExe);
        }
        _item.setExe(_tmpExe);
        final String _tmpSamplepaper;
        _tmpSamplepaper = _cursor.getString(_cursorIndexOfSamplepaper);
        _item.setSamplepaper(_tmpSamplepaper);
        final Integer _tmpLtp;
        if (_cursor.isNull(_cursorIndexOfLtp)) {
          _tmpLtp = null;
        } else {
          _tmpLtp = _cursor.getInt(_cursorIndexOfLtp);
        }
        _item.setLtp(_tmpLtp);
        final String _tmpDownload;
        _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
        _item.setDownload(_tmpDownload);
        // enablechapter is read without a null test, so a NULL stored there would come back from
        // the Android cursor as 0.
        final int _tmpEnablechapter;
        _tmpEnablechapter = _cursor.getInt(_cursorIndexOfEnablechapter);
        _item.setEnablechapter(_tmpEnablechapter);
        final boolean _tmpIsClickable;
        final int _tmp_1;
        // isClickable is turned into a boolean with a nonzero check, so a stored 1 reads as true
        // and a stored 0 or NULL reads as false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClickable);
        _tmpIsClickable = _tmp_1 != 0;
        _item.setClickable(_tmpIsClickable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ChapterWiseVideoTopicLtp rows whose chapterid equals the given value. Here the id
   * arrives as a String and is bound with bindString.
   */
  @Override
  public List<ChapterWiseVideoTopicLtp> getChapterWiseDetails(final String chapterid) {
    final String _sql = "select *from ChapterWiseVideoTopicLtp where chapterid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chapterid binds NULL, which matches nothing, so the result is an empty list.
    if (chapterid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Nineteen column lookups mirror the nineteen columns written by the matching insert
      // adapter.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClasssname = _cursor.getColumnIndexOrThrow("classsname");
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubname = _cursor.getColumnIndexOrThrow("subname");
      final int _cursorIndexOfChapterid = _cursor.getColumnIndexOrThrow("chapterid");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfTopicid = _cursor.getColumnIndexOrThrow("topicid");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfExercise1 = _cursor.getColumnIndexOrThrow("exercise1");
      final int _cursorIndexOfExe = _cursor.getColumnIndexOrThrow("exe");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("thumb");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("videoTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfEbook = _cursor.getColumnIndexOrThrow("ebook");
      final int _cursorIndexOfPdfPath = _cursor.getColumnIndexOrThrow("pdfPath");
      // The MT_Ques column is looked up under a local name without the underscore, but the name
      // string passed to the lookup is what has to match the table.
      final int _cursorIndexOfMTQues = _cursor.getColumnIndexOrThrow("MT_Ques");
      final int _cursorIndexOfQB = _cursor.getColumnIndexOrThrow("QB");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<ChapterWiseVideoTopicLtp> _result = new ArrayList<ChapterWiseVideoTopicLtp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChapterWiseVideoTopicLtp _item;
        _item = new ChapterWiseVideoTopicLtp();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpClasssname;
        _tmpClasssname = _cursor.getString(_cursorIndexOfClasssname);
        _item.setClasssname(_tmpClasssname);
        final Integer _tmpSubid;
        if (_cursor.isNull(_cursorIndexOfSubid)) {
          _tmpSubid = null;
        } else {
          _tmpSubid = _cursor.getInt(_cursorIndexOfSubid);
        }
        _item.setSubid(_tmpSubid);
        final String _tmpSubname;
        _tmpSubname = _cursor.getString(_cursorIndexOfSubname);
        _item.setSubname(_tmpSubname);
        final Integer _tmpChapterid;
        if (_cursor.isNull(_cursorIndexOfChapterid)) {
          _tmpChapterid = null;
        } else {
          _tmpChapterid = _cursor.getInt(_cursorIndexOfChapterid);
        }
        _item.setChapterid(_tmpChapterid);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final Integer _tmpTopicid;
        if (_cursor.isNull(_cursorIndexOfTopicid)) {
          _tmpTopicid = null;
        } else {
          _tmpTopicid = _cursor.getInt(_cursorIndexOfTopicid);
        }
        _item.setTopicid(_tmpTopicid);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        _item.setTopic(_tmpTopic);
        final String _tmpExercise1;
        _tmpExercise1 = _cursor.getString(_cursorIndexOfExercise1);
        _item.setExercise1(_tmpExercise1);
        final Integer _tmpExe;
        if (_cursor.isNull(_cursorIndexOfExe)) {
          _tmpExe = null;
        } else {
          _tmpExe = _cursor.getInt(_cursorIndexOfExe);
        }
        _item.setExe(_tmpExe);
        final String _tmpVideo;
        _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        _item.setVideo(_tmpVideo);
        final String _tmpThumb;
        _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        _item.setThumb(_tmpThumb);
        final String _tmpVideoTime;
        _tmpVideoTime = _cursor.getString(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpEbook;
        _tmpEbook = _cursor.getString(_cursorIndexOfEbook);
        _item.setEbook(_tmpEbook);
        final String _tmpPdfPath;
        _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
        _item.setPdfPath(_tmpPdfPath);
        final String _tmpMT_Ques;
        _tmpMT_Ques = _cursor.getString(_cursorIndexOfMTQues);
        _item.setMT_Ques(_tmpMT_Ques);
        final String _tmpQB;
        _tmpQB = _cursor.getString(_cursorIndexOfQB);
        _item.setQB(_tmpQB);
        // isSelected is read as a primitive, so any nonzero value becomes true and a 0 or NULL
        // becomes false.
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the SubjectList rows whose cLASS equals the argument. The column mapping is identical
   * to selectVerifiedSubject, so a change to one mapping needs the same change in the other.
   */
  @Override
  public List<SubjectList> getClassWiseSubjectList(final String cLASS) {
    // The placeholder compares against cLASS as written to the table. A null argument binds NULL
    // and yields an empty list.
    final String _sql = "select *from SubjectList where cLASS=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cLASS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cLASS);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The sID column feeds _tmpSubjectId and then setSID, so the local name and the column name
      // differ here.
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("sID");
      final int _cursorIndexOfCLASS = _cursor.getColumnIndexOrThrow("cLASS");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("nAME");
      final int _cursorIndexOfPRICE = _cursor.getColumnIndexOrThrow("pRICE");
      final int _cursorIndexOfTitlename = _cursor.getColumnIndexOrThrow("titlename");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfExe = _cursor.getColumnIndexOrThrow("exe");
      final int _cursorIndexOfLtp = _cursor.getColumnIndexOrThrow("ltp");
      final int _cursorIndexOfPerformance = _cursor.getColumnIndexOrThrow("performance");
      final int _cursorIndexOfSetid = _cursor.getColumnIndexOrThrow("setid");
      final int _cursorIndexOfSubjdemo = _cursor.getColumnIndexOrThrow("subjdemo");
      final List<SubjectList> _result = new ArrayList<SubjectList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectList _item;
        _item = new SubjectList();
        final Integer _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        }
        _item.setSID(_tmpSubjectId);
        final String _tmpCLASS;
        _tmpCLASS = _cursor.getString(_cursorIndexOfCLASS);
        _item.setCLASS(_tmpCLASS);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setNAME(_tmpName);
        final String _tmpPRICE;
        _tmpPRICE = _cursor.getString(_cursorIndexOfPRICE);
        _item.setPRICE(_tmpPRICE);
        final String _tmpTitlename;
        _tmpTitlename = _cursor.getString(_cursorIndexOfTitlename);
        _item.setTitlename(_tmpTitlename);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _item.setRead(_tmpRead);
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        _item.setUnread(_tmpUnread);
        final Integer _tmpChapter;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _tmpChapter = null;
        } else {
          _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        }
        _item.setChapter(_tmpChapter);
        final Integer _tmpExe;
        if (_cursor.isNull(_cursorIndexOfExe)) {
          _tmpExe = null;
        } else {
          _tmpExe = _cursor.getInt(_cursorIndexOfExe);
        }
        _item.setExe(_tmpExe);
        final Integer _tmpLtp;
        if (_cursor.isNull(_cursorIndexOfLtp)) {
          _tmpLtp = null;
        } else {
          _tmpLtp = _cursor.getInt(_cursorIndexOfLtp);
        }
        _item.setLtp(_tmpLtp);
        final Integer _tmpPerformance;
        if (_cursor.isNull(_cursorIndexOfPerformance)) {
          _tmpPerformance = null;
        } else {
          _tmpPerformance = _cursor.getInt(_cursorIndexOfPerformance);
        }
        _item.setPerformance(_tmpPerformance);
        final Integer _tmpSetid;
        if (_cursor.isNull(_cursorIndexOfSetid)) {
          _tmpSetid = null;
        } else {
          _tmpSetid = _cursor.getInt(_cursorIndexOfSetid);
        }
        _item.setSetid(_tmpSetid);
        // subjdemo is decoded back into a nullable Boolean: NULL becomes null, 0 becomes false,
        // and any other value becomes true.
        final Boolean _tmpSubjdemo;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSubjdemo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSubjdemo);
        }
        _tmpSubjdemo = _tmp == null ? null : _tmp != 0;
        _item.setSubjdemo(_tmpSubjdemo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns question rows filtered by chapid and by the lTP column. The parameter named type_value
   * is bound to lTP, not to the type column.
   */
  @Override
  public List<QuestionListExerciseTypeWise> getQuestionListExerciseTypeWise(
      final String chapid_value, final String type_value) {
    // The two placeholders are bound in order: chapid_value first, then type_value.
    final String _sql = "select *from QuestionListExerciseTypeWise where chapid=? AND  lTP=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument being null binds NULL and makes the whole filter match no rows.
    if (chapid_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapid_value);
    }
    _argIndex = 2;
    if (type_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type_value);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Twenty-seven columns are looked up by name and then read into a fresh
      // QuestionListExerciseTypeWise for each row.
      final int _cursorIndexOfQid = _cursor.getColumnIndexOrThrow("qid");
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubname = _cursor.getColumnIndexOrThrow("subname");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfChapid = _cursor.getColumnIndexOrThrow("chapid");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfExercise = _cursor.getColumnIndexOrThrow("exercise");
      final int _cursorIndexOfTopicid = _cursor.getColumnIndexOrThrow("topicid");
      final int _cursorIndexOfQuestions = _cursor.getColumnIndexOrThrow("questions");
      final int _cursorIndexOfOptionA = _cursor.getColumnIndexOrThrow("optionA");
      final int _cursorIndexOfOptionB = _cursor.getColumnIndexOrThrow("optionB");
      final int _cursorIndexOfLTP = _cursor.getColumnIndexOrThrow("lTP");
      final int _cursorIndexOfOptionC = _cursor.getColumnIndexOrThrow("optionC");
      final int _cursorIndexOfOptionD = _cursor.getColumnIndexOrThrow("optionD");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSetid = _cursor.getColumnIndexOrThrow("setid");
      final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
      final int _cursorIndexOfRightAns = _cursor.getColumnIndexOrThrow("rightAns");
      final int _cursorIndexOfMarks = _cursor.getColumnIndexOrThrow("marks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfQuesimg = _cursor.getColumnIndexOrThrow("quesimg");
      final int _cursorIndexOfIsAttempt = _cursor.getColumnIndexOrThrow("isAttempt");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfSelectedOption = _cursor.getColumnIndexOrThrow("selectedOption");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final List<QuestionListExerciseTypeWise> _result = new ArrayList<QuestionListExerciseTypeWise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionListExerciseTypeWise _item;
        _item = new QuestionListExerciseTypeWise();
        final Integer _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getInt(_cursorIndexOfQid);
        }
        _item.setQid(_tmpQid);
        final Integer _tmpSubid;
        if (_cursor.isNull(_cursorIndexOfSubid)) {
          _tmpSubid = null;
        } else {
          _tmpSubid = _cursor.getInt(_cursorIndexOfSubid);
        }
        _item.setSubid(_tmpSubid);
        final String _tmpSubname;
        _tmpSubname = _cursor.getString(_cursorIndexOfSubname);
        _item.setSubname(_tmpSubname);
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassname(_tmpClassname);
        final Integer _tmpChapid;
        if (_cursor.isNull(_cursorIndexOfChapid)) {
          _tmpChapid = null;
        } else {
          _tmpChapid = _cursor.getInt(_cursorIndexOfChapid);
        }
        _item.setChapid(_tmpChapid);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        _item.setTopic(_tmpTopic);
        final String _tmpExercise;
        _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
        _item.setExercise(_tmpExercise);
        final Integer _tmpTopicid;
        if (_cursor.isNull(_cursorIndexOfTopicid)) {
          _tmpTopicid = null;
        } else {
          _tmpTopicid = _cursor.getInt(_cursorIndexOfTopicid);
        }
        _item.setTopicid(_tmpTopicid);
        final String _tmpQuestions;
        _tmpQuestions = _cursor.getString(_cursorIndexOfQuestions);
        _item.setQuestions(_tmpQuestions);
        final String _tmpOptionA;
        _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
        _item.setOptionA(_tmpOptionA);
        final String _tmpOptionB;
        _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
        _item.setOptionB(_tmpOptionB);
        final String _tmpLTP;
        _tmpLTP = _cursor.getString(_cursorIndexOfLTP);
        _item.setLTP(_tmpLTP);
        final String _tmpOptionC;
        _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
        _item.setOptionC(_tmpOptionC);
        final String _tmpOptionD;
        _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
        _item.setOptionD(_tmpOptionD);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        // setid is read as a String here, whereas SubjectList reads its setid column as an
        // Integer.
        final String _tmpSetid;
        _tmpSetid = _cursor.getString(_cursorIndexOfSetid);
        _item.setSetid(_tmpSetid);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        _item.setSound(_tmpSound);
        final String _tmpRightAns;
        _tmpRightAns = _cursor.getString(_cursorIndexOfRightAns);
        _item.setRightAns(_tmpRightAns);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _item.setMarks(_tmpMarks);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpQuesimg;
        _tmpQuesimg = _cursor.getString(_cursorIndexOfQuesimg);
        _item.setQuesimg(_tmpQuesimg);
        // isAttempt and isCorrect are decoded as primitive booleans using a nonzero check, while
        // isRight sits between them as a plain String read with getString.
        final boolean _tmpIsAttempt;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAttempt);
        _tmpIsAttempt = _tmp != 0;
        _item.setAttempt(_tmpIsAttempt);
        final String _tmpIsRight;
        _tmpIsRight = _cursor.getString(_cursorIndexOfIsRight);
        _item.setIsRight(_tmpIsRight);
        final String _tmpSelectedOption;
        _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
        _item.setSelectedOption(_tmpSelectedOption);
        // isCorrect follows the same rule as isAttempt: a stored 0 or NULL becomes false, and any
        // other number becomes true.
        final boolean _tmpIsCorrect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCorrect);
        _tmpIsCorrect = _tmp_1 != 0;
        _item.setCorrect(_tmpIsCorrect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns question rows filtered by chapid, topicid and type. Its row mapping is identical to
   * getQuestionListExerciseTypeWise, so any change to the mapping belongs in both methods.
   */
  @Override
  public List<QuestionListExerciseTypeWise> getQuestionListExerciseTypeWise_(
      final String chapid_value, final String topic_value, final String type_value) {
    // The three placeholders are bound in this order: chapid_value, then topic_value compared
    // against topicid, then type_value compared against type.
    final String _sql = "select *from QuestionListExerciseTypeWise where chapid=? AND topicid=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (chapid_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapid_value);
    }
    // topic_value is a String bound against the topicid column. A null value binds NULL and yields
    // an empty list.
    _argIndex = 2;
    if (topic_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topic_value);
    }
    _argIndex = 3;
    if (type_value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type_value);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // These column lookups repeat the ones in the two-filter query, so the same twenty-seven
      // names must exist in the table.
      final int _cursorIndexOfQid = _cursor.getColumnIndexOrThrow("qid");
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubname = _cursor.getColumnIndexOrThrow("subname");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfChapid = _cursor.getColumnIndexOrThrow("chapid");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfExercise = _cursor.getColumnIndexOrThrow("exercise");
      final int _cursorIndexOfTopicid = _cursor.getColumnIndexOrThrow("topicid");
      final int _cursorIndexOfQuestions = _cursor.getColumnIndexOrThrow("questions");
      final int _cursorIndexOfOptionA = _cursor.getColumnIndexOrThrow("optionA");
      final int _cursorIndexOfOptionB = _cursor.getColumnIndexOrThrow("optionB");
      final int _cursorIndexOfLTP = _cursor.getColumnIndexOrThrow("lTP");
      final int _cursorIndexOfOptionC = _cursor.getColumnIndexOrThrow("optionC");
      final int _cursorIndexOfOptionD = _cursor.getColumnIndexOrThrow("optionD");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSetid = _cursor.getColumnIndexOrThrow("setid");
      final int _cursorIndexOfSound = _cursor.getColumnIndexOrThrow("sound");
      final int _cursorIndexOfRightAns = _cursor.getColumnIndexOrThrow("rightAns");
      final int _cursorIndexOfMarks = _cursor.getColumnIndexOrThrow("marks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfQuesimg = _cursor.getColumnIndexOrThrow("quesimg");
      final int _cursorIndexOfIsAttempt = _cursor.getColumnIndexOrThrow("isAttempt");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfSelectedOption = _cursor.getColumnIndexOrThrow("selectedOption");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final List<QuestionListExerciseTypeWise> _result = new ArrayList<QuestionListExerciseTypeWise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionListExerciseTypeWise _item;
        _item = new QuestionListExerciseTypeWise();
        final Integer _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getInt(_cursorIndexOfQid);
        }
        _item.setQid(_tmpQid);
        final Integer _tmpSubid;
        if (_cursor.isNull(_cursorIndexOfSubid)) {
          _tmpSubid = null;
        } else {
          _tmpSubid = _cursor.getInt(_cursorIndexOfSubid);
        }
        _item.setSubid(_tmpSubid);
        final String _tmpSubname;
        _tmpSubname = _cursor.getString(_cursorIndexOfSubname);
        _item.setSubname(_tmpSubname);
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassname(_tmpClassname);
        final Integer _tmpChapid;
        if (_cursor.isNull(_cursorIndexOfChapid)) {
          _tmpChapid = null;
        } else {
          _tmpChapid = _cursor.getInt(_cursorIndexOfChapid);
        }
        _item.setChapid(_tmpChapid);
        final String _tmpTopic;
        _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        _item.setTopic(_tmpTopic);
        final String _tmpExercise;
        _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
        _item.setExercise(_tmpExercise);
        final Integer _tmpTopicid;
        if (_cursor.isNull(_cursorIndexOfTopicid)) {
          _tmpTopicid = null;
        } else {
          _tmpTopicid = _cursor.getInt(_cursorIndexOfTopicid);
        }
        _item.setTopicid(_tmpTopicid);
        final String _tmpQuestions;
        _tmpQuestions = _cursor.getString(_cursorIndexOfQuestions);
        _item.setQuestions(_tmpQuestions);
        final String _tmpOptionA;
        _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
        _item.setOptionA(_tmpOptionA);
        final String _tmpOptionB;
        _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
        _item.setOptionB(_tmpOptionB);
        final String _tmpLTP;
        _tmpLTP = _cursor.getString(_cursorIndexOfLTP);
        _item.setLTP(_tmpLTP);
        final String _tmpOptionC;
        _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
        _item.setOptionC(_tmpOptionC);
        final String _tmpOptionD;
        _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
        _item.setOptionD(_tmpOptionD);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final String _tmpSetid;
        _tmpSetid = _cursor.getString(_cursorIndexOfSetid);
        _item.setSetid(_tmpSetid);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        _item.setSound(_tmpSound);
        final String _tmpRightAns;
        _tmpRightAns = _cursor.getString(_cursorIndexOfRightAns);
        _item.setRightAns(_tmpRightAns);
        final Integer _tmpMarks;
        if (_cursor.isNull(_cursorIndexOfMarks)) {
          _tmpMarks = null;
        } else {
          _tmpMarks = _cursor.getInt(_cursorIndexOfMarks);
        }
        _item.setMarks(_tmpMarks);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpQuesimg;
        _tmpQuesimg = _cursor.getString(_cursorIndexOfQuesimg);
        _item.setQuesimg(_tmpQuesimg);
        final boolean _tmpIsAttempt;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAttempt);
        _tmpIsAttempt = _tmp != 0;
        _item.setAttempt(_tmpIsAttempt);
        final String _tmpIsRight;
        _tmpIsRight = _cursor.getString(_cursorIndexOfIsRight);
        _item.setIsRight(_tmpIsRight);
        final String _tmpSelectedOption;
        _tmpSelectedOption = _cursor.getString(_cursorIndexOfSelectedOption);
        _item.setSelectedOption(_tmpSelectedOption);
        final boolean _tmpIsCorrect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCorrect);
        _tmpIsCorrect = _tmp_1 != 0;
        _item.setCorrect(_tmpIsCorrect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every SubjectList row, with no WHERE clause. The mapping matches
   * getClassWiseSubjectList, so the only difference between the two methods is the absence of a
   * filter.
   */
  @Override
  public List<SubjectList> selectVerifiedSubject() {
    final String _sql = "Select *from SubjectList";
    // The argument count is 0 because no placeholder appears in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("sID");
      final int _cursorIndexOfCLASS = _cursor.getColumnIndexOrThrow("cLASS");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("nAME");
      final int _cursorIndexOfPRICE = _cursor.getColumnIndexOrThrow("pRICE");
      final int _cursorIndexOfTitlename = _cursor.getColumnIndexOrThrow("titlename");
      final int _cursorIndexOfImg = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfUnread = _cursor.getColumnIndexOrThrow("unread");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfExe = _cursor.getColumnIndexOrThrow("exe");
      final int _cursorIndexOfLtp = _cursor.getColumnIndexOrThrow("ltp");
      final int _cursorIndexOfPerformance = _cursor.getColumnIndexOrThrow("performance");
      final int _cursorIndexOfSetid = _cursor.getColumnIndexOrThrow("setid");
      final int _cursorIndexOfSubjdemo = _cursor.getColumnIndexOrThrow("subjdemo");
      // When the table is empty, getCount is 0 and an empty list is returned.
      final List<SubjectList> _result = new ArrayList<SubjectList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubjectList _item;
        _item = new SubjectList();
        final Integer _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        }
        _item.setSID(_tmpSubjectId);
        final String _tmpCLASS;
        _tmpCLASS = _cursor.getString(_cursorIndexOfCLASS);
        _item.setCLASS(_tmpCLASS);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setNAME(_tmpName);
        final String _tmpPRICE;
        _tmpPRICE = _cursor.getString(_cursorIndexOfPRICE);
        _item.setPRICE(_tmpPRICE);
        final String _tmpTitlename;
        _tmpTitlename = _cursor.getString(_cursorIndexOfTitlename);
        _item.setTitlename(_tmpTitlename);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        _item.setImg(_tmpImg);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        }
        _item.setRead(_tmpRead);
        final Integer _tmpUnread;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        }
        _item.setUnread(_tmpUnread);
        final Integer _tmpChapter;
        if (_cursor.isNull(_cursorIndexOfChapter)) {
          _tmpChapter = null;
        } else {
          _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        }
        _item.setChapter(_tmpChapter);
        final Integer _tmpExe;
        if (_cursor.isNull(_cursorIndexOfExe)) {
          _tmpExe = null;
        } else {
          _tmpExe = _cursor.getInt(_cursorIndexOfExe);
        }
        _item.setExe(_tmpExe);
        final Integer _tmpLtp;
        if (_cursor.isNull(_cursorIndexOfLtp)) {
          _tmpLtp = null;
        } else {
          _tmpLtp = _cursor.getInt(_cursorIndexOfLtp);
        }
        _item.setLtp(_tmpLtp);
        final Integer _tmpPerformance;
        if (_cursor.isNull(_cursorIndexOfPerformance)) {
          _tmpPerformance = null;
        } else {
          _tmpPerformance = _cursor.getInt(_cursorIndexOfPerformance);
        }
        _item.setPerformance(_tmpPerformance);
        final Integer _tmpSetid;
        if (_cursor.isNull(_cursorIndexOfSetid)) {
          _tmpSetid = null;
        } else {
          _tmpSetid = _cursor.getInt(_cursorIndexOfSetid);
        }
        _item.setSetid(_tmpSetid);
        // subjdemo keeps its three states on the way back: NULL becomes null, 0 becomes false, and
        // other numbers become true.
        final Boolean _tmpSubjdemo;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSubjdemo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSubjdemo);
        }
        _tmpSubjdemo = _tmp == null ? null : _tmp != 0;
        _item.setSubjdemo(_tmpSubjdemo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in every read method, the cursor is closed and the pooled query is released in the
      // finally block, even when a lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
