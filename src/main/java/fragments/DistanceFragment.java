/*
 * Single-choice list of the channel's distances plus a trailing "no limit" row; the current
 * distance arrives as an int argument.
 */
package fragments;

import android.view.View;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The distances in km, then a last "no limit" row, checked when the current distance is none of
 * them.
 */
public class DistanceFragment extends SelectionFragment {

    public static DistanceFragment newInstance(Integer distance) {
        DistanceFragment fragment = new DistanceFragment();
        argumentsOf(fragment).putInt(CURRENT_KEY, distance);
        return fragment;
    }

    @Override
    protected View createContent(ChannelSettings settings) {
        setTitle(R.string.title_distance);
        Integer distance = requireArguments().getInt(CURRENT_KEY);
        List<Integer> distances = settings.getDistances();
        List<String> labels = new ArrayList<>();
        for (Integer km : distances) {
            labels.add(getString(R.string.distance_km, km));
        }
        labels.add(getString(R.string.no_limit));
        // With distances [10, 50] and current 30 no km row matches, so row 2, "no limit", is
        // checked; with 50, row 1 is checked instead.
        list = newList(labels, false, position -> position < distances.size()
                ? distances.get(position).equals(distance)
                : !distances.contains(distance));
        return list;
    }
}
