/*
 * Fills one row per Order with five text views. Title and status appear as given, amount follows a
 * 数量 label, scores shows as a negative points figure, and created_at goes through
 * TimeUtils.unix2String. Rows are for display only, with no click handling attached.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.Order;
import com.zenroro.qzone.util.TimeUtils;

import java.util.List;

/**
 * Order records: title, status, amount, points spent and creation time of each order.
 */
public class OrderRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Order> orders;

    public OrderRecordAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The five views are looked up once when a row is inflated and kept in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_record, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.tvScores = (TextView) convertView.findViewById(R.id.tv_scores);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getCount returns 0 for a null list, so the list view only asks for rows when orders is
        // set.
        Order order = orders.get(position);
        if (order != null) {
            viewHolder.tvTitle.setText(order.getTitle());
            viewHolder.tvStatus.setText(order.getStatus());
            // Amount 100 gives 数量：100, and scores 30 gives -30积分. The minus sign is added here, so
            // a stored 30 shows as -30积分.
            viewHolder.tvAmount.setText("数量：" + order.getAmount());
            viewHolder.tvScores.setText("-" + order.getScores() + "积分");
            viewHolder.tvTime.setText(TimeUtils.unix2String(order.getCreated_at()));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvAmount;
        TextView tvScores;
        TextView tvTime;
    }
}
