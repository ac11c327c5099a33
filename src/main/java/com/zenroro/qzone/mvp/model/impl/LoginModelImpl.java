/*
 * Passes openid, nickname and avatar to ApiServiceManager.login and reports the outcome to an
 * OnLoginListener. The call runs on the IO scheduler, and results arrive on the Android main
 * thread. On error code 0 the listener receives only the nested LoginData.LoginResult from
 * getResult(); other codes give onFailure with the error text, and stream errors give onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.LoginData;
import com.zenroro.qzone.mvp.model.LoginModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginModelImpl implements LoginModel {

    OnLoginListener onLoginListener;

    public LoginModelImpl(OnLoginListener onLoginListener){
        this.onLoginListener = onLoginListener;
    }

    @Override
    public void login(String openid, String nickname, String avatar) {
        ApiServiceManager
                .login(openid,nickname,avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginData loginData) {
                        if(loginData.getError_code() == 0){
                            onLoginListener.onSuccess(loginData.getResult());
                        }else{
                            onLoginListener.onFailure(loginData.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoginListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * onSuccess receives LoginData.LoginResult, not the enclosing LoginData.
     */
    public interface OnLoginListener extends BaseListener{
        void onSuccess(LoginData.LoginResult loginResult);
    }
}
