/*
 * Shows each Privilege as an icon from a drawable resource id, plus its title and description
 * text. Rows are reused through a ViewHolder cached in each row's tag, and they have no click
 * handling.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.Privilege;

import java.util.List;

/**
 * VIP privileges: icon, title and description.
 */
public class VipPrivilegeAdapter extends BaseAdapter {
    private Context context;
    private List<Privilege> privileges;

    public VipPrivilegeAdapter(Context context, List<Privilege> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    @Override
    public int getCount() {
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges == null ? null : privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The three views are found once per inflated row; later binds reuse them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_privilege, null);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_privilege);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_privilege_title);
            viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_privilege_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getCount reports 0 for a null list, so this lookup only runs when privileges is set.
        Privilege privilege = privileges.get(position);
        if (privilege != null) {
            // getRes holds a resource id that goes to setImageResource, so it has to name a
            // drawable in this app's resources. The Integer is unboxed for the call.
            viewHolder.ivIcon.setImageResource(privilege.getRes());
            viewHolder.tvTitle.setText(privilege.getTitle());
            viewHolder.tvDesc.setText(privilege.getDesc());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
    }
}
