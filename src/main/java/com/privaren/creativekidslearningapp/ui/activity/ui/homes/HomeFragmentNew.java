/*
 * Builds the home screen. It inflates the layout and reads the stored class, login and
 * last-chapter values from the SharePreferences singleton. It then starts asynchronous Retrofit
 * requests that fill the subject grid, the horizontal story list and the progress report. Every
 * request method builds its own OkHttp client with 120-second connect and read timeouts and its
 * own Retrofit instance, and dismisses its wait dialog in both the response and the failure
 * callback. Picking a class in the bottom sheet stores the board, relabels the class text and
 * re-runs the subject and report requests for that class. The callbacks write into view fields
 * that onCreateView assigns.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.homes;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.EnjoyAllChapterAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.SubscribeAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.SubscribeAdapterOnly;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.TrailAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.SubjectsAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.SubjectsListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.custome_ll_mgr.CustomLinearLayoutManager;
import com.privaren.creativekidslearningapp.ui.adapter.famous_story_song.FamousStoryAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.ChapterWiseVideoExDetailsFragment;
import com.elmargomez.typer.Typer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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
 * Fragment whose view fields are assigned once in onCreateView and then written by the Retrofit
 * callbacks, which run after onCreateView has returned.
 */
public class HomeFragmentNew extends Fragment {

    private CustomLinearLayoutManager cllm;
    private HomeViewModel homeViewModel;
    /**
     * famus_recycler receives the horizontal story list from callFamousStoryApi, and mRecyclerView
     * receives the three-column subject grid from whichever subject request answered last with a
     * non-empty list.
     */
    RecyclerView famus_recycler,mRecyclerView;
    View root;
    private TextView tv_name;
    private TextView tv_select_class, greet;
    /**
     * Replaced by a new SubjectsAdapter on each non-empty subject response, so it always refers to
     * the adapter of the latest successful load.
     */
    private SubjectsAdapter subjectsAdapter;
    ProgressDialog progressDialog;
    private CircleImageView img_profile;
    /**
     * Reportltp, Reportexercise and Reportchapter are the linear bars that calldashBoarReportData
     * fills from the first report row.
     */
    private ProgressBar mProgress,Reportltp,Reportexercise,Reportchapter;
    private TrailAdapter trailAdapter;
    private TextView tv_chapter_name;
    private EnjoyAllChapterAdapter enjoyAllChapterAdapter;
    int progress, endTime = 250;
    private SubscribeAdapterOnly subscribeAdapterOnly;
    private SubscribeAdapter subscribeAdapter;
    private SubjectsListAdapter subjectsListAdapter;
    private FamousStoryAdapter famousStoryAdapter;
    /**
     * Holds the value read back right after setQuizID(1) in onCreateView.
     */
    private int Quizid;
    private LinearLayout ll_subject_list, ll_enjoy_all_chapter, ll_trail, sub_adapter_ll,repo;
    /**
     * Keeps the same greeting string that setGreetMsg puts into greet.
     */
    private String text = "";
    /**
     * chapterReport, exerciseReport and ltpReport show the report percentages as text, next to the
     * matching progress bars.
     */
    private TextView tv_time,chapterReport,ltpReport,exerciseReport,report;
    RelativeLayout contuLearning;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the HomeViewModel to this fragment, so it survives
        // configuration changes of the fragment.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Kept in a field because the callbacks and the class picker find views and a Context
        // through root after this method has returned.
        root = inflater.inflate(R.layout.app_bar_drawer1, container, false);
        // Stores quiz id 1 each time the view is created, then reads it back into Quizid.
        SharePreferences.getInstance().setQuizID(1);
        Quizid = SharePreferences.getInstance().getQuizID();
        tv_name = root.findViewById(R.id.tv_user_name_at_login_appBar);
        greet = root.findViewById(R.id.greet);
        tv_chapter_name = root.findViewById(R.id.tv_chapter_name);
        tv_select_class = root.findViewById(R.id.tv_class_at_login_appBar);
        // Typer loads Roboto-Medium.ttf from the app assets for the class label only.
        tv_select_class.setTypeface(Typer.set(getActivity()).getFont("Roboto-Medium.ttf"));
        mRecyclerView = root.findViewById(R.id.subject_recycler);
        famus_recycler = root.findViewById(R.id.famus_recycler);
        img_profile = root.findViewById(R.id.img_profile);
        report=root.findViewById(R.id.report);
        sub_adapter_ll = root.findViewById(R.id.sub_adapter_ll);
        repo=root.findViewById(R.id.repo);
        Reportchapter=root.findViewById(R.id.ChapterProgress);
        chapterReport=root.findViewById(R.id.chapterReport);
        exerciseReport=root.findViewById(R.id.exerciseReport1);
        ltpReport=root.findViewById(R.id.ltpRepot);
        Reportexercise=root.findViewById(R.id.progressExercise);
        Reportltp=root.findViewById(R.id.progressltp);
        contuLearning = root.findViewById(R.id.contuLearning);
        RotateAnimation rotate = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        // The first subject load always goes to the CORDOVA endpoint with the stored class,
        // without reading the stored board.
        callSubjectCordovaList(SharePreferences.getInstance().getClasse());
        // The story list does not depend on the class, so it is fetched once per view creation and
        // the class picker does not fetch it again.
        callFamousStoryApi();
        setGreetMsg();
        // The report is only requested here for a logged-in user. The class picker below calls
        // calldashBoarReportData without this check.
        if (SharePreferences.getInstance().getIsLogin()) {
            calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",SharePreferences.getInstance().getClasse());
        }
        // Both the name and the image path must be non-null before the photo loads. Posting to the
        // main looper runs the load after onCreateView has returned.
        if ((SharePreferences.getInstance().getLoginResponseUserName() != null)&&(SharePreferences.getInstance().getLoginResponseUserImagePath() != null)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Glide requires clearMemory on the main thread, which this posted Runnable
                    // runs on. The disk cache is cleared on a separate thread by
                    // clearGlideDiskCache.
                    Glide.get(getContext()).clearMemory();
                    clearGlideDiskCache();

                    // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide fetch
                    // the path anew on each load, so a replaced photo at an unchanged path is
                    // shown.
                    Glide.with(getActivity())
                            .load(SharePreferences.getInstance().getLoginResponseUserImagePath())
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .into(img_profile);
                }
            });



        }

        // Both a null name and an empty name fall back to "Welcome User". Only a non-empty stored
        // name is shown as is.
        if(SharePreferences.getInstance().getLoginResponseUserName() != null){
            if (SharePreferences.getInstance().getLoginResponseUserName().equalsIgnoreCase("")){
                tv_name.setText("Welcome User");
            }else {
                tv_name.setText(SharePreferences.getInstance().getLoginResponseUserName());
            }
        }else {
            tv_name.setText("Welcome User");
        }

        // The continue-learning card is only touched when this value is non-null. Otherwise both
        // views keep the visibility set in the layout.
        if (SharePreferences.getInstance().getChapterIdClassSubId() != null) {
            String subjectName = "";
            // An empty value becomes a single space, which matches none of the subject names
            // tested below. A non-empty value is split on the regex \$ because a bare $ is the
            // end-of-input anchor. For example, "a$Hindi" splits into ["a", "Hindi"]. A value with
            // no '$' yields a one-element array, so index 1 throws ArrayIndexOutOfBoundsException.
            if (SharePreferences.getInstance().getChapterIdClassSubId().equalsIgnoreCase("")) {
                subjectName = " ";
            } else {
                // the second '$'-separated part is the subject name
                subjectName = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$")[1];
            }

            // A stored chapter name makes both the card and its heading visible. A null chapter
            // name hides both.
            if (SharePreferences.getInstance().getChapterName() != null) {
                sub_adapter_ll.setVisibility(View.VISIBLE);
                contuLearning.setVisibility(View.VISIBLE);
                // These five subject names, compared ignoring case, get the WalkmanChanakya asset
                // font at 22sp. Any other subject keeps the layout typeface at 18sp.
                if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran") || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT") || subjectName.equalsIgnoreCase("Sanskrit")) {
                    // The font file is read from assets each time the view is created for one of
                    // these subjects.
                    Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    tv_chapter_name.setTypeface(font);
                    tv_chapter_name.setTextSize(22);
                    tv_chapter_name.setText(SharePreferences.getInstance().getChapterName());
                } else {
                    // setTextSize(float) uses sp units, so 18 here and 22 above are both
                    // scale-independent sizes.
                    tv_chapter_name.setTextSize(18);
                    tv_chapter_name.setText(SharePreferences.getInstance().getChapterName());
                }

                // Tapping the card swaps ChapterWiseVideoExDetailsFragment into nav_host_fragment
                // and adds the swap to the back stack, so Back returns to this screen. FromWhere
                // is stored before the transaction is committed.
                sub_adapter_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setFromWhere("DrawerActivity");
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.nav_host_fragment, new ChapterWiseVideoExDetailsFragment())
                                .addToBackStack(null).commit();
                    }
                });
            } else {
                sub_adapter_ll.setVisibility(View.GONE);
                contuLearning.setVisibility(View.GONE);
            }
        }
        // The picks below change this label and the stored board but never call setClasse, so the
        // class read from SharePreferences here stays unchanged.
        tv_select_class.setText(SharePreferences.getInstance().getClasse());
        tv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on the class label builds a new sheet, inflates its layout again and
                // binds all button listeners again.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDailogTheame);
                View bottomSheetView = LayoutInflater.from(getContext()).inflate(
                    R.layout.activity_class_secelection,
                    root.findViewById(R.id.classSelection)
            );

                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                // Asks the server whether the demo entry in this sheet should be shown. The sheet
                // is already visible while that answer is pending.
                callDemoApi(bottomSheetView);
                // Every class button repeats the same steps: set the label, store the board, load
                // the subjects for that class, load the report for that class, and close the
                // sheet. The buttons without an _Ncert suffix use the CORDOVA board and endpoint.
                bottomSheetView.findViewById(R.id.nur).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Nursery (A)");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Nursery (A)");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Nursery (A)");

                        bottomSheetDialog.dismiss();
                    }
                });

                // For the demo entry, the subject request uses the class name "Demo" but the
                // report request uses "Digital Home Tutor Demo", so the two calls send different
                // names.
                bottomSheetView.findViewById(R.id.cordavademo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Demo");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Demo");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc", "Digital Home Tutor Demo");
                        bottomSheetDialog.dismiss();
                    }
                });

                // The order of relabeling and requesting differs from the Nursery button. It has
                // no effect, because both requests are asynchronous and only update the views
                // later.
                bottomSheetView.findViewById(R.id.lkg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("L.K.G (B)");
                        tv_select_class.setText("L.K.G (B)");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "L.K.G (B)");
                        bottomSheetDialog.dismiss();

                    }
                });

                bottomSheetView.findViewById(R.id.ukg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("U.K.G (C)");
                        tv_select_class.setText("U.K.G (C)");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "U.K.G (C)");
                        bottomSheetDialog.dismiss();


                    }
                });

                bottomSheetView.findViewById(R.id.class_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-1");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-1");
                        tv_select_class.setText("Class-1");
                        bottomSheetDialog.dismiss();


                    }


                });

                bottomSheetView.findViewById(R.id.class_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-2");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-2");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-2");
                        bottomSheetDialog.dismiss();

                    }
                });


                bottomSheetView.findViewById(R.id.class_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-3");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-3");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(), "abc", "Class-3");
                        bottomSheetDialog.dismiss();

                    }
                });
                bottomSheetView.findViewById(R.id.class_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-4");

                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-4");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-4");
                        bottomSheetDialog.dismiss();

                    }
                });


                bottomSheetView.findViewById(R.id.class_5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-5");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-5");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-5");
                        bottomSheetDialog.dismiss();

                    }
                });

                bottomSheetView.findViewById(R.id.class_6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-6");

                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-6");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-6");
                        bottomSheetDialog.dismiss();

                    }
                });

                // The NCERT variant stores board NCERT and calls the NCERT subject endpoint. Its
                // label text matches the CORDOVA Class-6 button, so the label alone does not show
                // which board was picked.
                bottomSheetView.findViewById(R.id.class_6_Ncert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-6");
                        SharePreferences.getInstance().setBoard("NCERT");
                        callSubjectNcertList("Class-6");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-6");

                        bottomSheetDialog.dismiss();

                    }
                });

                // The report call is the same for both boards. Only the subject endpoint and the
                // stored board differ between the NCERT and CORDOVA Class-7 buttons.
                bottomSheetView.findViewById(R.id.class_7_Ncert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-7");
                        SharePreferences.getInstance().setBoard("NCERT");
                        callSubjectNcertList("Class-7");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(), "abc", "Class-7");

                        bottomSheetDialog.dismiss();

                    }
                });
                // Here the sheet is dismissed before the requests start. Dismissing does not
                // cancel them, since they only hold the fragment's views.
                bottomSheetView.findViewById(R.id.class_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_class.setText("Class-7");
                        bottomSheetDialog.dismiss();
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-7");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-7");

                    }
                });
                bottomSheetView.findViewById(R.id.class_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();

                        tv_select_class.setText("Class-8");
                        SharePreferences.getInstance().setBoard("CORDOVA");
                        callSubjectCordovaList("Class-8");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-8");

                    }
                });
                // Same pattern as the other NCERT buttons. Class-8 is sent to getSubjectNcertList
                // and to the report.
                bottomSheetView.findViewById(R.id.class_8_Ncert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("NCERT");
                        callSubjectNcertList("Class-8");
                        tv_select_class.setText("Class-8");

                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(), "abc", "Class-8");

                        bottomSheetDialog.dismiss();

                    }
                });
                bottomSheetView.findViewById(R.id.class_9_Ncert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("NCERT");
                        callSubjectNcertList("Class-9");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-9");
                        tv_select_class.setText("Class-9");

                        bottomSheetDialog.dismiss();

                    }
                });
                // Class-10 is offered only for the NCERT board in this sheet.
                bottomSheetView.findViewById(R.id.class_10_Ncert).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferences.getInstance().setBoard("NCERT");
                        callSubjectNcertList("Class-10");
                        tv_select_class.setText("Class-10");
                        calldashBoarReportData(SharePreferences.getInstance().getLoginResponseEmail(),"abc",  "Class-10");
                        bottomSheetDialog.dismiss();

                    }
                });

            }
        });


        // Returned before any network callback has run, so the grids and the report start empty
        // until their responses arrive.
        return root;
    }

    /**
     * Picks one of three greetings from the current device time and writes it to both the greet
     * view and the text field.
     */
    private void setGreetMsg(){

        // HH is the 24-hour field, so times[0] runs from 0 to 23. The a marker is appended as a
        // third part, so splitting on ':' yields three pieces. English gives the AM and PM marks.
        String timeNow = new SimpleDateFormat("HH:mm:a", Locale.ENGLISH).format(new Date());

        // For 14:05 this split gives ["14", "05", "PM"].
        String times[] = timeNow.split(":");

        // Minutes since midnight. For example, 14:05 gives 14 * 60 + 5 = 845, and the value ranges
        // from 0 to 1439.
        int timeToCompare = (Integer.parseInt(times[0]) * 60) + Integer.parseInt(times[1]);
        Calendar calendar = Calendar.getInstance();

        // Morning covers 301 to 719 minutes, which is 05:01 to 11:59. Exactly 05:00 gives 300,
        // which fails the test, and falls through to evening.
        if ((timeToCompare > 300 & timeToCompare < 720 & times[2].equalsIgnoreCase("AM"))) {
            text = "Good Morning, What would you learn today ?";
            greet.setText("Good Morning, What would you learn today ?");
        } else {
            // 1020 minutes is 17:00. Every time from 17:00 on takes the outer else branch and gets
            // the evening greeting.
            if (((timeToCompare < 1020))) {
                // Afternoon needs PM and more than 720 minutes, so 12:01 to 16:59. Exactly 12:00
                // gives 720 and is greeted as evening. Early morning, such as 02:00 = 120 with AM,
                // also lands in the evening branch below.
                if(times[2].equalsIgnoreCase("PM") & timeToCompare>720){
                    text = "Good Afternoon, What would you learn today ?";
                    greet.setText("Good Afternoon, What would you learn today ?");
                }
                else {
                    text = "Good Evening, What would you learn today ?";
                    greet.setText("Good Evening, What would you learn today ?");
                }
            } else {
                text = "Good Evening, What would you learn today ?";
                greet.setText("Good Evening, What would you learn today ?");
            }
        }
    }

    /**
     * Loads the subject list for a class name through getSubjectList, which takes only the class,
     * and shows it as a three-column grid.
     */
    private void callSubjectList(String className) {
        // Non-cancelable, so the user cannot close the dialog. Only the two callbacks below
        // dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // Waits up to 120 seconds both to connect and to read before the call fails into
        // onFailure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        // The Gson converter turns the JSON body into List<SubjectList>. A body that does not
        // match that type also ends in onFailure.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubjectList>> call = ekLakshyaServices.getSubjectList(className);
        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                // A null body, as with a non-2xx response, or an empty list leaves the previous
                // grid and adapter in place. The dialog is dismissed either way.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // A new GridLayoutManager with three columns is set on each successful
                        // load, replacing the previous manager.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        subjectsAdapter = new SubjectsAdapter(getContext(), response.body());

                        mRecyclerView.setAdapter(subjectsAdapter);

                    }
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {

                // Connection, timeout and conversion errors show a sheet built from bottom_navi.
                // Its retry button closes that sheet.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(root.getContext(), R.style.BottomSheetDailogTheame);
                View bottomSheetView = LayoutInflater.from(root.getContext()).inflate(
                        R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );


                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();


                bottomSheetView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();

                    }
                });
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as callSubjectList, but it calls the CORDOVA endpoint with the class name and a
     * fixed second argument "abc". It is used for the first load and for every CORDOVA pick in the
     * class sheet.
     */
    private void callSubjectCordovaList(String className) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        // The class name is passed exactly as it is shown on the label, for example "Class-1" or
        // "L.K.G (B)".
        Call<List<SubjectList>> call = ekLakshyaServices.getSubjectCordovaList(className, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                // An empty or null result keeps whatever grid was shown for the previously
                // selected class.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                        subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                        mRecyclerView.setAdapter(subjectsAdapter);

                    }
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {

                // Shows the same retry sheet as the other subject loaders, and the wait dialog is
                // still dismissed after it.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(root.getContext(), R.style.BottomSheetDailogTheame);
                View bottomSheetView = LayoutInflater.from(root.getContext()).inflate(
                        R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );

                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                bottomSheetView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                progressDialog.dismiss();
            }
        });
    }

    /**
     * NCERT counterpart of callSubjectCordovaList. It differs only in calling getSubjectNcertList,
     * and is reached from the _Ncert buttons of the class sheet.
     */
    private void callSubjectNcertList(String className) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        // The same fixed "abc" second argument is sent as in the CORDOVA call.
        Call<List<SubjectList>> call = ekLakshyaServices.getSubjectNcertList(className, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                // Fills the same mRecyclerView as the CORDOVA loader, so whichever response
                // arrives last decides the grid.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                        subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                        mRecyclerView.setAdapter(subjectsAdapter);

                    }
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {

                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(root.getContext(), R.style.BottomSheetDailogTheame);
                View bottomSheetView = LayoutInflater.from(root.getContext()).inflate(
                        R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );

                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                bottomSheetView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads demo subjects for a class through getSubjectDemo. It sends the stored login email as
     * the first argument, then the class name and the fixed "abc".
     */
    private void callDemoList(String className) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        // The email is read from SharePreferences when the call is made, so a null stored email is
        // passed through as is.
        Call<List<SubjectList>> call = ekLakshyaServices.getSubjectDemo(SharePreferences.getInstance().getLoginResponseEmail(), className, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                // Fills the shared subject grid only on a non-empty result, like the other subject
                // loaders.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                        subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                        mRecyclerView.setAdapter(subjectsAdapter);

                    }
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {

                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(root.getContext(), R.style.BottomSheetDailogTheame);
                View bottomSheetView = LayoutInflater.from(root.getContext()).inflate(
                        R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );

                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                bottomSheetView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                progressDialog.dismiss();
            }

        });
    }

    /**
     * Fetches the progress report for one user and class and shows the first row as three
     * percentages, three bars and a circular performance indicator. The discription argument is
     * forwarded unchanged as the second request parameter.
     */
    private void calldashBoarReportData(String email,String discription,String className) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubjectList>> call = ekLakshyaServices.getdashboardReprt(email, discription, className);
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {


                // Only get(0) is read. Extra rows are ignored, and a null or empty body leaves the
                // earlier numbers on screen.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // Each value is shown with a percent sign and also set on its bar. For
                        // example, a chapter value of 40 shows "40%" and sets the chapter bar to
                        // 40.
                        chapterReport.setText(response.body().get(0).getChapter()+"%");
                        exerciseReport.setText(response.body().get(0).getExe()+"%");
                        ltpReport.setText(response.body().get(0).getLtp()+"%");
                        Reportchapter.setProgress(response.body().get(0).getChapter());
                        Reportexercise.setProgress(response.body().get(0).getExe());
                        Reportltp.setProgress(response.body().get(0).getLtp());
                        // Looked up in root on each response. setProgress(value, 100) fixes the
                        // maximum at 100, so a performance of 75 fills three quarters of the
                        // circle.
                        CircularProgressIndicator progress_indicator= root.findViewById(R.id.circular_progress1);
                        progress_indicator.setProgress(response.body().get(0).getPerformance(), 100);
                    }
                }

                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                // On failure only a short "Failure" toast appears, and the report views keep their
                // previous values.
                Toast.makeText(root.getContext(),"Failure",Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }

        });


    }

    /**
     * Loads the story videos with the fixed argument "abc" and lays them out in a horizontal list.
     * Unlike the subject loaders, it tells the user when nothing came back.
     */
    private void callFamousStoryApi() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create()).
                        client(builder.build());
        Retrofit retrofit = retrofitBuilder.build();
        PrivaRenHomeTutorService ekLakshyaServices = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<FamousStoryVideoModel>> call = ekLakshyaServices.getFamousStory("abc");

        call.enqueue(new Callback<List<FamousStoryVideoModel>>() {
            @Override
            public void onResponse(Call<List<FamousStoryVideoModel>> call, Response<List<FamousStoryVideoModel>> response) {

                // A null or empty body shows the "Data not found" toast instead of changing the
                // list.
                if (response.body() != null && response.body().size() > 0) {
                    // Horizontal and not reversed, so the first story returned appears leftmost.
                    famus_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    famousStoryAdapter = new FamousStoryAdapter(getContext(), response.body());
                    famus_recycler.setAdapter(famousStoryAdapter);

                } else {
                    Toast.makeText(root.getContext(), "Data not found", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<FamousStoryVideoModel>> call, Throwable t) {
                // A connection, timeout or conversion error shows a short "Failure" toast, and the
                // wait dialog is still dismissed.
                Toast.makeText(root.getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Shows or hides the demo text and demo row inside the given class sheet, based on the first
     * row returned by demoApi. These views belong to the sheet passed in, not to root.
     */
    private void callDemoApi(View bottomSheetView) {
        TextView demoText = bottomSheetView.findViewById(R.id.demo_txt);
        LinearLayout demoLayout = bottomSheetView.findViewById(R.id.demo_);
        // This dialog is built but never shown, so the sheet stays usable while the request runs.
        // Dismissing it in the callbacks has no visible effect.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(120, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl("https://learning-app.example/")
                    .addConverterFactory(GsonConverterFactory.create()).
                            client(builder.build());
            Retrofit retrofit = retrofitBuilder.build();
            PrivaRenHomeTutorService syncService = retrofit.create(PrivaRenHomeTutorService.class);
            Call<List<SubjectList>> call = syncService.demoApi("abc");

            call.enqueue(new Callback<List<SubjectList>>() {
                @Override
                public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {
                    progressDialog.dismiss();
                    // A null or empty body leaves the demo views with their layout visibility.
                    // Only a non-empty result decides between VISIBLE and GONE.
                    if (response.body() != null && !response.body().isEmpty()) {

                        // The first row's getSubjdemo flag alone decides visibility. The text and
                        // the row are always switched together.
                        if (response.body().get(0).getSubjdemo()) {
                            demoText.setVisibility(View.VISIBLE);
                            demoLayout.setVisibility(View.VISIBLE);

                        } else {
                            demoText.setVisibility(View.GONE);
                            demoLayout.setVisibility(View.GONE);

                        }

                    }

                }

                @Override
                public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                    // On failure the demo views keep the visibility they were inflated with.
                    progressDialog.dismiss();

                }

            });
        }

    /**
     * Glide's clearDiskCache must run off the main thread, so it runs on a new plain thread. That
     * thread is not joined, so it runs alongside the photo load posted in onCreateView, and which
     * of the two finishes first is not fixed.
     */
    void clearGlideDiskCache() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getContext()).clearDiskCache();
            }
        });

        t.start();

    }
}
