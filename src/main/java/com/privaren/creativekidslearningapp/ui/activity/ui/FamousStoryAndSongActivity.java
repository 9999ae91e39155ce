/*
 * Shows story videos in a horizontal list fetched from a remote service and plays a chosen one in
 * an ExoVideoView on the same screen. onCreate starts the network call and then sets up the
 * vertical list; the response arrives later on the main thread and installs
 * OnlyFamousStoryAdapter. While resumed, the activity is registered with the Application's UI
 * listener registry, through which onClickPlayVideoSuccess and hideTitleSuccess arrive.
 * onClickPlayVideoSuccess builds and starts the player via initVideoView. The player's orientation
 * callbacks hide or show the surrounding layout, and the lifecycle methods pause and finally
 * release the player.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.CommanActivityTitleHideListener;
import com.privaren.creativekidslearningapp.listener.FamousStoryListener;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryModel;
import com.privaren.creativekidslearningapp.models.famous_story_model.FamousStoryVideoModel;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.adapter.famous_story_song.FamousStoryAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.famous_story_song.OnlyFamousStoryAdapter;
import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FamousStoryAndSongActivity extends AppCompatActivity implements View.OnClickListener, FamousStoryListener,
        CommanActivityTitleHideListener {

    private RecyclerView rv_famousStory;
    private FamousStoryAdapter famousStoryAdapter;
    private ProgressBar progressBar;
    /**
     * Stays null until the first video is played, which is why every lifecycle method null-checks
     * it.
     */
    private ExoVideoView videoView;
    private ViewGroup view;
    private ViewGroup wrapper;
    LinearLayout ll_hide_show;
    TextView tv_hide_show;

    private RecyclerView rv_famous_story_video;
    private OnlyFamousStoryAdapter onlyFamousStoryAdapter;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_story_and_song);
        // wrapper and ll_hide_show are found by the same id, so both fields hold the same layout.
        wrapper = findViewById(R.id.ll_hide_show_activity);

        ll_hide_show=findViewById(R.id.ll_hide_show_activity);
        // The request is asynchronous, so initView runs before any response arrives. The response
        // handler looks up its own RecyclerView.
        callFamousStoryApi();
        initView();

    }

    private void initView() {
        List<FamousStoryModel> famousStoryModelList = new ArrayList<>();

        FamousStoryModel famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Chattrapati Shivaji Maharaj 3d Animation Song");
        famousStoryModel.setLinl("Ud3uAexKqPc");
        famousStoryModelList.add(famousStoryModel);

        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Chetak Maharana Pratap 2d Animation Song ");
        famousStoryModel.setLinl("gCFpK_z0Y1o");
        famousStoryModelList.add(famousStoryModel);

        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Jhansi Ki Rani Lakshmi bai 3d Animation Song");
        famousStoryModel.setLinl("2XXzYCfBiAg");
        famousStoryModelList.add(famousStoryModel);

        famousStoryModel = new FamousStoryModel();
        famousStoryModel.setLinkNmae("Veer Tum Badhe chalo Patriotic Song");
        famousStoryModel.setLinl("ocCfnI5Rl2o");
        famousStoryModelList.add(famousStoryModel);

        rv_famousStory = findViewById(R.id.rv_famous_story);
        // A one-column grid lays the items out as a plain vertical list.
        rv_famousStory.setLayoutManager(new GridLayoutManager(this, 1));
        rv_famousStory.setAdapter(famousStoryAdapter);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so these callbacks can reach the activity only
        // while it is resumed.
        Application.getInstance().addUIListener(FamousStoryListener.class, this);
        Application.getInstance().addUIListener(CommanActivityTitleHideListener.class, this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 a paused activity is no longer visible, so playback stops here. From API 24
        // multi-window can keep a paused activity on screen, so onStop handles those versions
        // instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.pause();
            }
        }
        Application.getInstance().removeUIListener(FamousStoryListener.class, this);
        Application.getInstance().removeUIListener(CommanActivityTitleHideListener.class, this);

    }


    private void callFamousStoryApi() {
        // The dialog is modal and not cancelable, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(FamousStoryAndSongActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Both connect and read wait up to 120 seconds before the call fails into onFailure.
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.kidslearning.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();

        PrivaRenHomeTutorService privarenService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<FamousStoryVideoModel>> listCall = privarenService.getFamousStory(
                "abc");
        listCall.enqueue(new Callback<List<FamousStoryVideoModel>>() {
            @Override
            public void onResponse(Call<List<FamousStoryVideoModel>> call, Response<List<FamousStoryVideoModel>> response) {
                // Retrofit leaves the body null for non-2xx responses, so HTTP errors, a null body
                // and an empty list all end in the "Data not found" toast.
                if (response.body() != null && response.body().size() > 0) {
                    rv_famous_story_video = findViewById(R.id.rv_only_famous_story);
                    // Horizontal and not reversed, so the videos scroll sideways.
                    rv_famous_story_video.setLayoutManager(new LinearLayoutManager(FamousStoryAndSongActivity.this,
                            LinearLayoutManager.HORIZONTAL, false));

                    onlyFamousStoryAdapter = new OnlyFamousStoryAdapter(FamousStoryAndSongActivity.this,
                            response.body());
                    rv_famous_story_video.setAdapter(onlyFamousStoryAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "Data not found", Toast.LENGTH_SHORT).show();
                }

                // Dismissed after either branch, so the dialog never stays up once a response
                // arrives.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<FamousStoryVideoModel>> call, Throwable t) {
                // Network or conversion errors land here. The dialog is dismissed so the screen
                // becomes usable again.
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }
    @Override
    public void onClickPlayVideoSuccess(String link_id) {
        // Playback needs both the stored online setting and a live connection. A null id does
        // nothing, the setting off shows the toast, and the setting on with no connection returns
        // silently.
        if (link_id != null) {
            if (SharePreferences.getInstance().getIsOnline()) {
                if (NetworkConnection.isOnline(FamousStoryAndSongActivity.this)) {
                    initVideoView(link_id);
                }
            } else {
                Toast.makeText(FamousStoryAndSongActivity.this, "Internet not available", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onStop() {
        super.onStop();
        // Counterpart of the check in onPause: on API 24 and above, the player is paused only once
        // the activity is fully hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Frees the player's resources once the activity ends. videoView may still be null if
            // nothing was played.
            videoView.releasePlayer();
        }
    }

    /**
     * Runs again for each new video: each call re-finds the views, re-registers the callbacks and
     * passes a new media source to play.
     */
    private void initVideoView(String video_url) {

        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.Progressbar);
        progressBar.setVisibility(View.VISIBLE);
        // The player starts in the mode that matches the current screen orientation.
        videoView.setPortrait(getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT);
        // In portrait the back control closes the activity; in landscape this listener takes no
        // action itself.
        videoView.setBackListener((view, isPortrait) -> {
            if (isPortrait) {
                onBackPressed();
            }

            return false;
        });
        // 0 means portrait, 1 means landscape
        videoView.setOrientationListener((orientation) -> {
            if (orientation == 0) {
                changeToPortrait();
            } else if (orientation == 1) {
                changeToLandscape();
            }

        });
        videoView.setGestureEnabled(true);

        SimpleMediaSource simpleMediaSource = new SimpleMediaSource(video_url);

        simpleMediaSource.setDisplayName("");

        // Three quality entries are built, each with a white label and the same URI from the one
        // media source, so choosing any of them plays the same stream.
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();
        ForegroundColorSpan highLabelSpan = new ForegroundColorSpan(
                Color.WHITE
        );
        final SpannableString highLabel = new SpannableString("High");
        highLabel.setSpan(
                highLabelSpan,
                0,
                highLabel.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        qualities.add(new SimpleQuality(highLabel, simpleMediaSource
                .uri()));

        SpannableString mediumLabel = new SpannableString("Medium");
        ForegroundColorSpan mediumLabelSpan = new ForegroundColorSpan(Color.WHITE);
        mediumLabel.setSpan(
                mediumLabelSpan,
                0,
                mediumLabel.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        qualities.add(new SimpleQuality(mediumLabel, simpleMediaSource
                .uri()));

        final SpannableString lowLabel = new SpannableString("Low");
        // Held in a one-element array so the anonymous selector below can replace the span, since
        // a captured local variable cannot itself be reassigned.
        final ForegroundColorSpan[] lowLabelSpan = {
                new ForegroundColorSpan(
                        Color.WHITE
                )
        };
        lowLabel.setSpan(lowLabelSpan[0],
                0,
                lowLabel.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        qualities.add(new SimpleQuality(lowLabel, simpleMediaSource.uri()));

        simpleMediaSource.setQualities(qualities);

        videoView.setMultiQualitySelectorNavigator(new MultiQualitySelectorAdapter.MultiQualitySelectorNavigator() {
            @Override
            public boolean onQualitySelected(ExoMediaSource.Quality quality) {
                // On any selection the Low label gains a new yellow span over its whole length. A
                // further Low entry with that label is then appended to qualities, and its URI is
                // set from video_url.
                lowLabelSpan[0] = new ForegroundColorSpan(
                        Color.YELLOW
                );
                lowLabel.setSpan(
                        lowLabelSpan[0],
                        0,
                        lowLabel.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );

                ExoMediaSource.Quality selectedQuality = new SimpleQuality(lowLabel, simpleMediaSource
                        .uri());
                qualities.add(selectedQuality);
                selectedQuality.setUri(Uri.parse(video_url));
                return false;
            }
        });



        progressBar.setVisibility(View.GONE);
        videoView.play(simpleMediaSource, true);
    }

    private void changeToPortrait() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window myWindow = getWindow();
        myWindow.setAttributes(attrs);
        // Clearing FLAG_LAYOUT_NO_LIMITS returns the window to the normal screen bounds before the
        // surrounding layout is shown again.
        myWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        wrapper.setVisibility(View.VISIBLE);
        ll_hide_show.setVisibility(View.VISIBLE);

    }

    private void changeToLandscape() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        Window myWindow = getWindow();
        myWindow.setAttributes(attrs);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and hiding the
        // layout leaves the whole window to the video.
        myWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        wrapper.setVisibility(View.GONE);
        ll_hide_show.setVisibility(View.GONE);

    }

    @Override
    public void hideTitleSuccess(boolean isHideTitle) {
        // true hides the layout and false shows it; the player itself is not touched.
        if (isHideTitle) {
            ll_hide_show.setVisibility(View.GONE);
        } else {
            ll_hide_show.setVisibility(View.VISIBLE);
        }
    }
}
