/*
 * Builds a full-width bottom panel with two share rows and a cancel row, turning each tap into one
 * call on OnShareListener. The constructor inflates the layout, looks up the three rows by id and
 * registers the dialog as their click listener, so onClick alone maps ids to callbacks.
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
import android.widget.TextView;

import butterknife.OnClick;

import com.zenroro.qzone.R;

/**
 * Bottom sheet with two share targets plus cancel. All three only report to OnShareListener, and
 * nothing here dismisses the dialog.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    TextView tvShareCancel;
    TextView tvShareQq;
    TextView tvShareWx;

    OnShareListener shareListener;

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareDialog(Context context) {
        super(context);
        // Called before setContentView, where Android requires window features to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(view);
        tvShareCancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tvShareQq = (TextView) view.findViewById(R.id.tv_share_qq);
        tvShareWx = (TextView) view.findViewById(R.id.tv_share_wx);

        tvShareCancel.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);

        // The attribute object is edited in place and then written back through setAttributes;
        // without that last call the width and bottom gravity would not take effect.
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_cancel})
    @Override
    public void onClick(View view) {
        // shareListener must be set before the dialog is shown, since no branch checks it for
        // null.
        switch (view.getId()) {
            case R.id.tv_share_wx:
                shareListener.OnWx();
                break;
            case R.id.tv_share_qq:
                shareListener.OnQQ();
                break;
            case R.id.tv_share_cancel:
                shareListener.OnCancel();
                break;
            default:
                break;

        }
    }

    /**
     * The dialog stays shown after each callback, so dismissing it belongs to the implementation.
     */
    public interface OnShareListener {
        void OnWx();

        void OnQQ();

        void OnCancel();
    }
}
