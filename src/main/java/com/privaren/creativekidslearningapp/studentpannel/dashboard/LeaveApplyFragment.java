/*
 * Shows a list of leave records in a one-column RecyclerView for either a teacher or a student,
 * chosen by the "role" argument. onCreateView starts one asynchronous fetch for that role and
 * points the host activity's static floating action button at a transaction that swaps in
 * ApplyLeave. Each fetch builds its own Retrofit client with 120-second timeouts and shows a
 * non-cancelable progress dialog. Its callback fills the list through LeaveListAdapter or shows a
 * toast, then dismisses the dialog. The role string is kept in a field because the callbacks hand
 * it to the adapter.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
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
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.LeaveListAdapter;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.TeacherDashboardActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeaveApplyFragment extends Fragment {
    EditText fromDate, todate;
    private NiceSpinner spinner;
    Button getData;
    private NiceSpinner class_spinner;
    /**
     * Each response callback fills this list, so it has to be looked up in onCreateView before any
     * request starts.
     */
    RecyclerView recyclerView;

    private int sectionID, classsID;
    /**
     * Role string from the arguments; each callback passes it to LeaveListAdapter along with the
     * rows.
     */
    String check;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leave_apply, container, false);

        recyclerView = view.findViewById(R.id.leave);

        // The role string is read from the "role" argument key. Both the arguments and that
        // string must be present, because equalsIgnoreCase is called on the result directly.
        check = getArguments().getString("role");

        // The match ignores case, so "teacher" or "TEACHER" also take the teacher path; any other
        // value, including an unexpected one, falls through to the student fetch.
        if (check.equalsIgnoreCase("Teacher")){
            getTeacherData();
            // floatingActionButton1 is a static field on TeacherDashboardActivity, so this branch
            // needs that activity to have set it first; each new view replaces the earlier click
            // listener.
            TeacherDashboardActivity.floatingActionButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // replace() is not added to the back stack, so pressing Back from ApplyLeave
                    // does not bring this list back through the fragment manager.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new ApplyLeave()).commit();
                }
            });
        }else {
            // Student path: the same flow as the teacher branch, but the list comes from the
            // student leave endpoint and the button is the static field on
            // StudentDashboardActivity.
            getStudentLeaveData();
            StudentDashboardActivity.floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new ApplyLeave()).commit();
                }
            });
        }

        return view;
    }

    private void getData(String endDate, String fromDate1) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tutor-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<AttendanceModel>> attendanceModelCall = homeTutorService.getAttendanceData("5/28/2022", "6/2/2022", 721, 3);
        attendanceModelCall.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                if (response.body() != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    LeaveListAdapter leaveListAdapter = new LeaveListAdapter(getActivity(), response.body(),check);
                    recyclerView.setAdapter(leaveListAdapter);
                } else {
                    Toast.makeText(getContext(), "Data Not Available", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Requests the teacher's leave list using the school, user and class IDs held in
     * SharePreferences.
     */
    private void getTeacherData() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        // The dialog cannot be cancelled by the user, so both onResponse and onFailure must
        // dismiss it, or it stays on screen.
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each wait up to 120 seconds; when a timeout fires, Retrofit reports it
        // through onFailure, which shows the toast.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://tutor-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Each ID is turned into text by appending "" to it, so a stored 5 goes out as "5" in the
        // same order as the service parameters: school, user, class.
        Call<List<AttendanceModel>> attendanceModelCall = homeTutorService.getLeaveDataForTeacheer(SharePreferences.getInstance().getSchoolID() + "", SharePreferences.getInstance().getUserID() + "",SharePreferences.getInstance().getClassID() + "");
        attendanceModelCall.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                // Retrofit returns a null body for any non-2xx reply, so HTTP errors land in the
                // "Data Not Available" branch rather than in onFailure.
                if (response.body() != null) {
                    // A GridLayoutManager with a span count of 1 lays the rows out as a single
                    // column; it is set again on every successful reply.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    LeaveListAdapter leaveListAdapter = new LeaveListAdapter(getActivity(), response.body(),check);
                    recyclerView.setAdapter(leaveListAdapter);
                } else {
                    Toast.makeText(getContext(), "Data Not Available", Toast.LENGTH_LONG).show();
                }
                // Dismissed after either branch, so the dialog closes whether rows arrived or not.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Requests the student's leave list from the second base URL, sending a bearer token built
     * from the stored token.
     */
    private void getStudentLeaveData() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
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

        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // The path is built from the stored school, class and user IDs in that order; with school
        // 4, class 7 and user 12 it is "students/LeaveDetails/4/7/12".
        Call<List<AttendanceModel>> leaveCall = homeTutorService.getStudentLeaveData("students/LeaveDetails/" + SharePreferences.getInstance().getSchoolID()
                + "/" + SharePreferences.getInstance().getClassID() + "/" + SharePreferences.getInstance().getUserID()
                ,"bearer " + SharePreferences.getInstance().getToken());
        leaveCall.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                // As in the teacher fetch, a non-2xx reply gives a null body and ends in the
                // toast, including when an expired token is refused.
                if (response.body() != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    LeaveListAdapter leaveListAdapter = new LeaveListAdapter(getActivity(), response.body(),check);
                    recyclerView.setAdapter(leaveListAdapter);
                } else {
                    Toast.makeText(getContext(), "Data Not Available", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                // Appending the Throwable uses its toString, so the toast shows the exception
                // class and its message.
                Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

}
