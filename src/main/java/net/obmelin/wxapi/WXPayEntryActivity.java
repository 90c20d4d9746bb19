/*
 * Receives WeChat Pay results. The launching intent, and any later one, is forwarded to IWXAPI,
 * which calls back onReq or onResp. onResp turns a pay response into a success or failure EventBus
 * post plus a toast and then closes the activity.
 */
package net.obmelin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.obmelin.R;
import net.obmelin.model.event.PayFailEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.DebugLog;
import unnamed.PaySuccessEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is used to create the API and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent (getIntent (), this);
        api.registerApp ("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent (intent);
        // setIntent keeps getIntent in step with the newest delivery when the running activity is
        // reused.
        setIntent (intent);
        api.handleIntent (intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        DebugLog.logError(baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugLog.logError(baseResp.errCode+"");
        // Responses of any other type are only logged and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only errCode 0 counts as success; any nonzero code posts PayFailEvent.
            if(baseResp.errCode==0){
                EventBus.getDefault().post(new PaySuccessEvent(baseResp));
                Toast.makeText(this, getString(R.string.success), Toast.LENGTH_LONG).show();

            }else {
                EventBus.getDefault().post(new PayFailEvent());
                Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }
}
