/*
 * Tests the student panel screens (homework by date, leave, fees, syllabus and profile logout) by
 * building each activity from the intent the previous one started and checking lists, visibility
 * and toasts. StandInServer answers and records uploads. Every test starts from the intent the
 * sign-in returns and ends by clearing the SharePreferences singleton. Lists fill in after the
 * screen is built, so row waits until a row with the wanted text is laid out. Robolectric only
 * queues started activities, so the helpers drain that queue to pick out the intent of interest.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.studentpannel.dashboard.HomeWorkActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.HomeWorkActivity2;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.SignActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.StudentDashboardActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;

import standin.StandInServer;

/** Jobs 25-29: the student panel against the stand-in, as the seed student (user 101, section 1, ADM1001). */
@RunWith(RobolectricTestRunner.class)
public class StudentPanelTest {
    private static final String EMAIL = "student@school.example";

    /**
     * This is the intent the sign-in returns, used to build StudentDashboardActivity in each test.
     */
    private Intent panel;

    /** The seed student signs in from the launcher; the login opens the student panel. */
    @Before
    public void logIn() {
        panel = TestSupport.signInToPanel(EMAIL, "student123");
    }

    /** The preferences outlive the test (one static instance): leave them as a fresh install has them. */
    @After
    public void clearLogin() {
        SharePreferences.clearSharePreference();
    }

    /** Job 25: date list → SignActivity → HomeWorkActivity → HomeWorkActivity2, pick two pages, submit; the row turns to Update. */
    @Test
    public void homeworkByDateIsViewedSubmittedAndShownAsSubmitted() throws IOException {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        // The date list shows days as dd-MM-yyyy, and the row looked for is the one for the day
        // before today.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        View day = row(dashboard, R.id.homeWork, R.id.date, yesterday);
        day.findViewById(R.id.date).performClick();
        Intent toSign = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), toSign.getComponent().getClassName());

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, toSign).setup().get();
        View maths = row(sign, R.id.homeWork, R.id.tv_sub, "Mathematics");
        // The Update marker stays hidden until pages are sent, as the end of the test checks.
        assertEquals(View.GONE, maths.findViewById(R.id.upadte).getVisibility());
        maths.findViewById(R.id.status).performClick();
        Intent toView = shadowOf(sign).getNextStartedActivity();
        // The assignment id travels as the AssmintID extra and comes back on each uploaded page as
        // reason.
        assertEquals("2", toView.getStringExtra("AssmintID"));

        HomeWorkActivity view = Robolectric.buildActivity(HomeWorkActivity.class, toView).setup().get();
        TestSupport.waitFor(() -> text(view, R.id.tv_chapter).equals("Step Ahead"));
        view.findViewById(R.id.submit).performClick();
        // Not made visible: the pages picked below are blank bytes, which ImageView.setImageURI cannot draw.
        HomeWorkActivity2 submit = Robolectric.buildActivity(HomeWorkActivity2.class, shadowOf(view).getNextStartedActivity())
                .create().start().resume().get();
        // Waiting for the chapter title means the assignment has loaded before any pages are
        // added.
        TestSupport.waitFor(() -> text(submit, R.id.tv_chapter).equals("Step Ahead"));

        // Two pages are picked through the image selector, from the device's Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder is already there; either way the files below can be
        // written.
        pictures.mkdirs();
        for (String name : new String[]{"maths-1.png", "maths-2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                // 150000 zero bytes make real files for the selector to list, with no image
                // content.
                out.write(new byte[150000]);
            }
        }
        // The add button sits in addHomework (the list's page views share its id).
        submit.findViewById(R.id.addHomework).findViewById(R.id.image_homework).performClick();
        // Skips the other queued starts until the ImagesSelectorActivity one, keeping its request
        // so the result goes back with the right request code.
        ShadowActivity.IntentForResult pick = startedForResult(submit,
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(ImagesSelectorActivity.class.getName()));
        ImagesSelectorActivity selector = Robolectric.buildActivity(ImagesSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 1, 1);
        // Child 1 is the file list, tapped at positions 0 and 1 above; clicking child 0 then
        // confirms and sets the selector's result.
        root.getChildAt(0).performClick();
        // Robolectric does not deliver results by itself, so the selector's result code and intent
        // are handed to HomeWorkActivity2 here.
        shadowOf(submit).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.homeWork)).getAdapter().getItemCount());

        // The count is taken before submitting, so the subList below holds only this submit's
        // pages.
        int before = StandInServer.uploads().size();
        submit.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(submit::isFinishing);
        assertEquals("Homework Submitted", ShadowToast.getTextOfLatestToast());
        List<StandInServer.Upload> pages = StandInServer.uploads().subList(before, StandInServer.uploads().size());
        assertEquals(2, pages.size());
        for (StandInServer.Upload page : pages) {
            // Each page carries assignment 2 as reason and the student's id 101 as stuid.
            assertEquals("2", page.query().get("reason"));
            assertEquals("101", page.query().get("stuid"));
        }
        // The second page uploaded is the second file picked.
        assertEquals("maths-2.png", pages.get(1).fileName());

        // Opening the day again shows the assignment as submitted.
        SignActivity again = Robolectric.buildActivity(SignActivity.class, toSign).setup().get();
        View done = row(again, R.id.homeWork, R.id.tv_sub, "Mathematics");
        assertEquals(View.VISIBLE, done.findViewById(R.id.upadte).getVisibility());
        // Once submitted, the row shows Update and hides the button that opened the homework.
        assertEquals(View.GONE, done.findViewById(R.id.status).getVisibility());
    }

    /**
     * The server lists nothing for the assignment (Update before anything is submitted; homework of an assignment it
     * does not know): both homework screens stay open, empty.
     */
    @Test
    public void homeworkScreensStayOpenWhenTheServerListsNothing() {
        // Two cases: Update for assignment 1, which has nothing submitted yet, and HomeWork for
        // assignment 99, which the server does not know.
        for (String[] open : new String[][]{{"Update", "1"}, {"HomeWork", "99"}}) {
            Intent toView = new Intent().putExtra("status", open[0]).putExtra("AssmintID", open[1]).putExtra("SubjectName", "English");
            HomeWorkActivity view = Robolectric.buildActivity(HomeWorkActivity.class, toView).setup().get();
            // The dialog is taken right after the screen is built, so the wait is on this screen's
            // dialog and not one shown later.
            Dialog viewWait = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !viewWait.isShowing());
            view.findViewById(R.id.submit).performClick();
            HomeWorkActivity2 submit = Robolectric.buildActivity(HomeWorkActivity2.class, shadowOf(view).getNextStartedActivity()).setup().get();
            Dialog submitWait = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> !submitWait.isShowing());
            // No chapter title arrives, so it stays empty, and neither screen finishes.
            assertEquals("", text(submit, R.id.tv_chapter));
            assertFalse(view.isFinishing() || submit.isFinishing());
        }
    }

    /** Job 26: the leave list, then the form (dates, reason, a file) through the button; the new leave is listed. */
    @Test
    public void leaveIsListedAndAppliedWithAFile() throws IOException {
        StudentDashboardActivity dashboard = openLeaveForm();
        // The month is zero-based: 2025, 2, 3 shows as 2025-03-03, which is the list row looked
        // for below.
        TestSupport.pickDate(dashboard, R.id.et_from_date, 2025, 2, 3);
        TestSupport.pickDate(dashboard, R.id.et_to_date, 2025, 2, 4);
        ((EditText) dashboard.findViewById(R.id.et_reason)).setText("Cousin's wedding");
        File note = File.createTempFile("note", ".txt");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("Please grant leave.".getBytes());
        }
        dashboard.findViewById(R.id.btn_attach).performClick();
        // The attach button asks for a file with ACTION_GET_CONTENT, and the file's Uri is
        // returned as if the user had picked it.
        ShadowActivity.IntentForResult pick = startedForResult(dashboard, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        // Only the file name is shown, not its path.
        assertEquals(note.getName(), text(dashboard, R.id.tv_file));

        dashboard.findViewById(R.id.btn_apply).performClick();
        // Waits for the new leave to be listed, which also means the apply answer has come back.
        row(dashboard, R.id.leave, R.id.tv_date, "2025-03-03 To 2025-03-04");
        assertEquals("Leave Applied", ShadowToast.getTextOfLatestToast());
        List<StandInServer.Upload> uploads = StandInServer.uploads();
        // The newest upload is this leave's, so its reason query and the file's bytes are checked.
        StandInServer.Upload file = uploads.get(uploads.size() - 1);
        assertEquals("Cousin's wedding", file.query().get("reason"));
        assertEquals("Please grant leave.", new String(file.bytes()));
    }

    /** The leave form refuses empty fields (dates but a blank reason); the file is optional. */
    @Test
    public void leaveFormRefusesABlankReasonAndNeedsNoFile() {
        StudentDashboardActivity dashboard = openLeaveForm();
        TestSupport.pickDate(dashboard, R.id.et_from_date, 2025, 4, 1);
        TestSupport.pickDate(dashboard, R.id.et_to_date, 2025, 4, 2);
        ((EditText) dashboard.findViewById(R.id.et_reason)).setText("  ");
        // A reason of only spaces counts as empty, so the toast shows and the form stays.
        dashboard.findViewById(R.id.btn_apply).performClick();
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        // The form is still showing, so the leave list view is not in the layout.
        assertNull(dashboard.findViewById(R.id.leave));

        ((EditText) dashboard.findViewById(R.id.et_reason)).setText("Dentist appointment");
        // The same dates with a real reason and no file are accepted.
        dashboard.findViewById(R.id.btn_apply).performClick();
        row(dashboard, R.id.leave, R.id.tv_date, "2025-05-01 To 2025-05-02");
        assertEquals("Leave Applied", ShadowToast.getTextOfLatestToast());
    }

    /** Job 27: the fee rows of ADM1001; each row expands on its own tap and shows the annual charges. */
    @Test
    public void feeRowsExpandOnTap() {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        dashboard.findViewById(R.id.student_fee).performClick();
        // Both rows are found before any tap, so the same row views are checked throughout.
        View april = row(dashboard, R.id.homeWork, R.id.tv_month, "April");
        View may = row(dashboard, R.id.homeWork, R.id.tv_month, "May");
        // Fees show as double text: 3200.0, not 3200.
        assertEquals("3200.0", text(april, R.id.tv_fee));
        assertEquals(View.GONE, april.findViewById(R.id.feeStrature).getVisibility());

        april.findViewById(R.id.tv_fee).performClick();
        assertEquals(View.VISIBLE, april.findViewById(R.id.feeStrature).getVisibility());
        assertEquals("1000.0", text(april, R.id.tv_anualcharges));
        assertEquals("200.0", text(april, R.id.tv_Activity));
        // Opening May leaves April open; each row keeps its own state, and only April's own second
        // tap closes it.
        may.findViewById(R.id.tv_fee).performClick();
        assertEquals(View.VISIBLE, may.findViewById(R.id.feeStrature).getVisibility());
        april.findViewById(R.id.tv_fee).performClick();
        assertEquals(View.GONE, april.findViewById(R.id.feeStrature).getVisibility());
    }

    /** Job 28: the syllabus tab's web view opens the page the code names. */
    @Test
    public void syllabusOpensThePortalPage() {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        dashboard.findViewById(R.id.student_syllabus).performClick();
        // The tab's content appears after the click, so the test waits for the web view to exist.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.web) != null);
        WebView web = dashboard.findViewById(R.id.web);
        assertEquals("https://www.learning-portal.example/", shadowOf(web).getLastLoadedUrl());
    }

    /** Job 29: log out from the profile tab: login screen, login cleared, dashboard finished. */
    @Test
    public void profileLogoutGoesToLoginWithTheLoginCleared() {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        dashboard.findViewById(R.id.student_profile).performClick();
        // The profile content appears after the tab switch, so the test waits for the logout
        // button.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.nav_logout) != null);
        dashboard.findViewById(R.id.nav_logout).performClick();
        TestSupport.waitFor(dashboard::isFinishing);
        // lastStarted empties the queue, so this checks the last screen started.
        assertEquals(LoginActivity.class.getName(), lastStarted(dashboard).getComponent().getClassName());
        assertFalse(SharePreferences.getInstance().getIsLogin());
        // After logout the role id reads back as empty.
        assertEquals("", SharePreferences.getInstance().getRoleID());
    }

    /** The profile is left (a rotation on a device; here another tab) while the logout is on its way: its answer breaks nothing. */
    @Test
    public void profileLeftDuringLogoutTakesTheAnswerQuietly() {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        dashboard.findViewById(R.id.student_profile).performClick();
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.nav_logout) != null);
        dashboard.findViewById(R.id.nav_logout).performClick();
        // This is the dialog shown by the logout click. Switching to syllabus before it closes
        // leaves the profile while the request is still open.
        Dialog wait = ShadowDialog.getLatestDialog();
        dashboard.findViewById(R.id.student_syllabus).performClick();
        TestSupport.waitFor(() -> !wait.isShowing());
        // The late answer neither finishes the dashboard nor, by this check, leaves it finishing.
        assertFalse(dashboard.isFinishing());
    }

    /** A token the server does not know: the first panel call answers 401 and the panel goes to login. */
    @Test
    public void badTokenGoesToLogin() {
        // Replaces the token the sign-in stored, so the first panel request is refused with 401.
        SharePreferences.getInstance().setToken("expired-token");
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        TestSupport.waitFor(dashboard::isFinishing);
        assertEquals(LoginActivity.class.getName(), lastStarted(dashboard).getComponent().getClassName());
        assertEquals("Session Expire!! Please Login Again", ShadowToast.getTextOfLatestToast());
    }

    private StudentDashboardActivity openLeaveForm() {
        StudentDashboardActivity dashboard = Robolectric.buildActivity(StudentDashboardActivity.class, panel).setup().get();
        dashboard.findViewById(R.id.student_leave).performClick();
        // Waits for the listed leave so the list has loaded before the floating button opens the
        // form.
        row(dashboard, R.id.leave, R.id.tv_date, "2024-01-10 To 2024-01-11");
        // The button is reached through a static field of StudentDashboardActivity, not through
        // this activity's views.
        StudentDashboardActivity.floatingActionButton.performClick();
        // btn_apply exists once the form is in the layout.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.btn_apply) != null);
        return dashboard;
    }

    /** Waits until the activity's list shows a row whose view textId reads text, and answers that row. */
    private static View row(Activity activity, int listId, int textId, String text) {
        // A one-element array lets the lambda hand the matching row back out.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            // measure(0, 0) passes UNSPECIFIED specs. The 1000 x 4000 px layout then binds rows,
            // and a row below 4000 px stays unbound and unfound.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = list.getLayoutManager().findViewByPosition(i);
                TextView shown = row == null ? null : row.findViewById(textId);
                // Scanning carries on after a match, so when two rows match, the last one is
                // returned.
                if (shown != null && text.equals(shown.getText().toString())) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The activity-for-result start (all starts share one queue) that matches. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, Predicate<Intent> match) {
        // Each call removes one entry from the queue, so starts that do not match are consumed and
        // a later call will not see them.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (match.test(next.intent)) {
                return next;
            }
        }
        // If no queued start matches, the test fails.
        throw new AssertionError("not started");
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Empties the queue and returns its last start, or null if the activity started nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
