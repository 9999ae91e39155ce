/*
 * Drives the account flows through the app's real activities under Robolectric. Each test builds
 * an activity with setup(), clicks its views and reads the next started intent from the activity's
 * shadow. Where a screen was started for result, the test hands that result back itself with
 * receiveResult. Replies from StandInServer come asynchronously, so every check that depends on
 * one polls with TestSupport.waitFor. The SharePreferences singleton is the state the app and the
 * tests share, and it is cleared around every test.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.StudentDashboardActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.teacherpannel.TeacherDashboardActivity;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.ForgetActivty;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;
import com.privaren.creativekidslearningapp.ui.activity.ProfileActivity;
import com.privaren.creativekidslearningapp.ui.activity.RegisterActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.PaymentHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import standin.StandInServer;

/** Accounts: sign up, log in, forgot password, profile, log out and payment help, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    @After
    public void clearStoredLogin() {
        TestSupport.startServer();
        SharePreferences.clearSharePreference();
    }

    /** Job 3: Sign Up in the drawer header registers a new user; the same email again is refused. */
    @Test
    public void signUpRegistersNewUserAndRefusesTakenEmail() {
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // drawer's header and menu exist before anything is clicked.
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        header(drawer).findViewById(R.id.signup).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue. The same intent is
        // reused below to build the second registration screen.
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());

        RegisterActivity register = fillRegistration(started, "Ravi Kumar", "ravi.signup@home.example");
        // The registration screen finishes only after the server replies, so the test polls
        // isFinishing instead of asserting at once.
        TestSupport.waitFor(register::isFinishing);
        assertEquals("Registration Successful. Please sign in.", ShadowToast.getTextOfLatestToast());

        // The same email a second time: the refusal arrives as a toast once the server answers,
        // and the screen must stay open.
        RegisterActivity again = fillRegistration(started, "Ravi Again", "ravi.signup@home.example");
        TestSupport.waitFor(() -> "This mail id is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** A form with an empty field is not sent. */
    @Test
    public void signUpRefusesEmptyField() {
        // Only the name is filled, so the first empty field the check meets is the mobile number.
        // Both the toast and the field error name it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_name)).setText("No Mobile");
        register.findViewById(R.id.register_button).performClick();
        // No wait is needed here, because the refusal happens before any request is sent.
        assertEquals("Please enter the mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter the mobile number", ((EditText) register.findViewById(R.id.register_mobile)).getError().toString());
        assertFalse(register.isFinishing());
    }

    /** Job 4: Sign In from the drawer header; the drawer greets the user by name. */
    @Test
    public void signInFromDrawerGreetsUser() {
        // The account is created through the sign-up screen, and that call waits for the screen to
        // finish, so the user exists on the server before the drawer is built.
        register("Nina Rao", "nina.login@home.example");
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        signIn(drawer, "nina.login@home.example", "secret1");

        View header = header(drawer);
        // INVISIBLE, not GONE, is the state expected for the sign-in/sign-up row once the user is
        // logged in.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.ll_signin_and_signout).getVisibility());
        // endsWith allows for text placed before the name in the greeting.
        assertTrue(((TextView) header.findViewById(R.id.tv_user_name_at_login)).getText().toString().endsWith("Nina Rao"));
        assertTrue(menu(drawer).findItem(R.id.nav_logout).isVisible());
        // A new account has no subscription, so the menu title carries a count of 0.
        assertEquals("Subscribed Subject (0)", menu(drawer).findItem(R.id.subscribed).getTitle().toString());
        assertEquals("nina.login@home.example", SharePreferences.getInstance().getLoginResponseEmail());
        // Checks the server side as well: the login is recorded there, not only in the
        // preferences.
        assertTrue(StandInServer.isLoggedIn("nina.login@home.example"));
    }

    /** A wrong password and an empty field are refused and nothing is stored. */
    @Test
    public void signInRefusesEmptyFieldAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With every field empty, email is the field reported first.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter the email", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter the email", ((EditText) login.findViewById(R.id.login_emailid)).getError().toString());

        ((EditText) login.findViewById(R.id.login_emailid)).setText("student@school.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        // The wrong password is refused only after a server round trip, so the toast is polled.
        TestSupport.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must leave the stored login flag false.
        assertFalse(SharePreferences.getInstance().getIsLogin());
    }

    /** A student (Sign In) or teacher (the menu's Login) who signs in from the drawer opens that dashboard, with the panel token; back on the drawer, the menu is logged in. */
    @Test
    public void signInFromDrawerOpensDashboardByRole() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        header(drawer).findViewById(R.id.signin).performClick();
        // The IntentForResult keeps the request intent, which receiveResult later needs to route
        // the login's result back to the drawer.
        ShadowActivity.IntentForResult forResult = shadowOf(drawer).getNextStartedActivityForResult();
        // TestSupport.logIn returns the LoginActivity it drove with these credentials; its started
        // intents and result are read from that activity's shadow.
        LoginActivity student = TestSupport.logIn(drawer, forResult, "student@school.example", "student123");
        assertEquals(StudentDashboardActivity.class.getName(),
                shadowOf(student).getNextStartedActivity().getComponent().getClassName());
        // The role ID is compared as a String. The class ID and, below, the teacher ID are cast to
        // int so that assertEquals compares two ints instead of an int with an Integer object.
        assertEquals("3", SharePreferences.getInstance().getRoleID());
        assertEquals(101, SharePreferences.getInstance().getUserID());
        assertEquals("ADM1001", SharePreferences.getInstance().getADDMISSIONNO());
        assertEquals(3005, (int) SharePreferences.getInstance().getClassID());
        assertFalse(SharePreferences.getInstance().getToken().isEmpty());
        assertDrawerLoggedIn(drawer, forResult, student);

        // Clears the student's login and builds a fresh drawer, so the teacher login starts logged
        // out; this time it goes through the menu's Login item instead of the header.
        SharePreferences.clearSharePreference();
        drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // performIdentifierAction fires the NavigationView's item listener the way a tap on that
        // item would.
        menu(drawer).performIdentifierAction(R.id.nav_login, 0);
        forResult = shadowOf(drawer).getNextStartedActivityForResult();
        LoginActivity teacher = TestSupport.logIn(drawer, forResult, "teacher@school.example", "teacher123");
        assertEquals(TeacherDashboardActivity.class.getName(),
                shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(201, (int) SharePreferences.getInstance().getTeacherID());
        assertDrawerLoggedIn(drawer, forResult, teacher);
    }

    /** The drawer gets the login's result, as it does when the user comes back from the panel. */
    private static void assertDrawerLoggedIn(DrawerActivity drawer, ShadowActivity.IntentForResult forResult, LoginActivity login) {
        // The shadow matches the result to the request through forResult.intent, so the drawer's
        // result handling runs with the login's own result code and data.
        shadowOf(drawer).receiveResult(forResult.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Once logged in, the menu shows Logout and hides Login.
        assertTrue(menu(drawer).findItem(R.id.nav_logout).isVisible());
        assertFalse(menu(drawer).findItem(R.id.nav_login).isVisible());
    }

    /** Job 5: the login screen's forgot-password link; an unknown email is told so, and the mail goes out. */
    @Test
    public void forgotPasswordWithUnknownEmail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetActivty.class.getName(), started.getComponent().getClassName());

        // The forgot-password screen is built from the intent the login screen started, so it gets
        // the same extras the app passes.
        ForgetActivty forget = Robolectric.buildActivity(ForgetActivty.class, started).setup().get();
        ((EditText) forget.findViewById(R.id.registered_emailid)).setText("nobody@home.example");
        forget.findViewById(R.id.forgot_button).performClick();
        // Three separate polls, each for an asynchronous outcome: the refusal toast, then a mail
        // to the unknown address recorded by StandInServer.mails, then the screen finishing.
        TestSupport.waitFor(() -> "This mail id is not registered".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> StandInServer.mails().stream().anyMatch(m -> m.to().contains("nobody@home.example")));
        TestSupport.waitFor(forget::isFinishing);
    }

    /** Job 6: the header picture opens the profile; a new picture and name reach the server and the drawer. */
    @Test
    public void profileChangesNameAndPicture() {
        register("Old Name", "pia.profile@home.example");
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        signIn(drawer, "pia.profile@home.example", "secret1");
        header(drawer).findViewById(R.id.header_img_profile).performClick();
        // The profile is opened for result, and its result updates the drawer further down.
        ShadowActivity.IntentForResult forResult = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), forResult.intent.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, forResult.intent).setup().get();
        // Gives the profile the drawer as its calling activity, as it has when it is really
        // started for result from the drawer.
        shadowOf(profile).setCallingActivity(drawer.getComponentName());
        EditText name = profile.findViewById(R.id.profile_name);
        // The name field is pre-filled from the login stored by signIn.
        assertEquals("Old Name", name.getText().toString());
        profile.findViewById(R.id.profile_image).performClick();
        // Tapping the picture starts an ACTION_GET_CONTENT picker for result; the test then
        // answers it itself.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Registers the seven bytes with the content resolver for this URI, so reading the picked
        // picture returns exactly those bytes.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes));
        // Answers the picker with RESULT_OK and the picture's URI as the intent's data.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        name.setText("New Name");
        profile.findViewById(R.id.profile_save).performClick();
        // Save sends the name and picture to the server and finishes only after the reply, so the
        // test polls.
        TestSupport.waitFor(profile::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // Hands the profile's result to the drawer, which then refreshes its header from it.
        shadowOf(drawer).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        String image = SharePreferences.getInstance().getLoginResponseUserImagePath();
        // The last upload in the list is the most recent one, which is the picture sent by this
        // save.
        StandInServer.Upload upload = StandInServer.uploads().get(StandInServer.uploads().size() - 1);
        // The stored image path must end with "/files/" plus the server's upload path, and the
        // uploaded bytes must equal the picked ones unchanged.
        assertTrue(image.endsWith("/files/" + upload.path()));
        assertArrayEquals(bytes, upload.bytes());
        assertTrue(((TextView) header(drawer).findViewById(R.id.tv_user_name_at_login)).getText().toString().endsWith("New Name"));
    }

    /** Logout from the drawer menu ends the login on the server and in the app; the header offers Sign In again. */
    @Test
    public void logoutShowsSignInAgain() {
        register("Lena Out", "lena.logout@home.example");
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        signIn(drawer, "lena.logout@home.example", "secret1");
        // Logout goes through the server and the drawer finishes afterwards, so the test polls
        // isFinishing.
        menu(drawer).performIdentifierAction(R.id.nav_logout, 0);
        TestSupport.waitFor(drawer::isFinishing);

        assertEquals("Logout Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, header(drawer).findViewById(R.id.ll_signin_and_signout).getVisibility());
        assertTrue(menu(drawer).findItem(R.id.nav_login).isVisible());
        // After logout, the drawer starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StandInServer.isLoggedIn("lena.logout@home.example"));
        // After logout, the stored email reads as an empty string while the mobile number reads as
        // null; the two getters are checked against different cleared values.
        assertEquals("", SharePreferences.getInstance().getLoginResponseEmail());
        assertNull(SharePreferences.getInstance().getLoginResponseUserMobileNo());
    }

    /** Job 8: payment help opens from the menu and its back button closes it. */
    @Test
    public void paymentHelpOpensAndGoesBack() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The payment help item starts PaymentHelpActivity; the test builds it from that intent.
        menu(drawer).performIdentifierAction(R.id.nav_payhelp, 0);
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(PaymentHelpActivity.class.getName(), started.getComponent().getClassName());

        PaymentHelpActivity help = Robolectric.buildActivity(PaymentHelpActivity.class, started).setup().get();
        assertTrue(((TextView) help.findViewById(R.id.payment_help_text)).getText().toString().contains("Contact Us"));
        // The back button finishes at once, with no server call, so no wait is needed.
        help.findViewById(R.id.payment_help_back).performClick();
        assertTrue(help.isFinishing());
    }

    private static View header(DrawerActivity drawer) {
        // Index 0 is the navigation view's first header, which holds the sign-in row, the greeting
        // and the profile picture.
        return ((NavigationView) drawer.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static android.view.Menu menu(DrawerActivity drawer) {
        return ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Builds a registration screen from the given intent, fills every field and ticks the privacy
     * box, then submits. It does not wait: each caller decides whether to wait for finishing or
     * for a refusal toast.
     */
    private static RegisterActivity fillRegistration(Intent intent, String name, String email) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // ids and values are parallel arrays: values[i] goes into ids[i], so both must keep the
        // same length and order. The password "secret1" is the one signIn uses later.
        int[] ids = {R.id.register_name, R.id.register_mobile, R.id.register_school, R.id.register_emailid,
                R.id.register_password, R.id.register_city, R.id.register_state};
        String[] values = {name, "9000000999", "Home School", email, "secret1", "Pune", "Maharashtra"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(values[i]);
        }
        ((CheckBox) register.findViewById(R.id.register_privacy)).setChecked(true);
        register.findViewById(R.id.register_button).performClick();
        return register;
    }

    /** Registers a new user through the sign-up screen (password "secret1"). */
    private static void register(String name, String email) {
        // A blank intent is enough here, because the account is created without coming from the
        // drawer.
        RegisterActivity register = fillRegistration(new Intent(), name, email);
        TestSupport.waitFor(register::isFinishing);
    }

    /** Signs in through the drawer header's Sign In and hands the login's result back to the drawer. */
    private static void signIn(DrawerActivity drawer, String email, String password) {
        header(drawer).findViewById(R.id.signin).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(drawer).getNextStartedActivityForResult();
        LoginActivity login = TestSupport.logIn(drawer, forResult, email, password);
        // A successful login must end with RESULT_OK; the result is then passed to the drawer as
        // the app would deliver it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(drawer).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    }
}
