/* Stand-in for Google Play Games: no game server here; achievements and leaderboard scores are kept on this device, and the service's screens are plain intents. */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    private final SharedPreferences store;

    LeaderboardsClient(SharedPreferences store) {
        this.store = store;
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public void submitScoreImmediate(String id, long score) {
        store.edit().putLong("score " + id, score).commit();
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String id, int timeSpan, int collection) {
        String key = "score " + id;
        LeaderboardScore score = store.contains(key) ? new LeaderboardScore(store.getLong(key, 0)) : null;
        return Tasks.forResult(new AnnotatedData<LeaderboardScore>(score));
    }
}
