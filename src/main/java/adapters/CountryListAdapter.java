/*
 * Binds a list of Country objects to item_country rows and reports taps to a
 * CountryAdapterListener. setItems swaps in the caller's whole list and redraws. onBindViewHolder
 * fills in the name, an optional "+code" label, bold for the one country passed as selected at
 * construction, and a check box that shows only in multiple-selection mode. A tap in single mode
 * reports the country through onCountrySelected. In multiple mode a tap flips the Country's own
 * checked flag, and a country that ends up checked is reported through onCountryChecked, followed
 * by finish.
 */
package adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.SwissCupid.R;
import com.mingle.twine.models.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap selects a country, or in multiple-selection mode toggles its check box.
 */
public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the host supplies; onCountryChecked and then finish run, in that order, only when
     * a tap in multiple-selection mode leaves a country checked.
     */
    public interface CountryAdapterListener {
        void onCountrySelected(View view, String countryName, String numericCode, String countryCode);

        void onCountryChecked(Country country);

        void finish();
    }

    private final String selectedCountryName;
    private final String selectedNumericCode;
    private final boolean multipleSelection;
    private final boolean showCountryCode;
    private final CountryAdapterListener listener;
    /**
     * Starts empty, so getItemCount is 0 before setItems; setItems stores the caller's list
     * itself, and taps write checked flags into its Country objects.
     */
    private List<Country> items = new ArrayList<>();

    public CountryListAdapter(String selectedCountryName, String selectedNumericCode, boolean multipleSelection,
                              boolean showCountryCode, CountryAdapterListener listener) {
        this.selectedCountryName = selectedCountryName;
        this.selectedNumericCode = selectedNumericCode;
        this.multipleSelection = multipleSelection;
        this.showCountryCode = showCountryCode;
        this.listener = listener;
    }

    public void setItems(List<Country> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the holder caches no
        // views, so each bind looks its views up again by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Country country = items.get(position);
        TextView countryName = holder.itemView.findViewById(R.id.countryName);
        TextView countryCode = holder.itemView.findViewById(R.id.countryCode);
        CheckBox countryCheck = holder.itemView.findViewById(R.id.countryCheck);
        countryName.setText(country.getName());
        // With showCountryCode on and numeric code "41" the label reads "+41"; an empty or null
        // code, or showCountryCode off, sets "" so a recycled row keeps no old text.
        boolean hasCode = showCountryCode && !TextUtils.isEmpty(country.getNumericCode());
        countryCode.setText(hasCode ? "+" + country.getNumericCode() : "");
        // The country passed in as selected is shown in bold.
        boolean selected = country.getName().equals(selectedCountryName)
                && selectedNumericCode.equals(country.getNumericCode());
        countryName.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // Visibility and checked state are set on every bind because rows are recycled and would
        // otherwise show a previous country's state.
        countryCheck.setVisibility(multipleSelection ? View.VISIBLE : View.GONE);
        countryCheck.setChecked(country.isChecked());
        holder.itemView.setOnClickListener(view -> {
            if (!multipleSelection) {
                listener.onCountrySelected(view, country.getName(), country.getNumericCode(), country.getCode());
                return;
            }
            // Toggles the model rather than only the view, so the next bind reads the new state
            // from country.isChecked().
            country.setChecked(!country.isChecked());
            if (country.isChecked()) {
                listener.onCountryChecked(country);
                // Checking redraws every row before finish; unchecking below redraws only this
                // row, at the holder's current adapter position.
                notifyDataSetChanged();
                listener.finish();
            } else {
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
