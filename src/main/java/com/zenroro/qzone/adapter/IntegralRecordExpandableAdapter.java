/*
 * Backs an expandable list of points records grouped by month. Group i pairs months.get(i) with
 * scoresArray.get(i), so the two lists must be the same length and in the same order. Each group
 * header shows the month number, plus an empty-month notice when the group has no records. Each
 * child row shows the score with its remark, an icon for the record type and the formatted time.
 */
package com.zenroro.qzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.qzone.R;
import com.zenroro.qzone.mvp.bean.Score;
import com.zenroro.qzone.util.TimeUtils;

import java.util.List;

public class IntegralRecordExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    List<String> months;
    List<List<Score>> scoresArray;

    public IntegralRecordExpandableAdapter(Context context, List<String> months,
                                           List<List<Score>> scoresArray) {
        this.context = context;
        this.months = months;
        this.scoresArray = scoresArray;
    }

    @Override
    public int getGroupCount() {
        return months == null ? 0 : months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list and a null group entry both count as zero children.
        return scoresArray == null ? 0 : scoresArray.get(groupPosition) == null ? 0 : scoresArray
                .get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months == null ? null : months.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return scoresArray == null ? null : scoresArray.get(groupPosition) == null ? null : scoresArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            // Header views are created once and reused; the holder in the tag keeps both text
            // views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_month, null);
            groupHolder = new GroupHolder();
            groupHolder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            groupHolder.tvNone = (TextView) convertView.findViewById(R.id.tv_none);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Needs at least two characters. For example, "201711" shows "11月", "201703" shows "3月"
        // and "201710" shows "10月".
        final String month = months.get(groupPosition);
        // Two-digit months (10-12) keep both digits, otherwise only the last digit is shown
        if (month.substring(month.length() - 2, month.length() - 1).equals("1")) {
            groupHolder.tvMonth.setText(month.substring(month.length() - 2, month.length()) + "月");
        } else {
            groupHolder.tvMonth.setText(month.substring(month.length() - 1, month.length()) + "月");
        }

        // Unlike getChildrenCount, this reads the group's list directly, so scoresArray and its
        // entry must be non-null. The notice is hidden again when a recycled header binds a
        // non-empty month.
        if (scoresArray.get(groupPosition).size() == 0) {
            groupHolder.tvNone.setVisibility(View.VISIBLE);
        } else {
            groupHolder.tvNone.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_record, null);
            childHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            childHolder.type = (ImageView) convertView.findViewById(R.id.iv_integral);
            childHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Score score = scoresArray.get(groupPosition).get(childPosition);
        if (score != null) {
            // The text is the score, the points suffix and then the remark, e.g. a score of 5
            // gives "5积分，" followed by the remark.
            childHolder.title.setText(score.getScores() + "积分，" + score.getRemark());
            // Types 1 to 4 each pick an icon; any other value sets none, so a recycled row keeps
            // the icon it had before.
            switch (score.getType()) {
                case 1:
                    childHolder.type.setImageResource(R.mipmap.ic_jilu_qiandao);
                    break;
                case 2:
                    childHolder.type.setImageResource(R.mipmap.ic_jilu_mai);
                    break;
                case 3:
                    childHolder.type.setImageResource(R.mipmap.ic_jilu_zengsong);
                    break;
                case 4:
                    childHolder.type.setImageResource(R.mipmap.ic_jifen);
                    break;
            }
            childHolder.time.setText(TimeUtils.unix2String(score.getCreated_at()));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves selectable, so the list can deliver child click events.
        return true;
    }

    class GroupHolder {
        public TextView tvMonth;
        public TextView tvNone;
    }

    class ChildHolder {
        TextView title;
        ImageView type;
        TextView time;
    }
}
