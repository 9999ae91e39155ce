/*
 * Shows a report screen where a class picker drives the loading of report entries and of that
 * class's subjects, which become one tab and one page per subject after a leading "All" tab.
 * Online, the flow is callClassesApi, then setupTintedWithCustomClass, then callReportApi, whose
 * callback chains to callClassWiseSubjectApi and finally report(). Offline skips the network and
 * reads both lists from a Room database. The userReports field is the shared state: it is filled
 * before report() runs and is handed to every page fragment. "Nursery (A)" is loaded first, and
 * each later spinner selection reloads the screen.
 */
package com.privaren.creativekidslearningapp.ui.activity.report;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.report.report_adapter.TabAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Report entries for the selected class. callReportApi replaces the reference with the
     * response body, while the offline paths clear and refill the same list; report() passes it to
     * every page and to the adapter.
     */
    private ArrayList<UserReport> userReports = new ArrayList();
    private ViewPager viewPager;
    private TabLayout tab;
    /**
     * Subjects of the selected class; only the offline paths store into it, while the online path
     * passes the response body straight to report().
     */
    private List<SubjectList> subjectList = new ArrayList<SubjectList>();
    private TabAdapter adapter;
    private NiceSpinner spinner;
    /**
     * Room database built only in the offline branch of onCreate; the offline spinner paths
     * dereference it, so it must exist before setupTintedWithCustomClass runs in offline mode.
     */
    public static DigitalHomeTutorRoomDatabase digitalHomeTutorForReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
        // The mode comes from the stored online flag, not from connectivity; with the flag set but
        // no network, only a toast appears and the spinner is never set up.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(this)) {
                callClassesApi();
            } else {
                Toast.makeText(this, "Internet is not available !", Toast.LENGTH_SHORT).show();
            }
        } else {
            // allowMainThreadQueries lets the spinner listener run DAO calls on the UI thread, and
            // fallbackToDestructiveMigration makes Room drop and recreate tables when the schema
            // version changes without a migration.
            digitalHomeTutorForReport = Room.databaseBuilder(ReportActivity.this,
                    DigitalHomeTutorRoomDatabase.class, "/sdcard/Subject/PrivaRenDigitalHomeTutor.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();

            // Offline, the classes come from Constants.classList(); an empty list leaves the
            // screen with no spinner and no tabs.
            if (Constants.classList().size() > 0) {
                setupTintedWithCustomClass(Constants.classList());
            }
        }
    }

    /**
     * Both buttons route to onClick below.
     */
    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btntask).setOnClickListener(this);
    }


    /**
     * Builds the tabs and pages for one class. It inserts an "All" entry at index 0 of the passed
     * list, so the caller's list is changed, then adds one tab per subject and one DynamicFragment
     * per subject under a TabAdapter. It touches views, so it must run on the main thread.
     */
    private void report(List<SubjectList> subjects) {
        SubjectList subjectListObject = new SubjectList();
        subjectListObject.setTitlename("All");
        subjects.add(0, subjectListObject);
        viewPager = findViewById(R.id.view_pager);
        tab = findViewById(R.id.tabs);
        // Clearing first keeps a repeated class selection from stacking its tabs after those of
        // the previous class.
        tab.removeAllTabs();
        // advances only when a subject has a known icon
        int i = 0;
        for (SubjectList subjectListData : subjects) {
            tab.addTab(tab.newTab().setText("" + subjectListData.getTitlename()));
            // Tab 0 is always "All", so its icon is set on every pass; title matching ignores
            // case. Example: for All, Maths, Science, i stays 0 at All, Maths sets tab 1 to
            // math_icon (i becomes 1), and Science sets tab 2 to sci_icon.
            tab.getTabAt(0).setIcon(R.drawable.all_icon);
            if (subjectListData.getTitlename().equalsIgnoreCase("Mathematics")) {
                tab.getTabAt(++i).setIcon(R.drawable.math_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("EVS")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("English Grammar")) {
                tab.getTabAt(++i).setIcon(R.drawable.eng_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("English")) {
                tab.getTabAt(++i).setIcon(R.drawable.eng_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Computer")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Science")) {
                tab.getTabAt(++i).setIcon(R.drawable.sci_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Hindi")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Social Science")) {
                tab.getTabAt(++i).setIcon(R.drawable.sci_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Rhymes")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Stories")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Maths")) {
                tab.getTabAt(++i).setIcon(R.drawable.math_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Social Science FREE TRIAL")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            } else if (subjectListData.getTitlename().equalsIgnoreCase("Science FREE TRIAL")) {
                tab.getTabAt(++i).setIcon(R.drawable.all_icon);
            }
        }

        if (userReports != null) {
            List<Fragment> fragments = new ArrayList<>();
            // Comma-joined names of every subject except "All", with a trailing comma; for All,
            // Maths, Science it becomes "Maths,Science,".
            String subList = "";
            for (SubjectList subject : subjects) {
                if (!subject.getTitlename().equalsIgnoreCase("All")) {
                    subList = subList + subject.getTitlename() + ",";
                }
            }
            int j = 0;
            // One page per subject, "All" included, so the fragment count equals the tab count.
            for (SubjectList subject : subjects) {
                DynamicFragment fragment = new DynamicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("subject", subject.getTitlename());
                bundle.putString("subjectList", subList);
                // The position matches the tab index because both loops walk subjects in the
                // same order.
                bundle.putInt("position", j);
                // Every page gets the same full report list next to its own subject name and the
                // joined subject list.
                bundle.putSerializable("ReportArray", userReports);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                j++;
            }
            // An empty report list is replaced by a new empty list before it reaches the adapter.
            if (userReports.size() > 0) {
                adapter = new TabAdapter(getSupportFragmentManager(), tab.getTabCount(), tab, subjects, userReports, fragments);
            } else {
                adapter = new TabAdapter(getSupportFragmentManager(), tab.getTabCount(), tab, subjects, new ArrayList<>(), fragments);
            }
        }
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setSelectedTabIndicatorColor(Color.GREEN);
        // Page swipes move the selected tab through the listener above, and setupWithViewPager
        // links tab taps back to pages.
        tab.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View view) {
        // back_btn closes the screen; btntask opens OverAllReportActivity.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btntask:
                startActivity(new Intent(this, OverAllReportActivity.class));
                break;
        }
    }


    /**
     * Fills the class spinner from dataset and installs its selection listener, then loads
     * "Nursery (A)" as the first class. In offline mode it relies on digitalHomeTutorForReport
     * already being built.
     */
    private void setupTintedWithCustomClass(final List<ClassList> dataset) {
        List<ClassList> classLists = new ArrayList<>();

        // Copies every class except those named "Demo" (any case) into new objects holding only
        // cid, img and name; the source list is left unchanged.
        for (ClassList classList : dataset) {
            if (!classList.getName().equalsIgnoreCase("Demo")) {
                ClassList classListObj = new ClassList();

                classListObj.setCid(classList.getCid());
                classListObj.setImg(classList.getImg());
                classListObj.setName(classList.getName());
                classLists.add(classListObj);
            }
        }
        spinner = findViewById(R.id.class_spinner);
        // Both the dropdown rows and the selected text show only the class name.
        SpinnerTextFormatter formatter = new SpinnerTextFormatter<ClassList>() {
            @Override
            public Spannable format(ClassList classWithIcon) {
                return new SpannableString(classWithIcon.getName());
            }
        };
        spinner.setSpinnerTextFormatter(formatter);
        spinner.setSelectedTextFormatter(formatter);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The item is read from the spinner and cast to ClassList, which holds because
                // attachDataSource received ClassList objects.
                ClassList classItem = (ClassList) spinner.getSelectedItem();
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (NetworkConnection.isOnline(ReportActivity.this)) {
                        SharePreferences.getInstance().setLastClass(classItem.getName());
                        // Online, only the report request is sent here; the subject request and
                        // the tab rebuild follow from its callback.
                        callReportApi(classItem.getName(), SharePreferences.getInstance().getLoginResponseEmail());
                    } else {
                        Toast.makeText(ReportActivity.this, "Internet is not available !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Offline, the shared list is cleared and refilled rather than replaced, then
                    // report() rebuilds the tabs from the class's stored subjects.
                    userReports.clear();
                    // userlist
                    List<UserReport> userLists = digitalHomeTutorForReport.demoDao().getUserReport(classItem.getName());
                    for (UserReport userReport : userLists) {
                        userReports.add(userReport);
                    }
                    //subjectList
                    subjectList = digitalHomeTutorForReport.demoDao().getClassWiseSubjectList(classItem.getName());
                    report(subjectList);
                    SharePreferences.getInstance().setLastClass(classItem.getName());
                }
                // Runs after either branch, so the class is stored as last even when no internet
                // was available and nothing loaded.
                SharePreferences.getInstance().setLastClass(classItem.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner.attachDataSource(classLists);

        // The first load uses the fixed name "Nursery (A)" rather than reading the spinner's
        // current item.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(ReportActivity.this)) {
                SharePreferences.getInstance().setLastClass("Nursery (A)");
                callReportApi("Nursery (A)", SharePreferences.getInstance().getLoginResponseEmail());
            } else {
                Toast.makeText(this, "Internet is not available !", Toast.LENGTH_SHORT).show();
            }
        } else {
            userReports.clear();
            // userlist
            List<UserReport> userLists = digitalHomeTutorForReport.demoDao().getUserReport("Nursery (A)");
            for (UserReport userReport : userLists) {
                userReports.add(userReport);
            }
            //subjectList
            subjectList = digitalHomeTutorForReport.demoDao().getClassWiseSubjectList("Nursery (A)");
            report(subjectList);
            SharePreferences.getInstance().setLastClass("Nursery (A)");
        }
    }

    /**
     * Requests the class list. On a non-empty reply, the spinner is built from
     * Constants.classList(), not from the response body.
     */
    private void callClassesApi() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The user cannot dismiss this dialog, so every callback path must close it; both
        // onResponse and onFailure do.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 120-second connect and read timeouts; each request method builds its own client and
        // Retrofit instance.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService privaRenLearningService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<ClassList>> businessCall = privaRenLearningService.getAllclass();

        businessCall.enqueue(new Callback<List<ClassList>>() {
            @Override
            public void onResponse(Call<List<ClassList>> call, Response<List<ClassList>> response) {
                // Retrofit on Android runs these callbacks on the main thread, so view setup is
                // allowed here. A null body, as on an error status, or an empty list leaves the
                // screen unchanged.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        setupTintedWithCustomClass(Constants.classList());
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<ClassList>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the subjects of className and rebuilds the tabs with them. Because report() reads
     * userReports, callReportApi calls this only after storing the report list. The parameter
     * order is (email, className), the reverse of callReportApi.
     */
    private void callClassWiseSubjectApi(String email, String className) {
        SharePreferences.getInstance().setLastClass(className);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService privaRenLearningService = retrofit.create(PrivaRenHomeTutorService.class);
        // callReportApi passes an empty email here.
        Call<List<SubjectList>> businessCall = privaRenLearningService.getAllSubjectList(email, className);

        businessCall.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {
                if (response.body() != null) {
                    // An empty subject list skips report(), so the tabs of the previously shown
                    // class stay in place.
                    if (response.body().size() > 0) {
                        report(response.body());
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                Toast.makeText(ReportActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * First step of the online load: fetches the report entries for className and email, then
     * chains to the subject request for the same class.
     */
    private void callReportApi(String className, String email) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService privaRenLearningService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<ArrayList<UserReport>> businessCall = privaRenLearningService.getReport(className, email);
        businessCall.enqueue(new Callback<ArrayList<UserReport>>() {
            @Override
            public void onResponse(Call<ArrayList<UserReport>> call, Response<ArrayList<UserReport>> response) {
                if (response.body() != null) {
                    // Replaces the field's reference, so the list that earlier pages received is
                    // not altered.
                    userReports = response.body();
                    callClassWiseSubjectApi("", className);
                }
                // This dialog closes while the chained subject request shows its own.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<UserReport>> call, Throwable t) {
                // A failed report request ends the chain, with no subject request and no toast.
                progressDialog.dismiss();
            }
        });
    }
}
