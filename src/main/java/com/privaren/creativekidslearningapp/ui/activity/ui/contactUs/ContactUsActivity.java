package com.privaren.creativekidslearningapp.ui.activity.ui.contactUs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;

/**
 * Screen with contact buttons: Email and WhatsApp open those apps, and the back button closes this
 * activity, returning to whatever started it.
 */
public class ContactUsActivity extends AppCompatActivity {

    Button gmailButton, phoneButton, whatsappButton;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gallery);
        gmailButton = findViewById(R.id.gmailButton);
        phoneButton = findViewById(R.id.phoneButton);
        whatsappButton = findViewById(R.id.whatsappButton);
        backButton = findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the app of the tapped button; nothing happens when the app is absent.
        View.OnClickListener openApp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
                        v == gmailButton ? "com.google.android.gm" : "com.whatsapp");
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }
            }
        };
        gmailButton.setOnClickListener(openApp);
        whatsappButton.setOnClickListener(openApp);
    }
}
