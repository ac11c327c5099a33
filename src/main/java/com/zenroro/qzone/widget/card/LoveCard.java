/*
 * Builds a vertical card of three stacked children, a VIP badge at the top right, a fixed-size
 * icon and a title, filled from XML attributes in the two-argument constructor. The VIP flag
 * decides through initLoveVip whether the badge shows, both at build time and whenever setLoveVip
 * runs. The icon starts from the resource in loveCode and can be replaced by setLoveIcon, which
 * loads the given source into the same ImageView with Glide using the context stored at
 * construction.
 */
package com.zenroro.qzone.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;

public class LoveCard extends LinearLayout {

    public LoveCard(Context context) {
        super(context);
    }

    private Context context;

    String loveIcon;
    Integer loveVip;    // 0 未VIP 1 VIP
    String loveTitle;
    Integer loveCode;

    ImageView ivVip;
    ImageView ivIcon;
    TextView textTitle;

    public LoveCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoveCard);
        // loveCode is later used as a drawable resource id.
        loveVip = typedArray.getInteger(R.styleable.LoveCard_loveVip, 0);
        loveTitle = typedArray.getString(R.styleable.LoveCard_loveTitle);
        loveCode = typedArray.getInteger(R.styleable.LoveCard_loveCode, 0);
        typedArray.recycle();
        // Kept for the Glide call in setLoveIcon; only this constructor stores it.
        this.context = context;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        setGravity(Gravity.RIGHT | Gravity.TOP);
        setOrientation(VERTICAL);

        ivVip = new ImageView(context);
        LayoutParams lpVip = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpVip.gravity = Gravity.RIGHT | Gravity.TOP;
        ivVip.setLayoutParams(lpVip);
        ivVip.setImageResource(R.mipmap.ic_vip_1);

        ivIcon = new ImageView(context);
        LayoutParams lpIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpIcon.gravity = Gravity.CENTER;
        // 112 here and the 18 margins below are raw pixels, as LayoutParams take them, so these
        // sizes do not scale with screen density.
        lpIcon.height = 112;
        lpIcon.width = 112;
        ivIcon.setLayoutParams(lpIcon);
        ivIcon.setImageResource(loveCode);

        textTitle = new TextView(context);
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.gravity = Gravity.CENTER;
        lpTitle.setMargins(0, 18, 0, 18);
        textTitle.setLayoutParams(lpTitle);
        textTitle.setText(loveTitle);
        textTitle.setTextColor(ContextCompat.getColor(context, R.color.colorOrderTitle));

        // The order of the addView calls sets the vertical order: badge, icon, then title.
        addView(ivVip, lpVip);
        addView(ivIcon);
        addView(textTitle);

        initLoveVip();
    }

    private void initLoveVip() {
        // Unboxes loveVip, so a null passed to setLoveVip throws here; any value other than 1
        // hides the badge.
        if (loveVip == 1) {
            ivVip.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the icon and title stay in
            // the same place either way.
            ivVip.setVisibility(INVISIBLE);
        }
    }

    public LoveCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getLoveIcon() {
        return loveIcon;
    }

    public void setLoveIcon(String loveIcon) {
        this.loveIcon = loveIcon;
        // 加载图标
        Glide.with(context).load(loveIcon).asBitmap().into(ivIcon);
    }

    public int getLoveCode() {
        // Unboxes the Integer field into the int return value.
        return loveCode;
    }

    public void setLoveCode(int loveCode) {
        // Only stores the value; ivIcon keeps whatever image it already shows.
        this.loveCode = loveCode;
    }

    public Integer getLoveVip() {
        return loveVip;
    }

    public void setLoveVip(Integer loveVip) {
        this.loveVip = loveVip;

        initLoveVip();
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
        textTitle.setText(loveTitle);
    }

    public String getLoveTitle() {
        return loveTitle;
    }
}
