/*
 * Shows a single-choice list of QQSonProduct options, each on an OrderCard with its scores and its
 * amount, formatted with the type given at construction. The selectedIndex field is shared by
 * getView and each row's click listener and marks the one highlighted row. It starts at 0, so the
 * first row appears selected until another is tapped, and callers read the choice back through
 * getSelectedIndex.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.QQSonProduct;
import com.zenroro.qzone.widget.card.OrderCard;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<QQSonProduct> qqSonProducts;
    private Integer type;
    /**
     * Any value outside 0 to count minus 1 leaves no row highlighted.
     */
    private int selectedIndex;

    public OrderAdapter(Context context, List<QQSonProduct> qqSonProducts, Integer type) {
        this.context = context;
        this.qqSonProducts = qqSonProducts;
        this.type = type;
    }

    @Override
    public int getCount() {
        return qqSonProducts == null ? 0 : qqSonProducts.size();
    }

    /**
     * Only stores the index; the rows change only after notifyDataSetChanged rebinds them.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public Object getItem(int position) {
        return qqSonProducts == null ? null : qqSonProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            viewHolder.orderCard = (OrderCard) convertView.findViewById(R.id.oc_order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QQSonProduct item = qqSonProducts.get(position);
        // A null entry leaves a recycled card showing the previous row's scores and amount, but
        // the selection state below is still reset.
        if (item != null) {
            viewHolder.orderCard.setIntegral(item.getScores());
            viewHolder.orderCard.setNum(item.getAmount(), type);
        }
        // Both branches are needed because a recycled card may still carry the selected look from
        // the row it showed before.
        if (position == selectedIndex) {
            viewHolder.orderCard.select();
        } else {
            viewHolder.orderCard.unSelect();
        }

        viewHolder.orderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting right away gives immediate feedback, and notifyDataSetChanged then
                // rebinds every visible row so the previously selected card is unselected.
                viewHolder.orderCard.select();
                setSelectedIndex(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        OrderCard orderCard;
    }
}
