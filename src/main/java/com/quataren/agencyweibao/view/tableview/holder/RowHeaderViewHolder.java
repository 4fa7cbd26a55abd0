package com.quataren.agencyweibao.view.tableview.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.quataren.agencyweibao.R;

/**
 * Row Header View Holder
 * <p>
 * 这个的主要职责就是 填充 Row Header View Holder 的容器，里面的字段就是个hard内容
 */
public class RowHeaderViewHolder extends AbstractViewHolder {

    public final TextView row_header_textview;

    /**
     * The row header holds only a text view. Its content is set by whoever binds the holder.
     */
    public RowHeaderViewHolder(View itemView) {
        super(itemView);

        row_header_textview = (TextView) itemView.findViewById(R.id.row_header_textview);
    }

}
