/*
 * Drives DrawerActivity and CommanActivity in Robolectric with a shadowed connectivity manager and
 * download manager, files under external storage's Subject folder, a Room database kept there, and
 * StandInServer started through TestSupport. A folder named class_subject_id becomes an offline
 * subject tile. A licence record in the top-level database decides whether opening that tile asks
 * for the key, refuses, or shows a dialog. The download test registers, subscribes and logs in
 * before opening the chapter list. It then finishes each download by hand through
 * completeNewestDownload, whose broadcast the app picks up. Helpers wait for lists and lay them
 * out so rows exist.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;
import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.StandInServer;

/** Jobs 22 and 23: chapter downloads for subscribers, and offline mode behind the product key. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Job 23: with the network off the app opens on the subjects downloaded into the Subject folder (other entries are skipped). */
    @Test
    public void networkOffOpensOnTheDownloadedSubjects() throws Exception {
        // A null network puts the drawer in its offline list and leaves getIsOnline false.
        setNetwork(null);
        assertTrue(subjectFolder("Class-1_English_5").mkdirs());
        // A plain file beside the subject folder; the first tile must still read English and
        // Class-1, which come from the folder name's first two parts.
        assertTrue(subjectFolder("notes.txt").createNewFile());

        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        RecyclerView list = waitForList(activity, R.id.rv_offline_sub_list_, 1);

        View tile = list.getLayoutManager().findViewByPosition(0);
        assertEquals("English", ((TextView) tile.findViewById(R.id.tv_offline_sub)).getText().toString());
        assertEquals("Class-1", ((TextView) tile.findViewById(R.id.tv_offline_class)).getText().toString());
        assertFalse(SharePreferences.getInstance().getIsOnline());
    }

    /**
     * Job 22: a subscriber downloads a chapter from the chapter list; when the download manager reports
     * it complete, the zip is unpacked into the subject's folder, the chapter is recorded on the server
     * and in the subject's Room database, and the chapter list refreshes its download button.
     */
    @Test
    public void subscribersChapterDownloadIsUnpackedRecordedAndRefreshed() throws Exception {
        // register() below expects a success or already-registered reply from the server started
        // here.
        TestSupport.startServer();
        String email = "offline.download@test.example";
        register(email);
        // The subject id fixes every derived name below: chapter ids are sid*10+1 and sid*10+2,
        // and the folder is Class-1_English_<sid>. With sid 5, the first zip is 51.zip and the
        // second is 52.zip.
        int sid = StandInServer.subjectId("Class-1", "English");
        StandInServer.subscribe(email, sid);
        logIn(email);
        // Set up before any activity, so a getInstance call from app code finds WorkManager ready;
        // the executor runs work on the calling thread.
        startWorkManager();

        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // Opens the subscribed-subjects screen through the drawer menu; its list must then show at
        // least one row.
        nav.getMenu().performIdentifierAction(R.id.subscribed, 0);
        RecyclerView subscribed = waitForList(drawer, R.id.rv_subscribe_subject, 1);
        subscribed.getLayoutManager().findViewByPosition(0).findViewById(R.id.sub_adapter_ll).performClick();
        // The subject tap only records the started intent, so that intent is replayed below to
        // build the chapter screen.
        Intent open = shadowOf(drawer).getNextStartedActivity();
        assertEquals(CommanActivity.class.getName(), open.getComponent().getClassName());

        CommanActivity chapters = Robolectric.buildActivity(CommanActivity.class, open).setup().get();
        RecyclerView list = waitForList(chapters, R.id.subject_recycler, 2);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.hide_show_download_ll).getVisibility());
        first.findViewById(R.id.iv_download).performClick();
        // The click hides the download row at once, before any file exists.
        assertEquals(View.GONE, first.findViewById(R.id.hide_show_download_ll).getVisibility());

        // The first zip is requested directly in the Subject folder, not in the subject's own
        // folder; completeNewestDownload asserts that exact destination.
        completeNewestDownload(subjectFolder((sid * 10 + 1) + ".zip"));

        String folder = "Class-1_English_" + sid;
        File video = subjectFolder(folder + "/Getting Started/vid/video-" + (sid * 10 + 1) + "-1.cordova");
        // Unpacking and the row refresh happen after the broadcast, so the test polls until the
        // video file exists and the first row shows its download row again with a download_icon_2
        // background.
        TestSupport.waitFor(() -> {
            View row = list.getLayoutManager().findViewByPosition(0);
            return video.isFile() && row != null && row.findViewById(R.id.hide_show_download_ll).getVisibility() == View.VISIBLE
                    && shadowOf(row.findViewById(R.id.iv_download).getBackground()).getCreatedFromResId() == R.drawable.download_icon_2;
        });

        // A second chapter, from the Hindi list: only its own receiver handles its completion (the first
        // one's is gone), and the list refreshes in Hindi.
        chapters.findViewById(R.id.switch_level).performClick();
        // Drains the main looper so the language switch has rebuilt the list before row names are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("आगे बढ़ें", chapterName(chapters, 1));
        chapterRow(chapters, 1).findViewById(R.id.iv_download).performClick();
        // Unlike the first, the second zip is requested inside the subject's own folder, so the
        // expected destination differs.
        completeNewestDownload(subjectFolder(folder + "/" + (sid * 10 + 2) + ".zip"));
        File second = subjectFolder(folder + "/Step Ahead/vid/video-" + (sid * 10 + 2) + "-1.cordova");
        TestSupport.waitFor(() -> second.isFile() && shadowOf(chapterRow(chapters, 1).findViewById(R.id.iv_download).getBackground())
                .getCreatedFromResId() == R.drawable.download_icon_2);
        // The first row now reads in Hindi too, so the whole list was reloaded in the switched
        // language.
        assertEquals("शुरुआत", chapterName(chapters, 0));
        // The subject folder's own database holds one record per completed download: the first
        // carries the first chapter's id and English name, and the second the Hindi name it was
        // downloaded under.
        DigitalHomeTutorRoomDatabase db = openDatabase(folder + "/PrivaRenDigitalHomeTutor.db");
        List<SubjectWiseChapterListModel> stored = db.demoDao().getChapter();
        db.close();
        assertEquals(2, stored.size());
        assertEquals(Integer.valueOf(sid * 10 + 1), stored.get(0).getChapterid());
        assertEquals("Getting Started", stored.get(0).getChapterName());
        assertEquals("आगे बढ़ें", stored.get(1).getChapterName());
    }

    /**
     * Job 23: opening a downloaded subject needs a one-time online activation of its product key; the
     * server refuses the key, so the subject stays locked and no licence record is stored.
     */
    @Test
    public void openingAnOfflineSubjectAsksForTheKeyAndARefusedKeyKeepsItLocked() {
        TestSupport.startServer();
        // Keeps the active network so it can be restored after the offline tap.
        NetworkInfo network = setNetwork(null);
        assertTrue(subjectFolder("Class-2_Mathematics_9").mkdirs());
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        View tile = waitForList(activity, R.id.rv_offline_sub_list_, 1).getLayoutManager().findViewByPosition(0);

        // Captured so the next checks can show that the tap produced only the toast and no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tile.findViewById(R.id.sub_adapter_ll).performClick();
        assertEquals("Need one time online", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // With the network restored, the same tile opens the key dialog instead of the toast.
        setNetwork(network);
        tile.findViewById(R.id.sub_adapter_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_otp_verify)).setText("ABCD-1234-EFGH");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Offline Tester");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("offline.key@test.example");
        ((EditText) dialog.findViewById(R.id.et_mobileno)).setText("9000000999");
        ((EditText) dialog.findViewById(R.id.et_schoolname)).setText("Test School");
        ((EditText) dialog.findViewById(R.id.et_address)).setText("1 Test Road");
        // Submitting sends the form to the server; the awaited toast is its refusal, and no
        // activity start follows.
        dialog.findViewById(R.id.btn_submit_v).performClick();

        TestSupport.waitFor(() -> "Invalid product key".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Opened at the Subject folder's top level rather than inside a subject folder; an empty
        // verified list shows that the refusal stored nothing.
        DigitalHomeTutorRoomDatabase db = openDatabase("PrivaRenDigitalHomeTutor.db");
        assertTrue(db.demoDao().selectVerifiedSubject().isEmpty());
        db.close();
    }

    /**
     * The stored licence records refuse: an expired one ("<title> has been expired", then the key is
     * asked for again, which needs the network), and one last opened at a later date than the device's
     * (the clock was turned back: "something went wrong").
     */
    @Test
    public void expiredOrTurnedBackLicenceRecordsRefuse() {
        // With no network, any branch that would ask for the key online shows the one-time-online
        // toast instead.
        setNetwork(null);
        assertTrue(subjectFolder("Class-3_Science_16").mkdirs());
        assertTrue(subjectFolder("Class-3_Hindi_14").mkdirs());
        DigitalHomeTutorRoomDatabase db = openDatabase("PrivaRenDigitalHomeTutor.db");
        // PRICE packs the key and three dates, separated by commas; the Science record is past its
        // expiry, and the Hindi record's last date lies ahead of the device clock.
        db.demoDao().addProductKeyDeviceId(licence(16, "Class-3", "Science", "KEY-1,01/10/2023,01/10/2024,05/20/2024"));
        db.demoDao().addProductKeyDeviceId(licence(14, "Class-3", "Hindi", "KEY-2,01/10/2023,01/10/2024,01/10/2099"));
        db.close();

        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        RecyclerView list = waitForList(activity, R.id.rv_offline_sub_list_, 2);
        Dialog before = ShadowDialog.getLatestDialog();
        // Rows are found by title because the test does not fix the order of the two folders in
        // the list.
        list.getLayoutManager().findViewByPosition(subjectPosition(list, "Science")).findViewById(R.id.sub_adapter_ll).performClick();
        // Two toasts appear in order, first the expiry message and then the one-time-online
        // fallback, and no dialog opens.
        assertTrue(ShadowToast.showedToast("Science has been expired"));
        assertEquals("Need one time online", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        list.getLayoutManager().findViewByPosition(subjectPosition(list, "Hindi")).findViewById(R.id.sub_adapter_ll).performClick();
        // The turned-back record shows a dialog with an OK button instead of opening the subject.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_ok));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers ----

    /** The device downloads the newest request's file into the requested place and reports it complete. */
    private static void completeNewestDownload(File destination) throws Exception {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        // The newest request is taken to be the one with the highest id; an empty cursor leaves
        // the id at -1.
        long id = -1;
        while (c.moveToNext()) {
            id = Math.max(id, c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        // Unwraps the shadow request to read the destination and source URI that the app set.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        File zip = new File(request.getDestination().getPath());
        assertEquals(destination, zip);
        // Fetches the URI itself so the app gets real zip bytes at the destination it asked for.
        try (InputStream in = new URL(request.getUri().toString()).openStream(); OutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        // The status is set before the broadcast, so anything that reads this request on receipt
        // sees it as successful.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id, so a receiver that matches on id reacts only to its own
        // download; the Hindi step of the download test relies on this.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** Robolectric starts no content providers, so WorkManager's startup initializer has not run. */
    private static void startWorkManager() {
        Context app = RuntimeEnvironment.getApplication();
        // getInstance throws IllegalStateException while WorkManager is uninitialised; the catch
        // initialises it, and later calls then find it ready.
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        }
    }

    /** Sets the active network (null: none) and answers the one that was active. */
    private static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before overwriting so the caller can restore it; it is null while no network is
        // set.
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    private static File subjectFolder(String name) {
        // Every path sits under Subject on external storage; an empty name gives the folder
        // itself.
        return new File(Environment.getExternalStorageDirectory(), "Subject/" + name);
    }

    private static DigitalHomeTutorRoomDatabase openDatabase(String path) {
        // Creates the Subject folder first so Room can create the database file inside it.
        subjectFolder("").mkdirs();
        // Main-thread queries are allowed because the tests read and write on the test thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), DigitalHomeTutorRoomDatabase.class,
                subjectFolder(path).getPath()).allowMainThreadQueries().build();
    }

    /** A stored licence record as the activation writes it (NAME is the device id, PRICE key and dates). */
    private static SubjectList licence(int sid, String cls, String title, String price) {
        SubjectList row = new SubjectList();
        row.setSID(sid);
        row.setCLASS(cls);
        row.setTitlename(title);
        row.setNAME(SharePreferences.getInstance().getDeviceId());
        row.setPRICE(price);
        return row;
    }

    private static int subjectPosition(RecyclerView list, String title) {
        // Only attached children are scanned, so a tile beyond the laid-out height would be missed
        // and end in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_offline_sub)).getText().toString().equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private static View chapterRow(Activity activity, int position) {
        // Each call waits for at least two rows and lays the list out again, so rows are read from
        // a fresh layout after the list changes.
        return waitForList(activity, R.id.subject_recycler, 2).getLayoutManager().findViewByPosition(position);
    }

    private static String chapterName(Activity activity, int position) {
        return ((TextView) chapterRow(activity, position).findViewById(R.id.tv_chapter_list)).getText().toString();
    }

    /** Waits for the list to show at least n rows and lays it out. */
    private static RecyclerView waitForList(Activity activity, int id, int n) {
        // Polls until the view exists, has an adapter and reports at least n items; a count alone
        // creates no row views.
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
        });
        RecyclerView list = activity.findViewById(id);
        // An explicit measure and layout of 1080 by up to 4000 pixels makes the layout manager
        // bind rows, so findViewByPosition returns views rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Registers a user on the stand-in server, as the sign-up screen does. */
    private static void register(String email) throws Exception {
        // Only the email is encoded at run time; the other values are written already encoded.
        String q = "name=Offline%20Tester&mobile=9000000999&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=secret1&school=Test%20School&city=Pune&state=MH&privacy=1&cls=Class-1";
        try (InputStream in = new URL("https://learning-app.example/api/student/?" + q).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Either reply passes, so a user who is already registered does not fail the test.
            assertTrue(reply, reply.contains("success") || reply.contains("already registered"));
        }
    }

    /** The login state LoginActivity stores for a user with one subscribed subject. */
    private static void logIn(String email) {
        // Writes the preferences directly instead of going through the login screen; the
        // subscription text matches the single subject subscribed above.
        SharePreferences sp = SharePreferences.getInstance();
        sp.setIsLogin(true);
        sp.setLoginResponseEmail(email);
        sp.setLoginResponseUserName("Offline Tester");
        sp.setSubscriptionSize("Subscribed Subject (1)");
    }
}
