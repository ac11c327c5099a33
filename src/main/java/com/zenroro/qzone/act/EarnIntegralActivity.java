/*
 * Shows the points given for sign-in, inviting, being invited and commenting, read from the
 * "_Config" preferences with "50" as the fallback. The rows start a sign-in through
 * AttendancePresenter, open the invite screens, or open commenting and report it through
 * PraisePresenterImpl. After a sign-in or a praise, user info is reloaded. loadUserInfoResult
 * stores the new values and posts RefreshEvent.
 */
package com.zenroro.qzone.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.AttendanceData;
import com.zenroro.qzone.mvp.data.PraiseData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.AttendancePresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.AttendancePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.PraisePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.AttendanceView;
import com.zenroro.qzone.mvp.view.PraiseView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.SignDialog;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class EarnIntegralActivity extends BaseActivity implements AttendanceView, UserInfoView, PraiseView {

    @BindView(R.id.tv_integral_sign)
    TextView tvIntegralSign;
    @BindView(R.id.tv_integral_invite)
    TextView tvIntegralInvite;
    @BindView(R.id.tv_integral_invited)
    TextView tvIntegralInvited;
    @BindView(R.id.tv_integral_comment)
    TextView tvIntegralComment;

    AttendancePresenter attendancePresenter;
    UserInfoPresenter userInfoPresenter;
    private PraisePresenterImpl praisePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_integral);
        ButterKnife.bind(this);

        attendancePresenter = new AttendancePresenterImpl(this);
        userInfoPresenter = new UserInfoPresenterImpl(this);
        praisePresenter = new PraisePresenterImpl(this);

        setSign();
    }

    /**
     * Filled once by setSign at create time. integralSign is read again when the sign-in dialog is
     * shown.
     */
    private String integralSign;
    private String integralInvite;
    private String integralInvited;
    private String integralComment;

    private void setSign() {
        // VIP users see the VIP sign-in reward key and others see the common one, chosen by the
        // VIP state at create time.
        if (LogicUtils.isVip(context)) {
            integralSign = (String) SPUtils.get(context, "_Config", "vip_user_attendance_scores", "");
        } else {
            integralSign = (String) SPUtils.get(context, "_Config", "common_user_attendance_scores", "");
        }
        integralInvite = (String) SPUtils.get(context, "_Config", "invite_friend", "");
        integralInvited = (String) SPUtils.get(context, "_Config", "invited_friend", "");
        integralComment = (String) SPUtils.get(context, "_Config", "five_comment", "");

        // Any empty or missing value falls back to "50". This gives the later parseInt a number
        // unless the stored text is non-numeric.
        if (TextUtils.isEmpty(integralSign)) {
            integralSign = "50";
        }
        if (TextUtils.isEmpty(integralInvite)) {
            integralInvite = "50";
        }
        if (TextUtils.isEmpty(integralInvited)) {
            integralInvited = "50";
        }
        if (TextUtils.isEmpty(integralComment)) {
            integralComment = "50";
        }

        tvIntegralSign.setText("+"+integralSign+"积分");
        tvIntegralComment.setText("+"+integralComment+"积分");
        tvIntegralInvite.setText("+"+integralInvite+"积分");
        tvIntegralInvited.setText("+"+integralInvited+"积分");
    }

    @OnClick({R.id.iv_back, R.id.rl_sign, R.id.rl_invite, R.id.rl_invited, R.id.rl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sign:
                sign();
                break;
            case R.id.rl_invite:
                startActivity(new Intent(context, InviteActivity.class));
                break;
            case R.id.rl_invited:
                startActivity(new Intent(context, InvitedActivity.class));
                break;
            // Opens commenting and reports praise right away, without waiting for any outcome of
            // the comment.
            case R.id.rl_comment:
                LogicUtils.comment(context);
                praisePresenter.praise();
                break;
        }
    }

    private void sign() {
        attendancePresenter.attendance();
    }


    @Override
    public void loadAttendanceResult(AttendanceData result) {
        SignDialog signDialog = new SignDialog(this);
        // Uses the reward read at create, so the dialog shows that number even if VIP state has
        // changed since.
        signDialog.setIntegral(Integer.parseInt(integralSign));
        signDialog.show();
        userInfoPresenter.userinfo();
    }

    /**
     * Stores the invite figures as well as the deadline and scores, but redraws nothing here;
     * other screens pick it up from RefreshEvent.
     */
    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        SPUtils.put(context, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(context, "_User", "scores", result.getScores());
        SPUtils.put(context, "_User", "inviteCount", result.getInvite_count());
        SPUtils.put(context, "_User", "inviteScores", result.getInvite_scores());
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Recharge results are not used on this screen.
     */
    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {

    }

    @Override
    public void loadPraiseResult(PraiseData result) {
        Logger.d(result);
        // A praise result only triggers a user-info reload so the stored scores update.
        userInfoPresenter.userinfo();
    }

}
