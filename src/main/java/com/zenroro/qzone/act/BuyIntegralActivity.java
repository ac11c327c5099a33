/*
 * Lets the user buy points: it loads the products, keeps those of type 1 in a grid, and scrolls
 * broadcast messages in a notice view. Tapping pay opens a dialog, and the choice made there sets
 * payType and places an order for the selected grid item. The order result passes the new order id
 * to YouPayUtils. A payment success, or a queried result with status "1", clears the stored order
 * id and reloads the user info. That info is then saved locally and announced with a RefreshEvent.
 * Each presenter is given this activity as its view, so all their answers come back through the
 * view methods below.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.BuyIntegralAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.IntegralEvent;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.mvp.bean.Product;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.BroadcastsData;
import com.zenroro.qzone.mvp.data.ProductsData;
import com.zenroro.qzone.mvp.data.RechargeData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.BroadcastsPresenter;
import com.zenroro.qzone.mvp.presenter.ProductsPresenter;
import com.zenroro.qzone.mvp.presenter.RechargePresenter;
import com.zenroro.qzone.mvp.presenter.UpdatePresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.BroadcastsPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.ProductsPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.RechargePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UpdatePresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.BroadcastsView;
import com.zenroro.qzone.mvp.view.ProductsView;
import com.zenroro.qzone.mvp.view.RechargeView;
import com.zenroro.qzone.mvp.view.UpdateView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.LogicUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.util.YouPayUtils;
import com.zenroro.qzone.widget.dialog.PayDialog;
import com.orhanobut.logger.Logger;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

import main.air.com.youpay.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购买积分的activity
 */
public class BuyIntegralActivity extends BaseActivity implements ProductsView, RechargeView, UserInfoView, BroadcastsView, UpdateView {

    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_money_integral)
    TextView tvMoneyIntegral;
    @BindView(R.id.nv_buy_integral)
    NoticeView nvBuyIntegral;
    @BindView(R.id.gv_integral)
    GridView gvIntegral;

    ProductsPresenter productsPresenter;
    List<Product> products = new ArrayList<>();
    BuyIntegralAdapter buyIntegralAdapter;
    RechargePresenter rechargePresenter;
    UserInfoPresenter userInfoPresenter;
    BroadcastsPresenter broadcastsPresenter;
    /**
     * A second user-info presenter. The recharge-query path and its failure branch use this one,
     * while paySuccess uses userInfoPresenter.
     */
    UserInfoPresenter mUserInfoPresenter;

    /**
     * These fields are filled by dianzanyunOrder and read later by loadRechargeResult, so they
     * always describe the order placed last.
     */
    Product product;
    String title;
    String desc;
    double money;
    /**
     * Holds 11 after onWxPay and 12 after onAliPay. It is null until a choice is made, and it is
     * passed as it is to YouPayUtils.
     */
    private Integer payType;
    String product_id;

    UpdatePresenter updatePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_integral);
        ButterKnife.bind(this);
        // The progress dialog is shown before the first requests go out, and hidePro hides it.
        showDialog();
        productsPresenter = new ProductsPresenterImpl(this);
        productsPresenter.products();
        rechargePresenter = new RechargePresenterImpl(this);
        userInfoPresenter = new UserInfoPresenterImpl(this);
        updatePresenter = new UpdatePresenterImpl(this);
        broadcastsPresenter = new BroadcastsPresenterImpl(this);
        broadcastsPresenter.broadcasts(getString(R.string.broadcasts_number));
        mUserInfoPresenter = new UserInfoPresenterImpl(this);
        // The VIP label is read once here from local data; nothing else on this screen updates it,
        // even after a purchase.
        vip();
        register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }


    @Subscribe
    public void chooseIntegral(IntegralEvent integralEvent){
        // Shows the event's money with the yuan suffix, so an event carrying 30 shows "30元".
        tvMoneyIntegral.setText(integralEvent.getMoney() + "元");
    }

    private void vip() {
        if (LogicUtils.isVip(context)) {
            tvVip.setText("已开通");
        } else {
            tvVip.setText("未开通");
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_vip, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_vip:
                IntentUtils.toBuyVip(context);
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void dianzanyunOrder() {
        // Reads the grid selection, so loadProductsResult must already have filled products and
        // created the adapter.
        product = products.get(buyIntegralAdapter.getSelectedIndex());
        title = getString(R.string.buy_integral) + product.getAmount() + "积分" + product.getMoney() + "分";
        // The payment description is the openId stored under _User, or the default given here when
        // none is stored.
        desc = (String) SPUtils.get(context, "_User", "openId", "");
        money = LogicUtils.getPayMoney(context, product);
        product_id = product.getId();
        // The amount goes as a whole-number string of money times 100, cut down rather than
        // rounded, so 12.5 gives "1250".
        rechargePresenter.recharge(product_id,  "" + ((int) (money * 100.0)));
    }



    @Override
    public void loadProductsResult(ProductsData productsData) {
        // Only type 1 products are kept. The list is appended to and never cleared, and products
        // are requested only once, in onCreate.
        for (Product product : productsData.getResult()) {
            if (product.getType() == 1) {
                products.add(product);
            }
        }
        buyIntegralAdapter = new BuyIntegralAdapter(this, products);
        gvIntegral.setAdapter(buyIntegralAdapter);
    }



    private void pay() {
        final PayDialog payDialog = new PayDialog(this);
        payDialog.setChoosePayListener(new PayDialog.OnChoosePayListener() {
            @Override
            public void onAliPay() {
                Logger.i("ali");
                // The pay type must be set before dianzanyunOrder runs, because loadRechargeResult
                // reads it when the order comes back.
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
     * 支付成功
     */
    private void paySuccess() {
        toast("支付成功");
        SPUtils.remove(context, "_User", "orderId");
        // Reloading the user info leads to loadUserInfoResult, which stores the new VIP deadline
        // and scores.
        userInfoPresenter.userinfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadRechargeResult(RechargeData result) {
        toast("下单成功，请支付");
        // The order id is stored under rid before the payment starts.
        SPUtils.put(context, "_User", "rid", result.getResult().getId());
        // The fee is derived from the product's own money through getFeeFen. The title is fixed,
        // and desc comes from the order placed last.
        YouPayUtils.youPay(context, result.getResult().getId(),
                "购买积分", desc, YouPayUtils.getFeeFen(context, product.getMoney()), getPayType(), new YouPayUtils.OnPayResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        paySuccess();
                    }

                    @Override
                    public void onQuery(String s) {
                        // onQuery hands its string to queryRechargeResult, and that answer arrives
                        // in loadRechargeResultResult.
                        mUserInfoPresenter.queryRechargeResult(s);
                    }
                });
    }

    @Override
    public void showErr(Throwable throwable) {
        // Errors from any presenter land here and in showFai, so every failure shows the
        // order-failure prefix.
        toast("下单失败：" + throwable.getMessage());
    }

    @Override
    public void showFai(String fail) {
        toast("下单失败：" + fail);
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
        SPUtils.put(context, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(context, "_User", "scores", result.getScores());
        // The event is posted only after both values are stored, so subscribers that read them get
        // the new ones.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {
        // Only status "1" counts as paid. Any other status is treated as a failure, which still
        // clears the order id and reloads the user info.
        if (result.getStatus().equals("1")) {
            paySuccess();
        } else {
            SPUtils.remove(context, "_User", "orderId");
            ToastUtil.show(this, "支付失败");
            mUserInfoPresenter.userinfo();
        }
    }

    @Override
    public void onLoadBroadcastsResult(BroadcastsData result) {
        // The broadcast list is handed to the notice view, which starts showing it.
        nvBuyIntegral.start(result.getResult());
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
