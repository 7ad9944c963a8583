// Stand-in for Google Play Games services (com.google.android.gms.games.achievement.Achievements):
// the library is not served by any registry here, so this is written from this project's calls.
// Nothing leaves the process: unlocked ids are kept in memory for a run to read back.
package com.google.android.gms.games.achievement;

import java.util.LinkedHashSet;
import java.util.Set;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {
	/** Action of the intent that shows the achievements list. */
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	/** Ids of the unlocked achievements, in first-unlock order. Static state: clear it between runs. */
	public final Set<String> unlockedIds = new LinkedHashSet<String>();

	public Intent getAchievementsIntent(final GoogleApiClient pApiClient) {
		assertConnected(pApiClient);
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	public void unlock(final GoogleApiClient pApiClient, final String pAchievementId) {
		assertConnected(pApiClient);
		this.unlockedIds.add(pAchievementId);
	}

	private static void assertConnected(final GoogleApiClient pApiClient) {
		if (pApiClient == null || !pApiClient.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
