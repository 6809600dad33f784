/*
 * Binds HZ_ActivityMain's bottomBar field to the view with id bottom_bar, and clears the field
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once; a second call throws.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torreza.niuniu.R;
import com.torreza.niuniu.widget.BottomBar;

/**
 * Butter Knife binder for HZ_ActivityMain. It binds the bottom tab bar, and unbind clears it.
 */
public class HZ_ActivityMain_ViewBinding implements Unbinder {
  private HZ_ActivityMain target;

  @UiThread
  public HZ_ActivityMain_ViewBinding(HZ_ActivityMain target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZ_ActivityMain_ViewBinding(HZ_ActivityMain target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id, or if the view is not a BottomBar; the
    // message names the field.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HZ_ActivityMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
