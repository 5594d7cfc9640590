package android.binding;

public interface Observable {
    /** Listener that is notified when a property of an Observable has changed. */
    abstract class OnChangedListener {
        /**
         * Called when a property of the observable has changed.
         *
         * @param observable The observable that's changing
         * @param propertyId the ID of the Observable property that has changed
         */
        public abstract void onPropertyChanged(Observable observable, int propertyId);
    }
}
