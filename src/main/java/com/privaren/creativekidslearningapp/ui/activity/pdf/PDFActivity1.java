/*
 * Shows a PDF picked by the "ebook" intent extra, streaming it over HTTP in an AsyncTask into a
 * PDFView while a modal dialog waits, with FLAG_SECURE set on the window. For every type except
 * "ebook" a button enqueues a DownloadManager download into the public Documents directory. A
 * receiver registered on the application context waits for that download's completion broadcast
 * and reports a failed status with a toast.
 */
package com.privaren.creativekidslearningapp.ui.activity.pdf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFActivity1 extends AppCompatActivity {

    private PDFView pdfView;
    private LinearLayout tv_pdf;
    private String pdfUrl;

    /**
     * Static, so these are shared by all instances and overwritten by each new download.
     */
    private static long downloadIDSubject;

    private static String file_name_subject;
    private Button getPdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf1);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


        getPdf= findViewById(R.id.getPdf);

        // Runs after getPdf is found, since it sets that button's visibility.
        toLoadPdfChapterWise();
    }

                    /* Picking the PDF url for the requested type and loading it */
    private void toLoadPdfChapterWise() {

        String pdfUrlchapts=null;
        String ebookType = getIntent().getStringExtra("ebook");

        // The "ebook" extra must be present, as equalsIgnoreCase is called on it; "ebook" maps to
        // ebookPDf with no download button, "mocktest" to mockPDF, "samplepaer" to Sample, and any
        // other value to solutionPDF.
        if(ebookType.equalsIgnoreCase("ebook")){
            pdfUrlchapts=getIntent().getStringExtra("ebookPDf");
            getPdf.setVisibility(View.GONE);
        }else if(ebookType.equalsIgnoreCase("mocktest")){
            pdfUrlchapts =getIntent().getStringExtra("mockPDF");
            getPdf.setVisibility(View.VISIBLE);
        }else if(ebookType.equalsIgnoreCase("samplepaer")){
            pdfUrlchapts=getIntent().getStringExtra("Sample");
            getPdf.setVisibility(View.VISIBLE);
        }else{
            pdfUrlchapts =getIntent().getStringExtra("solutionPDF");
            getPdf.setVisibility(View.VISIBLE);
        }
        // An effectively final copy is needed for capture by the anonymous click listener.
        String finalPdfUrlchapts = pdfUrlchapts;
        getPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ebook type doubles as the download title, e.g. "File : mocktest".
                createFolderForSubject(finalPdfUrlchapts,ebookType);
                Toast.makeText(PDFActivity1.this, "Pdf Downloading...", Toast.LENGTH_SHORT).show();
            }
        });
        pdfView = findViewById(R.id.ViePDf);
        tv_pdf = findViewById(R.id.tv_pdf);
        // Only exceptions while starting the task land here; network failures surface as a null
        // stream in onPostExecute.
        try {
            new RetrievePdfStream().execute(pdfUrlchapts);
        } catch (Exception e) {
            Toast.makeText(PDFActivity1.this, "Failed to load Url :" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }



    private void createFolderForSubject(String url, String subjectName) {
        // Creates the public Documents directory if absent, because the download is written there.
        File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (!direct.exists()) {
            direct.mkdirs();
        }
        downloadSubjectWise(PDFActivity1.this, url, subjectName);

    }

    public void downloadSubjectWise(Context context, String url, String title) {
        // A null URL enqueues nothing.
        if (url != null) {
            DownloadManager downloadmanager = (DownloadManager) context.getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
            Uri link = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(link);
            request.setTitle("File : " + title);
            request.setDescription("Downloading");
            // Each setDestination call replaces the previous one, so the last, Documents plus the
            // URL's last path segment, is where the file goes; e.g. ".../files/book.pdf" becomes
            // Documents/book.pdf.
            request.setDestinationUri(Uri.parse(Environment.DIRECTORY_DOCUMENTS));
            request.setDestinationInExternalFilesDir(PDFActivity1.this, String.valueOf(link), link.getLastPathSegment());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, link.getLastPathSegment());
            request.setMimeType("*/*");
            file_name_subject = link.getLastPathSegment();
            // The returned id identifies this download in later queries and broadcasts.
            downloadIDSubject = downloadmanager.enqueue(request); // enqueue puts the download request in the queue.
            // The receiver keeps this download's id.
            final long downloadId = downloadIDSubject;

            /* HAndling Broadcast events */

            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    String action = intent.getAction();
                    // The system sends this broadcast for every download: this receiver handles
                    // its own download once, then unregisters.
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)
                            && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        // Unregistered before querying so the receiver acts only once; it must use
                        // the same application context it was registered on.
                        ctxt.getApplicationContext().unregisterReceiver(this);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor c = downloadmanager.query(query);
                        // If the download row no longer exists, nothing is shown.
                        if (c.moveToNext()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            // A successful download needs no message; any other status shows a
                            // toast.
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            } else {
                                Toast.makeText(ctxt, "File is not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            };
            // Registered on the application context so it keeps listening after this activity
            // finishes.
            context.getApplicationContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /* Showing Chpter wise PDF in view */
    class RetrievePdfStream extends AsyncTask<String, Void, InputStream> {
        /**
         * Built from the activity, so it is tied to this window.
         */
        final ProgressDialog progressDialog = new ProgressDialog(PDFActivity1.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until the PDF loads or fails.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                // A malformed URL raises MalformedURLException, an IOException, so it also yields
                // null.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Any response other than 200, such as 404, leaves the stream null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            // A null stream skips the viewer and shows the tv_pdf fallback layout instead.
            if (inputStream != null) {
                // The dialog is dismissed only once PDFView reports loading is complete.
                pdfView.fromStream(inputStream).onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        progressDialog.dismiss();
                    }
                }).onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // On a parse or load error the viewer is swapped for the fallback layout
                        // and the dialog is dismissed.
                        pdfView.setVisibility(View.GONE);
                        tv_pdf.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                }).load();
            } else {
                pdfView.setVisibility(View.GONE);
                tv_pdf.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        }
    }

}
