/*
 * Second splash stage: sets up the GameDatabase, runs one-time steps flagged in the "session"
 * preferences and copies a stored user id into the database. It then starts UpdateTask, which
 * fetches the question set for the current content version, inserts its questions and answers and
 * raises the stored version by one. Afterwards it opens MainMenu if the agreement was accepted,
 * else Agreement, unless back was pressed. When the fetch or parsing fails, that navigation
 * happens in doInBackground's catch block rather than in onPostExecute.
 */
package com.garlefen.mid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlefen.mid.ui.MainMenu;
import com.garlefen.mid.util.GameConstants;
import com.garlefen.mid.util.GameDatabase;
import com.garlefen.mid.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAcivity extends Activity {

    /**
     * Set in onBackPressed; both navigation points check it, so leaving with back does not open
     * the next screen.
     */
    Boolean backPressed = false;
    int version;
    Boolean agreed;
    GameDatabase database;
    SharedPreferences prefs;
    /**
     * Static, but reassigned from preferences on each onCreate; 0 means no id has been stored yet.
     */
    static long userId = 0;
    TextView statusText;

    /**
     * Posts the text to the UI thread, then pauses the calling thread for 300 ms after posting.
     */
    private void showStatus(final String message) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statusText.setText(message);
                }
            });
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        database = new GameDatabase(getApplicationContext());

        statusText = (TextView)findViewById(R.id.status_text);

        prefs = getSharedPreferences("session", 0);
        agreed = prefs.getBoolean("agreement", false);
        userId = prefs.getLong("user_id", 0);

        // A missing version reads as 1, and 1 is then written explicitly, so the key always exists
        // after this point.
        if (prefs.getInt("version", 1) == 1) {
            prefs.edit().putInt("version", 1).commit();
            prefs = getSharedPreferences("session", 0);
        }


        // is_updated defaults to 1, so migrateSchema runs on the first launch; writing 2 makes
        // later launches skip it.
        if (prefs.getInt("is_updated", 1) == 1) {
            database.open();
            database.migrateSchema();
            database.close();
            prefs.edit().putInt("is_updated", 2).commit();
            prefs = getSharedPreferences("session", 0);
        }

        // Content version sent to the server, starting at 1.
        version = prefs.getInt("version",1);

        // Only a positive id, such as the one Agreement stores on first consent, is copied into
        // the database under "uid".
        if (userId>0) {
            database.open();
            database.setStringValue("uid", String.valueOf(userId));
            database.close();
        }

        database.open();
        database.close();

        new UpdateTask().execute();

    }

    public class UpdateTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showStatus("Cek Update Pertanyaan...");
        }

        @Override
        protected Boolean doInBackground(Void... params) {


            Boolean success = false;

            NetworkUtil networkUtil = new NetworkUtil();

            try {
                // The version is appended to the URL, e.g. version 3 requests
                // GameConstants.updateUrl followed by "3".
                JSONObject json = networkUtil.fetchJson(GameConstants.updateUrl+version, null);

                // Only 200 in available_update carries data; any other value skips the inserts but
                // still reaches success = true, so navigation goes ahead.
                if (json.getInt("available_update") == 200) {

                    JSONArray questions =  json.getJSONArray("questions");
                    JSONArray answers =  json.getJSONArray("answers");

                    database.open();


                    // Each question object must have all eight keys; a missing key throws
                    // JSONException, which lands in the catch below and takes the failure path.
                    for (int i = 0; i < questions.length(); i++) {
                        database.insertQuestion(
                                questions.getJSONObject(i).getString("question_id"),
                                questions.getJSONObject(i).getString("level"),
                                questions.getJSONObject(i).getString("question"),
                                questions.getJSONObject(i).getString("answer_a"),
                                questions.getJSONObject(i).getString("answer_b"),
                                questions.getJSONObject(i).getString("answer_c"),
                                questions.getJSONObject(i).getString("answer_d"),
                                questions.getJSONObject(i).getString("correct_answer")
                        );
                    }

                    for (int i = 0; i < answers.length(); i++) {
                        database.insertAnswer(
                                answers.getJSONObject(i).getString("answer_id"),
                                answers.getJSONObject(i).getString("answer")
                        );
                    }

                    database.close();

                    // The next launch asks for the following version; the in-memory version field
                    // is left unchanged.
                    prefs.edit().putInt("version", version + 1).commit();
                }

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                // on failure, move on without waiting for onPostExecute
                if(!backPressed) {
                    if (agreed) {
                        startActivity(new Intent(SplashAcivity.this, MainMenu.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashAcivity.this, Agreement.class));
                        finish();
                    }
                }
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean results) {
            super.onPostExecute(results);

            // Runs only after a successful fetch, because the failure path has already navigated
            // from the catch block.
            if (results && !backPressed) {

                if (agreed) {
                    startActivity(new Intent(SplashAcivity.this, MainMenu.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashAcivity.this, Agreement.class));
                    finish();
                }

            }

        }
    }
}
