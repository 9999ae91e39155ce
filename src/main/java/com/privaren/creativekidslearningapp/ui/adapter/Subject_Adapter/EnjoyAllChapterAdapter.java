/*
 * Shows one tappable tile per Enoyall item in a RecyclerView, each with the item's title in bold
 * Roboto and a background picked from that title. onCreateViewHolder inflates the row layout,
 * CustomViewHolder looks up its text and container views once, and onBindViewHolder fills them and
 * attaches a click handler. Tapping a tile while the shared preferences report the app online
 * starts CommanActivity with the item's id, class and title as string extras.
 */
package com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.subjectList.Enoyall;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.elmargomez.typer.Typer;

import java.util.List;

public class EnjoyAllChapterAdapter extends RecyclerView.Adapter<EnjoyAllChapterAdapter.CustomViewHolder> {


    private Context context;
    /**
     * Held as given, not copied, so edits the caller makes to this list are seen by getItemCount
     * and binding; the rows only refresh after a notify call.
     */
    private List<Enoyall> enoyallList;

    int[] image_list = {R.drawable.creative_kids_demo};
    int inc_order_id = 0;

    public EnjoyAllChapterAdapter(Context context, List<Enoyall> enoyallList) {

        this.context = context;
        this.enoyallList = enoyallList;
    }

    @NonNull
    @Override
    public EnjoyAllChapterAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.enjoy_all_chapter_adapter,parent,false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final EnjoyAllChapterAdapter.CustomViewHolder holder, int position) {


        final Enoyall enoyall=enoyallList.get(position);

        holder.sub_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
        // The shown text goes through Constants.toCamelCase, but the background checks below
        // compare the raw title and ignore only case.
        holder.sub_name.setText(Constants.toCamelCase(enoyall.getTitlename()));

        // Titles are matched as whole strings ignoring case, so "science lab manual" skips the
        // "Science" branch and gets bio_btn, and "MATHS" gets maths_btn. The title must not be
        // null, since equalsIgnoreCase is called on it. When no name matches, no branch runs and
        // the container's background is left as it was.
        if (enoyall.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        }else if (enoyall.getTitlename().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_grammar_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.english_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_grammar_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.science_btn);
        } else if (enoyall.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn);
        }
        else if (enoyall.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn);
        }else if (enoyall.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_btn);
        }
        else if (enoyall.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.bio_btn);
        }

        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Online status is read at tap time, not at bind time, so a tile bound while
                // offline still opens once the stored flag turns online; while offline the tap is
                // ignored.
                if (SharePreferences.getInstance().getIsOnline()) {
                    Intent i = new Intent(context, CommanActivity.class);
                    // Each value goes through String.valueOf, so every extra arrives as a string
                    // under these keys.
                    i.putExtra("subject_id", String.valueOf(enoyall.getPID()));
                    i.putExtra("class", String.valueOf(enoyall.getCLASS()));
                    i.putExtra("subject_name", String.valueOf(enoyall.getTitlename()));
                    context.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return enoyallList.size();
    }

    /**
     * Caches the title text and tile container found in enjoy_all_chapter_adapter so binding does
     * not search the view tree again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView sub_name;
        private LinearLayout sub_adapter_l;


        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            sub_name=itemView.findViewById(R.id.text_view);
            sub_adapter_l=itemView.findViewById(R.id.sub_adapter_ll);
        }
    }
}
