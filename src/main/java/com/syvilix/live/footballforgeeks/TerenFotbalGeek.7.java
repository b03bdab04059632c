package com.syvilix.live.footballforgeeks;
import android.view.View;
import java.util.List;
import java.util.Random;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {

    // dimensiunile terenului de joc (nr. coloane si rânduri)
    private int NUM_COLOANE = 8;
    /**
     * Points are indexed 0..NUM_COLOANE and 0..NUM_RANDURI, since the bounds checks accept both
     * ends. The literal 4 in the distance formulas matches NUM_COLOANE / 2 only while NUM_COLOANE
     * is 8.
     */
    private int NUM_RANDURI = 10;
    // la nivelul usor, procentul de sanse ca o mutare mai buna sa fie ignorata
    private int EASY_LEVEL_PERCENT = 85;

    // generator aleator pentru alegerile AI-ului
    private Random mRandomGenerator;

    // matricea punctelor de pe teren, indexata [coloana][rand]
    private punct [][] gridPuncte;
    // graful real cu legaturile trasate in joc
    UndirectedGraph<punct, DefaultEdge> grafGeneral;

    // buclele potentiale gasite si graful in care sunt adaugate
    private bucla[] currBuclePotentiale;
    /**
     * Number of filled entries in currBuclePotentiale. Reset to 0 on every loop update.
     */
    private int numBuclePotentiale;
    UndirectedGraph<punct, DefaultEdge> grafCurentPotentialClone;

    // pozitia mingii si punctele de gol
    private punct mingePozitie;
    private punct punctGol;
    private punct punctAutoGol;

    // pozitia curenta si cea potentiala a mingii in cautarea mutarii
    private punct mingePozitieCurenta;
    /**
     * Set when the first analysed move leads to an own goal. Cleared when a later candidate
     * replaces it.
     */
    private boolean mingePozitieCurentaInAutoGol;
    private punct mingePozitiePotentiala;
    private List<DefaultWeightedEdge> mCalePotentiala;

    // limitele zonei in care s-au adaugat legaturi in grafurile shadow
    private int wide_max_x;
    private int wide_max_y;
    private int wide_min_x;
    private int wide_min_y;

    // grafCurentPotential = ca grafGeneral
    // dar in care se adauga potentialele mutari ale AI-ului
    UndirectedGraph<punct, DefaultEdge> grafCurentPotential;
    // grafCurentPotentialAutoGol = ca grafCurentPotential
    // dar in care se adauga potentialele mutari ale AI-ului spre auto-gol
    UndirectedGraph<punct, DefaultEdge> grafCurentPotentialAutoGol;
    // grafShadow = graf ponderat cu legaturile posibile, pentru cautarea caii spre gol
    WeightedGraph<punct, DefaultWeightedEdge> grafShadow;
    // grafShadowAutoGol = ca grafShadow, pentru cautarea caii spre auto-gol
    WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol;

    // grafHintShadow = graf ponderat folosit pentru calculul hint-ului
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow;
    // grafHintShadowAutoGol = ca grafHintShadow, pentru auto-gol
    WeightedGraph<punct, DefaultWeightedEdge> grafHintShadowAutoGol;

    // graf în care sa se insereze hint-ul
    UndirectedGraph<punct, DefaultEdge> grafHintCurentPotential;
    // graf în care sa se insereze hint-ul pentru auto-gol
    UndirectedGraph<punct, DefaultEdge> grafHintCurentPotentialAutoGol;

    // nivelul de dificultate; la nivelurile <= 1 AI-ul joaca mai slab
    private int prefLevel;

    // pentru fiecare muchie din grafCurentPotential cauta buclele triunghiulare din jurul punctului sursa
    // si le adauga in grafCurentPotentialClone
    private void updateGrafCurentPotential_cuBucle () {
        punct punctPrecedentPotential = new punct();

        // Clearing the clone and the counter drops the loops from the previous call, because
        // addBucla rejects any triangle already in the clone.
        stergeGraf (grafCurentPotentialClone);
        numBuclePotentiale = 0;
        // Only edge sources are examined. A point that appears only as a target gets loops only if
        // it is the source of another edge.
        for (DefaultEdge path : grafCurentPotential.edgeSet()) {
            // punctul de origine al muchiei
            punctPrecedentPotential = grafCurentPotential.getEdgeSource(path);

            // Each pair of offsets names two neighbours that form a triangle with the source
            // point. The guard before each call keeps both neighbour indices inside gridPuncte,
            // since addBucla indexes it without checks. The last four calls use two orthogonal
            // neighbours, so the side between them is the diagonal.
            if (punctPrecedentPotential.column > 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, -1, -1, -1, 0);
            }
            if (punctPrecedentPotential.column > 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 0, -1, 1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row < NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 1, 0, 1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row < NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 0, 1, 1 , 1);
            }
            if (punctPrecedentPotential.column < NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 1, 1, 1 , 0);
            }
            if (punctPrecedentPotential.column < NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, 1, 0, 1 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row > 1) {
                addBucla (punctPrecedentPotential, 1, -1, 0 , -1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row > 1) {
                addBucla (punctPrecedentPotential, 0, -1, -1 , -1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, -1, 0, 0 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row >= 1) {
                addBucla (punctPrecedentPotential, 1, 0, 0 , -1);
            }
            if (punctPrecedentPotential.column <= NUM_COLOANE - 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, 1, 0, 0 , 1);
            }
            if (punctPrecedentPotential.column >= 1
                    &&
                    punctPrecedentPotential.row <= NUM_RANDURI - 1) {
                addBucla (punctPrecedentPotential, -1, 0, 0 , 1);
            }
        }
    }

    // adauga in grafCurentPotentialClone bucla formata din punct si vecinii de la deplasarile (x1, y1) si (x2, y2),
    // daca ambii vecini au legaturi in grafGeneral si nicio latura a buclei nu exista in grafurile general,
    // potential sau clona
    private void addBucla(punct punctPrecedentPotential, int x1, int y1, int x2, int y2) {
        // Both neighbours must already carry drawn links, and none of the three sides may exist in
        // the real, potential or clone graph. The clone check stops the same triangle from being
        // recorded again for another edge.
        if (
                grafGeneral.degreeOf(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) != 0 &&
                        grafGeneral.degreeOf(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) != 0 &&

                        // graful real
                        grafGeneral.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafGeneral.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafGeneral.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&

                        // graful potential
                        grafCurentPotential.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], punctPrecedentPotential) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotential.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&
                        grafCurentPotential.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&

                        // graful clona
                        grafCurentPotentialClone.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], punctPrecedentPotential) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]) == null &&
                        grafCurentPotentialClone.getEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential) == null &&
                        grafCurentPotentialClone.getEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]) == null
                ) {

            grafCurentPotentialClone.addEdge(punctPrecedentPotential, gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1]);
            grafCurentPotentialClone.addEdge(gridPuncte[punctPrecedentPotential.column + x1][punctPrecedentPotential.row + y1], gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2]);
            grafCurentPotentialClone.addEdge(gridPuncte[punctPrecedentPotential.column + x2][punctPrecedentPotential.row + y2], punctPrecedentPotential);

            // bucla potentiala
            currBuclePotentiale [numBuclePotentiale].setCoordinates(punctPrecedentPotential, x1, y1, x2, y2);
            numBuclePotentiale ++;
        }
    }

    /**
     * Parcurge calea data si adauga in grafHintCurentPotential mutarile, pana cand mingea se opreste
     * intr-un punct fara alte legaturi sau ajunge in punctAutoGol.
     *
     * @return false daca nu exista cale
     */
    private boolean updateGrafHintCurentPotential (List<DefaultWeightedEdge> path) {
        stergeGrafHintCurentPotential();

        // Stored even when null, so the last searched path is always the one kept.
        mCalePotentiala = path;

        // The simulation starts from the real ball position each time.
        mingePozitiePotentiala = mingePozitie;

        boolean couldCutCorner = false;
        if (path != null) {
            for (DefaultWeightedEdge weightedEdge : path) {
                if (couldCutCorner) {
                    break;
                }
                // Reaching punctAutoGol ends the simulated turn at once, whatever the remaining
                // path holds.
                if (grafHintShadow.getEdgeTarget(weightedEdge) == punctAutoGol) {
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeTarget(weightedEdge);
                    couldCutCorner = true;
                    continue;
                }
                // Path edges may be stored in either orientation, so the direction is taken from
                // whichever end matches the current simulated ball position.
                if (grafHintShadow.getEdgeSource(weightedEdge) ==  mingePozitiePotentiala) {
                    // sursa dirijeaza catre target
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeTarget(weightedEdge);
                    // A sum of 1 means the only link at the target is the one just added, so the
                    // point was unvisited and the ball stops there, ending the simulated turn. A
                    // visited point gives at least 2 and the ball moves on along the path.
                    if (grafGeneral.degreeOf(grafHintShadow.getEdgeTarget(weightedEdge)) + grafHintCurentPotential.degreeOf(grafHintShadow.getEdgeTarget(weightedEdge)) <= 1) {
                        // mingea se opreste intr-un punct nou
                        couldCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafHintCurentPotential.addEdge(grafHintShadow.getEdgeTarget(weightedEdge), grafHintShadow.getEdgeSource(weightedEdge));
                    mingePozitiePotentiala = grafHintShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(grafHintShadow.getEdgeSource(weightedEdge)) + grafHintCurentPotential.degreeOf(grafHintShadow.getEdgeSource(weightedEdge)) <= 1) {
                        // mingea se opreste intr-un punct nou
                        couldCutCorner = true;
                    }
                }
            }
        } else {
            // With no path the hint graph stays empty, mCalePotentiala is null and the potential
            // position equals the ball.
            return false;
        }

        return true;
    }

    /*
        @return TRUE = este mai benefica mişcarea potentiala decat cea curenta
                FALSE = se pastreaza pozitia curenta
     */
    private boolean comparaGrafCurentPotential_cu_GrafCurent () {
        // Once the current choice scores, no candidate can replace it.
        if (mingePozitieCurenta == punctGol) {
            return false;
        }

        // A candidate that leaves the ball where it started is never chosen.
        if (mingePozitiePotentiala == null || mingePozitiePotentiala == mingePozitie) {
            return false;
        }

        if (mingePozitiePotentiala == punctGol) {
            // mişcare direct la poarta
            return true;
        }

        // AUTO-GOL
        boolean isAutoGol = isAutoGol();
        // la nivelurile mici auto-golul nu este evitat
        if (prefLevel <= 1) {
            isAutoGol = false;
        }

        // prima mişcare analizata
        if (mingePozitieCurenta == null) {
            if (isAutoGol) {
                mingePozitieCurentaInAutoGol = true;
            }
            return true;
        }

        if (isAutoGol) {
            // An own-goal candidate wins only when the current choice rests at (NUM_COLOANE / 2,
            // 0), (4, 0) with 8 columns, and the candidate does not.
            boolean potentialaEstePrimulAutoGol =  mingePozitieCurenta.column == NUM_COLOANE / 2 && mingePozitieCurenta.row == 0
                    && ! (mingePozitiePotentiala.column == NUM_COLOANE / 2 && mingePozitiePotentiala.row == 0)
                    ;
            return potentialaEstePrimulAutoGol;
        }

        // mişcarea curenta ducea in auto-gol
        if (mingePozitieCurentaInAutoGol) {
            if (mingePozitiePotentiala != mingePozitie) {
                mingePozitieCurentaInAutoGol = false;
                return true;
            }
        }

        // se compara distantele pana la gol ale starii potentiale si ale celei curente
        int distantaPotentialActuala = Math.abs(mingePozitiePotentiala.column - punctGol.column) + Math.abs(mingePozitiePotentiala.row - punctGol.row)
                - Math.min(Math.abs(mingePozitiePotentiala.column - 4),  punctGol.row - mingePozitiePotentiala.row);
        int distantaCurentaActuala = Math.abs(mingePozitieCurenta.column - punctGol.column) + Math.abs(mingePozitieCurenta.row - punctGol.row)
                - Math.min(Math.abs(mingePozitieCurenta.column - 4),   punctGol.row - mingePozitieCurenta.row);
        if (distantaPotentialActuala < distantaCurentaActuala) {
            // la nivelul usor mutarea mai buna este aleasa doar uneori
            if (prefLevel > 1 || mRandomGenerator.nextInt(100) >= EASY_LEVEL_PERCENT) {
                return true;
            }
        } else if (distantaPotentialActuala == distantaCurentaActuala) {
            // cu aceeasi distanta se uită la rand
            if (Math.abs(mingePozitiePotentiala.row - punctGol.row) < Math.abs(mingePozitieCurenta.row - punctGol.row)) {
                if ( mingePozitiePotentiala.row >= 3) {
                    return  mRandomGenerator.nextBoolean();
                }
                return true;
            } else if (Math.abs(mingePozitiePotentiala.row - punctGol.row) == Math.abs(mingePozitieCurenta.row - punctGol.row)) {
                return  mRandomGenerator.nextBoolean();
            }
            if (mingePozitiePotentiala.row >= 3) {
                return  mRandomGenerator.nextBoolean();
            }
        }

        return  false;
    }


    /*
        Cauta pe grafShadowAutoGol calea de la mingePozitiePotentiala la punctAutoGol si simuleaza prima mutare;
        @return true daca mutarea ajunge in punctAutoGol
     */
    private boolean isAutoGol() {
        // A move that already ends in punctGol is never treated as an own goal.
        if (mingePozitiePotentiala == punctGol) {
            return false;
        }

        new punct();
        punct punctPrecedentPozitie = mingePozitiePotentiala;

        prepareGrafShadowAutoGol();

        // findPathBetween returns null when punctAutoGol cannot be reached in the shadow graph.
        List<DefaultWeightedEdge> path = DijkstraShortestPath.findPathBetween(
                grafShadowAutoGol, mingePozitiePotentiala,
                punctAutoGol
        );

        if (path != null) {
            boolean firstCutCorner = false;
            for (DefaultWeightedEdge weightedEdge : path) {
                if (firstCutCorner) {
                    break;
                }

                // A turn that reaches punctAutoGol counts as an own goal. The shadow and potential
                // own-goal graphs are cleared on every return, so the next candidate starts from
                // empty graphs.
                if (grafShadow.getEdgeTarget(weightedEdge) == punctAutoGol) {
                    stergeGrafShadowAutoGol();
                    stergeGrafCurentPotentialAutoGol();
                    return true;
                }

                if (grafShadow.getEdgeSource(weightedEdge) == punctPrecedentPozitie) {
                    grafCurentPotentialAutoGol.addEdge(grafShadow.getEdgeSource(weightedEdge), grafShadow.getEdgeTarget(weightedEdge));
                    punctPrecedentPozitie = grafShadow.getEdgeTarget(weightedEdge);
                    // Same stop rule as the hint simulation: total degree 1 means the ball has
                    // just reached an unvisited point, so the turn ends and no later path edge is
                    // applied.
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafCurentPotentialAutoGol.addEdge(grafShadow.getEdgeTarget(weightedEdge), grafShadow.getEdgeSource(weightedEdge));
                    punctPrecedentPozitie = grafShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                }
            }

        } else {
            stergeGrafShadowAutoGol();
            stergeGrafCurentPotentialAutoGol();
            return false;
        }

        stergeGrafShadowAutoGol();
        stergeGrafCurentPotentialAutoGol();
        return false;

    }


    /*
        @return TRUE = este mai benefica mişcarea potentiala decat cea curenta
                FALSE = se pastreaza pozitia curenta
     */
    private boolean comparaGrafHintCurentPotential_cu_GrafHintCurent () {
        if (mingePozitieCurenta == punctAutoGol) {
            return false;
        }

        if (mingePozitiePotentiala == null || mingePozitiePotentiala == mingePozitie) {
            return false;
        }

        if (mingePozitiePotentiala == punctAutoGol) {
            // mişcare direct la poarta
            return true;
        }

        boolean isHintAutoGol = hintIsAutoGol();
        // prima mişcare analizata
        if (mingePozitieCurenta == null) {
            if (isHintAutoGol) {
                mingePozitieCurentaInAutoGol = true;
            }
            return true;
        }

        // AUTO-GOL
        if (isHintAutoGol) {
            // An own-goal candidate wins only when the current choice rests at (NUM_COLOANE / 2,
            // NUM_RANDURI), (4, 10) here, and the candidate does not.
            boolean potentialaEstePrimulAutoGol =  mingePozitieCurenta.column == NUM_COLOANE / 2 && mingePozitieCurenta.row == NUM_RANDURI
                    && ! (mingePozitiePotentiala.column == NUM_COLOANE / 2 && mingePozitiePotentiala.row == NUM_RANDURI)
                    ;
            return potentialaEstePrimulAutoGol;
        }

        // mişcarea curenta ducea in auto-gol
        if (mingePozitieCurentaInAutoGol) {
            if (mingePozitiePotentiala != mingePozitie) {
                mingePozitieCurentaInAutoGol = false;
                return true;
            }
        }

        // se compara distantele pana la gol ale starii potentiale si ale celei curente
        int distantaPotentialActuala = Math.abs(mingePozitiePotentiala.column - punctAutoGol.column) + Math.abs(mingePozitiePotentiala.row - punctAutoGol.row)
                - Math.min(Math.abs(mingePozitiePotentiala.column - 4), mingePozitiePotentiala.row - punctAutoGol.row);
        int distantaCurentaActuala = Math.abs(mingePozitieCurenta.column - punctAutoGol.column) + Math.abs(mingePozitieCurenta.row - punctAutoGol.row)
                - Math.min(Math.abs(mingePozitieCurenta.column - 4),  mingePozitieCurenta.row - punctAutoGol.row);
        if (distantaPotentialActuala < distantaCurentaActuala) {
            return true;
        } else if (distantaPotentialActuala == distantaCurentaActuala) {
            // cu aceeasi distanta se uită la rand
            if (Math.abs(mingePozitiePotentiala.row - punctAutoGol.row) < Math.abs(mingePozitieCurenta.row - punctAutoGol.row)) {
                if ( mingePozitiePotentiala.row >= 3) {
                    return  mRandomGenerator.nextBoolean();
                }
                return true;
            } else if (Math.abs(mingePozitiePotentiala.row - punctAutoGol.row) == Math.abs(mingePozitieCurenta.row - punctAutoGol.row)) {
                return  mRandomGenerator.nextBoolean();
            }
            if (mingePozitiePotentiala.row <= 6) {
                return  mRandomGenerator.nextBoolean();
            }
        }

        return  false;
    }

    /**
     * Cauta pe grafHintShadowAutoGol calea de la mingePozitiePotentiala la punctGol si simuleaza prima mutare.
     *
     * @return true daca mutarea ajunge in punctGol
     */
    private boolean hintIsAutoGol() {
        // A move that already ends in punctAutoGol is never treated as an own goal for the hint.
        if (mingePozitiePotentiala == punctAutoGol) {
            return false;
        }

        new punct();
        punct punctPrecedentPozitie = mingePozitiePotentiala;

        prepareGrafHintShadowAutoGol();

        List<DefaultWeightedEdge> path = DijkstraShortestPath.findPathBetween(
                grafHintShadowAutoGol, mingePozitiePotentiala, punctGol
        );

        if (path != null) {
            boolean firstCutCorner = false;
            for (DefaultWeightedEdge weightedEdge : path) {
                if (firstCutCorner) {
                    break;
                }
                // For the hint side, reaching punctGol is the player's own goal. The graphs are
                // cleared on every return.
                if (grafHintShadow.getEdgeTarget(weightedEdge) == punctGol) {
                    stergeGrafHintShadowAutoGol();
                    stergeGrafHintCurentPotentialAutoGol();
                    return true;
                }

                if (grafHintShadow.getEdgeSource(weightedEdge) == punctPrecedentPozitie) {
                    grafHintCurentPotentialAutoGol.addEdge(grafHintShadow.getEdgeSource(weightedEdge), grafHintShadow.getEdgeTarget(weightedEdge));
                    punctPrecedentPozitie = grafHintShadow.getEdgeTarget(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafHintCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                } else {
                    // target dirijeaza catre sursa
                    grafHintCurentPotentialAutoGol.addEdge(grafHintShadow.getEdgeTarget(weightedEdge), grafHintShadow.getEdgeSource(weightedEdge));
                    punctPrecedentPozitie = grafHintShadow.getEdgeSource(weightedEdge);
                    if (grafGeneral.degreeOf(punctPrecedentPozitie) + grafHintCurentPotentialAutoGol.degreeOf(punctPrecedentPozitie) <= 1) {
                        // mingea se opreste intr-un punct nou
                        firstCutCorner = true;
                    }
                }
            }

        } else {
            stergeGrafHintShadowAutoGol();
            stergeGrafHintCurentPotentialAutoGol();
            return false;
        }

        stergeGrafHintShadowAutoGol();
        stergeGrafHintCurentPotentialAutoGol();
        return false;

    }


    // adauga in grafShadow legatura dintre punctul (x, y) si vecinul de la deplasarea (buclaX, buclaY),
    // daca vecinul e pe teren si legatura nu exista in grafGeneral;
    // ponderea e 1 daca vecinul nu are legaturi, altfel 0
    private void adaugalegaturaGrafShadow_PERETE(int x, int y, int buclaX, int buclaY) {
        // Neighbours off the grid are skipped, and index NUM_COLOANE or NUM_RANDURI is still
        // accepted.
        if (buclaX + x < 0 || buclaX + x > NUM_COLOANE) {
            return;
        }
        if (buclaY + y < 0 || buclaY + y > NUM_RANDURI) {
            return;
        }

        // Links already drawn in the game are never offered as shadow moves.
        if (isLinkInGrafGeneral(buclaX + x, buclaY + y, x, y)) {
            return;
        }

        // The weight depends only on the neighbour at the offset: 1 when it has no drawn links, 0
        // when it is already visited. The shortest-path search therefore prefers chains through
        // visited points, where the ball keeps moving, and counts the points where a turn would
        // end.
        if (grafGeneral.degreeOf(gridPuncte[ buclaX + x ][ buclaY + y ]) == 0) {
            DefaultWeightedEdge edge = grafShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            // addEdge returns null when the link is already present, so a weight set earlier is
            // kept.
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 1);
            }
        } else {
            DefaultWeightedEdge edge = grafShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 0);
            }
        }

        // The extents grow to cover (x, y) only, not the neighbour, and grow even when the link
        // already existed.
        wide_min_x = Math.min(wide_min_x, gridPuncte[x][y].column);
        wide_max_x = Math.max(wide_max_x, gridPuncte[x][y].column);
        wide_min_y = Math.min(wide_min_y, gridPuncte[x][y].row);
        wide_max_y = Math.max(wide_max_y, gridPuncte[x][y].row);

    }


    // ca adaugalegaturaGrafShadow_PERETE, dar legatura se adauga in grafHintShadow
    private void adaugalegaturaGrafHintShadow_PERETE(int x, int y, int buclaX, int buclaY) {
        if (buclaX + x < 0 || buclaX + x > NUM_COLOANE) {
            return;
        }
        if (buclaY + y < 0 || buclaY + y > NUM_RANDURI) {
            return;
        }

        if (isLinkInGrafGeneral(buclaX + x, buclaY + y, x, y)) {
            return;
        }

        if (grafGeneral.degreeOf(gridPuncte[ buclaX + x ][ buclaY + y ]) == 0) {
            DefaultWeightedEdge edge = grafHintShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 1);
            }
        } else {
            DefaultWeightedEdge edge = grafHintShadow.addEdge(gridPuncte[buclaX + x][buclaY + y], gridPuncte[x][y]);
            if (edge != null) {
                grafShadow.setEdgeWeight(edge, 0);
            }
        }

        wide_min_x = Math.min(wide_min_x, gridPuncte[x][y].column);
        wide_max_x = Math.max(wide_max_x, gridPuncte[x][y].column);
        wide_min_y = Math.min(wide_min_y, gridPuncte[x][y].row);
        wide_max_y = Math.max(wide_max_y, gridPuncte[x][y].row);

    }

}
