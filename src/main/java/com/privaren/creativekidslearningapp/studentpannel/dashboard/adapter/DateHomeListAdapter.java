/*
 * Lists homework dates and opens a day's homework in SignActivity when its date is tapped. The
 * check string given to the constructor selects the mode. "Teacher" also shows a Pending or
 * Checked line for each row, while any other value leaves that line as the layout has it. The same
 * check string is forwarded to SignActivity along with the tapped date.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.SignActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.AttendanceModel;

import java.util.List;

public class DateHomeListAdapter  extends RecyclerView.Adapter<DateHomeListAdapter.CustomViewHolder> {
    private List<AttendanceModel> classLists;
    private Context context;
    /**
     * Must not be null, since each bind calls equalsIgnoreCase on it. It is set only in the
     * constructor, so every row of one adapter uses the same mode.
     */
    private String check;
    public DateHomeListAdapter(Context context, List<AttendanceModel> classLists,String check) {
        this.context = context;
        this.classLists = classLists;
        this.check=check;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        if (check.equalsIgnoreCase("Teacher")){
           holder.status.setVisibility(View.VISIBLE);
           String status = classLists.get(position).getStatus();
           // A null status or the text "false" in any case reads as Pending; any other text,
           // "true" included, reads as Checked.
           if(status == null || status.equalsIgnoreCase("false")){
               holder.status.setText("Status : Pending");
           }else {
               holder.status.setText("Status : Checked");
           }

        }

        // The date is shown after passing through Constants.toCamelCase, while the raw date is
        // what goes into the intent.
        holder.date.setText(Constants.toCamelCase(classLists.get(position).getDate()));
        // The position captured at bind time selects which item's date is sent, and the list is
        // read only when the tap happens.
        holder.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SignActivity.class);
                // SignActivity gets the date under the "scDate" key and the mode under "check".
                intent.putExtra("scDate",classLists.get(position).getDate());
                intent.putExtra("check", check);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return classLists.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView date,status;
        private LinearLayout sub_adapter_l;



        CustomViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            status = view.findViewById(R.id.status);

        }
    }



    private void dialog(String Title,String Message){
        // Full-screen popup with a transparent window background; tapping the start_quiz view
        // cancels it.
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
