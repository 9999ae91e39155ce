/*
 * Builds a dashboard screen that inflates its layout and fills an image slider from four bundled
 * drawables, with a dot indicator and a three-second timer. It also sets a greeting based on the
 * time of day, and shows the saved user name and a continue-learning shortcut read from
 * SharePreferences. Each network helper builds its own Retrofit client with 120-second timeouts,
 * shows a non-cancelable progress dialog, and on the callback either fills a RecyclerView or
 * toggles views, dismissing the dialog afterwards. The slider's timer is created while the view is
 * built and cancelled in onDestroyView. The page counters are static, so every instance of the
 * fragment shares them.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui.dashboard;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.ui.home.HomeViewModel;
import com.privaren.creativekidslearningapp.ui.activity.ui.image_slider.CustomPagerAdapter;
import com.privaren.creativekidslearningapp.ui.activity.ui.image_slider.ImageSlider;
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instance fields hold views found in onCreateView and the adapters the network callbacks create.
 * The static page counters declared near the end of the class outlive any single view.
 */
public class DashboardFragment1 extends Fragment {

    private SubjectsAdapter subjectsAdapter;
    private SubjectsListAdapter subjectsListAdapter;
    private FamousStoryAdapter famousStoryAdapter;
    private HomeViewModel homeViewModel;
    /**
     * Created in setCircularIndicateWithSlider and cancelled in onDestroyView, so it is non-null
     * from the first onCreateView until the view is destroyed.
     */
    private Timer timer;
    private Toolbar toolbar;
    private TabLayout tabLayout;

    private SubscribeAdapter subscribeAdapter;
    private TrailAdapter trailAdapter;
    private EnjoyAllChapterAdapter enjoyAllChapterAdapter;
    private CustomLinearLayoutManager cllm;
    private SubscribeAdapterOnly subscribeAdapterOnly;
    private LinearLayout ll_trail, ll_subject_list, ll_enjoy_all_chapter, sub_adapter_ll;

    private LinearLayout repo;
    private CircleImageView img_profile;
    private TextView report;
    RecyclerView mRecyclerView, famus_recycler;
    int progress;
    RelativeLayout contuLearning;
    ProgressDialog progressDialog;
    /**
     * Root of the inflated layout; the helper methods look up their views through it, so it must
     * be set before any of them runs.
     */
    View root;
    private TextView tv_name, tv_select_class, greet, tv_time;
    private TextToSpeech tts;

    private int currentPosition;
    String android_id;


    private static final int MY_REQUEST_CODE = 1001;
    private AppUpdateManager appUpdateManager;

    // create a constant for number of days.
    private static final Integer DAYS_FOR_FLEXIBLE_UPDATE =  0;

    int endTime = 250;
    /**
     * Holds the same greeting sentence that setGreetMsg puts on the greet label.
     */
    private String text = "";

    //views
    private ViewPager viewPager;
    //slider
    private List<ImageSlider> slidList = new ArrayList<>();

    // image array
    private int[] images = {
            R.drawable.slide_1,
            R.drawable.slide_2,
            R.drawable.slide_3,
            R.drawable.slide_4
    };


    private boolean isStart = false;

    /**
     * Always 1 after onCreateView, because that method stores 1 and then reads it back.
     */
    private int Quizid;


    /**
     * Order matters here: views are looked up first, then the slider list is filled and given to
     * the pager, and only then are the indicator and greeting set up, since those read the pager,
     * slidList and greet. The user name and continue-learning views are filled from
     * SharePreferences last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        SharePreferences.getInstance().setQuizID(1);
        Quizid = SharePreferences.getInstance().getQuizID();
        tv_name = root.findViewById(R.id.tv_user_name_at_login_appBar);
        greet = root.findViewById(R.id.greet);
        tv_select_class = root.findViewById(R.id.tv_class_at_login_appBar);
        // Typer loads the font from the app's assets by file name and applies it to the class
        // label only.
        tv_select_class.setTypeface(Typer.set(getActivity()).getFont("Roboto-Medium.ttf"));

        mRecyclerView = root.findViewById(R.id.subject_recycler);
        famus_recycler = root.findViewById(R.id.famus_recycler);
        img_profile = root.findViewById(R.id.img_profile);
        sub_adapter_ll = root.findViewById(R.id.sub_adapter_ll);
        contuLearning = root.findViewById(R.id.contuLearning);

        final Animation rotate = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // makes the animation stay at the final position
        rotate.setFillAfter(true);

        viewPager = root.findViewById(R.id.viewpager);

        // Wraps each drawable id in an ImageSlider in array order, so the pager shows slide_1
        // through slide_4 in that order.
        for (int i = 0; i < images.length; i++) {
            ImageSlider imageslider = new ImageSlider(images[i]);
            slidList.add(imageslider);
        }

        viewPager.setAdapter(new CustomPagerAdapter(getContext(),slidList));
        // Must follow setAdapter and the loop above, because it binds the indicator to viewPager
        // and takes NUM_PAGES from slidList.size(), which is 4 here.
        setCircularIndicateWithSlider();
        setGreetMsg();

        SharePreferences.getInstance().getIsLogin();
        // The cache-clearing call is posted to the main looper, so it runs after onCreateView
        // returns. It happens only when both a user name and an image path are stored.
        if (SharePreferences.getInstance().getLoginResponseUserName() != null &&
                SharePreferences.getInstance().getLoginResponseUserImagePath() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    clearGlideDiskCache();
                }
            });
        }


        // A null or empty stored name both show the fallback "Welcome User"; any other value is
        // shown as stored.
        if (SharePreferences.getInstance().getLoginResponseUserName() != null) {
            if (SharePreferences.getInstance().getLoginResponseUserName().equalsIgnoreCase("")) {
                tv_name.setText("Welcome User");
            } else {
                tv_name.setText(SharePreferences.getInstance().getLoginResponseUserName());

            }
        } else {
            tv_name.setText("Welcome User");
        }

        String subjectName;
        // When no chapter/class/subject value is stored, this block is skipped and the
        // continue-learning views keep whatever visibility the layout gives them.
        if (SharePreferences.getInstance().getChapterIdClassSubId() != null) {

            if (SharePreferences.getInstance().getChapterIdClassSubId().equalsIgnoreCase("")) {
                subjectName = " ";
            } else {
                // The stored value must contain at least one "$"; the text after the first "$" (up
                // to any next one) becomes subjectName. For example, "a$Maths" gives "Maths".
                subjectName = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$")[1];
            }

            // A stored chapter name shows the shortcut and wires its click. Without one, both
            // shortcut views are hidden.
            if (SharePreferences.getInstance().getChapterName() != null) {
                sub_adapter_ll.setVisibility(View.VISIBLE);
                contuLearning.setVisibility(View.VISIBLE);
                String GRK_UNICODE = "WalkmanChanakya901Normal.ttf";
                if (subjectName.equalsIgnoreCase("Hindi") || subjectName.equalsIgnoreCase("Hindi Vyakaran")
                        || subjectName.equalsIgnoreCase("Hindi NCERT") || subjectName.equalsIgnoreCase("Hindi Vyakaran NCERT")
                        || subjectName.equalsIgnoreCase("Sanskrit")) {

                    Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/" + GRK_UNICODE);

                }
                sub_adapter_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The origin marker is written before the transaction, so it is already
                        // stored when the detail fragment is created.
                        SharePreferences.getInstance().setFromWhere("DrawerActivity");
                        // Replaces whatever is in nav_host_fragment and adds the change to the
                        // back stack, so pressing back returns to this dashboard.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.nav_host_fragment, new ChapterWiseVideoExDetailsFragment())
                                .addToBackStack(null).commit();
                    }
                });

            } else {
                sub_adapter_ll.setVisibility(View.GONE);
                contuLearning.setVisibility(View.GONE);


            }
        }

        return root;
    }

    /**
     * Relies on onCreateView having run setCircularIndicateWithSlider, which is where the timer is
     * assigned.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the slider's Timer thread with the view it served.
        timer.cancel();
    }

    /**
     * Picks one of three greetings from the current local time and writes it both to the text
     * field and to the greet label.
     */
    private void setGreetMsg() {

        // "HH" is the 0–23 hour, so totalTime below is minutes since midnight. The trailing AM/PM
        // marker comes from the default locale, for example "14:30:PM".
        String localTime = new SimpleDateFormat("HH:mm:a", Locale.getDefault()).format(new Date());
        String[] timeParts = localTime.split(":");

        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);
        int totalTime = (hour * 60) + minute;
        String amPm = timeParts[2];

        Calendar rightNow = Calendar.getInstance();

        // Morning covers 301–719 minutes with an AM marker. For example, 09:15 gives 9*60+15 =
        // 555, which picks this branch. The single & evaluates all three tests every time.
        if (totalTime > 300 & totalTime < 720 & amPm.equalsIgnoreCase("AM")) {
            text = "Good Morning, What would you learn today ?";
            greet.setText("Good Morning, What would you learn today ?");
        } else if (totalTime > (60 * 12) & totalTime < (60 * 17) & amPm.equalsIgnoreCase("PM")) {
            text = "Good Afternoon, What would you learn today ?";
            greet.setText("Good Afternoon, What would you learn today ?");

        } else {
            text = "Good Evening, What would you learn today ?";
            greet.setText("Good Evening, What would you learn today ?");

        }

    }


    /**
     * Fetches the subject list for classID and shows it in mRecyclerView as a three-column grid.
     * The dialog blocks input until the callback dismisses it.
     */
    private void callSubjectList(String classID) {

        // This local dialog hides the progressDialog field, so only the callbacks below ever
        // dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are 120 seconds, so a stalled server keeps the blocking dialog up for up
        // to two minutes before onFailure runs.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        // A fresh OkHttp client and Retrofit instance are built on each call; nothing is reused
        // between calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        // enqueue runs the request off the main thread, and Retrofit delivers both callbacks on
        // the Android main thread, so they can touch views directly.
        Call<List<SubjectList>> call = api.getSubjectList(classID);
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                // Retrofit also calls onResponse for HTTP error codes, and then body() is null.
                // Both null and empty lists leave the grid unchanged.
                if (null != response.body() && response.body().size() > 0) {

                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                    mRecyclerView.setAdapter(subjectsAdapter);

                }

                // Dismissed after every response, whether or not the grid was filled.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                // On a network or parse failure, a bottom sheet inflated from bottom_navi is shown
                // instead of a toast.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDailogTheame);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );
                bottomSheetDialog.setContentView(v);
                bottomSheetDialog.show();
                View retry = v.findViewById(R.id.retry);
                // The retry button only closes the sheet; it does not re-send the request.
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bottomSheetDialog.dismiss();
                    }
                });

                progressDialog.dismiss();


            }
        });

    }

    /**
     * Works the same way as callSubjectList, but asks a different service method, passing classID
     * and a fixed second string argument.
     */
    private void callSubjectCordovaList(String classID) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        Call<List<SubjectList>> call = api.getSubjectCordovaList(classID, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                if (null != response.body() && response.body().size() > 0) {

                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                    mRecyclerView.setAdapter(subjectsAdapter);

                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDailogTheame);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );
                bottomSheetDialog.setContentView(v);
                bottomSheetDialog.show();
                View retry = v.findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bottomSheetDialog.dismiss();
                    }
                });

                progressDialog.dismiss();


            }
        });


    }

    /**
     * Same flow as callSubjectList against another service method, with the same fixed second
     * argument.
     */
    private void callSubjectNcertList(String classID) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        Call<List<SubjectList>> call = api.getSubjectNcertList(classID, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                if (null != response.body() && response.body().size() > 0) {

                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                    mRecyclerView.setAdapter(subjectsAdapter);

                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDailogTheame);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );
                bottomSheetDialog.setContentView(v);
                bottomSheetDialog.show();
                View retry = v.findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bottomSheetDialog.dismiss();
                    }
                });

                progressDialog.dismiss();

            }
        });


    }

    /**
     * Same flow as callSubjectList, except the request also carries the stored login email, which
     * is read from SharePreferences at call time.
     */
    private void callDemoList(String classID) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        // The email is passed as stored; the request is sent whether or not the email is null.
        Call<List<SubjectList>> call = api.getSubjectDemo(SharePreferences.getInstance().getLoginResponseEmail(),classID, "abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                if (null != response.body() && response.body().size() > 0) {

                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    subjectsAdapter = new SubjectsAdapter(getContext(), response.body());
                    mRecyclerView.setAdapter(subjectsAdapter);

                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDailogTheame);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navi,
                        root.findViewById(R.id.classSelection)
                );
                bottomSheetDialog.setContentView(v);
                bottomSheetDialog.show();
                View retry = v.findViewById(R.id.retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bottomSheetDialog.dismiss();
                    }
                });

                progressDialog.dismiss();

            }
        });


    }

    /**
     * Sends classid, uid and size unchanged to the report endpoint. A successful response only
     * dismisses the dialog and changes no view.
     */
    private void calldashBoarReportData(String classid, String uid, String size) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        Call<List<SubjectList>> call = api.getdashboardReprt(classid, uid, size);
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {

                if (null != response.body() && response.body().size() > 0) {


                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                // A failure shows a short "Failure" toast and then dismisses the dialog.
                Toast.makeText(getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }
        });


    }

    /**
     * Binds the dot indicator to the pager, sizes its dots, and starts a timer that wraps the
     * shared page counter.
     */
    private void setCircularIndicateWithSlider() {
        CirclePageIndicator circlePageIndicator = root.findViewById(R.id.indicator);
        // The indicator registers itself as the pager's page listener, which is why page changes
        // are observed through the indicator's listener below.
        circlePageIndicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;
        // The radius is 5 dp converted to pixels; on a display with density 2.0 that gives 10 px.
        circlePageIndicator.setRadius(5 * density);
        // The no-argument Handler binds to the calling thread's looper. Because this runs from
        // onCreateView, that is the main thread.
        final Handler handler = new Handler();
        // Static, so it is shared with every other instance of this fragment.
        NUM_PAGES = slidList.size();
        // When currentPage reaches NUM_PAGES it wraps to 0. With 4 pages, a value of 4 becomes 0.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
            }
        };

        // Kept in the field, so onDestroyView can cancel it; each new view starts its own.
        timer = new Timer();
        // The first run is 3000 ms after scheduling, and later runs come every 3000 ms on the
        // Timer's own background thread. Posting Update to the handler moves the work onto the
        // main thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                handler.post(Update);

            }
        }, 3000, 3000);
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the shared counter in step with swipes, so the timer's wrap check sees the
                // page the user is on.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Both counters are static: they survive view recreation and are shared across all instances
     * of the fragment.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;


    /**
     * Loads the story videos into famus_recycler as a horizontal, left-to-right list. The flow
     * matches the subject helpers, but failures here only show toasts.
     */
    private void callFamousStoryApi() {

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        Call<List<FamousStoryVideoModel>> call = api.getFamousStory("abc");
        call.enqueue(new Callback<List<FamousStoryVideoModel>>() {
            @Override
            public void onResponse(Call<List<FamousStoryVideoModel>> call, Response<List<FamousStoryVideoModel>> response) {

                if (null != response.body() && response.body().size() > 0) {

                    // The third argument false keeps normal item order rather than reversing the
                    // list.
                    famus_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    famousStoryAdapter = new FamousStoryAdapter(getContext(), response.body());
                    famus_recycler.setAdapter(famousStoryAdapter);

                } else {
                    // A null or empty body leaves the list unchanged and shows "Data not found".
                    Toast.makeText(getContext(), "Data not found", Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<FamousStoryVideoModel>> call, Throwable t) {

                Toast.makeText(getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Reads the demo flag from the server and shows or hides the demo label and its container. The
     * views are looked up inside the given view, not through root.
     */
    private void callDemoApi(View view) {
        TextView demotxt = view.findViewById(R.id.demo_txt);
        LinearLayout demoll = view.findViewById(R.id.demo_);

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);


        String CK_BASE_URL = "https://app-server.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CK_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);

        Call<List<SubjectList>> call = api.demoApi("abc");
        call.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {
                // Dismissed first, before the body is examined, on every response.
                progressDialog.dismiss();
                // The emptiness check must come before get(0), which would throw on an empty list.
                if (null != response.body() && !response.body().isEmpty()) {
                    // Only the first element's flag is read: true shows both views and false hides
                    // both. A null or empty body leaves their visibility unchanged.
                    if (response.body().get(0).getSubjdemo()) {


                        demotxt.setVisibility(View.VISIBLE);
                        demoll.setVisibility(View.VISIBLE);

                    } else {
                        demotxt.setVisibility(View.GONE);
                        demoll.setVisibility(View.GONE);
                    }
                }


            }

            // A failure changes neither view; it only dismisses the dialog.
            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {

                progressDialog.dismiss();
            }
        });


    }

    void clearGlideDiskCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
