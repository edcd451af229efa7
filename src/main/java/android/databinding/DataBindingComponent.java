package android.databinding;

/**
 * What the data-binding compiler generates for an app: one getter per binding adapter class. The
 * app's layouts use no adapters, so it has none.
 */
public interface DataBindingComponent {
}
