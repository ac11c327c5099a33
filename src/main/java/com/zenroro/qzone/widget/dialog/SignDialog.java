/*
 * Shows a small centered card that displays a points gain; the caller sets the number through
 * setIntegral after construction, and nothing in the dialog reacts to taps.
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

import com.zenroro.qzone.R;

public class SignDialog extends Dialog {

    TextView tvSignIntegral;

    public SignDialog(Context context) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null);
        setContentView(view);
        tvSignIntegral = (TextView) view.findViewById(R.id.tv_sign_integral);
        // Centres the text inside its own view, separate from the window gravity set below.
        tvSignIntegral.setGravity(Gravity.CENTER);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_sign_bg);
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
    }

    Integer integral;

    public void setIntegral(Integer integral) {
        this.integral = integral;
        // Prefixes a plus sign, so 5 becomes "+5"; a null Integer goes through
        // String.valueOf(Object) and shows "+null".
        tvSignIntegral.setText("+" + String.valueOf(integral));
    }
}
