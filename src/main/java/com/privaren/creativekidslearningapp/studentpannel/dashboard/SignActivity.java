/*
 * Shows homework for a single date in a one-column list. onCreate reads the "scDate" and "check"
 * extras and converts the date from dd-MM-yyyy to yyyy/MM/dd. It then starts one of three Retrofit
 * requests depending on check: a teacher period list for that date, a teacher assign-homework
 * list, or the student homework list. Every request uses 120-second timeouts, a bearer token from
 * SharePreferences and a non-cancelable progress dialog. A 200 reply fills the list through
 * DateWiseHomeListAdapter, and a 401 sends the user back to LoginActivity and finishes this
 * activity.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.DateWiseHomeListAdapter;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkModel;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignActivity extends AppCompatActivity {
    /**
     * Each request callback fills this list once a 200 reply arrives.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_today_homework);
        recyclerView=findViewById(R.id.homeWork);
        // Both extras have to be supplied by the starting Intent; check is used directly with
        // equalsIgnoreCase, so it must not be null.
        String scDate=getIntent().getStringExtra("scDate");
        String check=getIntent().getStringExtra("check");
        // The day, month and year fields are reordered and the separator changes from '-' to '/';
        // a string that does not parse yields null, and that null is passed on.
        String homeworkDate = parseDateToddMMyyyy(scDate);

        // Case-insensitive dispatch: "Teacher" loads the dated period list, "TeacherHomeWork"
        // loads the assign-homework list, and any other value loads student homework.
        if (check.equalsIgnoreCase("Teacher")){
            getTeacherData(homeworkDate,check);
        }else if (check.equalsIgnoreCase("TeacherHomeWork")){
            getTeacherDataHomeWork(homeworkDate,check);
        }
        else {
            getData(homeworkDate,check);
        }

    }

    /**
     * Returns null instead of throwing when parsing fails. SimpleDateFormat is lenient by default,
     * so out-of-range day or month values roll into the next month or year rather than failing.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy/MM/dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String formattedDate = null;

        try {
            date = inputFormat.parse(time);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
    /**
     * Student request: the path holds the stored class-section, school and user IDs in that order,
     * so IDs 3, 4 and 12 give "/Students/HomeWorkDetails/3/4/12"; the converted date and the
     * bearer token are sent with it.
     */
    private void getData(String homeworkDate,String check) {
        ProgressDialog progressDialog = new ProgressDialog(SignActivity.this);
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
        Call<List<HomeWorkModel>>call=homeTutorService.getStudentHomeWorkDateWise("/Students/HomeWorkDetails/" + SharePreferences.getInstance().getClassSecID() + "/" + SharePreferences.getInstance().getSchoolID() + "/" + SharePreferences.getInstance().getUserID(),
                homeworkDate,"bearer " + SharePreferences.getInstance().getToken());
        call.enqueue(new Callback<List<HomeWorkModel>>() {
            @Override
            public void onResponse(Call<List<HomeWorkModel>> call, Response<List<HomeWorkModel>> response) {
                // Only an exact 200 fills the list; other 2xx codes and error codes apart from 401
                // leave the list empty with no message, and the dialog is simply dismissed.
                if (response.code()==200) {
                    recyclerView.setLayoutManager(new GridLayoutManager(SignActivity.this, 1));
                    DateWiseHomeListAdapter dateWiseHomeListAdapter = new DateWiseHomeListAdapter(SignActivity.this, response.body(),check);
                    recyclerView.setAdapter(dateWiseHomeListAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(SignActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(SignActivity.this, LoginActivity.class));
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkModel>> call, Throwable t) {
                // Appending the Throwable shows its toString, meaning the exception class and
                // message.
                Toast.makeText(SignActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Teacher request: the path holds the user ID and then the school ID, for example
     * "/Teacher/GetPeriodListToAssignHomeWork/12/4", with the converted date and token sent
     * alongside.
     */
    private void getTeacherData(String homeworkDate,String check) {
        ProgressDialog progressDialog = new ProgressDialog(SignActivity.this);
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
        Call<List<HomeWorkModel>>call=homeTutorService.getTeacherHomeWorkDateWise("/Teacher/GetPeriodListToAssignHomeWork/" + SharePreferences.getInstance().getUserID() + "/" + SharePreferences.getInstance().getSchoolID(),
                homeworkDate,"bearer "+SharePreferences.getInstance().getToken());
        call.enqueue(new Callback<List<HomeWorkModel>>() {
            @Override
            public void onResponse(Call<List<HomeWorkModel>> call, Response<List<HomeWorkModel>> response) {
                // Same status handling as the student request: 200 fills the list, 401 returns to
                // login, and anything else only closes the dialog.
                if (response.code()==200) {
                    recyclerView.setLayoutManager(new GridLayoutManager(SignActivity.this, 1));
                    DateWiseHomeListAdapter dateWiseHomeListAdapter = new DateWiseHomeListAdapter(SignActivity.this, response.body(),check);
                    recyclerView.setAdapter(dateWiseHomeListAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(SignActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(SignActivity.this, LoginActivity.class));
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkModel>> call, Throwable t) {
                Toast.makeText(SignActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Assign-homework request: the same path as the teacher request but with no leading slash, and
     * only the token is sent with it, not the date.
     */
    private void getTeacherDataHomeWork(String homeworkDate,String check) {
        ProgressDialog progressDialog = new ProgressDialog(SignActivity.this);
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
        Call<List<HomeWorkModel>>call=homeTutorService.getAssignHomeWorkData("Teacher/GetPeriodListToAssignHomeWork/" + SharePreferences.getInstance().getUserID() + "/" + SharePreferences.getInstance().getSchoolID(),
                "bearer "+SharePreferences.getInstance().getToken());
        call.enqueue(new Callback<List<HomeWorkModel>>() {
            @Override
            public void onResponse(Call<List<HomeWorkModel>> call, Response<List<HomeWorkModel>> response) {
                if (response.code()==200) {
                    recyclerView.setLayoutManager(new GridLayoutManager(SignActivity.this, 1));
                    // The check value passed to the adapter is "TeacherHomeWork" here, since only
                    // that value reaches this method.
                    DateWiseHomeListAdapter dateWiseHomeListAdapter = new DateWiseHomeListAdapter(SignActivity.this, response.body(),check);
                    recyclerView.setAdapter(dateWiseHomeListAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(SignActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(SignActivity.this, LoginActivity.class));
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkModel>> call, Throwable t) {
                Toast.makeText(SignActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
