/*
 * Shows one order option as a vertical stack of a count label over a points label, on a background
 * that changes with selection. The attribute constructor reads points, count and selected flag
 * from XML and derives the background and both label colors from that flag; select and unSelect
 * later switch the same three together. Unlike IntegralCard and VipCard, no setSelected override
 * exists, so selection goes to the View's own selected state while the isSelected field keeps the
 * value read from XML.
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
import com.zenroro.qzone.act.OrderActivity;

public class OrderCard extends LinearLayout {

    public OrderCard(Context context) {
        super(context);
    }

    int integral;    // 积分个数
    int num;
    boolean isSelected;

    TextView textViewNum;
    TextView textViewIntegral;

    public OrderCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderCard);
        integral = typedArray.getInt(R.styleable.OrderCard_orderIntegral, 0);
        num = typedArray.getInt(R.styleable.OrderCard_orderNum, 0);
        isSelected = typedArray.getBoolean(R.styleable.OrderCard_orderSelected, false);
        typedArray.recycle();
        // Calls View.setSelected, as this class does not override it, so the View's selected state
        // matches the XML flag from the start.
        setSelected(isSelected);
        if (isSelected) {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_a_sel));
        } else {
            setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_a_nor));
        }

        setOrientation(VERTICAL);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParams);

        textViewNum = new TextView(context);
        // The first units come from string resources, while setIntegral and setNum later write
        // fixed Chinese units.
        textViewNum.setText(num + getContext().getString(R.string.order_time));
        textViewNum.setGravity(Gravity.CENTER);
        textViewNum.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(textViewNum);

        textViewIntegral = new TextView(context);
        textViewIntegral.setText(integral + getContext().getString(R.string.order_integral));
        // White is only a first value; the isSelected branch below replaces it for both labels.
        textViewIntegral.setTextColor(Color.WHITE);
        textViewIntegral.setGravity(Gravity.CENTER);
        textViewIntegral.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(textViewIntegral);

        // Runs after both labels exist because this branch colors both of them.
        if (isSelected) {
            textViewNum.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            textViewIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            textViewNum.setTextColor(ContextCompat.getColor(context, R.color.colorOrderTitle));
            textViewIntegral.setTextColor(ContextCompat.getColor(context, R.color.colorOrderTitle));
        }
    }

    public OrderCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
        // With 30 this shows "30积分".
        textViewIntegral.setText(integral + "积分");
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num, Integer type) {
        this.num = num;
        // The caller's type picks the unit: TYPE_LAQUANQUAN gives for example "5次", any other type
        // "5个".
        if (type == OrderActivity.TYPE_LAQUANQUAN) {
            textViewNum.setText(num + "次");
        } else {
            textViewNum.setText(num + "个");
        }
    }

    public void select() {
        // Goes to View.setSelected, so isSelected() answers from the View state, not from the
        // field read in the constructor.
        setSelected(true);
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_a_sel));
        textViewIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        textViewNum.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void unSelect() {
        setSelected(false);
        setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bg_a_nor));
        textViewIntegral.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrderTitle));
        textViewNum.setTextColor(ContextCompat.getColor(getContext(), R.color.colorOrderTitle));
    }

}
