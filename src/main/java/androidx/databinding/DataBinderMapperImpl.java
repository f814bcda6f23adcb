/*
 * Maps each of three layout ids to its hand-written binding class, built over the already inflated
 * root view. Any other layout id, the multi-root variant, tag lookup and BR id naming all yield
 * null or 0. Only these three single-root layouts can therefore be bound through this mapper.
 */
package androidx.databinding;

import android.view.View;

import bindings.CountrySelectionBinding;
import bindings.ItemsSelectionBinding;
import bindings.PowerAccountPolicyBinding;

import com.mingle.SwissCupid.R;

/**
 * Loaded by DataBindingUtil: makes the binding of each activity layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_power_account_policy) {
            return new PowerAccountPolicyBinding(component, view);
        } else if (layoutId == R.layout.activity_country_selection) {
            return new CountrySelectionBinding(component, view);
        } else if (layoutId == R.layout.activity_items_selection) {
            return new ItemsSelectionBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
