/*
 * On each touch of the view it is attached to, asks the activity to hide the system bars, then
 * lets the touch pass on.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zalrovan.space_meditation.MainActivity;

public class ActivityTouchListener implements View.OnTouchListener {

    private final MainActivity activity;

    public ActivityTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideSystemBars();
        //the WebView still gets the touch
        return false;
    }
}
