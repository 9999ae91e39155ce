/*
 * Lists AttendanceModel records, writing only each record's dates value into the row's tv_date
 * text after passing it through Constants.toCamelCase. CustomViewHolder inflates from
 * leave_list_adapter and also looks up the persent, absent and leave buttons.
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

public class  LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.CustomViewHolder> {

        private Context context;
        private List<AttendanceModel> classLists;
        private String check;
        public LeaveListAdapter(Context context, List<AttendanceModel> classLists,String check) {
            this.context = context;
            this.classLists = classLists;
             this.check=check;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_list_adapter, parent,false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {
            // Whatever getDates returns, null included, goes straight to Constants.toCamelCase, so
            // that helper decides how a missing date is shown.
            holder.date.setText(Constants.toCamelCase(classLists.get(position).getDates()));

        }

        @Override
        public int getItemCount() {
            // Row count equals the list size, so an empty list shows nothing and a null list
            // throws here.
            return classLists.size();
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            private TextView date;
            private Button persentButton, absentButton, leaveButton;
            private LinearLayout sub_adapter_l;

            CustomViewHolder(View view) {
                super(view);
                this.date = view.findViewById(R.id.tv_date);
                this.persentButton = view.findViewById(R.id.persent);
                this.absentButton = view.findViewById(R.id.absent);
                this.leaveButton = view.findViewById(R.id.leave);


            }
        }
        /**
         * Builds a full-screen dialog from notice_popup with a transparent window background. It
         * sets the given title and message, and cancelling through start_quiz closes the dialog.
         */
        private void dialog(String title, String msg) {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.notice_popup);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView message=dialog.findViewById(R.id.msg);
            TextView titleTV=dialog.findViewById(R.id.msgTitle);
            titleTV.setText(title);
            message.setText(msg);
            dialog.findViewById(R.id.start_quiz).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.cancel();
                }
            });
            dialog.show();

        }

}
