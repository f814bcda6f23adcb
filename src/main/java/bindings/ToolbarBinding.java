/*
 * Treats the passed root as the toolbar and finds the title text view inside it.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mingle.SwissCupid.R;

/**
 * Binding of layout_toolbar, whose root is the toolbar itself.
 */
public class ToolbarBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public ToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Throws ClassCastException if the given root is not a Toolbar.
        toolbar = (Toolbar) root;
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
    }
}
