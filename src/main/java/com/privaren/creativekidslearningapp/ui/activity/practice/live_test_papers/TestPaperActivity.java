/*
 * Runs a timed test paper. A fullscreen start dialog, when tapped, reads the chapter, subject and
 * class extras, fills listOfQuestions from the server or from a local database (chosen by the
 * stored online flag) and starts an hourglass count-up timer. The submit button then steps through
 * the questions with ques_counter against total_quest_count. The call after the last question is
 * shown requests the solution PDF, opens it in PDFActivity1 and stops the timer. A result dialog
 * grades the share of right answers into four bands and saves the result to the server or to an
 * offline report table. onDestroy stops the hourglass and dismisses the dialog field.
 */
package com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ankushgrover.hourglass.Hourglass;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.solutio_pdf.SolutionPDF;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.pdf.PDFActivity1;
import com.privaren.creativekidslearningapp.ui.adapter.LtpReviewResultAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.OfflineCommanFragment;
import com.elmargomez.typer.Typer;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener only for the back button. The submit button is first routed here
 * too, but once questions load, setAllLTPQuestion gives it its own listener, which replaces this
 * one.
 */
public class TestPaperActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView total_question, quest_no, tv_topic, tv_chapter, tv_count_up;
    private List<QuestionListExerciseTypeWise> listOfQuestions;
    private QuestionListExerciseTypeWise currentQuestion;
    private EditText et_answer;
    private Button btn_submit, viewSolution;
    /**
     * Number of questions already shown. It is the index of the next question to load and also the
     * first number in the "n/total" label.
     */
    private int ques_counter;
    /**
     * Set from the loaded list's size in setAllLTPQuestion, just before the first
     * checkNextQuestion call.
     */
    private int total_quest_count;
    private boolean isAnswer;
    private int score = 0;
    /**
     * Last "mm:ss" elapsed time written by the hourglass tick. The result dialog's next button
     * splits it on ":" to get seconds.
     */
    private String totalTime;
    private TextView tv_ltp;
    private LinearLayout review_ll, que_listll, timell, back_btn_ll;
    private ColorStateList defaultColorStateList;
    /**
     * Only the result dialog is stored here. The start dialog and the custom dialog use locals of
     * the same name that hide this field, so onDestroy never reaches them.
     */
    private Dialog dialog;
    /**
     * Filled from the intent extras chapid, subid and class_name when the start button is tapped.
     * Both the question request and the solution-PDF requests read them.
     */
    private String chapId, subId, class_, topic_exercise;
    private long timeLeftInMillSecond;
    /**
     * Length of the timers in milliseconds. 18000000 ms is five hours, so at one tick per second
     * the hourglass can tick up to 18000 times.
     */
    private static final int TOTAL_QUIST_TIMER = 18000000;
    private CountDownTimer countDownTimer;
    private String sec;
    private int pStatus = 0;
    private Handler handler = new Handler();
    int endTime = 250;
    int minute = 0;
    /**
     * Replaced by each startTimer call. checkNextQuestion uses it without a null test, so
     * startTimer must run before the questions are stepped through; both load paths call
     * startTimer before setAllLTPQuestion.
     */
    private Hourglass hourglass;
    int clickCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);
        viewSolution = findViewById(R.id.viewSolution);
        total_question = findViewById(R.id.total_question);
        quest_no = findViewById(R.id.tv_ex2_question_top);
        tv_topic = findViewById(R.id.tv_ltp_topic);
        et_answer = findViewById(R.id.et_answer);
        btn_submit = findViewById(R.id.btn_submit_ltp);
        tv_chapter = findViewById(R.id.tv_chapter);
        tv_count_up = findViewById(R.id.tv_timer);
        tv_topic.setText(getIntent().getStringExtra("topic"));
        // Nothing loads until the start dialog's button is tapped, so the quiz screen stays idle
        // behind it until then.
        dialog();
        toInitView();
        // This reads chapId, subId and class_, which the start button assigns.
        viewSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSolutionPdf(chapId,subId,class_);
            }
        });
    }

    /**
     * Registers this activity as click listener for back and submit. It also keeps the
     * question-list and timer containers that the online load later shows or hides.
     */
    private void toInitView() {
        findViewById(R.id.back_btn_of_ltp).setOnClickListener(this);
        findViewById(R.id.btn_submit_ltp).setOnClickListener(this);
        que_listll = findViewById(R.id.linear2);
        timell = findViewById(R.id.ltp_tiem);
    }

    /**
     * Builds the non-cancelable fullscreen start dialog. Back can't close it, so its start button
     * is the only way forward, and that button cancels the dialog after starting the load.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.ltp_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Button start_quiz = dialog.findViewById(R.id.start_quiz);

        // Typer loads the bold italic condensed font by file name for the start button.
        Typeface typesFace = Typer.set(this).getFont("RobotoCondensed-BoldItalic.ttf");
        start_quiz.setTypeface(typesFace);

        TextView tv_ltp_ = dialog.findViewById(R.id.tv_ltp_);
        String exam = "EXCEL IN EXAM";
        tv_ltp_.setText(exam.toUpperCase());
        // The gradient spans the measured width of the fixed string "TEST PAPER" horizontally and
        // the text size vertically. With null positions the three colors are spread evenly, and
        // CLAMP repeats the edge colors beyond those bounds.
        float width = tv_ltp_.getPaint().measureText("TEST PAPER");
        Shader shader = new LinearGradient(0, 0, width, tv_ltp_.getTextSize(),
                new int[]{
                        Color.parseColor("#FF6E00"),
                        Color.parseColor("#EA9122"),
                        Color.parseColor("#F5CC7F"),

                }, null, Shader.TileMode.CLAMP);
        tv_ltp_.getPaint().setShader(shader);

        dialog.findViewById(R.id.start_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         // The mode comes from the stored online flag, not from current connectivity. Online mode
         // also needs a live network; offline mode reads the local database.
         // The solution-PDF requests read chapId, subId and class_ in both modes.
         chapId = getIntent().getStringExtra("chapid");
         subId = getIntent().getStringExtra("subid");
         class_ = getIntent().getStringExtra("class_name");
         if (SharePreferences.getInstance().getIsOnline()) {
             if (NetworkConnection.isOnline(TestPaperActivity.this)) {
                 getLtpQuestionList(chapId, subId, "Solutions", class_);
             } else {
                 Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
             }
         }else {
             //if offline
             startTimer();
           // Offline mode starts the timer before loading, so it runs even when the local query
           // returns no rows. The chapter id and the "ltp" extra are read again from the intent
           // here.
           offlineLtpQuestionList(getIntent().getStringExtra("chapid"),getIntent().getStringExtra("ltp"));
         }
                // The dialog closes in every branch, including the branch that only shows the
                // no-network toast.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Loads questions straight from one of two databases held in static fields, picking by the
     * stored last-chapter-select flag. A non-empty list goes to setAllLTPQuestion; an empty one
     * only shows a toast.
     */
    private void offlineLtpQuestionList(String chapterid, String solution) {
          if (SharePreferences.getInstance().getIsLastChapterSelect()) {
              listOfQuestions = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise(chapterid,solution);
          }else {
              listOfQuestions = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise(chapterid,solution);
          }

          // size() is called on the result directly, so the DAO must return a list here and not
          // null.
          if (listOfQuestions.size()>0) {
              setAllLTPQuestion(listOfQuestions);
          }else {
              Toast.makeText(getApplicationContext(), "Data not found", Toast.LENGTH_SHORT).show();
          }
    }

    /**
     * Fetches the question list with the query "Solutions", passing the class name as the fourth
     * argument. A non-cancelable progress dialog covers the screen until the callback, and both
     * onResponse and onFailure dismiss it.
     */
    private void getLtpQuestionList(String chapId, String subId, String query, String chapter_name) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // Each request builds its own OkHttp client and Retrofit instance with 120-second connect
        // and read timeouts. Gson turns the JSON body into the model list.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        String apiEndPoints = "https://learning-app.example/";
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoints)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        Call<List<QuestionListExerciseTypeWise>> listCall = retrofit.create(PrivaRenHomeTutorService.class).getTestQuizList(chapId, subId, query, chapter_name);
        listCall.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(@NonNull Call<List<QuestionListExerciseTypeWise>> call, @NonNull Response<List<QuestionListExerciseTypeWise>> response) {

                // Only a non-empty body starts the timer and shows the question and timer
                // containers. A null body, an empty list or a failure hides them, and the timer
                // does not start.
                if (response.body() != null) {
                    if (response.body().size()>0) {
                        startTimer();
                        que_listll.setVisibility(View.VISIBLE);
                        timell.setVisibility(View.VISIBLE);

                        // The list must be stored in the field before setAllLTPQuestion runs,
                        // because checkNextQuestion reads questions from the field, not from the
                        // parameter.
                        listOfQuestions = response.body();
                        setAllLTPQuestion(listOfQuestions);
                    }else {
                        que_listll.setVisibility(View.INVISIBLE);
                        timell.setVisibility(View.INVISIBLE);
                        Toast.makeText(TestPaperActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    que_listll.setVisibility(View.INVISIBLE);
                    timell.setVisibility(View.INVISIBLE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<QuestionListExerciseTypeWise>> call, @NonNull Throwable t) {
                que_listll.setVisibility(View.INVISIBLE);
                timell.setVisibility(View.INVISIBLE);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests the solution PDF list for a chapter, subject and class. Only the first entry's pdf
     * value is used; a null or empty body, or a failed call, leaves the screen unchanged.
     */
    private void getSolutionPdf(String chapid, String subid, String class_name) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        String apiEndPoints = "https://learning-app.example/";
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoints)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        retrofit.create(PrivaRenHomeTutorService.class).getSolutionPdf(chapid,subid,class_name).enqueue(new Callback<List<SolutionPDF>>() {
            @Override
            public void onResponse(Call<List<SolutionPDF>> call, Response<List<SolutionPDF>> response) {
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }
                // PDFActivity1 receives the PDF value under "solutionPDF" and the string
                // "solution" under "ebook".
                Intent intent = new Intent(TestPaperActivity.this, PDFActivity1.class);
                intent.putExtra("solutionPDF",response.body().get(0).getPdf());
                intent.putExtra("ebook","solution");
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<List<SolutionPDF>> call, Throwable t) {
            }
        });
    }

    /**
     * Records the count and shows the first question at once. It then replaces the submit
     * listener, so each tap clears the answer box and advances.
     */
    private void setAllLTPQuestion(List<QuestionListExerciseTypeWise> listOfQuestions) {

        total_quest_count = listOfQuestions.size();

        checkNextQuestion();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_answer.setText("");
                checkNextQuestion();
            }
        });
    }

    /**
     * Advances one question per call. The end check runs before the show step, so the call that
     * shows the last question does not end the test; the next call does. With three questions, the
     * first call shows index 0 and "1/3", and the next two taps show "2/3" and "3/3". The third
     * tap finds 3 == 3, requests the solution PDF and stops the hourglass. Later taps hit the same
     * branch again, since the counter stays at 3.
     */
    private void checkNextQuestion() {
        if (ques_counter == total_quest_count) {
            getSolutionPdf(chapId,subId,class_);
            if (hourglass.isRunning()) {
                hourglass.stopTimer();
            }
        }
        if (ques_counter < total_quest_count) {
            currentQuestion = listOfQuestions.get(ques_counter);
            // Question text is HTML rendered through Html.fromHtml. A null question leaves the
            // previous text on screen while the counter still moves on.
            if (currentQuestion.getQuestions() != null)
                quest_no.setText(Html.fromHtml(currentQuestion.getQuestions()));
            ques_counter++;
            total_question.setText(ques_counter + "/" + total_quest_count);
            isAnswer = false;
        }
    }

    /**
     * Count-up built on CountDownTimer with the same display as the hourglass. It also stores the
     * remaining milliseconds in timeLeftInMillSecond, the value showTimeLeft formats.
     */
    private void countDounTimerWithProgress() {
        countDownTimer = new CountDownTimer(TOTAL_QUIST_TIMER, 1000) {
            int up_timer = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillSecond = millisUntilFinished;
                // Elapsed seconds come from a tick counter, not from millisUntilFinished, and wrap
                // every hour. After 125 ticks, 125 % 3600 = 125 gives minute 2 and second 5, shown
                // as "02:05"; tick 3601 shows "00:01".
                Integer secondsInHour = (++up_timer) % 3600;
                Integer minute = 0, sec = 0;
                minute = secondsInHour / 60;
                sec = secondsInHour % 3600 % 60;
                tv_count_up.setText(String.format("%02d", minute) + ":" + String.format("%02d", sec));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Shows a small dialog with a transparent background whose ok button only dismisses it.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custome_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Creates and starts a new Hourglass with the five-hour length and a 1000 ms interval. The
     * time left is ignored; each tick advances an elapsed counter shown as mm:ss, wrapping every
     * hour as in the timer above.
     */
    private void startTimer() {
        hourglass = new Hourglass(TOTAL_QUIST_TIMER, 1000) {
            int up_timer = 0;

            @Override
            public void onTimerTick(long timeRemaining) {
                Integer secondsInHour = (++up_timer) % 3600;
                Integer minute = 0, sec = 0;
                minute = secondsInHour / 60;
                sec = secondsInHour % 3600 % 60;
                tv_count_up.setText(String.format("%02d", minute) + ":" + String.format("%02d", sec));
                // totalTime is rewritten on every tick, so it holds the last label shown. The
                // result dialog's next button parses it back into seconds.
                totalTime = String.format("%02d", minute) + ":" + String.format("%02d", sec);
            }

            @Override
            public void onTimerFinish() {

            }
        };
        hourglass.startTimer();
    }

    /**
     * Shows only the seconds part of the remaining time: 65000 ms gives 65 % 60 = 5, shown as
     * "05", and the minutes are dropped.
     */
    private void showTimeLeft() {
        int seconds = (int) (timeLeftInMillSecond / 1000) % 60;
        String finalTime = String.format(Locale.getDefault(), "%02d", seconds);
        tv_count_up.setText(finalTime);
    }

    /**
     * Builds the fullscreen result screen. The review list uses one column, and the win label
     * comes from the integer percentage of attempted questions marked right. The summary shows the
     * question count, the score argument and the elapsed time.
     */
    private void finalResultDialog(final List<QuestionListExerciseTypeWise> listOfQuestions, int score, final String totalTime) {

        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.result_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        RecyclerView rv_review = dialog.findViewById(R.id.rv_review);
        rv_review.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter gets the application context, the full question list and a fixed subject
        // string.
        LtpReviewResultAdapter ltpReviewResultAdapter = new LtpReviewResultAdapter(this.getApplicationContext(), listOfQuestions, "Science");
        rv_review.setAdapter(ltpReviewResultAdapter);

        if (listOfQuestions != null && listOfQuestions.size() > 0) {
            int totalQuestions = listOfQuestions.size();
            int totalrightquestion = 0;
            for (int j = 0; j < listOfQuestions.size(); j++) {
                QuestionListExerciseTypeWise questionListExerciseTypeWise = listOfQuestions.get(j);
                if (questionListExerciseTypeWise.isAttempt()) {
                    // Only attempted questions count, and a question is right only when getIsRight
                    // equals "1", ignoring case. The getter must not return null for attempted
                    // questions.
                    if (questionListExerciseTypeWise.getIsRight().equalsIgnoreCase("1"))
                        ++totalrightquestion;
                }

            }
            int total_percent;
            // Integer division rounds down: 1 right of 3 gives 33, which falls in "Good", and 2 of
            // 3 gives 66, which is "Awesome". The bands are below 33, 33 to 59, 60 to 79, and 80
            // to 100.
            total_percent = (totalrightquestion * 100) / totalQuestions;
            if (total_percent < 33) {
                TextView tv_ledel_of_win = dialog.findViewById(R.id.tv_win_sign);
                tv_ledel_of_win.setText("Failed");

            } else if (total_percent >= 33 && total_percent < 60) {
                TextView tv_ledel_of_win = dialog.findViewById(R.id.tv_win_sign);
                tv_ledel_of_win.setText("Good");

            } else if (total_percent >= 60 && total_percent < 80) {
                TextView tv_ledel_of_win = dialog.findViewById(R.id.tv_win_sign);
                tv_ledel_of_win.setText("Awesome");

            } else if (total_percent >= 80 && total_percent <= 100) {
                TextView tv_ledel_of_win = dialog.findViewById(R.id.tv_win_sign);
                tv_ledel_of_win.setText("Victory");
            }

            ((TextView) dialog.findViewById(R.id.total_ltp_question)).setText("" + listOfQuestions.size());
            ((TextView) dialog.findViewById(R.id.total_ltp_score)).setText(String.valueOf(score));
            ((TextView) dialog.findViewById(R.id.total_ltp_ex_time)).setText(totalTime);
        }
        // Swaps the back-button panel for the review panel inside the same dialog.
        dialog.findViewById(R.id.ltp_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_btn_ll = dialog.findViewById(R.id.back_btn_screen);
                back_btn_ll.setVisibility(View.GONE);

                review_ll = dialog.findViewById(R.id.review_screenll);
                review_ll.setVisibility(View.VISIBLE);
            }
        });

        // Opens PDFActivity1 with no extras and also shows the review panel behind it.
        dialog.findViewById(R.id.ltp_btn_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestPaperActivity.this,PDFActivity1.class);
                startActivity(intent);
                review_ll = dialog.findViewById(R.id.review_screenll);
                review_ll.setVisibility(View.VISIBLE);
            }
        });

        // Saves the result and then finishes the activity. finish runs even when the list is empty
        // or when the save is skipped for lack of network.
        dialog.findViewById(R.id.ltp_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listOfQuestions.size()>0) {
                    // elapsed time "mm:ss" converted to seconds
                    String []times = totalTime.split(":");
                    // Converts "mm:ss" to seconds: "02:05" gives 2*60 + 5 = 125. totalTime must
                    // hold at least one tick's value, since only the hourglass tick sets it.
                    long spentSeconds = Integer.parseInt(times[0])*60;
                    spentSeconds = spentSeconds + Integer.parseInt(times[1]);
                    if (SharePreferences.getInstance().getIsOnline()) {
                        if (NetworkConnection.isOnline(TestPaperActivity.this)) {
                            // The online save sends the first question's set id, the question
                            // count, the score as both right count and points, the seconds, and
                            // the stored login email.
                            saveExerciseResult(
                                    listOfQuestions.get(0).getSetid(),
                                    listOfQuestions.size() + "",
                                    score + "",
                                    score + "",
                                    spentSeconds+"",
                                    SharePreferences.getInstance().getLoginResponseEmail());
                        } else {
                            Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                      //offline update Report
                        String subNameAndClass = SharePreferences.getInstance().getLastClassAndSubject();
                        // The stored "class-subject" string is split on "-", with index 0 as class
                        // and index 1 as subject. A value without "-" has no index 1, and reading
                        // it throws.
                        String [] classAndSubject = subNameAndClass.split("-");
                        
                        String chap_exe_ltp = SharePreferences.getInstance().getTotalChapter_exe_ltp();
                        // The stored totals are three "-" separated integers: chapters, exercises
                        // and test papers. They are parsed with Integer.parseInt only when a new
                        // report row is built.
                        String [] chapter_exe_ltp = chap_exe_ltp.split("-");
                        // Reports are fetched per class. The loop then looks for the row whose
                        // subject name matches, ignoring case.
                        List<UserReport> listOfUserReport = OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().getUserReport(classAndSubject[0]);

                        if (listOfUserReport.size()>0) {
                            boolean isNewSubject = false;
                            // isNewSubject is set true on each non-matching row, and the loop
                            // breaks on a match. It therefore ends true only when no row has this
                            // subject.
                            for (int i = 0; i < listOfUserReport.size(); i++) {
                                UserReport userReport = listOfUserReport.get(i);
                                if (classAndSubject[1].equalsIgnoreCase(userReport.getSubname())) {
                                    //update Report
                                    isNewSubject = false;
                                    int total_Right_question = userReport.getRightQn() + score;
                                    int total_question = userReport.getTotalQn() + listOfQuestions.size();
                                    int marks = userReport.getMarks() + score;
                                    int time = userReport.getTime() + Integer.parseInt(spentSeconds+"");

                                    String chapters ;
                                    // Chapter ids are kept as a comma-terminated string such as
                                    // "12,15,"; an id not found by a substring test is appended
                                    // with a trailing comma. split drops the trailing empty part,
                                    // so "12,15," gives two entries, and that count is stored as
                                    // the read chapter count.
                                    if (userReport.getChapterName().contains(listOfQuestions.get(0).getChapid()+"")) {
                                        chapters = userReport.getChapterName();
                                    }else {
                                        chapters = userReport.getChapterName()+ listOfQuestions.get(0).getChapid()  + ",";
                                    }
                                    String[] chapterIds = chapters.split(",");

                                    String exercise;
                                    // Exercise entries are "chapterId:LTP" pairs in the same
                                    // comma-terminated form, such as "12:3,". Their count after
                                    // split becomes the read exercise count.
                                    if (userReport.getExercise().contains(listOfQuestions.get(0).getChapid() + ":" + listOfQuestions.get(0).getLTP())) {
                                        exercise = userReport.getExercise();
                                    }else{
                                        exercise = userReport.getExercise() + listOfQuestions.get(0).getChapid() + ":" + listOfQuestions.get(0).getLTP() + ",";
                                    }
                                    String[] exerciseIds = exercise.split(",");

                                    // The update adds this run's score, question count and seconds
                                    // to the stored totals for the matching subject.
                                    OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().updateUserReport(chapterIds.length+"",exerciseIds.length,total_Right_question,total_question,marks,time,classAndSubject[1]);
                                    break;
                                }else {
                                    isNewSubject = true;
                                }
                            }
                            if (isNewSubject) {
                                //if New Subject is added Than Insert Report
                                UserReport userReport = new UserReport();
                                userReport.setId(0);
                                userReport.setClasssname(classAndSubject[0]);
                                userReport.setSubname(classAndSubject[1]);
                                userReport.setChapterName(listOfQuestions.get(0).getChapid()+",");
                                userReport.setExercise(listOfQuestions.get(0).getChapid() + ":" +
                                        listOfQuestions.get(0).getLTP() + ",");
                                userReport.setTotalchap(Integer.parseInt(chapter_exe_ltp[0]));
                                userReport.setReadchap("1");
                                userReport.setTotalexer(Integer.parseInt(chapter_exe_ltp[1]));
                                userReport.setReadexer(1);
                                userReport.setTotalltp(Integer.parseInt(chapter_exe_ltp[2]));
                                String exercise = listOfQuestions.get(0).getChapid() + ":" + listOfQuestions.get(0).getLTP();
                                // This string has no comma, so the split yields one entry and the
                                // read test-paper count starts at 1.
                                String [] exer = exercise.split(",");
                                userReport.setReadltp(exer.length);
                                userReport.setTotalQn(listOfQuestions.size());
                                userReport.setRightQn(score);
                                userReport.setMarks(score);
                                userReport.setTime(Integer.parseInt(spentSeconds+""));

                                OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().addUserReport(userReport);

                            }
                        }else {
                            // With no report rows for this class, a first row is built the same
                            // way as for a new subject.
                            UserReport userReport = new UserReport();
                            userReport.setChapterName(listOfQuestions.get(0).getChapid()+",");
                            userReport.setExercise(listOfQuestions.get(0).getChapid() + ":" +
                                    listOfQuestions.get(0).getLTP() + ",");
                            userReport.setId(0);
                            userReport.setClasssname(classAndSubject[0]);
                            userReport.setSubname(classAndSubject[1]);
                            userReport.setTotalchap(Integer.parseInt(chapter_exe_ltp[0]));
                            userReport.setReadchap("1");
                            userReport.setTotalexer(Integer.parseInt(chapter_exe_ltp[1]));
                            userReport.setTotalltp(Integer.parseInt(chapter_exe_ltp[2]));
                            String exercise = listOfQuestions.get(0).getChapid() + ":" + listOfQuestions.get(0).getLTP();
                            String [] exer = exercise.split(",");
                            userReport.setReadltp(exer.length);
                            userReport.setTotalQn(listOfQuestions.size());
                            userReport.setRightQn(score);
                            userReport.setMarks(score);
                            userReport.setTime(Integer.parseInt(spentSeconds+""));

                            OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().addUserReport(userReport);
                        }

                    }
                }

                finish();
            }
        });
    }

    /**
     * Posts one result using the same client setup as the other requests. A "success" body
     * triggers no action; only a transport failure shows a long "Failure" toast.
     */
    private void saveExerciseResult(String setId, String totalQuestion, String rightQuestion, String points, String spendtime, String email) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        String apiEndPoints = "https://learning-app.example/";
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoints)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        Call<String> listCall = retrofit.create(PrivaRenHomeTutorService.class)
                .saveExerciseResult(setId, totalQuestion, rightQuestion, points, spendtime, email);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.body() != null) {
                    if (response.body().equalsIgnoreCase("success")) {

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Toast.makeText(TestPaperActivity.this.getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the back button is handled here. Any other id, including submit before questions
        // load, does nothing.
        if (v.getId() == R.id.back_btn_of_ltp) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog field is dismissed and the hourglass stopped here. The start dialog is a
        // local and is closed by its own button.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (hourglass != null && hourglass.isRunning()) {
            hourglass.stopTimer();
        }
    }

}
