/*
 * Shows the profile screen and logs the user out when its logout text is tapped. The tap sends the
 * stored login email to a logout service through a Retrofit client with 120-second timeouts,
 * behind a non-cancelable progress dialog. Only a reply with a non-null body clears state: it
 * opens LoginActivity, resets the subscription flag and, if the stored login flag is set, wipes
 * the saved login fields and closes the current activity. A fragment detached before the reply
 * arrives only closes the dialog.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileFragment extends Fragment {
    RadioButton afterradioButton;
    private NiceSpinner class_spinner;
    private int classsID;
    String date;
    RadioButton genderradioButton;
    RadioGroup radioGroup;
    private int sectionID;
    int selectedId;
    private NiceSpinner spinner;
    private RecyclerView studentDatare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        TextView nav_logout = view.findViewById(R.id.nav_logout);
        nav_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read from SharePreferences at tap time, so it reflects whatever
                // login is stored at that moment.
                getLogOut(SharePreferences.getInstance().getLoginResponseEmail());
            }
        });
        return view;
    }

    private void getLogOut(String email) {
        // The dialog is tied to the host activity, and every path through both callbacks dismisses
        // it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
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
        Call<String> call = homeTutorService.logoutFromApp1(email, "abc");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A screen left before the answer came (the fragment detached, e.g. by a rotation)
                // only closes the dialog; the screen shown now still offers the logout.
                if (!isAdded()) {
                    progressDialog.dismiss();
                    return;
                }
                // Local state changes only when the reply has a non-null body. On an HTTP error or
                // an empty body, nothing is cleared and the logout is reported as failed.
                if (response.body() != null) {
                    // LoginActivity is started first; the preference writes that follow still run
                    // in this callback before the new screen appears.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    // This reset runs whether or not the login flag is set.
                    SharePreferences.getInstance().setIsSubscribedSub("");
                    // The saved login fields are wiped only while the login flag is true; some are
                    // set to null and some to "" exactly as written, and the subscription label
                    // goes back to "Subscribed Subject".
                    if (SharePreferences.getInstance().getIsLogin()) {
                        SharePreferences.getInstance().setIsLogin(false);
                        SharePreferences.getInstance().setLoginResponseEmail(null);
                        SharePreferences.getInstance().setLoginResponseUserName("");
                        SharePreferences.getInstance().setLoginResponseUserClass(null);
                        SharePreferences.getInstance().setLoginResponseUserSubscribed(null);
                        SharePreferences.getInstance().setLoginResponseUserPassword(null);
                        SharePreferences.getInstance().setLoginResponseUserMobileNo(null);
                        SharePreferences.getInstance().setLoginResponseUserImagePath("");
                        SharePreferences.getInstance().setClasse("");
                        SharePreferences.getInstance().setRoleID("");
                        SharePreferences.getInstance().setSubscriptionSize("Subscribed Subject");

                        Toast.makeText(getContext(), "Logout Successful", Toast.LENGTH_SHORT).show();
                        // Finishing the host means Back from the login screen does not return to
                        // this profile screen.
                        getActivity().finish();

                    } else {
                        // When no login was stored, nothing is wiped and the host activity stays
                        // open beneath LoginActivity, yet the same success toast is shown.
                        Toast.makeText(getContext(), "Logout Successful", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Logout Failed", Toast.LENGTH_LONG).show();
                }
                // Reached from both the success and failure branches, so the dialog always closes
                // once an attached fragment gets a reply.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // getContext() returns null once the fragment is detached, so the toast is shown
                // only while attached; the dialog is dismissed either way.
                if (isAdded()) {
                    Toast.makeText(getContext(), "Failure", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });
    }
}
