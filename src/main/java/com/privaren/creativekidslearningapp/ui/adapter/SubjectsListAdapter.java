/*
 * Shows the subject catalogue as tiles that lead to sign-up rather than opening content. Binding
 * sets the bold title and a title-based background, with demo_btn as the fallback for any title
 * not named. A tap checks the shared online flag first: offline shows a short toast, online
 * without a login starts RegisterActivity, and online with a login does nothing.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.RegisterActivity;
import com.elmargomez.typer.Typer;

import java.util.List;

public class SubjectsListAdapter extends RecyclerView.Adapter<SubjectsListAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Kept as given, not copied, so the caller's later edits are seen by getItemCount and binding
     * once the adapter is notified.
     */
    private List<SubjectList> subjectLists;
    private DrawerActivity drawerActivity;
    int[] image_list = {R.drawable.creative_kids_demo};

    public SubjectsListAdapter(Context context, List<SubjectList> subjectLists, DrawerActivity drawerActivity) {
        this.context = context;
        this.subjectLists = subjectLists;
        this.drawerActivity = drawerActivity;
    }

    @NonNull
    @Override
    public SubjectsListAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list_adapter, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubjectsListAdapter.CustomViewHolder holder, int position) {

        final SubjectList subjectList = subjectLists.get(position);

        holder.sub_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
        holder.sub_name.setText(Constants.toCamelCase(subjectList.getTitlename()));

        // Matching ignores case but needs the whole title: "Social Science" gets sst_btn, while a
        // title like "Social Studies" matches nothing and falls to demo_btn. Because every path
        // sets a background, a recycled row never keeps the previous item's one. The title must
        // not be null.
        if (subjectList.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_grammar_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.english_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_grammar_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.science_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.bio_btn);
        } else {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_btn);
        }

        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are read at tap time rather than bind time, so a tile reflects the
                // current online and login state when pressed.
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (!SharePreferences.getInstance().getIsLogin()) {
                        // The cast throws ClassCastException if the adapter was built with a
                        // non-Activity context such as the application context.
                        Intent i = new Intent(context, RegisterActivity.class);
                        ((Activity) context).startActivity(i);
                    }

                } else {
                    Toast.makeText(context, "App is offline", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return subjectLists.size();
    }

    /**
     * Caches the title text and tile container of subject_list_adapter, looked up once per
     * inflated row and reused on each rebind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView sub_name;
        private LinearLayout sub_adapter_l;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            sub_name = itemView.findViewById(R.id.text_view);
            sub_adapter_l = itemView.findViewById(R.id.sub_adapter_ll);
        }
    }
}
