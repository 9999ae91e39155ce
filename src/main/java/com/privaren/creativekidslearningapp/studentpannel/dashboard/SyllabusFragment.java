/*
 * Shows a web page inside the fragment and holds a request that can swap that page after a server
 * check. onCreateView inflates fragment_syllabus and loads a fixed page into its WebView.
 * getSyllabus puts up a blocking progress dialog and asks the server for the current user's
 * submitted homework, sending the stored bearer token. On a 200 it reloads the WebView found in
 * the given view with another page. On a 401 it sends the user to LoginActivity and closes the
 * host activity.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkDataResponce;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyllabusFragment extends Fragment {
    private RecyclerView studentDatare;
    private NiceSpinner spinner, class_spinner;
    private int classsID,sectionID;

    RadioGroup radioGroup;
    RadioButton genderradioButton, afterradioButton;
    int selectedId;
    String date;

    public SyllabusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_syllabus, container, false);

        // Syllabus page shown in the embedded browser
        WebView webView = view.findViewById(R.id.web);
        // No WebViewClient is set here, so a link tapped in this page may be handed to another app
        // instead of loading in place.
        webView.loadUrl("https://www.learning-portal.example/");
        webView.getSettings().setJavaScriptEnabled(true);

        return view;
    }

    /**
     * The view argument must be the fragment's inflated layout, since the success branch looks up
     * R.id.web inside it.
     */
    private void getSyllabus(View view){

        // Non-cancelable, so the dialog stays up until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // With both timeouts at 120 seconds, a stalled server can keep the dialog up for about two
        // minutes per phase before onFailure runs.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.school-service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        // For a user id of 42 the path is "/Students/GetSubmittedHomeWork/42/", and the header
        // value is "bearer " followed by the stored token.
        Call<List<HomeWorkDataResponce>> call= retrofit.create(PrivaRenHomeTutorService.class).getStudentHomeWorkData("/Students/GetSubmittedHomeWork/"+ SharePreferences.getInstance().getUserID()+"/","bearer "+ SharePreferences.getInstance().getToken());
        call.enqueue(new Callback<List<HomeWorkDataResponce>>() {
            @Override
            public void onResponse(Call<List<HomeWorkDataResponce>> call, Response<List<HomeWorkDataResponce>> response) {

                // The response body is not read; a 200 only triggers the page change. Codes other
                // than 200 and 401 show nothing and just close the dialog.
                if(response.code()==200){

                    WebView webView = view.findViewById(R.id.web);
                    webView.loadUrl("https://www.geeksforgeeks.org");
                    webView.getSettings().setJavaScriptEnabled(true);
                    // A plain WebViewClient keeps later link taps loading inside this WebView.
                    webView.setWebViewClient(new WebViewClient());

                }else if(response.code()==401){
                    Toast.makeText(getContext(), "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    // Finishing the host activity after starting login keeps Back from returning
                    // to a screen whose session was rejected.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HomeWorkDataResponce>> call, Throwable t) {
                // Runs for network errors or a body Gson cannot convert; the throwable's text is
                // appended to the toast.
                Toast.makeText(getContext(), "Failure"+t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();

            }
        });
    }
}
