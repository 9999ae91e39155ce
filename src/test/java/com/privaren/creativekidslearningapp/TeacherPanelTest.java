/*
 * Drives the teacher screens through Robolectric against StandInServer, each test starting from a
 * dashboard built from the intent the launcher's login opened. A test taps a button and then calls
 * TestSupport.waitFor, which idles the main looper until the server's replies have filled the
 * views; rows are read with row(), which lays a RecyclerView out at a fixed size so its rows
 * exist. Activities that a tap starts are not run by Robolectric, so each test takes the started
 * intent and builds that activity itself. The SharePreferences singleton carries the role, token
 * and user id between screens, and the homework test rewrites it to act as a student.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.ApplyLeave;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.HomeWorkActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.SignActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.TokenRequest;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.AddHomeworkActivity;
import com.privaren.creativekidslearningapp.teacherpannel.TeacherDashboardActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;

/** Jobs 30-34: the teacher panel against the stand-in, as the seed teacher signed in from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPanelTest {

    /**
     * Built fresh before every test, so clicks in one test never see another test's fragments.
     */
    private TeacherDashboardActivity dashboard;

    /** The seed teacher signs in from the launcher; the login opens the teacher panel. */
    @Before
    public void logInAsTeacher() {
        // Starts the server, clears the stored preferences and logs in; the returned intent is the
        // one the login started, which is the teacher panel.
        Intent panel = TestSupport.signInToPanel("teacher@school.example", "teacher123");
        // setup() runs create, start and resume, so the views exist and the first network calls
        // have been sent.
        dashboard = Robolectric.buildActivity(TeacherDashboardActivity.class, panel).setup().get();
    }

    /** Job 30: the dashboard greets the teacher by name and slides the four images. */
    @Test
    public void dashboardGreetsTheTeacherAndSlidesFourImages() {
        TextView name = dashboard.findViewById(R.id.tv_user_name_at_login_appBar);
        assertEquals("Meena Sharma", name.getText().toString());
        TextView greet = dashboard.findViewById(R.id.greet);
        // The greeting depends on the time of day, so any of the three is accepted; the question
        // mark is escaped and follows a space.
        assertTrue(greet.getText().toString().matches("Good (Morning|Afternoon|Evening), What would you learn today \\?"));
        ViewPager slider = dashboard.findViewById(R.id.viewpager);
        assertEquals(4, slider.getAdapter().getCount());
    }

    /** Leaving the dashboard ends its slider's timer thread, so no thread is left running per visit. */
    @Test
    public void leavingTheDashboardEndsItsSliderTimer() {
        // Counted before leaving, so the test checks for one fewer timer thread rather than an
        // absolute number; for example, 3 before must become 2.
        long running = timerThreads();
        // The notices open inside the same activity (openNotices finds their list in dashboard),
        // so only the dashboard's content is left behind, not the activity.
        dashboard.findViewById(R.id.btn_notice).performClick();
        TestSupport.waitFor(() -> timerThreads() == running - 1);
    }

    /** Job 31: the chosen class, section and session (not 3005/1/1 of 09/03/2022) are listed, marked, stored and read back. */
    @Test
    public void attendanceOfTheChosenClassAndSectionIsSubmittedAndStored() {
        dashboard.findViewById(R.id.btn_attendance).performClick();
        // The class spinner exists only after the attendance screen is shown, and has a selected
        // item only once the server's class list has arrived.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.class_spinner) != null
                && ((NiceSpinner) dashboard.findViewById(R.id.class_spinner)).getSelectedItem() != null);
        // Position 2 is the third entry of the spinner's list dialog.
        choose(dashboard.findViewById(R.id.class_spinner), 2);
        // The section list is loaded for the chosen class, so the code waits again before
        // choosing.
        TestSupport.waitFor(() -> ((NiceSpinner) dashboard.findViewById(R.id.section_spinner)).getSelectedItem() != null);
        choose(dashboard.findViewById(R.id.section_spinner), 1);
        RecyclerView students = dashboard.findViewById(R.id.studentDataRe);

        // Picking a session loads the students of the chosen class, section and session.
        dashboard.findViewById(R.id.radioafter).performClick();
        TestSupport.waitFor(() -> students.getAdapter() != null);
        assertEquals(1, students.getAdapter().getItemCount());
        View row = row(students, 0);
        assertEquals("Arjun Das", ((TextView) row.findViewById(R.id.tv_stuname)).getText().toString());
        row.findViewById(R.id.rb_absent).performClick();
        dashboard.findViewById(R.id.submit_data).performClick();
        // The submit reply is reported as a toast; waiting for its text proves the server
        // answered.
        TestSupport.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()));

        // Kept so the wait below can detect the new adapter by identity; a non-null check would
        // pass at once with the old one.
        RecyclerView.Adapter<?> first = students.getAdapter();
        dashboard.findViewById(R.id.radioafter).performClick();
        TestSupport.waitFor(() -> students.getAdapter() != first);
        // The stored mark is read back: the row now starts as absent.
        assertEquals(R.id.rb_absent, ((RadioGroup) row(students, 0).findViewById(R.id.rg_status)).getCheckedRadioButtonId());

        // The morning session is a period of its own: nothing stored there, so the row starts at P.
        RecyclerView.Adapter<?> second = students.getAdapter();
        dashboard.findViewById(R.id.radioMor).performClick();
        TestSupport.waitFor(() -> students.getAdapter() != second);
        assertEquals(R.id.rb_present, ((RadioGroup) row(students, 0).findViewById(R.id.rg_status)).getCheckedRadioButtonId());
    }

    /** Job 32: the stand-in's notices for teachers show (not the ones for students). */
    @Test
    public void noticesForTeachersShow() {
        List<String> notices = openNotices();
        assertEquals(2, notices.size());
        assertTrue(notices.contains("Staff meeting on Friday at 2 pm."));
        assertTrue(notices.contains("The school reopens on Monday. Please come in full uniform."));
    }

    /** Role "3" (a student) takes the other branch: the notices for students. */
    @Test
    public void noticesForAStudentRoleAreTheStudentOnes() {
        // The role is read when the notices open, so changing it here, after login, switches the
        // list to the student branch.
        SharePreferences.getInstance().setRoleID("3");
        List<String> notices = openNotices();
        assertEquals(2, notices.size());
        assertTrue(notices.contains("Parent-teacher meeting on Saturday at 10 am."));
    }

    /**
     * Job 33: homework added for today's free period shows in the student's list of that day; an update, with a page
     * picked through the image selector, replaces it, and the student sees that page.
     */
    @Test
    public void homeworkAddedByTheTeacherShowsInTheStudentsList() throws Exception {
        // Opens today's periods in the teacher's homework mode; the helper also checks that there
        // are two periods.
        SignActivity periods = openTodayFromHomeworkDates(R.id.btn_homework);
        View maths = row(periods.findViewById(R.id.homeWork), 1);
        assertEquals("Mathematics", ((TextView) maths.findViewById(R.id.tv_sub)).getText().toString());
        // With no homework yet the update button is hidden, so the status button is the way to add
        // one.
        assertEquals(View.GONE, maths.findViewById(R.id.upadte).getVisibility());
        maths.findViewById(R.id.status).performClick();
        // A null page submits the homework without a picture.
        submitHomework(shadowOf(periods).getNextStartedActivity(), "Step Ahead", "Learn the table of 7.", null);

        // The period now has homework: its button is the update, which posts over it.
        periods = Robolectric.buildActivity(SignActivity.class, periods.getIntent()).setup().get();
        // periods is reassigned, so the lambda needs this effectively final copy.
        SignActivity reloaded = periods;
        // A rebuilt activity fetches the periods again, so the code waits for the new list.
        TestSupport.waitFor(() -> ((RecyclerView) reloaded.findViewById(R.id.homeWork)).getAdapter() != null);
        maths = row(periods.findViewById(R.id.homeWork), 1);
        assertEquals(View.VISIBLE, maths.findViewById(R.id.upadte).getVisibility());
        maths.findViewById(R.id.upadte).performClick();
        // This time a page is picked, so the update carries a picture named table-8.png.
        submitHomework(shadowOf(periods).getNextStartedActivity(), "Step Ahead", "Learn the table of 8.", "table-8.png");

        SharePreferences sp = SharePreferences.getInstance();
        // A token is fetched with the student's credentials, so later requests are made as the
        // student.
        sp.setToken(token("student@school.example", "student123"));
        sp.setUserID(101);
        // Today's date in dd-MM-yyyy with the Student mode, as the student's own screen would
        // start it.
        Intent day = new Intent(dashboard, SignActivity.class)
                .putExtra("scDate", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()))
                .putExtra("check", "Student");
        SignActivity student = Robolectric.buildActivity(SignActivity.class, day).setup().get();
        RecyclerView list = student.findViewById(R.id.homeWork);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Every row is scanned, and assertNull fails on a second Mathematics row, so the update
        // must have replaced the first homework, not added one.
        View mathsRow = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            if (((TextView) r.findViewById(R.id.tv_sub)).getText().toString().equals("Mathematics")) {
                assertNull(mathsRow);
                mathsRow = r;
                assertEquals("Meena Sharma", ((TextView) r.findViewById(R.id.tv_teacherName)).getText().toString());
            }
        }
        // If no row matched, mathsRow is still null and this throws, failing the test.
        mathsRow.findViewById(R.id.status).performClick();
        // The status tap only records a started intent; the homework screen is built from it here.
        HomeWorkActivity homework = Robolectric.buildActivity(HomeWorkActivity.class, shadowOf(student).getNextStartedActivity())
                .setup().get();
        RecyclerView pages = homework.findViewById(R.id.homeWork);
        TestSupport.waitFor(() -> pages.getAdapter() != null);
        assertEquals(1, pages.getAdapter().getItemCount());
        // The server's uploads are in order, so the last one is the page sent with the update.
        assertEquals("table-8.png", StandInServer.uploads().get(StandInServer.uploads().size() - 1).fileName());
    }

    /** The other teacher date list opens the periods with their checked status. */
    @Test
    public void checkedHomeworkListShowsEachPeriodsStatus() {
        // The check-homework button opens the same dates and periods, but in checking mode.
        SignActivity periods = openTodayFromHomeworkDates(R.id.btn_check_homework);
        View english = row(periods.findViewById(R.id.homeWork), 0);
        assertEquals("English", ((TextView) english.findViewById(R.id.tv_sub)).getText().toString());
        // In this mode the teacher-name field shows the period's check status.
        assertEquals("UnChecked", ((TextView) english.findViewById(R.id.tv_teacherName)).getText().toString());
    }

    /** Job 34: the teacher's leave list (the class's leave records) shows; the teacher applies for leave, which is listed too. */
    @Test
    public void teachersLeaveListShowsAndTakesTheirOwnLeave() {
        dashboard.findViewById(R.id.btn_leave).performClick();
        // The leave list's view exists only after the fragment is shown, and its adapter only
        // after the server replies.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.leave) != null
                && ((RecyclerView) dashboard.findViewById(R.id.leave)).getAdapter() != null);
        View row = row(dashboard.findViewById(R.id.leave), 0);
        assertEquals("2024-01-10 To 2024-01-11", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());

        // The button is a static field of the activity, read without the instance.
        assertEquals(View.VISIBLE, TeacherDashboardActivity.floatingActionButton1.getVisibility());
        TeacherDashboardActivity.floatingActionButton1.performClick();
        // Tapping it swaps the ApplyLeave form into the container.
        TestSupport.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ApplyLeave);
        // DatePicker months count from zero, so month 5 is June: 2025, 5, 2 is shown as
        // 2025-06-02, the date checked at the end.
        TestSupport.pickDate(dashboard, R.id.et_from_date, 2025, 5, 2);
        TestSupport.pickDate(dashboard, R.id.et_to_date, 2025, 5, 3);
        ((EditText) dashboard.findViewById(R.id.et_reason)).setText("Training workshop");
        dashboard.findViewById(R.id.btn_apply).performClick();
        // After applying, the leave list is shown again and reloaded.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.leave) != null
                && ((RecyclerView) dashboard.findViewById(R.id.leave)).getAdapter() != null);
        assertEquals("Leave Applied", ShadowToast.getTextOfLatestToast());
        RecyclerView leave = dashboard.findViewById(R.id.leave);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < leave.getAdapter().getItemCount(); i++) {
            dates.add(((TextView) row(leave, i).findViewById(R.id.tv_date)).getText().toString());
        }
        // The new leave is looked for anywhere in the list, since its position is not fixed.
        assertTrue(dates.contains("2025-06-02 To 2025-06-03"));
    }

    /**
     * Counts live threads named like java.util.Timer's default thread names, which start with
     * "Timer-".
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private List<String> openNotices() {
        dashboard.findViewById(R.id.btn_notice).performClick();
        // The notices use the same list id as the attendance screen.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.studentDataRe) != null
                && ((RecyclerView) dashboard.findViewById(R.id.studentDataRe)).getAdapter() != null);
        RecyclerView list = dashboard.findViewById(R.id.studentDataRe);
        List<String> notices = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            notices.add(((TextView) row(list, i).findViewById(R.id.tv_msg)).getText().toString());
        }
        return notices;
    }

    /** Taps the homework button, then today's date (the first row): SignActivity for today in that button's mode. */
    private SignActivity openTodayFromHomeworkDates(int button) {
        dashboard.findViewById(button).performClick();
        RecyclerView dates = dashboard.findViewById(R.id.homework_dates);
        TestSupport.waitFor(() -> dates.getAdapter() != null);
        // Seven dates are listed, and the first row is today's.
        assertEquals(7, dates.getAdapter().getItemCount());
        row(dates, 0).findViewById(R.id.date).performClick();
        // The date tap only records the started intent; SignActivity is built from it here.
        SignActivity periods = Robolectric.buildActivity(SignActivity.class, shadowOf(dashboard).getNextStartedActivity())
                .setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) periods.findViewById(R.id.homeWork)).getAdapter() != null);
        // The two periods are the ones the other tests read: English first, Mathematics second.
        assertEquals(2, ((RecyclerView) periods.findViewById(R.id.homeWork)).getAdapter().getItemCount());
        return periods;
    }

    /** Fills the homework form, with the page (a picture in the device's Pictures folder) picked when one is named. */
    private static void submitHomework(Intent form, String chapter, String question, String page) throws IOException {
        // Fails early if the tap opened some other screen than the homework form.
        assertEquals(AddHomeworkActivity.class.getName(), form.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddHomeworkActivity.class, form).setup().get();
        ((EditText) add.findViewById(R.id.et_chapter)).setText(chapter);
        ((EditText) add.findViewById(R.id.et_question)).setText(question);
        if (page != null) {
            // The file is written to the public Pictures folder, which the image selector lists;
            // mkdirs creates the folder on the empty test device.
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(pictures, page))) {
                out.write(new byte[150000]);
            }
            // The add-pages button starts the selector for a result, so its intent is taken from
            // the started-for-result queue.
            add.findViewById(R.id.btn_add_pages).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            ImagesSelectorActivity selector = Robolectric.buildActivity(ImagesSelectorActivity.class, pick).setup().get();
            // The first child of the selector's content view is its root layout; its child 1 is
            // the list and child 0 the button tapped below.
            ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
            ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
            root.getChildAt(0).performClick();
            // Hands the selector's result code and intent to the form, as the system would deliver
            // onActivityResult.
            shadowOf(add).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        }
        add.findViewById(R.id.btn_submit).performClick();
        // The form finishes once the server accepts the homework.
        TestSupport.waitFor(add::isFinishing);
        assertEquals("Homework Submitted", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the spinner's list and taps the item at position, as a user would. */
    private static void choose(NiceSpinner spinner, int position) {
        spinner.performClick();
        // The spinner's list is taken as the latest AlertDialog shown.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(position);
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout the layout manager has made no row views and
        // findViewByPosition gives null; a 1000 by 4000 area holds the few rows these tests read,
        // while rows below it stay null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String token(String email, String password) throws Exception {
        // A separate Retrofit client calls the token endpoint directly, without going through the
        // login screen.
        PrivaRenHomeTutorService service = new Retrofit.Builder()
                .baseUrl("https://api.campus-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(PrivaRenHomeTutorService.class);
        // execute() runs the call synchronously; an error reply has a null body, so this throws
        // and the test fails.
        return service.getTokenn(new TokenRequest(email, password)).execute().body().getToken();
    }
}
