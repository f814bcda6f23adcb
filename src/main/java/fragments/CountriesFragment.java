/*
 * Builds the country options as display names in the app's locale and adds the gating row unless
 * the host intent carries ALLOW_SELECT_ALL_KEY. Row i below codes.size() maps to codes.get(i), so
 * getSelections lines up with the channel list plus, when present, one trailing entry.
 */
package fragments;

import android.view.View;

import com.mingle.SwissCupid.R;
import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.LocaleUtils;

/**
 * The channel settings' countries, by name. Unless the activity allows selecting all, a last row
 * gates the result: the checked countries count only while it is checked.
 */
public class CountriesFragment extends SelectionFragment {

    public static CountriesFragment newInstance(ArrayList<String> countryCodes) {
        CountriesFragment fragment = new CountriesFragment();
        argumentsOf(fragment).putStringArrayList(CURRENT_KEY, countryCodes);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_countries);
        List<String> current = requireArguments().getStringArrayList(CURRENT_KEY);
        List<String> codes = settings.getCountryCodes();
        Locale appLocale = new Locale(LocaleUtils.getLanguageCode(requireContext()));
        List<String> labels = new ArrayList<>();
        for (String code : codes) {
            // An empty language with a country code, for example "CH", gives a locale whose
            // display country is "Switzerland" when appLocale is English.
            labels.add(new Locale("", code).getDisplayCountry(appLocale));
        }
        if (!requireActivity().getIntent().hasExtra(ItemsSelectionActivity.ALLOW_SELECT_ALL_KEY)) {
            labels.add(getString(R.string.only_these_countries));
        }
        // With codes [DE, FR] and current [FR], rows are Germany, France and the gating row,
        // checked false, true, true; a null current list checks no row.
        list = newList(labels, true, position -> current != null && (position < codes.size()
                ? current.contains(codes.get(position))
                : !current.isEmpty()));
        return list;
    }
}
