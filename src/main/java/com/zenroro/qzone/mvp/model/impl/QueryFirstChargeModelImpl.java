/*
 * Queries and performs a first-charge operation through ApiServiceManager, reporting both to one
 * OnQueryFirstChargeListener. Each method subscribes on an IO thread and observes on the Android
 * main thread. queryFirstCharge forwards a QueryFirstChargeData response with error_code 0 to its
 * onSuccess overload. firstCharge sends error_code 0 to the FirstChargeData overload, other codes
 * to onFailure and stream errors to onError. Neither method reads state set by the other, so they
 * may be called in any order.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.QueryFirstChargeData;
import com.zenroro.qzone.mvp.model.QueryFirstChargeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueryFirstChargeModelImpl implements QueryFirstChargeModel{

    /**
     * Shared by both requests, so one listener receives the outcomes of queryFirstCharge and
     * firstCharge and tells the two successes apart only by which onSuccess overload is called.
     */
    OnQueryFirstChargeListener mOnQueryFirstChargeListener;

    public QueryFirstChargeModelImpl(OnQueryFirstChargeListener onQueryFirstChargeListener) {
        mOnQueryFirstChargeListener = onQueryFirstChargeListener;
    }

    @Override
    public void queryFirstCharge() {
        ApiServiceManager.queryFirstCharge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryFirstChargeData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QueryFirstChargeData queryFirstChargeData) {
                if (queryFirstChargeData.getError_code() == 0) {
                    // With error_code 0 the response goes to the QueryFirstChargeData overload of
                    // onSuccess, on the main thread.
                    mOnQueryFirstChargeListener.onSuccess(queryFirstChargeData);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void firstCharge() {
        // Takes no arguments, so everything the request needs is supplied inside
        // ApiServiceManager.firstCharge.
        ApiServiceManager.firstCharge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FirstChargeData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FirstChargeData firstChargeData) {
                // Here a nonzero code is reported as well: error_code 0 calls
                // onSuccess(FirstChargeData), and any other code calls onFailure with the
                // response's error.
                if (firstChargeData.getError_code() == 0) {
                    mOnQueryFirstChargeListener.onSuccess(firstChargeData);
                }else {
                    mOnQueryFirstChargeListener.onFailure(firstChargeData.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                mOnQueryFirstChargeListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both onSuccess overloads must be implemented. Java picks one at compile time from the static
     * argument type, QueryFirstChargeData or FirstChargeData.
     */
    public interface OnQueryFirstChargeListener extends BaseListener{
        void onSuccess(QueryFirstChargeData data);
        void onSuccess(FirstChargeData data);
    }
}
