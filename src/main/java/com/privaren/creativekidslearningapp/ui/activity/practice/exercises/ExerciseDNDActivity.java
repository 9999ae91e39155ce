/*
 * Runs a timed fill-in-the-blank exercise in which each question is shown as text before and after
 * a spinner of up to four options. onCreate sets the heading, then loads questions from the server
 * (when the stored online flag is set and the network is up) or from a local database. Both paths
 * end in showDNDQuestionList, which builds one row per question and writes each answer onto that
 * question object. On the server path a two-minute countdown with a circular progress bar also
 * starts. Submit reads the per-question flags in finalResultDialog to compute a percentage, and
 * that dialog's OK button uploads the tally when online and closes the activity.
 */
package com.privaren.creativekidslearningapp.ui.activity.practice.exercises;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.data_controller.DataController;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.OfflineCommanFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExerciseDNDActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_topic;
    private TextView tv_exercise;
    /**
     * The list currently on screen, set by showDNDQuestionList; the spinner listeners mark
     * correctness on these same objects, and finalResultDialog scores from them.
     */
    private List<QuestionListExerciseTypeWise> dndQuestionList;
    /**
     * Set once any spinner in any row picks a real option; it is never cleared, so one answered
     * question is enough to let Submit through.
     */
    private boolean isSelected;
    private TextView tv_time;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the countdown, updated on every tick and forced to 0 in onFinish before
     * showTimeLeft formats it.
     */
    private long timeLeftInMillSecond;
    /**
     * Holds the time-up dialog created in customDialog; finalResultDialog uses its own local
     * dialog instead.
     */
    Dialog dialog;
    /**
     * Countdown length in milliseconds; with the 1000 ms tick used below this gives about 120
     * ticks.
     */
    private static final int TOTAL_QUIST_TIMER = 120000;
    private ProgressBar mProgress;
    /**
     * Tick counter fed to the progress bar; it starts at 1 and rises by one per tick.
     */
    int progress;
    /**
     * Progress bar maximum; it starts at 250, and countDounTimerWithProgress resets it to 120
     * after using 250 once as the initial secondary progress.
     */
    int endTime = 250;
    String subjectName;
    /**
     * Set by Submit so that a timer finishing afterwards does not open the time-up dialog.
     */
    boolean isSubmit=false;

    /**
     * Spinner entries for the row being built; it is replaced with a new list for every question,
     * so each adapter keeps its own list.
     */
    List<String> stringList;
    /**
     * Typeface shared by the hindi spinner adapters: getView stores it and getDropDownView reuses
     * it.
     */
    Typeface adapterTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_dnd);
        tv_topic = findViewById(R.id.tv_topic_dnd);
        tv_exercise = findViewById(R.id.tv_exercises_dnd);
        subjectName = getIntent().getStringExtra("subname");
        // The single & evaluates both extras; the topic and exercise headings are filled only when
        // both are present.
        boolean isValid = (getIntent().getStringExtra("Topic") != null) & (getIntent().getStringExtra("Exercise") != null);
        if (isValid) {
            // For these subject names the topic is drawn with a custom font from the assets
            // folder.
            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Sanskrit")) {
                Typeface hindiFont = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                tv_topic.setTypeface(hindiFont);
                tv_topic.setText(getIntent().getStringExtra("Topic"));
                // When the exercise extra equals this particular value, a fixed Devanagari title
                // is shown instead, and the custom font is not applied to it.
                if (getIntent().getStringExtra("Exercise").equalsIgnoreCase("vH;kl 3")) {
                    tv_exercise.setText("अभ्यास 3");
                } else {
                    tv_exercise.setTypeface(hindiFont);
                    tv_exercise.setText(getIntent().getStringExtra("Exercise"));
                }

            } else {
                tv_topic.setText(getIntent().getStringExtra("Topic"));
                tv_exercise.setText("> " + getIntent().getStringExtra("Exercise"));
            }
        }
        // The stored online flag picks the source. If the flag is on but there is no network, only
        // a toast is shown and no questions load.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(ExerciseDNDActivity.this)) {
                getExerciseTypeWiseQuestionList(getIntent().getStringExtra("subid"), getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), getIntent().getStringExtra("cls"), getIntent().getStringExtra("Exercise"), getIntent().getStringExtra("type"));
            } else {
                Toast.makeText(ExerciseDNDActivity.this, "Internet is not available !", Toast.LENGTH_LONG).show();
            }
        } else {
            // This offline path loads the list directly and starts no countdown, so the timer and
            // time-up dialog appear only with server data.
            offlineExerciseTypeWise(getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), getIntent().getStringExtra("type"));
        }
        // Click listeners are attached whatever the loading outcome, so Back and Submit work even
        // when no list arrived.
        toInitDNDView();

    }

    /**
     * Reads questions for the chapter, topic and type through one of two static database holders,
     * chosen by the last-chapter-select preference. An empty result shows a toast and leaves the
     * container empty.
     */
    private void offlineExerciseTypeWise(String chid, String topicid, String type) {
        List<QuestionListExerciseTypeWise> questionListExerciseTypeWise;
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            questionListExerciseTypeWise = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chid, topicid, type);
        } else {
            questionListExerciseTypeWise = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chid, topicid, type);
        }
        if (questionListExerciseTypeWise.size() > 0) {
            showDNDQuestionList(questionListExerciseTypeWise);
        } else {
            Toast.makeText(getApplicationContext(), " Data not found ", Toast.LENGTH_SHORT).show();
        }
    }

    private void toInitDNDView() {
        findViewById(R.id.back_btn_of_dnd).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. Submit opens the result dialog only after at least one option
        // has been chosen.
        int id = view.getId();
        if (id == R.id.back_btn_of_dnd) {
            finish();
        } else if (id == R.id.btn_submit) {
            // isSubmit is set on every Submit tap, even when the selection check below fails, so a
            // later timer finish skips the time-up dialog.
            isSubmit=true;
            if (isSelected) {
                finalResultDialog(dndQuestionList);

            } else {
                Toast.makeText(this, "Please select at least one option", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a full-screen, non-cancelable result card, so its OK button is the only way out. It
     * counts the questions whose isCorrect() is true and turns them into an integer percentage,
     * picks a title band, and fills in the user name, chapter, class, subject and today's date. OK
     * then sends the tally when online and finishes the activity. Nothing is shown when the list
     * is null.
     */
    private void finalResultDialog(List<QuestionListExerciseTypeWise> questionList) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.final_result_ll);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int total_question = 0;
        int total_currect = 0;
        int total_marks = 0;
        if (questionList != null) {
            if (questionList.size() > 0) {
                for (QuestionListExerciseTypeWise question : questionList) {
                    if (question.isCorrect()) {
                        total_currect = total_currect + 1;
                    }
                }
                total_question = questionList.size();
                // Integer division truncates. For 7 correct of 9, 700 / 9 gives 77, which falls in
                // the 60 to 79 band and shows "Awesome"; 3 of 10 gives 30 and "Failed".
                total_marks = total_currect * 100 / total_question;
                if (total_marks < 33) {
                    ((TextView) dialog.findViewById(R.id.tv_win_title)).setText("Failed");
                } else if (total_marks >= 33 && total_marks < 60) {
                    ((TextView) dialog.findViewById(R.id.tv_win_title)).setText("Good");
                } else if (total_marks >= 60 && total_marks < 80) {
                    ((TextView) dialog.findViewById(R.id.tv_win_title)).setText("Awesome");
                } else if (total_marks >= 80 && total_marks <= 100) {
                    ((TextView) dialog.findViewById(R.id.tv_win_title)).setText("Victory");
                }
                ((TextView) dialog.findViewById(R.id.tv_total_question)).setText("" + total_question);
                ((TextView) dialog.findViewById(R.id.tv_total_currect)).setText("" + total_currect);
                ((TextView) dialog.findViewById(R.id.tv_total_marks)).setText(total_marks + "%");
            }

            ((TextView) dialog.findViewById(R.id.name)).setText(SharePreferences.getInstance().getLoginResponseUserName());
            // The chapter name field keeps its layout default when that extra is absent.
            if (getIntent().getStringExtra("chapterName") != null) {
                ((TextView) dialog.findViewById(R.id.chpterName)).setText(getIntent().getStringExtra("chapterName"));
            }
            ((TextView) dialog.findViewById(R.id.class_)).setText(getIntent().getStringExtra("cls"));
            Date now = Calendar.getInstance().getTime();
            // The pattern gives a date such as 05-Mar-2024, using the device's default locale for
            // the month name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

            String formattedDate = dateFormat.format(now);
            ((TextView) dialog.findViewById(R.id.mt)).setText(getIntent().getStringExtra("ltp"));

            ((TextView) dialog.findViewById(R.id.subject)).setText(getIntent().getStringExtra("subname"));

            ((TextView) dialog.findViewById(R.id.date)).setText(formattedDate);
            // Copies into final locals so the anonymous OK listener can read the counts.
            final int finalTotal_question = total_question;
            final int finalTotal_currect = total_currect;
            dialog.findViewById(R.id.final_dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharePreferences.getInstance().getIsOnline()) {
                        if (NetworkConnection.isOnline(ExerciseDNDActivity.this)) {
                            // The correct count is passed for both the answers and the coins
                            // arguments, with a fixed "10" for leaves. The set id is taken from
                            // the first question.
                            saveExerciseResult(questionList.get(0).getSetid(), "" + finalTotal_question, "" + finalTotal_currect, "" + finalTotal_currect, "10");
                        } else {
                            Toast.makeText(ExerciseDNDActivity.this, "Internet is not available !", Toast.LENGTH_LONG).show();
                        }
                    }
                    // The activity finishes right after the request is queued, so the save
                    // callback runs with the screen already gone.
                    dialog.dismiss();
                    ExerciseDNDActivity.this.finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts the two-minute countdown and drives the circular bar. The bar is rotated -90 degrees
     * about its centre, so filling begins at the top. Each 1000 ms tick sets the bar to progress
     * out of 120 and shows the whole seconds left. When time runs out, the time-up dialog appears
     * unless Submit was already pressed.
     */
    private void countDounTimerWithProgress() {
        RotateAnimation rotate = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Without fillAfter the rotation would snap back once the animation ends.
        rotate.setFillAfter(true);
        mProgress = findViewById(R.id.circularProgressbar);
        tv_time = findViewById(R.id.tv);
        mProgress.startAnimation(rotate);
        // Uses the initial 250 as secondary progress before endTime is changed to 120 on the next
        // lines.
        mProgress.setSecondaryProgress(endTime);
        mProgress.setProgress(0);
        progress = 1;
        endTime = 120;
        countDownTimer = new CountDownTimer(TOTAL_QUIST_TIMER, 1000) {

            public void onTick(long millisUntilFinished) {
                timeLeftInMillSecond = millisUntilFinished;
                setProgresss(progress, endTime);
                progress++;
                // The seconds count is shown as it is, not split into minutes. For example, 119500
                // ms left displays "119".
                long seconds = millisUntilFinished / 1000;
                int minutes = (int) seconds % 60;
                tv_time.setText(seconds + "");

            }

            private void setProgresss(int startpoint, int endPoint) {
                mProgress.setMax(endPoint);
                mProgress.setSecondaryProgress(endPoint);
                mProgress.setProgress(startpoint);
            }

            public void onFinish() {
                timeLeftInMillSecond = 0;
                showTimeLeft();
                tv_time.setText("00");
                // A final update so the bar reflects the last tick count when the timer stops.
                setProgresss(progress, endTime);
                // Showing a dialog after the activity window is gone throws BadTokenException; it
                // is caught here so a late timer finish does not crash.
                try {
                    if(!isSubmit)
                    {
                        customDialog();
                    }


                } catch (WindowManager.BadTokenException e) {

                }
            }

            // Shows the time-up notice and hides Submit, so no result can be submitted after time
            // runs out; its OK button only closes the notice.
            private void customDialog() {
                dialog = new Dialog(ExerciseDNDActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custome_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // Uses the activity's findViewById, because the Submit button lives in the
                // activity layout, not in the dialog.
                findViewById(R.id.btn_submit).setVisibility(View.INVISIBLE);
                dialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }.start();
    }

    /**
     * Formats the remaining seconds modulo 60 as two digits. At finish, timeLeftInMillSecond is 0,
     * which gives "00".
     */
    private void showTimeLeft() {
        int seconds = (int) (timeLeftInMillSecond / 1000) % 60;
        String timeLeftText = String.format(Locale.getDefault(), "%02d", seconds);
        tv_time.setText(timeLeftText);

    }

    // region get list
    private void getExerciseTypeWiseQuestionList(String subid, String chapid, String topicid, String cls, String exercise, String type) {
        // The non-cancelable progress dialog blocks the screen until one of the two callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts of 120 seconds each; a slower server ends in onFailure.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        retrofit2.Call<List<QuestionListExerciseTypeWise>> call = privaRenHomeTutorService.getQueListExerciseTypeWise(subid, chapid, topicid, cls, exercise, type);
        call.enqueue(new retrofit2.Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(retrofit2.Call<List<QuestionListExerciseTypeWise>> call, retrofit2.Response<List<QuestionListExerciseTypeWise>> response) {
                // An error response or an empty list leaves the container empty and only dismisses
                // the progress dialog.
                if (response.body() != null && response.body().size() > 0) {
                    // The countdown starts only once there are questions to show.
                    countDounTimerWithProgress();
                    // Keeps the fetched list in the shared DataController singleton as well as
                    // showing it here.
                    DataController.getInstance().setQuestionListExerciseTypeWiseList(response.body());
                    boolean isValid = (response.body() != null) & (response.body().size() > 0);
                    if (isValid) {
                        showDNDQuestionList(response.body());
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(retrofit2.Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the question container from the given list. Each question gets an inflated row with
     * its text split around the blank and a spinner whose first entry is a placeholder followed by
     * the non-null options A to D. The spinner listener records correctness and the chosen text on
     * the question object.
     */
    private void showDNDQuestionList(List<QuestionListExerciseTypeWise> questionListExerciseTypeWiseArrayList) {
        this.dndQuestionList = questionListExerciseTypeWiseArrayList;
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout llMain = findViewById(R.id.container_destacado);
        // Clearing first keeps a second load from stacking rows on top of the old ones.
        llMain.removeAllViews();
        for (QuestionListExerciseTypeWise question : questionListExerciseTypeWiseArrayList) {
            View rowView = inflater.inflate(R.layout.drop_and_down_ll, null);
            stringList = new ArrayList<>();
            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Sanskrit")) {
                stringList.add("चयन करें ");
            } else {
                stringList.add("Select");
            }

            TextView tv_question = rowView.findViewById(R.id.first_dnd_question);
            TextView tv_last = rowView.findViewById(R.id.second_dnd_last_str);
            Spinner spinner = rowView.findViewById(R.id.my_spinner);
            if (question.getQuestions() != null) {
                // StringTokenizer treats every character in this string as a separate delimiter,
                // not the whole tag. A text that yields fewer than two tokens leaves them empty.
                StringTokenizer stringTokenizer = new StringTokenizer(question.getQuestions(), "<span>...</span[>]");
                String firstToken = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "";
                String secondToken = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "";

                // split takes a regex: each "." matches any one character and "[>]" matches ">".
                // So "The sky is <span>...</span> blue" gives ["The sky is ", " blue"]. parts[0]
                // goes before the spinner and parts[1] after it.
                String[] parts = question.getQuestions().split("<span>...</span[>]");
                // When the blank marker is not found, split returns a single element and both text
                // views keep their layout defaults.
                if (parts.length > 1) {
                    if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Sanskrit")) {
                        Typeface hindiFont = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                        tv_question.setTypeface(hindiFont);
                        tv_last.setTypeface(hindiFont);
                        tv_question.setText(parts[0]);
                        tv_last.setText(parts[1]);
                    } else {
                        tv_question.setText(parts[0]);
                        tv_last.setText(parts[1]);
                    }
                }


            }

            // Null options are skipped, so the list can hold fewer than five entries and later
            // options move up a position.
            if (question.getOptionA() != null) {
                stringList.add(question.getOptionA());
            }
            if (question.getOptionB() != null) {
                stringList.add(question.getOptionB());
            }
            if (question.getOptionC() != null) {
                stringList.add(question.getOptionC());
            }
            if (question.getOptionD() != null) {
                stringList.add(question.getOptionD());
            }

            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Sanskrit")) {
                // The hindi adapter applies the custom font both to the closed spinner and to its
                // drop-down rows.
                ArrayAdapter<String> hindiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringList) {
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // The font is loaded from assets again on each getView call and kept in
                        // the shared field.
                        adapterTypeface = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                        TextView tv = (TextView) super.getView(position, convertView, parent);
                        tv.setTypeface(adapterTypeface);
                        return tv;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView tv = (TextView) super.getView(position, convertView, parent);
                        tv.setTypeface(adapterTypeface);
                        return tv;
                    }
                };

                hindiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(hindiAdapter);
            } else {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is always the "Select" placeholder, so only position > 0 counts as an
                    // answer. Positions count only the non-null options in A..D order. When all
                    // four are present, option A is 1 and D is 4.
                    if (position > 0) {
                        isSelected = true;
                        // The answer key is compared as text with the position number, so a key of
                        // "2" marks the second listed option correct. A later pick overwrites the
                        // flag, so only the last choice counts.
                        if (String.valueOf(position).equalsIgnoreCase(question.getRightAns())) {
                            question.setCorrect(true);
                        } else {
                            question.setCorrect(false);
                        }
                        // Stores the shown option text rather than its position.
                        question.setSelectedOption((String) adapterView.getItemAtPosition(position));
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Clears the correct flag for this question when the spinner reports no
                    // selection.
                    question.setCorrect(false);
                    Toast.makeText(ExerciseDNDActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            });
            // Rows are appended in list order, so the screen order matches the order used for
            // scoring.
            llMain.addView(rowView);
        }
    }

    // endregion

    // region save exercise result
    private void saveExerciseResult(String setId, String totalQuestions, String totalAnswers, String totalCoins, String totolLeaves) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // The email comes from stored preferences, not from the intent.
        retrofit2.Call<String> call = privaRenHomeTutorService.saveExerciseResult(setId, totalQuestions, totalAnswers, totalCoins, totolLeaves, SharePreferences.getInstance().getLoginResponseEmail());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {
                    if (response.body().equalsIgnoreCase("success")) {
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
            }
        });
    }

// endregion

}
