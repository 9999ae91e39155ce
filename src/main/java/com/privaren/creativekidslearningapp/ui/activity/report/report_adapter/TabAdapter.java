package com.privaren.creativekidslearningapp.ui.activity.report.report_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from fragmentList, while titles and the page count come from subjects, both looked up by
 * the same index.
 */
public class TabAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    private ArrayList<UserReport> userReports;
    private List<Fragment> fragmentList;
    private TabLayout tabLayout;
    private List<SubjectList> subjects;

    public TabAdapter(FragmentManager supportFragmentManager,
                      int behavior, TabLayout tabLayout, List<SubjectList> subjects, ArrayList<UserReport> reports, List<Fragment> fragments) {

        super(supportFragmentManager);

        fragmentList = fragments;
        this.subjects = subjects;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // fragmentList must hold at least as many fragments as subjects has entries, in the same order,
        // or getItem throws IndexOutOfBoundsException.
        return subjects.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getTitlename();
    }
}
