package android.binding;

/** Passed to every binding; the app defines no instance binding adapters, so it has no members. */
public interface BindingComponent {
}
