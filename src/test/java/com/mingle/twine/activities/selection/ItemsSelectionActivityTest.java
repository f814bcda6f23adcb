/*
 * Robolectric tests drive ItemsSelectionActivity once for each selection type. The @Before method
 * signs in a user whose channel settings supply the rows. Each test calls start, checks rows on
 * the fragment's lists, then calls back to read the returned intent. The activity and fragment
 * fields are set only by start, so every other helper must run after it. The signed-in user is
 * held by the global SessionManager, so @After clears it to keep tests apart.
 */
package com.mingle.twine.activities.selection;

import static com.mingle.twine.activities.selection.ItemsSelectionActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import fragments.ReligionFragment;
import fragments.SelectionFragment;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;
import utils.LocaleUtils;

@RunWith(RobolectricTestRunner.class)
public class ItemsSelectionActivityTest {
    private ItemsSelectionActivity activity;
    private SelectionFragment fragment;

    @Before
    public void signIn() {
        // The row order of every list comes from these settings, and the tests' row indexes depend
        // on the order given here.
        ChannelSettings settings = new ChannelSettings();
        settings.setReligions(items("buddhist", "christian"));
        settings.setReligionSeriousness(items("low", "high"));
        settings.setGenders(Arrays.asList("female", "male"));
        settings.setDistances(Arrays.asList(10, 50));
        settings.setCountryCodes(Arrays.asList("CH", "DE", "FR"));
        settings.setEthnicities(items("asian", "latino"));
        User user = new User();
        user.setChannelSettings(settings);
        SessionManager.getInstance().setCurrentUser(user);
    }

    @After
    public void signOut() {
        SessionManager.getInstance().setCurrentUser(null);
    }

    /**
     * Passes each value as both constructor arguments of AvailableItem.
     */
    private static List<AvailableItem> items(String... values) {
        List<AvailableItem> items = new ArrayList<>();
        for (String value : values) {
            items.add(new AvailableItem(value, value));
        }
        return items;
    }

    /**
     * Returns an ArrayList so the list can go into an intent extra and be compared with
     * getStringArrayListExtra results.
     */
    private static ArrayList<String> listOf(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * The type extra is added to the caller's intent. setup() runs the lifecycle through resume,
     * so the fragment is already in layoutContent when it is looked up.
     */
    private void start(int type, Intent intent) {
        activity = Robolectric.buildActivity(ItemsSelectionActivity.class, intent.putExtra(TYPE_KEY, type)).setup().get();
        fragment = (SelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    }

    /**
     * Expects one boolean per row, in row order.
     */
    private void assertChecked(boolean... rows) {
        assertArrayEquals(rows, fragment.getSelections());
    }

    /**
     * Only valid when the fragment's root view is a single ListView. The religion type instead has
     * a ViewGroup holding two lists.
     */
    private ListView list() {
        return (ListView) fragment.getView();
    }

    /**
     * The type read back uses 0 as its default, so a result intent missing the type fails the
     * check.
     */
    private Intent back(int type) {
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(type, result.getIntExtra(TYPE_KEY, 0));
        return result;
    }

    @Test
    public void religionAndSeriousness() {
        start(1, new Intent().putExtra(CURRENT_RELIGION_KEY, "buddhist").putExtra(CURRENT_RELIGION_SERIOUSNESS_KEY, "low"));
        assertEquals("Religion", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        assertChecked(true, false);
        // The seriousness list is the second child, and its current value "low" checks row 0.
        assertArrayEquals(new boolean[] {true, false}, ((ReligionFragment) fragment).getSeriousnessSelections());

        ((ListView) ((ViewGroup) fragment.getView()).getChildAt(0)).setItemChecked(1, true);
        ((ListView) ((ViewGroup) fragment.getView()).getChildAt(1)).setItemChecked(1, true);

        // Checking row 1 in each list leaves a single answer per list, christian and high.
        Intent result = back(1);
        assertEquals("christian", result.getStringExtra(NEW_RELIGION_KEY));
        assertEquals("high", result.getStringExtra(NEW_RELIGION_SERIOUSNESS_KEY));
    }

    @Test
    public void gender() {
        start(2, new Intent().putExtra(CURRENT_LOOKING_FOR_GENDER_KEY, "female"));
        assertChecked(true, false);
        list().setItemChecked(1, true);
        assertEquals("male", back(2).getStringExtra(NEW_LOOKING_FOR_GENDER_KEY));
    }

    @Test
    public void distance() {
        start(4, new Intent().putExtra(CURRENT_LOOKING_FOR_DISTANCE_KEY, 50));
        // The rows are 10, 50 and a trailing row, so the current distance 50 checks index 1.
        assertChecked(false, true, false);
        list().setItemChecked(0, true);
        // Compares against a boxed Integer 10 read through getSerializableExtra.
        assertEquals(10, back(4).getSerializableExtra(NEW_LOOKING_FOR_DISTANCE_KEY));

        // With no current distance, "No limit" starts checked and returns null.
        start(4, new Intent());
        assertChecked(false, false, true);
        Intent result = back(4);
        // The extra is present but holds null, which is how the "No limit" row is returned.
        assertTrue(result.hasExtra(NEW_LOOKING_FOR_DISTANCE_KEY));
        assertNull(result.getSerializableExtra(NEW_LOOKING_FOR_DISTANCE_KEY));
    }

    @Test
    public void countriesWhenAllMayBeSelected() {
        // When all may be selected there is one row per country code and no extra row. Checking FR
        // keeps CH, so several rows can be checked at once.
        start(5, new Intent().putExtra(ALLOW_SELECT_ALL_KEY, true).putExtra(CURRENT_LOOKING_FOR_COUNTRIES_KEY, listOf("CH")));
        assertChecked(true, false, false);
        list().setItemChecked(2, true);
        assertEquals(listOf("CH", "FR"), back(5).getStringArrayListExtra(NEW_LOOKING_FOR_COUNTRIES_KEY));
    }

    @Test
    public void countriesGatedByTheLastRow() {
        start(5, new Intent().putExtra(CURRENT_LOOKING_FOR_COUNTRIES_KEY, listOf("CH")));
        // Without the flag a fourth row is added and starts checked.
        assertChecked(true, false, false, true);
        list().setItemChecked(3, false);
        // Once that last row is unchecked, the returned list is empty.
        assertEquals(listOf(), back(5).getStringArrayListExtra(NEW_LOOKING_FOR_COUNTRIES_KEY));
    }

    @Test
    public void ethnicity() {
        start(6, new Intent().putExtra(CURRENT_ETHNICITY_KEY, "asian"));
        assertChecked(true, false);
        list().setItemChecked(1, true);
        assertEquals("latino", back(6).getStringExtra(NEW_ETHNICITY_KEY));
    }

    @Test
    public void languagesInTheOrderOfTheLanguageCodes() {
        // The expected rows are built by index from the codes, so indexOf must find "de" and "fr"
        // for the test to run.
        List<String> codes = Arrays.asList(LocaleUtils.getLanguageCodes());
        start(7, new Intent().putExtra(CURRENT_SPEAK_LANGUAGES_KEY, listOf("de")));
        boolean[] checked = new boolean[codes.size()];
        checked[codes.indexOf("de")] = true;
        assertChecked(checked);
        list().setItemChecked(codes.indexOf("fr"), true);
        // The result follows the order of the language codes, not the order in which rows were
        // checked.
        assertEquals(listOf("de", "fr"), back(7).getStringArrayListExtra(NEW_SPEAK_LANGUAGES_KEY));
    }

    @Test
    public void noSignedInUserSetsNoResult() {
        // Clears the user before the activity starts. @After then clears it again.
        signOut();
        start(2, new Intent().putExtra(CURRENT_LOOKING_FOR_GENDER_KEY, "female"));
        activity.onBackPressed();
        // With no signed-in user, back sets no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
