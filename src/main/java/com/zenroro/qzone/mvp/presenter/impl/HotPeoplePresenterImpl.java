/*
 * Presenter that links HotPeopleView to a HotPeopleModelImpl it creates with itself as the
 * listener. The view calls hotPeople(), the model does the work, and it reports back through
 * onSuccess, onError or onFailure, each of which updates the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.HotPeopleData;
import com.zenroro.qzone.mvp.model.HotPeopleModel;
import com.zenroro.qzone.mvp.model.impl.HotPeopleModelImpl;
import com.zenroro.qzone.mvp.presenter.HotPeoplePresenter;
import com.zenroro.qzone.mvp.view.HotPeopleView;

public class HotPeoplePresenterImpl implements HotPeoplePresenter,HotPeopleModelImpl.OnHotPeopleListener {


    HotPeopleView hotPeopleView;
    HotPeopleModel hotPeopleModel;
    public HotPeoplePresenterImpl(HotPeopleView hotPeopleView){

        this.hotPeopleView=hotPeopleView;
        this.hotPeopleModel= new HotPeopleModelImpl(this);
    }

    @Override
    public void onSuccess(HotPeopleData result) {

        // The result reaches the view before progress is hidden; the two error paths hide progress
        // first and then report.
        hotPeopleView.loadHotPeopleResult(result);
        hotPeopleView.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {

        hotPeopleView.hideProgress();
        hotPeopleView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {

        hotPeopleView.hideProgress();
        hotPeopleView.showFailure(error);

    }

    /**
     * Progress is not shown here, yet every callback hides it.
     */
    @Override
    public void hotPeople() {
        hotPeopleModel.hotPeople();
    }
}
