/*
 * Shows a list of QuestionImage records as a column of images, one ImageView per row. The
 * isoffline flag given at construction decides, for every row, how the image string is read. It is
 * either a local file path shown directly, or a host and path fetched over HTTPS with Picasso.
 * CustomViewHolder caches the ImageView, so binding only swaps its content.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.model.QuestionImage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.CustomViewHolder> {

        private Context context;
        private List<QuestionImage> classLists;
        /**
         * Compared case-insensitively with offline on each bind whose record has an image. Any
         * other value selects the network branch, and a null value throws at that comparison.
         */
        private String isoffline;

        public HomeWorkAdapter(Context context, List<QuestionImage> classLists,String isoffline) {
            this.context = context;
            this.classLists = classLists;
             this.isoffline=isoffline;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_work_adapter, parent,false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {

                // When a record has no image, the ImageView is cleared (and any pending download
                // for it cancelled), so a recycled row does not keep the image it showed before.
                if (classLists.get(position).getImage()!=null){
                    if (isoffline.equalsIgnoreCase("offline")){
                        String filepath =classLists.get(position).getImage() ;
                        Uri uri = null;

                        if (filepath != null) {
                            File file = new File(filepath);
                            // Uri.fromFile turns the stored path into a file URI, which
                            // setImageURI then decodes on the calling thread.
                            uri = Uri.fromFile(file);
                        }
                        holder.homework.setImageURI(uri);
                    }else {
                        String url = "https://"+classLists.get(position).getImage();
                        // The shape drawable shows until the download finishes. into ties the
                        // request to this ImageView, so a later request for the same view replaces
                        // it when the row is rebound.
                        Picasso.with(context).load(url).placeholder(context.getResources().getDrawable(R.drawable.shape))
                                .into(holder.homework);
                    }
                } else {
                    Picasso.with(context).cancelRequest(holder.homework);
                    holder.homework.setImageDrawable(null);
                }

        }

        @Override
        public int getItemCount() {
            // Counts rows straight from the list, so an empty list yields no rows and a null list
            // throws.
            return classLists.size();
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            private ImageView homework ;

            private LinearLayout sub_adapter_l;

            CustomViewHolder(View view) {
                super(view);
                this.homework = view.findViewById(R.id.image_homework);


            }
        }
        /**
         * Works the same way as FeeAdapter's popup helper: it fills notice_popup's title and
         * message in a full-screen dialog and closes on a tap of start_quiz.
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
