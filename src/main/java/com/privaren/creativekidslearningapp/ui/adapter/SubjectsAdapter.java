/*
 * Shows each subject's name and icon, and turns a tap on the icon into navigation. The tap reads
 * the SharePreferences singleton. When online and logged in, it clears the subscribed flag and
 * opens CommanActivity with the subject's id, name and class as extras. When online but not logged
 * in, it opens RegisterActivity, and when offline it only shows a toast.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.RegisterActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Indexed in onBindViewHolder and sized in getItemCount; it is held by reference.
     */
    private List<SubjectList> subjectLists;
    private DrawerActivity drawerActivity;

    //preparing data
    int[] image_list = {

            R.drawable.creative_kids_demo
    };

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView subjectIcon;
        private TextView sub_name;

        CustomViewHolder(View itemView) {
            super(itemView);
            sub_name = itemView.findViewById(R.id.subjectName);
            subjectIcon = itemView.findViewById(R.id.subjectIcon);


        }
    }

    public SubjectsAdapter(Context context, List<SubjectList> subjectLists) {
        this.context = context;
        this.subjectLists = subjectLists;
        this.drawerActivity = drawerActivity;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder subHolder, int position) {

        // Declared final so the click listener below can capture this position's item.
        final SubjectList subjectList = subjectLists.get(position);

        subHolder.sub_name.setText(subjectLists.get(position).getTitlename());
        // The placeholder shape shows until Picasso loads the icon, and into() replaces any load
        // still pending on a reused holder's view.
        Picasso.with(context).load(subjectLists.get(position).getImg()).placeholder(context.getResources().getDrawable(R.drawable.subjectimageshape)).into(subHolder.subjectIcon);


        // Only the icon takes taps, not the whole row. Each bind sets a new listener, so a reused
        // holder opens the subject it now shows.
        subHolder.subjectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //CHECK IF USER IS ONLINE OR NOT
                if (SharePreferences.getInstance().getIsOnline()) {


                    if(SharePreferences.getInstance().getIsLogin()) {
                        // The subscribed flag is reset to false on every subject opened from here,
                        // before the intent is built.
                        SharePreferences.getInstance().setIsSubscribed(false);
                        Intent intent = new Intent(context, CommanActivity.class);
                        // The receiving activity must read these three extras under the same keys.
                        // subject_id and subject_name pass through String.valueOf, while class is
                        // passed as getCLASS returns it.
                        intent.putExtra("subject_id", String.valueOf(subjectList.getSID()));
                        intent.putExtra("subject_name", String.valueOf(subjectList.getTitlename()));
                        intent.putExtra("class", subjectList.getCLASS());
                        context.startActivity(intent);
                    }
                    else
                    {
                        // Here context is cast to Activity, so this path needs an Activity
                        // context, or a ClassCastException follows.
                        Intent intent = new Intent(context, RegisterActivity.class);
                        ((Activity)context).startActivity(intent);
                    }


                } else {
                    // When offline, nothing opens and the toast is the only response.
                    Toast.makeText(context, "App is offline", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // One row per subject in the constructor's list.
        return subjectLists.size();
    }
}
