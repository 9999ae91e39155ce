/*
 * Lists the student's homework dates and points the dashboard's shared floating action button at
 * the leave form. onCreateView stores the RecyclerView first and then starts getHomeWorkDates. The
 * asynchronous callback of that request later fills the RecyclerView, so the field must be set
 * before the call. The request path is built from the class-section, school and user ids and the
 * token kept in SharePreferences. A 200 hands the returned list to DateHomeListAdapter in
 * "Student" mode, a 401 sends the user to LoginActivity, and any other code only shows a message.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.DateHomeListAdapter;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The student's homework dates (a tap opens that day's homework in SignActivity), plus the wiring
 * of the dashboard's shared floating action button.
 */
public class TodayHomeWorkFragment extends Fragment {
    EditText fromDate,todate;
    Button getData;
    private int sectionID;
    private NiceSpinner spinner, class_spinner;
    private int classsID;

    /**
     * Assigned in onCreateView and read later by the request callback on the main thread.
     */
    RecyclerView recyclerView;

    public TodayHomeWorkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_today_homework, container, false);
        recyclerView = view.findViewById(R.id.homeWork);
        getHomeWorkDates();

        // The button is a static field of StudentDashboardActivity, and a view keeps a single
        // click listener, so each creation of this view replaces whatever listener was set before.
        StudentDashboardActivity.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The replace is not added to the back stack, so Back does not bring this list
                // back.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new ApplyLeave())
                        .commit();
            }
        });
        return view;
    }

    private void getHomeWorkDates() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Kept on screen until the callback dismisses it, which happens in every outcome.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        // With class-section 5, school 3 and user 42, the request below asks for
        // "/Students/HomeWork/5/3/42" with a "bearer " header built from the stored token.
        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Same path order as SignActivity's date-wise call: class-section, school, user.
        Call<List<AttendanceModel>> call = homeTutorService.getStudentHomeWork("/Students/HomeWork/" + SharePreferences.getInstance().getClassSecID() + "/" + SharePreferences.getInstance().getSchoolID() + "/" + SharePreferences.getInstance().getUserID(),
                "bearer " + SharePreferences.getInstance().getToken());
        call.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                if (response.code() == 200) {
                    // A grid with a single span lays the rows out as one column.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    // The "Student" tag makes the adapter leave the status line untouched and pass
                    // "Student" on to SignActivity when a date is tapped.
                    DateHomeListAdapter dateHomeListAdapter = new DateHomeListAdapter(getActivity(), response.body(), "Student");
                    recyclerView.setAdapter(dateHomeListAdapter);
                } else if (response.code() == 401) {
                    // A 401 means the stored token was refused, so the user is sent to log in and
                    // the host activity is finished so Back cannot return to it.
                    Toast.makeText(getContext(), "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // Any other status code, including other 2xx codes, only shows this toast and
                    // leaves the list as it was.
                    Toast.makeText(getContext(), "Data Not Available", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                // Network errors and bodies that cannot be converted land here; the dialog is
                // still dismissed.
                Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

}
