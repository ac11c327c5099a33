package com.zenroro.qzone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenroro.qzone.R;
import com.zenroro.qzone.widget.card.LoveCard;

/**
 * Fills DataHolder's card field from the inflated row. unbind releases it, and may run only once.
 */
public class SectionAdapter$DataHolder_ViewBinding implements Unbinder {
  private SectionAdapter.DataHolder target;

  @UiThread
  public SectionAdapter$DataHolder_ViewBinding(SectionAdapter.DataHolder target, View source) {
    this.target = target;

    // Throws if lc_love is missing from the view or is not a LoveCard. The quoted field name
    // appears in that error.
    target.mLcLove = Utils.findRequiredViewAsType(source, R.id.lc_love, "field 'mLcLove'", LoveCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionAdapter.DataHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLcLove = null;
  }
}
