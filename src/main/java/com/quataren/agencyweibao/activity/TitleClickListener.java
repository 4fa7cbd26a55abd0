/*
 * Forwards a title tap to TableTitleAdapter.toggleSort. The model is looked up by the holder's
 * binding position at click time, so a row that is no longer bound gives null.
 */
package com.quataren.agencyweibao.activity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quataren.agencyweibao.database.model.TableTitleModel;

public class TitleClickListener implements View.OnClickListener {
    private final TableTitleAdapter adapter;
    private final BaseViewHolder holder;

    public TitleClickListener(TableTitleAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TableTitleModel model = adapter.activity.titleAdapter.getItemOrNull(holder.getBindingAdapterPosition());
        adapter.toggleSort(model);
    }

}
