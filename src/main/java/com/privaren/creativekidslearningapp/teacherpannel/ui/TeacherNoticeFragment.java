/*
 * Shows the notice list for today. Each time the view is created it sends today's date, the stored
 * school and class ids and a role name derived from the stored role id, and binds the returned
 * records to NoticeListAdapter in a single-column grid. A modal dialog stays up until either
 * callback dismisses it.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.NoticeListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TeacherNoticeFragment extends Fragment {
    String date;
    private NiceSpinner spinner, class_spinner;
    private RecyclerView studentDatare;
    private int classsID , sectionID;

    RadioGroup radioGroup;
    RadioButton genderradioButton, afterradioButton;
    int selectedId;
    public TeacherNoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_teacher, container, false);
        studentDatare = view.findViewById(R.id.studentDataRe);
        // Runs once per view creation; nothing else in this screen refreshes the list.
        getNoticeData();
        return view;
    }



    private void getNoticeData() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // getRoleID() must not return null, because equalsIgnoreCase is called on it. roleName
        // stays null when no branch matches and is then passed to getNotice as null.
        String role = SharePreferences.getInstance().getRoleID();
        String roleName = null;
        if (role.equalsIgnoreCase("2"))
        {
            // Role id "2" gives "Teacher" and "3" gives "Student"; any other id leaves roleName
            // null.
            roleName = "Teacher";
        }
        else if (role.equalsIgnoreCase("3"))
        {
            roleName = "Student";
        }
        // Same dd/MM/yyyy form as the attendance screen, taken from the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = sdf.format(new Date());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        PrivaRenHomeTutorService apiInterface =
                new Retrofit.Builder()
                        .baseUrl("https://school-portal.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build().create(PrivaRenHomeTutorService.class);
        // Argument order is date, school id, class id, role name.
        Call<List<StudentData>> call = apiInterface.getNotice(currentDate, SharePreferences.getInstance().getSchoolID(),SharePreferences.getInstance().getClassID(),roleName);
        call.enqueue(new Callback<List<StudentData>>() {
            @Override
            public void onResponse(Call<List<StudentData>> call, Response<List<StudentData>> response) {
                if (response.body() != null) {
                    // Shows the list's string form first; StudentData has no toString of its own,
                    // so each element prints in Object's default form.
                    Toast.makeText(getContext(), ""+response.body(), Toast.LENGTH_LONG).show();

                    List<StudentData> notices = response.body();
                    studentDatare.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    NoticeListAdapter adapter = new NoticeListAdapter(getActivity(),notices);
                    studentDatare.setAdapter(adapter);
                    progressDialog.dismiss();
                }
                else {
                    // Reached when the body is null, which Retrofit gives for non-2xx responses.
                    Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                }
                // Runs after both branches, so the dialog also closes on the no-data path.
                progressDialog.dismiss();

            }
            @Override
            public void onFailure(Call<List<StudentData>> call, Throwable t) {
                // The message includes the throwable's own text after "Failure".
                Toast.makeText(getContext(), "Failure"+t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
