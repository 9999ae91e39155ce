/*
 * Signs a user in through two chained asynchronous calls and then routes by role. onClick
 * validates the form and connectivity, and userLogin then posts the credentials. For role ids "2"
 * and "3", getToken fetches a bearer token before calling loginSuccess; other roles go straight to
 * loginSuccess with a null token. loginSuccess writes the user to the SharePreferences singleton,
 * where the dashboards read it, and writes the token and school fields only when a token is
 * present.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.login_response.LoginResponse;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.StudentDashboardActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.TokeResponse;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.TokenRequest;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.TeacherDashboardActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Login screen. Checks the email and password with the server and stores the user. A student or
 * teacher goes to that dashboard; anyone else, started for a result (from the drawer), returns
 * RESULT_OK with "userLogin", and started plainly opens the drawer.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText emailId, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailId = findViewById(R.id.login_emailid);
        password = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.forgot_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                // The email is trimmed but the password is not. Spaces around a password are sent
                // as typed, and a password made only of spaces passes the empty check.
                String email = emailId.getText().toString().trim();
                String pass = password.getText().toString();
                // Checks run in order (email, then password, then connectivity) and stop at the
                // first problem, so each press shows one message at most.
                if (email.isEmpty()) {
                    emailId.setError("Please enter the email");
                    Toast.makeText(getApplicationContext(), "Please enter the email", Toast.LENGTH_SHORT).show();
                } else if (pass.isEmpty()) {
                    password.setError("Please enter the password");
                    Toast.makeText(getApplicationContext(), "Please enter the password", Toast.LENGTH_SHORT).show();
                } else if (!NetworkConnection.isOnline(this)) {
                    Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                } else {
                    userLogin(email, pass);
                }
                break;
            case R.id.forgot_password:
                // Started without finish, so Back from that screen returns here.
                startActivity(new Intent(this, ForgetActivty.class));
                break;
        }
    }

    /**
     * Sends only the email and password from the form; the two empty strings and the trailing "0"
     * are fixed arguments of getLoginResponse.
     */
    private void userLogin(String email, String pass) {
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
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
        Call<List<LoginResponse>> call = retrofit.create(PrivaRenHomeTutorService.class)
                .getLoginResponse(email, "", pass, "", "0");
        call.enqueue(new Callback<List<LoginResponse>>() {
            @Override
            public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                // Dismissed before branching because getToken opens its own dialog, so the two
                // dialogs never overlap.
                progressDialog.dismiss();
                // A null or empty list is treated as wrong credentials. When the server returns
                // several entries, only the first is used.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Invalid email or password", Toast.LENGTH_LONG).show();
                } else if (response.body().get(0).getRoleId().equals("2") || response.body().get(0).getRoleId().equals("3")) {
                    getToken(response.body().get(0), pass);
                } else {
                    loginSuccess(response.body().get(0), null);
                }
            }

            @Override
            public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                // Network or parse failure: nothing is stored and the screen stays open for
                // another try.
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * School users (teacher "2", student "3") also get the bearer token the panels send.
     */
    private void getToken(LoginResponse user, String pass) {
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(120, TimeUnit.SECONDS);
        okHttpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();
        // The token request carries the user id from the first reply, turned into a string with
        // String.valueOf, together with the same untrimmed password.
        Call<TokeResponse> call = retrofit.create(PrivaRenHomeTutorService.class)
                .getTokenn(new TokenRequest(String.valueOf(user.getUserId()), pass));
        call.enqueue(new Callback<TokeResponse>() {
            @Override
            public void onResponse(Call<TokeResponse> call, Response<TokeResponse> response) {
                progressDialog.dismiss();
                // Any response with a body counts as success, whatever its HTTP code. A missing
                // body is reported as invalid credentials, and since loginSuccess is not reached,
                // nothing is stored.
                if (response.body() != null) {
                    loginSuccess(user, response.body().getToken());
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid email or password", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TokeResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Writes every shared field before navigating, because the started dashboard reads them from
     * SharePreferences. The subscription label is stored prebuilt; for example, a count of 3
     * stores "Subscribed Subject (3)".
     */
    private void loginSuccess(LoginResponse user, String token) {
        SharePreferences preferences = SharePreferences.getInstance();
        preferences.setIsLogin(true);
        preferences.setLoginResponseEmail(user.getEmail());
        preferences.setLoginResponseUserName(user.getName());
        preferences.setLoginResponseUserImagePath(user.getImage());
        preferences.setSubscriptionSize("Subscribed Subject (" + user.getSubscriptionCount() + ")");
        preferences.setClasse(user.getClassName());
        preferences.setRoleID(user.getRoleId());
        preferences.setUserID(user.getUserId());
        // Only the token path writes the school fields, so for other roles these keep whatever
        // values were stored before.
        if (token != null) {
            preferences.setToken(token);
            preferences.setSchoolId(user.getSchoolId());
            preferences.setClassId(user.getClassId());
            preferences.setClassSecID(user.getSectionId());
            preferences.setTeacherId(user.getTeacherId());
            preferences.setADDMISSIONNO(user.getAdmissionNo());
        }
        Toast.makeText(getApplicationContext(), "Login Successful", Toast.LENGTH_SHORT).show();
        // getCallingActivity is non-null only when this was started with startActivityForResult.
        // The result is set for every role, but teachers and students also get a new dashboard
        // started.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("userLogin", user.getEmail()));
        }
        if (user.getRoleId().equals("3")) {
            startActivity(new Intent(this, StudentDashboardActivity.class));
        } else if (user.getRoleId().equals("2")) {
            startActivity(new Intent(this, TeacherDashboardActivity.class));
        } else if (getCallingActivity() == null) {
            startActivity(new Intent(this, DrawerActivity.class));
        }
        finish();
    }
}
