/*
 * Shows one ring chart per UserReport, with the subject name underneath and the share of chapters
 * read printed in the ring's centre. onBindViewHolder first computes the percentage. It then
 * builds a one-slice PieData, so the ring is a solid band in a colour picked from ALL_JOYFUL_COLOR
 * by row position, and the percentage appears only as centre text.
 */
package com.privaren.creativekidslearningapp.ui.activity.report.report_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class ProgressSubjectAdapter extends RecyclerView.Adapter<ProgressSubjectAdapter.ExerciseHolder> {

    /**
     * Nine colours indexed by position modulo the array length, so row 9 reuses index 0 and row 10
     * uses index 1.
     */
    public static final int[] ALL_JOYFUL_COLOR = {
            Color.rgb(243, 239, 14), Color.rgb(209, 112, 211), Color.rgb(12, 178, 2),
            Color.rgb(106, 167, 134), Color.rgb(53, 194, 209), Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253), Color.rgb(135, 5, 5), Color.rgb(61, 132, 179)
    };

    private Context context;
    private List<UserReport> userReports;
    /**
     * Scratch value overwritten on every bind. It is kept as a double although the division itself
     * is done in float.
     */
    private double average = 0;

    public ProgressSubjectAdapter(Context context, List<UserReport> userReports) {
        this.context = context;
        this.userReports = userReports;
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_progress_layout, parent, false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, int position) {
        UserReport userReport = userReports.get(position);
        if (userReport != null) {

            if (userReport.getReadchap() != null) {
                // Float.valueOf needs a numeric string. readchap "5" with totalchap 8 gives 500 /
                // 8 = 62.5, which Constants.roundToInt turns into the centre text.
                average = (Float.valueOf(userReport.getReadchap()) * 100) / userReport.getTotalchap();
            } else {
                average = 0;
            }

            holder.pc_subject.getDescription().setEnabled(false);
            List<PieEntry> value = new ArrayList<>();
            // A single entry of 1 fills the whole circle, so the chart's geometry never depends on
            // the percentage.
            value.add(new PieEntry(1));
            holder.pc_subject.setHoleRadius(60f);
            holder.pc_subject.getLegend().setEnabled(false);

            // The dataset label is the same for every row, and with the legend disabled above it
            // is never shown.
            PieDataSet pieDataSet = new PieDataSet(value, "Math");
            PieData pieData = new PieData(pieDataSet);
            // A text size of zero hides the slice's value, so only the centre text is readable.
            pieData.setValueTextSize(0);
            holder.pc_subject.setData(pieData);
            // cycle through the palette when there are more subjects than colors
            pieDataSet.setColors(ALL_JOYFUL_COLOR[position % ALL_JOYFUL_COLOR.length]);
            holder.pc_subject.setCenterText(Constants.roundToInt(average) + " %");

            // Touch is off, so the ring cannot be rotated or highlighted. animateXY replays the
            // 1.4-second draw-in each time a row is bound.
            holder.pc_subject.setTouchEnabled(false);
            holder.pc_subject.setCenterTextSize(10f);
            holder.pc_subject.animateXY(1400, 1400);


            holder.tv_sub_name.setText(userReport.getSubname());
        }
    }

    @Override
    public int getItemCount() {
        return userReports.size();
    }

    public class ExerciseHolder extends RecyclerView.ViewHolder {
        PieChart pc_subject;

        TextView tv_sub_name;

        public ExerciseHolder(View itemView) {
            super(itemView);
            pc_subject = itemView.findViewById(R.id.pc_subject_wise);
            tv_sub_name = itemView.findViewById(R.id.tv_sub_name);


        }

    }


}
