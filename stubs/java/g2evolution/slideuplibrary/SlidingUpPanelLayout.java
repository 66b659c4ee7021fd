// Stand-in for the in-house SlidingUpPanelLayout (a library no registry serves): the first child is the content, the second a panel at the bottom that shows a strip when collapsed and its whole height when expanded; a tap or swipe on the strip moves it, and setPanelState tells the listeners.
package g2evolution.slideuplibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final int panelHeight;
    private final int touchSlop;
    private final float anchorPoint = 1.0f;
    private PanelState state = PanelState.COLLAPSED;
    private View.OnClickListener fadeOnClickListener;
    private float downY;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = Math.round(68 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    /** Share of the panel's travel at which ANCHORED stops: 1.0, the same as EXPANDED. */
    public float getAnchorPoint() {
        return anchorPoint;
    }

    /** Called for a tap on the content while the panel is open. */
    public void setFadeOnClickListener(View.OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || newState == state) return;
        PanelState previous = state;
        state = newState;
        requestLayout();
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panel, slideOffset());
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    private float slideOffset() {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                return -1f;
            default:
                return 0f;
        }
    }

    private int panelTop() {
        int height = getMeasuredHeight();
        if (state == PanelState.HIDDEN) return height;
        int travel = Math.max(0, getChildAt(1).getMeasuredHeight() - panelHeight);
        return height - panelHeight - Math.round(Math.max(0f, slideOffset()) * travel);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int mode = panel.getLayoutParams().height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            panel.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, mode));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    /** Watches taps and swipes that start on the panel's strip, or on the content while the panel is open. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    /** Also gets the touches that no child takes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean handleTouch(MotionEvent event) {
        if (getChildCount() < 2) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
        int top = panelTop();
        float dy = event.getY() - downY;
        if (downY >= top && downY < top + panelHeight) {
            if (dy < -touchSlop || (Math.abs(dy) <= touchSlop && state == PanelState.COLLAPSED)) {
                setPanelState(PanelState.EXPANDED);
            } else {
                setPanelState(PanelState.COLLAPSED);
            }
            return true;
        }
        if (downY < top && state != PanelState.COLLAPSED && state != PanelState.HIDDEN && Math.abs(dy) <= touchSlop) {
            if (fadeOnClickListener != null) fadeOnClickListener.onClick(this);
            return true;
        }
        return false;
    }
}
