/*
 * Shows practice papers as list rows, each labelled "Practice Paper - n" from its 1-based
 * position. Tapping a row opens LiveTestPaperActivity with extras from that row's item. Which item
 * types open the test, and which extras are sent, depend on the online flag read from
 * SharePreferences at tap time. Tapping the row's PDF area asks the server for a mock-test record
 * with Retrofit, and if the reply list is non-empty it opens PDFActivity1 with the first record's
 * question value. A non-cancelable progress dialog covers that request and is dismissed in both
 * the response and the failure callback.
 */
package com.privaren.creativekidslearningapp.ui.adapter.chapterWiseAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.pdf.PDFActivity1;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.LiveTestPaperActivity;
import com.elmargomez.typer.Typer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MockListAdapter extends RecyclerView.Adapter<MockListAdapter.ExerciseHolder> {
    private Context context;
    private int ima_list[];
    private List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtps;
    /**
     * Rewritten on every bind. It first takes the position and is then pre-incremented, so
     * position 2 leaves counter at 3 and ltp at "LTP-3"; after any bind both reflect the row bound
     * last.
     */
    private int counter=0;
    String  ltp="";
    /**
     * The list must be non-null, because getItemCount calls size() on it directly; the reference
     * is stored as given, not copied here.
     */
    public MockListAdapter(Context context, List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtp) {
        this.context = context;
        this.chapterWiseVideoTopicLtps = chapterWiseVideoTopicLtp;
    }

    @Override
    public ExerciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ltp_ll, parent, false);
        return new ExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseHolder holder, int position) {
        if (chapterWiseVideoTopicLtps != null) {
            final ChapterWiseVideoTopicLtp chapterWiseVideoTopicLtp = chapterWiseVideoTopicLtps.get(position);
            // Only the label is derived from the position; the item's own type never affects the
            // text.
            counter = position;
            ltp = "LTP-" + ++counter;

            // The loop runs size() + 1 times but writes the same text each time, so the result is
            // just position + 1: position 0 shows "Practice Paper - 1".
            for (int i = 0; i <= chapterWiseVideoTopicLtps.size(); i++) {
                holder.tv_ltp.setText("Practice Paper - " + (position + 1));
            }
            // Typer resolves the asset font on every bind, so recycled rows also end up bold.
            holder.tv_ltp.setTypeface(Typer.set(context).getFont("Roboto-Bold.ttf"));

            holder.tv_pdf.setVisibility(View.VISIBLE);


            // Offline, a type that matches "MT" in any case is rewritten to exactly "MT" (for
            // example "mt" becomes "MT"). This changes the shared model object, not a copy.
            if (!(SharePreferences.getInstance().getIsOnline())) {
                if (chapterWiseVideoTopicLtp.getType() != null && chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("MT")) {
                    chapterWiseVideoTopicLtp.setType("MT");
                }
            }
            holder.tv_ltp.setVisibility(View.VISIBLE);
            holder.ltp_list_ll.setBackgroundResource(R.drawable.ltp);

            // The listener captures this bind's item, so a recycled holder's old listener is
            // replaced on every rebind.
            holder.ltp_list_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The online flag is read at tap time rather than at bind time, so a row bound
                    // offline can still follow the online branch if connectivity changes.
                    if ((SharePreferences.getInstance().getIsOnline())) {
                        // A null type ends the tap with no action; online, only type "MT" in any
                        // case opens the test, and any other type does nothing.
                        if ((chapterWiseVideoTopicLtp.getType()) != null & (chapterWiseVideoTopicLtp.getType()) != null) {
                            if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("MT")) {
                                Intent intent = new Intent(context, LiveTestPaperActivity.class);
                                // String.valueOf turns a null object into the text "null", so
                                // these extras are never null. The cls, chapterName and topic
                                // extras below are passed unconverted.
                                intent.putExtra("chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("subid", String.valueOf(chapterWiseVideoTopicLtp.getSubid()));
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                // The QB value is sent twice: as text under "ltp" and as the raw
                                // value under "Exercise".
                                intent.putExtra("ltp", String.valueOf(chapterWiseVideoTopicLtp.getQB()));

                                intent.putExtra("cls", chapterWiseVideoTopicLtp.getClasssname());
                                intent.putExtra("chapterName", chapterWiseVideoTopicLtp.getChapterName());
                                intent.putExtra("topic", chapterWiseVideoTopicLtp.getTopic());
                                    intent.putExtra("Exercise", chapterWiseVideoTopicLtp.getQB());


                                context.startActivity(intent);

                            }
                        }
                    } else {
                        // Offline, only types LTP-1 through LTP-4 in any case open the test. The
                        // type itself fills both "type" and "ltp", and subject id, class, topic
                        // and exercise are not sent.
                        if ((chapterWiseVideoTopicLtp.getType()) != null) {
                            if (chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-1") || chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-2") || chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-3") || chapterWiseVideoTopicLtp.getType().equalsIgnoreCase("LTP-4")) {


                                Intent intent = new Intent(context, LiveTestPaperActivity.class);
                                intent.putExtra("chapid", String.valueOf(chapterWiseVideoTopicLtp.getChapterid()));
                                intent.putExtra("type", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("ltp", String.valueOf(chapterWiseVideoTopicLtp.getType()));
                                intent.putExtra("chapterName", chapterWiseVideoTopicLtp.getChapterName());
                                intent.putExtra("subname", String.valueOf(chapterWiseVideoTopicLtp.getSubname()));
                                context.startActivity(intent);


                            }

                        }
                    }
                }
            });
            // The PDF request uses the item's chapter, subject and class but always passes type
            // "mt", whatever the item's own type is.
            holder.tv_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPdfurl(chapterWiseVideoTopicLtp.getChapterid(), chapterWiseVideoTopicLtp.getSubid(), chapterWiseVideoTopicLtp.getClasssname(), "mt");
                }
            });
        }
    }


    /**
     * Each call builds a new OkHttp client and Retrofit instance with 120-second connect and read
     * timeouts. The request runs asynchronously through enqueue, and Retrofit on Android delivers
     * the callbacks on the main thread, so Toasts and starting an activity work there.
     */
    private void getPdfurl(final int chapterId, int subjectId, String className, String type) {
        final ProgressDialog progressBar;
        progressBar = new ProgressDialog(context);
        // Non-cancelable, so the user cannot dismiss the dialog; only the dismiss calls in the
        // callbacks below remove it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait");
        progressBar.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        PrivaRenHomeTutorService service = retrofit.create(PrivaRenHomeTutorService.class);
        Call<List<ChapterWiseVideoTopicLtp>> call = service.getPdfMockTest(chapterId, subjectId, className, type);
        call.enqueue(new Callback<List<ChapterWiseVideoTopicLtp>>() {
            @Override
            public void onResponse(Call<List<ChapterWiseVideoTopicLtp>> call, Response<List<ChapterWiseVideoTopicLtp>> response) {

                // A null body or an empty list both show "Data not found". When there are several
                // records, only the first record's MT_Ques is used.
                if (response.body() != null && response.body().size() > 0) {
                    Intent intent = new Intent(context, PDFActivity1.class);
                    intent.putExtra("ebook", "mocktest");
                    intent.putExtra("mockPDF", response.body().get(0).getMT_Ques());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Data not found", Toast.LENGTH_SHORT).show();

                }
                // The dialog is dismissed after either branch, so it closes even when no PDF is
                // found.
                progressBar.dismiss();
            }

            @Override
            public void onFailure(Call<List<ChapterWiseVideoTopicLtp>> call, Throwable t) {

                // Reached on network errors and on responses that cannot be parsed into the
                // expected list.
                Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                progressBar.dismiss();

            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterWiseVideoTopicLtps.size();
    }

    /**
     * Holds the three views each row needs. tv_pdf is a LinearLayout that serves as the PDF tap
     * target, and ltp_list_ll is the row-wide tap target.
     */
    public class ExerciseHolder extends RecyclerView.ViewHolder {
        LinearLayout ltp_list_ll;
        TextView tv_ltp;
        LinearLayout tv_pdf;

        public ExerciseHolder(View itemView) {
            super(itemView);
            tv_pdf = itemView.findViewById(R.id.tv_pdf);
            ltp_list_ll = itemView.findViewById(R.id.ltp_ll_exercise);
            tv_ltp = itemView.findViewById(R.id.tv_ltp);
        }
    }
}
