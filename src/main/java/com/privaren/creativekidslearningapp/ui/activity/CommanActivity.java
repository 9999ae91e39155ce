/*
 * Hosts chapter screens in the R.id.fragment_chapter container and picks the first one from stored
 * preference flags: an offline last-chapter screen, the famous stories screen, or a chapter list
 * loaded in the language set by a labelled switch. Other components reach the activity only while
 * it is resumed, through listener interfaces registered with Application in onResume and removed
 * in onPause. Through them they open a details screen, set the chapter header text and font, or
 * hide the title bar. The on-screen back button and the system back both clear the shared chapter
 * flags, pop one screen and lower count_back. When that count reaches zero they return to
 * DrawerActivity.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.ChangeFragmentListener;
import com.privaren.creativekidslearningapp.listener.CommanActivityTitleHideListener;
import com.privaren.creativekidslearningapp.listener.OfflineDecriptVideoLoader;
import com.privaren.creativekidslearningapp.listener.SetClassNameChapterIDSubID;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.adapter.SubjectsWiseChapterListAdapter;
import com.privaren.creativekidslearningapp.ui.fragment.ChapterListFragment;
import com.privaren.creativekidslearningapp.ui.fragment.ChapterWiseVideoExDetailsFragment;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

public class CommanActivity extends AppCompatActivity implements View.OnClickListener,
        ChangeFragmentListener,SetClassNameChapterIDSubID,CommanActivityTitleHideListener,
        OfflineDecriptVideoLoader{

    private TextView  tv_class,tv_chapter_list,language;
    private SubjectsWiseChapterListAdapter subjectsListAdapter;
    private RecyclerView recyclerView;
    /**
     * Goes up on every addFragMent and changeFragment call, except that a reloaded chapter list
     * stays at one, and down on every back action. At 0 the activity finishes.
     */
    private int count_back;
    ProgressDialog progressDialog;
    /**
     * Static so that code holding only the class can reach these views; each onCreate points them
     * at the newest layout.
     */
    public static LinearLayout comman_act_chapt_title_ll,switch_level_layout;
    public static LabeledSwitch labeledSwitch;
    boolean contact_us_frag_added;

    private static final int REQUEST_STORAGE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman);
        comman_act_chapt_title_ll = findViewById(R.id.comman_act_chapt_title);
        switch_level_layout = findViewById(R.id.switch_level_layout);
        labeledSwitch = findViewById(R.id.switch_level);
        // Chapter screens opened here are not the home's continue card, which sets "DrawerActivity".
        SharePreferences.getInstance().setFromWhere("");
        // Must run after the switch views are looked up, because switchButton below uses them and
        // a later toggle calls this method again.
        addFragMent("English");
        switchButton();

        initViewOfCommanActivity();
        // Asks for storage permission whenever it is not yet granted; the answer arrives in
        // onRequestPermissionsResult under REQUEST_STORAGE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE);
            }
        }
    }

    /**
     * Picks the screen in priority order: the offline last-chapter case wins over famous stories,
     * and only when neither flag is set does the language take effect.
     */
    private void addFragMent(String language) {

        if(!SharePreferences.getInstance().getIsOnline() & SharePreferences.getInstance().getIsLastChapterSelect()){
            // The stored details are hyphen-separated and element 4, the fifth part, is the
            // chapter name: "a-b-c-d-Name" shows "Name". At least five parts are needed.
            String lastSelectedChapterDetails[] = SharePreferences.getInstance().getLastSelectedChapterDetails().split("-");
            TextView tv_chapter_name = findViewById(R.id.tv_chapter_name_at_hed);
            tv_chapter_name.setText(lastSelectedChapterDetails[4]);
            // Pushed onto the back stack, so a back action pops it and is matched by the
            // count_back decrement.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chapter, new ChapterWiseVideoExDetailsFragment()).addToBackStack(null).commit();
        }else if(SharePreferences.getInstance().getIsFamousStory()){
            TextView tv_chapter_name = findViewById(R.id.tv_chapter_name_at_hed);
            tv_chapter_name.setText("Famous Stories And Songs");
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chapter, new ChapterWiseVideoExDetailsFragment()).addToBackStack(null).commit();
        }else{
            // The chapter list replaces the container without a back stack entry: it is the one
            // level counted, however often a language toggle reloads it.
            ChapterListFragment chapterListFragment = new ChapterListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("language",language);
            chapterListFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chapter, chapterListFragment).commit();
            count_back = 0;
        }
        // One level is counted for the screen shown.
        count_back++;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case REQUEST_STORAGE: {
                // An empty grantResults array means the request was interrupted, and it is handled
                // the same way as a denial, with the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                    }
                } else {
                    Toast.makeText(this, "No Permission Granted", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the language switch row and wires it so that on loads English chapters and off loads
     * Hindi chapters.
     */
    private void switchButton(){
        switch_level_layout.setVisibility(View.VISIBLE);
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if(isOn){
                    addFragMent("English");
                }else{
                    addFragMent("Hindi");
                }
            }
        });
        // The starting position follows the online flag: offline starts the switch off, online
        // starts it on.
        if(!SharePreferences.getInstance().getIsOnline()){
            labeledSwitch.setOn(false);
        }else{
            labeledSwitch.setOn(true);
        }
    }

    private void initViewOfCommanActivity(){
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered by interface class; the removals in onPause must use the same class keys, or
        // callbacks would reach a paused activity.
        Application.getInstance().addUIListener(ChangeFragmentListener.class, this);
        Application.getInstance().addUIListener(SetClassNameChapterIDSubID.class, this);
        Application.getInstance().addUIListener(CommanActivityTitleHideListener.class, this);
        Application.getInstance().addUIListener(OfflineDecriptVideoLoader.class, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application.getInstance().removeUIListener(ChangeFragmentListener.class, this);
        Application.getInstance().removeUIListener(SetClassNameChapterIDSubID.class, this);
        Application.getInstance().removeUIListener(CommanActivityTitleHideListener.class, this);
        Application.getInstance().removeUIListener(OfflineDecriptVideoLoader.class, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                SharePreferences.getInstance().setIsLastChapterSelect(false);
                SharePreferences.getInstance().setIsFamousStory(false);
                // Calls the framework back action directly, not this class's onBackPressed, so the
                // stored PDF URL is not cleared on this path.
                super.onBackPressed();
                TextView tv_chapter_name = findViewById(R.id.tv_chapter_name_at_hed);
                tv_chapter_name.setText("");
                count_back--;
                SharePreferences.getInstance().setCurrentVideoTime(0);
                // Example: chapter list (count 1), then changeFragment opens details (count 2);
                // one back pops details (count 1), and a second back gives 0. That opens
                // DrawerActivity with CLEAR_TOP, which brings an existing instance forward and
                // removes the activities above it.
                if(count_back == 0){
                    Intent i = new Intent(this, DrawerActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
                break;
        }
    }

    @Override
    public void changeFragment(Fragment fragment) {
        // The fragment argument is not used; a new details fragment always replaces the container
        // and is added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chapter, new ChapterWiseVideoExDetailsFragment()).addToBackStack(null).commit();
        count_back++;
    }

    @Override
    public void setClassNameChapterIdSubId(String className, String chapterName, String subjectId) {
        // Both chapterName and subjectId must be non-empty to set the header; otherwise the header
        // is cleared.
        if(chapterName.length() > 0 & subjectId.length() > 0){
            // Hindi and Sanskrit subjects use the bundled WalkmanChanakya font; other subjects get
            // the header's default bold font back.
            if(subjectId.equalsIgnoreCase("Hindi") || subjectId.equalsIgnoreCase("Hindi Vyakaran")
                    || subjectId.equalsIgnoreCase("Hindi NCERT") || subjectId.equalsIgnoreCase("Hindi Vyakaran NCERT")
                    || subjectId.equalsIgnoreCase("Sanskrit")){
                // The font is loaded from assets again on every matching call.
                Typeface font = Typeface.createFromAsset(getAssets(), "font/WalkmanChanakya901Normal.ttf");
                ((TextView)findViewById(R.id.tv_chapter_name_at_hed)).setTypeface(font);
                ((TextView)findViewById(R.id.tv_chapter_name_at_hed)).setText(chapterName);
            }else{
                ((TextView)findViewById(R.id.tv_chapter_name_at_hed)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView)findViewById(R.id.tv_chapter_name_at_hed)).setText(chapterName);
            }
        }else{
            ((TextView)findViewById(R.id.tv_chapter_name_at_hed)).setText("");
        }
    }

    @Override
    public void onBackPressed() {
        SharePreferences.getInstance().setIsLastChapterSelect(false);
        SharePreferences.getInstance().setIsFamousStory(false);
        SharePreferences.getInstance().setPDFUrl("");
        // Pops the top back stack entry, or finishes the activity when none is left, before the
        // count below is lowered.
        super.onBackPressed();
        TextView tv_chapter_name = findViewById(R.id.tv_chapter_name_at_hed);
        tv_chapter_name.setText("");
        count_back--;
        SharePreferences.getInstance().setCurrentVideoTime(0);
        if(count_back == 0){
            Intent i = new Intent(this, DrawerActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void hideTitleSuccess(boolean isShowHide) {
        // true hides the title bar with GONE, so it also takes no layout space; false shows it
        // again.
        if(isShowHide){
            comman_act_chapt_title_ll.setVisibility(View.GONE);
        }else{
            comman_act_chapt_title_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loaderStart(ProgressDialog progressDialog) {
        // Keeps the dialog passed by the caller in the activity's progressDialog field.
        this.progressDialog = progressDialog;
    }

    @Override
    public void loaderFinish() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
