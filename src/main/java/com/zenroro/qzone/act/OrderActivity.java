/*
 * Shows an order form: onCreate reads the product group id, target values, title and type from the
 * launching intent, reveals the input fields that type needs, and asks one presenter for the
 * product list and another for the user's balance. The product list fills the grid through
 * OrderAdapter, whose selected index picks the product id sent on commit. Commit gathers the
 * intent values and typed ids into a map, checks the fields the type requires and passes the map
 * to the order presenter, behind a confirm dialog for types above 4. A successful order refreshes
 * the balance and, for type 4, starts a background GET whose reply is only logged through the
 * handler.
 */
package com.zenroro.qzone.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.OrderAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.event.RefreshEvent;
import com.zenroro.qzone.mvp.bean.QQSonProduct;
import com.zenroro.qzone.mvp.bean.QzoneUserInfo;
import com.zenroro.qzone.mvp.data.OrderData;
import com.zenroro.qzone.mvp.data.QQProductListData;
import com.zenroro.qzone.mvp.data.RechargeResultData;
import com.zenroro.qzone.mvp.presenter.OrderPresenter;
import com.zenroro.qzone.mvp.presenter.QQProductListPresenter;
import com.zenroro.qzone.mvp.presenter.UserInfoPresenter;
import com.zenroro.qzone.mvp.presenter.impl.OrderPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.QQProductListPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.UserInfoPresenterImpl;
import com.zenroro.qzone.mvp.view.OrderView;
import com.zenroro.qzone.mvp.view.QQProductListView;
import com.zenroro.qzone.mvp.view.UserInfoView;
import com.zenroro.qzone.util.IntentUtils;
import com.zenroro.qzone.util.SPUtils;
import com.zenroro.qzone.widget.dialog.ChooseDialog;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.air.com.youpay.util.ToastUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for three presenters; each load...Result callback below is how one of them
 * delivers its answer to this screen.
 */
public class OrderActivity extends BaseActivity implements QQProductListView, OrderView, UserInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_help)
    ImageView mIvHelp;
    @BindView(R.id.gv_order)
    GridView gvOrder;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_left_integral)
    TextView tvLeftIntegral;
    @BindView(R.id.edt_zplj)
    EditText mEdtZplj;
    @BindView(R.id.edt_ksid)
    EditText mEdtKsid;
    @BindView(R.id.edt_zpid)
    EditText mEdtZpid;
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    QQProductListPresenter qqProductListPresenter;

    OrderPresenter orderPresenter;

    UserInfoPresenter userInfoPresenter;

    /**
     * Starts empty so that commit can tell the list has not arrived yet; loadQQProductListResult
     * replaces it with the list that also backs orderAdapter.
     */
    List<QQSonProduct> qqSonProducts = new ArrayList<>();

    OrderAdapter orderAdapter;
    /**
     * Target values from the intent; each stays an empty string when its extra is absent, and all
     * four go into every order map unchanged.
     */
    private String ssid = "";
    private String ssnr = "";
    private String rzid = "";
    private String rznr = "";

    /**
     * Sent as the channel parameter; nothing in this class assigns it, so each order carries an
     * empty string.
     */
    private String channel = "";
    /**
     * Read without a hasExtra check, so it is null when the extra is missing; it is passed
     * straight to the product list request.
     */
    private String cheat_id = "";

    private String title = "";

    /**
     * Order type from the intent; 0 when absent, which matches no switch case in onCreate and no
     * per-type check on commit.
     */
    private Integer type = 0;


    /**
     * Codes compared against type; codes above TYPE_LAQUANQUAN get the ID notice, the help link
     * and a confirm dialog before ordering. TYPE_OTHER and TYPE_KG share the value 7, so any
     * branch on one also matches the other.
     */
    public static final int TYPE_SHUOSHUO = 1;
    public static final int TYPE_RIZHI = 2;
    public static final int TYPE_QQ_OTHER = 3;
    public static final int TYPE_LAQUANQUAN = 4;
    public static final int TYPE_KS_FANS = 5;
    public static final int TYPE_KS_OTHER = 6;
    public static final int TYPE_OTHER = 7;
    public static final int TYPE_KG = 7;
    /**
     * Created in onCreate on the main thread, so messages sent to it from the worker thread in
     * execute are handled on the main thread.
     */
    private LqqHandler lqqHandler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        cheat_id = intent.getStringExtra("cheat_id");
        if (intent.hasExtra("ssid"))
            ssid = intent.getStringExtra("ssid");

        if (intent.hasExtra("ssnr"))
            ssnr = intent.getStringExtra("ssnr");

        if (intent.hasExtra("rzid"))
            rzid = intent.getStringExtra("rzid");

        if (intent.hasExtra("rznr"))
            rznr = intent.getStringExtra("rznr");

        if (intent.hasExtra("title"))
            title = intent.getStringExtra("title");

        if (intent.hasExtra("type"))
            type = intent.getIntExtra("type", 0);

        // For types 5, 6 and 7 the notice asks the user to check IDs and the help link is shown;
        // for 4 and below the link is hidden.
        if (type > TYPE_LAQUANQUAN) {
            tvAttention.setText(R.string.id_attention);
            mTvHelp.setVisibility(View.VISIBLE);
        } else {
            mTvHelp.setVisibility(View.GONE);
            tvAttention.setText(R.string.order_attention);
        }
        // Only reveals fields: type 5 needs the user ID, type 6 the link, user ID and work ID,
        // type 7 the link and work ID; commit checks exactly these fields per type.
        switch (type) {
            case TYPE_KS_FANS:
                mEdtKsid.setVisibility(View.VISIBLE);
                break;
            case TYPE_KS_OTHER:
                mEdtKsid.setVisibility(View.VISIBLE);
                mEdtZplj.setVisibility(View.VISIBLE);
                mEdtZpid.setVisibility(View.VISIBLE);
                break;
            case TYPE_OTHER:
                mEdtZplj.setVisibility(View.VISIBLE);
                mEdtZpid.setVisibility(View.VISIBLE);
                break;
        }
        showDialog();

        qqProductListPresenter = new QQProductListPresenterImpl(this);
        // The answer arrives in loadQQProductListResult, which builds the grid adapter; until then
        // commit refuses to order.
        qqProductListPresenter.qqProductList(cheat_id);

        userInfoPresenter = new UserInfoPresenterImpl(this);
        orderPresenter = new OrderPresenterImpl(this);

        // The answer arrives in loadUserInfoResult, which shows and stores the balance.
        userInfoPresenter.userinfo();
        lqqHandler = new LqqHandler();
        setTitle();
        // Pull the ids out of a pasted share link
        mEdtZplj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each ID is cut from the pasted link between a start marker and an end marker. For
            // example, "...userId=123&photoId=456&timestamp=..." fills the ID field with "123" and
            // the work ID field with "456". When the end marker is missing, indexOf returns -1,
            // substring throws, and the field is left as it was; a missing start marker leaves it
            // too.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String link = s.toString();
                if (!TextUtils.isEmpty(link)) {
                    // Only the link field carries this listener, so the setText calls on the other
                    // fields below do not trigger it again.
                    if (type == TYPE_KS_OTHER) {
                        try {
                            String marker = "userId=";
                            if (link.contains(marker)) {
                                String uid = link.substring(link.indexOf(marker) + marker.length(), link.indexOf("&photoId="));
                                mEdtKsid.setText(uid);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            Logger.e("userId:" + e.getMessage());
                        }
                        try {
                            String marker = "&photoId=";
                            if (link.contains(marker)) {
                                // If the work ID is not followed by the timestamp marker, indexOf
                                // gives -1, substring throws, and the catch below retries up to
                                // the end of the link.
                                String pid = link.substring(link.indexOf(marker) + marker.length(), link.indexOf("&timestamp="));
                                mEdtZpid.setText(pid);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            Logger.e("pid1:" + e.getMessage());
                            try {
                                String marker = "&photoId=";
                                // Fallback for links where the work ID is the last parameter:
                                // everything after the marker is taken, so "...&photoId=456" gives
                                // "456".
                                String pid = link.substring(link.indexOf(marker) + marker.length(), link.length());
                                mEdtZpid.setText(pid);
                            } catch (StringIndexOutOfBoundsException e2) {
                                Logger.e("pid2:" + e2.getMessage());
                            }
                        }
                    }
                    if (type == TYPE_OTHER) {
                        try {
                            String marker = "?s=";
                            if (link.contains(marker)) {
                                // Type 7 fills only the work ID, taken between "?s=" and
                                // "&shareuid="; for example "...?s=789&shareuid=1" gives "789". A
                                // missing end marker throws and leaves the field unchanged.
                                String pid = link.substring(link.indexOf(marker) + marker.length(), link.indexOf("&shareuid="));
                                mEdtZpid.setText(pid);
                            }
                        } catch (StringIndexOutOfBoundsException e) {
                            Logger.e("pid:" + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setTitle() {
        // title is null only when the intent carried a null title extra; the layout's own title
        // text then stays.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_help, R.id.tv_commit, R.id.tv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.tv_help:
                // The help link is visible only for types 5, 6 and 7; type 7 reaches the second
                // branch because TYPE_KG equals TYPE_OTHER.
                if (type == TYPE_KS_OTHER || type == TYPE_KS_FANS) {
                    startActivity(new Intent(context, KSHelpActivity.class));
                } else if (type == TYPE_KG) {
                    startActivity(new Intent(context, KGHelpActivity.class));
                }
                break;
            case R.id.tv_commit:
                // An empty list means the product list has not loaded, and orderAdapter may still
                // be null, so ordering waits. An empty list from the server blocks ordering the
                // same way.
                if (qqSonProducts.size() == 0) {
                    toast("正在加载下单类型，请稍后！");
                    break;
                }
                final Map<String, String> map = new HashMap<>();
                // The selected grid cell picks the product; its index comes from the adapter built
                // over this same list, so it stays within range.
                map.put("cpid", qqSonProducts.get(orderAdapter.getSelectedIndex()).getId());
                map.put("channel", channel);
                map.put("ssid", ssid);
                map.put("ssnr", ssnr);
                map.put("rzid", rzid);
                map.put("rznr", rznr);
                String tmpZplj = mEdtZplj.getText().toString().trim();
                String tmpKsid = mEdtKsid.getText().toString().trim();
                String tmpZpid = mEdtZpid.getText().toString().trim();

                // Each type check below stops the order with a toast at the first empty required
                // field; text is trimmed first, so spaces alone count as empty.
                if (type == TYPE_KS_FANS) {
                    if (TextUtils.isEmpty(tmpKsid)) {
                        ToastUtil.show(context, "请输入快手ID");
                        break;
                    }
                    map.put("ksid", mEdtKsid.getText().toString().trim());
                }

                if (type == TYPE_KS_OTHER) {
                    if (TextUtils.isEmpty(tmpZplj)) {
                        ToastUtil.show(context, "请输入作品链接");
                        break;
                    }
                    if (TextUtils.isEmpty(tmpKsid)) {
                        ToastUtil.show(context, "请输入快手ID");
                        break;
                    }
                    if (TextUtils.isEmpty(tmpZpid)) {
                        ToastUtil.show(context, "请输入作品ID");
                        break;
                    }
                    map.put("ksid", mEdtKsid.getText().toString().trim());
                    map.put("zpid", mEdtZpid.getText().toString().trim());
                }

                if (type == TYPE_OTHER) {
                    if (TextUtils.isEmpty(tmpZplj)) {
                        ToastUtil.show(context, "请输入作品链接");
                        break;
                    }
                    if (TextUtils.isEmpty(tmpZpid)) {
                        ToastUtil.show(context, "请输入作品ID");
                        break;
                    }
                    // For type 7 the work ID goes under a different key than for type 6, and no
                    // user ID is sent.
                    map.put("qmkg_gqid", mEdtZpid.getText().toString().trim());
                }

                // Types 5 to 7 are sent only after the user confirms in the dialog; the map is
                // final so the listener can send it later.
                if (type > TYPE_LAQUANQUAN) {
                    final ChooseDialog chooseDialog = new ChooseDialog(context);
                    chooseDialog.setTitle("是否确认下单？");
                    chooseDialog.setCancel("再检查一下ID");
                    chooseDialog.setConfirm("确定下单");
                    chooseDialog.setMessage("请确认您输入的ID是否正确，且上一个订单未完成时请不要重复下单！");

                    chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                        @Override
                        public void onCancel() {
                            chooseDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            chooseDialog.dismiss();
                            // The loading dialog is shown only once the user confirms, so
                            // cancelling leaves the form as it was.
                            showDialog();
                            orderPresenter.order(map);
                        }
                    });
                    chooseDialog.show();
                    break;
                }
                // Types 4 and below, including an absent type 0, are sent at once without
                // confirmation.
                showDialog();
                orderPresenter.order(map);
                break;
        }
    }

    @Override
    public void loadQQProductListResult(QQProductListData result) {
        qqSonProducts = result.getResult();
        orderAdapter = new OrderAdapter(this, result.getResult(), type);
        gvOrder.setAdapter(orderAdapter);
    }

    @Override
    public void loadOrderResult(OrderData.OrderResult result) {
        // After every successful order the balance is fetched again so the shown points reflect
        // the deduction.
        IntentUtils.showOrderSuccessDialog(context);

        userInfoPresenter.userinfo();
        if (type == TYPE_LAQUANQUAN) {
            // Both values come from preferences with empty defaults, so a missing entry yields a
            // shorter or empty URL; the qq value is appended directly to the stored prefix.
            String lqqUrl = (String) SPUtils.get(context, "_Dynamic", "lqq_url", "");
            String qq = (String) SPUtils.get(context, "_User", "qq", "");
            String url = lqqUrl + qq;
            Logger.d(url);
            execute(url);
        }
    }

    @Override
    public void loadUserInfoResult(QzoneUserInfo result) {
        Logger.i(result.getScores());
        // Besides showing the balance, it stores the score and VIP deadline in preferences and
        // posts RefreshEvent so EventBus subscribers elsewhere can reload.
        tvLeftIntegral.setText("当前余额" + result.getScores() + "积分");
        SPUtils.put(context, "_User", "vipDeadline", result.getVip_deadline());
        SPUtils.put(context, "_User", "scores", result.getScores());
        EventBus.getDefault().post(new RefreshEvent());

    }

    /**
     * Required by UserInfoView; this screen does nothing with recharge results.
     */
    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {

    }

    /**
     * Runs a blocking OkHttp GET on a new thread, since network calls may not run on the main
     * thread, and hands the body text or the IOException message to lqqHandler. Successful and
     * failed replies are treated alike: both bodies are logged and forwarded.
     */
    public void execute(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                Message message = new Message();
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String responseData = response.body().string();
                        message.obj = responseData;
                        Logger.d(response.code() + "--" + responseData);
                    } else {
                        String responseData = response.body().string();
                        message.obj = responseData;
                        Logger.d(response.code() + "--" + responseData);
                    }
                } catch (IOException e) {
                    message.obj = e.getMessage();
                    Logger.e(e.getMessage());
                }
                lqqHandler.sendMessage(message);
            }
        }).

                start();

    }

    /**
     * Receives the reply text from execute on the main thread and only logs it; the screen is not
     * updated from it.
     */
    class LqqHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            Logger.d(content);
        }
    }
}
