package com.privaren.creativekidslearningapp.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class RegisterActivity extends AppCompatActivity {
}
