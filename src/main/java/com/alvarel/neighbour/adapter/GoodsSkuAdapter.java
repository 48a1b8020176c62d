/*
 * Builds one row per product spec, showing the spec title and its options as a tag list. A picked
 * option is reported to the owning screen as a Handler message rather than through a callback.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.entity.shopping.GoodsDetailSpecInfo;
import com.alvarel.idoru.widget.taglistview.Tag;
import com.alvarel.idoru.widget.taglistview.TagListView;
import com.alvarel.idoru.widget.taglistview.TagView;

import java.util.List;

public class GoodsSkuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Static, so every instance shares one list, and each new adapter replaces what earlier ones
	 * show.
	 */
	public static List<GoodsDetailSpecInfo> specsList;
	private Handler handler;
	
	public GoodsSkuAdapter(Context context, List<GoodsDetailSpecInfo> specs,Handler handler) {
		this.context = context;
		this.specsList = specs;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view just shows no rows.
		return specsList != null ? specsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return specsList != null ? specsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GoodsDetailSpecInfo specInfo = specsList.get(position);
		
		// A fresh row is inflated on every call and convertView is ignored, so no tags or click
		// colours carry over from a recycled row.
		View view = inflater.inflate(R.layout.itemskulist, parent,false);
		   TextView skuName = (TextView) view.findViewById(R.id.sku_name);
		   TagListView  taglistview = (TagListView) view.findViewById(R.id.taglistview);
		skuName.setText(specInfo.getTitle()+":");
		// Tags are set only when the spec has at least one item; with null or empty items the tag
		// list stays as inflated.
		if (specInfo.getItems() != null&&specInfo.getItems().size()!=0) {
		 
			taglistview.setTags(specInfo.getItems());
		}
		
		taglistview.setOnTagClickListener(new TagListView.OnTagClickListener() {
			@Override
			public void onTagClick(TagView tagView, Tag tag,int i) {
				tagView.setBackgroundResource(R.drawable.cart_yellow_rect_6);
				tagView.setTextColor(context.getResources().getColor(R.color.white));
				// what = 2: a sku option was picked (arg1 = spec row, arg2 = tag index)
				handler.obtainMessage(2,position,i).sendToTarget();
			}
		});
	
		return view;
	}

}
