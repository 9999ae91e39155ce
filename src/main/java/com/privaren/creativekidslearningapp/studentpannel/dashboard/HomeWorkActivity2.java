/*
 * Lets the student pick homework photos and upload them for one assignment. onCreate loads the
 * assignment the way HomeWorkActivity does, chosen by the status extra, and reveals the
 * add-homework section whose image opens a multi-image picker. onActivityResult appends the picked
 * paths to list and redraws the horizontal list from it. The submit button then starts
 * submitHomework at index 0, which uploads one file per request and calls itself for the next
 * index from its callback. A single progress dialog is passed along that chain and dismissed by
 * whichever callback ends it.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.QuestionImage;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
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

public class HomeWorkActivity2 extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tv_subject, tv_chapter;
    Button submit;
    RelativeLayout rel;

    /**
     * Request code for the picker. onActivityResult acts only on results tagged with it.
     */
    private static final int REQUEST_CODE = 732;
    /**
     * Paths handed to the picker as its initial selection. It is emptied after each result is
     * copied into list, so every pick starts with nothing preselected.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    ImageView image_homework;
    /**
     * Everything picked so far, in pick order. Submit uploads exactly these, not the server images
     * loaded in onCreate.
     */
    List<QuestionImage> list = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework);
        // Fresco is set up with the application context each time this screen is created.
        Fresco.initialize(getApplicationContext());

        submit = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.homeWork);
        tv_subject = findViewById(R.id.tv_subject);
        tv_chapter = findViewById(R.id.tv_chapter);
        rel = findViewById(R.id.addHomework);
        image_homework = findViewById(R.id.image_homework);

        // Reveals the add-homework section that HomeWorkActivity leaves as the layout declares it.
        rel.setVisibility(View.VISIBLE);
        final String AssimentID = getIntent().getStringExtra("AssmintID");
        final String SubjectName = getIntent().getStringExtra("SubjectName");
        tv_subject.setText(SubjectName);
        final String status = getIntent().getStringExtra("status");

        // Same status branch as HomeWorkActivity: "HomeWork", in any case, loads the assigned
        // homework, and anything else loads the student's submission.
        if (status.equalsIgnoreCase("HomeWork")) {
            submit.setText("Submit Homework");
            getHomeworkData(AssimentID);
        } else {
            submit.setText("Update Homework");
            getData(AssimentID);
        }

        image_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HomeWorkActivity2.this, ImagesSelectorActivity.class);

                // max number of images to be selected
                intent.putExtra("selector_max_image_number", 20);

                // min size of image which will be shown; to filter tiny images (mainly icons)
                intent.putExtra("selector_min_image_size", 100000);

                // show camera or not
                intent.putExtra("selector_show_camera", true);

                // pass current selected images as the initial value
                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);

                // start the selector
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submitting until at least one image has been picked, since submitHomework
                // reads list.get(0).
                if (list.isEmpty()) {
                    Toast.makeText(HomeWorkActivity2.this, "Please add your homework images", Toast.LENGTH_LONG).show();
                } else {
                    // The dialog is made here and passed through every upload, so the last
                    // callback in the chain can close it.
                    ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity2.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.show();
                    // The chain always starts at the first picked image.
                    submitHomework(AssimentID, SubjectName, 0, progressDialog);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Each pick appends to list, and since mResults was cleared, picking an image
                // again adds it a second time. Picking A,B and then B,C leaves list as A,B,B,C.
                mResults = data.getStringArrayListExtra("selector_results");
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("Totally %d images selected:", mResults.size())).append("\n");
                for (int i = 0; i < mResults.size(); i++) {
                    QuestionImage questionImage = new QuestionImage();
                    questionImage.setImage(mResults.get(i));
                    list.add(questionImage);
                }
                mResults.clear();

                recyclerView.setLayoutManager(new LinearLayoutManager(HomeWorkActivity2.this, LinearLayoutManager.HORIZONTAL, false));
                // Replaces whatever adapter getData or getHomeworkData set. Once the student
                // picks, the server images give way to the picked ones, shown in "offline" mode.
                HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity2.this, list, "offline");
                recyclerView.setAdapter(homeWorkAdapter);
            }
        }
        // The superclass call runs for every request code, this one included.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up a content URI's file-system path in the DATA column. It returns the first row's
     * value, or null when the query returns no rows.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Uploads the picked image at index, then the next one: the service takes one file per post.
     * The assignment ID travels as the reason, and no leave dates are sent.
     */
    private void submitHomework(final String AssimentID, final String SubjectName, final int index, final ProgressDialog progressDialog) {
        // index must be below list.size(). The stored entry is a file path from the picker, and
        // the file is read from disk when the request is sent.
        File file = new File(list.get(index).getImage());
        // The MIME type is guessed from the file name's extension; for example, "page1.jpg" gives
        // image/jpeg.
        RequestBody requestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())), file);
        // Sent as the multipart field "file", under the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://homework-service.example").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // The user, school and teacher IDs from SharePreferences are turned into strings by
        // concatenation before being sent, alongside the subject name and the assignment ID.
        Call<ResponseBody> call = privarenHomeTutorService.getUpdateHomeWork(part, SharePreferences.getInstance().getUserID() + "",
                SharePreferences.getInstance().getSchoolID() + "", SubjectName, SharePreferences.getInstance().getTeacherID() + "",
                null, null, AssimentID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Trace with three images: index 0 succeeds and calls index 1, which calls index
                // 2. At index 2 the test 3 < 3 fails, so the dialog closes, a toast confirms and
                // the screen finishes.
                if (response.isSuccessful() && index + 1 < list.size()) {
                    submitHomework(AssimentID, SubjectName, index + 1, progressDialog);
                } else if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    Toast.makeText(HomeWorkActivity2.this, "Homework Submitted", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A rejected upload stops the chain. Files before it stay sent and later ones
                    // are never tried, while list keeps all of them, so pressing submit again
                    // starts over at index 0.
                    progressDialog.dismiss();
                    Toast.makeText(HomeWorkActivity2.this, "Not Available !!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the chain the same way, and the remaining images are not
                // retried.
                Toast.makeText(HomeWorkActivity2.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    // Loads the homework the student has already submitted for this assignment.
    private void getData(String AssimentID) {
        final ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity2.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://homework-service.example").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        final PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Path example: user 15 and assignment "42" give "/Students/GetSubmittedHomeWork/15/42".
        Call<List<HomeWorkDataResponce>> homeworkResponceCall = privarenHomeTutorService.getStudentHomeWorkData("/Students/GetSubmittedHomeWork/" + SharePreferences.getInstance().getUserID() + "/" + AssimentID, "bearer" + " " + SharePreferences.getInstance().getToken());
        homeworkResponceCall.enqueue(new Callback<List<HomeWorkDataResponce>>() {
            @Override
            public void onResponse(Call<List<HomeWorkDataResponce>> call, Response<List<HomeWorkDataResponce>> response) {

                // get(0) only runs after the isEmpty check, and only the first item is shown.
                // Images picked later replace these.
                if (response.code() == 200 && !response.body().isEmpty()) {
                    tv_chapter.setText(response.body().get(0).getChapterName());
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeWorkActivity2.this, LinearLayoutManager.HORIZONTAL, false));
                    HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity2.this, response.body().get(0).getQuestionImages(), "online");
                    recyclerView.setAdapter(homeWorkAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(HomeWorkActivity2.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    // A 401 opens login and finishes this screen. Other codes and an empty list
                    // only close the dialog.
                    Intent i = new Intent(HomeWorkActivity2.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkDataResponce>> call, Throwable t) {
                Toast.makeText(HomeWorkActivity2.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });

    }

    // Loads the homework assigned for this subject.
    private void getHomeworkData(String AssimentID) {
        final ProgressDialog progressDialog = new ProgressDialog(HomeWorkActivity2.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://homework-service.example").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        final PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // This path has no user ID, and "students" is lower case: ID "42" gives
        // "/students/GetHomeWorkBySubject/42".
        Call<List<HomeWorkDataResponce>> homeworkResponceCall = privarenHomeTutorService.getStudentHomeWorkData("/students/GetHomeWorkBySubject/" + AssimentID, "bearer" + " " + SharePreferences.getInstance().getToken());
        homeworkResponceCall.enqueue(new Callback<List<HomeWorkDataResponce>>() {
            @Override
            public void onResponse(Call<List<HomeWorkDataResponce>> call, Response<List<HomeWorkDataResponce>> response) {

                // A non-empty 200 fills in the chapter and the server images. Any pick made
                // afterwards replaces those images in the list.
                if (response.code() == 200 && !response.body().isEmpty()) {
                    tv_chapter.setText(response.body().get(0).getChapterName());
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeWorkActivity2.this, LinearLayoutManager.HORIZONTAL, false));
                    HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter(HomeWorkActivity2.this, response.body().get(0).getQuestionImages(), "online");
                    recyclerView.setAdapter(homeWorkAdapter);
                } else if (response.code() == 401) {
                    Toast.makeText(HomeWorkActivity2.this, "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    // A 401 opens login and finishes this screen. Other non-200 codes and an empty
                    // list only close the dialog.
                    Intent i = new Intent(HomeWorkActivity2.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkDataResponce>> call, Throwable t) {
                // A failure only shows a toast and closes the dialog. The screen stays open, so
                // images can still be picked and submitted.
                Toast.makeText(HomeWorkActivity2.this, "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });

    }
}
