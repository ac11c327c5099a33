/*
 * Shows the user's profile panel, built from values saved under "_User" through SPUtils, and sends
 * each menu row to purchase, earning, record, help, feedback, share or logout actions. refreshView
 * reads the stored strings and switches between the logged-out and logged-in layouts. It runs when
 * the view is created and again on each QQEvent or RefreshEvent from the bus. onCreate calls
 * register and onDestroy calls unregister, bracketing the subscriber methods across the fragment's
 * lifetime. Logging out clears "_User" and redraws the panel.
 */
package com.zenroro.qzone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenroro.qzone.R;
import com.zenroro.qzone.act.BuyIntegralActivity;
import com.zenroro.qzone.act.BuyRecordActivity;
import com.zenroro.qzone.act.EarnIntegralActivity;
import com.zenroro.qzone.base.BaseFragment;
import com.zenroro.qzone.event.LoginEvent;
import com.zenroro.qzone.event.QQEvent;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的 fragment
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ll_nick_integral)
    LinearLayout llNickIntegral;
    @BindView(R.id.rl_buy_integral)
    RelativeLayout rlBuyIntegral;
    @BindView(R.id.rl_earn_integral)
    RelativeLayout rlEarnIntegral;
    @BindView(R.id.rl_buy_record)
    RelativeLayout rlBuyRecord;
    /**
     * These fields cache the stored strings read by refreshView; only accessToken is read again
     * later, in onClick.
     */
    private String vipDeadline;
    private String qq;
    private String avatar;
    private String nickName;
    private String scores;
    private String accessToken;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        // refreshView runs after binding because it writes to the bound views.
        refreshView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy rather than with the view callbacks.
        register();

    }

    @Subscribe
    public void bindOrUnbind(QQEvent qqEvent) {
        // The flag in the event is ignored; state is re-read from storage.
        refreshView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void refreshView() {
        // Each value falls back to an empty string when it is not stored.
        accessToken = (String) SPUtils.get(getContext(), "_User", "accessToken", "");
        vipDeadline = (String) SPUtils.get(getContext(), "_User", "vipDeadline", "");
        qq = (String) SPUtils.get(getContext(), "_User", "qq", "");
        avatar = (String) SPUtils.get(getContext(), "_User", "avatar", "");
        nickName = (String) SPUtils.get(getContext(), "_User", "nickName", "");
        scores = (String) SPUtils.get(getContext(), "_User", "scores", "");

        // The logged-in state comes from LogicUtils.isLogin, not from the accessToken just read.
        if (!LogicUtils.isLogin(getContext())) {
            tvLogin.setVisibility(View.VISIBLE);
            llNickIntegral.setVisibility(View.GONE);
            tvBind.setVisibility(View.GONE);
            // A logged-out user sees the built-in placeholder icon instead of an avatar.
            Glide.with(getContext()).load(R.mipmap.ic_wode).into(civAvatar);
            tvExit.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            llNickIntegral.setVisibility(View.VISIBLE);
            tvBind.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.VISIBLE);
            // The VIP badge follows LogicUtils.isVip alone; vipDeadline is read but not used here.
            if (LogicUtils.isVip(getContext())) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            //是否绑定qq
            if (LogicUtils.isBind(getContext())) {
                tvBind.setText(getString(R.string.have_bind));
            } else {
                tvBind.setText(getString(R.string.have_not_bind));
            }
            Glide.with(getContext()).load(avatar).into(civAvatar);
            tvName.setText(nickName);
            // The label string is joined directly with the stored scores text, so an empty score
            // shows only the label.
            tvIntegral.setText(getString(R.string.integral) + scores);

        }
    }

    @OnClick({R.id.rl_user_info, R.id.rl_buy_vip, R.id.rl_buy_integral, R.id.rl_earn_integral, R.id.rl_buy_record, R.id.rl_feedback, R.id.rl_help, R.id.tv_exit, R.id.iv_share})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_user_info:
                // TextUtils.isEmpty is true for both null and "", and in either case a LoginEvent
                // is posted for another subscriber; otherwise the QQ binding screen opens.
                if (TextUtils.isEmpty(accessToken)) {
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    IntentUtils.toBindQQ(getContext());
                }
                break;
            case R.id.rl_buy_vip:
                // The four purchase and integral rows act only when LogicUtils.isLoginDialog
                // returns true.
                if (LogicUtils.isLoginDialog(getContext())) {
                    IntentUtils.toBuyVip(getContext());
                }
                break;
            case R.id.rl_buy_integral:
                if (LogicUtils.isLoginDialog(getContext())) {
                    startActivity(new Intent(getContext(), BuyIntegralActivity.class));
                }
                break;
            case R.id.rl_earn_integral:
                if (LogicUtils.isLoginDialog(getContext())) {
                    startActivity(new Intent(getContext(), EarnIntegralActivity.class));
                }
                break;
            case R.id.rl_buy_record:
                if (LogicUtils.isLoginDialog(getContext())) {
                    startActivity(new Intent(getContext(), BuyRecordActivity.class));
                }
                break;
            case R.id.rl_feedback:
                // A failure to open QQ is only logged, and the click has no other effect.
                try {
                    IntentUtils.startQQ(getContext());
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                break;
            case R.id.rl_help:
                IntentUtils.toHelp(getContext());
                break;
            case R.id.tv_exit:
                // A new dialog is built on each click; its listener reaches it through this final
                // local.
                final ChooseDialog chooseDialog = new ChooseDialog(getContext());
                chooseDialog.setMessage("确定退出登录吗？");
                chooseDialog.setTitle("退出登录");
                chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        chooseDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        chooseDialog.dismiss();
                        // Clearing comes first, so refreshView then reads the emptied values and
                        // redraws.
                        SPUtils.clear(getContext(), "_User");
                        refreshView();
                    }
                });
                chooseDialog.setCancel("取消");
                chooseDialog.setConfirm("退出");
                chooseDialog.show();
                break;
            case R.id.iv_share:
                LogicUtils.invite(getContext(), getActivity());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void refresh(RefreshEvent refreshEvent) {
        // Redraws the panel from storage; the event carries no data.
        refreshView();
    }
}
