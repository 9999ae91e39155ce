/*
 * Supplies the concrete DigitalHomeTutorRoomDatabase: it tells Room how to create, drop, check and
 * open the five entity tables, which tables to watch for changes and how to empty them, and it
 * hands out one shared DAO. When the file is opened, the SQLite helper calls back into the
 * RoomOpenHelper delegate built in createOpenHelper. A new file gets createAllTables and then the
 * registered callbacks. An upgraded file has its schema compared column by column in
 * validateMigration. Every open sets up the invalidation tracker before the callbacks run.
 * clearAllTables and demoDao both work through the helper and database state that RoomDatabase
 * holds, and clearAllTables must run off the main thread.
 */
package com.privaren.creativekidslearningapp.roomDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Being final, no subclass can override the schema steps below; its only state of its own is the
 * cached DAO, while the open helper, the callbacks list and mDatabase belong to RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DigitalHomeTutorRoomDatabase_Impl extends DigitalHomeTutorRoomDatabase {

    // Starts null and is set once by demoDao; it is volatile so a thread that sees it non-null
    // also sees the fully built object without taking the lock.
    private volatile DigitalHomeTutorDao _digitalHomeTutorDao;

    // RoomDatabase calls this during init with the builder's configuration, and getOpenHelper
    // later returns the helper built here, so every read and write passes through the callback
    // defined below.
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // The 7 is the version the SQLite helper opens with and mirrors version = 7 on
        // DigitalHomeTutorRoomDatabase. A file at a lower version goes through the upgrade path,
        // where registered migrations run before validateMigration. The two strings after the
        // delegate are the identity hash and a legacy alternative, and RoomOpenHelper compares
        // them with the hash stored in room_master_table when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            // Runs for a brand-new file and after dropAllTables during a destructive rebuild; IF
            // NOT EXISTS keeps a rerun from failing on tables that are already present.
            public void createAllTables(SupportSQLiteDatabase _db) {

                // chapterid is the sole key and is declared INTEGER, so it aliases SQLite's rowid
                // and a row inserted with a null chapterid gets the next free rowid; enablechapter
                // and isClickable are the only NOT NULL columns, so every insert must supply them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SubjectWiseChapterListModel` (`classsname` TEXT, `subid` INTEGER, `subname` TEXT, `chapterid` INTEGER, `chapterName` TEXT, `topicid` INTEGER, `topic` TEXT, `excercie` TEXT, `status` INTEGER, `exe` INTEGER, `samplepaper` TEXT, `ltp` INTEGER, `download` TEXT, `enablechapter` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, PRIMARY KEY(`chapterid`))");
                // Keyed by id; isSelected is the one NOT NULL column, so inserts must give it a
                // value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterWiseVideoTopicLtp` (`id` INTEGER, `classsname` TEXT, `subid` INTEGER, `subname` TEXT, `chapterid` INTEGER, `chapterName` TEXT, `topicid` INTEGER, `topic` TEXT, `exercise1` TEXT, `exe` INTEGER, `video` TEXT, `thumb` TEXT, `videoTime` TEXT, `type` TEXT, `ebook` TEXT, `pdfPath` TEXT, `MT_Ques` TEXT, `QB` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by qid; isAttempt and isCorrect are NOT NULL, while every other column may
                // be NULL, including subid, chapid and topicid, which the DAO filters on, so a row
                // with a NULL there never matches those queries.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionListExerciseTypeWise` (`qid` INTEGER, `subid` INTEGER, `subname` TEXT, `chapter` TEXT, `classname` TEXT, `chapid` INTEGER, `topic` TEXT, `exercise` TEXT, `topicid` INTEGER, `questions` TEXT, `optionA` TEXT, `optionB` TEXT, `lTP` TEXT, `optionC` TEXT, `optionD` TEXT, `img` TEXT, `audio` TEXT, `setid` TEXT, `sound` TEXT, `rightAns` TEXT, `marks` INTEGER, `type` TEXT, `quesimg` TEXT, `isAttempt` INTEGER NOT NULL, `isRight` TEXT, `selectedOption` TEXT, `isCorrect` INTEGER NOT NULL, PRIMARY KEY(`qid`))");
                // Keyed by subid, not id, so the table holds at most one report per subject id,
                // which is what lets the DAO update and delete reports by subid alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserReport` (`id` INTEGER, `totalchap` INTEGER, `readchap` TEXT, `totalexer` INTEGER, `readexer` INTEGER, `overallread` INTEGER, `exercise` TEXT, `classsname` TEXT, `subid` INTEGER, `subname` TEXT, `chapterid` INTEGER, `chapterName` TEXT, `science` INTEGER, `english` INTEGER, `math` INTEGER, `rightQn` INTEGER, `totalQn` INTEGER, `marks` INTEGER, `time` INTEGER, `totalltp` INTEGER, `readltp` INTEGER, PRIMARY KEY(`subid`))");
                // Keyed by sID, the column the DAO's unread update targets; nAME and unread are
                // the columns the subject reads filter on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SubjectList` (`sID` INTEGER, `cLASS` TEXT, `nAME` TEXT, `pRICE` TEXT, `titlename` TEXT, `img` TEXT, `id` INTEGER, `read` INTEGER, `unread` INTEGER, `chapter` INTEGER, `exe` INTEGER, `ltp` INTEGER, `performance` INTEGER, `setid` INTEGER, `subjdemo` INTEGER, PRIMARY KEY(`sID`))");
                // The bookkeeping table is created here but is not in dropAllTables, so it
                // survives a destructive rebuild and the next line simply overwrites its row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed id 42, and INSERT OR REPLACE on that
                // primary key keeps a single row; the value equals the first string passed to
                // RoomOpenHelper below, which the helper checks on open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"88c3e5ff74a10160d586bd3f098acc03\")");
            }

            // Drops the five entity tables and their data for a destructive rebuild;
            // createAllTables must follow before any DAO call can succeed.
            public void dropAllTables(SupportSQLiteDatabase _db) {

                _db.execSQL("DROP TABLE IF EXISTS `SubjectWiseChapterListModel`");
                _db.execSQL("DROP TABLE IF EXISTS `ChapterWiseVideoTopicLtp`");
                _db.execSQL("DROP TABLE IF EXISTS `QuestionListExerciseTypeWise`");
                _db.execSQL("DROP TABLE IF EXISTS `UserReport`");
                _db.execSQL("DROP TABLE IF EXISTS `SubjectList`");

            }

            // Runs after createAllTables on a new file and forwards the event to each
            // RoomDatabase.Callback from the builder; mCallbacks may be null when none were added,
            // hence the check.
            protected void onCreate(SupportSQLiteDatabase _db) {

                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or upgrade step has finished.
            public void onOpen(SupportSQLiteDatabase _db) {

                // Recorded first so RoomDatabase can report itself open and later calls reach this
                // connection.
                mDatabase = _db;
                // Prepares change tracking on this connection before user callbacks run, so the
                // tracker is ready by the time any callback touches the database.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations have altered an existing file. It builds the expected shape of
            // each table and compares it with what TableInfo.read finds. A migration that misses a
            // column, a type, a NOT NULL flag or a key therefore stops the open with an
            // IllegalStateException, instead of leaving DAO queries to hit a wrong schema.
            protected void validateMigration(SupportSQLiteDatabase _db) {

                // Each Column takes the name, the SQL type, the NOT NULL flag and the primary-key
                // position, where 0 means not part of the key; the map is sized to the column
                // count, 15 for this table.
                final HashMap<String, TableInfo.Column> _columnsSubjectWiseChapterListModel = new HashMap<String, TableInfo.Column>(15);
                _columnsSubjectWiseChapterListModel.put("classsname", new TableInfo.Column("classsname", "TEXT", false, 0));
                _columnsSubjectWiseChapterListModel.put("subid", new TableInfo.Column("subid", "INTEGER", false, 0));
                _columnsSubjectWiseChapterListModel.put("subname", new TableInfo.Column("subname", "TEXT", false, 0));
                // Position 1 marks chapterid as the first and only key column, matching PRIMARY
                // KEY(`chapterid`) in createAllTables.
                _columnsSubjectWiseChapterListModel.put("chapterid", new TableInfo.Column("chapterid", "INTEGER", false, 1));
                _columnsSubjectWiseChapterListModel.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
                _columnsSubjectWiseChapterListModel.put("topicid", new TableInfo.Column("topicid", "INTEGER", false, 0));
                _columnsSubjectWiseChapterListModel.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
                _columnsSubjectWiseChapterListModel.put("excercie", new TableInfo.Column("excercie", "TEXT", false, 0));
                _columnsSubjectWiseChapterListModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                _columnsSubjectWiseChapterListModel.put("exe", new TableInfo.Column("exe", "INTEGER", false, 0));
                _columnsSubjectWiseChapterListModel.put("samplepaper", new TableInfo.Column("samplepaper", "TEXT", false, 0));
                _columnsSubjectWiseChapterListModel.put("ltp", new TableInfo.Column("ltp", "INTEGER", false, 0));
                _columnsSubjectWiseChapterListModel.put("download", new TableInfo.Column("download", "TEXT", false, 0));
                // true matches the NOT NULL in the CREATE statement; if a migration added
                // enablechapter as nullable, the found table would hold notNull false, the two
                // TableInfo objects would differ, and the open would throw.
                _columnsSubjectWiseChapterListModel.put("enablechapter", new TableInfo.Column("enablechapter", "INTEGER", true, 0));
                _columnsSubjectWiseChapterListModel.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0));

                // Empty sets state that the table is expected to have no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectWiseChapterListModel = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSubjectWiseChapterListModel = new HashSet<>(0);
                final TableInfo _infoSubjectWiseChapterListModel = new TableInfo("SubjectWiseChapterListModel", _columnsSubjectWiseChapterListModel, _foreignKeysSubjectWiseChapterListModel, _indicesSubjectWiseChapterListModel);
                // Reads the live table's columns, foreign keys and indices from the open database
                // so they can be compared.
                final TableInfo _existingSubjectWiseChapterListModel = TableInfo.read(_db, "SubjectWiseChapterListModel");
                // Any difference in name, columns, foreign keys or indices counts as a mismatch;
                // the message prints the expected shape first and then the found one, so a
                // maintainer can see what the migration got wrong.
                if (!_infoSubjectWiseChapterListModel.equals(_existingSubjectWiseChapterListModel)) {

                    throw new IllegalStateException("Migration didn't properly handle SubjectWiseChapterListModel(com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel).\n Expected:\n" + _infoSubjectWiseChapterListModel + "\n Found:\n" + _existingSubjectWiseChapterListModel);
                }

                // The same check for ChapterWiseVideoTopicLtp: 19 columns, with id as the single
                // key column.
                final HashMap<String, TableInfo.Column> _columnsChapterWiseVideoTopicLtp = new HashMap<String, TableInfo.Column>(19);
                _columnsChapterWiseVideoTopicLtp.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsChapterWiseVideoTopicLtp.put("classsname", new TableInfo.Column("classsname", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("subid", new TableInfo.Column("subid", "INTEGER", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("subname", new TableInfo.Column("subname", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("chapterid", new TableInfo.Column("chapterid", "INTEGER", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("topicid", new TableInfo.Column("topicid", "INTEGER", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("exercise1", new TableInfo.Column("exercise1", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("exe", new TableInfo.Column("exe", "INTEGER", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("video", new TableInfo.Column("video", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("videoTime", new TableInfo.Column("videoTime", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("ebook", new TableInfo.Column("ebook", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("MT_Ques", new TableInfo.Column("MT_Ques", "TEXT", false, 0));
                _columnsChapterWiseVideoTopicLtp.put("QB", new TableInfo.Column("QB", "TEXT", false, 0));
                // isSelected is the only NOT NULL column expected in this table.
                _columnsChapterWiseVideoTopicLtp.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));

                final HashSet<TableInfo.ForeignKey> _foreignKeysChapterWiseVideoTopicLtp = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesChapterWiseVideoTopicLtp = new HashSet<>(0);
                final TableInfo _infoChapterWiseVideoTopicLtp = new TableInfo("ChapterWiseVideoTopicLtp", _columnsChapterWiseVideoTopicLtp, _foreignKeysChapterWiseVideoTopicLtp, _indicesChapterWiseVideoTopicLtp);
                final TableInfo _existingChapterWiseVideoTopicLtp = TableInfo.read(_db, "ChapterWiseVideoTopicLtp");
                if (!_infoChapterWiseVideoTopicLtp.equals(_existingChapterWiseVideoTopicLtp)) {

                    throw new IllegalStateException("Migration didn't properly handle ChapterWiseVideoTopicLtp(com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp).\n Expected:\n" + _infoChapterWiseVideoTopicLtp + "\n Found:\n" + _existingChapterWiseVideoTopicLtp);
                }

                // The same check for QuestionListExerciseTypeWise: 27 columns keyed by qid, with
                // isAttempt and isCorrect as the NOT NULL pair.
                final HashMap<String, TableInfo.Column> _columnsQuestionListExerciseTypeWise = new HashMap<String, TableInfo.Column>(27);
                _columnsQuestionListExerciseTypeWise.put("qid", new TableInfo.Column("qid", "INTEGER", false, 1));
                _columnsQuestionListExerciseTypeWise.put("subid", new TableInfo.Column("subid", "INTEGER", false, 0));
                _columnsQuestionListExerciseTypeWise.put("subname", new TableInfo.Column("subname", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("chapid", new TableInfo.Column("chapid", "INTEGER", false, 0));
                _columnsQuestionListExerciseTypeWise.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("topicid", new TableInfo.Column("topicid", "INTEGER", false, 0));
                _columnsQuestionListExerciseTypeWise.put("questions", new TableInfo.Column("questions", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("optionA", new TableInfo.Column("optionA", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("optionB", new TableInfo.Column("optionB", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("lTP", new TableInfo.Column("lTP", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("optionC", new TableInfo.Column("optionC", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("optionD", new TableInfo.Column("optionD", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("img", new TableInfo.Column("img", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("setid", new TableInfo.Column("setid", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("sound", new TableInfo.Column("sound", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("rightAns", new TableInfo.Column("rightAns", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("marks", new TableInfo.Column("marks", "INTEGER", false, 0));
                _columnsQuestionListExerciseTypeWise.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("quesimg", new TableInfo.Column("quesimg", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("isAttempt", new TableInfo.Column("isAttempt", "INTEGER", true, 0));
                _columnsQuestionListExerciseTypeWise.put("isRight", new TableInfo.Column("isRight", "TEXT", false, 0));
                _columnsQuestionListExerciseTypeWise.put("selectedOption", new TableInfo.Column("selectedOption", "TEXT", false, 0));
                // This final true must match the NOT NULL on isCorrect in createAllTables.
                _columnsQuestionListExerciseTypeWise.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0));

                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionListExerciseTypeWise = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesQuestionListExerciseTypeWise = new HashSet<>(0);
                final TableInfo _infoQuestionListExerciseTypeWise = new TableInfo("QuestionListExerciseTypeWise", _columnsQuestionListExerciseTypeWise, _foreignKeysQuestionListExerciseTypeWise, _indicesQuestionListExerciseTypeWise);
                final TableInfo _existingQuestionListExerciseTypeWise = TableInfo.read(_db, "QuestionListExerciseTypeWise");
                if (!_infoQuestionListExerciseTypeWise.equals(_existingQuestionListExerciseTypeWise)) {

                    throw new IllegalStateException("Migration didn't properly handle QuestionListExerciseTypeWise(com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise).\n Expected:\n" + _infoQuestionListExerciseTypeWise + "\n Found:\n" + _existingQuestionListExerciseTypeWise);
                }

                // UserReport has 21 columns; its key is subid, not id.
                final HashMap<String, TableInfo.Column> _columnsUserReport = new HashMap<String, TableInfo.Column>(21);
                // id carries position 0, so it is an ordinary nullable column and two reports may
                // share an id.
                _columnsUserReport.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
                _columnsUserReport.put("totalchap", new TableInfo.Column("totalchap", "INTEGER", false, 0));
                _columnsUserReport.put("readchap", new TableInfo.Column("readchap", "TEXT", false, 0));
                _columnsUserReport.put("totalexer", new TableInfo.Column("totalexer", "INTEGER", false, 0));
                _columnsUserReport.put("readexer", new TableInfo.Column("readexer", "INTEGER", false, 0));
                _columnsUserReport.put("overallread", new TableInfo.Column("overallread", "INTEGER", false, 0));
                _columnsUserReport.put("exercise", new TableInfo.Column("exercise", "TEXT", false, 0));
                _columnsUserReport.put("classsname", new TableInfo.Column("classsname", "TEXT", false, 0));
                // Position 1 makes subid the whole primary key, which is what lets the DAO update
                // and delete a report by subid.
                _columnsUserReport.put("subid", new TableInfo.Column("subid", "INTEGER", false, 1));
                _columnsUserReport.put("subname", new TableInfo.Column("subname", "TEXT", false, 0));
                _columnsUserReport.put("chapterid", new TableInfo.Column("chapterid", "INTEGER", false, 0));
                _columnsUserReport.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
                _columnsUserReport.put("science", new TableInfo.Column("science", "INTEGER", false, 0));
                _columnsUserReport.put("english", new TableInfo.Column("english", "INTEGER", false, 0));
                _columnsUserReport.put("math", new TableInfo.Column("math", "INTEGER", false, 0));
                _columnsUserReport.put("rightQn", new TableInfo.Column("rightQn", "INTEGER", false, 0));
                _columnsUserReport.put("totalQn", new TableInfo.Column("totalQn", "INTEGER", false, 0));
                _columnsUserReport.put("marks", new TableInfo.Column("marks", "INTEGER", false, 0));
                _columnsUserReport.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
                _columnsUserReport.put("totalltp", new TableInfo.Column("totalltp", "INTEGER", false, 0));
                _columnsUserReport.put("readltp", new TableInfo.Column("readltp", "INTEGER", false, 0));

                final HashSet<TableInfo.ForeignKey> _foreignKeysUserReport = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesUserReport = new HashSet<>(0);
                final TableInfo _infoUserReport = new TableInfo("UserReport", _columnsUserReport, _foreignKeysUserReport, _indicesUserReport);
                final TableInfo _existingUserReport = TableInfo.read(_db, "UserReport");
                if (!_infoUserReport.equals(_existingUserReport)) {

                    throw new IllegalStateException("Migration didn't properly handle UserReport(com.privaren.creativekidslearningapp.models.report.UserReport).\n Expected:\n" + _infoUserReport + "\n Found:\n" + _existingUserReport);
                }

                // The last table checked is SubjectList, with 15 columns keyed by sID; unread is a
                // nullable INTEGER here.
                final HashMap<String, TableInfo.Column> _columnsSubjectList = new HashMap<String, TableInfo.Column>(15);
                _columnsSubjectList.put("sID", new TableInfo.Column("sID", "INTEGER", false, 1));
                _columnsSubjectList.put("cLASS", new TableInfo.Column("cLASS", "TEXT", false, 0));
                _columnsSubjectList.put("nAME", new TableInfo.Column("nAME", "TEXT", false, 0));
                _columnsSubjectList.put("pRICE", new TableInfo.Column("pRICE", "TEXT", false, 0));
                _columnsSubjectList.put("titlename", new TableInfo.Column("titlename", "TEXT", false, 0));
                _columnsSubjectList.put("img", new TableInfo.Column("img", "TEXT", false, 0));
                _columnsSubjectList.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
                _columnsSubjectList.put("read", new TableInfo.Column("read", "INTEGER", false, 0));
                _columnsSubjectList.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0));
                _columnsSubjectList.put("chapter", new TableInfo.Column("chapter", "INTEGER", false, 0));
                _columnsSubjectList.put("exe", new TableInfo.Column("exe", "INTEGER", false, 0));
                _columnsSubjectList.put("ltp", new TableInfo.Column("ltp", "INTEGER", false, 0));
                _columnsSubjectList.put("performance", new TableInfo.Column("performance", "INTEGER", false, 0));
                _columnsSubjectList.put("setid", new TableInfo.Column("setid", "INTEGER", false, 0));
                _columnsSubjectList.put("subjdemo", new TableInfo.Column("subjdemo", "INTEGER", false, 0));

                final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectList = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSubjectList = new HashSet<>(0);
                final TableInfo _infoSubjectList = new TableInfo("SubjectList", _columnsSubjectList, _foreignKeysSubjectList, _indicesSubjectList);
                final TableInfo _existingSubjectList = TableInfo.read(_db, "SubjectList");
                // The checks run in table order and each throws at its first mismatch, so the
                // exception names only the first bad table, even if later ones are wrong too.
                if (!_infoSubjectList.equals(_existingSubjectList)) {

                    throw new IllegalStateException("Migration didn't properly handle SubjectList(com.privaren.creativekidslearningapp.models.subjectList.SubjectList).\n Expected:\n" + _infoSubjectList + "\n Found:\n" + _existingSubjectList);
                }
            }
        }, "88c3e5ff74a10160d586bd3f098acc03", "bbe8c380f7d763bfe82097d573cbe485");

        // Binds the callback to the context and database name taken straight from the builder's
        // configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();

        // The factory in the configuration decides which SQLite implementation backs the helper;
        // whichever it is, the callback above receives its create, upgrade and open events.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);

        return _helper;
    }

    // RoomDatabase calls this to build the tracker that tells observers when any of these tables
    // change.
    protected InvalidationTracker createInvalidationTracker() {

        // The names must match the CREATE statements exactly, and every entity table must be
        // listed here before observers can watch it.
        return new InvalidationTracker(this, "SubjectWiseChapterListModel", "ChapterWiseVideoTopicLtp", "QuestionListExerciseTypeWise", "UserReport", "SubjectList");
    }

    // Empties all five entity tables but leaves room_master_table, so the stored identity hash
    // stays valid for the next open.
    public void clearAllTables() {

        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM below block.
        super.assertNotMainThread();
        // getWritableDatabase may first open, create or upgrade the file, which runs the callbacks
        // defined in createOpenHelper.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction covers all five deletes: if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            // No table has foreign keys, so the order of these deletes carries no constraint.
            _db.execSQL("DELETE FROM `SubjectWiseChapterListModel`");
            _db.execSQL("DELETE FROM `ChapterWiseVideoTopicLtp`");
            _db.execSQL("DELETE FROM `QuestionListExerciseTypeWise`");
            _db.execSQL("DELETE FROM `UserReport`");
            _db.execSQL("DELETE FROM `SubjectList`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM attempt
            // follow even after a rollback.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an
            // outer transaction that endTransaction did not close.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Returns the same DAO instance on every call once the first call has built it.
    public DigitalHomeTutorDao demoDao() {

        // Fast path: once the field is set, no lock is taken.
        if (_digitalHomeTutorDao != null) {
            return _digitalHomeTutorDao;
        } else {
            // Locks on the database object so that only one thread can build the DAO.
            synchronized (this) {
                // Checked again inside the lock, because another thread may have built the DAO
                // while this one was waiting.
                if (_digitalHomeTutorDao == null) {
                    _digitalHomeTutorDao = new DigitalHomeTutorDao_Impl(this);
                }
                return _digitalHomeTutorDao;
            }
        }
    }
}
