package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;

import org.angmarch.views.NiceSpinner;

/**
 * Today's homework screen. Its only wiring is the dashboard's shared floating action button.
 */
public class TodayHomeWorkFragment extends Fragment {
    EditText fromDate,todate;
    Button getData;
    private int sectionID;
    private NiceSpinner spinner, class_spinner;
    private int classsID;

    RecyclerView recyclerView;

    public TodayHomeWorkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_today_homework, container, false);

        // The button is a static field of the dashboard activity, so this listener replaces any
        // set by another fragment. It stays until another fragment sets its own.
        StudentDashboardActivity.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the whole R.id.container content for the leave form.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new ApplyLeave())
                        .commit();
            }
        });
        return view;
    }

}
