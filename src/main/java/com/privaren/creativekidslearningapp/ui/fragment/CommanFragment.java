/*
 * Shows the subject lists for the class stored in shared preferences, choosing one of three remote
 * calls from stored session flags and the "Argument" string passed in the fragment's arguments.
 * onCreateView fills the app-bar name and class, then routes the request: a logged-in user gets
 * either the subscription list or a grouped subscribed/enjoy-all/trial response, and a guest gets
 * a flat subject list. Each call method builds its own Retrofit client and shows a blocking
 * progress dialog. Each enqueues one request whose callback reveals a section and attaches an
 * adapter to that section's RecyclerView. The callbacks depend on the inflated view field to find
 * their child views and a Context, and the three grouped sections reuse the cllm field.
 */
package com.privaren.creativekidslearningapp.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectListResponseWithTrailEnjoySubscribe;
import com.privaren.creativekidslearningapp.models.subscription_list.SubscriptionListResponse;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.DrawerActivity;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.EnjoyAllChapterAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.SubscribeAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.SubscribeAdapterOnly;
import com.privaren.creativekidslearningapp.ui.adapter.Subject_Adapter.TrailAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.SubjectsListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.custome_ll_mgr.CustomLinearLayoutManager;
import com.elmargomez.typer.Typer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener, but the shown code never registers this fragment as a click
 * listener on any view.
 */
public class CommanFragment extends Fragment implements View.OnClickListener {
    private TextView tv_name, tv_select_class;
    /**
     * Section containers; the callbacks set one VISIBLE only when its list arrives non-null and
     * non-empty, and nothing here ever hides one again.
     */
    private LinearLayout ll_subject_list, ll_subscribe, ll_enjoy_all_chapter, ll_trail;
    /**
     * Found inside the response callbacks rather than in onCreateView, so they stay null until the
     * matching list has arrived.
     */
    private RecyclerView recyclerView, rv_subscribe, rv_enjoy_all_chapt, rv_trail;
    private TextView _tv_selectYourSub;

    private SubjectsListAdapter subjectsListAdapter;

    private SubscribeAdapter subscribeAdapter;
    private EnjoyAllChapterAdapter enjoyAllChapterAdapter;
    private TrailAdapter trailAdapter;
    /**
     * Root layout kept after onCreateView returns, because the asynchronous callbacks look up
     * their RecyclerViews through it and use its Context for failure toasts.
     */
    private View view;
    private SubscribeAdapterOnly subscribeAdapterOnly;
    /**
     * Reassigned with a new instance before each grouped section uses it, so after a response it
     * holds only the manager of the last section that was filled.
     */
    private CustomLinearLayoutManager cllm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_comman, container, false);
        // Consume all touches so they don't reach views beneath this fragment
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Only the heading gets the Roboto Medium typeface, loaded from the app's font assets by
        // name.
        _tv_selectYourSub = view.findViewById(R.id.tv_selectYourSub);
        Typeface robotoMedium = Typer.set(getActivity()).getFont("Roboto-Medium.ttf");
        _tv_selectYourSub.setTypeface(robotoMedium);

        ll_subject_list = view.findViewById(R.id.ll_subject_list_show_or_hide);
        ll_subscribe = view.findViewById(R.id.ll_subscribed_show_or_hide);
        ll_enjoy_all_chapter = view.findViewById(R.id.ll_enjoy_all_chapters_show_or_hide);
        ll_trail = view.findViewById(R.id.ll_free_trail_hide_or_show);


        tv_name = view.findViewById(R.id.tv_user_name_at_login_appBar);
        tv_select_class = view.findViewById(R.id.tv_class_at_login_appBar);
        // This string picks the route: "subscribed" in any letter case loads the subscription
        // list, and any other value is sent to the subject APIs as the class parameter.
        String data = getArguments().getString("Argument");
        tv_select_class.setText(SharePreferences.getInstance().getClasse());
        tv_name.setText(SharePreferences.getInstance().getLoginResponseUserName());

        // Example: with the stored online and login flags true, live connectivity and data
        // "Subscribed", equalsIgnoreCase matches and the subscription list is requested. With the
        // login flag false, the flat list is always requested with an empty email, whatever data
        // holds. With the online flag false, only "OfflineSubscribed" gives feedback, and any
        // other value leaves every section hidden.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (SharePreferences.getInstance().getIsLogin()) {
                if (NetworkConnection.isOnline(getActivity())) {
                    if (data.equalsIgnoreCase("subscribed")) {
                        // The second parameter, named password in callSubscribedSubjectList,
                        // receives the fixed literal "abc" rather than a stored value.
                        callSubscribedSubjectList(SharePreferences.getInstance().getLoginResponseEmail(), "abc");
                    } else {
                        callClassWiseSubjectApiWithLogin(SharePreferences.getInstance().getLoginResponseEmail(), data);
                    }
                } else {
                    // The stored online flag and a live connectivity check must both pass before
                    // any request is sent; otherwise only this toast appears.
                    Toast.makeText(getActivity(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (NetworkConnection.isOnline(getActivity())) {
                    callClassWiseSubjectApi("", data);
                } else {
                    Toast.makeText(getActivity(), "Internet is not available !", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (data.equalsIgnoreCase("OfflineSubscribed")) {
            Toast.makeText(getActivity(), "You have not subscribed subject", Toast.LENGTH_SHORT).show();
        }

        // Set on every creation, whichever branch ran, including when no request was sent.
        SharePreferences.getInstance().setIsAddedCommonFragment(true);
        return view;
    }


    /**
     * Guest path. The dialog cannot be cancelled, so the screen stays blocked until one of the two
     * callbacks dismisses it, for up to 120 seconds each for connect and read.
     */
    private void callClassWiseSubjectApi(String email, String data) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        // Gson turns the JSON body into the model types declared by PrivaRenHomeTutorService.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();

        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubjectList>> subjectListCall = service.getAllSubjectList(email, data);
        subjectListCall.enqueue(new Callback<List<SubjectList>>() {
            @Override
            public void onResponse(Call<List<SubjectList>> call, Response<List<SubjectList>> response) {
                // A null or empty body leaves the section hidden and shows no message. Retrofit
                // also routes non-2xx statuses here with a null body, so those end silently too.
                if (response.body() != null && response.body().size() > 0) {
                    ll_subject_list.setVisibility(View.VISIBLE);
                    recyclerView = view.findViewById(R.id.subject_recycler);
                    // A GridLayoutManager with span count 1 lays items out as a single vertical
                    // column.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                    // The cast requires the host activity to be DrawerActivity, otherwise a
                    // ClassCastException is thrown here.
                    subjectsListAdapter = new SubjectsListAdapter(getActivity(), response.body(),
                            (DrawerActivity) getActivity());
                    recyclerView.setAdapter(subjectsListAdapter);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubjectList>> call, Throwable t) {
                // Reached only for transport or conversion errors such as a timeout or unparsable
                // JSON.
                Toast.makeText(view.getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Logged-in path. One response carries three optional lists, each checked on its own, so any
     * combination of the subscribe, enjoy-all and trial sections can appear. For example, two
     * subscribed items and an empty trial list show only the subscribe section.
     */
    private void callClassWiseSubjectApiWithLogin(String email, String data) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();

        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<SubjectListResponseWithTrailEnjoySubscribe> subjectListCall = service.getAllSubjectListWithLogin(email, data);
        subjectListCall.enqueue(new Callback<SubjectListResponseWithTrailEnjoySubscribe>() {
            @Override
            public void onResponse(Call<SubjectListResponseWithTrailEnjoySubscribe> call, Response<SubjectListResponseWithTrailEnjoySubscribe> response) {
                if (response.body() != null) {
                    if (response.body().getSubscribeList() != null && response.body().getSubscribeList().size() > 0) {
                        ll_subscribe.setVisibility(View.VISIBLE);

                        rv_subscribe = view.findViewById(R.id.rv_subscribe_subject);
                        cllm = new CustomLinearLayoutManager(getActivity(), CustomLinearLayoutManager.VERTICAL, false);
                        // Scrolling is switched off on the manager so the inner list does not
                        // scroll by itself, and stopScroll and stopNestedScroll then halt any
                        // scroll already in progress.
                        cllm.setScrollEnabled(false);
                        rv_subscribe.setLayoutManager(cllm);
                        subscribeAdapter = new SubscribeAdapter(getActivity(), response.body().getSubscribeList());
                        rv_subscribe.setAdapter(subscribeAdapter);
                        rv_subscribe.stopScroll();
                        rv_subscribe.stopNestedScroll();
                    }

                    // The accessor name getEnoyall is spelled as the model declares it.
                    if (response.body().getEnoyall() != null && response.body().getEnoyall().size() > 0) {
                        ll_enjoy_all_chapter.setVisibility(View.VISIBLE);

                        rv_enjoy_all_chapt = view.findViewById(R.id.rv_enjoy_all_chapter_subject);
                        cllm = new CustomLinearLayoutManager(getActivity(), CustomLinearLayoutManager.VERTICAL, false);
                        cllm.setScrollEnabled(false);
                        rv_enjoy_all_chapt.setLayoutManager(cllm);
                        enjoyAllChapterAdapter = new EnjoyAllChapterAdapter(getActivity(), response.body().getEnoyall());
                        rv_enjoy_all_chapt.setAdapter(enjoyAllChapterAdapter);
                        rv_enjoy_all_chapt.stopScroll();
                        rv_enjoy_all_chapt.stopNestedScroll();
                    }

                    if (response.body().getTrial() != null && response.body().getTrial().size() > 0) {
                        ll_trail.setVisibility(View.VISIBLE);
                        rv_trail = view.findViewById(R.id.rv_free_trail);
                        cllm = new CustomLinearLayoutManager(getActivity(), CustomLinearLayoutManager.VERTICAL, false);
                        cllm.setScrollEnabled(false);
                        rv_trail.setLayoutManager(cllm);
                        trailAdapter = new TrailAdapter(getActivity(), response.body().getTrial());
                        rv_trail.setAdapter(trailAdapter);
                        rv_trail.stopScroll();
                        rv_trail.stopNestedScroll();
                    }
                }

                // Dismissed after all three sections are handled, even when the body was null.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<SubjectListResponseWithTrailEnjoySubscribe> call, Throwable t) {
                Toast.makeText(view.getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the same ll_subscribe and rv_subscribe as the grouped path, but with
     * SubscribeAdapterOnly and a grid manager whose scrolling is left enabled.
     */
    private void callSubscribedSubjectList(String email, String password) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://tutor-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build()).build();

        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubscriptionListResponse>> subscibeListCall = service.getSubscriptionList(email, password);
        subscibeListCall.enqueue(new Callback<List<SubscriptionListResponse>>() {
            @Override
            public void onResponse(Call<List<SubscriptionListResponse>> call, Response<List<SubscriptionListResponse>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    ll_subscribe.setVisibility(View.VISIBLE);

                    rv_subscribe = view.findViewById(R.id.rv_subscribe_subject);
                    rv_subscribe.setLayoutManager(new GridLayoutManager(getActivity(),
                            1));
                    subscribeAdapterOnly = new SubscribeAdapterOnly(getActivity(), response.body());
                    rv_subscribe.setAdapter(subscribeAdapterOnly);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SubscriptionListResponse>> call, Throwable t) {
                // Shown with the root view's Context, unlike the progress dialog, which was built
                // from getActivity().
                Toast.makeText(view.getContext(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Required by View.OnClickListener; its body performs no action.
     */
    @Override
    public void onClick(View view) {

    }
}
