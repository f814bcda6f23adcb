/*
 * Binding for activity_country_selection. The constructor looks up the toolbar, search field,
 * clear button and country list by id once and exposes them as final fields, each null if the
 * layout lacks that id.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.SwissCupid.R;

public class CountrySelectionBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final Button clearSearchButton;
    public final RecyclerView countryList;

    public CountrySelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        searchInput = root.findViewById(R.id.searchInput);
        clearSearchButton = root.findViewById(R.id.clearSearchButton);
        countryList = root.findViewById(R.id.countryList);
    }
}
