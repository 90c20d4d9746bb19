/*
 * Shows two help-line numbers and places a phone call to whichever row the user taps. A tap stores
 * the chosen number in callNumber and calls callPhoneNumber, which on newer systems asks for the
 * CALL_PHONE permission first. The permission result then calls callPhoneNumber again, which reads
 * the same stored number.
 */
package net.obmelin.mvp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class SupportActivity extends AppCompatActivity {
    public final static String CHINA_HELP_LINE_NUMBER = "400 0000 001";
    public final static String OTHER_HELP_LINE_NUMBER = "+852 0000 0002";
    @BindView(R.id.imgMainViewpager)
    ImageView imgMainViewpager;
    @BindView(R.id.tvChinaCountry)
    CustomTextView tvChinaCountry;
    @BindView(R.id.llChinaCountry)
    LinearLayout llChinaCountry;
    @BindView(R.id.tvOtherCountry)
    CustomTextView tvOtherCountry;
    @BindView(R.id.llOtherCountry)
    LinearLayout llOtherCountry;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    Context context;
    /**
     * Request code that ties the permission request to its result in onRequestPermissionsResult.
     */
    private final int CALL_REQUEST = 100;
    /**
     * Shared between a tap and the permission callback; holds the last tapped number, and is empty
     * until a row is tapped.
     */
    String callNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        context = this;
        tvChinaCountry.setText(CHINA_HELP_LINE_NUMBER);
        tvOtherCountry.setText(OTHER_HELP_LINE_NUMBER);

        // The left part of the title bar acts as a back button.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @OnClick({R.id.llChinaCountry, R.id.llOtherCountry})
    public void onViewClicked(View view) {
        // Only the two bound rows reach this method; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.llChinaCountry:
                callNumber = CHINA_HELP_LINE_NUMBER;
                callPhoneNumber();
                break;
            case R.id.llOtherCountry:
                callNumber = OTHER_HELP_LINE_NUMBER;
                callPhoneNumber();
                break;
        }
    }

    public void callPhoneNumber() {
        try {
            // Values above 22 mean API 23 and later, where CALL_PHONE must be granted at run time;
            // older systems grant it at install and go straight to the call.
            if (Build.VERSION.SDK_INT > 22) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns without calling; the call is retried from onRequestPermissionsResult
                    // once the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST);
                    return;
                }
            }
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL dials at once, without showing the dialer first; the data is "tel:"
            // followed by the stored number, spaces included, e.g. "tel:" plus
            // CHINA_HELP_LINE_NUMBER.
            phoneIntent.setData(Uri.parse("tel:" + callNumber));
            startActivity(phoneIntent);

        } catch (Exception e) {
            // Any failure to start the call is logged, and the user is told with a short message.
            e.printStackTrace();
            Toast.makeText(this, "Unable to place the call", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_REQUEST) {
            // An empty result array, which the platform gives when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Call permission denied", Toast.LENGTH_SHORT).show();
            } else {
                // Granted: repeats the call with the number stored before the request.
                callPhoneNumber();
            }
        }
    }
}
