package androidx.databinding;

/**
 * The binding component interface a data-binding build generates in the app. Every binding
 * adapter of the app is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
