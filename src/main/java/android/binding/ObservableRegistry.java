package android.binding;

import android.databinding.CallbackRegistry;

/**
 * Registry of OnChangedListeners for an Observable. The third type argument is Void because a
 * change carries only the property id.
 */
public class ObservableRegistry extends CallbackRegistry<Observable.OnChangedListener, Observable, Void> {
    /**
     * The notifier holds no state, so one instance is shared by every registry.
     */
    private static final CallbackRegistry.NotifierCallback<Observable.OnChangedListener, Observable, Void> notifier =
            new CallbackRegistry.NotifierCallback<Observable.OnChangedListener, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnChangedListener listener, Observable observable, int propertyId,
                Void unused) {
            listener.onPropertyChanged(observable, propertyId);
        }
    };

    public ObservableRegistry() {
        super(notifier);
    }
}
