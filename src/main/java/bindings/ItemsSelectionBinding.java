/*
 * Binding for activity_items_selection; its only field wraps the included toolbarLayout view in a
 * nested ToolbarBinding that shares this component.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mingle.SwissCupid.R;

public class ItemsSelectionBinding extends LayoutBinding {
    public final ToolbarBinding toolbarLayout;

    public ItemsSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarBinding(component, root.findViewById(R.id.toolbarLayout));
    }
}
