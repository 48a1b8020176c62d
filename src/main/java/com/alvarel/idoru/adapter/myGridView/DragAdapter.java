/*
 * Backs an editable grid of service modules that can be reordered by dragging and deleted in two
 * steps. exchange moves an item and marks the target position, setRemove marks a pending deletion
 * and remove carries it out. Each change calls notifyDataSetChanged, so getView redraws and blanks
 * the text of the held, hidden-last or pending-removal cell. Edit mode shows a delete icon and a
 * tinted background on every cell, while setModuleList and setListDate replace the list without a
 * refresh.
 */
package com.alvarel.idoru.adapter.myGridView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.module.ModuleMainBean;

import java.util.List;

/**
 * @Description 我的服务，可编辑列表adapter
 */

public class DragAdapter extends BaseAdapter {
    private final static String TAG = "DragAdapter";
    /**
     * 是否显示放下的ITEM
     */
    private boolean isItemShow = false;
    private Context context;
    /**
     * 控制的postion
     */
    private int holdPosition;
    /**
     * 是否改变
     */
    private boolean isChanged = false;
    /**
     * 列表
     */
    public List<ModuleMainBean> channelList;
    /**
     * 是否可见
     */
    boolean isVisible = true;
    /**
     * 待删除的position
     */
    public int remove_position = -1;
    /**
     * TextView 频道内容
     */
    private TextView item_text;
    /**
     * Set by setEdit and read by getView, which does not redraw on its own, so a refresh is needed
     * after changing it.
     */
    private boolean isEdit = false;


    public DragAdapter(Context context, List<ModuleMainBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public void setModuleList(List<ModuleMainBean> channelList) {
        this.channelList = channelList;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ModuleMainBean getItem(int position) {
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every cell is inflated anew, ignoring convertView, so item_text ends up holding the text
        // view of the last bound cell.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_select_service, parent, false);
        item_text = (TextView) convertView.findViewById(R.id.text_item);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item_service);
        ImageView itemEdit = (ImageView) convertView.findViewById(R.id.item_edit);
        itemEdit.setImageResource(R.drawable.iv_item_del);
        LinearLayout llService = (LinearLayout) convertView.findViewById(R.id.ll_item_service);

        if (isEdit) {
            itemEdit.setVisibility(View.VISIBLE);
            llService.setBackgroundColor(context.getResources().getColor(R.color.bg_fff9f5));
        } else {
            itemEdit.setVisibility(View.GONE);
            llService.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        final ModuleMainBean item = getItem(position);
        item_text.setText(item.getName());
        Glide.with(context).load(channelList.get(position).getIcon()).error(R.drawable.iv_no_service).centerCrop().into(iv);


        // After exchange, the next bind of holdPosition blanks its text unless the dropped item is
        // meant to show. Clearing isChanged limits this to that one bind.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
        }
        // When isVisible is false, the last cell's text is blanked.
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
        }
        // The pending-removal cell keeps its icon but loses its text until remove runs.
        if (remove_position == position) {
            item_text.setText("");

        }
        return convertView;
    }

    public void addItem(ModuleMainBean item) {
        channelList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 拖动变更相应的ITEM的位置
     */
    public void exchange(int startPosition, int endPosition) {
        // The insert comes first, so the removal index shifts when the start lies after the end.
        // For [A,B,C,D,E], exchange(1,3) adds B at 4 and removes index 1, giving [A,C,D,B,E].
        // exchange(3,1) adds D at 1 and removes index 4, giving [A,D,B,C,E].
        holdPosition = endPosition;
        ModuleMainBean startItem = getItem(startPosition);
        Log.d(TAG, "startPostion=" + startPosition + ";endPosition=" + endPosition);
        if (startPosition < endPosition) {
            channelList.add(endPosition + 1, startItem);
            channelList.remove(startPosition);

        } else {
            channelList.add(endPosition, startItem);
            channelList.remove(startPosition + 1);
        }
        isChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 获取频道列表
     */
    public List<ModuleMainBean> getChannnelLst() {
        return channelList;
    }

    /**
     * 设置删除的position
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的item
     */
    public void remove() {
        // setRemove must be called first, because with remove_position still -1, List.remove(-1)
        // throws IndexOutOfBoundsException. Resetting to -1 afterwards stops any cell from being
        // blanked.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置列表
     */
    public void setListDate(List<ModuleMainBean> list) {
        // Like setModuleList, this replaces the list without notifying, so the grid changes only
        // on the next refresh.
        channelList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置是否可见
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * 显示放下的ITEM
     */
    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }

}
