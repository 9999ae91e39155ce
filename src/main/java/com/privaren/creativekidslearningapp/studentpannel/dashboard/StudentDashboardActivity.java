package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StudentDashboardActivity extends AppCompatActivity {

    public static FloatingActionButton floatingActionButton;
}
