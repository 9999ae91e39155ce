/*
 * Shows the chapter list for one subject, reading the subject name, id and class from the host
 * activity's intent and the language from the fragment arguments. onCreateView picks the data
 * source. When the stored online flag is set and the device has a connection, it makes one of four
 * Retrofit calls, chosen by the subscription flag and by whether the language is Hindi. When the
 * flag is off, it reads chapters from the local Room database. Every successful load fills the
 * same header views (subject name, chapter count, class), styles the header through
 * setImageAndGrediant and binds a one-column RecyclerView adapter. While resumed, the fragment is
 * registered with the Application for three listener types: a download-success callback reloads
 * the list into the existing adapter, and loaderStart hands over a progress dialog that
 * onDestroyView and onDestroy dismiss.
 */
package com.privaren.creativekidslearningapp.ui.fragment;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.DownloadLoaderUiListener;
import com.privaren.creativekidslearningapp.listener.OfflineDecriptVideoLoader;
import com.privaren.creativekidslearningapp.listener.RefreshDownloadBtnListener;
import com.privaren.creativekidslearningapp.models.chapter_list.SubjectWiseChapterListModel;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;
import com.privaren.creativekidslearningapp.ui.adapter.SubjectsWiseChapterListAdapter;
import com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter.OfflineSubscribedSubjectAdapter;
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
 * Implements three listener interfaces so the Application can deliver loader, refresh and download
 * callbacks to this fragment, but only between onResume and onPause, when it is registered.
 */
public class ChapterListFragment extends Fragment implements OfflineDecriptVideoLoader, RefreshDownloadBtnListener, DownloadLoaderUiListener {
    /**
     * Both the list view and its adapter stay null until a load succeeds; the refresh path calls
     * refreshChapterAdapter on this adapter, so it needs an earlier successful load.
     */
    private RecyclerView recyclerView;
    private SubjectsWiseChapterListAdapter subjectsListAdapter;
    /**
     * The inflated root is kept so that asynchronous callbacks can still look up subject_recycler
     * after onCreateView has returned.
     */
    View view;
    /**
     * Read once in onCreateView; later branches call equalsIgnoreCase on classs, subject_name and
     * language, so each must be non-null.
     */
    String subject_name, subject_id, classs, language;
    private TextView tv_sub_name, tv_class, tv_chapter_list;
    /**
     * Set only through loaderStart. The API methods each declare a local dialog with the same
     * name, which hides this field inside them, so the field never holds those dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Its background drawable is swapped per subject by setImageAndGrediant.
     */
    private LinearLayout sub_header;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public ChapterListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_chapter_list, container, false);
        // Portrait is forced here and again in onResume, so the lock is restored whenever the
        // fragment comes back to the front.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        subject_name = getActivity().getIntent().getStringExtra("subject_name");
        subject_id = getActivity().getIntent().getStringExtra("subject_id");
        // getArguments() must carry a "language" entry, because the value is used in string
        // comparisons below without a null check.
        language = getArguments().getString("language");
        classs = getActivity().getIntent().getStringExtra("class");

        tv_sub_name = view.findViewById(R.id.sub_name);
        tv_class = view.findViewById(R.id.tv_class);
        tv_chapter_list = view.findViewById(R.id.tv_chapter);
        sub_header = view.findViewById(R.id.sub_header);
        // Hides a row owned by the host activity through a static field, so the host must have
        // created that row before this fragment's view is built.
        CommanActivity.comman_act_chapt_title_ll.setVisibility(View.GONE);

        // The class check comes first: Class-1 to Class-5 always hide the level switch. For other
        // classes it is shown only for the three NCERT subjects. For example, "Class-8" with
        // "Science NCERT" shows it, while "Class-3" with the same subject hides it.
        if (classs.equalsIgnoreCase("Class-1") || classs.equalsIgnoreCase("Class-2") || classs.equalsIgnoreCase("Class-3")
                || classs.equalsIgnoreCase("Class-4") || classs.equalsIgnoreCase("Class-5")) {
            CommanActivity.switch_level_layout.setVisibility(View.GONE);
        } else if (subject_name.equalsIgnoreCase("Science NCERT")
                || subject_name.equalsIgnoreCase("Social Science NCERT")
                || subject_name.equalsIgnoreCase("Mathematics NCERT")) {
            CommanActivity.switch_level_layout.setVisibility(View.VISIBLE);
        } else {
            CommanActivity.switch_level_layout.setVisibility(View.GONE);
        }
        // Fonts are looked up by asset file name through Typer, so those names must match files
        // shipped in the app.
        tv_sub_name.setTypeface(Typer.set(getActivity()).getFont("Roboto-Black.ttf"));
        tv_class.setTypeface(Typer.set(getActivity()).getFont("Roboto-Bold.ttf"));
        toInitViewChapterListFragment();
        // Applies a default gradient and placeholder label until data arrives; setImageAndGrediant
        // later replaces it with subject-specific colours.
        toSetGradientColor(tv_sub_name, "#FF0290F1", "#FF22E5EC", "#FF23E6EC");
        // Used only by the offline branch, which stores it as the last selected subject once local
        // chapters are found.
        String last_chap_selected_subject_name = getActivity().getIntent().getStringExtra("last_chap_selected_subject_name");
        // The stored online flag decides the mode, then real connectivity is checked. In online
        // mode with no connection, only a toast is shown: no list is loaded and no offline
        // fallback is tried.
        if (SharePreferences.getInstance().getIsOnline()) {
            if (NetworkConnection.isOnline(getActivity())) {
                // Subscribed users use the subscribed endpoints keyed by subject id and email.
                // Others use the class-wise endpoints, which also send the language.
                if (SharePreferences.getInstance().getIsIsSubscribed()) {
                    if (language.equalsIgnoreCase("Hindi")) {
                        callSubscribedSubjectHindiChapListApi(subject_id, SharePreferences.getInstance().getLoginResponseEmail());
                    } else {
                        callSubscribedSubjectChapListApi(subject_id, SharePreferences.getInstance().getLoginResponseEmail());
                    }
                } else {
                    if (language.equalsIgnoreCase("Hindi")) {
                        callClassWiseSubjectApi(subject_id, language, SharePreferences.getInstance().getLoginResponseEmail());
                    } else {
                        callClassWiseEnglishSubjectApi(subject_id, language, SharePreferences.getInstance().getLoginResponseEmail());
                    }

                }
            } else {
                Toast.makeText(getActivity(), "Internet is not available !", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Offline mode reads chapters from the local database instead of calling the server.
            offline(subject_id, last_chap_selected_subject_name);
        }
        return view;
    }

    /**
     * Registration here, paired with removal in onPause, means Application callbacks reach this
     * fragment only while it is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Application.getInstance().addUIListener(OfflineDecriptVideoLoader.class, this);
        Application.getInstance().addUIListener(RefreshDownloadBtnListener.class, this);
        Application.getInstance().addUIListener(DownloadLoaderUiListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing all three registrations keeps the Application from calling back into a paused
        // fragment or keeping a reference to it.
        Application.getInstance().removeUIListener(OfflineDecriptVideoLoader.class, this);
        Application.getInstance().removeUIListener(RefreshDownloadBtnListener.class, this);
        Application.getInstance().removeUIListener(DownloadLoaderUiListener.class, this);
    }

    private void toInitViewChapterListFragment() {


    }

    /**
     * Writes the uppercase placeholder "SUBJECT", then puts a diagonal gradient on the paint from
     * (0,0) to (label width, text size). Because positions are null, the three colours are spread
     * evenly at 0, 0.5 and 1. CLAMP repeats the end colours past that box.
     */
    private void toSetGradientColor(TextView textView, String color1, String color2, String color3) {
        String text = "Subject";
        textView.setText(text.toUpperCase());
        // gradient width follows the mixed-case label
        float width = textView.getPaint().measureText(text);
        Shader textShader = new LinearGradient(0, 0, width, textView.getTextSize(),
                new int[]{
                        Color.parseColor(color1),
                        Color.parseColor(color2),
                        Color.parseColor(color3),
                }, null, Shader.TileMode.CLAMP);
        // The shader is set on the view's Paint, not on the text. Callers then call setText with
        // the real subject name, which replaces the placeholder and keeps the gradient.
        textView.getPaint().setShader(textShader);

    }
    //:::::::::::::::::::::Api Hittings:::::::::::::::::::::

    private void callClassWiseSubjectApi(String subject_id, String language, String email) {
        // Loads chapters for a non-subscribed user through getAllSubjectWiseChapterList;
        // onCreateView uses it when the language is Hindi. The dialog cannot be cancelled, so the
        // screen stays blocked until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // Each call builds its own client with 120-second connect and read timeouts, long enough
        // for slow responses before onFailure fires.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        // The Gson converter turns the JSON response into a List of SubjectWiseChapterListModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubjectWiseChapterListModel>> call = service.getAllSubjectWiseChapterList(subject_id, language, email);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the callbacks may touch views directly.
        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                // Retrofit returns a null body for non-2xx responses, so server errors end up in
                // this "Data not found" branch rather than in onFailure.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // The header style is chosen from the first item before the placeholder
                        // text is replaced on the next line, so the new gradient applies to the
                        // real subject name.
                        setImageAndGrediant(response.body());
                        tv_sub_name.setText(response.body().get(0).getSubname());
                        // Singular or plural label from the list size: 1 gives "1 Chapter", 12
                        // gives "12 Chapters".
                        if (response.body().size() > 1) {
                            tv_chapter_list.setText("" + response.body().size() + " Chapters");
                        } else {
                            tv_chapter_list.setText("" + response.body().size() + " Chapter");
                        }
                        tv_class.setText(response.body().get(0).getClasssname());
                        recyclerView = view.findViewById(R.id.subject_recycler);
                        // A GridLayoutManager with a span count of 1 lays the chapters out as a
                        // single vertical column.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        // A new adapter is built on every full load; only the refresh path reuses
                        // the existing one.
                        subjectsListAdapter = new SubjectsWiseChapterListAdapter(getActivity(), response.body());
                        recyclerView.setAdapter(subjectsListAdapter);
                        // Every branch of both callbacks dismisses the local dialog, so it never
                        // stays on screen after the request ends.
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }


                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                // Reached on network errors, timeouts or a response Gson cannot parse; only a
                // generic toast is shown.
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    private void callClassWiseEnglishSubjectApi(String subject_id, String language, String email) {
        // Same flow as the Hindi class-wise load, but through getAllSubjectWiseEnglishChapterList;
        // onCreateView uses it for non-subscribed users whose language is not Hindi.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        // The language is still sent to this endpoint along with the subject id and email.
        Call<List<SubjectWiseChapterListModel>> call = service.getAllSubjectWiseEnglishChapterList(subject_id, language, email);
        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        setImageAndGrediant(response.body());
                        tv_sub_name.setText(response.body().get(0).getSubname());
                        if (response.body().size() > 1) {
                            tv_chapter_list.setText("" + response.body().size() + " Chapters");
                        } else {
                            tv_chapter_list.setText("" + response.body().size() + " Chapter");
                        }
                        tv_class.setText(response.body().get(0).getClasssname());
                        recyclerView = view.findViewById(R.id.subject_recycler);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        subjectsListAdapter = new SubjectsWiseChapterListAdapter(getActivity(), response.body());
                        recyclerView.setAdapter(subjectsListAdapter);
                        progressDialog.dismiss();

                    } else {
                        Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    private void callSubscribedSubjectChapListApi(String subject_id, String email) {
        // Subscribed load for any language other than Hindi. It sends the subject id, the
        // logged-in email and a fixed third argument; the response is handled the same way as in
        // the class-wise loads.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        // The same fixed third argument is sent by the Hindi subscribed call and by the refresh
        // call.
        Call<List<SubjectWiseChapterListModel>> call = service.getSubscribedSubjectWiseChapList(subject_id, email, "abc");
        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        setImageAndGrediant(response.body());
                        tv_sub_name.setText(response.body().get(0).getSubname());
                        if (response.body().size() > 1) {
                            tv_chapter_list.setText("" + response.body().size() + " Chapters");
                        } else {
                            tv_chapter_list.setText("" + response.body().size() + " Chapter");
                        }
                        tv_class.setText(response.body().get(0).getClasssname());

                        recyclerView = view.findViewById(R.id.subject_recycler);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        subjectsListAdapter = new SubjectsWiseChapterListAdapter(getActivity(), response.body());
                        recyclerView.setAdapter(subjectsListAdapter);
                        progressDialog.dismiss();

                    } else {
                        Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    private void callSubscribedSubjectHindiChapListApi(String subject_id, String email) {
        // Subscribed load for Hindi through getSubscribedSubjectWiseHindiChapList, otherwise the
        // same as the non-Hindi subscribed load.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<SubjectWiseChapterListModel>> call = service.getSubscribedSubjectWiseHindiChapList(subject_id, email, "abc");
        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        setImageAndGrediant(response.body());
                        tv_sub_name.setText(response.body().get(0).getSubname());
                        if (response.body().size() > 1) {
                            tv_chapter_list.setText("" + response.body().size() + " Chapters");
                        } else {
                            tv_chapter_list.setText("" + response.body().size() + " Chapter");
                        }
                        tv_class.setText(response.body().get(0).getClasssname());
                        recyclerView = view.findViewById(R.id.subject_recycler);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        subjectsListAdapter = new SubjectsWiseChapterListAdapter(getActivity(), response.body());
                        recyclerView.setAdapter(subjectsListAdapter);
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Reloads the list after a download and updates the existing adapter in place instead of
     * building a new one. subjectsListAdapter must already exist from an earlier successful load.
     * It uses the subscribed endpoint of the list's language.
     */
    private void callSubscribedSubjectRefreshDwnBtn(String subject_id, String email) {
        // Uses its own "Refreshing..." dialog, separate from the loaderStart dialog kept in the
        // field.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Refreshing...");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        // Same endpoint and arguments as the subscribed load of this language, so the refreshed
        // list matches the first one.
        Call<List<SubjectWiseChapterListModel>> call = language.equalsIgnoreCase("Hindi")
                ? service.getSubscribedSubjectWiseHindiChapList(subject_id, email, "abc")
                : service.getSubscribedSubjectWiseChapList(subject_id, email, "abc");
        // The callback updates the header views the same way a full load does, so the chapter
        // count and class stay current after a download.
        call.enqueue(new Callback<List<SubjectWiseChapterListModel>>() {
            @Override
            public void onResponse(Call<List<SubjectWiseChapterListModel>> call, Response<List<SubjectWiseChapterListModel>> response) {
                // A null or empty reply shows a toast and leaves the adapter and its current rows
                // untouched.
                if (response.body() != null && response.body().size() > 0) {
                    setImageAndGrediant(response.body());
                    tv_sub_name.setText(response.body().get(0).getSubname());
                    if (response.body().size() > 1) {
                        tv_chapter_list.setText("" + response.body().size() + " Chapters");
                    } else {
                        tv_chapter_list.setText("" + response.body().size() + " Chapter");
                    }
                    tv_class.setText(response.body().get(0).getClasssname());
                    // Hands the new list to the adapter already attached to the RecyclerView
                    // instead of creating and attaching another one.
                    subjectsListAdapter.refreshChapterAdapter(response.body());
                    progressDialog.dismiss();

                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<List<SubjectWiseChapterListModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Matches the first item's subject name against fixed names, ignoring case, to pick the header
     * drawable and gradient. Matching is exact: "science" uses the Science style, but "Science
     * NCERT" falls through to the default style. "Computer" and the default branch use the same
     * drawable and colours. getSubname must not be null.
     */
    private void setImageAndGrediant(List<SubjectWiseChapterListModel> body) {
        if (body.size() > 0) {
            if (body.get(0).getSubname().equalsIgnoreCase("Mathematics")) {
                sub_header.setBackgroundResource(R.drawable.math_index_side_header);
                toSetGradientColor(tv_sub_name, "#018CF0", "#5DBEEC", "#84D9F0");
            } else if (body.get(0).getSubname().equalsIgnoreCase("English Grammar")) {
                sub_header.setBackgroundResource(R.drawable.grammar_index_side_header);
                toSetGradientColor(tv_sub_name, "#9D64DE", "#AF8FD2", "#D5A7E2");
            } else if (body.get(0).getSubname().equalsIgnoreCase("English")) {
                sub_header.setBackgroundResource(R.drawable.eng_index_side_header);
                toSetGradientColor(tv_sub_name, "#AE6CEC", "#C690CE", "#E099C8");
            } else if (body.get(0).getSubname().equalsIgnoreCase("Hindi Vyakaran")) {
                // Hindi Vyakaran and Hindi share the same header drawable but get different
                // gradient colours.
                sub_header.setBackgroundResource(R.drawable.hindi_index_side_header);
                toSetGradientColor(tv_sub_name, "#F33B38", "#B9615A", "#FD550A");
            } else if (body.get(0).getSubname().equalsIgnoreCase("Computer")) {
                sub_header.setBackgroundResource(R.drawable.demo_side_icon);
                toSetGradientColor(tv_sub_name, "#FF0290F1", "#FF22E5EC", "#FF23E6EC");
            } else if (body.get(0).getSubname().equalsIgnoreCase("EVS")) {
                sub_header.setBackgroundResource(R.drawable.evs_index_side_header);
                toSetGradientColor(tv_sub_name, "#F57712", "#F59D03", "#F6A803");
            } else if (body.get(0).getSubname().equalsIgnoreCase("Science")) {
                sub_header.setBackgroundResource(R.drawable.sci_index_side_header);
                toSetGradientColor(tv_sub_name, "#0AA700", "#74EF03", "#4ED702");
            } else if (body.get(0).getSubname().equalsIgnoreCase("Social Science")) {
                sub_header.setBackgroundResource(R.drawable.sst_index_side_header);
                toSetGradientColor(tv_sub_name, "#01A202", "#29BB00", "#78E600");
            } else if (body.get(0).getSubname().equalsIgnoreCase("Hindi")) {
                sub_header.setBackgroundResource(R.drawable.hindi_index_side_header);
                toSetGradientColor(tv_sub_name, "#FC313C", "#F64418", "#FA5703");
            } else {
                sub_header.setBackgroundResource(R.drawable.demo_side_icon);
                toSetGradientColor(tv_sub_name, "#FF0290F1", "#FF22E5EC", "#FF23E6EC");
            }
        }
    }

    /**
     * Only in offline mode, the dialog received through loaderStart is dismissed 2.5 seconds after
     * the view is torn down. The Handler is bound to the looper of the thread running this method.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!SharePreferences.getInstance().getIsOnline()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field stays null if loaderStart was never called, so the delayed task
                    // checks before dismissing.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }, 2500);
        }
    }


    @Override
    public void loaderStart(ProgressDialog mProgressDialog) {
        progressDialog = mProgressDialog;
    }

    @Override
    public void loaderFinish() {

    }

    @Override
    public void refreshSuccess() {

    }

    /**
     * Dismisses the loaderStart dialog only if it is still showing, so a dialog that was already
     * closed is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Offline source: reads chapters from the Room database held in a static field of
     * OfflineSubscribedSubjectAdapter, so that database must be open before this runs. A null or
     * empty result leaves the placeholder header and an empty screen, with no message.
     */
    private void offline(String subject_id, String last_chap_selected_subject_name) {
        List<SubjectWiseChapterListModel> listSubjectWiseChapterListArrayList = OfflineSubscribedSubjectAdapter.digitalHomeTutorRoomDatabase.demoDao().getChapter();
        if (listSubjectWiseChapterListArrayList != null) {
            if (listSubjectWiseChapterListArrayList.size() > 0) {
                // The last selected subject is saved only when local chapters are found.
                SharePreferences.getInstance().setLastSelectedSubject(last_chap_selected_subject_name);
                setImageAndGrediant(listSubjectWiseChapterListArrayList);
                tv_sub_name.setText(listSubjectWiseChapterListArrayList.get(0).getSubname());
                if (listSubjectWiseChapterListArrayList.size() > 1) {
                    tv_chapter_list.setText("" + listSubjectWiseChapterListArrayList.size() + " Chapters");
                } else {
                    tv_chapter_list.setText("" + listSubjectWiseChapterListArrayList.size() + " Chapter");
                }
                tv_class.setText(listSubjectWiseChapterListArrayList.get(0).getClasssname());
                recyclerView = view.findViewById(R.id.subject_recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                subjectsListAdapter = new SubjectsWiseChapterListAdapter(getActivity(), listSubjectWiseChapterListArrayList);
                // No dialog is involved here; the query result is bound right away, with the same
                // header and list setup as the online loads.
                recyclerView.setAdapter(subjectsListAdapter);
            }
        }


    }


    /**
     * Fired through the Application when a download completes; it reloads the list for the subject
     * id passed in, using the logged-in email, so download buttons reflect the new state.
     */
    @Override
    public void downloaderSuccess(String subject_id, boolean isSuccess) {
        callSubscribedSubjectRefreshDwnBtn(subject_id, SharePreferences.getInstance().getLoginResponseEmail());
    }

}
