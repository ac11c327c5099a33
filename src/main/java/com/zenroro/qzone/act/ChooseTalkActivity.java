/*
 * Lists the user's talk posts so one can be picked, passing cheat_id and title from the launching
 * Intent to the row adapter. onCreate asks ShuoshuoPresenter for posts. loadShuoshuoResult shows
 * either the empty text or the list, and showError turns the empty text into a tappable retry that
 * repeats the request. Privilege messages go to LogicUtils.isPrivilege.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.ChooseTalkAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.data.ShuoshuoData;
import com.zenroro.qzone.mvp.presenter.ShuoshuoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.ShuoshuoPresenterImpl;
import com.zenroro.qzone.mvp.view.ShuoshuoView;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;
import com.orhanobut.logger.Logger;

/**
 * 选择说说
 */
public class ChooseTalkActivity extends BaseActivity implements ShuoshuoView {

    @BindView(R.id.lv_talk)
    ListView lvTalk;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private String cheat_id = "";
    private String title = "";

    ShuoshuoPresenter shuoshuoPresenter;

    ChooseTalkAdapter chooseTalkAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_talk);
        ButterKnife.bind(this);

        // If the extras are absent, null replaces the "" defaults and is what reaches the adapter.
        cheat_id = getIntent().getStringExtra("cheat_id");
        title = getIntent().getStringExtra("title");
        Logger.i(cheat_id);

        showDialog();
        shuoshuoPresenter = new ShuoshuoPresenterImpl(this);
        shuoshuoPresenter.shuoshuo();

        // setOnClickListener makes the empty text clickable, and nothing in this class turns that
        // off.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                shuoshuoPresenter.shuoshuo();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                IntentUtils.toHelp(context);
                break;
        }
    }

    @Override
    public void loadShuoshuoResult(ShuoshuoData result) {
        // An empty result shows tvEmpty but keeps whatever text it has, so after an error it still
        // reads the retry text and reloads when tapped.
        if (result.getResult().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            lvTalk.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            lvTalk.setVisibility(View.VISIBLE);

            // A new adapter per result, carrying the Intent values for the rows.
            chooseTalkAdapter = new ChooseTalkAdapter(context, result.getResult());
            chooseTalkAdapter.setCheat_id(cheat_id);
            chooseTalkAdapter.setTitle(title);
            lvTalk.setAdapter(chooseTalkAdapter);
        }
    }

    @Override
    public void loadShowPrivilege(String error) {
        LogicUtils.isPrivilege(context, this, error);
    }

    @Override
    public void showError(Throwable throwable) {
        // The base handling runs first, then the list is hidden behind the retry text.
        super.showError(throwable);

        tvEmpty.setVisibility(View.VISIBLE);
        lvTalk.setVisibility(View.GONE);
        tvEmpty.setText("点击重新加载");
        tvEmpty.setClickable(true);
    }
}
