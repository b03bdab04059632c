package com.syvilix.live.footballforgeeks;

import android.view.View;
import java.util.List;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {

    private int NUM_COLOANE = 8;
    private int NUM_RANDURI = 10;

    UndirectedGraph<punct, DefaultEdge> grafCurent; //stocam miscarile in grafCurent
    UndirectedGraph<punct, DefaultEdge> grafHintCurent; //stocam miscarile in grafHintCurent
    UndirectedGraph<punct, DefaultEdge> grafGeneral; //stocam in grafGeneral toate muchiile si toate nodurile
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow; //in acest graf avem toate muchiile
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow; //in acest graf avem numai muchiile pt hint
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadowAutoGol; //muchiile pt hint, fara cele care ar duce la autogol
    UndirectedGraph<punct, DefaultEdge> grafCurentPotential;
    UndirectedGraph<punct, DefaultEdge> grafHintCurentPotential;
    private List<DefaultWeightedEdge> mCaleCurenta;
    private punct punctGol;
    private List<DefaultWeightedEdge> mCalePotentiala;
    private punct mingePozitieCurenta;
    private punct mingePozitiePotentiala;
    private punct mingePozitie;
    /**
     * Indexed [column][row]; row runs from 0 to NUM_RANDURI inclusive.
     */
    private punct[][] gridPuncte;
    private bucla[] currBucle;
    private bucla[] currBuclePotentiale;
    private int numBucle;
    private int numBuclePotentiale;

    /**
     * Builds the hint edges the ball may use: edges between two already touched points, edges at
     * the ball and to its neighbours, minus edges already used or already played near the goal.
     */
    private void prepareGrafHintShadowAutoGol(){
        for(DefaultWeightedEdge edge: grafHintShadow.edgeSet()) {
            // Edges whose target is the goal node (row -1) are never copied here.
            if (grafHintShadow.getEdgeTarget(edge).row == -1)
                continue;// e nodul gol

            // If either endpoint is untouched, the edge is kept only when one end is the ball.
            if (grafGeneral.degreeOf(grafGeneral.getEdgeTarget(edge)) != 0 && grafGeneral.degreeOf(grafGeneral.getEdgeSource(edge)) != 0) {
                grafHintShadowAutoGol.addEdge(grafHintShadow.getEdgeSource(edge), grafHintShadow.getEdgeTarget(edge));
            } else if (grafGeneral.getEdgeTarget(edge) == mingePozitiePotentiala || grafGeneral.getEdgeSource(edge) == mingePozitiePotentiala)
                    grafHintShadowAutoGol.addEdge(grafHintShadow.getEdgeSource(edge), grafHintShadow.getEdgeTarget(edge));
        }

        // adauga muchiile de la pozitia mingii spre punctele vecine
        if(mingePozitiePotentiala.row!=0){
            // At row 0, row - 1 would be -1, so the upper neighbours are added only below row 0.
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row - 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row - 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row - 1]);
        }
        grafHintShadowAutoGol.addEdge(mingePozitiePotentiala,gridPuncte[mingePozitiePotentiala.column +1][mingePozitiePotentiala.row]);
        grafHintShadowAutoGol.addEdge(mingePozitiePotentiala,gridPuncte[mingePozitiePotentiala.column -1][mingePozitiePotentiala.row]);
        // Row NUM_RANDURI is the last grid row, so row + 1 would fall outside gridPuncte.
        if(mingePozitiePotentiala.row!=NUM_RANDURI){
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column + 1][mingePozitiePotentiala.row + 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column][mingePozitiePotentiala.row + 1]);
            grafHintShadowAutoGol.addEdge(mingePozitiePotentiala, gridPuncte[mingePozitiePotentiala.column - 1][mingePozitiePotentiala.row + 1]);
        }

        // sterge muchiile deja folosite de hint
        for(DefaultEdge edge: grafHintCurentPotential.edgeSet()){
            // Both orientations are removed so the edge goes whichever way its ends were stored.
            grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(edge),grafGeneral.getEdgeTarget(edge));
            grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(edge),grafGeneral.getEdgeSource(edge));
        }

        //randurile N-1 si N langa poarta: sterge muchiile deja jucate
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            // With NUM_COLOANE = 8, these checks cover the edges from row 9 into points (3,10) and
            // (5,10). Any that are already in grafGeneral are dropped from the hint.
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }
        if(grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) !=null){
            grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        }



        //punctul din mijlocul liniei de poarta
        if(grafGeneral.degreeOf(gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) == 0){
        //daca nu a fost atins, nu mergi spre N/2-1 ,N/2+1 pe aceeasi linie
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
        // While the middle goal-line point (column 4 with 8 columns) is untouched, every edge into
        // it is dropped in this branch, so the hint cannot reach it.
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
        //si nici din randul N-1 spre el
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
        }else {
            // Once the middle point is touched, only the edges around it that were already played
            // are removed.
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI],gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2-1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }
            if (grafGeneral.getEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]) != null) {
                grafHintShadowAutoGol.removeEdge(gridPuncte[NUM_COLOANE/2+1][NUM_RANDURI-1],gridPuncte[NUM_COLOANE/2][NUM_RANDURI]);
            }

        }

    }

    /**
     * Rebuilds the potential move from the path, starting at the committed ball position. It
     * returns false only for a null path, in which case the potential graph stays empty and the
     * ball does not move.
     */
    private boolean updateGrafCurentPotential(List<DefaultWeightedEdge> calePotentiala){
        stergeGrafCurentPotential();
        mCalePotentiala = calePotentiala;
        mingePozitiePotentiala = mingePozitie;
        boolean inceputGol = false;
        if(mCalePotentiala != null) for(DefaultWeightedEdge edge : mCalePotentiala){
            if(!inceputGol){
                if(grafShadow.getEdgeTarget(edge) != punctGol ){
                    // Path edges can be stored in either direction, so the endpoint equal to the
                    // ball's position is treated as the start. The move is recorded from there and
                    // the ball moves to the other end.
                    if(grafShadow.getEdgeSource(edge) == mingePozitiePotentiala){
                        grafCurentPotential.addEdge(grafShadow.getEdgeSource(edge),grafShadow.getEdgeTarget(edge));
                        // The edge just added counts 1 toward the reached point's degree. A sum
                        // above 1 means the point was already touched, so the ball keeps going
                        // along the path; otherwise the move ends there.
                        mingePozitiePotentiala = grafShadow.getEdgeTarget(edge);
                        // daca punctul atins a mai fost vizitat, mingea continua
                        if(grafGeneral.degreeOf(grafShadow.getEdgeTarget(edge)) +
                                grafCurentPotential.degreeOf(grafShadow.getEdgeTarget(edge)) > 1 ) continue;
                    }else{
                        grafCurentPotential.addEdge(grafShadow.getEdgeTarget(edge), grafShadow.getEdgeSource(edge));
                        mingePozitiePotentiala = grafShadow.getEdgeSource(edge);
                        if(grafGeneral.degreeOf(grafShadow.getEdgeSource(edge)) +
                                grafCurentPotential.degreeOf(grafShadow.getEdgeSource(edge)) > 1 ) continue;
                    }
                }else{
                    // An edge into punctGol is recorded and always ends the move, whatever the
                    // degree.
                    grafCurentPotential.addEdge(grafShadow.getEdgeSource(edge), grafShadow.getEdgeTarget(edge));
                    mingePozitiePotentiala = grafShadow.getEdgeTarget(edge);
                }
                // Once this is set, all remaining path edges are ignored, so the move stops at the
                // first untouched point or at the goal.
                inceputGol = true;
            }
        }
        return mCalePotentiala != null;
    }


    /**
     * Commits the potential move. The current graph is cleared first so that only this move's
     * edges remain.
     */
    private void moveGrafCurentPotential_in_GrafCurent(){
        stergeGrafCurent();
        for(DefaultEdge edge : grafCurentPotential.edgeSet()){
            grafCurent.addEdge(grafCurentPotential.getEdgeSource(edge),grafCurentPotential.getEdgeTarget(edge));
        }
        mCaleCurenta = mCalePotentiala;
        mingePozitieCurenta = mingePozitiePotentiala;

        numBucle = numBuclePotentiale;
        // Loop coordinates are copied into the existing currBucle objects, so currBucle must hold
        // at least numBuclePotentiale entries.
        for(int k=0;k<numBuclePotentiale;k++){
            currBucle[k].setCoordinates(currBuclePotentiale[k].startBucla,currBuclePotentiale[k].a,currBuclePotentiale[k].b,currBuclePotentiale[k].c,currBuclePotentiale[k].d);
        }
        // Reset so the next potential move starts with no loops.
        numBuclePotentiale=0;
    }

    /**
     * Commits the hint move. It also overwrites the current path and ball position, just as the
     * move commit does.
     */
    private void moveGrafHintCurentPotential_in_GrafHintCurent(){
        stergeGrafHintCurent();
        for(DefaultEdge edge : grafHintCurentPotential.edgeSet()){
            grafHintCurent.addEdge(grafHintCurentPotential.getEdgeSource(edge),grafHintCurentPotential.getEdgeTarget(edge));
        }
        mCaleCurenta = mCalePotentiala;
        mingePozitieCurenta = mingePozitiePotentiala;
    }
}
