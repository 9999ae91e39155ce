/*
 * Lets a logged-in user change their name and picture, reading the current values from
 * SharePreferences and writing the server's answer back there. Tapping the image starts a content
 * picker, and onActivityResult keeps the chosen Uri. Save requires that Uri, a non-empty name and
 * a connection. updateProfile then reads the whole picture into memory, sends it as a multipart
 * part with the user id and name, and on a JSON status of "success" stores the returned values and
 * finishes with RESULT_OK.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;

import org.json.JSONException;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * Profile screen of a logged-in user: shows the name and picture and sends a new picture and name
 * to the server. On success it stores them and returns RESULT_OK, so the drawer reloads its header.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that matches the picker's result in onActivityResult to this request.
     */
    private static final int PICK_IMAGE = 2;
    private CircleImageView profileImage;
    private EditText name;
    /**
     * Null until a picture is picked. Save refuses to send without one, so the name cannot be
     * changed on its own.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profileImage = findViewById(R.id.profile_image);
        name = findViewById(R.id.profile_name);
        name.setText(SharePreferences.getInstance().getLoginResponseUserName());
        String imagePath = SharePreferences.getInstance().getLoginResponseUserImagePath();
        // Glide loads only when a path is stored; otherwise the layout's default image stays.
        if (imagePath != null && !imagePath.isEmpty()) {
            Glide.with(this).load(imagePath).into(profileImage);
        }
        profileImage.setOnClickListener(this);
        findViewById(R.id.profile_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_image:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.profile_save:
                if (name.getText().toString().trim().isEmpty()) {
                    name.setError("Please enter the name");
                    Toast.makeText(getApplicationContext(), "Please enter the name", Toast.LENGTH_SHORT).show();
                } else if (imageUri == null) {
                    Toast.makeText(getApplicationContext(), "Please choose a picture", Toast.LENGTH_SHORT).show();
                } else if (!NetworkConnection.isOnline(this)) {
                    Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                } else {
                    updateProfile(name.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous Uri and preview in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            profileImage.setImageURI(imageUri);
        }
    }

    private void updateProfile(String userName) {
        byte[] image;
        // try-with-resources closes the stream even when a read fails. An unreadable Uri raises an
        // IOException (FileNotFoundException included), which ends the save with a message before
        // any dialog appears.
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end. For example, a
            // 20,000-byte file takes reads of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = out.toByteArray();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Picture not found", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = getContentResolver().getType(imageUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse(type != null ? type : "image/*"), image);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageUri.getLastPathSegment(), requestFile);

        final ProgressDialog progressDialog = new ProgressDialog(ProfileActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(120, TimeUnit.SECONDS);
        okHttpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();
        Call<ResponseBody> call = retrofit.create(PrivaRenHomeTutorService.class)
                .getUpdateProfile(file, SharePreferences.getInstance().getUserID(), userName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // A null body, as on a non-2xx reply, is reported as Failure and the screen stays
                // open.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // string() reads and closes the body, so it can be read only once. A missing
                    // "status" gives an empty string and takes the else branch.
                    JSONObject result = new JSONObject(response.body().string());
                    if (result.optString("status").equalsIgnoreCase("success")) {
                        // getString throws JSONException when a key is absent. A reply with
                        // "image" but no "name" therefore keeps the new image path, shows Failure
                        // and stays open.
                        SharePreferences.getInstance().setLoginResponseUserImagePath(result.getString("image"));
                        SharePreferences.getInstance().setLoginResponseUserName(result.getString("name"));
                        Toast.makeText(getApplicationContext(), "Profile updated", Toast.LENGTH_SHORT).show();
                        // Carries the stored email under "userLogin", the same key LoginActivity
                        // returns.
                        setResult(RESULT_OK, new Intent().putExtra("userLogin", SharePreferences.getInstance().getLoginResponseEmail()));
                        finish();
                    } else {
                        // Shows the server's "message", which is empty when the key is absent.
                        Toast.makeText(getApplicationContext(), result.optString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (IOException | JSONException e) {
                    Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
