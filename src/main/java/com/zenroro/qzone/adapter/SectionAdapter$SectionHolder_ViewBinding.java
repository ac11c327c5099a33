package com.zenroro.qzone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenroro.qzone.R;

/**
 * Fills SectionHolder's icon and title fields from the inflated header row. unbind releases them,
 * and may run only once.
 */
public class SectionAdapter$SectionHolder_ViewBinding implements Unbinder {
  private SectionAdapter.SectionHolder target;

  @UiThread
  public SectionAdapter$SectionHolder_ViewBinding(SectionAdapter.SectionHolder target,
      View source) {
    this.target = target;

    // Both ids are required. A missing view or a wrong type throws while the holder is being
    // created, not later when it is bound.
    target.mIvSection = Utils.findRequiredViewAsType(source, R.id.iv_section, "field 'mIvSection'", ImageView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionAdapter.SectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call fails at the check above.
    this.target = null;

    target.mIvSection = null;
    target.mTvSection = null;
  }
}
