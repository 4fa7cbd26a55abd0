package binder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.TableAdapter;

/**
 * How a table holder shows its item: bind skips a null item, then runs onBind and bindExtras.
 */
public interface TableHolderBinder<T> {
    void bind(@NonNull TableAdapter adapter, @NonNull View view, @Nullable T data, int columnPosition, int rowPosition);

    /**
     * A no-op unless overridden, so a holder implements only the steps it needs.
     */
    default void onBind(@NonNull TableAdapter adapter, @NonNull View view, @Nullable T data, int columnPosition, int rowPosition) {
    }

    void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable T data, int columnPosition, int rowPosition);

    void recycle(int position);
}
