package com.syvilix.live.footballforgeeks;

/**
 * Holds a start punct and four ints, which setCoordinates replaces together.
 */
public class bucla {
    public punct startBucla;
    public int a;
    public int b;
    public int c;
    public int d;

    public bucla() {
        startBucla = new punct();
        startBucla = new punct();
        a = 0;
        b = 0;
        c = 0;
        d = 0;
    }

    public bucla(punct startBucla, int a, int b, int c, int d) {
        new punct();
        // The punct is stored by reference, so later changes to it show here.
        this.startBucla = startBucla;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public void setCoordinates(punct startBucla, int a, int b, int c, int d) {
        this.startBucla = startBucla;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }


}
