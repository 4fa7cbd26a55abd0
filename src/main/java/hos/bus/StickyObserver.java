/*
 * Wraps an observer and forwards a value only when liveData.version is past the version this
 * wrapper last recorded.
 */
package hos.bus;

import androidx.lifecycle.Observer;

public class StickyObserver<T> implements Observer<T> {
    public final StickyLiveData<T> liveData;
    public final Observer<? super T> observer;
    public final boolean sticky;
    public int lastVersion;

    public StickyObserver(StickyLiveData<T> liveData, boolean sticky, Observer<? super T> observer) {
        this.liveData = liveData;
        this.sticky = sticky;
        this.observer = observer;
        lastVersion = liveData.version;
    }

    @Override
    public void onChanged(T value) {
        // Example: registered at version 3, a dispatch at version 3 is stale, but after a set
        // makes it 4, 4 > 3 passes and lastVersion becomes 4.
        if (lastVersion >= liveData.version) {
            if (sticky && liveData.stickyValue != null) {
                observer.onChanged(liveData.stickyValue);
            }
            return;
        }
        lastVersion = liveData.version;
        observer.onChanged(value);
    }
}
