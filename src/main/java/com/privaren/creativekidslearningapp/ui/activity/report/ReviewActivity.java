package com.privaren.creativekidslearningapp.ui.activity.report;

import androidx.appcompat.app.AppCompatActivity;

public class ReviewActivity extends AppCompatActivity {
}
