/*
 * Shows one homework assignment's images for a subject and leads to HomeWorkActivity2 for
 * uploading. onCreate reads the AssmintID, SubjectName and status extras, and status decides which
 * loader runs: getHomeworkData for the assigned homework, or getData for what the student already
 * submitted. Both loaders call the same service method with a different path and a bearer token
 * from SharePreferences. On a non-empty 200 they show the first item's chapter name and its
 * question images in a horizontal list. The submit button forwards the same three extras unchanged
 * to HomeWorkActivity2.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.HomeWorkAdapter;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkDataResponce;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeWorkActivity extends AppCompatActivity {

    /**
     * Bound in onCreate before either loader runs. The callbacks write into recyclerView and
     * tv_chapter.
     */
    RecyclerView recyclerView;
    TextView tv_subject, tv_chapter;
    Button submit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The homework layout is shared with HomeWorkActivity2, which also reveals its addHomework
        // section. Here that section stays as the layout declares it.
        setContentView(R.layout.homework);

        submit = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.homeWork);
        tv_subject = findViewById(R.id.tv_subject);
        tv_chapter = findViewById(R.id.tv_chapter);

        // The extra key is spelled "AssmintID". Callers, and the forwarding below, must use that
        // exact spelling or the value comes back null.
        final String AssimentID = getIntent().getStringExtra("AssmintID");
        final String SubjectName = getIntent().getStringExtra("SubjectName");
        tv_subject.setText(SubjectName);
        // status is required, because it is compared with equalsIgnoreCase on the next step.
        final String status = getIntent().getStringExtra("status");

        // The comparison ignores case. "HomeWork" or "homework" loads the assigned homework and
        // labels the button Submit; any other value, such as "Submitted", loads the student's own
        // submission and labels it Update.
        if (status.equalsIgnoreCase("HomeWork")) {
            submit.setText("Submit Homework");
            getHomeworkData(AssimentID);
        } else {
            submit.setText("Update Homework");
            getData(AssimentID);
        }

        // Opens the upload screen rather than uploading anything. Both button labels lead to the
        // same screen.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeWorkActivity.this, HomeWorkActivity2.class);
                i.putExtra("status", status);
                i.putExtra("AssmintID", AssimentID);
                i.putExtra("SubjectName", SubjectName);
                startActivity(i);
            }
        });


    }

    // Loads the homework the student has already submitted for this assignment.
    private void getData(String AssimentID) {
        final ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        // Each loader builds its own client. The endpoint path is passed with each call as its
        // first argument.
        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://homework-service.example").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        final PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // The path joins the user ID and the assignment ID: user 15 and assignment "42" give
        // "/Students/GetSubmittedHomeWork/15/42". The header value sent is "bearer <token>".
        Call<List<HomeWorkDataResponce>> homeworkResponceCall = privarenHomeTutorService.getStudentHomeWorkData("/Students/GetSubmittedHomeWork/" + SharePreferences.getInstance().getUserID() + "/" + AssimentID, "bearer" + " " + SharePreferences.getInstance().getToken());
        homeworkResponceCall.enqueue(new Callback<List<HomeWorkDataResponce>>() {
            @Override
            public void onResponse(Call<List<HomeWorkDataResponce>> call, Response<List<HomeWorkDataResponce>> response) {

                // Only the first list element is shown, and any later ones are ignored. The
                // isEmpty check keeps get(0) from failing on an empty list.
                if (response.code() == 200 && !response.body().isEmpty()) {
                    tv_chapter.setText(response.body().get(0).getChapterName());
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeWorkActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // The server's question images are handed over with the "online" flag, while
                    // HomeWorkActivity2 uses "offline" for images picked on the device.
                    HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity.this, response.body().get(0).getQuestionImages(), "online");
                    recyclerView.setAdapter(homeWorkAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(HomeWorkActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    // A 401 opens login and finishes this screen. Other non-200 codes and an empty
                    // list only close the dialog.
                    Intent i = new Intent(HomeWorkActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
                // Dismissed on every branch. After the 401 branch this runs on an activity that is
                // already finishing.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkDataResponce>> call, Throwable t) {
                // Network errors, timeouts and JSON that cannot be converted land here. No login
                // redirect happens on this path.
                Toast.makeText(HomeWorkActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });

    }

    // Loads the homework assigned for this subject.
    private void getHomeworkData(String AssimentID) {
        final ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://homework-service.example").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        final PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Unlike getData, this path carries no user ID and starts with lower-case "students": ID
        // "42" gives "/students/GetHomeWorkBySubject/42".
        Call<List<HomeWorkDataResponce>> homeworkResponceCall = privarenHomeTutorService.getStudentHomeWorkData("/students/GetHomeWorkBySubject/" + AssimentID, "bearer" + " " + SharePreferences.getInstance().getToken());
        homeworkResponceCall.enqueue(new Callback<List<HomeWorkDataResponce>>() {
            @Override
            public void onResponse(Call<List<HomeWorkDataResponce>> call, Response<List<HomeWorkDataResponce>> response) {

                // Same handling as getData: a non-empty 200 shows the first item's chapter and
                // images.
                if (response.code() == 200 && !response.body().isEmpty()) {
                    tv_chapter.setText(response.body().get(0).getChapterName());
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeWorkActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity.this, response.body().get(0).getQuestionImages(), "online");
                    recyclerView.setAdapter(homeWorkAdapter);
                } else if (response.code() == 401) {
                    // A 401 opens login and finishes this screen. Other codes and an empty list
                    // only close the dialog.
                    Toast.makeText(HomeWorkActivity.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(HomeWorkActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkDataResponce>> call, Throwable t) {
                Toast.makeText(HomeWorkActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });

    }
}
