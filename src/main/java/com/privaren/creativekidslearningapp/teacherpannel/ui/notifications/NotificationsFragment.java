/*
 * Shows the notifications screen of the teacher panel by inflating its layout, and adds no
 * behaviour of its own when the view is created or destroyed.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;

public class NotificationsFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager; the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
