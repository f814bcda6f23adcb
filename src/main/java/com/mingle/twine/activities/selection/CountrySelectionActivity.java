/*
 * Lets the user pick a country from a searchable list and hands the choice back to the calling
 * activity as an activity result. Launch extras set the initial selection, single or multiple
 * mode, and whether codes are shown. loadCountries builds Country entries, either from the user's
 * channel settings or from two resource arrays, and passes them to CountryListAdapter. Typed text
 * flows from the TextWatcher through a debounced subject into filterCountries and back to the
 * adapter. In single mode a tap sets the result and leaves after a short delay; in multiple mode
 * the checked countries are collected when the user leaves by back or the up button.
 */
package com.mingle.twine.activities.selection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import adapters.CountryListAdapter;
import bindings.CountrySelectionBinding;

import com.mingle.SwissCupid.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.Country;
import com.mingle.twine.models.User;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import schedulers.ThreadSchedulers;
import session.SessionManager;
import utils.LocaleUtils;

public class CountrySelectionActivity extends BaseActivity implements View.OnClickListener{
    private CountrySelectionBinding binding;

    // Selected country, default 'United States'
    private String selectedNumericCode = "1";
    private String selectedCountryName = "United States";
    /**
     * Overwritten from the "multiple_selection" extra in onCreateContent; it decides both the
     * adapter mode and whether a result is built on exit.
     */
    private boolean multipleSelection = false;
    private boolean showCountryCode = true;

    /**
     * Full, unfiltered list; filterCountries and getCheckedCountries read it, and it is null until
     * loadCountries runs.
     */
    private List<Country> countries;
    /**
     * A2 codes of earlier choices from the "countries_code" extra; after onCreateContent it is
     * never null, at worst an empty list.
     */
    private List<String> selectedCountryCodes;
    private CountryListAdapter adapter;

    /**
     * Carries each trimmed query from the watcher into the debounced filter pipeline set up in
     * setupSearch.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();

    /**
     * Bound to the main looper so the delayed back navigation runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //Hide the clear button while the query is empty
            if (TextUtils.isEmpty(s.toString())) {
                binding.clearSearchButton.setVisibility(View.INVISIBLE);
            } else {
                binding.clearSearchButton.setVisibility(View.VISIBLE);
            }
            // Trimming makes "fr" and " fr " the same query, so distinctUntilChanged downstream
            // drops the repeat.
            searchSubject.onNext(s.toString().trim());
        }
    };

    /**
     * Adapter callbacks. The finish() declared in this anonymous class shadows Activity.finish()
     * for unqualified calls made inside it.
     */
    private final CountryListAdapter.CountryAdapterListener adapterListener = new CountryListAdapter.CountryAdapterListener() {
        @Override
        public void onCountrySelected(View view, String countryName, String numericCode, String countryCode) {
            //Update selected country
            selectedCountryName = countryName;
            selectedNumericCode = numericCode;

            //Return the selection to the caller
            Intent returnIntent = new Intent();
            returnIntent.putExtra("country_name", selectedCountryName);
            returnIntent.putExtra("country_numeric_code", selectedNumericCode);
            returnIntent.putExtra("KEY_COUNTRY_CODE", countryCode);
            // The result is set here, before leaving. In single mode returnSelectedCountries does
            // nothing, so this RESULT_OK is what the caller receives.
            setResult(Activity.RESULT_OK, returnIntent);
            // Resolves to the listener's own finish() below, so the screen closes 300 ms later
            // through onBackPressed, not at once.
            finish();
        }

        @Override
        public void onCountryChecked(Country country) {
            // Keeps at most one country checked by clearing every other entry. The comparison is
            // by reference, so it only works for Country objects taken from countries.
            if (countries == null) return;
            for (Country checkedCountry : countries) {
                //Uncheck other item in the list except the selected one
                if (checkedCountry != country) {
                    checkedCountry.setChecked(false);
                }
            }
        }

        @Override
        public void finish() {
            // The 300 ms delay leaves the tap visible briefly before the screen closes.
            handler.postDelayed(() -> goBackIfAlive(), 300);
        }

        private void goBackIfAlive() {
            // Skips the back press if the activity is already finishing, for example when it was
            // closed during the delay.
            if (!isFinishing()) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_selection);

        setupCountryToolbar();

        //True: support multiple selection
        //False: support one selection
        multipleSelection = getIntent().getBooleanExtra("multiple_selection", false);

        String numericCode = getIntent().getStringExtra("country_numeric_code");
        // A missing extra keeps the field default, so the adapter always gets a non-null code and
        // name.
        selectedNumericCode = numericCode == null ? selectedNumericCode : numericCode;

        String countryName = getIntent().getStringExtra("country_name");
        selectedCountryName = countryName == null ? selectedCountryName : countryName;

        showCountryCode = getIntent().getBooleanExtra("show_country_code", true);

        selectedCountryCodes = getIntent().getStringArrayListExtra("countries_code");
        selectedCountryCodes = selectedCountryCodes == null ? new ArrayList<>() : selectedCountryCodes;

        // loadCountries must run first because it creates adapter, which the search subscriber
        // writes to.
        loadCountries();
        setupSearch();
    }

    @SuppressLint("CheckResult")
    private void setupSearch() {
        binding.searchInput.addTextChangedListener(searchWatcher);
        binding.clearSearchButton.setOnClickListener(this);

        // 300 ms of quiet after the last keystroke triggers one filter. Identical consecutive
        // queries are dropped, and the subscription is disposed at ON_DESTROY, so no callback
        // reaches a destroyed view.
        searchSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map(searchQuery -> filterCountries(searchQuery))
                .compose(ThreadSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(filteredList -> adapter.setItems(filteredList));
    }

    /**
     * Sets a result only in multiple mode and only when at least one country is checked; otherwise
     * the caller gets whatever result was set before, or the default RESULT_CANCELED.
     */
    private void returnSelectedCountries() {
        if (multipleSelection) {
            ArrayList<Country> checkedCountries = getCheckedCountries();
            if (!checkedCountries.isEmpty()) {
                //Return the checked countries to the caller
                Intent returnIntent = new Intent();
                returnIntent.putExtra("countries_result", checkedCountries);
                setResult(Activity.RESULT_OK, returnIntent);
            }
        }
    }

    /**
     * Always returns a fresh list. With no countries it is empty; an empty query copies every
     * country. Otherwise the match is a case-insensitive substring test on name or code: "de"
     * keeps code "DE" and any name containing "de".
     */
    private List<Country> filterCountries(String searchQuery) {
        List<Country> filteredCountries = new ArrayList<>();
        if (countries == null) {
            return filteredCountries;
        }

        if (TextUtils.isEmpty(searchQuery)) {
            filteredCountries.addAll(countries);
        } else {
            String searchQueryLowercase = searchQuery.toLowerCase();
            for (int i = 0; i < countries.size(); i++) {
                //Search by Country full name or A2 name
                if (countries.get(i).getName().toLowerCase().contains(searchQueryLowercase)
                        || countries.get(i).getCode().toLowerCase().contains(searchQueryLowercase)) {
                    filteredCountries.add(countries.get(i));
                }
            }
        }
        return filteredCountries;
    }

    /**
     * Collects checked entries in list order from the full list, not the filtered one, so checks
     * hidden by a search are still returned.
     */
    private ArrayList<Country> getCheckedCountries() {
        ArrayList<Country> checkedCountries = new ArrayList<>();
        if (countries == null) {
            return checkedCountries;
        }

        for (Country country : countries) {
            if (country.isChecked()) {
                checkedCountries.add(country);
            }
        }
        return checkedCountries;
    }

    /**
     * Builds one Country per code. The display name comes from Locale("en", code) rendered in the
     * app language, so names follow the UI language while codes stay A2.
     */
    private void loadCountries() {
        String[] a2Codes = getResources().getStringArray(R.array.tw_country_a2_codes);
        String[] numericCodes = getResources().getStringArray(R.array.tw_country_numeric_codes);

        countries = new ArrayList<>();
        User user = SessionManager.getInstance().getCurrentUser();

        // Channel settings, when present with a country list, replace the resource arrays as the
        // source of countries.
        if (user != null
                && user.getChannelSettings() != null
                && user.getChannelSettings().getCountryCodes() != null) {
            for (int i = 0; i < user.getChannelSettings().getCountryCodes().size(); i++) {
                Locale loc = new Locale("en", user.getChannelSettings().getCountryCodes().get(i));

                Country country = new Country();
                Locale displayLocale = new Locale(LocaleUtils.getLanguageCode(this));
                country.setName(loc.getDisplayCountry(displayLocale));
                country.setCode(loc.getCountry());
                //When a single previous selection exists, restore its check state
                if (multipleSelection && selectedCountryCodes.size() == 1) {
                    country.setChecked(false);
                    for (String a2Code : selectedCountryCodes) {
                        if (country.getCode().equalsIgnoreCase(a2Code)) {
                            country.setChecked(true);
                        }
                    }
                }
                countries.add(country);
            }
        } else {
            // a2Codes and numericCodes are read at the same index, so the two resource arrays must
            // have the same order and length.
            for (int i = 0; i < a2Codes.length; i++) {
                Locale loc = new Locale("en", a2Codes[i]);

                Country country = new Country();
                Locale displayLocale = new Locale(LocaleUtils.getLanguageCode(this));
                country.setName(loc.getDisplayCountry(displayLocale));
                country.setCode(a2Codes[i]);
                country.setNumericCode(numericCodes[i]);
                //When a single previous selection exists, restore its check state
                if (multipleSelection && selectedCountryCodes.size() == 1) {
                    country.setChecked(false);
                    for (String a2Code : selectedCountryCodes) {
                        if (a2Codes[i].equalsIgnoreCase(a2Code)) {
                            country.setChecked(true);
                        }
                    }
                }
                countries.add(country);
            }
        }

        // The adapter gets the current name and numeric code so it can mark the preselected row in
        // single mode.
        adapter = new CountryListAdapter(selectedCountryName, selectedNumericCode, multipleSelection, showCountryCode, adapterListener);
        binding.countryList.setLayoutManager(new TwineLinearLayoutManager(this));
        binding.countryList.setAdapter(adapter);
        adapter.setItems(countries);
    }

    private void setupCountryToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Must run before super so the result is in place when the activity finishes.
        returnSelectedCountries();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.clearSearchButton) {
            // Clearing the text also fires afterTextChanged, which emits an empty query and
            // restores the full list after the debounce.
            binding.searchInput.setText("");
            binding.clearSearchButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes directly, so it calls returnSelectedCountries itself instead
            // of going through onBackPressed.
            returnSelectedCountries();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
