package com.privaren.creativekidslearningapp.teacherpannel;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TeacherDashboardActivity extends AppCompatActivity {

    public static FloatingActionButton floatingActionButton1;
}
