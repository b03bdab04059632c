package com.syvilix.live.footballforgeeks;
import android.graphics.Path;
import android.view.View;
import java.util.Set;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

/**
 * Game field view. The ball moves between points of a (NUM_COLOANE + 1) x (NUM_RANDURI + 1) grid,
 * and a segment can be drawn only once: a new line is refused if grafGeneral (lines on the field)
 * or grafCurent (lines of the move in progress) already holds it. Cheat edits are kept apart in
 * grafCheatAdd and grafCheatRemove.
 */
public class TerenFotbalGeek extends View {

    private long startComputerTime;     // measure the time taken by the computer to respond

    /**
     * The fraction of a square the finger may be off a neighbor point and still select it. With a
     * 40 px square, the finger must be within 12 px on both axes. Keep it below 0.5 so the windows
     * of two neighbors cannot overlap and one touch selects at most one neighbor.
     */
    private double TOUCH_TOLERANCE_BALL_MOVE = 0.3;
    /**
     * Counts squares, not points. Columns run 0..NUM_COLOANE inclusive, so the middle column is
     * NUM_COLOANE / 2 (4 here), and the scoring checks use columns 3 to 5.
     */
    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;
    private int numBucle;

    private int numUndoBucle;

    /**
     * Indexed [column][row], both including the last value.
     */
    private punct  [][] gridPuncte;
    private bucla  [] currUndoBucle;
    private bucla  [] currBucle;

    private boolean isGrayScale = false;
    private boolean hasWon = false;
    private boolean isBypass = false;       // flag to turn "bypass" on/off
    private boolean isAgainstComputer = false;
    /**
     * Set to false when the move reaches a final node, and set back to true when stepping back
     * returns currMovements to 0.
     */
    private boolean isFirstNodFinal;        // no final node reached yet in the current move
    private boolean hasToPrepareNextPlayer = false;

    private float dimensiunePatrat;
    private float mingeRadius;
    private int TOP_PADDING = 0;
    private int LEFT_PADDING = 0;
    private punct mingePozitie;
    private punct cheatPozitie;

    // numar de mutari si tip de jucator (jucatorul 1 sau 2)
    public int currMovements;
    public int movesPlayer1;
    public boolean isPlayer1;

    private int mAdditionalMove;            // numar de mutari aditionale

    // points touched during the current move
    private punct[] currPuncteAtinse;

    UndirectedGraph<punct, DefaultEdge> grafGeneral;
    UndirectedGraph<punct, DefaultEdge> grafCurent;
    UndirectedGraph<punct, DefaultEdge> grafHintCurent;
    UndirectedGraph<punct, DefaultEdge> grafUndoComputer;
    WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol;

    UndirectedGraph<punct, DefaultEdge> grafCheatAdd;
    UndirectedGraph<punct, DefaultEdge> grafCheatRemove;

    private Path mStaticLine;  // for the long static line - built from multiple lines
    private Path mCurrMiniLine;
    private Path mCurrHintLine;
    private Path mCheatMiniLine;
    private Path mUndoLine;
    private Path mAutoGolLine;

    /** The listener notified when the field changes state */
    Listener mListener = null;

    // result variables
    public rezultate myResults;


    /**
     * Updates the mUndoLine instance variable Path based on grafUndoComputer instance variable.
     */
    private void updateUndoLine() {
        // Draws the computer's last move as one connected polyline. Only the first edge gets
        // moveTo, so this relies on edgeSet returning edges in the order they were added, each one
        // starting where the previous one ended.
        Set<DefaultEdge> set = grafUndoComputer.edgeSet();
        int counter = 0, offsetUndo = 0;

        mUndoLine.reset();

        for (DefaultEdge d:set) {
            if (counter == 0)
                mUndoLine.moveTo(grafUndoComputer.getEdgeSource(d).coordX,
                                grafUndoComputer.getEdgeSource(d).coordY);
            // When an edge starts where a recorded loop (bucla) starts, that loop's three points
            // are drawn from the grid here: first step, second step, then back to the start.
            // offsetUndo then skips the next three edges, which are taken to be the same loop's
            // edges already in the graph, so they are not drawn twice.
            if(offsetUndo == 0) {
                for (int j = 0; j < numUndoBucle; j++) {
                    if (currUndoBucle[j].startBucla.column == grafUndoComputer.getEdgeSource(d).column &&
                            currUndoBucle[j].startBucla.row == grafUndoComputer.getEdgeSource(d).row) {
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].firstColumnStep][currUndoBucle[j].startBucla.row + currUndoBucle[j].firstRowStep].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].firstColumnStep][currUndoBucle[j].startBucla.row + currUndoBucle[j].firstRowStep].coordY);
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].secondColumnStep][currUndoBucle[j].startBucla.row + currUndoBucle[j].secondRowStep].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column + currUndoBucle[j].secondColumnStep][currUndoBucle[j].startBucla.row + currUndoBucle[j].secondRowStep].coordY);
                        mUndoLine.lineTo(gridPuncte[currUndoBucle[j].startBucla.column][currUndoBucle[j].startBucla.row].coordX,
                                gridPuncte[currUndoBucle[j].startBucla.column][currUndoBucle[j].startBucla.row].coordY);
                        offsetUndo += 3;
                    }
                }
                mUndoLine.lineTo(grafUndoComputer.getEdgeTarget(d).coordX,
                        grafUndoComputer.getEdgeTarget(d).coordY);
            } else
                    offsetUndo--;
            counter++;
        }
    }

    /**
     * Updates the mCurrHintLine instance variable Path based on grafHintCurent instance variable.
     */
    private void updateCurrHintLine() {
        Set<DefaultEdge> set = grafHintCurent.edgeSet();
        int counter = 0;

        mCurrHintLine.reset();

        for (DefaultEdge d:set) {
            if(counter == 0)
                mCurrHintLine.moveTo(grafHintCurent.getEdgeSource(d).coordX, grafHintCurent.getEdgeSource(d).coordY);
            mCurrHintLine.lineTo(grafHintCurent.getEdgeTarget(d).coordX, grafHintCurent.getEdgeTarget(d).coordY);
            counter++;
        }
    }

    /**
     * Updates the mStaticLine instance variable Path based on grafGeneral instance variable.
     */
    private void updateStaticLine() {
        Set<DefaultEdge> set = grafGeneral.edgeSet();
        mStaticLine.reset();

        for (DefaultEdge d:set) {
            // Every edge starts its own subpath with moveTo, so edge order does not matter here. A
            // loop starting at the edge's source is drawn before the edge itself.
            mStaticLine.moveTo(grafGeneral.getEdgeSource(d).coordX, grafGeneral.getEdgeSource(d).coordY);

            for(int j = 0; j < numBucle; j++) {
                if(currBucle[j].startBucla.column == grafGeneral.getEdgeSource(d).column &&
                   currBucle[j].startBucla.row == grafGeneral.getEdgeSource(d).row) {
                    mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column + currBucle[j].firstColumnStep][currBucle[j].startBucla.row + currBucle[j].firstRowStep].coordX,
                            gridPuncte[currBucle[j].startBucla.column + currBucle[j].firstColumnStep][currBucle[j].startBucla.row + currBucle[j].firstRowStep].coordY);
                    mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column + currBucle[j].secondColumnStep][currBucle[j].startBucla.row + currBucle[j].secondRowStep].coordX,
                            gridPuncte[currBucle[j].startBucla.column + currBucle[j].secondColumnStep][currBucle[j].startBucla.row + currBucle[j].secondRowStep].coordY);
                     mStaticLine.lineTo(gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordX,
                            gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordY);
                }
            }

            mStaticLine.lineTo(grafGeneral.getEdgeTarget(d).coordX, grafGeneral.getEdgeTarget(d).coordY);
        }
    }

    /**
     * Updates the mAutoGolLine instance variable Path based on grafShadowAutoGol instance variable.
     */
    private void updateAutoGolLine() {
        Set<DefaultWeightedEdge> set = grafShadowAutoGol.edgeSet();
        mAutoGolLine.reset();

        // Each edge is a separate segment, and the weights play no part in drawing.
        for (DefaultWeightedEdge d:set) {
            mAutoGolLine.moveTo(grafShadowAutoGol.getEdgeSource(d).coordX, grafShadowAutoGol.getEdgeSource(d).coordY);
            mAutoGolLine.lineTo(grafShadowAutoGol.getEdgeTarget(d).coordX, grafShadowAutoGol.getEdgeTarget(d).coordY);
        }
    }

    /**
     * Hadles onPress event for the "ball".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchStart(float x, float y) {
        // A player change deferred from an earlier touch is carried out first.
        if(hasToPrepareNextPlayer == true) {
            prepareNextPlayer();
            hasToPrepareNextPlayer = false;
        }

        mCurrMiniLine.reset();

        if(isNodFinal(mingePozitie) || isBypass) {
            // OK/Cancel works only while the ball rests on a final node or bypass is on. 1 is
            // Cancel, which hides the buttons and takes back the last line, and 2 is OK. Any other
            // value does nothing.
            switch ( validate_OK_Cancel(x, y) ) {
                case 1:
                    hideOKCancel();
                    invalidate();
                    removeGrafCurentLastLine();
                    break;
                case 2:
                    // OK: hand the turn over to the next player
                    startComputerTime = System.currentTimeMillis();

                    hideOKCancel();
                    postInvalidate();
                    mCurrHintLine.reset();
                    prepareNextPlayer();
                    postInvalidate();

                    hasToPrepareNextPlayer = false;

                    // The computer plays only against a single player, on player 2's turn, and not
                    // after a win. startComputerTime was taken before prepareNextPlayer, so the
                    // measured time includes it.
                    if (isAgainstComputer && !isPlayer1 && !hasWon) {
                        playComputer();
                    }
            }
        }
    }


    /**
     * Hadles onPress event for the "cheat mode".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchCheatStart(float x, float y) {
        // Snaps the touch to the nearest grid point using a pitch of dimensiunePatrat + 1:
        // truncate, then round up when more than half a square past. With dimensiunePatrat 40 and
        // no padding, x 100 gives 100 / 41 = 2 with 18 left over and stays 2. x 105 leaves 23 > 20
        // and becomes 3.
        int xPoz = (int)((x - LEFT_PADDING)/(dimensiunePatrat+1));
        int yPoz = (int)((y - TOP_PADDING)/(dimensiunePatrat+1));

        if(x - LEFT_PADDING - xPoz * (dimensiunePatrat+1) > dimensiunePatrat / 2) {
            xPoz ++;
        }

        if(y - TOP_PADDING - yPoz * (1 + dimensiunePatrat) > dimensiunePatrat / 2) {
            yPoz ++;
        }

        // Only the row index is clamped, to 0..10.
        if (yPoz < 0) yPoz = 0;
        if (yPoz > 10) yPoz = 10;

        cheatPozitie = gridPuncte[xPoz][yPoz];

        // Bypass turns on only when the cheat touch lands on the ball itself in a game against the
        // computer. touchUp and touchCheatUp turn it off again.
        if(cheatPozitie == mingePozitie) {
            if (isAgainstComputer) isBypass = true;
        }
    }

    /**
     * Checks if the "ball" is moving from the current position to one of the other 8 neighbors.
     *
     * @param xbias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param ybias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param x (X position of the finger.
     * @param y (Y position of the finger).
     * @return true if a line was added or removed.
     */
    private boolean touchAddRemoveLine(int xbias, int ybias, float x, float y) {
        // The neighbor must lie on the grid. The bounds are inclusive because there are
        // NUM_COLOANE + 1 columns and NUM_RANDURI + 1 rows of points.
        if( mingePozitie.column + xbias < 0 ||
            mingePozitie.column + xbias > NUM_COLOANE ||
            mingePozitie.row    + ybias < 0 ||
            mingePozitie.row    + ybias > NUM_RANDURI )
            return false;

        if( (Math.abs(gridPuncte[ mingePozitie.column + xbias ][ mingePozitie.row + ybias ].getX() - x) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE) &
            (Math.abs(gridPuncte[ mingePozitie.column + xbias ][ mingePozitie.row + ybias ].getY() - y) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE)) {

            // if there is no line between the two points add the line
            if( (grafGeneral.getEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                                     gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias] ) == null) &
                (grafCurent.getEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                                    gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias] ) == null)) {

                grafCurent.addEdge(gridPuncte[mingePozitie.column][mingePozitie.row],
                        gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias]);

                mingePozitie = gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias];
                // Pre-increment: index 0 of currPuncteAtinse keeps the start point of the move,
                // and index currMovements keeps the ball's current point.
                currPuncteAtinse[++currMovements] = mingePozitie;

                updateCurrLine();

                // counts additional moves after the first one
                if(currMovements > 1 && !isFirstNodFinal)
                    mAdditionalMove++;

                // if arriving at a final node, move the "ball" exactly in that position
                if( isNodFinal(mingePozitie) ) {
                    // On a final node the ball snaps to the point and OK/Cancel is shown.
                    // Elsewhere the ball follows the finger with a short line from the last point.
                    pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
                    pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());

                    mCurrMiniLine.reset();
                    isFirstNodFinal = false;

                } else {
                    pozitioneaza_PozaMinge(x, y);
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(),
                                         mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                }

                // hasCoin 1 means a coin lies here, and 2 means it was picked up during this move.
                if(mingePozitie.getHasCoin() == 1) {
                    hideCoin(mingePozitie);
                    mingePozitie.setHasCoin(2);

                    myResults.addCoin(getContext());
                    setMyCoinsNumber(myResults.getAllCoins());
                }
                return true;
            }

            // moving back to the previous point removes the last line
            if( currMovements > 0 &&
                currPuncteAtinse[currMovements - 1].column == mingePozitie.column + xbias &&
                currPuncteAtinse[currMovements - 1].row    == mingePozitie.row + ybias ) {

                // Must run before mingePozitie moves back, because the coin check below works on
                // the point being left.
                grafCurent.removeEdge(mingePozitie, currPuncteAtinse[currMovements - 1]);
                grafCurent.removeEdge(currPuncteAtinse[currMovements - 1], mingePozitie);

                updateCurrLine();

                // A collected coin is put back only if isNodLiber accepts the point after its line
                // was removed.
                if(mingePozitie.getHasCoin() == 2 && isNodLiber(gridPuncte[mingePozitie.column][mingePozitie.row])){
                    pozitioneazaCoin(mingePozitie.getX(),
                                     mingePozitie.getY(),
                                     3);
                    gridPuncte[mingePozitie.column][mingePozitie.row].setHasCoin(1);

                    myResults.removeCoin(getContext());
                    setMyCoinsNumber(myResults.getAllCoins());
                }

                // Back at the start point, the move again counts as not having reached a final
                // node.
                if ( --currMovements == 0 )
                    isFirstNodFinal = true;

                mingePozitie = gridPuncte[mingePozitie.column + xbias][mingePozitie.row + ybias];

                if (currMovements >= 1 && !isFirstNodFinal)
                    mAdditionalMove--;

                // currMovements != 0 keeps OK/Cancel hidden when stepping back onto the start
                // point, even if that point is final.
                if ( isNodFinal(mingePozitie) && currMovements != 0 ) {
                    pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
                    pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
                    mCurrMiniLine.reset();

                } else {
                    pozitioneaza_PozaMinge(x, y);
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(),
                            mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                }
                return true;
            }

        }

        return false;
    }

    /**
     * Checks if the "cheat mode" line is moving from the current position to one of the other 8 neighbors.
     *
     * @param xBias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param yBias (-1, 0 or +1; Positive numbers means right/down; negative numbers means left/up).
     * @param x (X position of the finger.
     * @param y (Y position of the finger).
     * @return: boolean.
     */
    private boolean touchCheatAddRemoveLine(int xBias, int yBias, float x, float y) {
        // check if the bias does not lead outside the grid
        if( cheatPozitie.column + xBias < 0 ||
            cheatPozitie.column + xBias > NUM_COLOANE ||
            cheatPozitie.row    + yBias < 0 ||
            cheatPozitie.row    + yBias > NUM_RANDURI )
            return false;

        if( (Math.abs(gridPuncte[ cheatPozitie.column + xBias ][ cheatPozitie.row + yBias ].getX() - x) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE) &
            (Math.abs(gridPuncte[ cheatPozitie.column + xBias ][ cheatPozitie.row + yBias ].getY() - y) <= dimensiunePatrat * TOUCH_TOLERANCE_BALL_MOVE)) {

            // test for border cases
            if  ( (cheatPozitie.column          == 0 && (cheatPozitie.column + xBias) == 0) |
                  (cheatPozitie.column          == NUM_COLOANE && (cheatPozitie.column + xBias) == NUM_COLOANE))
                return false;
            // Lines along the side borders are refused above. Along the top or bottom border, a
            // line is allowed only if one end is on the middle column NUM_COLOANE / 2.
            if  ( ((cheatPozitie.row            == 0 && (cheatPozitie.row + yBias) == 0) |
                   (cheatPozitie.row            == NUM_RANDURI && (cheatPozitie.row + yBias) == NUM_RANDURI)) &&
                  (cheatPozitie.column          != NUM_COLOANE / 2) && (cheatPozitie.column + xBias != NUM_COLOANE / 2))
                return false;


            // if there is no line between the two points in cheats graphs
            if (grafCheatAdd.getEdge(   gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias])==null &
                grafCheatRemove.getEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias])==null ) {

                // A new cheat line goes to grafCheatAdd when the field has no such line. Otherwise
                // it goes to grafCheatRemove, marking an existing field line for removal.
                if(grafGeneral.getEdge( gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                        gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]) == null) { // in case of an add and no line is available between the nodes on the general graf
                    grafCheatAdd.addEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);

                    updateCheatAddLine();
                } else {                                                                                                                                  // in case of a remove and  the nodes exist on the general graf
                    grafCheatRemove.addEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);

                    updateCheatRemoveLine();
                }
                cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];


                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(),
                        cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);

                return true;
            } else { // the line already exists, either on the cheatAdd graf or cheatRemove graf before the touch event
                if(grafCheatAdd.getEdge(    gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]) != null) // in case of a previous add
                {
                    grafCheatAdd.removeEdge(gridPuncte[cheatPozitie.column][cheatPozitie.row],
                            gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias]);
                    grafCheatAdd.removeEdge(gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias],
                            gridPuncte[cheatPozitie.column][cheatPozitie.row]);

                    updateCheatAddLine();
                    cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];
                } else { // in case of a previous remove
                    grafCheatRemove.removeEdge( gridPuncte[cheatPozitie.column][cheatPozitie.row],
                                                gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias] );
                    grafCheatRemove.removeEdge( gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias],
                                                gridPuncte[cheatPozitie.column][cheatPozitie.row]);

                    updateCheatRemoveLine();
                    cheatPozitie = gridPuncte[cheatPozitie.column + xBias][cheatPozitie.row + yBias];
                }

                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(),
                        cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);

                return true;
            }
        }
        return false;
    }


    /**
     * Hadles onMove event for the "ball".
     *
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchMove(float x, float y) {
        float dx = Math.abs(x - mingePozitie.getX());
        float dy = Math.abs(y - mingePozitie.getY());

        /**************************** TRAVEL ******************************************/

        if (dx >= 4 || dy >= 4) {

            // The eight neighbors are tried clockwise starting from the left. The first match adds
            // or takes back a line and ends the handling.
            if( touchAddRemoveLine(-1, 0, x, y) ) return;
            if( touchAddRemoveLine(-1, -1, x, y) ) return;
            if( touchAddRemoveLine(0, -1, x, y) ) return;
            if( touchAddRemoveLine(+1, -1, x, y) ) return;
            if( touchAddRemoveLine(+1, 0, x, y) ) return;
            if( touchAddRemoveLine(+1, +1, x, y) ) return;
            if( touchAddRemoveLine(0, +1, x, y) ) return;
            if( touchAddRemoveLine(-1, +1, x, y) ) return;

            // No neighbor was hit, so the ball follows the finger.
            mCurrMiniLine.reset();
            mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
            mCurrMiniLine.lineTo(x, y);
            pozitioneaza_PozaMinge(x, y);

            /**************************** WIN ******************************************/

            if (mingePozitie.row == 0   && !isNodFinal(mingePozitie) && (mingePozitie.column == NUM_COLOANE / 2 ||
                                                                         mingePozitie.column == NUM_COLOANE / 2 + 1 ||
                                                                         mingePozitie.column == NUM_COLOANE / 2 - 1)) {

                // Player 1 scores by dragging at least mingeRadius / 3 above TOP_PADDING from a
                // non-final point on row 0 in the middle three columns, only in color mode. The x
                // test rejects touches within mingeRadius / 3 of one square left or right of the
                // middle point. For example, with a 40 px square and radius 12, a finger 36 to 44
                // px off the middle does not score.
                if (Math.abs((dimensiunePatrat - Math.abs(gridPuncte[NUM_COLOANE/2][0].coordX - x))) >= mingeRadius / 3
                    && (TOP_PADDING - y) >= mingeRadius / 3
                    && isPlayer1
                    && !isGrayScale) {

                        mListener.onTerenFotbalGeek(1010);
                        hasWon = true;
                        if (isAgainstComputer) {
                            myResults.setPlayer1Won(getContext());
                            setPlayer1Moves(++movesPlayer1);
                            myResults.setMoves(getContext(), movesPlayer1);
                            // The scoring drag counts as one more line, hence currMovements + 1.
                            myResults.setLongestPath(getContext(), currMovements + 1);

                            myResults.showRezultate("touchMove");
                            pushAccomplishments();
                        }
                        return;
                }
            }


            /**************************** PLAYER 2 WON ******************************************/

            if ( !isAgainstComputer && mingePozitie.row == NUM_RANDURI && !isNodFinal(mingePozitie) && (mingePozitie.column == NUM_COLOANE / 2 ||
                                                                                                        mingePozitie.column == NUM_COLOANE / 2 + 1 ||
                                                                                                        mingePozitie.column == NUM_COLOANE / 2 - 1)) {

                // Player 2 can score only in two-player mode, by dragging past the bottom row by
                // mingeRadius / 3. The x test follows the same rule as for player 1.
                if ( Math.abs((dimensiunePatrat - Math.abs(gridPuncte[NUM_COLOANE/2][0].coordX - x))) >= mingeRadius / 3 &&
                     y >= (TOP_PADDING + NUM_RANDURI * dimensiunePatrat + mingeRadius / 3)
                     && !isPlayer1) {
                    mListener.onTerenFotbalGeek(1030);
                    hasWon = true;
                }
            }
        }
    }

    /**
     * Hadles onMove event for the "cheat mode".
     * @param x (X position of the finger).
     * @param y (Y position of the finger).
     * @return: void.
     */
    private void touchCheatMove(float x, float y) {
        float dx = Math.abs(x - mingePozitie.getX());
        float dy = Math.abs(y - mingePozitie.getY());

        /**************************** Cheat TRAVEL ******************************************/

        if (dx >= 4 || dy >= 4) {

            // The same clockwise scan as in touchMove, starting from cheatPozitie.
            if( touchCheatAddRemoveLine(-1, 0, x, y) ) return;
            if( touchCheatAddRemoveLine(-1, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(0, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, -1, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, 0, x, y) ) return;
            if( touchCheatAddRemoveLine(+1, +1, x, y) ) return;
            if( touchCheatAddRemoveLine(0, +1, x, y) ) return;
            if( touchCheatAddRemoveLine(-1, +1, x, y) ) return;

            // no line was changed; in bypass mode the ball follows the finger instead
            if (!isBypass) {
                mCheatMiniLine.reset();
                mCheatMiniLine.moveTo(cheatPozitie.getX(), cheatPozitie.getY());
                mCheatMiniLine.lineTo(x, y);
            } else
                if (isAgainstComputer) {
                    mCurrMiniLine.reset();
                    mCurrMiniLine.moveTo(mingePozitie.getX(), mingePozitie.getY());
                    mCurrMiniLine.lineTo(x, y);
                    pozitioneaza_PozaMinge(x, y);
                }
        }
    }

    /**
     * Handles onLeave event by the "ball".
     *
     * @param: void.
     * @param: void.
     */
    private void touchUp() {
        // On release the ball snaps back to its last grid point. Only player 1 on a final node
        // gets OK/Cancel again.
        mCurrMiniLine.reset();
        pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());

        if(isNodFinal(mingePozitie) && (isPlayer1)) {
            pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
        } else {
            hideOKCancel();
        }

        // returns the game to the "not bypassed" state
        isBypass = false;
    }

    /**
     * Handles onLeave event in "cheat mode".
     *
     * @param: void.
     * @param: void.
     */
    private void touchCheatUp() {
        mCheatMiniLine.reset();
        isBypass = false;
    }
}
