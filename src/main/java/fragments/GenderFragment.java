/*
 * Single-choice list of the channel's gender strings shown as they are, with the row equal to the
 * current gender checked; a null or unmatched current value leaves every row unchecked.
 */
package fragments;

import android.view.View;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

public class GenderFragment extends SelectionFragment {

    public static GenderFragment newInstance(String gender) {
        GenderFragment fragment = new GenderFragment();
        argumentsOf(fragment).putString(CURRENT_KEY, gender);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_gender);
        String gender = requireArguments().getString(CURRENT_KEY);
        List<String> genders = settings.getGenders();
        list = newList(genders, false, position -> genders.get(position).equals(gender));
        return list;
    }
}
