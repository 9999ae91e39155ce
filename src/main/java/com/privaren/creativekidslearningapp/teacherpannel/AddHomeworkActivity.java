/*
 * Activity that builds and posts one homework entry. onCreate reads the period and date from the
 * intent, shows the header text, and wires two buttons. One opens ImagesSelectorActivity, whose
 * result replaces pages. The other calls addHomework. addHomework wraps the teacher id, chapter,
 * question, date and period into a JSON part, adds one file part per picked path, and finishes the
 * activity when the server accepts the request.
 */
package com.privaren.creativekidslearningapp.teacherpannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.ui.HomeWorkRequest;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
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
 * HomeWorkRequest (the "homework" part) and the pages picked through ImagesSelectorActivity (the
 * file parts) through getAddByTeacherHomeWork; for a period that already has homework (the update
 * button) the server replaces it.
 */
public class AddHomeworkActivity extends AppCompatActivity {
    /**
     * Marks the image selector request so onActivityResult handles only its result.
     */
    private static final int REQUEST_CODE = 732;
    EditText chapter, question;
    /**
     * Taken from intent extras and null if an extra is absent. The same values go into the header
     * text and into the request.
     */
    String period, date;
    Button addPages;
    /**
     * Starts empty, so a submit before any pick sends the homework part with no file parts.
     */
    private ArrayList<String> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);
        chapter = findViewById(R.id.et_chapter);
        question = findViewById(R.id.et_question);
        period = getIntent().getStringExtra("period");
        date = getIntent().getStringExtra("date");
        TextView details = findViewById(R.id.tv_details);
        // The class and subject extras are only displayed, not sent. A missing extra shows as
        // "null" in the text.
        details.setText(getIntent().getStringExtra("class") + " - " + getIntent().getStringExtra("subject")
                + ", Period " + period + ", " + date);
        addPages = findViewById(R.id.btn_add_pages);
        addPages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddHomeworkActivity.this, ImagesSelectorActivity.class);
                intent.putExtra("selector_max_image_number", 20);
                intent.putExtra("selector_min_image_size", 100000);
                intent.putExtra("selector_show_camera", true);
                // Passing the current list lets the selector open with the earlier picks already
                // selected. Its result then replaces the list as a whole.
                intent.putStringArrayListExtra("selector_initial_selected_list", pages);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addHomework();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed selection is applied. A cancel keeps the previous pages.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            pages = data.getStringArrayListExtra("selector_results");
            // For example, three picks label the button "3 pages added".
            addPages.setText(pages.size() + " pages added");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addHomework() {
        // The constructor arguments are positional: teacher id as text, chapter, question, date,
        // then period.
        HomeWorkRequest homeWorkRequest = new HomeWorkRequest("" + SharePreferences.getInstance().getTeacherID(),
                chapter.getText().toString(), question.getText().toString(), date, period);
        // The request object is serialized to JSON and sent as a single part with the type
        // application/json.
        RequestBody homework = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(homeWorkRequest));
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (String page : pages) {
            File file = new File(page);
            // The content type is guessed from the file name extension; for example "page.jpg"
            // gives image/jpeg. The body reads from the file when the request is written, not now.
            RequestBody requestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())), file);
            // Every page uses the same form name "file", so the server receives them as repeated
            // parts in the order they were picked.
            fileParts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts of 120 seconds allow a slow upload of up to 20 pages.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        PrivaRenHomeTutorService homeTutorService = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build().create(PrivaRenHomeTutorService.class);
        // The stored token is sent with a lowercase "bearer " prefix, followed by the file parts
        // and then the JSON part.
        Call<ResponseBody> call = homeTutorService.getAddByTeacherHomeWork("bearer " + SharePreferences.getInstance().getToken(),
                fileParts, homework);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddHomeworkActivity.this, "Homework Submitted", Toast.LENGTH_LONG).show();
                    // finish returns to the screen that opened this form only after the server
                    // accepted the request.
                    finish();
                } else {
                    // Shows the HTTP status, for example "Failure 401", and leaves the form open
                    // so it can be resubmitted.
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
