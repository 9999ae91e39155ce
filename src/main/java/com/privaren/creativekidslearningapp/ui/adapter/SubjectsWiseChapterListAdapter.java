/*
 * Lists a subject's chapters in a RecyclerView, locks rows past a free-chapter limit for
 * non-subscribers, and lets subscribers download chapters for offline use. Tapping a row saves the
 * chapter's identifiers in SharePreferences, then asks the registered ChangeFragmentListener and
 * SetClassNameChapterIDSubID listeners to open the chapter detail fragment. In offline mode the
 * tap also passes a progress dialog to OfflineDecriptVideoLoader listeners. A download tap goes
 * through downloadAndunzip, createFolderForSubject and downloadChapterWise, which queue a
 * DownloadManager request and register a receiver for that download alone. When the download
 * succeeds, the receiver reports it to the server, writes the chapter into a Room database on
 * external storage, and queues ChapterDowloadWorkManager to unpack it.
 */
package com.privaren.creativekidslearningapp.ui.adapter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.listener.ChangeFragmentListener;
import com.privaren.creativekidslearningapp.listener.DownloadLoaderUiListener;
import com.privaren.creativekidslearningapp.listener.OfflineDecriptVideoLoader;
import com.privaren.creativekidslearningapp.listener.SetClassNameChapterIDSubID;
import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.fragment.ChapterWiseVideoExDetailsFragment;
import com.privaren.creativekidslearningapp.work_manager.ChapterDowloadWorkManager;
import com.elmargomez.typer.Typer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubjectsWiseChapterListAdapter extends RecyclerView.Adapter<SubjectsWiseChapterListAdapter.CustomViewHolder> {
    private Context context;
    private static final int REQUEST_STORAGE = 1;
    private List<SubjectWiseChapterListModel> subjectWiseChapterListModels;
    /**
     * File name of the most recent download request. It is static, so a later download from any
     * adapter instance overwrites it; downloadChapterWise therefore copies it into a local before
     * building its receiver.
     */
    private static String file_name_chap;
    /**
     * DownloadManager id of the most recent request. Like file_name_chap it is shared by all
     * instances, so each receiver matches against its own captured copy instead of this field.
     */
    private static long downloadIDChapter;
    ProgressBar bar;
    BroadcastReceiver broadcastReceiver;
    private ProgressDialog progressDialog;
    /**
     * Room handle that exists only inside setChapterdetailsInDataBase: it is built at the start of
     * each call and closed and set back to null at the end.
     */
    private static DigitalHomeTutorRoomDatabase digitalHomeTutorRoomDatabase;
    private int counter = 0;
    private CustomViewHolder lastBoundHolder;
    private boolean isSubscribed = false;
    /**
     * Set by downloadChapterWise to the class_subject_id of the latest download, for example
     * "Class-2_EVS_4".
     */
    private static String SUBJECT_FOLDER = "";
    private boolean isAvialableFile = false;


    /**
     * Adds up exercise and live-test-paper counts over all chapters, counting null as zero, and
     * saves "chapterCount-exeSum-ltpSum" in SharePreferences. Example: three chapters with exe 2,
     * null, 4 and ltp 1, 1, null save "3-6-2". An empty list saves "0-0-0".
     */
    public SubjectsWiseChapterListAdapter(Context context, List<SubjectWiseChapterListModel> subjectWiseChapterListModels) {
        this.context = context;
        int sumExe = 0;
        int sumLtp = 0;
        this.subjectWiseChapterListModels = subjectWiseChapterListModels;
        for (SubjectWiseChapterListModel subjectWiseChapterListModel : subjectWiseChapterListModels) {
            if (subjectWiseChapterListModel.getExe() != null) {
                sumExe += subjectWiseChapterListModel.getExe();
            }
            if (subjectWiseChapterListModel.getLtp() != null) {
                sumLtp += subjectWiseChapterListModel.getLtp();
            }
        }
        SharePreferences.getInstance().setTotalChapter_exe_ltp(subjectWiseChapterListModels.size() + "-" + sumExe + "-" + sumLtp);
    }

    /**
     * Extracts filecompressed into the folder that holds it: Subject/ when folderName is
     * "Subject", otherwise Subject/<folderName>/. Returns true once every entry is written. Any
     * I/O problem is thrown as an exception, never returned as false, and the finally block closes
     * the zip stream on both paths.
     */
    public static boolean unzipFile(String filecompressed, String folderName) throws IOException {
        File file = null;
        File destinationDir = null;
        // The two branches differ only in whether folderName is appended. In both, the archive and
        // its extracted contents share one directory.
        if (folderName.equalsIgnoreCase("Subject")) {
            destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject/");
            file = new File(destinationDir + "/" + filecompressed);
            destinationDir = new File(destinationDir + "/");
        } else {
            destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject/" + folderName);
            file = new File(destinationDir + "/" + filecompressed);
            destinationDir = new File(destinationDir + "/");
        }
        // The canonical form resolves ".." segments and symbolic links, so the check inside the
        // loop compares real locations.
        String destinationPath = destinationDir.getCanonicalPath();
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File target = new File(destinationDir, zipEntry.getName());
                // entries must stay inside the destination folder
                String targetPath = target.getCanonicalPath();
                // Example: an entry named "../x.txt" resolves to the parent of the destination,
                // passes neither test and stops extraction. The separator suffix also rejects a
                // sibling such as .../SubjectX when the destination is .../Subject. Entries
                // written before the rejected one stay on disk.
                if (!targetPath.equals(destinationPath) && !targetPath.startsWith(destinationPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
                }
                // create directories as needed
                File targetDir = null;
                if (zipEntry.isDirectory()) {
                    targetDir = target;
                } else {
                    targetDir = target.getParentFile();
                }
                // A directory entry creates itself and a file entry creates its parent, so
                // archives that list files without separate directory entries still extract. If
                // mkdirs fails, FileNotFoundException ends the whole extraction.
                if (!targetDir.isDirectory()) {
                    if (!targetDir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + targetDir.getAbsolutePath());
                    }
                }
                if (zipEntry.isDirectory()) {
                    continue;
                }
                // An existing file with the same name is overwritten. The inner loop copies only
                // the current entry, because ZipInputStream.read returns -1 at the end of each
                // entry.
                FileOutputStream fos = new FileOutputStream(target);
                try {
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    fos.close();
                }
            }
            return true;
        } finally {
            zipInputStream.close();
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_wise_chapter_adapter_ll, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Stores the last holder and position bound; counter is then reused below to build the
        // displayed serial number.
        this.lastBoundHolder = holder;
        this.counter = position;
        final SubjectWiseChapterListModel subjectWiseChapterListModel = subjectWiseChapterListModels.get(position);
        // Lock rule. Subscribers get every row enabled. Otherwise an enable-chapter value of 0
        // means no limit, and a positive value N enables positions 0 to N-1. Example: with N = 3,
        // position 2 is enabled and position 3 is dimmed to 0.3 alpha. The row click handler
        // checks the model's clickable flag, which is set here alongside the view's.
        if (SharePreferences.getInstance().getIsIsSubscribed()) {
            holder.sub_wise_chapter_list.setBackgroundColor(Color.TRANSPARENT);
            holder.sub_wise_chapter_list.setAlpha(1.0f);
            holder.sub_wise_chapter_list.setClickable(true);
            subjectWiseChapterListModel.setClickable(true);
        } else {
            if (subjectWiseChapterListModel.getEnablechapter() == 0) {
                holder.sub_wise_chapter_list.setBackgroundColor(Color.TRANSPARENT);
                holder.sub_wise_chapter_list.setAlpha(1.0f);
                holder.sub_wise_chapter_list.setClickable(true);
                subjectWiseChapterListModel.setClickable(true);
            } else {
                if (position < subjectWiseChapterListModel.getEnablechapter()) {
                    holder.sub_wise_chapter_list.setBackgroundColor(Color.TRANSPARENT);
                    holder.sub_wise_chapter_list.setAlpha(1.0f);
                    holder.sub_wise_chapter_list.setClickable(true);
                    subjectWiseChapterListModel.setClickable(true);
                } else {
                    holder.sub_wise_chapter_list.setAlpha(0.3f);
                    holder.sub_wise_chapter_list.setClickable(false);
                    subjectWiseChapterListModel.setClickable(false);
                }
            }
        }
        // The download control is shown only to subscribers in online mode. Its icon shows the
        // model's download status: download_icon_2 when downloaded, download_icon_1 when not.
        if (SharePreferences.getInstance().getIsIsSubscribed()) {
            if (SharePreferences.getInstance().getIsOnline()) {
                if (subjectWiseChapterListModel.getDownloadStatus()) {
                    holder.llhide_show_download_ll.setVisibility(View.VISIBLE);
                    holder.iv_download.setBackgroundResource(R.drawable.download_icon_2);
                } else {
                    holder.llhide_show_download_ll.setVisibility(View.VISIBLE);
                    holder.iv_download.setBackgroundResource(R.drawable.download_icon_1);
                }
            } else {
                holder.llhide_show_download_ll.setVisibility(View.GONE);
            }
        }
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first chapter must be downloaded before any other. Position 0 starts its
                // download if it is not yet done; every other row is gated by the first chapter's
                // status. Tapping an already downloaded first chapter skips the first two branches
                // and reaches the already-downloaded toast.
                if (position == 0 && !subjectWiseChapterListModel.getDownloadStatus()) {
                    downloadAndunzip(subjectWiseChapterListModel, position);
                    // The button is swapped for the progress animation as soon as the download is
                    // requested, before any result is known.
                    holder.llhide_show_download_ll.setVisibility(View.GONE);
                    holder.gif_ll.setVisibility(View.VISIBLE);
                } else if (!subjectWiseChapterListModels.get(0).getDownloadStatus()) {
                    Toast.makeText(context,"Please download first chapter ",Toast.LENGTH_SHORT).show();
                } else if (subjectWiseChapterListModels.get(0).getDownloadStatus()) {
                    if (!subjectWiseChapterListModel.getDownloadStatus()) {
                        downloadAndunzip(subjectWiseChapterListModel, position);
                        holder.llhide_show_download_ll.setVisibility(View.GONE);
                        holder.gif_ll.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, subjectWiseChapterListModel.getChapterName() + " chapter already downloaded", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Chooses the row background from the trimmed subject name, compared without case. Hindi
        // and Hindi Vyakaran share one drawable. Computer and any unlisted subject get the demo
        // drawable. Each test compares the full name, so "English" never matches "English
        // Grammar".
        if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.math_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.grammar_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_chap_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sci_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_index_btn);
        } else if (subjectWiseChapterListModel.getSubname().trim().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_index_btn);
        } else {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_chap_btn);
        }
        // Hindi-family and Sanskrit chapter names use the WalkmanChanakya font, loaded from assets
        // on each bind. This check does not trim the name, unlike the background check, so a name
        // with a trailing space gets Roboto-Bold.
        if (subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi") || subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi Vyakaran") ||
                subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi NCERT") || subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi Vyakaran NCERT") ||
                subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Sanskrit")) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/WalkmanChanakya901Normal.ttf");
            holder.tv_chapter_name.setTypeface(tf);
            holder.tv_chapter_name.setText(subjectWiseChapterListModel.getChapterName());
        } else {
            holder.tv_chapter_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
            holder.tv_chapter_name.setText(subjectWiseChapterListModel.getChapterName());
        }
        // Shows the serial number as position plus one; for example, position 0 shows "1.". The
        // pre-increment also stores that value back into counter.
        holder.tv_sn.setText(++counter + ".");
        // The module, exercise and LTP strip is hidden only when the topic id, exe and ltp are all
        // zero. If either count is null its visibility is not changed.
        if (subjectWiseChapterListModel.getLtp() != null & subjectWiseChapterListModel.getExe() != null) {
            if (subjectWiseChapterListModel.getTopicid() == 0 & subjectWiseChapterListModel.getExe() == 0 & subjectWiseChapterListModel.getLtp() == 0) {
                holder.module_exe_ltp.setVisibility(View.GONE);
            } else {
                holder.module_exe_ltp.setVisibility(View.VISIBLE);
            }
        }
        // The module label uses a Hindi word for Hindi, Hindi Vyakaran and Sanskrit. This list
        // leaves out the NCERT names that the font check includes, so those get the English word.
        if (subjectWiseChapterListModel.getTopicid() > 0) {
            if (subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi") || subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi Vyakaran") ||
                    subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Sanskrit")) {
                holder.tv_activity.setText(subjectWiseChapterListModel.getTopicid() + " मॉड्यूल ");
                holder.tv_saperator.setVisibility(View.VISIBLE);
            } else {
                holder.tv_activity.setText(subjectWiseChapterListModel.getTopicid() + " Module ");
                holder.tv_saperator.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_activity.setVisibility(View.GONE);
            holder.tv_saperator.setVisibility(View.GONE);
        }
        // Exercise label, for example exe 5 gives "5 Exercises". Zero hides the view; null leaves
        // it untouched.
        if (subjectWiseChapterListModel.getExe() != null) {
            if (subjectWiseChapterListModel.getExe() > 0) {
                if (subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi") || subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Hindi Vyakaran") ||
                        subjectWiseChapterListModel.getSubname().equalsIgnoreCase("Sanskrit")) {
                    holder.tv_exercise.setText(subjectWiseChapterListModel.getExe() + " अभ्यास");
                } else {
                    holder.tv_exercise.setText(subjectWiseChapterListModel.getExe() + " Exercises");
                }
            } else {
                holder.tv_exercise.setVisibility(View.GONE);
            }
        }
        if (subjectWiseChapterListModel.getLtp() != null) {
            if (subjectWiseChapterListModel.getLtp() > 0) {
                // The leading "  |  " makes this read as a continuation of the exercise label; for
                // example, ltp 4 shows "  |  4 LTP".
                holder.tv_live_testpaper.setText("  |  " + subjectWiseChapterListModel.getLtp() + " LTP");
            } else {
                holder.tv_live_testpaper.setVisibility(View.GONE);
            }
        }
        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online mode is a stored preference and also needs a live connection at tap time.
                // Offline mode opens the chapter from local content without checking the network.
                if (SharePreferences.getInstance().getIsOnline()) {
                    if (NetworkConnection.isOnline(context)) {
                        if (subjectWiseChapterListModel.isClickable()) {
                            String subjectName = subjectWiseChapterListModel.getSubname();
                            String chapterName = subjectWiseChapterListModel.getChapterName();
                            final String classNaeme = subjectWiseChapterListModel.getClasssname();
                            final String onlyChapterID = String.valueOf(subjectWiseChapterListModel.getChapterid());
                            final String onlySubId = String.valueOf(subjectWiseChapterListModel.getSubid());
                            // Classes 1 to 5 always hide the level switch in the hosting activity.
                            // Higher classes show it only for the three NCERT subjects listed.
                            if (classNaeme.equalsIgnoreCase("Class-1") || classNaeme.equalsIgnoreCase("Class-2") ||
                                    classNaeme.equalsIgnoreCase("Class-3") || classNaeme.equalsIgnoreCase("Class-4") ||
                                    classNaeme.equalsIgnoreCase("Class-5")) {
                                CommanActivity.switch_level_layout.setVisibility(View.GONE);
                            } else if (subjectName.equalsIgnoreCase("Science NCERT") || subjectName.equalsIgnoreCase("Social Science NCERT") ||
                                    subjectName.equalsIgnoreCase("Mathematics NCERT")) {
                                CommanActivity.switch_level_layout.setVisibility(View.VISIBLE);
                            } else {
                                CommanActivity.switch_level_layout.setVisibility(View.GONE);
                            }
                            // A null sample paper is saved as an empty string, so the preference
                            // always holds a string after a tap.
                            if (subjectWiseChapterListModel.getSamplepaper() != null) {
                                SharePreferences.getInstance().setSamplePaper(subjectWiseChapterListModel.getSamplepaper());
                            } else {
                                SharePreferences.getInstance().setSamplePaper("");
                            }
                            // Joins the identifiers with $ in the order
                            // chapterName$subjectName$subId$chapterId$className; for example,
                            // "Shapes$Mathematics$4$17$Class-2".
                            SharePreferences.getInstance().setChapterIdClassSubId(chapterName + "$" + subjectName + "$" + onlySubId + "$" + onlyChapterID + "$" + classNaeme);
                            SharePreferences.getInstance().setChapterName(subjectWiseChapterListModel.getChapterName());
                            // The fragment change is requested before the title listeners are
                            // called. Both calls to setClassNameChapterIdSubId in this class pass
                            // an empty first argument.
                            for (ChangeFragmentListener changeFragmentListener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                                changeFragmentListener.changeFragment(new ChapterWiseVideoExDetailsFragment());
                            }
                            for (SetClassNameChapterIDSubID ui : Application.getInstance().getUIListeners(SetClassNameChapterIDSubID.class)) {
                                ui.setClassNameChapterIdSubId("", subjectWiseChapterListModel.getChapterName(), subjectWiseChapterListModel.getSubname());
                            }
                        } else {
                            Toast.makeText(context, "Please buy to enjoy all chapters.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Internet is not available ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // offline mode: the dialog is handed to the loaders, which dismiss it; a locked chapter closes it
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.show();
                    // The dialog is already showing when the lock is checked, so each branch below
                    // must either pass the dialog on or dismiss it.
                    if (subjectWiseChapterListModel.isClickable()) {
                        String subjectName = subjectWiseChapterListModel.getSubname();
                        final String classNaeme = subjectWiseChapterListModel.getClasssname();
                        final String onlyChapterID = String.valueOf(subjectWiseChapterListModel.getChapterid());
                        final String onlySubId = String.valueOf(subjectWiseChapterListModel.getSubid());
                        // Offline selection is saved in two forms:
                        // subId-chapterId-className-subjectName, for example "4-17-Class-2-EVS",
                        // and a longer one that adds the chapter name and the last selected
                        // subject.
                        SharePreferences.getInstance().setOfflineChapterIdClassSubId(onlySubId + "-" + onlyChapterID + "-" + classNaeme + "-" + subjectName);
                        String option = onlySubId + "-" + onlyChapterID + "-" + classNaeme + "-" + subjectName + "-" + subjectWiseChapterListModel.getChapterName() + "-" + SharePreferences.getInstance().getLastSelectedSubject();
                        SharePreferences.getInstance().setLastSelectedChapterDetails(option);
                        for (ChangeFragmentListener changeFragmentListener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                            changeFragmentListener.changeFragment(new ChapterWiseVideoExDetailsFragment());
                        }
                        for (SetClassNameChapterIDSubID ui : Application.getInstance().getUIListeners(SetClassNameChapterIDSubID.class)) {
                            ui.setClassNameChapterIdSubId("", subjectWiseChapterListModel.getChapterName(), subjectWiseChapterListModel.getSubname());
                        }
                        // Every registered loader gets the same dialog instance. The adapter field
                        // keeps only the most recently created dialog.
                        for (OfflineDecriptVideoLoader offlineDecriptVideoLoader : Application.getInstance().getUIListeners(OfflineDecriptVideoLoader.class)) {
                            offlineDecriptVideoLoader.loaderStart(progressDialog);
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, "Please buy to enjoy all chapters.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * On the first download, creating Subject/ also fills it with the bundled database file and
     * its -shm and -wal companions from assets. Once the folder exists these copies are skipped,
     * so the assets are copied only on the call that creates it.
     */
    private void downloadAndunzip(final SubjectWiseChapterListModel subjectWiseChapterListModel, int position) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject");
        if (!file.exists()) {
            file.mkdirs();
            copyAssets("PrivaRenDigitalHomeTutor.db");
            copyAssets("PrivaRenDigitalHomeTutor.db-shm");
            copyAssets("PrivaRenDigitalHomeTutor.db-wal");
        }
        // class_subject_id, for example "Class-2_EVS_4", names the per-subject folder, locates the
        // Room database and is passed to the worker.
        final String class_subject_id = subjectWiseChapterListModel.getClasssname() + "_" + subjectWiseChapterListModel.getSubname() + "_" + subjectWiseChapterListModel.getSubid();
        boolean available = false;
        // A chapter counts as present when the folder listing from Constants contains
        // "<chapterId>.zip", compared without case; chapter 17 matches "17.zip".
        for (String s : Constants.getLocalFolderSubjectWiseChapter(class_subject_id)) {
            if (s.equalsIgnoreCase(subjectWiseChapterListModel.getChapterid() + ".zip")) {
                available = true;
                break;
            }
        }
        if (!available) {
            createFolderForSubject(position, subjectWiseChapterListModel.getDownload(), class_subject_id, subjectWiseChapterListModel);
        } else {
            Toast.makeText(context, subjectWiseChapterListModel.getChapterName() + " already downloaded ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return subjectWiseChapterListModels.size();
    }

    /**
     * Starts the download only if Subject/ exists. If the mkdirs call in downloadAndunzip failed,
     * the tap does nothing further.
     */
    private void createFolderForSubject(final int position, final String downloadUrl, final String class_subject_id, final SubjectWiseChapterListModel subjectWiseChapterListModel) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject");
        if (file.exists()) {
            downloadChapterWise(position, context, downloadUrl, class_subject_id, subjectWiseChapterListModel);
        }
    }

    /**
     * Queues the chapter's URL with DownloadManager and names the saved file after the URL's last
     * path segment. A null URL does nothing. Completion is caught by a receiver registered on the
     * application context, not on the adapter's context.
     */
    public void downloadChapterWise(final int position, final Context context, String downloadUrl, final String class_subject_id, final SubjectWiseChapterListModel swcm) {
        SUBJECT_FOLDER = class_subject_id;
        if (downloadUrl != null) {
            final String folderName;
            // The first chapter is saved directly in Subject/, later chapters in
            // Subject/<class_subject_id>/. The worker input below uses the same split, and
            // unzipFile's "Subject" case reads from the same root.
            if (position == 0) {
                folderName = "/Subject/";
            } else {
                folderName = "/Subject/" + class_subject_id + "/";
            }
            final DownloadManager downloadmanager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("File : " + swcm.getChapterName());
            request.setDescription("Downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Example: a later chapter whose URL ends in "/files/17.zip" is saved at
            // Subject/<class_subject_id>/17.zip.
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + folderName, uri.getLastPathSegment())));
            file_name_chap = uri.getLastPathSegment();
            downloadIDChapter = downloadmanager.enqueue(request);
            // The receiver keeps this download's id and file name.
            final long downloadId = downloadIDChapter;
            final String fileName = file_name_chap;
            // on completion: report to the server, store the chapter and start unpacking
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The system sends this broadcast for every DownloadManager download: this
                    // receiver handles its own download once, then unregisters.
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                            && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        context.getApplicationContext().unregisterReceiver(this);
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        // The id filter gives at most one row. If the cursor is empty, nothing
                        // further happens for this download.
                        Cursor c = downloadmanager.query(q);
                        if (c.moveToNext()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = c.getInt(columnIndex);
                            // Order on success: report to the server, record the chapter in the
                            // subject database, queue unpacking. The UI is notified once the
                            // server has answered the report.
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                String subId = "" + swcm.getSubid();
                                String chapterId = "" + swcm.getChapterid();
                                final String chapter_Name = swcm.getChapterName();
                                setDownloadStatusApi(SharePreferences.getInstance().getLoginResponseEmail(), subId, chapterId);
                                setChapterdetailsInDataBase(swcm, class_subject_id);
                                WorkManager workManager = WorkManager.getInstance();
                                Data data = null;
                                // The worker gets one comma-joined string,
                                // folder,fileName,chapterName; for example
                                // "Class-2_EVS_4,17.zip,Shapes", or "Subject,17.zip,Shapes" for
                                // the first chapter.
                                if (position == 0) {
                                    data = new Data.Builder()
                                            .putString("CLASS_SUB_ID_AND_FILE_NAME", "Subject" + "," + fileName + "," + chapter_Name)
                                            .build();
                                } else {
                                    data = new Data.Builder()
                                            .putString("CLASS_SUB_ID_AND_FILE_NAME", class_subject_id + "," + fileName + "," + chapter_Name)
                                            .build();
                                }
                                OneTimeWorkRequest mRequest = new OneTimeWorkRequest.Builder(ChapterDowloadWorkManager.class)
                                        .setInputData(data)
                                        .build();
                                workManager.enqueue(mRequest);
                            } else {
                                // On a failed status the listeners get the subject id with false.
                                // This is the same call the success path makes once the server
                                // answers.
                                Toast.makeText(context, "File is not available", Toast.LENGTH_SHORT).show();
                                for (DownloadLoaderUiListener ui : Application.getInstance().getUIListeners(DownloadLoaderUiListener.class)) {
                                    ui.downloaderSuccess("" + swcm.getSubid(), false);
                                }
                            }
                        }
                    }
                }
            };
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Looks up each row's views once and applies the fixed Roboto fonts. onBindViewHolder replaces
     * the chapter-name font on each bind for Hindi-family subjects.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chapter_name, tv_exercise, tv_activity, tv_live_testpaper, tv_sn;
        LinearLayout sub_adapter_l, module_exe_ltp, sub_wise_chapter_list, llhide_show_download_ll1, llhide_show_download_ll, gif_ll;
        ImageView iv_download;
        TextView tv_saperator;

        CustomViewHolder(View itemView) {
            super(itemView);
            this.iv_download = itemView.findViewById(R.id.iv_download);
            this.tv_chapter_name = itemView.findViewById(R.id.tv_chapter_list);
            this.tv_sn = itemView.findViewById(R.id.text_sn);
            this.tv_exercise = itemView.findViewById(R.id.tv_exercise);
            this.tv_activity = itemView.findViewById(R.id.tv_activity);
            this.tv_live_testpaper = itemView.findViewById(R.id.tv_ltp);
            this.sub_adapter_l = itemView.findViewById(R.id.sub_adapter_ll);
            this.tv_saperator = itemView.findViewById(R.id.module_saperator);
            this.module_exe_ltp = itemView.findViewById(R.id.module_exe_ltp_ll);
            this.sub_wise_chapter_list = itemView.findViewById(R.id.sub_wise_chapter_adapter);
            this.llhide_show_download_ll = itemView.findViewById(R.id.hide_show_download_ll);
            this.llhide_show_download_ll1 = itemView.findViewById(R.id.hide_show_download_ll1);
            this.gif_ll = itemView.findViewById(R.id.gif);
            tv_sn.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
            tv_chapter_name.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));
            tv_exercise.setTypeface(Typer.set(context).getFont("RobotoCondensed-Regular.ttf"));
            tv_activity.setTypeface(Typer.set(context).getFont("RobotoCondensed-Regular.ttf"));
            tv_live_testpaper.setTypeface(Typer.set(context).getFont("RobotoCondensed-Regular.ttf"));
        }
    }

    /**
     * Copies the listed fields into a new model with an empty download URL and clickable set to
     * false, then inserts it through demoDao into the subject's own database.
     */
    private void setChapterdetailsInDataBase(SubjectWiseChapterListModel subjectWiseChapterListModel, String class_subject_id) {
        String DATABASE_NAME = "PrivaRenDigitalHomeTutor.db";
        // Room accepts an absolute path, so this opens
        // Subject/<class_subject_id>/PrivaRenDigitalHomeTutor.db on external storage rather than a
        // file in app storage.
        DATABASE_NAME = Environment.getExternalStorageDirectory() + "/Subject/" + class_subject_id + "/" + DATABASE_NAME;
        // The database is built on each call. Main-thread queries are allowed because the download
        // receiver runs on the main thread and calls this directly. Destructive migration means a
        // schema mismatch drops the existing tables instead of throwing.
        digitalHomeTutorRoomDatabase = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        SubjectWiseChapterListModel subjectWiseChapterListModel1 = new SubjectWiseChapterListModel();
        subjectWiseChapterListModel1.setClasssname(subjectWiseChapterListModel.getClasssname());
        subjectWiseChapterListModel1.setSubid(subjectWiseChapterListModel.getSubid());
        subjectWiseChapterListModel1.setSubname(subjectWiseChapterListModel.getSubname());
        subjectWiseChapterListModel1.setChapterid(subjectWiseChapterListModel.getChapterid());
        subjectWiseChapterListModel1.setChapterName(subjectWiseChapterListModel.getChapterName());
        subjectWiseChapterListModel1.setTopicid(subjectWiseChapterListModel.getTopicid());
        subjectWiseChapterListModel1.setTopic(subjectWiseChapterListModel.getTopic());
        subjectWiseChapterListModel1.setExcercie(subjectWiseChapterListModel.getExcercie());
        subjectWiseChapterListModel1.setExe(subjectWiseChapterListModel.getExe());
        subjectWiseChapterListModel1.setLtp(subjectWiseChapterListModel.getLtp());
        subjectWiseChapterListModel1.setDownload("");
        subjectWiseChapterListModel1.setClickable(false);
        digitalHomeTutorRoomDatabase.demoDao().addChapter(subjectWiseChapterListModel1);
        // Closing and clearing the static handle after each insert means the external database
        // file is not held open between downloads.
        if (digitalHomeTutorRoomDatabase != null) {
            if (digitalHomeTutorRoomDatabase.isOpen()) {
                digitalHomeTutorRoomDatabase.close();
            }
            digitalHomeTutorRoomDatabase = null;
        }
    }

    /**
     * Tells the server the chapter was downloaded. Only a network failure is reported; the
     * response body is ignored. Either way the download listeners are told afterwards, so a
     * refreshed list shows the status the server recorded.
     */
    private void setDownloadStatusApi(final String loginResponseEmail, String subId, String chapterId) {
        // A new client is built per call with 120-second connect and read timeouts; the Gson
        // converter reads the body as a String.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120L, TimeUnit.SECONDS);
        httpClient.readTimeout(120L, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        // Arguments are sent in the order email, subject id, chapter id.
        Call<String> call = service.setDownloadChapterStatus(loginResponseEmail, subId, chapterId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                for (DownloadLoaderUiListener ui : Application.getInstance().getUIListeners(DownloadLoaderUiListener.class)) {
                    ui.downloaderSuccess(subId, false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows a toast first, then notifies the listeners exactly as
                // the response path does.
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                for (DownloadLoaderUiListener ui : Application.getInstance().getUIListeners(DownloadLoaderUiListener.class)) {
                    ui.downloaderSuccess(subId, false);
                }
            }
        });
    }

    /**
     * Copies one asset into Subject/ under the same name, overwriting any existing file. Errors
     * are printed and swallowed: a missing asset leaves no file, while a copy that fails partway
     * may leave a partial one.
     */
    private void copyAssets(String fileName) {
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Subject");
        if (!path.exists()) {
            path.mkdirs();
        }
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fileName);
            File outFile = new File(path, fileName);
            out = new FileOutputStream(outFile);
            copyFile(in, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies until end of stream in chunks of up to 1024 bytes. The caller owns both streams; this
     * method closes neither.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * A null list is ignored and the current one kept. Otherwise the list reference is replaced
     * and every row rebound. The totals the constructor saved in SharePreferences are not
     * recomputed.
     */
    public void refreshChapterAdapter(List<SubjectWiseChapterListModel> subjectWiseChapterListModels) {
        if (subjectWiseChapterListModels != null) {
            this.subjectWiseChapterListModels = subjectWiseChapterListModels;
            notifyDataSetChanged();
        }
    }

    /**
     * Performs no work. Each download receiver unregisters itself when its own completion
     * broadcast arrives, regardless of this call.
     */
    public void myOnDestroy() {
    }
}
