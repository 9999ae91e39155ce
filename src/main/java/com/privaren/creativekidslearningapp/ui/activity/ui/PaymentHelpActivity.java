package com.privaren.creativekidslearningapp.ui.activity.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentHelpActivity extends AppCompatActivity {
}
