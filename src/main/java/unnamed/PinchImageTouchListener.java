/*
 * Turns raw touches on a TouchPinchImageView into pinch scaling, dragging and click detection.
 * Each event passes through the view's scale detector, then the action records the start point,
 * drags, or ends the gesture, and the view's matrix is reapplied and redrawn after every event.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.TouchPinchImageView;

public class PinchImageTouchListener implements View.OnTouchListener
{
    final TouchPinchImageView view;

    public PinchImageTouchListener(TouchPinchImageView view)
    {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The scale detector sees each event before the switch, so pinch tracking keeps running
        // during moves that also drag.
        TouchPinchImageView.getScaleDetector(view).onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                TouchPinchImageView.getLastPoint(view).set(curr);
                // Start is copied from last, so both hold the down position; start then stays
                // fixed for the click test on up.
                TouchPinchImageView.getStartPoint(view).set(TouchPinchImageView.getLastPoint(view));
                TouchPinchImageView.setTouchMode(view, 1);
                break;
            case MotionEvent.ACTION_MOVE:
                TouchPinchImageView.dragTo(view, curr);
                break;
            case MotionEvent.ACTION_UP:
                TouchPinchImageView.dragTo(view, curr);
                TouchPinchImageView.setTouchMode(view, 0);
                // Example: down at x=100, up at x=102.9 gives 2 after the int cast truncates, so
                // with a similar y change it counts as a click.
                int xDiff = (int)Math.abs(curr.x - TouchPinchImageView.getStartPoint(view).x);
                int yDiff = (int)Math.abs(curr.y - TouchPinchImageView.getStartPoint(view).y);
                // barely moved between down and up: treat as a click
                if(xDiff < 3 && yDiff < 3) {
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                TouchPinchImageView.setTouchMode(view, 0);
        }

        view.setImageMatrix(TouchPinchImageView.getMatrix(view));
        view.invalidate();
        // Returning true consumes the down event, so this listener goes on receiving the rest of
        // the gesture.
        return true;
    }
}
