// Stand-in for SmartRefreshLayout (the library is not served here). It holds one scrolling
// child: a downward drag while the child is at its top starts a refresh, an upward drag while it
// is at its end asks for more, unless no more data was reported since the last refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean noMoreData;
    private boolean dragHandled;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
    }

    public void finishLoadmore(boolean success) {
    }

    public void finishLoadmoreWithNoMoreData() {
        noMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    private boolean drag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragHandled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled && getChildCount() > 0) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && !getChildAt(0).canScrollVertically(-1)) {
                dragHandled = true;
                if (!refreshing && refreshListener != null) {
                    refreshing = true;
                    noMoreData = false;
                    refreshListener.onRefresh(this);
                }
            } else if (dy < -touchSlop && !getChildAt(0).canScrollVertically(1)) {
                dragHandled = true;
                if (!noMoreData && loadmoreListener != null) {
                    loadmoreListener.onLoadmore(this);
                }
            }
        }
        return dragHandled;
    }
}
