/*
 * Loads QQ blogs for a QQBlogsView through a QQBlogsModel that has this presenter as its listener.
 * Besides success, error and failure, the model can answer through onPrivilege, a fourth outcome
 * that sends its String to loadShowPrivilege. Success and privilege update the view before hiding
 * progress, while error and failure hide it first.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.QQBlogsData;
import com.zenroro.qzone.mvp.model.QQBlogsModel;
import com.zenroro.qzone.mvp.model.impl.QQBlogsModelImpl;
import com.zenroro.qzone.mvp.presenter.QQBlogsPresenter;
import com.zenroro.qzone.mvp.view.QQBlogsView;

public class QQBlogsPresenterImpl implements QQBlogsPresenter, QQBlogsModelImpl.OnQQBlogsListener {

    QQBlogsView qqBlogsView;
    QQBlogsModel qqBlogsModel;

    public QQBlogsPresenterImpl(QQBlogsView qqBlogsView) {
        this.qqBlogsView = qqBlogsView;
        this.qqBlogsModel = new QQBlogsModelImpl(this);
    }

    @Override
    public void onSuccess(QQBlogsData result) {
        qqBlogsView.loadQQBlogsResult(result);
        qqBlogsView.hideProgress();
    }

    /**
     * The parameter is named error, but it is shown through loadShowPrivilege, not through
     * showFailure.
     */
    @Override
    public void onPrivilege(String error) {
        qqBlogsView.loadShowPrivilege(error);
        qqBlogsView.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        qqBlogsView.hideProgress();
        qqBlogsView.showError(throwable);
    }

    @Override
    public void onFailure(String error) {
        qqBlogsView.hideProgress();
        qqBlogsView.showFailure(error);
    }

    @Override
    public void qqBlogs() {
        qqBlogsModel.qqBlogs();
    }
}
