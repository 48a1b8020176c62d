/*
 * Holds the image and the three text views of an order goods row, looked up once per inflated row
 * so that OrderListGoodsAdapter can bind without repeated findViewById calls.
 */
package com.alvarel.neighbour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.widget.CircalImageView;

class MyViewHolder extends RecyclerView.ViewHolder {
    CircalImageView mGoodsIv;
    TextView goods_name_tv, price_tv, count_tv;

    public MyViewHolder(View itemView) {
        super(itemView);
        mGoodsIv = (CircalImageView) itemView.findViewById(R.id.goods_iv);
        goods_name_tv = (TextView) itemView.findViewById(R.id.goods_name_tv);
        price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        count_tv = (TextView) itemView.findViewById(R.id.count_tv);
    }

}
