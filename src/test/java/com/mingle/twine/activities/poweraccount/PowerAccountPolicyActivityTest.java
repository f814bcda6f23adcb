/*
 * Robolectric tests of the policy screen. Each test starts the activity, checks its action bar,
 * finds the WebContentFragment by its class-name tag and reads the URL its WebView last loaded.
 * The signed-in user's language sets the language_preference parameter, and without a user the
 * device's language is used.
 */
package com.mingle.twine.activities.poweraccount;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.mingle.twine.models.User;

import config.ApiConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;
import web.WebContentFragment;

@RunWith(RobolectricTestRunner.class)
public class PowerAccountPolicyActivityTest {

    /**
     * Clears the shared SessionManager user so one test's sign-in does not carry over into the
     * next.
     */
    @After
    public void signOut() {
        SessionManager.getInstance().setCurrentUser(null);
    }

    private static String loadedUrl() {
        PowerAccountPolicyActivity activity = Robolectric.buildActivity(PowerAccountPolicyActivity.class).setup().get();
        // Up shows, the title does not.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getSupportActionBar().getDisplayOptions()
                & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE));
        WebView webView = (WebView) activity.getSupportFragmentManager()
                .findFragmentByTag(WebContentFragment.class.getName()).getView();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsThePolicyInTheSignedInUsersLanguage() {
        User user = new User();
        user.setLanguage("de");
        SessionManager.getInstance().setCurrentUser(user);

        String url = loadedUrl();
        assertTrue(url, url.startsWith(ApiConfig.BASE_URL + "/info/"));
        assertTrue(url, url.endsWith("/subscription?device_type=android_phone&rich_package=true&language_preference=de"));
    }

    @Test
    public void withNoUserLoadsThePolicyInTheDevicesLanguage() {
        String url = loadedUrl();
        // Robolectric's default device locale is English, hence "en".
        assertTrue(url, url.endsWith("language_preference=en"));
    }
}
