/*
 * Fragment that collects a leave request. The two date fields open a date picker. Attach starts a
 * file chooser, whose result is kept in file. Apply checks the fields and then calls applyLeave.
 * applyLeave reads any attached file fully into memory, builds a multipart part, and posts it
 * together with ids read from SharePreferences and the form text. A success swaps in
 * LeaveApplyFragment with a role chosen from the host activity.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.TeacherDashboardActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;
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
 * The leave form: from and to dates, a reason and an optional file, sent with getApplyLeave. On
 * success the leave list comes back in R.id.container.
 */
public class ApplyLeave extends Fragment {
    /**
     * Tags the chooser request so onActivityResult handles only its own result.
     */
    private static final int FILE_REQUEST = 733;
    EditText fromDate, toDate, reason;
    TextView tv_file;
    /**
     * Stays null until a file is picked. applyLeave then sends an empty part instead.
     */
    Uri file;

    public ApplyLeave() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apply_leave, container, false);
        fromDate = view.findViewById(R.id.et_from_date);
        toDate = view.findViewById(R.id.et_to_date);
        reason = view.findViewById(R.id.et_reason);
        tv_file = view.findViewById(R.id.tv_file);
        Button attach = view.findViewById(R.id.btn_attach);
        Button apply = view.findViewById(R.id.btn_apply);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(fromDate);
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(toDate);
            }
        });
        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, FILE_REQUEST);
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason is trimmed before the emptiness check, so a reason made only of spaces is
                // rejected. The dates are checked as given.
                if (fromDate.getText().toString().isEmpty() || toDate.getText().toString().isEmpty()
                        || reason.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(), "Please fill all the fields", Toast.LENGTH_LONG).show();
                } else {
                    applyLeave();
                }
            }
        });
        return view;
    }

    /** Shows a date picker; the chosen day goes into the field as yyyy-MM-dd. */
    private void pickDate(final EditText field) {
        // The picker opens on today's date, taken from the device clock.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1. For example month 0 with day 7 is
                // written as "-01-07" after the four-digit year. Locale.US keeps the digits ASCII
                // whatever the device language.
                field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser gives a result other than RESULT_OK, or null data. Either way the
        // earlier choice is kept.
        if (requestCode == FILE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            file = data.getData();
            // The last path segment of the content URI is shown, and the same segment is later
            // sent as the upload file name.
            tv_file.setText(file.getLastPathSegment());
        }
    }

    private void applyLeave() {
        MultipartBody.Part part;
        if (file != null) {
            // try-with-resources closes the stream even if reading fails.
            try (InputStream in = getContext().getContentResolver().openInputStream(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads 8192 bytes at a time until read returns -1 at end of stream, so the whole
                // file is held in memory before upload.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // The resolver may not know the type. The next line then falls back to
                // "application/octet-stream".
                String type = getContext().getContentResolver().getType(file);
                RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), bytes.toByteArray());
                // The form field name "file" is also used for the empty part below, so the request
                // shape is the same with or without an attachment.
                part = MultipartBody.Part.createFormData("file", file.getLastPathSegment(), body);
            } catch (IOException e) {
                // A read error stops here, before the progress dialog is shown, so no request is
                // sent.
                Toast.makeText(getContext(), "Failure" + e, Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // A multipart post needs at least one part, so a leave without a file sends an empty one.
            part = MultipartBody.Part.createFormData("file", "");
        }

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the dialog blocks input until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both the connect and read timeouts are 120 seconds, which allows a slow upload of a
        // large attachment.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        // A new client and Retrofit instance is built on every apply. Nothing is reused between
        // submissions.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        PrivaRenHomeTutorService homeTutorService = retrofit.create(PrivaRenHomeTutorService.class);
        // Arguments are positional: the file part, user id, school id, null, teacher id, from
        // date, to date and trimmed reason. The ids are turned into strings by concatenating them
        // with "".
        Call<ResponseBody> call = homeTutorService.getApplyLeave(part, SharePreferences.getInstance().getUserID() + "",
                SharePreferences.getInstance().getSchoolID() + "", null, SharePreferences.getInstance().getTeacherID() + "",
                fromDate.getText().toString(), toDate.getText().toString(), reason.getText().toString().trim());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // isSuccessful is true only for HTTP status codes 200 to 299. Any other status
                // goes to the else branch.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "Leave Applied", Toast.LENGTH_LONG).show();
                    // Back to the leave list of the panel that opened the form.
                    Fragment leave = new LeaveApplyFragment();
                    Bundle bundle = new Bundle();
                    // The role comes from the host activity: "Teacher" inside
                    // TeacherDashboardActivity, otherwise "Student".
                    bundle.putString("role", getActivity() instanceof TeacherDashboardActivity ? "Teacher" : "Student");
                    leave.setArguments(bundle);
                    // Replacing the container fragment discards this form and its fields.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, leave).commit();
                } else {
                    // A non-2xx reply also ends here, after the dialog has already been dismissed
                    // above.
                    Toast.makeText(getContext(), "Not Available !!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network error or a body that cannot be parsed lands here. The dialog is
                // dismissed so the screen is usable again.
                Toast.makeText(getContext(), "Failure" + t, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }
}
