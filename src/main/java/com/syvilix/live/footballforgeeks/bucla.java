package com.syvilix.live.footballforgeeks;

/**
 * A loop of three points: the start punct and the column/row offsets (x1, y1) and (x2, y2) of the
 * other two, which setCoordinates replaces together.
 */
public class bucla {
    public punct startBucla;
    public int x1;
    public int y1;
    public int x2;
    public int y2;

    public bucla() {
        startBucla = new punct();
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
    }

    public bucla(punct startBucla, int x1, int y1, int x2, int y2) {
        // The punct is stored by reference, so later changes to it show here.
        this.startBucla = startBucla;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setCoordinates(punct startBucla, int x1, int y1, int x2, int y2) {
        this.startBucla = startBucla;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }


}
