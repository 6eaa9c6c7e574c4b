package com.zalrovan.space_meditation;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does: Robolectric creates MainActivity through create, start and resume,
 * with the ad stand-ins, and this prints what the screen then holds. Not one of the tests (surefire runs
 * the *Test classes): the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("page loaded:  " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("share button: " + (activity.shareButton.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + " \"" + activity.shareButton.getText() + "\"");
        describeBanner("ABANNER (Google)", activity.findViewById(R.id.ABANNER));
        describeBanner("FBANNER (Facebook)", activity.findViewById(R.id.FBANNER));
    }

    private static void describeBanner(String name, ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View banner = container.getChildAt(i);
            System.out.println("banner in " + name + ": " + banner.getClass().getName()
                    + ", " + banner.getLayoutParams().height + " px high");
        }
    }
}
