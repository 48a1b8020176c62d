/*
 * Shows a list of strings as simple text rows, inflating a fresh item_goods_textview row on every
 * call.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvarel.neighbour.R;

import java.util.ArrayList;
import java.util.List;

public class ItemGoodsDetailAdapter extends BaseAdapter {
	private Context context;
	private List<String> actionTitleList;
	public ItemGoodsDetailAdapter(Context context, ArrayList<String> actionTitleList) {
		this.context=context;
		this.actionTitleList =actionTitleList;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
		return actionTitleList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the string at that position, so read
		// actionTitleList for the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_goods_textview, null);
		TextView textView = (TextView) view.findViewById(R.id.item_tv);
		textView.setText(actionTitleList.get(position));

		return view;
	}
}
