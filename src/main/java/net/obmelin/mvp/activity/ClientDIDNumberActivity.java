/*
 * Fetches the client's DID numbers from a remote endpoint and shows them in a list, with tapping a
 * row opening a details screen. onCreate binds the views, wires the title bar's back action, and
 * then starts the request. The JSON reply is parsed with Gson, and its status picks the outcome: a
 * list, an empty-state layout, a sign-out, or a toast. The inner adapter binds each item to a row,
 * and a tap serializes that item back to JSON for DIDNumberDetailsActivity.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import net.obmelin.model.ClientDIDNumberData;
import net.obmelin.model.ClientDIDNumberResponse;
import net.obmelin.util.FontUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class ClientDIDNumberActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rvRate)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodatafound)
    LinearLayout ll_nodatafound;
    Context context;


    /**
     * Opens this screen with no extras, because the activity loads its own data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClientDIDNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_did_number);
        // Binding has to come before init and the request, since both touch the bound views.
        ButterKnife.bind(this);
        // Kept for the network callbacks and the inner adapter and holder, which all use the
        // activity as their Context.
        context=this;
        init();
        getClientDIDNumber();
    }

    private void init() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void getClientDIDNumber() {

        // When the network check returns false, nothing further happens here, so no loading
        // indicator is shown and the list stays empty.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            // Both onResponse and onError hide this indicator, so it is dismissed whichever way
            // the request ends.
            UIUtil.showLoading(context);
            String url = "https://api.example/client/didno";

            MyApi apis = new MyApi();

            apis.GetRequest(url).
                    getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "CLIENT_DID_NUMBER = " + response);

                            try {
                                Gson gson = new Gson();
                                ClientDIDNumberResponse didNumberResponse = gson.fromJson(response.toString(), ClientDIDNumberResponse.class);

                                // A status of 200 fills the list, TOKEN_EXPIRED signs the user
                                // out, and any other status shows the server's msg as a toast.
                                if(didNumberResponse.getStatus() == 200){
                                    ArrayList<ClientDIDNumberData> clientDIDNumberArrayList = new ArrayList<>();
                                    List<ClientDIDNumberData> clientDIDNumberList = didNumberResponse.getData();

                                    // A null data list would throw here, and the catch below turns
                                    // that into the generic try-again toast.
                                    if (clientDIDNumberList.size() == 0) {
                                        ll_nodatafound.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_nodatafound.setVisibility(View.GONE);
                                        // The layout manager and a new adapter are attached on
                                        // each successful non-empty load, replacing any earlier
                                        // adapter.
                                        recyclerView.setLayoutManager(new LinearLayoutManager(context));

                                        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(clientDIDNumberList);
                                        recyclerView.setAdapter(recyclerViewAdapter);
                                    }
                                }else  if (didNumberResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, didNumberResponse.getMsg());
                                }
                            } catch (Exception e) {
                                // Any failure in parsing or in updating the views falls to this
                                // branch, so the user sees one generic retry message.
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context,getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            UIUtil.hiddenLoading();
                            // Network and HTTP failures reach this point instead of onResponse,
                            // and they get the same try-again toast as a parse failure.
                            ToastUtil.DisplayToast(context,getString(R.string.try_again));
                        }
                    });
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        /**
         * Keeps the list that was passed in without copying it, so getItemCount and
         * onBindViewHolder read it directly.
         */
        public List<ClientDIDNumberData> AdapterList;


        public RecyclerViewAdapter(List<ClientDIDNumberData> list) {
            this.AdapterList = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_did_number, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // The position indexes AdapterList directly, so it must lie in the range 0 to
            // getItemCount() minus 1.
            final ClientDIDNumberData data = AdapterList.get(position);

            holder.tvCountry.setText(data.getCountryName());
            holder.tvLocation.setText(data.getAreaName());
            holder.tvStatus.setText(data.getStatus());
            holder.tvNumber.setText(data.getNumber());

            // The listener is set again on each bind, so a recycled row always opens the item it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final data captured for this row is serialized to a JSON string and
                    // passed to the details screen as its input.
                    String jsonObject = new Gson().toJson(data);
                    DIDNumberDetailsActivity.start(context, jsonObject);
                }
            });



        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvCountry, tvLocation, tvStatus,tvNumber;

            /**
             * The view lookups and typefaces are applied once per holder rather than on each bind,
             * and the recycled holders keep them.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.tvCountry = itemView.findViewById(R.id.tvCountry);
                this.tvLocation = itemView.findViewById(R.id.tvLocation);
                this.tvStatus = itemView.findViewById(R.id.tvStatus);
                this.tvNumber = itemView.findViewById(R.id.tvNumber);

                // The title views stay local because only their typeface is set, and
                // onBindViewHolder never changes them.
                TextView tvCountryTitle = itemView.findViewById(R.id.tvCountryTitle);
                TextView tvLocationTitle = itemView.findViewById(R.id.tvLocationTitle);
                TextView tvStatusTitle = itemView.findViewById(R.id.tvStatusTitle);

                tvCountryTitle.setTypeface(FontUtil.boldFont(context));
                tvLocationTitle.setTypeface(FontUtil.boldFont(context));
                tvStatusTitle.setTypeface(FontUtil.boldFont(context));
                this.tvNumber.setTypeface(FontUtil.boldFont(context));
            }
        }
    }

}
