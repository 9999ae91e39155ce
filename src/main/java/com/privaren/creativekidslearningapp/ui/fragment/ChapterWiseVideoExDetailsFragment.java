/*
 * Shows one chapter's study material in one of three modes, chosen in onCreateView from stored
 * preferences: a story-and-song screen, an online chapter fetched over HTTP with Retrofit, or an
 * offline chapter read from a local database. Loaded rows are grouped by topic id and split into a
 * video list, a live test paper list and a practice list. Four tab labels switch which of these
 * panels is visible. Playback is started only through success or onClickPlayVideoSuccess, which
 * pass a URL to initVideoView; in offline mode the file is decrypted to a sibling file first.
 * Listener registration follows onResume and onPause, and the player and decrypted file are
 * released in the destroy and detach hooks.
 */
package com.privaren.creativekidslearningapp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.data_controller.DataController;
import com.privaren.creativekidslearningapp.listener.CommanActivityTitleHideListener;
import com.privaren.creativekidslearningapp.listener.FamousStoryListener;
import com.privaren.creativekidslearningapp.listener.UiUpdateListener;
import com.privaren.creativekidslearningapp.listener.ZoomStatusListener;
import com.privaren.creativekidslearningapp.models.chapter_wise_pdf.PdfChapterWise;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryModel;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.Encryption.MyEncryption;
import com.privaren.creativekidslearningapp.ui.activity.pdf.PDFActivity1;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.TestPaperActivity;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.ExerciseListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.LTPListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.MockListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.VideoListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.famous_story_song.FamousStoryAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.famous_story_song.OnlyFamousStoryAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Receives video-ready, zoom and story callbacks through the application's listener registry, and
 * handles clicks for the e-book, sample paper and solution views itself. Chapter rows it loads are
 * also stored in the DataController singleton, so anything reading that instance sees the same
 * list.
 */
public class ChapterWiseVideoExDetailsFragment extends Fragment implements UiUpdateListener, ZoomStatusListener, View.OnClickListener, FamousStoryListener {
    /**
     * Looked up lazily in initVideoView, so it stays null until the first video is played; every
     * lifecycle hook checks it before use.
     */
    private ExoVideoView videoView;
    private View view;
    /**
     * recyclerViewVideoList is found only when chapter rows arrive; topicRecycler holds the
     * exercise list and mock_recycler_view the practice list.
     */
    private RecyclerView recyclerViewVideoList, topicRecycler, mock_recycler_view;
    private ProgressBar progressBar;
    private TextView tv_topic_name;
    private View wrapper, famousStory;
    private LTPListAdapter ltpListAdapter;
    private MockListAdapter mockListAdapter;
    private VideoListAdapter videoListAdapter;
    private TextView exercise, ltp, videos, pratice, livetestPaper;
    private ExerciseListAdapter exerciseListAdapter;
    private RecyclerView rv_ltpList, rv_famousStory, rv_famous_story_video;
    private LinearLayout nextVideo, videoHide, sample_paper, e_book, solution, parent_ltp_hide_show_ll;
    /**
     * Handed to LTPListAdapter as the same list object, so getLTPList refills it in place rather
     * than replacing it.
     */
    List<ChapterWiseVideoTopicLtp> ltp_List = new ArrayList<>();
    /**
     * Shared with MockListAdapter in the same way that ltp_List is shared with LTPListAdapter;
     * getMockList refills it in place.
     */
    List<ChapterWiseVideoTopicLtp> mock_List = new ArrayList<>();
    private String ebookPdfUrl;
    /**
     * Read back from the saved-instance bundle under PLAYBACK_TIME in onCreateView; nothing else
     * in this class reads it.
     */
    private int mCurrentPosition = 0;
    /**
     * Bundle key for the value restored into mCurrentPosition.
     */
    private static final String PLAYBACK_TIME = "play_time";
    private long videoSeekTime = 0;
    private FamousStoryAdapter famousStoryAdapter;
    private OnlyFamousStoryAdapter onlyFamousStoryAdapter;
    private ImageView sample_paper_img;
    /**
     * encryptedFile is the file read for decryption, and decryptedFile is the file written and
     * played. decryptedFile is deleted on cleanup.
     */
    private File decryptedFile, encryptedFile;
    /**
     * Path of the decrypted copy, derived from the offline video path by swapping the extension;
     * the quality selector also parses it into a Uri.
     */
    private String decryptedVideoPath;
    /**
     * Starts true and is set false the first time a "Solutions" row is seen, so the solution view
     * is made visible at most once per fragment instance.
     */
    private boolean isSolution = true;

    /**
     * The framework recreates fragments through this constructor, so all inputs come from
     * SharePreferences rather than from constructor arguments.
     */
    public ChapterWiseVideoExDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, looks up the views, picks one of three data sources from preferences,
     * and wires the four tab labels. Network and database results arrive later through callbacks
     * that fill the recyclers this method only finds. It assumes the stored chapter string has at
     * least five "$"-separated pieces online, or at least two "-"-separated pieces offline; with
     * fewer, the array index throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_chapter_wise_video_ex_details, container, false);
        wrapper = view.findViewById(R.id.hide_show_recycler_view);
        famousStory = view.findViewById(R.id.hide_show_famous_story_and_song);

        // The hosting activity's level switcher and chapter title bar are static views; they are
        // changed only when this screen was not opened from the drawer.
        if (!SharePreferences.getInstance().getFromWhere().equalsIgnoreCase("DrawerActivity")) {
            CommanActivity.switch_level_layout.setVisibility(View.GONE);
            CommanActivity.comman_act_chapt_title_ll.setVisibility(View.VISIBLE);
        }
        // Must run before the next line, because parent_ltp_hide_show_ll and topicRecycler are
        // assigned inside initView.
        initView();
        parent_ltp_hide_show_ll.setVisibility(View.GONE);

        topicRecycler.setVisibility(View.GONE);
        // Online plus the story flag shows the story panel; online without it loads the chapter
        // over the network; offline reads the chapter from the local database.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (SharePreferences.getInstance().getIsFamousStory()) {
                wrapper.setVisibility(View.GONE);
                famousStory.setVisibility(View.VISIBLE);
                callFamousStoryApi();
                linkWiseFamousVideo();
                // Each registered title listener is told to hide the title before the window
                // switches to landscape.
                for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                    uiUpdateListener.hideTitleSuccess(true);
                }
                changeToLandscape();

                // The story screen opens in landscape with the title hidden. After 1.5 s the title
                // and portrait layout are restored. These two calls must stay paired with the ones
                // just above; a screen left by then has no activity, so only the title is restored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                            uiUpdateListener.hideTitleSuccess(false);
                        }
                        if (getActivity() != null) {
                            changeToPortrait();
                        }
                    }
                }, 1500);
            } else {
                wrapper.setVisibility(View.VISIBLE);
                famousStory.setVisibility(View.GONE);
                // The stored value is split on a literal "$" (escaped because split takes a
                // regex). For a value "x$Maths$S1$C2$5" the call gets subid "S1", chapId "C2",
                // className "5", and subject "Maths"; index 0 is not used.
                String[] splitStr = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$");
                // Stored online mode and actual connectivity are checked separately; with the flag
                // set but no connection, only a toast is shown and no data loads.
                if (NetworkConnection.isOnline(getActivity())) {
                    callChapterWiseDetailsApi(splitStr[2], splitStr[3], splitStr[4], SharePreferences.getInstance().getLoginResponseEmail(), splitStr[1]);
                } else {
                    Toast.makeText(getActivity(), "Internet is not available ", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            wrapper.setVisibility(View.VISIBLE);
            famousStory.setVisibility(View.GONE);
            // The last selected chapter is stored as text with the id after the first "-". For
            // "Science-42" the database is queried with "42"; an id that itself contains "-" would
            // be cut at that point.
            String chapterDetails = SharePreferences.getInstance().getLastSelectedChapterDetails();
            String[] split = chapterDetails.split("-");
            offlineChapterWiseDetails(split[1]);

        }

        // The sample paper entry is shown only for a non-null, non-empty stored value; its click
        // handler reads the same preference again.
        if (SharePreferences.getInstance().getSamplePaper() != null && !SharePreferences.getInstance().getSamplePaper().equalsIgnoreCase("")) {
            sample_paper.setVisibility(View.VISIBLE);
            sample_paper_img.setVisibility(View.VISIBLE);

        } else {
            sample_paper.setVisibility(View.GONE);
            sample_paper_img.setVisibility(View.GONE);
        }

        // Only present when the fragment is being recreated; on a fresh start the field keeps 0.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PLAYBACK_TIME);

        }
        // Videos tab: it gets the selected style (custom_selector1, white text), and the other
        // three get the unselected style (custom_selector, primary color). It shows the player
        // area and the next-video strip and hides the exercise, live test and practice lists.
        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                videos.setBackgroundResource(R.drawable.custom_selector1);
                videos.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


                exercise.setBackgroundResource(R.drawable.custom_selector);
                exercise.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                ltp.setBackgroundResource(R.drawable.custom_selector);
                ltp.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                pratice.setBackgroundResource(R.drawable.custom_selector);
                pratice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                parent_ltp_hide_show_ll.setVisibility(View.GONE);
                nextVideo.setVisibility(View.VISIBLE);
                topicRecycler.setVisibility(View.GONE);
                videoHide.setVisibility(View.VISIBLE);
                mock_recycler_view.setVisibility(View.GONE);

            }
        });
        // Exercise tab: selected styling as in the videos tab, but only the exercise recycler is
        // shown, while the player, next-video strip and paper lists are hidden.
        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exercise.setBackgroundResource(R.drawable.custom_selector1);
                exercise.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


                videos.setBackgroundResource(R.drawable.custom_selector);
                videos.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                ltp.setBackgroundResource(R.drawable.custom_selector);
                ltp.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                pratice.setBackgroundResource(R.drawable.custom_selector);
                pratice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                parent_ltp_hide_show_ll.setVisibility(View.GONE);
                nextVideo.setVisibility(View.GONE);
                topicRecycler.setVisibility(View.VISIBLE);
                videoHide.setVisibility(View.GONE);
                mock_recycler_view.setVisibility(View.GONE);
            }
        });
        // Live test tab: opens the shared paper container, retitles it "Live Test Paper", and
        // shows the live test list inside it in place of the practice list.
        ltp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ltp.setBackgroundResource(R.drawable.custom_selector1);
                ltp.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


                exercise.setBackgroundResource(R.drawable.custom_selector);
                exercise.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                videos.setBackgroundResource(R.drawable.custom_selector);
                videos.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));


                pratice.setBackgroundResource(R.drawable.custom_selector);
                pratice.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));


                parent_ltp_hide_show_ll.setVisibility(View.VISIBLE);
                topicRecycler.setVisibility(View.GONE);
                rv_ltpList.setVisibility(View.VISIBLE);
                videoHide.setVisibility(View.GONE);
                nextVideo.setVisibility(View.GONE);
                livetestPaper.setText("Live Test Paper");
                mock_recycler_view.setVisibility(View.GONE);


            }
        });
        // Practice tab: reuses the same paper container as the live test tab but retitles it
        // "Practice Paper" and swaps which recycler inside it is visible.
        pratice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pratice.setBackgroundResource(R.drawable.custom_selector1);
                pratice.setTextColor(ContextCompat.getColor(getContext(), R.color.white));


                exercise.setBackgroundResource(R.drawable.custom_selector);
                exercise.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                videos.setBackgroundResource(R.drawable.custom_selector);
                videos.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));


                ltp.setBackgroundResource(R.drawable.custom_selector);
                ltp.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));


                parent_ltp_hide_show_ll.setVisibility(View.VISIBLE);
                livetestPaper.setText("Practice Paper");
                rv_ltpList.setVisibility(View.GONE);
                topicRecycler.setVisibility(View.GONE);
                videoHide.setVisibility(View.GONE);
                nextVideo.setVisibility(View.GONE);
                mock_recycler_view.setVisibility(View.VISIBLE);


            }
        });
        return view;
    }

    /**
     * Finds the views that onCreateView and the tab handlers need at once. The player, progress
     * bar and video recycler are found later, when data arrives. The e-book, sample paper and
     * solution views route clicks to this fragment's onClick; the e-book container starts in its
     * layout state and is shown only when an "E-Book" row is loaded.
     */
    private void initView() {
        sample_paper = view.findViewById(R.id.sample_paper);
        livetestPaper = view.findViewById(R.id.livetestPaper);
        mock_recycler_view = view.findViewById(R.id.mock_recycler_view);
        parent_ltp_hide_show_ll = view.findViewById(R.id.parent_ltp_hide_show_ll);
        nextVideo = view.findViewById(R.id.nextVideo);
        videoHide = view.findViewById(R.id.videoHide);
        videos = view.findViewById(R.id.videos);
        ltp = view.findViewById(R.id.ltp);
        exercise = view.findViewById(R.id.exercise);
        pratice = view.findViewById(R.id.pratice);
        e_book = view.findViewById(R.id.e_book_ll);
        view.findViewById(R.id.iv_e_book).setOnClickListener(this);
        sample_paper_img = view.findViewById(R.id.sample_paper_img);
        sample_paper_img.setOnClickListener(this);
        rv_ltpList = view.findViewById(R.id.ltp_recycler_view);
        solution = view.findViewById(R.id.solution);
        topicRecycler = view.findViewById(R.id.exercise_recycler_view);
        view.findViewById(R.id.solution).setOnClickListener(this);
    }

    /**
     * Fetches the story video list and shows it in a horizontal recycler. The dialog cannot be
     * cancelled by the user, so it stays up until a callback dismisses it. Retrofit delivers these
     * callbacks on the Android main thread, so the views can be touched directly.
     */
    private void callFamousStoryApi() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<FamousStoryVideoModel>> famousStoryVideoModelCall = privaRenHomeTutorService.getFamousStory("abc");
        famousStoryVideoModelCall.enqueue(new Callback<List<FamousStoryVideoModel>>() {
            @Override
            public void onResponse(Call<List<FamousStoryVideoModel>> call, Response<List<FamousStoryVideoModel>> response) {
                // A null body and an empty list are treated alike: both show "Data not found" and
                // leave the recycler unset.
                if (response.body() != null && response.body().size() > 0) {

                    rv_famous_story_video = view.findViewById(R.id.rv_only_famous_story);
                    rv_famous_story_video.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    onlyFamousStoryAdapter = new OnlyFamousStoryAdapter(getActivity(), response.body());
                    rv_famous_story_video.setAdapter(onlyFamousStoryAdapter);


                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                }

                // On a response the dialog closes 1.5 s later, whether or not data was found; on
                // failure it closes at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1500);
            }

            @Override
            public void onFailure(Call<List<FamousStoryVideoModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a fixed list of four entries, each a display name and a short link id, then gives the
     * story recycler a one-column grid with the famousStoryAdapter field as its adapter.
     */
    private void linkWiseFamousVideo() {

        List<FamousStoryModel> famousStoryList = new ArrayList<FamousStoryModel>();

        FamousStoryModel famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Chattrapati Shivaji Maharaj 3d Animation Song");
        famousStoryModel.setLinl("Ud3uAexKqPc");
        famousStoryList.add(famousStoryModel);

        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Chetak Maharana Pratap 2d Animation Song ");
        famousStoryModel.setLinl("gCFpK_z0Y1o");
        famousStoryList.add(famousStoryModel);

        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Jhansi Ki Rani Lakshmi bai 3d Animation Song");
        famousStoryModel.setLinl("2XXzYCfBiAg");
        famousStoryList.add(famousStoryModel);


        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Veer Tum Badhe chalo Patriotic Song");
        famousStoryModel.setLinl("ocCfnI5Rl2o");
        famousStoryList.add(famousStoryModel);


        rv_famousStory = view.findViewById(R.id.rv_famous_story);
        rv_famousStory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rv_famousStory.setAdapter(famousStoryAdapter);


    }

    /**
     * Offline counterpart of the network load: reads the chapter's rows from the local database
     * and fills the video and live test lists from them. It sets up no practice list and no e-book
     * or solution entries.
     */
    private void offlineChapterWiseDetails(String chapterId) {
        List<ChapterWiseVideoTopicLtp> chapterWiseDetails;
        // The database handle is a static field on one of two classes; the last-chapter flag
        // selects which one holds the data for this chapter.
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            chapterWiseDetails = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getChapterWiseDetails(chapterId);
        } else {
            chapterWiseDetails = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getChapterWiseDetails(chapterId);
        }
        // A null result and an empty result both hide the live test tab, but only null also shows
        // the "Data not found" toast.
        if (chapterWiseDetails != null) {

            if (chapterWiseDetails.size() > 0) {
                // Publishes the full unfiltered row list to the shared controller before it is
                // split into panels here.
                DataController.getInstance().setChapterWiseVideoTopicLtps(chapterWiseDetails);
                HashMap<Integer, List<ChapterWiseVideoTopicLtp>> topicWise = getListByTopicWise(chapterWiseDetails);
                recyclerViewVideoList = view.findViewById(R.id.vedio_recycler_view);
                recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                videoListAdapter = new VideoListAdapter(getActivity(), topicWise);
                recyclerViewVideoList.setAdapter(videoListAdapter);


                // getLTPList returns ltp_List itself, so checking its size and passing ltp_List to
                // the adapter refer to the same rows.
                List<ChapterWiseVideoTopicLtp> ltpList = getLTPList(chapterWiseDetails);
                if (ltpList.size() > 0) {
                    rv_ltpList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    ltpListAdapter = new LTPListAdapter(getActivity(), ltp_List);
                    rv_ltpList.setAdapter(ltpListAdapter);
                } else {
                    ltp.setVisibility(View.GONE);
                }

            } else {
                ltp.setVisibility(View.GONE);
            }
        } else {
            ltp.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Replaces the exercise recycler's layout manager and adapter on each call; the rows are shown
     * in a horizontal strip.
     */
    private void toSetExerciseList(List<ChapterWiseVideoTopicLtp> exerciseLists) {
        topicRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        exerciseListAdapter = new ExerciseListAdapter(getActivity(), exerciseLists);
        topicRecycler.setAdapter(exerciseListAdapter);
    }

    /**
     * Registered as a ZoomStatusListener in onResume; the callback has no effect here.
     */
    @Override
    public void zoomStatusSuccess() {

    }

    /**
     * Player resume is split by API level. On 23 and below it happens here, and above that in
     * onStart, so exactly one of the two hooks acts on any device. The three listener
     * registrations are undone in onPause, so callbacks reach this fragment only while it is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.resume();
            }
        }
        Application.getInstance().addUIListener(UiUpdateListener.class, this);
        Application.getInstance().addUIListener(ZoomStatusListener.class, this);
        Application.getInstance().addUIListener(FamousStoryListener.class, this);

    }

    /**
     * Mirror of onResume: pauses the player on API 23 and below and unregisters the same three
     * listener types, so no callback arrives after this returns.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.pause();
            }
        }
        Application.getInstance().removeUIListener(UiUpdateListener.class, this);
        Application.getInstance().removeUIListener(ZoomStatusListener.class, this);
        Application.getInstance().removeUIListener(FamousStoryListener.class, this);

    }


    /**
     * Requests all rows for one chapter, marks the e-book and solution entries, and fills the
     * video, live test and practice lists. Each row whose ebook field is "E-Book"
     * (case-insensitive) starts a separate PDF request, so two such rows mean two requests and two
     * dialogs.
     */
    private void callChapterWiseDetailsApi(String subid, String chapId, String className, String email, String subject) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();
        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);


        Call<List<ChapterWiseVideoTopicLtp>> chapterWiseVideoTopicLtpCall = privaRenHomeTutorService.getAllChapterDetails(subid, chapId, className, email, subject);
        chapterWiseVideoTopicLtpCall.enqueue(new Callback<List<ChapterWiseVideoTopicLtp>>() {
            @Override
            public void onResponse(Call<List<ChapterWiseVideoTopicLtp>> call, Response<List<ChapterWiseVideoTopicLtp>> response) {
                // A null body and an empty list take the same branch; both close the dialog after
                // the toast.
                if (response.body() != null && response.body().size() > 0) {
                    List<ChapterWiseVideoTopicLtp> pdfTopicLtps = response.body();
                    for (ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp : pdfTopicLtps) {
                        String ebook = chapterWiseVideoTopicLtp.getEbook();
                        if (ebook != null) {
                            if (ebook.equalsIgnoreCase("E-Book")) {
                                e_book.setVisibility(View.VISIBLE);
                                toShowChapterWisePdf();
                            }
                        }
                        if (chapterWiseVideoTopicLtp.getTopic() != null) {
                            // Only the topic text is compared; the isSolution flag keeps later
                            // matching rows and later loads from touching the view again.
                            if (chapterWiseVideoTopicLtp.getTopic().equalsIgnoreCase("Solutions")) {
                                if (isSolution) {
                                    solution.setVisibility(View.VISIBLE);
                                    isSolution = false;
                                }
                            }
                        }
                    }


                    // The controller gets the whole response, including solution, e-book and test
                    // rows that the video list filters out.
                    DataController.getInstance().setChapterWiseVideoTopicLtps(response.body());
                    HashMap<Integer, List<ChapterWiseVideoTopicLtp>> topicWise = getListByTopicWise(response.body());
                    recyclerViewVideoList = view.findViewById(R.id.vedio_recycler_view);
                    recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    videoListAdapter = new VideoListAdapter(getActivity(), topicWise);
                    recyclerViewVideoList.setAdapter(videoListAdapter);

                    List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps = getLTPList(response.body());
                    if (chapterWiseVideoTopicLtps.size() > 0) {
                        // rv_ltpList was already found in initView; looking it up again returns
                        // the same view from this layout.
                        rv_ltpList = view.findViewById(R.id.ltp_recycler_view);
                        rv_ltpList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        ltpListAdapter = new LTPListAdapter(getActivity(), ltp_List);
                        rv_ltpList.setAdapter(ltpListAdapter);
                    } else {
                        ltp.setVisibility(View.GONE);
                    }

                    // getMockList refills mock_List in place, so the adapter below is built over
                    // the rows it just collected.
                    List<ChapterWiseVideoTopicLtp> mockTestList = getMockList(response.body());

                    if (mockTestList.size() > 0) {
                        mock_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        mockListAdapter = new MockListAdapter(getActivity(), mock_List);
                        mock_recycler_view.setAdapter(mockListAdapter);

                    } else {
                        // With no practice rows, the practice tab label itself is hidden, not just
                        // its list.
                        pratice.setVisibility(View.GONE);

                    }

                    // Closed on both branches of the response, and in onFailure, so each outcome
                    // dismisses the non-cancelable dialog.
                    dialog.dismiss();

                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<ChapterWiseVideoTopicLtp>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


    }

    /**
     * Reuses the "$"-separated chapter string: indices 2, 3 and 4 become sub_name, chapter and
     * class_name for the PDF request.
     */
    private void toShowChapterWisePdf() {

        String chapterDetails = SharePreferences.getInstance().getChapterIdClassSubId();
        String[] split = chapterDetails.split("\\$");
        callChapterWisePdf(split[2], split[3], split[4]);
    }

    /**
     * Groups rows by topic id in a HashMap, then keeps only groups whose first row has a non-null
     * topic that is not one of the excluded names. Example: rows with ids 1 "Algebra", 1
     * "Algebra", 2 "Solutions", 3 null give {1: both Algebra rows}. The result is a HashMap, so
     * the adapter receives groups in no fixed order.
     */
    private HashMap<Integer, List<ChapterWiseVideoTopicLtp>> getListByTopicWise(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps) {
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> map = new HashMap<Integer, List<ChapterWiseVideoTopicLtp>>();
        for (ChapterWiseVideoTopicLtp object : chapterWiseVideoTopicLtps) {
            if (!map.containsKey(object.getTopicid())) {
                List<ChapterWiseVideoTopicLtp> videoTopicLtps = new ArrayList<ChapterWiseVideoTopicLtp>();
                videoTopicLtps.add(object);
                map.put(object.getTopicid(), videoTopicLtps);
            } else {
                map.get(object.getTopicid()).add(object);
            }
        }

        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> stringArrayListHashMap = new HashMap<>();
        for (Map.Entry<Integer, List<ChapterWiseVideoTopicLtp>> entry : map.entrySet()) {
            List<ChapterWiseVideoTopicLtp> videoTopicLtps = entry.getValue();
            ChapterWiseVideoTopicLtp firstRow = videoTopicLtps.get(0);
            // A null topic drops the group, because the non-null test is part of the first
            // condition; only the first row of each group decides its fate, whatever the later
            // rows hold.
            if ((firstRow.getTopic() != null && !firstRow.getTopic().equalsIgnoreCase("Solutions"))) {
                if (!firstRow.getTopic().equalsIgnoreCase("E-Book")) {
                    if (!firstRow.getTopic().equalsIgnoreCase("Live Test Paper") && !firstRow.getTopic().equalsIgnoreCase("LTP")) {
                        if (!firstRow.getTopic().equalsIgnoreCase("MT_Ques") && !firstRow.getTopic().equalsIgnoreCase("Mock Test")) {
                            stringArrayListHashMap.put(entry.getKey(), videoTopicLtps);
                        }
                    }
                }
            }
        }
        return stringArrayListHashMap;
    }

    /**
     * Groups the rows by topic id, and only the first row of a group decides its topic. Only the
     * first group whose topic is "Live Test Paper" is taken. HashMap order is unspecified, so with
     * several such groups, which one is taken is not fixed. "LTP" does not match here. The field
     * ltp_List is emptied and refilled, not replaced, so an adapter holding it sees the new rows.
     */
    private List<ChapterWiseVideoTopicLtp> getLTPList(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps) {
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> map = new HashMap<Integer, List<ChapterWiseVideoTopicLtp>>();
        for (ChapterWiseVideoTopicLtp object : chapterWiseVideoTopicLtps) {
            if (!map.containsKey(object.getTopicid())) {
                List<ChapterWiseVideoTopicLtp> videoTopicLtps = new ArrayList<ChapterWiseVideoTopicLtp>();
                videoTopicLtps.add(object);
                map.put(object.getTopicid(), videoTopicLtps);
            } else {
                map.get(object.getTopicid()).add(object);
            }
        }

        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> stringArrayListHashMap = new HashMap<>();
        ltp_List.clear();
        for (Map.Entry<Integer, List<ChapterWiseVideoTopicLtp>> entry : map.entrySet()) {
            List<ChapterWiseVideoTopicLtp> videoTopicLtps = entry.getValue();
            ChapterWiseVideoTopicLtp firstRow = videoTopicLtps.get(0);
            if (firstRow.getTopic() != null) {
                if (firstRow.getTopic().equalsIgnoreCase("Live Test Paper")) {
                    ltp_List.addAll(videoTopicLtps);
                    break;
                }
            }
        }
        return ltp_List;
    }

    /**
     * Works like getLTPList but matches only "Mock Test", not "MT_Ques", and refills the field
     * mock_List.
     */
    private List<ChapterWiseVideoTopicLtp> getMockList(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps) {
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> map = new HashMap<Integer, List<ChapterWiseVideoTopicLtp>>();
        for (ChapterWiseVideoTopicLtp object : chapterWiseVideoTopicLtps) {
            if (!map.containsKey(object.getTopicid())) {
                List<ChapterWiseVideoTopicLtp> videoTopicLtps = new ArrayList<ChapterWiseVideoTopicLtp>();
                videoTopicLtps.add(object);
                map.put(object.getTopicid(), videoTopicLtps);
            } else {
                map.get(object.getTopicid()).add(object);
            }
        }

        mock_List.clear();
        for (Map.Entry<Integer, List<ChapterWiseVideoTopicLtp>> entry : map.entrySet()) {
            List<ChapterWiseVideoTopicLtp> videoTopicLtps = entry.getValue();
            ChapterWiseVideoTopicLtp firstRow = videoTopicLtps.get(0);
            if (firstRow.getTopic() != null) {
                if (firstRow.getTopic().equalsIgnoreCase("Mock Test")) {
                    mock_List.addAll(videoTopicLtps);
                    break;
                }
            }
        }
        return mock_List;
    }

    /**
     * Receives the exercise rows, video URL, topic name and subject name from another component.
     * Work is posted to the UI thread because the caller's thread is not fixed. The exercise list
     * is updated 500 ms after the video starts. With isClick false the recycler is rebuilt, or the
     * exercise tab is hidden for an empty list; with isClick true the existing adapter is
     * refreshed in place.
     */
    @Override
    public void success(final List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps, final String video_url, final String topic_name, final String subname, final boolean isClick) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A null URL leaves any current playback alone and only hides the progress bar.
                if (video_url != null) {
                    initVideoView(video_url);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chapterWiseVideoTopicLtps != null) {
                            if (!isClick) {
                                if (chapterWiseVideoTopicLtps.size() > 0) {
                                    toSetExerciseList(chapterWiseVideoTopicLtps);
                                } else {
                                    exercise.setVisibility(View.GONE);
                                }
                            } else {
                                // If no adapter was built by an earlier non-click call, a
                                // no-argument adapter is created here, so refresh always has a
                                // target.
                                if (exerciseListAdapter == null) {
                                    exerciseListAdapter = new ExerciseListAdapter();
                                }
                                exerciseListAdapter.refresh(chapterWiseVideoTopicLtps);
                            }
                        }else{
                            exercise.setVisibility(View.GONE);
                        }
                    }
                }, 500);

                // Five subject names, compared without case, switch the topic title to a font
                // loaded from the app's assets; any other subject keeps the default font.
                tv_topic_name = view.findViewById(R.id.tv_topic_name);
                if (subname.equalsIgnoreCase("Hindi") || subname.equalsIgnoreCase("Hindi Vyakaran") || subname.equalsIgnoreCase("Hindi Vyakaran NCERT") || subname.equalsIgnoreCase("Hindi NCERT") || subname.equalsIgnoreCase("Sanskrit")) {
                    Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    tv_topic_name.setTypeface(custom_font);
                    tv_topic_name.setText(topic_name);
                } else {
                    tv_topic_name.setText(topic_name);
                }
            }
        });


    }

    /**
     * Offline mode decrypts the stored file to a sibling path and plays that local file; online
     * mode plays video_url directly. Both branches set up the same player options: back handling,
     * orientation switching, gestures, and a three-entry quality list. Each call rebuilds the
     * media source and listeners on the same player view.
     */
    private void initVideoView(String video_url) {
        if (!SharePreferences.getInstance().getIsOnline()) {
            // Any decrypted copy from an earlier video is removed before the new paths are set, so
            // at most one decrypted file is kept by this fragment at a time.
            if (decryptedFile != null) {
                decryptedFile.delete();
            }
            // The offline path must contain ".cordova". Otherwise decryptedVideoPath equals video_url,
            // and the output stream opens the same file as the input, truncating it before it is
            // read.
            // Example: "/d/v1.cordova" is read and "/d/v1.mp4" is written.
            decryptedVideoPath = video_url.replace(".cordova", ".mp4");
            encryptedFile = new File(video_url);
            decryptedFile = new File(decryptedVideoPath);
            try {

                // encryptedFile is read and decryptedFile is written. If any listed exception is
                // thrown, it is only printed, and none of the player setup below runs for this URL.
                MyEncryption.decryptfile(Constants.INCREPTION_DECRIPTION_KEY1, Constants.INCREPTION_DECRIPTION_KEY2, new FileInputStream(encryptedFile), new FileOutputStream(decryptedFile));

                videoView = view.findViewById(R.id.videoView1);
                progressBar = view.findViewById(R.id.Progressbar);
                progressBar.setVisibility(View.VISIBLE);
                // The player's initial mode follows the current configuration's orientation.
                videoView.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
                // The back control leaves the screen only when the player reports a state change;
                // returning false leaves the player's own handling in place.
                videoView.setBackListener(new ExoVideoPlaybackControlView.ExoClickListener() {
                    @Override
                    public boolean onClick(View view, boolean changedState) {
                        if (changedState) {
                            ChapterWiseVideoExDetailsFragment.super.getActivity().onBackPressed();
                        }
                        return false;
                    }
                });
                // Player orientation 0 restores the title bar and portrait layout, 1 hides the
                // title and goes landscape, and any other value is ignored.
                videoView.setOrientationListener(new ExoVideoPlaybackControlView.OrientationListener() {
                    @Override
                    public void onOrientationChanged(int newOrientation) {
                        if (newOrientation == 0) {
                            for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                                uiUpdateListener.hideTitleSuccess(false);
                            }
                            changeToPortrait();
                        } else if (newOrientation == 1) {
                            for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                                uiUpdateListener.hideTitleSuccess(true);
                            }
                            changeToLandscape();
                        }
                    }
                });
                videoView.setGestureEnabled(true);

                final SimpleMediaSource mediaSource = new SimpleMediaSource(decryptedVideoPath);
                mediaSource.setDisplayName("");

                // The three entries are labeled High, Medium and Low in white, and all point at
                // the same media uri, so choosing any of them plays the same file.
                final List<ExoMediaSource.Quality> qualities = new ArrayList<>();

                ForegroundColorSpan high = new ForegroundColorSpan(Color.WHITE);
                SpannableString spanString = new SpannableString("High");
                spanString.setSpan(high, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                qualities.add(new SimpleQuality(spanString, mediaSource.uri()));

                SpannableString spannableString = new SpannableString("Medium");
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                qualities.add(new SimpleQuality(spannableString, mediaSource.uri()));

                final ForegroundColorSpan low = new ForegroundColorSpan(Color.WHITE);
                final SpannableString finalSpannableString = new SpannableString("Low");
                finalSpannableString.setSpan(low, 0, finalSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                qualities.add(new SimpleQuality(finalSpannableString, mediaSource.uri()));

                mediaSource.setQualities(qualities);

                // A one-element array lets the anonymous listener below replace the span despite
                // Java's rule that captured locals be effectively final.
                final ForegroundColorSpan[] finalColorSpan = {low};

                // On any selection, the "Low" label is recolored yellow and another entry with
                // that label and the same uri is appended to the quality list. Returning false
                // passes handling back to the player.
                videoView.setMultiQualitySelectorNavigator(new MultiQualitySelectorAdapter.MultiQualitySelectorNavigator() {
                    @Override
                    public boolean onQualitySelected(ExoMediaSource.Quality quality) {
                        finalColorSpan[0] = new ForegroundColorSpan(Color.YELLOW);
                        finalSpannableString.setSpan(finalColorSpan[0], 0, finalSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SimpleQuality simpleQuality = new SimpleQuality(finalSpannableString, mediaSource.uri());
                        qualities.add(simpleQuality);
                        simpleQuality.setUri(Uri.parse(decryptedVideoPath));

                        return false;

                    }


                });

                progressBar.setVisibility(View.GONE);
                videoView.play(mediaSource, true);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }

        } else {

            // Online path: same player setup as the offline branch, with lambdas in place of
            // anonymous classes, playing the remote URL with no file handling.
            videoView = view.findViewById(R.id.videoView1);
            progressBar = view.findViewById(R.id.Progressbar);
            progressBar.setVisibility(View.VISIBLE);
            videoView.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
            videoView.setBackListener((view, changedState) -> {
                if (changedState) {
                    ChapterWiseVideoExDetailsFragment.super.getActivity().onBackPressed();
                }
                return false;
            });
            videoView.setOrientationListener(newOrientation -> {
                if (newOrientation == 0) {
                    for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                        uiUpdateListener.hideTitleSuccess(false);
                    }
                    changeToPortrait();
                } else if (newOrientation == 1) {
                    for (CommanActivityTitleHideListener uiUpdateListener : Application.getInstance().<CommanActivityTitleHideListener>getUIListeners(CommanActivityTitleHideListener.class)) {
                        uiUpdateListener.hideTitleSuccess(true);
                    }
                    changeToLandscape();
                }
            });
            videoView.setGestureEnabled(true);

            final SimpleMediaSource mediaSource = new SimpleMediaSource(video_url);
            mediaSource.setDisplayName("");

            final List<ExoMediaSource.Quality> qualities = new ArrayList<>();

            ForegroundColorSpan high = new ForegroundColorSpan(Color.WHITE);
            SpannableString spanString = new SpannableString("High");
            spanString.setSpan(high, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qualities.add(new SimpleQuality(spanString, mediaSource.uri()));

            SpannableString spannableString = new SpannableString("Medium");
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qualities.add(new SimpleQuality(spannableString, mediaSource.uri()));

            final ForegroundColorSpan low = new ForegroundColorSpan(Color.WHITE);
            final SpannableString finalSpannableString = new SpannableString("Low");
            finalSpannableString.setSpan(low, 0, finalSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            qualities.add(new SimpleQuality(finalSpannableString, mediaSource.uri()));

            mediaSource.setQualities(qualities);

            final ForegroundColorSpan[] finalColorSpan = {low};

            // Same selection behavior as the offline branch, except the appended entry's uri is
            // parsed from the remote URL.
            videoView.setMultiQualitySelectorNavigator(new MultiQualitySelectorAdapter.MultiQualitySelectorNavigator() {
                @Override
                public boolean onQualitySelected(ExoMediaSource.Quality quality) {
                    finalColorSpan[0] = new ForegroundColorSpan(Color.YELLOW);
                    finalSpannableString.setSpan(finalColorSpan[0], 0, finalSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    SimpleQuality simpleQuality = new SimpleQuality(finalSpannableString, mediaSource.uri());
                    qualities.add(simpleQuality);
                    simpleQuality.setUri(Uri.parse(video_url));

                    return false;

                }


            });

            progressBar.setVisibility(View.GONE);
            videoView.play(mediaSource, true);


        }


    }

    /**
     * Needs an attached activity, since it reads the window through getActivity(); the delayed
     * call in onCreateView checks that first. Rewriting the attributes unchanged and then clearing
     * FLAG_LAYOUT_NO_LIMITS lets the layout respect the system bars again, and the story or
     * chapter panel is shown once more.
     */
    private void changeToPortrait() {

        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        final Window window = getActivity().getWindow();
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (SharePreferences.getInstance().getIsFamousStory()) {
            famousStory.setVisibility(View.VISIBLE);
        } else {
            wrapper.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Inverse of changeToPortrait: adding FLAG_LAYOUT_NO_LIMITS lets the window extend past the
     * system bars, and the panel below the player is hidden, so the video fills the screen.
     */
    private void changeToLandscape() {

        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        final Window window = getActivity().getWindow();
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (SharePreferences.getInstance().getIsFamousStory()) {
            famousStory.setVisibility(View.GONE);

        } else {
            wrapper.setVisibility(View.GONE);

        }
    }

    /**
     * API 24 and above counterpart of onResume's player resume; together the two hooks give one
     * resume point per API level.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.resume();
            }
        }
    }

    /**
     * API 24 and above counterpart of onPause, pausing the player when the fragment is no longer
     * visible rather than when it loses focus.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.pause();
            }
        }

    }

    /**
     * Stores the first returned row's ebook URL in preferences; the e-book click handler reads
     * that preference, so tapping it before this response arrives uses whatever value was stored
     * earlier. A null or empty body leaves the stored value unchanged.
     */
    private void callChapterWisePdf(String sub_name, String chapter, String class_name) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();

        PrivaRenHomeTutorService privaRenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<PdfChapterWise>> listBookImageCall = privaRenHomeTutorService.getPdfChaterWise(sub_name, chapter, class_name);
        listBookImageCall.enqueue(new Callback<List<PdfChapterWise>>() {
            @Override
            public void onResponse(Call<List<PdfChapterWise>> call, Response<List<PdfChapterWise>> response) {

                if (response.body() != null && response.body().size() > 0) {
                    SharePreferences.getInstance().setPDFUrl(response.body().get(0).getEbook());
                }

                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<PdfChapterWise>> call, Throwable t) {
                // The failure toast shows the throwable's own text instead of a fixed message.
                Toast.makeText(getActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * The same release and delete run in onDestroyView and onDetach as well, so whichever of these
     * hooks runs, the decrypted copy is removed. File.delete on a file already gone returns false
     * without throwing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.releasePlayer();
        }
        if (decryptedFile != null) {
            decryptedFile.delete();
        }
    }

    /**
     * Runs before onDestroy when the view is torn down, for example when the fragment is replaced
     * while kept on the back stack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            videoView.releasePlayer();
        }
        if (decryptedFile != null) {
            decryptedFile.delete();
        }
    }

    /**
     * Last of the three cleanup hooks, repeating the player release and file deletion.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (videoView != null) {
            videoView.releasePlayer();
        }
        if (decryptedFile != null) {
            decryptedFile.delete();
        }
    }

    /**
     * Handles the three views wired in initView. Both PDF screens open PDFActivity1, told apart by
     * the "ebook" extra; the solution view opens TestPaperActivity with chapter keys taken from
     * the stored "$"-separated string.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_e_book:
                Intent intent = new Intent(getContext(), PDFActivity1.class);
                intent.putExtra("ebookPDf", SharePreferences.getInstance().getPDFUrl());
                intent.putExtra("ebook", "ebook");
                startActivity(intent);

                break;
            case R.id.sample_paper_img:
                Intent intent_sample_paper = new Intent(getContext(), PDFActivity1.class);
                intent_sample_paper.putExtra("Sample", SharePreferences.getInstance().getSamplePaper());
                intent_sample_paper.putExtra("ebook", "samplepaer");
                startActivity(intent_sample_paper);
                break;
            case R.id.solution:
                // Same index mapping as in onCreateView: [2] subid, [3] chapid, [4] class_name,
                // [1] subject.
                String[] splitStr = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$");
                Intent solutionIntent = new Intent(getActivity(), TestPaperActivity.class);
                solutionIntent.putExtra("subid", splitStr[2]);
                solutionIntent.putExtra("chapid", splitStr[3]);
                solutionIntent.putExtra("class_name", splitStr[4]);
                solutionIntent.putExtra("subject", splitStr[1]);
                startActivity(solutionIntent);
                break;


        }
    }

    /**
     * A string is accepted only if java.net.URL parses it, URLUtil accepts it, and the whole
     * string matches Patterns.WEB_URL. For example, "abc" throws MalformedURLException and returns
     * false.
     */
    private boolean isValid(String url) {
        try {
            URL u = new URL(url);
            return URLUtil.isValidUrl(String.valueOf(u)) && Patterns.WEB_URL.matcher(url).matches();
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Plays a URL without touching the exercise list or the title. Like success, it posts to the
     * UI thread, and a null URL only hides the progress bar.
     */
    @Override
    public void onClickPlayVideoSuccess(String url) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (url != null) {
                    initVideoView(url);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
