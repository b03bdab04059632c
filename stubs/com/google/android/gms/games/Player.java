/* Stand-in for Google Play Games: no game server here; achievements and leaderboard scores are kept on this device, and the service's screens are plain intents. */
package com.google.android.gms.games;

public class Player {
    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
