/*
 * Shows one row per ChapterWiseVideoTopicLtp, labelled "LTP-n" from its position, and opens
 * LiveTestPaperActivity when a row is tapped. When the stored online flag is off, binding rewrites
 * an item's type from "LTP" to that row label. An offline tap then matches the label and sends it
 * as both type and ltp. When the flag is on, a tap opens the paper only if the type is "LTP" and
 * getlTP is LTP-1, LTP-2 or LTP-3.
 */
package com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.LiveTestPaperActivity;
import com.elmargomez.typer.Typer;

import java.util.List;

public class LTPListAdapter extends RecyclerView.Adapter<LTPListAdapter.ExerciseHolder> {

    private List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps;
    private Context context;
    private int[] ima_list;
    private int counter = 0;
    /**
     * counter and ltp are shared fields overwritten on every bind, so they hold only the values
     * for the row bound last.
     */
    String ltp = "";

    /**
     * The list is kept by reference. onBindViewHolder guards against null, but getItemCount does
     * not.
     */
    public LTPListAdapter(Context context, List<ChapterWiseVideoTopicLtp> getChapterWiseVideoTopicLtps) {
        this.context = context;
        this.chapterWiseVideoTopicLtps = getChapterWiseVideoTopicLtps;
    }


    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, and the RecyclerView adds it to parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ltp_ll, parent, false);

        return new ExerciseHolder(view);
    }


    @Override
    public void onBindViewHolder(ExerciseHolder holder, final int position) {
        if (chapterWiseVideoTopicLtps != null) {

            final ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = chapterWiseVideoTopicLtps.get(position);


            // The label is position + 1: position 0 gives "LTP-1" and position 3 gives "LTP-4".
            // Only tv_ltp, which is bound to R.id.tv_ltp_1, is written.
            this.counter = position;
            this.counter++;
            ltp = "LTP" + "-" + counter;
            holder.tv_ltp.setVisibility(View.VISIBLE);
            holder.tv_ltp.setText(ltp);
            holder.tv_ltp.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));

            // Offline, an item typed "LTP" gets the row label as its new type, which changes the
            // shared item in the list. For example, position 1 turns "LTP" into "LTP-2", so a
            // later rebind leaves it alone. getType must be non-null here, since equalsIgnoreCase
            // is called on it directly.
            if (!SharePreferences.getInstance().getIsOnline()) {
                if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP")) {
                    chapterWiseVideoTopicLtp.setType(ltp);
                }
            }

            holder.ltp_list_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SharePreferences.getInstance().getIsOnline()) {
                        if (chapterWiseVideoTopicLtp.getType() != null) {
                            // & binds tighter than &&, so this reads (type not null & type is LTP
                            // & lTP not null) && (lTP is LTP-1, -2 or -3). The && stops before
                            // getlTP().equalsIgnoreCase when lTP is null.
                            if ((chapterWiseVideoTopicLtp.getType() != null) & (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP")) &
                                    (chapterWiseVideoTopicLtp.getlTP() != null) && ((chapterWiseVideoTopicLtp.getlTP().equalsIgnoreCase("LTP-1")) ||
                                    (chapterWiseVideoTopicLtp.getlTP().equalsIgnoreCase("LTP-2")) ||
                                    (chapterWiseVideoTopicLtp.getlTP().equalsIgnoreCase("LTP-3")))
                            ) {
                                Intent intent = new Intent(context, LiveTestPaperActivity.class);
                                // The keys here are "chapid" and "topic" in lowercase, and the
                                // receiving activity has to read them under exactly these names.
                                intent.putExtra("chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("subid", String.valueOf(chapterWiseVideoTopicLtp.getSubid()));
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("ltp", String.valueOf(chapterWiseVideoTopicLtp.getlTP()));
                                intent.putExtra("cls", chapterWiseVideoTopicLtp.getClasssname());
                                intent.putExtra("chapterName", chapterWiseVideoTopicLtp.getChapterName());
                                intent.putExtra("topic", chapterWiseVideoTopicLtp.getTopic());
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        if (chapterWiseVideoTopicLtp.getType() != null) {
                            // The offline check accepts only LTP-1 to LTP-4, the labels that
                            // binding gives to positions 0 to 3. A row at position 4 is labelled
                            // "LTP-5" and falls through.
                            if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-1") ||
                                    chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-2") ||
                                    chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-3") ||
                                    chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-4")) {

                                Intent intent = new Intent(context, LiveTestPaperActivity.class);
                                intent.putExtra("chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                // Offline, the rewritten type string is sent as both "type" and
                                // "ltp".
                                intent.putExtra("ltp", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("chapterName", chapterWiseVideoTopicLtp.getChapterName());
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("topic", chapterWiseVideoTopicLtp.getTopic());
                                context.startActivity(intent);
                            }
                        }
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return chapterWiseVideoTopicLtps.size();
    }


    /**
     * tv_ltp1 points to R.id.tv_ltp while tv_ltp points to R.id.tv_ltp_1; only tv_ltp is used when
     * binding.
     */
    public class ExerciseHolder extends RecyclerView.ViewHolder {
        TextView tv_ltp1, tv_ltp;
        LinearLayout ltp_list_ll;


        public ExerciseHolder(View itemView) {
            super(itemView);
            ltp_list_ll = itemView.findViewById(R.id.ltp_ll_exercise);
            tv_ltp1 = itemView.findViewById(R.id.tv_ltp);
            tv_ltp = itemView.findViewById(R.id.tv_ltp_1);
        }
    }
}
