/*
 * Sends a recharge request for a product_id and a money string and reports the result to the
 * listener given to the constructor. The call runs on an IO thread, while onNext, onError and the
 * listener run on the Android main thread. A response with error_code 0 goes to onSuccess whole,
 * any other code goes to onFailure with the response's error, and stream errors go to onError.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.RechargeData;
import com.zenroro.qzone.mvp.model.RechargeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeModelImpl implements RechargeModel {

    OnRechargeListener onRechargeListener;

    public RechargeModelImpl(OnRechargeListener onRechargeListener) {
        this.onRechargeListener = onRechargeListener;
    }

    @Override
    public void recharge(String product_id, String money) {
        // Both arguments go to ApiServiceManager as they are; nothing here checks that money is
        // numeric or that product_id is non-empty.
        ApiServiceManager.recharge(product_id, money).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RechargeData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RechargeData rechargeData) {
                if (rechargeData.getError_code() == 0) {
                    onRechargeListener.onSuccess(rechargeData);
                }else {
                    onRechargeListener.onFailure(rechargeData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                onRechargeListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnRechargeListener extends BaseListener {
        void onSuccess(RechargeData data);
    }
}
