/*
 * Connects HZ_ActivityLogin's two input fields and its onClick method to the views of a layout
 * tree, and undoes this in unbind. Both fields are required, and btn_login's clicks reach
 * target.onClick through a debouncing listener. unbind nulls the fields and removes that listener,
 * and it can run only once.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torreza.niuniu.R;

public class HZ_ActivityLogin_ViewBinding implements Unbinder {
  private HZ_ActivityLogin target;

  /**
   * Holds btn_login so unbind can remove its listener. The activity has no field for it.
   */
  private View view2131230778;

  @UiThread
  public HZ_ActivityLogin_ViewBinding(HZ_ActivityLogin target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZ_ActivityLogin_ViewBinding(final HZ_ActivityLogin target, View source) {
    this.target = target;

    View view;
    target.text_account = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'text_account'", EditText.class);
    target.text_password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'text_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230778 = view;
    // Debouncing keeps a quick double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HZ_ActivityLogin target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_account = null;
    target.text_password = null;

    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
