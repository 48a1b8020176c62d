/*
 * Lists the goods of a single order, one MyViewHolder row per OrderListGoodsInfo. Each row shows a
 * thumbnail loaded with Glide, the title, the price formatted by DoubleUtil and the quantity.
 * Tapping any row opens the detail page for the whole order, identified by the orderId given to
 * the constructor, not a page for the single goods item. The list is held by reference, so the row
 * count follows its current size.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.entity.shopping.OrderListGoodsInfo;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.List;

public class OrderListGoodsAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderListGoodsInfo> goodsInfos;
    private String orderId;

    public OrderListGoodsAdapter(Context context, List<OrderListGoodsInfo> goodsInfos, String orderId) {
        this.context = context;
        this.goodsInfos = goodsInfos;
        this.orderId = orderId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itemorderlgoods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderListGoodsInfo gi = goodsInfos.get(position);
        holder.mGoodsIv.setType(1);
        // If loading fails, Glide shows goods_default; centerCrop fills the view.
        Glide.with(context).load(gi.getThumb()).error(R.drawable.goods_default).centerCrop().into(holder.mGoodsIv);
        holder.goods_name_tv.setText(gi.getTitle());
        DoubleUtil.tvPrice(holder.price_tv, gi.getPrice());
        // For example, a total of 3 is shown as "x3".
        holder.count_tv.setText("x" + gi.getTotal());
        
        // 执行跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL is the result of HelpUtil.getTrueUrl, given the configured
                // order-detail URL and a fixed fallback. The order id is appended as the orderid
                // query parameter, so an id of 42 gives base + "?orderid=42".
                String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderDetailUrl(),
                        "https://h5.service.example/order_detail.html") + "?orderid=" + orderId;
                IntentUtil.redirectOrderDetailWebView(context, "订单详情", url, false, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsInfos.size();
    }

}
