/*
 * Presents a centered offer card whose texts (attached note, points, VIP text, count and price)
 * are pushed in through setters and mirrored in private string fields for later reading. Only the
 * close icon and the price button react to taps: close dismisses the dialog, while the price
 * button hands control to an OnToRechargeListener and leaves the dialog open. The constructor
 * finishes every view lookup before any setter can run, so each setter writes straight into its
 * view.
 */
package com.zenroro.qzone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.qzone.R;

public class FirstChargeDialog extends Dialog implements View.OnClickListener {

    private TextView tvIntegral;
    private TextView tvVip;

    private ImageView ivClose;

    private LinearLayout llDialog;
    private TextView tvAttach;

    private Button btnPrice;

    /**
     * Each of these strings holds the last value given to its setter and stays null until that
     * setter is called; the matching getter returns it unchanged.
     */
    private String attach;
    private String integral;
    private String vip;
    private String number;
    private String price;

    private TextView tvNumber;

    public FirstChargeDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_firstcharge, null);
        setContentView(view);
        tvIntegral = ButterKnife.findById(view, R.id.tv_integral);
        tvVip = ButterKnife.findById(view, R.id.tv_vip);
        ivClose = ButterKnife.findById(view, R.id.iv_close);
        tvNumber = ButterKnife.findById(view, R.id.tv_number);
        llDialog = ButterKnife.findById(view, R.id.ll_dialog_first_recharge);
        btnPrice = ButterKnife.findById(view, R.id.btn_price);
        tvAttach = ButterKnife.findById(view, R.id.tv_attach);

        // Only these two views are wired to onClick; the text views and the
        // ll_dialog_first_recharge layout get no click handling here.
        btnPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_sign_bg);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Declared after the constructor but read only in onClick; it stays null until
     * setOnToRechargeListener is called.
     */
    OnToRechargeListener mOnToRechargeListener;

    public void setOnToRechargeListener(FirstChargeDialog.OnToRechargeListener onToRechargeListener) {
        mOnToRechargeListener = onToRechargeListener;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
        tvAttach.setText(attach);
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
        tvIntegral.setText(integral);
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
        tvVip.setText(vip);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        tvNumber.setText(number);
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price string becomes the button label, so the value shown on the tappable button is
     * exactly what was passed here.
     */
    public void setPrice(String price) {
        this.price = price;
        btnPrice.setText(price);
    }

    @Override
    public void onClick(View v) {
        // Close dismisses directly; the price branch calls the listener without a null check and
        // does not dismiss, leaving that to the listener.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_price:
                mOnToRechargeListener.onToRecharge();
                break;
            default:
                break;
        }
    }

    public interface OnToRechargeListener {
        void onToRecharge();
    }
}
