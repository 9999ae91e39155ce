/*
 * Builds a read-only review screen from its starting intent and one static list. The subject extra
 * fills the subject header and also goes to LtpReviewResultAdapter. The paper header joins
 * chapterName and ltp with ">". The rows come from LiveTestPaperActivity.listOfQues as it stands
 * when onCreate runs, so that list must already hold the paper's questions before this activity
 * starts. The back button only finishes.
 */
package com.privaren.creativekidslearningapp.ui.activity.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.ui.activity.practice.live_test_papers.LiveTestPaperActivity;
import com.privaren.creativekidslearningapp.ui.adapter.LtpReviewResultAdapter;

/**
 * Review of a finished live test paper: lists the answered questions that LiveTestPaperActivity
 * published in listOfQues, for the subject, paper ("ltp") and chapter given in the extras.
 */
public class ReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // A missing extra gives null here; in the paper header, string concatenation would print a
        // missing chapterName or ltp as the text "null".
        String subject = getIntent().getStringExtra("subject");
        ((TextView) findViewById(R.id.tv_review_subject)).setText(subject);
        ((TextView) findViewById(R.id.tv_review_paper)).setText(getIntent().getStringExtra("chapterName") + ">" + getIntent().getStringExtra("ltp"));

        RecyclerView recyclerView = findViewById(R.id.rv_review_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LtpReviewResultAdapter(getApplicationContext(), LiveTestPaperActivity.listOfQues, subject));

        findViewById(R.id.back_btn_of_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
