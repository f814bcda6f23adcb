package utils;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class LocaleUtils {

    public static String getLanguageCode(Context context) {
        // Only the language of the first configured locale, e.g. "en", not the full tag.
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage();
    }

    // The languages a user may speak, in the order that the languages list shows them.
    public static String[] getLanguageCodes() {
        return Locale.getISOLanguages();
    }
}
