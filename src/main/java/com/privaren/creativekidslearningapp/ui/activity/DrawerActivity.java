/*
 * Runs the app's main navigation-drawer screen and the fragments shown in its nav_host_fragment
 * container. onCreate reads stored preference flags to pick the first content: a home fragment for
 * a stored class or subscription, or an offline fragment when the device was offline at start. It
 * then fills the drawer header and menu to match the login state. Drawer taps, header clicks and
 * callbacks from the Application listener registry swap fragments or start other screens. Login
 * and profile screens return through onActivityResult, and logout calls a remote service before it
 * wipes the stored session. The back key pops a screen or asks before exiting, and may show the
 * review flow prepared in onCreate.
 */
package com.privaren.creativekidslearningapp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.constant.Constants;
import com.privaren.creativekidslearningapp.listener.ChangeFragmentListener;
import com.privaren.creativekidslearningapp.listener.LoginStatusListener;
import com.privaren.creativekidslearningapp.listener.RemoveQuizImgListener;
import com.privaren.creativekidslearningapp.listener.SelectClassListener;
import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.models.login_response.LoginResponse;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.report.ReportActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.PaymentHelpActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.contactUs.ContactUsActivity;
import com.privaren.creativekidslearningapp.ui.activity.ui.homes.HomeFragmentNew;
import com.privaren.creativekidslearningapp.ui.fragment.CommanFragment;
import com.privaren.creativekidslearningapp.ui.fragment.OfflineCommanFragment;
import com.elmargomez.typer.Typer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself with the Application listener registry as ChangeFragmentListener,
 * LoginStatusListener and SelectClassListener only between onResume and onPause. While it is in
 * the foreground, other screens can therefore swap its fragment or report a login without holding
 * a reference to it.
 */
public class DrawerActivity extends AppCompatActivity implements ChangeFragmentListener, View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, LoginStatusListener, Serializable, SelectClassListener {
    /**
     * Incremented by changeFragment and by opening Contact Us; no code here ever resets it.
     */
    private int count_added_fragment = 0;
    private boolean isFragmentAdded;
    /**
     * Set by changeFragment and cleared by onBackPressed; while it is true, the sign-in, sign-up
     * and profile clicks also pop the back stack.
     */
    private boolean isAddedCommanFragment;

    private DrawerLayout drawer;
    private LinearLayout ll_signin_signout, ll_user_class;
    private TextView user_name, user_class;
    private NavigationView navigationView;
    private MenuItem menuItem_globle;
    /**
     * Being static, these fields keep whatever the most recently created instance stored in them.
     */
    public static Context app_context;
    /**
     * The only request code that onRequestPermissionsResult treats itself; any other code goes to
     * the superclass.
     */
    private static final int REQUEST_CODE = 101;
    public static AppBarLayout appBarLayout;
    public static RelativeLayout relativeLayout;
    String IMEINumber;
    String mobile_details;
    TelephonyManager telephonyManager;
    private String android_id = null;
    /**
     * Used by toExecuteBataBase to insert a chapter row through demoDao.
     */
    public static DigitalHomeTutorRoomDatabase digitalHomeTutorRoomDatabase;
    private CircleImageView croppedImageView;
    private ImageView editpic;
    private LinearLayout offline_Layout;
    private LinearLayout online_layout;
    private ImageView profile_header_iv;
    private CircleImageView headercroppedImageView;
    private ImageView profile_image;

    /**
     * Built once in onCreate and reused by onSupportNavigateUp, so both use the same set of
     * top-level destinations.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        // FLAG_ALT_FOCUSABLE_IM inverts how the window's focusability applies to the input method,
        // which changes how the soft keyboard interacts with this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams
                .FLAG_ALT_FOCUSABLE_IM);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Constants.getRuntimePermission(this);
        SharePreferences.getInstance().setIsLastChapterSelect(false);
        // The online state is stored only here, once per creation; the menu handlers below read
        // this stored value, not the live network state.
        SharePreferences.getInstance().setIsOnline(NetworkConnection.isOnline(this));
        // Started early so that the review information may already be ready by the first back
        // press.
        initReviews();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        relativeLayout = findViewById(R.id.test);
        relativeLayout.setVisibility(View.VISIBLE);
        appBarLayout = findViewById(R.id.app_bar_layout);


        navigationView.setItemIconTintList(null);  // keep menu icons in their own colours instead of a grey tint

        // These four destinations count as top level, so the toolbar shows the drawer toggle
        // instead of a back arrow while one of them is current.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_tools, R.id.nav_home,
                R.id.nav_gallery,
                R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();


        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // The item listener installed here is replaced later by toInitDrawerView, so drawer taps
        // end up in onNavigationItemSelected.
        NavigationUI.setupWithNavController(navigationView, navController);

        // Field initialisers run before onCreate, so the adapter wraps the empty chapters list;
        // callClassWiseSubjectApi later assigns a new list to the field, and this adapter never
        // sees it.
        ArrayAdapter<String> adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, chapters);
        // Set after the NavigationUI setup so that this icon replaces the one the setup applied.
        toolbar.setNavigationIcon(R.mipmap.ic_menu_foreground);
        // A stored, non-empty class opens HomeFragmentNew with that class as "Argument". The
        // fragment is added on top of the host's content under a back-stack entry, so one back
        // press removes it.
        if (SharePreferences.getInstance().getClasse() != null && SharePreferences.getInstance().getClasse().length() > 0) {
            contact_us_frag_added = false;
            HomeFragmentNew homeFragment = new HomeFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putString("Argument", SharePreferences.getInstance().getClasse());
            homeFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, homeFragment).addToBackStack("").commit();
            boolean isOnline = SharePreferences.getInstance().getIsOnline();

        }
        // This check is independent of the one above. If both a class and a subscription value are
        // stored, two home fragments are stacked, with the subscription one on top, and each needs
        // its own back press.
        if (SharePreferences.getInstance().getIsSubscribedSub() != null && SharePreferences.getInstance().getIsSubscribedSub() != null && SharePreferences.getInstance().getIsSubscribedSub().length() > 0) {
            contact_us_frag_added = false;
            HomeFragmentNew homeFragment = new HomeFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putString("Argument", SharePreferences.getInstance().getIsSubscribedSub());
            homeFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, homeFragment).addToBackStack("").commit();
        }
        // Index 0 is the first header view inflated into the navigation drawer.
        View headerView = navigationView.getHeaderView(0);
        TextView signIn = headerView.findViewById(R.id.signin);
        TextView signUp = headerView.findViewById(R.id.signup);
        profile_header_iv = headerView.findViewById(R.id.imageView);
        headercroppedImageView = headerView.findViewById(R.id.header_img_profile);
        user_name = headerView.findViewById(R.id.tv_user_name_at_login);
        user_class = headerView.findViewById(R.id.tv_class_at_login);

        ll_signin_signout = headerView.findViewById(R.id.ll_signin_and_signout);
        ll_user_class = headerView.findViewById(R.id.ll_user_name_and_class);
        editpic = headerView.findViewById(R.id.editpic);
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            MenuItem logOut = menu.findItem(R.id.nav_logout);
            MenuItem share = menu.findItem(R.id.nav_share);
            MenuItem payment_Help = menu.findItem(R.id.nav_payhelp);
            MenuItem logIn = menu.findItem(R.id.nav_login);
            MenuItem report_item = menu.findItem(R.id.nav_report);
            MenuItem subscribed = menu.findItem(R.id.subscribed);
            boolean isLogin = SharePreferences.getInstance().getIsLogin();
            // For a logged-in user, the sign-in links are hidden and the name, class, edit icon,
            // logout and subscription entries are shown.
            if (isLogin) {
                // INVISIBLE rather than GONE keeps the space of the sign-in row, so the header
                // layout does not shift.
                ll_signin_signout.setVisibility(View.INVISIBLE);
                ll_user_class.setVisibility(View.VISIBLE);
                editpic.setVisibility(View.VISIBLE);
                logOut.setVisible(true);
                logIn.setVisible(false);
                subscribed.setVisible(true);
                // A greeting is written only when a user name is stored; otherwise the header text
                // view keeps its layout text.
                if (SharePreferences.getInstance().getLoginResponseUserName() != null) {
                    user_name.setText(Constants.toCamelCase(setWhishes()));
                }
                if (SharePreferences.getInstance().getClasse() != null) {
                    user_class.setText(Constants.toCamelCase(SharePreferences.getInstance().getClasse()));
                }
                subscribed.setVisible(true);

                // the subscribed menu item shows the stored subscription text as its title
                if (SharePreferences.getInstance().getSubscriptionSize() != null) {
                    subscribed.setTitle(SharePreferences.getInstance().getSubscriptionSize());
                }
                // If the stored path is null, the isEmpty call throws, and the catch below logs
                // the error; the header then keeps its default images.
                try {
                    boolean not_null = SharePreferences.getInstance().getLoginResponseUserImagePath() != null;
                    boolean is_not_empty = !SharePreferences.getInstance().getLoginResponseUserImagePath().isEmpty();
                    if (not_null & is_not_empty) {
                        // Posted to the main looper, so the loads run after onCreate has finished,
                        // on the UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // The memory and disk caches are cleared and both loads skip every
                            // cache, so a new picture uploaded under the same path is fetched
                            // fresh instead of served from a cache.
                            Glide.get(getApplicationContext()).clearMemory();
                            clearGlideDiskCache();
                            Glide.with(this)
                                    .load(SharePreferences.getInstance().getLoginResponseUserImagePath())
                                    .apply(RequestOptions.skipMemoryCacheOf(true))
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .into(profile_header_iv);
                            // The same picture is loaded a second time into the circular header
                            // view, with the same cache rules.
                            Glide.with(this)
                                    .load(SharePreferences.getInstance().getLoginResponseUserImagePath())
                                    .apply(RequestOptions.skipMemoryCacheOf(true))
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .into(headercroppedImageView);
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For a logged-out user the sign-in row shows and account entries hide; the login
                // item keeps the visibility given by the menu resource.
                ll_signin_signout.setVisibility(View.VISIBLE);
                ll_user_class.setVisibility(View.INVISIBLE);
                editpic.setVisibility(View.GONE);
                subscribed.setVisible(false);
                logOut.setVisible(false);
            }

        }
        signIn.setTypeface(Typer.set(DrawerActivity.this).getFont("Roboto-Bold.ttf"));
        signUp.setTypeface(Typer.set(DrawerActivity.this).getFont("Roboto-Bold.ttf"));
        // Must run after navigationView is set, because it attaches this activity as the drawer
        // item listener.
        toInitDrawerView(headerView);

        // When offline, the offline fragment replaces the container's content, including any home
        // fragment added above. The back-stack entries of those additions remain.
        if (!SharePreferences.getInstance().getIsOnline()) {
            isOfflineThenFragment();
        }
    }

    // greeting for the current time of day, followed by the user name
    private String setWhishes() {
        // The pattern gives a 24-hour hour, the minutes and the AM/PM marker, split on ":" below
        // into three parts.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:a", Locale.getDefault());
        String dateTime = dateFormat.format(new Date());
        String[] timeParts = dateTime.split(":");
        // Minutes since midnight: for "09:30:AM" it gives 9*60+30 = 570, and for "14:00:PM" it
        // gives 14*60 = 840.
        int time = Integer.parseInt(timeParts[0]) * 60 + Integer.parseInt(timeParts[1]);
        Calendar calendar = Calendar.getInstance();
        String greeting = "";
        // 570 with "AM" is in the range 300 to 720, so the result is a morning greeting; 840 with
        // "PM" falls in the range 720 to 1020, so it is an afternoon greeting; any other time,
        // such as 19:00 (1140), gets an evening greeting.
        if ((time > 300 & time < 720 & timeParts[2].equalsIgnoreCase("AM"))) {
            greeting = "Good Morning " + SharePreferences.getInstance().getLoginResponseUserName();
        } else if ((time < 1020 & time > 720) & timeParts[2].equalsIgnoreCase("PM")) {
            greeting = "Good Afternoon " + SharePreferences.getInstance().getLoginResponseUserName();
        } else {
            greeting = "Good Evening " + SharePreferences.getInstance().getLoginResponseUserName();
        }
        return greeting;
    }

    private List<String> chapters = new ArrayList<>();

    /**
     * Fetches the chapter list for one class name and fills chapters with one formatted line per
     * chapter. Both timeouts are 120 seconds, and Retrofit delivers the callback on the main
     * thread, so the toasts are shown from the UI thread.
     */
    private void callClassWiseSubjectApi(String classname) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(120, TimeUnit.SECONDS);

        Call<List<SubjectWiseChapterListModel>> call = new Retrofit.Builder().
                baseUrl("https://api.example/").client(okHttpClientBuilder.build()).
                addConverterFactory(GsonConverterFactory.create()).build().create(PrivaRenHomeTutorService.class).getSubjectChapterList(classname);

        // A fresh list is assigned before the call is sent, so results never mix with those of an
        // earlier call. Any adapter built over the old list does not see the new rows.
        chapters = new ArrayList<>();

        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                // A null or empty body counts as "no data". Otherwise, a chapter "Nouns" of
                // subject "English" with subid 5, chapterid 2 and class "Class-3" becomes "Nouns -
                // English - 5 - 2 - Class-3".
                if (response.body() != null && response.body().size() > 0) {
                    List<SubjectWiseChapterListModel> subjectWiseChapterListModels = response.body();
                    for (SubjectWiseChapterListModel subjectWiseChapterListModel : subjectWiseChapterListModels) {
                        chapters.add(subjectWiseChapterListModel.getChapterName() + " - " + subjectWiseChapterListModel.getSubname() + " - " + subjectWiseChapterListModel.getSubid() + " - " + subjectWiseChapterListModel.getChapterid() + " - " + classname);

                    }

                } else {
                    Toast.makeText(DrawerActivity.this, "Data not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                Toast.makeText(DrawerActivity.this, "Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds one chapter model with fixed values and inserts it through the Room DAO. It runs on
     * the calling thread.
     */
    private void toExecuteBataBase() {
        SubjectWiseChapterListModel subjectWiseChapterListModel = new SubjectWiseChapterListModel();
        subjectWiseChapterListModel.setClasssname("Class-7");
        subjectWiseChapterListModel.setSubid(201);
        subjectWiseChapterListModel.setSubname("Hindi");
        subjectWiseChapterListModel.setChapterid(1);
        subjectWiseChapterListModel.setChapterName("The Fun They ");
        subjectWiseChapterListModel.setTopicid(1);
        subjectWiseChapterListModel.setTopic("Unit 8 - Chapter 1");
        subjectWiseChapterListModel.setExcercie("exercise");
        subjectWiseChapterListModel.setExe(2);
        subjectWiseChapterListModel.setLtp(1);
        digitalHomeTutorRoomDatabase.demoDao().addChapter(subjectWiseChapterListModel);

    }


    /**
     * Replaces the container without adding to the back stack, so a back press cannot return to
     * the replaced content. It also clears the shared common-fragment flag, so the logout handler
     * will not pop for it.
     */
    private void isOfflineThenFragment() {
        Fragment commanFragment = new OfflineCommanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Argument", "OfflineSubscribed");
        commanFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, commanFragment).commit();
        SharePreferences.getInstance().setIsAddedCommonFragment(false);
        contact_us_frag_added = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        switch (requestCode) {
            case REQUEST_CODE:
                // For code 101 only the first grant result is read into a local variable; nothing
                // else happens for this code.
                int permissionResult = grantResult[0];
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }


    /**
     * Routes the sign-in, sign-up and profile-picture clicks to onClick. NavigationView keeps one
     * item listener, so this call replaces the one NavigationUI set in onCreate.
     */
    private void toInitDrawerView(View headerView) {
        headerView.findViewById(R.id.signin).setOnClickListener(this);
        headerView.findViewById(R.id.signup).setOnClickListener(this);
        headerView.findViewById(R.id.header_img_profile).setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    /**
     * At a top-level destination this opens the drawer; otherwise the NavController pops its
     * stack. The superclass handles the case the NavController does not.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so registry broadcasts reach this
        // activity only while it is in the foreground. Fragment swaps requested while it is paused
        // are not delivered.
        Application.getInstance().addUIListener(ChangeFragmentListener.class, this);
        Application.getInstance().addUIListener(LoginStatusListener.class, this);
        Application.getInstance().addUIListener(SelectClassListener.class, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application.getInstance().removeUIListener(ChangeFragmentListener.class, this);
        Application.getInstance().removeUIListener(LoginStatusListener.class, this);
        Application.getInstance().removeUIListener(SelectClassListener.class, this);
    }

    /**
     * Replaces the container's content and records a back-stack entry, so back returns to the
     * previous fragment. The flags it sets tell onClick to pop the fragment when another screen
     * opens.
     */
    @Override
    public void changeFragment(Fragment fragment) {
        //change fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.nav_host_fragment, fragment)
                .addToBackStack(null)
                .commit();
        isFragmentAdded = true;
        isAddedCommanFragment = true;
        count_added_fragment = count_added_fragment + 1;
    }

    @Override
    public void onClick(View view) {
        // Each branch closes the drawer, and pops the fragment pushed by changeFragment when the
        // flag is set. super.onBackPressed is called directly, so this class's own back handling
        // (review prompt and exit dialog) is skipped.
        switch (view.getId()) {

            case R.id.signin:
                // Started with request code 1, so a RESULT_OK from the login screen comes back to
                // onActivityResult and refreshes the header.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
                drawer.closeDrawer(Gravity.LEFT);
                if (isAddedCommanFragment) {
                    super.onBackPressed();
                }

                break;
            case R.id.signup:
                startActivity(new Intent(this, RegisterActivity.class));
                drawer.closeDrawer(Gravity.LEFT);
                if (isAddedCommanFragment) {
                    super.onBackPressed();
                }
                break;
            case R.id.header_img_profile:
                // The profile picture opens the profile screen only for a logged-in user;
                // otherwise the click does nothing.
                if (SharePreferences.getInstance().getIsLogin()) {
                    startActivityForResult(new Intent(this, ProfileActivity.class), 1);
                    drawer.closeDrawer(Gravity.LEFT);
                    if (isAddedCommanFragment) {
                        super.onBackPressed();
                    }
                }

                break;
        }
    }

    /**
     * Set to true when Contact Us opens and to false by the other navigation paths.
     */
    private boolean contact_us_frag_added;

    /**
     * Handles every drawer tap. The online-only entries show "App is offline" when the stored flag
     * is false. All paths fall through to closing the drawer, and returning true marks the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        menuItem_globle = item;
        switch (item.getItemId()) {
            case R.id.subscribed:
                if (SharePreferences.getInstance().getIsOnline()) {
                    // The exact stored text "Subscribed Subject (0)" means the user has no
                    // subscription; any other text opens the subscribed list.
                    if (SharePreferences.getInstance().getSubscriptionSize().equalsIgnoreCase("Subscribed Subject (0)")) {
                        Toast.makeText(this, "You Don't Have any Subscribe Subject yet !! Please Do Subscribe any Subject.", Toast.LENGTH_LONG).show();
                    } else {
                        // Clears the quiz selection and tells every RemoveQuizImgListener to reset
                        // its image before the content changes.
                        SharePreferences.getInstance().setSelQuiz(false);
                        for (RemoveQuizImgListener uiListener : Application.getInstance().getUIListeners(RemoveQuizImgListener.class)) {
                            uiListener.refreshImageSuccess();

                        }
                        contact_us_frag_added = false;
                        CommanFragment commonFragment = new CommanFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Argument", "subscribed");
                        commonFragment.setArguments(bundle);
                        // Sent through the registry rather than called directly; while resumed,
                        // this activity is itself registered, so its changeFragment performs the
                        // swap.
                        for (ChangeFragmentListener uiListener : Application.getInstance().getUIListeners(ChangeFragmentListener.class)) {
                            uiListener.changeFragment(commonFragment);
                        }
                        if (SharePreferences.getInstance().getIsLogin()) {
                            // Storing "subscribed" makes onCreate open the subscription home
                            // fragment on the next start.
                            SharePreferences.getInstance().setIsSubscribedSub("subscribed");
                            for (SelectClassListener uiListener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                                uiListener.selectClassSuccess("");
                            }

                        }
                    }
                } else {
                    Toast.makeText(this, "App is offline", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_home:
                if (SharePreferences.getInstance().getIsOnline()) {
                    SharePreferences.getInstance().setSelQuiz(false);
                    for (RemoveQuizImgListener uiListener : Application.getInstance().getUIListeners(RemoveQuizImgListener.class)) {
                        uiListener.refreshImageSuccess();

                    }
                    // Clearing the subscription flag stops onCreate from reopening the subscribed
                    // view. The replace adds no back-stack entry.
                    SharePreferences.getInstance().setIsSubscribedSub("");
                    contact_us_frag_added = false;
                    getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragmentNew()).commit();
                    if (SharePreferences.getInstance().getIsLogin()) {
                        for (SelectClassListener uiListener : Application.getInstance().getUIListeners(SelectClassListener.class)) {
                            uiListener.selectClassSuccess("");
                        }

                    }

                } else {
                    Toast.makeText(this, "App is offline", Toast.LENGTH_SHORT).show();
                }

                break;
            // Contact Us is not gated on the stored online flag, unlike home, report and share.
            case R.id.nav_contactUs:
                SharePreferences.getInstance().setSelQuiz(false);
                for (RemoveQuizImgListener uiListener : Application.getInstance().getUIListeners(RemoveQuizImgListener.class)) {
                    uiListener.refreshImageSuccess();

                }
                SharePreferences.getInstance().setIsSubscribedSub("");
                startActivity(new Intent(this, ContactUsActivity.class));

                contact_us_frag_added = true;

                count_added_fragment = count_added_fragment + 1;

                break;
            case R.id.nav_payhelp:
                Intent intentPayHelp = new Intent(this, PaymentHelpActivity.class);
                startActivity(intentPayHelp);
                break;

            case R.id.nav_logout:
                // The logout request is asynchronous, so the pop below runs right away, before the
                // server answers.
                getLogOut(SharePreferences.getInstance().getLoginResponseEmail());
                if (SharePreferences.getInstance().getIsAddedCommonFragment()) {
                    SharePreferences.getInstance().setIsAddedCommonFragment(false);
                    super.onBackPressed();
                }

                break;
            case R.id.nav_login:
                Intent intent = new Intent(this, LoginActivity.class);
                // Request code 1 routes the login result to onActivityResult.
                startActivityForResult(intent, 1);
                contact_us_frag_added = false;
                break;
            case R.id.nav_report:
                if (SharePreferences.getInstance().getIsOnline()) {
                    Intent reportIntent = new Intent(this, ReportActivity.class);
                    startActivity(reportIntent);
                } else {
                    Toast.makeText(this, "App is offline", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                if (SharePreferences.getInstance().getIsOnline()) {
                    shareImages();
                } else {
                    Toast.makeText(this, "App is offline", Toast.LENGTH_SHORT).show();
                }
                break;


        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void shareImages() {
        // The shared picture comes from a bundled drawable, cast to BitmapDrawable to get its
        // bitmap.
        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.share_image)).getBitmap();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Writes the picture as JPEG at quality 100 into an in-memory stream.
        icon.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        // insertImage saves the bitmap to the shared image store and returns its content URI as a
        // string, which is then sent as the share stream. It returns null when the store refuses
        // the picture; then only the text is shared.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "", null);
        Uri uri = path == null ? null : Uri.parse(path);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("text/html");
        Intent chooser = Intent.createChooser(share, "Share using");
        share.putExtra(Intent.EXTRA_SUBJECT, "sample");
        // Concatenating the Spanned result with a String calls toString, so the link markup is
        // dropped and only the plain text with the visible store address is sent.
        share.putExtra(Intent.EXTRA_TEXT, ""
                +
                Html.fromHtml("<p>Download the Creative Kids Digital Home Tutor App and enjoy learning in an effective way," +
                        " to Download the App for FREE click on the link below" +
                        " <a href=\"https://play.google.com/store/apps/details?id=com.privaren.creativekidslearningapp&hl=en\">" +
                        "https://play.google.com/store/apps/details?id=com.privaren.creativekidslearningapp&hl=en</a></p>\n"
                ));
        startActivity(chooser);
    }

    @Override
    public void onBackPressed() {
        // A back press with a screen to go back to pops it. On the last screen nothing finishes
        // here: the exit dialog asks first, and its Yes finishes the activity.
        boolean canGoBack = getOnBackPressedDispatcher().hasEnabledCallbacks();
        if (canGoBack) {
            super.onBackPressed();
        }
        // The review prompt is attempted on every back press, whether or not a screen was popped.
        askForReview();
        // Both the local flag and the shared common-fragment flag are cleared, so later sign-in or
        // logout actions do not pop a second time.
        isAddedCommanFragment = false;
        SharePreferences.getInstance().setIsAddedCommonFragment(false);
        if (SharePreferences.getInstance().getSelQuiz()) {
            SharePreferences.getInstance().setSelQuiz(false);
        }

        if (!canGoBack) {
            shoAllert();
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so only Yes (which finishes the
     * activity) or No closes it.
     */
    private void shoAllert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DrawerActivity.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private ReviewManager reviewManager;
    /**
     * Stays null until the request in initReviews succeeds; askForReview does nothing while it is
     * null.
     */
    private ReviewInfo reviewInfo = null;

    /**
     * Asks Play for review information asynchronously and keeps it only when the request succeeds;
     * a failed request leaves reviewInfo null.
     */
    private void initReviews() {
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(taskRequestInfo -> {
            if (taskRequestInfo.isSuccessful()) {
                reviewInfo = taskRequestInfo.getResult();
            }
        });
    }

    /**
     * Launches the Play in-app review with the prepared information; Play decides whether anything
     * is shown. The completion listener takes no action.
     */
    private void askForReview() {

        if (reviewInfo != null) {
            Task<Void> result = reviewManager.launchReviewFlow(this, reviewInfo);
            result.addOnCompleteListener(task -> {

            });
        }
    }

    /**
     * Called through the registry after a login elsewhere. Only the menu items change here; the
     * header text and image are refreshed by showLoginLogoutSubscribe. A null response changes
     * nothing.
     */
    @Override
    public void loginSuccess(LoginResponse loginResponse) {
        if (loginResponse != null) {
            if (navigationView != null) {
                Menu menu = navigationView.getMenu();
                MenuItem logOut = menu.findItem(R.id.nav_logout);
                MenuItem logIn = menu.findItem(R.id.nav_login);
                MenuItem report_item = menu.findItem(R.id.nav_report);
                MenuItem subscribed = menu.findItem(R.id.subscribed);
                boolean isLogin = SharePreferences.getInstance().getIsLogin();
                if (isLogin) {
                    logOut.setVisible(true);
                    logIn.setVisible(false);
                    subscribed.setVisible(true);
                } else {
                    subscribed.setVisible(false);
                    logOut.setVisible(false);
                }
            }
        }
    }


    @Override
    public void loginFailed(boolean isEnabled) {

    }

    /**
     * Only request code 1 (login or profile) with RESULT_OK refreshes the drawer; cancelled
     * screens leave it as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String userAccess = data.getStringExtra("userLogin");
            showLoginLogoutSubscribe();
        }
    }

    /**
     * Shared by onActivityResult and the logout success path, so the header and menu follow the
     * stored login flag. Unlike onCreate, it does not set the class text or the edit icon.
     */
    private void showLoginLogoutSubscribe() {
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            MenuItem logOut = menu.findItem(R.id.nav_logout);
            MenuItem logIn = menu.findItem(R.id.nav_login);
            MenuItem report_item = menu.findItem(R.id.nav_report);
            MenuItem subscribed = menu.findItem(R.id.subscribed);

            boolean isLogin = SharePreferences.getInstance().getIsLogin();
            if (isLogin) {
                ll_signin_signout.setVisibility(View.INVISIBLE);
                ll_user_class.setVisibility(View.VISIBLE);
                logOut.setVisible(true);
                subscribed.setVisible(true);
                logIn.setVisible(false);
                if (SharePreferences.getInstance().getSubscriptionSize() != null) {
                    subscribed.setTitle(SharePreferences.getInstance().getSubscriptionSize());
                }
                if (SharePreferences.getInstance().getLoginResponseUserName() != null) {
                    user_name.setText(Constants.toCamelCase(setWhishes()));
                }
                // Login
                try {
                    boolean not_null = SharePreferences.getInstance().getLoginResponseUserImagePath() != null;
                    boolean is_not_empty = !SharePreferences.getInstance().getLoginResponseUserImagePath().isEmpty();
                    if (not_null & is_not_empty) {
                        // Same reload as in onCreate: the caches are cleared and skipped, so an
                        // image that changed on the profile screen shows at once.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            Glide.get(getApplicationContext()).clearMemory();
                            clearGlideDiskCache();
                            Glide.with(this)
                                    .load(SharePreferences.getInstance().getLoginResponseUserImagePath())
                                    .apply(RequestOptions.skipMemoryCacheOf(true))
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .into(profile_header_iv);
                            Glide.with(this)
                                    .load(SharePreferences.getInstance().getLoginResponseUserImagePath())
                                    .apply(RequestOptions.skipMemoryCacheOf(true))
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .into(headercroppedImageView);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ll_signin_signout.setVisibility(View.VISIBLE);
                ll_user_class.setVisibility(View.INVISIBLE);
                subscribed.setVisible(false);
                logOut.setVisible(false);
                logIn.setVisible(true);
            }
        }
    }

    /**
     * A new thread is started for each call, because Glide's disk cache may only be cleared off
     * the main thread.
     */
    void clearGlideDiskCache() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();

            }
        }).start();
    }

    /**
     * Shows a blocking progress dialog, sends the logout request, and dismisses the dialog in both
     * callbacks. Only a response with a non-null body leads to the login screen; a null body only
     * dismisses the dialog and keeps the stored session.
     */
    private void getLogOut(String email) {
        ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait");
        dialog.show();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(120, TimeUnit.SECONDS);

        // The email is passed through unchanged; the second argument is a fixed string.
        Call<String> call = new Retrofit.Builder().
                baseUrl("https://api.example/").
                addConverterFactory(GsonConverterFactory.create()).client(okHttpClientBuilder.build()).build().create(PrivaRenHomeTutorService.class).
                logoutFromApp1(email, "abc");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    // The login screen is started before the session is cleared, and in every case
                    // where the body is non-null.
                    startActivity(new Intent(DrawerActivity.this, LoginActivity.class));
                    SharePreferences.getInstance().setIsSubscribedSub("");
                    contact_us_frag_added = false;

                    if (SharePreferences.getInstance().getIsLogin()) {
                        // The stored session fields are reset one by one, with nulls and empty
                        // strings as shown. The subscription title goes back to the bare
                        // "Subscribed Subject" without a count.
                        SharePreferences.getInstance().setIsLogin(false);
                        SharePreferences.getInstance().setLoginResponseEmail(null);
                        SharePreferences.getInstance().setLoginResponseUserName("");
                        SharePreferences.getInstance().setLoginResponseUserClass(null);
                        SharePreferences.getInstance().setLoginResponseUserSubscribed(null);
                        SharePreferences.getInstance().setLoginResponseUserPassword(null);
                        SharePreferences.getInstance().setLoginResponseUserMobileNo(null);
                        SharePreferences.getInstance().setLoginResponseUserImagePath("");
                        SharePreferences.getInstance().setClasse("");
                        SharePreferences.getInstance().setRoleID("");
                        SharePreferences.getInstance().setSubscriptionSize("Subscribed Subject");
                        Toast.makeText(getApplicationContext(), "Logout Successful", Toast.LENGTH_SHORT).show();
                        drawer.closeDrawer(Gravity.LEFT);
                        showLoginLogoutSubscribe();
                        headercroppedImageView.setImageResource(R.drawable.profile_pic);
                        // Finishes this screen after the login screen has been started, so back
                        // from login does not return to the logged-in drawer.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Logout Successful", Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Callers in this file always pass an empty string.
     */
    @Override
    public void selectClassSuccess(String className) {
        className.length();
    }
}
