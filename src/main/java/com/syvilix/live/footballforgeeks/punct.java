/*
 * A board point: grid row and column, screen coordinates, and an int coin flag.
 */
package com.syvilix.live.footballforgeeks;

public class punct {
    public int row, column;
    public float coordX;
    public float coordY;
    private int hasCoin;

    public punct() {
        // Coordinates start at -1 until setCoordinates supplies real ones; row and column start at
        // 0.
        coordX = -1f;
        coordY = -1f;
        hasCoin = 0;
    }

    public void setCoordinates(float x, float y, int r, int c) {
        coordX = x;
        coordY = y;
        row = r;
        column = c;
    }

    public float getX() {
        return coordX;
    }

    public float getY() {
        return coordY;
    }

    public int getHasCoin() {
        return hasCoin;
    }

    public void setHasCoin(int i) { hasCoin = i;    }
}
