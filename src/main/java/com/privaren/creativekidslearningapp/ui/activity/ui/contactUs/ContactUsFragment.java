/*
 * Inflates the shared contact layout and connects two of its buttons to launch other installed
 * apps by their package names. Each handler asks the host activity's package manager for that
 * package's launch intent and starts it only when one comes back, so a tap does nothing if the app
 * is absent.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.contactUs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;

public class  ContactUsFragment extends Fragment {

    Button gmailButton,phoneButton,whatsappButton;
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        gmailButton= root.findViewById(R.id.gmailButton);
        phoneButton= root.findViewById(R.id.phoneButton);
        whatsappButton = root.findViewById(R.id.whatsappButton);
        // Method references route each click to the public handlers below; the handlers ignore the
        // View they receive.
        gmailButton.setOnClickListener(this::gmailButton);
        whatsappButton.setOnClickListener(this::whatsappbutton);

        return root;
    }

        public void gmailButton(View view) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity.
        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
        if (launchIntent != null) {
            startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }

    public void whatsappbutton(View view) {
        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (launchIntent != null) {
            startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }
}
