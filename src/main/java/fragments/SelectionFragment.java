/*
 * Base of the option screens. onCreateView takes the session user's channel settings and hands
 * them to the subclass's createContent, which sets the toolbar title and builds its ListViews
 * through newList. newList pre-checks rows through a RowCheck, and getSelections later reads the
 * inherited list's state back by position. Factories pass starting values through the Bundle from
 * argumentsOf, under CURRENT_KEY.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mingle.twine.activities.selection.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.util.List;

import session.SessionManager;

/**
 * Lists the signed-in user's channel settings options, read back as one boolean per row.
 */
public abstract class SelectionFragment extends Fragment {
    protected static final String CURRENT_KEY = "current";

    protected ListView list;

    /**
     * Given a row position, says whether that row starts checked; subclasses map the position back
     * into their own lists.
     */
    protected interface RowCheck {
        boolean isChecked(int position);
    }

    protected abstract View createContent(ChannelSettings settings);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        User user = SessionManager.getInstance().getCurrentUser();
        // Without a signed-in user there is nothing to list.
        if (user == null || user.getChannelSettings() == null) {
            return null;
        }
        return createContent(user.getChannelSettings());
    }

    public boolean[] getSelections() {
        return selectionsOf(list);
    }

    /**
     * Requires the host to be an ItemsSelectionActivity; any other host makes the cast throw.
     */
    protected void setTitle(int titleRes) {
        ((ItemsSelectionActivity) requireActivity()).setToolbarTitle(getString(titleRes));
    }

    protected ListView newList(List<?> labels, boolean multiple, RowCheck checked) {
        ListView listView = new ListView(requireContext());
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), multiple
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, labels));
        for (int i = 0; i < labels.size(); i++) {
            // In single-choice mode checking a later row unchecks an earlier one, so at most one
            // row ends up checked.
            listView.setItemChecked(i, checked.isChecked(i));
        }
        return listView;
    }

    protected static boolean[] selectionsOf(ListView listView) {
        // Sized from the adapter's count, so trailing rows such as "no limit" or the gating row
        // are included.
        boolean[] selections = new boolean[listView.getCount()];
        for (int i = 0; i < selections.length; i++) {
            selections[i] = listView.isItemChecked(i);
        }
        return selections;
    }

    protected static Bundle argumentsOf(Fragment fragment) {
        // Replaces any arguments the fragment had, so each factory calls this once and puts all
        // its values into the returned Bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return args;
    }
}
