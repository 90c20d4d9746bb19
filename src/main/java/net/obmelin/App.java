/*
 * Application object that builds, once in onCreate, the Retrofit client for AppConfig.baseUrl and
 * the PHP API configuration, and exposes them through accessors. Every Retrofit request passes
 * through intercept, which adds the stored token, turns an unsuccessful reply into an IOException
 * and keeps or clears the token from the reply. The members below that keep login, profile and SIP
 * account data as JSON in shared preferences and open a database for each signed-in login. Static
 * accessors read instance, so they work only after onCreate has run.
 */
package net.obmelin;

import android.content.Context;
import android.content.Intent;

import com.brivorio.base_api.php.manager.DummySSLSocketFactory;
import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.manager.PhpConfigureBuilder;
import com.brivorio.base_api.php.model.UserModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.util.SharedUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obnelia.voipservice.pjsip.SipAccountData;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.base.DaoManager;
import net.obmelin.db.base.GreenDaoContext;
import net.obmelin.model.LoginData;
import net.obmelin.model.UserBean;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.view.activity.login.LoginActivity;

import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.SharedPrefs;
import unnamed.UserSession;

/**
 * The application: the login state and the HTTP clients of the server at AppConfig.baseUrl.
 * The session travels as the X-Token header; a failed call ends in an IOException whose message
 * is the server's message.
 */
public class App extends BaseApplication {
    /**
     * Set in onCreate; static helpers such as getSharedUtils dereference it, so they fail before
     * then.
     */
    public static App instance;
    /**
     * Replaced with a new UserSession in every onCreate; isLoggedIn and setLoginState delegate to
     * it.
     */
    public static UserSession session;

    private Retrofit retrofit;
    private ApiService req;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        session = new UserSession();
        // A system property obmelin.baseUrl overrides the configured URL; it has to be set before
        // this line, because the clients below capture the value once.
        AppConfig.baseUrl = System.getProperty("obmelin.baseUrl", AppConfig.baseUrl);
        // One client with the interceptor serves the shared ApiService and every interface built
        // through create.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(this::intercept)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        req = retrofit.create(ApiService.class);
        PhpApiExport.setConfigure(new PhpConfigureBuilder()
                .setBaseUrl(AppConfig.baseUrl)
                .setSocketFactory(DummySSLSocketFactory.getInstance())
                .setX509TrustManager(DummySSLSocketFactory.getInstance()));
        // A stored login seeds the PHP API's token; with no login stored, getModel yields null and
        // this step is skipped.
        LoginData model = getModel();
        if (model != null) {
            PhpApiExport.setLastToken(model.getToken());
        }
    }

    public ApiService getReq() {
        return req;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    public void setLoginState(boolean loggedIn) {
        session.setLoggedIn(loggedIn);
    }

    /** Opens the login screen when nobody is logged in; true if it did. */
    public boolean redirectToLogin() {
        if (isLoggedIn()) {
            return false;
        }
        startLoginActivity();
        return true;
    }

    public static void startLoginActivity() {
        // FLAG_ACTIVITY_NEW_TASK is required because the application, not an activity, starts the
        // screen.
        Intent intent = new Intent(instance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(intent);
    }

    private Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // AppConfig.token is read on every request, so a token changed by keepToken applies to the
        // next call without rebuilding the client.
        if (AppConfig.token != null) {
            request = request.newBuilder().header("X-Token", AppConfig.token).build();
        }
        Response response = chain.proceed(request);
        // Any status outside 200 to 299 fails the call: the message starts as the HTTP reason
        // phrase and is replaced by the body's message field, for example a 401 with
        // {"code":1,"message":"expired"} throws IOException("expired").
        if (!response.isSuccessful()) {
            String message = response.message();
            // try-with-resources closes the body whether or not parsing succeeds; a body that is
            // not JSON, not an object or lacks message throws a RuntimeException, which keeps the
            // status text.
            try (ResponseBody body = response.body()) {
                message = JsonParser.parseString(body.string()).getAsJsonObject().get("message").getAsString();
            } catch (RuntimeException e) {
                // not the server's {"code","message"}: the HTTP status text stays
            }
            throw new IOException(message);
        }
        // A reply header X-Token replaces the stored token; a successful DELETE on a path ending
        // in /sessions that brings no new token clears it instead.
        String token = response.header("X-Token");
        if (token != null) {
            keepToken(token);
        } else if (request.method().equals("DELETE") && request.url().encodedPath().endsWith("/sessions")) {
            keepToken(null);
        }
        return response;
    }

    /**
     * The same value goes to AppConfig.token and to the pref "token".
     */
    private void keepToken(String token) {
        AppConfig.token = token;
        SharedPrefs.putString(this, "token", token);
    }

    // The old version's members.

    public boolean isNewAccount;

    private SharedUtils sharedUtils;
    private UserBean userBean;
    private SipAccountData sipAccount;
    private String areaCode;
    private String mPhpUid;
    /**
     * One manager for the app's whole lifetime; getDaoSession and repeatInitDB use it under this
     * object's lock.
     */
    private final DaoManager daoManager = new DaoManager();
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Created on first use and reused afterwards.
     */
    public static SharedUtils getSharedUtils() {
        if (instance.sharedUtils == null) {
            instance.sharedUtils = new SharedUtils(instance);
        }
        return instance.sharedUtils;
    }

    /** The old login, kept in the pref "key_account" (the log-out clears it there); null when signed out. */
    public static LoginData getModel() {
        return new Gson().fromJson(getSharedUtils().getString("key_account"), LoginData.class);
    }

    /** The profile, from the pref "key_user_account"; never null. */
    public static UserBean getUserBean() {
        // Cached after the first read and the pref is not read again; setUserModel replaces the
        // cached copy.
        if (instance.userBean == null) {
            UserBean bean = new Gson().fromJson(getSharedUtils().getString("key_user_account"), UserBean.class);
            instance.userBean = bean == null ? new UserBean() : bean;
        }
        return instance.userBean;
    }

    /** The token has expired: the old login is dropped and the old version's login screen opens. */
    public static void ShowSignOut(Context context) {
        // Clears the stored login and the PHP API token; FLAG_ACTIVITY_CLEAR_TASK removes the
        // existing activities, so Back cannot return to them.
        getSharedUtils().startRecord().putString("key_account", "").apply();
        PhpApiExport.setLastToken(null);
        Intent intent = new Intent(instance, LoginStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    public void setLoginModel(LoginData loginModel) {
        // Writes the login as JSON, or an empty value for null, and keeps the PHP API token in
        // step.
        getSharedUtils().startRecord().putString("key_account", loginModel == null ? "" : new Gson().toJson(loginModel)).apply();
        PhpApiExport.setLastToken(loginModel == null ? null : loginModel.getToken());
    }

    public void setUserModel(UserBean userBean) {
        // Only the cached copy changes; the pref that getUserBean reads is not written here.
        this.userBean = userBean;
    }

    public void setUserModel(UserModel.DataBean dataBean) {
        setUserModel(new UserBean());
    }

    public SipAccountData getSipAccount() {
        if (sipAccount == null) {
            // Read from preferences and cached; while nothing is stored the cache stays null, so
            // each later call reads the pref again.
            sipAccount = new Gson().fromJson(getSharedUtils().getString("key_sip_account"), SipAccountData.class);
        }
        return sipAccount;
    }

    public void saveSipAccount(SipAccountData account) {
        sipAccount = account;
        // Updates the cache and the pref together.
        getSharedUtils().startRecord().putString("key_sip_account", account == null ? "" : new Gson().toJson(account)).apply();
    }

    public String getArearCode() {
        // On first use this falls back to the stored login's area code; a value set through
        // setAreaCode takes precedence.
        if (areaCode == null && getModel() != null) {
            areaCode = getModel().getAreaCode();
        }
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getmPhpUid() {
        return mPhpUid;
    }

    public void setmPhpUid(String mPhpUid) {
        this.mPhpUid = mPhpUid;
    }

    /** The call and contact database of the signed-in number, kept in its own folder; screens and background work share it. */
    public synchronized DaoSession getDaoSession() {
        // Opened once per signed-in login, in a folder named after the login, or guest when
        // nothing is stored; synchronized so that concurrent callers share a single open.
        if (daoSession == null) {
            LoginData model = getModel();
            daoManager.init(new GreenDaoContext(model == null ? "guest" : model.getLogin()));
            daoSession = daoManager.getDaoSession(model);
        }
        return daoSession;
    }

    /** Closes the database, so that the next getDaoSession opens the one of the number then signed in. */
    public synchronized void repeatInitDB() {
        // Closes first and then drops the session, so the next getDaoSession reads the stored
        // login again.
        daoManager.closeDataBase();
        daoSession = null;
    }

    public synchronized void clearDaoSessionO() {
        // Drops the reference without closing the database; the next getDaoSession opens through
        // the same manager again.
        daoSession = null;
    }
}
