/*
 * Static help page that shows the layout_help_kg layout and closes when the back arrow is tapped.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;

public class KGHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_kg);
        // Binding connects the @OnClick handler below to the back arrow.
        ButterKnife.bind(this);
    }
    
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
