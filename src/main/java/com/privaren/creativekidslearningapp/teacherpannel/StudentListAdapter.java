/*
 * Adapter for taking attendance. The constructor copies each student's stored status into a status
 * array, defaulting to "P". It also points the fragment's static submit button at
 * submitAttendance. Binding sets each row's radio group from that array, and user taps write back
 * into it. Submit turns the array into one AttendanceRequestModel per student and posts the list.
 */
package com.privaren.creativekidslearningapp.teacherpannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.teacherpannel.ui.AttandanceTeacherFragment;
import com.privaren.creativekidslearningapp.teacherpannel.ui.StudentData;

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
 * One row per student with a P / A / L choice, starting at the stored status (sts) or P. The
 * fragment's submit button sends every row's choice for the row's date and the chosen period
 * (selectedId: 1 morning, 2 afternoon) through getSubmitAttendance.
 */
public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.CustomViewHolder> {
    private Context context;
    private List<StudentData> studentList;
    /**
     * The period sent for every student in this submission.
     */
    private int selectedId;
    /**
     * Indexed in step with studentList and sized once in the constructor to that list's length at
     * that moment.
     */
    private String[] status;

    public StudentListAdapter(Context context, List<StudentData> studentList, int selectedId) {
        this.context = context;
        this.studentList = studentList;
        this.selectedId = selectedId;
        status = new String[studentList.size()];
        for (int i = 0; i < status.length; i++) {
            // A null status becomes "P". Any other value is turned into text as it is; for example
            // a stored "A" starts the row as absent.
            status[i] = studentList.get(i).getSts() == null ? "P" : "" + studentList.get(i).getSts();
        }
        // Each new adapter replaces the button's listener, so only the most recently constructed
        // adapter's list is submitted.
        AttandanceTeacherFragment.submit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAttendance();
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.name.setText(studentList.get(position).getStuname());
        // The old listener is cleared before the stored status is applied, so the check below does
        // not trigger it. The new listener then records only user taps.
        holder.status.setOnCheckedChangeListener(null);
        // The comparison ignores case, so "a" also shows absent. Any value other than A or L shows
        // present.
        if (status[position].equalsIgnoreCase("A")) {
            holder.status.check(R.id.rb_absent);
        } else if (status[position].equalsIgnoreCase("L")) {
            holder.status.check(R.id.rb_leave);
        } else {
            holder.status.check(R.id.rb_present);
        }
        holder.status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The position is read when the tap happens, so the choice goes to the row the
                // holder shows now, not the one it was first bound to.
                status[holder.getAdapterPosition()] = checkedId == R.id.rb_absent ? "A" : checkedId == R.id.rb_leave ? "L" : "P";
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    private void submitAttendance() {
        List<AttendanceRequestModel> list = new ArrayList<>();
        for (int i = 0; i < studentList.size(); i++) {
            // One entry per student, in list order. Each uses the student's own date and the
            // shared period; for example, 30 students give 30 entries with the same selectedId.
            list.add(new AttendanceRequestModel(studentList.get(i).getStuid(), studentList.get(i).getDt(), selectedId, status[i]));
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);

        // This call uses its own base URL and sends no token, unlike the homework and leave
        // requests.
        PrivaRenHomeTutorService apiInterface =
                new Retrofit.Builder()
                        .baseUrl("https://school-portal.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build().create(PrivaRenHomeTutorService.class);
        Call<String> call = apiInterface.getSubmitAttendance(list);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Called for any HTTP reply. On a non-2xx status body() is null, so the toast
                // reads "null".
                Toast.makeText(context, "" + response.body(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or parse error shows only "Failure", without details.
                Toast.makeText(context, "Failure", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The holder caches the name text and the radio group that onBindViewHolder resets on each
     * bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RadioGroup status;

        CustomViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_stuname);
            status = view.findViewById(R.id.rg_status);
        }
    }
}
