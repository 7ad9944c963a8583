// Stand-in for Google Play Games services (com.google.android.gms.games.leaderboard.Leaderboards):
// the library is not served by any registry here, so this is written from this project's calls.
// Nothing leaves the process: submitted scores are kept in memory for a run to read back.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {
	/** Action of the intent that shows a leaderboard; the extra below names which one. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	/** Every score submitted, per leaderboard id, in submission order. Static state: clear it between runs. */
	public final Map<String, List<Long>> submittedScores = new LinkedHashMap<String, List<Long>>();

	public Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
		assertConnected(pApiClient);
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
	}

	public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
		assertConnected(pApiClient);
		this.submittedScores.computeIfAbsent(pLeaderboardId, k -> new ArrayList<Long>()).add(pScore);
	}

	private static void assertConnected(final GoogleApiClient pApiClient) {
		if (pApiClient == null || !pApiClient.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
