/*
 * Handles a forgotten-password request for the email the user types. The button first checks the
 * app's online mode, then network connectivity, then that the field is not empty. The address is
 * then validated with Android's email pattern, and two independent tasks start. A background
 * thread sends a mail through GMailSender and, if that succeeds, opens LoginActivity. A Retrofit
 * call asks the server's getForgotPassword endpoint and shows its string reply. Either task can
 * close the screen, and neither waits for the other.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.MailHelpers.GMailSender;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetActivty extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static fields are shared by all instances; emailId is reassigned in each onCreate.
     */
    private static View view;
    private static EditText emailId;
    private static TextView submit, back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_activty);
        emailId = findViewById(R.id.registered_emailid);
        initViews();

    }

    private void initViews() {
        findViewById(R.id.backToLoginBtn).setOnClickListener(this);
        findViewById(R.id.forgot_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backToLoginBtn:
                finish();
                break;
            case R.id.forgot_button:
                // Each failed gate shows its own toast and stops, so no request starts while
                // offline or with an empty field.
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (NetworkConnection.isOnline(this)) {
                        if (emailId.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please enter your email Id.", Toast.LENGTH_SHORT).show();
                            emailId.setFocusable(true);
                        } else
                            submitButtonTask();
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "App is offline", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitButtonTask() {
        String email = emailId.getText().toString().trim();
        final Pattern EMAIL_PATTERN = Pattern
                .compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");
        if (email.isEmpty()) {
            emailId.setError("Please enter the email");
            Toast.makeText(getApplicationContext(), "Please enter the email", Toast.LENGTH_SHORT).show();
            return;
        } else if (!isValidEmail(emailId.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Please enter a valid email",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String str_user_name = "test";
        String messge = "Dear str_user_name\n\n\n" + "Message" + "1" + "str_user_email" +
                "messge" + "2" + "pass" + "Message" + "3";
        // str_user_name is passed in the subject position of sendMailToUser(to, subject, msg).
        sendMailToUser(email,str_user_name,messge);
        // Starts right after the mail thread is launched, so the mail and the server request run
        // at the same time.
        userForgotPassword(email);
    }

    /**
     * The dialog cannot be cancelled and stays until onResponse or onFailure dismisses it; both
     * timeouts are 120 seconds.
     */
    private void userForgotPassword(String email) {
        final ProgressDialog progressDialog = new ProgressDialog(ForgetActivty.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(120, TimeUnit.SECONDS);
        okHttpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build());
        Retrofit retrofit = builder.build();
        PrivaRenHomeTutorService requestInterface = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> call = requestInterface.getForgotPassword(email);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for non-success responses, and then no toast is shown
                // but the dialog is still dismissed.
                if (response.body() != null) {
                    // Only the exact reply "This mail id is not registered", compared ignoring
                    // case, keeps the screen open. Any other reply is shown and the screen closes.
                    if (!response.body().equalsIgnoreCase("This mail id is not registered")) {
                        finish();
                        // Uses the application context, so the toast still shows after finish()
                        // has closed the activity.
                        Toast.makeText(getApplicationContext(), response.body().toString(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().toString(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    private void sendMailToUser(final String to, final String subject, final String msg) {
        // Sending mail is blocking network I/O, which Android refuses on the main thread, so it
        // runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender(
                            "sender@mailhost.example",
                            "YOUR_MAIL_PASSWORD");
                    sender.sendMail(subject,
                            msg,
                            "sender@mailhost.example",
                            to);
                    // Reached only when sendMail returns without throwing; any exception is logged
                    // and the screen stays open.
                    Intent intent = new Intent(ForgetActivty.this, LoginActivity.class);
                    startActivity(intent);
                    finish();


                } catch (Exception e) {
                    Log.e("mylog", "Error: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * A null target returns false; otherwise the whole text must match Patterns.EMAIL_ADDRESS, not
     * just a part of it.
     */
    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
