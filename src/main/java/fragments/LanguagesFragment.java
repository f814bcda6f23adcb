/*
 * Multiple-choice list of every language code from LocaleUtils.getLanguageCodes(), each named in
 * the app's language, with the user's current codes checked. Row positions index into that same
 * array, so getSelections maps back to codes by position.
 */
package fragments;

import android.view.View;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.LocaleUtils;

/**
 * The languages a user may speak, by name, in the order of LocaleUtils.getLanguageCodes().
 */
public class LanguagesFragment extends SelectionFragment {

    public static LanguagesFragment newInstance(ArrayList<String> languageCodes) {
        LanguagesFragment fragment = new LanguagesFragment();
        argumentsOf(fragment).putStringArrayList(CURRENT_KEY, languageCodes);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_languages);
        List<String> current = requireArguments().getStringArrayList(CURRENT_KEY);
        String[] codes = LocaleUtils.getLanguageCodes();
        Locale appLocale = new Locale(LocaleUtils.getLanguageCode(requireContext()));
        List<String> labels = new ArrayList<>();
        for (String code : codes) {
            // For example, code "de" displays as "German" when appLocale is English.
            labels.add(new Locale(code).getDisplayLanguage(appLocale));
        }
        // A null current list leaves every row unchecked.
        list = newList(labels, true, position -> current != null && current.contains(codes[position]));
        return list;
    }
}
