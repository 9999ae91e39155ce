/*
 * Binds one row per UserReport into a list of progress bars showing how much of the report's LTP
 * count has been read, labelled with the subject name and percentage. It follows the chapter
 * adapter's flow but inflates ltp_layout and reads getReadltp and getTotalltp. It also tints the
 * bar green whenever a read count exists.
 */
package com.privaren.creativekidslearningapp.ui.activity.report.report_adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.report.UserReport;

import java.util.List;

public class AllLTPOfClassProgressAdapter extends RecyclerView.Adapter<AllLTPOfClassProgressAdapter.ExerciseHolder> {

    public static final int[] ALL_JOYFUL_COLOR = {
            Color.rgb(243, 239, 14), Color.rgb(209, 112, 211), Color.rgb(12, 178, 2),
            Color.rgb(106, 167, 134), Color.rgb(53, 194, 209), Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253), Color.rgb(135, 5, 5), Color.rgb(61, 132, 179)
    };

    private Context context;
    private List<UserReport> userReports;

    /**
     * Scratch percentage that every bind rewrites before the label uses it.
     */
    private int average_ltp = 0;

    public AllLTPOfClassProgressAdapter(Context context, List<UserReport> userReports
    ) {
        this.context = context;
        this.userReports = userReports;

    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ltp_layout, parent, false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, int position) {
        UserReport userReport = userReports.get(position);
        if (userReport != null) {

            if (userReport.getReadltp() != null) {
                // Appending "" turns whatever getReadltp returns into its string form before
                // parsing, so that value must print as a number. With readltp 2 and totalltp 8,
                // the value passed to rounding is 200 / 8 = 25.0.
                average_ltp = Constants.roundToInt((Float.parseFloat(userReport.getReadltp() + "") * 100) / userReport.getTotalltp());
                holder.progressBar.setProgress(Constants.roundToInt((Float.parseFloat(userReport.getReadltp() + "") * 100) / userReport.getTotalltp()));
                // The tint is set per bind through a single-colour ColorStateList, which paints
                // the filled part of the bar green.
                holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            } else {
                // A null read count is shown as 0% in the label and the bar.
                average_ltp = 0;
                holder.progressBar.setProgress(0);
            }
            holder.tv_sub_name.setText(userReport.getSubname() + "(" + average_ltp + "%)");
        }
    }

    @Override
    public int getItemCount() {
        return userReports.size();
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        TextView tv_sub_name;

        public ExerciseHolder(View itemView) {
            super(itemView);

            // ltp_layout must define views with these chapter-style ids, because findViewById
            // returns null if either one is absent.
            progressBar = itemView.findViewById(R.id.ppro_chapter_subjects);
            tv_sub_name = itemView.findViewById(R.id.tv_sub_chanpter);

        }

    }


}
