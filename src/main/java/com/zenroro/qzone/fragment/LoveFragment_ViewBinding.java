package com.zenroro.qzone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenroro.qzone.R;
import com.youth.banner.Banner;

import ezy.ui.view.NoticeView;

public class LoveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoveFragment target;

  /**
   * Views that got click listeners are kept so unbind can detach those listeners.
   */
  private View view2131558631;

  private View view2131558648;

  @UiThread
  public LoveFragment_ViewBinding(final LoveFragment target, View source) {
    this.target = target;

    View view;
    target.bannerLove = Utils.findRequiredViewAsType(source, R.id.banner_love, "field 'bannerLove'", Banner.class);
    target.nvBuyIntegral = Utils.findRequiredViewAsType(source, R.id.nv_buy_integral, "field 'nvBuyIntegral'", NoticeView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral' and method 'onClick'");
    target.mTvIntegral = Utils.castView(view, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    view2131558631 = view;
    // Clicks go through the debouncing listener to onClick, the same method for both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_celebrity, "field 'mTvCelebrity' and method 'onClick'");
    target.mTvCelebrity = Utils.castView(view, R.id.tv_celebrity, "field 'mTvCelebrity'", TextView.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvSection = Utils.findRequiredViewAsType(source, R.id.rv_section, "field 'mRvSection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLove = null;
    target.nvBuyIntegral = null;
    target.mTvIntegral = null;
    target.mTvCelebrity = null;
    target.mRvSection = null;

    // Listeners are removed so the views no longer reference the fragment's onClick.
    view2131558631.setOnClickListener(null);
    view2131558631 = null;
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
  }
}
