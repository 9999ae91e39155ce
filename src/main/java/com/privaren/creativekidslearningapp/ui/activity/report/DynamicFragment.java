/*
 * Builds the report tabs and shows one subject's report. The static addfrag factory returns an
 * AllFragment for position 0 and a DynamicFragment otherwise, passing names, position and reports
 * through the argument bundle. A DynamicFragment finds each report whose subject name matches its
 * own, ignoring case. It writes that report's time, right answers, marks and chapter, exercise and
 * LTP percentages, then draws a single-slice pie coloured by position. If its subject is "All", it
 * also shows combined totals through its own toShowAllSubjectReport and hides the per-subject
 * detail section.
 */
package com.privaren.creativekidslearningapp.ui.activity.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment {

    /**
     * Same nine colours as AllFragment.JOYFUL_COLOR, indexed here by position - 1.
     */
    public static final int[] JOYFUL_COLOR = {
            Color.rgb(243, 239, 14), Color.rgb(209, 112, 211),
            Color.rgb(12, 178, 2), Color.rgb(106, 167, 134),
            Color.rgb(53, 194, 209), Color.rgb(207, 97, 14),
            Color.rgb(133, 122, 253), Color.rgb(135, 5, 5),
            Color.rgb(61, 132, 179)
    };
    private PieChart pieChart;
    private int total_time = 0, total_right = 0, total_marks = 0, total_que = 0, total_readChap = 0, total_chap = 0, Mathematics = 0, EVS = 0, EnglishGrammar = 0, English = 0, Computer = 0, Science = 0, Hindi = 0, average_class_ = 0, SocialScience = 0,
            Rhymes = 0, Stories = 0, Maths = 0, SocialScienceFREETRIAL = 0, ScienceFREETRIAL = 0;
    private String average_of_subject_list = "";
    private View view;
    /**
     * Detail section with the chapter, exercise and LTP bars; it is made visible only when a
     * matching report is found and hidden in the "All" case.
     */
    private LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        linearLayout = view.findViewById(R.id.all_show_hide);
        // addfrag writes "subject", "position" and "ReportArray"; "subjectList" is used only when
        // the subject is "All".
        toShowEachSubjectReport(getArguments().getString("subject"), getArguments().getInt("position"), (ArrayList<UserReport>) getArguments().getSerializable("ReportArray"), getArguments().getString("subjectList"));
        return view;
    }

    /**
     * position is the 1-based tab index from addfrag; the colour lookup JOYFUL_COLOR[position - 1]
     * needs it to be from 1 to 9.
     */
    private void toShowEachSubjectReport(String subject, int position, ArrayList<UserReport> reportList, String subjectList) {
        if (subject != null) {
            ((TextView) view.findViewById(R.id.tv_subject)).setText(subject);
            pieChart = view.findViewById(R.id.pc_dynamic_chart);
            Description description = pieChart.getDescription();
            description.setEnabled(false);
            // The "All" check does not return, so the loop below still runs and redraws the chart
            // for any report whose subname is also "All".
            if (subject.trim().equalsIgnoreCase("All")) {
                toShowAllSubjectReport(subjectList, reportList);
            }

            if (reportList.size() > 0) {
                for (UserReport report : reportList) {
                    // Each matching report overwrites the views and the chart, so if several
                    // reports share the subject name, the last one in the list is what stays
                    // shown.
                    if (subject.equalsIgnoreCase(report.getSubname())) {
                        linearLayout.setVisibility(View.VISIBLE);
                        if (report.getReadchap() != null && report.getTotalchap() != null) {
                            // Chapter percentage, e.g. 5 of 20 read gives 25; missing chapter data
                            // gives 0.
                            average_class_ = Constants.roundToInt((Double.parseDouble(report.getReadchap()) * 100) / report.getTotalchap());
                        } else {
                            average_class_ = 0;
                        }
                        ((TextView) view.findViewById(R.id.tv_dyn_total_time)).setText(Constants.hour_min_sec(report.getTime()));
                        ((TextView) view.findViewById(R.id.tv_dyn_total_right)).setText(report.getRightQn() + "/" + report.getTotalQn());
                        ((TextView) view.findViewById(R.id.tv_dyn_total_marks)).setText(report.getMarks() + "/" + report.getTotalQn());
                        // The single & evaluates both null checks, which have no side effects. The
                        // chapter label and bar are set only when at least one chapter is read;
                        // otherwise they keep their layout values.
                        boolean isChap = report.getReadchap() != null & report.getTotalchap() != null;
                        if (isChap && Integer.parseInt(report.getReadchap()) > 0) {
                            TextView tv_chapter = view.findViewById(R.id.tv_chapter);
                            tv_chapter.setText("Chapters (" + Constants.roundToInt((Double.parseDouble(report.getReadchap()) * 100) / report.getTotalchap()) + "%)");
                            ProgressBar pro_chapter = view.findViewById(R.id.pro_chapter);
                            pro_chapter.setProgress(Constants.roundToInt((Double.parseDouble(report.getReadchap()) * 100) / report.getTotalchap()));
                        }
                        boolean isExercise = report.getReadexer() != null & report.getTotalexer() != null;
                        // getReadexer is numeric (it is compared with 0) and goes through a string
                        // to a double so the division is fractional: 4 of 10 exercises gives 40.
                        if (isExercise && report.getReadexer() > 0) {
                            TextView tv_exercise = view.findViewById(R.id.tv_exercise);
                            tv_exercise.setText("Exercises (" + Constants.roundToInt((Double.parseDouble(report.getReadexer() + "") * 100) / report.getTotalexer()) + "%)");
                            ProgressBar pro_exercise = view.findViewById(R.id.pro_exercise);
                            pro_exercise.setProgress(Constants.roundToInt((Double.parseDouble(report.getReadexer() + "") * 100) / report.getTotalexer()));
                        }
                        boolean isLTP = report.getReadltp() != null & report.getTotalltp() != null;
                        // Same rule as for exercises: for example, 3 of 4 LTP items gives 75.
                        if (isLTP && report.getReadltp() > 0) {
                            TextView tv_ltp = view.findViewById(R.id.tv_ltp);
                            tv_ltp.setText("LTP (" + Constants.roundToInt((Double.parseDouble(report.getReadltp() + "") * 100) / report.getTotalltp()) + "%)");
                            ProgressBar pro_ltp = view.findViewById(R.id.pro_ltp);
                            pro_ltp.setProgress(Constants.roundToInt((Double.parseDouble(report.getReadltp() + "") * 100) / report.getTotalltp()));
                        }

                        List<PieEntry> parties = new ArrayList<>();
                        // Appending the digit "5" to the percentage text changes the slice value,
                        // e.g. 38 becomes 385 and 0 becomes 5. With one entry the slice fills the
                        // whole circle whatever its value, and the centre text carries the
                        // percentage.
                        parties.add(new PieEntry(Float.parseFloat(average_class_ + "5"), subject));
                        PieDataSet dataSet = new PieDataSet(parties, "");
                        PieData data = new PieData(dataSet);
                        data.setValueTextSize(0f);

                        Legend legend = pieChart.getLegend();
                        legend.setFormSize(0f);
                        legend.setForm(Legend.LegendForm.CIRCLE);
                        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
                        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                        legend.setTextSize(12f);
                        legend.setTextColor(Color.WHITE);
                        legend.setXEntrySpace(5f);
                        legend.setYEntrySpace(5f);
                        int[] COLOR = new int[1];
                        // Position 3 gives JOYFUL_COLOR[2], the green rgb(12, 178, 2).
                        COLOR[0] = JOYFUL_COLOR[position - 1];
                        dataSet.setColors(COLOR);
                        pieChart.setCenterText(average_class_ + "%" + "\nComplete");
                        pieChart.setCenterTextSize(15f);
                        pieChart.animateXY(1000, 1000);
                        // setData replaces any data set by an earlier matching report or by the
                        // "All" path.
                        pieChart.setData(data);
                    }
                }
            }
        }
    }

    /**
     * sub_pos 0 yields an AllFragment whose "subjects" string joins subject titles, each followed
     * by a comma, e.g. "Maths,EVS,". Any other sub_pos yields a DynamicFragment for title, with
     * sub_pos as its position. Both receive the same reportList under "ReportArray".
     */
    public static Fragment addfrag(int sub_pos, String title, List<SubjectList> response, ArrayList<UserReport> reportList) {
        if (sub_pos == 0) {
            Fragment fragment = new AllFragment();
            Bundle bundle = new Bundle();
            String subjectList = "";
            for (SubjectList subject : response) {
                // Entries with a null SID are left out, so the name list can be shorter than
                // response, while AllFragment pairs names with reports by index.
                if (subject.getSID() != null) {
                    subjectList += subject.getTitlename() + ",";
                }
            }
            bundle.putString("subjects", subjectList);
            bundle.putSerializable("ReportArray", reportList);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            Fragment fragment = new DynamicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subject", title);
            bundle.putInt("position", sub_pos);
            bundle.putSerializable("ReportArray", reportList);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Combined totals for the "All" tab, written into the per-subject text views; the detail
     * section is hidden because its bars describe a single subject.
     */
    private void toShowAllSubjectReport(String sub, ArrayList<UserReport> reportList) {
        linearLayout.setVisibility(View.GONE);
        pieChart.setUsePercentValues(true);
        pieChart.refreshDrawableState();
        // With an empty list nothing is drawn or written here.
        if (reportList.size() > 0) {
            int total_time = 0, total_right = 0, total_marks = 0, total_que = 0, total_chap = 0;
            // A double sum makes the later division fractional: 12 of 40 chapters gives 30.0. With
            // total_chap 0 the division yields Infinity, or NaN when nothing was read, before it
            // reaches roundToInt.
            double total_readChap = 0;
            for (UserReport report : reportList) {
                total_time += report.getTime();
                total_right += report.getRightQn();
                total_marks += report.getMarks();
                total_que += report.getTotalQn();
                if (report.getReadchap() != null) {
                    total_readChap += Integer.parseInt(report.getReadchap());
                }

                if (report.getTotalchap() != null) {
                    total_chap += report.getTotalchap();
                }
                if (report.getReadchap() != null && report.getTotalchap() != null) {
                    // Entries are appended to the field rather than to a local, so they follow any
                    // already in average_of_subject_list; the field starts empty for a new
                    // fragment instance.
                    average_of_subject_list += (Constants.roundToInt((Double.parseDouble(report.getReadchap()) * 100) / report.getTotalchap())) + ",";
                } else {
                    average_of_subject_list += "1,";
                }
            }
            double avg_values = total_readChap * 100 / total_chap;
            ((TextView) view.findViewById(R.id.tv_dyn_total_time)).setText(Constants.hour_min_sec(total_time));
            ((TextView) view.findViewById(R.id.tv_dyn_total_right)).setText(total_right + "/" + total_que);
            ((TextView) view.findViewById(R.id.tv_dyn_total_marks)).setText(total_marks + "/" + total_que);

            Legend legend = pieChart.getLegend();
            legend.setFormSize(0f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            legend.setTextSize(12f);
            legend.setTextColor(Color.TRANSPARENT);
            legend.setXEntrySpace(5f);
            legend.setYEntrySpace(5f);

            // As in AllFragment, the i-th subject name takes the i-th entry of the percentage
            // list, which needs at least as many entries as there are names.
            String[] subList = sub.split(",");
            String[] avg_list = average_of_subject_list.split(",");
            List<PieEntry> parties = new ArrayList<>();
            for (int i = 0; i < subList.length; i++) {
                parties.add(new PieEntry(Float.parseFloat(avg_list[i]), subList[i]));
            }

            PieDataSet dataSet = new PieDataSet(parties, "");
            PieData data = new PieData(dataSet);
            data.setValueTextSize(0f);
            pieChart.setData(data);
            dataSet.setColors(JOYFUL_COLOR);
            // Overall chapter percentage, rounded by Constants.roundToInt, with "Overall" on a
            // second line.
            pieChart.setCenterText(Constants.roundToInt(avg_values) + "%" + "\nOverall");
            pieChart.setCenterTextSize(15f);
            pieChart.setCenterTextRadiusPercent(100f);
            pieChart.animateXY(1000, 1000);
        }
    }
}
