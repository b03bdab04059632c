package com.syvilix.live.footballforgeeks;

import android.view.View;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {
    private int wide_min_x;//bounds of the area touched by the shadow edges
    private int wide_min_y;
    private int wide_max_x;
    private int wide_max_y;
    /**
     * Indexed [column][row].
     */
    private punct[][] gridPuncte;
    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;
    // grafGeneral is the graph of the game. A point with degree 0 has not been touched yet.
    UndirectedGraph<punct, DefaultEdge> grafGeneral;
    // grafShadow is derived from grafGeneral by adding edges to the neighbours of a point:
    // weight 1 towards untouched points, weight 0 towards points already in grafGeneral.
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow;
    /**
     * Links the neighbour (colArg+delta_col, randArg+delta_rand) to (colArg, randArg) in
     * grafShadow, unless grafGeneral already joins them. The weight is 1 if the neighbour is
     * untouched (degree 0) and 0 otherwise. It shares the wide_* bounds with the hint shadow.
     */
    private void adaugalegaturaGrafShadow(int colArg, int randArg, int delta_col, int delta_rand) {
        // doar completeaza legatura in grafShadow
        // uneori exista legatura in grafGeneral si nu o mai completeaza - NOT REALLY FORBIDDEN, it just does nothing
        // exista legatura daca exista oricare legatura colArg - delta_col sau colArg + delta_col
        int cnt_col = colArg + delta_col;
        // Columns run 0..NUM_COLOANE inclusive, so gridPuncte needs NUM_COLOANE + 1 columns.
        // Out-of-grid neighbours are skipped silently.
        if ((cnt_col >=0) && (cnt_col <= NUM_COLOANE)) { //party right.
        // acum verific aceeasi coloana pe linie si un delta_rand
        int cnt_rand = randArg + delta_rand;
            // Rows run 0..NUM_RANDURI inclusive, so gridPuncte needs NUM_RANDURI + 1 rows.
            if ((cnt_rand >=0) && (cnt_rand <=NUM_RANDURI)) {//party right again
                // mai verific daca sunt legatura deja in grafGeneral intre colArg-cnt_col si randArg-cnt_rand
                if (isLinkInGrafGeneral(cnt_col, cnt_rand, colArg, randArg)==false) {// niciun sens nu exista
                    //GET THE DEGREE OF DESTINATION
                    if (grafGeneral.degreeOf(gridPuncte[cnt_col][cnt_rand]) ==0) {
                        // asa de singur are doi nod-conexos in tot grafGeneral
                        DefaultWeightedEdge legatura_ = grafShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        // In JGraphT, addEdge yields null when the pair is already linked. An
                        // existing shadow edge therefore keeps the weight it got first, and
                        // setEdgeWeight is never called on null.
                        if (legatura_ != null) {
                            grafShadow.setEdgeWeight(legatura_, 1);
                        }
                    } else {
                        // degree of destinationNode >= 1
                        // are mai multi noduri comune pe care nu vreau sa mi-i spanzure
                        DefaultWeightedEdge legatura_ = grafShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafShadow.setEdgeWeight(legatura_, 0);
                        }
                    }
                    // The box grows by the origin point only, never by the neighbour, so a linked
                    // neighbour can lie one step outside it. For example, origin (3,5) with delta
                    // (1,1) links (4,6), but the box only takes in column 3 and row 5.
                    wide_min_x=Math.min(wide_min_x,gridPuncte[colArg][randArg].column);
                    wide_max_x=Math.max(wide_max_x,gridPuncte[colArg][randArg].column);
                    wide_min_y=Math.min(wide_min_y,gridPuncte[colArg][randArg].row);
                    wide_max_y=Math.max(wide_max_y,gridPuncte[colArg][randArg].row);
                }
            }
        }
    }

    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow;
    /**
     * Same rules as adaugalegaturaGrafShadow, but writes into grafHintShadow. It updates the same
     * wide_* fields.
     */
    private void adaugalegaturaGrafHintShadow(int colArg, int randArg, int delta_col, int delta_rand) {

        // TODO - regula jocului, cele trei linii spanzurate, nu trebuie puse in grafShadow ????

        // doar completeaza legatura in grafShadow
        // uneori exista legatura in grafGeneral si nu o mai completeaza - NOT REALLY FORBIDDEN, it just does nothing
        // exista legatura daca exista oricare legatura colArg - delta_col sau colArg + delta_col
        int cnt_col = colArg + delta_col;
        if ((cnt_col >=0) && (cnt_col <= NUM_COLOANE)) { //party right.
            // acum verific aceeasi coloana pe linie si un delta_rand
            int cnt_rand = randArg + delta_rand;
            if ((cnt_rand >=0) && (cnt_rand <=NUM_RANDURI)) {//party right again
                // mai verific daca sunt legatura deja in grafGeneral intre colArg-cnt_col si randArg-cnt_rand
                if (isLinkInGrafGeneral(cnt_col, cnt_rand, colArg, randArg)==false) {// niciun sens nu exista
                    //GET THE DEGREE OF DESTINATION
                    if (grafGeneral.degreeOf(gridPuncte[cnt_col][cnt_rand]) ==0) {
                        // asa de singur are doi nod-conexos in tot grafGeneral
                        DefaultWeightedEdge legatura_ = grafHintShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafHintShadow.setEdgeWeight(legatura_, 1);
                        }
                    } else {
                        // degree of destinationNode >= 1
                        // are mai multi noduri comune pe care nu vreau sa mi-i spanzure
                        DefaultWeightedEdge legatura_ = grafHintShadow.addEdge(gridPuncte[cnt_col][cnt_rand], gridPuncte[colArg][randArg]);
                        if (legatura_ != null) {
                            grafHintShadow.setEdgeWeight(legatura_, 0);
                        }
                    }
                    wide_min_x=Math.min(wide_min_x,gridPuncte[colArg][randArg].column);
                    wide_max_x=Math.max(wide_max_x,gridPuncte[colArg][randArg].column);
                    wide_min_y=Math.min(wide_min_y,gridPuncte[colArg][randArg].row);
                    wide_max_y=Math.max(wide_max_y,gridPuncte[colArg][randArg].row);
                }
            }
        }
    }

    /**
     * True when grafGeneral joins the two points in either argument order, so callers need not
     * order them. There is no bounds check here; callers pass only in-grid indices.
     */
    private boolean isLinkInGrafGeneral(int col1_, int rand1_, int col2_, int rand2_) {
        if (grafGeneral.getEdge(gridPuncte[col1_][rand1_], gridPuncte[col2_][rand2_]) == null) {
            if (grafGeneral.getEdge(gridPuncte[col2_][rand2_], gridPuncte[col1_][rand1_]) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds grafHintShadow from scratch out of the current grafGeneral and recomputes the
     * wide_* box. Interior points first, then the border through the _PERETE variant.
     */
    private void prepareGrafHintShadow_onlyVecini() {
        stergeGrafHintShadow();
        // The bounds start inverted (max 0, min at the grid size) so the first Math.min/Math.max
        // replaces them. With 8 columns and 10 rows, a first update from (3,5) gives min_x = max_x
        // = 3 and min_y = max_y = 5. If no edge is added at all, min stays above max.
        wide_max_x = 0;
        wide_max_y = 0;
        wide_min_x = NUM_COLOANE;
        wide_min_y = NUM_RANDURI;
        // varianta pozitivista
        for (int col_=1; col_< NUM_COLOANE; col_++) {
            for (int rand_=1; rand_< NUM_RANDURI; rand_++) {
                // Only touched points spread edges. An untouched interior point gets edges only as
                // the neighbour of a touched one.
                if (grafGeneral.degreeOf(gridPuncte[col_][rand_])>=1) {
                    // exista o legatura catre un vecin din grafGeneral
                    // pentru inspreapta columCitita mai este rand - 1, la fel, la stanga mai este rand -1
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,0);
                    adaugalegaturaGrafHintShadow(col_, rand_,-1,1);
                    adaugalegaturaGrafHintShadow(col_, rand_,0,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,0,1);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,-1);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,0);
                    adaugalegaturaGrafHintShadow(col_, rand_,1,1);
                }
            }
        }
        //special cases from the border
        // unde e PERETE facem adaugalegaturaGrafHintShadow_PERETE de pe randul al doilea
        //Mijloc stan - nord
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) >= 1){
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, 1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2,0, -1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1,0, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1,0, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 +1,0, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 +1,0, 0,1);
        }
        //Mijloc sud
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI]) >= 1){
            // Repeats the north set of offsets, anchored on row NUM_RANDURI.
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, 1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2, NUM_RANDURI, -1,0);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1, NUM_RANDURI, -1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 -1, NUM_RANDURI, 0,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 + 1, NUM_RANDURI, 1,1);
            adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE / 2 + 1, NUM_RANDURI, 0,1);
        }
        //linii orizontale
        for (int col_=1; col_< NUM_COLOANE; col_++) {
            //linia stan primul rand
            // if-urile sunt verificari ca sa nu traca pe langa
            if(grafGeneral.degreeOf(gridPuncte[col_][1]) >= 1){
                // col_ - 1 never drops below 0 and col_ + 1 never exceeds NUM_COLOANE, because the
                // loop runs from 1 to NUM_COLOANE - 1.
                if (grafGeneral.degreeOf(gridPuncte[col_ - 1][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, -1,0);
                    //TODO - sunt dubluri nu mai introduc - rm la radacini
                    if (col_ == 2)
                        adaugalegaturaGrafHintShadow_PERETE(col_-2,1, 1,1);
                }
                if (grafGeneral.degreeOf(gridPuncte[col_][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,0, 1,1);
                }
             // These two horizontal links along row 0 are added whenever (col_,1) is touched,
             // whatever the degree of the row-0 points.
             adaugalegaturaGrafHintShadow_PERETE(col_ - 1,0, 1,0);
                adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, -1,0);
                if (grafGeneral.degreeOf(gridPuncte[col_ + 1][0]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, -1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 0,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 1,1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1,0, 1,0);
                    // NUM_COLOANE - 2 is 6, so this reaches the point (8,1) next to the east
                    // corner, mirroring the col_ == 2 case on the west side.
                    if (col_ == (NUM_COLOANE - 2))
                        adaugalegaturaGrafHintShadow_PERETE(col_+2,1, -1,1);
                }
            }
            //linia sud
            if(grafGeneral.degreeOf(gridPuncte[col_][NUM_RANDURI - 1]) >= 1){
                // Same pattern as row 0, mirrored onto row NUM_RANDURI with upward deltas.
                if (grafGeneral.degreeOf(gridPuncte[col_ - 1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,-1,0);
                    if (col_ == 2)
                        adaugalegaturaGrafHintShadow_PERETE(col_-2, NUM_RANDURI - 1,1,-1);
                }
                if (grafGeneral.degreeOf(gridPuncte[col_][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_,NUM_RANDURI,1,-1);
                }
                // primele if-uri verifica tot calea traiectoriei, aceste if-uri in continuare doar verifica ultima gaura ramasa din trasee
                adaugalegaturaGrafHintShadow_PERETE(col_ - 1, NUM_RANDURI,1,0);
                // Unconditional like the row-0 pair: horizontal links on row NUM_RANDURI whenever
                // (col_, NUM_RANDURI - 1) is touched.
                adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI, -1, 0);
                if (grafGeneral.degreeOf(gridPuncte[col_ + 1][NUM_RANDURI]) >= 1) {
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,-1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,0,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,1,-1);
                    adaugalegaturaGrafHintShadow_PERETE(col_ + 1, NUM_RANDURI,1,0);
                    if (col_ == (NUM_COLOANE - 2)) {
                        adaugalegaturaGrafHintShadow_PERETE(col_ + 2, NUM_RANDURI - 1, -1,-1);
                    }
                }
            }
        }
        //linii verticale
        for (int rand_ = 1; rand_ < NUM_RANDURI; rand_++) {
            //linie vest
            if (grafGeneral.degreeOf(gridPuncte[1][rand_]) >= 1){// doar exista muchii daca degreeOf(gridPuncte[1][rand_]) >= 1
                // rand_ - 1 and rand_ + 1 stay within 0..NUM_RANDURI because rand_ runs
                // 1..NUM_RANDURI-1. Each touched point in column 1 links column 0 at three
                // consecutive rows toward column 1.
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_ - 1,1,1);
                //dublura la radacini nu o mai fac
                if (rand_ == 2) {
                    // Only for rand_ == 2: from (1,0) toward (2,1).
                    adaugalegaturaGrafHintShadow_PERETE(1,rand_-2,1,1);
                }
                adaugalegaturaGrafHintShadow_PERETE(0,rand_,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_, 1, 0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_, 1, 1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1,1,-1);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1, 1, 0);
                adaugalegaturaGrafHintShadow_PERETE(0,rand_+1, 1, 1);
                // NUM_RANDURI - 2 is 8, so this starts from (1,10) toward (2,9).
                if (rand_ == (NUM_RANDURI - 2)) {
                    adaugalegaturaGrafHintShadow_PERETE(1,rand_+2,1,-1);
                }
            }
            //linie est
            if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][rand_]) >= 1) {// doar exista muchii daca exista grafGeneral.degreeOf(gridPuncte[NUM_COLOANE - 1][rand_]) >= 1
                // Mirror of the west side: column NUM_COLOANE with deltas toward column
                // NUM_COLOANE - 1.
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_ - 1,-1,1);
                //dublura la radacini nu o mai fac
                if (rand_ == 2) {
                    adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE - 1,rand_-2,-1,1);
                }
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_, -1, 0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_, -1, 1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1,-1,-1);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1, -1, 0);
                adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE,rand_+1, -1, 1);
                if (rand_ == (NUM_RANDURI - 2)) {
                    adaugalegaturaGrafHintShadow_PERETE(NUM_COLOANE - 1,rand_+2,-1,-1);
                }
            }
        }
    }

}
