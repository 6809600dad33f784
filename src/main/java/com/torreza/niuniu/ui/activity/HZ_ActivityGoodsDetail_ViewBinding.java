/*
 * Connects HZ_ActivityGoodsDetail's view fields and its onClick method to the views of a layout
 * tree, and undoes this in unbind. The constructor looks up each view by id and stops with an
 * exception if a view is absent or of the wrong type. It routes clicks on text_baojia and back to
 * target.onClick through debouncing listeners. It keeps those two views in view2131231044 and
 * view2131230765 so that unbind can detach their listeners. unbind clears the activity's fields
 * and works only once.
 */
package com.torreza.niuniu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torreza.niuniu.R;
import com.torreza.niuniu.widget.NoScrollListView;

public class HZ_ActivityGoodsDetail_ViewBinding implements Unbinder {
  private HZ_ActivityGoodsDetail target;

  /**
   * Holds the text_baojia view so unbind can remove its click listener.
   */
  private View view2131231044;

  /**
   * Holds the back view, which has no field in the activity and is kept only to remove its
   * listener.
   */
  private View view2131230765;

  @UiThread
  public HZ_ActivityGoodsDetail_ViewBinding(HZ_ActivityGoodsDetail target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HZ_ActivityGoodsDetail_ViewBinding(final HZ_ActivityGoodsDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the view is absent or cannot be cast to the class.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    // text_baojia is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.text_baojia, "field 'text_baojia' and method 'onClick'");
    target.text_baojia = Utils.castView(view, R.id.text_baojia, "field 'text_baojia'", TextView.class);
    view2131231044 = view;
    // The debouncing listener ignores a repeated click that comes before the previous click has
    // been fully handled, so one tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.text_car_type = Utils.findRequiredViewAsType(source, R.id.text_car_type, "field 'text_car_type'", TextView.class);
    target.text_from = Utils.findRequiredViewAsType(source, R.id.text_from, "field 'text_from'", TextView.class);
    target.text_goods_type = Utils.findRequiredViewAsType(source, R.id.text_goods_type, "field 'text_goods_type'", TextView.class);
    target.text_goods_weight = Utils.findRequiredViewAsType(source, R.id.text_goods_weight, "field 'text_goods_weight'", TextView.class);
    target.text_remark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'text_remark'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_to = Utils.findRequiredViewAsType(source, R.id.text_to, "field 'text_to'", TextView.class);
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
    HZ_ActivityGoodsDetail target = this.target;
    // A second call finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
    target.listView = null;
    target.text_baojia = null;
    target.text_car_type = null;
    target.text_from = null;
    target.text_goods_type = null;
    target.text_goods_weight = null;
    target.text_remark = null;
    target.text_time = null;
    target.text_to = null;

    // Removing the listeners stops the views from holding on to the activity through the inner
    // classes.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
