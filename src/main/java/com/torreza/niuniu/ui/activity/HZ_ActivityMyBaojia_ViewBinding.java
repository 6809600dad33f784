/*
 * Connects HZ_ActivityMyBaojia's listView field and its onClick method to the views of a layout
 * tree, and undoes this in unbind. The back view has no field and is kept in view2131230765 only
 * so its debouncing click listener, which calls target.onClick, can be removed later.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torreza.niuniu.R;

public class HZ_ActivityMyBaojia_ViewBinding implements Unbinder {
  private HZ_ActivityMyBaojia target;

  private View view2131230765;

  @UiThread
  public HZ_ActivityMyBaojia_ViewBinding(HZ_ActivityMyBaojia target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZ_ActivityMyBaojia_ViewBinding(final HZ_ActivityMyBaojia target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if no listView of type ListView is found.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230765 = view;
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
    HZ_ActivityMyBaojia target = this.target;
    // The first call clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
