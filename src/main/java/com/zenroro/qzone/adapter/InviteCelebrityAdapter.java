/*
 * Shows ShareRanks entries as a ranked list in which every row uses the same plain ranking layout:
 * avatar, score, masked QQ number and a one-based rank. There is a single view type, unlike the
 * top-three handling in CelebrityAdapter, so any recycled row can be rebound directly.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.ShareRanks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteCelebrityAdapter extends BaseAdapter {

    private Context context;
    List<ShareRanks> shareRankses;

    public InviteCelebrityAdapter(Context context, List<ShareRanks> shareRankses) {
        this.context = context;
        this.shareRankses = shareRankses;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows.
        return shareRankses == null ? 0 : shareRankses.size();
    }

    @Override
    public Object getItem(int position) {
        return shareRankses == null ? null : shareRankses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_celebrity_2, null);
            viewHolder.tvQQNumber = (TextView) convertView.findViewById(R.id.tv_qq_number);
            viewHolder.tvIntegral = (TextView) convertView.findViewById(R.id.tv_integral);
            viewHolder.civIcon = (CircleImageView) convertView.findViewById(R.id.civ_qq_icon);
            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

            // There is no null check on the item, so each entry in the list must be non-null.
            ShareRanks shareRanks = shareRankses.get(position);
            Glide.with(context).load(shareRanks.getAvatar()).asBitmap().into(viewHolder.civIcon);
            viewHolder.tvIntegral.setText(shareRanks.getScores()+"积分");
            // Keeps all but the last four characters and appends four asterisks, e.g. "987654321"
            // becomes "98765****"; the QQ string needs at least four characters.
            viewHolder.tvQQNumber.setText(shareRanks.getQq().subSequence(0, shareRanks.getQq().length() -4) + "****");
            // Position 0 is shown as rank 1.
            viewHolder.tvNumber.setText((position+1) + "");

        return convertView;
    }

    public class ViewHolder {
        TextView tvQQNumber;
        TextView tvIntegral;
        CircleImageView civIcon;
        TextView tvNumber;
    }
}
