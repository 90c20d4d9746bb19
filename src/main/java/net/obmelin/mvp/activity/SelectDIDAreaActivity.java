/*
 * Shows a searchable list of DID areas and returns the tapped one to the caller as JSON. The list
 * comes from the static dataList, which the caller must fill before starting this screen, because
 * onCreate passes it straight to the adapter and every filter pass loops over it. Each change of
 * the search text builds a new filtered list from dataList and swaps it into the adapter. A row
 * tap serializes that row with Gson, puts it under the "did_area" extra and finishes with
 * RESULT_OK.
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
import net.obmelin.model.DIDAreaListData;
import net.obmelin.util.FontUtil;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.search.SearchEditeAlpha;

public class SelectDIDAreaActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.search)
    SearchEditeAlpha search;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    InputMethodManager imm;

    /**
     * Each filter pass starts from this full list, so an earlier search never narrows a later one;
     * a null list here fails as soon as the adapter is built.
     */
    public static List<DIDAreaListData> dataList;
    Context context;
    CountryRecyclerViewAdapter countryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_did_area);
        // Binding has to run before init(), because init() uses titleBar, search and recyclerList
        // at once.
        ButterKnife.bind(this);

        context = this;
        init();
    }

    private void init() {

        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard stays hidden when the screen opens, so it only appears once the user taps
        // the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on the dataList reference itself, so the first display shows every
        // area in its stored order.
        countryAdapter = new CountryRecyclerViewAdapter(dataList);
        recyclerList.setAdapter(countryAdapter);

        search.setTextChangedListener(new SearchEditeAlpha.OnTextChangedListener() {
            @Override
            public void onChanged(String s) {
                // Empty text refilters to the whole list, because every name contains the empty
                // string, and it also hides the keyboard.
                getProductFilterData(s);
                if(s.length() <= 0) {
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves editor actions such as the search key to the default
                // handling.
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
     * Matching ignores case by upper-casing both sides, for example "lon" becomes "LON" and
     * matches an area "London" as "LONDON", and matches keep dataList order.
     */
    private void getProductFilterData(String s) {
        String charString = s.toString();
        List<DIDAreaListData> filteredList = new ArrayList<>();

        for (DIDAreaListData d : dataList) {
            if (d.getAreaName().toLowerCase().toUpperCase().contains(charString.toLowerCase().toUpperCase())) {
                filteredList.add(d);
            }
        }
        countryAdapter.bindFilterList(filteredList);
    }

    /**
     * Keeps the list now on screen in AdapterList; getItemCount and onBindViewHolder read it, so
     * row positions always refer to the filtered list.
     */
    public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.MyViewHolder> {

        public List<DIDAreaListData> AdapterList;

        public CountryRecyclerViewAdapter(List<DIDAreaListData> productList) {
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

            holder.tvCountryName.setText(AdapterList.get(position).getAreaName());
            // Vertical padding of 35 pixels is set on each bind because the row layout is shared
            // with the country picker.
            holder.tvCountryName.setPadding(0, 35, 0, 35);

            holder.tvCountryName.setTypeface(FontUtil.regularFont(context));

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Gson gson = new Gson();
                    // The whole area object is serialized, so the caller can rebuild it with Gson
                    // from the "did_area" extra.
                    String myJson = gson.toJson(AdapterList.get(position));

                    Intent intent = new Intent();
                    intent.putExtra("did_area", myJson);
                    // The result goes to the caller's onActivityResult only if this screen was
                    // started for a result.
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
         * Replaces the reference and redraws all rows, with no item-level change tracking.
         */
        public void bindFilterList(List<DIDAreaListData> filterList) {
            this.AdapterList = filterList;
            notifyDataSetChanged();
        }

        /**
         * Rows reuse the country row layout; the flag icon is hidden, and tvCountryCode is looked
         * up but never filled for areas.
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
