/*
 * Robolectric tests that drive one chapter screen of the learning app through its multiple-choice,
 * fill-in and answer-card exercises, its live test and practice papers, its solution paper and its
 * PDFs, against the server that StandInServer backs. Each test first calls login, which starts
 * that server, signs up a new user and writes the login into the SharePreferences singleton. It
 * then calls openChapter, which builds CommanActivity for the subject and taps the first chapter.
 * clickRow and nextStarted hand back the Intent the app started, which the test builds into the
 * target activity itself, because Robolectric records started activities instead of launching
 * them. Expected answers are fetched from the same server through service(), and saved results and
 * mails are read back by email through result and mail. Each quiz must run in order: start dialog,
 * answers, result dialog, then that dialog's buttons.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.pdf.PDFActivity1;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseDNDActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseMCQActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseSAQ_VSAQ_LAQ_Activity;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.LiveTestPaperActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.TestPaperActivity;
import com.privaren.creativekidslearningapp.ui.activity.report.ReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;

/** Jobs 13-19: exercises, live test and practice papers, solutions and the chapter's PDFs, opened from a chapter. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Used in sign-up, in the subject id lookup and in the report query, so all three refer to the
     * same class.
     */
    private static final String CLASS = "Class-1";
    private static final String SUBJECT = "English";

    @Before
    public void soundsPlay() {
        // Robolectric's MediaPlayer plays only media it has been told about: every sound plays.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void logOut() {
        // The preferences object is a process-wide singleton: leave it as a fresh install has it.
        SharePreferences.clearSharePreference();
    }

    /** Job 13: a right, a wrong and a right answer give 66%, "Awesome" and the review list; OK saves the result into the report. */
    @Test
    public void multipleChoiceExerciseScoresReviewsAndSaves() throws Exception {
        // Each test uses its own email, so result(email) and mail(email) pick only this test's
        // records out of the server's shared lists.
        String email = login("mcq@practice.example");
        CommanActivity chapter = openChapter();
        // Row 0 of the exercise tab is the multiple-choice exercise; the other tests use row 1 for
        // the fill-in exercise.
        Intent intent = clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 0, R.id.ll_exercise);
        assertEquals(ExerciseMCQActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its start dialog is
        // already showing when startQuiz looks for it.
        ExerciseMCQActivity mcq = Robolectric.buildActivity(ExerciseMCQActivity.class, intent).setup().get();
        // Fetched with the intent's extras, so answerMcq can work out which option is right for
        // each question.
        List<QuestionListExerciseTypeWise> questions = mcqQuestions(intent);

        // "1/3" means the exercise holds three questions and the first one is on screen.
        startQuiz(mcq, "1/3");
        // Right, wrong, right gives 2 of 3; 2 * 100 / 3 is 66 in integer division, hence "66%" and
        // the "Awesome" band.
        answerMcq(mcq, questions, true, false, true);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Awesome", text(result, R.id.tv_win_title));
        assertEquals("66%", text(result, R.id.tv_total_marks));
        assertEquals("2", text(result, R.id.tv_total_currect));
        // The review list holds one row for every question, whether it was answered right or
        // wrong.
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.rv_review)).getAdapter().getItemCount());

        // OK sends the result; the wait polls the server's stored results until one carries this
        // email.
        result.findViewById(R.id.final_dialog_ok).performClick();
        TestSupport.waitFor(() -> result(email) != null);
        JsonObject saved = result(email);
        // setid is the exercise's Chapid extra followed by "-MCQ"; the fill-in exercise saves
        // "-DND" instead.
        assertEquals(intent.getStringExtra("Chapid") + "-MCQ", saved.get("setid").getAsString());
        assertEquals(3, saved.get("totalques").getAsInt());
        assertEquals(2, saved.get("right").getAsInt());
        assertTrue(mcq.isFinishing());
        // The report for this class and user reflects the saved result: the subject name, 2 right
        // answers and one exercise read.
        UserReport report = service().getReport(CLASS, email).execute().body().get(0);
        assertEquals(SUBJECT, report.getSubname());
        assertEquals(2, (int) report.getRightQn());
        assertEquals(1, (int) report.getReadexer());
    }

    /** Scoring rules: the checked option's position against rightAns; 0, 1, 2, 3 of 3 right give the four bands. */
    @Test
    public void scoreBandsFollowThePercentOfRightAnswers() throws Exception {
        login("bands@practice.example");
        Intent intent = clickRow(openChapter(), R.id.exercise, R.id.exercise_recycler_view, 0, R.id.ll_exercise);
        List<QuestionListExerciseTypeWise> questions = mcqQuestions(intent);
        // Indexed by the number of right answers: 0 gives Failed, 1 Good, 2 Awesome and 3 Victory.
        String[] bands = {"Failed", "Good", "Awesome", "Victory"};
        for (int right = 0; right <= 3; right++) {
            // Each round builds a new activity from the same intent, so every round starts its own
            // quiz with a fresh score.
            ExerciseMCQActivity mcq = Robolectric.buildActivity(ExerciseMCQActivity.class, intent).setup().get();
            startQuiz(mcq, "1/3");
            // The tests right > 0, > 1 and > 2 make the first `right` answers correct and the rest
            // wrong; for right = 1 that is true, false, false.
            answerMcq(mcq, questions, right > 0, right > 1, right > 2);
            Dialog result = ShadowDialog.getLatestDialog();
            assertEquals(bands[right], text(result, R.id.tv_win_title));
            // Integer division as the app shows it: 0, 33, 66 and 100 percent for 0 to 3 right
            // answers.
            assertEquals(right * 100 / 3 + "%", text(result, R.id.tv_total_marks));
        }
    }

    /** The 20 s question timer shows the answer and counts the question wrong; the 120 s fill-in timer hides submit. */
    @Test
    public void timedOutQuestionsCountAsWrong() throws Exception {
        login("timeout@practice.example");
        CommanActivity chapter = openChapter();
        Intent intent = clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 0, R.id.ll_exercise);
        List<QuestionListExerciseTypeWise> questions = mcqQuestions(intent);
        ExerciseMCQActivity mcq = Robolectric.buildActivity(ExerciseMCQActivity.class, intent).setup().get();
        startQuiz(mcq, "1/3");
        // Moving the main looper's clock on by 20 s lets the per-question timer run out with no
        // answer given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After the timeout the button already reads NEXT, just as it does after a confirmed
        // answer.
        assertEquals("NEXT", ((Button) mcq.findViewById(R.id.btn_submit)).getText().toString());
        // The timeout dialog has to be dismissed before NEXT can move to the next question.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        mcq.findViewById(R.id.btn_submit).performClick();
        // subList(1, 3) keeps the question indices aligned with the second and third questions on
        // screen; both are answered right.
        answerMcq(mcq, questions.subList(1, 3), true, true);
        Dialog result = ShadowDialog.getLatestDialog();
        // Two right answers plus the timed-out one make 2 of 3, the same band as in the first
        // test.
        assertEquals("2", text(result, R.id.tv_total_currect));
        assertEquals("Awesome", text(result, R.id.tv_win_title));
        // Row 0 of the review list is the timed-out question; its right-answer block is shown
        // together with the answer text.
        View timedOut = row((RecyclerView) result.findViewById(R.id.rv_review), 0);
        assertEquals(View.VISIBLE, timedOut.findViewById(R.id.ll_right).getVisibility());
        assertEquals("Answer - Four", ((TextView) timedOut.findViewById(R.id.tv_right_ans)).getText().toString());

        // The same chapter screen is reused; row 1 of the exercise list starts the fill-in
        // exercise.
        Intent dnd = clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 1, R.id.ll_exercise);
        ExerciseDNDActivity fill = Robolectric.buildActivity(ExerciseDNDActivity.class, dnd).setup().get();
        // The two blank rows appear only once the questions have loaded; waiting on the child
        // count keeps the test from racing the request.
        TestSupport.waitFor(() -> ((ViewGroup) fill.findViewById(R.id.container_destacado)).getChildCount() == 2);
        // 120 s on the clock runs out the fill-in timer, which hides submit and shows a dialog
        // with a dialog_ok button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(View.INVISIBLE, fill.findViewById(R.id.btn_submit).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
    }

    /** Confirming or submitting with nothing chosen is refused with a message. */
    @Test
    public void answersWithNothingChosenAreRefused() throws Exception {
        login("empty@practice.example");
        CommanActivity chapter = openChapter();
        ExerciseMCQActivity mcq = Robolectric.buildActivity(ExerciseMCQActivity.class,
                clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 0, R.id.ll_exercise)).setup().get();
        startQuiz(mcq, "1/3");
        // Submit is pressed while no radio button is checked.
        mcq.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select the option", ShadowToast.getTextOfLatestToast());
        // The button still reads CONFIRM, so the quiz has not moved on to the next question.
        assertEquals("CONFIRM", ((Button) mcq.findViewById(R.id.btn_submit)).getText().toString());

        ExerciseDNDActivity fill = Robolectric.buildActivity(ExerciseDNDActivity.class,
                clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 1, R.id.ll_exercise)).setup().get();
        TestSupport.waitFor(() -> ((ViewGroup) fill.findViewById(R.id.container_destacado)).getChildCount() == 2);
        // The latest dialog is kept before submit so the test can show that the refused submit
        // opens no new dialog, and so no result.
        Dialog before = ShadowDialog.getLatestDialog();
        fill.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Job 14: one right and one wrong blank (one opens its sentence) give 50%, "Good", and the result is saved. */
    @Test
    public void fillInTheBlankScoresAndSaves() throws Exception {
        String email = login("dnd@practice.example");
        Intent intent = clickRow(openChapter(), R.id.exercise, R.id.exercise_recycler_view, 1, R.id.ll_exercise);
        assertEquals(ExerciseDNDActivity.class.getName(), intent.getComponent().getClassName());
        // Fill-in questions come from their own endpoint, which also takes the type extra.
        List<QuestionListExerciseTypeWise> questions = service().getQueListExerciseTypeWise(intent.getStringExtra("subid"),
                intent.getStringExtra("Chapid"), intent.getStringExtra("topicid"), intent.getStringExtra("cls"),
                intent.getStringExtra("Exercise"), intent.getStringExtra("type")).execute().body();
        ExerciseDNDActivity fill = Robolectric.buildActivity(ExerciseDNDActivity.class, intent).setup().get();
        ViewGroup rows = fill.findViewById(R.id.container_destacado);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        // Each blank row splits its sentence around the spinner: in row 0 the text comes before
        // the blank; in row 1 the blank opens the sentence, so only the text after it is set.
        assertEquals("The sun rises in the ", ((TextView) rows.getChildAt(0).findViewById(R.id.first_dnd_question)).getText().toString());
        assertEquals(" + 3 = 10", ((TextView) rows.getChildAt(1).findViewById(R.id.second_dnd_last_str)).getText().toString());
        for (int i = 0; i < 2; i++) {
            Spinner spinner = rows.getChildAt(i).findViewById(R.id.my_spinner);
            // Index 0 of each spinner is the "Select" placeholder, so option k sits at index k and
            // rightAns selects the right option directly.
            assertEquals("Select", spinner.getAdapter().getItem(0));
            int rightAns = Integer.parseInt(questions.get(i).getRightAns());
            // Row 0 gets the right option; row 1 gets rightAns % (count - 1) + 1, the next option
            // wrapping round; with four options (count 5) and rightAns 4 that is 4 % 4 + 1 = 1.
            spinner.setSelection(i == 0 ? rightAns : rightAns % (spinner.getCount() - 1) + 1);
        }
        // Runs queued main-looper work, such as the spinners' selection callbacks, before submit
        // reads the choices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fill.findViewById(R.id.btn_submit).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // 1 of 2 right gives 50% and the "Good" band.
        assertEquals("Good", text(result, R.id.tv_win_title));
        assertEquals("50%", text(result, R.id.tv_total_marks));

        result.findViewById(R.id.final_dialog_ok).performClick();
        TestSupport.waitFor(() -> result(email) != null);
        assertEquals(intent.getStringExtra("Chapid") + "-DND", result(email).get("setid").getAsString());
        assertEquals(1, result(email).get("right").getAsInt());
        assertEquals(2, result(email).get("totalques").getAsInt());
    }

    /** Job 15: the second topic's short answer cards step with NEXT and DONE closes. */
    @Test
    public void answerCardsStepAndClose() throws Exception {
        login("saq@practice.example");
        CommanActivity chapter = openChapter();
        // Row 1 of this list is the second topic; picking it changes which exercises the list
        // holds, and the 600 ms idle lets that delayed work finish.
        row(chapter, R.id.vedio_recycler_view, 1).findViewById(R.id.ll_exercise).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = clickRow(chapter, R.id.exercise, R.id.exercise_recycler_view, 0, R.id.ll_exercise);
        // The SAQ type leads to the answer-card activity, whose heading then reads "Short Answer
        // Questions".
        assertEquals("SAQ", intent.getStringExtra("type"));
        ExerciseSAQ_VSAQ_LAQ_Activity cards = Robolectric.buildActivity(ExerciseSAQ_VSAQ_LAQ_Activity.class, intent).setup().get();
        TextView question = cards.findViewById(R.id.tv_ex2_question_top);
        // The cards load from the server; waiting for the first question's text keeps the test
        // from reading an empty view.
        TestSupport.waitFor(() -> question.getText().length() > 0);
        assertEquals("Short Answer Questions", ((TextView) cards.findViewById(R.id.question_type)).getText().toString());
        assertEquals("Name the colours of a rainbow.", question.getText().toString());
        Button next = cards.findViewById(R.id.btn_next);
        // There are two cards: the first NEXT shows the second card and relabels the button DONE,
        // and the second press finishes the activity.
        next.performClick();
        assertEquals("Why do we need water?", question.getText().toString());
        assertEquals("DONE", next.getText().toString());
        next.performClick();
        assertTrue(cards.isFinishing());
    }

    /**
     * Job 16: the count-up timer, a right, a wrong and a right answer; NEXT asks for the teacher's and parent's
     * mail, mails both PDFs to them and saves the result; the review button opens the review of the answers.
     */
    @Test
    public void liveTestPaperTimesMailsSavesAndReviews() throws Exception {
        String email = login("ltp@practice.example");
        // Live test papers sit under the ltp tab, with their own list and row view ids; row 0 is
        // the paper "LTP-1".
        Intent intent = clickRow(openChapter(), R.id.ltp, R.id.ltp_recycler_view, 0, R.id.ltp_ll_exercise);
        assertEquals("LTP-1", intent.getStringExtra("ltp"));
        LiveTestPaperActivity paper = Robolectric.buildActivity(LiveTestPaperActivity.class, intent).setup().get();
        // The start dialog's title tells a live test paper apart from a practice paper, which uses
        // the same activity.
        assertEquals("LIVE TEST PAPER", text(ShadowDialog.getLatestDialog(), R.id.tv_ltp_));
        startQuiz(paper, "1/3");
        // The live paper's timer counts up, so 65 s reads as 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("01:05", ((TextView) paper.findViewById(R.id.tv_timer)).getText().toString());
        // Right, wrong, right gives 2 right and "Awesome", and the result shows the time reached,
        // 01:05.
        answerLtp(paper, true, false, true);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Awesome", text(result, R.id.tv_win_sign));
        assertEquals("2", text(result, R.id.total_ltp_score));
        assertEquals("01:05", text(result, R.id.total_ltp_ex_time));

        // With no mails stored by login, the result dialog's back button opens a dialog that asks
        // for both mails.
        result.findViewById(R.id.ltp_btn_back).performClick();
        Dialog mails = ShadowDialog.getLatestDialog();
        ((EditText) mails.findViewById(R.id.et_schoolName)).setText("teacher.ltp@practice.example");
        ((EditText) mails.findViewById(R.id.et_city)).setText("parent.ltp@practice.example");
        // Update sends the mail and saves the result; the wait needs both records for this user.
        mails.findViewById(R.id.btn_update).performClick();
        TestSupport.waitFor(() -> mail(email) != null && result(email) != null);
        // The recipients come back with the parent first, then the teacher.
        assertEquals(Arrays.asList("parent.ltp@practice.example", "teacher.ltp@practice.example"), mail(email).to());
        // Splitting the mail body on "/files/uploads/" counts the file links in it: two links give
        // three pieces.
        assertEquals(2, mail(email).data().split("/files/uploads/").length - 1);
        // The teacher mail is kept as the check mail; the next test presets these values so that
        // no mail dialog appears.
        assertEquals("teacher.ltp@practice.example", SharePreferences.getInstance().getCheckMail());
        // Live papers carry the chapter in a lower-case "chapid" extra, unlike the exercises'
        // "Chapid", and setid ends in the paper name.
        assertEquals(intent.getStringExtra("chapid") + "-LTP-1", result(email).get("setid").getAsString());
        assertEquals(2, result(email).get("right").getAsInt());
        // tim holds the elapsed seconds, 65 here.
        assertEquals(65, result(email).get("tim").getAsInt());

        // The result dialog is still held after the mail flow; its next button starts the review
        // and finishes the paper.
        result.findViewById(R.id.ltp_btn_next).performClick();
        Intent review = nextStarted();
        assertTrue(paper.isFinishing());
        ReviewActivity reviewActivity = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        assertEquals(SUBJECT, ((TextView) reviewActivity.findViewById(R.id.tv_review_subject)).getText().toString());
        assertEquals(intent.getStringExtra("chapterName") + ">LTP-1", ((TextView) reviewActivity.findViewById(R.id.tv_review_paper)).getText().toString());
        // Row 1 is the question answered wrongly; its row shows the right answer.
        View wrong = row(reviewActivity, R.id.rv_review_list, 1);
        assertEquals(3, ((RecyclerView) reviewActivity.findViewById(R.id.rv_review_list)).getAdapter().getItemCount());
        assertEquals("What is 10 - 4?", ((TextView) wrong.findViewById(R.id.tv_ltp_que)).getText().toString());
        assertEquals("Answer - 6", ((TextView) wrong.findViewById(R.id.tv_right_ans)).getText().toString());
    }

    /** A paper ended before the timer's first tick, with the mails stored: both PDFs go out at once, 0 s is saved. */
    @Test
    public void livePaperEndedAtOnceWithStoredMailsIsMailedAndSaved() throws Exception {
        String email = login("ltp.quick@practice.example");
        // With the check, teacher and parent mails all set, the result's back button mails at once
        // without asking.
        SharePreferences.getInstance().setCheckMail("teacher.quick@practice.example");
        SharePreferences.getInstance().setTeacherMail("teacher.quick@practice.example");
        SharePreferences.getInstance().setParentMail("parent.quick@practice.example");
        // Row 1 of the live test list is the paper "LTP-2".
        Intent intent = clickRow(openChapter(), R.id.ltp, R.id.ltp_recycler_view, 1, R.id.ltp_ll_exercise);
        LiveTestPaperActivity paper = Robolectric.buildActivity(LiveTestPaperActivity.class, intent).setup().get();
        startQuiz(paper, "1/3");
        // Three right answers give "Victory"; the clock is never moved on, so the timer has not
        // ticked.
        answerLtp(paper, true, true, true);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Victory", text(result, R.id.tv_win_sign));
        assertEquals("00:00", text(result, R.id.total_ltp_ex_time));

        result.findViewById(R.id.ltp_btn_back).performClick();
        TestSupport.waitFor(() -> mail(email) != null && result(email) != null);
        assertEquals(Arrays.asList("parent.quick@practice.example", "teacher.quick@practice.example"), mail(email).to());
        assertEquals(intent.getStringExtra("chapid") + "-LTP-2", result(email).get("setid").getAsString());
        // 0 s is saved, matching the "00:00" shown on screen.
        assertEquals(0, result(email).get("tim").getAsInt());
    }

    /** Job 17: a practice paper runs through the live test paper screen; its PDF opens in the PDF screen. */
    @Test
    public void practicePaperAndItsPdf() throws Exception {
        login("mock@practice.example");
        CommanActivity chapter = openChapter();
        // Practice papers are listed under the pratice tab and use the same row view id as live
        // papers; the "MT" type extra switches the activity's mode.
        Intent intent = clickRow(chapter, R.id.pratice, R.id.mock_recycler_view, 0, R.id.ltp_ll_exercise);
        assertEquals("MT", intent.getStringExtra("type"));
        LiveTestPaperActivity paper = Robolectric.buildActivity(LiveTestPaperActivity.class, intent).setup().get();
        assertEquals("PRACTICE TEST PAPER", text(ShadowDialog.getLatestDialog(), R.id.tv_ltp_));
        // In MT mode the topic line reads "Practice Paper".
        assertEquals("Practice Paper", ((TextView) paper.findViewById(R.id.tv_ltp_topic)).getText().toString());
        startQuiz(paper, "1/3");
        // Two right out of three gives "Awesome".
        answerLtp(paper, true, true, false);
        assertEquals("Awesome", text(ShadowDialog.getLatestDialog(), R.id.tv_win_sign));

        // The tv_pdf view in the same row opens the paper's PDF instead of the quiz.
        Intent pdf = clickRow(chapter, R.id.pratice, R.id.mock_recycler_view, 0, R.id.tv_pdf);
        assertEquals("mocktest", pdf.getStringExtra("ebook"));
        // A practice paper's PDF shows its download button.
        assertPdfLoads(pdf, View.VISIBLE);
    }

    /** Job 18: the Solution button steps through the questions, then opens the solution PDF; a paper left halfway stops its timer. */
    @Test
    public void solutionsPaperOpensTheSolutionPdf() throws Exception {
        login("solution@practice.example");
        CommanActivity chapter = openChapter();
        // The Solution button only becomes visible once its data has loaded, so the test waits
        // before tapping it.
        TestSupport.waitFor(() -> chapter.findViewById(R.id.solution).getVisibility() == View.VISIBLE);
        chapter.findViewById(R.id.solution).performClick();
        TestPaperActivity paper = Robolectric.buildActivity(TestPaperActivity.class, nextStarted()).setup().get();
        // The solution paper holds two questions.
        startQuiz(paper, "1/2");
        assertEquals("Write two sentences about your school.", ((TextView) paper.findViewById(R.id.tv_ex2_question_top)).getText().toString());
        // Here submit only steps forward; there are no options to choose.
        paper.findViewById(R.id.btn_submit_ltp).performClick();
        assertEquals("2/2", ((TextView) paper.findViewById(R.id.total_question)).getText().toString());
        // On the last question submit opens the solution PDF instead of a result.
        paper.findViewById(R.id.btn_submit_ltp).performClick();
        Intent pdf = nextStarted();
        assertEquals("solution", pdf.getStringExtra("ebook"));
        assertPdfLoads(pdf, View.VISIBLE);

        // Second run: the paper is left at its first question through the back button.
        chapter.findViewById(R.id.solution).performClick();
        ActivityController<TestPaperActivity> left = Robolectric.buildActivity(TestPaperActivity.class, nextStarted()).setup();
        startQuiz(left.get(), "1/2");
        left.get().findViewById(R.id.back_btn_of_ltp).performClick();
        // The timer text is read after pause, stop and destroy, then the clock moves on 3 s; equal
        // texts show the timer no longer ticks.
        TextView timer = left.pause().stop().destroy().get().findViewById(R.id.tv_timer);
        String shown = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timer.getText().toString());
    }

    /** Job 19: the e-book and the sample paper open in the PDF screen; the sample paper's download goes to DownloadManager. */
    @Test
    public void ebookAndSamplePaperPdfsLoad() throws Exception {
        login("ebook@practice.example");
        CommanActivity chapter = openChapter();
        // The chapter stores its PDF url in preferences once loaded, and login had reset it to
        // empty, so this waits for the chapter's value.
        TestSupport.waitFor(() -> !SharePreferences.getInstance().getPDFUrl().isEmpty());
        chapter.findViewById(R.id.iv_e_book).performClick();
        Intent ebook = nextStarted();
        assertEquals("ebook", ebook.getStringExtra("ebook"));
        // E-book PDFs show no download button.
        assertPdfLoads(ebook, View.GONE);
        // A 200 answer that is no PDF: the screen says so and its wait dialog goes.
        PDFActivity1 notPdf = Robolectric.buildActivity(PDFActivity1.class,
                new Intent(ebook).putExtra("ebookPDf", "https://learning-app.example/files/story-1.png")).setup().get();
        TestSupport.waitFor(() -> notPdf.findViewById(R.id.tv_pdf).getVisibility() == View.VISIBLE);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        chapter.findViewById(R.id.sample_paper_img).performClick();
        Intent sample = nextStarted();
        assertEquals("samplepaer", sample.getStringExtra("ebook"));
        PDFActivity1 screen = assertPdfLoads(sample, View.VISIBLE);
        // Two taps give two separate requests to DownloadManager.
        screen.findViewById(R.id.getPdf).performClick();
        screen.findViewById(R.id.getPdf).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        // Request 0 comes from the first tap, and its URI is the Sample extra the chapter sent.
        assertEquals(sample.getStringExtra("Sample"), shadowOf(downloads.getRequest(0)).getUri().toString());
        // Both downloads fail: one "File is not available" each.
        int toasts = ShadowToast.shownToastCount();
        for (long id = 0; id < 2; id++) {
            // Each request is marked failed before its completion broadcast, so the receiver reads
            // a failed status.
            shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
            screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // Idling the main looper delivers both broadcasts to the screen's receiver before the
        // toasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    // ---- helpers ----

    private static PrivaRenHomeTutorService service() {
        // Builds a new client on each call; Gson turns the JSON bodies into the app's model
        // classes so tests can read the data the app reads.
        return new Retrofit.Builder().baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(PrivaRenHomeTutorService.class);
    }

    /** The questions the stand-in serves for the exercise of this MCQ intent. */
    private static List<QuestionListExerciseTypeWise> mcqQuestions(Intent intent) throws Exception {
        // The arguments follow the service method's order: subject, chapter, topic, class and
        // exercise extras from the intent.
        return service().getQuestionList(intent.getStringExtra("subid"), intent.getStringExtra("Chapid"),
                intent.getStringExtra("topicid"), intent.getStringExtra("cls"), intent.getStringExtra("Exercise")).execute().body();
    }

    /**
     * Signs a new user up at the stand-in and stores the login as the app keeps it; the app is online and
     * may write to the device's Documents folder.
     */
    private static String login(String email) throws Exception {
        // Every test calls login first, so the server is started before any request is made.
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        // The response is not checked; each test signs up with an email no other test uses.
        service().getRegistration("Practice Child", "9000000000", "", email, "secret1", "", "", "", CLASS).execute();
        // Every field the flows read is set explicitly: empty mails make a live paper ask for
        // them, and an empty PDF url lets the e-book test wait for the chapter to store one.
        SharePreferences sp = SharePreferences.getInstance();
        sp.setIsLogin(true);
        sp.setLoginResponseEmail(email);
        sp.setLoginResponseUserName("Practice Child");
        sp.setIsOnline(true);
        sp.setIsFamousStory(false);
        sp.setIsSubscribed(false);
        sp.setFromWhere("");
        sp.setQuizID(1);
        sp.isQuiz(false);
        sp.setCheckMail("");
        sp.setTeacherMail("");
        sp.setParentMail("");
        sp.setPDFUrl("");
        return email;
    }

    /** The subject's chapters (CommanActivity with the extras SubjectsAdapter sends); taps the first chapter. */
    private static CommanActivity openChapter() {
        // The subject id is looked up from the server's data by class and subject name, as the
        // extra the chapter screen expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommanActivity.class)
                .putExtra("subject_id", String.valueOf(StandInServer.subjectId(CLASS, SUBJECT)))
                .putExtra("subject_name", SUBJECT).putExtra("class", CLASS);
        CommanActivity activity = Robolectric.buildActivity(CommanActivity.class, intent).setup().get();
        // Row 0 of subject_recycler is the first chapter; tapping it fills the chapter's lists.
        row(activity, R.id.subject_recycler, 0).findViewById(R.id.sub_adapter_ll).performClick();
        // The chapter counts as ready once the exercise list has at least one row.
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.exercise_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    /** Row of a list once it has one, laid out. */
    private static View row(Activity activity, int listId, int position) {
        // The list may still be loading; waiting until it holds more than `position` rows keeps
        // the lookup below from failing.
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > position;
        });
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the layout manager place the wanted position among its laid-out
        // rows.
        list.scrollToPosition(position);
        // measure(0, 0) passes unspecified specs, and layout with fixed 1000 by 4000 bounds lays
        // the rows out now instead of waiting for a frame, so findViewByPosition finds the bound
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    /** Opens a tab of the chapter, taps a view of one row and answers the activity that tap starts. */
    private static Intent clickRow(CommanActivity chapter, int tabId, int listId, int position, int viewId) {
        // The tab is tapped first so its list is showing and filled before a row is looked up.
        chapter.findViewById(tabId).performClick();
        row(chapter, listId, position).findViewById(viewId).performClick();
        return nextStarted();
    }

    /** The next activity the app starts (waits for it). */
    private static Intent nextStarted() {
        // peek leaves the intent queued; getNextStartedActivity then removes it, so the next call
        // sees the following start.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the start dialog's button and waits for the first question. */
    private static void startQuiz(Activity activity, String counter) {
        // Both quiz screens open a start dialog; its start_quiz button begins the questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.start_quiz).performClick();
        // counter, for example "1/3" or "1/2", matches total_question once the first question is
        // shown.
        TestSupport.waitFor(() -> counter.equals(((TextView) activity.findViewById(R.id.total_question)).getText().toString()));
    }

    /** Confirms the right (true) or a wrong option for each question, then goes on. */
    private static void answerMcq(Activity activity, List<QuestionListExerciseTypeWise> questions, boolean... right) {
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        for (int i = 0; i < right.length; i++) {
            // rightAns is 1-based, so the right option sits at index rightAns - 1.
            int rightAns = Integer.parseInt(questions.get(i).getRightAns());
            // The wrong index rightAns % 4 is the next option wrapping round and never the right
            // one for rightAns 1 to 4: 4 gives index 0 and 1 gives index 1; four radio buttons are
            // assumed.
            group.getChildAt(right[i] ? rightAns - 1 : rightAns % 4).performClick();
            // The first press confirms the checked option and the second, now labelled NEXT, moves
            // on; after the last question this opens the result dialog.
            activity.findViewById(R.id.btn_submit).performClick();
            activity.findViewById(R.id.btn_submit).performClick();
            TestSupport.waitFor(() -> true);
        }
    }

    /** Checks the right (true) or a wrong option for each live test question and submits it. */
    private static void answerLtp(LiveTestPaperActivity paper, boolean... right) throws Exception {
        Intent intent = paper.getIntent();
        // Practice and live papers come from different endpoints with different argument orders;
        // the "MT" type extra picks one.
        List<QuestionListExerciseTypeWise> questions = "MT".equals(intent.getStringExtra("type"))
                ? service().getQueListMTTypeWise(intent.getStringExtra("subid"), intent.getStringExtra("chapid"), "MT",
                        intent.getStringExtra("ltp"), intent.getStringExtra("cls"), "MT").execute().body()
                : service().getLTPQuizList(intent.getStringExtra("chapid"), intent.getStringExtra("subid"), intent.getStringExtra("type"),
                        intent.getStringExtra("ltp"), intent.getStringExtra("cls")).execute().body();
        RadioGroup group = paper.findViewById(R.id.radioGroup);
        for (int i = 0; i < right.length; i++) {
            int rightAns = Integer.parseInt(questions.get(i).getRightAns());
            group.getChildAt(right[i] ? rightAns - 1 : rightAns % 4).performClick();
            // One submit per question: unlike the exercises there is no separate confirm step.
            paper.findViewById(R.id.btn_submit_ltp).performClick();
        }
        // Runs queued main-looper work so the result dialog is showing when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the PDF screen with this intent and waits until the PDF view has loaded the file's two pages. */
    private static PDFActivity1 assertPdfLoads(Intent intent, int downloadButton) {
        PDFActivity1 screen = Robolectric.buildActivity(PDFActivity1.class, intent).setup().get();
        PDFView view = screen.findViewById(R.id.ViePDf);
        // Waits until the page count is no longer negative, then requires exactly two pages.
        TestSupport.waitFor(() -> view.getPageCount() >= 0);
        assertEquals(2, view.getPageCount());
        // downloadButton is VISIBLE or GONE, depending on the kind of PDF.
        assertEquals(downloadButton, screen.findViewById(R.id.getPdf).getVisibility());
        return screen;
    }

    /** The last mail the stand-in recorded from this user, or null. */
    private static StandInServer.Mail mail(String email) {
        // Scans every mail and keeps the last match, so a later mail from the same user wins; it
        // returns null when there is none.
        StandInServer.Mail last = null;
        for (StandInServer.Mail m : StandInServer.mails()) {
            if (m.from().equals(email)) {
                last = m;
            }
        }
        return last;
    }

    /**
     * Reads the text of a TextView inside a start or result dialog as a String.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last result the stand-in stored for this user, or null. */
    private static JsonObject result(String email) {
        // The same last-match scan as mail; every stored result must carry an "email" field for
        // get(...).getAsString() to read.
        JsonObject last = null;
        for (JsonObject r : StandInServer.results()) {
            if (r.get("email").getAsString().equals(email)) {
                last = r;
            }
        }
        return last;
    }
}
