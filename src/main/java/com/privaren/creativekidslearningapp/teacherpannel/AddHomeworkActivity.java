package com.privaren.creativekidslearningapp.teacherpannel;

import androidx.appcompat.app.AppCompatActivity;

public class AddHomeworkActivity extends AppCompatActivity {
}
