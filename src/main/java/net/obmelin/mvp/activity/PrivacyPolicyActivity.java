/*
 * Fetches policy text from a fixed endpoint and renders it as HTML in a single TextView. onCreate
 * binds the views, sets the title bar's back action to finish, then calls getPolicy. getPolicy
 * checks the network, shows a loading indicator and branches on the parsed status field. The class
 * also holds a RecyclerView adapter over arrayList, and helpers that build such a list from a
 * privacy.json asset of title and description pairs.
 */
package net.obmelin.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.GetPolicyResponse;
import net.obmelin.model.PrivacyPolicyModel;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate before getPolicy, which passes it to the network check, the
     * loading indicator and the toasts.
     */
    Context context;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tvData)
    TextView tvData;

    /**
     * Starts this screen from an Activity, with no extras.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(starter);
    }

    /**
     * List read by the adapter; onCreate creates it empty, so getItemCount returns zero instead of
     * failing.
     */
    ArrayList<PrivacyPolicyModel> arrayList;
    PrivacyListAdpater adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);

        context = this;

        arrayList = new ArrayList<>();
        // The back arrow finishes this screen directly.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        getPolicy();
    }

    public void getPolicy()
    {
        if(GetServices.GetNetworkStatusWithDialog(context))
        {
            UIUtil.showLoading(context);

            new MyApi().GetRequest("https://api.example/policy").getAsJSONObject(new JSONObjectRequestListener() {

                @Override
                public void onResponse(JSONObject response)
                {
                    // Hidden before parsing, so a parse failure does not leave the indicator
                    // showing.
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", "GET_POLICY = " + response);

                    try
                    {
                        GetPolicyResponse policyResponse = new Gson().fromJson(response.toString(), GetPolicyResponse.class);
                        if(policyResponse.getStatus() == 200)
                        {
                            // The Html.fromHtml overload with flags exists from Android N on, and
                            // older versions use the one-argument form; FROM_HTML_MODE_COMPACT
                            // separates block elements with single line breaks.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            {
                                tvData.setText(Html.fromHtml(policyResponse.getData(),Html.FROM_HTML_MODE_COMPACT));
                            }
                            else
                            {
                                tvData.setText(Html.fromHtml(policyResponse.getData()));
                            }

                        }
                        else if (policyResponse.getStatus() == ResponseCode.TOKEN_EXPIRED)
                        {
                            // A token-expired status is handed to App.ShowSignOut instead of
                            // showing text.
                            App.ShowSignOut(context);
                        }
                        else
                        {
                            ToastUtil.DisplayToast(context, policyResponse.getMsg());
                        }
                    }
                    catch (Exception e)
                    {e.printStackTrace();
                    }
                }
                @Override
                public void onError(ANError anError)
                {
                    UIUtil.hiddenLoading();
                    // A request error is only logged: no message is shown and tvData keeps its
                    // layout text.
                    Log.d("RESPONSE", anError.toString());
                }
            });
        }
    }

    /**
     * Adapter over the activity's arrayList, which it reads from the enclosing instance rather
     * than holding its own list.
     */
    public class PrivacyListAdpater extends RecyclerView.Adapter<PrivacyListAdpater.MyHolder>
    {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_privacy_policy_cell, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {

            // The first item hides its title and shows only its description, while later items
            // show both; both branches set visibility because holders are recycled.
            if(position == 0)
            {
                holder.tvTitle.setVisibility(View.GONE);
            }
            else
            {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            holder.tvTitle.setText(arrayList.get(position).title);
            holder.tvDescription.setText(arrayList.get(position).desc);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvDescription;

            public MyHolder(View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
            }
        }
    }

    /**
     * Builds one model per array element from its title and description strings; on a JSON error
     * the items parsed so far are returned.
     */
    private ArrayList<PrivacyPolicyModel> loadData()
    {
        ArrayList<PrivacyPolicyModel>privacyPolicylist = null;
        privacyPolicylist = new ArrayList<>();

        try
        {
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset());

            // getString throws JSONException when a key is missing, so one malformed entry ends
            // the loop at that index.
            for (int i=0; i < jsonArray.length(); i++)
            {
                PrivacyPolicyModel policyModel = new PrivacyPolicyModel();
                policyModel.title = jsonArray.getJSONObject(i).getString("title");
                policyModel.desc = jsonArray.getJSONObject(i).getString("description");
                privacyPolicylist.add(policyModel);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return privacyPolicylist;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The buffer is sized by available() and filled with a single read call, then decoded
            // as UTF-8.
            InputStream is = getAssets().open("privacy.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null on any I/O error, for example when privacy.json is not among the
            // assets.
            return null;
        }
        return json;
    }
}
