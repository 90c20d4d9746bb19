/*
 * Lists the user's ICC IDs from the server and lets the user add one by typing or scanning a QR
 * code, tick one, or delete one after a confirm dialog. onCreate binds views, init finds the rest
 * and builds the list and input watcher, and FirstLoad wires clicks and starts the first GetIccID
 * load. sendIccId and DeleteiccID each show the loading panel and, on status 200, call GetIccID
 * again, so the list is redrawn from the server after every change. Static fields carry state
 * between screens: type picks the mode before launch, isIccIDAdded asks onResume to reload, and
 * material_ID holds the ticked ICC ID.
 */
package net.obmelin.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.LocalNumberAdapter;
import net.obmelin.model.IccIdListMainData;
import net.obmelin.model.IccIdListResponse;
import net.obmelin.mvp.fragment.homepage.GlobalDataCardFragment;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.dialog.PayDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ICCIDActivity extends AppCompatActivity implements LocalNumberAdapter.OnItemClickListener {
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    /**
     * Request code for the camera permission dialog, matched in onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /**
     * Set outside this class; onResume reloads the list once and clears it.
     */
    public static boolean isIccIDAdded;
    /**
     * Read in init and addButton, so it must be set before the activity starts: 1 shows the
     * offer-detail title with the subscribe and details buttons and hides the add toggle; any
     * other value shows the add-ICCID title and the toggle and hides both buttons.
     */
    public static int type;
    InputMethodManager imm;
    CardView cvSubmit;
    EditText eticcid;
    EditText etNickName;
    RecyclerView rvLocalNumber;
    LocalNumberAdapter localNumberAdapter;
    EaseTitleBar title_bar;
    @BindView(R.id.btnSubscribeNow)
    CustomTextView btnSubscribeNow;
    @BindView(R.id.btnDetails)
    CustomTextView btnDetails;
    /**
     * Shared with localNumberAdapter by reference; it is cleared and refilled in place so the
     * adapter sees each reload once notifyDataSetChanged runs.
     */
    List<IccIdListMainData> localNumberData = new ArrayList<>();
    Context context;
    ImageView imgQrScan;
    LinearLayout ll_nodatafound, llshowloading, llNewIdAdd;
    String payment_type1 = "Wechat";
    String payment_type2 = "Stripe";
    public static String price = "";
    public static String planName = "";
    /**
     * ICC ID of the row ticked in the list; emptied after a successful delete.
     */
    public static String material_ID = "";
    public static String plan_data = "";
    public static String plan_id = "";
    public static String agent_price = "";
    private PayDialog payDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iccid);
        // Binds only the two annotated buttons; every other view is looked up by hand in init.
        ButterKnife.bind(this);
        context = this;

        imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        init();
        // init must run first, because FirstLoad uses title_bar, cvSubmit, imgQrScan and
        // llNewIdAdd, which init assigns.
        FirstLoad();
    }

    public void FirstLoad() {
        addButton();

        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right text doubles as the add panel's state: showing the add string means the panel
        // is closed. A tap opens the panel and shows cancel, or closes it, shows add and empties
        // the ICC ID field. Any code that opens or closes llNewIdAdd sets the text to match, as
        // sendIccId and GetIccID do.
        title_bar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (title_bar.getRightTitle().getText().toString().equals(getResources().getString(R.string.add))) {
                    llNewIdAdd.setVisibility(View.VISIBLE);
                    title_bar.setRightText(getResources().getString(R.string.cancel));
                } else {
                    llNewIdAdd.setVisibility(View.GONE);
                    title_bar.setRightText(getResources().getString(R.string.add));
                    eticcid.setText("");
                }
            }
        });
        // Starts gray because the field is empty; the watcher set up in init recolours it as the
        // user types.
        cvSubmit.setCardBackgroundColor(getResources().getColor(R.color.gray7));
        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        imgQrScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndroidVersion();
            }
        });

        GetIccID();

    }

    /**
     * Called again after every load response, so the title and button visibility keep following
     * type.
     */
    private void addButton() {
        if (type == 1) {
            title_bar.setTitle(getString(R.string.offer_detail));
            title_bar.setRightTextVisibility(View.GONE);
            btnSubscribeNow.setVisibility(View.VISIBLE);
            btnDetails.setVisibility(View.VISIBLE);
        } else {
            title_bar.setTitle(getString(R.string.set_add_iccid));
            title_bar.setRightTextVisibility(View.VISIBLE);
            btnSubscribeNow.setVisibility(View.GONE);
            btnDetails.setVisibility(View.GONE);
        }
    }

    private void init() {
        title_bar = findViewById(R.id.title_bar);
        llNewIdAdd = findViewById(R.id.llNewIdAdd);
        llNewIdAdd.setVisibility(View.GONE);
        eticcid = findViewById(R.id.eticcid);
        etNickName = findViewById(R.id.etNickName);
        cvSubmit = findViewById(R.id.cvSubmit);
        imgQrScan = findViewById(R.id.imgQrScan);
        ll_nodatafound = findViewById(R.id.ll_nodatafound);
        llshowloading = findViewById(R.id.llshowloading);
        rvLocalNumber = findViewById(R.id.rvLocalNumber);
        rvLocalNumber.setLayoutManager(new LinearLayoutManager(this));
        // type is handed over once here; a later change to the static field does not reach this
        // adapter instance.
        localNumberAdapter = new LocalNumberAdapter(context, localNumberData, this, type);
        rvLocalNumber.setAdapter(localNumberAdapter);
        title_bar.setRightText(getResources().getString(R.string.add));

        eticcid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // More than 17 trimmed characters, the same 18 minimum that submit enforces, turns
                // the button to the app colour; a 17-character entry stays gray.
                if (eticcid.getText().toString().trim().length() > 17) {
                    cvSubmit.setCardBackgroundColor(getResources().getColor(R.color.colorApp));
                } else {
                    cvSubmit.setCardBackgroundColor(getResources().getColor(R.color.gray7));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void submit() {
        if (TextUtils.isEmpty(eticcid.getText().toString().trim())) {
            eticcid.setError("IccID should not be empty");
            eticcid.requestFocus();
            return;
        }
        // Too-short input is dropped with no message; the gray button is the only cue. A
        // 17-character entry returns here, an 18-character one goes on to send.
        if (eticcid.getText().toString().trim().length() < 18) {
            return;
        }
        imm.hideSoftInputFromWindow(eticcid.getWindowToken(), 0);
        // Only the ICC ID is checked; the nickname may be empty.
        sendIccId(etNickName.getText().toString().trim(), eticcid.getText().toString().trim());
    }

    private void checkAndroidVersion() {
        // Runtime permission prompts exist only from Android 6.0 (API 23); on older versions the
        // camera permission is granted at install time, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            // code for lollipop and pre-lollipop devices
            Intent i = new Intent(context, BarcodeScanActivity.class);
            startActivityForResult(i, REQUEST_CODE_QR_SCAN);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // A request is made only when no rationale is due; the user's answer comes back
            // through onRequestPermissionsResult with PERMISSIONS_MULTIPLE_REQUEST.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);
            }
        } else {
            Intent i = new Intent(context, BarcodeScanActivity.class);
            startActivityForResult(i, REQUEST_CODE_QR_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With a non-OK result and data, the scanner's error text goes into the field and the
        // method returns before the request-code check below.
        if (resultCode != Activity.RESULT_OK) {
            Log.d("LOGTAG", "COULD NOT GET A GOOD RESULT.");
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            eticcid.setText(result);
            return;
        }
        // On success the scanned text replaces the field; setText fires the TextWatcher, so a
        // 19-character scan turns the submit button to the app colour at once.
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            eticcid.setText("");
            eticcid.setText(result);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // An empty grantResults, as when the request is interrupted, is ignored and
                // nothing opens.
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission) {
                        Intent i = new Intent(context, BarcodeScanActivity.class);
                        startActivityForResult(i, REQUEST_CODE_QR_SCAN);
                    } else {
                        // Denial shows a message and does not request again.
                        ToastUtil.DisplayToast(context, getString(R.string.permisssions_camera));
                    }
                }
                break;
        }
    }


    /**
     * Keeps a single tick: every checked row is cleared, then only the tapped item is checked and
     * its ICC ID stored in material_ID before the list redraws.
     */
    @Override
    public void onchkBoxClick(List<IccIdListMainData> localNumber, IccIdListMainData data) {
        for (int i = 0; i < localNumber.size(); i++) {
            if (localNumber.get(i).ischecked) {
                localNumber.get(i).setIschecked(false);
            }
        }
        material_ID = data.getMaterialIccid();
        data.setIschecked(true);
        localNumberAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is removed until the user confirms in the dialog.
     */
    @Override
    public void onimgDeleteClick(IccIdListMainData item, int pos) {
        dialog(item, pos);
    }

    private void dialog(IccIdListMainData item, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        builder.setMessage("Are you sure delete ?");
        // setCancelable(false) stops Back and outside taps from closing the dialog, so only Yes or
        // No dismisses it.
        builder.setMessage("Do you want to delete this ICC ID ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The row disappears when the server confirms the delete and the list is
                        // reloaded.
                        DeleteiccID("" + item.getData().getMaterialIccid());


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /* Start Api Coding*/
    public void sendIccId(String nickName, String iccId) {
        // When the network check returns false, nothing is sent and the loading panel is never
        // shown.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            llshowloading.setVisibility(View.VISIBLE);
            JSONObject passdata = null;
            try {
                passdata = new JSONObject();
                passdata.put("matetrial_iccid", iccId);
                passdata.put("holder_name", nickName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MyApi().PostRequest("https://api.simcard-service.example/iccid", passdata)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("TAG", "token" + response);
                            try {
                                llshowloading.setVisibility(View.GONE);
                                // A response without an integer status throws JSONException, which
                                // only hides the loading panel with no message.
                                int status = response.getInt("status");
                                // Success flags GlobalDataCardFragment.isIccidAdd, empties the
                                // field, closes the add panel, puts the toggle back on add and
                                // reloads the list.
                                if (status == 200) {
                                    GlobalDataCardFragment.isIccidAdd = true;
                                    eticcid.setText("");
                                    llNewIdAdd.setVisibility(View.GONE);
                                    title_bar.setRightText(getResources().getString(R.string.add));
                                    GetIccID();
                                } else if (status == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else if (status == 10074) {
                                    ToastUtil.DisplayToast(context, getString(R.string.ICCID_exists));
                                } else {
                                    ToastUtil.DisplayToast(context, response.getString("msg"));
                                }
                            } catch (JSONException e) {
                                llshowloading.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            llshowloading.setVisibility(View.GONE);
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }

    }

    public void GetIccID() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            llshowloading.setVisibility(View.VISIBLE);
            // Hides the no-data view while loading; every outcome below hides the loading panel
            // again, because the success path does so right after parsing and both the catch block
            // and onError do it too.
            ll_nodatafound.setVisibility(View.GONE);

            new MyApi().GetRequest("https://api.simcard-service.example/iccid")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Runs before parsing, so title and buttons are reset even when the
                            // body cannot be read.
                            addButton();
                            try {
                                Gson gson = new Gson();
                                // The whole JSON body is mapped by Gson onto IccIdListResponse;
                                // any exception while parsing or reading it lands in the catch
                                // block below.
                                IccIdListResponse iccidresponse = gson.fromJson(response.toString(), IccIdListResponse.class);
                                llshowloading.setVisibility(View.GONE);
                                if (iccidresponse.getStatus() == 200) {
                                    // An empty list opens the add panel and sets the toggle to
                                    // cancel so a first ICC ID can be entered. The earlier rows
                                    // are cleared from localNumberData.
                                    if (iccidresponse.getData().size() > 0) {
                                        ll_nodatafound.setVisibility(View.GONE);
                                        localNumberData.clear();
                                        localNumberData.addAll(iccidresponse.getData());
                                        localNumberAdapter.notifyDataSetChanged();
                                    } else {
                                        localNumberData.clear();
                                        localNumberAdapter.notifyDataSetChanged();
                                        ll_nodatafound.setVisibility(View.VISIBLE);
                                        llNewIdAdd.setVisibility(View.VISIBLE);
                                        title_bar.setRightText(getResources().getString(R.string.cancel));
                                    }
                                } else if (iccidresponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    // Other statuses open the add panel with the toggle on cancel
                                    // and show the server message, while the rows from the
                                    // previous load stay in the list.
                                    llNewIdAdd.setVisibility(View.VISIBLE);
                                    title_bar.setRightText(getResources().getString(R.string.cancel));
                                    ll_nodatafound.setVisibility(View.GONE);
                                    ToastUtil.DisplayToast(context, iccidresponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse or read failure opens the add panel, shows the no-data
                                // view and a retry message, again keeping the toggle text in step
                                // with the panel.
                                llNewIdAdd.setVisibility(View.VISIBLE);
                                title_bar.setRightText(getResources().getString(R.string.cancel));
                                ll_nodatafound.setVisibility(View.VISIBLE);
                                llshowloading.setVisibility(View.GONE);
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            addButton();

                            // A failed request also leaves the panel open with the toggle on
                            // cancel, so the user can still add an ICC ID.
                            llNewIdAdd.setVisibility(View.VISIBLE);
                            title_bar.setRightText(getResources().getString(R.string.cancel));
                            ll_nodatafound.setVisibility(View.VISIBLE);
                            llshowloading.setVisibility(View.GONE);
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    public void DeleteiccID(String material_iccid) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            llshowloading.setVisibility(View.VISIBLE);
            // The ICC ID to delete travels in the URL path; there is no request body.
            new MyApi().DeleteRequest("https://api.simcard-service.example/iccid/" + material_iccid)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("TAG", "token" + response);
                            try {
                                llshowloading.setVisibility(View.GONE);
                                int status = response.getInt("status");
                                if (status == 200) {
                                    // The selection is emptied whichever row was deleted, then
                                    // isIccidAdd is flagged and the reload drops the row from the
                                    // list.
                                    material_ID = "";
                                    GlobalDataCardFragment.isIccidAdd = true;
                                    ToastUtil.DisplayToast(context, getString(R.string.ICCID_removed));
                                    GetIccID();
                                } else if (status == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    // On a refused delete the rows stay as they are and only the
                                    // server message is shown.
                                    ll_nodatafound.setVisibility(View.GONE);

                                    ToastUtil.DisplayToast(context, response.getString("msg"));
                                }
                            } catch (JSONException e) {
                                llshowloading.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            llshowloading.setVisibility(View.GONE);
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    /*
    End Api Coding*/
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before loading means each time it is set leads to exactly one reload.
        if (isIccIDAdded) {
            isIccIDAdded = false;
            GetIccID();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests under the tag local_number, first with cancel and then with
        // forceCancel, before the activity is torn down.
        AndroidNetworking.cancel("local_number");
        AndroidNetworking.forceCancel("local_number");
        super.onDestroy();
    }
}
