/*
 * Shows one points package as a horizontal row of two labels, the price and the points count, on a
 * background that changes with selection. The attribute constructor builds both labels: it reads
 * amount, price and selected flag from XML, then picks the background and the points color from
 * the flag. select and unSelect later switch that same background and color pair and keep the
 * isSelected field in step through the overridden setSelected, while setIntegral and setPrice each
 * rewrite one label.
 */
package com.zenroro.qzone.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.qzone.R;

public class IntegralCard extends LinearLayout {

    public IntegralCard(Context context) {
        super(context);
    }

    int integral;    // 积分个数
    float price;    // 小计金额
    /**
     * Backs the overridden isSelected and setSelected below in place of the View's own selected
     * state.
     */
    boolean isSelected;

    TextView textViewMoney;
    TextView textViewIntegral;

    public IntegralCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes fall back to 0, 0 and false, so a bare card shows price 0.0 and 0
        // points, unselected.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntegralCard);
        integral = typedArray.getInt(R.styleable.IntegralCard_integralAmount, 0);
        price = typedArray.getFloat(R.styleable.IntegralCard_integralPrice, 0);
        isSelected = typedArray.getBoolean(R.styleable.IntegralCard_integralSelected, false);
        typedArray.recycle();
        if (isSelected) {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_jifen_sel));
        } else {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_jifen_nor));
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER);

        textViewMoney = new TextView(context);
        // Float concatenation always prints a decimal part: a price of 6 shows as "6.0" followed
        // by the unit_money string.
        textViewMoney.setText(price + getContext().getString(R.string.unit_money));
        textViewMoney.setTextColor(Color.WHITE);
        textViewMoney.setGravity(Gravity.CENTER);
        // Weights 1 and 2 split the row between the price and points labels; the row is horizontal
        // because no orientation is set.
        textViewMoney.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        addView(textViewMoney);

        textViewIntegral = new TextView(context);
        textViewIntegral.setText(integral + getContext().getString(R.string.unit_integral));
        // Same color pair as select and unSelect, so the first look matches what those methods
        // produce later.
        if (isSelected) {
            textViewIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            textViewIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorOrderTitle));
        }
        textViewIntegral.setGravity(Gravity.CENTER);
        textViewIntegral.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2));
        addView(textViewIntegral);
    }

    public IntegralCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中卡片
     */
    public void select() {
        // Only the field changes here; background and points color are switched right after so the
        // look and the flag agree.
        setSelected(true);
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_jifen_sel));
        textViewIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    /**
     * 取消选中
     */
    public void unSelect() {
        setSelected(false);
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_jifen_nor));
        textViewIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrderTitle));
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
        // Rebuilds the whole label: with 50 it shows "50" followed by unit_integral.
        textViewIntegral.setText(integral + getContext().getString(R.string.unit_integral));
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        textViewMoney.setText(price + getContext().getString(R.string.unit_money));
    }
}
