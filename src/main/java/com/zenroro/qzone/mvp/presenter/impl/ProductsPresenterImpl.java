/*
 * Requests products for a ProductsView from a ProductsModel constructed with this presenter as its
 * listener. products() forwards straight to the model. Whichever callback runs hides progress
 * first, then gives the view the ProductsData, the throwable or the failure message.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.ProductsData;
import com.zenroro.qzone.mvp.model.ProductsModel;
import com.zenroro.qzone.mvp.model.impl.ProductsModelImpl;
import com.zenroro.qzone.mvp.presenter.ProductsPresenter;
import com.zenroro.qzone.mvp.view.ProductsView;

public class ProductsPresenterImpl implements ProductsPresenter, ProductsModelImpl.OnProductsListener {

    private ProductsView productsView;
    private ProductsModel productsModel;

    public ProductsPresenterImpl(ProductsView productsView) {
        this.productsView = productsView;
        this.productsModel = new ProductsModelImpl(this);
    }

    @Override
    public void onSuccess(ProductsData result) {
        productsView.hideProgress();
        productsView.loadProductsResult(result);
    }

    @Override
    public void onError(Throwable throwable) {
        productsView.hideProgress();
        productsView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        productsView.hideProgress();
        productsView.showFailure(error);

    }

    /**
     * There is no showProgress here, so the only progress calls in this class are the hideProgress
     * calls in the callbacks.
     */
    @Override
    public void products() {
        productsModel.products();
    }
}
