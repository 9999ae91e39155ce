/*
 * Runs a timed multiple-choice test paper on one screen. A non-cancelable intro dialog starts
 * loading the questions, from the server for quiz, practice or live papers or from a local
 * database in offline mode. The elapsed-time Hourglass must be started before the last answer
 * arrives, because reaching the end stops it. Each submit stores, marks and scores the picked
 * option in checkAnswer, then checkNextQuestion shows the next item or, after the last one, the
 * result dialog. Its buttons capture the result panel into PDFs in Documents, then either open a
 * review screen or mail the PDFs and save the result online or into an offline report.
 */
package com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ankushgrover.hourglass.Hourglass;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.report.ReviewActivity;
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
 * Listens for clicks on the back and submit buttons that toInitView registers. onClick reacts to
 * the back button alone, so submit does nothing until setAllLTPQuestion gives it its own listener.
 */
public class LiveTestPaperActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * The four option buttons map, in this order, to answer numbers 1 to 4 in checkAnswer.
     */
    private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    private RadioGroup radioGroup;
    private Button btn_submit;
    /**
     * Index of the next question to show. checkNextQuestion raises it right after showing a
     * question, so while question k (counting from 0) is on screen it holds k + 1. It equals
     * total_quest_count while the last question is shown.
     */
    private int ques_counter;
    /**
     * Size of the loaded list, set once per load in setAllLTPQuestion. checkNextQuestion compares
     * ques_counter with it to choose between showing a question and opening the result dialog.
     */
    private int total_quest_count;
    private TextView quest_no, tv_count_up, total_question, tv_chapter, tv_ltp,tv_topic;
    /**
     * Questions being answered. Answers are written onto its items as selected option, attempt
     * flag and right/wrong mark. The result dialog, the review adapter and the saved result all
     * read from this same list.
     */
    private List<QuestionListExerciseTypeWise> listOfQuestions;
    /**
     * Item currently on screen. checkAnswer marks this object, so it must still point at the shown
     * question when submit is handled.
     */
    private QuestionListExerciseTypeWise currentQuestion;
    private boolean isAnswer;
    private CountDownTimer countDownTimer;
    /**
     * Hourglass length in milliseconds: 18,000,000 / 1000 = 18,000 s = 300 minutes, so five hours
     * of ticks. After that the elapsed display stops changing, because onTimerFinish does nothing.
     */
    private static final int TOTAL_QUIST_TIMER = 18000000;
    private long timeLeftInMillSecond;
    private ColorStateList defaultColorStateList;
    String subjectName;
    int endTime = 250;
    int minute = 0;
    int clickCounter = 0;
    /**
     * Count of answers that checkAnswer marked right in this session. It is passed to the result
     * dialog and saved both as right answers and as marks.
     */
    private int score = 0;
    private ImageView QuesImag,opti_img;
    /**
     * que_listll and timell are the question area and the timer row. The loaders make them visible
     * once questions arrive and hide them otherwise.
     */
    private LinearLayout review_ll,timell,que_listll,back_btn_ll,lv;
    /**
     * Files uploaded by callSendMailUserApi. It creates them only while they are null, so every
     * later send in this activity uploads the files built on the first send.
     */
    private File file;
    private File file1;
    String classType;
    private int pStatus = 0;
    private Handler handler = new Handler();
    /**
     * Result dialog, held in a field so onDestroy can dismiss it. The other dialogs in this class
     * are local variables.
     */
    private Dialog dialog;
    /**
     * Public static reference to the finished list, set in finalResultDialog, so other classes can
     * read the answered questions through it.
     */
    public static List<QuestionListExerciseTypeWise> listOfQues;

    private String sec;
    private String totalTime = "00:00";
    private ScrollView scrollView;
    int pageHeight = 1120;
    int pagewidth = 792;
    /**
     * Capture of the result panel. The result buttons fill it from loadBitmapFromView, then
     * createPdf replaces it with a copy scaled to the screen size. A second createPdf call on the
     * same capture rescales that copy to the same size.
     */
    Bitmap bitmap;
    Bitmap bmp, scaledbmp;
    /**
     * Elapsed-time timer made by startTimer. checkNextQuestion calls isRunning on it at the end of
     * the list, so startTimer must have run by then. Each loading path starts it before the first
     * question is shown.
     */
    private Hourglass hourglass;
    private String topic_exercise;

    /**
     * Path of the result PDF. Either result-dialog button sets it before createPdf, and
     * updateUser's callback reads it later, after the user has entered mail addresses.
     */
    private String targetPdf;
    /**
     * Path of the review PDF. Only the result dialog's back button, relabelled NEXT, sets it.
     */
    private String targetPdf1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test_paper);
        // Class name from preferences. In quiz mode (quiz id 2) it is both the header label and
        // the only query value for getQuizQuestionList.
        classType = SharePreferences.getInstance().getClasse();

        scrollView = findViewById(R.id.scrollView);
        lv = findViewById(R.id.lv);
        total_question = findViewById(R.id.total_question);
        quest_no = findViewById(R.id.tv_ex2_question_top);
        QuesImag = findViewById(R.id.ques_img);
        opti_img = findViewById(R.id.opti_img);
        tv_topic = findViewById(R.id.tv_ltp_topic);
        radioGroup = findViewById(R.id.radioGroup);
        radioButton1 = findViewById(R.id.rb_option1);
        // A transparent button drawable hides the radio circle, so each option shows only its text
        // and background.
        radioButton1.setButtonDrawable(android.R.color.transparent);
        radioButton2 = findViewById(R.id.rb_option2);
        radioButton2.setButtonDrawable(android.R.color.transparent);
        radioButton3 = findViewById(R.id.rb_option3);
        radioButton3.setButtonDrawable(android.R.color.transparent);
        radioButton4 = findViewById(R.id.rb_option4);
        radioButton4.setButtonDrawable(android.R.color.transparent);
        btn_submit = findViewById(R.id.btn_submit_ltp);
        tv_chapter = findViewById(R.id.tv_chapter);
        tv_count_up = findViewById(R.id.tv_timer);
        tv_ltp = findViewById(R.id.tv_ltp);

        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        scaledbmp = Bitmap.createScaledBitmap(bmp, 140, 140, false);

        // Subject name from the "subname" extra. onCreate, checkNextQuestion and finalResultDialog
        // compare it case-insensitively with five Hindi and Sanskrit subject names to switch to
        // the Hindi font from assets.
        subjectName = getIntent().getStringExtra("subname");
        // Quiz id 2 selects quiz mode. The header then shows the class and the user's name in
        // upper case instead of topic and chapter, and the intro dialog loads the questions by
        // class only.
        if (SharePreferences.getInstance().getQuizID() == 2) {
            tv_topic.setText(classType.toUpperCase());
            tv_ltp.setText(SharePreferences.getInstance().getLoginResponseUserName().toUpperCase());
        } else {
            // For the five Hindi-family subjects the chapter line gets the Hindi font and shows
            // chapterName alone. The topic is shown as given.
            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran")
                    || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Sanskrit")) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                tv_ltp.setTypeface(typeface);
                tv_topic.setText(getIntent().getStringExtra("topic"));
                // The chapter line is set only when the extra exists; otherwise it keeps its
                // layout text.
                if (getIntent().getStringExtra("chapterName")!=null)
                {
                    tv_ltp.setText(getIntent().getStringExtra("chapterName"));
                }
            } else {
                // A topic of "Mock Test" is relabelled "Practice Paper"; any other topic is shown
                // as given.
                if (getIntent().getStringExtra("topic").equalsIgnoreCase("Mock Test")){
                    tv_topic.setText("Practice Paper");
                }else {
                    tv_topic.setText(getIntent().getStringExtra("topic"));
                }
                if (getIntent().getStringExtra("chapterName") != null) {
                    // Joins chapter and paper with ">". For example, chapterName "A" and ltp "B"
                    // give "A>B".
                    tv_ltp.setText(getIntent().getStringExtra("chapterName") + ">" + getIntent().getStringExtra("ltp"));
                }
            }
        }

        // dialog() only shows the intro; loading starts when its button is tapped. By then
        // toInitView below has looked up que_listll and timell, which the load callbacks need.
        dialog();
        toInitView();

    }

    /**
     * Wires the back and submit buttons to this activity's onClick. It also looks up the question
     * container and the timer row that the loaders show or hide.
     */
    private void toInitView() {
        findViewById(R.id.back_btn_of_ltp).setOnClickListener(this);
        findViewById(R.id.btn_submit_ltp).setOnClickListener(this);
        que_listll = findViewById(R.id.linear2);
        timell = findViewById(R.id.ltp_tiem);
    }

    public static Bitmap loadBitmapFromView1(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }


    /*------------------- Pdf file Create 2--------------------------------*/
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;


        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        // write the document content
        String targetPdf = "/sdcard/pdffromlayout.pdf";
        File filePath = new File(targetPdf);
        try {
            document.writeTo(new FileOutputStream(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        // close the document
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        openGeneratedPDF();

    }

    private void openGeneratedPDF() {
        File file = new File(targetPdf);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }


                                          /*------ Pdf 3-----------*/
    private void generatePDF(String stname) {
        // create a new document
        PdfDocument myPdfDocument = new PdfDocument();
        // create paint for content
        Paint myPaint = new Paint();
        Paint titlePaint = new Paint();
        // create a page description
        PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, 1).create();
        // start a page
        PdfDocument.Page myPage = myPdfDocument.startPage(mypageInfo);
        // draw something on the page
        Canvas canvas = myPage.getCanvas();
        canvas.drawBitmap(scaledbmp, 56, 40, myPaint);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        titlePaint.setTextSize(15);
        titlePaint.setColor(ContextCompat.getColor(this, R.color.purple_view_color));
        canvas.drawText("A portal for IT professionals.", 209, 100, titlePaint);
        canvas.drawText("Geeks for Geeks", 209, 80, titlePaint);
        titlePaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        titlePaint.setColor(ContextCompat.getColor(this, R.color.purple_view_color));
        titlePaint.setTextSize(15);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("This is sample document which we have created.", 396, 560, titlePaint);
        // finish the page
        myPdfDocument.finishPage(myPage);
        // write the document content
        File myFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ""+stname+" cordova result.pdf");
        try {
            myPdfDocument.writeTo(new FileOutputStream(myFilePath));
            Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // close the document
        myPdfDocument.close();
    }

    /*-----------------Pdf 4 ------------------*/
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    /*-------------- Pdf Create 5-----------------------*/
    private void createPdf(String filePath,String filePath1) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = null;
        // PdfDocument exists from API 19 (KitKat), hence the version check before creating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            document = new PdfDocument();
        }
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();

        // Page number 1; the document holds this single page.
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the whole page with a default Paint. The capture is then drawn over it from the
        // top-left corner at full page size.
        canvas.drawPaint(paint);

        // Replaces the field with the scaled copy, so later calls work on this page-sized bitmap.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        // write the document content
        File filePath2 = new File(filePath);
        try {
            // On IOException the error text is shown in a long toast. The document is still closed
            // and the success toast below still appears.
            document.writeTo(new FileOutputStream(filePath2));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        // close the document
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();
    }

    private void openGeneratedPDF(File file1) {
        File file = new File("/sdcard/pdffromlayout.pdf");
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }


    /*------------------ update Dialog-----------------------*/
    private void updateDialog() {
        Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.nevermind_bg_color);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setContentView(R.layout.update_dialog_ll);
        Window window = dialog.getWindow();
        // Fills the whole window and turns off dimming of whatever lies behind it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.show();
        EditText et_techermail = dialog.findViewById(R.id.et_schoolName);
        et_techermail.setHint("Please Enter Teacher MailID");
        EditText et_parentmail = dialog.findViewById(R.id.et_city);
        et_parentmail.setHint("Please Enter Parent MailID");
        EditText ed_fname = dialog.findViewById(R.id.et_state);
        ed_fname.setVisibility(View.GONE);

        dialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tecmail = et_techermail.getText().toString();
                String parmail = et_parentmail.getText().toString();
                // Only the case where both fields are empty is rejected; one address is enough to
                // continue.
                if (parmail.isEmpty() && tecmail.isEmpty()) {
                    Toast.makeText(LiveTestPaperActivity.this, "Please Enter Parent Email ", Toast.LENGTH_LONG).show();
                } else {
                    // The empty-string prefix turns each entry into a String. The dialog is passed
                    // along so updateUser's callback can close it.
                    updateUser(SharePreferences.getInstance().getLoginResponseEmail(), "" + parmail, "" + tecmail,dialog);
                }
            }
        });

    }
/*-------------------- update User-------------------*/
    private void updateUser(final String email, final String parmail, final String tecmail,Dialog dialog1) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // The service call takes the teacher mail before the parent mail, the reverse of this
        // method's parameter order.
        Call<String> listCall = privaRenHomeTutorService.getUpdateTeacherMail(email , tecmail,parmail );
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null && response.body().length() > 0) {
                    Toast.makeText(LiveTestPaperActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    // The teacher mail wins when given: it becomes both the check mail and the
                    // teacher mail, and the parent mail is not stored. The parent mail is stored
                    // only when the teacher mail is empty.
                    if (tecmail.length()>0) {
                        SharePreferences.getInstance().setCheckMail(tecmail);
                        SharePreferences.getInstance().setTeacherMail(tecmail);
                    }else {
                        SharePreferences.getInstance().setCheckMail(parmail);
                        SharePreferences.getInstance().setParentMail(parmail);
                    }
                    callSendMailUserApi(targetPdf,targetPdf1,getIntent().getStringExtra("ltp"),parmail,tecmail);
                }
                // The progress dialog and the mail dialog close after any response, even one with
                // an empty body. onFailure leaves the mail dialog open, so the user can submit
                // again.
                progressBar.dismiss();
                dialog1.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(LiveTestPaperActivity.this, "Failure : " + t.toString(), Toast.LENGTH_LONG).show();
                progressBar.dismiss();
            }
        });
    }


    /**
     * Uploads both PDFs in one multipart request, together with the student's login email, the
     * paper name and both mail addresses. A non-null response body counts as success.
     */
    private void callSendMailUserApi(String targetPdf, String targetPdf1, String ltpName, String parmail, String tecmail) {

        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        if (file == null) file = new File(targetPdf);
        if (file1 == null) file1 = new File(targetPdf1);
        // The request body reads the file only when the request is written. A missing or
        // unreadable file therefore fails the call and reaches onFailure rather than failing here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);

        // File names are taken from the files, so the server receives the names built in
        // finalResultDialog.
        MultipartBody.Part resultPart = MultipartBody.Part.createFormData("aaa", file.getName(), requestFile);
        MultipartBody.Part reviewPart = MultipartBody.Part.createFormData("aa", file1.getName(), requestFile1);
        RequestBody studentEmail = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                SharePreferences.getInstance().getLoginResponseEmail()
        );
        RequestBody ltp = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "" + ltpName
        );
        RequestBody parentMail = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "" + parmail
        );
        RequestBody teacherMail = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                tecmail
        );

        String baseUrl = "https://learning-service.example/";

        // This client carries the 120 s connect and read timeouts set on the builder above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<ResponseBody> listCall = privaRenHomeTutorService.getsendMail(resultPart,reviewPart,SharePreferences.getInstance().getLoginResponseEmail(), ltpName, parmail,tecmail);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so server errors show the
                // "Something Wrong.." toast.
                progressBar.dismiss();
                if (response.body() != null) {
                    Toast.makeText(getApplicationContext(), "Result Send Successfully...", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getApplicationContext(), "Something Wrong..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar.dismiss();
                Toast.makeText(getApplicationContext(), "Failure" + t, Toast.LENGTH_LONG).show();

            }
        });

    }


    private void sendMailUser(String email, String parentEmail, String teacherEmail,Dialog dialog) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> listCall = privaRenHomeTutorService.getUpdateTeacherMail(email, teacherEmail, parentEmail);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null && response.body().length() > 0) {
                    Toast.makeText(LiveTestPaperActivity.this, response.body(), Toast.LENGTH_LONG).show();
                    if(teacherEmail.length()>0) {
                        SharePreferences.getInstance().setCheckMail(teacherEmail);
                    }else{
                        SharePreferences.getInstance().setCheckMail(parentEmail);
                    }
                }
                progressBar.dismiss();
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(LiveTestPaperActivity.this, "Failure : " + t.toString(), Toast.LENGTH_LONG).show();
                progressBar.dismiss();
            }
        });

    }


    /**
     * Shows the non-cancelable, full-screen intro. Its title follows the mode: with the quiz flag
     * set it shows the quiz title, with a "type" extra of "MT" the practice title, and otherwise
     * the live title. Its start button picks the loader and closes the dialog.
     */
    private void dialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.ltp_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        Button btn_start_quiz = dialog.findViewById(R.id.start_quiz);
        Typer typer = Typer.set(this);
        Typeface font = typer.getFont("RobotoCondensed-BoldItalic.ttf");
        btn_start_quiz.setTypeface(font);

        TextView textView = dialog.findViewById(R.id.tv_ltp_);
        if (SharePreferences.getInstance().getisQuiz()){
            textView.setText("QUIZ TEST PAPER".toUpperCase());
        }else {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("MT")){
                textView.setText("PRACTICE TEST PAPER".toUpperCase());
            }
            else {
                textView.setText("LIVE TEST PAPER".toUpperCase());
            }
        }
        // The gradient spans the width of "LIVE TEST PAPER" whatever title is shown. CLAMP repeats
        // the edge colour past that width, so text beyond it, as in the longer practice title,
        // takes the last colour.
        float textWidth = textView.getPaint().measureText("LIVE TEST PAPER");
        Shader textShader = new LinearGradient(0, 0, textWidth, textView.getTextSize(),
                new int[]{Color.parseColor("#FF6E00"), Color.parseColor("#EA9122"), Color.parseColor("#F5CC7F")}, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);


        btn_start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online mode needs both the stored online flag and a live connection. With the
                // flag set but no network, only a toast is shown, and the dialog still closes
                // below with nothing loaded.
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (NetworkConnection.isOnline(LiveTestPaperActivity.this)) {
                        if (SharePreferences.getInstance().getQuizID() == 2) {
                            getQuizQuestionList(classType);
                        } else {
                            if (getIntent().getStringExtra("type").equalsIgnoreCase("MT")){
                                // The mock loader takes subid before chapid, the reverse of
                                // getLtpQuestionList. It receives the "type" extra twice, as type
                                // and as test type.
                                getMockTypeWiseQuestionList(getIntent().getStringExtra("subid"),
                                        getIntent().getStringExtra("chapid"),
                                        getIntent().getStringExtra("type"),
                                        getIntent().getStringExtra("ltp"),
                                        getIntent().getStringExtra("cls"),
                                        getIntent().getStringExtra("type"));
                            }
                            else {
                                getLtpQuestionList(
                                        getIntent().getStringExtra("chapid"),
                                        getIntent().getStringExtra("subid"),
                                        getIntent().getStringExtra("type"),
                                        getIntent().getStringExtra("ltp"),
                                        getIntent().getStringExtra("cls")
                                );
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Offline mode starts the timer before loading, so the timer runs even when no
                    // local questions are found.
                    startTimer();
                    offlineLtpQuestionList(getIntent().getStringExtra("chapid"),getIntent().getStringExtra("ltp"));
                }
                // Runs on every path, so the intro does not appear again on this screen.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Reads the questions for one chapter and paper from one of two local databases held in static
     * fields of other classes. The last-chapter-selected flag picks which one; then the test
     * starts. An empty result only shows a toast.
     */
    private void offlineLtpQuestionList(String chapid, String ltp) {
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            listOfQuestions = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise(chapid,ltp);
        }else {
            listOfQuestions = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getQuestionListExerciseTypeWise(chapid,ltp);
        }
        if (listOfQuestions.size()>0) {
            setAllLTPQuestion(listOfQuestions);
        }else {
            Toast.makeText(getApplicationContext(), "Data not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches a live test paper's questions. A non-empty list starts the timer, shows the question
     * and timer areas and starts the test. A null body, an empty list or a network failure hides
     * both areas with INVISIBLE, which keeps their space in the layout. The progress dialog closes
     * on every path.
     */
    private void getLtpQuestionList(String chapid, String subid, String type, String ltp,String classs) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> listCall = privaRenHomeTutorService.getLTPQuizList(chapid, subid, type, ltp,classs);

        listCall.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        startTimer();
                        que_listll.setVisibility(View.VISIBLE);
                        timell.setVisibility(View.VISIBLE);
                        listOfQuestions = response.body();
                        setAllLTPQuestion(listOfQuestions);
                    } else {
                        que_listll.setVisibility(View.INVISIBLE);
                        timell.setVisibility(View.INVISIBLE);
                    }
                } else {
                    que_listll.setVisibility(View.INVISIBLE);
                    timell.setVisibility(View.INVISIBLE);
                }
                progressBar.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                que_listll.setVisibility(View.INVISIBLE);
                timell.setVisibility(View.INVISIBLE);
                progressBar.dismiss();
            }
        });

    }

    /**
     * Starts a loaded test: records the count, shows the first question and gives the submit
     * button its own listener. The parameter shadows the field, but checkNextQuestion reads the
     * field. Callers must therefore have stored the same list in listOfQuestions first, as each
     * loader does.
     */
    private void setAllLTPQuestion(List<QuestionListExerciseTypeWise> listOfQuestions) {
        total_quest_count = listOfQuestions.size();
        defaultColorStateList = radioButton1.getTextColors();
        checkNextQuestion();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a RadioGroup at most one button is checked, so the chain stores the text
                // of that one. The "" + turns the possibly HTML-styled text into a plain String.
                if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                    if (radioButton1.isChecked()){
                            currentQuestion.setSelectedOption("" + radioButton1.getText());
                        }else if (radioButton2.isChecked()){
                            currentQuestion.setSelectedOption("" + radioButton2.getText());
                        } else if (radioButton3.isChecked()){
                            currentQuestion.setSelectedOption("" + radioButton3.getText());
                        }  else if (radioButton4.isChecked()){
                            currentQuestion.setSelectedOption("" + radioButton4.getText());
                        }

                    checkAnswer();
                    checkNextQuestion();
                    // Waits 50 ms so the new question is laid out, then scrolls to y = 0, the top.
                    // A vertical ScrollView does not move sideways, so the x value has no effect.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(500,0);
                        }
                    },50);

                } else {
                    Toast.makeText(getApplicationContext(), "Please select one option", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Moves the test forward. After the last question it opens the result dialog and stops the
     * timer; otherwise it fills the screen with the next question and advances ques_counter.
     */
    private void checkNextQuestion() {
        // Clears the previous pick so that no option is preselected for the next question.
        radioGroup.clearCheck();

        // Reached on the submit after the last question, since ques_counter equals the count only
        // once the last question has been shown. totalTime is read here, so the result shows the
        // elapsed time at that submit.
        if (ques_counter == total_quest_count) {
            finalResultDialog(listOfQuestions, score, totalTime);
            if (hourglass.isRunning()){
                hourglass.stopTimer();
            }
        }
        // The two ranges never overlap, so one call either ends the test or shows exactly one
        // question.
        if (ques_counter < total_quest_count) {
            currentQuestion = listOfQuestions.get(ques_counter);
            // All four options are hidden first, and only those with non-null text are shown
            // again. A two-option question therefore shows two buttons.
            radioButton1.setVisibility(View.GONE);
            radioButton2.setVisibility(View.GONE);
            radioButton3.setVisibility(View.GONE);
            radioButton4.setVisibility(View.GONE);
            if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran")
                    || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Hindi NCERT")
                    ||subjectName.equalsIgnoreCase("Sanskrit")){
                Typeface typeface = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                if (currentQuestion.getQuestions()!=null){
                    // Question text that names a .png, .jpg or .jpeg file marks an image question.
                    // The picture is loaded from getQuesimg, not from that text, and the text view
                    // is hidden.
                    if (currentQuestion.getQuestions().contains(".png") || currentQuestion.getQuestions().contains(".jpg") || currentQuestion.getQuestions().contains(".jpeg"))
                    {
                        quest_no.setVisibility(View.GONE);
                        QuesImag.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(currentQuestion.getQuesimg()).placeholder(getResources().getDrawable(R.drawable.shape_white)).into(QuesImag);
                        lv.setBackgroundResource(R.drawable.ltp_bg);
                    }else{
                        quest_no.setVisibility(View.VISIBLE);
                        QuesImag.setVisibility(View.GONE);
                        quest_no.setTypeface(typeface);
                        lv.setBackgroundResource(R.drawable.shape_white);
                        // Devanagari digits for the Hindi font
                        String quest = currentQuestion.getQuestions();
                        // Only one kind of digit is replaced, and "3" is checked first. So "37"
                        // becomes "३7", while "57" becomes "5७".
                        if (quest.contains("3")){
                            quest = quest.replace("3","३");
                        }
                        else if (quest.contains("7")){
                            quest = quest.replace("7","७");
                        }
                        // Set as plain text, without the Html.fromHtml parsing used for other
                        // subjects.
                        quest_no.setText(quest);
                    }
                }
                if (currentQuestion.getImg()!=null){
                    // The option picture shows only when its path contains the question's set id.
                    // A null path leaves opti_img as the previous question left it.
                    if (currentQuestion.getImg().contains(currentQuestion.getSetid())){
                        opti_img.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(currentQuestion.getImg()).placeholder(getResources().getDrawable(R.drawable.shape_white)).into(opti_img);
                    }else {
                        opti_img.setVisibility(View.GONE);
                    }
                }
                if (currentQuestion.getOptionA()!=null){
                    radioButton1.setVisibility(View.VISIBLE);
                    radioButton1.setTypeface(typeface);
                    // Option text is parsed as HTML, with the Hindi font applied.
                    radioButton1.setText(Html.fromHtml(currentQuestion.getOptionA()));
                }
                if (currentQuestion.getOptionB()!=null){
                    radioButton2.setVisibility(View.VISIBLE);
                    radioButton2.setTypeface(typeface);
                    radioButton2.setText(Html.fromHtml(currentQuestion.getOptionB()));
                }
                if (currentQuestion.getOptionC()!=null){
                    radioButton3.setVisibility(View.VISIBLE);
                    radioButton3.setTypeface(typeface);
                    radioButton3.setText(Html.fromHtml(currentQuestion.getOptionC()));
                }
                if (currentQuestion.getOptionD()!=null){
                    radioButton4.setVisibility(View.VISIBLE);
                    radioButton4.setTypeface(typeface);
                    radioButton4.setText(Html.fromHtml(currentQuestion.getOptionD()));
                }

            }else {
                if (currentQuestion.getQuestions()!=null){
                    if (currentQuestion.getQuestions().contains(".png") || currentQuestion.getQuestions().contains(".jpg") || currentQuestion.getQuestions().contains(".jpeg"))
                    {
                        quest_no.setVisibility(View.GONE);
                        QuesImag.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(currentQuestion.getQuesimg()).placeholder(getResources().getDrawable(R.drawable.shape_white)).into(QuesImag);
                        lv.setBackgroundResource(R.drawable.ltp_bg);
                    }else{
                        quest_no.setVisibility(View.VISIBLE);
                        QuesImag.setVisibility(View.GONE);
                        lv.setBackgroundResource(R.drawable.shape_white);
                        // Question text for other subjects is parsed as HTML and keeps the default
                        // font.
                        quest_no.setText(Html.fromHtml(currentQuestion.getQuestions()));
                    }
                }
                if (currentQuestion.getImg()!=null){
                    if (currentQuestion.getImg().contains(currentQuestion.getSetid())){
                        opti_img.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(currentQuestion.getImg()).placeholder(getResources().getDrawable(R.drawable.shape_white)).into(opti_img);
                    }else {
                        opti_img.setVisibility(View.GONE);
                    }
                }
                if (currentQuestion.getOptionA()!=null){
                    radioButton1.setVisibility(View.VISIBLE);
                    radioButton1.setText(Html.fromHtml(currentQuestion.getOptionA()));
                }
                if (currentQuestion.getOptionB()!=null){
                    radioButton2.setVisibility(View.VISIBLE);
                    radioButton2.setText(Html.fromHtml(currentQuestion.getOptionB()));
                }
                if (currentQuestion.getOptionC()!=null){
                    radioButton3.setVisibility(View.VISIBLE);
                    radioButton3.setText(Html.fromHtml(currentQuestion.getOptionC()));
                }
                if (currentQuestion.getOptionD()!=null){
                    radioButton4.setVisibility(View.VISIBLE);
                    radioButton4.setText(Html.fromHtml(currentQuestion.getOptionD()));
                }
            }
            // Counts the question just shown. In a ten-question test the first shows "1/10" and
            // the last "10/10".
            ques_counter++;
            total_question.setText(ques_counter+ "/" + total_quest_count);
            isAnswer = false;
        }
    }

    /**
     * Same flow as getLtpQuestionList, but the quiz is requested by class type alone.
     */
    private void getQuizQuestionList(String classType) {
        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> listCall = privaRenHomeTutorService.getQuizList(classType);

        listCall.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        startTimer();
                        que_listll.setVisibility(View.VISIBLE);
                        timell.setVisibility(View.VISIBLE);
                        listOfQuestions = response.body();
                        setAllLTPQuestion(listOfQuestions);
                    } else {
                        que_listll.setVisibility(View.INVISIBLE);
                        timell.setVisibility(View.INVISIBLE);
                    }
                } else {
                    que_listll.setVisibility(View.INVISIBLE);
                    timell.setVisibility(View.INVISIBLE);
                }
                progressBar.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                que_listll.setVisibility(View.INVISIBLE);
                timell.setVisibility(View.INVISIBLE);
                progressBar.dismiss();
            }
        });

    }

    private void countDounTimerWithProgress() {
        countDownTimer = new CountDownTimer(TOTAL_QUIST_TIMER, 1000) {
            int up_timer = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillSecond = millisUntilFinished;
                int minutes = (++up_timer) % 3600 / 60;
                int seconds = up_timer % 3600 % 60;
                String elapsed = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                tv_count_up.setText(elapsed);
            }
            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void customDialog() {
        Dialog dialog = new Dialog(this);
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

    private void startTimer() {
        // Each call replaces the field with a new Hourglass of five hours that ticks every second.
        // The anonymous subclass keeps its own tick count, so elapsed time starts again from zero
        // each time.
        hourglass = new Hourglass(TOTAL_QUIST_TIMER, 1000) {
            int up_timer = 0;
            @Override
            public void onTimerTick(long timeRemaining) {
                // up_timer counts one per 1000 ms tick, so it holds elapsed seconds. "minutes" holds
                // whole minutes within the current hour and "seconds" the rest. For example, 125
                // ticks give 125 % 3600 / 60 = 2 and 125 % 60 = 5, which prints "02:05". At 3600
                // ticks the display starts again at "00:00".
                int minutes = (++up_timer) % 3600 / 60;
                int seconds = up_timer % 3600 % 60;
                String elapsed = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                tv_count_up.setText(elapsed);
                // totalTime starts at "00:00" and is updated on every tick. The result dialog and
                // the result saving both read it in "MM:SS" form.
                totalTime = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            }
            @Override
            public void onTimerFinish() {
            }
        };
        hourglass.startTimer();
    }

    /**
     * Marks the shown question right or wrong. It reads the checked radio button, so it must run
     * before checkNextQuestion, which clears the check and moves currentQuestion to the
     * next question.
     */
    private void checkAnswer() {
        isAnswer = true;
        // Only stops the separate CountDownTimer when one exists; the Hourglass keeps running
        // across questions.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
        // indexOfChild counts from 0, so adding 1 gives the same 1-to-4 scale as the right answer.
        // For example, the third button checked gives 2 + 1 = 3, which matches a right answer of
        // "3". The index counts every child of the group, so it lines up only while the four
        // buttons are its first children, in order.
        int answerNr = radioGroup.indexOfChild(radioButton) + 1;

        // With no right answer stored, the question stays unmarked and unscored. A non-numeric
        // right answer makes Integer.parseInt throw NumberFormatException.
        if (currentQuestion.getRightAns()!=null){
            if (answerNr == Integer.parseInt(currentQuestion.getRightAns())) {
                // Marked right as "1" and scored. A wrong pick is marked "2", which
                // finalResultDialog does not count.
                currentQuestion.setAttempt(true);
                currentQuestion.setIsRight("1");
                score++;
            } else if (answerNr != Integer.parseInt(currentQuestion.getRightAns())) {
                currentQuestion.setAttempt(true);
                currentQuestion.setIsRight("2");
            }else {
                currentQuestion.setAttempt(false);
                currentQuestion.setIsRight("");
            }
        }

    }



    private void showSolution(int answer) {

        if (R.id.rb_option1 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton1.setBackground(getDrawable(R.drawable.shape_rb_wrong));
                radioButton1.setTextColor(Color.WHITE);
            }
        }
        if (R.id.rb_option2 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton2.setBackground(getDrawable(R.drawable.shape_rb_wrong));
                radioButton2.setTextColor(Color.WHITE);
            }
        }
        if (R.id.rb_option3 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton3.setBackground(getDrawable(R.drawable.shape_rb_wrong));
                radioButton3.setTextColor(Color.WHITE);
            }
        }
        if (R.id.rb_option4 == radioGroup.getCheckedRadioButtonId()) {
            if (answer != Integer.parseInt(currentQuestion.getRightAns())) {
                radioButton4.setBackground(getDrawable(R.drawable.shape_rb_wrong));
                radioButton4.setTextColor(Color.WHITE);
            }
        }

        switch (Integer.parseInt(currentQuestion.getRightAns())) {
            case 1:
                radioButton1.setBackground(getDrawable(R.drawable.shape_rb_right));
                radioButton1.setTextColor(Color.WHITE);
                break;
            case 2:
                radioButton2.setBackground(getDrawable(R.drawable.shape_rb_right));
                radioButton2.setTextColor(Color.WHITE);
                break;
            case 3:
                radioButton3.setBackground(getDrawable(R.drawable.shape_rb_right));
                radioButton3.setTextColor(Color.WHITE);
                break;
            case 4:
                radioButton4.setBackground(getDrawable(R.drawable.shape_rb_right));
                radioButton4.setTextColor(Color.WHITE);
                break;
        }
        if (ques_counter < total_quest_count) {
            btn_submit.setText("NEXT");
        } else {
            btn_submit.setText("DONE");
        }
    }

    private void showTimeLeft() {
        int seconds = (int) (timeLeftInMillSecond / 1000) % 60;
        String timerLefFormat = String.format(Locale.getDefault(), "%02d", seconds);
        tv_count_up.setText(timerLefFormat);
    }


    /**
     * Fetches practice (mock) questions. Success works as in getLtpQuestionList. A network failure
     * shows a "Failure" toast and leaves the question and timer areas as they were, rather than
     * hiding them.
     */
    private void getMockTypeWiseQuestionList(String subid, String chapid, String type, String ltp, String classs, String testType) {

        ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<QuestionListExerciseTypeWise>> listCall = privaRenHomeTutorService.getQueListMTTypeWise(subid, chapid, type, ltp, classs, testType);

        listCall.enqueue(new Callback<List<QuestionListExerciseTypeWise>>() {
            @Override
            public void onResponse(Call<List<QuestionListExerciseTypeWise>> call, Response<List<QuestionListExerciseTypeWise>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        startTimer();
                        que_listll.setVisibility(View.VISIBLE);
                        timell.setVisibility(View.VISIBLE);
                        listOfQuestions = response.body();
                        setAllLTPQuestion(listOfQuestions);
                    } else {
                        que_listll.setVisibility(View.INVISIBLE);
                        timell.setVisibility(View.INVISIBLE);
                    }
                } else {
                    que_listll.setVisibility(View.INVISIBLE);
                    timell.setVisibility(View.INVISIBLE);
                }
                progressBar.dismiss();
            }

            @Override
            public void onFailure(Call<List<QuestionListExerciseTypeWise>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressBar.dismiss();
            }
        });


    }

    /**
     * Opens the full-screen, non-cancelable result: a one-column review list of every question, a
     * grade from the percentage of right answers, and the paper's details. Its two buttons both
     * render llPdf into PDFs. One goes on to the review screen; the other mails the PDFs and saves
     * the result.
     */
    private void finalResultDialog(List<QuestionListExerciseTypeWise> listOfQuestions, int score, String totalTime) {
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.result_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        // The static field holds this same list object, so its answered items stay readable
        // through it after this activity finishes.
        listOfQues = listOfQuestions;
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_review);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new LtpReviewResultAdapter(getApplicationContext(), listOfQuestions,subjectName));
        if (listOfQuestions != null && listOfQuestions.size() > 0) {

            QuestionListExerciseTypeWise question;
            int percent, totalQuestion = listOfQuestions.size(), correctAnswer = 0;
            for (int i = 0; i < listOfQuestions.size(); i++) {
                question = listOfQuestions.get(i);
                // Counts only attempted items marked "1", the same marks that checkAnswer writes.
                if (question.isAttempt()) {
                    if (question.getIsRight().equalsIgnoreCase("1")) {
                        correctAnswer++;
                    }
                }
            }
            // The integer percent truncates. For example, 7 right of 12 gives 700 / 12 = 58, which
            // is "Good", and 1 of 3 gives 33, the lowest "Good". The bands are: under 33 Failed,
            // 33 to 59 Good, 60 to 79 Awesome, 80 to 100 Victory.
            percent = (correctAnswer * 100) / totalQuestion;
            if (percent < 33) {
                ((TextView) dialog.findViewById(R.id.tv_win_sign)).setText("Failed");
            } else if (percent >= 33 && percent < 60) {
                ((TextView) dialog.findViewById(R.id.tv_win_sign)).setText("Good");
            } else if (percent >= 60 && percent < 80) {
                ((TextView) dialog.findViewById(R.id.tv_win_sign)).setText("Awesome");
            } else if (percent >= 80 && percent <= 100) {
                ((TextView) dialog.findViewById(R.id.tv_win_sign)).setText("Victory");
            }
            ((TextView) dialog.findViewById(R.id.total_ltp_question)).setText("" + listOfQuestions.size());
            ((TextView) dialog.findViewById(R.id.total_ltp_score)).setText("" + score);
            ((TextView) dialog.findViewById(R.id.total_ltp_ex_time)).setText(totalTime);
            ((TextView) dialog.findViewById(R.id.name)).setText(SharePreferences.getInstance().getLoginResponseUserName());
            // The chapter line is filled only when the extra exists, in the Hindi font for the
            // five Hindi-family subjects.
            if (getIntent().getStringExtra("chapterName") != null) {
                if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT")
                        || subjectName.equalsIgnoreCase("Hindi Vyakaran")||subjectName.equalsIgnoreCase("Sanskrit")) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    ((TextView) dialog.findViewById(R.id.chpterName)).setTypeface(typeface);
                    ((TextView) dialog.findViewById(R.id.chpterName)).setText(getIntent().getStringExtra("chapterName"));
                } else {
                    ((TextView) dialog.findViewById(R.id.chpterName)).setText(getIntent().getStringExtra("chapterName"));
                }
            }
            ((TextView) dialog.findViewById(R.id.class_)).setText(getIntent().getStringExtra("cls"));
            Date now = Calendar.getInstance().getTime();

            // Day, short month name and four-digit year, with month names in the device's default
            // locale.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = df.format(now);
            ((TextView) dialog.findViewById(R.id.mt)).setText(getIntent().getStringExtra("ltp"));
            ((TextView) dialog.findViewById(R.id.subject)).setText(subjectName);
            ((TextView) dialog.findViewById(R.id.date)).setText(formattedDate);
        }
        // llPdf is the panel captured into the PDFs. It is laid out by the time a button can be
        // tapped, because the dialog is already showing.
        LinearLayout llPdf = dialog.findViewById(R.id.llpdf);

        // Only the two remaining buttons act; the review button is hidden.
        dialog.findViewById(R.id.ltp_btn_review).setVisibility(View.GONE);
        dialog.findViewById(R.id.ltp_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself first, so a second tap cannot start another capture and launch.
                dialog.findViewById(R.id.ltp_btn_next).setVisibility(View.GONE);
                Log.d("size"," "+llPdf.getWidth()+"  "+llPdf.getWidth());
                bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
                // The paper name and chapter name are joined straight onto "result.pdf" with no
                // separator. For example, ltp "L1" and chapterName "Ch2" give
                // Documents/L1Ch2result.pdf, and a missing chapterName puts "null" in the name.
                targetPdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getIntent().getStringExtra("ltp")+getIntent().getStringExtra("chapterName")+"result.pdf";
                createPdf(targetPdf,"result");

                // Hands the PDF path and paper details to the review screen. finish() then closes
                // this screen, so Back does not return to the result.
                Intent intent = new Intent(LiveTestPaperActivity.this, ReviewActivity.class);
                intent.putExtra("subject", subjectName);
                intent.putExtra("ltp", getIntent().getStringExtra("ltp"));
                intent.putExtra("chapterName", getIntent().getStringExtra("chapterName"));
                intent.putExtra("targetPdf", targetPdf);
                startActivity(intent);
                finish();

            }
        });


        ((TextView) dialog.findViewById(R.id.ltp_btn_back)).setText("NEXT");
        // Mailing comes first. With a stored check mail the PDFs go out at once; otherwise
        // updateDialog asks for addresses, and sending waits for updateUser's reply. Saving the
        // result runs right after in either case, without waiting for the mail.
        dialog.findViewById(R.id.ltp_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("size"," "+llPdf.getWidth()+"  "+llPdf.getWidth());
                bitmap = loadBitmapFromView(llPdf, llPdf.getWidth(), llPdf.getHeight());
                // The same capture is saved as the result PDF and under the "review.pdf" suffix;
                // both are mailed below.
                targetPdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getIntent().getStringExtra("ltp")+getIntent().getStringExtra("chapterName")+"result.pdf";
                createPdf(targetPdf,"result");
                targetPdf1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getIntent().getStringExtra("ltp")+getIntent().getStringExtra("chapterName")+"review.pdf";
                createPdf(targetPdf1,"review");
                // A non-null, non-empty check mail means addresses were saved earlier, for example
                // by updateUser's callback.
                if (SharePreferences.getInstance().getCheckMail()!=null&&!SharePreferences.getInstance().getCheckMail().equalsIgnoreCase("")) {
                    callSendMailUserApi(targetPdf,targetPdf1,getIntent().getStringExtra("ltp"),SharePreferences.getInstance().getParentMail(),SharePreferences.getInstance().getTeacherMail());
                }
                else {
                    updateDialog();
                }
                if (listOfQuestions.size() > 0) {
                    // totalTime is in "MM:SS" form, so "02:05" gives 2 * 60 + 5 = 125 seconds.
                    String[] dataTime = totalTime.split(":");
                    long totalTimeSeconds = (Integer.parseInt(dataTime[0]) * 60) + Integer.parseInt(dataTime[1]);
                    if(SharePreferences.getInstance().getIsOnline()) {
                        if (NetworkConnection.isOnline(LiveTestPaperActivity.this)) {
                            // The first question's set id identifies the paper. Score is sent as
                            // both right answers and marks, and time in whole seconds.
                            saveExerciseResult(listOfQuestions.get(0).getSetid(), "" + listOfQuestions.size(), "" + score, "" + score, "" + totalTimeSeconds, SharePreferences.getInstance().getLoginResponseEmail());
                        } else {
                            Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Offline: merge the result into the stored report of this subject, or add a new report
                        String [] classSubname = SharePreferences.getInstance().getLastClassAndSubject().split("-");
                        // The stored class-and-subject string splits on "-" into class [0] and
                        // subject [1]. The totals string splits into chapter, exercise and paper
                        // counts, so "12-30-12" gives 12, 30 and 12. A hyphen inside a class or
                        // subject name would shift these indexes.
                        String [] chapExLtpTotal = SharePreferences.getInstance().getTotalChapter_exe_ltp().split("-");
                        // Reports are fetched for the class; the loop below looks for the one for
                        // this subject.
                        List<UserReport> reports=OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().getUserReport(classSubname[0]);
                        if (reports.size()>0){
                            boolean isAdd = false;
                            // isAdd ends true only when no report matched. A match resets it to
                            // false and breaks out, so a non-matching report seen earlier does not
                            // cause a second report to be added.
                            for (UserReport report: reports) {
                                if (classSubname[1].equalsIgnoreCase(report.getSubname())){
                                    isAdd = false;
                                    // Totals accumulate. For example, a report with 5 right of 10
                                    // in 300 s, plus this test's 3 right of 4 in 125 s, gives 8
                                    // right of 14 in 425 s.
                                    int ansTotal = score+report.getRightQn();
                                    int qnTotal = listOfQuestions.size()+report.getTotalQn();
                                    int marksTotal = score+report.getMarks();
                                    int timeTotal = Integer.parseInt(""+totalTimeSeconds) + report.getTime();
                                    String chapName = "";
                                    // Chapter ids are kept as a comma-terminated list. This id is
                                    // appended when the list's text does not already contain it.
                                    if (!report.getChapterName().contains(""+listOfQuestions.get(0).getChapid())){
                                        chapName = report.getChapterName()+listOfQuestions.get(0).getChapid()+",";
                                    }else {
                                        chapName = report.getChapterName();
                                    }
                                    // split drops the trailing empty piece, so "4,7," gives two
                                    // chapters.
                                    String []chapters = chapName.split(",");
                                    String chapterCount = chapters.length+"";


                                    String exercises ="";
                                    // Exercises are kept the same way, as comma-terminated
                                    // "chapterId:paper" entries.
                                    if (!report.getExercise().contains(""+listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP())){
                                        exercises = report.getExercise()+listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP()+",";
                                    }else {
                                        exercises = report.getExercise();
                                    }
                                    String []exerciseEntries = exercises.split(",");
                                    int exerciseCount = exerciseEntries.length;
                                    // The update is keyed by subject name alone.
                                    OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().updateUserReport(chapterCount,exerciseCount,ansTotal,qnTotal,marksTotal,timeTotal,classSubname[1]);
                                    break;
                                }
                                else {
                                    isAdd = true;
                                    continue;
                                }
                            }
                            if (isAdd){
                                // New report for a subject not yet stored for this class. Read
                                // counts start at one chapter, one exercise and one paper.
                                UserReport userReport = new UserReport();
                                userReport.setId(0);
                                userReport.setClasssname(classSubname[0]);
                                userReport.setSubname(classSubname[1]);
                                userReport.setChapterName(listOfQuestions.get(0).getChapid()+",");
                                userReport.setExercise(listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP()+",");
                                userReport.setTotalchap(Integer.parseInt(chapExLtpTotal[0]));
                                userReport.setReadchap("1");
                                userReport.setTotalexer(Integer.parseInt(chapExLtpTotal[1]));
                                userReport.setReadexer(1);
                                userReport.setTotalltp(Integer.parseInt(chapExLtpTotal[2]));
                                String ltpEntry=listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP();
                                // Splitting a single entry gives length 1 unless the chapter id or
                                // paper name contains a comma.
                                String []ltpEntries = ltpEntry.split(",");
                                userReport.setReadltp(ltpEntries.length);
                                userReport.setTotalQn(listOfQuestions.size());
                                userReport.setRightQn(score);
                                userReport.setMarks(score);
                                userReport.setTime(Integer.parseInt(""+totalTimeSeconds));
                                OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().addUserReport(userReport);
                            }

                        }else {
                            // No report exists yet for this class, so a first one is added.
                            UserReport userReport = new UserReport();
                            userReport.setChapterName(listOfQuestions.get(0).getChapid()+",");
                            userReport.setExercise(listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP()+",");
                            userReport.setId(0);
                            userReport.setClasssname(classSubname[0]);
                            userReport.setSubname(classSubname[1]);
                            userReport.setTotalchap(Integer.parseInt(chapExLtpTotal[0]));
                            userReport.setReadchap("1");
                            userReport.setTotalexer(Integer.parseInt(chapExLtpTotal[1]));
                            userReport.setTotalltp(Integer.parseInt(chapExLtpTotal[2]));
                            String ltpEntry=listOfQuestions.get(0).getChapid()+":"+listOfQuestions.get(0).getLTP();
                            String []ltpEntries = ltpEntry.split(",");
                            userReport.setReadltp(ltpEntries.length);
                            userReport.setTotalQn(listOfQuestions.size());
                            userReport.setRightQn(score);
                            userReport.setMarks(score);
                            userReport.setTime(Integer.parseInt(""+totalTimeSeconds));
                            OfflineSubscribedSubjectAdapter.digitalHomeTutorForReport.demoDao().addUserReport(userReport);
                        }

                    }
                }
            }
        });

    }

    /**
     * Sends the finished result with 120 s timeouts and no progress dialog. The user sees a
     * "Failure" toast on a network failure and nothing when a response arrives.
     */
    private void saveExerciseResult(String setId, String total, String right, String marks, String time, String studentId) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        String baseUrl = "https://learning-service.example/";
        retrofit2.Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        final PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> listCall = privaRenHomeTutorService.saveExerciseResult(setId, total, right, marks, time, studentId);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    response.body().equalsIgnoreCase("success");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn_of_ltp) {
            // Closes this screen without saving anything.
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window. The result
        // dialog is therefore dismissed and the reference dropped.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the quiz flag after leaving. The next test opened then uses the practice or live
        // title unless the flag is set again.
        SharePreferences.getInstance().isQuiz(false);
    }
}
