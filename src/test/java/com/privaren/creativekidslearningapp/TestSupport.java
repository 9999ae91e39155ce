package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server, runs the main looper until the app's network callbacks have run, and takes the
 * user's steps that several tests share.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper (and its clock) until the condition holds, for at most about 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Logs in on the login screen the drawer started for a result, built as on a device (the calling activity set). */
    public static LoginActivity logIn(DrawerActivity drawer, ShadowActivity.IntentForResult forResult, String email, String password) {
        assertEquals(LoginActivity.class.getName(), forResult.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forResult.intent).setup().get();
        shadowOf(login).setCallingActivity(drawer.getComponentName());
        ((EditText) login.findViewById(R.id.login_emailid)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    /** From a fresh install, a school user signs in through the launcher's Sign In: the panel the login opens. */
    public static Intent signInToPanel(String email, String password) {
        startServer();
        SharePreferences.clearSharePreference();
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.signin).performClick();
        LoginActivity login = logIn(drawer, shadowOf(drawer).getNextStartedActivityForResult(), email, password);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    public static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
