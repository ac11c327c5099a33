/*
 * Collects feedback text and sends it through FeedbackPresenterImpl, which answers through this
 * activity's FeedBackView callbacks. A commit tap trims the text and rejects it if empty.
 * Otherwise it shows the progress dialog and calls feedback; feedbackSuccess then toasts and
 * closes the screen.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.data.FeedBackData;
import com.zenroro.qzone.mvp.presenter.impl.FeedbackPresenterImpl;
import com.zenroro.qzone.mvp.view.FeedBackView;

/**
 * 发表反馈
 */
public class PublishActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.edt_content)
    EditText edtContent;

    FeedbackPresenterImpl feedbackPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        // The presenter is given this activity as its view, so its callbacks land on the
        // FeedBackView methods below.
        feedbackPresenter = new FeedbackPresenterImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Trimming means input made only of spaces or line breaks counts as empty and is
                // stopped by the check below.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入反馈内容");
                    break;
                }
                showDialog();
                feedbackPresenter.feedback(content);
                break;
        }
    }

    @Override
    public void feedbackSuccess(String msg) {
        toast("反馈成功");
        finish();
    }

    @Override
    public void loadFeedbacks(FeedBackData data) {
    }
}
