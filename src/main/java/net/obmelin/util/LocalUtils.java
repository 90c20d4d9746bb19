package net.obmelin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Hands a number to the phone's own contacts and messaging apps.
 */
public class LocalUtils {

    /** Opens the system editor for a new contact with the number filled in. */
    public static void addContact(Activity activity, int requestCode, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the messaging app with a text to the number. */
    public static void sendSMSTo(Context context, String number, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
