/*
 * Loads contacts for the contacts screen and handles contact and callback actions.
 * getDBContactView reads stored users ordered by full name on an io thread and shows them.
 * getAllContactView then merges in phone contacts through ContactsUtils; when that list is
 * non-empty it shows it and reloads the stored list again. addContactView copies a contact picked
 * by content URI, with all its phone numbers, into the local database. getCallBack requests a
 * callback for a formatted number, saves a call record and hands the returned guid to the view,
 * while getCheckReg passes a registration flag to the view.
 */
package net.obmelin.mvp.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.CallBackModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.auto.DUserDao;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.enity.CContactBean;
import net.obmelin.model.enity.CPhoneBean;
import net.obmelin.model.enity.CallRecord;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.mvp.view.IContactsView;
import net.obmelin.util.ContactsUtils;
import net.obmelin.util.StringUtils;

public class ContactsPresenter extends BasePresenter<IContactsView> {


    public ContactsPresenter(BaseApplication baseApplication) {
        super(baseApplication);
    }

    public void getDBContactView() {
        // The query runs in map on the io scheduler; a null or empty result gives an empty list,
        // not an error.
        Observable.just("db").subscribeOn(Schedulers.io()).
                map(new Function<String, List<ContactBean>>() {
                    @Override
                    public List<ContactBean>  apply(String s) throws Exception {
                        List<ContactBean> mBeans = new ArrayList<>();
                        List<DUser> mDBUsers = App.getInstance().getDaoSession().getDUserDao().queryBuilder().
                                orderAsc(DUserDao.Properties.FullName).list();
                        if (mDBUsers != null && mDBUsers.size() != 0) {
                            for (DUser user : mDBUsers) {
                                mBeans.add(new ContactBean(user));
                            }
                        }

                        return mBeans;
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<List<ContactBean>>() {
                    @Override
                    public void onSubscribe(IContactsView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(IContactsView view, List<ContactBean> mBeans) {
                        view.onGetContact(mBeans);
                        // The stored list is passed on so ContactsUtils can combine it with the
                        // phone contacts.
                        getAllContactView(mBeans);

                    }
                });
    }

    public void getAllContactView(List<ContactBean> mExitBeans) {
        ContactsUtils.getPhoneContacts(getApp(), mExitBeans).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<ContactBean>>() {
            @Override
            public void onNext(IContactsView view, List<ContactBean> mList) {
                // A null or empty merged list leaves the view unchanged and ends the chain.
                if (mList != null && mList.size() > 0) {
                    List<DUser> mDBUsers = App.getInstance().getDaoSession().getDUserDao().queryBuilder().
                            orderAsc(DUserDao.Properties.FullName).list();
                    for (DUser user : mDBUsers) {
                        if (mList.contains(user.getId())) {
                            App.getInstance().getDaoSession().getDUserDao().delete(user);
                        }
                    }


                    view.onGetContact(mList);
                    // This starts getDBContactView again, which in turn calls getAllContactView
                    // after showing the stored list.
                    getDBContactView();
                }
            }

        });
    }


    /**
     * Shows progress, then gives the view the saved contact or the error raised while reading or
     * saving it.
     */
    public void addContactView(Uri mUri) {
        getAddContact(mUri).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                BaseObserver<ContactBean>() {
                    @Override
                    public void onSubscribe(IContactsView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(IContactsView view, ContactBean _contactBean) {
                        view.onAddContact(_contactBean);
                    }

                    @Override
                    public void onError(IContactsView view, Throwable e) {
                        view.onError(e);
                    }
                });


    }

    /**
     * Reads the picked contact's display name and id from the first row of mUri and saves it as a
     * source-1 contact. It then saves every phone row whose CONTACT_ID equals that id, with the
     * localized mobile label and the contact id as user id. observeOn(io) moves the map work off
     * the caller's thread.
     */
    private Observable<ContactBean> getAddContact(Uri mUri) {

        return Observable.just(mUri).observeOn(Schedulers.io()).
                map(new Function<Uri, ContactBean>() {
                    @Override
                    public ContactBean apply(Uri mUri) throws Exception {
                        ContentResolver contentResolver = getApp().getContentResolver();
                        Cursor cursor = contentResolver.query(mUri, null, null, null, null);
                        cursor.moveToFirst();
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        cursor.close();

                        CContactBean adb = new CContactBean(id);
                        adb.setName(name);
                        adb.setSource(1);
                        adb.setCollect(adb.getCollect());
                        adb.insertOrReplace();

                        ContactBean contactBean = null;
                        Cursor c = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                        " = " + id, null, null);
                        while (c.moveToNext()) {
                            String phoneNumber =
                                    c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            long phoneId =
                                    c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                            CPhoneBean adp = new CPhoneBean(phoneId);
                            adp.__setDaoSession(App.getInstance().getDaoSession());
                            adp.setDescribe(getApp().getResources().getString(R.string.mobile));
                            adp.setPhoneNumber(phoneNumber);
                            adp.setUserId(id);
                            adp.insertOrReplace();

                            // The bean is built inside the loop, so it exists only if the contact
                            // has at least one phone row; with none, null is returned.
                            contactBean = new ContactBean(adb);
                        }

                        c.close();
                        return contactBean;
                    }
                });
    }

    /**
     * Formats the number before the request. On success the map step saves an unconnected call
     * record and passes the server's guid to the view. Failures go to view.onError, and no record
     * is saved for them.
     */
    public void getCallBack(String dest) {
        final String formattedDest = StringUtils.callNumberFormat(dest);
        PhpApiExport.getCallBack(formattedDest).
                map(new Function<CallBackModel.DataBean, String>() {
                    @Override
                    public String apply(CallBackModel.DataBean dataBean) throws Exception {
                        // The record uses the number captured for this request.
                        makeCallRecord(formattedDest);
                        return dataBean.getGuid();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(IContactsView view, String s) {
                        view.onCallStatus(s);
                    }

                    @Override
                    public void onError(IContactsView view, Throwable e) {
                        view.onError(e);

                    }
                });
    }

    /**
     * Shows progress, then gives the view the registration flag for destNumber or the error.
     */
    public void getCheckReg(String destNumber) {
        PhpApiExport.getCheckReg(destNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(IContactsView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(IContactsView view, Boolean aBoolean) {
                        view.onCkeckReg(aBoolean);


                    }

                    @Override
                    public void onError(IContactsView view, Throwable e) {
                        view.onError(e);
                    }
                });
    }

    /**
     * Finds the phone row by exact number; a query error is ignored and a new row is inserted. The
     * record gets state 1, the value other code uses for a call that never connected, with no guid
     * or duration.
     */
    private void makeCallRecord(String mDestNumber) {
        DPhone mPhone = null;
        try {
            mPhone = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder().
                    where(DPhoneDao.Properties.PhoneNumber.eq(mDestNumber)).unique();
        } catch (Exception ignored) {
        }
        if (mPhone == null) {
            mPhone = new DPhone();
            mPhone.__setDaoSession(App.getInstance().getDaoSession());
            mPhone.setPhoneNumber(mDestNumber);
            mPhone.insertOrReplace();
        }
        CallRecord mCallRecord = new CallRecord();
        mCallRecord.setPhoneId(mPhone.getId());
        mCallRecord.setState(1);
        mCallRecord.insertOrReplace();
    }
}
