package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import androidx.fragment.app.Fragment;

public class ApplyLeave extends Fragment {
}
