package com.garlefen.mid;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends QuizBase {
    private Splash splash;

    private void start() {
        splash = Robolectric.buildActivity(Splash.class).setup().get();
    }

    // Robolectric runs a started view animation to its end, moving the clock past an idle's end.
    private static void idleTo(long uptime) {
        // Idles to an absolute uptime, so waits count from the start and not from where an
        // animation left the clock.
        idle(uptime - SystemClock.uptimeMillis());
    }

    private WebView web() {
        return splash.findViewById(R.id.web);
    }

    private Splash.JsBridge bridge() {
        return (Splash.JsBridge) shadowOf(web()).getJavascriptInterface("pss");
    }

    @Test
    public void loadsSettingsAnimatesAndHandsOverAfter18sOrOnResume() {
        // Readings before and after start bracket the moment the 18 s count begins inside setup.
        long before = SystemClock.uptimeMillis();
        start();
        long after = SystemClock.uptimeMillis();
        assertEquals("https://api.settings-host.example/setting/get_setting/com.garlefen.mid/10",
                shadowOf(web()).getLastLoadedUrl());
        assertTrue(web().getSettings().getJavaScriptEnabled());
        // The splash turns sound on by default.
        assertTrue(prefs("datas").getBoolean("sound", false));
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        idle(2100);
        assertEquals(View.VISIBLE, vis(splash, R.id.imageView1));
        assertEquals(View.VISIBLE, vis(splash, R.id.textView1));
        // 17.9 s after the earliest start nothing has happened; 18 s after the latest the next
        // screen has started.
        idleTo(before + 17900);
        assertNull(next());
        idleTo(after + 18000);
        assertStarted(next(), SplashAcivity.class);
        assertTrue(splash.isFinishing());

        ActivityController<Splash> c = Robolectric.buildActivity(Splash.class).setup();
        // The 18 s timer then starts nothing more, as the end of this test checks.
        c.pause().resume(); // back after a pause: on at once, and only once
        assertStarted(next(), SplashAcivity.class);
        assertTrue(c.get().isFinishing());
        idle(18000);
        assertNull(next());
    }

    @Test
    public void bridgeShowsWebAndStoresSettings() {
        start();
        // The second argument asks for the update notice with the third as its message; the fourth
        // to seventh go to adSetting, adAir, customExit and customExitUrl; the eighth is the page
        // loaded at the next start.
        bridge().generalSetting("true", "false", "", "Appnext", "true", "true", "search?q=pub:X", "http://set.test/p");
        SharedPreferences p = prefs("datas");
        assertEquals(View.VISIBLE, web().getVisibility());
        assertEquals("Appnext", p.getString("adSetting", null));
        assertTrue(p.getBoolean("adAir", false));
        assertTrue(p.getBoolean("customExit", false));
        assertEquals("search?q=pub:X", p.getString("customExitUrl", null));
        // "no" as the last argument keeps the page stored before, as the start at the end of this
        // test shows.
        bridge().generalSetting("false", "false", "", "Admob", "false", "false", "", "no");
        assertEquals("Admob", p.getString("adSetting", null));
        assertFalse(p.getBoolean("adAir", true));
        assertFalse(p.getBoolean("customExit", true));
        // With the second argument false no notice is shown.
        assertNull(dialog());
        start(); // the stored page is the one loaded next time
        assertEquals("http://set.test/p", shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void updateNoticeOpensStoreOrGoesOn_gotoAppOpensStore() throws Exception {
        start();
        bridge().generalSetting("false", "true", "Versi baru", "Admob", "false", "false", "", "no");
        assertEquals("Versi baru", message());
        press(BUTTON_POSITIVE);
        assertEquals("market://details?id=com.garlefen.mid", next().getDataString());
        // The notice can also be shown directly by the page; its negative button goes on to the
        // next screen.
        bridge().showUpdateNotice("Versi baru");
        press(BUTTON_NEGATIVE);
        assertStarted(next(), SplashAcivity.class);
        assertTrue(splash.isFinishing());
        // Moving on from the notice also cancels the timed hand-over.
        idle(18000); // the notice stops the timed hand-over
        assertNull(next());

        start();
        // The bridge is called from a thread other than the main one; the dialog appears once the
        // main looper runs.
        Thread script = new Thread(() -> bridge().showUpdateNotice("Versi 2")); // as a page script calls it
        script.start();
        script.join();
        idle(0);
        assertEquals("Versi 2", message());
        // Back dismisses the notice and moves on like the negative button.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStarted(next(), SplashAcivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(dialog().isShowing());

        bridge().gotoApp("com.other.game");
        assertEquals("market://details?id=com.other.game", next().getDataString());
    }
}
