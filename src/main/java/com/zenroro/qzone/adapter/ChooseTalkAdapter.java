/*
 * Lists posts by their text and creation time, and a tap on any row starts OrderActivity for that
 * post. The post id and text come from the tapped item. cheat_id and title are adapter-wide values
 * set through their setters and read only at tap time, so they should be set before the user taps.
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
import com.zenroro.qzone.mvp.bean.Shuoshuo;
import com.zenroro.qzone.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ChooseTalkAdapter extends BaseAdapter {
    Context context;
    List<Shuoshuo> shuoshuos;

    public String getCheat_id() {
        return cheat_id;
    }

    public void setCheat_id(String cheat_id) {
        this.cheat_id = cheat_id;
    }

    /**
     * Passed unchanged to OrderActivity as the "cheat_id" extra; it stays null until setCheat_id
     * is called.
     */
    private String cheat_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public ChooseTalkAdapter(Context context, List<Shuoshuo> shuoshuos) {
        this.context = context;
        this.shuoshuos = shuoshuos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return shuoshuos == null ? 0 : shuoshuos.size();
    }

    @Override
    public Object getItem(int position) {
        return shuoshuos == null ? null : shuoshuos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_talk, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Shuoshuo shuoshuo = shuoshuos.get(position);
        if (shuoshuo != null) {
            viewHolder.tvTitle.setText(shuoshuo.getContent());
            viewHolder.tvTime.setText(TimeUtils.unix2String(shuoshuo.getCreated_time()));
        }

        // A new listener is attached on every bind, so a recycled row launches the post it
        // currently shows, not the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.i(shuoshuo.getSsid());
                // The getters run inside onClick, so a later setCheat_id or setTitle changes what
                // rows that are already bound will send.
                context.startActivity(new Intent(context, OrderActivity.class).putExtra("ssid",
                        shuoshuo.getSsid()).putExtra("ssnr", shuoshuo.getContent()).
                        putExtra("cheat_id", getCheat_id()).
                        putExtra("title", getTitle()));
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;

    }
}
