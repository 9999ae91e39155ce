/*
 * Static helpers for an app that keeps learning content under a "Subject" folder in external
 * storage, plus string, time and ID utilities. downloadByFileManager and downloadChapterWise queue
 * a RAR file with the system DownloadManager, store its ID and file name in static fields, and
 * register a completion receiver. That receiver matches the broadcast ID against the stored one,
 * then starts a thread that runs a canonical-path check on every archive entry and extracts with
 * Junrar into the matching folder. The getLocalFolder methods then list what exists on disk.
 */
package com.privaren.creativekidslearningapp.constant;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.github.junrar.Archive;
import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Constants {
    public static final String QUIZ_URL = "http://kids-learning.example/virtual/login";
    /**
     * The download IDs and file names are written when a download is queued and read by the
     * completion receivers, so only the latest download of each kind is tracked; a later call
     * overwrites them, and the earlier download's broadcast no longer matches.
     */
    private static long downloadID;
    private static long downloadIDChapter;
    private static String file_name;
    private static String file_name_chap;
    public static final String APP_NAME = "cerative_kids_home_tutor";
    private SubjectWiseChapterListModel swclm;
    /**
     * Set by downloadChapterWise and read later by isDownloadChapter, so the receiver extracts
     * into the folder of the latest chapter request.
     */
    private static String SUBJECT_FOLDER = "";
    public static final String INCREPTION_DECRIPTION_KEY1 = "KEY1_PLACEHOLDER";
    public static final String INCREPTION_DECRIPTION_KEY2 = "KEY2_PLACEHOLDER";

    public static final String LOGIN_OR_PROFILE_IMG_URL ="http://kids-learning.example/content/assets/images/";

    /**
     * A null input returns "" because result starts empty; otherwise the first character and every
     * character after a space are uppercased and all others lowercased, e.g. "hello WORLD foo"
     * becomes "Hello World Foo".
     */
    public static String toCamelCase(String s){
        String result = "";
        if (s!=null){
            if (s.length() == 0) {
                return s;
            }
            // Start building the result with the first character.
            result = result+Character.toUpperCase(s.charAt(0));
            // Walk the string, check if the previous character was a space,
            // and set the capitalization flag appropriately.
            for (int i = 1; i < s.length(); i++) {

                char currentCharacter = s.charAt(i);
                char previousCharacter = s.charAt(i - 1);

                if (previousCharacter == ' ') {
                    result = result+Character.toUpperCase(currentCharacter);
                }else {
                    result = result+Character.toLowerCase(currentCharacter);
                }

            }
        }
        return result;
    }
    /**
     * Converts one char at a time with Character.toUpperCase, so non-letters pass through
     * unchanged; a null argument throws NullPointerException at s.length().
     */
    public static String toUpperCase(String s){
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char currentCharacter = s.charAt(i);
            result = result+Character.toUpperCase(currentCharacter);
        }
        return result;
    }
    /**
     * Same per-character loop as toUpperCase but lowercasing; null input also throws.
     */
    public static String toLowerCase(String s){
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char currentCharacter = s.charAt(i);
            result = result+Character.toLowerCase(currentCharacter);
        }
        return result;
    }

    /**
     * Changes the case of the input string s.
     * Each Upper case character is changed to its lower case.
     * Each Lower case character is changed to its Upper case.
     * Other characters are not changed.
     */

    public static String toToggleCase(String s){
        // Anything that is not uppercase goes through toUpperCase, which leaves digits and symbols
        // as they are, so "aB1" becomes "Ab1".
        String result = "";
        char currentCharacter;
        for (int i = 0; i < s.length(); i++) {
            currentCharacter = s.charAt(i);
            if (Character.isUpperCase(currentCharacter)) {
                result = result+Character.toLowerCase(currentCharacter);
            }else {
                result = result+Character.toUpperCase(currentCharacter);
            }
        }
        return result;
    }
    /**
     * Changes the case of the input string s.
     * This makes each first letter of a sentence Upper case.
     * A period (.), an exclamation mark (!), or a question mark(?)
     * defines a end of sentence in the text.
     * Only letters are considered in this task.
     * Other characters (like spaces) are not considered.
     */
    public static String toSentenceCase(String s){
        String result = "";
        if (s.length() == 0) {
            return s;
        }
        // The first character is always uppercased; an empty string was already returned as is.
        char currentCharacter = s.charAt(0);
        result = result+Character.toUpperCase(currentCharacter);
        char[] splCharacters = {'.','?','!'};
        char punctuationMark;
        boolean isNextUpperCase = false;
        for (int i = 1; i < s.length(); i++) {
            currentCharacter = s.charAt(i);
            // While the flag is set, spaces are copied and the first non-space character, letter
            // or not, is uppercased and clears the flag. So in "ok. 5 apples" the digit uses up
            // the flag and "apples" stays lowercase.
            if (isNextUpperCase) {
                if (currentCharacter == ' ') {
                    result = result+currentCharacter;
                }else {
                    result = result+Character.toUpperCase(currentCharacter);
                    isNextUpperCase = false;
                }
            }else {
                result = result+Character.toLowerCase(currentCharacter);
            }
            // The punctuation test runs after the current character is appended, so the mark
            // itself is kept and only the following characters are affected; e.g. "hi. THERE"
            // becomes "Hi. There".
            for (int j = 0; j<3; j++) {
                punctuationMark = splCharacters[j];
                if (currentCharacter == punctuationMark) {
                    isNextUpperCase = true;
                    break;
                }
            }
        }
        return result;

    }
    public static void downloadByFileManager(Context con, String fileUrl){
        // A null URL does nothing; otherwise the file is saved as Subject/<last path segment>
        // under external storage, and that same name is stored so the receiver can find it.
        if(fileUrl!=null) {
            DownloadManager dm = (DownloadManager) con.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("File : " + uri.getLastPathSegment());
            request.setDescription("Downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Subject/", uri.getLastPathSegment())));
            file_name = uri.getLastPathSegment();
            downloadID = dm.enqueue(request);

            // Registered on the application context so the receiver does not depend on the calling
            // activity's lifetime.
            con.getApplicationContext().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    public static void downloadChapterWise(Context con, String fileUrl, String subjectFolder, SubjectWiseChapterListModel swclm){
        // The folder is stored before the null check, so it changes even when no download is
        // queued.
        SUBJECT_FOLDER = subjectFolder;
        if(fileUrl!=null) {
            DownloadManager dm = (DownloadManager) con.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

            Uri uri = Uri.parse(fileUrl);
            File check_file = Environment.getExternalStoragePublicDirectory("/Subject/" + subjectFolder + "/" + uri.getLastPathSegment());

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("File : " + uri.getLastPathSegment());
            request.setDescription("Downloading");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir("/Subject/"+subjectFolder+"/", uri.getLastPathSegment());
            file_name_chap = uri.getLastPathSegment();
            downloadIDChapter = dm.enqueue(request);

            // Unlike downloadByFileManager, this registers on the given context, so the receiver's
            // lifetime follows that context.
            con.registerReceiver(isDownloadChapter, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }
    }

    private static BroadcastReceiver onDownloadComplete=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Preparing for play...");
            //Checking if the received broadcast is for our enqueued download by matching download id
            long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == downLoadId) {
                File check_file = new File(Environment.getExternalStorageDirectory() + "/Subject/" + file_name);
                if(check_file.exists()) {
                    // Extraction runs on a new thread because onReceive is called on the main
                    // thread and the archive work is file I/O.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            unrar(context, progressDialog);
                        }
                    }).start();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(context,"File is not available to extract",Toast.LENGTH_SHORT).show();
                }
//                Progress 8 seconds then dismiss
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    }
                }, 8000);
            }

        }
    };
    private static BroadcastReceiver isDownloadChapter=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Preparing for play...");
            //Checking if the received broadcast is for our enqueued download by matching download id
            long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadIDChapter == downLoadId) {
                // Only this receiver shows the dialog; it stays up until the 8000 ms timer or the
                // missing-file branch dismisses it.
                progressDialog.show();
                // The path is rebuilt from the static folder and file name saved when the download
                // was queued.
                File check_file = Environment.getExternalStoragePublicDirectory("/Subject/" + SUBJECT_FOLDER + "/" + file_name_chap);
                if(check_file.exists()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            unrarrForChapter(context, progressDialog, SUBJECT_FOLDER);
                        }
                    }).start();
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(context,"File is not available to extract",Toast.LENGTH_SHORT).show();
                }
//                Progress 8 seconds then dismiss
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    }
                }, 8000);
            }

        }
    };

    /**
     * listFiles returns null when Subject is missing or not a directory, which gives an empty
     * list; the order of names is whatever the file system returns.
     */
    public static List<String> getLocalFolderSubjectList(){
        List<String> stringList = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Subject/");
        File[] files = dir.listFiles();
        stringList.clear();
        if(files!=null){
            for (File file : files)
                stringList.add(file.getName());
        }
        return stringList;
    }
    /**
     * Lists the entries in Subject/<subjectName>; a missing folder gives an empty list, as above.
     */
    public static List<String> getLocalFolderSubjectWiseChapter(String subjectName){
        List<String> stringList = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Subject/"+subjectName+"/");
        File[] files = dir.listFiles();
        stringList.clear();
        if(files!=null){
            for (File file : files)
                stringList.add(file.getName());
        }
        return stringList;
    }
    /**
     * Same listing of Subject as getLocalFolderSubjectList.
     */
    public static List<String> getLocalFolderSubjectLists(){
        List<String> stringList = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Subject/");
        File[] files = dir.listFiles();
        stringList.clear();
        if(files!=null){
            for (File file : files)
                stringList.add(file.getName());
        }
        return stringList;
    }

    /**
     * convert the duration in seconds to hour min sec
     *
     * @param time in seconds
     * @return time in hh:mm:ss format
     */
    public static String hour_min_sec(int time) {
        // Integer division splits the seconds, e.g. 3725 gives 1 hour, 125 % 60... more exactly
        // (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "01:02:05"; hours of 100 or
        // more print with more than two digits.
        return String.format("%02d:%02d:%02d",
                time / 3600,
                (time % 3600) / 60,
                time % 60);
    }

    /**
     * round off to the nearest whole number and convert it to the integer
     *
     * @param value
     * @return
     */

    public static int roundToInt(double value) {
        // Infinity returns 0 because Math.round would give Long.MAX_VALUE, which Integer.parseInt
        // cannot hold; NaN rounds to 0; Math.round goes half up, so 2.5 gives 3 and -2.5 gives -2;
        // any other rounded value outside int range makes parseInt throw NumberFormatException.
        return Double.isInfinite(value) ? 0 : Integer.parseInt("" + Math.round(value));
    }

    /**
     * Builds a fixed list of 13 class entries in display order, from Nursery to Class-10; the cid
     * of each entry is whatever is set here.
     */
    public static List<ClassList> classList(){
        List<ClassList> list = new ArrayList<>();
        ClassList classList1 = new ClassList();
        classList1.setCid(1);
        classList1.setName("Nursery (A)");
        list.add(classList1);

        ClassList classList2 = new ClassList();
        classList2.setCid(2);
        classList2.setName("L.K.G (B)");
        list.add(classList2);

        ClassList classList3 = new ClassList();
        classList3.setCid(1);
        classList3.setName("U.K.G (C)");
        list.add(classList3);

        ClassList classList4 = new ClassList();
        classList4.setCid(1);
        classList4.setName("Class-1");
        list.add(classList4);

        ClassList classList5 = new ClassList();
        classList5.setCid(2);
        classList5.setName("Class-2");
        list.add(classList5);

        ClassList classList6 = new ClassList();
        classList6.setCid(3);
        classList6.setName("Class-3");
        list.add(classList6);

        ClassList classList7 = new ClassList();
        classList7.setCid(4);
        classList7.setName("Class-4");
        list.add(classList7);

        ClassList classList8 = new ClassList();
        classList8.setCid(5);
        classList8.setName("Class-5");
        list.add(classList8);

        ClassList classList9 = new ClassList();
        classList9.setCid(6);
        classList9.setName("Class-6");
        list.add(classList9);

        ClassList classList10 = new ClassList();
        classList10.setCid(7);
        classList10.setName("Class-7");
        list.add(classList10);

        ClassList classList11 = new ClassList();
        classList11.setCid(8);
        classList11.setName("Class-8");
        list.add(classList11);

        ClassList classList12 = new ClassList();
        classList12.setCid(9);
        classList12.setName("Class-9");
        list.add(classList12);

        ClassList classList13 = new ClassList();
        classList13.setCid(10);
        classList13.setName("Class-10");
        list.add(classList13);

        return list;
    }

    public static String getOrderId() {
        Random rand = null;
        try {
            // The Random is seeded with the current time, so two calls in the same millisecond
            // give the same ID.
            rand = new Random(System.currentTimeMillis());
            // The prefix is 10000 or 20000 and the suffix is 0 to 9999 with no zero padding, so a
            // suffix of 42 gives "OD1000042" and a suffix of 5 gives "OD100005", which means the
            // length varies.
            int prefix = (rand.nextInt(2) + 1) * 10000;
            int sufix = rand.nextInt(10000);
            return "OD" + prefix + sufix;
        }catch (Exception e){
            e.printStackTrace();

        }
        return null;
    }

    private static void extractArchive(File rar, File targetDirectory) throws RarException, IOException {
        // The trailing separator keeps a sibling folder such as "Subject2" from passing the prefix
        // test for "Subject".
        String basePath = targetDirectory.getCanonicalPath() + File.separator;
        Archive archive = new Archive(rar);
        try {
            for (FileHeader header : archive.getFileHeaders()) {
                // Backslashes are turned into slashes so entries stored with Windows separators
                // resolve as real subfolders. For example, with target Subject, "..\\x.txt"
                // becomes "../x.txt", which canonicalizes outside Subject/ and throws.
                String name = header.getFileName().replace('\\', '/');
                File entry = new File(targetDirectory, name);
                if (!entry.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Archive entry outside target directory: " + name);
                }
            }
        } finally {
            // Every header is checked before anything is written, so one bad entry stops the whole
            // extraction; the archive is closed first because Junrar.extract opens the file again.
            archive.close();
        }
        Junrar.extract(rar, targetDirectory);
    }

    /**
     * Extracts Subject/<file_name> into Subject itself; RAR and I/O failures, including a rejected
     * entry, are only printed, so the caller gets no signal that extraction failed.
     */
    private static void unrar(Context context, ProgressDialog prDialog) {
        File sd = new File(Environment.getExternalStorageDirectory()+ File.separator+"Subject");
        File rar = new File(sd + "/"+file_name);
        File targetDirectory = new File(sd + "/");
        try {
            extractArchive(rar, targetDirectory);
        } catch (RarException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same logic as unrar: it extracts Subject/<file_name> into Subject and only prints errors.
     */
    private static void unrarr(Context context, ProgressDialog prDialog) {
        File sd = new File(Environment.getExternalStorageDirectory()+ File.separator+"Subject");
        File rar = new File(sd + "/"+file_name);
        File targetDirectory = new File(sd + "/");
        try {
            extractArchive(rar, targetDirectory);
        } catch (RarException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Extracts the chapter archive into its own subject folder, Subject/<sub_folder>, next to the
     * downloaded file; failures are only printed.
     */
    private static void unrarrForChapter(Context context, ProgressDialog prDialog, String sub_folder) {
        File sd = new File(Environment.getExternalStorageDirectory()+ File.separator+"Subject");
        File rar = new File(sd + "/"+ sub_folder + "/" + file_name_chap);
        File targetDirectory = new File(sd + "/"+sub_folder+"/");
        try {
            extractArchive(rar, targetDirectory);
        } catch (RarException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void getRuntimePermission(final Context con){
        // The context is cast to Activity, so callers must pass an Activity or a
        // ClassCastException is thrown.
        Dexter.withActivity((Activity) con).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {}
                    // When the system asks for a rationale, a toast is shown and the request
                    // continues so the permission prompt appears again; onPermissionsChecked
                    // ignores the result, so granting or denying changes nothing here.
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Toast.makeText(con, "You Must Enable The Permission", Toast.LENGTH_SHORT).show();
                        token.continuePermissionRequest();

                    }
                }).check();
    }
}
