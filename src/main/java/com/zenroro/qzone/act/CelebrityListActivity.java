/*
 * Lists hot people. onCreate shows the loading dialog and asks HotPeoplePresenter for the list,
 * and loadHotPeopleResult wraps the returned list in a CelebrityAdapter for the ListView.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.CelebrityAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.data.HotPeopleData;
import com.zenroro.qzone.mvp.presenter.HotPeoplePresenter;
import com.zenroro.qzone.mvp.presenter.impl.HotPeoplePresenterImpl;
import com.zenroro.qzone.mvp.view.HotPeopleView;

/**
 * 全球名人
 */
public class CelebrityListActivity extends BaseActivity implements HotPeopleView {

    @BindView(R.id.lv_celebrity)
    ListView lvCelebrity;

    HotPeoplePresenter hotPeoplePresenter;

    CelebrityAdapter celebrityAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity_list);
        ButterKnife.bind(this);

        showDialog();
        hotPeoplePresenter = new HotPeoplePresenterImpl(this);
        hotPeoplePresenter.hotPeople();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void loadHotPeopleResult(HotPeopleData result) {
        // Each result builds a new adapter that replaces the previous one. There is no empty-list
        // view on this screen.
        celebrityAdapter = new CelebrityAdapter(this, result.getResult());
        lvCelebrity.setAdapter(celebrityAdapter);
    }


}
