package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.quataren.agencyweibao.air.AirForecastCellViewHolder;
import com.quataren.agencyweibao.air.AirForecastRowHeaderViewHolder;

import sizing.ColumnSizeProvider;

/**
 * The forecast table: the cities as row headers with their region (AirForecastRowHeaderViewHolder)
 * and a forecast cell of three level marks per date (AirForecastCellViewHolder).
 */
public class RowHeaderAdapter extends TableAdapter {
    /**
     * flCell only picks the cell holder in TableAdapter.onCreateCellViewHolder, which this class
     * overrides, so passing false changes nothing here.
     */
    public RowHeaderAdapter(ColumnSizeProvider columnSizeProvider) {
        super(false, columnSizeProvider);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AirForecastRowHeaderViewHolder(parent.getContext());
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizing and binding stay in TableAdapter, so this holder must implement TableHolderBinder
        // or the cast in bind throws ClassCastException.
        return new AirForecastCellViewHolder(parent.getContext());
    }
}
