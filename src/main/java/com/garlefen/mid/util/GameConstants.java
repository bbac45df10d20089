package com.garlefen.mid.util;

import java.util.Locale;

/** Game settings, the prize ladder and the messages shown after an answer. */
public class GameConstants {

	// Base URL of the question-update server; the version number is appended.
	public static String updateUrl = "http://questions-host.example/question/update/";

	// Test-device ids added to every ad request.
	public static String[] keyList = {"TEST_DEVICE_ID"};

	/**
	 * Index 0 is level 1. Levels 5 and 10 (1.000.000 and 32.000.000) are the safe amounts named in
	 * the messages.
	 */
	private static final int[] PRIZES = {50000, 125000, 250000, 500000, 1000000,
			2000000, 4000000, 8000000, 16000000, 32000000,
			64000000, 125000000, 250000000, 500000000, 1000000000};

	/**
	 * The last message ends in "Rp " so the formatted amount can be appended to it.
	 */
	public static String[] answerMessages = {
			"Jawaban anda benar!",
			"Jawaban anda benar! Anda mencapai batas aman pertama, Rp 1.000.000 pasti anda bawa pulang.",
			"Jawaban anda benar! Anda mencapai batas aman kedua, Rp 32.000.000 pasti anda bawa pulang.",
			"Jawaban anda salah! Anda pulang dengan Rp 0.",
			"Jawaban anda salah! Anda membawa pulang Rp 1.000.000.",
			"Jawaban anda salah! Anda membawa pulang Rp 32.000.000.",
			"Waktu habis! Anda membawa pulang hadiah yang sudah terkumpul.",
			"Waktu habis! Anda membawa pulang Rp 1.000.000.",
			"Waktu habis! Anda membawa pulang Rp 32.000.000.",
			"Anda menyerah dan membawa pulang Rp "
	};

	// Groups thousands with dots: 1000000 -> "1.000.000".
	public static String formatMoney(int amount) {
		// Locale.US makes the grouping character a comma, which is then swapped for a dot; for
		// example 125000 becomes "125.000".
		return String.format(Locale.US, "%,d", amount).replace(',', '.');
	}

	// Prize for answering the given level (1-15) correctly.
	public static int getPrizeAmount(int level) {
		// A level outside 1-15 throws ArrayIndexOutOfBoundsException.
		return PRIZES[level - 1];
	}
}
