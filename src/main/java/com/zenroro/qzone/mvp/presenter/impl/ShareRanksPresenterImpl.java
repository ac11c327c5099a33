/*
 * Fetches share ranks without parameters by delegating to the model, which holds this presenter as
 * its listener. Results come back through onSuccess, onError or onFailure. Each one hides the
 * view's progress first, then shows the ShareRanksData, the Throwable or the failure message.
 */
package com.zenroro.qzone.mvp.presenter.impl;

import com.zenroro.qzone.mvp.data.ShareRanksData;
import com.zenroro.qzone.mvp.model.ShareRanksModel;
import com.zenroro.qzone.mvp.model.impl.ShareRanksModelImpl;
import com.zenroro.qzone.mvp.presenter.ShareRanksPresenter;
import com.zenroro.qzone.mvp.view.ShareRanksView;

public class ShareRanksPresenterImpl implements ShareRanksPresenter, ShareRanksModelImpl.OnShareRanksListener {

	ShareRanksView shareRanksView;
	ShareRanksModel shareRanksModel;
	
	/**
	 * The view given here receives every callback; it is stored as given, with no null check.
	 */
	public ShareRanksPresenterImpl(ShareRanksView shareRanksView) {
		this.shareRanksView = shareRanksView;
		this.shareRanksModel = new ShareRanksModelImpl(this);
	}
	
	@Override
	public void onSuccess(ShareRanksData result) {
		shareRanksView.hideProgress();
		shareRanksView.loadShareRanksResult(result);
	}

	@Override
	public void onError(Throwable throwable) {
		shareRanksView.hideProgress();
		shareRanksView.showError(throwable);
	}

	@Override
	public void onFailure(String error) {
		shareRanksView.hideProgress();
		shareRanksView.showFailure(error);
	}

	@Override
	public void shareRanks() {
		shareRanksModel.shareRanks();
	}

}
