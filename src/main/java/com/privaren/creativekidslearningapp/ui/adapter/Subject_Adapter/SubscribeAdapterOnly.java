/*
 * Binds subscription responses to rows that show the subject title and class, with a background
 * drawable picked by matching the title case-insensitively. Tapping a row does something only
 * while SharePreferences reports online: it stores a solution class, opens CommanActivity with the
 * subject's PID, class and title as string extras, and then marks the user as subscribed. Tapping
 * the download icon builds a name from class, title and PID and checks it against Constants' list
 * of local subject entries. Only when nothing matches does it enqueue a DownloadManager request
 * into the external Subject folder, and a receiver tied to that download shows a toast if it
 * fails.
 */
package com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.subscription_list.SubscriptionListResponse;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.elmargomez.typer.Typer;

import java.io.File;
import java.util.List;

public class SubscribeAdapterOnly extends RecyclerView.Adapter<SubscribeAdapterOnly.CustomViewHolder> {
    int[] image_list = {R.drawable.creative_kids_demo};
    private Context context;
    private List<SubscriptionListResponse> subscriptionListResponseList;
    /**
     * Static, so these hold the id and file name of the latest download started from any instance
     * of this adapter; each new download overwrites them.
     */
    private static long downloadIDSubject;
    private static String file_name_subject;
    /**
     * The caller's list is kept by reference, so getItemCount and onBindViewHolder read whatever
     * the caller later puts in it.
     */
    public SubscribeAdapterOnly(Context context, List<SubscriptionListResponse> subscriptionListResponseList) {
        this.context = context;
        this.subscriptionListResponseList = subscriptionListResponseList;
    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row use RecyclerView
        // layout params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_list_adapter, parent, false);
        return new CustomViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        final SubscriptionListResponse subscriptionListResponse = subscriptionListResponseList.get(position);
        holder.sub_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
        holder.sub_name.setText(Constants.toCamelCase(subscriptionListResponse.getTitlename()));
        holder.className.setText(Constants.toCamelCase(subscriptionListResponse.getCLASS()));
        // Each test compares the whole title ignoring case, so "maths" and "Mathematics" both give
        // maths_btn and an unlisted title such as "Physics" falls through to demo_btn.
        if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_btn);
        }
        else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        }
        else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.maths_btn);
        }
        else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_grammar_btn);
        }
        else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.english_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_grammar_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.science_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn);
        } else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_btn);
        }
        else if (subscriptionListResponse.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            // Because the match is on the whole string, the earlier "Science" branch does not
            // catch "Science Lab Manual", and the order of the branches does not change the
            // result.
            holder.sub_adapter_l.setBackgroundResource(R.drawable.bio_btn);
        } else {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_btn);
        }
        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap is ignored, with no message shown.
                if (SharePreferences.getInstance().getIsOnline()) {
                    // Only "Class-9" and "Class-10" (in any case) are stored, normalised to that
                    // spelling; any other class stores an empty string, so a choice made for an
                    // earlier subject does not carry over.
                    if (subscriptionListResponse.getCLASS().equalsIgnoreCase("Class-9")){
                        SharePreferences.getInstance().setSolutionClass("Class-9");
                    }
                    else if (subscriptionListResponse.getCLASS().equalsIgnoreCase("Class-10")){
                        SharePreferences.getInstance().setSolutionClass("Class-10");
                    }
                    else {
                        SharePreferences.getInstance().setSolutionClass("");
                    }
                    Intent in = new Intent(context, CommanActivity.class);
                    // String.valueOf turns the PID into text, so CommanActivity receives all three
                    // extras as strings.
                    in.putExtra("subject_id", String.valueOf(subscriptionListResponse.getPID()));
                    in.putExtra("class", String.valueOf(subscriptionListResponse.getCLASS()));
                    in.putExtra("subject_name", String.valueOf(subscriptionListResponse.getTitlename()));
                    context.startActivity(in);
                    // The flag is set only on this path, after the launch request, and never on
                    // the trial list.
                    SharePreferences.getInstance().setIsSubscribed(true);
                }
            }
        });
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, class "Class-5", title "English" and PID 12 give
                // "Class-5_English_12", which createFolderForSubject looks for with or without
                // ".zip".
                String fileName = subscriptionListResponse.getCLASS() + "_" + subscriptionListResponse.getTitlename() + "_" + subscriptionListResponse.getPID();
                // The check uses fileName, but the download is saved under the link's last path
                // segment, so a local match depends on those two names agreeing.
                createFolderForSubject(subscriptionListResponse.getLink(),fileName);
            }
        });
    }
    @Override
    public int getItemCount() {
        return subscriptionListResponseList.size();
    }
    /**
     * Looks up the row's views once per inflated layout, so binds reuse them instead of searching
     * the view tree again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView sub_name,className;
        private LinearLayout sub_adapter_l;
        ImageView iv_download;
        CustomViewHolder(View v) {
            super(v);
            sub_name = v.findViewById(R.id.subjectName);
            className = v.findViewById(R.id.tv_class);
            sub_adapter_l = v.findViewById(R.id.sub_adapter_ll);
            iv_download = v.findViewById(R.id.iv_download);
        }
    }

    private void createFolderForSubject(String url,String fileName) {
        // The Subject folder is created before any download so that DownloadManager has an
        // existing destination directory.
        File myDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject");
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        }
        boolean isFileAvailable = false;
        // A local entry counts as already downloaded if it equals the name or the name plus
        // ".zip", ignoring case.
        List<String> getLocalFolderSubjectLists = Constants.getLocalFolderSubjectLists();
        for(String names:getLocalFolderSubjectLists){
            if(names.equalsIgnoreCase(fileName+".zip") || names.equalsIgnoreCase(fileName)){
                isFileAvailable = true;
                break;
            }
        }
        if(!isFileAvailable)
            downloadSubjectWise(context,url);
        else {
            // Splitting on "_" gives class and title for the message, for example "Class-5 English
            // already downloaded"; a class or title that itself contains "_" shifts the parts.
            String file [] = fileName.split("_");
            Toast.makeText(context, file[0] + " " + file[1] + " already downloaded " , Toast.LENGTH_LONG).show();
        }
    }
    public void downloadSubjectWise(final Context context, String downloadUrl) {
        // A null link does nothing and shows no message.
        if (downloadUrl != null) {
            DownloadManager downloadmanager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("File : " + uri.getLastPathSegment());
            request.setDescription("Downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The destination is Subject/ followed by the URL's last path segment, so a link
            // ending in /maths.zip is saved as Subject/maths.zip.
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Subject/", uri.getLastPathSegment())));
            file_name_subject = uri.getLastPathSegment();
            downloadIDSubject = downloadmanager.enqueue(request);
            // The id is copied into a final local, so the receiver compares against this download
            // even after a later download overwrites the static field.
            final long downloadId = downloadIDSubject;
            // This receiver hears every download-complete broadcast. It handles its own download
            // once, then unregisters, and shows a toast only when that download did not succeed.
            // A successful download shows nothing here.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                            && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        // Unregisters through the application context, the same one used to
                        // register, so the receiver is removed as soon as its own download
                        // completes.
                        context.getApplicationContext().unregisterReceiver(this);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        // The filter is this one id, so the cursor holds at most one row; if it is
                        // empty, nothing is shown.
                        Cursor c = downloadmanager.query(query);
                        if (c.moveToNext()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            if (DownloadManager.STATUS_SUCCESSFUL != c.getInt(columnIndex)) {
                                Toast.makeText(context, "File is not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            };
            // Registered on the application context rather than the adapter's context, so the
            // receiver can still fire after the screen that started the download is gone.
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
}
