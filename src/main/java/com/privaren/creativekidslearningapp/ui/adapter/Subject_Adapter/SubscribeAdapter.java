/*
 * Lists subscribed subjects as tappable tiles, each row with a download icon. Binding sets the
 * bold title and a title-based background, opens CommanActivity with the subject's id, name and
 * class when the tile is tapped while online, and sends the item's link to createFolderForSubject
 * when the icon is tapped. That method makes sure a Subject folder exists on external storage and
 * then hands the link to Constants.downloadByFileManager. A separate download method can instead
 * queue a link for NotificationWorker through WorkManager.
 */
package com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.subjectList.SubscribeList;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.work_manager.NotificationWorker;
import com.elmargomez.typer.Typer;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.CustomViewHolder> {


    private Context context;
    /**
     * Held as given, not copied; changes the caller makes show up in getItemCount and binding, and
     * the rows redraw only after a notify call.
     */
    private List<SubscribeList> subscribeLists;

    int[] image_list = {R.drawable.creative_kids_demo};

    public SubscribeAdapter(Context context, List<SubscribeList> subscribeLists) {

        this.context = context;
        this.subscribeLists = subscribeLists;
    }

    @NonNull
    @Override
    public SubscribeAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_list_adapter, parent, false);
        return new SubscribeAdapter.CustomViewHolder(v);
    }

    private void getPermission(Context context) {
        Dexter.withActivity((Activity) context)

                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                Toast.makeText(context, "You Must Enable The Permission", Toast.LENGTH_SHORT).show();
            }
        }).check();
    }

    @Override
    public void onBindViewHolder(@NonNull final SubscribeAdapter.CustomViewHolder holder, int position) {


        final SubscribeList subjectList = subscribeLists.get(position);

        holder.sub_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
        holder.sub_name.setText(Constants.toCamelCase(subjectList.getTitlename()));

        // Same whole-string, case-insensitive matching as the other subject adapters: "Hindi
        // Vyakaran" gets hindi_grammar_btn, not hindi_btn, because "Hindi" must match the entire
        // title. A null title fails here, and an unmatched one leaves the background unchanged.
        if (subjectList.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_grammar_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.english_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_grammar_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.science_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.bio_btn);
        }

        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Offline taps do nothing.
                if (SharePreferences.getInstance().getIsOnline()) {
                    Intent i = new Intent(context, CommanActivity.class);
                    // Extras are strings built with String.valueOf, under the same three keys the
                    // chapter adapter sends to CommanActivity.
                    i.putExtra("subject_id", String.valueOf(subjectList.getPID()));
                    i.putExtra("subject_name", String.valueOf(subjectList.getTitlename()));
                    i.putExtra("class", String.valueOf(subjectList.getCLASS()));
                    context.startActivity(i);
                }
            }
        });

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link comes from the item captured at bind time and is passed on without any
                // check for null or empty text.
                String url = subjectList.getLink();
                createFolderForSubject(url);
            }
        });

    }

    /**
     * Queues one background job whose input Data carries the link under the key "URL", so
     * NotificationWorker must read that same key. Each call enqueues a new, independent request,
     * so two calls queue two jobs.
     */
    public void download(String url_String) {
        WorkManager instance = WorkManager.getInstance();
        Data data = new Data.Builder().putString("URL", url_String).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class).setInputData(data).build();
        instance.enqueue(request);
    }

    private void createFolderForSubject(String url_link) {

        // The folder sits directly under the external storage root, as <root>/Subject.
        String dir = Environment.getExternalStorageDirectory() + File.separator + "Subject";
        File folder = new File(dir);
        boolean wasSuccessful = false;


        // mkdirs runs only when the folder is missing, and it also creates any missing parent
        // folders.
        if (!folder.exists()) {
            wasSuccessful = folder.mkdirs();
        }

        // The toast is only shown when the folder was newly created
        if (wasSuccessful) {
            Toast.makeText(context, "File is downloading in 'Subject' folder !", Toast.LENGTH_SHORT).show();
            Constants.downloadByFileManager(context, url_link);
        } else {

            // An existing folder or a failed mkdirs leaves wasSuccessful false; the download is
            // still started, just without the toast.
            Constants.downloadByFileManager(context, url_link);
        }

    }

    @Override
    public int getItemCount() {
        return subscribeLists.size();
    }

    /**
     * Holds the title, tile container and download icon from subscribe_list_adapter; the icon gets
     * its own click handler, separate from the tile's.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView sub_name;
        private LinearLayout sub_adapter_l;
        ImageView iv_download;


        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            sub_name = itemView.findViewById(R.id.text_view);
            sub_adapter_l = itemView.findViewById(R.id.sub_adapter_ll);
            iv_download = itemView.findViewById(R.id.iv_download);
        }
    }
}
