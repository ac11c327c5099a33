/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing, so
 * each fragment is created once and keeps its state. It also drives QQ login, a first-charge offer
 * and its payment. onCreate selects the first tab, calls register, asks for runtime permissions,
 * loads user info, and queries the offer only when already logged in; otherwise the offer query
 * runs after a successful login. Payment depends on state shared across callbacks:
 * loadQueryFirstChargeResult stores the offer, pay() stores the chosen pay type, and only then can
 * loadFirstChargeResult start the payment. Every payment outcome ends in a user info reload that
 * posts a RefreshEvent.
 */
package com.zenroro.qzone.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.share.LoginManager;
import com.liulishuo.share.UserInfoManager;
import com.liulishuo.share.bean.AuthUserInfo;
import com.zenroro.qzone.R;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.LoginEvent;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.fragment.FeedBackFragment;
import com.zenroro.qzone.fragment.LoveFragment;
import com.zenroro.qzone.fragment.MineFragment;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.FirstChargeData;
import com.zenroro.qzone.mvp.data.LoginData;
import com.zenroro.qzone.mvp.data.QueryFirstChargeData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.LoginPresenter;
import com.zenroro.qzone.mvp.presenter.QueryFirstChargePresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.LoginPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.QueryFirstChargePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.LoginView;
import com.zenroro.qzone.mvp.view.QueryFirstChargeView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.util.YouPayUtils;
import com.zenroro.qzone.widget.dialog.FirstChargeDialog;
import com.zenroro.qzone.widget.dialog.PayDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.air.com.youpay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the login, first-charge and user info view callbacks, so the presenters built with
 * this activity report their results back to the load* methods below; it also listens for the
 * first-charge dialog's recharge button.
 */
public class MainActivity extends BaseActivity implements LoginView, QueryFirstChargeView, FirstChargeDialog.OnToRechargeListener, UserInfoView {
    @BindView(R.id.navigation_love)
    TextView navigationLove;
    @BindView(R.id.navigation_communication)
    TextView mNavigationCommunication;
    @BindView(R.id.navigation_mine)
    TextView navigationMine;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.ll_navigation)
    LinearLayout mLlNavigation;

    private LoveFragment loveFragment;
    private FeedBackFragment mFeedBackFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now shown in fl_container. It is null until the first switchContent call, which
     * is why that call only adds and never hides.
     */
    private Fragment currentFragment;
    LoginPresenter loginPresenter;
    QueryFirstChargePresenter mQueryFirstChargePresenter;
    UserInfoPresenter mUserInfoPresenter;
    /**
     * Offer returned by loadQueryFirstChargeResult. loadFirstChargeResult reads its money, scores
     * and vip, so it must be set before an order result arrives.
     */
    private QueryFirstChargeData mQueryFirstChargeData;
    FirstChargeDialog firstChargeDialog;
    /**
     * Null until the user picks a method in the pay dialog, which sets 11 or 12 just before the
     * order is placed; loadFirstChargeResult passes it on to YouPayUtils.
     */
    private Integer payType;

    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code go to
     * the superclass.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // On a fresh instance these fields start null, so all three fragments are built here,
        // before performClick hands loveFragment to switchContent.
        if (null == loveFragment) {
            loveFragment = new LoveFragment();
        }
        if (null == mineFragment) {
            mineFragment = new MineFragment();
        }
        if (null == mFeedBackFragment) {
            mFeedBackFragment = new FeedBackFragment();
        }
        // Runs onClick for the love tab, which styles the tab bar and adds loveFragment as the
        // first visible fragment, because currentFragment is still null.
        navigationLove.performClick();

        register();

        requestPermissions();

        // The first-charge presenter must exist before loadLoginResult or pay() run, because both
        // call it.
        mQueryFirstChargePresenter = new QueryFirstChargePresenterImpl(this);
        mUserInfoPresenter = new UserInfoPresenterImpl(this);
        mUserInfoPresenter.userinfo();
        // A logged-out user gets no offer here; loadLoginResult queries it after login succeeds.
        if (LogicUtils.isLogin(context)) {
            mQueryFirstChargePresenter.queryFirstCharge();
        }
    }

    private void requestPermissions() {
        Logger.i("SDK-" + Build.VERSION.SDK_INT);
        // Runtime permissions exist only from Android 6.0 (M); on older versions this method only
        // logs the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(android.Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Only permissions not yet granted are collected. If phone state is granted but
            // storage is not, the request holds storage alone; if both are granted, no request is
            // made.
            List<String> denies = new ArrayList<>();
            for (String permission : permissions) {
                Logger.i(permission + "--" + ContextCompat.checkSelfPermission(context, permission));
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denies.add(permission);
                }
            }

            if (denies.size() != 0) {
                ActivityCompat.requestPermissions(this, denies.toArray(new String[denies.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // permissions and grantResults are parallel arrays, so index i of one matches
                // index i of the other.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Defaults to granted, so a permission missing from the result, because it was
                // never requested, does not count as refused. If both arrays are empty, both
                // values stay granted and no toast shows.
                Integer phone_state = PackageManager.PERMISSION_GRANTED;
                if (perms.containsKey(android.Manifest.permission.READ_PHONE_STATE)) {
                    phone_state = perms.get(android.Manifest.permission.READ_PHONE_STATE);
                }
                Integer write_storage = PackageManager.PERMISSION_GRANTED;
                if (perms.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    write_storage = perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
                // Refusal only shows a toast saying some permissions were denied; nothing else is
                // blocked here.
                if (phone_state != PackageManager.PERMISSION_GRANTED ||
                        write_storage != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "你拒绝了某些权限", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * Each tab first restyles the tab bar, then switches the fragment shown in the container.
     */
    @OnClick({R.id.navigation_love, R.id.navigation_communication, R.id.navigation_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_love:
                navigationLove();
                switchContent(currentFragment, loveFragment);
                break;
            case R.id.navigation_communication:
                navigationCommunication();
                switchContent(currentFragment, mFeedBackFragment);
                break;
            case R.id.navigation_mine:
                navigationMine();
                switchContent(currentFragment, mineFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     */
    public void switchContent(Fragment from, Fragment to) {
        // A transaction is always begun but committed only when the shown fragment changes;
        // tapping the current tab commits nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.fl_container, to).commit();
            currentFragment = to;
        } else if (currentFragment != to) {
            currentFragment = to;
            // Added fragments stay in the manager, so returning to a tab shows it instead of
            // adding it again. Example: love to mine adds mine and hides love; mine back to love
            // hides mine and shows love.
            if (!to.isAdded()) { // 先判断是否被add过
                if (from.isAdded()) { // 隐藏当前的fragment，add下一个到Activity中
                    transaction.hide(from).add(R.id.fl_container, to).commit();
                } else transaction.add(R.id.fl_container, to).commit();
            } else { // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * Each of the three navigation methods gives the chosen tab the accent color and its selected
     * icon, and gives the others the function color and normal icons; a new tab must be added to
     * all three.
     */
    private void navigationLove() {
        navigationLove.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        navigationLove.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_dianzan_sel), null, null);

        mNavigationCommunication.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        mNavigationCommunication.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.tab_btn_jiaoliu_nor), null, null);

        navigationMine.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        navigationMine.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_wode_nor), null, null);
    }

    private void navigationCommunication() {
        navigationLove.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        navigationLove.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_dianzan_nor), null, null);

        mNavigationCommunication.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        mNavigationCommunication.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.tab_btn_jiaoliu_sel), null, null);

        navigationMine.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        navigationMine.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_wode_nor), null, null);
    }

    private void navigationMine() {
        navigationLove.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        navigationLove.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_dianzan_nor), null, null);

        mNavigationCommunication.setTextColor(ContextCompat.getColor(this, R.color.colorFunction));
        mNavigationCommunication.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.tab_btn_jiaoliu_nor), null, null);

        navigationMine.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        navigationMine.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.ic_b_wode_sel), null, null);
    }

    /**
     * The progress dialog is shown only once QQ is known to be installed, and every outcome hides
     * it: cancel, a login error, or the profile fetch that follows a successful login.
     */
    public void toLogin() {
        if (!LogicUtils.isQQInstalled(context)) {
            toast("请安装手机QQ授权登录");
        } else {
            showDialog();
            LoginManager.login(MainActivity.this, "QQ", new LoginManager.LoginListener() {
                @Override
                public void onSuccess(String accessToken, final String uId, final long expiresTime, @Nullable String responseJson) {
                    //返回所请求授权的信息
                    UserInfoManager.getUserInfo(MainActivity.this, "QQ", accessToken, uId, new UserInfoManager.UserInfoListener() {
                        @Override
                        public void onSuccess(@NonNull AuthUserInfo authUserInfo) {
                            hideDialog();
                            // A new presenter is built on each successful profile fetch; it sends
                            // the QQ uid, nickname and avatar URL, and the uid is also saved as
                            // openId.
                            loginPresenter = new LoginPresenterImpl(MainActivity.this);
                            loginPresenter.login(uId, authUserInfo.nickName, authUserInfo.headImgUrl);
                            SPUtils.put(context, "_User", "openId", uId);
                        }

                        @Override
                        public void onError(String errorDetail) {
                            hideDialog();
                            Logger.e(errorDetail);
                            toast("登录失败，请稍后再试");
                        }
                    });

                }

                @Override
                public void onError(String errorMessage) {
                    hideDialog();
                    Logger.e(errorMessage);
                    toast("登录失败，请稍后再试");
                }

                @Override
                public void onCancel() {
                    hideDialog();
                    Logger.i("cancel");
                }
            });
        }
    }

    @Override
    public void loadLoginResult(LoginData.LoginResult result) {
        toast("登录成功");
        SPUtils.put(this, "_User", "qq", result.getQq());
        SPUtils.put(this, "_User", "scores", result.getScores());
        SPUtils.put(this, "_User", "nickName", result.getNickname());
        SPUtils.put(this, "_User", "avatar", result.getAvatar());
        SPUtils.put(this, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(this, "_User", "accessToken", result.getAccess_token());
        SPUtils.put(this, "_User", "uid", result.getId());
        SPUtils.put(this, "_User", "invitedId", result.getInviter());
        LogicUtils.isBindDialog(this);
        EventBus.getDefault().post(new RefreshEvent());
        mQueryFirstChargePresenter.queryFirstCharge();
    }

    @Subscribe
    public void login(LoginEvent loginEvent) {
        toLogin();
    }

    @Override
    public void loadQueryFirstChargeResult(QueryFirstChargeData result) {
        Logger.i("show first recharge dialog\n" + result.getResult().getVip() + result.getResult().getExtra() + result.getResult().getMoney() + result.getResult().getPeople_amount() + result.getResult().getScores());
        mQueryFirstChargeData = result;
        firstChargeDialog = new FirstChargeDialog(context);
        firstChargeDialog.setOnToRechargeListener(this);
        firstChargeDialog.setIntegral(result.getResult().getScores() + "积分");
        firstChargeDialog.setAttach(result.getResult().getAttach() + "积分");
        firstChargeDialog.setNumber(String.valueOf(result.getResult().getPeople_amount()));
        firstChargeDialog.setVip("VIP" + result.getResult().getVip() + "/天");
        double money = Double.valueOf(result.getResult().getMoney()) / 100;
        firstChargeDialog.setPrice("¥ " + money);
        firstChargeDialog.show();
    }

    @Override
    public void loadFirstChargeResult(FirstChargeData result) {
        Logger.i("show first recharge result\n" + result.getResult().getVip_deadline() + result.getResult().getStatus() + result.getResult().getId() + result.getResult().getContent() + result.getResult().getScores() + result.getResult().getCreated_at());
        toast("下单成功，请支付");
        SPUtils.put(context, "_User", "rid", result.getResult().getId());
        double d = Double.valueOf(mQueryFirstChargeData.getResult().getMoney()) / 100;
        String feeFen = String.valueOf(mQueryFirstChargeData.getResult().getMoney());
        YouPayUtils.youPay(context, result.getResult().getId(), "首冲", mQueryFirstChargeData.getResult().getScores() + "积分；" + mQueryFirstChargeData.getResult().getVip() + "VIP", feeFen, getPayType(), new YouPayUtils.OnPayResultListener() {
            @Override
            public void onSuccess(String dealid) {
                paySuccess();
            }

            @Override
            public void onQuery(String dealId) {
                mUserInfoPresenter.queryRechargeResult(dealId);
            }
        });
    }

    @Override
    public void onToRecharge() {
        firstChargeDialog.dismiss();
        pay();
    }

    /**
     * 支付方式：11 微信，12 支付宝
     */
    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    /**
     * Both pay choices set payType before calling firstCharge, because loadFirstChargeResult reads
     * it when the order result arrives. Cancel only closes the dialog, so no order is placed.
     */
    private void pay() {
        final PayDialog payDialog = new PayDialog(this);
        payDialog.setChoosePayListener(new PayDialog.OnChoosePayListener() {
            @Override
            public void onAliPay() {
                Logger.i("ali");
                setPayType(12);
                payDialog.dismiss();
                mQueryFirstChargePresenter.firstCharge();
            }

            @Override
            public void onWxPay() {
                Logger.i("wx");
                setPayType(11);
                payDialog.dismiss();
                mQueryFirstChargePresenter.firstCharge();
            }

            @Override
            public void onCancel() {
                Logger.i("cancel");
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    /**
     * 支付结果并刷新VIP显示
     */
    private void paySuccess() {
        toast("支付成功");
        SPUtils.remove(context, "_User", "orderId");
        mUserInfoPresenter.userinfo();
    }

    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        SPUtils.put(context, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(context, "_User", "scores", result.getScores());
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {
        // Status "1" is handled as success. Any other status also clears orderId and reloads user
        // info, but shows a failure toast instead.
        if (result.getStatus().equals("1")) {
            paySuccess();
        } else {
            SPUtils.remove(context, "_User", "orderId");
            ToastUtil.show(this, "支付失败");
            mUserInfoPresenter.userinfo();
        }
    }
}
