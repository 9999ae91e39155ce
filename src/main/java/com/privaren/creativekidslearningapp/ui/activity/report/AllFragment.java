/*
 * Shows a combined progress report for all subjects. onCreateView reads a comma-separated
 * subject-name string and a list of UserReport objects from the fragment arguments. It sums time,
 * right answers, marks and questions into three text views and fills a pie chart with one slice
 * per subject name. When reports exist, each slice is weighted by the chapter percentage of the
 * report at the same position, and the centre shows the overall chapter percentage. With no
 * reports every slice gets weight 1 and the centre shows 0%.
 */
package com.privaren.creativekidslearningapp.ui.activity.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends Fragment {

    /**
     * Nine slice colours; MPAndroidChart picks a slice's colour by index modulo the array length,
     * so a tenth subject reuses the first colour.
     */
    public static final int[] JOYFUL_COLOR = {
            Color.rgb(243, 239, 14), Color.rgb(209, 112, 211),
            Color.rgb(12, 178, 2), Color.rgb(106, 167, 134),
            Color.rgb(53, 194, 209), Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253), Color.rgb(135, 5, 5),
            Color.rgb(61, 132, 179)
    };
    private PieChart pieChart;
    private PieData labels;
    private int total_time = 0, total_right = 0, total_marks = 0, total_que = 0, total_readChap = 0, total_chap = 0, Mathematics = 0, EVS = 0, EnglishGrammar = 0, English = 0, Computer = 0, Science = 0, Hindi = 0, average_class_ = 0, SocialScience = 0,
            Rhymes = 0, Stories = 0, Maths = 0, SocialScienceFREETRIAL = 0, ScienceFREETRIAL = 0;
    /**
     * Holds one comma-terminated entry per report in list order, e.g. "38,100,1,", which is later
     * split and matched to subject names by index.
     */
    private String average_of_subject_list = "";
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // These keys match the ones written by DynamicFragment.addfrag when its position is 0.
        toShowAllSubjectReport(getArguments().getString("subjects"), (ArrayList<UserReport>) getArguments().getSerializable("ReportArray"));
        return view;
    }

    private void toShowAllSubjectReport(String sub, ArrayList<UserReport> reportList) {
        pieChart = view.findViewById(R.id.pc_chart);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.refreshDrawableState();
        // A recreated view starts its totals again from zero.
        total_time = total_right = total_marks = total_que = total_readChap = total_chap = 0;
        // Without this reset a second view would append after the old entries, and index i would
        // then pair a subject with a stale percentage.
        average_of_subject_list = "";
        if (reportList.size() > 0) {
            pieChart.clear();
            for (UserReport report : reportList) {
                total_time += report.getTime();
                total_right += report.getRightQn();
                total_marks += report.getMarks();
                total_que += report.getTotalQn();
                if (report.getReadchap() != null) {
                    // readchap is a String, so a non-numeric value throws NumberFormatException
                    // here.
                    total_readChap += Integer.parseInt(report.getReadchap());
                }

                if (report.getTotalchap() != null) {
                    total_chap += report.getTotalchap();
                }
                if (report.getReadchap() != null && report.getTotalchap() != null) {
                    // The share is rounded from its fraction, so 3 of 8 chapters gives 37.5, shown
                    // as 38.
                    average_of_subject_list += (Constants.roundToInt((Double.parseDouble(report.getReadchap()) * 100) / report.getTotalchap())) + ",";
                } else {
                    // A report without chapter data still adds one entry, which keeps later
                    // entries aligned with their subjects and gives the slice a small nonzero
                    // weight.
                    average_of_subject_list += "1,";
                }
            }
            // This is a whole-number overall percentage, e.g. 12 of 40 chapters gives 30. A zero
            // total_chap gives 0.
            average_class_ = Constants.roundToInt((double) total_readChap * 100 / total_chap);
            ((TextView) view.findViewById(R.id.tv_total_time)).setText(Constants.hour_min_sec(total_time));
            ((TextView) view.findViewById(R.id.tv_total_right)).setText(total_right + "/" + total_que);
            ((TextView) view.findViewById(R.id.tv_total_marks)).setText(total_marks + "/" + total_que);

            // Zero form size and transparent text hide the legend while it keeps its place; the
            // empty branch uses white text instead.
            Legend legend = pieChart.getLegend();
            legend.setFormSize(0f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            legend.setTextSize(12f);
            legend.setTextColor(Color.TRANSPARENT);
            legend.setXEntrySpace(5f);
            legend.setYEntrySpace(5f);

            // The subject string from addfrag ends with a comma; split drops the trailing empty
            // piece, so "Maths,EVS," gives two names.
            String[] subList = sub.split(",");
            String[] avg_list = average_of_subject_list.split(",");
            List<PieEntry> parties = new ArrayList<>();
            // The loop runs over subjects, not reports: the i-th name takes the i-th report's
            // percentage, so the reports must come in subject order and must be at least as many
            // as the names.
            for (int i = 0; i < subList.length; i++) {
                parties.add(new PieEntry(Float.parseFloat(avg_list[i]), subList[i]));
            }

            PieDataSet dataSet = new PieDataSet(parties, "");
            PieData data = new PieData(dataSet);
            // A zero text size keeps slice values from being drawn, leaving only the colours.
            data.setValueTextSize(0f);
            pieChart.setData(data);
            // The colours take effect even though they are set after setData, because data holds
            // this same dataSet object.
            dataSet.setColors(JOYFUL_COLOR);
            pieChart.setCenterText(average_class_ + "%" + "\nOverall");
            pieChart.setCenterTextSize(15f);
            pieChart.setCenterTextRadiusPercent(100f);
            pieChart.animateXY(1000, 1000);
        } else {
            pieChart.clear();
            Legend legend = pieChart.getLegend();
            legend.setFormSize(0f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            legend.setTextSize(12f);
            legend.setTextColor(Color.WHITE);
            legend.setXEntrySpace(5f);
            legend.setYEntrySpace(5f);
            String[] subList = sub.split(",");
            List<PieEntry> parties = new ArrayList<>();
            for (int i = 0; i < subList.length; i++) {
                // With no reports each subject gets weight 1, so four subjects show as four equal
                // quarters.
                parties.add(new PieEntry(1, subList[i]));
            }

            PieDataSet dataSet = new PieDataSet(parties, "");
            PieData data = new PieData(dataSet);
            data.setValueTextSize(0f);
            pieChart.setData(data);
            dataSet.setColors(JOYFUL_COLOR);
            pieChart.setCenterText("0" + "%" + "\nOverall");
            pieChart.setCenterTextSize(15f);
            pieChart.setCenterTextRadiusPercent(100f);
            pieChart.animateXY(1000, 1000);
        }
    }
}
