/*
 * Base class for the app's activities. It offers a short toast, one lazily built progress dialog
 * and EventBus register and unregister helpers. It maps the BaseView callbacks onto these, so code
 * holding a BaseView can show progress and messages through any subclass.
 */
package com.zenroro.qzone.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zenroro.qzone.mvp.base.BaseView;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements BaseView {

    protected Context context = this;

    private ProgressDialog progressDialog;

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        // The dialog is built on first use and then reused. The isShowing check keeps repeated
        // calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void register() {
        // EventBus throws if the same subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        // The check lets unregister run even when register never ran or unregister already did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        hideDialog();
    }

    @Override
    public void showError(Throwable throwable) {
        toast(throwable.getMessage());
    }

    @Override
    public void showFailure(String msg) {
        toast(msg);
    }
}
