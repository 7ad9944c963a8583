// Stand-in for Google Play Games services (com.google.android.gms.games.Games): the library is not
// served by any registry here, so this is written from this project's calls.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/** The two in-memory services; they keep what a run submits for it to read back. */
public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	private Games() {
	}
}
