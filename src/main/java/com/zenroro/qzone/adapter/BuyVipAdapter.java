/*
 * Backs a list of VIP packages, showing each package's amount as months and its money as price,
 * with one selected index. A tap on a card stores its position and redraws all rows. Unlike the
 * points list, nothing is posted, so a caller reads the choice through getSelectedIndex.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.Product;
import com.zenroro.qzone.widget.card.VipCard;

import java.util.List;

/**
 * VIP packages as VipCard rows with one selected row; the first starts selected.
 */
public class BuyVipAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;
    /**
     * Starts at 0, so the first package shows as selected before any tap.
     */
    private int selectedIndex;

    public BuyVipAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The first bind inflates the row and stores its card in the tag; later binds of a
        // recycled row fetch the card back from there.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_vip, null);
            viewHolder.vipCard = (VipCard) convertView.findViewById(R.id.vc_vip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Product product = products.get(position);
        if (product != null) {
            viewHolder.vipCard.setMonth(product.getAmount());
            viewHolder.vipCard.setPrice(product.getMoney());
        }
        // Every bind sets the card one way or the other, so a recycled row never keeps an old
        // highlight.
        if (position == selectedIndex) {
            viewHolder.vipCard.select();
        } else {
            viewHolder.vipCard.unSelect();
        }
        viewHolder.vipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.vipCard.select();
                // Redrawing all rows after storing the index is what unselects the row chosen
                // before.
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        VipCard vipCard;
    }
}
