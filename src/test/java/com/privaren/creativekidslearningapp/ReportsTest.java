/*
 * Drives the report screens end to end against StandInServer. Each test registers a user, saves
 * chapter-read, exercise and LTP results through the app's Retrofit service, opens the report from
 * the drawer, and reads the tab pages, pie slices and overall-report lists. The report opens on
 * Nursery (A), which has no results, so each test checks that empty state before choosing the
 * class that holds the results in the spinner. Login state lives in the SharePreferences
 * singleton: logIn fills it and logOut clears it after every test. The third test skips the server
 * and feeds hand-built UserReport rows straight into a DynamicFragment to check the percentage
 * rounding.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.models.classList.ClassList;
import com.privaren.creativekidslearningapp.models.quiz_list.QuestionListExerciseTypeWise;
import com.privaren.creativekidslearningapp.models.report.UserReport;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.report.DynamicFragment;
import com.privaren.creativekidslearningapp.ui.activity.report.OverAllReportActivity;
import com.privaren.creativekidslearningapp.ui.activity.report.ReportActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;

/** Job 24: the class report by subject (tabs, charts) and the overall report, from results the stand-in stored. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** The stored login outlives the test (the preferences are a singleton): clear it for the tests after. */
    @After
    public void logOut() {
        SharePreferences.clearSharePreference();
    }

    /**
     * Class-2 has four subjects and results in one (Science): the All tab shows a slice per subject, in the subject
     * list's order. The first load (Nursery (A), no results) shows the empty tabs.
     */
    @Test
    public void reportShowsTheSavedScoresBySubject() {
        // A separate email per test keeps the results it saves under its own user.
        String email = "report-tabs@kids.example";
        logIn(email, "Ravi Kumar");
        saveScience(email, "Class-2");
        ReportActivity report = openReportFromDrawer();
        TabLayout tabs = report.findViewById(R.id.tabs);
        // The report starts with four tabs; after Class-2 is chosen the next wait looks for five,
        // All plus its four subjects. Both waits also need page 0's view to exist before its texts
        // are read.
        TestSupport.waitFor(() -> tabs.getTabCount() == 4 && page(report, 0) != null);
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        // Nursery (A) has no saved results, so the total time stays blank rather than reading
        // 00:00:00.
        assertEquals("", text(page(report, 0), R.id.tv_dyn_total_time));

        chooseClass(report, "Class-2");
        TestSupport.waitFor(() -> tabs.getTabCount() == 5 && page(report, 0) != null);
        assertEquals("Science", tabs.getTabAt(4).getText().toString());
        View all = page(report, 0);
        // Worked from saveScience: the MCQ's time of 10 plus the LTP's 75 seconds make 85 s, shown
        // as 00:01:25. Right answers 2 + 1 over questions 3 + 3 give 3/6.
        assertEquals("00:01:25", text(all, R.id.tv_dyn_total_time));
        assertEquals("3/6", text(all, R.id.tv_dyn_total_right));
        List<PieEntry> slices = ((PieChart) all.findViewById(R.id.pc_dynamic_chart)).getData().getDataSet().getValues();
        // There is one slice per Class-2 subject even where nothing was saved, so English at index
        // 0 has value 0 while Science at index 3 carries 50.
        assertEquals(4, slices.size());
        assertEquals("English", slices.get(0).getLabel());
        assertEquals(0f, slices.get(0).getValue(), 0f);
        assertEquals("Science", slices.get(3).getLabel());
        assertEquals(50f, slices.get(3).getValue(), 0f);

        // Selecting the tab lets the pager create page 4 before it is read.
        tabs.getTabAt(4).select();
        TestSupport.waitFor(() -> page(report, 4) != null);
        View science = page(report, 4);
        assertEquals("00:01:25", text(science, R.id.tv_dyn_total_time));
        assertEquals("3/6", text(science, R.id.tv_dyn_total_marks));
        assertEquals("Chapters (50%)", text(science, R.id.tv_chapter));
        assertEquals("Exercises (10%)", text(science, R.id.tv_exercise));
        assertEquals("LTP (17%)", text(science, R.id.tv_ltp));
        // Page 3 is another Class-2 subject with nothing saved, so its chapter share is 0%.
        assertEquals("Chapters (0%)", text(page(report, 3), R.id.tv_chapter));
    }

    /** The overall report of the last chosen class: first one with no results (name and class only), then Class-3. */
    @Test
    public void overallReportShowsTheClassTotalsAndLists() {
        String email = "report-overall@kids.example";
        logIn(email, "Mira Das");
        // Class-3 gets Science (chapter, MCQ and LTP) plus a Mathematics MCQ, so the overall
        // totals span two subjects.
        saveScience(email, "Class-3");
        saveMcq(email, "Class-3", "Mathematics");
        ReportActivity report = openReportFromDrawer();
        TabLayout tabs = report.findViewById(R.id.tabs);
        TestSupport.waitFor(() -> tabs.getTabCount() == 4);

        // Opened before any class is chosen, the report shows Nursery (A). Name and class are
        // filled, the score is blank, and the subject lists get no adapter.
        OverAllReportActivity empty = openOverall(report);
        View emptyScreen = empty.findViewById(android.R.id.content);
        assertEquals("Mira Das", text(emptyScreen, R.id.tv_user_name));
        assertEquals("Nursery (A)", text(emptyScreen, R.id.tv_classe));
        assertEquals("", text(emptyScreen, R.id.tv_total_score));
        assertNull(((RecyclerView) empty.findViewById(R.id.rv_sub_progress)).getAdapter());

        chooseClass(report, "Class-3");
        TestSupport.waitFor(() -> tabs.getTabCount() == 5);
        OverAllReportActivity overall = openOverall(report);
        View screen = overall.findViewById(android.R.id.content);
        // Worked: right answers 2 (Science MCQ) + 1 (LTP) + 2 (Mathematics MCQ) = 5 out of 3 + 3 +
        // 3 = 9 questions. 5/9 ≈ 55.6 rounds to 56%, and 4/9 ≈ 44.4 rounds to 44%.
        assertEquals("5", text(screen, R.id.tv_total_score));
        assertEquals("Class-3", text(screen, R.id.tv_classe));
        assertEquals("56%", text(screen, R.id.tv_total_right));
        assertEquals("44%", text(screen, R.id.tv_total_wrong));
        // The lists hold one row per Class-3 subject in subject order. Science sits at row 3, and
        // Mathematics, with only an MCQ saved, sits at row 2 with 0% LTP.
        assertEquals("English", rowText(overall, R.id.rv_sub_progress, 0, R.id.tv_sub_name));
        assertEquals("Science(50%)", rowText(overall, R.id.rv_sub_chapter, 3, R.id.tv_sub_chanpter));
        assertEquals("Science(17%)", rowText(overall, R.id.rv_sub_ltp, 3, R.id.tv_sub_chanpter));
        assertEquals("Mathematics(0%)", rowText(overall, R.id.rv_sub_ltp, 2, R.id.tv_sub_chanpter));
    }

    /**
     * Constants.roundToInt: a count over a zero total shows 0% instead of failing; the All tab takes it, a
     * report with no chapter total, and rounds 2 of 3 chapters to 67.
     */
    @Test
    public void countOverZeroTotalShowsZeroPercent() {
        // A report built by hand lets the chapter and LTP totals be set to zero, and further down
        // to null.
        UserReport row = new UserReport();
        row.setSubname("Science");
        row.setTime(30);
        row.setRightQn(1);
        row.setTotalQn(2);
        row.setMarks(1);
        row.setReadchap("1");
        row.setTotalchap(0);
        row.setReadltp(1);
        row.setTotalltp(0);
        ArrayList<UserReport> rows = new ArrayList<>();
        rows.add(row);
        // The fragment takes everything from its arguments: the subject it shows, the
        // comma-separated subject list, its tab position and the report rows.
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString("subject", "Science");
        args.putString("subjectList", "Science,");
        args.putInt("position", 1);
        args.putSerializable("ReportArray", rows);
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the asserts below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // 1 right of 2 questions. Chapters (1 read over a total of 0) and LTP (1 over 0) both come
        // out as 0% through Constants.roundToInt.
        assertEquals("1/2", text(fragment.getView(), R.id.tv_dyn_total_right));
        assertEquals("Chapters (0%)", text(fragment.getView(), R.id.tv_chapter));
        assertEquals("LTP (0%)", text(fragment.getView(), R.id.tv_ltp));

        // Maths gets 2 of 3 chapters, EVS gets 2 chapters with a null total, and neither has any
        // questions.
        for (String name : new String[]{"Maths", "EVS"}) {
            UserReport more = new UserReport();
            more.setSubname(name);
            more.setTime(0);
            more.setRightQn(0);
            more.setTotalQn(0);
            more.setMarks(0);
            more.setReadchap("2");
            more.setTotalchap(name.equals("Maths") ? 3 : null);
            rows.add(more);
        }
        // A new fragment reuses the same args, switched to the All subject and the three-subject
        // list, while the rows list now holds three reports.
        DynamicFragment all = new DynamicFragment();
        args.putString("subject", "All");
        args.putString("subjectList", "Science,Maths,EVS,");
        all.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, all).commitNow();
        List<PieEntry> slices = ((PieChart) all.getView().findViewById(R.id.pc_dynamic_chart)).getData().getDataSet().getValues();
        // Slice 1 is Maths: 2 / 3 = 66.7, rounded to 67.
        assertEquals(67f, slices.get(1).getValue(), 0f);
        assertEquals(1f, slices.get(2).getValue(), 0f);
    }

    /** Registers the user with the stand-in and stores the login the way the login does. */
    private static void logIn(String email, String name) {
        TestSupport.startServer();
        // The test fails here at once if the server does not answer the registration with success.
        assertEquals("success",
                body(service().getRegistration(name, "9000000000", "", email, "secret1", "", "", "", "Class-1")));
        SharePreferences prefs = SharePreferences.getInstance();
        // No login request is made; only the preferences a login would set are written.
        prefs.setIsOnline(true);
        prefs.setIsLogin(true);
        prefs.setLoginResponseEmail(email);
        prefs.setLoginResponseUserName(name);
        prefs.setSubscriptionSize("Subscribed Subject (0)");
    }

    /**
     * Through the app's service, as the screens do: reads the first Science chapter (VideoListAdapter), saves an
     * MCQ exercise with 2 of 3 right (ExerciseMCQActivity, time "10") and LTP-1 with 1 of 3 right in 75 s
     * (LiveTestPaperActivity).
     */
    private static void saveScience(String email, String cls) {
        // The subject id depends on both class and subject, so Science in Class-2 and Science in
        // Class-3 are saved apart.
        int sid = StandInServer.subjectId(cls, "Science");
        int chapter = firstChapter(sid, email);
        // This marks the first chapter read; the LTP set below is looked up for that same chapter.
        assertEquals("success", body(service().getUpdateChapterReadStatus(sid, chapter, email, cls)));
        saveMcq(email, cls, "Science");
        List<QuestionListExerciseTypeWise> ltp =
                body(service().getLTPQuizList("" + chapter, "" + sid, "LTP", "LTP-1", cls));
        assertEquals("success",
                body(service().saveExerciseResult(ltp.get(0).getSetid(), "" + ltp.size(), "1", "1", "75", email)));
    }

    private static void saveMcq(String email, String cls, String subject) {
        int sid = StandInServer.subjectId(cls, subject);
        // Fetches "Exercise 1" of the first chapter; the question total sent is the list size, so
        // it follows however many questions the server lists.
        List<QuestionListExerciseTypeWise> mcq =
                body(service().getQuestionList("" + sid, "" + firstChapter(sid, email), "1", cls, "Exercise 1"));
        assertEquals("success",
                body(service().saveExerciseResult(mcq.get(0).getSetid(), "" + mcq.size(), "2", "2", "10", email)));
    }

    private static int firstChapter(int sid, String email) {
        // Takes the first chapter row's id; an empty list would throw IndexOutOfBoundsException
        // here.
        return body(service().getAllSubjectWiseEnglishChapterList("" + sid, "eng", email)).get(0).getChapterid();
    }

    private static ReportActivity openReportFromDrawer() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // Runs the drawer's Report item as a tap would. Robolectric only records the activity it
        // starts, so ReportActivity is built from the captured intent.
        nav.getMenu().performIdentifierAction(R.id.nav_report, 0);
        Intent intent = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /** Chooses a class in the spinner like a user (the NiceSpinner stand-in's setSelectedIndex). */
    private static void chooseClass(ReportActivity report, String name) {
        // Relies on the spinner listing classes in the same order as Constants.classList. An
        // unknown name selects nothing, and the later wait never sees its tab count.
        List<ClassList> classes = Constants.classList();
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).getName().equals(name)) {
                ((NiceSpinner) report.findViewById(R.id.class_spinner)).setSelectedIndex(i);
            }
        }
    }

    private static OverAllReportActivity openOverall(ReportActivity report) {
        // btntask starts OverAllReportActivity, which again is only recorded and has to be built
        // from its intent.
        report.findViewById(R.id.btntask).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        OverAllReportActivity overall = Robolectric.buildActivity(OverAllReportActivity.class, intent).setup().get();
        // Waits until the latest dialog is no longer showing before any text is read.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return overall;
    }

    private static View page(ReportActivity report, int position) {
        ViewPager pager = report.findViewById(R.id.view_pager);
        // Returning null while the pager has no adapter or too few pages lets the waitFor callers
        // keep waiting.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= position) {
            return null;
        }
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private static String rowText(OverAllReportActivity activity, int list, int position, int id) {
        RecyclerView rv = activity.findViewById(list);
        // Measuring and laying out at a fixed 1000 x 2000 px gives the layout manager bound rows
        // to look up. A row that falls below 2000 px would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return text(rv.getLayoutManager().findViewByPosition(position), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PrivaRenHomeTutorService service() {
        // Builds a fresh service for every call, converting bodies with Gson.
        return new Retrofit.Builder().baseUrl("https://quiz-portal.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(PrivaRenHomeTutorService.class);
    }

    private static <T> T body(Call<T> call) {
        try {
            // Makes a blocking call. body() is null for a non-2xx answer, so the assertions on it
            // fail instead of this method throwing.
            return call.execute().body();
        } catch (IOException e) {
            // Wrapping the IOException unchecked spares the helpers and lambdas a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
