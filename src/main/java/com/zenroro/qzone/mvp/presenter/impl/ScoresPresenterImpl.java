/*
 * Requests scores for a month string through the model and displays the outcome. The presenter is
 * the model's listener, and each of its three callbacks hides progress before it passes the
 * ScoresData, the Throwable or the failure text to the view.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.ScoresData;
import com.zenroro.qzone.mvp.model.ScoresModel;
import com.zenroro.qzone.mvp.model.impl.ScoresModelImpl;
import com.zenroro.qzone.mvp.presenter.ScoresPresenter;
import com.zenroro.qzone.mvp.view.ScoresView;

public class ScoresPresenterImpl implements ScoresPresenter, ScoresModelImpl.OnScoresListener {

	ScoresView scoresView;
	ScoresModel scoresModel;

	public ScoresPresenterImpl(ScoresView scoresView) {
		this.scoresView = scoresView;
		this.scoresModel = new ScoresModelImpl(this);
	}

	@Override
	public void onSuccess(ScoresData result) {
		scoresView.hideProgress();
		scoresView.loadScoresResult(result);
	}

	@Override
	public void onError(Throwable throwable) {
		scoresView.hideProgress();
		scoresView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		scoresView.hideProgress();
		scoresView.showFailure(error);
	}

	@Override
	public void scores(String month) {
		scoresModel.scores(month);
	}

}
