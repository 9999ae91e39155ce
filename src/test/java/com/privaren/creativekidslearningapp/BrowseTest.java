/*
 * Tests browsing through the app's own screens under Robolectric. The logIn helper signs up a user
 * over HTTP and writes the preferences directly, without going through the login screen. Shared
 * helpers do the rest: fragmentView polls for a fragment's view, count reads a list's adapter
 * size, row forces a layout so a row view exists, nextStarted requires that an activity was
 * started, and drawerItem fires a menu item. Server replies are asynchronous, so list contents are
 * awaited with TestSupport.waitFor before any row is touched.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.RegisterActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.contactUs.ContactUsActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.homes.HomeFragmentNew;
import com.privaren.creativekidslearningapp.ui.fragment.ChapterWiseVideoExDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

/**
 * Jobs 1, 2, 7-12, 20 and 21: home, classes, subjects, chapters, videos, stories and the drawer's
 * items, through the app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Static, so it keeps counting across tests: the first logIn in a run uses browse1 and the
     * second browse2, which means no two sign-ups share an email.
     */
    private static int users;

    /** The preferences singleton outlives each test's application: start and end with them cleared. */
    @Before
    public void setUp() {
        // The server is started before each test; the preferences are cleared both here and in
        // tearDown.
        TestSupport.startServer();
        SharePreferences.clearSharePreference();
    }

    @After
    public void tearDown() {
        SharePreferences.clearSharePreference();
    }

    /** Logs in the way LoginActivity does, as a newly signed-up user (no subscription). */
    private static String logIn(String className) throws Exception {
        // Pre-increment, so numbering starts at 1.
        String email = "browse" + (++users) + "@kids.example";
        // Requesting the student endpoint creates the account on the server. Reading the whole
        // reply makes the call wait until the server has answered, and try-with-resources closes
        // the stream.
        try (InputStream in = new URL("https://learning-app.example/api/student/?name=Ravi&mobile=9000000000"
                + "&password=secret&email=" + email).openStream()) {
            in.readAllBytes();
        }
        SharePreferences prefs = SharePreferences.getInstance();
        // These fields are what the drawer reads to show a logged-in user. The subscription title
        // matches the menu text shown for zero subscriptions.
        prefs.setIsLogin(true);
        prefs.setLoginResponseEmail(email);
        prefs.setLoginResponseUserName("Ravi");
        prefs.setSubscriptionSize("Subscribed Subject (0)");
        // With null, no class is stored, since setUp has just cleared the preferences; those tests
        // then choose a class through its tile.
        if (className != null) {
            prefs.setClasse(className);
        }
        return email;
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array, because the lambda cannot assign to a local variable.
        View[] view = new View[1];
        TestSupport.waitFor(() -> {
            // Scans every fragment on each poll. One whose view is not yet created is skipped
            // until a later poll, and if several match, the last one wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Returns 0 while the list or its adapter does not exist yet, so a poll can call this
        // before the screen has built the list without throwing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The laid-out row of a list. */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // findViewByPosition only finds rows that have been laid out, so the list is first
        // measured and laid out at exactly 1000 by 3000 pixels. A row that does not fit in that
        // height stays null and fails assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next started intent off the shadow's queue and fails the test if none was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void drawerItem(DrawerActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Flags 0: the item's action runs the same way as a tap on it.
        nav.getMenu().performIdentifierAction(id, 0);
    }

    /** Job 1: with a class stored, the home shows its subjects, the stories row and the class picker. */
    @Test
    public void homeShowsStoredClassSubjectsStoriesAndClassPicker() throws Exception {
        logIn("Class-2");
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        View home = fragmentView(activity, HomeFragmentNew.class);
        // Waits for both lists from the server: four subjects for the stored class and three
        // stories.
        TestSupport.waitFor(() -> count(home, R.id.subject_recycler) == 4 && count(home, R.id.famus_recycler) == 3);
        assertEquals("Class-2", text(home, R.id.tv_class_at_login_appBar));
        assertEquals("Ravi", text(home, R.id.tv_user_name_at_login_appBar));
        assertEquals("English", text(row(home, R.id.subject_recycler, 0), R.id.subjectName));

        home.findViewById(R.id.tv_class_at_login_appBar).performClick();
        // Tapping the class label opens a BottomSheetDialog; ShadowDialog gives back the latest
        // dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        sheet.findViewById(R.id.class_6_Ncert).performClick();
        // Picking Class-6 reloads the subjects. The count going from 4 to 3 shows the new list has
        // arrived before the header and the first row are checked.
        TestSupport.waitFor(() -> count(home, R.id.subject_recycler) == 3);
        assertEquals("Class-6", text(home, R.id.tv_class_at_login_appBar));
        assertEquals("Hindi NCERT", text(row(home, R.id.subject_recycler, 0), R.id.subjectName));
    }

    /** Job 2, the guest rule: a guest's subject list sends a tap to sign up. */
    @Test
    public void guestTappingSubjectIsSentToSignUp() {
        // No logIn here, and the preferences were cleared, so the drawer opens as a guest.
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.class_5) != null);
        activity.findViewById(R.id.class_5).performClick();
        // The subject list appears on the drawer's own window, so counts are read from the decor
        // view.
        TestSupport.waitFor(() -> count(activity.getWindow().getDecorView(), R.id.subject_recycler) == 4);
        row(activity.getWindow().getDecorView(), R.id.subject_recycler, 0).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Job 2 logged in (and job 21's class lists): the class shows the trial section while unpaid; a
     * subscription moves its subject into the subscribed section, whose chapters are all open.
     */
    @Test
    public void loggedInClassShowsTrialAndSubscribedSections() throws Exception {
        String email = logIn(null);
        // The subscription is made before the drawer is built, so the class lists fetched
        // afterwards include it.
        StandInServer.subscribe(email, StandInServer.subjectId("Class-4", "Science"));
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity activity = drawer.get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.class_4) != null);
        activity.findViewById(R.id.class_4).performClick();
        View root = activity.getWindow().getDecorView();
        // One subject appears in the subscribed list, and the trial list holds three rows.
        TestSupport.waitFor(() -> count(root, R.id.rv_subscribe_subject) == 1);
        assertEquals(3, count(root, R.id.rv_free_trail));
        // For this class the enjoy-all section is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.ll_enjoy_all_chapters_show_or_hide).getVisibility());
        assertEquals("Class-4", SharePreferences.getInstance().getClasse());

        // Row 0 of the trial list starts a subject screen whose subject_name extra is English.
        row(root, R.id.rv_free_trail, 0).performClick();
        Intent trial = nextStarted(activity);
        assertEquals("English", trial.getStringExtra("subject_name"));
        row(root, R.id.rv_subscribe_subject, 0).performClick();
        Intent subscribed = nextStarted(activity);
        assertEquals("Class-4", subscribed.getStringExtra("class"));
        // Pauses the drawer before the chapter screen is built, as leaving it would.
        drawer.pause();

        CommanActivity chapters = Robolectric.buildActivity(CommanActivity.class, subscribed).setup().get();
        TestSupport.waitFor(() -> count(chapters.getWindow().getDecorView(), R.id.subject_recycler) == 2);
        // Full alpha on the second chapter means it is open. In the chapter-list test below, a
        // locked second chapter has alpha 0.3.
        assertEquals(1.0f, row(chapters.getWindow().getDecorView(), R.id.subject_recycler, 1)
                .findViewById(R.id.sub_wise_chapter_adapter).getAlpha(), 0);
    }

    /** Job 21's enjoy-all list: the Demo class's subjects open every chapter, so they are listed there and open unlocked. */
    @Test
    public void demoSubjectsAreListedUnderEnjoyAllAndOpenUnlocked() throws Exception {
        logIn(null);
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity activity = drawer.get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.demo_) != null);
        // The Demo class tile: its subjects appear under the enjoy-all list, and the free-trial
        // section is hidden.
        activity.findViewById(R.id.demo_).performClick();
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, R.id.rv_enjoy_all_chapter_subject) == 3);
        assertEquals(View.GONE, root.findViewById(R.id.ll_free_trail_hide_or_show).getVisibility());
        // The tap goes on sub_adapter_ll inside the row, not on the row itself.
        row(root, R.id.rv_enjoy_all_chapter_subject, 0).findViewById(R.id.sub_adapter_ll).performClick();
        Intent subject = nextStarted(activity);
        assertEquals("English", subject.getStringExtra("subject_name"));
        drawer.pause();

        CommanActivity chapters = Robolectric.buildActivity(CommanActivity.class, subject).setup().get();
        TestSupport.waitFor(() -> count(chapters.getWindow().getDecorView(), R.id.subject_recycler) == 2);
        assertEquals(1.0f, row(chapters.getWindow().getDecorView(), R.id.subject_recycler, 1)
                .findViewById(R.id.sub_wise_chapter_adapter).getAlpha(), 0);
    }

    /** Job 11: a subject's chapters, the English/Hindi switch and the lock after enablechapter. */
    @Test
    public void chapterListSwitchesLanguageAndLocksUnboughtChapters() throws Exception {
        logIn("Class-6");
        // The storage permission is granted on the application before the chapter screen is
        // created, so any check of it during setup finds it granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The subject ID from StandInServer is passed as a String extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommanActivity.class)
                .putExtra("subject_id", String.valueOf(StandInServer.subjectId("Class-6", "Science NCERT")))
                .putExtra("subject_name", "Science NCERT")
                .putExtra("class", "Class-6");
        CommanActivity activity = Robolectric.buildActivity(CommanActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, R.id.subject_recycler) == 2);
        assertEquals("2 Chapters", text(root, R.id.tv_chapter));
        assertEquals("Getting Started", text(row(root, R.id.subject_recycler, 0), R.id.tv_chapter_list));
        View locked = row(root, R.id.subject_recycler, 1);
        // Floats are compared with a 0.001 tolerance: the second chapter is dimmed to 0.3 as
        // locked, while the first stays open.
        assertEquals(0.3f, locked.findViewById(R.id.sub_wise_chapter_adapter).getAlpha(), 0.001);
        locked.findViewById(R.id.sub_adapter_ll).performClick();
        // Tapping a locked chapter shows the buy message instead of opening it.
        assertEquals("Please buy to enjoy all chapters.", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, root.findViewById(R.id.switch_level_layout).getVisibility());
        // The wait checks the first title as well as the count, because the count alone is 2 in
        // both languages and would pass on the old English list.
        root.findViewById(R.id.switch_level).performClick();
        TestSupport.waitFor(() -> count(root, R.id.subject_recycler) == 2
                && text(row(root, R.id.subject_recycler, 0), R.id.tv_chapter_list).equals("शुरुआत"));
        activity.onBackPressed();
        // Back from the chapter list starts DrawerActivity.
        assertEquals(DrawerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Opens a subject's first chapter in CommanActivity, started with the subject's intent. */
    private static ActivityController<CommanActivity> openFirstChapter(Intent subject) {
        // Waits for the two chapters, opens the first, then waits for its details fragment to list
        // two videos. It returns the controller so the caller can pause the screen or read it.
        ActivityController<CommanActivity> controller = Robolectric.buildActivity(CommanActivity.class, subject).setup();
        View root = controller.get().getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, R.id.subject_recycler) == 2);
        row(root, R.id.subject_recycler, 0).findViewById(R.id.sub_adapter_ll).performClick();
        View details = fragmentView(controller.get(), ChapterWiseVideoExDetailsFragment.class);
        TestSupport.waitFor(() -> count(details, R.id.vedio_recycler_view) == 2);
        return controller;
    }

    /**
     * Job 12 from the home's subject grid: a chapter's tabs, its first topic playing, the read status
     * sent at the last topic, which the home's progress report then shows, and the continue card.
     */
    @Test
    public void chapterVideosPlayAndReadStatusReachesProgressReport() throws Exception {
        logIn("Class-1");
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        View home = fragmentView(drawer.get(), HomeFragmentNew.class);
        TestSupport.waitFor(() -> count(home, R.id.subject_recycler) == 4);
        // The tap goes on the icon of the third subject in the home's grid.
        row(home, R.id.subject_recycler, 2).findViewById(R.id.subjectIcon).performClick();
        Intent subject = nextStarted(drawer.get());
        drawer.pause();

        ActivityController<CommanActivity> chapter = openFirstChapter(subject);
        View root = chapter.get().getWindow().getDecorView();
        View details = fragmentView(chapter.get(), ChapterWiseVideoExDetailsFragment.class);
        TestSupport.waitFor(() -> count(details, R.id.exercise_recycler_view) == 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.comman_act_chapt_title).getVisibility());
        assertEquals("Getting Started", text(root, R.id.tv_chapter_name_at_hed));
        ExoVideoView video = details.findViewById(R.id.videoView1);
        // The first topic starts playing on its own; its URI ends in -1.mp4.
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentUri().toString().endsWith("-1.mp4"));
        assertEquals("Introduction", text(details, R.id.tv_topic_name));

        // Each tab shows its own list; the test ends on the videos tab so that the topic rows
        // below are video rows.
        details.findViewById(R.id.exercise).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.exercise_recycler_view).getVisibility());
        details.findViewById(R.id.ltp).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ltp_recycler_view).getVisibility());
        details.findViewById(R.id.videos).performClick();

        // The first tap on row 1 switches the player to the second topic. The second tap on that
        // same last topic is what sends the read status, and the server's reply shows "Success".
        row(details, R.id.vedio_recycler_view, 1).findViewById(R.id.ll_exercise).performClick();
        assertTrue(video.getCurrentUri().toString().endsWith("-2.mp4"));
        row(details, R.id.vedio_recycler_view, 1).findViewById(R.id.ll_exercise).performClick();
        TestSupport.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        chapter.pause();

        // 1 of Class-1's 8 chapters read; the continue card reopens the chapter on the home.
        ActivityController<DrawerActivity> again = Robolectric.buildActivity(DrawerActivity.class).setup();
        View report = fragmentView(again.get(), HomeFragmentNew.class);
        // 1 chapter of 8 is 12.5 percent, which the report shows as 13%.
        TestSupport.waitFor(() -> text(report, R.id.chapterReport).equals("13%"));
        assertEquals("Getting Started", text(report, R.id.tv_chapter_name));
        // The continue card reopens the chapter inside this drawer, so the details fragment is
        // looked up in again.get().
        report.findViewById(R.id.sub_adapter_ll).performClick();
        View resumed = fragmentView(again.get(), ChapterWiseVideoExDetailsFragment.class);
        TestSupport.waitFor(() -> count(resumed, R.id.vedio_recycler_view) == 2);
        assertTrue(((ExoVideoView) resumed.findViewById(R.id.videoView1)).isPlaying());
        // The chapter has three test papers.
        assertEquals(3, count(resumed, R.id.ltp_recycler_view));
        // Back from another drawer screen rebuilds the chapter's view: its papers are listed once.
        SharePreferences.getInstance().setSubscriptionSize("Subscribed Subject (1)");
        drawerItem(again.get(), R.id.subscribed);
        // Runs the pending main-thread work so the Subscribed screen is in place before Back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        again.get().onBackPressed();
        View back = fragmentView(again.get(), ChapterWiseVideoExDetailsFragment.class);
        TestSupport.waitFor(() -> count(back, R.id.vedio_recycler_view) == 2);
        // Still 3 after the view is rebuilt, so the papers were not added a second time.
        assertEquals(3, count(back, R.id.ltp_recycler_view));
        again.pause();

        // A chapter opened from its subject afterwards still shows its title row.
        CommanActivity reopened = openFirstChapter(subject).get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.comman_act_chapt_title).getVisibility());
    }

    /** Job 21: the drawer's Subscribed item: unpaid gets the code's message; a subscription lists it, all chapters open. */
    @Test
    public void subscribedDrawerItemListsSubscribedSubjects() throws Exception {
        String email = logIn(null);
        ActivityController<DrawerActivity> unpaid = Robolectric.buildActivity(DrawerActivity.class).setup();
        // Unpaid, the Subscribed item only shows this toast.
        drawerItem(unpaid.get(), R.id.subscribed);
        assertEquals("You Don't Have any Subscribe Subject yet !! Please Do Subscribe any Subject.",
                ShadowToast.getTextOfLatestToast());
        unpaid.pause();

        // Both steps are needed: the server must hold the subscription for the list, and the
        // stored count must be non-zero for the menu item to open it.
        StandInServer.subscribe(email, StandInServer.subjectId("Class-3", "Mathematics"));
        SharePreferences.getInstance().setSubscriptionSize("Subscribed Subject (1)");
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        drawerItem(drawer.get(), R.id.subscribed);
        View root = drawer.get().getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, R.id.rv_subscribe_subject) == 1);
        assertEquals("Mathematics", text(row(root, R.id.rv_subscribe_subject, 0), R.id.subjectName));
        row(root, R.id.rv_subscribe_subject, 0).performClick();
        Intent intent = nextStarted(drawer.get());
        drawer.pause();

        CommanActivity chapters = Robolectric.buildActivity(CommanActivity.class, intent).setup().get();
        View list = chapters.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(list, R.id.subject_recycler) == 2);
        // The second chapter opens its details, so it is not locked for a subscribed subject.
        row(list, R.id.subject_recycler, 1).findViewById(R.id.sub_adapter_ll).performClick();
        View details = fragmentView(chapters, ChapterWiseVideoExDetailsFragment.class);
        TestSupport.waitFor(() -> count(details, R.id.vedio_recycler_view) == 2);
    }

    /** Job 20: the stories tile plays the chosen story; the home's stories row opens YouTube. */
    @Test
    public void famousStoriesPlayAndHomeRowOpensYouTube() throws Exception {
        logIn(null);
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
        TestSupport.waitFor(() -> drawer.get().findViewById(R.id.tv_famous_story_and_songs) != null);
        drawer.get().findViewById(R.id.tv_famous_story_and_songs).performClick();
        Intent intent = nextStarted(drawer.get());
        drawer.pause();

        CommanActivity activity = Robolectric.buildActivity(CommanActivity.class, intent).setup().get();
        View story = fragmentView(activity, ChapterWiseVideoExDetailsFragment.class);
        // Three stories are listed and the first one starts playing.
        TestSupport.waitFor(() -> count(story, R.id.rv_only_famous_story) == 3);
        assertEquals("The Thirsty Crow", text(row(story, R.id.rv_only_famous_story, 0), R.id.tv_story_name));
        ExoVideoView video = story.findViewById(R.id.videoView1);
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentUri().toString().endsWith("story-1.mp4"));
        // Tapping the second story switches the player to story-2.
        row(story, R.id.rv_only_famous_story, 1).findViewById(R.id.ll_exercise).performClick();
        assertTrue(video.getCurrentUri().toString().endsWith("story-2.mp4"));
        // Turned within 1.5 s of opening: the old screen's delayed restore finds it gone.
        ActivityController<CommanActivity> turned = Robolectric.buildActivity(CommanActivity.class, intent).setup();
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, turned.get().findViewById(R.id.comman_act_chapt_title).getVisibility());

        // A stored class makes the drawer open on that class's home, which holds the stories row.
        SharePreferences.getInstance().setClasse("Class-1");
        DrawerActivity homeActivity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        View home = fragmentView(homeActivity, HomeFragmentNew.class);
        TestSupport.waitFor(() -> count(home, R.id.famus_recycler) == 3);
        row(home, R.id.famus_recycler, 0).findViewById(R.id.ll_parent).performClick();
        Intent youtube = nextStarted(homeActivity);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The story row opens an ACTION_VIEW intent whose data is the story's YouTube URI.
        assertEquals("vnd.youtube:story-crow", youtube.getDataString());
    }

    /** Job 7: Contact Us opens its screen, whose Email button opens the mail app and back button closes it. */
    @Test
    public void contactUsOpensAndBackCloses() throws Exception {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        drawerItem(activity, R.id.nav_contactUs);
        Intent intent = nextStarted(activity);
        assertEquals(ContactUsActivity.class.getName(), intent.getComponent().getClassName());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Gmail");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers the mail app's component with a launcher filter in the package manager, so the
        // Email button finds an app to start.
        shadowOf(contact.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(contact.getPackageManager()).addIntentFilterForActivity(gmail, launcher);
        contact.findViewById(R.id.gmailButton).performClick();
        // The started intent must target exactly that component.
        assertEquals(gmail, nextStarted(contact).getComponent());
        contact.findViewById(R.id.backButton).performClick();
        assertTrue(contact.isFinishing());
    }

    /** Job 9: Share puts share_image into the image store and sends it with the app's text through a chooser. */
    @Test
    public void shareBuildsChooserWithTextAndImage() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        drawerItem(activity, R.id.nav_share);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.privaren.creativekidslearningapp"));
        Uri stored = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image's URI must be under MediaStore's external images collection, which shows the
        // image was written to the image store.
        assertTrue(stored.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    /** Job 10: Back returns from a class's subjects; on the class tiles it asks the Play review stand-in (no review is shown), then asks to exit; Yes closes. */
    @Test
    public void backAsksForReviewThenConfirmsExit() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.class_1) != null);
        activity.findViewById(R.id.class_1).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.subject_recycler) != null);
        // The first Back leaves the class's subjects, so the subject list disappears.
        activity.onBackPressed();
        TestSupport.waitFor(() -> activity.findViewById(R.id.subject_recycler) == null);
        // The second Back, now on the class tiles, asks to exit, and the activity must not finish
        // before Yes is pressed.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        assertTrue(!activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Yes finishes the drawer, though not at once, so the test polls.
        TestSupport.waitFor(activity::isFinishing);
    }

    /** The drawer's Home item brings back the class home from a class's subjects. */
    @Test
    public void homeItemReturnsToClassHome() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.class_1) != null);
        activity.findViewById(R.id.class_1).performClick();
        // From the subjects of Class-1, the Home item must bring back the HomeFragmentNew view;
        // fragmentView waits until it exists.
        drawerItem(activity, R.id.nav_home);
        fragmentView(activity, HomeFragmentNew.class);
    }
}
