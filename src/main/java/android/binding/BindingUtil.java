package android.binding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BindingUtil {
    /**
     * The mapper holds no state, so one shared instance serves all calls.
     */
    private static LayoutMapper layoutMapper = new LayoutMapper();
    private static BindingComponent defaultComponent = null;

    private BindingUtil() {
    }

    /** Returns the default BindingComponent being used to create bindings. */
    public static BindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    /** Binds a single root View to a ViewBinding. */
    static <T extends ViewBinding> T bindView(BindingComponent bindingComponent,
            View view, int layoutId) {
        // Unchecked cast. A null result passes through as null, but a binding whose class is not T
        // fails with ClassCastException where the caller assigns it, not here.
        return (T) layoutMapper.createBinding(bindingComponent, view, layoutId);
    }

    /**
     * Binds the children of parent from index start to the end, which are the roots just added by
     * inflation or setContentView. Example: parent had 2 children and inflation added 1, so start
     * is 2, childCount is 3 and count is 1. If start exceeds childCount, count is negative and the
     * array allocation throws NegativeArraySizeException. A count of 0 goes to bindViews with an
     * empty array.
     */
    private static <T extends ViewBinding> T bindChildren(BindingComponent bindingComponent,
            ViewGroup parent, int start, int layoutId) {
        int childCount = parent.getChildCount();
        int count = childCount - start;
        T binding;
        if (count == 1) {
            // With count 1, the last child is the one at index start.
            View view = parent.getChildAt(childCount - 1);
            binding = bindView(bindingComponent, view, layoutId);
        } else {
            View[] children = new View[count];
            for (int i = 0; i < count; i++) {
                children[i] = parent.getChildAt(i + start);
            }
            binding = bindViews(bindingComponent, children, layoutId);
        }
        return binding;
    }

    /** Binds multiple root Views to a ViewBinding. */
    static <T extends ViewBinding> T bindViews(BindingComponent bindingComponent,
            View[] views, int layoutId) {
        return (T) layoutMapper.createBindings(bindingComponent, views, layoutId);
    }

    /** Sets the Activity content view and returns a bound layout. */
    public static <T extends ViewBinding> T bindActivity(Activity activity, int layoutId) {
        return bindActivity(activity, layoutId, defaultComponent);
    }

    /** Sets the Activity content view and returns a bound layout. */
    public static <T extends ViewBinding> T bindActivity(Activity activity,
            int layoutId, BindingComponent bindingComponent) {
        // setContentView puts the layout inside the android.R.id.content frame, replacing what was
        // there, so its roots start at child 0.
        activity.setContentView(layoutId);
        ViewGroup container = (ViewGroup) activity.getWindow().
                getDecorView().findViewById(android.R.id.content);
        return bindChildren(bindingComponent, container, 0, layoutId);
    }

    /** Inflates a View and returns a bound layout. */
    public static <T extends ViewBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /** Inflates a View and returns a bound layout. */
    public static <T extends ViewBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, BindingComponent bindingComponent) {
        // When the views are attached to parent, inflate returns parent instead of the inflated
        // root, so the roots must be read back from parent's children.
        boolean useChildren = parent != null && attachToParent;
        // The child count is taken before inflating so that views already in parent are skipped
        // and only those added by this inflation are bound.
        int offset = useChildren ? parent.getChildCount() : 0;
        View result = inflater.inflate(layoutId, parent, attachToParent);
        T binding;
        if (useChildren) {
            binding = bindChildren(bindingComponent, parent, offset, layoutId);
        } else {
            binding = bindView(bindingComponent, result, layoutId);
        }
        return binding;
    }
}
