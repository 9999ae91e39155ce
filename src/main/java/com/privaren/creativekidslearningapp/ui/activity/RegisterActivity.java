/*
 * Collects a sign-up form, validates it locally and posts it through getRegistration. onCreate
 * fills the class spinner with the names from Constants.classList. onClick checks the seven text
 * fields in order, then the privacy box and connectivity, and only then calls userRegistration.
 * The server answers with a plain string: "success" closes the screen, and anything else is shown
 * as given.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-up screen: sends the form to the server's registration call and shows its answer. After a
 * successful registration it closes, and the user signs in from the drawer.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText name, mobile, school, emailId, password, city, state;
    private CheckBox privacy;
    private Spinner classSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        name = findViewById(R.id.register_name);
        mobile = findViewById(R.id.register_mobile);
        school = findViewById(R.id.register_school);
        emailId = findViewById(R.id.register_emailid);
        password = findViewById(R.id.register_password);
        city = findViewById(R.id.register_city);
        state = findViewById(R.id.register_state);
        privacy = findViewById(R.id.register_privacy);
        classSpinner = findViewById(R.id.register_class);
        List<String> classes = new ArrayList<>();
        // Only names go into the spinner, so registration sends the selected class's name text,
        // not an id.
        for (ClassList classList : Constants.classList()) {
            classes.add(classList.getName());
        }
        classSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, classes));
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register_button) {
            // The array order is the order of the checks. The first empty field gets the error and
            // the method returns; for example, if both name and city are empty, only name is
            // flagged.
            EditText[] fields = {name, mobile, school, emailId, password, city, state};
            for (EditText field : fields) {
                if (field.getText().toString().trim().isEmpty()) {
                    // The message is built from the field's hint in lower case; for example, a
                    // hint "Mobile" gives "Please enter the mobile". Each field therefore needs a
                    // hint set, since getHint() is dereferenced here.
                    field.setError("Please enter the " + field.getHint().toString().toLowerCase());
                    Toast.makeText(getApplicationContext(), "Please enter the " + field.getHint().toString().toLowerCase(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reached only when every text field is filled; the privacy box is checked before
            // connectivity.
            if (!privacy.isChecked()) {
                Toast.makeText(getApplicationContext(), "Please accept the privacy policy", Toast.LENGTH_SHORT).show();
            } else if (!NetworkConnection.isOnline(this)) {
                Toast.makeText(getApplicationContext(), "Internet is not available !", Toast.LENGTH_SHORT).show();
            } else {
                userRegistration();
            }
        }
    }

    private void userRegistration() {
        final ProgressDialog progressDialog = new ProgressDialog(RegisterActivity.this);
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
        // Every field is trimmed except the password. "1" is a fixed argument sent with each
        // registration, and the class is the spinner's selected name.
        Call<String> call = retrofit.create(PrivaRenHomeTutorService.class).getRegistration(
                name.getText().toString().trim(), mobile.getText().toString().trim(),
                school.getText().toString().trim(), emailId.getText().toString().trim(),
                password.getText().toString(), "1", city.getText().toString().trim(),
                state.getText().toString().trim(), classSpinner.getSelectedItem().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                // A null body, such as on a non-2xx reply, only dismisses the dialog and shows no
                // message.
                if (response.body() != null) {
                    // Compared ignoring case, so "Success" or "SUCCESS" also counts.
                    if (response.body().equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), "Registration Successful. Please sign in.", Toast.LENGTH_LONG).show();
                        // Nothing is stored here, so the user still has to sign in after returning
                        // to the previous screen.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failure: the form keeps its contents for another try.
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
