package androidx.databinding;

/**
 * Named by the data binding runtime's API; the app's layouts need no binding adapters.
 */
public interface DataBindingComponent {
}
