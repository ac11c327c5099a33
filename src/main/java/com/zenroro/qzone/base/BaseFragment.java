package com.zenroro.qzone.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenroro.qzone.mvp.base.BaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragments live in MainActivity, a BaseActivity: progress and messages go through it.
 */
public class BaseFragment extends Fragment implements BaseView {
    private BaseActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseActivity) context;
    }

    /** Kept after a turn detaches the fragment, so its requests' late answers still have a context. */
    @Override
    public Context getContext() {
        return host;
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showProgress() {
        host.showDialog();
    }

    @Override
    public void hideProgress() {
        host.hideDialog();
    }

    @Override
    public void showError(Throwable throwable) {
        host.showError(throwable);
    }

    @Override
    public void showFailure(String msg) {
        host.showFailure(msg);
    }
}
