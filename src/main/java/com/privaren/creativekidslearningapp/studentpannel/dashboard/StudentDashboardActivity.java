/*
 * Hosts the student panel. onCreate stores the floating button in a static field for the fragments
 * to use. It wires the bottom navigation so that each item replaces the fragment in
 * R.id.container, and on a fresh start it shows the homework screen. All fragment changes go
 * through show, which replaces the container without adding to the back stack.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.privaren.creativekidslearningapp.R;

/**
 * The student panel: homework, leave, fees, syllabus and profile screens in R.id.container,
 * switched by the bottom navigation. The fragments point the static button at the leave form.
 */
public class StudentDashboardActivity extends AppCompatActivity {

    /**
     * Static and set in onCreate, so it refers to the button of the most recently created instance
     * of this activity.
     */
    public static FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);
        floatingActionButton = findViewById(R.id.floatingActionButton);

        BottomNavigationView navigation = findViewById(R.id.student_navigation);
        navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped item as selected. The final return false leaves
                // the selection unchanged for unknown ids.
                switch (item.getItemId()) {
                    case R.id.student_homework:
                        show(new TodayHomeWorkFragment());
                        return true;
                    case R.id.student_leave:
                        // Any value but "Teacher" loads the student's own leave.
                        Fragment leave = new LeaveApplyFragment();
                        Bundle bundle = new Bundle();
                        // The role argument is read by LeaveApplyFragment; ApplyLeave sets the
                        // same key after a submission.
                        bundle.putString("role", "Student");
                        leave.setArguments(bundle);
                        show(leave);
                        return true;
                    case R.id.student_fee:
                        show(new FeeFragment());
                        return true;
                    case R.id.student_syllabus:
                        show(new SyllabusFragment());
                        return true;
                    case R.id.student_profile:
                        show(new ProfileFragment());
                        return true;
                }
                return false;
            }
        });

        // After recreation the FragmentManager restores the container's fragment itself. Calling
        // show again would replace it and lose its state.
        if (savedInstanceState == null) {
            show(new TodayHomeWorkFragment());
        }
    }

    /**
     * No back stack entry is added, so Back leaves the activity instead of returning to the
     * previous tab.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
