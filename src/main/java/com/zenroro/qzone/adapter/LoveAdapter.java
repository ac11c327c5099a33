/*
 * Binds a list of QQProduct items into a BaseAdapter for a list view, reusing each row's LoveCard
 * through a ViewHolder stored as the row's tag. Tapping a row runs a chain of LogicUtils checks:
 * login, then VIP only for products whose need_vip is 1, then bind. Only when every check returns
 * true does goToLove pick an IntentUtils navigation call from the product type. The list is kept
 * as passed in, so whoever changes it must call notifyDataSetChanged.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenroro.qzone.R;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.mvp.bean.QQProduct;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.widget.card.LoveCard;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LoveAdapter extends BaseAdapter {
    private Context context;
    private List<QQProduct> qqProducts;
    private LayoutInflater layoutInflater;

    public LoveAdapter(Context context, List<QQProduct> qqProducts) {
        this.context = context;
        this.qqProducts = qqProducts;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the list view never asks getItem or getView for a
        // position.
        return qqProducts == null ? 0 : qqProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return qqProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, layout attributes on the item layout's root are not applied.
            convertView = layoutInflater.inflate(R.layout.item_love, null);
            // The card is looked up once per inflated row, and rebinding a recycled row reads it
            // back from the tag.
            viewHolder.loveCard = (LoveCard) convertView.findViewById(R.id.lc_love);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final QQProduct qqProduct = qqProducts.get(position);
        viewHolder.loveCard.setLoveTitle(qqProduct.getTitle());
        // The string id is parsed here, so a non-numeric id throws NumberFormatException while the
        // row is being bound.
        viewHolder.loveCard.setLoveCode(Integer.valueOf(qqProduct.getId()));
        viewHolder.loveCard.setLoveVip(qqProduct.getNeed_vip());
        viewHolder.loveCard.setLoveIcon(qqProduct.getIcon());

        // A fresh listener is set on every bind so that a recycled row captures the product for
        // its current position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLove(qqProduct);
            }
        });
        return convertView;
    }

    private void clickLove(QQProduct qqProduct) {
        // The checks are nested so that each runs only after the earlier ones return true; for
        // example, a product with need_vip 0 never reaches the VIP check.
        if (LogicUtils.isLoginDialog(context)) {
            if (qqProduct.getNeed_vip() == 1) {
                if (LogicUtils.isVipDialog(context)) {
                    Logger.i(qqProduct.getId());
                    if (LogicUtils.isBindDialog(context)) {
                        goToLove(qqProduct.getId(), qqProduct.getType(), qqProduct.getTitle());
                    }
                }
            } else {
                Logger.i(qqProduct.getId());
                if (LogicUtils.isBindDialog(context)) {
                    goToLove(qqProduct.getId(), qqProduct.getType(), qqProduct.getTitle());
                }
            }

        }
    }

    private void goToLove(String cheat_id, Integer type, String title) {
        // Switching on the Integer unboxes it, so a null type throws NullPointerException, and a
        // type matching none of the four cases does nothing.
        switch (type) {
            case OrderActivity.TYPE_SHUOSHUO:
                IntentUtils.toChooseTalk(context, cheat_id, title);
                break;
            case OrderActivity.TYPE_RIZHI:
                IntentUtils.toChooseLog(context, cheat_id, title);
                break;
            case OrderActivity.TYPE_QQ_OTHER:
                IntentUtils.toOrder(context, cheat_id, title, type);
                break;
            case OrderActivity.TYPE_LAQUANQUAN:
                IntentUtils.toOrder(context, cheat_id, title, type);
                break;
        }
    }

    class ViewHolder {
        LoveCard loveCard;
    }
}
