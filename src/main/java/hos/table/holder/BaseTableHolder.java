/*
 * Base non-sorting holder for the table library. It inflates the given layout with no parent and
 * binds in two steps, onBind then bindExtras. Both steps are skipped when data is null.
 */
package hos.table.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.TableAdapter;
import binder.TableHolderBinder;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public abstract class BaseTableHolder<T> extends AbstractViewHolder implements TableHolderBinder<T> {
    public BaseTableHolder(@NonNull Context context, int layoutId) {
        // With a null root, the layout's root layout params are not resolved against a parent.
        super(View.inflate(context, layoutId, null));
    }

    @Override
    public void bind(@NonNull TableAdapter adapter, @NonNull View view, @Nullable T data, int columnPosition, int rowPosition) {
        if (data == null) {
            return;
        }
        onBind(adapter, view, data, columnPosition, rowPosition);
        bindExtras(adapter, view, data, columnPosition, rowPosition);
    }
}
