/* Stand-in for Google Play Games: no game server here; achievements and leaderboard scores are kept on this device, and the service's screens are plain intents. */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    private final SharedPreferences store;

    AchievementsClient(SharedPreferences store) {
        this.store = store;
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void increment(String id, int numSteps) {
        String key = "steps " + id;
        store.edit().putInt(key, store.getInt(key, 0) + numSteps).commit();
    }

    public void unlock(String id) {
        store.edit().putBoolean("unlocked " + id, true).commit();
    }
}
