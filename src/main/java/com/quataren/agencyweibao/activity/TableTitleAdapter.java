/*
 * Binds each column title of the air-quality table and turns a title tap into a new sort. convert
 * sets the title text, sort marker, gravity and size from a TableTitleModel and attaches a
 * TitleClickListener. toggleSort writes orderField and sortDirection on the owning activity, then
 * reloads.
 */
package com.quataren.agencyweibao.activity;

import android.view.Gravity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quataren.agencyweibao.database.model.TableTitleModel;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.widget.TableTitleView;

import java.util.List;

public class TableTitleAdapter extends BaseQuickAdapter<TableTitleModel, BaseViewHolder> {
    final AirQualityActivity activity;

    public TableTitleAdapter(AirQualityActivity activity, int layoutId, List<TableTitleModel> data) {
        super(layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TableTitleModel model) {
        int position = activity.tabLayout.getSelectedTabPosition();
        TableTitleView titleView = (TableTitleView) baseViewHolder.itemView;
        titleView.setTitle(model.getTitle(), model.getDesc());
        titleView.setAsc(model.isAsc());
        if (model.isCenter()) {
            titleView.setTitleGravity(Gravity.CENTER);
        } else {
            titleView.resetTitleGravity();
        }
        // Each title is 12 dp wider than its model width. For example, a 70 dp column becomes 82
        // dp, the cellWidth the activity gives daily data cells.
        titleView.getLayoutParams().width = model.getWidth() + CommonUtil.dip2px(activity, 12F);
        if (position == 2) {
            titleView.getLayoutParams().height = CommonUtil.dip2px(activity, 36.0f);
        } else {
            titleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setMinimumHeight(CommonUtil.dip2px(activity, 56.0f));
        }
        titleView.setOnClickListener(new TitleClickListener(this, baseViewHolder));
    }

    public final void toggleSort(TableTitleModel model) {
        // A null model, such as a row no longer bound, and any non-clickable title are ignored.
        if (model == null || !model.isClick()) {
            return;
        }
        for (TableTitleModel oldModel : activity.titleAdapter.getData()) {
            if (oldModel != model) {
                oldModel.setAsc(null);
            }
        }
        // null becomes ascending, then each tap flips the direction.
        if (model.isAsc() == null) {
            model.setAsc(Boolean.TRUE);
        } else {
            model.setAsc(!model.isAsc());
        }
        activity.titleView.setAsc(null);
        activity.orderField = model.getOrder();
        activity.sortDirection = model.getAscOrDesc();
        activity.titleAdapter.notifyDataSetChanged();
        activity.loadData();
    }

}
