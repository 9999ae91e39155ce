/*
 * Shows one chapter's learning content: in online mode it fetches the chapter's rows from a web
 * service, and in offline mode it reads them from a local database DAO. In both cases it groups
 * the rows by topic id into a vertical video list, and, when a "Live Test Paper" topic exists,
 * into a horizontal list as well. Other components then call success through the UiUpdateListener
 * registry to play a video in the ExoVideoView, fill the exercise list and set the topic title.
 * The fragment is registered as a listener only between onResume and onPause. Player orientation
 * events toggle window layout flags and hide or show the list wrapper. The fields view and wrapper
 * are set in onCreateView, and every later step depends on them.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.data_controller.DataController;
import com.privaren.creativekidslearningapp.listener.CommanActivityTitleHideListener;
import com.privaren.creativekidslearningapp.listener.UiUpdateListener;
import com.privaren.creativekidslearningapp.listener.ZoomStatusListener;
import com.privaren.creativekidslearningapp.models.chapter_wise_pdf.PdfChapterWise;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.pdf.PDFActivity1;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.ExerciseListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.LTPListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter.VideoListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as a fragment, as a receiver of UI-update and zoom callbacks, and as the click handler for
 * the e-book icon.
 */
public class FamousStoryFragment extends Fragment implements UiUpdateListener, ZoomStatusListener, View.OnClickListener {

    private View view;
    private RecyclerView recyclerViewVideoList;
    private VideoListAdapter videoListAdapter;
    private RecyclerView rv_ltpList;
    /**
     * Shared result list: getLTPList clears and refills this same object, and LTPListAdapter is
     * given this object.
     */
    List<ChapterWiseVideoTopicLtp> ltp_List = new ArrayList<>();
    private LTPListAdapter ltpListAdapter;
    private RecyclerView topicRecycler;
    private ExerciseListAdapter exerciseListAdapter;
    private ExoVideoView videoView;
    private TextView tv_topic_name;
    /**
     * List area that changeToLandscape hides and changeToPortrait shows again.
     */
    private View wrapper;
    private int mCurrentPosition = 0;
    /**
     * If set, this file is deleted in onDestroy.
     */
    private File encFile;
    private File output_dec;
    private LinearLayout e_book;
    private String str;
    /**
     * Assigned only in playVideo, so success hides it only after a video has been started once.
     */
    private ProgressBar progressBar;
    private long videoSeekTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view and wrapper must be found before any loading, because the network
        // callbacks and success read both through the fields.
        view = inflater.inflate(R.layout.fragment_chapter_wise_video_ex_details, container, false);
        wrapper = view.findViewById(R.id.hide_show_recycler_view);
        // Runs before the API call so that e_book is already bound when the response callback
        // makes it visible.
        initView();
        // Online mode comes from a stored preference, not from connectivity; actual connectivity
        // is checked separately below.
        if (SharePreferences.getInstance().getIsOnline()) {
            // '$'-joined as chapter$subject$subId$chapterId$class; split takes a regex, so '$' is escaped.
            String[] stringToSplit = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$");
            if (!NetworkConnection.isOnline(getActivity())) {
                Toast.makeText(getActivity(), "Internet is not available !", Toast.LENGTH_SHORT).show();
            } else {
                // Needs at least five '$' parts or indexing throws ArrayIndexOutOfBoundsException.
                // For "a$b$c$d$e" this passes subid c, chapId d, className e and subject b,
                // together with the stored login email.
                callChapterWiseDetailsApi(stringToSplit[2], stringToSplit[3], stringToSplit[4], SharePreferences.getInstance().getLoginResponseEmail(), stringToSplit[1]);
            }
        } else {
            String lastChpterSelectedString = SharePreferences.getInstance().getLastSelectedChapterDetails();
            // The chapter id is the second '-' part, so "x-12-y" yields "12". A value with no '-'
            // throws on index 1.
            String[] stringToSplit = lastChpterSelectedString.split("-");
            offlineChapterWiseDetails(stringToSplit[1]);
        }

        // Restores the saved play position under the key "play_time" when the fragment is being
        // recreated.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("play_time");
        }
        return view;
    }

    private void initView() {
        e_book = view.findViewById(R.id.e_book_ll);
        view.findViewById(R.id.iv_e_book).setOnClickListener(this);
    }



    /**
     * Loads rows for the chapter from one of two static database holders, chosen by the
     * last-chapter flag; the chosen holder must already be initialised. It then builds the same
     * video and Live Test Paper lists as the online path.
     */
    private void offlineChapterWiseDetails(String chapterId) {
        List<ChapterWiseVideoTopicLtp> chapterWiseDetails;
        if (SharePreferences.getInstance().getIsLastChapterSelect()) {
            chapterWiseDetails = OfflineCommanFragment.digitalHomeTutorRoomDatabase.demoDao().getChapterWiseDetails(chapterId);
        } else {
            chapterWiseDetails = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getChapterWiseDetails(chapterId);
        }

        // A null result shows a toast; an empty non-null list shows nothing and leaves the lists
        // unset.
        if (chapterWiseDetails != null) {
            if (chapterWiseDetails.size() > 0) {
                // Stores the rows in DataController as well, so other screens can read the same
                // chapter data.
                DataController.getInstance().setChapterWiseVideoTopicLtps(chapterWiseDetails);
                HashMap<Integer, List<ChapterWiseVideoTopicLtp>> videolistHashMap = getListByTopicWise(chapterWiseDetails);

                recyclerViewVideoList = view.findViewById(R.id.vedio_recycler_view);
                recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                videoListAdapter = new VideoListAdapter(getActivity(), videolistHashMap);
                recyclerViewVideoList.setAdapter(videoListAdapter);

                // getLTPList returns the field ltp_List itself, so ltpList and the list given to
                // LTPListAdapter are the same object.
                List<ChapterWiseVideoTopicLtp> ltpList = getLTPList(chapterWiseDetails);

                // The Live Test Paper row is made visible only when that topic has rows; otherwise
                // its container keeps its layout visibility.
                if (ltpList.size() > 0) {
                    view.findViewById(R.id.parent_ltp_hide_show_ll).setVisibility(View.VISIBLE);
                    rv_ltpList = view.findViewById(R.id.ltp_recycler_view);
                    rv_ltpList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    ltpListAdapter = new LTPListAdapter(getActivity(), ltp_List);
                    rv_ltpList.setAdapter(ltpListAdapter);
                }
            }
        } else {
            Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new ExerciseListAdapter on every call and replaces whatever adapter the exercise
     * list had before.
     */
    private void toSetExerciseList(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtpList) {
        topicRecycler = view.findViewById(R.id.exercise_recycler_view);
        topicRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        exerciseListAdapter = new ExerciseListAdapter(getActivity(), chapterWiseVideoTopicLtpList);
        topicRecycler.setAdapter(exerciseListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        }
        // From here until onPause, success and zoomStatusSuccess can be delivered through the
        // Application listener registry.
        Application.getInstance().addUIListener(UiUpdateListener.class, this);
        Application.getInstance().addUIListener(ZoomStatusListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the video is paused here; on newer versions onStop pauses it
        // instead.
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)) {
            if (videoView != null) {
                videoView.pause();
            }
        }

        Application.getInstance().removeUIListener(UiUpdateListener.class, this);
        Application.getInstance().removeUIListener(ZoomStatusListener.class, this);
    }

    /**
     * Builds a new Retrofit client on each call with 120-second connect and read timeouts. It
     * shows a non-cancelable dialog, and every response and failure path dismisses it.
     */
    private void callChapterWiseDetailsApi(String subid, String chapId, String className, String email, String subject) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<ChapterWiseVideoTopicLtp>> call = service.getAllChapterDetails(subid, chapId, className, email, subject);
        call.enqueue(new Callback<List<ChapterWiseVideoTopicLtp>>() {
            @Override
            public void onResponse(Call<List<ChapterWiseVideoTopicLtp>> call, Response<List<ChapterWiseVideoTopicLtp>> response) {
                // A null or empty body counts as "Data not found"; Retrofit delivers these
                // callbacks on the main thread, so views are touched directly.
                if (response.body() != null && response.body().size() > 0) {

                    // The e-book button is shown if any row's ebook field equals "E-Book" in any
                    // case; nothing in this method hides it again.
                    for (ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp:response.body()){
                        if ("E-Book".equalsIgnoreCase(chapterWiseVideoTopicLtp.getEbook())){
                            e_book.setVisibility(View.VISIBLE);
                        }
                    }
                    DataController.getInstance().setChapterWiseVideoTopicLtps(response.body());
                    HashMap<Integer, List<ChapterWiseVideoTopicLtp>> videolistHashMap = getListByTopicWise(response.body());

                    recyclerViewVideoList = view.findViewById(R.id.vedio_recycler_view);
                    recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    videoListAdapter = new VideoListAdapter(getActivity(), videolistHashMap);
                    recyclerViewVideoList.setAdapter(videoListAdapter);

                    // The returned list is the ltp_List field itself, so the adapter below shares
                    // it with any later getLTPList call.
                    List<ChapterWiseVideoTopicLtp> ltpList = getLTPList(response.body());
                    if (ltpList.size() > 0) {
                        view.findViewById(R.id.parent_ltp_hide_show_ll).setVisibility(View.VISIBLE);
                        rv_ltpList = view.findViewById(R.id.ltp_recycler_view);
                        rv_ltpList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ltpListAdapter = new LTPListAdapter(getActivity(), ltp_List);
                        rv_ltpList.setAdapter(ltpListAdapter);
                    }

                    // Dismissed only after the lists are built, so the dialog covers the list
                    // setup as well.
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<ChapterWiseVideoTopicLtp>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Reads the same '$'-joined preference, but takes parts 0, 1 and 2; it needs at least three
     * parts. For "a$b$c" it requests chapterId a, classId b and hindiMediumId c.
     */
    private void toShowChapterWisePdf() {
        String[] parts = SharePreferences.getInstance().getChapterIdClassSubId().split("\\$");
        String chapterId = parts[0];
        String classId = parts[1];
        String hindiMediumId = parts[2];
        callChapterWisePdf(chapterId, classId, hindiMediumId);
    }

    /**
     * Groups rows by topic id, keeping input order within each group. It then keeps only groups
     * whose first row has a non-null topic other than "E-Book", "Live Test Paper" or "LTP",
     * compared in any case. For example, ids 5, 5, 7 with topics "Intro", "Intro", "ltp" give {5:
     * [row1, row2]}.
     */
    private HashMap<Integer, List<ChapterWiseVideoTopicLtp>> getListByTopicWise(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtpList) {
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> videolistHashMap = new HashMap<>();
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> filteredHashMap = new HashMap<>();

        List<ChapterWiseVideoTopicLtp> mylist = new ArrayList<>();
        int topicid;
        for (ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp : chapterWiseVideoTopicLtpList) {

            if (videolistHashMap != null && !videolistHashMap.containsKey(chapterWiseVideoTopicLtp.getTopicid())) {
                List<ChapterWiseVideoTopicLtp> onetopicModelList = new ArrayList<>();
                onetopicModelList.add(chapterWiseVideoTopicLtp);
                topicid = chapterWiseVideoTopicLtp.getTopicid();
                videolistHashMap.put(topicid, onetopicModelList);
            } else {
                // This get never returns null here, because the key was put on an earlier
                // iteration.
                videolistHashMap.get(chapterWiseVideoTopicLtp.getTopicid()).add(chapterWiseVideoTopicLtp);
            }
        }

        for (Map.Entry<Integer, List<ChapterWiseVideoTopicLtp>> entry : videolistHashMap.entrySet()) {
            List<ChapterWiseVideoTopicLtp> videolist = entry.getValue();
            ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = videolist.get(0);

            // Only the first row of each group decides whether the whole group is kept; groups
            // with a null topic are dropped.
            if (chapterWiseVideoTopicLtp.getTopic() != null && !chapterWiseVideoTopicLtp.getTopic().equalsIgnoreCase("E-Book")) {
                if (chapterWiseVideoTopicLtp.getTopic() != null && !chapterWiseVideoTopicLtp.getTopic().equalsIgnoreCase("Live Test Paper")&& !chapterWiseVideoTopicLtp.getTopic().equalsIgnoreCase("LTP")) {
                    mylist = videolist;
                    filteredHashMap.put(entry.getKey(), mylist);
                }
            }
        }
        // The map is a HashMap, so the order of topics follows hashing of the ids, not the order
        // of the input.
        return filteredHashMap;
    }

    /**
     * Groups rows by topic id, then refills the field ltp_List with only the first group whose
     * first row's topic is "Live Test Paper" (any case) and returns that field. "LTP" is not
     * matched here. If several topics qualify, HashMap order decides which one is taken.
     */
    private List<ChapterWiseVideoTopicLtp> getLTPList(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtpList) {
        HashMap<Integer, List<ChapterWiseVideoTopicLtp>> videolistHashMap = new HashMap<>();
        int topicid;
        for (ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp : chapterWiseVideoTopicLtpList) {

            if (videolistHashMap != null && !videolistHashMap.containsKey(chapterWiseVideoTopicLtp.getTopicid())) {
                List<ChapterWiseVideoTopicLtp> onetopicModelList = new ArrayList<>();
                onetopicModelList.add(chapterWiseVideoTopicLtp);
                topicid = chapterWiseVideoTopicLtp.getTopicid();
                videolistHashMap.put(topicid, onetopicModelList);
            } else {
                videolistHashMap.get(chapterWiseVideoTopicLtp.getTopicid()).add(chapterWiseVideoTopicLtp);
            }
        }


        // Clearing here also empties the list that an existing LTPListAdapter holds, since it is
        // the same object.
        ltp_List.clear();
        for (Map.Entry<Integer, List<ChapterWiseVideoTopicLtp>> entry : videolistHashMap.entrySet()) {
            List<ChapterWiseVideoTopicLtp> ltplist = entry.getValue();
            ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = ltplist.get(0);

            if (chapterWiseVideoTopicLtp.getTopic() != null && chapterWiseVideoTopicLtp.getTopic().equalsIgnoreCase("Live Test Paper")) {
                ltp_List.addAll(ltplist);
                // Stops at the first match, so only one topic's rows are ever added.
                break;
            }
        }
        return ltp_List;
    }


    /**
     * Called from other components, possibly off the main thread, so the work is posted to the UI
     * thread. The fragment must be attached, because getActivity() is dereferenced, and subName
     * must be non-null.
     */
    @Override
    public void success(final List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps, final String video_url, final String topic_name, final String subName, final boolean isClick) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null URL skips playback and only hides the spinner, if one has been created.
                if (video_url != null) {
                    initVideoView(video_url);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                // Fills the exercise list 500 ms later. When isClick is false it builds a fresh
                // adapter, but only for a non-empty list; when isClick is true it refreshes the
                // current adapter, creating one with the no-argument constructor if none exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (chapterWiseVideoTopicLtps != null) {
                            if (!isClick) {
                                if (chapterWiseVideoTopicLtps.size()>0){
                                    toSetExerciseList(chapterWiseVideoTopicLtps);
                                }
                            } else {
                                if (exerciseListAdapter == null) {
                                    exerciseListAdapter = new ExerciseListAdapter();
                                }
                                exerciseListAdapter.refresh(chapterWiseVideoTopicLtps);
                            }
                        }
                    }
                }, 500);

                tv_topic_name = view.findViewById(R.id.tv_topic_name);
                // For "Hindi", "Hindi Vyakaran" and "Sanskrit" in any case, the title uses a font
                // loaded from assets on each call; other subjects keep the view's current
                // typeface.
                if (subName.equalsIgnoreCase("Hindi") || subName.equalsIgnoreCase("Hindi Vyakaran") || subName.equalsIgnoreCase("Sanskrit")) {
                    final Typeface fontNameFace = Typeface.createFromAsset(getActivity().getAssets(), "font/WalkmanChanakya901Normal.ttf");
                    tv_topic_name.setTypeface(fontNameFace);
                    tv_topic_name.setText(topic_name);

                } else {
                    tv_topic_name.setText(topic_name);
                }

            }
        });
    }

    /**
     * Plays only when online mode is set and the network is reachable; otherwise nothing happens.
     */
    private void initVideoView(String videoUrl) {
        if (videoUrl != null) {
            if (SharePreferences.getInstance().getIsOnline()) {
                if (NetworkConnection.isOnline(getActivity())) {
                    playVideo(videoUrl);
                }
            }
        }
    }


    /**
     * Binds the player and spinner, sets the portrait state from the current configuration, wires
     * the back, orientation and quality callbacks, and then starts playback.
     */
    private void playVideo(final String video_url) {

        videoView = view.findViewById(R.id.videoView1);
        progressBar = view.findViewById(R.id.Progressbar);
        progressBar.setVisibility(View.VISIBLE);

        //get orientation of device
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        videoView.setPortrait(isPortrait);

        //set back button listener to videoview
        videoView.setBackListener((view1, isPortrait1) -> {
            if (isPortrait1) {
                super.getActivity().onBackPressed();
            }
            return false;
        });

        //set rotation screen listener: 0 is portrait, 1 is landscape
        videoView.setOrientationListener(orientation -> {
            if (orientation == 0) {
                Iterator<CommanActivityTitleHideListener> iterator = Application.getInstance().getUIListeners(CommanActivityTitleHideListener.class).iterator();
                while (iterator.hasNext()) {
                    CommanActivityTitleHideListener listener = iterator.next();
                    listener.hideTitleSuccess(false);
                }
                changeToPortrait();

            } else if (orientation == 1) {
                Iterator<CommanActivityTitleHideListener> iterator = Application.getInstance().getUIListeners(CommanActivityTitleHideListener.class).iterator();
                while (iterator.hasNext()) {
                    CommanActivityTitleHideListener listener = iterator.next();
                    listener.hideTitleSuccess(true);
                }
                changeToLandscape();

            }
        });
        videoView.setGestureEnabled(true);
        // All three quality entries below point to the same source URI and differ only in their
        // white-colored labels.
        SimpleMediaSource mediaSource = new SimpleMediaSource(video_url);
        mediaSource.setDisplayName("");
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();

        ForegroundColorSpan highSpan = new ForegroundColorSpan(Color.WHITE);
        SpannableString highLabel = new SpannableString("High");
        highLabel.setSpan(highSpan, 0, highLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(highLabel, mediaSource.uri()));

        ForegroundColorSpan mediumSpan = new ForegroundColorSpan(Color.WHITE);
        SpannableString mediumLabel = new SpannableString("Medium");
        mediumLabel.setSpan(mediumSpan, 0, mediumLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(mediumLabel, mediaSource.uri()));

        // Held in one-element arrays so that the anonymous selector below can replace the span.
        final ForegroundColorSpan[] lowSpan = {new ForegroundColorSpan(Color.WHITE)};
        final SpannableString[] lowLabel = {new SpannableString("Low")};
        lowLabel[0].setSpan(lowSpan[0], 0, lowLabel[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(lowLabel[0], mediaSource.uri()));

        mediaSource.setQualities(qualities);
        videoView.setMultiQualitySelectorNavigator(new MultiQualitySelectorAdapter.MultiQualitySelectorNavigator() {
            // On any selection it recolors the "Low" label yellow, appends another quality entry
            // for the same URI to the list and sets its URI from video_url. It returns false.
            @Override
            public boolean onQualitySelected(ExoMediaSource.Quality quality) {
                lowSpan[0] = new ForegroundColorSpan(Color.YELLOW);
                lowLabel[0].setSpan(lowSpan[0], 0, lowLabel[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ExoMediaSource.Quality selectedQuality = new SimpleQuality(lowLabel[0], mediaSource.uri());
                qualities.add(selectedQuality);
                selectedQuality.setUri(Uri.parse(video_url));
                return false;
            }
        });
        // The spinner shown at the start of this method is hidden in the same call, just before
        // play is invoked.
        progressBar.setVisibility(View.GONE);
        videoView.play(mediaSource, true);


    }


    /**
     * Reapplies the current window attributes, clears FLAG_LAYOUT_NO_LIMITS so the window stays
     * within the screen decorations, and shows the list wrapper again.
     */
    private void changeToPortrait() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        Window window = getActivity().getWindow();
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        wrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Sets FLAG_LAYOUT_NO_LIMITS so the window can extend past the screen limits, and hides the
     * list wrapper so the video gets the space.
     */
    private void changeToLandscape() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        Window window = getActivity().getWindow();
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        wrapper.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Counterpart of the check in onPause: on API above 23 playback is paused only when the
        // fragment stops.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.pause();
            }
        }

    }

    /**
     * Uses the same dialog and client setup as the chapter call. On a non-empty response it stores
     * the first row's ebook value as the PDF URL preference. An empty or failed response leaves
     * the previous value in place.
     */
    private void callChapterWisePdf(String chapterId, String classId, String hindiMediumId) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<PdfChapterWise>> call = service.getPdfChaterWise(chapterId, classId, hindiMediumId);
        call.enqueue(new Callback<List<PdfChapterWise>>() {
            @Override
            public void onResponse(Call<List<PdfChapterWise>> call, Response<List<PdfChapterWise>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    SharePreferences.getInstance().setPDFUrl(response.body().get(0).getEbook());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<PdfChapterWise>> call, Throwable t) {
                // Shows the throwable's toString text to the user for a longer duration.
                Toast.makeText(getActivity(), "" + t.toString(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and deletes encFile, each only if it was set.
        if (videoView != null) {
            videoView.releasePlayer();
        }
        if (encFile != null) {
            encFile.delete();
        }
    }


    /**
     * Required by ZoomStatusListener; the fragment takes no action on zoom status.
     */
    @Override
    public void zoomStatusSuccess() {
    }

    @Override
    public void onClick(View v) {
        // Only the e-book icon is handled; it opens PDFActivity1, and any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_e_book:
                startActivity(new Intent(getActivity(), PDFActivity1.class));
                break;
        }
    }

    /**
     * Method validate URL
     * @param url
     * @return Boolean
     */

    private boolean isValid(String url) {
        /* Try creating a valid URL */
        try {
            // Throws MalformedURLException for a missing or unknown protocol, so "not a url"
            // returns false through the catch.
            new URL(url);

            // Passes only if URLUtil also accepts the string form of the parsed URL.
            boolean isUrl = URLUtil.isValidUrl(String.valueOf(new URL(url)));
            if (isUrl) {
                // Gives true only when all three checks pass: URL parsing, URLUtil, and a full
                // match of the Patterns.WEB_URL regex.
                if (android.util.Patterns.WEB_URL.matcher(url).matches()) {
                    return true;
                }
            }
            return false;
        } catch (MalformedURLException e) {
            return false;
        }
    }

}
