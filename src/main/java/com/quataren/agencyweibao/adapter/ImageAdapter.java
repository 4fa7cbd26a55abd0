/*
 * Supplies a fixed menu of eight entries, each row showing the drawable images[i] next to the
 * label texts[i]. The count comes from images, and texts is read by the same index, so the two
 * arrays must stay the same length and in the same order.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quataren.agencyweibao.R;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private Integer[] images = {R.drawable.sort_sheng, R.drawable.sort_fenw,
            R.drawable.sort_26, R.drawable.sort_169, R.drawable.sort_338,
            R.drawable.sort_county,R.drawable.sfpm,R.drawable.qysb};

    /**
     * Each label must sit at the same index as its icon in images.
     */
    private String[] texts = {"省会排序","汾渭平原排序","2+26城市排序","168城市排序","337城市排序","县(市)排序","省份排序","区域预报"};

    public ImageAdapter(Context context){
        this.context = context;
    }

    public int getCount() {
        return images.length;
    }

    public Object getItem(int position) {
        // The item is the position itself, so a click handler gets the menu index rather than a
        // data object.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImgTextWrapper imgText;
        if(null == convertView) {
            imgText = new ImgTextWrapper();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort,null);
            convertView.setTag(imgText);
            // Padding is given in raw pixels and set only when the row is first inflated; recycled
            // rows keep it.
            convertView.setPadding(15, 15, 15, 15);
        }else {
            imgText = (ImgTextWrapper)convertView.getTag();
        }
        imgText.imageView = (ImageView)convertView.findViewById(R.id.SortActivityImage);
        // The icon is set as the view's background, not its image source.
        imgText.imageView.setBackgroundResource(images[position]);
        imgText.textView = (TextView)convertView.findViewById(R.id.SortActivityText);
        imgText.textView.setText(texts[position]);
        return convertView;
    }

    class ImgTextWrapper{
        ImageView imageView;
        TextView textView;
    }
}
