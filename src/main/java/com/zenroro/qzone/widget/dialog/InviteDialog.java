/*
 * Builds a full-width panel pinned to the bottom of the window with five tappable text rows, and
 * turns each tap into one call on OnInviteListener: four share targets and a cancel. The
 * constructor inflates the layout, finds each row by id and registers the dialog itself as their
 * click listener, so onClick is the single place where taps are mapped to callbacks.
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
 * Bottom sheet offering four share targets plus cancel. Every choice, cancel included, only goes
 * to OnInviteListener; nothing here dismisses the dialog.
 */
public class InviteDialog extends Dialog implements View.OnClickListener {

    TextView tvShareCancel;
    TextView tvShareWx;
    TextView tvShareCircle;
    TextView tvShareQq;
    TextView tvShareQzone;

    OnInviteListener onInviteListener;

    public void setOnInviteListener(OnInviteListener onInviteListener) {
        this.onInviteListener = onInviteListener;
    }

    public InviteDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android requires for window features; it removes the
        // window's title area.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null);
        setContentView(view);
        tvShareCancel = (TextView) view.findViewById(R.id.tv_share_cancel);
        tvShareWx = (TextView) view.findViewById(R.id.tv_share_wx);
        tvShareCircle = (TextView) view.findViewById(R.id.tv_share_circle);
        tvShareQq = (TextView) view.findViewById(R.id.tv_share_qq);
        tvShareQzone = (TextView) view.findViewById(R.id.tv_share_qzone);

        // Every row registers the dialog itself, so each tap reaches onClick below, which tells
        // them apart by view id.
        tvShareCancel.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);
        tvShareCircle.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareQzone.setOnClickListener(this);

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity makes the window span the full width and sit
        // against the bottom edge, while the height follows the layout's content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_cancel})
    @Override
    public void onClick(View view) {
        // onInviteListener must be set before the dialog is shown, since no branch checks it for
        // null.
        switch (view.getId()) {
            case R.id.tv_share_wx:
                onInviteListener.OnWx();
                break;
            case R.id.tv_share_circle:
                onInviteListener.OnCircle();
                break;
            case R.id.tv_share_qq:
                onInviteListener.OnQQ();
                break;
            case R.id.tv_share_qzone:
                onInviteListener.OnQzone();
                break;
            case R.id.tv_share_cancel:
                onInviteListener.OnCancel();
                break;
            default:
                break;

        }
    }

    /**
     * One method is called per tap and the dialog stays shown afterwards, so closing it is up to
     * the implementation.
     */
    public interface OnInviteListener {
        void OnWx();

        void OnCircle();

        void OnQQ();

        void OnQzone();

        void OnCancel();
    }
}
