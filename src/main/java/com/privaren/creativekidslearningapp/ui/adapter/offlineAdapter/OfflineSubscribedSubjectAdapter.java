/*
 * Lists subscribed subjects in a RecyclerView and gates opening each one behind a product key tied
 * to the device. Tapping a row reads activation records from a shared Room database on external
 * storage, matches class, title and device id, then compares the stored dates with today. A valid
 * record opens CommanActivity, a device clock earlier than the last recorded use shows an error
 * dialog, and no usable record asks for the key and contact details when online. The entered data
 * goes to a Retrofit endpoint, and a "verified" reply opens the subject and writes a new
 * activation record. The three public static database fields are shared state that several methods
 * reassign, close and set back to null.
 */
package com.privaren.creativekidslearningapp.ui.adapter.offlineAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.models.subjectList.SubjectList;
import com.privaren.creativekidslearningapp.network.NetworkConnection;
import com.privaren.creativekidslearningapp.roomDao.DigitalHomeTutorRoomDatabase;
import com.privaren.creativekidslearningapp.services.PrivaRenHomeTutorService;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;
import com.privaren.creativekidslearningapp.ui.activity.CommanActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class OfflineSubscribedSubjectAdapter extends RecyclerView.Adapter<OfflineSubscribedSubjectAdapter.ViewHolder> {
    /**
     * Room handles on database files under external storage. openChapterList sets the first and
     * third. verifyProductKeyAndDeviceID and updateSubject also reassign the first and null it
     * after closing. The second exists only while setProductKeyAndDeviceIdDataBase runs.
     */
    public static DigitalHomeTutorRoomDatabase digitalHomeTutorRoomDatabase, digitalHomeTutorRoomDatabase1, digitalHomeTutorForReport;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changes to it must be followed
     * by the matching RecyclerView notify call.
     */
    private List<SubjectList> offlineSubList;
    private Context context;


    public OfflineSubscribedSubjectAdapter(Context context, List<SubjectList> offlineSubList) {
        this.context = context;
        this.offlineSubList = offlineSubList;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_subscribed_sub_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubjectList subjectList = offlineSubList.get(position);
        if (subjectList != null) {
            holder.tv_offline_sub.setText(subjectList.getTitlename());
            holder.tv_offline_class.setText(subjectList.getCLASS());
        }
        // Maps the title, ignoring case and only on an exact match, to a button background. Maths
        // and Mathematics share one drawable, English Grammar and Hindi Vyakaran share another,
        // and any unlisted title gets the demo background.
        if (subjectList.getTitlename().equalsIgnoreCase("Rhymes")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.rhymes_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Stories")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.stories_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Maths")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.math_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Mathematics")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.math_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English Grammar")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.grammar_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("English")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.eng_btn_off);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi Vyakaran")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.grammar_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Computer")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.computer_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("EVS")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.evs_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sci_btn_off);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Social Science")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sst_btn_off);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Hindi")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.hindi_btn_off);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Sanskrit")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.sanskrit_off_btn);
        } else if (subjectList.getTitlename().equalsIgnoreCase("Science Lab Manual")) {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.lab_off_btn);
        } else {
            holder.sub_adapter_l.setBackgroundResource(R.drawable.demo_btn_off);

        }
        holder.sub_adapter_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verified leads to opening the subject and go_to_expired_dialog leads to the
                // error dialog. When both stay false, the user gets key entry if online or a toast
                // if offline.
                boolean verified = false, go_to_expired_dialog = false;
                // Each call reopens the shared database and rereads the records. A null or empty
                // result skips the loop and falls through to the key-entry branch.
                if (verifyProductKeyAndDeviceID() != null && verifyProductKeyAndDeviceID().size() > 0) {

                    for (SubjectList list : verifyProductKeyAndDeviceID()) {
                        // A record applies only when class and title match this row and its NAME
                        // field equals this device's id. At activation, NAME is where the device
                        // id is written.
                        if (list.getCLASS().equalsIgnoreCase(subjectList.getCLASS()) && list.getTitlename().equalsIgnoreCase(subjectList.getTitlename()) && list.getNAME().equalsIgnoreCase(SharePreferences.getInstance().getDeviceId())) {
                            // Formats today in the same MM/dd/yyyy pattern that totalDays parses,
                            // so the two can be compared.
                            String currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
                            // PRICE is stored as product key, activation date, expiry date, last opened date
                            String[] PRICEs = list.getPRICE().split(",");
                            // Counts the days from the last-opened date to today. A negative count
                            // means the device date is earlier than the last recorded use, which
                            // stops the loop.
                            String daysBetweenStartAndEndDate = totalDays(PRICEs[3], currentDate);
                            // totalDays returns an empty string when a date fails to parse, and
                            // Integer.parseInt throws NumberFormatException on that.
                            int days = Integer.parseInt(daysBetweenStartAndEndDate);
                            if (days < 0) {
                                go_to_expired_dialog = true;
                                break;
                            } else {
                                // Counts the days left until expiry. For example, an expiry ten
                                // days ahead gives 10 and the subject opens, while an expiry of
                                // today gives 0 and counts as expired.
                                int expiredDays = Integer.parseInt(totalDays(currentDate, PRICEs[2]));
                                if (expiredDays > 0) {
                                    // The last-opened field is rewritten to today only when the
                                    // record's SID equals this row's, keeping the key and both
                                    // earlier dates. Either way, a match breaks out as verified.
                                    if ((list.getSID() + "").equalsIgnoreCase(subjectList.getSID() + "")) {
                                        String[] price = list.getPRICE().split(",");
                                        String newPrice = price[0] + "," + price[1] + "," + price[2] + "," + currentDate;
                                        updateSubject(newPrice, subjectList.getSID() + "");
                                        verified = true;
                                        go_to_expired_dialog = false;
                                    } else {
                                        verified = true;
                                        go_to_expired_dialog = false;
                                    }
                                    break;
                                } else {
                                    // An expired record does not break the loop, so a later
                                    // matching record can still verify the subject. If none does,
                                    // the key-entry branch runs.
                                    verified = false;
                                    Toast.makeText(context, list.getTitlename() + " has been expired", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                if (verified) {
                    openChapterList(subjectList);
                } else if (go_to_expired_dialog) {
                    somthingWrong(context);
                } else {
                    // Activation needs the server, so when offline with no valid record, only a
                    // toast is shown.
                    if (NetworkConnection.isOnline(context))
                        verifyDialog(context, subjectList);
                    else
                        Toast.makeText(context, "Need one time online", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return offlineSubList.size();
    }

    /**
     * Holds the subject and class labels and the row layout whose background and click listener
     * onBindViewHolder sets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_offline_sub, tv_offline_class;
        LinearLayout sub_adapter_l;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_offline_sub = itemView.findViewById(R.id.tv_offline_sub);
            tv_offline_class = itemView.findViewById(R.id.tv_offline_class);
            sub_adapter_l = itemView.findViewById(R.id.sub_adapter_ll);
        }
    }

    /**
     * Sends the key, device id and form details to the activation endpoint asynchronously. The
     * progress dialog cannot be cancelled by the user and is dismissed in both callbacks. It stays
     * up until the call returns or the 120-second connect or read timeout fails it.
     */
    private void callOfflineSecurityApi(String productKey, String uniqueDeviceCode, SubjectList subjectList, String name, String email, String mobileNo, String className, String subjectName, String schoolName, String address) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        PrivaRenHomeTutorService api = retrofit.create(PrivaRenHomeTutorService.class);
        Call<String> response = api.offlineActivateProductKey(productKey, uniqueDeviceCode, name, mobileNo, email, className, subjectName, schoolName, address);
        response.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body just dismisses the progress dialog, with no message shown.
                if (response.body() != null) {
                    // The reply is a comma-separated string. A first token of "verified" (any
                    // case) is expected to carry the verified date as its second token.
                    String[] verify = response.body().split(",");
                    if (verify.length > 0) {
                        if (verify[0].equalsIgnoreCase("verified")) {
                            String verifiedDate = verify[1];
                            SharePreferences.getInstance().setProductKey(productKey);
                            SharePreferences.getInstance().setLastPlayedDate(verifiedDate);
                            Toast.makeText(context, "Verified successfully", Toast.LENGTH_SHORT).show();
                            // openChapterList runs before the record is saved, and it acts only
                            // when the online flag in preferences is false.
                            openChapterList(subjectList);
                            // NAME is split on underscores as subject, class and id. For example,
                            // English_3_12 gives subId 12, which becomes the saved record's SID.
                            String[] split1 = subjectList.getNAME().split("_");
                            String subId = split1[2];
                            setProductKeyAndDeviceIdDataBase(productKey, uniqueDeviceCode, subjectList.getTitlename(), subjectList.getCLASS(), verifiedDate, subId);
                        } else {
                            Toast.makeText(context, "Invalid product key", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors and timeouts land here. Nothing is saved, so tapping the row
                // again retries the flow.
                Toast.makeText(context, "Failure", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    private void openChapterList(SubjectList subjectList) {
        // Does nothing when the preferences flag says online.
        if (!SharePreferences.getInstance().getIsOnline()) {
            String dbPath = Environment.getExternalStorageDirectory() + "/Subject/PrivaRenDigitalHomeTutor.db";
            // The shared database goes into digitalHomeTutorForReport, and the subject's own
            // database, in a folder named after NAME, goes into digitalHomeTutorRoomDatabase. Both
            // stay open after the activity starts, and both allow main-thread queries.
            digitalHomeTutorForReport = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, dbPath).allowMainThreadQueries().fallbackToDestructiveMigration().build();
            String dbPath1 = Environment.getExternalStorageDirectory() + "/Subject/" + subjectList.getNAME() + "/PrivaRenDigitalHomeTutor.db";
            digitalHomeTutorRoomDatabase = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, dbPath1).allowMainThreadQueries().fallbackToDestructiveMigration().build();
            Intent intent = new Intent(context, CommanActivity.class);
            // CommanActivity receives the subject id, folder name, class and title as strings.
            intent.putExtra("subject_id", String.valueOf(subjectList.getSID()));
            intent.putExtra("last_chap_selected_subject_name", String.valueOf(subjectList.getNAME()));
            intent.putExtra("class", String.valueOf(subjectList.getCLASS()));
            intent.putExtra("subject_name", String.valueOf(subjectList.getTitlename()));
            context.startActivity(intent);
            // Stored as CLASS-Titlename, for example 3-English.
            SharePreferences.getInstance().setLastClassAndSubject(subjectList.getCLASS() + "-" + subjectList.getTitlename());
        }

    }

    public void verifyDialog(final Context context, final SubjectList subjectList) {

        // Shows a full-screen form for the product key and contact details of one subject.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.verify_product_key_ll);

        Button btn_submit_v = dialog.findViewById(R.id.btn_submit_v);
        // A one-element array lets the anonymous listener assign the key, because captured locals
        // must be effectively final.
        final String[] productKey = new String[1];

        btn_submit_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText et_name = dialog.findViewById(R.id.et_name);
                EditText et_email = dialog.findViewById(R.id.et_email);
                EditText et_mobileno = dialog.findViewById(R.id.et_mobileno);
                EditText et_schoolname = dialog.findViewById(R.id.et_schoolname);
                EditText et_address = dialog.findViewById(R.id.et_address);

                String name = et_name.getText().toString();
                String email = et_email.getText().toString();
                String mobileno = et_mobileno.getText().toString();
                String schoolname = et_schoolname.getText().toString();
                String address = et_address.getText().toString();

                // The first two underscore parts of NAME become the subject and class sent to the
                // server.
                String[] s1 = subjectList.getNAME().split("_");
                String className = s1[1];
                String subjectName = s1[0];

                EditText et_otp_verify = dialog.findViewById(R.id.et_otp_verify);
                productKey[0] = et_otp_verify.getText().toString();
                // Fields are checked in this order, and only the first empty one is reported. The
                // dialog stays open until all of them are filled.
                if (productKey[0].isEmpty()) {
                    Toast.makeText(context, "Please enter the product key ", Toast.LENGTH_SHORT).show();
                } else if (name.isEmpty()) {
                    Toast.makeText(context, "Please enter the name ", Toast.LENGTH_SHORT).show();
                } else if (email.isEmpty()) {
                    Toast.makeText(context, "Please enter the email ", Toast.LENGTH_SHORT).show();
                } else if (mobileno.isEmpty()) {
                    Toast.makeText(context, "Please enter the mobile no", Toast.LENGTH_SHORT).show();
                } else if (schoolname.isEmpty()) {
                    Toast.makeText(context, "Please enter the school name ", Toast.LENGTH_SHORT).show();
                } else if (address.isEmpty()) {
                    Toast.makeText(context, "Please enter the address ", Toast.LENGTH_SHORT).show();
                } else {
                    callOfflineSecurityApi(productKey[0], SharePreferences.getInstance().getDeviceId(), subjectList, name, email, mobileno, className, subjectName, schoolname, address);

                    // The dialog closes as soon as the request is queued, before the server
                    // replies.
                    dialog.cancel();
                }

            }
        });

        dialog.show();

    }

    public void somthingWrong(Context context) {

        // Shows a full-screen error dialog that is not cancelable, so only the OK button closes
        // it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.somthing_wrong);

        View btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Returns the whole days from the first date to the second as a string, negative when the
     * second date is earlier. For example, a 36-hour gap gives 1 because TimeUnit.DAYS.convert
     * truncates. On a parse failure it returns an empty string.
     */
    private String totalDays(String startDate, String expiryDate) {
        String daysBetweenStartAndEndDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date strDate1 = null;
        try {
            strDate1 = sdf.parse(startDate);
            Date strDate2 = sdf.parse(expiryDate);
            long difference = strDate2.getTime() - strDate1.getTime();
            long days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            daysBetweenStartAndEndDate = days + "";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return daysBetweenStartAndEndDate;
    }

    /**
     * Saves an activation record in the shared database. SID is set from subId and NAME from the
     * device id. PRICE holds the key, the verified date, the expiry and a last-opened value equal
     * to the verified date.
     */
    private void setProductKeyAndDeviceIdDataBase(String productKey, String deviceId, String subjectName, String className, String currentDate, String subId) {
        String verified_date = "";
        String date = currentDate;
        if (date != null) {
            String[] ss = date.split("/");
            // The third slash-separated part, which is the year under MM/dd/yyyy, is increased by
            // one and rejoined. The expiry is therefore the same month and day one year later; the
            // locals day and month simply hold the first two parts as they are.
            int newDay = Integer.parseInt(ss[2]) + 1;
            String day = ss[0], month = ss[1];
            verified_date = day + "/" + month + "/" + newDay;
        }
        String dbPath1 = Environment.getExternalStorageDirectory() + "/Subject/PrivaRenDigitalHomeTutor.db";
        digitalHomeTutorRoomDatabase1 = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, dbPath1).allowMainThreadQueries().fallbackToDestructiveMigration().build();

        SubjectList list = new SubjectList();
        list.setSID(Integer.parseInt(subId));
        list.setCLASS(className);
        list.setNAME(deviceId);
        list.setPRICE(productKey + "," + currentDate + "," + verified_date + "," + currentDate);
        list.setTitlename(subjectName);

        digitalHomeTutorRoomDatabase1.demoDao().addProductKeyDeviceId(list);
        // The handle is closed and cleared right after the insert, so this field is null outside
        // this method.
        if (digitalHomeTutorRoomDatabase1 != null) {
            if (digitalHomeTutorRoomDatabase1.isOpen()) {
                digitalHomeTutorRoomDatabase1.close();
            }
            digitalHomeTutorRoomDatabase1 = null;
        }

    }

    /**
     * Opens the shared database, reads the records from selectVerifiedSubject, then closes it and
     * nulls the static field, leaving the returned list as all the caller keeps.
     */
    private List<SubjectList> verifyProductKeyAndDeviceID() {
        List<SubjectList> subList = new ArrayList<>();
        String dbPath2 = Environment.getExternalStorageDirectory() + "/Subject/PrivaRenDigitalHomeTutor.db";
        digitalHomeTutorRoomDatabase = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, dbPath2).allowMainThreadQueries().fallbackToDestructiveMigration().build();
        subList = digitalHomeTutorRoomDatabase.demoDao().selectVerifiedSubject();

        if (digitalHomeTutorRoomDatabase != null) {
            if (digitalHomeTutorRoomDatabase.isOpen()) {
                digitalHomeTutorRoomDatabase.close();
            }
            digitalHomeTutorRoomDatabase = null;
        }

        return subList;
    }

    /**
     * Writes the new comma-separated PRICE for the given SID into the shared database and then
     * closes it. Like the method above, it overwrites digitalHomeTutorRoomDatabase and then nulls
     * it.
     */
    private void updateSubject(String newPrice, String sid) {
        String dbPath2 = Environment.getExternalStorageDirectory() + "/Subject/PrivaRenDigitalHomeTutor.db";
        digitalHomeTutorRoomDatabase = Room.databaseBuilder(context, DigitalHomeTutorRoomDatabase.class, dbPath2).allowMainThreadQueries().fallbackToDestructiveMigration().build();
        digitalHomeTutorRoomDatabase.demoDao().updateOfflineSubject(newPrice, sid);
        if (digitalHomeTutorRoomDatabase != null) {
            if (digitalHomeTutorRoomDatabase.isOpen()) {
                digitalHomeTutorRoomDatabase.close();
            }
            digitalHomeTutorRoomDatabase = null;
        }
    }

}
