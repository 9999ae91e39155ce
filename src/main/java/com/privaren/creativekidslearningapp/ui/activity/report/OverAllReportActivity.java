/*
 * Shows a learner's overall progress report for their last selected class: name, class, photo,
 * total score, right and wrong answer percentages, three ring charts and three lists built from a
 * list of UserReport rows. When the online flag in SharePreferences is set and a connection
 * exists, the rows come from a Retrofit call whose callback feeds setScoreAndProData. Otherwise
 * they are read at once from a DAO reached through ReportActivity. In both cases
 * setScoreAndProData sums the rows into the count fields, then binds the summary views, charts and
 * adapters. initUiView must run first because the rendering reads the views it looks up.
 */
package com.privaren.creativekidslearningapp.ui.activity.report;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.report.report_adapter.AllChapterOfClassProgressAdapter;
import com.privaren.creativekidslearningapp.ui.activity.report.report_adapter.AllLTPOfClassProgressAdapter;
import com.privaren.creativekidslearningapp.ui.activity.report.report_adapter.ProgressSubjectAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also serves as the click listener for the back button wired in initView.
 */
public class OverAllReportActivity extends AppCompatActivity implements View.OnClickListener {
    private CircleImageView croppedImageView;
    private TextView tv_userName,tv_class;
    private TextView tv_total_score;
    private ProgressBar pb_total_attmpt,pr_total_wrong,pb_total_right;
    private TextView tv_que_atmpd,tv_right_que,tv_wrong_que;
    private RecyclerView progressRecycler,progress_ChapRecycler,progressLtpRecycler;
    private PieChart pc_class,pc_chapter,pc_ltp;
    /**
     * Single colour for every ring chart here; each chart holds one slice, so only the first entry
     * is drawn.
     */
    public static final int[] JOYFUL_COLOR = {
            Color.rgb(3, 204, 207)
    };
    /**
     * Nine colours for multi-slice charts; no chart in this class uses them.
     */
    public static final int[] ALL_JOYFUL_COLOR = {
            Color.rgb(243, 239, 14),
            Color.rgb(209, 112, 211),
            Color.rgb(12, 178, 2),
            Color.rgb(106, 167, 134),
            Color.rgb(53, 194, 209),
            Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253),
            Color.rgb(135, 5, 5),
            Color.rgb(61, 132, 179)
    };
    /**
     * Replaced wholesale by the server list on a successful response, or cleared and refilled from
     * the DAO when offline.
     */
    private ArrayList<UserReport> userReports=new ArrayList<>();
    private  int total_time=0;
    private double average=0f;
    private  int total_right=0;
    private  int total_marks=0;
    private  int total_que=0;

    private ProgressSubjectAdapter progressSubjectAdapter;
    private AllChapterOfClassProgressAdapter allChapterOfClassProgressAdapter;
    private AllLTPOfClassProgressAdapter allLTPOfClassProgressAdapter;
    private  int Mathematics=0;
    private  int EVS=0;
    private  int EnglishGrammar=0;
    private  int English=0;
    private  int Computer=0;
    private  int Science=0;
    private  int Hindi=0;
    private  int average_class_=0;
    private  int SocialScience=0;
    private  int Rhymes=0;
    private  int Stories=0;
    private  int Maths=0;
    private  int SocialScienceFREETRIAL=0;

    private double average_attempt=0f;
    private double averag_right=0f;
    /**
     * Sum over all rows of total questions minus right questions, so it is a count, not a
     * percentage.
     */
    private int total_atmpt_wrong=0;
    private double average_wong=0f;
    /**
     * Chapter and LTP totals and read counts summed across rows; each ratio becomes a ring chart's
     * centre percentage.
     */
    private  int totalLtp=0,totalChapter=0;
    private double readLtp=0f,readChapter=0f;
    private  int ScienceFREETRIAL=0;
    private Button download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_all_report);
        initUiView();
        // The stored online flag picks the data source; the connectivity check below runs only on
        // the online branch.
        if(SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(OverAllReportActivity.this)) {
                // Rendering waits for the asynchronous response, so the score views stay empty
                // until the callback runs.
                callReportApi(SharePreferences.getInstance().getLastClass(),SharePreferences.getInstance().getLoginResponseEmail());
                tv_userName.setText(SharePreferences.getInstance().getLoginResponseUserName());
                tv_class.setText(SharePreferences.getInstance().getLastClass());
                try {
                    if (null != SharePreferences.getInstance().getLoginResponseUserImagePath() && !SharePreferences.getInstance().getLoginResponseUserImagePath().isEmpty()) {
                        // Posting to the main looper defers loading until after onCreate returns;
                        // Glide's clearMemory must run on the main thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                        Glide.get(getApplicationContext()).clearMemory();
                        // Glide requires clearDiskCache off the main thread, so the helper starts
                        // a thread; it may still be running while the load below begins.
                        clearGlideDiskCache();
                                // Skipping the memory cache and using no disk caching makes Glide
                                // fetch the image again each time, so a changed profile photo
                                // shows up.
                                Glide.with(OverAllReportActivity.this).load(SharePreferences.getInstance().getLoginResponseUserImagePath()).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(croppedImageView);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(OverAllReportActivity.this, "Internet is not available !", Toast.LENGTH_LONG).show();
        }else {
            // Offline path fills the same views from local storage without a connectivity check or
            // progress dialog.
            tv_userName.setText(SharePreferences.getInstance().getLoginResponseUserName());
            tv_class.setText(SharePreferences.getInstance().getLastClass());
            userReports.clear();
            // Rows are copied into the field list so that it holds only this class's rows before
            // rendering.
            for (UserReport userReport : ReportActivity.digitalHomeTutorForReport.demoDao().getUserReport(SharePreferences.getInstance().getLastClass())) {
                userReports.add(userReport);
            }

            setScoreAndProData(userReports);
        }

        // Runs on both paths, after data loading has started or finished, so the button and back
        // handler are always wired.
        tosetProgress();
        initView();
    }
    /**
     * Only pc_class is not looked up here; setScoreAndProData finds it, and the recyclers, itself.
     */
    private  void initUiView(){
        croppedImageView=findViewById(R.id.img_profile);
        tv_userName=findViewById(R.id.tv_user_name);
        tv_class=findViewById(R.id.tv_classe);
        tv_total_score=findViewById(R.id.tv_total_score);
        pb_total_attmpt=findViewById(R.id.prog_total_attempted);
        pr_total_wrong=findViewById(R.id.prog_total_wrong);
        pb_total_right=findViewById(R.id.prog_total_right);
        tv_que_atmpd=findViewById(R.id.tv_total_attempt);
        tv_right_que=findViewById(R.id.tv_total_right);
        tv_wrong_que=findViewById(R.id.tv_total_wrong);
        pc_chapter=findViewById(R.id.pc_chapter);
        pc_ltp=findViewById(R.id.pc_ltp);

    }
    /**
     * An empty or null list leaves every view unchanged. Results add to the running fields instead
     * of resetting them; each activity instance reaches this method once, from either the callback
     * or the offline branch.
     */
    private void setScoreAndProData(ArrayList<UserReport> userReportArrayList){
        if (userReportArrayList!=null && userReportArrayList.size()>0) {
            pc_class=findViewById(R.id.pc_all_class);
            pc_class.getDescription().setEnabled(false);
            for (UserReport report : userReportArrayList) {
                // Example: a row with 10 questions and 7 right adds 3 wrong, 7 right and 10 to
                // total_que.
                total_atmpt_wrong+=(report.getTotalQn()-report.getRightQn());
                total_right+=report.getRightQn();//tv score
                total_marks+=report.getMarks();//score progress
                total_que+=report.getTotalQn();//wrong que
                totalChapter+=report.getTotalchap();//chapter pi char
                totalLtp+=report.getTotalltp();
                // Null read counts are skipped. The chapter count arrives as a string and is
                // parsed to double, so a non-numeric value throws NumberFormatException.
                if(report.getReadltp()!=null)readLtp+=report.getReadltp();
                if(report.getReadchap()!=null)readChapter+=Double.parseDouble(report.getReadchap());
            }
            // Right-answer percentage over all rows: 7 right of 10 gives 70.0, shown below as 70%
            // right and 30% wrong.
            average =(((float)total_right)*100)/total_que;
            tv_total_score.setText(total_marks+"");
            ArrayList<PieEntry> values = new ArrayList<>();
            // NOTE: The order of the entries when being added to the entries array determines their position around the center of
            // the chart.
            for (int i = 0; i < 1; i++) {
                // A single entry of value 1 fills the whole ring, so progress appears only as
                // centre text, not as slice size.
                values.add(new PieEntry(1));
            }
            pc_class.setHoleRadius(60f);
            pc_class.getLegend().setEnabled(false);
            PieDataSet dataSet = new PieDataSet(values,"");
            PieData data = new PieData(dataSet);
            // Zero text size hides the slice's value label, leaving just the centre text.
            data.setValueTextSize(0f);
            pc_class.setData(data);
            dataSet.setColors(JOYFUL_COLOR);
            // Shares the chapter ratio with pc_chapter: 3 read of 12 chapters gives 25.0, which
            // becomes "25%".
            pc_class.setCenterText(Constants.roundToInt(((readChapter*100)/totalChapter))+"%");
            pc_class.setTouchEnabled(false);
            pc_class.setCenterTextSize(9f);
            pc_class.animateXY(1400, 1400);
            // Subject list scrolls horizontally; the chapter and LTP lists below scroll
            // vertically. All three receive the same row list.
            progressRecycler = findViewById(R.id.rv_sub_progress);
            progressRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            progressSubjectAdapter = new ProgressSubjectAdapter(this,userReportArrayList);
            progressRecycler.setAdapter(progressSubjectAdapter);

            progress_ChapRecycler = findViewById(R.id.rv_sub_chapter);
            progress_ChapRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            allChapterOfClassProgressAdapter = new AllChapterOfClassProgressAdapter(this,userReportArrayList);
            progress_ChapRecycler.setAdapter(allChapterOfClassProgressAdapter);

            progressLtpRecycler = findViewById(R.id.rv_sub_ltp);
            progressLtpRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            allLTPOfClassProgressAdapter = new AllLTPOfClassProgressAdapter(this,userReportArrayList);
            progressLtpRecycler.setAdapter(allLTPOfClassProgressAdapter);

            // Attempted is always shown as full, matching the fixed "100%" label below.
            pb_total_attmpt.setProgress(100);
            pb_total_right.setProgress(Constants.roundToInt(average));
            // Passes the wrong-answer count straight to the bar, unlike pb_total_right, which gets
            // a percentage.
            pr_total_wrong.setProgress(total_atmpt_wrong);
            tv_que_atmpd.setText("100%");
            tv_right_que.setText(Constants.roundToInt(average)+"%");
            // Wrong percentage is the complement of average, not derived from total_atmpt_wrong.
            tv_wrong_que.setText(Constants.roundToInt((100-average))+"%");

            ArrayList<PieEntry> values_c = new ArrayList<>();
            // NOTE: The order of the entries when being added to the entries array determines their position around the center of
            // the chart.
            for (int i = 0; i < 1; i++) {
                values_c.add(new PieEntry(1));
            }
            pc_chapter.getDescription().setEnabled(false);
            pc_chapter.setHoleRadius(60f);
            pc_chapter.getLegend().setEnabled(false);
            pc_chapter.getLegend().setTextColor(Color.TRANSPARENT);
            PieDataSet dataSet_c = new PieDataSet(values_c,"");
            PieData data_c = new PieData(dataSet_c);
            data_c.setValueTextSize(0f);
            data_c.setValueTextColor(Color.TRANSPARENT);
            pc_chapter.setData(data_c);
            dataSet_c.setColors(JOYFUL_COLOR);
            pc_chapter.setCenterText(Constants.roundToInt(((readChapter*100)/totalChapter))+"%");
            pc_chapter.setTouchEnabled(false);
            pc_chapter.setCenterTextSize(9f);
            pc_chapter.animateXY(1400, 1400);
            pc_ltp.getDescription().setEnabled(false);
            ArrayList<PieEntry> values_ltp = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                values_ltp.add(new PieEntry(1));
            }
            pc_ltp.setHoleRadius(60f);
            pc_ltp.getLegend().setEnabled(false);
            pc_ltp.getLegend().setTextColor(Color.TRANSPARENT);
            PieDataSet dataSet_ltp = new PieDataSet(values_ltp,"");
            PieData data_ltp = new PieData(dataSet_ltp);
            data_ltp.setValueTextSize(0f);
            data_ltp.setValueTextColor(Color.TRANSPARENT);
            pc_ltp.setData(data_ltp);
            dataSet_ltp.setColors(JOYFUL_COLOR);
            // Same single-slice ring as the chapter chart, with read LTP over total LTP: 4 of 8
            // gives "50%".
            pc_ltp.setCenterText(Constants.roundToInt(((readLtp*100)/totalLtp))+"%");
            pc_ltp.setTouchEnabled(false);
            pc_ltp.setCenterTextSize(9f);
            pc_ltp.animateXY(1400, 1400);

        }
    }
    /**
     * Runs the disk-cache wipe on a new thread and returns at once, without waiting for it to
     * finish.
     */
    private void clearGlideDiskCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        }).start();
    }
    /**
     * The download button only shows a toast; it starts no download or report export.
     */
    private void tosetProgress() {
        download = findViewById(R.id.report_download_btn);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(OverAllReportActivity.this.getApplicationContext(), "Please enter E-mail id", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView(){
        findViewById(R.id.back_btn).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only back_btn is registered with this listener, so other ids fall through with no
        // action.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and sends the class and
     * e-mail to getReport asynchronously.
     */
    private void callReportApi(String lastClass,String email) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancellable, so the screen stays blocked until onResponse or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        // Both connect and read timeouts are 120 seconds, so a stalled server keeps the dialog up
        // for up to two minutes per phase.
        int CONNECTION_TIME_OUT = 120;
        int READ_TIME_OUT = 120;
        okhttpClientBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        okhttpClientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okhttpClientBuilder.build()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        service.getReport(lastClass,email).enqueue(new Callback<ArrayList<UserReport>>() {
            @Override
            public void onResponse(Call<ArrayList<UserReport>> call, Response<ArrayList<UserReport>> response) {
                // Retrofit delivers callbacks on the main thread on Android, so the views can be
                // updated here. An error status or empty body leaves the screen unrendered.
                if (response.body()!=null && response.body().size()>0) {
                     userReports=response.body();
                     setScoreAndProData(userReports);
                }
                // Dismissed whether or not data arrived.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<ArrayList<UserReport>> call, Throwable t) {
                // Network or conversion failures only close the dialog; the user gets no message
                // and the views stay empty.
                progressDialog.dismiss();
            }
        });
    }

}
