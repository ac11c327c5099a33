/*
 * Flattens a list of SectionProduct groups into one RecyclerView sequence, in which each group
 * adds a header row followed by one row per QQProduct in its data list. getItemCount,
 * getItemViewType and onBindViewHolder each walk the groups with the same running counter, so they
 * must stay in step. For groups of 2 and 3 products, position 0 is a header, 1–2 are data, 3 is a
 * header and 4–6 are data, 7 rows in all. Header rows show the section text and an icon loaded by
 * Glide. Data rows reuse the item_love layout and, when tapped, pass the same login, VIP and bind
 * checks before goToLove opens a screen chosen by product type.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.mvp.bean.QQProduct;
import com.zenroro.qzone.mvp.bean.SectionProduct;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.widget.card.LoveCard;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    public static final int SECTION = 1;
    public static final int DATA = 2;

    private Context mContext;
    private List<SectionProduct> mSectionProducts;
    private LayoutInflater mLayoutInflater;

    public SectionAdapter(Context context, List<SectionProduct> sectionProducts) {
        mContext = context;
        mSectionProducts = sectionProducts;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than SECTION gets a data holder, including the fallback 0 from
        // getItemViewType.
        return viewType == SECTION ? new SectionHolder(mLayoutInflater.inflate(R.layout.item_section, parent, false)) :
                new DataHolder(mLayoutInflater.inflate(R.layout.item_love, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // counts tracks the flat position reached during the scan: each group first tests its
        // header against position, then each of its data rows, so a bind costs time in proportion
        // to the rows before it.
        int counts = 0;
        for (int i = 0; i < mSectionProducts.size(); i++) {
            if (position == counts) {
                // The cast depends on getItemViewType having returned SECTION for this same
                // position, which holds only while the two scans count identically.
                SectionHolder sectionHolder = (SectionHolder) holder;
                sectionHolder.mTvSection.setText(mSectionProducts.get(i).getSection());
                Glide.with(mContext).load(mSectionProducts.get(i).getIcon()).into(sectionHolder.mIvSection);
                return;
            }
            counts++;
            List<QQProduct> qqProducts = mSectionProducts.get(i).getData();
            for (int j = 0; j < qqProducts.size(); j++) {
                if (position == counts) {
                    final QQProduct qqProduct = qqProducts.get(j);
                    DataHolder dataHolder = (DataHolder) holder;
                    dataHolder.mLcLove.setLoveIcon(qqProduct.getIcon());
                    dataHolder.mLcLove.setLoveTitle(qqProduct.getTitle());
                    dataHolder.mLcLove.setLoveVip(qqProduct.getNeed_vip());
                    dataHolder.mLcLove.setLoveCode(qqProduct.getType());
                    // The listener is replaced on every bind so that a recycled holder acts on the
                    // product at its current position.
                    dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickLove(qqProduct);
                        }
                    });
                    return;
                }
                counts++;
            }
        }

    }

    @Override
    public int getItemCount() {
        int counts = 0;
        // A null list counts as no rows; otherwise every group's data list must be non-null, or
        // the size call below throws.
        if (mSectionProducts == null) {
            counts = 0;
        } else {
            // Starting from the group count adds one header row per group before the data rows:
            // groups of 2 and 3 products give 2 + 2 + 3 = 7.
            counts = mSectionProducts.size();
            for (int i = 0; i < mSectionProducts.size(); i++) {
                counts += mSectionProducts.get(i).getData().size();
            }
        }
        return counts;
    }

    @Override
    public int getItemViewType(int position) {
        int counts = 0;
        for (int i = 0; i < mSectionProducts.size(); i++) {
            if (position == counts) {
                return SECTION;
            }
            counts++;
            List<QQProduct> qqProducts = mSectionProducts.get(i).getData();
            for (int j = 0; j < qqProducts.size(); j++) {
                if (position == counts) {
                    return DATA;
                }
                counts++;
            }
        }
        // Reached only for a position past the last row, where the base class returns 0.
        return super.getItemViewType(position);
    }

    private void clickLove(QQProduct qqProduct) {
        if (LogicUtils.isLoginDialog(mContext)) {
            // Only a need_vip of exactly 1 triggers the VIP check; any other value goes straight
            // to the bind check.
            if (qqProduct.getNeed_vip() == 1) {
                if (LogicUtils.isVipDialog(mContext)) {
                    Logger.i(qqProduct.getId());
                    if (LogicUtils.isBindDialog(mContext)) {
                        goToLove(qqProduct.getId(), qqProduct.getType(), qqProduct.getTitle());
                    }
                }
            } else {
                Logger.i(qqProduct.getId());
                if (LogicUtils.isBindDialog(mContext)) {
                    goToLove(qqProduct.getId(), qqProduct.getType(), qqProduct.getTitle());
                }
            }

        }
    }

    private void goToLove(String cheat_id, Integer type, String title) {
        switch (type) {
            case OrderActivity.TYPE_SHUOSHUO:
                IntentUtils.toChooseTalk(mContext, cheat_id, title);
                break;
            case OrderActivity.TYPE_RIZHI:
                IntentUtils.toChooseLog(mContext, cheat_id, title);
                break;
            // Every type other than the two above opens the order screen with the type passed on,
            // and a null type throws NullPointerException when the switch unboxes it.
            default:
                IntentUtils.toOrder(mContext, cheat_id, title, type);
                break;
        }
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lc_love)
        LoveCard mLcLove;

        public DataHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView, so the fields stay null until
            // this call runs.
            ButterKnife.bind(this, itemView);
        }
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_section)
        ImageView mIvSection;
        @BindView(R.id.tv_section)
        TextView mTvSection;

        public SectionHolder(View itemView) {
            super(itemView);
            // Fills the header's image and text fields from itemView, which onBindViewHolder uses
            // for section rows.
            ButterKnife.bind(this, itemView);
        }
    }
}
