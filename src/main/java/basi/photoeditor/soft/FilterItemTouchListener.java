/*
 * Reports a tap on a RecyclerView row to a callback, with the row's adapter position. A gesture
 * detector decides whether an event completes a single tap. onInterceptTouchEvent feeds the
 * detector each event that lands over a child, and when a tap completes it calls the callback and
 * claims the event. Subclasses may replace the protected detector to catch further gestures.
 */
package basi.photoeditor.soft;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a row of a RecyclerView into onItemClick with that row's position.
 */
public class FilterItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface FilterItemCallback {
        void onItemClick(View view, int position);
    }

    private FilterItemCallback callback;
    protected GestureDetector gestureDetector;

    public FilterItemTouchListener(Context context, FilterItemCallback callback) {
        this.callback = callback;
        // The detector answers true only when a single tap is released, so only that release
        // counts as a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Events that land between rows never reach the detector, because of the short-circuit, so
        // a tap that starts or ends there is not reported.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
