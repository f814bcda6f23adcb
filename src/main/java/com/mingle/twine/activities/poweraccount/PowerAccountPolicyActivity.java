/*
 * Shows the subscription policy page in a web fragment: it builds the policy URL from the API base
 * and a language code, then places the fragment in the content container.
 */
package com.mingle.twine.activities.poweraccount;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import bindings.PowerAccountPolicyBinding;

import com.mingle.SwissCupid.R;
import com.mingle.twine.activities.BaseActivity;
import com.mingle.twine.models.User;

import config.ApiConfig;

import java.util.Locale;

import session.SessionManager;
import utils.LocaleUtils;
import web.WebContentFragment;

public class PowerAccountPolicyActivity extends BaseActivity {

    private PowerAccountPolicyBinding binding;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_power_account_policy);

        setupPolicyToolbar();

        User user = SessionManager.getInstance().getCurrentUser();
        // When there is no current user, the language comes from LocaleUtils so the query still
        // gets a preference value.
        String language = user != null ? user.getLanguage() : LocaleUtils.getLanguageCode(this);
        String policyUrl = ApiConfig.BASE_URL + String.format(
                Locale.US,
                "/info/%s/subscription?device_type=android_phone&rich_package=true&language_preference=%s",
                "swisscupid",
                language);

        // Replace, rather than add, swaps out any web fragment already in the container, so a
        // recreated activity does not stack two copies.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutWebContent, WebContentFragment.newInstance(policyUrl), WebContentFragment.class.getName())
                .commit();
    }

    /**
     * Uses the bound toolbar as the action bar with an up arrow and no title text.
     */
    private void setupPolicyToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
