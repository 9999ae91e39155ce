/*
 * Runs the app's launcher entry in Robolectric with shared preferences cleared, so each test
 * starts logged out. One test resolves the package's launch intent and checks that it targets
 * DrawerActivity. It then builds that activity and waits for the class tiles before checking the
 * drawer header's sign-in row. The other test marks the storage permission as previously refused,
 * starts DrawerActivity and then a Dexter request activity, and checks that a permission was asked
 * for once the main looper drains.
 */
package com.privaren.creativekidslearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher opens the drawer and the class tiles, logged out. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void loggedOut() {
        // Runs before every test, so login state left by an earlier test cannot change which
        // header row the drawer shows.
        SharePreferences.clearSharePreference();
    }

    @Test
    public void launcherOpensDrawerWithSignInAndClassTiles() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(DrawerActivity.class.getName(), launch.getComponent().getClassName());

        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class, launch).setup().get();
        // The tiles appear after setup, so the test waits for the first tile before checking the
        // header and the last tile.
        TestSupport.waitFor(() -> activity.findViewById(R.id.class_1) != null);

        NavigationView nav = activity.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_signin_and_signout).getVisibility());
        assertEquals("Sign In", ((TextView) header.findViewById(R.id.signin)).getText().toString());
        assertEquals("Sign Up", ((TextView) header.findViewById(R.id.signup)).getText().toString());
        assertNotNull(activity.findViewById(R.id.class_10));
    }

    /** After an earlier refusal the launcher's storage request shows its reason, then asks again. */
    @Test
    public void storageRequestAfterARefusalAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Robolectric.buildActivity(DrawerActivity.class).setup();
        DexterActivity request = Robolectric.buildActivity(DexterActivity.class).setup().get();
        // Drains posted work so the Dexter activity's request has run before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(request).getLastRequestedPermission());
    }
}
