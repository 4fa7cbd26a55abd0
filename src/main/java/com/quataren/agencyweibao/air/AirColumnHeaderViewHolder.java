/*
 * Binds a sortable column header. The item view is a TableTitleView that receives the model's
 * title and description, its current sort direction, and a layout mode chosen by the model's
 * centre flag.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quataren.agencyweibao.widget.TableTitleView;

import adapter.TableAdapter;

import com.quataren.agencyweibao.database.model.TableTitleModel;

import hos.table.holder.BaseTableSorterHolder;

public class AirColumnHeaderViewHolder extends BaseTableSorterHolder<TableTitleModel> {

    public AirColumnHeaderViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493178);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter,
                           @NonNull View view, @Nullable TableTitleModel entity, int columnPosition, int rowPosition) {
        // The item view is cast directly, so the layout's root must be a TableTitleView.
        final TableTitleView tv = (TableTitleView) view;
        // String.valueOf makes a missing title or description show as the text "null" rather than
        // throw.
        tv.setTitle(String.valueOf(entity.getTitle()), String.valueOf(entity.getDesc()));

        // isAsc returns a Boolean that stays null until a direction is set, and it is passed on
        // unchanged.
        tv.setSortAscending(entity.isAsc());
        // Centred headers show the title only and then set both visibilities to VISIBLE; other
        // headers show every part.
        if (entity.isCenter()) {
            tv.showTitleOnly(Gravity.CENTER);
            tv.setVisibilities(View.VISIBLE, View.VISIBLE);
        } else {
            tv.showAll();
        }
    }
}
