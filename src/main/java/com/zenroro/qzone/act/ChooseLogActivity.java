/*
 * Lists the user's blogs so one can be picked, passing the cheat_id and title from the launching
 * Intent to the row adapter. onCreate asks QQBlogsPresenter for blogs. loadQQBlogsResult shows
 * either the empty text or the list, and showError turns the empty text into a tappable retry that
 * repeats the request. loadShowPrivilege hands the server's message to LogicUtils.isPrivilege.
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
import com.zenroro.qzone.adapter.ChooseLogAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.data.QQBlogsData;
import com.zenroro.qzone.mvp.presenter.QQBlogsPresenter;
import com.zenroro.qzone.mvp.presenter.impl.QQBlogsPresenterImpl;
import com.zenroro.qzone.mvp.view.QQBlogsView;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;

/**
 *
 * 选择日志
 */
public class ChooseLogActivity extends BaseActivity implements QQBlogsView {

    @BindView(R.id.lv_log)
    ListView lvLog;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private String cheat_id = "";
    private String title = "";

    QQBlogsPresenter qqBlogsPresenter;

    ChooseLogAdapter chooseLogAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_log);
        ButterKnife.bind(this);

        // If the extras are absent, null replaces the "" defaults and is what reaches the adapter.
        cheat_id = getIntent().getStringExtra("cheat_id");
        title = getIntent().getStringExtra("title");

        showDialog();
        qqBlogsPresenter = new QQBlogsPresenterImpl(this);
        qqBlogsPresenter.qqBlogs();


        // setOnClickListener also makes the view clickable, so a tap reloads until a result clears
        // clickability.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                qqBlogsPresenter.qqBlogs();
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
    public void loadQQBlogsResult(QQBlogsData result) {
        // Turning clicks off stops a tap on the "no blogs" text from reloading; only showError
        // turns them back on.
        tvEmpty.setClickable(false);
        // An empty result shows the empty view, with its own text again, instead of the list.
        if (result.getResult().size() == 0) {
            tvEmpty.setText("暂无日志");
            tvEmpty.setVisibility(View.VISIBLE);
            lvLog.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            lvLog.setVisibility(View.VISIBLE);

            // A new adapter per result, given the Intent values so a row can act on the chosen
            // blog.
            chooseLogAdapter = new ChooseLogAdapter(context, result.getResult());
            chooseLogAdapter.setCheat_id(cheat_id);
            chooseLogAdapter.setTitle(title);
            lvLog.setAdapter(chooseLogAdapter);
        }
    }

    @Override
    public void loadShowPrivilege(String error) {
        LogicUtils.isPrivilege(context, this, error);
    }

    @Override
    public void showError(Throwable throwable) {
        // The base handling runs first, then the list is swapped for the retry text.
        super.showError(throwable);
        tvEmpty.setVisibility(View.VISIBLE);
        lvLog.setVisibility(View.GONE);
        tvEmpty.setText("点击重新加载");
        tvEmpty.setClickable(true);
    }
}
