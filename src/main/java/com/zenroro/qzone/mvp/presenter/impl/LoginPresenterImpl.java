/*
 * Runs a login between a LoginView and a LoginModel that is registered with this presenter as its
 * listener. login shows progress, then passes openid, nickname and avatar to the model unchanged.
 * On success the view gets only the nested LoginData.LoginResult. Errors and failures arrive as a
 * Throwable or a String, and every path hides progress first.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.LoginData;
import com.zenroro.qzone.mvp.model.LoginModel;
import com.zenroro.qzone.mvp.model.impl.LoginModelImpl;
import com.zenroro.qzone.mvp.presenter.LoginPresenter;
import com.zenroro.qzone.mvp.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter, LoginModelImpl.OnLoginListener {

    private LoginView loginView;
    private LoginModel loginModel;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
        this.loginModel = new LoginModelImpl(this);
    }

    @Override
    public void login(String openid, String nickname, String avatar) {
        loginView.showProgress();
        loginModel.login(openid, nickname, avatar);
    }

    @Override
    public void onSuccess(LoginData.LoginResult result) {
        loginView.hideProgress();
        loginView.loadLoginResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        loginView.hideProgress();
        loginView.showError(throwable);

    }

    @Override
    public void onFailure(String error) {
        loginView.hideProgress();
        loginView.showFailure(error);

    }
}
