/*
 * Fetches ProductsData and delivers it to an OnProductsListener on the Android main thread.
 * products() subscribes to ApiServiceManager.products() on the IO scheduler and routes each
 * received ProductsData by error code: 0 goes to onSuccess with the whole object, and anything
 * else goes to onFailure with getError(). Exceptions raised in the stream go to onError, not
 * onFailure.
 */
package com.zenroro.qzone.mvp.model.impl;

import com.zenroro.qzone.mvp.api.ApiServiceManager;
import com.zenroro.qzone.mvp.base.BaseListener;
import com.zenroro.qzone.mvp.data.ProductsData;
import com.zenroro.qzone.mvp.model.ProductsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductsModelImpl implements ProductsModel {

    /**
     * Set once in the constructor and read in onNext and onError; must be non-null when a result
     * arrives.
     */
    OnProductsListener onProductsListener;

    public  ProductsModelImpl(OnProductsListener onProductsListener){
        this.onProductsListener = onProductsListener;
    }



    @Override
    public void products() {

        ApiServiceManager
                .products()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProductsData productsData) {
                        if(productsData.getError_code() == 0){
                            onProductsListener.onSuccess(productsData);
                        }else{
                            onProductsListener.onFailure(productsData.getError());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onProductsListener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only onSuccess is declared here; onFailure and onError are inherited from BaseListener.
     */
    public interface  OnProductsListener extends BaseListener{
        void onSuccess(ProductsData data);
    }


}
