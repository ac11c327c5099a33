/*
 * Lists QQBlog rows, each with its title and a creation time formatted by TimeUtils.unix2String,
 * and turns a tap into a start of OrderActivity. The intent carries the blog's rzid and title
 * together with cheat_id and title, which the owner sets through the two setters. These are read
 * when the tap happens, so setting them any time before the tap is enough.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenroro.qzone.R;
import com.zenroro.qzone.act.OrderActivity;
import com.zenroro.qzone.mvp.data.QQBlogsData;
import com.zenroro.qzone.util.TimeUtils;

import java.util.List;

/**
 * Lists blogs for the user to pick from; tapping a row opens OrderActivity for that blog.
 */
public class ChooseLogAdapter extends BaseAdapter {
    Context context;
    List<QQBlogsData.QQBlog> qqBlogs;

    /**
     * Not shown in the rows. Both are passed unchanged into every intent under the keys cheat_id
     * and title, and they stay null if never set.
     */
    private String cheat_id;
    private String title;

    public ChooseLogAdapter(Context context, List<QQBlogsData.QQBlog> qqBlogs) {
        this.context = context;
        this.qqBlogs = qqBlogs;
    }

    public void setCheat_id(String cheat_id) {
        this.cheat_id = cheat_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        return qqBlogs == null ? 0 : qqBlogs.size();
    }

    @Override
    public Object getItem(int position) {
        return qqBlogs == null ? null : qqBlogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated once and its two text views are kept in the tag; recycled rows
        // take them back from it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_talk, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below keeps the blog of this bind. A null entry
        // skips the text updates.
        final QQBlogsData.QQBlog qqBlog = qqBlogs.get(position);
        if (qqBlog != null) {
            viewHolder.tvTitle.setText(qqBlog.getTitle());
            viewHolder.tvTime.setText(TimeUtils.unix2String(qqBlog.getCreated_time()));
        }

        // Set on every bind so a recycled row opens the blog it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderActivity.class)
                        .putExtra("rzid", qqBlog.getRzid())
                        .putExtra("rznr", qqBlog.getTitle())
                        .putExtra("cheat_id", cheat_id)
                        .putExtra("title", title));
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
    }
}
