/*
 * Lists the subject folders stored on external storage as a two-column grid and shows a shortcut
 * tile to the last chapter opened. When the view is created it asks for storage permission through
 * Dexter, scans the Subject folder into offlineSubList and builds the adapter from it. It then
 * fills the tile from the dash-separated last-chapter string in SharePreferences and clears the
 * last-chapter-select flag. Tapping the tile opens a Room database inside that chapter's subject
 * folder, stores it in the static field, sets the flag back to true and starts CommanActivity.
 */
package com.privaren.creativekidslearningapp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineCommanFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated root; every findViewById in this class searches it, so no helper may run before
     * onCreateView assigns it.
     */
    private View view;
    private OfflineSubscribedSubjectAdapter subscribedSubjectAdapter;
    private RecyclerView rv_offline;
    private LinearLayout sub_adapter_ll;
    private TextView tv_chap_name;
    private File mFiles;
    private List<String> mFileNames;
    /**
     * This class assigns it only in goToLastChapterSelection, and each tap of the tile builds and
     * stores a new instance.
     */
    public static DigitalHomeTutorRoomDatabase digitalHomeTutorRoomDatabase;
    /**
     * One list object serves every scan: getLocalFolderList clears it and refills it in place
     * before the adapter is built from it.
     */
    List<SubjectList> offlineSubList=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_offline_comman, container, false);
        initView();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch( View view, MotionEvent motionEvent) {
                // consume touches so they don't reach views underneath
                return true;
            }
        });
        // Dexter's check returns before the user answers, so the folder listing below runs without
        // waiting for the permission result; a grant given only now lists the folders again.
        final boolean readable = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // When Android asks for a rationale, the listener shows a toast and continues the request,
        // so the system dialog still appears instead of the request being cancelled.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If permission was already held at creation, the unconditional scan below
                        // already had access, so a second scan here is skipped.
                        if (!readable && report.areAllPermissionsGranted()) {
                            subscribedSubjectAdapter();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Toast.makeText(getActivity(), "You Must Enable The Permission", Toast.LENGTH_SHORT).show();
                        token.continuePermissionRequest();
                    }

                }).check();
        // Runs at once whatever the permission state; if the folder can't be listed, the list
        // stays empty and the "no subscribed subject" toast appears.
        subscribedSubjectAdapter();
        setLastSelectedChapter();
        // Cleared after the tile is filled; in this class only a tap on the tile sets it back to
        // true, just before CommanActivity starts.
        SharePreferences.getInstance().setIsLastChapterSelect(false);

        return view;
    }
    /**
     * Splits the stored string on '-' and uses index 4 as the shown chapter name and index 3 to
     * pick the background. For example, "a-b-c-Science-Plants" shows "Plants" on sci_index_btn. A
     * value with no dash gives one part, and the tile is hidden.
     */
    private void setLastSelectedChapter() {
        // sub_adapter_ll is first assigned here; goToLastChapterSelection relies on this having
        // run when the view was built.
        sub_adapter_ll=view.findViewById(R.id.sub_adapter_ll);
        tv_chap_name=view.findViewById(R.id.tv_chap_name);
        String []chapterDetails = SharePreferences.getInstance().getLastSelectedChapterDetails().split("-");
        if (chapterDetails.length>1){
            sub_adapter_ll.setVisibility(View.VISIBLE);
            tv_chap_name.setText(chapterDetails[4]);
                // Names are compared exactly, ignoring case. Hindi and Hindi Vyakaran share one
                // drawable, and Computer shares demo_chap_btn with any unmatched subject.
                if (chapterDetails[3].equalsIgnoreCase("Mathematics")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.math_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("English Grammar")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.grammar_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("English")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.eng_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("Hindi Vyakaran")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.hindi_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("Computer")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.demo_chap_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("EVS")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.evs_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("Science")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.sci_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("Social Science")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.sst_index_btn);
                }else if (chapterDetails[3].equalsIgnoreCase("Hindi")){
                    sub_adapter_ll.setBackgroundResource(R.drawable.hindi_index_btn);
                }else {
                    sub_adapter_ll.setBackgroundResource(R.drawable.demo_chap_btn);
                }
        }else {
            sub_adapter_ll.setVisibility(View.GONE);
        }
    }
    /**
     * Only the tile gets a listener; onClick picks the action by view id.
     */
    private void initView() {
        view.findViewById(R.id.sub_adapter_ll).setOnClickListener(this);
    }

    /**
     * Each call rescans the folder and then attaches a new grid layout manager and a new adapter
     * built from the refreshed list.
     */
    private void subscribedSubjectAdapter() {

        getLocalFolderList();
        if(offlineSubList.size()>0){
            rv_offline = view.findViewById(R.id.rv_offline_sub_list_);
            rv_offline.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            subscribedSubjectAdapter = new OfflineSubscribedSubjectAdapter(getActivity(), offlineSubList);
            rv_offline.setAdapter(subscribedSubjectAdapter);
        }else {
            Toast.makeText(getActivity(), "You have not any subscribed subject", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reads the entries of the external-storage Subject folder in the order listFiles returns
     * them, which is not guaranteed to be sorted. A name such as "Class5_Maths_12" gives CLASS
     * "Class5", title "Maths", SID 12, and the full name as NAME. Parts after the third are
     * ignored.
     */
    private void getLocalFolderList() {
        File directory= new  File(Environment.getExternalStorageDirectory().getAbsoluteFile()+"/Subject/");

        File[] files = directory.listFiles();
        SubjectList subject;
        // Clearing first stops a rescan from the permission callback from adding each folder a
        // second time.
        offlineSubList.clear();
        if(files != null)
            for (File listFile: files){
                subject= new SubjectList();
                String name= listFile.getName();
                if (!name.contains(".zip") && !name.contains("PrivaRenDigitalHomeTutor")){// skip zip archives and the database file
                    // Entries without three underscore-separated parts and a whole number as the
                    // third are no subject folders and are skipped.
                    String[] nameParts= name.split("_");
                    if (nameParts.length < 3 || !nameParts[2].matches("\\d{1,9}")) {
                        continue;
                    }
                    subject.setCLASS(nameParts[0]);
                    subject.setTitlename(nameParts[1]);
                    // The regex allows at most nine digits, so parseInt cannot overflow here:
                    // 999999999 is below 2147483647.
                    subject.setSID(Integer.parseInt(nameParts[2]));
                    subject.setNAME(name);
                    offlineSubList.add(subject);
                }
            }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sub_adapter_ll:
                goToLastChapterSelection();
                break;
        }
    }

    /**
     * Re-reads and re-splits the stored string instead of reusing the values shown on the tile, so
     * the tap acts on the stored value as it is now.
     */
    private void goToLastChapterSelection() {
        String []chapterDetails = SharePreferences.getInstance().getLastSelectedChapterDetails().split("-");
        if (chapterDetails.length>1){
            sub_adapter_ll.setVisibility(View.VISIBLE);
            // Index 5 names the folder under Subject that holds the database file the scan skips.
            // Main-thread queries are allowed, and a schema mismatch with no migration drops and
            // recreates the tables.
            digitalHomeTutorRoomDatabase= Room.databaseBuilder(getActivity(), DigitalHomeTutorRoomDatabase.class,Environment.getExternalStorageDirectory()+"/Subject/"+chapterDetails[5]+"/PrivaRenDigitalHomeTutor.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
            Intent intent = new Intent(getActivity(),CommanActivity.class);
            // Only the first four dash-separated parts are passed on, joined again with '-'.
            SharePreferences.getInstance().setOfflineChapterIdClassSubId(chapterDetails[0]+"-"+chapterDetails[1]+"-"+chapterDetails[2]+"-"+chapterDetails[3]);
            SharePreferences.getInstance().setIsLastChapterSelect(true);
            getActivity().startActivity(intent);
        }else {
            Toast.makeText(getActivity(), "Please select offline any chapter !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes one fixed chapter row and one fixed detail row through DrawerActivity's static
     * database, not the one this class opens.
     */
    private void insertValueInTable() {
        SubjectWiseChapterListModel subjectWiseChapterListModel = new SubjectWiseChapterListModel();
        subjectWiseChapterListModel.setClasssname("Class-7");
        subjectWiseChapterListModel.setSubid(201);
        subjectWiseChapterListModel.setSubname("Hindi");
        subjectWiseChapterListModel.setChapterid(1);
        subjectWiseChapterListModel.setChapterName("The Fun They ");
        subjectWiseChapterListModel.setTopicid(1);
        subjectWiseChapterListModel.setTopic("Unit 8 - Chapter 1");
        subjectWiseChapterListModel.setExcercie("exercise");
        subjectWiseChapterListModel.setExe(2);
        subjectWiseChapterListModel.setLtp(1);

        DrawerActivity.digitalHomeTutorRoomDatabase.demoDao().addChapter(subjectWiseChapterListModel);
        ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = new ChapterWiseVideoTopicLtp();
        chapterWiseVideoTopicLtp.setId(1);
        chapterWiseVideoTopicLtp.setChapterid(1);
        chapterWiseVideoTopicLtp.setChapterName("xyz");
        chapterWiseVideoTopicLtp.setSubid(1);
        chapterWiseVideoTopicLtp.setSubname("English");
        chapterWiseVideoTopicLtp.setExercise1("exercise");
        DrawerActivity.digitalHomeTutorRoomDatabase.demoDao().addChapterWiseDetails(chapterWiseVideoTopicLtp);
    }
}
