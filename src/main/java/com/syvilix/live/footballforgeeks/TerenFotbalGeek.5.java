package com.syvilix.live.footballforgeeks;
import android.view.View;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {

    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;
    private punct[][] gridPuncte;
    private punct mingePozitiePotentiala;

    UndirectedGraph<punct, DefaultEdge> grafGeneral;
    UndirectedGraph<punct, DefaultEdge> grafCurentPotential;
    UndirectedGraph<punct, DefaultEdge> grafCurentPotentialClone;
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow;
    WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol;

    // Construieste grafShadowAutoGol din grafShadow, vecinii mingii si muchiile ramase libere langa poarta
    private void prepareGrafShadowAutoGol() {

        // Adds the grafShadow edges and the ball's neighbour edges first, then strips edges
        // already played. The removals must come last so they also cancel ball edges just added.
        // Every endpoint must already be a vertex of grafShadowAutoGol, or addEdge throws
        // IllegalArgumentException.
        for (DefaultWeightedEdge e : grafShadow.edgeSet()) {
            // Edges whose target lies on row NUM_RANDURI are never copied.
            if (grafShadow.getEdgeTarget(e).row != NUM_RANDURI) {
                // An edge is copied when both ends already touch a played edge in grafGeneral;
                // otherwise it is copied only if one end is the ball.
                if (grafGeneral.degreeOf(grafGeneral.getEdgeTarget(e)) != 0 && grafGeneral.degreeOf(grafGeneral.getEdgeSource(e)) != 0) {
                    grafShadowAutoGol.addEdge(grafShadow.getEdgeSource(e), grafShadow.getEdgeTarget(e));
                    continue;
                }
                if (grafGeneral.getEdgeTarget(e) == mingePozitiePotentiala || grafGeneral.getEdgeSource(e) == mingePozitiePotentiala)
                    grafShadowAutoGol.addEdge(grafShadow.getEdgeSource(e), grafShadow.getEdgeTarget(e));
            }
        }
        // Row 0 has no row above and row NUM_RANDURI has none below, so those neighbour rows are
        // skipped.
        if (mingePozitiePotentiala.row != 0) {
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row - 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row - 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row - 1]);
        }
        // Column - 1 and column + 1 are not bounds-checked, so the ball must not stand on the
        // first or last column of gridPuncte.
        grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row]);
        grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row]);

        if (mingePozitiePotentiala.row != NUM_RANDURI) {
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row + 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row + 1]);
            grafShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row + 1]);
        }
        // Stergem muchiile deja luate in considerare pe traseul grafului potential
        for (DefaultEdge e : grafCurentPotential.edgeSet()) {
            // removeEdge returns null when the pair is absent, so trying both orientations is
            // harmless.
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(e), grafGeneral.getEdgeTarget(e));
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(e), grafGeneral.getEdgeSource(e));
        }
        // The clone's edges are removed too, so edges in either path graph count as used.
        for (DefaultEdge e : grafCurentPotentialClone.edgeSet()) {
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(e), grafGeneral.getEdgeTarget(e));
            grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(e), grafGeneral.getEdgeSource(e));
        }
        // With NUM_COLOANE = 8 the points checked are columns 3 and 5 of row 0, reached from
        // columns 2 to 4 and 4 to 6 of row 1. An edge is removed only when it is already in
        // grafGeneral.
        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 2][1], gridPuncte[(NUM_COLOANE / 2) + 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 2][1], gridPuncte[NUM_COLOANE / 2 + 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 2][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 2][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) - 1][0]) != null)
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2 - 1][0]);

        // verificam poarta
        if (grafGeneral.degreeOf(gridPuncte[NUM_COLOANE / 2][0]) == 0) { // punctul portii nu are inca muchii
            // When the centre point, column 4 for NUM_COLOANE = 8, has no edges, all five edges to
            // it are dropped without checking grafGeneral.
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[NUM_COLOANE / 2][0]);
            grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
        } else {
            // Once the centre point has edges, only those already in grafGeneral are dropped.
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]) != null)/*Daca exista muchia*/
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 - 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]) != null)
                grafShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE / 2 + 1][1], gridPuncte[(NUM_COLOANE / 2) + 0][0]);
        }
    }
}
