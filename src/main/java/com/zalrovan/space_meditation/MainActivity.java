/*
 * Hosts breathing-exercise HTML pages from the app's assets in a full-screen WebView, and drives
 * them by injecting JavaScript when each page starts and finishes, while a banner ad shows beside
 * them. MainWebViewClient picks scripts by substrings of the current URL. Page start injects
 * navigation or 3D-scene functions; page finish injects breathing timers on the play pages, remote
 * content on the about page and remote script loading elsewhere. Lifecycle callbacks reach into
 * the page through runScript to pause and resume playback, and the page calls back through the
 * Iamthat bridge to hide the system bars again. onCreate makes a one-in-seven draw between Google
 * Mobile Ads and an Audience Network banner, and a load failure on either network falls back to
 * the other.
 */
package com.zalrovan.space_meditation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.ClientSettings;
import com.google.android.gms.ads.internal.client.InitListener;
import com.google.android.gms.ads.internal.client.InitRunnable;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.Flags;

import java.util.Random;

import listeners.ActivityTouchListener;
import listeners.InitCallback;
import listeners.ShareClickListener;
import listeners.SuppressLongClickListener;

/**
 * Single activity that owns the WebView, the share button and both ad views. Its fields are public
 * so that the listeners package (touch and share listeners built with this activity) and the inner
 * classes can reach them directly.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any page loads; runScript, onBackPressed and the WebViewClient
     * callbacks all depend on it being non-null.
     */
    public WebView webView;
    /**
     * First page loaded. Relative links in the injected scripts (for example oxygen-prana.html or
     * about.html) resolve against this asset folder.
     */
    public final String startUrl = "file:///android_asset/oxygen-care.html";
    public Button shareButton;
    public AdView adView;
    /**
     * Holds "show" only until the first page finishes. onPageStarted hides the WebView only while
     * the value is "show", and onPageFinished sets it to "hide". Only the first page load is
     * therefore masked while it renders; later navigations stay visible.
     */
    public String visibilityState = "show";
    /**
     * Turns true on the first loadAds call. Later calls still build a new Google banner view but
     * no longer request an ad for it, which ends any fallback loop between the two ad networks.
     */
    public boolean googleBannerRequested = false;
    public static final int defaultCode = 0;

    /**
     * Pauses playback in the page whenever the activity leaves the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // The injected globalcall script toggles the class "down" onto #playpause while a session
        // is playing. Clicking that element here pauses the session, and the added "resume" class
        // marks it so onResume knows to restart it. If nothing is playing, no element matches and
        // the selector does nothing.
        runScript("$(\".down\").addClass(\"resume\").click();");
    }

    /**
     * Restores full-screen mode, which the system can drop while the activity is in the
     * background, and then resumes any session that onPause stopped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        hideSystemBars();
        // Matches only a #playpause that onPause marked. Removing the marker before clicking means
        // a second resume does not click it again; the click toggles "down" back on and restarts
        // timer and audio.
        runScript("$(\"#playpause.resume\").removeClass(\"resume\").click();");
    }

    /**
     * Sets up the ad draw, the WebView configuration and the share button. Annotated to silence
     * the lint warning about addJavascriptInterface.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //removenotitlebar
        hideSystemBars();
        // hideSystemBars runs before super.onCreate; it only touches the window's decor view,
        // which getWindow already provides at this point.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Ads
        AudienceNetworkAds.initialize(this);
        // nextInt(7) yields 0 to 6, so the bound expression evaluates to 7 and the added 0 changes
        // nothing. Example: a draw of 5 (one chance in seven) picks Google Mobile Ads; 0 to 4 or 6
        // pick the Audience Network banner.
        int randomNum = new Random().nextInt((6 - 0) + 1) + 0;
        // Whichever network is chosen first, its failure listener calls the other loader, so one
        // failed request leads to one attempt on the other network.
        if(randomNum==5) {
            loadAds();
        } else {
            loadFacebookBanner();
        }
        //Webview
        webView = findViewById(R.id.webView);
        // Must be installed before loadUrl so that the very first page already gets the script
        // injection, the external-link handling and the file filter.
        webView.setWebViewClient(new MainWebViewClient());
        // Replaces the whole user-agent string instead of appending to it. Remote scripts fetched
        // by the pages see this value.
        webView.getSettings().setUserAgentString("android-app");
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as the global object Iamthat; the injected scripts call
        // Iamthat.hidebarfrmjs() after dropdown interaction. Needs JavaScript enabled on the line
        // above to be of any use.
        webView.addJavascriptInterface(new JsBridge(), "Iamthat");
        // DOM storage is needed by the scene script, which keeps the last background index in
        // localStorage under "mtheme".
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Loads asynchronously; the WebViewClient callbacks fire later on the UI thread, after
        // onCreate has returned and shareButton is set.
        webView.loadUrl(startUrl);
        // Long presses are consumed by the listener and long-click is turned off, so no
        // text-selection or context menu appears over the exercise pages.
        webView.setOnLongClickListener(new SuppressLongClickListener());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // Touch handling is delegated to a listener that keeps a reference to this activity.
        webView.setOnTouchListener(new ActivityTouchListener(this));
        //Button
        shareButton = findViewById(R.id.button_share);
        // The share listener also gets the activity; onPageFinished hides this button on play
        // pages and shows it on every other page.
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Walks back through WebView history first, so the hardware back button moves between exercise
     * pages and only closes the activity once the first page is reached.
     */
    @Override
    public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releases the Audience Network banner if one was created. The null check covers the Google
     * branch, where loadFacebookBanner may never have run.
     */
    @Override
    public final void onDestroy(){
        if (adView!=null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Object bound to the page as Iamthat. Only methods annotated with JavascriptInterface can be
     * called from script.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void hidebarfrmjs() {
            hideSystemBars();
            // setSystemUiVisibility replaces the whole flag set, so after this line only
            // FULLSCREEN stays set and the immersive and hide-navigation flags applied a line
            // earlier no longer hold.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Routes external links out of the WebView, limits file access to the asset folder, and
     * injects page-specific scripts on each navigation.
     */
    public final class MainWebViewClient extends WebViewClient {

        /**
         * Decides for each navigation whether the WebView or another app handles it. Returning
         * false lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            if (url.contains("http") || url.contains("mailto")) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Hands the URI to whatever app handles ACTION_VIEW for it, such as a browser or
                // mail client. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                startActivity(i);
                // true stops the WebView from loading the URL itself after the intent has been
                // sent.
                return true;
            }
            return false;
        }

        //Pages read local files from the app's assets only
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            if (url.startsWith("file:") && !url.startsWith("file:///android_asset/")) {
                return new WebResourceResponse("text/plain", "utf-8", 403, "Forbidden", null, null);
            }
            // null tells the WebView to load the request normally.
            return null;
        }

        /**
         * Hides the first page while it loads and injects either the 3D-scene functions (play
         * pages) or the navigation functions (every other page).
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            // WebView.setVisibility is used here, so only the WebView goes invisible; the ad
            // containers and share button stay on screen.
            if(visibilityState.equals("show")) webView.setVisibility(View.INVISIBLE);

            // The URL is read from the WebView, replacing the argument, before the substring tests
            // below.
            url = webView.getUrl();
            // Exercise number used to build the start link for the non-play pages. The checks do
            // not stop at the first hit, so a later match overwrites an earlier one, and any other
            // page keeps 0. Example: on oxygen-tranquility.html exNumber is 2, so the injected
            // .startexersize handler goes to "oxygen-play2.html".
            int exNumber = 0;
            if (url.contains("oxygen-prana")) exNumber = 1;
            if (url.contains("oxygen-tranquility")) exNumber = 2;
            if (url.contains("oxygen-dirgha")) exNumber = 3;

            //JavaScript Animations
            if (url.contains("play")) {
                // Play pages: declares uiex_ani, which makes the #playpause click toggle the
                // --animps CSS property of every [data-animation] element between running and
                // paused and wires the music select to swap and replay #bgsound, and lastscript,
                // which builds a THREE.js scene. In the else branch, comonlinks binds the exercise
                // icons, the title, the menu and .startexersize to page navigation using exNumber.
                // The scripts only declare these functions; they run when something calls them by
                // name.
                runScript("function uiex_ani(){\n" +
                        "document.getElementById(\"playpause\").addEventListener(\"click\",()=>{document.querySelectorAll(\"[data-animation\").forEach(n=>{const e=getComputedStyle(n).getPropertyValue(\"--animps\")||\"paused\";n.style.setProperty(\"--animps\",\"running\"===e?\"paused\":\"running\")})});\n" +
                        "$('.ssetmusic').on('change',function(){\n" +
                        "var selectmusic = $(this).val();\n" +
                        "$(\"#bgsound\").attr('src',selectmusic);\n" +
                        "if ($(\"#playpause\").hasClass('down')) {\n" +
                        "document.getElementById('bgsound').play();\n" +
                        "}\n" +
                        "Iamthat.hidebarfrmjs();\n" +
                        "});\n" +
                        "$('select, .ssetmusic').on('click',function(){\n" +
                        "Iamthat.hidebarfrmjs();\n" +
                        "});\n" +
                        " }" +
                        "function lastscript(){" +
                        "let w,y,f,R,H,T,u,v=document.getElementById(\"canvas_container\"),e,a=new SimplexNoise,n=.4;function t(){f.aspect=v.clientWidth/v.clientHeight,f.updateProjectionMatrix(),w.setSize(v.clientWidth,v.clientHeight)}!function(){y=new THREE.Scene,f=new THREE.PerspectiveCamera(55,window.innerWidth/window.innerHeight,.01,1e3),f.position.set(0,0,230);const e=new THREE.DirectionalLight(\"#fff\",2);e.position.set(0,50,-50),y.add(e);let t=new THREE.AmbientLight(\"#ffffff\",1);t.position.set(0,20,20),y.add(t),w=new THREE.WebGLRenderer({antialias:!0,alpha:!0}),w.setSize(v.clientWidth,v.clientHeight),w.setPixelRatio(window.devicePixelRatio),v.appendChild(w.domElement),u=new THREE.OrbitControls(f,w.domElement),u.autoRotate=!0,u.autoRotateSpeed=0,u.maxDistance=350,u.minDistance=150,u.enablePan=!1;const a=new THREE.TextureLoader;var n=Math.floor(30*Math.random())+1,i=localStorage.getItem(\"mtheme\");n==i&&(n=Math.floor(30*Math.random())+1),localStorage.setItem(\"mtheme\",n);const o=a.load(\"img/bg\"+n+\".jpg\");-1<window.location.href.indexOf(\"oxygen-play1\")&&(m=a.load(\"img/earth.jpg\")),-1<window.location.href.indexOf(\"oxygen-play2\")&&(m=a.load(\"img/moon.jpg\"),y.remove(e)),-1<window.location.href.indexOf(\"oxygen-play3\")&&(m=a.load(\"img/sun.jpg\")),a.load(\"img/star.png\");var r=a.load(\"img/t1.png\"),d=a.load(\"img/t2.png\"),l=a.load(\"img/t3.png\"),s=a.load(\"img/t4.png\"),c=a.load(\"img/t5.png\"),i=a.load(\"img/t6.png\");m.anisotropy=16;var n=new THREE.IcosahedronGeometry(47,10),m=new THREE.MeshPhongMaterial({map:m});H=new THREE.Mesh(n,m),y.add(H),o.anisotropy=16,n=new THREE.SphereBufferGeometry(150,40,40),m=new THREE.MeshBasicMaterial({side:THREE.BackSide,map:o}),R=new THREE.Mesh(n,m),y.add(R);let E=new THREE.Geometry;for(let e=0;e<50;e++){let e=p(150);e.velocity=THREE.MathUtils.randInt(50,200),e.startX=e.x,e.startY=e.y,e.startZ=e.z,E.vertices.push(e)}let g=new THREE.PointsMaterial({size:30,color:\"#fff\",transparent:!0,opacity:.8,map:r,blending:THREE.AdditiveBlending});function h(e,t,a){let n=new THREE.Geometry;e=new THREE.PointsMaterial({size:t,map:e,blending:THREE.AdditiveBlending});for(let e=0;e<a;e++){var i=p(THREE.MathUtils.randInt(149,70));n.vertices.push(i)}return new THREE.Points(n,e)}function p(e){var t=2*Math.PI*Math.random(),a=Math.acos(2*Math.random()-1),n=0+e*Math.sin(a)*Math.cos(t),t=0+e*Math.sin(a)*Math.sin(t),a=0+e*Math.cos(a);return new THREE.Vector3(n,t,a)}g.depthWrite=!1,T=new THREE.Points(E,g),y.add(T),y.add(h(r,25,3)),y.add(h(d,25,3)),y.add(h(l,25,3)),y.add(h(s,25,3)),y.add(h(c,25,3)),y.add(h(i,25,3))}(),function e(){T.geometry.vertices.forEach(function(e){e.x+=(0-e.x)/e.velocity,e.y+=(0-e.y)/e.velocity,e.z+=(0-e.z)/e.velocity,e.velocity-=.3,e.x<=5&&-5<=e.x&&e.z<=5&&-5<=e.z&&(e.x=e.startX,e.y=e.startY,e.z=e.startZ,e.velocity=THREE.MathUtils.randInt(50,300))});H.geometry.vertices.forEach(function(e){var t=Date.now();e.normalize();var t=H.geometry.parameters.radius+a.noise3D(e.x+5e-4*t,e.y+3e-4*t,e.z+8e-4*t)*n;e.multiplyScalar(t)});H.geometry.verticesNeedUpdate=!0;H.geometry.normalsNeedUpdate=!0;H.geometry.computeVertexNormals();H.geometry.computeFaceNormals();H.rotation.y+=.0003;R.rotation.x+=.0003;R.rotation.y+=.0003;R.rotation.z+=.0003;u.update();T.geometry.verticesNeedUpdate=!0;w.render(y,f);requestAnimationFrame(e)}(),window.addEventListener(\"resize\",()=>{clearTimeout(e),e=setTimeout(t,80)})}");
            } else {
                //Icons/Links
                runScript("function comonlinks(){\n" +
                        "$(\".exersize1, .linkit1\").click(function(){window.location.href=\"oxygen-prana.html\"}),$(\".exersize2, .linkit2\").click(function(){window.location.href=\"oxygen-tranquility.html\"}),$(\".exersize3, .linkit3\").click(function(){window.location.href=\"oxygen-dirgha.html\"}),$(\"h1\").click(function(){window.location.href=\"oxygen-care.html\"}),$(\".menu\").click(function(){window.location.href=\"about.html\"});" +
                        "$(\".about .menu, .about h1\").click(function(){window.location.href=\"oxygen-care.html\"});\n" +
                        "    $('.startexersize').click(function() {\n" +
                        "      window.location.href = \"oxygen-play" + exNumber + ".html\";\n" +
                        "    });" +
                        "    }");
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }
        /**
         * Reveals the WebView, then injects the breathing timer for play1, play2 or play3, the
         * close handler, about-page content and the remote script for the current page.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // From here on onPageStarted leaves the WebView visible for later navigations.
            visibilityState = "hide";
            webView.setVisibility(View.VISIBLE);
            super.onPageFinished(webView, url);

            // Reads the URL back from the activity's WebView field rather than from the url
            // argument before the tests below.
            url = MainActivity.this.webView.getUrl();

            // "play1" also appears inside "oxygen-play1", the page that the .startexersize handler
            // opens for exNumber 1. The tests are independent ifs, so a URL containing more than
            // one token would get more than one script set.
            if (url.contains("play1")) {
                // Breath cue from the rounded time of the #player audio. Example: at 2 s the label
                // reads "In", at 4 s it reads "Out", at exactly 3 s it keeps its previous text,
                // and at 9 s reset_animation restarts the heart animation. The volumes set here
                // mix #ec, #player and #bgsound. Injected after the page has loaded, jQuery runs
                // the ready callback at once.
                runScript("function pranvayu1(){\n" +
                        "     document.getElementById(\"ec\").volume = 0.8;\n" +
                        "     document.getElementById(\"player\").volume = 0.01;\n" +
                        "     document.getElementById(\"bgsound\").volume = 0.9;\n" +
                        "     var playing = false;\n" +
                        "     var audio = document.getElementById('player');\n" +
                        "     audio.addEventListener('timeupdate', function () {\n" +
                        "       var timeSet = 9;\n" +
                        "       var _currentTime = Math.round(audio.currentTime);\n" +
                        "       if (_currentTime < 3) {\n" +
                        "         $(\".hearttext\").text('In');\n" +
                        "       }else if (_currentTime > 3) {\n" +
                        "           $(\".hearttext\").text('Out');\n" +
                        "       }\n" +
                        "       if (_currentTime == 9) {\n" +
                        "         reset_animation();\n" +
                        "       }\n" +
                        "     }, false);\n" +
                        "} $(document).ready(function () { \n" +
                        "    pranvayu1();\n" +
                        "});");
                // Defines reset_animation, which the cue script above calls, and globalcall.
                // globalcall reads the selected minutes and runs a 1 s countdown while playing.
                // Example: with 5 selected, the first tick turns 5:00 into 4:59; when both parts
                // reach 0 it clicks .pause, stops the interval, reloads the minutes and shows
                // "Finish". A click on #playpause toggles both the interval and the audio, along
                // with the "down" class that onPause looks for.
                runScript(" function play() {\n" +
                        "    soundFile.currentTime = 0.00;\n" +
                        "    soundFile.volume = volume;\n" +
                        "    setTimeout(function(){soundFile.play();},1);\n" +
                        " }\n" +
                        " function reset_animation() {\n" +
                        "     $(\"#heart\").fadeOut(100);\n" +
                        "     $(\"#heart\").fadeIn(100);\n" +
                        "     var el = document.getElementById('heart');\n" +
                        "     el.style.animation = 'none';\n" +
                        "     el.offsetHeight; /* trigger reflow */\n" +
                        "     el.style.animation = null;\n" +
                        " } function globalcall(){\n" +
                        "     var timer = $('.timer');\n" +
                        "     var audio = document.getElementById('player');\n" +
                        "     var leadingZero = function (n) {\n" +
                        "         if (n < 10 && n >= 0) return '0' + n;\n" +
                        "         else return n;\n" +
                        "     }\n" +
                        "     var time_in_minutes = $('.ssettime option:selected').val();\n" +
                        "     var minutes = Math.abs(time_in_minutes);\n" +
                        "     var seconds = 00;\n" +
                        "     $('select.ssettime').on('change',function(){\n" +
                        "         var select = $(this);\n" +
                        "         minutes = select.val();\n" +
                        "         seconds = 00;\n" +
                        "         $(\".min\").text(minutes);\n" +
                        "         $(\".sec\").text(\"00\");\n" +
                        "         reset_animation();\n" +
                        "         $(\".hearttext\").text(\"In\");\n" +
                        "         audio.currentTime = 0;\n" +
                        "         Iamthat.hidebarfrmjs();\n" +
                        "     });\n" +
                        " \n" +
                        "     var clicked = true;\n" +
                        "     var playing = false;\n" +
                        "     var counter;\n" +
                        "     $('a#playpause').click(function() {\n" +
                        "         if (clicked) {\n" +
                        "             counter = setInterval(function () {\n" +
                        "                 var m = $('.min', timer),\n" +
                        "                     s = $('.sec', timer);\n" +
                        "                 if (seconds === 0) {\n" +
                        "                     minutes--;\n" +
                        "                     seconds = 59;\n" +
                        "                 } else {\n" +
                        "                     seconds--;\n" +
                        "                 }\n" +
                        "                 if(minutes==0 && seconds==0){\n" +
                        "                   $( \".pause\" ).trigger( \"click\" );\n" +
                        "                   reset_animation();\n" +
                        "                   audio.currentTime = 0;\n" +
                        "                   clearInterval(counter);\n" +
                        "                   var time_in_minutes2 = $('.ssettime option:selected').val();\n" +
                        "                   minutes = Math.abs(time_in_minutes2);\n" +
                        "                   $(\".min\").text(\"00\");\n" +
                        "                   $(\".sec\").text(\"Finish\");\n" +
                        "                   $(\".inhale, .wrapper h2\").show();\n" +
                        "                   if ($(\"#sound\").hasClass('on') && (playing == false)) {\n" +
                        "                     document.getElementById('ec').play();\n" +
                        "                   }\n" +
                        "                 } else {\n" +
                        "                 m.text(minutes);\n" +
                        "                 s.text(leadingZero(seconds));\n" +
                        "                 }\n" +
                        "     \n" +
                        "             }, 1000);\n" +
                        "         } else {\n" +
                        "             clearInterval(counter);\n" +
                        "         }\n" +
                        "         clicked = !clicked;\n" +
                        "     \n" +
                        "         $( \"#countershow\" ).trigger( \"click\" );\n" +
                        "         \n" +
                        "         $(this).toggleClass(\"down\");\n" +
                        "           \n" +
                        "         if (playing == false) {\n" +
                        "             $(\".play\").hide();\n" +
                        "             $(\".pause\").show();\n" +
                        "             document.getElementById('player').play();\n" +
                        "             document.getElementById('bgsound').play();\n" +
                        "             document.getElementById('ec').play();\n" +
                        "             document.getElementById('ec').pause();\n" +
                        "             playing = true;\n" +
                        "             isPaused = false;\n" +
                        "             $(\".inhale, .wrapper h2\").hide();\n" +
                        "             $(\".ocontols\").animate({top: '8px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'0px'}, \"slow\");  \n" +
                        "         } else {\n" +
                        "             $(\".play\").show();\n" +
                        "             $(\".pause\").hide();\n" +
                        "             document.getElementById('player').pause();\n" +
                        "             document.getElementById('bgsound').pause();\n" +
                        "             playing = false;\n" +
                        "             isPaused = true;\n" +
                        "             $(\".inhale, .wrapper h2\").show();\n" +
                        "             $(\".ocontols\").animate({top: '54px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'43px'}, \"slow\");  \n" +
                        "         }\n" +
                        "     });\n" +
                        " \n" +
                        "     $(\".circle\").css(\"border\", \"1px solid #feb7d9\");\n" +
                        "     \n" +
                        "     $('#sound').on( \"click\", function() {\n" +
                        "         if ($(\"#sound\").hasClass('on')) {\n" +
                        "             $(\".mute\").show();\n" +
                        "             $(\".unmute\").hide();\n" +
                        "             $('.wrapper audio').prop(\"muted\", true);\n" +
                        "             $(\"#sound\").removeClass('on').addClass('off');\n" +
                        "         } else {\n" +
                        "             $(\".mute\").hide();\n" +
                        "             $(\".unmute\").show();\n" +
                        "             $('.wrapper audio').prop(\"muted\", false);\n" +
                        "             $(\"#sound\").removeClass('off').addClass('on');\n" +
                        "         };\n" +
                        "     });\n" +
                        " } $(document).ready(function () { \n" +
                        "    globalcall();\n" +
                        "});");
            }
            // Same structure as play1 with a longer cycle, so that the page timing differs only in
            // the cue script.
            if (url.contains("play2")) {
                // Cue timing for play2: "In" below 4 s, "Out" above 4 s, unchanged at 4 s, and the
                // heart animation restarts at 10 s. Example: at 7 s the label reads "Out".
                runScript("function pranvayu2(){\n" +
                        "    document.getElementById(\"ec\").volume = 0.8;\n" +
                        "    document.getElementById(\"player\").volume = 0.01;\n" +
                        "    document.getElementById(\"bgsound\").volume = 0.9;\n" +
                        "    var playing = false;\n" +
                        "    var audio = document.getElementById('player');\n" +
                        "    audio.addEventListener('timeupdate', function () {\n" +
                        "      var timeSet = 10;\n" +
                        "      var _currentTime = Math.round(audio.currentTime);\n" +
                        "      if (_currentTime < 4) {\n" +
                        "        $(\".hearttext\").text('In');\n" +
                        "      }else if (_currentTime > 4) {\n" +
                        "        $(\".hearttext\").text('Out');\n" +
                        "      }\n" +
                        "      if (_currentTime == 10) {\n" +
                        "        reset_animation();\n" +
                        "      }\n" +
                        "    }, false);\n" +
                        "} $(document).ready(function () { \n" +
                        "    pranvayu2();\n" +
                        "});");
                // Same countdown, play and pause, and mute script as on play1. Each play page
                // needs its own copy because each page load starts with a fresh script context.
                runScript(" function play() {\n" +
                        "    soundFile.currentTime = 0.00;\n" +
                        "    soundFile.volume = volume;\n" +
                        "    setTimeout(function(){soundFile.play();},1);\n" +
                        " }\n" +
                        " function reset_animation() {\n" +
                        "     $(\"#heart\").fadeOut(100);\n" +
                        "     $(\"#heart\").fadeIn(100);\n" +
                        "     var el = document.getElementById('heart');\n" +
                        "     el.style.animation = 'none';\n" +
                        "     el.offsetHeight; /* trigger reflow */\n" +
                        "     el.style.animation = null;\n" +
                        " } function globalcall(){\n" +
                        "     var timer = $('.timer');\n" +
                        "     var audio = document.getElementById('player');\n" +
                        "     var leadingZero = function (n) {\n" +
                        "         if (n < 10 && n >= 0) return '0' + n;\n" +
                        "         else return n;\n" +
                        "     }\n" +
                        "     var time_in_minutes = $('.ssettime option:selected').val();\n" +
                        "     var minutes = Math.abs(time_in_minutes);\n" +
                        "     var seconds = 00;\n" +
                        "     $('select.ssettime').on('change',function(){\n" +
                        "         var select = $(this);\n" +
                        "         minutes = select.val();\n" +
                        "         seconds = 00;\n" +
                        "         $(\".min\").text(minutes);\n" +
                        "         $(\".sec\").text(\"00\");\n" +
                        "         reset_animation();\n" +
                        "         $(\".hearttext\").text(\"In\");\n" +
                        "         audio.currentTime = 0;\n" +
                        "         Iamthat.hidebarfrmjs();\n" +
                        "     });\n" +
                        " \n" +
                        "     var clicked = true;\n" +
                        "     var playing = false;\n" +
                        "     var counter;\n" +
                        "     $('a#playpause').click(function() {\n" +
                        "         if (clicked) {\n" +
                        "             counter = setInterval(function () {\n" +
                        "                 var m = $('.min', timer),\n" +
                        "                     s = $('.sec', timer);\n" +
                        "                 if (seconds === 0) {\n" +
                        "                     minutes--;\n" +
                        "                     seconds = 59;\n" +
                        "                 } else {\n" +
                        "                     seconds--;\n" +
                        "                 }\n" +
                        "                 if(minutes==0 && seconds==0){\n" +
                        "                   $( \".pause\" ).trigger( \"click\" );\n" +
                        "                   reset_animation();\n" +
                        "                   audio.currentTime = 0;\n" +
                        "                   clearInterval(counter);\n" +
                        "                   var time_in_minutes2 = $('.ssettime option:selected').val();\n" +
                        "                   minutes = Math.abs(time_in_minutes2);\n" +
                        "                   $(\".min\").text(\"00\");\n" +
                        "                   $(\".sec\").text(\"Finish\");\n" +
                        "                   $(\".inhale, .wrapper h2\").show();\n" +
                        "                   if ($(\"#sound\").hasClass('on') && (playing == false)) {\n" +
                        "                     document.getElementById('ec').play();\n" +
                        "                   }\n" +
                        "                 } else {\n" +
                        "                 m.text(minutes);\n" +
                        "                 s.text(leadingZero(seconds));\n" +
                        "                 }\n" +
                        "     \n" +
                        "             }, 1000);\n" +
                        "         } else {\n" +
                        "             clearInterval(counter);\n" +
                        "         }\n" +
                        "         clicked = !clicked;\n" +
                        "     \n" +
                        "         $( \"#countershow\" ).trigger( \"click\" );\n" +
                        "         \n" +
                        "         $(this).toggleClass(\"down\");\n" +
                        "           \n" +
                        "         if (playing == false) {\n" +
                        "             $(\".play\").hide();\n" +
                        "             $(\".pause\").show();\n" +
                        "             document.getElementById('player').play();\n" +
                        "             document.getElementById('bgsound').play();\n" +
                        "             document.getElementById('ec').play();\n" +
                        "             document.getElementById('ec').pause();\n" +
                        "             playing = true;\n" +
                        "             isPaused = false;\n" +
                        "             $(\".inhale, .wrapper h2\").hide();\n" +
                        "             $(\".ocontols\").animate({top: '8px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'0px'}, \"slow\");  \n" +
                        "         } else {\n" +
                        "             $(\".play\").show();\n" +
                        "             $(\".pause\").hide();\n" +
                        "             document.getElementById('player').pause();\n" +
                        "             document.getElementById('bgsound').pause();\n" +
                        "             playing = false;\n" +
                        "             isPaused = true;\n" +
                        "             $(\".inhale, .wrapper h2\").show();\n" +
                        "             $(\".ocontols\").animate({top: '54px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'43px'}, \"slow\");  \n" +
                        "         }\n" +
                        "     });\n" +
                        " \n" +
                        "     $(\".circle\").css(\"border\", \"1px solid #feb7d9\");\n" +
                        "     \n" +
                        "     $('#sound').on( \"click\", function() {\n" +
                        "         if ($(\"#sound\").hasClass('on')) {\n" +
                        "             $(\".mute\").show();\n" +
                        "             $(\".unmute\").hide();\n" +
                        "             $('.wrapper audio').prop(\"muted\", true);\n" +
                        "             $(\"#sound\").removeClass('on').addClass('off');\n" +
                        "         } else {\n" +
                        "             $(\".mute\").hide();\n" +
                        "             $(\".unmute\").show();\n" +
                        "             $('.wrapper audio').prop(\"muted\", false);\n" +
                        "             $(\"#sound\").removeClass('off').addClass('on');\n" +
                        "         };\n" +
                        "     });\n" +
                        " } $(document).ready(function () { \n" +
                        "    globalcall();\n" +
                        "});");
            }
            // Longest cycle of the three play pages.
            if (url.contains("play3")) {
                // Cue timing for play3: "In" below 5 s, "Out" above 5 s, unchanged at 5 s, restart
                // at 11 s; the #player volume here is slightly lower than on the other two pages.
                runScript("function pranvayu3(){\n" +
                        "    document.getElementById(\"ec\").volume = 0.8;\n" +
                        "    document.getElementById(\"player\").volume = 0.009;\n" +
                        "    document.getElementById(\"bgsound\").volume = 0.9;\n" +
                        "\tvar playing = false;\n" +
                        "    var audio = document.getElementById('player');\n" +
                        "    audio.addEventListener('timeupdate', function () {\n" +
                        "      var timeSet = 11;\n" +
                        "      var _currentTime = Math.round(audio.currentTime);\n" +
                        "      if (_currentTime < 5) {\n" +
                        "        $(\".hearttext\").text('In');\n" +
                        "      }else if (_currentTime > 5) {\n" +
                        "      \t$(\".hearttext\").text('Out');\n" +
                        "      }\n" +
                        "      if (_currentTime == 11) {\n" +
                        "        reset_animation();\n" +
                        "      }\n" +
                        "    }, false);\n" +
                        "} $(document).ready(function () { \n" +
                        "    pranvayu3();\n" +
                        "});");
                // Same countdown, play and pause, and mute script again. The "Finish" branch plays
                // #ec only while #sound has the "on" class and the handler's playing flag is
                // false.
                runScript(" function play() {\n" +
                        "    soundFile.currentTime = 0.00;\n" +
                        "    soundFile.volume = volume;\n" +
                        "    setTimeout(function(){soundFile.play();},1);\n" +
                        " }\n" +
                        " function reset_animation() {\n" +
                        "     $(\"#heart\").fadeOut(100);\n" +
                        "     $(\"#heart\").fadeIn(100);\n" +
                        "     var el = document.getElementById('heart');\n" +
                        "     el.style.animation = 'none';\n" +
                        "     el.offsetHeight; /* trigger reflow */\n" +
                        "     el.style.animation = null;\n" +
                        " } function globalcall(){\n" +
                        "     var timer = $('.timer');\n" +
                        "     var audio = document.getElementById('player');\n" +
                        "     var leadingZero = function (n) {\n" +
                        "         if (n < 10 && n >= 0) return '0' + n;\n" +
                        "         else return n;\n" +
                        "     }\n" +
                        "     var time_in_minutes = $('.ssettime option:selected').val();\n" +
                        "     var minutes = Math.abs(time_in_minutes);\n" +
                        "     var seconds = 00;\n" +
                        "     $('select.ssettime').on('change',function(){\n" +
                        "         var select = $(this);\n" +
                        "         minutes = select.val();\n" +
                        "         seconds = 00;\n" +
                        "         $(\".min\").text(minutes);\n" +
                        "         $(\".sec\").text(\"00\");\n" +
                        "         reset_animation();\n" +
                        "         $(\".hearttext\").text(\"In\");\n" +
                        "         audio.currentTime = 0;\n" +
                        "         Iamthat.hidebarfrmjs();\n" +
                        "     });\n" +
                        " \n" +
                        "     var clicked = true;\n" +
                        "     var playing = false;\n" +
                        "     var counter;\n" +
                        "     $('a#playpause').click(function() {\n" +
                        "         if (clicked) {\n" +
                        "             counter = setInterval(function () {\n" +
                        "                 var m = $('.min', timer),\n" +
                        "                     s = $('.sec', timer);\n" +
                        "                 if (seconds === 0) {\n" +
                        "                     minutes--;\n" +
                        "                     seconds = 59;\n" +
                        "                 } else {\n" +
                        "                     seconds--;\n" +
                        "                 }\n" +
                        "                 if(minutes==0 && seconds==0){\n" +
                        "                   $( \".pause\" ).trigger( \"click\" );\n" +
                        "                   reset_animation();\n" +
                        "                   audio.currentTime = 0;\n" +
                        "                   clearInterval(counter);\n" +
                        "                   var time_in_minutes2 = $('.ssettime option:selected').val();\n" +
                        "                   minutes = Math.abs(time_in_minutes2);\n" +
                        "                   $(\".min\").text(\"00\");\n" +
                        "                   $(\".sec\").text(\"Finish\");\n" +
                        "                   $(\".inhale, .wrapper h2\").show();\n" +
                        "                   if ($(\"#sound\").hasClass('on') && (playing == false)) {\n" +
                        "                     document.getElementById('ec').play();\n" +
                        "                   }\n" +
                        "                 } else {\n" +
                        "                 m.text(minutes);\n" +
                        "                 s.text(leadingZero(seconds));\n" +
                        "                 }\n" +
                        "     \n" +
                        "             }, 1000);\n" +
                        "         } else {\n" +
                        "             clearInterval(counter);\n" +
                        "         }\n" +
                        "         clicked = !clicked;\n" +
                        "     \n" +
                        "         $( \"#countershow\" ).trigger( \"click\" );\n" +
                        "         \n" +
                        "         $(this).toggleClass(\"down\");\n" +
                        "           \n" +
                        "         if (playing == false) {\n" +
                        "             $(\".play\").hide();\n" +
                        "             $(\".pause\").show();\n" +
                        "             document.getElementById('player').play();\n" +
                        "             document.getElementById('bgsound').play();\n" +
                        "             document.getElementById('ec').play();\n" +
                        "             document.getElementById('ec').pause();\n" +
                        "             playing = true;\n" +
                        "             isPaused = false;\n" +
                        "             $(\".inhale, .wrapper h2\").hide();\n" +
                        "             $(\".ocontols\").animate({top: '8px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'0px'}, \"slow\");  \n" +
                        "         } else {\n" +
                        "             $(\".play\").show();\n" +
                        "             $(\".pause\").hide();\n" +
                        "             document.getElementById('player').pause();\n" +
                        "             document.getElementById('bgsound').pause();\n" +
                        "             playing = false;\n" +
                        "             isPaused = true;\n" +
                        "             $(\".inhale, .wrapper h2\").show();\n" +
                        "             $(\".ocontols\").animate({top: '54px'}, \"slow\");\n" +
                        "             $(\".timer\").animate({top:'43px'}, \"slow\");  \n" +
                        "         }\n" +
                        "     });\n" +
                        " \n" +
                        "     $(\".circle\").css(\"border\", \"1px solid #feb7d9\");\n" +
                        "     \n" +
                        "     $('#sound').on( \"click\", function() {\n" +
                        "         if ($(\"#sound\").hasClass('on')) {\n" +
                        "             $(\".mute\").show();\n" +
                        "             $(\".unmute\").hide();\n" +
                        "             $('.wrapper audio').prop(\"muted\", true);\n" +
                        "             $(\"#sound\").removeClass('on').addClass('off');\n" +
                        "         } else {\n" +
                        "             $(\".mute\").hide();\n" +
                        "             $(\".unmute\").show();\n" +
                        "             $('.wrapper audio').prop(\"muted\", false);\n" +
                        "             $(\"#sound\").removeClass('off').addClass('on');\n" +
                        "         };\n" +
                        "     });\n" +
                        " } $(document).ready(function () { \n" +
                        "    globalcall();\n" +
                        "});");
            }

            // Runs on every page: shows the .ocontols controls and makes .close step back two
            // history entries at once instead of one.
            runScript("$('.ocontols').show(); $('.close').click(function() { window.history.go(-2);});");
            //About page content
            if (url.contains("about")) {
                // About page only: when the browser reports being online, it fetches HTML from the
                // remote content endpoint and inserts it into #targeted only after
                // DOMPurify.sanitize. On failure it retries the same request once; offline, it
                // shows a plain text notice instead.
                runScript("$( document ).ready(function() {" +
                        "        var status = navigator.onLine;\n" +
                        "        if (status) {\n" +
                        "            $.get(\"https://app-content.example/coc/oxygencare.php?type=lc\").done(function (data) {\n" +
                        "                $(\"#targeted\").html(DOMPurify.sanitize(data));\n" +
                        "            }).fail(function() {\n" +
                        "                $.get(\"https://app-content.example/coc/oxygencare.php?type=lc\").done(function (data) {\n" +
                        "                    $(\"#targeted\").html(DOMPurify.sanitize(data));\n" +
                        "                });\n" +
                        "            });\n" +
                        "        } else {\n" +
                        "            $( \"#targeted\" ).text(\"Enable Internet\");\n" +
                        "        }\n" +
                        "})");
            }

            // Same three play tokens as above, grouped to decide the share button and the remote
            // script source.
            if (url.contains("play1") || url.contains("play2") || url.contains("play3")) {
                // GONE removes the button from layout entirely instead of just hiding it, so it
                // takes no space during a session.
                shareButton.setVisibility(View.GONE);
                // Play pages: when online, it loads and runs a remote script, and falls back to a
                // second host with the same path if the first request fails. With no connection,
                // nothing is requested.
                runScript("$( document ).ready(function() {" +
                        "    var status = navigator.onLine;\n" +
                        "    if (status) {\n" +
                        "        $.getScript( \"https://app-content.example/coc/care.php?v=17&type=lc\", function( data, textStatus, jqxhr ) {\n" +
                        "        }).fail(function() {\n" +
                        "            $.getScript( \"https://app-mirror.example/coc/care.php?v=17&type=lc\", function( data, textStatus, jqxhr ) {\n" +
                        "            });\n" +
                        "        });\n" +
                        "    }})");
            } else {
                // Every non-play page, the start page and the about page included, brings the
                // share button back.
                shareButton.setVisibility(View.VISIBLE);
                // Non-play pages load a remote script with a random run parameter from 1 to 100;
                // Math.floor of a value below 100, plus 1, gives that range. Example: random 0.42
                // gives run=43. No online check or fallback is made here.
                runScript("var run = Math.floor(Math.random()*100)+1;$.getScript( \"https://app-content.example/coc/adn.php?type=lungs&run=\"+run, function( data, textStatus, jqxhr ) {\n" +
                        "});");
            }
        }
    }

    /**
     * Every injection goes through this method; the WebView runs the script asynchronously in the
     * current page, and the null callback discards any result. Must be called on the UI thread, as
     * every caller here is.
     */
    public final void runScript(String script) {
        // The "javascript:" prefix is parsed by the JavaScript engine as a statement label, so the
        // script body runs unchanged.
        webView.evaluateJavascript("javascript:"+script, null);
    }

    //Hides the notification bar
    public final void hideSystemBars() {
        // Lays the content out under the status and navigation bars and hides both. With
        // IMMERSIVE_STICKY, a swipe shows the bars only briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Starts Google Mobile Ads initialization through its settings manager, coordinated by that
     * manager's locks and flags, then adds a Google banner to the ABANNER container. Its listener
     * falls back to the Audience Network banner when the load fails.
     */
    public final void loadAds() {
        //Initialize Google Mobile Ads
        InitCallback callback = new InitCallback();
        // Shared instance, so the initializing and initialized flags checked below are seen by
        // every caller in the process.
        MobileAdsSettingManager mobileAdsManager = MobileAdsSettingManager.getInstance();
        BaseAdView bannerAdView;

        // Set only by the caller that starts the initialization
        boolean startInit = false;
        // Exactly one of three cases holds under the lock: initialization is already running, so
        // the callback only waits in initListeners; it is already done, so the status is read; or
        // this caller claims the work by setting initializing and startInit. Doing the check and
        // the claim under one lock keeps two callers from both starting.
        synchronized (mobileAdsManager.lock) {
            if (mobileAdsManager.initializing) {
                mobileAdsManager.initListeners.add(callback);
            } else if (mobileAdsManager.initialized) {
                mobileAdsManager.getInitializationStatus();
            } else {
                // initializing is set before the lock is released, so any concurrent caller takes
                // the first branch and only queues its callback.
                mobileAdsManager.initializing = true;
                mobileAdsManager.initListeners.add(callback);
                startInit = true;
            }
        }

        // startInit is a local flag, so the heavy work below runs outside the first lock and only
        // in the caller that claimed it.
        if (startInit) {
            // initLock serializes the service setup and the start of initialization.
            synchronized (mobileAdsManager.initLock) {
                try {
                    mobileAdsManager.ensureSettingService(this);
                    mobileAdsManager.settingService.setInitializationListener(new InitListener(mobileAdsManager));
                    mobileAdsManager.settingService.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the flags are still loaded and
                    // initialization is still started below.
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }

                // Must run before the flag reads below, which choose the thread initialization
                // runs on.
                Flags.load(this);
                // Background initialization needs both the feature flag and the client setting. If
                // either is false, the next branch checks the second background thread, and
                // otherwise initialization runs synchronously on this thread, here the UI thread
                // from onCreate or a listener.
                if ((Boolean) Flag.INIT_ON_BACKGROUND_THREAD.get() && (Boolean) ClientSettings.INSTANCE.flags.read(Flags.INIT_OFF_CALLING_THREAD)) {
                    AdsLog.info("Initializing on bg thread");
                    AdsExecutors.BACKGROUND_THREAD.execute(new InitRunnable(mobileAdsManager, this));
                } else if ((Boolean) Flag.INIT_ON_SECOND_BACKGROUND_THREAD.get() && (Boolean) ClientSettings.INSTANCE.flags.read(Flags.INIT_OFF_CALLING_THREAD)) {
                    // Same InitRunnable, queued on the second executor instead of the first.
                    AdsExecutors.SECOND_BACKGROUND_THREAD.execute(new InitRunnable(mobileAdsManager, this));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    // Synchronous path: returns only after initialization has been started on this
                    // thread.
                    mobileAdsManager.initialize(this);
                }
            }
        }

        //Load banner ad
        bannerAdView=new com.google.android.gms.ads.AdView(this);
        // Size and ad unit must be set before loadAd.
        bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        LinearLayout bannerLayout = findViewById(R.id.ABANNER);
        bannerLayout.removeView(bannerAdView);
        bannerLayout.addView(bannerAdView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Only the first call ever requests an ad. A later call, for example from the Audience
        // Network error listener, adds another empty banner view but sends no request.
        if (!googleBannerRequested) bannerAdView.loadAd(adRequest);
        // Set regardless of the branch above, so the flag also records that a request was already
        // made.
        googleBannerRequested = true;
        // Attached after loadAd was called; callbacks are delivered on the main thread later, so a
        // load result still reaches this listener.
        bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Google failure falls back to the Audience Network banner; loadFacebookBanner
                // reuses its existing view if one was already created.
                loadFacebookBanner();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

    }

    /**
     * Creates the Audience Network banner once, sized by screen width, then loads it with an error
     * listener that falls back to Google Mobile Ads.
     */
    public final void loadFacebookBanner() {
        // Width of the whole display in physical pixels, from the system resources rather than
        // this activity's.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Only the first call creates the view, adds it to FBANNER and loads it. Later calls reuse
        // the same adView and skip straight to the listener load below.
        if (adView==null) {
            // Example: a 1080 px wide screen is neither ≥ 1536 nor ≤ 800, so it gets
            // BANNER_HEIGHT_90; 720 px gets BANNER_HEIGHT_50 and 1600 px gets
            // RECTANGLE_HEIGHT_250.
            if (screenWidth>=1536) {
                adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
            } else if (screenWidth<=800) {
                adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            } else {
                adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
            }
            LinearLayout adContainer = findViewById(R.id.FBANNER);
            // Added to the FBANNER container, which is separate from the Google ABANNER container,
            // so both banners can be present at once.
            adContainer.addView(adView);
            adView.loadAd();
        }

        // A new listener is built on every call and attached to the load below.
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Audience Network failure falls back to Google. Because googleBannerRequested is
                // already true after the first Google attempt, that fallback sends no second
                // Google request and the chain ends.
                loadAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // adView is non-null here on every path: it is either created above or kept from an
        // earlier call.
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
        // Runs on every call, the first included, so each load carries the listener and any error
        // reaches loadAds.
        adView.loadAd(loadAdConfig);
    }

}
