/*
 * Shows the logged-in student's fee records in a vertical list. onCreateView inflates the layout
 * and immediately calls getFees. getFees shows a blocking progress dialog, builds a Retrofit
 * client and queues getStudentFee with the admission number kept in SharePreferences. The callback
 * fills the RecyclerView on a 200, sends the user to LoginActivity on a 401 and shows a toast
 * otherwise, and it dismisses the dialog on every path.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter.FeeAdapter;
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

public class FeeFragment extends Fragment {
    /**
     * Set in onCreateView before getFees queues the request, so it is already bound when the
     * callback fills it.
     */
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_fee, container, false);
        // The list view carries the id homeWork in fragment_fee too. The id must match that
        // layout, or findViewById returns null and the callback fails on it.
        recyclerView = v.findViewById(R.id.homeWork);

        // Called on every view creation, so the fees are fetched again each time the fragment's
        // view is rebuilt.
        getFees();

        return v;
    }

    private void getFees() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the dismiss calls in the two callbacks are the only way it closes.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect and read timeouts of 120 seconds each mean an unreachable server can keep the
        // dialog up for about two minutes before onFailure runs.
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        // A fresh OkHttp client and Retrofit instance are built for every call to getFees.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://school-fees.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
       PrivaRenHomeTutorService privarenHomeTutorService = retrofit.create(PrivaRenHomeTutorService.class);

        // Identifies the student by admission number alone. Unlike the homework requests, no
        // bearer token is passed here.
        Call<List<FeeDataResponce>> feeCall = privarenHomeTutorService.getStudentFee(SharePreferences.getInstance().getADDMISSIONNO());
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so both can touch views directly.
        feeCall.enqueue(new Callback<List<FeeDataResponce>>() {
            @Override
            public void onResponse(Call<List<FeeDataResponce>> call, Response<List<FeeDataResponce>> response) {
                // A screen left before the answer came (the fragment detached) only closes the
                // dialog: there is no context left to show the answer with.
                if (!isAdded()) {
                    progressDialog.dismiss();
                    return;
                }
                // Only an exact 200 shows the list. Any other success code, such as 204, falls
                // through to the "Not Available" toast.
                if (response.code() == 200) {
                    // The layout manager is set here rather than in onCreateView, so the list is
                    // only set up after a 200.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    FeeAdapter feeAdapter = new FeeAdapter(getContext(), response.body());

                    recyclerView.setAdapter(feeAdapter);
                } else if (response.code() == 401) {
                   // A 401 counts as an expired session. The user is sent to login and the host
                   // activity is finished, so pressing back does not return here.
                   Toast.makeText(getContext(), "Session Expire!! Please Login Again", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getContext(), LoginActivity.class);
                    startActivity(i);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), "Not Available !!!", Toast.LENGTH_LONG).show();
                }
                // Runs after every branch, including the 401 one, so the dialog never outlives the
                // response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<FeeDataResponce>> call, Throwable t) {
                // Reached on network errors, timeouts and JSON that Gson cannot convert, such as a
                // non-integral ReciptNo. The toast shows the throwable's text.
                if (isAdded()) {
                    Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });

    }
}
