/*
 * Shows one row per topic id from a map of topic id to item list, with the ids sorted ascending so
 * row n is the nth smallest id. Each row is drawn from the first item in its list. The row at
 * selectedPosition (0 at start) is dimmed to 0.2 alpha. Tapping another row moves the selection,
 * resets the saved video time, pushes that topic's exercise entries, video, topic and subject to
 * every registered UiUpdateListener, and redraws all rows. The first topic is pushed once from the
 * constructor, and again on the very first bind when offline, with a local video path. Any tap
 * made while the last row is selected also posts a chapter read-status update.
 */
package com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.UiUpdateListener;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ExerciseHolder> {

    private Context context;
    /**
     * Keyed by topic id. Every list is expected to be non-empty, since binding and the listener
     * pushes read get(0).
     */
    private HashMap<Integer, List<ChapterWiseVideoTopicLtp>> chapterWiseVideoTopicLtps;
    /**
     * Index into topicIdlist, not a topic id. It starts at 0, so the first row is highlighted
     * before any tap.
     */
    private int selectedPosition = 0;
    /**
     * A sorted snapshot of the map's keys taken in the constructor. Keys added to the map later
     * are not shown, and the row count comes from this list.
     */
    private List<Integer> topicIdlist;
    private int adapter_position = 0;
    List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtpList;
    /**
     * Incremented on every bind and on every tap and never reset. Only the value 1 is tested, so
     * it marks the adapter's first bind.
     */
    private int count = 0;
    /**
     * Set as a side effect of getItemCount, which lets the tap handler tell whether the last row
     * is the selected one.
     */
    private int videoSize = 0;
    /**
     * Overwritten on each offline bind with the local chapter folder of the row being bound. The
     * video paths built in the listener pushes read whatever the latest bind left here.
     */
    private String OfflinSubName_chap="";

    public VideoListAdapter(Context context, HashMap<Integer, List<ChapterWiseVideoTopicLtp>> chapterWiseVideoTopicLtps) {
        this.context = context;
        this.chapterWiseVideoTopicLtps = chapterWiseVideoTopicLtps;

        // Keys {7, 3, 12} become [3, 7, 12], so row 0 is topic 3.
        topicIdlist = new ArrayList<>(chapterWiseVideoTopicLtps.keySet());
        Collections.sort(topicIdlist);
        // For each listener, the first topic's entries with a non-null exercise1 are sent, along
        // with its first item's video, topic and subject, with the flag false. An empty map skips
        // the push, but the listener lookup still runs.
        for (UiUpdateListener uiUpdateListener : Application.getInstance().getUIListeners(UiUpdateListener.class)) {
            List<ChapterWiseVideoTopicLtp> exerciseEntries = new ArrayList<>();
            if (chapterWiseVideoTopicLtps.size() > 0) {
                for (ChapterWiseVideoTopicLtp entry : chapterWiseVideoTopicLtps.get(topicIdlist.get(0))) {
                    if (entry.getExercise1() != null) {
                        exerciseEntries.add(entry);
                    }
                }
                uiUpdateListener.success(exerciseEntries, chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getVideo(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getTopic(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getSubname(), false);
            }

        }
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_adapter_ll, parent, false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, final int position) {
        if (chapterWiseVideoTopicLtps != null) {
            count++;
            // Converts the row position into a topic id through the sorted list; the map is then
            // read by that id.
            final int topic_id = topicIdlist.get(position);
            final List<ChapterWiseVideoTopicLtp> cwvt_ltp = chapterWiseVideoTopicLtps.get(topic_id);
            // Only the first item supplies the thumbnail, names and video for the row.
            final ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = cwvt_ltp.get(0);

            // Picasso loads the thumbnail as a URL and shows exe_btn_1 until the image arrives.
            Picasso.with(context).load(chapterWiseVideoTopicLtp.getThumb()).placeholder(context.getResources().getDrawable(R.drawable.exe_btn_1)).into(holder.imageView);
            if (!(SharePreferences.getInstance().getIsOnline())) {
                // Offline, the thumbnail comes from local storage. For example, class "5", subject
                // "Maths", subid 12, chapter "Shapes" and thumb "a.jpg" give
                // "<external storage>/Subject/5_Maths_12/Shapes/thumbnails/a.jpg". The path field
                // is overwritten on every bind, so later readers see the row bound last.
                OfflinSubName_chap=Environment.getExternalStorageDirectory()+"/Subject/";
                OfflinSubName_chap += chapterWiseVideoTopicLtp.getClasssname()+"_"+chapterWiseVideoTopicLtp.getSubname()+"_"+chapterWiseVideoTopicLtp.getSubid()+"/"+chapterWiseVideoTopicLtp.getChapterName();
                holder.imageView.setImageURI(Uri.parse(OfflinSubName_chap + "/thumbnails/" + chapterWiseVideoTopicLtp.getThumb()));
            }
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // While the selection is still on row 0, any entry in this row's list with topic id 1
            // is marked selected. This runs on every bind of every row in that state and changes
            // the shared model objects.
            if (selectedPosition == 0) {
                for (ChapterWiseVideoTopicLtp entry : cwvt_ltp)
                    if (entry.getTopicid() == 1) {
                        entry.setSelected(true);
                    }

            }


            // Subjects in this Hindi/Sanskrit group get the WalkmanChanakya asset font, which is
            // loaded again on each bind. Other subjects only get their text set.
            if (chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi Vyakaran") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi Vyakaran NCERT") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi NCERT") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Sanskrit")) {

                final Typeface font = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");
                holder.tv_topicName.setTypeface(font);
                holder.tv_topicName.setText(chapterWiseVideoTopicLtp.getTopic());
                holder.tv_topicName.setAlpha(1);
            } else {
                holder.tv_topicName.setText(chapterWiseVideoTopicLtp.getTopic());


            }

            holder.tv_chapterName.setText(chapterWiseVideoTopicLtp.getChapterName());
            holder.tv_time.setText(chapterWiseVideoTopicLtp.getVideoTime());


            // Alpha and background are reset first because holders are recycled, and a reused view
            // could still carry the dimmed state.
            holder.video_bg_ll_exercise.setAlpha(1);
            holder.video_bg_ll_exercise.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Only the selected row is dimmed; for example, with selectedPosition 2, row 2 shows
            // at 0.2 and every other row at full alpha.
            if (selectedPosition == position) {
                holder.video_bg_ll_exercise.setAlpha(0.2f);

            } else {

                holder.video_bg_ll_exercise.setAlpha(1);

            }
            holder.video_bg_ll_exercise.setBackgroundColor(Color.parseColor("#FFFFFF"));

            if (!(SharePreferences.getInstance().getIsOnline())) {
                // Offline and on the adapter's first bind only, the first topic is pushed again
                // with a local video path. That path is built from the folder just set for the row
                // being bound, joined with "/vid/" and the first topic's video name.
                if (count == 1) {
                    for (UiUpdateListener uiUpdateListener : Application.getInstance().getUIListeners(UiUpdateListener.class)) {

                        List<ChapterWiseVideoTopicLtp> exerciseEntries = new ArrayList<>();
                        if (chapterWiseVideoTopicLtps.size() > 0) {

                            for (ChapterWiseVideoTopicLtp entry : chapterWiseVideoTopicLtps.get(topicIdlist.get(0))) {
                                if (entry.getExercise1() != null) {
                                    exerciseEntries.add(entry);
                                }
                            }


                            uiUpdateListener.success(exerciseEntries, OfflinSubName_chap + "/vid/" + chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getVideo(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getTopic(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getSubname(), false);
                        }

                    }
                }
            }
            holder.video_bg_ll_exercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap raises count above 1, so the offline first-bind push in
                    // onBindViewHolder cannot run again afterwards.
                    count++;
                    // This is checked before the selection changes, so it fires when the
                    // previously selected row is the last one. For example, with 5 topics and
                    // selectedPosition 4, any tap sends the first topic's subject, chapter and
                    // class with the login email.
                    if (videoSize == selectedPosition + 1) {
                        updateReadStatus(chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getSubid(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getChapterid(), SharePreferences.getInstance().getLoginResponseEmail(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getClasssname());
                    }

                    // Tapping the already selected row stops here: no listener push and no redraw,
                    // though the read-status call above may still have been made.
                    if (selectedPosition == position) {
                        return;

                    }
                    selectedPosition = position;
                    // Resets the saved playback position to 0 before a different topic's video is
                    // handed to the listeners.
                    SharePreferences.getInstance().setCurrentVideoTime(0);

                    for (UiUpdateListener uiUpdateListener : Application.getInstance().getUIListeners(UiUpdateListener.class)) {
                        List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtpList = new ArrayList<>();
                        // Collects entries with a non-null exercise1. An entry whose topic is
                        // "Revision" in any case has its exercise1 set to null and clears
                        // everything collected so far. For example, [A, Revision, B], with A and B
                        // having exercises, yields [B]. The null written to the Revision entry
                        // stays on the model.
                        for (ChapterWiseVideoTopicLtp entry : cwvt_ltp) {
                            if (entry.getTopic().equalsIgnoreCase("Revision")) {
                                entry.setExercise1(null);
                                entry.getExercise1();
                                chapterWiseVideoTopicLtpList.clear();
                            } else {
                                if (entry.getExercise1() != null) {
                                    chapterWiseVideoTopicLtpList.add(entry);
                                }
                            }
                        }

                        // Offline, the video becomes a path under the stored chapter folder. In
                        // both cases the subject name comes from the first topic rather than from
                        // the tapped row, and the flag is true here, whereas the constructor
                        // passes false.
                        if (!(SharePreferences.getInstance().getIsOnline())) {
                            uiUpdateListener.success(chapterWiseVideoTopicLtpList, OfflinSubName_chap + "/vid/" + chapterWiseVideoTopicLtp.getVideo(), chapterWiseVideoTopicLtp.getTopic(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getSubname(), true);
                        } else {

                            uiUpdateListener.success(chapterWiseVideoTopicLtpList, chapterWiseVideoTopicLtp.getVideo(), chapterWiseVideoTopicLtp.getTopic(), chapterWiseVideoTopicLtps.get(topicIdlist.get(0)).get(0).getSubname(), true);
                        }
                    }
                    // Redraws every row so the old highlight is cleared and the new selection is
                    // dimmed.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Has a side effect: it updates videoSize, which the tap handler uses to spot the last
        // row.
        videoSize = topicIdlist.size();
        return videoSize;
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder {
        ImageView imageView, e_book;
        TextView tv_topicName, tv_chapterName, tv_time;
        LinearLayout video_bg_ll_exercise;

        public ExerciseHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView_thumbnail);
            tv_topicName = itemView.findViewById(R.id.tv_topic_name);
            tv_chapterName = itemView.findViewById(R.id.tv_chapter_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            video_bg_ll_exercise = itemView.findViewById(R.id.ll_exercise);
            e_book = itemView.findViewById(R.id.iv_e_book);
        }
    }

    /**
     * Builds a new OkHttp client and Retrofit instance per call with 120-second timeouts and sends
     * the request asynchronously. Any non-null body shows "Success", a null body shows "Data not
     * found", and a network or parse error shows "Failure"; nothing else in the adapter changes.
     */
    private void updateReadStatus(int subjectId, int chapterId, String email, String className) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> call = service.getUpdateChapterReadStatus(subjectId, chapterId, email, className);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.body() != null) {
                    Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Data not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
