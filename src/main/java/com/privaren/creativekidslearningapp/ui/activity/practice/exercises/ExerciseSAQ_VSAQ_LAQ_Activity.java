/*
 * Shows the questions of one exercise type (SAQ, VSAQ or LAQ) one at a time, each with its answer
 * text, an optional image and optional audio. onCreate fills the header labels from intent extras,
 * then loads the question list either from a Retrofit call or from a local Room DAO, chosen by a
 * stored online flag. Both loaders put the list into questionListExerciseTypeWiseList and call
 * showQuestionList, which sets the total count, shows the first question and wires the next button
 * to checkNextQuestion. checkNextQuestion advances ques_counter, and once it passes the last
 * question, finilizeQuiz stops any audio and closes the screen. The single mediaPlayer field is
 * shared by every audio stop in the class.
 */
package com.privaren.creativekidslearningapp.ui.activity.practice.exercises;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExerciseSAQ_VSAQ_LAQ_Activity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_exercise, tv_topic, tv_top_question, tv_questonDetails, ic_mark, tv_ques_type;
    private ImageView imageView, iv_question;
    private Button btn_next;
    private LinearLayout image_ll;
    /**
     * Questions of the chosen exercise type in display order; set by either loader before
     * showQuestionList runs, and indexed by ques_counter in checkNextQuestion.
     */
    private List<QuestionListExerciseTypeWise> questionListExerciseTypeWiseList;

    /**
     * total_quest_count is the list size; ques_counter is the index of the next question to show,
     * starting at 0 and incremented after each display.
     */
    private int total_quest_count, ques_counter;
    ProgressDialog progressDialog;

    private QuestionListExerciseTypeWise questionListExerciseTypeWise;
    private boolean isImage = true;
    /**
     * Player for the current question's audio; null until a question with playable audio is shown,
     * and still pointing at a released player after checkNextQuestion moves on.
     */
    private MediaPlayer mediaPlayer;
    private String subname, topic_exercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise2);
        tv_top_question = findViewById(R.id.tv_ex2_question_top);
        tv_questonDetails = findViewById(R.id.tv_ex2_question1_details);
        iv_question = findViewById(R.id.img_ex2_question);
        imageView = findViewById(R.id.img_view1);
        btn_next = findViewById(R.id.btn_next);
        ic_mark = findViewById(R.id.ic_mark);
        tv_topic = findViewById(R.id.tv_ex2_topic);
        tv_exercise = findViewById(R.id.tv_ex2_exercise);
        image_ll = findViewById(R.id.image_ll);
        tv_ques_type = findViewById(R.id.question_type);
        subname = getIntent().getStringExtra("subname");

        // Header labels are set only when both the Topic and Exercise extras are present.
        if (getIntent().getStringExtra("Topic") != null & getIntent().getStringExtra("Exercise") != null) {

            // For the Hindi-family subjects and Sanskrit, the topic and exercise text are drawn
            // with a custom font loaded from assets; other subjects keep the default font and
            // prefix the exercise with an arrow.
            if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                    subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {

                Typeface type = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                tv_topic.setTypeface(type);
                tv_topic.setText(getIntent().getStringExtra("Topic"));
                // One exact exercise value is replaced by a fixed Devanagari label shown in the
                // default font; any other value keeps the custom font.
                if (getIntent().getStringExtra("Exercise").equalsIgnoreCase("vH;kl 3")) {
                    tv_exercise.setText("अभ्यास 3");
                } else {
                    tv_exercise.setTypeface(type);
                    tv_exercise.setText(getIntent().getStringExtra("Exercise"));
                }

            } else {
                tv_topic.setText(getIntent().getStringExtra("Topic"));
                tv_exercise.setText("-> " + getIntent().getStringExtra("Exercise"));
            }
        }
        // The type extra picks the heading: SAQ, VSAQ or LAQ, each in Hindi for the same subject
        // group and in English otherwise. Any other or missing type leaves the heading as the
        // layout sets it.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("SAQ")) {
            if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                    subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {
                tv_ques_type.setText("लघु उत्तरीय प्रश्न और जवाब");
            } else {
                tv_ques_type.setText("Short Answer Questions");
            }

        } else if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("VSAQ")) {
            if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                    subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {
                tv_ques_type.setText("अति लघु उत्तरीय प्रश्न और जवाब");
            } else {
                tv_ques_type.setText("Very Short Answer Questions");
            }
        } else if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equalsIgnoreCase("LAQ")) {
            if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                    subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Sanskrit")) {
                tv_ques_type.setText("दीर्घ उत्तरीय प्रश्न और जवाब");
            } else {
                tv_ques_type.setText("Long Answer Questions");
            }
        }
        // A stored online flag chooses the source. In online mode with no network only a toast
        // appears, so no list is loaded and the next button never gets a listener.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(ExerciseSAQ_VSAQ_LAQ_Activity.this)) {
                getExerciseTypeWiseQuestionList(getIntent().getStringExtra("subid"), getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), getIntent().getStringExtra("cls"), getIntent().getStringExtra("Exercise"), getIntent().getStringExtra("type"));
            } else Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
        } else {
            offlineExerciseTypeWise(getIntent().getStringExtra("Chapid"), getIntent().getStringExtra("topicid"), getIntent().getStringExtra("type"));
        }
        // The back button listener is attached whether or not loading succeeded.
        toInitExercise2();
    }

    /**
     * Reads the questions synchronously from a Room DAO. The progress dialog is created but not
     * shown here; checkNextQuestion later dismisses it.
     */
    private void offlineExerciseTypeWise(String chapId, String topicId, String exerciseType) {
        progressDialog = new ProgressDialog(ExerciseSAQ_VSAQ_LAQ_Activity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        List<QuestionListExerciseTypeWise> questionListExerciseTypeWiseList;
        // The database instance comes from a static field on either the offline fragment or the
        // subscribed-subject adapter, chosen by the stored last-chapter flag; the query and its
        // arguments are the same for both.
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            questionListExerciseTypeWiseList = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chapId, topicId, exerciseType);
        } else {
            questionListExerciseTypeWiseList = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise_(chapId, topicId, exerciseType);
        }

        // An empty result shows a toast and leaves the screen without questions.
        if (questionListExerciseTypeWiseList.size() > 0) {
            this.questionListExerciseTypeWiseList = questionListExerciseTypeWiseList;
            showQuestionList(questionListExerciseTypeWiseList);
        } else Toast.makeText(getApplicationContext(), " Data not found ", Toast.LENGTH_SHORT).show();
    }

    private void toInitExercise2() {
        findViewById(R.id.back_btn_of_exercise2).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stops and releases the player only if it is playing; a null player throws and is caught,
        // and the screen closes either way.
        if (view.getId() == R.id.back_btn_of_exercise2) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }


    /**
     * Builds a fresh Retrofit client on each call with 120-second connect and read timeouts, shows
     * a non-cancelable dialog, and fetches the list asynchronously. On Android the callbacks run
     * on the main thread, so they can update views directly.
     */
    private void getExerciseTypeWiseQuestionList(String subject_id, String chapterId, String topic_id, String classId, String exercise, String exercise_type) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okBuilder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okBuilder.build())
                .build();

        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> listCall = privaRenHomeTutorService.getQueListExerciseTypeWise(subject_id, chapterId, topic_id, classId, exercise, exercise_type);
        listCall.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                // A null or empty body shows nothing and no message; the dialog is still dismissed
                // below.
                if (response.body() != null && response.body().size() > 0) {

                    // The list is also stored in the shared DataController singleton before it is
                    // displayed here.
                    DataController.getInstance().setQuestionListExerciseTypeWiseList(response.body());

                    if (response.body() != null & response.body().size() > 0) {
                        questionListExerciseTypeWiseList = response.body();
                        showQuestionList(response.body());
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                // A network or parsing failure only shows a toast; the screen stays empty.
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Requires questionListExerciseTypeWiseList to already hold the same list, because
     * checkNextQuestion reads from the field, not this parameter. The first question is shown
     * immediately, and each later tap of next advances one step.
     */
    private void showQuestionList(List<QuestionListExerciseTypeWise> exerciseTypeWiseList) {
        total_quest_count = exerciseTypeWiseList.size();
        checkNextQuestion();
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNextQuestion();
            }
        });
    }

    private void checkNextQuestion() {

        // Stops the previous question's audio before loading the next. mediaPlayer is null until
        // audio has played, so the catch also absorbs that case. A player that has already
        // finished is released too.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Worked example with 3 questions: the first call shows index 0, taps show 1 and then 2
        // (the button turns to DONE), and the fourth call finds ques_counter equal to 3 and
        // finishes the quiz.
        if (ques_counter < total_quest_count) {
            QuestionListExerciseTypeWise currentQuestion = questionListExerciseTypeWiseList.get(ques_counter);
            questionListExerciseTypeWise = currentQuestion;

            if (currentQuestion.getQuestions() != null) {
                // For the Hindi-family subjects the question is shown as plain text in the custom
                // font; other subjects render it as HTML.
                if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                        subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {
                    Typeface tf1 = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    tv_top_question.setTypeface(tf1);
                    String question = currentQuestion.getQuestions();

                    // Only one digit kind is swapped. If the text contains 3, every 3 becomes the
                    // Devanagari digit and any 7 is left as is; 7s are swapped only when no 3 is
                    // present. For example, "3 and 7" becomes "३ and 7".
                    if (question.contains("3")) {
                        question = question.replace("3", "३");

                    } else if (question.contains("7")) {
                        question = question.replace("7", "७");
                    }
                    tv_top_question.setText(question);
                } else {
                    tv_top_question.setText(Html.fromHtml(currentQuestion.getQuestions()));
                }
            }

            if (currentQuestion.getImg() != null) {
                // The regex matches a slash followed by a literal dot. The image is shown unless
                // that sequence occurs with text after it: "img/q1.png" splits into one piece and
                // is loaded, while "img/.png" splits into two and the image area is hidden.
                String[] pieces = currentQuestion.getImg().split("/[.]");
                if (pieces.length == 1) {
                    image_ll.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(currentQuestion.getImg()).into(iv_question);
                } else image_ll.setVisibility(View.GONE);

            } else {
                image_ll.setVisibility(View.GONE);
            }
            // OptionA holds the text shown in the details view below the question; when it is
            // null, the previous question's details stay on screen.
            if (currentQuestion.getOptionA() != null) {
                if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                        subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {
                    Typeface tf2 = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    tv_questonDetails.setTypeface(tf2);
                    tv_questonDetails.setText(currentQuestion.getOptionA());
                } else {
                    tv_questonDetails.setText(Html.fromHtml(currentQuestion.getOptionA()));
                }
            }
            // Audio uses the same one-piece test as the image. MediaPlayer.create returns null
            // when the source cannot be prepared, so playback starts only for a non-null player,
            // and it begins right away without any user action.
            if (currentQuestion.getAudio() != null) {
                String[] pieces = currentQuestion.getAudio().split("/[.]");
                if (pieces.length == 1) {
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(currentQuestion.getAudio()));
                    if (mediaPlayer != null) mediaPlayer.start();
                }
            }
            // Relabels the button while the last question is shown; the next tap then reaches
            // finilizeQuiz.
            if (ques_counter == total_quest_count - 1) btn_next.setText("DONE");
            ques_counter += 1;
        } else finilizeQuiz();
        // Dismisses the dialog after each step; in online mode this is the same dialog that the
        // callback also dismisses.
        progressDialog.dismiss();
    }

    /**
     * Stops and releases audio only if it is still playing, then closes the activity.
     */
    private void finilizeQuiz() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished by super first; the audio is then stopped and released only if
        // it is still playing, and a null player is caught.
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
}
