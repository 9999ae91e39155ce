/*
 * Shows the class selection layout full screen, with the action bar hidden, and adds no other
 * behaviour.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;

public class ClassSecelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_secelection);
        getSupportActionBar().hide();
    }
}
