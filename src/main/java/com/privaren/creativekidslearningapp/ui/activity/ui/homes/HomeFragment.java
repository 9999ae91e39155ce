/*
 * Home screen that turns taps on class tiles into navigation and shared-state updates in the
 * SharePreferences singleton. Each class tile builds a CommanFragment whose "Argument" string
 * names the class and hands it to every registered ChangeFragmentListener. For logged-in users it
 * also stores that class and notifies every SelectClassListener, and it always resets the
 * subscription fields afterwards. While resumed, the fragment registers with the Application
 * singleton as a QuizListener, so quizAddedSuccess can swap in HomeFragment1. The remaining tiles
 * open CommanActivity for stories or show a dialog.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.homes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.ChangeFragmentListener;
import com.privaren.creativekidslearningapp.listener.QuizListener;
import com.privaren.creativekidslearningapp.listener.SelectClassListener;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.adapter.ClassesListAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.CommanFragment;
import com.elmargomez.typer.Typer;

/**
 * Implementing View.OnClickListener lets one onClick serve every tile wired in initHomeFrView.
 * Implementing QuizListener lets the Application call quizAddedSuccess while this fragment is
 * registered.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, QuizListener {

    private HomeViewModel homeViewModel;
    ClassesListAdapter mRecyclerAdapter;
    RecyclerView mRecyclerView;

    private TextView tv_select_class;
    /**
     * Read back from SharePreferences in onCreateView right after 1 is stored there.
     */
    private int Quizid;
    ProgressDialog progressDialog;

    /**
     * Kept as a field so initHomeFrView can look up tiles; it is assigned in onCreateView before
     * that method runs.
     */
    View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // is returned while the fragment stays alive.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        root = inflater.inflate(R.layout.fragment_home, container, false);
        // Every time the view is created, the shared quiz ID is reset to 1; quizAddedSuccess later
        // raises it to 2 before showing HomeFragment1.
        SharePreferences.getInstance().setQuizID(1);
        Quizid = SharePreferences.getInstance().getQuizID();

        tv_select_class = root.findViewById(R.id.selectYourClass);
        // Typer loads the named font file through the host activity's context and applies it to
        // the heading only.
        tv_select_class.setTypeface(Typer.set(getActivity()).getFont("Roboto-Medium.ttf"));

        // Must follow the inflate above, because initHomeFrView reads its views from root.
        initHomeFrView();

        return root;
    }

    /**
     * Every id wired here has a matching case in onClick. Each id must exist in fragment_home,
     * otherwise findViewById returns null and setOnClickListener throws.
     */
    private void initHomeFrView() {
        root.findViewById(R.id.demo_).setOnClickListener(this);
        root.findViewById(R.id.pra_a).setOnClickListener(this);
        root.findViewById(R.id.pre_b).setOnClickListener(this);
        root.findViewById(R.id.pre_c).setOnClickListener(this);
        root.findViewById(R.id.class_1).setOnClickListener(this);
        root.findViewById(R.id.class_2).setOnClickListener(this);
        root.findViewById(R.id.class_3).setOnClickListener(this);
        root.findViewById(R.id.class_4).setOnClickListener(this);
        root.findViewById(R.id.class_5).setOnClickListener(this);
        root.findViewById(R.id.class_6).setOnClickListener(this);
        root.findViewById(R.id.class_7).setOnClickListener(this);
        root.findViewById(R.id.class_8).setOnClickListener(this);
        root.findViewById(R.id.class_9).setOnClickListener(this);
        root.findViewById(R.id.class_10).setOnClickListener(this);
        root.findViewById(R.id.tv_famous_story_and_songs).setOnClickListener(this);
        root.findViewById(R.id.class_quiz_im).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeUIListener in onPause, so this fragment is registered for quiz
        // callbacks only between resume and pause.
        Application.getInstance().addUIListener(QuizListener.class, this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters with the same key class used in onResume.
        Application.getInstance().removeUIListener(QuizListener.class, this);

    }

    /**
     * Each tap selects one case by view id. Any id not listed falls through the switch, and
     * nothing happens apart from building the unused fragment and bundle.
     */
    @Override
    public void onClick(View v) {
        // A new fragment and bundle are built on every click, even for the story and quiz tiles
        // that never use them.
        CommanFragment fragment = new CommanFragment();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The demo tile clears the subscribed-sub value before it navigates, while the class
            // tiles clear it afterwards.
            case R.id.demo_:
                SharePreferences.getInstance().setIsSubscribedSub("");
                bundle.putString("Argument", "Digital Home Tutor Demo");
                fragment.setArguments(bundle);
                // Every registered ChangeFragmentListener receives the same fragment instance;
                // with none registered, no navigation happens.
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                // The class is stored and broadcast only for logged-in users. Guests still
                // navigate, but SharePreferences keeps whatever class it held before.
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Digital Home Tutor Demo");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Digital Home Tutor Demo");
                    }
                }
                // Runs for logged-in users and guests alike, so every class selection clears the
                // subscription flag.
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setSolutionClass("");
                break;

            // Launching needs three checks in order: logged in, online mode set in preferences,
            // and a live connection. A logged-in user with online mode off gets neither the screen
            // nor a toast.
            case R.id.tv_famous_story_and_songs:
                if (SharePreferences.getInstance().getIsLogin()) {
                    if (SharePreferences.getInstance().getIsOnline()) {
                        if (NetworkConnection.isOnline(getActivity())) {
                            // Stored before startActivity, so the flag is already set when
                            // CommanActivity starts.
                            SharePreferences.getInstance().setIsFamousStory(true);
                            Intent intent = new Intent(getActivity(), CommanActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                    Toast.makeText(getActivity(), "Please login", Toast.LENGTH_SHORT).show();

                // Runs after whichever branch above was taken, including the login toast.
                SharePreferences.getInstance().setSolutionClass("");
                break;
            // The pra_a, pre_b, pre_c and class_1 to class_8 cases share one pattern and differ
            // only in the label. The label is used both as the fragment argument and as the stored
            // class; for example, tapping class_3 passes "Class-3" to both and broadcasts
            // "Class-3".
            case R.id.pra_a:
                bundle.putString("Argument", "Nursery (A)");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Nursery (A)");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Nursery (A)");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            // Same steps as the nursery tile, with the label "L.K.G (B)".
            case R.id.pre_b:
                bundle.putString("Argument", "L.K.G (B)");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("L.K.G (B)");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("L.K.G (B)");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            // Same steps, with the label "U.K.G (C)".
            case R.id.pre_c:
                bundle.putString("Argument", "U.K.G (C)");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("U.K.G (C)");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("U.K.G (C)");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;

            // From here through class_8, only the numbered label changes between cases.
            case R.id.class_1:
                bundle.putString("Argument", "Class-1");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-1");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-1");
                    }
                }
                // The three resets run after navigation and the login-only block, so listeners
                // notified above still see the earlier subscription values.
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_2:
                bundle.putString("Argument", "Class-2");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-2");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-2");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_3:
                bundle.putString("Argument", "Class-3");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-3");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-3");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_4:
                bundle.putString("Argument", "Class-4");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-4");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-4");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_5:
                bundle.putString("Argument", "Class-5");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-5");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-5");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_6:
                bundle.putString("Argument", "Class-6");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-6");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-6");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_7:
                bundle.putString("Argument", "Class-7");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-7");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-7");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_8:
                bundle.putString("Argument", "Class-8");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-8");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-8");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                SharePreferences.getInstance().setSolutionClass("");
                break;
            case R.id.class_9:
                bundle.putString("Argument", "Class-9");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                // Classes 9 and 10 differ from the other tiles: they set the solution class only
                // inside the login check, and they have no unconditional clear at the end of the
                // case.
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-9");
                    // A logged-in tap on class_9 stores "Class-9" as both the class and the
                    // solution class. For a guest, the solution class keeps whatever value it held
                    // before.
                    SharePreferences.getInstance().setSolutionClass("Class-9");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-9");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                break;
            case R.id.class_10:
                bundle.putString("Argument", "Class-10");
                fragment.setArguments(bundle);
                for (ChangeFragmentListener listener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                    listener.changeFragment(fragment);
                }
                if (SharePreferences.getInstance().getIsLogin()) {
                    SharePreferences.getInstance().setClasse("Class-10");
                    // Mirrors class 9: a logged-in tap stores "Class-10" twice, once as the class
                    // and once as the solution class, and a guest's solution class is left
                    // unchanged.
                    SharePreferences.getInstance().setSolutionClass("Class-10");
                    for (SelectClassListener listener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                        listener.selectClassSuccess("Class-10");
                    }
                }
                SharePreferences.getInstance().setIsSubscribed(false);
                SharePreferences.getInstance().setIsSubscribedSub("");
                break;

            case R.id.class_quiz_im:
                // The quiz-selection flag is stored before the dialog appears, and nothing in this
                // case resets it.
                SharePreferences.getInstance().setSelQuiz(true);
                // A fresh dialog with the commingsoon layout is built on every tap, using the
                // fragment's context.
                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.commingsoon);
                // Looked up from the dialog's own content, not from root, because the button
                // belongs to the dialog layout set just above.
                Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing only closes the dialog; the quiz-selection flag set earlier
                        // stays true.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;


        }
    }

    /**
     * Reached only while this fragment is registered as a QuizListener, which is between onResume
     * and onPause. It applies the same login, online-mode and connectivity checks as the story
     * tile.
     */
    @Override
    public void quizAddedSuccess() {
        if (SharePreferences.getInstance().getIsLogin()) {
            if (SharePreferences.getInstance().getIsOnline()) {
                if (NetworkConnection.isOnline(getActivity())) {
                    // Moves the stored quiz ID from 1, set in onCreateView, to 2, so the value is
                    // already 2 when HomeFragment1 is created.
                    SharePreferences.getInstance().setQuizID(2);
                    // Replaces the content of nav_host_fragment, and addToBackStack(null) lets
                    // Back return to this fragment. The transaction uses the manager this fragment
                    // is attached to.
                    getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment1()).addToBackStack(null).commit();
                } else {
                    Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
                }
            }
        } else
            Toast.makeText(getActivity(), "Please login", Toast.LENGTH_SHORT).show();

    }
}
