/*
 * Reads the device address book through ContentResolver and mirrors it into the app's DAO tables
 * on an RxJava io thread. getPhoneContacts walks every phone row and saves a contact entity and a
 * phone entity for it. It then deletes stored DUser rows for contacts in the caller's list that no
 * longer appear, and concatenates each row's DATA_VERSION into a fingerprint kept in shared
 * preferences under key_contact_brivorio. It emits the fresh contact list, or an empty list when
 * the fingerprint matches the stored one and nothing was deleted. getContactVersion computes the
 * same fingerprint without writing anything.
 */
package net.obmelin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.enity.CContactBean;
import net.obmelin.model.enity.CPhoneBean;
import net.obmelin.model.enity.ContactBean;

public class ContactsUtils {

    /**
     * Columns read from each Phone data row; the code below reads them by index into this array,
     * so reordering the entries changes which column each read gets.
     */
    public static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DATA_VERSION,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.DATA1
    };

    /**
     * Contact-level columns; only the _ID entry at index 2 is read below, as the column name for
     * the phone row's own id.
     */
    public static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.PHOTO_URI
    };

    /**
     * 得到手机通讯录联系人信息
     **/
    public static Observable<List<ContactBean>> getPhoneContacts(Context context, List<ContactBean> o) {
        // observeOn moves the flatMap body, with its query and database writes, onto an io thread;
        // the resolver itself is fetched on the caller's thread.
        return Observable.just(context.getContentResolver()).observeOn(Schedulers.io())
                .flatMap(new Function<ContentResolver, ObservableSource<List<ContactBean>>>() {
                    @Override
                    public ObservableSource<List<ContactBean>> apply(@NonNull ContentResolver s) throws Exception {
                        // list collects the contacts found in this pass; sb builds the version
                        // fingerprint, with one DATA_VERSION value appended per phone row in
                        // cursor order.
                        List<ContactBean> list = new ArrayList<>();
                        StringBuffer sb = new StringBuffer();
                        //获取手机联系人
                        Cursor phoneCursor = s.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                        if (phoneCursor != null) {
                            // The finally block closes the cursor even when a read or a database
                            // write throws, which then ends the stream with an error.
                            try {
                            while (phoneCursor.moveToNext()) {
                                String phoneNumber = getString(phoneCursor, PHONES_PROJECTION[1]);    // 得到手机号码
                                if (TextUtils.isEmpty(phoneNumber)) continue;    //手机号码不能为空
                                String contactName = getString(phoneCursor, PHONES_PROJECTION[0]);    // 得到联系人名称
                                long contactid = getLong(phoneCursor, PHONES_PROJECTION[2]);          // 得到联系人ID
                                String photo = getString(phoneCursor, PHONES_PROJECTION[5]);          // 得到联系人头像Uri
                                String mark = getString(phoneCursor, PHONES_PROJECTION[6]);
                                String version = getString(phoneCursor, PHONES_PROJECTION[4]);       // 得到联系人VERSION
                                // Built from the contact id; a contact with several numbers
                                // produces one such bean per number row.
                                CContactBean beanDao = new CContactBean(contactid);
                                beanDao.setName(contactName);
                                beanDao.setSource(1);
                                beanDao.setCollect(beanDao.getCollect());
                                beanDao.setPhoto(photo);
                                beanDao.setEmail(mark);
                                beanDao.setVersion(version);
                                beanDao.insertOrReplace();
                                ContactBean bean1 = new ContactBean(beanDao);
                                // Added only when no equal bean is already in the list; how
                                // duplicates are detected depends on ContactBean.equals.
                                if (!list.contains(bean1)) list.add(bean1);
                                // unique() expects at most one stored DPhone with this number and
                                // returns null when there is none.
                                DPhone dPhone = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder().where(DPhoneDao.Properties.PhoneNumber.eq(phoneNumber)).unique();
                                // An existing phone row is refreshed in place with the current
                                // name and contact id, keeping its registration flag.
                                if (dPhone != null) {
                                    dPhone.setDescribe(context.getResources().getString(R.string.mobile));
                                    dPhone.setAccountName(contactName);
                                    dPhone.setPhoneNumber(phoneNumber);
                                    dPhone.setUserId(contactid);
                                    dPhone.setReg(dPhone.isReg());
                                    dPhone.insertOrReplace();
                                } else {
                                    // PROJECTION[2] is the column name _id, which in this cursor
                                    // is the phone data row's own id, so a new phone entity takes
                                    // that id; the DAO session is attached before insertOrReplace.
                                    CPhoneBean phoneBean = new CPhoneBean(getLong(phoneCursor, ContactsUtils.PROJECTION[2]));
                                    phoneBean.__setDaoSession(App.getInstance().getDaoSession());
                                    phoneBean.setDescribe(context.getResources().getString(R.string.mobile));
                                    phoneBean.setAccountName(contactName);
                                    phoneBean.setPhoneNumber(phoneNumber);
                                    phoneBean.setUserId(contactid);
                                    phoneBean.setReg(phoneBean.isReg());
                                    phoneBean.insertOrReplace();
                                }
                                // Example: rows with versions 3, 0 and 5 give the fingerprint 305;
                                // any edit that bumps a row's version changes the string.
                                sb.append(version);
                            }
                            } finally {
                                phoneCursor.close();
                            }
                        }
                        // listRemove is the caller's previous list minus the contacts just found,
                        // matched by ContactBean.equals; o must not be null, since addAll rejects
                        // null.
                        List<ContactBean> listRemove = new ArrayList<>();
                        listRemove.addAll(o);
                        listRemove.removeAll(list);
                        boolean isRemove = false;
                        // For each contact that disappeared, every stored DUser with the same id
                        // is deleted; the whole DUser table is reloaded on each pass.
                        for (int i = 0; i < listRemove.size(); i++) {
                            List<DUser> beanList = App.getInstance().getDaoSession().getDUserDao().loadAll();
                            for (DUser bean : beanList) {
                                if (listRemove.get(i).getId().equals(bean.getId())) {
                                    App.getInstance().getDaoSession().getDUserDao().delete(bean);
                                    isRemove = true;
                                }
                            }
                        }

                        // 通讯录版本未变且无删除时返回空列表
                        if (TextUtils.equals(App.getSharedUtils().getString("key_contact_brivorio"), sb)) {
                            // TextUtils.equals compares the stored string with the StringBuffer's
                            // characters. If the fingerprint is unchanged but some DUser was
                            // deleted, the full list is still emitted.
                            if (!isRemove) {
                                list = new ArrayList<>();
                            }
                        } else {
                            // The fingerprint is stored only when it differs, so a later call with
                            // no address book change and no deletion emits an empty list.
                            App.getSharedUtils().startRecord().putString("key_contact_brivorio", sb.toString()).commit();
                        }
                        return Observable.just(list);
                    }
                });
    }

    /**
     * Builds the same concatenated DATA_VERSION fingerprint as getPhoneContacts but stores
     * nothing, so a caller can compare it with the saved key_contact_brivorio value.
     */
    public static Observable<String> getContactVersion(Context context) {
        StringBuffer sb = new StringBuffer();
        return Observable.just(context.getContentResolver()).observeOn(Schedulers.io())
                .flatMap(new Function<ContentResolver, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ContentResolver s) throws Exception {
                        Cursor phoneCursor = s.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                        if (phoneCursor != null) {
                            while (phoneCursor.moveToNext()) {
                                String version = getString(phoneCursor, PHONES_PROJECTION[4]);       // 得到联系人VERSION
                                sb.append(version);
                            }
                            phoneCursor.close();
                        }
                        return Observable.just(sb.toString());
                    }
                });
    }

    /**
     * The named column must be part of the cursor's projection; otherwise getColumnIndex returns
     * -1 and the read fails, and getLong below follows the same rule.
     */
    public static String getString(Cursor cursor, String projection) {
        return cursor.getString(cursor.getColumnIndex(projection));
    }

    public static long getLong(Cursor cursor, String projection) {
        return cursor.getLong(cursor.getColumnIndex(projection));
    }


}
