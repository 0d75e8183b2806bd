package basi.photoeditor.soft.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import basi.photoeditor.soft.FilterItemTouchListener;

/**
 * Gives a tap, a long press and a double tap on a row of a RecyclerView to the callback, with that
 * row's position.
 */
public class RecyclerItemClickListener extends FilterItemTouchListener {

    public interface ItemClickCallback extends FilterItemTouchListener.FilterItemCallback {
        void onItemLongClick(View view, int position);

        void onItemDoubleTap(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
        super(context, callback);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    callback.onItemDoubleTap(child, recyclerView.getChildAdapterPosition(child));
                }
                // Not consumed, so the second tap is not also reported as a click.
                return false;
            }
        });
    }
}
