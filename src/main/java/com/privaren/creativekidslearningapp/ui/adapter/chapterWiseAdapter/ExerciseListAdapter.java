/*
 * Shows each ChapterWiseVideoTopicLtp as a tappable row whose label is its exercise text and whose
 * background is chosen by its type. Tapping a row picks one of three exercise activities by type:
 * MCQ, SAQ/VSAQ/LAQ or DND. It then passes the item's ids and names as intent extras. The stored
 * online flag from SharePreferences splits the click path. When the flag is set, the live
 * connection is checked first and subid and cls are added to the extras. When it is not set, the
 * activity opens without a network check and with fewer extras. The list is held by reference, and
 * refresh swaps it and redraws every row.
 */
package com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseDNDActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseMCQActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.exercises.ExerciseSAQ_VSAQ_LAQ_Activity;
import com.elmargomez.typer.Typer;

import java.util.List;

public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ExerciseHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null by the time the
     * RecyclerView lays out rows.
     */
    private List<ChapterWiseVideoTopicLtp> exerciseList;
    private Context context;
    private int[] ima_list;
    private int counter = 0;

    public ExerciseListAdapter() {
    }

    /**
     * The context is kept for loading fonts, checking the network and starting exercise activities
     * from the click handlers.
     */
    public ExerciseListAdapter(Context context, List<ChapterWiseVideoTopicLtp> exerciseList) {
        this.context = context;
        this.exerciseList = exerciseList;
    }


    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets its layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exercise_list_adapter_ll, parent, false);

        return new ExerciseHolder(view);
    }


    @Override
    public void onBindViewHolder(ExerciseHolder holder, final int position) {
        // A null entry skips all binding below, so a recycled holder keeps the text, background
        // and click listener of whatever it showed last.
        final ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = exerciseList.get(position);

        if (chapterWiseVideoTopicLtp != null) {

            // The subject name is compared case-insensitively against five Hindi and Sanskrit
            // names, and getSubname must not return null here, since equalsIgnoreCase is called on
            // it.
            if (chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi Vyakaran") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi NCERT")
                    || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Hindi Vyakaran NCERT") || chapterWiseVideoTopicLtp.getSubname().equalsIgnoreCase("Sanskrit")) {
                // The font is loaded from assets again on every bind of such a row.
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");
                // For the third row (position 2), the label is a fixed Devanagari word plus "3"
                // instead of getExercise1. No setTypeface call is made there, so the view keeps
                // whatever typeface it already had.
                if (position == 2) {
                    String exer3 = "अभ्यास " + "3";
                    holder.tv_exercise.setText(exer3);
                } else {
                    // The other rows of these subjects get the asset font.
                    holder.tv_exercise.setTypeface(custom_font);
                    holder.tv_exercise.setText(chapterWiseVideoTopicLtp.getExercise1());
                }

            } else {
                // All other subjects show the exercise text in Roboto-Bold, loaded through Typer.
                holder.tv_exercise.setText(chapterWiseVideoTopicLtp.getExercise1());
                holder.tv_exercise.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
            }
            // Each bind sets a new listener and replaces the old one. It captures the item rather
            // than the position, so a tap opens the item most recently bound to this holder.
            holder.exercise_list_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The stored flag decides the path, and the live connection is tested only
                    // when that flag is true.
                    if (SharePreferences.getInstance().getIsOnline()) {
                        boolean isInternetObj = NetworkConnection.isOnline(context);

                        // Navigation happens only when NetworkConnection.isOnline reports a
                        // connection; otherwise the toast below is shown.
                        if (isInternetObj) {

                            // A null type, or a type matching none of the branches, makes the tap
                            // do nothing.
                            if (chapterWiseVideoTopicLtp.getType() != null) {
                                // The single & evaluates both sides, but the enclosing check has
                                // already ruled out a null type, so getType().equalsIgnoreCase
                                // cannot throw here.
                                if (chapterWiseVideoTopicLtp.getType() != null & chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("MCQ")) {

                                    Intent intent = new Intent(context, ExerciseMCQActivity.class);
                                    // Ids and names are sent as strings through String.valueOf, so
                                    // the receiving activity reads them as string extras.
                                    intent.putExtra("subid", String.valueOf(chapterWiseVideoTopicLtp.getSubid()));
                                    intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                    intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                    intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                    intent.putExtra("cls", String.valueOf(chapterWiseVideoTopicLtp.getClasssname()));
                                    // Exercise and Topic are passed as returned, without
                                    // String.valueOf.
                                    intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                    intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                    intent.putExtra("type", chapterWiseVideoTopicLtp.getType());
                                    context.startActivity(intent);
                                } else if (chapterWiseVideoTopicLtp.getType() != null & chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("SAQ") ||
                                        chapterWiseVideoTopicLtp.getType() != null & chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("VSAQ") ||
                                        chapterWiseVideoTopicLtp.getType() != null & chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LAQ")) {

                                    // SAQ, VSAQ and LAQ share one activity, and the "type" extra
                                    // tells it which kind to show.
                                    Intent intent = new Intent(context, ExerciseSAQ_VSAQ_LAQ_Activity.class);
                                    intent.putExtra("subid", String.valueOf(chapterWiseVideoTopicLtp.getSubid()));
                                    intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                    intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                    intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                    intent.putExtra("cls", String.valueOf(chapterWiseVideoTopicLtp.getClasssname()));
                                    intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                    intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                    intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                    context.startActivity(intent);
                                } else if (chapterWiseVideoTopicLtp.getType() != null & chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("DND")) {

                                    // DND rows open the drag-and-drop exercise with the same set
                                    // of extras as the SAQ path.
                                    Intent intent = new Intent(context, ExerciseDNDActivity.class);
                                    intent.putExtra("subid", String.valueOf(chapterWiseVideoTopicLtp.getSubid()));
                                    intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                    intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                    intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                    intent.putExtra("cls", String.valueOf(chapterWiseVideoTopicLtp.getClasssname()));
                                    intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                    intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                    intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                    context.startActivity(intent);
                                }
                            }

                        } else {
                            // The online flag is set but there is no connection, so no activity is
                            // started.
                            Toast.makeText(context, "Internet is not available !", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // When the flag is off, the same type routing runs without a network
                        // check. The extras leave out subid and cls, and MCQ here sends type
                        // through String.valueOf.
                        if (chapterWiseVideoTopicLtp.getType() != null) {
                            if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("MCQ")) {
                                Intent intent = new Intent(context, ExerciseMCQActivity.class);
                                intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                context.startActivity(intent);
                            } else if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("SAQ") ||

                                    chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("VSAQ") ||

                                    chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LAQ")) {
                                Intent intent = new Intent(context, ExerciseSAQ_VSAQ_LAQ_Activity.class);
                                intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                context.startActivity(intent);
                            } else if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("DND")) {
                                Intent intent = new Intent(context, ExerciseDNDActivity.class);
                                intent.putExtra("Chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("topicid", String.valueOf(chapterWiseVideoTopicLtp.getTopicid()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getExercise1());
                                intent.putExtra("Topic", chapterWiseVideoTopicLtp.getTopic());
                                context.startActivity(intent);
                            }
                        }
                    }

                }
            });
            // The background follows the type. A null or unmatched type clears it, so a recycled
            // holder does not keep its earlier background. LAQ is handled separately below.
            if (chapterWiseVideoTopicLtp.getType() != null && chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("MCQ")) {
                holder.ll_exercise.setBackgroundResource(R.drawable.mcq_btn);
            } else if (chapterWiseVideoTopicLtp.getType() != null && chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("DND")) {
                holder.ll_exercise.setBackgroundResource(R.drawable.dnd_btn);
            } else if (chapterWiseVideoTopicLtp.getType() != null && chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("SAQ")) {
                holder.ll_exercise.setBackgroundResource(R.drawable.saq_btn);
            } else if (chapterWiseVideoTopicLtp.getType() != null && chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("VSAQ")) {
                holder.ll_exercise.setBackgroundResource(R.drawable.vsaq_btn);
            } else {
                holder.ll_exercise.setBackgroundResource(0);
            }
            // LAQ matches none of the branches above, so its background is first cleared to 0 and
            // then set to laq_btn here. An "LAQ" item therefore ends with laq_btn.
            boolean hasType = chapterWiseVideoTopicLtp.getType() != null ? true : false;
            if (chapterWiseVideoTopicLtp.getType() != null & hasType) {
                if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LAQ")) {
                    holder.ll_exercise.setBackgroundResource(R.drawable.laq_btn);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so a list has to be supplied before the adapter is attached.
        return exerciseList.size();
    }

    /**
     * exercise_list_ll and ll_exercise both look up R.id.ll_exercise. The click listener and the
     * background are therefore applied to the same layout.
     */
    public class ExerciseHolder extends RecyclerView.ViewHolder {
        TextView tv_exercise;
        LinearLayout exercise_list_ll;
        private LinearLayout ll_exercise;

        public ExerciseHolder(View itemView) {
            super(itemView);
            exercise_list_ll = itemView.findViewById(R.id.ll_exercise);
            tv_exercise = itemView.findViewById(R.id.tv_exercise);
            ll_exercise = itemView.findViewById(R.id.ll_exercise);
        }
    }

    /**
     * Swaps in the caller's list by reference and rebinds every row with no diffing. Later changes
     * to that list show only after another notify call.
     */
    public void refresh(List<ChapterWiseVideoTopicLtp> newList) {
        exerciseList = newList;
        notifyDataSetChanged();
    }
}
