/*
 * Shows two tabs, one for order records and one for score records, switching between them by
 * currChoose. Orders come in pages of count items; tapping the footer under the list asks for the
 * next page, and the footer is removed once a short page arrives. Scores come one month per
 * request, starting with the current month, and each footer tap asks for the month before the last
 * one loaded. Each month becomes one group in the expandable list. Both footers share one loading
 * counter, which onCreate sets to 2, each footer tap raises by one, and hideProgress lowers by
 * one.
 */
package com.zenroro.qzone.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.adapter.IntegralRecordExpandableAdapter;
import com.zenroro.qzone.adapter.OrderRecordAdapter;
import com.zenroro.qzone.base.BaseActivity;
import com.zenroro.qzone.mvp.bean.Order;
import com.zenroro.qzone.mvp.bean.Score;
import com.zenroro.qzone.mvp.data.OrdersData;
import com.zenroro.qzone.mvp.data.ScoresData;
import com.zenroro.qzone.mvp.presenter.OrdersPresenter;
import com.zenroro.qzone.mvp.presenter.ScoresPresenter;
import com.zenroro.qzone.mvp.presenter.impl.OrdersPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.ScoresPresenterImpl;
import com.zenroro.qzone.mvp.view.OrdersView;
import com.zenroro.qzone.mvp.view.ScoresView;
import com.zenroro.qzone.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买记录、积分记录
 */
public class BuyRecordActivity extends BaseActivity implements OrdersView, ScoresView {

    @BindView(R.id.tv_order_record)
    TextView tvOrderRecord;
    @BindView(R.id.tv_integral_record)
    TextView tvIntegralRecord;
    @BindView(R.id.ll_order_record)
    LinearLayout llOrderRecord;
    @BindView(R.id.fl_order_record)
    FrameLayout flOrderRecord;
    @BindView(R.id.ll_integral_record)
    LinearLayout llIntegralRecord;
    @BindView(R.id.fl_integral_record)
    FrameLayout flIntegralRecord;


    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.elv_integral)
    ExpandableListView elvIntegral;
    @BindView(R.id.lv_order)
    ListView lvOrder;
    ScoresPresenter scoresPresenter;
    OrderRecordAdapter orderRecordAdapter;
    IntegralRecordExpandableAdapter integralRecordAdapter;
    OrdersPresenter ordersPresenter;
    List<Order> orders = new ArrayList<>();
    /**
     * scoresArray and months are parallel: months.get(i) labels group i. loadScoresResult appends
     * both, the month being the one last asked for.
     */
    List<List<Score>> scoresArray = new ArrayList<>();
    private View mFootIntegralView;
    List<String> months = new ArrayList<>();
    private View mFootOrderView;

    /**
     * page starts at 1, and count is the number of orders asked for per page; page is recomputed
     * from orders.size() on each footer tap.
     */
    int page = 1;
    int count = 10;
    /**
     * The month last asked for. onCreate sets it to the current month, and the score footer moves
     * it back.
     */
    String month = "";
    /**
     * currChoose is 0 for the order tab and 1 for the score tab, and hideAndShow reads it.
     */
    int currChoose = 0;
    /**
     * Requests still on their way; every answer, good or bad, ends in hideProgress. The footers wait
     * until none is left, so pages and months come back in the order they were asked for.
     */
    int loading;

    public int getCurrChoose() {
        return currChoose;
    }

    public void setCurrChoose(int currChoose) {
        this.currChoose = currChoose;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_record);
        ButterKnife.bind(this);
        // Removing the indicator suits groups that cannot be collapsed, as onGroupClick always
        // returns true.
        elvIntegral.setGroupIndicator(null);
        month = TimeUtils.thisMonth();
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        ordersPresenter = new OrdersPresenterImpl(this);
        scoresPresenter = new ScoresPresenterImpl(this);
        showDialog();
        // Both requests below are counted before they go out, so neither footer responds until
        // both have answered.
        loading = 2;
        ordersPresenter.orders(map);
        scoresPresenter.scores(month);
        mFootIntegralView = LayoutInflater.from(context).inflate(R.layout.footer_integral, null);
        mFootIntegralView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading > 0) {
                    return;
                }
                loading++;
                try {
                    // On a parse failure month stays unchanged, so the same month is added and
                    // requested again. A month whose scores did not come is asked for again too.
                    month = months.contains(month) ? TimeUtils.lastMonth(month) : month;
                } catch (ParseException e) {
                    Logger.e(e.getMessage());
                }
                Logger.i(month);
                // After the first answer months holds the current month, so the first tap asks for
                // the month before it; each later tap steps back one more.
                scoresPresenter.scores(month);
            }
        });

        // The footers are added here, before any adapter is set on these lists; the adapters come
        // later in the load results.
        elvIntegral.addFooterView(mFootIntegralView);
        mFootOrderView = LayoutInflater.from(context).inflate(R.layout.footer_order, null);

        mFootOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading > 0) {
                    return;
                }
                loading++;
                // page follows the orders already shown, so a page that did not come is asked for
                // again, and page always names the page last asked for.
                page = orders.size() / count + 1;
                // With 20 orders shown, 20 / 10 + 1 gives page 3.
                Map<String, Integer> map = new HashMap<>();
                map.put("page", page);
                map.put("count", count);
                ordersPresenter.orders(map);
            }
        });
        lvOrder.addFooterView(mFootOrderView);
        elvIntegral.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groups stay expanded
                return true;
            }
        });
        // Until results arrive this shows the order tab with the empty view, because orders is
        // still empty.
        hideAndShow();
    }

    private void hideAndShow() {
        if (getCurrChoose() == 0) {
            orderRecord();
        } else {
            integralRecord();
        }
    }

    /**
     * Every group is expanded. This is called after each setAdapter on elvIntegral in this class.
     */
    private void expand() {
        for (int i = 0; i < scoresArray.size(); i++) {
            elvIntegral.expandGroup(i);
        }
    }


    @OnClick({R.id.iv_back, R.id.fl_order_record, R.id.fl_integral_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_order_record:
                setCurrChoose(0);
                hideAndShow();
                lvOrder.setAdapter(orderRecordAdapter);
                break;
            case R.id.fl_integral_record:
                setCurrChoose(1);
                hideAndShow();
                elvIntegral.setAdapter(integralRecordAdapter);
                expand();
                break;
        }
    }

    private void integralRecord() {
        tvIntegralRecord.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        llIntegralRecord.setVisibility(View.VISIBLE);

        tvOrderRecord.setTextColor(ContextCompat.getColor(this, R.color.colorHint));
        llOrderRecord.setVisibility(View.INVISIBLE);

        lvOrder.setVisibility(View.GONE);

        // A month always adds a group, even with no scores in it, so the list replaces the empty
        // view once any score request has answered.
        if (scoresArray.size() == 0) {
            elvIntegral.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            elvIntegral.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void orderRecord() {
        tvIntegralRecord.setTextColor(ContextCompat.getColor(this, R.color.colorHint));
        llIntegralRecord.setVisibility(View.INVISIBLE);

        tvOrderRecord.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        llOrderRecord.setVisibility(View.VISIBLE);

        elvIntegral.setVisibility(View.GONE);
        // The order list appears only once at least one order has been loaded; until then the
        // empty view stands in its place.
        if (orders.size() == 0) {
            lvOrder.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            lvOrder.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadOrdersResult(OrdersData result) {
        List<Order> orderList = result.getResult();
        // Each page is appended, so orders holds every page loaded so far, in the order the pages
        // arrived.
        orders.addAll(orderList);
        // A page shorter than count is taken as the last page, and the footer is removed. With 23
        // orders the pages are 10, 10 and 3, and the third one removes it. With 20 orders the
        // empty third page removes it; with none at all the footer stays under the empty view.
        if(orders.size() != 0 && orderList.size() < count){
            lvOrder.removeFooterView(mFootOrderView);
            toast("已经加载全部订单");
        }
        if (orders.size() > 0) {
            // page stays 1 until some orders exist, because it is computed from orders.size(). So
            // the adapter is always created on a page-1 answer with orders before any later page
            // calls notifyDataSetChanged.
            if(page == 1){
                orderRecordAdapter = new OrderRecordAdapter(this, orders);
                lvOrder.setAdapter(orderRecordAdapter);
            }else{
                orderRecordAdapter.notifyDataSetChanged();
            }
        }
        hideAndShow();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Each answer lowers the counter once; a footer tap works again only when it reaches 0.
        loading--;
    }

    @Override
    public void loadScoresResult(ScoresData result) {

        // The month is taken from the field, which is the month last asked for, so months and
        // scoresArray stay the same length.
        months.add(month);
        scoresArray.add(result.getResult());
        if (scoresArray.size() > 0) {
            // The adapter is rebuilt over both lists for every new month instead of being
            // notified.
            integralRecordAdapter = new IntegralRecordExpandableAdapter(this, months, scoresArray);
            elvIntegral.setAdapter(integralRecordAdapter);
        }
        hideAndShow();
        // A new adapter is set above, so every group is expanded again here.
        expand();
    }
}
