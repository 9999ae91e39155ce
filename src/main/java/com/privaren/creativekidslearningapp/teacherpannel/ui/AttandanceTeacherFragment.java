/*
 * Runs the teacher's attendance screen as a chain of server calls. Creating the view stores
 * today's date and asks for the school's classes, which fill the class spinner. Picking a class
 * fetches that class's sections into the section spinner, and picking a section only records its
 * id. Tapping the morning or afternoon button records the period and fetches students for the
 * stored school, teacher, class, date, section and period, shown one per row through
 * StudentListAdapter. The ids live in fields shared by every callback, so whatever each holds at
 * tap time is what gets sent.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.StudentListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.ClassSectionList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttandanceTeacherFragment extends Fragment {
    /**
     * Today's date as dd/MM/yyyy, set once in onCreateView and sent unchanged with every student
     * request from this view.
     */
    String date;
    private NiceSpinner spinner, class_spinner;
    private RecyclerView studentDatare;
    /**
     * Filled only from real spinner choices; both stay at Java's default 0 until a class or
     * section is picked, and callStudentDataApi sends whatever they hold.
     */
    private int classsID , sectionID;
    public static Button submit_data;
    RadioGroup radioGroup;
    RadioButton morningRadioButton, afternoonRadioButton;
    /**
     * 1 after a morning tap, 2 after an afternoon tap, 0 before either; sent as the period and
     * also handed to the adapter.
     */
    int selectedId;
    public AttandanceTeacherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attandance_teacher, container, false);
        spinner = view.findViewById(R.id.section_spinner);
        class_spinner = view.findViewById(R.id.class_spinner);
        studentDatare = view.findViewById(R.id.studentDataRe);
        submit_data = view.findViewById(R.id.submit_data);
        morningRadioButton = view.findViewById(R.id.radioMor);
        afternoonRadioButton = view.findViewById(R.id.radioafter);

        // Click listeners fire on every tap, so tapping the already-checked button again still
        // refetches the student list.
        morningRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = 1;
                callStudentDataApi();
            }
        });
        afternoonRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = 2;
                callStudentDataApi();
            }
        });

        // Day and month are zero-padded to two digits, with the four-digit year last.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
          date = sdf.format(new Date());
         // Starts the chain; the section and student calls only happen after later user choices.
         callClassApi(SharePreferences.getInstance().getSchoolID());
        return view;
    }

    /**
     * Builds the class labels with a placeholder at index 0, so spinner position p maps to body
     * index p - 1. For a body of 3 classes the loop runs i = 0..3 and yields 4 labels; an empty
     * body yields just the placeholder, and nothing can then be chosen.
     */
    private void classListSpinner(List<ClassSectionList> body) {
        List<String> dataset = new ArrayList<>();
        // Runs to size() inclusive because the list is one longer than body to make room for the
        // placeholder.
        for (int i = 0; i <= body.size(); i++) {
            if (i == 0) {
                dataset.add(0, "Select Class");
            } else {
                dataset.add(body.get(i - 1).getClassname());
            }
        }
        // Shows each label as-is, wrapped as a Spannable because the spinner's formatter interface
        // returns one.
        SpinnerTextFormatter<String> textFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String item) {
                return new SpannableString(item);
            }
        };

        class_spinner.setSpinnerTextFormatter(textFormatter);
        class_spinner.setSelectedTextFormatter(textFormatter);

        // The listener captures this same body list, so positions match the labels attached below.
        // Example: position 2 reads body.get(1), the second class.
        class_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // position 0 is the "Select Class" placeholder
                if (position > 0) {
                    classsID = body.get(position - 1).getClassid();
                    // Every real class choice fetches sections again and replaces the section
                    // spinner's data; sectionID keeps its old value until a section is picked from
                    // the new list.
                    callSectionApi(classsID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Attached after the formatters and listener, so the new labels are shown with them in
        // place.
        class_spinner.attachDataSource(dataset);
    }

    /**
     * Same layout as the class list: the placeholder sits at index 0 and position p maps to body
     * index p - 1.
     */
    private void secListSpinner(List<ClassSectionList> body) {
        List<String> dataset = new ArrayList<>();
        for (int i = 0; i <= body.size(); i++) {
            if (i == 0) {
                dataset.add(0, "Select Section");
            } else {
                dataset.add(body.get(i - 1).getSection());
            }
        }
        SpinnerTextFormatter<String> textFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String item) {
                return new SpannableString(item);
            }
        };
        spinner.setSpinnerTextFormatter(textFormatter);
        spinner.setSelectedTextFormatter(textFormatter);

        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // position 0 is the "Select Section" placeholder
                if (position > 0) {
                    // Only stores the id; no request is made here, and students load on the next
                    // morning or afternoon tap.
                    sectionID = body.get(position - 1).getSecid();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner.attachDataSource(dataset);
    }

    /**
     * Shows a modal dialog, then builds a new OkHttp client with 120-second connect and read
     * timeouts and a new Retrofit service for this one call. The call runs asynchronously, and the
     * callbacks run on the main thread.
     */
    private void callClassApi(int schoolID) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // With cancel off, the back button cannot close the dialog; only the callbacks below
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        PrivaRenHomeTutorService apiInterface =
                new Retrofit.Builder()
                        .baseUrl("https://school-portal.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build().create(PrivaRenHomeTutorService.class);
        Call<List<ClassSectionList>> call = apiInterface.getClassessList(schoolID);
        call.enqueue(new Callback<List<ClassSectionList>>() {
            @Override
            public void onResponse(Call<List<ClassSectionList>> call, Response<List<ClassSectionList>> response) {
                // Dismissed before the body check, so the dialog also closes when the body is
                // null, as Retrofit gives for non-2xx responses.
                progressDialog.dismiss();
                List<ClassSectionList> classSectionLists = response.body();
                // A null body leaves the class spinner as it was and shows no message.
                if (response.body() != null) {
                    classListSpinner(classSectionLists);
                }
            }

            @Override
            public void onFailure(Call<List<ClassSectionList>> call, Throwable t) {
                // Includes the throwable's text in the message. A screen left before the failure
                // came (the fragment detached) has no context to show it with.
                if (isAdded()) {
                    Toast.makeText(getContext(), "Failure " + t, Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same per-call client, timeouts and dialog as callClassApi, but requests the sections of the
     * given class.
     */
    private void callSectionApi(int classID) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        PrivaRenHomeTutorService apiInterface =
                new Retrofit.Builder()
                        .baseUrl("https://school-portal.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build().create(PrivaRenHomeTutorService.class);
        Call<List<ClassSectionList>> call = apiInterface.getSection(classID);
        call.enqueue(new Callback<List<ClassSectionList>>() {
            @Override
            public void onResponse(Call<List<ClassSectionList>> call, Response<List<ClassSectionList>> response) {
                progressDialog.dismiss();
                List<ClassSectionList> classSectionLists = response.body();
                if (response.body() != null) {
                    secListSpinner(classSectionLists);
                }
            }

            @Override
            public void onFailure(Call<List<ClassSectionList>> call, Throwable t) {
                if (isAdded()) {
                    // Unlike the class call, the message leaves out the throwable's text.
                    Toast.makeText(getContext(), "Failure", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Reads classsID, date, sectionID and selectedId when called, so a tap sends the choices
     * current at that moment.
     */
    private void callStudentDataApi() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        PrivaRenHomeTutorService apiInterface =
                new Retrofit.Builder()
                        .baseUrl("https://school-portal.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build().create(PrivaRenHomeTutorService.class);
        // Argument order is school id, teacher id, class id, date, section id, period.
        Call<List<StudentData>> call = apiInterface.getStudentData(SharePreferences.getInstance().getSchoolID(),SharePreferences.getInstance().getTeacherID(),classsID,date,sectionID,selectedId);
        call.enqueue(new Callback<List<StudentData>>() {
            @Override
            public void onResponse(Call<List<StudentData>> call, Response<List<StudentData>> response) {
                progressDialog.dismiss();
                List<StudentData> students = response.body();
                if (response.body() != null) {
                    // Each response installs a fresh layout manager and adapter, replacing the
                    // previous list. A one-column grid lays the students out as a plain vertical
                    // list.
                    studentDatare.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    // selectedId is read when the response arrives, not when the request was sent.
                    StudentListAdapter adapter = new StudentListAdapter(getActivity(),students,selectedId);
                    studentDatare.setAdapter(adapter);
                }
            }
            @Override
            public void onFailure(Call<List<StudentData>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), "Failure", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });
    }
}
