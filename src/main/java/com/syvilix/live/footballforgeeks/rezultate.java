/*
 * Player statistics and the coin balance, kept in a private app file. Most mutators load every
 * field from the file, apply their change, then write all thirteen values back, so any unsaved
 * in-memory change is overwritten. The saveLocal…Buffer… and saveLocalAchivements methods instead
 * set chosen fields aside, reload, put them back and save. Every value is XORed with KEY on both
 * write and read, and saveLocal and loadLocal must keep the same field order.
 */
package com.syvilix.live.footballforgeeks;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class rezultate {
    /**
     * XORed into each value on write and again on read. Changing it makes existing files read back
     * as different numbers.
     */
    private static final int KEY = 7137317;

    public int all_played_games;
    public int played_games;
    public int wins;
    public int all_wins;
    public int wins_in_a_row;
    public int longest_path;
    public int moves_to_win;
    public int coins_collected;
    private int all_coins;
    public int buffer_all_played_games;
    public int buffer_all_wins;
    /**
     * 70 means not subscribed; isSubscribedToInfiniteCoins treats any other value as subscribed.
     */
    private int subscribed_to_infinite_coins;
    /**
     * Starts at 71, which lets isGetting50Coins return true once before it becomes 70.
     */
    private int get_50_coins;

    public rezultate() {
        all_played_games = 0;
        played_games = 0;
        wins = 0;
        all_wins = 0;
        wins_in_a_row = 0;
        longest_path = 0;
        moves_to_win = 0;
        coins_collected = 0;
        all_coins = 0;
        buffer_all_played_games = 0;
        buffer_all_wins = 0;
        subscribed_to_infinite_coins = 70;
        get_50_coins = 71;
    }

    /**
     * Clears counters and coins in memory only. The two flags are kept and the file is untouched
     * until the next save.
     */
    public void setFree() {   /// Sets local values to 0
        all_played_games = 0;
        played_games = 0;
        wins = 0;
        all_wins = 0;
        wins_in_a_row = 0;
        longest_path = 0;
        moves_to_win = 0;
        coins_collected = 0;
        all_coins = 0;
        buffer_all_played_games = 0;
        buffer_all_wins = 0;
    }

    public void setPlayer1Won(Context context) {
        loadLocal(context);
        all_played_games += 1;
        played_games += 1;
        all_wins += 1;
        wins += 1;
        wins_in_a_row +=1;
        saveLocal(context);
    }

    public void setComputerWon(Context context) {
        loadLocal(context);
        all_played_games += 1;
        played_games += 1;
        wins_in_a_row = 0;
        saveLocal(context);
    }

    public void freeWinsInARow(Context context) {
        loadLocal(context);
        wins_in_a_row = 0;
        saveLocal(context);
    }

    public void setMoves(Context context, int totalMoves) {
        loadLocal(context);
        // Keeps the fewest moves, with 0 meaning none recorded, and saves only on change. Example:
        // 0 then 40 stores 40; then 35 stores 35, and a later 50 leaves 35.
        if (moves_to_win == 0) {
            moves_to_win = totalMoves;
            saveLocal(context);
        } else if (moves_to_win > totalMoves) {
            moves_to_win = totalMoves;
            saveLocal(context);
        }
    }

    public void setLongestPath(Context context, int path) {
        loadLocal(context);
        // Keeps the largest path seen, saving only when it grows.
        if (longest_path < path) {
            longest_path = path;
            saveLocal(context);
        }

    }

    public void removeCoin(Context context) {
        loadLocal(context);
        all_coins -= 1;
        coins_collected -= 1;
        saveLocal(context);
    }

    public void addCoin(Context context) {
        loadLocal(context);
        all_coins += 1;
        coins_collected += 1;
        saveLocal(context);
    }

    public void addAllCoins(int coins, Context context) {
        loadLocal(context);
        all_coins += coins;
        saveLocal(context);
    }

    public boolean removeAllCoins( int coins, Context context) {
        loadLocal(context);
        // A short balance returns false with nothing saved. Example: a balance of 30 with a
        // request of 50 fails, while a request of 30 leaves 0.
        if (all_coins < coins) return false;
        all_coins -= coins;
        saveLocal(context);
        return true;
    }

    /**
     * Returns the coin balance in memory, as last loaded or changed.
     */
    public int getAllCoins() {
        return all_coins;
    }

    public void saveLocalAllBufferPlayedGames(Context context) {
        // Only these two in-memory values survive the reload; every other field takes the file's
        // value.
        int b = buffer_all_played_games;
        int g = all_played_games;
        loadLocal(context);
        buffer_all_played_games = b;
        all_played_games = g;
        saveLocal(context);
    }

    public void saveLocalAllBufferWins(Context context) {
        // Only all_wins and buffer_all_wins survive the reload; every other field takes the file's
        // value.
        int a = all_wins;
        int b = buffer_all_wins;
        loadLocal(context);
        all_wins = a;
        buffer_all_wins = b;
        saveLocal(context);
    }

    public void saveLocalAchivements(Context context) {
        // These five values are taken from memory, and the rest, including the coin balance, are
        // taken from the file.
        int a = played_games;
        int b = wins;
        int c = coins_collected;
        int d = longest_path;
        int e = moves_to_win;
        loadLocal(context);
        played_games = a;
        wins = b;
        coins_collected = c;
        longest_path = d;
        moves_to_win = e;
        saveLocal(context);
    }

    public boolean isSubscribedToInfiniteCoins() {
        if (subscribed_to_infinite_coins == 70)
            return false;
        else return true;
    }

    public void setSubscriptionToInfiniteCoins(int action, Context context) {
        loadLocal(context);
        subscribed_to_infinite_coins = action;
        saveLocal(context);
    }

    public boolean isGetting50Coins(Context context) {
        // The in-memory flag is checked before any load. When it is 71, the file is reloaded, the
        // flag is set to 70 and saved, and true is returned.
        if (get_50_coins == 71) {
            loadLocal(context);
            get_50_coins = 70;
            saveLocal(context);
            return true;
        } else return false;
    }


    public void showRezultate(String text) {
    }


    public void saveLocal(Context context) {
        try {
            // Each save replaces the whole private file, and the write order here defines the
            // layout that loadLocal reads.
            FileOutputStream fout = context.openFileOutput("system79", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeInt(all_played_games ^ KEY);
            oos.writeInt(all_wins ^ KEY);
            oos.writeInt(wins ^ KEY);
            oos.writeInt(played_games ^ KEY);
            oos.writeInt(longest_path ^ KEY);
            oos.writeInt(moves_to_win ^ KEY);
            oos.writeInt(coins_collected ^ KEY);
            oos.writeInt(wins_in_a_row ^ KEY);
            oos.writeInt(all_coins ^ KEY);
            oos.writeInt(buffer_all_wins ^ KEY);
            oos.writeInt(buffer_all_played_games ^ KEY);
            oos.writeInt(subscribed_to_infinite_coins ^ KEY);
            oos.writeInt(get_50_coins ^ KEY);
            oos.close();

        } catch (Exception e) {
            // Failures are only printed; callers get no signal.
            e.printStackTrace();
        }
    }

    public void loadLocal(Context context) {
        try {
            // A missing file only logs, leaving the fields at their constructor or previously
            // loaded values. If any other exception stops the read partway, the fields already
            // read keep their new values.
            FileInputStream fin = context.openFileInput("system79");
            ObjectInputStream ois = new ObjectInputStream(fin);
            // The read order must match saveLocal's write order exactly, or values land in the
            // wrong fields.
            all_played_games = ois.readInt() ^ KEY;
            all_wins = ois.readInt() ^ KEY;
            wins = ois.readInt() ^ KEY;
            played_games = ois.readInt() ^ KEY;
            longest_path = ois.readInt() ^ KEY;
            moves_to_win = ois.readInt() ^ KEY;
            coins_collected = ois.readInt() ^ KEY;
            wins_in_a_row = ois.readInt() ^ KEY;
            all_coins = ois.readInt() ^ KEY;
            buffer_all_wins = ois.readInt() ^ KEY;
            buffer_all_played_games = ois.readInt() ^ KEY;
            subscribed_to_infinite_coins = ois.readInt() ^ KEY;
            get_50_coins = ois.readInt() ^ KEY;
            ois.close();
        } catch (FileNotFoundException e) {
            Log.d("rezultate_loadLocal", "File Not Found: system");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
