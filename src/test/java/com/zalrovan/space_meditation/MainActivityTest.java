/*
 * Checks MainActivity under Robolectric: each test gets a freshly created and resumed activity,
 * drives it through its WebViewClient, listeners, lifecycle and ad calls, and reads the effects
 * back from shadows. Injected page scripts are caught by swapping in a recording WebView that
 * shares the activity's client. Since pageScripts replaces activity.webView, anything a test does
 * after it acts on the recording view. getNextStartedActivity hands out started intents one at a
 * time, so each check sees only the newest.
 */
package com.zalrovan.space_meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both flags the activity sets to hide the bars; tests mask the decor view's flags with this,
     * so other flag bits don't change the result.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start and resume; the controller is kept to drive later lifecycle
        // steps.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** A WebView that keeps every script the activity runs in it. */
    static final class RecordingWebView extends WebView {
        final List<String> scripts = new ArrayList<>();

        RecordingWebView(MainActivity activity) {
            super(activity);
        }

        /**
         * Records the script and still passes it on, so the shadow's last evaluated script and any
         * result callback behave as before.
         */
        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
            super.evaluateJavascript(script, resultCallback);
        }
    }

    /**
     * The client the activity installed; tests call its callbacks directly, with no real
     * navigation.
     */
    private WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /** The scripts that the activity's WebViewClient runs at the start and at the finish of the page at url. */
    static List<String> pageScripts(MainActivity activity, String url, boolean started) {
        // Read from whatever view the activity now holds, which after an earlier call is the last
        // recorder; each recorder gets the same client.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A new recorder for each call, so the returned list holds only this page's scripts.
        RecordingWebView view = new RecordingWebView(activity);
        view.setWebViewClient(client);
        // The activity keeps this view from here on, so later steps in the same test act on the
        // recorder.
        activity.webView = view;
        view.loadUrl(url);
        // started picks which of the two callbacks runs.
        if (started) client.onPageStarted(view, url, null);
        else client.onPageFinished(view, url);
        return view.scripts;
    }

    private static String joined(List<String> scripts) {
        return String.join("\n", scripts);
    }

    private int systemUi() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    private LinearLayout container(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void startShowsTheHomePageTheShareButtonAndOneBanner() {
        WebView webView = activity.webView;
        // The start page is a bundled asset, so it loads with no network.
        assertEquals("file:///android_asset/oxygen-care.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getSettings().getAllowFileAccess());
        assertEquals("android-app", webView.getSettings().getUserAgentString());
        // Page scripts reach the bridge under this name.
        assertTrue(shadowOf(webView).getJavascriptInterface("Iamthat") instanceof MainActivity.JsBridge);
        assertFalse(webView.isLongClickable());
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);
        assertTrue(activity.shareButton.hasOnClickListeners());
        // Exactly one banner in the two containers together: one network shown at a time.
        assertEquals(1, container(R.id.ABANNER).getChildCount() + container(R.id.FBANNER).getChildCount());
    }

    @Test
    public void webLinksOpenOutsideAndPagesStayInTheWebView() {
        // true means the client took the link: it leaves the WebView and opens through an
        // ACTION_VIEW intent.
        assertTrue(client().shouldOverrideUrlLoading(activity.webView, "https://example.org/page"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/page"), view.getData());

        // Non-web schemes go outside too, and the intent's data keeps the scheme.
        assertTrue(client().shouldOverrideUrlLoading(activity.webView, "mailto:someone@example.org"));
        assertEquals("mailto", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // false lets the WebView load an asset page itself, so no activity is started.
        assertFalse(client().shouldOverrideUrlLoading(activity.webView, "file:///android_asset/about.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagesReadLocalFilesFromTheAssetsOnly() {
        // null lets the WebView load the request as usual: assets and network URLs both pass.
        assertNull(client().shouldInterceptRequest(activity.webView, "file:///android_asset/img/bg1.jpg"));
        assertNull(client().shouldInterceptRequest(activity.webView, "https://app-content.example/coc/care.php?v=17&type=lc"));
        // A file URL outside the assets, here in the app's data folder, gets a 403 with no body.
        WebResourceResponse appData = client().shouldInterceptRequest(activity.webView,
                "file:///data/data/com.zalrovan.space_meditation/shared_prefs/WebViewChromiumPrefs.xml");
        assertEquals(403, appData.getStatusCode());
        assertNull(appData.getData());
    }

    @Test
    public void backGoesBackInTheWebViewElseLeaves() {
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history, back finishes the activity; the goBack count staying at 1 shows no
        // second step back.
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausePausesTheSessionAndResumeHidesTheBarsAndPlays() {
        // Pausing clicks the page's .down control after marking it with the resume class.
        controller.pause();
        assertEquals("javascript:$(\".down\").addClass(\"resume\").click();", shadowOf(activity.webView).getLastEvaluatedJavascript());

        // Bars shown again first, so the check below proves resume hides them.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.resume();
        // The selector matches only a control the pause marked, so resume restarts only a session
        // it paused.
        assertEquals("javascript:$(\"#playpause.resume\").removeClass(\"resume\").click();", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);
    }

    @Test
    public void webViewHiddenWhileTheFirstPageLoadsOnly() {
        WebView webView = activity.webView;
        client().onPageStarted(webView, activity.startUrl, null);
        assertEquals(View.INVISIBLE, webView.getVisibility());

        client().onPageFinished(webView, activity.startUrl);
        assertEquals(View.VISIBLE, webView.getVisibility());

        // A later page keeps the view visible: the hiding belongs to the first load only.
        webView.loadUrl("file:///android_asset/about.html");
        client().onPageStarted(webView, "file:///android_asset/about.html", null);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void bridgeHidesTheBars() {
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        // The bridge is an inner class, so it is made on the activity, as the page's calls reach
        // it.
        activity.new JsBridge().hidebarfrmjs();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, systemUi() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void shareButtonSharesTheAppsStoreLink() {
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.zalrovan.space_meditation"));
    }

    @Test
    public void touchHidesTheBarsAndLongPressIsSwallowed() {
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // false leaves the touch to the WebView after the bars are hidden.
        assertFalse(shadowOf(activity.webView).getOnTouchListener().onTouch(activity.webView, down));
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);

        // true consumes the long press.
        assertTrue(shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView));
    }

    @Test
    public void googleStartEndsInitialisedAndRequestsABanner() {
        // Cleared so loadAds requests a Google banner again though start already did.
        activity.googleBannerRequested = false;
        activity.loadAds();
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        assertTrue(manager.initialized);
        // Empty: every listener waiting for the start was called and dropped.
        assertTrue(manager.initListeners.isEmpty());
        LinearLayout google = container(R.id.ABANNER);
        // The last child is the banner this call added.
        BaseAdView banner = (BaseAdView) google.getChildAt(google.getChildCount() - 1);
        assertNotNull(banner.getRequest());
        // 50 px: the 50 dp banner size at the density this test runs with.
        assertEquals(50, banner.getLayoutParams().height);
    }

    @Test
    public void eachNetworksFailureFallsOverToTheOther() {
        // Cleared, so the adView read after the failure can only be one the failover made.
        activity.adView = null;
        activity.loadAds();
        LinearLayout google = container(R.id.ABANNER);
        // Counted before the failure, so the other network's error can be shown to add one Google
        // banner.
        int googleBanners = google.getChildCount();
        ((BaseAdView) google.getChildAt(googleBanners - 1)).getAdListener().onAdFailedToLoad(new LoadAdError());
        // The Google failure made the other network's banner and placed it in FBANNER.
        AdView facebook = activity.adView;
        assertNotNull(facebook);
        assertTrue(container(R.id.FBANNER).indexOfChild(facebook) >= 0);

        facebook.getAdListener().onError(facebook, new AdError());
        assertEquals(googleBanners + 1, google.getChildCount());
    }

    @Test
    public void facebookBannerHeightFollowsTheScreenWidth() {
        // Pairs of screen width in dp and expected height: 800 gives 50, 801 and 1535 give 90,
        // 1536 gives 250, checking both sides of each step.
        int[][] widthsAndHeights = {{800, 50}, {801, 90}, {1535, 90}, {1536, 250}};
        for (int[] widthAndHeight : widthsAndHeights) {
            // mdpi sets density 1, so the height in px equals the size's dp.
            RuntimeEnvironment.setQualifiers("w" + widthAndHeight[0] + "dp-h2000dp-mdpi");
            // Cleared so each pass reads the banner made for that width.
            activity.adView = null;
            activity.loadFacebookBanner();
            assertEquals("width " + widthAndHeight[0], widthAndHeight[1], activity.adView.getLayoutParams().height);
        }
    }

    @Test
    public void destroyDestroysTheFacebookBanner() {
        activity.loadFacebookBanner();
        AdView facebook = activity.adView;
        // Runs the lifecycle to its end; destroy must reach the banner.
        controller.pause().stop().destroy();
        assertTrue(facebook.isDestroyed());
    }

    @Test
    public void eachExercisePageStartsItsOwnSession() {
        // Index i links to session i + 1: oxygen-tranquility, at 1, must name oxygen-play2.html.
        String[] pages = {"oxygen-prana", "oxygen-tranquility", "oxygen-dirgha"};
        for (int i = 0; i < pages.length; i++) {
            // Joined so one contains check covers every script run at page start.
            String scripts = joined(pageScripts(activity, "file:///android_asset/" + pages[i] + ".html", true));
            assertTrue(scripts.contains("function comonlinks()"));
            assertTrue(pages[i], scripts.contains("\"oxygen-play" + (i + 1) + ".html\""));
        }
    }

    @Test
    public void sessionPagesGetTheirAnimationsSceneAndTimers() {
        for (int n = 1; n <= 3; n++) {
            String url = "file:///android_asset/oxygen-play" + n + ".html";
            String started = joined(pageScripts(activity, url, true));
            assertTrue(started.contains("function uiex_ani()") && started.contains("function lastscript()"));
            // comonlinks belongs to exercise pages, not sessions.
            assertFalse(started.contains("comonlinks"));

            // Same url, now its finish; a new recorder holds only the finish scripts.
            String finished = joined(pageScripts(activity, url, false));
            // Session n gets its own function: pranvayu2 for oxygen-play2.
            assertTrue(finished.contains("function pranvayu" + n + "()"));
            assertTrue(finished.contains("function globalcall()"));
            assertTrue(finished.contains("care.php"));
            assertFalse(finished.contains("adn.php") || finished.contains("oxygencare.php"));
            assertEquals(View.GONE, activity.shareButton.getVisibility());
        }
    }

    @Test
    public void aboutAndHomePagesShowTheShareButtonAndLoadTheirScripts() {
        // A session page first hides the button, so the check below proves about shows it.
        pageScripts(activity, "file:///android_asset/oxygen-play1.html", false);
        String about = joined(pageScripts(activity, "file:///android_asset/about.html", false));
        assertTrue(about.contains("oxygencare.php") && about.contains("adn.php"));
        // care.php?v=17 is the session script; plain care.php would also match oxygencare.php.
        assertFalse(about.contains("globalcall") || about.contains("care.php?v=17"));
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());

        String home = joined(pageScripts(activity, activity.startUrl, false));
        assertTrue(home.contains("adn.php"));
        assertFalse(home.contains("oxygencare.php"));
    }
}
