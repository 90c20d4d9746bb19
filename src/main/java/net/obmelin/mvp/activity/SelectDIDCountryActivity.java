/*
 * Shows a searchable list of DID countries and returns the tapped one to the caller as JSON. The
 * list comes from the static dataList, which the caller must fill before starting the screen,
 * because onCreate gives it directly to the adapter and each search loops over it. Each change of
 * the text keeps the countries whose name or code contains the query and swaps that list into the
 * adapter. Rows show the name and the phone code with a "+" prefix. A row tap serializes the row
 * with Gson, puts it under "did_country" and finishes with RESULT_OK.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.DIDCountryListData;
import net.obmelin.util.FontUtil;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.search.SearchEditeAlpha;

public class SelectDIDCountryActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.search)
    SearchEditeAlpha search;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    InputMethodManager imm;

    /**
     * Filtering always starts again from this full list, so clearing or changing the query never
     * depends on an earlier result.
     */
    public static List<DIDCountryListData> dataList;
    Context context;
    CountryRecyclerViewAdapter countryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_did_country);
        // init() uses the bound views, so binding must come first.
        ButterKnife.bind(this);

        context = this;
        init();
    }

    private void init() {

        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is held back until the user taps the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the dataList reference itself at first, so the opening view shows
        // every country.
        countryAdapter = new CountryRecyclerViewAdapter(dataList);
        recyclerList.setAdapter(countryAdapter);

        search.setTextChangedListener(new SearchEditeAlpha.OnTextChangedListener() {
            @Override
            public void onChanged(String s) {
                // An empty query matches every country, since any string contains the empty
                // string, and also hides the keyboard.
                getProductFilterData(s);
                if(s.length() <= 0) {
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default editor action handling run.
                return false;
            }
        });

        search.setShowKeyListener(new SearchEditeAlpha.OnShowKeyListener() {
           @Override
           public void onKeyChanged(boolean showKey) {

           }
        });
    }

    /**
     * A country matches when its name or its code, upper-cased, contains the upper-cased query.
     * For example "us" becomes "US" and matches a code "US" and also "Australia" as "AUSTRALIA",
     * because the test is a substring match. Matches keep dataList order.
     */
    private void getProductFilterData(String s) {
        String charString = s.toString();
        List<DIDCountryListData> filteredList = new ArrayList<>();

        for (DIDCountryListData d : dataList) {
            if (d.getName().toLowerCase().toUpperCase().contains(charString.toLowerCase().toUpperCase())
                || d.getCode().toLowerCase().toUpperCase().contains(charString.toLowerCase().toUpperCase())) {
                filteredList.add(d);
            }
        }
        countryAdapter.bindFilterList(filteredList);
    }

    /**
     * AdapterList is the list on screen; positions in bind and click refer to it, not to dataList.
     */
    public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.MyViewHolder> {

        public List<DIDCountryListData> AdapterList;

        public CountryRecyclerViewAdapter(List<DIDCountryListData> productList) {
            this.AdapterList = productList;
        }

        @Override
        public CountryRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_country, parent, false);

            return new CountryRecyclerViewAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CountryRecyclerViewAdapter.MyViewHolder holder, final int position) {

            holder.tvCountryName.setText(AdapterList.get(position).getName());
            // The phone code is shown with a "+" prefix, so a phone code of 44 appears as "+44".
            holder.tvCountryCode.setText("+" + AdapterList.get(position).getPhoneCode());
            holder.tvCountryName.setPadding(0, 35, 0, 35);

            holder.tvCountryName.setTypeface(FontUtil.regularFont(context));
            holder.tvCountryCode.setTypeface(FontUtil.regularFont(context));

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Gson gson = new Gson();
                    // The full country object is sent, so the caller can rebuild it with Gson from
                    // the "did_country" extra.
                    String myJson = gson.toJson(AdapterList.get(position));

                    Intent intent = new Intent();
                    intent.putExtra("did_country", myJson);
                    // The caller receives this in onActivityResult only if it started the screen
                    // for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return  AdapterList.size();
        }

        /**
         * Swaps the reference and redraws all rows, so the list passed in must not be changed
         * afterwards without another notify.
         */
        public void bindFilterList(List<DIDCountryListData> filterList) {
            this.AdapterList = filterList;
            notifyDataSetChanged();
        }

        /**
         * Finds the three row views once per holder and hides the flag icon, which this picker
         * never fills.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgFlag;
            public TextView tvCountryName, tvCountryCode;

            public MyViewHolder(View view) {
                super(view);

                imgFlag = view.findViewById(R.id.row_icon);
                tvCountryName = view.findViewById(R.id.row_title);
                tvCountryCode = view.findViewById(R.id.row_code);

                imgFlag.setVisibility(View.GONE);
            }
        }
    }
}
