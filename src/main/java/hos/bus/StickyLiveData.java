/*
 * LiveData that counts every set and post in version, so that each StickyObserver wrapper can skip
 * values sent before it registered. Sticky wrappers get stickyValue for those stale dispatches
 * instead. Each registration also watches the owner's lifecycle and removes key from LiveDataBus
 * on destroy.
 */
package hos.bus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * 按版本号分发，观察者不会收到注册之前发送的值
 */
public class StickyLiveData<T> extends LiveData<T> {
    @NonNull
    public final String key;
    /**
     * Raised before delegating, so a wrapper comparing against it already sees the new count when
     * onChanged runs.
     */
    public int version = 0;
    @Nullable
    public T stickyValue = null;

    public StickyLiveData(@NonNull String key) {
        this.key = key;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Plain observe is non-sticky, so a value already held at registration is not delivered.
        observeSticky(owner, false, observer);
    }

    public void observeSticky(LifecycleOwner owner, boolean sticky, final Observer<? super T> observer) {
        // 生命周期销毁时移除
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                LiveDataBus.remove(key);
            }
        });
        super.observe(owner, new StickyObserver<>(this, sticky, observer));
    }

    @Override
    public void postValue(T value) {
        version++;
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
