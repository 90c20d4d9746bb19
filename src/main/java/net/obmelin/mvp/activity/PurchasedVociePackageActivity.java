/*
 * Lists the user's voice plans. onCreate binds the views, attaches an adapter over an empty list,
 * makes the title bar finish the screen, and calls GetVoiceValueDetailList. That call shows an
 * in-page loading panel, fetches the plan list as JSON, and on status 200 swaps in a new adapter
 * over the returned list. Each row shows a flag image and label derived from the country code,
 * along with the plan name, price and image. Tapping a row stores that item in a static field of
 * VoiceValueDetail and then starts that screen.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.VoicevalueDetailsData;
import net.obmelin.model.VoicevalueDetailsResponse;
import net.obmelin.util.FontUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class PurchasedVociePackageActivity extends AppCompatActivity {

    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.llshowloading)
    LinearLayout llshowloading;

    @BindView(R.id.ll_nodatafound)
    LinearLayout llNodatafound;

    @BindView(R.id.title_bar)
    net.obmelin.widget.base.EaseTitleBar titleBar;

    /**
     * Replaced by a new instance on each successful fetch.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Starts empty, so the adapter attached in onCreate reports zero rows until the reply arrives.
     */
    List<VoicevalueDetailsData> voicePackageData = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_vocie_package);
        ButterKnife.bind(this);
        this.context = this;
        voicePackageData = new ArrayList<>();
        // The refresh layout is set up by the shared RefreshLayoutHelper from the base_ui library.
        RefreshLayoutHelper.init(smartRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // An adapter over the empty list is attached right away, so the RecyclerView has an
        // adapter before the network reply.
        recyclerViewAdapter = new RecyclerViewAdapter(voicePackageData);
        mRecyclerView.setAdapter(recyclerViewAdapter);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GetVoiceValueDetailList();
    }

    /**
     * Does nothing when offline. Otherwise it shows the loading panel and hides the no-data panel
     * until a callback decides what to show.
     */
    public void GetVoiceValueDetailList() {
        boolean isNet = GetServices.GetNetworkStatusWithDialog(context);
        if (isNet) {
            llshowloading.setVisibility(View.VISIBLE);
            llNodatafound.setVisibility(View.GONE);
            new MyApi().GetRequest("https://api.callservice.example/user/voiceplan/queue").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.d("TAG", "" + response);
                        VoicevalueDetailsResponse resp = new Gson().fromJson(response.toString(), VoicevalueDetailsResponse.class);
                        // The loading panel is hidden once parsing succeeds; if parsing throws,
                        // the catch hides it instead.
                        llshowloading.setVisibility(View.GONE);
                        if (resp.getStatus() == 200) {
                            // The no-data panel follows the list size. If the data list is null,
                            // reading it throws, and the catch shows the no-data panel and the
                            // retry toast.
                            if (resp.getData().size() > 0) {
                                llNodatafound.setVisibility(View.GONE);
                            } else {
                                llNodatafound.setVisibility(View.VISIBLE);
                            }
                            // The field is pointed at the response list and a fresh adapter is
                            // built over it, so the adapter created in onCreate is dropped.
                            voicePackageData = resp.getData();
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerViewAdapter = new RecyclerViewAdapter(voicePackageData);
                            mRecyclerView.setAdapter(recyclerViewAdapter);
                        } else if (resp.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            // On an expired token the panels are left as they are after loading is
                            // hidden, and sign-out is left to App.ShowSignOut.
                            App.ShowSignOut(context);
                        } else {
                            // Any other status hides the no-data panel and shows the server
                            // message as a short toast.
                            llNodatafound.setVisibility(View.GONE);
                            Toast.makeText(context, resp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        llNodatafound.setVisibility(View.VISIBLE);
                        llshowloading.setVisibility(View.GONE);
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // A network failure shows the no-data panel together with the retry toast.
                    llNodatafound.setVisibility(View.VISIBLE);
                    llshowloading.setVisibility(View.GONE);
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                }
            });
        }
    }

    /**
     * Wraps the given list directly. Its holders find their views with findViewById instead of
     * ButterKnife.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
        private List<VoicevalueDetailsData> AdapterList;

        public RecyclerViewAdapter(List<VoicevalueDetailsData> list) {
            this.AdapterList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plans, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            VoicevalueDetailsData item = AdapterList.get(position);

            String s = "";

            // The flag is chosen from the country code. A null or empty code, or a comma-separated
            // one such as "US,CA", uses the global flag asset with a count label such as "3
            // Countries". A single code such as "US" is lower-cased into the asset name
            // flag_us.png and shown with the trimmed country name.
            if (!TextUtils.isEmpty(item.getCountryCode())) {
                if (item.getCountryCode().contains(",")) {
                    s = "file:///android_asset/country/flag_global.png";
                    holder.tvFlag.setText(item.getCountryCount() + " Countries");
                } else {
                    s = "file:///android_asset/country/flag_" + item.getCountryCode().toLowerCase() + ".png";
                    holder.tvFlag.setText(item.getCountryName().trim());
                }
            } else {
                s = "file:///android_asset/country/flag_global.png";
                holder.tvFlag.setText(item.getCountryCount() + " Countries");
            }

            // Fonts are set on every bind because the recycled view may have come from another
            // row.
            holder.tvFlag.setTypeface(FontUtil.regularFont(context));
            holder.tvTitle.setTypeface(FontUtil.boldFont(context));
            holder.tvDescription.setTypeface(FontUtil.regularFont(context));

            holder.tvTitle.setText(item.getPlanName());
            holder.tvButtonText.setText("$ " + item.getPlanPrice());
            // Each bind starts two Glide loads: the plan's own image, and the flag from the path
            // chosen above.
            Glide.with(context)
                    .load(item.getImage())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgMain);

            Glide.with(context)
                    .load(s)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(holder.imgFlag);

            holder.cvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The click stores the item in VoiceValueDetail's static field before starting it,
            // because the Intent carries no extras and the detail screen has no other way to
            // receive the item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoiceValueDetail.voicePackageData = AdapterList.get(position);
                    context.startActivity(new Intent(context, VoiceValueDetail.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cvMain;
            public ImageView imgMain;
            public ImageView imgFlag;
            public TextView tvFlag, tvTitle, tvDescription;
            public CardView cvButton;
            public TextView tvButtonText;

            public MyViewHolder(View itemView) {
                super(itemView);
                cvMain = itemView.findViewById(R.id.cvMain);
                imgMain = itemView.findViewById(R.id.imgMain);
                imgFlag = itemView.findViewById(R.id.imgFlag);
                tvFlag = itemView.findViewById(R.id.tvFlag);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                cvButton = itemView.findViewById(R.id.cvButton);
                tvButtonText = itemView.findViewById(R.id.tvButtonText);
                // The description view is hidden once when the holder is created; binding only
                // sets its font and never gives it text.
                tvDescription.setVisibility(View.GONE);
            }
        }
    }
}
