/*
 * Runs a timed multiple-choice exercise: after a start dialog it loads the question list from a
 * web service or, in offline mode, from a local database, then shows one question at a time with
 * up to four options and a 20-second countdown. The submit button switches between confirming an
 * answer and moving on, driven by the shared isAnswer flag and the ques_counter index. Confirming
 * colours the options, records the choice and correctness on the question object, updates the
 * score and plays a sound, while a timeout shows the solution without scoring. After the last
 * question a full-screen dialog grades the percentage and, in online mode, posts the result before
 * the activity finishes. The class also holds helpers that build PDFs, ask for teacher or parent
 * mail addresses and upload report files with those addresses.
 */
package com.privaren.creativekidslearningapp.ui.activity.practice.exercises;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.data_controller.DataController;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.adapter.LtpReviewResultAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.OfflineCommanFragment;
import com.elmargomez.typer.Typer;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles its own back button through View.OnClickListener; every other click is wired with
 * anonymous listeners.
 */
public class ExerciseMCQActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_topic, tv_time;
    private TextView total_question, total_score, quest_no, tv_exercise, tv_count_down;
    private ImageView QuesImag;
    private RadioGroup radioGroup;
    private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    private Button btn_submit;

    /**
     * Filled by exactly one of the three loaders and then read by position through ques_counter;
     * it is also the list graded in the result dialog.
     */
    private List<QuestionListExerciseTypeWise> listOfQuestions;
    private QuestionListExerciseTypeWise currentQuestion;
    /**
     * Index of the next question to show. It is incremented right after a question is displayed,
     * so while a question is on screen it equals that question's 1-based number.
     */
    private int ques_counter;
    private int total_quest_count;
    private int score;
    /**
     * False while the current question awaits confirmation, true once the solution is shown; the
     * submit listener branches on it.
     */
    private boolean isAnswer;
    private ColorStateList defaultColorStateList;
    private String topic_exercise;
    private CountDownTimer countDownTimer;
    /**
     * Per-question time limit in milliseconds (20 seconds); both timers tick every 1000 ms.
     */
    private static final int TOTAL_QUIST_TIMER = 20000;
    /**
     * Remaining time from the latest tick, set to 0 when a timer finishes; showTimeLeft formats
     * it.
     */
    private long timeLeftInMillSecond;
    private ProgressBar mProgress;
    private Handler handler = new Handler();
    private int pStatus = 0;
    private ScrollView scrollView;
    /**
     * Holds the most recently created sound player, which the back button, onBackPressed and
     * onDestroy try to stop.
     */
    MediaPlayer mediaPlayer;

    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Current tick count for the circular progress bar, reset to 1 for each question.
     */
    int progress;
    /**
     * Starts at 250 and is used once as the secondary progress before countDounTimerWithProgress
     * sets it to 20, the bar's maximum for every question.
     */
    int endTime = 250;
    private boolean isConfirm = false;
    Bitmap bitmap, scaledbmp, bmp;
    /**
     * Page size in PDF points used by generatePDF; 792 is also twice the x used to centre its
     * text.
     */
    int pageHeight = 1120;
    int pagewidth = 792;
    /**
     * Paths of two files attached by callSendMailUserApi when updateUser succeeds.
     */
    private String targetPdf;
    private String targetPdf1;
    /**
     * Cached File objects for the upload; once set they are reused instead of being rebuilt from
     * the path arguments.
     */
    private File file, file1;
    String subName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);

        scrollView = findViewById(R.id.scrollView);


        total_question = findViewById(R.id.total_question);
        total_score = findViewById(R.id.score);
        quest_no = findViewById(R.id.que_no);
        tv_topic = findViewById(R.id.tv_topic);
        QuesImag = findViewById(R.id.ques_img);
        radioGroup = findViewById(R.id.radioGroup);
        radioButton1 = findViewById(R.id.rb_option1);
        radioButton1.setButtonDrawable(android.R.color.transparent);
        radioButton2 = findViewById(R.id.rb_option2);
        radioButton2.setButtonDrawable(android.R.color.transparent);
        radioButton3 = findViewById(R.id.rb_option3);
        radioButton3.setButtonDrawable(android.R.color.transparent);
        radioButton4 = findViewById(R.id.rb_option4);
        radioButton4.setButtonDrawable(android.R.color.transparent);
        btn_submit = findViewById(R.id.btn_submit);
        tv_exercise = findViewById(R.id.tv_exercises);
        tv_count_down = findViewById(R.id.tv);


        // The subject name must be present in the intent, because equalsIgnoreCase is called on it
        // here and again for every question.
        subName = getIntent().getStringExtra("subname");

        // For these five subjects the text is drawn with a bundled font asset. The same list
        // appears in checkNextQuestion, so both must change together.
        if (subName.equalsIgnoreCase("Hindi") || subName.equalsIgnoreCase("Hindi Vyakaran") || subName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subName.equalsIgnoreCase("Hindi NCERT") || subName.equalsIgnoreCase("Sanskrit")) {
            Typeface face = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
            tv_topic.setTypeface(face);
            tv_topic.setText(getIntent().getStringExtra("Topic"));
            // One exact exercise value is replaced by a fixed Devanagari label shown in the
            // default typeface. Every other value is drawn with the asset font.
            if (getIntent().getStringExtra("Exercise").equalsIgnoreCase("vH;kl 3")) {
                tv_exercise.setText("अभ्यास 3");
            } else {
                tv_exercise.setTypeface(face);
                tv_exercise.setText(getIntent().getStringExtra("Exercise"));
            }
        } else {
            tv_topic.setText(getIntent().getStringExtra("Topic"));
            // Other subjects keep the default font and show the exercise with a "> " prefix.
            tv_exercise.setText("> " + getIntent().getStringExtra("Exercise"));
        }

        // Only the start dialog is shown here; no question loads until its button is pressed.
        dialog();
        toInitExerciseView();

    }


    /**
     * Shows the non-cancellable start dialog whose button picks the data source and starts
     * loading.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.start_queue);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancellable, so the only way out of the dialog is the start button.
        dialog.setCancelable(false);
        Button start = dialog.findViewById(R.id.start_quiz);
        final Typeface mFont = Typer.set(this).getFont("RobotoCondensed-BoldItalic.ttf");
        start.setTypeface(mFont);
        dialog.findViewById(R.id.start_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored online-mode flag chooses the source. In online mode without a
                // connection only a toast appears, and the dialog still closes with no question
                // loaded.
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (NetworkConnection.isOnline(ExerciseMCQActivity.this)) {
                        // Type "MT" uses the mock endpoint and the lower-case "chapid" key, while
                        // the other paths read "Chapid"; the caller's keys must match. Arguments
                        // are positional, so the type extra fills the lts parameter and "ltp"
                        // fills exercise.
                        if (getIntent().getStringExtra("type").equalsIgnoreCase("MT")) {
                            getMockTypeWiseQuestionList(getIntent().getStringExtra("subid"), getIntent().getStringExtra("chapid"), getIntent().getStringExtra("type"), getIntent().getStringExtra("ltp"), getIntent().getStringExtra("cls"), getIntent().getStringExtra("type"));
                        } else {
                            getQuestionList(getIntent().getStringExtra("subid"), getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), getIntent().getStringExtra("cls"), getIntent().getStringExtra("Exercise"));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The offline query always asks for type "MCQ", whatever type the intent
                    // carries.
                    offlineExerciseTypeWise(getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), "MCQ");

                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Reads the questions for a chapter and topic from one of two static database holders, picked
     * by the last-chapter flag, which must already be open.
     */
    private void offlineExerciseTypeWise(String chapterId, String topicId, String type) {
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            listOfQuestions = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chapterId, topicId, type);
        } else {
            listOfQuestions = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chapterId, topicId, type);
        }
        // An empty result only shows a toast, so no timer starts and the screen stays blank.
        if (listOfQuestions.size() > 0) {
            setAllQuestion(listOfQuestions);
        } else {
            Toast.makeText(getApplicationContext(), " Data not found ", Toast.LENGTH_SHORT).show();
        }
    }

    private void toInitExerciseView() {
        View back_btn = findViewById(R.id.back_btn_of_exercise);
        back_btn.setOnClickListener(this);
    }

    /**
     * Fetches the exercise questions asynchronously behind a blocking progress dialog that both
     * callbacks dismiss.
     */
    private void getQuestionList(String sub_id, String chapter_id, String topic_id, String class_id, String type) {
        final ProgressDialog progressDialog = new ProgressDialog(ExerciseMCQActivity.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please Wait"); // set message
        progressDialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect and read timeouts of 120 seconds each, so a stalled server keeps the progress
        // dialog up for up to two minutes per phase.
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient.build()).
                build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> call = privaRenHomeTutorService.getQuestionList(sub_id, chapter_id, topic_id, class_id, type);
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                // A null body, for example from an error status, skips all handling except
                // dismissing the progress dialog.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // The list is stored in the shared DataController singleton as well as in
                        // this activity.
                        DataController.getInstance().setListOfQuestions(response.body());
                        listOfQuestions = response.body();
                        setAllQuestion(listOfQuestions);
                    } else {
                        Toast.makeText(ExerciseMCQActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getQuestionList but against the mock-test endpoint with its extra parameters.
     */
    private void getMockTypeWiseQuestionList(String sub_id, String chapter_id, String lts, String exercise, String class_id, String type) {
        final ProgressDialog progressDialog = new ProgressDialog(ExerciseMCQActivity.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please Wait"); // set message
        progressDialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient.build()).
                build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> call = privaRenHomeTutorService.getQueListMTTypeWise(sub_id, chapter_id, lts, exercise, class_id, type);
        call.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        DataController.getInstance().setListOfQuestions(response.body());
                        listOfQuestions = response.body();
                        setAllQuestion(listOfQuestions);
                    } else {
                        Toast.makeText(ExerciseMCQActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fixes the question count, shows the first question and starts its timer, then installs the
     * single submit listener used for the rest of the quiz.
     */
    private void setAllQuestion(List<QuestionListExerciseTypeWise> list) {
        total_quest_count = list.size();
        // Keeps the first option's original text colours from before any question styling.
        defaultColorStateList = radioButton1.getTextColors();
        checkNextQuestion();
        // One listener serves both phases: with isAnswer false it confirms the choice, and with it
        // true it advances to the next question.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnswer) {
                    // A confirm with nothing checked only shows a toast, and the timer keeps
                    // running.
                    if (!radioButton1.isChecked() && !radioButton2.isChecked() && !radioButton3.isChecked() && !radioButton4.isChecked()) {
                        Toast.makeText(getApplicationContext(), "Please select the option", Toast.LENGTH_SHORT).show();
                    } else {
                        // The stored selection is the option's visible text after HTML rendering,
                        // not its position.
                        if (radioButton1.isChecked()) {
                            currentQuestion.setSelectedOption(radioButton1.getText() + "");
                        } else if (radioButton2.isChecked()) {
                            currentQuestion.setSelectedOption(radioButton2.getText() + "");
                        } else if (radioButton3.isChecked()) {
                            currentQuestion.setSelectedOption(radioButton3.getText() + "");
                        } else if (radioButton4.isChecked()) {
                            currentQuestion.setSelectedOption(radioButton4.getText() + "");
                        }
                        checkAnswer();
                    }
                } else {
                    checkNextQuestion();
                }
            }
        });
    }

    /**
     * Scores the checked option against the question's right answer, records the result on the
     * question object and then reveals the solution.
     */
    private void checkAnswer() {
        isAnswer = true;
        // Stopping the timer here keeps its onFinish from firing after the user has answered.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The answer number is the checked button's position in the group plus one; for example,
        // the third child gives index 2 and answer 3. With nothing checked, the id lookup yields
        // null, indexOfChild returns -1 and the answer becomes 0, which matches no valid right
        // answer.
        RadioButton rbSelected = findViewById(radioGroup.getCheckedRadioButtonId());
        int answer = radioGroup.indexOfChild(rbSelected) + 1;
        // getRightAns must hold a decimal integer; anything else makes parseInt throw
        // NumberFormatException.
        if (answer == Integer.parseInt(currentQuestion.getRightAns())) {
            currentQuestion.setAttempt(true);
            // "1" marks a correct answer and "2" a wrong one; the result dialog counts only
            // attempted questions marked "1".
            currentQuestion.setIsRight("1");
            // The running score is only displayed; the final result is recounted from the question
            // list.
            score++;
            total_score.setText("Score : " + score);
            // A new player is created for each sound and replaces the field, which the back and
            // destroy handlers then stop. Each player releases itself once it has played.
            mediaPlayer = MediaPlayer.create(ExerciseMCQActivity.this, R.raw.good_work);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

        } else if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
            currentQuestion.setAttempt(true);
            currentQuestion.setIsRight("2");
            mediaPlayer = MediaPlayer.create(ExerciseMCQActivity.this, R.raw.wrong_ans);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

        }
        showSolution(answer);

    }

    /**
     * When time runs out, the solution is shown but neither attempt nor isRight is set and the
     * score is left alone. A timed-out question therefore never counts as correct in the result,
     * even if an option was checked but not confirmed. Its chosen option is left empty for the
     * review list.
     */
    private void checkAnswerOnTimeOut() {
        isAnswer = true;
        currentQuestion.setSelectedOption("");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RadioButton rbSelected = findViewById(radioGroup.getCheckedRadioButtonId());

        int answer = radioGroup.indexOfChild(rbSelected) + 1;


        showSolution(answer);

    }

    /**
     * Marks a wrongly checked option with the wrong-answer background, then marks the correct
     * option, and finally relabels the submit button for the next step.
     */
    private void showSolution(int answer) {
        // Each check compares the group's checked id with one option id, so at most one option can
        // be marked wrong; with nothing checked, none is.
        if (R.id.rb_option1 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton1.setBackground(getResources().getDrawable(R.drawable.shape_rb_wrong));
                radioButton1.setTextColor(Color.WHITE);
            }
        }
        if (R.id.rb_option2 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton2.setBackground(getResources().getDrawable(R.drawable.shape_rb_wrong));
                radioButton2.setTextColor(Color.WHITE);
            }
        }
        if (R.id.rb_option3 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton3.setBackground(getResources().getDrawable(R.drawable.shape_rb_wrong));
                radioButton3.setTextColor(Color.WHITE);
            }
        }

        if (R.id.rb_option4 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton4.setBackground(getResources().getDrawable(R.drawable.shape_rb_wrong));
                radioButton4.setTextColor(Color.WHITE);

            }
        }

        // Right answers 1 to 4 map to the four buttons in layout order; any other value highlights
        // nothing.
        switch (Integer.parseInt(currentQuestion.getRightAns())) {
            case 1:
                radioButton1.setBackground(getResources().getDrawable(R.drawable.shape_rb_right));
                radioButton1.setTextColor(Color.WHITE);

                break;
            case 2:
                radioButton2.setBackground(getResources().getDrawable(R.drawable.shape_rb_right));
                radioButton2.setTextColor(Color.WHITE);
                break;
            case 3:
                radioButton3.setBackground(getResources().getDrawable(R.drawable.shape_rb_right));
                radioButton3.setTextColor(Color.WHITE);
                break;
            case 4:
                radioButton4.setBackground(getResources().getDrawable(R.drawable.shape_rb_right));
                radioButton4.setTextColor(Color.WHITE);
                break;
        }
        // ques_counter already points past the current question, so equality means it was the
        // last. With 5 questions, after the fifth the counter is 5 and the button reads DONE.
        if (ques_counter < total_quest_count) {
            btn_submit.setText("NEXT");
        } else {
            btn_submit.setText("DONE");
        }

    }

    /**
     * Resets the option styling from the previous solution and either shows the next question and
     * starts its timer or, when none remain, opens the result dialog.
     */
    private void checkNextQuestion() {
        // The scroll is posted 50 ms later so it runs after the new content is laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(500, 0);
            }
        }, 50);
        // Restores the colours and backgrounds that showSolution changed, before any new content
        // is shown.
        radioButton1.setTextColor(Color.BLACK);
        radioButton2.setTextColor(Color.BLACK);
        radioButton3.setTextColor(Color.BLACK);
        radioButton4.setTextColor(Color.BLACK);
        radioButton1.setBackground(getResources().getDrawable(R.drawable.radio_btn_bg));
        radioButton2.setBackground(getResources().getDrawable(R.drawable.radio_btn_bg));
        radioButton3.setBackground(getResources().getDrawable(R.drawable.radio_btn_bg));
        radioButton4.setBackground(getResources().getDrawable(R.drawable.radio_btn_bg));

        // Clearing the check keeps the previous selection from carrying over into the new
        // question's scoring.
        radioGroup.clearCheck();
        if (ques_counter < total_quest_count) {
            currentQuestion = listOfQuestions.get(ques_counter);
            // All options are hidden first and then each non-null option is shown again, so a
            // question with two options shows two buttons.
            radioButton1.setVisibility(View.GONE);
            radioButton2.setVisibility(View.GONE);
            radioButton3.setVisibility(View.GONE);
            radioButton4.setVisibility(View.GONE);

            if (subName.equalsIgnoreCase("Hindi") || subName.equalsIgnoreCase("Hindi Vyakaran") || subName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subName.equalsIgnoreCase("Hindi NCERT") || subName.equalsIgnoreCase("Sanskrit")) {
                Typeface face = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                if (currentQuestion.getQuestions() != null) {
                    // A question text that mentions a png, jpg or jpeg extension is treated as an
                    // image question. The picture is loaded from the separate quesimg field, and
                    // the text is hidden.
                    if(currentQuestion.getQuestions().contains(".png") || currentQuestion.getQuestions().contains(".jpg") || currentQuestion.getQuestions().contains(".jpeg")) {
                        quest_no.setVisibility(View.GONE);
                        QuesImag.setVisibility(View.VISIBLE);
                        Picasso.with(this)
                                .load(currentQuestion.getQuesimg())
                                .placeholder(getResources().getDrawable(R.drawable.shape_white))
                                .into(QuesImag);
                    }else {
                        quest_no.setVisibility(View.VISIBLE);
                        QuesImag.setVisibility(View.GONE);

                        quest_no.setTypeface(face);
                        String questionText = currentQuestion.getQuestions();
                        // Only the first matching digit is converted: when a 3 is present, every 3
                        // is replaced and any 7 stays unchanged, so "37" becomes "३7".
                        if (questionText.contains("3")) {
                            questionText = questionText.replace("3", "३");
                        } else if (questionText.contains("7")) {
                            questionText = questionText.replace("7", "७");
                        }

                        quest_no.setText(questionText);
                    }

                }
                if (currentQuestion.getOptionA() != null) {
                    radioButton1.setVisibility(View.VISIBLE);
                    radioButton1.setTypeface(face);
                    radioButton1.setText(Html.fromHtml(currentQuestion.getOptionA()));
                }
                if (currentQuestion.getOptionB() != null) {
                    radioButton2.setVisibility(View.VISIBLE);
                    radioButton2.setTypeface(face);
                    radioButton2.setText(Html.fromHtml(currentQuestion.getOptionB()));
                }
                if (currentQuestion.getOptionC() != null) {
                    radioButton3.setVisibility(View.VISIBLE);
                    radioButton3.setTypeface(face);
                    radioButton3.setText(Html.fromHtml(currentQuestion.getOptionC()));
                }
                if (currentQuestion.getOptionD() != null) {
                    radioButton4.setVisibility(View.VISIBLE);
                    radioButton4.setTypeface(face);
                    radioButton4.setText(Html.fromHtml(currentQuestion.getOptionD()));
                }
            } else {
                if (currentQuestion.getQuestions() != null) {
                    if (currentQuestion.getQuestions().contains(".png") || currentQuestion.getQuestions().contains(".jpg") || currentQuestion.getQuestions().contains(".jpeg")) {
                        quest_no.setVisibility(View.GONE);
                        QuesImag.setVisibility(View.VISIBLE);
                        Picasso.with(this)
                                .load(currentQuestion.getQuesimg())
                                .placeholder(getResources().getDrawable(R.drawable.shape_white))
                                .into(QuesImag);
                    } else {
                        quest_no.setVisibility(View.VISIBLE);
                        QuesImag.setVisibility(View.GONE);
                        quest_no.setText(Html.fromHtml(currentQuestion.getQuestions()));
                    }
                }
                if (currentQuestion.getOptionA() != null) {
                    radioButton1.setVisibility(View.VISIBLE);
                    radioButton1.setText(Html.fromHtml(currentQuestion.getOptionA()));
                }
                if (currentQuestion.getOptionB() != null) {
                    radioButton2.setVisibility(View.VISIBLE);
                    radioButton2.setText(Html.fromHtml(currentQuestion.getOptionB()));
                }
                if (currentQuestion.getOptionC() != null) {
                    radioButton3.setVisibility(View.VISIBLE);
                    radioButton3.setText(Html.fromHtml(currentQuestion.getOptionC()));
                }
                if (currentQuestion.getOptionD() != null) {
                    radioButton4.setVisibility(View.VISIBLE);
                    radioButton4.setText(Html.fromHtml(currentQuestion.getOptionD()));
                }
            }
            // Counting happens after display, so the first question shows "1/5" in a five-question
            // quiz.
            ques_counter++;
            total_question.setText(ques_counter + "/" + total_quest_count);
            // Putting the flag back to false makes the next submit press a confirm again.
            isAnswer = false;
            btn_submit.setText("CONFIRM");
            // A fresh timer is created for each question; the previous one was cancelled or had
            // already finished.
            countDounTimerWithProgress();
        } else {
            finilizeQuiz(listOfQuestions);
        }
    }

    private void finilizeQuiz(List<QuestionListExerciseTypeWise> listOfQuestions) {
        finalResultDialog(listOfQuestions);
    }


    /**
     * A plain 20-second countdown whose expiry scores the checked option through checkAnswer, then
     * plays the time-out sound and shows a notice dialog.
     */
    private void timeCountDown() {
        countDownTimer = new CountDownTimer(TOTAL_QUIST_TIMER, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillSecond = millisUntilFinished;
                showTimeLeft();
            }

            @Override
            public void onFinish() {
                timeLeftInMillSecond = 0;
                showTimeLeft();
                checkAnswer();
                mediaPlayer = MediaPlayer.create(ExerciseMCQActivity.this, R.raw.time_out);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                customDialog();
            }

            // A small dialog that closes only through its OK button.
            private void customDialog() {
                final Dialog dialog = new Dialog(ExerciseMCQActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        }.start();
    }

    /**
     * Shows the whole seconds left as two digits; 9500 ms gives 9, shown as "09".
     */
    private void showTimeLeft() {
        int seconds = (int) (timeLeftInMillSecond / 1000) % 60;
        String timeFormated = String.format(Locale.getDefault(), "%02d", seconds);
        tv_count_down.setText(timeFormated);

    }

    /**
     * Builds the full-screen result dialog with a review list, grade, counts and details from the
     * intent, and posts the result when it is closed.
     */
    private void finalResultDialog(final List<QuestionListExerciseTypeWise> listOfQuestions) {
        final Dialog dialog = new Dialog(ExerciseMCQActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.final_result_ll);
        // Not cancellable, so the OK button is the only way to close it and finish the activity.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a null or empty list nothing is shown and the activity stays open.
        if (listOfQuestions != null && listOfQuestions.size() > 0) {
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_review);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ExerciseMCQActivity.this, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            LtpReviewResultAdapter adapter = new LtpReviewResultAdapter(getApplicationContext(), listOfQuestions, getIntent().getStringExtra("subname"));
            recyclerView.setAdapter(adapter);
            int correct = 0;
            for (int i = 0; i < listOfQuestions.size(); i++) {
                QuestionListExerciseTypeWise question = listOfQuestions.get(i);
                // Only attempted questions marked "1" count, so timed-out questions never add to
                // the total.
                if (question.isAttempt() && question.getIsRight().equalsIgnoreCase("1")) {
                    correct++;
                }
            }

            int totalQuestion = listOfQuestions.size();
            // Integer percentage, truncated: 2 correct out of 3 gives 200 / 3 = 66, which falls in
            // the "Awesome" band. The bands are below 33, 33 to 59, 60 to 79 and 80 to 100.
            int totalmark = correct * 100;
            totalmark = totalmark / totalQuestion;
            if (totalmark < 33) {
                TextView winingText = dialog.findViewById(R.id.tv_win_title);
                winingText.setText("Failed");
            } else if (totalmark >= 33 && totalmark < 60) {
                TextView winingText = dialog.findViewById(R.id.tv_win_title);
                winingText.setText("Good");
            } else if (totalmark >= 60 && totalmark < 80) {
                TextView winingText = dialog.findViewById(R.id.tv_win_title);
                winingText.setText("Awesome");
            } else if (totalmark >= 80 && totalmark <= 100) {
                TextView winingText = dialog.findViewById(R.id.tv_win_title);
                winingText.setText("Victory");
            }
            TextView totalQuestionTextView = dialog.findViewById(R.id.tv_total_question);
            totalQuestionTextView.setText("" + totalQuestion);
            TextView totalCurrectTextView = dialog.findViewById(R.id.tv_total_currect);
            totalCurrectTextView.setText("" + correct);
            TextView totalMarkTextView = dialog.findViewById(R.id.tv_total_marks);
            totalMarkTextView.setText(totalmark + "%");
            TextView naame = dialog.findViewById(R.id.name);
            naame.setText(SharePreferences.getInstance().getLoginResponseUserName());
            if (getIntent().getStringExtra("chapterName") != null) {
                TextView chptername = dialog.findViewById(R.id.chpterName);
                chptername.setText(getIntent().getStringExtra("chapterName"));
            }


            TextView Cls = dialog.findViewById(R.id.class_);
            Cls.setText(getIntent().getStringExtra("cls"));


            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // The pattern gives day, abbreviated month name in the default locale and four-digit
            // year.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String current_date = simpleDateFormat.format(date);

            // ltp
            TextView ltp = dialog.findViewById(R.id.mt);
            ltp.setText(getIntent().getStringExtra("ltp"));

            // subject
            TextView subject = dialog.findViewById(R.id.subject);
            subject.setText(getIntent().getStringExtra("subname"));

            TextView dt = dialog.findViewById(R.id.date);
            dt.setText(current_date);

            LinearLayout llPdf = dialog.findViewById(R.id.llpdf);


            // Copied to a final local so the anonymous click listener can read it.
            final int finalCorrect = correct;
            dialog.findViewById(R.id.final_dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharePreferences.getInstance().getIsOnline()) {
                        if (NetworkConnection.isOnline(ExerciseMCQActivity.this)) {
                            // Sends the first question's set id, the total, the correct count
                            // twice and a fixed "10" as the time. This happens only in online mode
                            // with a connection.
                            saveExerciseResult(listOfQuestions.get(0).getSetid(), totalQuestion + "", finalCorrect + "", finalCorrect + "", "10");
                        } else {
                            Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The dialog closes and the activity finishes whether or not the result was
                    // sent; the enqueued request carries on in the background.
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        }
    }

    /**
     * Writes a one-page PDF containing the scaledbmp field and three fixed text lines into the
     * public Documents folder, named after the argument.
     */
    private void generatePDF(String cordovaResult) {
        // creating an object variable for our PDF document.
        PdfDocument pdfDocument = new PdfDocument();

        // two variables for paint "paint" is used
        // for drawing shapes and we will use "title"
        // for adding text in our PDF file.
        Paint paint = new Paint();
        Paint title = new Paint();

        // we are adding page info to our PDF file
        // in which we will be passing our pageWidth,
        // pageHeight and number of pages and after that
        // we are calling it to create our PDF.

        PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, 1).create();

        // below line is used for setting
        // start page for our PDF file.
        PdfDocument.Page myPage = pdfDocument.startPage(mypageInfo);

        // creating a variable for canvas
        // from our page of PDF.
        Canvas canvas = myPage.getCanvas();
        // scaledbmp must be assigned before this call; it is drawn with its top-left corner at 56,
        // 40.
        canvas.drawBitmap(scaledbmp, 56, 40, paint);


        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        title.setTextSize(15);
        title.setColor(ContextCompat.getColor(this, R.color.purple_view_color));


        // The two lines share a left x of 209, with baselines at 100 and 80, so the second call's
        // text sits above the first.
        canvas.drawText("A portal for IT professionals.", 209, 100, title);
        canvas.drawText("Geeks for Geeks", 209, 80, title);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        title.setColor(ContextCompat.getColor(this, R.color.purple_view_color));
        title.setTextSize(15);

        // below line is used for setting
        // our text to center of PDF.
        title.setTextAlign(Paint.Align.CENTER);
        // With centre alignment, x = 396 is the middle of the 792-wide page.
        canvas.drawText("This is sample document which we have created.", 396, 560, title);

        // after adding all attributes to our
        // PDF file we will be finishing our page.
        pdfDocument.finishPage(myPage);

        // below line is used to set the name of
        // our PDF file and its path.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), cordovaResult + " cordova result.pdf");

        try {
            // after creating a file name we will
            // write our PDF file to that location.
            pdfDocument.writeTo(new FileOutputStream(file));

            // on below line we are displaying a toast message as PDF file generated..
            Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // on below line we are handling error
            // and displaying a toast message.
            e.printStackTrace();
        }
        // after storing our pdf to that
        // location we are closing our PDF file.
        pdfDocument.close();
    }

    // generate a bitmap of layout from which pdf is to be generated
    // view is a layout for which we generate pdf
    // width and height are of layout
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    /**
     * Makes a one-page PDF the size of the screen in pixels from the bitmap field and writes it to
     * the given path.
     */
    private void createPdf(String Path, String file) {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;


        int convertHighet = (int) hight, convertWidth = (int) width;


        PdfDocument document;
        // PdfDocument exists only from API level 19 (KITKAT), which this check tests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document = new PdfDocument();
        } else {
            document = null;
        }
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();


        Paint paint = new Paint();
        canvas.drawPaint(paint);


        // Replaces the bitmap field with a copy scaled to the screen size, so the field must be
        // set before this call.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);


        // write the document content
        File filePath = new File(Path);
        try {
            document.writeTo(new FileOutputStream(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        // close the document
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a fixed file on external storage in a PDF viewer, if that file exists.
     */
    private void openGeneratedPDF(File file) {

        File file2 = new File("/sdcard/pdffromlayout.pdf");
        if (file2.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file2);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app handles the PDF view intent.
                Toast.makeText(ExerciseMCQActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens a full-screen form that reuses a profile layout: the school field takes the teacher
     * mail, the city field takes the parent mail, and the state field is hidden.
     */
    private void updateDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.nevermind_bg_color);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.update_dialog_ll);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        final EditText teacherMailEdit = dialog.findViewById(R.id.et_schoolName);
        teacherMailEdit.setHint("Please Enter Teacher MailID");
        final EditText parentMailEdit = dialog.findViewById(R.id.et_city);
        parentMailEdit.setHint("Please Enter Parent MailID");
        final EditText codeEditText = dialog.findViewById(R.id.et_state);
        codeEditText.setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String teacherMail = teacherMailEdit.getText().toString();
                String parentMail = parentMailEdit.getText().toString();
                // At least one of the two addresses must be entered; an empty one is sent as an
                // empty string.
                if (parentMail.isEmpty() && teacherMail.isEmpty()) {
                    Toast.makeText(ExerciseMCQActivity.this, "Please Enter Parent Email ", Toast.LENGTH_LONG).show();
                } else {
                    updateUser(SharePreferences.getInstance().getLoginResponseEmail(), parentMail, teacherMail, dialog);
                }
            }
        });


    }

    /**
     * Saves the teacher and parent mail for the logged-in user and, on a non-empty reply, uploads
     * the two report files.
     */
    private void updateUser(String userEmail, String parentEmailId, String teacherEmailId, final Dialog dialog) {
        final ProgressDialog progressDialog = new ProgressDialog(ExerciseMCQActivity.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please Wait"); // set message
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        // This builder is given no client, so the timeouts configured just above are not used by
        // this call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);

        Call<String> call = service.getUpdateTeacherMail(userEmail, teacherEmailId, parentEmailId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body().length() > 0) {
                    Toast.makeText(ExerciseMCQActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    // A teacher address takes precedence: when both are given, only the teacher
                    // mail is stored as the check mail and saved.
                    if (teacherEmailId.length() > 0) {
                        SharePreferences.getInstance().setCheckMail(teacherEmailId);
                        SharePreferences.getInstance().setTeacherMail(teacherEmailId);
                    } else {
                        SharePreferences.getInstance().setCheckMail(parentEmailId);
                        SharePreferences.getInstance().setParentMail(parentEmailId);
                    }
                    // The upload uses the targetPdf and targetPdf1 paths, which must name readable
                    // files by now.
                    callSendMailUserApi(targetPdf, targetPdf1, getIntent().getStringExtra("ltp"), parentEmailId, teacherEmailId);
                }
                progressDialog.dismiss();
                // The form closes only after a response; on failure it stays open so the user can
                // try again.
                dialog.cancel();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ExerciseMCQActivity.this, "Failure : " + t.toString(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Uploads two files as multipart parts with the user's login email, the ltp value and both
     * mail addresses.
     */
    private void callSendMailUserApi(String targetPdf, String targetPdf1, String ltp, String parentMail, String teacherMail) {
        final ProgressDialog progressDialog = new ProgressDialog(ExerciseMCQActivity.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please Wait"); // set message
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        // Files are built from the paths only when the fields are still empty, so after the first
        // call the cached files win over new paths.
        if (file == null) {
            file = new File(targetPdf);
        }

        if (file1 == null) {
            file1 = new File(targetPdf1);
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        // The part names "aaa" and "aa" are the form field names sent with the two files.
        MultipartBody.Part solution = MultipartBody.Part.createFormData("aaa", file.getName(), requestFile);
        MultipartBody.Part report = MultipartBody.Part.createFormData("aa", file1.getName(), requestFile1);
        RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), SharePreferences.getInstance().getLoginResponseEmail());
        RequestBody LTP = RequestBody.create(MediaType.parse("multipart/form-data"), ltp + "");
        RequestBody Parent = RequestBody.create(MediaType.parse("multipart/form-data"), parentMail + "");
        RequestBody Teacher = RequestBody.create(MediaType.parse("multipart/form-data"), teacherMail + "");

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        // The four text values are passed as plain strings; the RequestBody copies built above are
        // not part of this call.
        Call<ResponseBody> call = service.getsendMail(solution, report, SharePreferences.getInstance().getLoginResponseEmail(), ltp, parentMail, teacherMail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    Toast.makeText(getApplicationContext(), "Profile Updated Successfully...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Failure" + t, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same update call as updateUser but only records the check mail and uploads nothing.
     */
    private void sendMailUser(String userEmail, String parentEmailId, String teacherEmailId, final Dialog dialog) {
        final ProgressDialog progressDialog = new ProgressDialog(ExerciseMCQActivity.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Please Wait"); // set message
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);

        Call<String> call = service.getUpdateTeacherMail(userEmail, teacherEmailId, parentEmailId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body().length() > 0) {
                    Toast.makeText(ExerciseMCQActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    if (teacherEmailId.length() > 0) {
                        SharePreferences.getInstance().setCheckMail(teacherEmailId);
                    } else {
                        SharePreferences.getInstance().setCheckMail(parentEmailId);
                    }

                }
                progressDialog.dismiss();
                dialog.cancel();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ExerciseMCQActivity.this, "Failure : " + t.toString(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the activity's own back button is routed here.
        switch (v.getId()) {
            case R.id.back_btn_of_exercise:
                // The try block covers a player that is still null because no sound has played,
                // and one that has already released itself on completion; both throw from
                // isPlaying.
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from running after the activity is gone, which would
        // try to show a dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the per-question countdown that drives the circular progress bar and the seconds
     * label; when it expires, the solution is shown without scoring.
     */
    private void countDounTimerWithProgress() {
        // Rotates the progress view a quarter turn counter-clockwise about its centre; fillAfter
        // keeps that rotation after the animation ends.
        RotateAnimation makeVertical = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        makeVertical.setFillAfter(true);
        mProgress = findViewById(R.id.circularProgressbar);
        // tv_time and tv_count_down refer to the same view, so showTimeLeft and this timer write
        // to one label.
        tv_time = findViewById(R.id.tv);

        mProgress.startAnimation(makeVertical);
        // endTime still holds its previous value here: 250 for the first question and 20 for later
        // ones.
        mProgress.setSecondaryProgress(endTime);
        mProgress.setProgress(0);

        progress = 1;
        endTime = 20;
        countDownTimer = new CountDownTimer(TOTAL_QUIST_TIMER, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillSecond = millisUntilFinished;

                // Each tick raises the bar by one step toward the maximum of 20, one step per
                // second.
                setProgresss(progress, endTime);
                progress++;
                // Same whole-second value as showTimeLeft but without padding, so a tick
                // shows 9 rather than 09.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                tv_time.setText(seconds + "");


            }

            // Resets the maximum on every tick and keeps the secondary progress full, so only the
            // primary progress shows movement.
            private void setProgresss(int progress, int endtime) {
                mProgress.setMax(endtime);
                mProgress.setSecondaryProgress(endtime);
                mProgress.setProgress(progress);


            }

            @Override
            public void onFinish() {
                timeLeftInMillSecond = 0;
                showTimeLeft();
                // The timeout path blanks the selection and skips scoring, unlike the plain timer,
                // which scores through checkAnswer.
                checkAnswerOnTimeOut();
                // Written after showTimeLeft has already set the same view to "00".
                tv_time.setText("00");
                setProgresss(progress, endTime);
                mediaPlayer = MediaPlayer.create(ExerciseMCQActivity.this, R.raw.time_out);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                customDialog();
            }

            private void customDialog() {
                final Dialog dialog = new Dialog(ExerciseMCQActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        }.start();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the sound is then stopped, if one is
        // still playing.
        super.onBackPressed();
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the exercise result with the login email. Nothing happens on a "success" reply beyond
     * ending the request.
     */
    private void saveExerciseResult(String setId, String totalQuestion, String totalCurrect, String total, String time) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://quiz-portal.example/").
                addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> call = service.saveExerciseResult(setId, totalQuestion, totalCurrect, total, time, SharePreferences.getInstance().getLoginResponseEmail());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    if (response.body().equalsIgnoreCase("success")) {

                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // The callback usually runs after the activity has finished, so the toast uses the
                // application context.
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
            }
        });

    }
}
