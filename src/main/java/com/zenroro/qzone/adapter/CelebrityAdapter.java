/*
 * Feeds a ranking list where each row shows a person's avatar, score and partly hidden QQ number.
 * The first three positions use a richer layout with a rank image, a background and a per-rank
 * text color, while every later position uses a plain layout that prints its rank as a number.
 * getItemViewType picks the layout for a position and getViewTypeCount tells the list there are
 * two kinds. getView relies on that pairing, so a recycled row always carries the holder class it
 * is cast to.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.HotPeople;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CelebrityAdapter extends BaseAdapter {
    private Context context;
    private List<HotPeople> hotPeoples;

    public CelebrityAdapter(Context context, List<HotPeople> hotPeoples) {
        this.context = context;
        this.hotPeoples = hotPeoples;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list never asks getView for a row.
        return hotPeoples == null ? 0 : hotPeoples.size();
    }

    @Override
    public Object getItem(int position) {
        return hotPeoples == null ? null : hotPeoples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View-type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1 because the list uses them as indexes into its recycle pools.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get the top-three layout and position 3 onward gets the plain one,
        // e.g. position 5 yields TYPE_2.
        if (position < 3) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes from getItemViewType, or a convertView of the
        // wrong kind could be handed back and the tag cast below would fail.
        return 2;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is filled; the other stays null and is never
        // read.
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;

        int type = getItemViewType(position);
        // A fresh row inflates the layout for its type and caches its child views in the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    viewHolder1 = new ViewHolder1();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_celebrity_1, null);
                    viewHolder1.tvQQNumber = (TextView) convertView.findViewById(R.id.tv_qq_number);
                    viewHolder1.tvIntegral = (TextView) convertView.findViewById(R.id.tv_integral);
                    viewHolder1.civIcon = (CircleImageView) convertView.findViewById(R.id.civ_qq_icon);
                    viewHolder1.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
                    viewHolder1.ivNumber = (ImageView) convertView.findViewById(R.id.iv_number);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    viewHolder2 = new ViewHolder2();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_celebrity_2, null);
                    viewHolder2.tvQQNumber = (TextView) convertView.findViewById(R.id.tv_qq_number);
                    viewHolder2.tvIntegral = (TextView) convertView.findViewById(R.id.tv_integral);
                    viewHolder2.civIcon = (CircleImageView) convertView.findViewById(R.id.civ_qq_icon);
                    viewHolder2.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            // The list only recycles rows of the same view type, so the tag already holds the
            // matching holder class.
            switch (type) {
                case TYPE_1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        HotPeople hotPeople = hotPeoples.get(position);
        if (hotPeople != null) {

            switch (type) {
                case TYPE_1:
                    Glide.with(context).load(hotPeople.getAvatar()).asBitmap().into(viewHolder1.civIcon);
                    viewHolder1.tvIntegral.setText(hotPeople.getScores() + "积分");
                    // Masks the last four characters of the QQ number, e.g. "123456789" becomes
                    // "12345****"; the string must have at least four characters for subSequence
                    // to succeed.
                    viewHolder1.tvQQNumber.setText(hotPeople.getQq().subSequence(0, hotPeople.getQq().length() - 4) + "****");
                    // Each of the three top positions sets its own number image, background and
                    // text color. TYPE_1 only covers positions 0 to 2, so a recycled top row has
                    // all of these overwritten.
                    switch (position) {
                        case 0:
                            viewHolder1.ivNumber.setImageResource(R.mipmap.ic_1);
                            viewHolder1.ivBg.setImageResource(R.mipmap.bg_01);
                            viewHolder1.tvIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorVip));
                            viewHolder1.tvQQNumber.setTextColor(ContextCompat.getColor(context, R.color.colorVip));
                            break;
                        case 1:
                            viewHolder1.ivNumber.setImageResource(R.mipmap.ic_2);
                            viewHolder1.ivBg.setImageResource(R.mipmap.bg_02);
                            viewHolder1.tvIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorVip2));
                            viewHolder1.tvQQNumber.setTextColor(ContextCompat.getColor(context, R.color.colorVip2));
                            break;
                        case 2:
                            viewHolder1.ivNumber.setImageResource(R.mipmap.ic_3);
                            viewHolder1.ivBg.setImageResource(R.mipmap.bg_03);
                            viewHolder1.tvIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorVip3));
                            viewHolder1.tvQQNumber.setTextColor(ContextCompat.getColor(context, R.color.colorVip3));
                            break;
                    }
                    break;
                case TYPE_2:
                    Glide.with(context).load(hotPeople.getAvatar()).asBitmap().into(viewHolder2.civIcon);
                    viewHolder2.tvIntegral.setText(hotPeople.getScores() + "积分");
                    viewHolder2.tvQQNumber.setText(hotPeople.getQq().subSequence(0, hotPeople.getQq().length() - 4) + "****");
                    // The shown rank is one-based, so position 3 displays "4".
                    viewHolder2.tvNumber.setText((position + 1) + "");
                    break;
            }

        }
        return convertView;
    }

    class ViewHolder1 {
        TextView tvQQNumber;
        TextView tvIntegral;
        CircleImageView civIcon;
        ImageView ivBg;
        ImageView ivNumber;
    }

    class ViewHolder2 {
        TextView tvQQNumber;
        TextView tvIntegral;
        CircleImageView civIcon;
        TextView tvNumber;
    }
}
