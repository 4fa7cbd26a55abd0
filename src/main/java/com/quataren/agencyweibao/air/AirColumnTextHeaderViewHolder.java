/*
 * Binds a column header as one centred line of plain text, using only the model's title and
 * ignoring its description, sort direction and centre flag.
 */
package com.quataren.agencyweibao.air;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import adapter.TableAdapter;

import com.quataren.agencyweibao.database.model.TableTitleModel;

import hos.table.holder.BaseTableSorterHolder;

public class AirColumnTextHeaderViewHolder extends BaseTableSorterHolder<TableTitleModel> {

    /**
     * The constructor is protected, so only subclasses or classes in this package can create it.
     * It passes a null context and layout 0 to the base holder.
     */
    protected AirColumnTextHeaderViewHolder() {
        super(null, 0);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter,
                           @NonNull View view, @Nullable TableTitleModel entity, int columnPosition, int rowPosition) {
        TextView tv = (AppCompatTextView) view;
        // A null title shows as "null" because of String.valueOf.
        tv.setText(String.valueOf(entity.getTitle()));
        tv.setGravity(Gravity.CENTER);
    }

}
