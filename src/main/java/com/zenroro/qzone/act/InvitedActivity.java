/*
 * Lets the user enter an inviter code once, then shows the bound code instead of the input.
 * initView switches between the two layouts based on the "invitedId" stored under "_User".
 * Submitting calls the bind presenter. On success the code is stored, the layout is refreshed and
 * user info is fetched. That info's scores and invite figures are saved to preferences, and a
 * RefreshEvent is posted on EventBus.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.BindInviterData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.BindInviterPresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.BindInviterPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.BindInviterView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class InvitedActivity extends BaseActivity implements BindInviterView,UserInfoView{
    
    @BindView(R.id.edt_invited)
    EditText edtInvited;
    @BindView(R.id.tv_invited)
    TextView tvInvited;
    @BindView(R.id.ll_invited)
    LinearLayout llInvited;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    
    BindInviterPresenter bindInviterPresenter;
    UserInfoPresenter userInfoPresenter;
    
    String invitedId = "";
    /**
     * Holds the last submitted code so loadBindInviterResult stores exactly what was sent; a
     * second submit before the reply overwrites it.
     */
    String id = "";
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited);
        ButterKnife.bind(this);
        
        initView();
    }
    
    private void initView() {
        invitedId = (String) SPUtils.get(context,"_User","invitedId","");
        // Empty and "0" both mean no inviter is bound: for example "0" shows the input field and
        // button, while "12345" hides them and shows 12345 in the bound panel.
        if(TextUtils.isEmpty(invitedId)||invitedId.equals("0")){
            
            edtInvited.setVisibility(View.VISIBLE);
            tvInvited.setVisibility(View.VISIBLE);
            llInvited.setVisibility(View.GONE);
            
            
            
        }else{
            edtInvited.setVisibility(View.GONE);
            tvInvited.setVisibility(View.GONE);
            llInvited.setVisibility(View.VISIBLE);
    
            tvQq.setText(invitedId);
        }
    }
    
    @OnClick({R.id.iv_back, R.id.tv_invited})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invited:
                invited();
                break;
            
        }
    }
    
    private void invited() {
        id = edtInvited.getText().toString();
        if(id==null||TextUtils.isEmpty(id)){
            toast("请输入邀请码");
        }else{
            bindInviterPresenter = new BindInviterPresenterImpl(this);
            bindInviterPresenter.bindInviter(id);
            // Created here but only called from loadBindInviterResult, so it must exist before the
            // bind reply arrives.
            userInfoPresenter = new UserInfoPresenterImpl(this);
            
        }
    }
    
    @Override
    public void loadBindInviterResult(BindInviterData result) {
        // Storing first lets initView read the new code and switch to the bound layout.
        SPUtils.put(context,"_User","invitedId",id);
        initView();
        userInfoPresenter.userinfo();
    }
    
    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        SPUtils.put(context,"_User","scores",result.getScores());
        SPUtils.put(context,"_User","inviteCount",result.getInvite_count());
        SPUtils.put(context,"_User","inviteScores",result.getInvite_scores());
        // Posted after the three values are saved, so any subscriber that reads "_User" sees the
        // updated figures.
        EventBus.getDefault().post(new RefreshEvent());
    }
    
    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {
    
    }
    
}
