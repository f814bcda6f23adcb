/*
 * Shows two single-choice lists stacked vertically: religions on top and seriousness levels below,
 * each checked at the item whose value matches its argument. The upper list is the inherited list,
 * so getSelections reads religions, while getSeriousnessSelections reads the lower one. Both
 * return one boolean per row, in the channel's order.
 */
package fragments;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;

import java.util.List;

public class ReligionFragment extends SelectionFragment {
    /**
     * Argument key for the current seriousness value, stored next to CURRENT_KEY, which holds the
     * religion.
     */
    private static final String SERIOUSNESS_KEY = "seriousness";

    private ListView seriousnessList;

    public static ReligionFragment newInstance(String religion, String seriousness) {
        ReligionFragment fragment = new ReligionFragment();
        Bundle args = argumentsOf(fragment);
        args.putString(CURRENT_KEY, religion);
        args.putString(SERIOUSNESS_KEY, seriousness);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_religion);
        String religion = requireArguments().getString(CURRENT_KEY);
        String seriousness = requireArguments().getString(SERIOUSNESS_KEY);
        List<AvailableItem> religions = settings.getReligions();
        List<AvailableItem> seriousnessItems = settings.getReligionSeriousness();
        list = newList(religions, false, position -> religions.get(position).getValue().equals(religion));
        seriousnessList = newList(seriousnessItems, false,
                position -> seriousnessItems.get(position).getValue().equals(seriousness));

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 on both lists splits the layout's height evenly between them.
        layout.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        layout.addView(seriousnessList, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        return layout;
    }

    /**
     * Valid only after createContent has run; before that seriousnessList is null.
     */
    public boolean[] getSeriousnessSelections() {
        return selectionsOf(seriousnessList);
    }
}
