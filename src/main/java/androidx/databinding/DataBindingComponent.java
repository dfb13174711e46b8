package androidx.databinding;

/**
 * The component the binding classes take. A real build generates it with a getter for each
 * instance binding adapter; the app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
