package com.zenroro.qzone.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenroro.qzone.R;

/**
 * Butter Knife binding for KGHelpActivity. It connects the back button to onViewClicked.
 */
public class KGHelpActivity_ViewBinding implements Unbinder {
  private KGHelpActivity target;

  /**
   * The view is kept so that unbind() can remove its listener.
   */
  private View view2131558523;

  @UiThread
  public KGHelpActivity_ViewBinding(KGHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KGHelpActivity_ViewBinding(final KGHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131558523 = view;
    // The debouncing listener ignores repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131558523.setOnClickListener(null);
    view2131558523 = null;
  }
}
