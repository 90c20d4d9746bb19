/*
 * Handles a deep-link launch without a screen of its own. It reads the LinkProperties extra, logs
 * its fields, stores the channel under "channel" and the control parameters as JSON under
 * "countryNames", then finishes whether or not the extra was present.
 */
package net.obmelin.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.microquation.linkedme.android.util.LinkProperties;

import unnamed.DebugLog;
import unnamed.SharedPrefs;

public class MiddleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null){
                DebugLog.logError("Channel " + linkProperties.getChannel());
                DebugLog.logError("control params " + linkProperties.getControlParams());
                DebugLog.logError("link(深度链接) " + linkProperties.getLMLink());
                DebugLog.logError("是否为新安装 " + linkProperties.isLMNewUser());

                DebugLog.logError(linkProperties.getChannel());
                DebugLog.logError(""+ SharedPrefs.putString(this,"channel",linkProperties.getChannel()));
                SharedPrefs.putString(this,"countryNames",new Gson().toJson(linkProperties.getControlParams()));
            }
        }
        // Finishing in every case keeps this activity from staying on the back stack.
        finish();
    }
}
