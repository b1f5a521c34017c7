/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore:twinklingrefreshlayout), which no
 * registry serves: a small working replacement with the members the app calls. Pulled down while
 * its list is at the top it calls onRefresh; pulled up while the list is at its end it shows the
 * bottom view and calls onLoadMore. finishRefreshing and finishLoadmore end them.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(TwinklingRefreshLayout refreshLayout);

        void onLoadMore(TwinklingRefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private OnRefreshListener listener;
    private View bottomView;
    private float downY;
    private boolean refreshing;
    private boolean loadingMore;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setBottomView(View view) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull(event.getY() - downY);
        }
        return true;
    }

    /** Starts a refresh or a load-more for a pull of dy pixels when the list can go no further. */
    private boolean pull(float dy) {
        View list = getChildAt(0);
        if (listener == null || refreshing || loadingMore || list == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && !list.canScrollVertically(-1)) {
            refreshing = true;
            listener.onRefresh(this);
            return true;
        }
        if (dy < 0 && !list.canScrollVertically(1)) {
            loadingMore = true;
            if (bottomView != null) {
                bottomView.setVisibility(VISIBLE);
            }
            listener.onLoadMore(this);
            return true;
        }
        return false;
    }
}
