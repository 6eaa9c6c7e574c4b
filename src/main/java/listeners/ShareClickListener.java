/*
 * On a click, opens the system's share chooser with a plain-text message. Its subject is the app's
 * name and its text is the app's store page, built from the activity's package name.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.zalrovan.space_meditation.MainActivity;
import com.zalrovan.space_meditation.R;

public class ShareClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }
}
