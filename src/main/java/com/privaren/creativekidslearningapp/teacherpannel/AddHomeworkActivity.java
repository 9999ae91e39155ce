package com.privaren.creativekidslearningapp.teacherpannel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.ui.HomeWorkRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The homework form for one period, opened from the teacher's period list (DateWiseHomeListAdapter)
 * with the extras class, subject, period and date. Submit posts the chapter and question as a
 * HomeWorkRequest (the "homework" part) through getAddByTeacherHomeWork; for a period that already
 * has homework (the update button) the server replaces it.
 */
public class AddHomeworkActivity extends AppCompatActivity {
    EditText chapter, question;
    String period, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);
        chapter = findViewById(R.id.et_chapter);
        question = findViewById(R.id.et_question);
        period = getIntent().getStringExtra("period");
        date = getIntent().getStringExtra("date");
        TextView details = findViewById(R.id.tv_details);
        details.setText(getIntent().getStringExtra("class") + " - " + getIntent().getStringExtra("subject")
                + ", Period " + period + ", " + date);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addHomework();
            }
        });
    }

    private void addHomework() {
        HomeWorkRequest homeWorkRequest = new HomeWorkRequest("" + SharePreferences.getInstance().getTeacherID(),
                chapter.getText().toString(), question.getText().toString(), date, period);
        RequestBody homework = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(homeWorkRequest));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        PrivaRenHomeTutorService homeTutorService = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build().create(PrivaRenHomeTutorService.class);
        Call<ResponseBody> call = homeTutorService.getAddByTeacherHomeWork("bearer " + SharePreferences.getInstance().getToken(),
                new ArrayList<MultipartBody.Part>(), homework);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddHomeworkActivity.this, "Homework Submitted", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(AddHomeworkActivity.this, "Failure " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AddHomeworkActivity.this, "Failure" + t, Toast.LENGTH_LONG).show();
            }
        });
    }
}
