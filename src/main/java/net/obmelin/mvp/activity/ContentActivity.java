/*
 * Shows one settings fragment, chosen by an integer extra in the launching intent, and handles
 * some activity results itself. After the layout is set, switchFragment reads "key_fragment" and
 * swaps in the matching fragment. The account fragment is also stored in a field so that
 * onActivityResult can forward request codes 261 and 273 to it. A result with request code 0 and
 * RESULT_OK is read as a contact pick: the returned URI is queried for the contact row, then the
 * phone table is queried by that contact's ID.
 */
package net.obmelin.mvp.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import net.obmelin.R;
import net.obmelin.mvp.base.SimpleBindActivity;
import net.obmelin.mvp.fragment.setting.SetAccountFragment;
import net.obmelin.mvp.fragment.setting.SetCallTypeFragment;
import net.obmelin.mvp.fragment.setting.SetProfileFragment;
import net.obmelin.mvp.fragment.setting.SetQrCodeFragment;

public class ContentActivity extends SimpleBindActivity
{
    /**
     * Assigned only in the 514 branch of switchFragment; onActivityResult forwards request codes
     * 261 and 273 to it.
     */
    private SetAccountFragment worldCrediteFragment;

    @Override
    protected int setContentView()
    {
        return R.layout.activity_content;
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState)
    {
        // The fragment depends only on the launching intent, so the choice is made once, right
        // after the layout exists.
        switchFragment(getIntent());
    }

    private void switchFragment(Intent intent)
    {
        // A missing extra gives 0, which matches no case, so no fragment is added; an extra of
        // 528, for example, shows the call type fragment.
        int type = intent.getIntExtra("key_fragment", 0);

        switch (type)
        {
            case 513:
                replaceFragment(SetProfileFragment.newInstance());
                break;
            case 514:
                worldCrediteFragment = SetAccountFragment.newInstance();
                replaceFragment(worldCrediteFragment);
                break;
            case 528:
                replaceFragment(SetCallTypeFragment.newInstance());
                break;
            case 530:
                replaceFragment(SetQrCodeFragment.newInstance());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The super call runs first so the default result dispatch still happens before the local
        // handling below.
        super.onActivityResult(requestCode, resultCode, data);

        // 转交给账户设置页面处理
        if (requestCode == 261 || requestCode == 273)
        {
            worldCrediteFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
        {
            // Index 0 receives the name column of the picked contact and index 1 its first phone
            // number.
            String[] contact = new String[2];

            ContentResolver resolver = getContext().getContentResolver();
            Cursor cursor;
            Cursor phone = null;
            // 获得所选联系人信息
            cursor = resolver.query(data.getData(), null, null, null, null);
            // A null cursor skips all reading, and both array slots stay null.
            if (cursor != null)
            {
                try
                {
                    // Only the first row returned for the picked URI is read.
                    if (cursor.moveToFirst())
                    {
                        // 读取联系人姓名来源
                        contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_SOURCE));
                        // 取得联系人ID
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // 获得联系人电话的cursor
                        phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        // The phone query above matches Phone rows whose CONTACT_ID equals the ID
                        // just read. Only the first matching row is used, so a contact with
                        // several numbers yields whichever row comes first.
                        if (phone != null && phone.moveToFirst())
                        {
                            // 读取联系人电话
                            contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                    }
                } finally
                {
                    // The finally block closes both cursors even if a column lookup throws. phone
                    // is still null when the contact row was empty or the phone query returned
                    // null.
                    if (phone != null)
                    {
                        phone.close();
                    }
                    cursor.close();
                }
            }
        }
    }
}
