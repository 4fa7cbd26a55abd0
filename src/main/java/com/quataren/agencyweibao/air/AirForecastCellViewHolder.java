/*
 * Binds a forecast cell made of three text views in one layout. Each view takes the matching
 * first, second or third text and background resource from the ForecastCellModel, so the model
 * fields and the three view IDs must stay paired in the same order.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import adapter.TableAdapter;

import tablemodel.ForecastCellModel;

import hos.table.holder.BaseTableHolder;

public class AirForecastCellViewHolder extends BaseTableHolder<ForecastCellModel> {

    public AirForecastCellViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493045);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable ForecastCellModel value, int columnPosition, int rowPosition) {
        // The three views are looked up again on every bind. If the layout lacks one of these IDs,
        // findViewById returns null and the calls below on that view throw.
        final AppCompatTextView firstText = view.findViewById(2131296852);
        final AppCompatTextView secondText = view.findViewById(2131296856);
        final AppCompatTextView thirdText = view.findViewById(2131296860);

        firstText.setText(value.getFirstText());
        secondText.setText(value.getSecondText());
        thirdText.setText(value.getThirdText());

        firstText.setBackgroundResource(value.getFirstBackground());
        secondText.setBackgroundResource(value.getSecondBackground());
        thirdText.setBackgroundResource(value.getThirdBackground());
    }
}
