/*
 * Shows one attendance record per row: the date portion of the record's timestamp and a single
 * badge for present, leave or absent. onBindViewHolder splits the timestamp on 'T' and uses the
 * status code to choose which of the three buttons to show. The dialog helper builds a full-screen
 * popup with a title and message that closes when its start_quiz view is tapped.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;

import java.util.List;
import java.util.StringTokenizer;

public class AttendanceListAdapter  extends RecyclerView.Adapter<AttendanceListAdapter.CustomViewHolder> {
    /**
     * The list is held by reference, and getItemCount reads its size on every call.
     */
    private List<AttendanceModel> classLists;
    private Context context;
    public AttendanceListAdapter(Context context, List<AttendanceModel> classLists) {
        this.context = context;
        this.classLists = classLists;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        // Concatenating with "" turns a null date into the text "null".
        String date=""+classLists.get(position).getDates();
        // StringTokenizer splits at every 'T', so the first token is the text before the first
        // 'T'. A value with no 'T' makes the second nextToken call throw NoSuchElementException.
        StringTokenizer stringTokenizer = new StringTokenizer(date,"T");
        String datePart=stringTokenizer.nextToken();
        String time =stringTokenizer.nextToken();

        holder.date.setText(Constants.toCamelCase(datePart));
        // The status match ignores case, so "p" and "P" both show the present badge. A null status
        // throws, and a code other than P, L or A leaves the badges as this recycled row last had
        // them.
        if (classLists.get(position).getStatus().equalsIgnoreCase("P")){
            holder.presentButton.setVisibility(View.VISIBLE);
            holder.absentButton.setVisibility(View.GONE);
            holder.leaveButton.setVisibility(View.GONE);
        }else if (classLists.get(position).getStatus().equalsIgnoreCase("L")){
            holder.presentButton.setVisibility(View.GONE);
            holder.absentButton.setVisibility(View.GONE);
            holder.leaveButton.setVisibility(View.VISIBLE);
        }else if (classLists.get(position).getStatus().equalsIgnoreCase("A")){
            holder.presentButton.setVisibility(View.GONE);
            holder.absentButton.setVisibility(View.VISIBLE);
            holder.leaveButton.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return classLists.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private Button presentButton,absentButton,leaveButton;
        private LinearLayout sub_adapter_l;



        /**
         * Looks up the row's views once so later binds do not search the layout again.
         */
        CustomViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            presentButton = view.findViewById(R.id.persent);
            absentButton = view.findViewById(R.id.absent);
            leaveButton = view.findViewById(R.id.leave);

        }
    }



    private void dialog(String Title,String Message){
        // The transparent window background lets the notice_popup layout's own shape show over the
        // full-screen theme.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.notice_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = dialog.findViewById(R.id.msg);
        TextView msgTitle = dialog.findViewById(R.id.msgTitle);
        msgTitle.setText(Title);
        msg.setText(Message);
        View start_quiz = dialog.findViewById(R.id.start_quiz);
        start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
