/*
 * Binding for activity_power_account_policy, exposing only its toolbar, looked up by id in the
 * constructor.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mingle.SwissCupid.R;

public class PowerAccountPolicyBinding extends LayoutBinding {
    public final Toolbar toolbar;

    public PowerAccountPolicyBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
