/*
 * Support screen offering several phone lines, WhatsApp and an online chat. Each phone row passes
 * its number resource to callPhoneWithPermission. That method places a direct call when CALL_PHONE
 * is granted, and otherwise asks for the permission with request code 1001. WhatsApp is tried
 * first in the regular app, then in the business app, then a toast reports failure. The online
 * chat logs an analytics event carrying the account and opens a web view whose URL depends on
 * whether the device language is Chinese.
 */
package net.obmelin.view.activity.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import net.obmelin.R;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityHelpBinding;
import unnamed.SharedPrefs;

public class HelpActivity extends BaseActivity {
    public ActivityHelpBinding binding;
    /**
     * Created in initLayout; only the online-chat click logs to it.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void initLayout() {
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.mine_tele));

        binding.companyTel.setOnClickListener(this::onCompanyTelClick);
        binding.outCompanyTel.setOnClickListener(this::onOutCompanyTelClick);
        binding.outCompanyTelHk2.setOnClickListener(this::onOutCompanyTelHk2Click);
        binding.outCompanyTelHk1.setOnClickListener(this::onOutCompanyTelHk1Click);
        binding.whatsApp.setOnClickListener(this::onWhatsAppClick);
        binding.onlineService.setOnClickListener(this::onOnlineServiceClick);
    }

    private void onCompanyTelClick(View view) {
        callPhoneWithPermission(getString(R.string.company_tel));
    }

    private void onOutCompanyTelClick(View view) {
        callPhoneWithPermission(getString(R.string.out_company_tel));
    }

    private void onOutCompanyTelHk2Click(View view) {
        callPhoneWithPermission(getString(R.string.out_company_tel_hk2));
    }

    private void onOutCompanyTelHk1Click(View view) {
        callPhoneWithPermission(getString(R.string.out_company_tel_hk1));
    }

    private void onWhatsAppClick(View view) {
        openWhatsApp(context,"85200000000");
    }


    private void onOnlineServiceClick(View view) {
        // The account is taken from the "user" JSON in preferences and sent as the event's only
        // parameter.
        ReturnProfile profile = new Gson().fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);
        Bundle bundle = new Bundle();
        bundle.putString("用户账号", profile.getAccount());
        analytics.logEvent("点击在线客服", bundle);

        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity receives the chat address under "url" and the screen title under "name".
        intent.putExtra("url", isChineseLanguage() ?
                "https://affim.baidu.com/unique_YOUR_USER_ID/chat?siteId=YOUR_SITE_ID_CN&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN_CN" :
                "https://affim.baidu.com/unique_YOUR_USER_ID/chat?siteId=YOUR_SITE_ID_INTL&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN_INTL");
        intent.putExtra("name", getResources().getString(R.string.custom_sever));
        startActivity(intent);
    }

    public void dialUri(Uri uri){
        // ACTION_CALL dials straight away without the dialer's confirmation, which is why
        // CALL_PHONE is checked before this is reached.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);
    }

    public void dialPhone(String phone){
        // Builds a tel URI; for example "12345" becomes "tel:12345".
        Uri uri = Uri.parse("tel:"+phone);
        dialUri(uri);
    }

    public final void callPhoneWithPermission(String tel) {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

        if (EasyPermissions.hasPermissions(context, permissions)) {
            dialPhone(tel);
        } else {
            // When the permission is missing, no call is placed here, even if the user grants it
            // afterwards.
            EasyPermissions.requestPermissions(this, getString(R.string.audio_permission_tips), 1001, permissions);
        }
    }

    public void openWhatsApp(Context context, String phoneNumber) {

        try {
            Uri whatsappUri = Uri.parse("https://wa.me/" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW, whatsappUri);
            // setPackage limits the intent to that one app. If the app is missing, startActivity
            // throws and the catch tries the business app with the same link.
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                //打开WhatsApp for Business：
                Uri whatsappBusinessUri = Uri.parse("https://wa.me/" + phoneNumber);
                Intent intentBusiness = new Intent(Intent.ACTION_VIEW, whatsappBusinessUri);
                intentBusiness.setPackage("com.whatsapp.w4b");
                context.startActivity(intentBusiness);
            } catch (Exception ex) {
                // Reached only when neither app could take the link.
                Toast.makeText(context, "Opening WhatsApp failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
