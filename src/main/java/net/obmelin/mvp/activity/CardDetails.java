/*
 * Shows one swipeable usage page for each card in the static viewpagerList, starting at the index
 * passed through start, and lists the queued plans of whichever card is on screen. Each page draws
 * the plan's used, remaining and total data and a status switch. Selecting a page requests the
 * queue for that page's ICCID and updates the left and right swipe arrows. Activating a queued
 * plan posts the current card's ICCID, the order number, the id and the status. The title bar's
 * right button asks for confirmation, then deletes the current ICCID, raises a flag in
 * GlobalDataCardFragment and closes the screen. viewpagerList must be filled before this activity
 * is created, and each remote reply is handled by its numeric status field.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.QueuePlanAdapter;
import net.obmelin.model.IccIdListMainData;
import net.obmelin.model.QueuePlanData;
import net.obmelin.model.QueuePlanResponse;
import net.obmelin.mvp.fragment.homepage.GlobalDataCardFragment;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetails extends AppCompatActivity implements QueuePlanAdapter.OnItemClickListener {

    Context context;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built once in initViewpager; it holds the same list reference as viewpagerList, not a copy.
     */
    viewPagerAdapter slidingImageAdapter;
    /**
     * Shared static list of cards. onCreate, the page listener and the request callbacks all index
     * into it by pager position, so it must be set before start and stay in step with the pager
     * while this screen is open.
     */
    public static List<IccIdListMainData> viewpagerList;
    /**
     * Starting page index, read from the POSITION extra; it is 0 when the extra is absent.
     */
    int position;

    @BindView(R.id.rvQueuePlan)
    RecyclerView rvQueuePlan;

    @BindView(R.id.llQueuePlan)
    LinearLayout llQueuePlan;

    @BindView(R.id.llshowloading)
    LinearLayout llshowloading;

    @BindView(R.id.cvLeftSwipe)
    CardView cvLeftSwipe;

    @BindView(R.id.cvRightSwipe)
    CardView cvRightSwipe;

    QueuePlanAdapter queuePlanAdapter;
    /**
     * Backing list for queuePlanAdapter; GetQueuePlan refills it in place, so the adapter keeps
     * reading the same instance.
     */
    List<QueuePlanData> queuePlanData = new ArrayList<>();
    /**
     * Holds the switch of the page instantiated most recently, which may be a neighbouring page
     * the pager built in advance rather than the visible card.
     */
    Switch switchStatus;

    /**
     * Opens the screen for the card at the given index of viewpagerList; that list has to be
     * filled before this call.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, CardDetails.class);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        ButterKnife.bind(this);

        context = CardDetails.this;
        // Must be a valid index into viewpagerList, because it is used directly below and in
        // initViewpager.
        position = getIntent().getIntExtra("POSITION", 0);

        // Reads position, so it must run after the extra has been read.
        initViewpager();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        rvQueuePlan.setLayoutManager(new LinearLayoutManager(CardDetails.this));
        queuePlanAdapter = new QueuePlanAdapter(context, queuePlanData, this);
        rvQueuePlan.setAdapter(queuePlanAdapter);
        // Loads the queued plans for the starting card; it runs after the adapter is attached so
        // that the reply has somewhere to appear.
        GetQueuePlan(viewpagerList.get(position).getMaterialIccid());

    }

    private void initViewpager() {
        // The pattern hh:mm a gives a 12-hour time such as 03:07 PM. It is formatted once here, so
        // each page shows when the screen opened, not when that page was built.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String currentDateandTime = sdf.format(new Date());
        slidingImageAdapter = new viewPagerAdapter(viewpagerList, currentDateandTime);
        viewPager.setAdapter(slidingImageAdapter);

        // The arrows are set before the listener is added, because the listener only reacts to
        // later page changes.
        setViewPagerHint(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                GetQueuePlan(viewpagerList.get(position).getMaterialIccid());
                setViewPagerHint(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves to the requested card only after the adapter and the listener are in place.
        viewPager.setCurrentItem(position);

    }

    // Shows the swipe arrows only where there is a neighbouring page
    private void setViewPagerHint(int position) {
        // Example with three cards: index 0 shows only the right arrow, index 2 only the left
        // arrow, and index 1 both; with a single card neither arrow shows.
        if (viewpagerList.size() > 1) {
            if (position == 0) {
                cvLeftSwipe.setVisibility(View.GONE);
                cvRightSwipe.setVisibility(View.VISIBLE);
            } else if (position == viewpagerList.size() - 1) {
                cvRightSwipe.setVisibility(View.GONE);
                cvLeftSwipe.setVisibility(View.VISIBLE);
            } else {
                cvRightSwipe.setVisibility(View.VISIBLE);
                cvLeftSwipe.setVisibility(View.VISIBLE);
            }
        } else {
            cvRightSwipe.setVisibility(View.GONE);
            cvLeftSwipe.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickActiveButton(QueuePlanData queuePlanData) {
        // Takes the card from the pager's current item, not from the tapped row, so the plan is
        // activated for the card on screen.
        int currentItem = viewPager.getCurrentItem();
        String material_iccid = viewpagerList.get(currentItem).getMaterialIccid();
        // Status is null when the card has no usage data; JSONObject.put with a null value leaves
        // the status key out of the request body.
        String status = viewpagerList.get(currentItem).getData() == null ? null : viewpagerList.get(currentItem).getData().getStatus();
        dataPlanActive(material_iccid, queuePlanData.getmOrderNumber(), queuePlanData.getmId(), status);
    }

    @Override
    public void onItemClick(QueuePlanData position) {

    }

    @OnClick({R.id.cvRightSwipe,R.id.cvLeftSwipe})
    public void onViewClicked(View view) {
        // Moves one page; ViewPager clamps an out-of-range index, and setViewPagerHint hides the
        // arrow at either end.
        switch (view.getId()) {
            case R.id.cvRightSwipe:
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                break;
            case R.id.cvLeftSwipe:
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                break;
        }
    }

    /**
     * Builds each page view from arrList when the pager asks for it; arrList is the same list the
     * activity indexes by pager position.
     */
    public class viewPagerAdapter extends PagerAdapter {
        private List<IccIdListMainData> arrList;
        private LayoutInflater inflater;
        String currentDateandTime;

        public viewPagerAdapter(List<IccIdListMainData> arrList, String currentDateandTime) {
            this.arrList = arrList;
            this.currentDateandTime = currentDateandTime;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as its key, so that key can be removed
            // from the container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches instantiateItem, whose returned key is the inflated view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching to the container; the view is added further down.
            View imageLayout = inflater.inflate(R.layout.item_unbilled_usage_viewpager, view, false);
            CircularSeekBar seek_bar = (CircularSeekBar) imageLayout.findViewById(R.id.seek_bar);
            TextView tvMaterialIccid = (TextView) imageLayout.findViewById(R.id.tvMaterialIccid);
            TextView tvUseData = (TextView) imageLayout.findViewById(R.id.tvUseData);
            TextView tvTotalData = (TextView) imageLayout.findViewById(R.id.tvTotalData);
            TextView tvPercentage = (TextView) imageLayout.findViewById(R.id.tvPercentage);
            TextView tvRemaining = (TextView) imageLayout.findViewById(R.id.tvRemaining);
            TextView showUpdateTime = (TextView) imageLayout.findViewById(R.id.tvEndTime);
            // Every page shows the same time, captured once in initViewpager.
            showUpdateTime.setText("Usage as of Today " + currentDateandTime);
            TextView txtName = (TextView) imageLayout.findViewById(R.id.txtName);
            TextView txtTotalData = (TextView) imageLayout.findViewById(R.id.txtTotalData);
            TextView txtUseData = (TextView) imageLayout.findViewById(R.id.txtUseData);
            TextView txtRemainingData = (TextView) imageLayout.findViewById(R.id.txtRemainingData);
            TextView tvStatus = (TextView) imageLayout.findViewById(R.id.tvStatus);
            switchStatus = (Switch) imageLayout.findViewById(R.id.switchStatus);


            // Stays 0 when the card has no usage data, and the page's texts then keep their layout
            // defaults.
            double useData = 0.0;
            if (arrList.get(position).getData() != null) {

                String status = arrList.get(position).getData().getStatus();
                // Capitalises only the first letter, so activated becomes Activated.
                tvStatus.setText(status.substring(0, 1).toUpperCase() + status.substring(1));
                // Only the exact lowercase value activated turns the switch on.
                if (status.equals("activated")) {
                    switchStatus.setChecked(true);
                } else {
                    switchStatus.setChecked(false);
                }
                // The switch only displays state: it cannot be clicked and its change listener
                // does nothing.
                switchStatus.setClickable(false);
                switchStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                    }
                });

                tvMaterialIccid.setText(arrList.get(position).getData().getMaterialIccid());

                // A missing total or remaining amount counts as 0.
                double planTotalData = 0.0;
                if (arrList.get(position).getData().getPlanTotalData() != null) {
                    planTotalData = arrList.get(position).getData().getPlanTotalData();
                }
                double remainingData = 0.0;
                if (arrList.get(position).getData().getRemainingData() != null) {
                    remainingData = arrList.get(position).getData().getRemainingData();
                }


                // Data amounts are in MB; shown in GB
                useData = planTotalData - remainingData;
                // Example: a 2048 MB plan with 512 MB left gives 1536 MB used, which shows as
                // 75.00%, /2.00 GB total, 0.50GB Left and 1.50 used.
                double progressPercent = (useData / planTotalData) * 100;
                tvPercentage.setText(String.format("%.2f", progressPercent) + "%");
                tvTotalData.setText(("/" + String.format("%.2f", (planTotalData / 1024)) + " GB"));
                tvRemaining.setText(String.format("%.2f", (remainingData / 1024)) + "GB Left");
                tvUseData.setText(String.format("%.2f", (useData / 1024)));


                txtName.setText(arrList.get(position).getData().getPlanName());
                txtTotalData.setText(String.format("%.2f", (planTotalData / 1024)) + " GB");
                txtRemainingData.setText(String.format("%.2f", (remainingData / 1024)) + " GB");
                txtUseData.setText(String.format("%.2f", (useData / 1024)) + " GB");
                // The ring's scale is in MB, so it shows used MB out of total MB.
                seek_bar.setMax((float) planTotalData);
                seek_bar.setProgress((float) useData);
            }

            // The seek bar callbacks only write log lines.
            seek_bar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
                @Override
                public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                    Log.d("Main", String.format("Progress changed to %.2f, fromUser %s", progress, fromUser));
                }

                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {
                    Log.d("Main", "onStopTrackingTouch");
                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {
                    Log.d("Main", "onStartTrackingTouch");
                }
            });

            view.addView(imageLayout, 0);
            // The returned view is the key that isViewFromObject and destroyItem receive later.
            return imageLayout;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }


    public void dataPlanActive(String material_iccid, String order_number, String id, String status) {
        // When the network check returns false, nothing is sent and no loading indicator is shown.
        if (GetServices.GetNetworkStatusWithDialog(CardDetails.this)) {
            // Shown before the request and hidden again in both callbacks.
            UIUtil.showLoading(CardDetails.this);
            JSONObject jsonObject = new JSONObject();
            // A failed put is only logged, so the request goes out with whichever keys were set.
            try {
                jsonObject.put("material_iccid", material_iccid);
                jsonObject.put("order_number", order_number);
                jsonObject.put("id", id);
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MyApi().PostRequest("https://api.example/dataPlanActive", jsonObject).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("RESPONSE", "DATA_PLAN_ACTIVE = " + response);
                    UIUtil.hiddenLoading();
                    try {
                        // Status codes come from the response body: 200 means success,
                        // TOKEN_EXPIRED signs the user out, 204 is explained using the card status
                        // captured when the button was tapped, and any other code shows the
                        // server's msg.
                        if (response.getInt("status") == 200) {
                            ToastUtil.DisplayToast(context, getString(R.string.activate_successfully));
                        } else if (response.getInt("status") == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else if (response.getInt("status") == 204) {
                            // For a 204 with a status other than ready or activated, no message
                            // appears.
                            if (status.equalsIgnoreCase("ready")) {
                                ToastUtil.DisplayToast(CardDetails.this, getString(R.string.card_to_process_your_request));
                            } else if (status.equalsIgnoreCase("activated")) {
                                ToastUtil.DisplayToast(CardDetails.this, getString(R.string.current_plan_is_being_used));
                            }
                        } else {
                            ToastUtil.DisplayToast(context, response.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    Log.d("ERROR", "DATA_PLAN_ACTIVE = " + anError.toString());
                    UIUtil.hiddenLoading();
                }
            });

        }
    }

    public void GetQueuePlan(String material_iccid) {
        // When the network check fails, the request is skipped and the queue list from the
        // previous card stays on screen.
        if (GetServices.GetNetworkStatusWithDialog(CardDetails.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("material_iccid", material_iccid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MyApi().PostRequest("https://api.example/planQueue", jsonObject).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("RESPONSE", "GET_QUEUE_PLAN = " + response);
                    // A reply for a card that is no longer on screen is dropped.
                    if (!material_iccid.equals(viewpagerList.get(viewPager.getCurrentItem()).getMaterialIccid())) {
                        return;
                    }
                    try {
                        // The whole body is parsed with Gson, so status, msg and data are read
                        // through QueuePlanResponse getters.
                        QueuePlanResponse queuePlanResponse = new Gson().fromJson(response.toString(), QueuePlanResponse.class);
                        if (queuePlanResponse.getStatus() == 200) {
                            // The list is replaced only when data is non-empty; an empty queue
                            // hides the section and leaves the old rows in the adapter.
                            if (queuePlanResponse.getData().size() > 0) {
                                llQueuePlan.setVisibility(View.VISIBLE);
                                queuePlanData.clear();
                                queuePlanData.addAll(queuePlanResponse.getData());
                                queuePlanAdapter.notifyDataSetChanged();
                            } else {
                                llQueuePlan.setVisibility(View.GONE);
                            }
                        } else if (queuePlanResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else {
                            llQueuePlan.setVisibility(View.GONE);
                            ToastUtil.DisplayToast(context, queuePlanResponse.getMsg());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        llQueuePlan.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(ANError anError) {
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    llQueuePlan.setVisibility(View.GONE);
                }
            });

        }
    }

    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogTheme);
        builder.setMessage("Are you sure delete ?");
        // Not cancelable, so the dialog stays open until one of its two buttons is chosen.
        builder.setMessage("Do you want to delete this ICC ID ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // The ICCID is read when Yes is tapped, from the page on screen at that
                        // moment.
                        String material_iccid = viewpagerList.get(viewPager.getCurrentItem()).getMaterialIccid();
                        DeleteiccID(material_iccid);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    public void DeleteiccID(String id) {
        if (GetServices.GetNetworkStatusWithDialog(CardDetails.this)) {

            // The ICCID is appended to the path as it is, with no URL encoding.
            new MyApi().DeleteRequest("https://api.example/iccid/" + id).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("TAG", "token" + response);
                    try {
                        // On 200 a static flag in GlobalDataCardFragment is set before this screen
                        // finishes.
                        if (response.getInt("status") == 200) {
                            ToastUtil.DisplayToast(context, getString(R.string.ICCID_removed));
                            GlobalDataCardFragment.isIccidAdd = true;
                            finish();
                        } else if (response.getInt("status") == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request carrying the tag CardDetails, both normally and forcibly, before the
        // activity is torn down.
        AndroidNetworking.cancel("CardDetails");
        AndroidNetworking.forceCancel("CardDetails");
        super.onDestroy();
    }
}
