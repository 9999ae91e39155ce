package com.privaren.creativekidslearningapp.ui.activity.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;

/**
 * Payment help: a static text on how to pay for a subscription, with a back button.
 */
public class PaymentHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_help);
        findViewById(R.id.payment_help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
