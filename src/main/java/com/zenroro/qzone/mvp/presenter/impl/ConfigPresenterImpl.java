/*
 * Loads configuration for a ConfigView through a ConfigModel that receives this presenter as its
 * listener. config() forwards to the model without any progress call. The callback order differs:
 * success and failure update the view before hiding progress, while onError hides progress first.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.ConfigData;
import com.zenroro.qzone.mvp.model.ConfigModel;
import com.zenroro.qzone.mvp.model.impl.ConfigModelImpl;
import com.zenroro.qzone.mvp.presenter.ConfigPresenter;
import com.zenroro.qzone.mvp.view.ConfigView;

public class ConfigPresenterImpl implements ConfigPresenter, ConfigModelImpl.OnConfigListener {

    ConfigView configView;
    ConfigModel configModel;

    public ConfigPresenterImpl(ConfigView configView) {
        this.configView = configView;
        this.configModel = new ConfigModelImpl(this);
    }


    @Override
    public void onSuccess(ConfigData result) {
        // The view receives the data while progress is still shown, and hideProgress runs
        // afterwards.
        configView.loadConfigResult(result);
        configView.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        configView.hideProgress();
        configView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        configView.showFailure(error);
        configView.hideProgress();
    }

    @Override
    public void config() {
        configModel.config();
    }
}
