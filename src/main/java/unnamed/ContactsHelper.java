/*
 * Queries the phone-number table of the contacts provider and turns each row into a MyContacts
 * with contact id, name, number and a pinyin sort key. A contact with several numbers therefore
 * appears once per number, each entry sharing the same id. A null name or number becomes an empty
 * string.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.model.MyContacts;

/**
 * Reads the phone numbers of the device's contacts, one entry per number.
 */
public class ContactsHelper {

    public static List<MyContacts> readContacts(Context context) {
        List<MyContacts> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The try-with-resources closes the cursor. If query returns null, the loop never runs and
        // the list comes back empty.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MyContacts contact = new MyContacts();
                contact.setId(cursor.getInt(cursor.getColumnIndexOrThrow(projection[0])));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                String phone = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                name = name == null ? "" : name;
                contact.setName(name);
                contact.setPhone(phone == null ? "" : phone);
                StringBuilder pinyin = new StringBuilder();
                // Builds the key one character at a time, so an empty name leaves the builder
                // empty.
                for (char c : name.toCharArray()) {
                    pinyin.append(Pinyin.toPinyin(c));
                }
                // A row with no display name gets "#" as its key, since its pinyin is empty.
                contact.setPinyin(pinyin.length() == 0 ? "#" : pinyin.toString());
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
