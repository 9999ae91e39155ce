/*
 * Runs the teacher panel's single screen, which switches between a fragment in one container and a
 * list of homework days in a RecyclerView. Every bottom button goes through onClick. The fragment
 * buttons call show, which hides the day list, shows the container, sets the shared floating
 * button's visibility and replaces the fragment. The two homework buttons call showDates, which
 * fetches the days asynchronously and, on a 200 reply, hides the container and shows the list,
 * passing the mode string through to DateHomeListAdapter.
 */
package com.privaren.creativekidslearningapp.teacherpannel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.LeaveApplyFragment;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.DateHomeListAdapter;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.ui.AttandanceTeacherFragment;
import com.privaren.creativekidslearningapp.teacherpannel.ui.TeacherNoticeFragment;
import com.privaren.creativekidslearningapp.teacherpannel.ui.dashboard.DashboardFragment1;
import com.privaren.creativekidslearningapp.teacherpannel.ui.notifications.NotificationsFragment;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The teacher panel's home. The buttons along the bottom show a screen in R.id.container: the
 * dashboard, attendance, notices, the leave list (LeaveApplyFragment as "Teacher", whose
 * floatingActionButton1 puts ApplyLeave in R.id.container) and notifications. The two homework
 * buttons list the teacher's homework days (getTeacherHomeWork); a day opens SignActivity in the
 * "TeacherHomeWork" mode (add or update a period's homework) or the "Teacher" mode (checked
 * status). R.id.nav_host_fragment holds container, so the dashboard's continue-learning card can
 * open the chapter over it.
 */
public class TeacherDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public and static, so code outside the activity can reach it once onCreate has set it. show
     * makes it visible only for a LeaveApplyFragment, and a successful showDates hides it.
     */
    public static FloatingActionButton floatingActionButton1;
    /**
     * Fragment host R.id.container. After each show or successful showDates its visibility is the
     * opposite of homeworkDates.
     */
    private View container;
    private RecyclerView homeworkDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_dashboard);
        floatingActionButton1 = findViewById(R.id.floatingActionButton1);
        container = findViewById(R.id.container);
        homeworkDates = findViewById(R.id.homework_dates);
        // A one-column grid, so the days lay out as a single vertical list.
        homeworkDates.setLayoutManager(new GridLayoutManager(this, 1));
        findViewById(R.id.btn_dashboard).setOnClickListener(this);
        findViewById(R.id.btn_attendance).setOnClickListener(this);
        findViewById(R.id.btn_notice).setOnClickListener(this);
        findViewById(R.id.btn_homework).setOnClickListener(this);
        findViewById(R.id.btn_check_homework).setOnClickListener(this);
        findViewById(R.id.btn_leave).setOnClickListener(this);
        findViewById(R.id.btn_notifications).setOnClickListener(this);
        // Only on a fresh start. After a configuration change the fragment manager restores the
        // fragment already in the container, and showing another here would replace it.
        if (savedInstanceState == null) {
            show(new DashboardFragment1());
        }
    }

    @Override
    public void onClick(View view) {
        // Each fragment button builds a new fragment every time, so pressing the same button again
        // resets that screen instead of reusing it.
        switch (view.getId()) {
            case R.id.btn_dashboard:
                show(new DashboardFragment1());
                break;
            case R.id.btn_attendance:
                show(new AttandanceTeacherFragment());
                break;
            case R.id.btn_notice:
                show(new TeacherNoticeFragment());
                break;
            case R.id.btn_homework:
                // The mode string goes unchanged to DateHomeListAdapter, which decides what a
                // tapped day opens.
                showDates("TeacherHomeWork");
                break;
            case R.id.btn_check_homework:
                showDates("Teacher");
                break;
            case R.id.btn_leave:
                // LeaveApplyFragment receives its role through the "role" argument, set before the
                // fragment is shown.
                Bundle bundle = new Bundle();
                bundle.putString("role", "Teacher");
                LeaveApplyFragment leaveApplyFragment = new LeaveApplyFragment();
                leaveApplyFragment.setArguments(bundle);
                show(leaveApplyFragment);
                break;
            case R.id.btn_notifications:
                show(new NotificationsFragment());
                break;
        }
    }

    /**
     * Resets the day list, the container and the shared button before the swap, so a fragment also
     * replaces a day list still on screen. For example, the leave button shows the floating button
     * and the dashboard button hides it. The transaction is not added to the back stack, so Back
     * leaves the activity instead of returning to the previous screen.
     */
    private void show(Fragment fragment) {
        homeworkDates.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        floatingActionButton1.setVisibility(fragment instanceof LeaveApplyFragment ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** The teacher's homework days from the server (getTeacherHomeWork), as dd-MM-yyyy (the form SignActivity reads). */
    private void showDates(final String check) {
        // Not cancelable, so the screen stays blocked until onResponse or onFailure dismisses it;
        // both paths call dismiss.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // A fresh client and Retrofit are built on every press. Both timeouts are 120 seconds, so
        // a stalled server keeps the dialog up for up to two minutes while connecting and again
        // while reading.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Same path order as SignActivity's teacher call: user, school.
        Call<List<AttendanceModel>> call = homeTutorService.getTeacherHomeWork("/Teacher/HomeWork/" + SharePreferences.getInstance().getUserID() + "/" + SharePreferences.getInstance().getSchoolID(),
                "bearer " + SharePreferences.getInstance().getToken());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can touch views directly.
        call.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                // Only 200 fills the list; any other success code, such as 204, falls through to
                // the "Data Not Available" branch.
                if (response.code() == 200) {
                    homeworkDates.setAdapter(new DateHomeListAdapter(TeacherDashboardActivity.this, response.body(), check));
                    container.setVisibility(View.GONE);
                    floatingActionButton1.setVisibility(View.GONE);
                    homeworkDates.setVisibility(View.VISIBLE);
                } else if (response.code() == 401) {
                    Toast.makeText(TeacherDashboardActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(TeacherDashboardActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(TeacherDashboardActivity.this, "Data Not Available", Toast.LENGTH_LONG).show();
                }
                // Dismissed after every branch, including after finish on 401.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                // Appends the Throwable's toString, so a timeout shows its exception class and
                // message.
                Toast.makeText(TeacherDashboardActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
