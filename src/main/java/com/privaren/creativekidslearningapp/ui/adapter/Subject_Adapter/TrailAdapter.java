/*
 * Shows trial subjects as rows with the title in bold Roboto and a background chosen from the
 * title, using the same title-to-drawable mapping as the subscription list. Tapping a row opens
 * CommanActivity with the subject's PID, class and title as string extras, but only while
 * SharePreferences reports online. The adapter keeps the caller's list by reference and reads it
 * on every count and bind, so changes to that list reach the screen only after RecyclerView is
 * notified of them.
 */
package com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.subjectList.Trial;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.elmargomez.typer.Typer;

import java.util.List;

public class TrailAdapter extends RecyclerView.Adapter<TrailAdapter.CustomViewHolder> {

    int[] image_list = {R.drawable.creative_kids_demo};
    private Context context;
    private List<Trial> trials;

    public TrailAdapter(Context context, List<Trial> trials) {
        this.context = context;
        this.trials = trials;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The trial row uses its own layout, which has a title but no class label and no download
        // icon.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trail_sub_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        final Trial trial = trials.get(position);
        // The font is requested on every bind and set on each row, since recycled rows are reused
        // across positions.
        holder.sub_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
        holder.sub_name.setText(Constants.toCamelCase(trial.getTitlename()));
        // Titles are compared whole and ignoring case, so "MATHS" and "Mathematics" both give
        // maths_btn and "Science Lab Manual" is not caught by the "Science" test.
        if (trial.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_btn);
        }
        else if (trial.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        }
        else if (trial.getTitlename().equalsIgnoreCase("Mathematics")) {

            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        }
        else if (trial.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_grammar_btn);
        }
        else if (trial.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.english_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_grammar_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.science_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn);
        } else if (trial.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_btn);
        }
        else if (trial.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.bio_btn);
        } else {
            // Any other title gets demo_btn; because every branch sets a background, a recycled
            // row never keeps a previous subject's drawable.
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_btn);
        }
        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap does nothing and shows no message.
                if (SharePreferences.getInstance().getIsOnline()) {
                    // Unlike the subscription list, this leaves the solution class and the
                    // subscribed flag untouched.
                    Intent in = new Intent(context, CommanActivity.class);
                    // The extras use the same keys as the subscription list, so CommanActivity
                    // receives the same three strings from either list.
                    in.putExtra("subject_id", String.valueOf(trial.getPID()));
                    in.putExtra("class", String.valueOf(trial.getCLASS()));
                    in.putExtra("subject_name", String.valueOf(trial.getTitlename()));
                    context.startActivity(in);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count comes straight from the held list; an empty list shows no rows, and a null
        // list throws here.
        return trials.size();
    }
    /**
     * Holds the title view, read from R.id.text_view rather than the subscription row's
     * subjectName, and the layout that carries both the background and the click listener.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView sub_name;
        private LinearLayout sub_adapter_l;
        CustomViewHolder(View v) {
            super(v);
            sub_name = v.findViewById(R.id.text_view);
            sub_adapter_l = v.findViewById(R.id.sub_adapter_ll);
        }
    }
}
