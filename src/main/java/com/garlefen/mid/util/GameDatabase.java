package com.garlefen.mid.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The game's SQLite store: settings (key-value), questions, answers and hints (the lifeline rows).
 * The seed in assets/game_seed.json holds "questions" rows [level, question, a, b, c, d, right]
 * and "hints" rows [level, right, %a, %b, %c, %d, suggested]; the row number is the id.
 */
public class GameDatabase {

	private final Context context;
	private SQLiteDatabase db;

	public GameDatabase(Context context) {
		this.context = context;
	}

	public void open() {
		// This must run before any other call, because db is null until then.
		db = context.openOrCreateDatabase("game.db", Context.MODE_PRIVATE, null);
	}

	public void close() {
		db.close();
	}

	// Creates the tables and loads the seed, all in one transaction.
	public void migrateSchema() {
		// Everything runs in one transaction, so a bad seed rolls back the tables as well as the
		// rows.
		db.beginTransaction();
		try (InputStream in = context.getAssets().open("game_seed.json")) {
			db.execSQL("CREATE TABLE IF NOT EXISTS settings (key TEXT PRIMARY KEY, value TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS questions (id INTEGER PRIMARY KEY, level INTEGER,"
					+ " question TEXT, answer_a TEXT, answer_b TEXT, answer_c TEXT, answer_d TEXT, correct_answer TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS answers (id INTEGER PRIMARY KEY, answer TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS hints (id INTEGER PRIMARY KEY, level INTEGER, right_answer TEXT,"
					+ " percent_a INTEGER, percent_b INTEGER, percent_c INTEGER, percent_d INTEGER, suggested TEXT)");
			// The \A delimiter makes the whole stream a single token.
			JSONObject seed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			for (String table : new String[] {"questions", "hints"}) {
				JSONArray rows = seed.getJSONArray(table);
				for (int i = 0; i < rows.length(); i++) {
					// There are 8 columns: the id plus the seed row's 7 values. A row shorter than
					// 7 throws JSONException.
					Object[] args = new Object[8];
					// Ids are positions counted from 1, so reseeding with INSERT OR REPLACE
					// overwrites rows instead of adding duplicates.
					args[0] = i + 1;
					for (int j = 0; j < 7; j++) {
						args[j + 1] = rows.getJSONArray(i).get(j);
					}
					db.execSQL("INSERT OR REPLACE INTO " + table + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", args);
				}
			}
			db.setTransactionSuccessful();
		} catch (IOException | JSONException e) {
			// The failure is rethrown unchecked, and the transaction is still ended without
			// success in finally.
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	public void setStringValue(String key, String value) {
		db.execSQL("INSERT OR REPLACE INTO settings VALUES (?, ?)", new Object[] {key, value});
	}

	// 0 when the key was never set.
	public int getIntValue(String key) {
		String[] row = firstRow("SELECT value FROM settings WHERE key = ?", key);
		// A stored value that is not numeric throws NumberFormatException.
		return row == null ? 0 : Integer.parseInt(row[0]);
	}

	public void setIntValue(String key, int value) {
		setStringValue(key, String.valueOf(value));
	}

	public void insertQuestion(String id, String level, String question, String a, String b,
			String c, String d, String correct) {
		db.execSQL("INSERT OR REPLACE INTO questions VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {id, level, question, a, b, c, d, correct});
	}

	public void insertAnswer(String answerId, String answer) {
		db.execSQL("INSERT OR REPLACE INTO answers VALUES (?, ?)", new Object[] {answerId, answer});
	}

	// One random question of the level: id, level, question, answers A-D, right letter.
	public String[] getQuestionsForLevel(int level) {
		// This returns null when the level has no question.
		return firstRow("SELECT * FROM questions WHERE level = ? ORDER BY RANDOM() LIMIT 1",
				String.valueOf(level));
	}

	// Hint row: id, level, right letter, percentages A-D, suggested letter.
	public String[] getPhoneFriendHint(int level, String rightLetter) {
		// This returns null when no hint matches both the level and the right letter.
		return firstRow("SELECT * FROM hints WHERE level = ? AND right_answer = ? LIMIT 1",
				String.valueOf(level), rightLetter);
	}

	// First row of the query as strings, or null when there is none.
	private String[] firstRow(String sql, String... args) {
		try (Cursor cursor = db.rawQuery(sql, args)) {
			// An empty result gives null, never an empty array.
			if (!cursor.moveToFirst()) {
				return null;
			}
			String[] row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
			return row;
		}
	}
}
