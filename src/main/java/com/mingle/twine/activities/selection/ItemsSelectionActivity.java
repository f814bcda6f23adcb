/*
 * Hosts one of six selection fragments (religion, gender, distance, countries, ethnicity,
 * languages), chosen by an integer type from the launch extras, and passes in the current value
 * for that type. When the user goes back, saveSelections reads the boolean selection array of
 * whatever fragment fills the content container. It maps checked positions to values from the
 * current user's channel settings, or to LocaleUtils language codes, and puts them with the type
 * into the result intent. The extra keys are public constants so that callers use the same strings
 * to send current values and read new ones.
 */
package com.mingle.twine.activities.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import bindings.ItemsSelectionBinding;

import com.mingle.SwissCupid.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import fragments.CountriesFragment;
import fragments.DistanceFragment;
import fragments.EthnicityFragment;
import fragments.GenderFragment;
import fragments.LanguagesFragment;
import fragments.ReligionFragment;

import java.util.ArrayList;
import java.util.List;

import session.SessionManager;
import utils.LocaleUtils;

public class ItemsSelectionActivity extends BaseActivity {
    /**
     * Each key is a fixed prefix, the fully qualified class name and a suffix, so keys stay
     * distinct from other screens' extras.
     */
    public static final String TYPE_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_TYPE";
    public static final String ALLOW_SELECT_ALL_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";
    public static final String CURRENT_RELIGION_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";
    public static final String CURRENT_RELIGION_SERIOUSNESS_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
    public static final String CURRENT_LOOKING_FOR_GENDER_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
    public static final String CURRENT_LOOKING_FOR_DISTANCE_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
    public static final String CURRENT_LOOKING_FOR_COUNTRIES_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
    public static final String CURRENT_ETHNICITY_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";
    public static final String CURRENT_SPEAK_LANGUAGES_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * Keys for values written into the result intent by saveSelections.
     */
    public static final String NEW_RELIGION_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";
    public static final String NEW_RELIGION_SERIOUSNESS_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
    public static final String NEW_LOOKING_FOR_GENDER_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";
    public static final String NEW_LOOKING_FOR_DISTANCE_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
    public static final String NEW_LOOKING_FOR_COUNTRIES_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
    public static final String NEW_ETHNICITY_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";
    public static final String NEW_SPEAK_LANGUAGES_KEY = "com.mingle.SwissCupid" + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";

    private ItemsSelectionBinding binding;

    /**
     * Read from TYPE_KEY in onCreateContent and echoed back under the same key, so one result
     * handler can tell which selection returned; it stays 0 when there are no extras.
     */
    private int selectionType;

    /**
     * Builds the result from the visible fragment. Nothing is set when there is no fragment, no
     * user or no channel settings. Every branch indexes a settings list by checked position, so
     * each fragment's selection array must line up with that list.
     */
    private void saveSelections() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User user = SessionManager.getInstance().getCurrentUser();

        if (fragment != null
                && user != null
                && user.getChannelSettings() != null) {
            Intent returnIntent = new Intent();
            // The type is added before the branches, but it only reaches the caller if some branch
            // calls setResult.
            returnIntent.putExtra(TYPE_KEY, this.selectionType);

            ChannelSettings appSettings = user.getChannelSettings();

            if (fragment instanceof ReligionFragment) {
                ReligionFragment religionFragment = (ReligionFragment) fragment;
                // Only the first checked position is used. For example, flags {false, true, false}
                // give getReligions().get(1); with nothing checked, no result is set by this loop.
                boolean[] selections = religionFragment.getSelections();
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i]) {
                        returnIntent.putExtra(NEW_RELIGION_KEY, appSettings.getReligions().get(i).getValue());
                        setResult(Activity.RESULT_OK, returnIntent);
                        break;
                    }
                }
                // Seriousness is handled on its own, so the result can carry a religion, a
                // seriousness, both or neither.
                boolean[] seriousness = religionFragment.getSeriousnessSelections();
                for (int i = 0; i < seriousness.length; i++) {
                    if (seriousness[i]) {
                        returnIntent.putExtra(NEW_RELIGION_SERIOUSNESS_KEY, appSettings.getReligionSeriousness().get(i).getValue());
                        setResult(Activity.RESULT_OK, returnIntent);
                        break;
                    }
                }
            } else if (fragment instanceof GenderFragment) {
                GenderFragment genderFragment = (GenderFragment) fragment;
                boolean[] selections = genderFragment.getSelections();
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i] && appSettings != null) {
                        returnIntent.putExtra(NEW_LOOKING_FOR_GENDER_KEY, appSettings.getGenders().get(i));
                        setResult(Activity.RESULT_OK, returnIntent);
                        break;
                    }
                }
            } else if (fragment instanceof DistanceFragment) {
                DistanceFragment distanceFragment = (DistanceFragment) fragment;
                boolean[] selections = distanceFragment.getSelections();
                // The last position is treated apart from the others. When it is unchecked, the
                // first checked earlier position picks a value from getDistances(); when it is
                // checked, the distance extra is written as null.
                if (!selections[selections.length - 1]) {
                    for (int i = 0; i < (selections.length - 1); i++) {
                        if (selections[i]) {
                            returnIntent.putExtra(NEW_LOOKING_FOR_DISTANCE_KEY, appSettings.getDistances().get(i));
                            setResult(Activity.RESULT_OK, returnIntent);
                            break;
                        }
                    }
                } else {
                    // The cast to String picks the putExtra overload and still records the key, so
                    // the caller can tell an explicit null from a missing value.
                    returnIntent.putExtra(NEW_LOOKING_FOR_DISTANCE_KEY, (String) null);
                    setResult(Activity.RESULT_OK, returnIntent);
                }
            } else if (fragment instanceof CountriesFragment) {
                CountriesFragment countriesFragment = (CountriesFragment) fragment;
                boolean[] selections = countriesFragment.getSelections();

                ArrayList<String> countriesCodes = new ArrayList<>();
                // Without the select-all extra, items are collected only when the last item is checked
                if (getIntent() != null
                        && !getIntent().hasExtra(ALLOW_SELECT_ALL_KEY)) {
                    if (selections[selections.length - 1]) {
                        // The loop stops before the last position, so that flag itself never adds
                        // a code.
                        for (int i = 0; i < (selections.length - 1); i++) {
                            if (selections[i]) {
                                countriesCodes.add(appSettings.getCountryCodes().get(i));
                            }
                        }
                    }
                } else {
                    // Select-all allowed: collect every checked item
                    if (selections.length > 0) {
                        // Every position, including the last, indexes getCountryCodes(), so the
                        // selection array must not be longer than the code list.
                        for (int i = 0; i < selections.length; i++) {
                            if (selections[i]) {
                                countriesCodes.add(appSettings.getCountryCodes().get(i));
                            }
                        }
                    }
                }
                // The countries result is always set, even with an empty list, unlike the
                // single-value branches above.
                returnIntent.putExtra(NEW_LOOKING_FOR_COUNTRIES_KEY, countriesCodes);
                setResult(Activity.RESULT_OK, returnIntent);
            } else if (fragment instanceof EthnicityFragment) {
                EthnicityFragment ethnicityFragment = (EthnicityFragment) fragment;
                boolean[] selections = ethnicityFragment.getSelections();
                // As with religion, only the first checked ethnicity is returned.
                List<AvailableItem> ethnicities = appSettings.getEthnicities();
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i]) {
                        returnIntent.putExtra(NEW_ETHNICITY_KEY, ethnicities.get(i).getValue());
                        setResult(Activity.RESULT_OK, returnIntent);
                        break;
                    }
                }
            } else if (fragment instanceof LanguagesFragment) {
                LanguagesFragment languagesFragment = (LanguagesFragment) fragment;
                boolean[] selections = languagesFragment.getSelections();
                //Map checked positions to language codes
                String[] languagesTW = LocaleUtils.getLanguageCodes();

                ArrayList<String> selectedLanguagesTW = new ArrayList<>();
                // All checked positions are kept in order, so the result can hold several codes,
                // or none.
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i]) {
                        selectedLanguagesTW.add(languagesTW[i]);
                    }
                }
                // Set even when nothing is checked, so the caller gets an empty list.
                returnIntent.putExtra(NEW_SPEAK_LANGUAGES_KEY, selectedLanguagesTW);
                setResult(Activity.RESULT_OK, returnIntent);
            }
        }
    }

    private void setupItemsToolbar() {
        // The toolbar sits inside an included layout; the action bar title is hidden, and
        // setToolbarTitle writes to a separate view instead.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupEnterTransition() {
        Slide enter = new Slide();
        // A one-second slide is set as the window's enter transition.
        enter.setDuration(1000);
        getWindow().setEnterTransition(enter);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupItemsToolbar();
        setupEnterTransition();

        // With no extras nothing is shown; saveSelections then finds no fragment and sets no
        // result.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectionType = bundle.getInt(TYPE_KEY);
            // Each handled type value starts one fragment with its current value. Values with no
            // branch, such as 3, leave the container empty.
            if (selectionType == 1) {
                showReligionFragment(bundle.getString(CURRENT_RELIGION_KEY), bundle.getString(CURRENT_RELIGION_SERIOUSNESS_KEY));
            } else if (selectionType == 2) {
                showGenderFragment(bundle.getString(CURRENT_LOOKING_FOR_GENDER_KEY));
            } else if (selectionType == 4) {
                // getInt returns 0 when the key is missing; the value is boxed into the Integer
                // parameter.
                showDistanceFragment(bundle.getInt(CURRENT_LOOKING_FOR_DISTANCE_KEY));
            } else if (selectionType == 5) {
                showCountriesFragment(bundle.getStringArrayList(CURRENT_LOOKING_FOR_COUNTRIES_KEY));
            } else if (selectionType == 6) {
                showEthnicityFragment(bundle.getString(CURRENT_ETHNICITY_KEY));
            } else if (selectionType == 7) {
                showLanguagesFragment(bundle.getStringArrayList(CURRENT_SPEAK_LANGUAGES_KEY));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The selection is turned into a result before super finishes the activity.
        saveSelections();
        super.onBackPressed();
    }

    /**
     * Each show method replaces the container without adding to the back stack, so back leaves the
     * activity (after saving) instead of popping the fragment.
     */
    public void showEthnicityFragment(String currentOption) {
        EthnicityFragment fragment = EthnicityFragment.newInstance(currentOption);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showLanguagesFragment(ArrayList<String> checkedLanguages) {
        LanguagesFragment fragment = LanguagesFragment.newInstance(checkedLanguages);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showCountriesFragment(ArrayList<String> currentOption) {
        CountriesFragment fragment = CountriesFragment.newInstance(currentOption);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showDistanceFragment(Integer currentOption) {
        DistanceFragment fragment = DistanceFragment.newInstance(currentOption);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showGenderFragment(String currentOption) {
        GenderFragment fragment = GenderFragment.newInstance(currentOption);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    public void showReligionFragment(String religionType, String seriousness) {
        ReligionFragment fragment = ReligionFragment.newInstance(religionType, seriousness);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commit();
    }

    /**
     * Public so code outside the activity can set the title; it is the only title shown, since the
     * action bar's own title is disabled.
     */
    public void setToolbarTitle(String title) {
        binding.toolbarLayout.toolbarTitle.setText(title);
    }
}
