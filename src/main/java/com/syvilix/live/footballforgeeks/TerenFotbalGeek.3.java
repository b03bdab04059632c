package com.syvilix.live.footballforgeeks;
import android.graphics.Path;
import android.view.View;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

public class TerenFotbalGeek extends View {
	
	private int NUM_COLOANE = 8;
	private int NUM_RANDURI = 10;

	private boolean isGrayScale = false;
	
	private boolean isBypass = false;

	UndirectedGraph<punct, DefaultEdge> grafCheatAdd, grafCheatRemove, grafGeneral;
	WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow, grafShadow;
	
	public boolean isPlayer1; // player1 sau player2
	
	private Path mCheatAddLine, mCheatRemoveLine; // "poteca" pentru cheat
	
	private int mAdditionalMove;
	private boolean hasWon, hasToPrepareNextPlayer, isComputerThinking, isFirstNodFinal;

	private punct[][] gridPuncte;
	private punct mingePozitie;

	/**
	 * Removes every edge between a grid point and its eight neighbours, checking each first so
	 * absent edges are skipped.
	 */
	private void stergeGrafHintShadow() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafHintShadow.getEdge(gridPuncte[i][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafHintShadow.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafHintShadow.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	/**
	 * Same neighbour sweep as the hint-shadow graph, applied to the shadow graph.
	 */
	private void stergeGrafShadow() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafShadow.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafShadow.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafShadow
							.getEdge(gridPuncte[i][j - 1], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafShadow.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafShadow
							.getEdge(gridPuncte[i + 1][j], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafShadow.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafShadow
							.getEdge(gridPuncte[i][j + 1], gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafShadow.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafShadow.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	/**
	 * Same neighbour sweep, applied to the general graph.
	 */
	private void stergeGrafGeneral() {
		for (int i = 0; i < NUM_COLOANE; i++)
			for (int j = 0; j < NUM_RANDURI; j++) {
				if (i - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j], gridPuncte[i][j]);
				if (i - 1 >= 0 && j - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0)
					if (grafGeneral.getEdge(gridPuncte[i][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i][j - 1], gridPuncte[i][j]);
				if (j - 1 >= 0 && i + 1 <= NUM_COLOANE)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j - 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j - 1], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j], gridPuncte[i][j]);
				if (i + 1 <= NUM_COLOANE && j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i + 1][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i + 1][j + 1], gridPuncte[i][j]);
				if (j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i][j + 1], gridPuncte[i][j]);
				if (i - 1 >= 0 && j + 1 <= NUM_RANDURI)
					if (grafGeneral.getEdge(gridPuncte[i - 1][j + 1],
							gridPuncte[i][j]) != null)
						grafGeneral.removeEdge(gridPuncte[i - 1][j + 1], gridPuncte[i][j]);
			}
	}

	public void doCheatStart() {
		// A cheat cannot start while the computer is choosing a move or after the game is won.
		if (isComputerThinking)
			return;

		if (hasWon)
			return;

		// Pending next-player setup runs first, so the cheat works on the new player's state.
		if (hasToPrepareNextPlayer) {
			prepareNextPlayer();
			hasToPrepareNextPlayer = false;
		}

		// Counts the extra moves made in this cheat session; each one is charged 50 and undone on
		// cancel.
		mAdditionalMove = 0;

		// isFirstNodFinal is set true when the ball is not on a final node as the cheat starts,
		// and false when it is.
		if (isNodFinal(mingePozitie))
			isFirstNodFinal = false;
		else
			isFirstNodFinal = true;

		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		// The gray border marks cheat mode until OK or Cancel.
		isGrayScale = true; // activez chenar gri
		isBypass=false;
		invalidate();
	}

	public void doCheatCancel() {
		// numarul de mutari se citeste o singura data, inainte de undo
		int additionalMoves = mAdditionalMove;
		// Every extra move made during the cheat is undone. The counter is reset only after the
		// loop.
		for (int i = 0; i < additionalMoves; i++)
			doUndo();

		mAdditionalMove = 0;
		isFirstNodFinal = true;
		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		isGrayScale = false; // dezactivez chenar gri
		isBypass = false; 
		invalidate();
	}

	public void doCheatOK() {
		// Each cheat-added segment is copied into the general graph, and a coin on either endpoint
		// is hidden and cleared so it is not handled again.
		for (DefaultEdge e : grafCheatAdd.edgeSet()) {
			grafGeneral.addEdge(grafCheatAdd.getEdgeSource(e),
					grafCheatAdd.getEdgeTarget(e));
			grafGeneral.addEdge(grafCheatAdd.getEdgeTarget(e),
					grafCheatAdd.getEdgeSource(e));
			if (grafCheatAdd.getEdgeTarget(e).getHasCoin() != 0) {
				hideCoin(grafCheatAdd.getEdgeTarget(e));
				(grafCheatAdd.getEdgeTarget(e)).setHasCoin(0);
			}
			if (grafCheatAdd.getEdgeSource(e).getHasCoin() != 0) {
				hideCoin(grafCheatAdd.getEdgeSource(e));
				(grafCheatAdd.getEdgeSource(e)).setHasCoin(0);
			}
		}

		// Removals run after additions, so a segment present in both cheat graphs ends up removed
		// from the general graph.
		for (DefaultEdge e : grafCheatRemove.edgeSet()) {
			grafGeneral.removeEdge(grafCheatRemove.getEdgeSource(e),
					grafCheatRemove.getEdgeTarget(e));
			grafGeneral.removeEdge(grafCheatRemove.getEdgeTarget(e),
					grafCheatRemove.getEdgeSource(e));
		}
		
		// OK and Cancel are shown only when the ball rests on a final node on player 1's turn.
		if (isNodFinal(mingePozitie) && isPlayer1)
			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
		else
			hideOKCancel();

		// Clears cheat state as cancel does, but keeps the moves and the edge changes already
		// applied.
		mAdditionalMove = 0;
		isFirstNodFinal = true;
		updateStaticLine();
		stergeGrafCheatAdd();
		stergeGrafCheatRemove();

		mCheatAddLine.reset();
		mCheatRemoveLine.reset();

		isGrayScale = false; // dezactivez chenar gri
		isBypass = false;
		invalidate();
	}

	public int getCheatAllCost() {
		// Cost is 10 per added line, 10 per removed line and 50 per extra move, e.g. 2 added, 1
		// removed, 1 move gives 20 + 10 + 50 = 80.
		return (10 * getCheatAddLines() + 10 * getCheatRemoveLines() + 50 * getCheatAdditionalMove());
	}

	public int getCheatAddLines() {
		int cost = 0;
		// The loop counts the cheat-add edges one by one, the same as the edge set's size.
		for (DefaultEdge e : grafCheatAdd.edgeSet()) {
			cost++;
		}
		return cost;
	}

	public int getCheatRemoveLines() {
		int cost = 0;
		for (DefaultEdge e : grafCheatRemove.edgeSet()) {
			cost++;
		}
		return cost;
	}

	public int getCheatAdditionalMove() {
		return mAdditionalMove;
	}

}
