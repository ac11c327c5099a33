/*
 * Shows a centered two-button prompt whose title, message and button labels are filled in by
 * setters after construction, and forwards a cancel or confirm tap to an OnChooseListener. The
 * constructor inflates the layout, looks up the four text views and sizes the window, so every
 * setter can write straight into its view. Nothing here dismisses the dialog; the listener decides
 * what happens after a tap.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;

public class ChooseDialog extends Dialog implements View.OnClickListener {

    TextView tvCancel;
    TextView tvConfirm;
    TextView tvTitle;
    TextView tvMessage;

    String confirm;
    String cancel;
    String title;
    String message;

    ChooseDialog.OnChooseListener chooseListener;

    public void setChooseListener(ChooseDialog.OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public ChooseDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android only accepts window feature requests
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose, null);
        setContentView(view);
        tvCancel = ButterKnife.findById(view, R.id.tv_cancel);
        tvConfirm = ButterKnife.findById(view, R.id.tv_confirm);
        tvTitle = ButterKnife.findById(view, R.id.tv_title);
        tvMessage = ButterKnife.findById(view, R.id.tv_message);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvMessage.setOnClickListener(this);

        // Changes to the attribute object only reach the window when it is passed back through
        // setAttributes at the end.
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_sign_bg);
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        // Title and message taps also arrive here but fall through to default and do nothing;
        // cancel and confirm call the listener without a null check, so setChooseListener must be
        // called first.
        switch (v.getId()) {
            case R.id.tv_cancel:
                chooseListener.onCancel();
                break;
            case R.id.tv_confirm:
                chooseListener.onConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only String arguments
     * land in tvTitle; the window's own title area is turned off in the constructor.
     */
    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        this.message = message;
        tvMessage.setText(message);
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
        tvCancel.setText(cancel);
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
        tvConfirm.setText(confirm);
    }

    public interface OnChooseListener {
        void onCancel();

        void onConfirm();
    }
}
