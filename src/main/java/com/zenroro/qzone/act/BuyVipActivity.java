/*
 * Shows the user's VIP state and the VIP plans, takes a plan and a pay channel, places an order,
 * pays it and then reloads the user's data. On create it asks ProductsPresenter for products, and
 * loadProductsResult keeps the type-2 ones in the plan grid. Tapping pay opens PayDialog. Picking
 * a channel sets payType, and dianzanyunOrder asks RechargePresenter for an order.
 * loadRechargeResult passes the order id to YouPayUtils, whose callbacks either finish through
 * paySuccess or query the result through mUserInfoPresenter. The product, desc and payType fields
 * carry state from ordering to payment, so an order must be placed before loadRechargeResult runs.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.BuyVipAdapter;
import com.zenroro.qzone.adapter.VipPrivilegeAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.mvp.bean.Privilege;
import com.zenroro.qzone.mvp.bean.Product;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.ProductsData;
import com.zenroro.qzone.mvp.data.RechargeData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.ProductsPresenter;
import com.zenroro.qzone.mvp.presenter.RechargePresenter;
import com.zenroro.qzone.mvp.presenter.UpdatePresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.ProductsPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.RechargePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UpdatePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.ProductsView;
import com.zenroro.qzone.mvp.view.RechargeView;
import com.zenroro.qzone.mvp.view.UpdateView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.util.YouPayUtils;
import com.zenroro.qzone.widget.QzoneGridView;
import com.zenroro.qzone.widget.dialog.PayDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import main.air.com.youpay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通VIP
 */
public class BuyVipActivity extends BaseActivity implements ProductsView, RechargeView, UserInfoView, UpdateView {

    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.ll_vip_time)
    LinearLayout llVipTime;
    @BindView(R.id.gv_vip)
    QzoneGridView gvVip;
    @BindView(R.id.gv_privilege)
    QzoneGridView gvPrivilege;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    ProductsPresenter productsPresenter;
    RechargePresenter rechargePresenter;
    UserInfoPresenter userInfoPresenter;
    UpdatePresenter updatePresenter;

    BuyVipAdapter buyVipAdapter;
    VipPrivilegeAdapter vipPrivilegeAdapter;

    List<Product> products = new ArrayList<>();
    List<Privilege> privileges = new ArrayList<>();
    /**
     * Null until a channel is picked in the pay dialog: 12 on the ali branch and 11 on the wx
     * branch. It is passed unchanged to YouPayUtils.youPay.
     */
    private Integer payType;
    /**
     * A second presenter bound to this same view. It serves the recharge-result query and the
     * reload after a failed payment, while userInfoPresenter serves paySuccess. Both answer
     * through loadUserInfoResult and loadRechargeResultResult.
     */
    UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);

        // hidePro closes this loading dialog through hideDialog.
        showDialog();
        productsPresenter = new ProductsPresenterImpl(this);
        productsPresenter.products();

        rechargePresenter = new RechargePresenterImpl(this);
        userInfoPresenter = new UserInfoPresenterImpl(this);
        updatePresenter = new UpdatePresenterImpl(this);

        // Draws from the VIP data already stored, until loadUserInfoResult stores fresh values and
        // calls this again.
        refreshView();
        setPrivilege();
        mUserInfoPresenter = new UserInfoPresenterImpl(this);
    }

    /**
     * Shows the remaining VIP days, and switches both the time row and the pay button text on
     * LogicUtils.isVip. It runs on create and after each user-info load.
     */
    private void refreshView() {
        // Appending "" makes a String, so the value is shown as text and never taken as a string
        // resource id.
        tvLeftTime.setText(LogicUtils.getVipLeftDay(context) + "");

        if (LogicUtils.isVip(context)) {
            llVipTime.setVisibility(View.VISIBLE);
            tvPay.setText("VIP续费");
        } else {
            llVipTime.setVisibility(View.GONE);
            tvPay.setText("开通VIP");
        }
    }

    /**
     * 会员特权
     */
    private void setPrivilege() {
        Privilege privilege = new Privilege();
        privilege.setDesc("享双倍积分特权");
        privilege.setTitle("签到特权");
        privilege.setRes(R.mipmap.ic_vip_qiandao);
        privileges.add(privilege);

        // The stored discount is a string defaulting to "50". Integer division by 10 turns "50"
        // into 5 and "85" into 8. An empty value skips this entry, and a non-numeric one makes
        // parseInt throw.
        String discount = (String) SPUtils.get(context, "_Config", "vip_recharge_discount", "50");
        if (!TextUtils.isEmpty(discount)) {
            Integer discountNum = Integer.parseInt(discount) / 10;
            Privilege privilege1 = new Privilege();
            privilege1.setDesc("购买积分享" + discountNum + "折优惠");
            privilege1.setTitle("购买特权");
            privilege1.setRes(R.mipmap.ic_vip_zhekou);
            privileges.add(privilege1);
        }

        Privilege privilege1 = new Privilege();
        privilege1.setDesc("普通用户的5倍");
        privilege1.setTitle("完成速度");
        privilege1.setRes(R.mipmap.ic_vip_sudu);
        privileges.add(privilege1);

        // With an empty value the text still gets added, just with no number between the words.
        String present = (String) SPUtils.get(context, "_Config", "vip_month_present_scores", "");
        Privilege privilege2 = new Privilege();
        privilege2.setDesc("每月送"+present+"积分");
        privilege2.setTitle("积分赠送");
        privilege2.setRes(R.mipmap.ic_vip_jifen);
        privileges.add(privilege2);

        Privilege privilege3 = new Privilege();
        privilege3.setDesc("防止广告骚扰");
        privilege3.setTitle("去除广告");
        privilege3.setRes(R.mipmap.ic_vip_jinguanggao);
        privileges.add(privilege3);

        Privilege privilege4 = new Privilege();
        privilege4.setDesc("空间点赞数");
        privilege4.setTitle("空间点赞");
        privilege4.setRes(R.mipmap.ic_vip_kongjian);
        privileges.add(privilege4);

        // Built after all entries are added, so the grid holds five or six privileges depending on
        // the discount setting.
        vipPrivilegeAdapter = new VipPrivilegeAdapter(this, privileges);
        gvPrivilege.setAdapter(vipPrivilegeAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    /**
     * Set by dianzanyunOrder and read later in loadRechargeResult, so they describe the most
     * recent order.
     */
    Product product;
    String title;
    String desc;
    double money;
    String product_id;

    /**
     * Needs loadProductsResult to have run first, since it reads products through buyVipAdapter's
     * selected index.
     */
    private void dianzanyunOrder() {
        product = products.get(buyVipAdapter.getSelectedIndex());
        title = getString(R.string.buy_vip) + product.getAmount() + "月" + product.getMoney() + "分";
        desc = (String) SPUtils.get(context, "_User", "openId", "");
        // Money is in yuan, and the recharge call multiplies it by 100 and truncates with an int
        // cast, so 12.5 becomes 1250.
        money = LogicUtils.getPayMoney(context, product);
        product_id = product.getId();

        // amount is sent in fen
        rechargePresenter.recharge(product_id, ((int) (money * 100)) + "");
    }

    /**
     * Each tap builds a new PayDialog. Either channel dismisses it before ordering, and cancel
     * only dismisses it.
     */
    private void pay() {
        final PayDialog payDialog = new PayDialog(this);
        payDialog.setChoosePayListener(new PayDialog.OnChoosePayListener() {
            @Override
            public void onAliPay() {
                Logger.i("ali");
                setPayType(12);
                payDialog.dismiss();
                dianzanyunOrder();
            }

            @Override
            public void onWxPay() {
                Logger.i("wx");
                setPayType(11);
                payDialog.dismiss();
                dianzanyunOrder();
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
     * Clears the stored orderId and reloads user info, whose result lands in loadUserInfoResult.
     */
    private void paySuccess() {
        toast("支付成功");
        SPUtils.remove(context, "_User", "orderId");
        userInfoPresenter.userinfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadProductsResult(ProductsData productsData) {
        // Only products of type 2 are kept. The list is appended to, so a second result would add
        // the same items again.
        for (Product product : productsData.getResult()) {
            if (product.getType() == 2) {
                products.add(product);
            }
        }
        buyVipAdapter = new BuyVipAdapter(this, products);
        gvVip.setAdapter(buyVipAdapter);
    }

    @Override
    public void loadRechargeResult(RechargeData result) {
        toast("下单成功，请支付");
        // The order id is kept under "rid". The fee passed on comes from product.getMoney through
        // getFeeFen, not from the money field computed for the order.
        SPUtils.put(context, "_User", "rid", result.getResult().getId());
        YouPayUtils.youPay(context, result.getResult().getId(), "购买VIP", desc, YouPayUtils.getFeeFen(context, product.getMoney()), getPayType(), new YouPayUtils.OnPayResultListener() {
            @Override
            public void onSuccess(String orderId) {
                paySuccess();
            }

            @Override
            public void onQuery(String orderId) {
                // The server's answer for this order comes back in loadRechargeResultResult.
                mUserInfoPresenter.queryRechargeResult(orderId);
            }
        });
    }

    @Override
    public void showErr(Throwable throwable) {
        // Both failure callbacks show the same order-failed toast.
        toast("下单失败：" + throwable.getMessage());
    }

    @Override
    public void showFai(String error) {
        toast("下单失败：" + error);
    }

    @Override
    public void showPro() {
        showDialog();
    }

    @Override
    public void hidePro() {
        hideDialog();
    }

    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        // Stores the new deadline and scores, posts RefreshEvent for other subscribers, then
        // redraws this screen's VIP state.
        SPUtils.put(context, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(context, "_User", "scores", result.getScores());
        EventBus.getDefault().post(new RefreshEvent());
        refreshView();
    }

    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {
        // Status "1" counts as paid. Any other value clears orderId, toasts a failure and still
        // reloads user info.
        if (result.getStatus().equals("1")) {
            paySuccess();
        } else {
            SPUtils.remove(context, "_User", "orderId");
            ToastUtil.show(this, "支付失败");
            mUserInfoPresenter.userinfo();
        }
    }

    @Override
    public void loadUpdateResult(String result) {
        toast(result);
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }
}
