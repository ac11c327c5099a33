/*
 * Shows a full-width payment chooser at the bottom of the window with rows for two payment
 * services and a cancel link, and reports the tapped option to an OnChoosePayListener. The dialog
 * wires its three views to itself in the constructor and maps them to callbacks by id in onClick;
 * it never dismisses itself.
 */
package com.zenroro.qzone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;

public class PayDialog extends Dialog implements View.OnClickListener {

    RelativeLayout rlPayAli;
    RelativeLayout rlPayWx;

    TextView tvCancel;

    OnChoosePayListener choosePayListener;

    public void setChoosePayListener(OnChoosePayListener choosePayListener) {
        this.choosePayListener = choosePayListener;
    }

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        rlPayAli = ButterKnife.findById(view, R.id.rl_pay_ali);
        rlPayWx = ButterKnife.findById(view, R.id.rl_pay_wx);
        tvCancel = ButterKnife.findById(view, R.id.tv_cancel);

        // The listener sits on the whole RelativeLayout rows rather than on a single text inside
        // them.
        rlPayWx.setOnClickListener(this);
        rlPayAli.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.rl_pay_ali, R.id.rl_pay_wx, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        // None of the three branches checks choosePayListener for null, so setChoosePayListener
        // has to be called before the dialog can be tapped.
        switch (v.getId()) {
            case R.id.tv_cancel:
                choosePayListener.onCancel();
                break;
            case R.id.rl_pay_ali:
                choosePayListener.onAliPay();
                break;
            case R.id.rl_pay_wx:
                choosePayListener.onWxPay();
                break;
            default:
                break;
        }
    }

    /**
     * Each tap yields exactly one call, and the dialog remains shown afterwards.
     */
    public interface OnChoosePayListener {
        void onWxPay();

        void onAliPay();

        void onCancel();
    }
}
