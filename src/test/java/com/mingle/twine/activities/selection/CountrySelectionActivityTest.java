/*
 * Robolectric tests of country selection that start the activity with an Intent and drive its
 * RecyclerView through row clicks, up, back and the search field. Filtered results arrive
 * asynchronously, so waitFor polls the adapter count. Results are read from the Intent the
 * activity finishes with, once the main looper has advanced. The session user is reset after each
 * test because SessionManager is shared.
 */
package com.mingle.twine.activities.selection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.Country;
import com.mingle.twine.models.User;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CountrySelectionActivityTest {
    private CountrySelectionActivity activity;
    private RecyclerView list;

    @After
    public void signOut() {
        SessionManager.getInstance().setCurrentUser(null);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.countryList);
    }

    private View row(String a2Code) {
        // Finds a row by its code's index in the bundled tw_country_a2_codes array, which assumes
        // the unfiltered list shows countries in that array's order.
        return row(Arrays.asList(activity.getResources().getStringArray(R.array.tw_country_a2_codes)).indexOf(a2Code));
    }

    private View row(int position) {
        // Scrolling makes the RecyclerView lay out that position, and idling runs the layout, so
        // findViewHolderForAdapterPosition finds a holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.countryName)).getText().toString());
        }
        return names;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper after each sleep
        // so posted results are delivered; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent resultAfterLeaving() {
        // Advances the main looper's clock by 300 ms so tasks posted with up to that delay run
        // before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void tappingACountryReturnsIt() {
        start(new Intent());
        // Single-selection mode: the tap must end the activity with the name, calling code and
        // two-letter code as extras.
        row("CH").performClick();

        Intent result = resultAfterLeaving();
        assertEquals("Switzerland", result.getStringExtra("country_name"));
        assertEquals("41", result.getStringExtra("country_numeric_code"));
        assertEquals("CH", result.getStringExtra("KEY_COUNTRY_CODE"));
    }

    private void startCheckingCh() {
        // Multiple-selection mode, with CH already checked through the countries_code extra.
        start(new Intent().putExtra("multiple_selection", true)
                .putStringArrayListExtra("countries_code", new ArrayList<>(Arrays.asList("CH"))));
    }

    @Test
    public void checkingACountryUnchecksThePreviousOneAndLeavesWithIt() {
        startCheckingCh();
        row("DE").performClick();

        // The cast is unchecked because getSerializableExtra returns Serializable; the result
        // holds only DE, not CH.
        List<Country> checked = (List<Country>) resultAfterLeaving().getSerializableExtra("countries_result");
        assertEquals(1, checked.size());
        assertEquals("DE", checked.get(0).getCode());
    }

    @Test
    public void upReturnsTheCheckedCountriesAndBackWithNoneSetsNoResult() {
        startCheckingCh();
        // Up in multiple mode returns the countries checked at start, here CH; back with none
        // checked then leaves no result intent.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        List<Country> checked = (List<Country>) resultAfterLeaving().getSerializableExtra("countries_result");
        assertEquals("CH", checked.get(0).getCode());

        start(new Intent().putExtra("multiple_selection", true));
        activity.onBackPressed();
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void searchFiltersByNameOrCodeAndClearRestoresTheList() throws InterruptedException {
        start(new Intent());
        int all = list.getAdapter().getItemCount();
        View clear = activity.findViewById(R.id.clearSearchButton);
        EditText searchInput = activity.findViewById(R.id.searchInput);
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // Surrounding spaces and lower case still match: " ch " keeps China and Switzerland (code
        // CH) and drops Germany.
        searchInput.setText(" ch ");
        assertEquals(View.VISIBLE, clear.getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() < all);
        List<String> names = shownNames();
        assertTrue(names.contains("China") && names.contains("Switzerland") && !names.contains("Germany"));

        clear.performClick();
        assertEquals("", searchInput.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }

    @Test
    public void theSignedInUsersChannelCountriesReplaceTheBundledList() {
        ChannelSettings settings = new ChannelSettings();
        // The channel's codes replace the bundled list and keep their given order, DE then FR.
        settings.setCountryCodes(Arrays.asList("DE", "FR"));
        User user = new User();
        user.setChannelSettings(settings);
        SessionManager.getInstance().setCurrentUser(user);

        start(new Intent());
        assertEquals(Arrays.asList("Germany", "France"), shownNames());
    }
}
