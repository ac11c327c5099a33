/*
 * Screen that binds or unbinds one QQ number for the user. The bound state is whatever SPUtils
 * holds under "_User"/"qq"; refreshView reads it into the qq field and switches between an input
 * field and a display row, with matching button text. The single button branches on that field:
 * when empty it validates the input and calls the bind presenter, otherwise it asks for
 * confirmation and calls the unbind presenter. The success callbacks update storage, refresh the
 * screen and post a QQEvent on EventBus carrying the new bind state.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.QQEvent;
import com.zenroro.qzone.mvp.data.UnbindQQData;
import com.zenroro.qzone.mvp.presenter.BindQQPresenter;
import com.zenroro.qzone.mvp.presenter.UnbindQQPresenter;
import com.zenroro.qzone.mvp.presenter.impl.BindQQPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UnbindQQPresenterImpl;
import com.zenroro.qzone.mvp.view.BindQQView;
import com.zenroro.qzone.mvp.view.UnbindQQView;
import com.zenroro.qzone.util.RegexUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定QQ
 */

public class BindLoveQQActivity extends BaseActivity implements BindQQView,UnbindQQView {
    @BindView(R.id.edt_bind_qq) EditText edtBindQq;
    @BindView(R.id.tv_bind) TextView tvBind;
    @BindView(R.id.tv_qq) TextView tvQq;
    @BindView(R.id.ll_qq) LinearLayout llQq;

    BindQQPresenter bindQQPresenter;
    UnbindQQPresenter unbindQQPresenter;
    /**
     * Cached stored number, where empty means unbound; only refreshView sets it, and onClick
     * branches on it.
     */
    String qq;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_love_qq);
        // Views must be bound before refreshView touches them.
        ButterKnife.bind(this);
        bindQQPresenter = new BindQQPresenterImpl(this);
        unbindQQPresenter = new UnbindQQPresenterImpl(this);
        refreshView();
    }

    private void refreshView(){
        // The "" default makes a missing entry read as unbound.
        qq = (String) SPUtils.get(this,"_User","qq","");

        if (TextUtils.isEmpty(qq)){

            edtBindQq.setVisibility(View.VISIBLE);
            // Clears leftover text so the field starts blank after an unbind.
            edtBindQq.setText("");

            llQq.setVisibility(View.GONE);
            tvBind.setText(getResources().getString(R.string.bind_qq));
            tvBind.setBackgroundResource(R.drawable.shape_pay_bg);

        }else {
            edtBindQq.setVisibility(View.GONE);

            llQq.setVisibility(View.VISIBLE);
            tvBind.setText(getResources().getString(R.string.unbind_qq));
            tvQq.setText(qq);
            tvBind.setBackgroundResource(R.drawable.shape_unbind_qq_bg);
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind:
                // Decides by the stored state, not by which view is showing.
                if (TextUtils.isEmpty(qq)){
                    final String tmpQQ = edtBindQq.getText().toString();

                    // Empty input is rejected first, then the format check; either failure only
                    // shows a toast and sends no request.
                    if (TextUtils.isEmpty(tmpQQ)) {
                        Toast.makeText(this, R.string.write_qq, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!RegexUtils.isQQ(tmpQQ)) {
                        Toast.makeText(this, R.string.write_right_qq, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Logger.i(tmpQQ);
                    showDialog();
                    bindQQPresenter.bindQQ(tmpQQ);
                }else {
                    // Unbinding needs confirmation; only onConfirm starts the request, and cancel
                    // just closes the dialog.
                    final ChooseDialog chooseDialog = new ChooseDialog(context);
                    chooseDialog.setTitle("解绑QQ");
                    chooseDialog.setCancel("取消解绑");
                    chooseDialog.setConfirm("确定解绑");
                    chooseDialog.setMessage("是否确定解绑？");
                    chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                        @Override public void onCancel() {
                            chooseDialog.dismiss();
                            Logger.i("取消解绑QQ");
                        }

                        @Override public void onConfirm() {
                            Logger.i("确定解绑QQ");
                            showDialog();
                            unbindQQPresenter.unbindQQ();
                            chooseDialog.dismiss();
                        }
                    });
                    chooseDialog.show();
                }
                break;
        }
    }
    @Override public void loadBindQQResult(String result) {

        toast("绑定成功");
        // Stores the edit field's text as it is when the callback runs; the result string is not
        // used.
        SPUtils.put(this,"_User","qq",edtBindQq.getText().toString());
        // Re-reading storage switches to the bound layout and sets qq, so the next click takes the
        // unbind path.
        refreshView();

        QQEvent qqEvent = new QQEvent();
        qqEvent.setBind(true);
        // Lets subscribers on other screens react to the new bind state without polling storage.
        EventBus.getDefault().post(qqEvent);
    }

    @Override public void loadUnbindQQResult(UnbindQQData result) {
        toast("解绑成功");
        // Removing the key reads back as "" through refreshView's default, which restores the
        // input layout.
        SPUtils.remove(this,"_User","qq");
        refreshView();

        QQEvent qqEvent = new QQEvent();
        qqEvent.setBind(false);
        EventBus.getDefault().post(qqEvent);
    }
}
