/*
 * Lists the same Someday entries as HestoryAdapter and reuses the hestory_item layout, but fills
 * only the date and three cells, with CO, O3 and SO2. Each of the three cells also gets a
 * background drawable whose resource id comes from CommonUtil.getDengJiByType, called with the
 * reading, a type string and a third number. Only h_time and h_item1 to h_item3 are set here.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.HestoryModel;
import com.quataren.agencyweibao.util.CommonUtil;

public class HestoryAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private HestoryModel model;
    private Context mcontext;

    public HestoryAdapter2(Context mcontext, HestoryModel model) {
        this.inflater = LayoutInflater.from(mcontext);
        this.model = model;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        return model.getSomeday().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getSomeday().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Backgrounds are set on every bind, so a recycled row never keeps the colour of the
            // row it showed before.
            convertView = inflater.inflate(R.layout.hestory_item, null);
        }

        TextView h_time = (TextView) convertView.findViewById(R.id.h_time);
        TextView h_item1 = (TextView) convertView.findViewById(R.id.h_item1);
        TextView h_item2 = (TextView) convertView.findViewById(R.id.h_item2);
        TextView h_item3 = (TextView) convertView.findViewById(R.id.h_item3);

        final HestoryModel.SomedayBean item = (HestoryModel.SomedayBean) model.getSomeday().get(position);
        String h_item1_value= item.getCO()+"";
        String h_item2_value= item.getO3()+"";
        String h_item3_value= item.getSO2()+"";

        // CO is passed twice, once cast to int, which truncates toward zero (1.8 becomes 1), and
        // once unchanged as the third argument. O3 and SO2 instead pass a fixed 0.5.
        h_item1.setBackgroundResource((CommonUtil.getDengJiByType((int) item.getCO(), "5", item.getCO())));
        h_item2.setBackgroundResource((CommonUtil.getDengJiByType(item.getO3(), "2", 0.5)));
        h_item3.setBackgroundResource((CommonUtil.getDengJiByType(item.getSO2(), "3", 0.5)));

        // Keeps the first ten characters of MONIDATE; a shorter string throws
        // StringIndexOutOfBoundsException.
        h_time.setText(item.getMONIDATE().substring(0, 10));
        h_item1.setText(h_item1_value);
        h_item2.setText(h_item2_value);
        h_item3.setText(h_item3_value);
        return convertView;
    }

}
