/*
 * Lets the user pick a country from an indexed, searchable list and returns the choice to the
 * caller. A caller starts it for a result through startFromFragment or startFromActivity, passing
 * the display language and a selection flag as extras. In BaseActivity.onCreate, initLayout runs
 * first and loads country data for the chosen language through Country.init. initViews runs later
 * and builds the adapter, letter headers, search filter and side index bar over that data. Tapping
 * a row saves the country, returns it as JSON under "country" with RESULT_OK and closes the
 * screen.
 */
package net.obmelin.view.countrypicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.obmelin.R;
import net.obmelin.view.base.BaseActivity;

import org.json.JSONException;

import unnamed.Country;
import unnamed.CountryViewHolder;
import unnamed.IndexDecoration;
import unnamed.IndexHeader;
import unnamed.IndexedListAdapter;
import unnamed.Indexable;
import unnamed.Language;
import unnamed.LetterViewHolder;
import androidx.annotation.RequiresApi;
import androidx.core.text.TextUtilsCompat;

public class PickActivity extends BaseActivity {
        /**
         * Full list from Country.getList(). The search filters from it and falls back to it when
         * the box is empty.
         */
        public ArrayList<Country> allCountries = new ArrayList();
        /**
         * Starts as a copy of allCountries and is the list handed to the adapter; each search
         * keystroke refills it.
         */
        public ArrayList<Country> filteredCountries = new ArrayList();
        /**
         * Static, so these hold the extras of the most recently opened picker. initLayout
         * overwrites them on each launch.
         */
        public static boolean isEnglish = false;
        public static boolean hasSelection = false;

        public PickActivity() {
        }

        /**
         * Request code 1 comes back to the fragment's onActivityResult together with the "country"
         * extra.
         */
        public static void startFromFragment(Fragment fragment, boolean isEnglish, boolean hasSelection) {
                Intent intent = new Intent(fragment.getContext(), PickActivity.class);
                intent.putExtra("isEnglish", isEnglish);
                intent.putExtra("has", hasSelection);
                fragment.startActivityForResult(intent, 1);
        }

        public static void startFromActivity(Activity activity, boolean isEnglish, boolean hasSelection) {
                Intent intent = new Intent(activity, PickActivity.class);
                intent.putExtra("isEnglish", isEnglish);
                intent.putExtra("has", hasSelection);
                activity.startActivityForResult(intent, 1);
        }

        @Override
        public void initViews() {
                RecyclerView rvPick = (RecyclerView)this.findViewById(R.id.rv_pick);
                SideBar sideBar = (SideBar)this.findViewById(R.id.side);
                EditText et_search = (EditText)this.findViewById(R.id.et_search);
                TextView tvLatter = (TextView)this.findViewById(R.id.tv_letter);
                // Clearing first keeps a repeated call from doubling the lists.
                this.allCountries.clear();
                // Relies on Country.init having run in initLayout, which onCreate calls before
                // initViews.
                this.allCountries.addAll(Country.getList());
                this.filteredCountries.clear();
                this.filteredCountries.addAll(this.allCountries);
                final PickActivity.CountryAdapter adapter = new PickActivity.CountryAdapter(this.filteredCountries, isEnglish);
                // getLayoutDirectionFromLocale returns 1 for right-to-left locales, so the
                // decoration is told whether the locale is right-to-left.
                int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
                // The decoration reads the adapter's own indexList, so both see the same sections.
                rvPick.addItemDecoration(new IndexDecoration(this, adapter.indexList, direction == 1));
                rvPick.setAdapter(adapter);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
                rvPick.setLayoutManager(layoutManager);
                et_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        @RequiresApi(
                                api = 24
                        )
                        public void afterTextChanged(Editable s) {
                                String text = s.toString();
                                PickActivity.this.filteredCountries.clear();
                                // An empty box restores the full list.
                                if (!text.equals("")) {
                                        Iterator iterator = PickActivity.this.allCountries.iterator();

                                        // Matches by name or by dialling code
                                        while(iterator.hasNext()) {
                                                Country country = (Country)iterator.next();
                                                // Name matching ignores case, so typing "ger"
                                                // matches a name such as "Germany".
                                                if (country.name.toLowerCase().contains(text.toLowerCase())) {
                                                        PickActivity.this.filteredCountries.add(country);
                                                }

                                                // The dialling code is matched as a digit substring,
                                                // so typing "4" matches codes 44 and 49 alike.
                                                if (String.valueOf(country.code).contains(text)) {
                                                        PickActivity.this.filteredCountries.add(country);
                                                }
                                        }

                                        // setData receives the same filteredCountries instance
                                        // that was refilled above.
                                        adapter.setData(PickActivity.this.filteredCountries);
                                } else {
                                        adapter.setData(PickActivity.this.allCountries);
                                }
                        }
                });
                // Appending "#" at the current size puts it after the existing letters, matching
                // the '#' that CountryAdapter passes to IndexedListAdapter.
                sideBar.addIndex("#", sideBar.indexes.size());
                sideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
                        @Override
                        public void onLetterChanged(String letter) {
                                // The large letter shows only while a finger is on the side bar;
                                // onLetterReleased hides it.
                                tvLatter.setVisibility(View.VISIBLE);
                                tvLatter.setText(letter);
                                int position = adapter.positionOfSection(letter.charAt(0));
                                // A result of -1 leaves the list where it is. Any other position
                                // scrolls that row to the top with no offset.
                                if (position != -1) {
                                        layoutManager.scrollToPositionWithOffset(position, 0);
                                }

                        }

                        @Override
                        public void onLetterReleased() {
                                tvLatter.setVisibility(View.GONE);
                        }
                });
        }

        @Override
        public void initLayout() {
                // Runs first in onCreate, so the content view and the Country data are ready
                // before initViews looks up views and lists.
                this.setContentView(R.layout.activity_pick);
                // BaseActivity.onStart later replaces this listener with onBackClick, which also
                // finishes.
                this.findViewById(R.id.back).setOnClickListener((v) -> {
                        this.onCloseClick(v);
                });
                isEnglish = this.getIntent().getBooleanExtra("isEnglish", false);
                hasSelection = this.getIntent().getBooleanExtra("has", false);
                Language lang;
                // Any value other than English falls back to Simplified Chinese data.
                if (isEnglish) {
                        lang = Language.ENGLISH;
                } else {
                        lang = Language.SIMPLIFIED_CHINESE;
                }

                try {
                        Country.init(this, lang);
                } catch (IOException | JSONException e) {
                        e.printStackTrace();
                }
        }

        public final void onCloseClick(View v) {
                this.finish();
        }

        public static ArrayList getAllCountries(PickActivity pickActivity) {
                return pickActivity.allCountries;
        }

        public static ArrayList getFilteredCountries(PickActivity pickActivity) {
                return pickActivity.filteredCountries;
        }

        public class CountryAdapter extends IndexedListAdapter<RecyclerView.ViewHolder> {
                public CountryAdapter(List<Country> entities, boolean isEnglish) {
                        super(entities, '#', isEnglish);
                }

                @Override
                public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                        // Country rows use the large-padding item layout, and letter headers use
                        // item_letter below.
                        return new CountryViewHolder(PickActivity.this.getLayoutInflater().inflate(R.layout.item_country_large_padding, parent, false));
                }

                @Override
                public RecyclerView.ViewHolder onCreateIndexHolder(ViewGroup parent, int viewType) {
                        return new LetterViewHolder(PickActivity.this.getLayoutInflater().inflate(R.layout.item_letter, parent, false));
                }

                @Override
                @SuppressLint({"SetTextI18n"})
                public void onBindItem(RecyclerView.ViewHolder holder, Indexable indexable, int position) {
                        CountryViewHolder itemHolder = (CountryViewHolder)holder;
                        final Country item = (Country)indexable;
                        // Remote flags load asynchronously through Glide from flagUrl. Others use
                        // the bundled flag drawable.
                        if (item.hasFlagUrl) {
                                com.bumptech.glide.Glide.with(PickActivity.this).load(item.flagUrl).into(itemHolder.flag);
                        } else {
                                // Clearing first cancels any Glide load still pending on a
                                // recycled holder, which could otherwise overwrite the bundled
                                // drawable.
                                com.bumptech.glide.Glide.with(PickActivity.this).clear(itemHolder.flag);
                                itemHolder.flag.setImageResource(item.flag);
                        }

                        itemHolder.name.setText(item.name);
                        // Shown with a plus sign, so code 44 becomes "+44".
                        itemHolder.code.setText("+" + item.code);
                        holder.itemView.setOnClickListener((v) -> {
                                this.selectCountry(item, v);
                        });
                }

                /**
                 * Header letters are shown upper-cased, so a section keyed "a" displays as "A".
                 */
                @Override
                public void onBindIndex(RecyclerView.ViewHolder holder, IndexHeader header, int position) {
                        ((LetterViewHolder)holder).letterText.setText(header.letter.toUpperCase());
                }

                public final void selectCountry(Country country, View v) {
                        // The choice is handed to Country.saveSelected as well as returned in the
                        // result.
                        Country.saveSelected(PickActivity.this, country);
                        Intent intent = new Intent();
                        // Serialised with Gson, so the caller must parse the "country" string back
                        // into a Country.
                        intent.putExtra("country", (new Gson()).toJson(country));
                        PickActivity.this.setResult(Activity.RESULT_OK, intent);
                        // Finishing delivers RESULT_OK and this intent to the caller's
                        // onActivityResult.
                        PickActivity.this.finish();
                }
        }
}
