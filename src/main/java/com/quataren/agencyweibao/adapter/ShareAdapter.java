/*
 * Lists ShareInfo posts, one row per entry, showing user name, text, avatar bitmap and an optional
 * content bitmap. The row root is returned after filling its child views, and the content image is
 * hidden when a post has none.
 */
package com.quataren.agencyweibao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.model.ShareInfo;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ShareInfo> lstShareinfo;
	private Context mcontext;

	public ShareAdapter(Context mcontext, List<ShareInfo> lstShareinfo) {
		this.inflater = LayoutInflater.from(mcontext);
		this.lstShareinfo = lstShareinfo;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return lstShareinfo.size();
	}

	@Override
	public ShareInfo getItem(int position) {
		return lstShareinfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_content_item, null);
		}
		// The cast requires share_content_item's root to be a RelativeLayout, or
		// ClassCastException is thrown.
		RelativeLayout rlLayout = (RelativeLayout) convertView;
		TextView txt_user_name = (TextView) convertView.findViewById(R.id.txt_user_name);
		TextView txt_content = (TextView) convertView.findViewById(R.id.txt_content);
		ImageView img_tx = (ImageView) convertView.findViewById(R.id.img_tx);
		ImageView img_content = (ImageView) convertView.findViewById(R.id.img_content);

		txt_user_name.setText(lstShareinfo.get(position).get_user_name());
		txt_content.setText(lstShareinfo.get(position).get_content());
		img_tx.setImageBitmap(lstShareinfo.get(position).get_headimg());
		Bitmap img = lstShareinfo.get(position).get_contentimg();
		// A post without a content image hides that view with GONE so it takes no space in the
		// row.
		if (img == null) {
			img_content.setVisibility(View.GONE);
		} else {
			// Visibility is set back explicitly because a recycled row may have been hidden for an
			// earlier post.
			img_content.setVisibility(View.VISIBLE);
			img_content.setImageBitmap(img);
		}
		return rlLayout;
	}

}
