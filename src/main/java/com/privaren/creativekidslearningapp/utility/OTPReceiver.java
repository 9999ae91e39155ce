/*
 * Copies incoming SMS text into an EditText.
 */
package com.privaren.creativekidslearningapp.utility;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

public class OTPReceiver extends BroadcastReceiver {
    /**
     * Static, so the field set through any instance is the one every receiver instance writes to.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText  editText;

    public void setEditTesxt(EditText _editText) {
       editText = _editText;
    }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each message from the broadcast is written in turn, so the field ends up holding the
            // body of the last one. While no field is set, messages are ignored.
            SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            for (SmsMessage sms : smsMessages)
            {
                String message = sms.getMessageBody();
                if (editText != null) {
                    editText.setText(message);
                }
            }
        }

}
