/*
 * MutableLiveData that lets one wrapped observer take each new value. Setting or posting clears
 * the consumed flag. The first wrapper to see the value claims the flag, forwards the value,
 * unsubscribes itself and removes key from LiveDataBus.
 */
package hos.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只处理一次消息
 */
public class OnceLiveData<T> extends MutableLiveData<T> {
    @NonNull
    public String key;
    /**
     * One flag is shared by every wrapper, so only one observer receives each value.
     */
    public AtomicBoolean consumed = new AtomicBoolean(false);

    @Override
    public void postValue(T value) {
        consumed.set(false);
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        consumed.set(false);
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet makes the claim atomic, so a repeat dispatch of the same value,
                // for example on restart, is ignored.
                if (consumed.compareAndSet(false, true)) {
                    observer.onChanged(t);
                    removeObserver(this);
                    LiveDataBus.remove(key);
                }
            }
        });
    }
}
