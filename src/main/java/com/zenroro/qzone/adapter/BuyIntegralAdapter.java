/*
 * Backs a list of points packages, keeping one selected index and posting the selected package's
 * price on the default EventBus. The constructor posts the first package's money. Each card tap
 * records the new index, redraws all rows and posts that package's money, so a registered
 * subscriber hears each change of choice.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.qzone.R;
import com.zenroro.qzone.event.IntegralEvent;
import com.zenroro.qzone.mvp.bean.Product;
import com.zenroro.qzone.widget.card.IntegralCard;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Points packages as IntegralCard rows with one selected row; each pick posts an IntegralEvent
 * with the package's money.
 */
public class BuyIntegralAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;
    /**
     * Defaults to 0, which matches the first package the constructor posts; getSelectedIndex
     * exposes it to callers.
     */
    private int selectedIndex;

    /**
     * The first package starts selected, and its money is posted at once for the price label.
     */
    public BuyIntegralAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        // A null or empty list posts nothing. A plain post reaches only subscribers registered
        // before this constructor runs.
        if (products != null && products.size() > 0) {
            postMoney(products.get(0));
        }
    }

    private void postMoney(Product product) {
        IntegralEvent integralEvent = new IntegralEvent();
        integralEvent.setMoney(product.getMoney());
        EventBus.getDefault().post(integralEvent);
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
        // A new row is inflated once and its card is cached in the tag. Recycled rows reuse that
        // cached card, so every field below must be reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_integral, null);
            viewHolder.integralCard = (IntegralCard) convertView.findViewById(R.id.ic_integral);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Product product = products.get(position);
        if (product != null) {
            viewHolder.integralCard.setIntegral(product.getAmount());
            viewHolder.integralCard.setPrice(product.getMoney());
        }
        // Choosing the state from the stored index, not from an earlier tap, is what clears the
        // highlight on the row picked before.
        if (position == selectedIndex) {
            viewHolder.integralCard.select();
        } else {
            viewHolder.integralCard.unSelect();
        }
        viewHolder.integralCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.integralCard.select();
                selectedIndex = position;
                // For example, with row 0 selected, tapping row 2 sets selectedIndex to 2. The
                // redraw unselects row 0 and selects row 2, and the event carries row 2's money.
                notifyDataSetChanged();
                postMoney(product);
            }
        });
        return convertView;
    }

    class ViewHolder {
        IntegralCard integralCard;
    }
}
