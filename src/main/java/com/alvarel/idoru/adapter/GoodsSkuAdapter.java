/*
 * Lists a product's spec groups, one row per GoodsDetailSpecInfo, each with its title and a tag
 * list of its options, and reports option taps to the owning screen through a Handler. The spec
 * list is held in a static field, so every instance shares it and each new adapter replaces it.
 */
package com.alvarel.idoru.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.shopping.GoodsDetailSpecInfo;
import com.alvarel.idoru.widget.taglistview.Tag;
import com.alvarel.idoru.widget.taglistview.TagListView;
import com.alvarel.idoru.widget.taglistview.TagView;

import java.util.List;

public class GoodsSkuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Static, so every instance reads the list passed to the most recently constructed adapter.
     */
    public static List<GoodsDetailSpecInfo> specsList;
    private Handler handler;

    public GoodsSkuAdapter(Context context, List<GoodsDetailSpecInfo> specsList, Handler handler) {
        this.context = context;
        GoodsSkuAdapter.specsList = specsList;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        // Each row is inflated anew rather than reusing convertView, so every bind creates a fresh
        // TagListView and listener.
        GoodsDetailSpecInfo vo =specsList.get(position);
        convertView = inflater.inflate(R.layout.item_sku_list, parent, false);
        TextView sku_name = (TextView) convertView.findViewById(R.id.sku_name);
        TagListView taglistview = (TagListView) convertView.findViewById(R.id.taglistview);
        sku_name.setText(vo.getTitle() + ":");
        // Tags are set only when the item list is non-null and non-empty; otherwise the row shows
        // just the title.
        if(vo.getItems()!=null&&vo.getItems().size()!=0){
            taglistview.setTags(vo.getItems());
        }
        taglistview.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, int position1) {
                tagView.setBackgroundResource(R.drawable.cart_yellow_rect_6);
                tagView.setTextColor(context.getResources().getColor(R.color.white));
                // The message has what 2, arg1 the spec row and arg2 the position reported for the
                // tag. For example, a tag reported at position 2 in row 1 sends what 2, arg1 1,
                // arg2 2.
                handler.obtainMessage(2, position, position1).sendToTarget();
            }
        });
        return convertView;
    }

}
