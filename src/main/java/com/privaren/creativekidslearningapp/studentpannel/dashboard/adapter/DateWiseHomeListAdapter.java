/*
 * Lists one homework row per period and changes both the row's labels and its buttons by mode. The
 * Check string picks one of three branches. "Teacher" shows class, period, subject and whether the
 * teacher has checked the work, with both buttons hidden. "TeacherHomeWork" shows an add or an
 * update button, depending on whether work is already assigned, and each opens AddHomeworkActivity
 * with the row's class, subject, period, date and mode. Any other value is the student view, which
 * shows period, teacher and subject and opens HomeWorkActivity to submit or update, passing the
 * assignment id.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.HomeWorkActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.HomeWorkModel;
import com.privaren.creativekidslearningapp.teacherpannel.AddHomeworkActivity;

import java.util.List;

public class DateWiseHomeListAdapter extends RecyclerView.Adapter<DateWiseHomeListAdapter.CustomViewHolder> {
    private List<HomeWorkModel> classLists;
    private Context context;
    /**
     * Compared case-insensitively on every bind, so it must not be null. Because it is set only in
     * the constructor, every row of one adapter takes the same branch, which keeps recycled rows
     * consistent.
     */
    private String Check;

    public DateWiseHomeListAdapter(Context context, List<HomeWorkModel> classLists,String Check) {
        this.context = context;
        this.classLists = classLists;
        this.Check=Check;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_datewise_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        if (Check.equalsIgnoreCase("Teacher")){


            // Only the two teacher modes change cll, showing it here and hiding it in
            // TeacherHomeWork; the student branch leaves it as the layout sets it.
            holder.cll.setVisibility(View.VISIBLE);

            holder.tv_cls.setText(classLists.get(position).getClassName());
            holder.tv_perod.setText(classLists.get(position).getPeriodNo());
            // In this mode tv_dat is relabelled "Status", and tv_teacherName carries "UnChecked"
            // or "Checked" instead of a name.
            holder.tv_dat.setText("Status");

            holder.Update.setVisibility(View.GONE);
            holder.Homework.setVisibility(View.GONE);


            if (!classLists.get(position).getIsHomeWorkCheckedByTeacher()){
                holder.tv_teacherName.setText("UnChecked");
            }else {
                holder.tv_teacherName.setText("Checked");
            }
            holder.tv_sub.setText(classLists.get(position).getSubjectName());

            }else if (Check.equalsIgnoreCase("TeacherHomeWork")) {

            holder.cll.setVisibility(View.GONE);



            holder.tv_cls.setText(classLists.get(position).getClassName());
            holder.tv_perod.setText(classLists.get(position).getPeriodNo());
            // Here tv_dat becomes the "Class : " label and tv_teacherName shows the class name, so
            // the class name appears twice in the row.
            holder.tv_dat.setText("Class : ");
            holder.tv_teacherName.setText(classLists.get(position).getClassName());

            holder.tv_sub.setText(classLists.get(position).getSubjectName());




            // The buttons show only their drawables; their text is cleared so the image alone
            // marks add versus update.
            holder.Homework.setBackgroundResource(R.drawable.add_homework);
            holder.Update.setBackgroundResource(R.drawable.update_);

            holder.Homework.setText("");
            holder.Update.setText("");

            // Exactly one button shows: add while no work is assigned, and update once it is.
            if (!classLists.get(position).getIsWorkedAssigned()){
                holder.Update.setVisibility(View.GONE);
                holder.Homework.setVisibility(View.VISIBLE);
            }else {
                holder.Update.setVisibility(View.VISIBLE);
                holder.Homework.setVisibility(View.GONE);
            }
            holder.tv_sub.setText(classLists.get(position).getSubjectName());


            // Each extra is prefixed with "" so a null value arrives as the text "null". The
            // "check" extra carries this branch's mode string.
            holder.Homework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(context, AddHomeworkActivity.class);
                    intent.putExtra("class",""+classLists.get(position).getClassName());
                    intent.putExtra("subject",""+classLists.get(position).getSubjectName());
                    intent.putExtra("period",""+classLists.get(position).getPeriodNo());
                    intent.putExtra("date",""+classLists.get(position).getDate());

                    intent.putExtra("check",""+Check);
                    context.startActivity(intent);
                }
            });
            
            // Sends the same five extras as the add button, so AddHomeworkActivity gets identical
            // data from either tap.
            holder.Update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent=new Intent(context, AddHomeworkActivity.class);

                    intent.putExtra("class",""+classLists.get(position).getClassName());
                    intent.putExtra("period",""+classLists.get(position).getPeriodNo());
                    intent.putExtra("subject",""+classLists.get(position).getSubjectName());
                    intent.putExtra("date",""+classLists.get(position).getDate());
                    intent.putExtra("check",""+Check);


                    context.startActivity(intent);
                }
            });

        }else {

            // Student rows read getTeacherName and getSubject, while the teacher modes use
            // getClassName and getSubjectName.
            holder.tv_perod.setText(classLists.get(position).getPeriodNo());
            holder.tv_teacherName.setText(classLists.get(position).getTeacherName());
            holder.tv_sub.setText(classLists.get(position).getSubject());

            // Reads the nested submission detail, so each student item needs one. A submitted
            // assignment offers Update, and an unsubmitted one offers the first-time submit
            // button.
            if (classLists.get(position).getStudentSubmittedworkDetail().getIsSubmittedByStudent()) {
                holder.Update.setVisibility(View.VISIBLE);
                holder.Homework.setVisibility(View.GONE);
            } else {
                holder.Update.setVisibility(View.GONE);
                holder.Homework.setVisibility(View.VISIBLE);
            }


            holder.Update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, HomeWorkActivity.class);
                    // HomeWorkActivity gets "Update" or "HomeWork" under the "status" key to tell
                    // the two paths apart, plus the assignment id as text under "AssmintID".
                    intent.putExtra("status","Update");
                    intent.putExtra("AssmintID",""+classLists.get(position).getAssignmentId());
                    // Unlike the id, the subject name is passed without the "" prefix, so a null
                    // stays null.
                    intent.putExtra("SubjectName",classLists.get(position).getSubject());
                    context.startActivity(intent);
                }
            });
            holder.Homework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, HomeWorkActivity.class);
                    intent.putExtra("status","HomeWork");
                    intent.putExtra("AssmintID",""+classLists.get(position).getAssignmentId());
                    intent.putExtra("SubjectName",classLists.get(position).getSubject());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return classLists.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_perod,tv_teacherName,tv_sub,tv_dat,tv_cls;
        private LinearLayout sub_adapter_l,cll;

        Button Homework,Update;

        CustomViewHolder(View view) {
            super(view);
            tv_perod = view.findViewById(R.id.tv_perod);
            tv_teacherName = view.findViewById(R.id.tv_teacherName);

            tv_sub = view.findViewById(R.id.tv_sub);
            tv_dat = view.findViewById(R.id.tv_dat);
            // The Homework button is the view with id status, and Update is the view with id
            // upadte.
            Homework = view.findViewById(R.id.status);
            Update = view.findViewById(R.id.upadte);

            cll = view.findViewById(R.id.cll);
            tv_cls = view.findViewById(R.id.tv_cls);



        }
    }



    private void dialog(String Title,String Message){
        // Full-screen notice popup with a transparent window so the layout's own background shows;
        // tapping start_quiz cancels it.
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
