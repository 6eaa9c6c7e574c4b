/*
 * Writes the scripts MainActivity's WebViewClient injects for each asset page to files, then has
 * Node run one named scenario against them. A test passes only if that process exits with 0.
 */
package com.zalrovan.space_meditation;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The pages as the WebView runs them: MainActivity's WebViewClient gives the scripts for each page, and
 * src/test/js/pages.js evaluates them at the page's start and finish in headless Chromium.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Each asset page whose injected scripts the scenarios read.
     */
    private static final String[] PAGES = {"oxygen-care.html", "oxygen-prana.html", "oxygen-tranquility.html",
            "oxygen-dirgha.html", "oxygen-play1.html", "oxygen-play2.html", "oxygen-play3.html", "about.html"};
    /**
     * Relative to the working directory the tests run in, with one folder per page.
     */
    private static final Path SCRIPTS = Paths.get("target", "page-scripts");

    /**
     * Runs before every test and rewrites the files from a freshly set-up activity, so scenarios
     * read what the current code injects.
     */
    @Before
    public void writeInjectedScripts() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String page : PAGES) {
            Path dir = Files.createDirectories(SCRIPTS.resolve(page));
            // Start and finish scripts share the page's folder, told apart by prefix.
            write(dir, "start-", MainActivityTest.pageScripts(activity, "file:///android_asset/" + page, true));
            write(dir, "finish-", MainActivityTest.pageScripts(activity, "file:///android_asset/" + page, false));
        }
    }

    private static void write(Path dir, String prefix, List<String> scripts) throws IOException {
        for (int i = 0; i < scripts.size(); i++) {
            // Numbered in the order the client ran them: start-0.js is the first script at page
            // start.
            Files.write(dir.resolve(prefix + i + ".js"), scripts.get(i).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void runPages(String scenario) throws Exception {
        // Errors merge into the output, so a failure message shows all the process printed.
        Process node = new ProcessBuilder("node", "src/test/js/pages.js", scenario, SCRIPTS.toString())
                .redirectErrorStream(true).start();
        // Read to the end before waiting, so the process cannot block on a full output pipe.
        String output = new String(node.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // If it has not ended within 3 minutes, exitValue throws and the test fails.
        node.waitFor(3, TimeUnit.MINUTES);
        // The output is the failure message when the exit code is not 0.
        assertEquals(output, 0, node.exitValue());
    }

    @Test
    public void homeLinksReachTheExercisesAndAbout() throws Exception {
        runPages("home");
    }

    @Test
    public void eachExerciseStartsItsOwnSession() throws Exception {
        runPages("exercises");
    }

    @Test
    public void sessionCountsDownCuesMutesChangesMusicDrawsAndCloses() throws Exception {
        runPages("session");
    }

    @Test
    public void aboutSaysEnableInternetOfflineAndLeadsHome() throws Exception {
        runPages("about-offline");
    }

    @Test
    public void contentServerFillsTheAboutPageAndServesThePagesScripts() throws Exception {
        runPages("served");
    }
}
