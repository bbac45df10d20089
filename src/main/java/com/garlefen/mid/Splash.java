/*
 * Shows a full-screen splash whose WebView loads a settings page, the saved mainUrl or defaultUrl,
 * and exposes JsBridge to that page as "pss". Through the bridge the page writes ad, exit and URL
 * settings into the "datas" preferences, can raise an update dialog, and can open store pages.
 * Main-thread timers slide in the logo at 1000 ms and fade in the text at 2000 ms. At 18000 ms a
 * third timer replaces this screen with SplashAcivity. The fields updateShown and active are
 * shared by the timers, the lifecycle callbacks and the bridge. They keep that timed handoff from
 * running once the dialog, a pause or the back key has taken over.
 */
package com.garlefen.mid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garlefen.mid.util.ViewAnimations;

public class Splash extends Activity {
    /**
     * Set to 1 by showUpdateNotice; any nonzero value stops the 18-second timer from leaving, so
     * the dialog's own buttons decide where to go.
     */
    int updateShown = 0 ;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Becomes 1 in onPause; onResume uses it to tell a return to this screen from its first start.
     */
    int paused = 0;

    /**
     * Cleared on pause and on back in the dialog, so the delayed handoff does nothing once another
     * path has already left.
     */
    Boolean active = true;

    /**
     * Holds the adAir flag saved by an earlier generalSetting call, false on first run.
     */
    Boolean adAirEnabled = false;

    /**
     * Settings page used until a generalSetting call saves a different mainUrl.
     */
    private static String defaultUrl = "https://api.settings-host.example/setting/get_setting/com.garlefen.mid/10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.splash);


        prefs = getSharedPreferences("datas", 0);
        editor = prefs.edit();
        // The sound preference is forced to true on every launch, overwriting any earlier value.
        editor.putBoolean("sound", true).commit();

        adAirEnabled = prefs.getBoolean("adAir", false);


        // A mainUrl saved by generalSetting wins over defaultUrl, so a new URL from the page takes
        // effect on the next launch, not this one.
        this.mainUrl = prefs.getString("mainUrl",defaultUrl);

        WebView webview = (WebView) findViewById(R.id.web);
        webview.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the JsBridge methods under the name "pss".
        webview.addJavascriptInterface(new JsBridge(this), "pss");
        webview.loadUrl(this.mainUrl);


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ViewAnimations.slideIn(findViewById(R.id.imageView1), 1000, "down");
            }
        }, 1000);

        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {

            @Override
            public void run() {
                ViewAnimations.fadeAndScaleIn(findViewById(R.id.textView1));
            }
        }, 2000);

        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Leaves only if no update dialog was shown and the activity was not paused;
                // otherwise the dialog buttons or onResume have already started SplashAcivity.
                if (updateShown == 0 && active) {
                    finish();
                    startActivity(new Intent(Splash.this, SplashAcivity.class));
                }
            }
        }, 18000);


    }

    /**
     * Filled in onCreate from preferences; generalSetting's mainUrl parameter shadows it and is
     * written to preferences instead of here.
     */
    String mainUrl;


    @Override
    protected void onPause() {
        super.onPause();
        paused = 1;
        active = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After any pause, coming back skips the rest of the splash and goes straight to
        // SplashAcivity; active is cleared so the pending timer cannot start it a second time.
        if (paused == 1) {
            active = false;
            finish();
            startActivity(new Intent(Splash.this, SplashAcivity.class));

        }
    }

    public class JsBridge {
        Context context;

        JsBridge(Context ctx) {
            this.context = ctx;
        }

        @JavascriptInterface
        public void generalSetting(final String webVisible, final String showUpdate, final String updateMessage, final String adSetting, final String adAir, final String customExit, final String customExitUrl, final String mainUrl) {
            // The flags arrive as strings and each is compared case-insensitively with "true", so
            // any other value, including an empty one, counts as false; the work is posted to the
            // UI thread because it changes a view and may show a dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webVisible.equalsIgnoreCase("true")) {
                        findViewById(R.id.web).setVisibility(View.VISIBLE);
                    }

                    // Stored exactly as the page sends it, with no checking.
                    editor.putString("adSetting", adSetting).commit();
                    if (adAir.equalsIgnoreCase("true")) {
                        editor.putBoolean("adAir", true).commit();
                    } else {
                        editor.putBoolean("adAir", false).commit();
                    }
                    if (showUpdate.equalsIgnoreCase("true")) {
                        showUpdateNotice(updateMessage);
                    }

                    if (customExit.equalsIgnoreCase("true")) {
                        editor.putBoolean("customExit", true).commit();
                        editor.putString("customExitUrl", customExitUrl).commit();
                    } else {
                        editor.putBoolean("customExit", false).commit();
                    }

                    // The literal "no", in any case, keeps the current URL; any other value, such
                    // as a new address, is saved and loaded by the next onCreate.
                    if (!mainUrl.equalsIgnoreCase("no")) {
                        editor.putString("mainUrl", mainUrl).commit();
                    }

                }
            });
        }

        @JavascriptInterface
        public void gotoApp(String packageName) {
            try {
                // Tries the market: scheme first; if no installed app handles it, startActivity
                // throws ActivityNotFoundException and the web store URL is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }

        @JavascriptInterface
        public void showUpdateNotice(final String updateMessage) {
            // Set at once, before the dialog is posted, so an 18-second timer that fires in the
            // meantime still sees it and stays put.
            updateShown = 1;
            final AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);

            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.drawable.ic_launcher);

            builder.setMessage(updateMessage);

            // Opens this app's own store page, with the same fallback from market: to the web URL
            // as gotoApp.
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            // The negative button abandons the update and continues to SplashAcivity.
            builder.setNegativeButton("Nanti", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                    startActivity(new Intent(Splash.this, SplashAcivity.class));
                }
            });

            // Returns true for every key, so all keys are consumed; only back also clears active,
            // moves to SplashAcivity and dismisses the dialog.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        active = false;
                        finish();
                        startActivity(new Intent(Splash.this, SplashAcivity.class));
                        arg0.dismiss();
                    }
                    return true;
                }
            });
            // A page script calls this on the bridge's own thread; the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
        }
    }

}
