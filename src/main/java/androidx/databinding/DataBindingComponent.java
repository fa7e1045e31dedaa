package androidx.databinding;

/** Empty: every binding adapter in this app is static, so no adapter instances are needed. */
public interface DataBindingComponent {
}
