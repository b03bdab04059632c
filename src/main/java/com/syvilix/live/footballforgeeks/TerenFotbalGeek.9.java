package com.syvilix.live.footballforgeeks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.widget.Toast;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

/**
 * Playing field view. Grid points are addressed as gridPuncte[x][y], with x from 0 to NUM_COLOANE
 * and y from 0 to NUM_RANDURI inclusive. The array therefore needs NUM_COLOANE+1 by NUM_RANDURI+1
 * entries, which is 9 by 11 with the values 8 and 10.
 */
public class TerenFotbalGeek extends View {
    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;

    private punct [][] gridPuncte;
    private punct mingePozitie, mingePozitieCurenta, punctGol;

    private float dimensiunePatrat;

    UndirectedGraph<punct, DefaultEdge> grafGeneral;
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow;

    private int wide_max_x;
    private int wide_max_y;
    private int wide_min_x;
    private int wide_min_y;

    Listener mListener = null;

    /**
     * Rebuilds grafShadow from scratch around every point that already has at least one edge in
     * grafGeneral. Interior points get all eight neighbour links, while the border rows, border
     * columns and the two goal centres use the _PERETE variant.
     */
    private void prepareGrafShadow_onlyVecini(){

        stergeGrafShadow();
        // The bounds start inverted, with max below min, so the first point that widens them sets
        // both ends.
        wide_max_x = 0;
        wide_max_y = 0;
        wide_min_x = NUM_COLOANE;
        wide_min_y = NUM_RANDURI;

        // Only interior points are handled here. Starting at 1 and stopping before NUM_COLOANE and
        // NUM_RANDURI keeps x±1 and y±1 inside the grid.
        for (int x = 1;x < NUM_COLOANE; x++) {
            for (int y = 1; y < NUM_RANDURI; y++) {
                if (grafGeneral.degreeOf(gridPuncte[x][y]) >= 1) {
                    adaugalegaturaGrafShadow(x, y, -1, -1);
                    adaugalegaturaGrafShadow(x, y, -1, 0);
                    adaugalegaturaGrafShadow(x, y, -1, 1);
                    adaugalegaturaGrafShadow(x, y, 0, -1);
                    adaugalegaturaGrafShadow(x, y, 0, 1);
                    adaugalegaturaGrafShadow(x, y, 1, -1);
                    adaugalegaturaGrafShadow(x, y, 1, 0);
                    adaugalegaturaGrafShadow(x, y, 1, 1);
                }
            }
        }
        //centru poarta de jos:
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) >= 1){
            // With NUM_COLOANE = 8 the goal centre is column 4, and columns 3 and 5 beside it are
            // linked as well.
            int x = NUM_COLOANE / 2;
            int y = 0;
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 0);
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 0);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 0, 1);
        }

        //centru poarta de sus:
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI]) >= 1){
            int x = NUM_COLOANE / 2;
            int y = NUM_RANDURI;
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x, y, 1, 0);
            adaugalegaturaGrafShadow_PERETE(x, y, -1, 0);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, -1, 1);
            adaugalegaturaGrafShadow_PERETE(x - 1, y, 0, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 1, 1);
            adaugalegaturaGrafShadow_PERETE(x + 1, y, 0, 1);
        }
        //for all others:

        for (int i=1;i<NUM_COLOANE;i++){
            //border at row 0:
            if (grafGeneral.degreeOf(gridPuncte[i][1]) >= 1) {
                // Since i runs from 1 to NUM_COLOANE-1, the indices i-1 and i+1 reach the corner
                // columns 0 and NUM_COLOANE.
                if (grafGeneral.degreeOf(gridPuncte[i-1][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, 1, 1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, 0, -1, 0);
                    // When i is 2, i-2 is column 0, which the loop never visits as i, so its
                    // diagonal is added here.
                    if (i == 2) {
                        adaugalegaturaGrafShadow_PERETE(i - 2, 1, 1, 1);
                    }
                }
                if (grafGeneral.degreeOf(gridPuncte[i][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i, 0, 1, 1);
                }
                // These two sideways wall links are added whenever (i,1) is touched, whatever the
                // degree of the wall points themselves.
                adaugalegaturaGrafShadow_PERETE(i - 1, 0, 1, 0);
                adaugalegaturaGrafShadow_PERETE(i + 1, 0, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[i+1][0]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, -1, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 0, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 1, 1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, 0, 1, 0);
                    // This mirrors the i == 2 case at the other end: i+2 equals NUM_COLOANE.
                    if (i == NUM_COLOANE-2) {
                        adaugalegaturaGrafShadow_PERETE(i + 2, 1, -1, 1);
                    }
                }
            }
            //border at row NUM_RANDURI:
            if (grafGeneral.degreeOf(gridPuncte[i][NUM_RANDURI-1]) >= 1) {
                if (grafGeneral.degreeOf(gridPuncte[i-1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 1, -1);
                    adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, -1, 0);
                    if (i == 2) {
                        adaugalegaturaGrafShadow_PERETE(i - 2, NUM_RANDURI-1, 1, -1);
                    }
                }
                if (grafGeneral.degreeOf(gridPuncte[i][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i, NUM_RANDURI, 1, -1);
                }
                adaugalegaturaGrafShadow_PERETE(i - 1, NUM_RANDURI, 1, 0);
                adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[i+1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, -1, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 0, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 1, -1);
                    adaugalegaturaGrafShadow_PERETE(i + 1, NUM_RANDURI, 1, 0);
                    if (i == NUM_COLOANE-2) {
                        adaugalegaturaGrafShadow_PERETE(i + 2, NUM_RANDURI-1, -1, -1);
                    }
                }
            }
        }
        //left border:
        for (int j = 1; j < NUM_RANDURI;j++){
            // Touching column 1 links the three left-wall points j-1, j and j+1 inward. The cases
            // j == 2 and j == NUM_RANDURI-2 add the extra diagonals next to the bottom and top
            // rows.
            if (grafGeneral.degreeOf(gridPuncte[1][j]) >= 1) {
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j-1, 1, 1);
                if (j == 2){
                    adaugalegaturaGrafShadow_PERETE(1, j - 2, 1, 1);
                }
                adaugalegaturaGrafShadow_PERETE(0, j, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j, 1, 1);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, -1);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, 0);
                adaugalegaturaGrafShadow_PERETE(0, j + 1, 1, 1);
                if (j == NUM_RANDURI-2){
                    adaugalegaturaGrafShadow_PERETE(1, j + 2, 1, -1);
                }

            }
            //right border:
            if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][j]) >= 1) {
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j-1, -1, 1);
                if (j == 2) {
                    adaugalegaturaGrafShadow_PERETE(NUM_COLOANE-1, j - 2, -1, 1);
                }
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j, -1, 1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, -1);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, 0);
                adaugalegaturaGrafShadow_PERETE(NUM_COLOANE, j + 1, -1, 1);
                if (j == NUM_RANDURI-2){
                    adaugalegaturaGrafShadow_PERETE(NUM_COLOANE-1, j + 2, -1, -1);
                }
            }
        }
    }

    private Path mCurrLine;
    private PathMeasure mMeasure;
    private float mLenght;
    private float mPhasetwo;
    private ObjectAnimator mObjectAnimatorTwo;
    private int mDurationTwo;
    public int currMovements;

    private boolean isComputerThinking;

    private boolean hasToPrepareNextPlayer;
    private boolean hasWon;

    private long startComputerTime, currentTime;
    private boolean isAgainstComputer;

    public int movesComputer, movesPlayer1;
    public rezultate myResults;

    private int prefLevel;


    private void playComputer(){
        isComputerThinking = true;
        // The first toast is skipped if one was shown less than 120 ms ago. Inside the scan the
        // minimum gap is 1250 ms.
        currentTime = System.currentTimeMillis();
        if (currentTime - startComputerTime > 120){
            startComputerTime = currentTime;
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.computer_thinking), Toast.LENGTH_SHORT).show();
        }
        prepareGrafShadow_onlyVecini();
        stergeGrafCurent();
        stergeGrafCurentPotential();

        // The bounds are clamped to the interior because the scan below goes one step beyond them.
        // Unclamped, a bound of 0 would give index -1 and NUM_COLOANE would give NUM_COLOANE+1.
        // For example, min_x 0 becomes 1, and the scan then stops at x 0.
        if (wide_min_x == 0)
            wide_min_x = 1;
        if (wide_max_x == NUM_COLOANE)
            wide_max_x = NUM_COLOANE - 1;
        if (wide_min_y == 0)
            wide_min_y = 1;
        if (wide_max_y == NUM_RANDURI)
            wide_max_y = NUM_RANDURI - 1;

        // The scan runs from the highest row and column downward. Every point that has shadow
        // links but no grafGeneral edges becomes a candidate end for a shortest path from the
        // ball.
        for (int y = wide_max_y + 1; y >= wide_min_y - 1; y--){
            for (int x = wide_max_x + 1; x >= wide_min_x - 1; x--){
                if (!grafShadow.edgesOf(gridPuncte[x][y]).isEmpty() && grafGeneral.edgesOf(gridPuncte[x][y]).isEmpty()) {
                    currentTime = System.currentTimeMillis();
                    if (currentTime - startComputerTime > 1250){
                        startComputerTime = currentTime;
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.computer_thinking), Toast.LENGTH_SHORT).show();
                    }
                    updateGrafCurentPotential(DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[x][y]));
                    if (prefLevel >= 3)
                        updateGrafCurentPotential_cuBucle();
                    // A candidate replaces the current best path only when this comparison passes.
                    if (comparaGrafCurentPotential_cu_GrafCurent()) {
                        moveGrafCurentPotential_in_GrafCurent();
                    }
                }
            }
            // The goal is tried once per turn, right after row NUM_RANDURI-1 is scanned, and only
            // if the y range reaches that row.
            if (y == NUM_RANDURI-1){//ultima linie ii portita de gol
                updateGrafCurentPotential(DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, punctGol));
                if (prefLevel >= 3)
                    updateGrafCurentPotential_cuBucle();
                if (comparaGrafCurentPotential_cu_GrafCurent()) {
                    moveGrafCurentPotential_in_GrafCurent();
                }
            }
        }
        updateCurrLine();//computer move
        // If no computer move was found, player 1 wins with code 1000. Results are stored only
        // when playing against the computer.
        if (mingePozitieCurenta == null) {
            mListener.onTerenFotbalGeek(1000);
            if (isAgainstComputer) {
                myResults.setPlayer1Won(getContext());
                myResults.setMoves(getContext(), movesPlayer1);
                myResults.setLongestPath(getContext(),currMovements);
                myResults.showRezultate("playComputer");
                pushAccomplishments();
            }
            hasToPrepareNextPlayer = false;
            hasWon = true;
        }
        else{
            // This is set before the animation so that onAnimationEnd compares the new position
            // with punctGol.
            mingePozitie = mingePozitieCurenta;//computer move trebuie setat
            mMeasure = new PathMeasure(mCurrLine, false);
            mLenght = mMeasure.getLength();
            mPhasetwo = mLenght;
            // ObjectAnimator drives the "phasetwo" property through a setPhasetwo(float) setter on
            // this view.
            mObjectAnimatorTwo = ObjectAnimator.ofFloat(TerenFotbalGeek.this, "phasetwo", 0.0F, mLenght);
            // The animation takes 500 ms per square of path length, so a path 3 squares long runs
            // for 1500 ms.
            mDurationTwo = (int)(mLenght / dimensiunePatrat * 500.0F);
            mObjectAnimatorTwo.setDuration(mDurationTwo);
            mObjectAnimatorTwo.start();
            updatePathsTwoPhaseLocked();
            mObjectAnimatorTwo.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hasToPrepareNextPlayer = true;//computer move
                    // This is a reference comparison: the computer wins with code 1020 only when
                    // the ball is the very punctGol instance. movesComputer is incremented only in
                    // this branch.
                    if (mingePozitie == punctGol){
                        mListener.onTerenFotbalGeek(1020);
                        myResults.setComputerWon(getContext());
                        myResults.setLongestPath(getContext(), currMovements);
                        myResults.showRezultate("onAnimationEnd");
                        pushAccomplishments();
                        hasToPrepareNextPlayer = false;
                        hasWon = true;
                        setComputerMoves(++movesComputer);
                    }
                    // This flag is cleared only after a computer move has finished animating.
                    isComputerThinking = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

}
