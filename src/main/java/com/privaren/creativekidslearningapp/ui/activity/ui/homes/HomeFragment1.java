/*
 * Shows the class-selection screen used for quizzes and turns a tap on a class tile into a launch
 * of the live test paper screen. onCreateView inflates the layout, stores quiz ID 2 in
 * SharePreferences, binds every tile through initHomeFrView, hides the demo and pre-primary tiles
 * and the quiz row, and swaps the shared drawer app bar to the quiz header. onClick records the
 * chosen class label and the quiz flag in SharePreferences before starting LiveTestPaperActivity.
 * The fragment listens for RemoveQuizImgListener callbacks only while resumed, and each callback
 * restores the class-selection header that onDetach also restores.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.homes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.RemoveQuizImgListener;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.LiveTestPaperActivity;
import com.privaren.creativekidslearningapp.ui.adapter.ClassesListAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.CommanFragment;
import com.elmargomez.typer.Typer;

public class HomeFragment1 extends Fragment implements View.OnClickListener, RemoveQuizImgListener {

    private TextView tv_select_class;

    private HomeViewModel homeViewModel;
    View root;
    private ImageView demo;
    private ImageView pra_a;
    private ImageView class_1;
    private ImageView class_2;
    private ImageView class_3;
    private ImageView class_4;
    private ImageView class_5;
    private ImageView class_6;
    private ImageView class_7;
    private ImageView class_8;
    private ImageView class_9;
    private ImageView class_10;
    ProgressDialog progressDialog;
    private ImageView pre_b;

    private ImageView pre_c;
    private ImageView class_quiz_im;
    RecyclerView mRecyclerView;
    LinearLayout quiz;
    ClassesListAdapter mRecyclerAdapter;

    /**
     * Quiz ID written to SharePreferences each time the view is created; the quiz image handler
     * writes the same value 2 directly.
     */
    int Quizid=2;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_home1, container, false);

        // Runs on every view creation, so any quiz ID stored earlier is overwritten with 2
        // whenever this screen is shown.
        SharePreferences.getInstance().setQuizID(Quizid);

        int storedQuizId = SharePreferences.getInstance().getQuizID();
        tv_select_class = root.findViewById(R.id.selectYourClass);
        tv_select_class.setTypeface(Typer.set(getActivity()).getFont("Roboto-Medium.ttf"));
        // Must run before the visibility calls below, since the tile fields stay null until
        // initHomeFrView assigns them from root.
        initHomeFrView();
        // These tiles still get click listeners, but a GONE view takes no touches, so their
        // onClick cases cannot be reached while hidden.
        demo.setVisibility(View.GONE);
        pra_a.setVisibility(View.GONE);
        pre_b.setVisibility(View.GONE);
        pre_c.setVisibility(View.GONE);
        demo.setVisibility(View.GONE);
        quiz.setVisibility(View.GONE);

        // appBarLayout is a static field on DrawerActivity shared by all screens; onDetach puts
        // back the class-selection header.
        DrawerActivity.appBarLayout.setBackgroundResource(R.drawable.quiz_time);
        return root;

    }
    /**
     * Looks up each tile in root and registers this fragment as its click listener, so root must
     * already be inflated.
     */
    private void initHomeFrView() {


        demo = root.findViewById(R.id.demo_);
        demo.setOnClickListener(this);        
         pra_a = root.findViewById(R.id.pra_a);
         pra_a.setOnClickListener(this);  
         pre_b = root.findViewById(R.id.pre_b);
         pre_b.setOnClickListener(this);  

         pre_c = root.findViewById(R.id.pre_c);
         pre_c.setOnClickListener(this);  
        class_1 = root.findViewById(R.id.class_1);
        class_1.setOnClickListener(this);
        class_2 = root.findViewById(R.id.class_2);
        class_2.setOnClickListener(this);
        class_3 = root.findViewById(R.id.class_3);
        class_3.setOnClickListener(this);
        class_4 = root.findViewById(R.id.class_4);
        class_4.setOnClickListener(this);
        class_5 = root.findViewById(R.id.class_5);
        class_5.setOnClickListener(this);
        class_6 = root.findViewById(R.id.class_6);
        class_6.setOnClickListener(this);
        class_7 = root.findViewById(R.id.class_7);
        class_7.setOnClickListener(this);
        class_8 = root.findViewById(R.id.class_8);
        class_8.setOnClickListener(this);
        class_9 = root.findViewById(R.id.class_9);
        class_9.setOnClickListener(this);
        class_10 = root.findViewById(R.id.class_10);
        class_10.setOnClickListener(this);
        class_quiz_im = root.findViewById(R.id.class_quiz_im);
        class_quiz_im.setOnClickListener(this);
        // The quiz row gets no listener; it is only looked up so onCreateView can hide it.
        quiz = root.findViewById(R.id.quiz);


    }

    @Override
    public void onClick(View v) {
        CommanFragment fragment = new CommanFragment();
        Bundle bundle = new Bundle();
        // Dispatches on the tapped view's ID; for example, tapping class_3 stores "Class-3" as the
        // class, sets the quiz flag, then opens LiveTestPaperActivity, so the activity starts
        // after both values are written.
        switch (v.getId()) {
            case R.id.demo_:
                SharePreferences.getInstance().setClasse("demo_");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();

                break;

            // This case and pre_c set only the quiz flag: no class label is stored and no screen
            // is opened.
            case R.id.pra_a:
                SharePreferences.getInstance().isQuiz(true);
                break;
            case R.id.pre_b:
                SharePreferences.getInstance().setClasse("pre_b");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.pre_c:
                SharePreferences.getInstance().isQuiz(true);
                break;
            case R.id.class_1:
                SharePreferences.getInstance().setClasse("Class-1");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_2:
                SharePreferences.getInstance().setClasse("Class-2");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_3:
                SharePreferences.getInstance().setClasse("Class-3");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_4:
                SharePreferences.getInstance().setClasse("Class-4");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_5:
                SharePreferences.getInstance().setClasse("Class-5");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_6:
                SharePreferences.getInstance().setClasse("Class-6");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_7:
                SharePreferences.getInstance().setClasse("Class-7");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_8:
                SharePreferences.getInstance().setClasse("Class-8");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_9:
                SharePreferences.getInstance().setClasse("Class-9");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_10:
                SharePreferences.getInstance().setClasse("Class-10");
                SharePreferences.getInstance().isQuiz(true);
                callQuizScreen();
                break;
            case R.id.class_quiz_im:

                // Resets the quiz ID and replaces the nav host content with a fresh HomeFragment1,
                // whose onCreateView runs again and rewrites the same ID.
                SharePreferences.getInstance().setQuizID(2);
                getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment1()).commit();
                break;

        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and removing in onPause means refreshImageSuccess is delivered
        // only while this fragment is in the foreground.
        Application.getInstance().addUIListener(RemoveQuizImgListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Application.getInstance().removeUIListener(RemoveQuizImgListener.class, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the quiz header set in onCreateView so the next screen shows the class-selection
        // header.
        DrawerActivity.appBarLayout.setBackgroundResource(R.drawable.class_selection_header);
    }

    private void callQuizScreen() {
        // Needs the fragment to be attached, because getContext returns null after detachment and
        // startActivity would then throw.
        Intent intent = new Intent(getContext(), LiveTestPaperActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void refreshImageSuccess() {

        // Calls onDetach directly to reuse its header reset; the fragment itself stays attached
        // and displayed.
        onDetach();

    }
}
