/*
 * Binds one row per UserReport into a list of chapter progress bars, each labelled with the
 * subject name and its percentage of chapters read. onCreateViewHolder inflates chapter_layout and
 * caches its bar and label in ExerciseHolder. onBindViewHolder then computes read times 100 over
 * total for that row and writes the result to both views.
 */
package com.privaren.creativekidslearningapp.ui.activity.report.report_adapter;

import android.content.Context;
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

public class AllChapterOfClassProgressAdapter extends RecyclerView.Adapter<AllChapterOfClassProgressAdapter.ExerciseHolder> {

    public static final int[] ALL_JOYFUL_COLOR = {
            Color.rgb(243, 239, 14), Color.rgb(209, 112, 211), Color.rgb(12, 178, 2),
            Color.rgb(106, 167, 134), Color.rgb(53, 194, 209), Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253), Color.rgb(135, 5, 5), Color.rgb(61, 132, 179)
    };

    private Context context;
    private List<UserReport> userReports;

    /**
     * Scratch value shared by every bind. Each bind overwrites it before the label reads it, so it
     * carries nothing from one row to the next.
     */
    private int average_chap = 0;

    public AllChapterOfClassProgressAdapter(Context context, List<UserReport> userReports) {
        this.context = context;
        this.userReports = userReports;
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_layout, parent, false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, int position) {
        UserReport userReport = userReports.get(position);
        if (userReport != null) {


            if (userReport.getReadchap() != null) {
                // getReadchap must hold a numeric string, because Float.parseFloat throws
                // NumberFormatException otherwise. For readchap "3" and totalchap 4, 3.0 * 100 / 4
                // = 75.0 is handed to Constants.roundToInt for both the label and the bar.
                average_chap = Constants.roundToInt((Float.parseFloat(userReport.getReadchap()) * 100) / userReport.getTotalchap());
                holder.progressBar.setProgress(Constants.roundToInt((Float.parseFloat(userReport.getReadchap()) * 100) / userReport.getTotalchap()));
            } else {
                // A null read count is shown as 0% in the label and the bar.
                average_chap = 0;
                holder.progressBar.setProgress(0);
            }
            // The label joins subject name and percentage with no space, so a subject "Math" whose
            // rounded value is 75 reads "Math(75%)".
            holder.tv_sub_name.setText(userReport.getSubname() + "(" + average_chap + "%)");


        }
    }

    @Override
    public int getItemCount() {
        return userReports.size();
    }

    /**
     * Holds the row's views, looked up once, so each bind reuses them instead of searching the
     * layout again.
     */
    public class ExerciseHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        TextView tv_sub_name;

        public ExerciseHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.ppro_chapter_subjects);
            tv_sub_name = itemView.findViewById(R.id.tv_sub_chanpter);

        }

    }


}
