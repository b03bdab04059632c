/* Stand-in for Google Play Games: no game server here; achievements and leaderboard scores are kept on this device, and the service's screens are plain intents. */
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
