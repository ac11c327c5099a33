/*
 * Shows one VIP plan as a single centered two-line label, months over price, on a background that
 * changes with selection. The attribute constructor reads month, price and selected flag from XML
 * and derives the background and text color from the flag; select and unSelect switch both later
 * and keep the isSelected field in step through the overridden setSelected. setMonth and setPrice
 * each rebuild the full label from both fields.
 */
package com.zenroro.qzone.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.qzone.R;

public class VipCard extends LinearLayout {

    public VipCard(Context context) {
        super(context);
    }

    int month;
    float price;
    boolean isSelected;

    TextView textView;

    public VipCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipCard);
        // Missing attributes default to 0 months, price 0 and unselected.
        month = typedArray.getInt(R.styleable.VipCard_vipMonth, 0);
        price = typedArray.getFloat(R.styleable.VipCard_vipPrice, 0);
        isSelected = typedArray.getBoolean(R.styleable.VipCard_vipSelected, false);
        typedArray.recycle();
        if (isSelected) {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_b_sel));
        } else {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_b_nor));
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);

        textView = new TextView(context);
        // Two lines built from both fields: month 3 and price 30 give "3" plus unit_month, a line
        // break, then "30.0" plus unit_yuan.
        textView.setText(month + getContext().getString(R.string.unit_month) + "\n" + price + getContext().getString(R.string.unit_yuan));
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorOrderTitle));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView);
    }

    public VipCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        // Reads the current price too, so calling setMonth and setPrice in either order ends with
        // both new values shown.
        textView.setText(month + getContext().getString(R.string.unit_month) + "\n" + price + getContext().getString(R.string.unit_yuan));
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Skips super, so only the field changes and the View's drawable state is left alone.
        isSelected = selected;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        textView.setText(month + getContext().getString(R.string.unit_month) + "\n" + price + getContext().getString(R.string.unit_yuan));
    }

    public void select() {
        setSelected(true);
        // Color and background are switched together with the flag so the card matches the
        // constructor's look for that state.
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_b_sel));
    }

    public void unSelect() {
        setSelected(false);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrderTitle));
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_b_nor));
    }

}
