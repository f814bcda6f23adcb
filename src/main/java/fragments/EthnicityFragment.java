/*
 * Single-choice list of the channel's ethnicities, labelled through AvailableItem.toString(),
 * which returns each name, with the row whose value equals the current ethnicity checked.
 */
package fragments;

import android.view.View;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

public class EthnicityFragment extends SelectionFragment {

    public static EthnicityFragment newInstance(String ethnicity) {
        EthnicityFragment fragment = new EthnicityFragment();
        argumentsOf(fragment).putString(CURRENT_KEY, ethnicity);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_ethnicity);
        String ethnicity = requireArguments().getString(CURRENT_KEY);
        List<AvailableItem> ethnicities = settings.getEthnicities();
        // A null current ethnicity checks no row, since equals(null) is false.
        list = newList(ethnicities, false, position -> ethnicities.get(position).getValue().equals(ethnicity));
        return list;
    }
}
