/*
 * Inflates a layout, and a tap on the stories-and-songs view asks each ChangeFragmentListener
 * registered with Application to show a ChapterWiseVideoExDetailsFragment.
 */
package com.privaren.creativekidslearningapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.ChangeFragmentListener;

public class TestFragment extends Fragment {
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_test, container, false);
        view.findViewById(R.id.tv_famous_story_and_songs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener gets its own new fragment instance, so no fragment object is
                // shared between them; with no listeners registered, the tap does nothing.
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    Fragment fragment= new ChapterWiseVideoExDetailsFragment();
                    listener.changeFragment(fragment);
                }
            }
        });
        return view;
    }
}
