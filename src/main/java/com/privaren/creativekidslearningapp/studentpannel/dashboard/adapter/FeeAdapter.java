/*
 * Binds a list of FeeDataResponce records into RecyclerView rows, one row per record.
 * onCreateViewHolder inflates fee_list_adapter, and CustomViewHolder looks up every TextView once.
 * After that, onBindViewHolder only writes text into those cached views for the record at the
 * given position. Tapping the tv_fee text expands or collapses the row's feeStrature section and
 * swaps its arrow icon. The list given to the constructor is kept as is and read on every bind and
 * count, so it must not be null.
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
import com.privaren.creativekidslearningapp.studentpannel.dashboard.FeeDataResponce;

import java.util.List;

public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.CustomViewHolder> {

        private Context context;
        /**
         * Indexed directly by adapter position, so positions 0 through size minus one each map to
         * one row.
         */
        private List<FeeDataResponce> classLists;

        public FeeAdapter(Context context, List<FeeDataResponce> classLists) {
            this.context = context;
            this.classLists = classLists;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing parent with attachToRoot false gives the row its layout params from the
            // RecyclerView, while leaving the attaching to the RecyclerView itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_list_adapter, parent,false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {

            holder.tv_date.setText("");
            // Prefixing an empty string turns whatever getPayable returns into text through
            // String.valueOf, so no formatting call is needed. The amounts below use the same
            // pattern.
            holder.tv_fee.setText(""+classLists.get(position).getPayable());
            holder.tv_tutionfee.setText(""+classLists.get(position).getTutionFee());
            // A new listener replaces the previous record's listener on every bind. It reads the
            // holder rather than position, so it acts on whichever record the holder currently
            // shows.
            holder.tv_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each row toggles by its own section's state.
                    if(holder.sub_adapter_l.getVisibility() != View.VISIBLE) {
                        // Any state other than VISIBLE counts as collapsed, INVISIBLE included. So
                        // the first tap on a row whose section starts hidden expands it and shows
                        // the up arrow.
                        holder.sub_adapter_l.setVisibility(View.VISIBLE);
                        holder.tv_fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up, 0);
                    }else {
                        // GONE rather than INVISIBLE releases the section's space, so the row
                        // shrinks back when collapsed.
                        holder.tv_fee.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop, 0);
                        holder.sub_adapter_l.setVisibility(View.GONE);
                    }
                }
            });

            holder.tv_tarportion.setText(""+classLists.get(position).getTransportCharges());
            holder.tv_Activity.setText(""+classLists.get(position).getActivityCharges());
            holder.tv_addmissonfee.setText(""+classLists.get(position).getAdmissionfee());
            holder.tv_anualcharges.setText(""+classLists.get(position).getAnnualCharges());
            holder.tv_coutionfee.setText(""+classLists.get(position).getCautionMoney());
            holder.tv_prospectus.setText(""+classLists.get(position).getProspectus());
            holder.tv_pre_amount.setText(""+classLists.get(position).getDue());
            holder.tv_late.setText(""+classLists.get(position).getFine());
            holder.tv_month.setText(""+classLists.get(position).getMonth());
            // These three text fields fall back to a dash, because concatenating a null would
            // display the word null. Example: a record with no paymode shows -, while a paymode of
            // Cash shows Cash.
            if (classLists.get(position).getRecivedby()!=null) {
                holder.tv_recived.setText("" + classLists.get(position).getRecivedby());
            }else {
                holder.tv_recived.setText("-");
            }
            if (classLists.get(position).getPaymode()!=null) {
                holder.tv_payment_mod.setText("" + classLists.get(position).getPaymode());
            }else {
                holder.tv_payment_mod.setText("-");
            }
            if (classLists.get(position).getPaiedDate()!=null) {
                holder.tv_fee_date.setText("" + classLists.get(position).getPaiedDate());
            }else {
                holder.tv_fee_date.setText("-");
            }
            // The balance column shows a dash for every record; no field of the record is read for
            // it.
            holder.tv_bl_ammount.setText("-");



        }

        @Override
        public int getItemCount() {
            // Calls size without a check, so this throws if the constructor was given a null list.
            return classLists.size();
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

             Button Update, Homework;
            private TextView  tv_Activity, tv_tarportion, tv_tutionfee, tv_fee, tv_date, tv_addmissonfee,
                    tv_anualcharges, tv_coutionfee, tv_prospectus, tv_pre_amount, tv_late, tv_month,tv_recived,tv_fee_date,
            tv_payment_mod,tv_bl_ammount;
            private LinearLayout sub_adapter_l;

            CustomViewHolder(View view) {
                super(view);
                this.tv_Activity = view.findViewById(R.id.tv_Activity);
                this.tv_tarportion = view.findViewById(R.id.tv_tarportion);
                this.tv_tutionfee = view.findViewById(R.id.tv_tutionfee);
                this.tv_fee = view.findViewById(R.id.tv_fee);
                this.tv_date = view.findViewById(R.id.tv_date);
                this.tv_addmissonfee = view.findViewById(R.id.tv_addmissonfee);
                this.tv_anualcharges = view.findViewById(R.id.tv_anualcharges);
                this.tv_coutionfee = view.findViewById(R.id.tv_coutionfee);
                this.tv_prospectus = view.findViewById(R.id.tv_prospectus);
                this.tv_pre_amount = view.findViewById(R.id.tv_pre_amount);
                this.tv_late = view.findViewById(R.id.tv_late);
                this.tv_month = view.findViewById(R.id.tv_month);
                this.tv_recived = view.findViewById(R.id.tv_recived);
                this.tv_fee_date= view.findViewById(R.id.tv_fee_date);
                this.tv_payment_mod= view.findViewById(R.id.tv_payment_mod);
                this.tv_bl_ammount= view.findViewById(R.id.tv_bl_ammount);
                // The expandable section comes from the feeStrature id, so the toggle in
                // onBindViewHolder depends on that id being present in fee_list_adapter.
                this.sub_adapter_l= view.findViewById(R.id.feeStrature);


            }
        }
        /**
         * Builds a full-screen popup from notice_popup and fills its title and message. The
         * transparent window background lets the layout's own shapes show instead of the theme's
         * black fill, and tapping start_quiz closes the popup.
         */
        private void dialog(String title, String msg) {
            // Declared final so the click listener below can capture it and cancel this same
            // dialog.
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
