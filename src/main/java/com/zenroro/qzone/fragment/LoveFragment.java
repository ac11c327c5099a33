/*
 * Builds a screen of three parts, each filled by its own presenter: an image banner, a
 * three-column grid of sections and a scrolling notice of broadcasts. All three requests start in
 * onCreate, before the view is inflated, and each result callback writes only to its own bound
 * view. The products callback builds SectionAdapter and a grid whose span lookup asks that adapter
 * for item types. Two text views open the earn-integral screen, but only once
 * LogicUtils.isLoginDialog allows it, or the celebrity list.
 */
package com.zenroro.qzone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.qzone.R;
import com.zenroro.qzone.act.CelebrityListActivity;
import com.zenroro.qzone.act.EarnIntegralActivity;
import com.zenroro.qzone.adapter.SectionAdapter;
import com.zenroro.qzone.base.BaseFragment;
import com.zenroro.qzone.mvp.data.BannersData;
import com.zenroro.qzone.mvp.data.BroadcastsData;
import com.zenroro.qzone.mvp.data.QQProductsData;
import com.zenroro.qzone.mvp.presenter.BannersPresenter;
import com.zenroro.qzone.mvp.presenter.BroadcastsPresenter;
import com.zenroro.qzone.mvp.presenter.QQProductsPresenter;
import com.zenroro.qzone.mvp.presenter.impl.BannersPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.BroadcastsPresenterImpl;
import com.zenroro.qzone.mvp.presenter.impl.QQProductsPresenterImpl;
import com.zenroro.qzone.mvp.view.BannersView;
import com.zenroro.qzone.mvp.view.BroadcastsView;
import com.zenroro.qzone.mvp.view.QQProductsView;
import com.zenroro.qzone.util.GlideImageLoader;
import com.zenroro.qzone.util.LogicUtils;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import ezy.ui.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class LoveFragment extends BaseFragment implements BannersView,QQProductsView,BroadcastsView {

    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_celebrity)
    TextView mTvCelebrity;
    @BindView(R.id.rv_section)
    RecyclerView mRvSection;

    /**
     * Replaced on each products result; the span lookup reads this field, so it always follows the
     * adapter currently set.
     */
    SectionAdapter mSectionAdapter;
    @BindView(R.id.banner_love)
    Banner bannerLove;
    @BindView(R.id.nv_buy_integral)
    NoticeView nvBuyIntegral;
    BannersPresenter bannersPresenter;
    QQProductsPresenter qqProductsPresenter;
    BroadcastsPresenter broadcastsPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannersPresenter = new BannersPresenterImpl(this);
        bannersPresenter.banners();

        qqProductsPresenter = new QQProductsPresenterImpl(this);
        // The channel and version both come from LogicUtils for the current context and are sent
        // with the products request.
        qqProductsPresenter.qqProducts(LogicUtils.getChannel(getContext()),LogicUtils.getVersion(getContext()));

        broadcastsPresenter = new BroadcastsPresenterImpl(this);
        // The number of broadcasts to fetch is read from a string resource.
        broadcastsPresenter.broadcasts(getString(R.string.broadcasts_number));
    }

    @OnClick({R.id.tv_integral, R.id.tv_celebrity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral:
                // The earn-integral screen opens only when LogicUtils.isLoginDialog returns true;
                // otherwise nothing starts.
                if (LogicUtils.isLoginDialog(getContext())) {
                    startActivity(new Intent(getContext(), EarnIntegralActivity.class));
                }
                break;
            case R.id.tv_celebrity:
                startActivity(new Intent(getContext(), CelebrityListActivity.class));
                break;

        }
    }

    @Override
    public void loadBannersResult(BannersData result) {
        final List<com.zenroro.qzone.mvp.bean.Banner> banners = result.getResult();
        // Image URLs are collected in banner order, so a banner's index matches its entry in
        // banners.
        List<String> images = new ArrayList<>();
        for (com.zenroro.qzone.mvp.bean.Banner banner : banners) {
            images.add(banner.getPic());
        }
        bannerLove.setImageLoader(new GlideImageLoader());
        bannerLove.setImages(images);
        bannerLove.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is used as 1-based, so position 1 opens the link of
                // banners.get(0).
                Logger.i(banners.get(position - 1).getLink());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(banners.get(position - 1).getLink()));
                // The link is opened through a chooser intent, which lets the user pick the app
                // for the ACTION_VIEW request.
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        });
        // start runs after the loader, images and click listener are set, so the banner shows with
        // all of them in place.
        bannerLove.start();
    }

    @Override
    public void loadQQProductsResult(QQProductsData result) {
        mSectionAdapter = new SectionAdapter(getContext(),result.getResult());
        mRvSection.setHasFixedSize(true);
        // Three spans per row; getSpanSize below returns either 1 or the full 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a header followed by three DATA items, the header fills one row and the
                // three items share the next.
                int spanSize = 3;
                // content items (SectionAdapter.DATA) take one of three columns, everything else spans the row
                switch (mSectionAdapter.getItemViewType(position)) {
                    case SectionAdapter.DATA:
                        spanSize = 1;
                        break;
                    default:
                        break;
                }
                return spanSize;
            }
        });
        mRvSection.setLayoutManager(gridLayoutManager);
        mRvSection.setAdapter(mSectionAdapter);
    }

    @Override
    public void onLoadBroadcastsResult(BroadcastsData result) {
        // The broadcast list from the result is handed straight to the notice view to display.
        nvBuyIntegral.start(result.getResult());
    }

    @Override
    public void onDestroyView() {
        // Only calls super; no ButterKnife binding is released here.
        super.onDestroyView();
    }
}
