/*
 * Invite screen that starts two independent requests on creation. One fetches the invite ranking,
 * which is shown in the ListView through InviteCelebrityAdapter. The other fetches the user's
 * info, whose invite count and invite score fill the two text views. Results arrive in whichever
 * order the presenters deliver them, and each callback touches only its own views. The invite
 * button hands off to LogicUtils.invite, and the back arrow closes the screen.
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
import com.zenroro.qzone.adapter.InviteCelebrityAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.bean.ShareRanks;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.data.ShareRanksData;
import com.zenroro.qzone.mvp.presenter.ShareRanksPresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.ShareRanksPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.ShareRanksView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.LogicUtils;

import java.util.List;

public class InviteActivity extends BaseActivity implements ShareRanksView,UserInfoView {
    
    @BindView(R.id.lv_invite)
    ListView lvInvite;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_integral)
    TextView tvInviteIntegral;
    
    ShareRanksPresenter shareRanksPresenter;
    List<ShareRanks> shareRankses;
    InviteCelebrityAdapter inviteCelebrityAdapter;
    UserInfoPresenter userInfoPresenter;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binds the @BindView fields after setContentView and before the requests start, so the
        // callbacks find their views set.
        ButterKnife.bind(this);
        
        shareRanksPresenter = new ShareRanksPresenterImpl(this);
        //获取邀请排名
        shareRanksPresenter.shareRanks();
        
        
        userInfoPresenter = new UserInfoPresenterImpl(this);
        //获取用户信息：
        userInfoPresenter.userinfo();
        
    }
    
    @OnClick({R.id.iv_back,
                     R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite:
                LogicUtils.invite(context,this);
                break;
        }
    }
    
    //邀请排名:
    @Override
    public void loadShareRanksResult(ShareRanksData result) {
        shareRankses = result.getResult();
        // A new adapter is built for each ranking result, replacing the list contents rather than
        // appending to them.
        inviteCelebrityAdapter = new InviteCelebrityAdapter(context,shareRankses);
        lvInvite.setAdapter(inviteCelebrityAdapter);
    }
    
    //用户信息:
    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        // Fills the counters straight from the server reply; nothing here is saved to preferences.
        tvInviteNum.setText(result.getInvite_count());
        tvInviteIntegral.setText(result.getInvite_scores());
    }
    
    /**
     * Required by UserInfoView; this screen takes no action on recharge results.
     */
    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {
    
    }
}
