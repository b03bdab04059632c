package com.syvilix.live.footballforgeeks;
import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.view.View;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

/* CLASA de JOC care lucreaza cu GRAFURI
 * 
 * Punctele de pe locatiile grid ale terenului sunt reprezentate cu obiecte din clasa punct. Ele sunt si nodurile grafurilor.
 * 
 * Liniile desenate sunt obiecte Path construite din muchiile grafurilor.
 * 
 * Fiecare bucla este salvata intr-o variabila de tip bucla.
 * 
 */

public class TerenFotbalGeek extends View {
	private int NUM_RANDURI = 10;	// numarul de randuri
	private int NUM_COLOANE = 8;	// numarul de coloane
	
	private punct[][] gridPuncte;

	public rezultate myResults;
	
	private float mLenght;
	private PathMeasure mMeasure;
	private Path mCurrLine;			// Linia mutarii curente
	private Path mCurrMiniLine;
	private Path mCurrHintLine;		// Linia hint curenta
	private bucla[] currBucle;
	private punct[] currPuncteAtinse;
	private bucla[] currUndoBucle;
	private punct[] currUndoPuncteAtinse;
	
	private Paint mPaintTwo;

	private Path mShadowLine;		// Linia vecinilor (shadow)
	private Path mCheatAddLine, mCheatRemoveLine;
	
	// Punctele de gol si autogol
	private punct punctGol, punctAutoGol;
	// Pozitia curenta a mingii
	private punct mingePozitie;
	private punct mingePozitieCurenta;
	private punct mingePozitieUndo;
	private boolean mingePozitieCurentaInAutoGol;
	private boolean isFirstNodFinal;
	private float dimensiunePatrat;
	private int mAdditionalMove;
    private int wide_min_x, wide_max_x, wide_min_y, wide_max_y;
    private int numBucle;
    private int numUndoBucle;
    private int numBuclePotentiale;


	UndirectedGraph<punct, DefaultEdge> grafGeneral, grafCurent, grafCheatAdd, grafCheatRemove, grafUndoPlayer1, grafUndoComputer, grafHintCurent;
	WeightedGraph<punct, DefaultWeightedEdge> grafShadow, grafHintShadow;


	private Random mRandomGenerator;
	public boolean isPlayer1;
	private boolean isAgainstComputer;
	private boolean hasToPrepareNextPlayer, isComputerThinking, hasWon;
	public int movesPlayer1, movesComputer, currMovements, currUndoMovements;
	
	
	Listener mListener = null;

	
	public void hintComputer() {
		// A pending turn switch is applied before the hint, so the hint starts from the committed
		// board.
		if (hasToPrepareNextPlayer == true) {
			prepareNextPlayer();
			hasToPrepareNextPlayer = false;
		}
		
		
		if (isComputerThinking != true && isPlayer1 == true && hasWon == false) {
			
			isComputerThinking = true;
			mingePozitieCurentaInAutoGol = false;
	    	List<DefaultWeightedEdge> mCalePotential_Player1 = null;
			
			// Vecinii, adica grafHintShadow
			prepareGrafHintShadow_onlyVecini();

		
			// Curata graful calculat anterior de hint
			stergeGrafHintCurent();
			stergeGrafHintCurentPotential();
			
		    // This clamp keeps the ±1 scan below inside indices 0..NUM_COLOANE and 0..NUM_RANDURI,
		    // so gridPuncte must hold those outer indices.
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
		   
		    // Cauta drumuri catre nodurile libere si pastreaza drumul cel mai bun
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1); j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1); i--) {
					if (grafHintShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true) {
						// Stie deja ca este free in grafGeneral
						mCalePotential_Player1 = DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, gridPuncte[i][j]);

						// Aduce calea in grafHintCurentPotential
						updateGrafHintCurentPotential(mCalePotential_Player1);
						if (comparaGrafHintCurentPotential_cu_GrafHintCurent() == true) {
							// E mai bun, deci fa shift in grafHintCurent
							moveGrafHintCurentPotential_in_GrafHintCurent();
						}
					}
					
				}
				// Adauga calea catre autogol
				if (j == 1) {
					mCalePotential_Player1 = DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, punctAutoGol);			    
					updateGrafHintCurentPotential(mCalePotential_Player1);
					if (comparaGrafHintCurentPotential_cu_GrafHintCurent() == true) {
						// E mai bun, deci fa shift in grafHintCurent
						moveGrafHintCurentPotential_in_GrafHintCurent();
					}
				}
			}
			
			if (mingePozitieCurenta == null) {
				// inceputul
				if (movesComputer == 0 && movesPlayer1 == 0) {
					stergeGrafHintCurent();
					// On the first move the hint is rebuilt by hand. The three edges from the
					// centre to the row above are removed and one of them is added back at random.
					// With 8×10 the centre is (4,5) and nextInt(3)−1 picks column 3, 4 or 5 in row
					// 4.
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2-1)][(NUM_RANDURI/2-1)]);
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2-1)]);
					grafHintCurent.removeEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2+1)][(NUM_RANDURI/2-1)]);
					grafHintCurent.addEdge(gridPuncte[(NUM_COLOANE/2)][(NUM_RANDURI/2)], gridPuncte[(NUM_COLOANE/2)+ (mRandomGenerator.nextInt(3)-1)][(NUM_RANDURI/2-1)]);
				} else {
					// Nu mai exista nicio mutare: castiga computerul
					mListener.onTerenFotbalGeek(1001);
					
					myResults.setComputerWon(getContext());
					myResults.setLongestPath(getContext(), currMovements);
					myResults.showRezultate("hintMove");
					
					pushAccomplishments();
					hasToPrepareNextPlayer = false;
					hasWon = true;
				
				}
			}
			updateCurrHintLine();

			// Prepare next hint current graph
			if (!hasWon) {
				stergeGrafHintCurent();
				mMeasure = new PathMeasure(mCurrHintLine, false);
				mLenght = mMeasure.getLength();
				
				float mCurrHintPhase = 0;
		    	// The arrow spacing is s·(3−2√2) ≈ 0.172·s and the start offset is s·(3√2−4) ≈
		    	// 0.243·s, where s is dimensiunePatrat. For s = 60 that gives about 10.3 px and
		    	// 14.6 px.
		    	float mPathDashPathEffect_Advance = (float)(dimensiunePatrat*(3-2*Math.sqrt(2)));
		    	float mPathDashPathEffect_Initial_Adv = (float)(dimensiunePatrat*(3*Math.sqrt(2)-4));
		    	DashPathEffect mPathEffect_Curr = new DashPathEffect(new float[] {mLenght, mLenght}, mCurrHintPhase);
		    	PathDashPathEffect mPathDashPathEffect_Curr = new PathDashPathEffect(makeConvexArrow(mPathDashPathEffect_Advance, dimensiunePatrat/6), mPathDashPathEffect_Initial_Adv, 0, PathDashPathEffect.Style.ROTATE);
		    	// ComposePathEffect applies the inner dash effect first and then stamps arrows
		    	// along its output. With intervals {mLenght, mLenght} and phase 0, the whole hint
		    	// path is the "on" segment.
		    	ComposePathEffect mPathComposePathEffect_Curr = new ComposePathEffect(mPathDashPathEffect_Curr, mPathEffect_Curr);
		    	mPaintTwo.setPathEffect(mPathComposePathEffect_Curr);
		    	// This flag is reset only when nobody has won. After a win it stays true and later
		    	// calls do nothing.
		    	isComputerThinking = false;
		    	invalidate();
			}
		}	    	
	}
	
	
	/**
	 * This method commits the finished move into grafGeneral and the undo graph, checks whether
	 * the game has ended, updates the move counters and hands the turn to the other side.
	 */
	private void prepareNextPlayer() {
		
		// Pregateste grafUndo al jucatorului curent
		if (isPlayer1 == true) {
			stergeGrafUndoPlayer1();
		} else {
			stergeGrafUndoComputer();
			
		}

		// Copiaza graful curent in grafGeneral si in graful undo
		for (DefaultEdge i : grafCurent.edgeSet()) {
			
			grafGeneral.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
			grafGeneral.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
			for (int j = 0; j < numBucle; j++) {
				if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
					grafGeneral.addEdge(currBucle[j].startBucla, gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b]);
					grafGeneral.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b], gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d]);
					grafGeneral.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d], currBucle[j].startBucla);
					
				} 
			}

			// Coins on nodes touched by the move are marked 2. removeGrafCurentLastLine turns a 2
			// back into 1 when the node becomes free again.
			if (grafCurent.getEdgeTarget(i).getHasCoin() != 0) {
				grafCurent.getEdgeTarget(i).setHasCoin(2);
			}
			if (grafCurent.getEdgeSource(i).getHasCoin() != 0) {
				grafCurent.getEdgeSource(i).setHasCoin(2);
			}
			
			
			// Update the current undo graf 
			if (isPlayer1 == true) {
				grafUndoPlayer1.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
				grafUndoPlayer1.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
				mingePozitieUndo = mingePozitie;
		    
			} else {
				grafUndoComputer.addEdge(grafCurent.getEdgeSource(i), grafCurent.getEdgeTarget(i));
				grafUndoComputer.addEdge(grafCurent.getEdgeTarget(i), grafCurent.getEdgeSource(i));
				numUndoBucle = numBucle;
				for (int j = 0; j < numBucle; j++) {
						if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
							grafUndoComputer.addEdge(currBucle[j].startBucla, gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b]);
							grafUndoComputer.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b], gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d]);
							grafUndoComputer.addEdge(gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d], currBucle[j].startBucla);
							currUndoBucle[j].setCoordinates(currBucle[j].startBucla, currBucle[j].a, currBucle[j].b, currBucle[j].c, currBucle[j].d);
						} 
				}
				
			}
			
		}

		// Jocul se termina daca din pozitia mingii nu se mai poate ajunge la niciun nod liber si nici in poarta
		boolean mIsEndOfGame_FinalCoin = true;
		
        
		// Varianta Player1
		if (isPlayer1 == true) {
			prepareGrafShadow_onlyVecini();
			
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
			// The scan stops at the first reachable free node.
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1) && mIsEndOfGame_FinalCoin == true; j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1) && mIsEndOfGame_FinalCoin == true; i--) {
					if (grafShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true && DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[i][j]) != null) {
						mIsEndOfGame_FinalCoin = false;
					}
				}
			}

				if (DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, punctGol) != null) {
					mIsEndOfGame_FinalCoin = false;
				}
			
			
		// Varianta computer
		} else {
			prepareGrafShadow_onlyVecini();
			
			
		    if (wide_min_x == 0) {
		    	wide_min_x = 1;
		    }	    	
		    if (wide_max_x == NUM_COLOANE) {
		    	wide_max_x = (NUM_COLOANE-1);
		    }
		    if (wide_min_y == 0) {
		    	wide_min_y = 1;
		    }	    	
		    if (wide_max_y == NUM_RANDURI) {
		    	wide_max_y = (NUM_RANDURI-1);
		    }
			for (int j = (wide_max_y + 1); j >= (wide_min_y-1) && mIsEndOfGame_FinalCoin == true; j--) {
				for (int i = (wide_max_x + 1); i >= (wide_min_x-1) && mIsEndOfGame_FinalCoin == true; i--) {
					if (grafShadow.edgesOf(gridPuncte[i][j]).isEmpty() == false && grafGeneral.edgesOf(gridPuncte[i][j]).isEmpty() == true && DijkstraShortestPath.findPathBetween(grafShadow, mingePozitie, gridPuncte[i][j]) != null) {
						mIsEndOfGame_FinalCoin = false;
					}
				}
			}
			
			prepareGrafHintShadow_onlyVecini();

				if (DijkstraShortestPath.findPathBetween(grafHintShadow, mingePozitie, punctAutoGol) != null) {
					mIsEndOfGame_FinalCoin = false;
				}
			
		}

		
		// Listener code 1000 means Player1 won and 1001 means the computer won. Codes 2 and 3
		// below tell which side moves next.
		if (mIsEndOfGame_FinalCoin == true) {
			if (isPlayer1 == true) {
				mListener.onTerenFotbalGeek(1000);
				if (isAgainstComputer == true) {
					myResults.setPlayer1Won(getContext());
					myResults.setMoves(getContext(), movesPlayer1);
				}
				hasWon = true;
			} else {
				mListener.onTerenFotbalGeek(1001);
				myResults.setComputerWon(getContext());
				hasWon = true;
			}
		}
		
		// The move counter goes up only when the move did not end the game.
		if (!hasWon) {
			if (isPlayer1 == true) {
				movesPlayer1++;
				setPlayer1Moves(movesPlayer1);
			} else {
				movesComputer++;
				setComputerMoves(movesComputer);
			}
		} 
		
		// Update some stuff after everything	
		stergeGrafCurent();
		mCurrLine.reset();
		updateStaticLine();
        updateComputerLine(null);
		invalidate();
		
		if (isPlayer1 == true) {
			currUndoMovements = currMovements;
			// This copies currMovements + 1 entries, indices 0 through currMovements, so both
			// arrays need that many slots.
			for (int i =0; i <= currMovements; i++) {
				currUndoPuncteAtinse[i] = currPuncteAtinse[i];
			}
			myResults.setLongestPath(getContext(), currMovements);
			myResults.showRezultate("prepareNextPlayer");
			pushAccomplishments();
		}
		// The new turn's path starts at the current ball position with no steps and no loops.
		currMovements = 0;
		numBucle = 0;
		numBuclePotentiale = 0;
		currPuncteAtinse[0] = mingePozitie;

		isPlayer1 = !isPlayer1;
		mingePozitieCurentaInAutoGol = false;
		
		if (isPlayer1 == true) {
			mListener.onTerenFotbalGeek(2);
		} else {
			mListener.onTerenFotbalGeek(3);
		}
	}
	
	
	
	/**
	 * This removes the last step of the current move and returns the ball to the previous point.
	 * It does nothing when no step has been made.
	 */
	private void removeGrafCurentLastLine() {
		if (currMovements == 0) return;
		// Both orientations are removed to match how edges are added.
		grafCurent.removeEdge(mingePozitie,    currPuncteAtinse[currMovements-1]);
		grafCurent.removeEdge(currPuncteAtinse[currMovements-1], mingePozitie);
		// revine monezile daca e cazul
						if (mingePozitie.getHasCoin() == 2 && (isNodLiber(gridPuncte[mingePozitie.column][mingePozitie.row]) == true)) {
							pozitioneazaCoin(mingePozitie.getX(), mingePozitie.getY(), 3);
							gridPuncte[mingePozitie.column][mingePozitie.row].setHasCoin(1);
							myResults.removeCoin(getContext());
							setMyCoinsNumber(myResults.getAllCoins());

						}			

		
		// Update current line, fara shadow line
		updateCurrLine();
		currMovements = currMovements - 1;
		if (currMovements == 0) isFirstNodFinal = true;
		mingePozitie = currPuncteAtinse[currMovements];
		pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
		mCurrMiniLine.reset();
		if (isNodFinal(mingePozitie) == true && currMovements != 0) {
			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
			// Stepping back onto a final node takes back the extra move that node had granted.
			if (currMovements >= 1) {
				mAdditionalMove--;
			}
		}
		
	}
	
	
	
	private void updateShadowLine() {
		Set<DefaultWeightedEdge> mShadow = grafShadow.edgeSet();
		mShadowLine.reset();
		for (DefaultWeightedEdge i: mShadow) {
			mShadowLine.moveTo(grafShadow.getEdgeSource(i).coordX, grafShadow.getEdgeSource(i).coordY);
			mShadowLine.lineTo(grafShadow.getEdgeTarget(i).coordX, grafShadow.getEdgeTarget(i).coordY);
		}
	}
	
	
	private void updateHintShadowLine() {
		Set<DefaultWeightedEdge> mShadow = grafHintShadow.edgeSet();
		// This shares mShadowLine with updateShadowLine, so whichever runs last decides what is
		// drawn.
		mShadowLine.reset();
		
		
		for (DefaultWeightedEdge i: mShadow) {
			mShadowLine.moveTo(grafHintShadow.getEdgeSource(i).coordX, grafHintShadow.getEdgeSource(i).coordY);
			mShadowLine.lineTo(grafHintShadow.getEdgeTarget(i).coordX, grafHintShadow.getEdgeTarget(i).coordY);
		}
	}	
	
	
	/**
	 * Only the first edge starts with moveTo, so the edge set is drawn as one continuous stroke in
	 * iteration order. A loop at an edge source is drawn as a detour that returns to the source
	 * before going on to the target.
	 */
	private void updateCurrLine() {
		Set<DefaultEdge> miLine = grafCurent.edgeSet();
		mCurrLine.reset();
		int cnt = 0;
		for (DefaultEdge i: miLine) {
			if (cnt == 0) {
				mCurrLine.moveTo(grafCurent.getEdgeSource(i).coordX, grafCurent.getEdgeSource(i).coordY);
			}
			for (int j = 0; j < numBucle; j++) {
				if (currBucle[j].startBucla.column == grafCurent.getEdgeSource(i).column && currBucle[j].startBucla.row == grafCurent.getEdgeSource(i).row) {
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b].coordX, gridPuncte[currBucle[j].startBucla.column+currBucle[j].a][currBucle[j].startBucla.row+currBucle[j].b].coordY);
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d].coordX, gridPuncte[currBucle[j].startBucla.column+currBucle[j].c][currBucle[j].startBucla.row+currBucle[j].d].coordY);
					mCurrLine.lineTo(gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordX, gridPuncte[currBucle[j].startBucla.column][currBucle[j].startBucla.row].coordY);
				} 
			}
			mCurrLine.lineTo(grafCurent.getEdgeTarget(i).coordX, grafCurent.getEdgeTarget(i).coordY);
			cnt++;
		}
	}

	private void updateCheatAddLine() {
		Set<DefaultEdge> miLine = grafCheatAdd.edgeSet();
		mCheatAddLine.reset();
		for (DefaultEdge i: miLine) {
			mCheatAddLine.moveTo(grafCheatAdd.getEdgeSource(i).coordX, grafCheatAdd.getEdgeSource(i).coordY);
			mCheatAddLine.lineTo(grafCheatAdd.getEdgeTarget(i).coordX, grafCheatAdd.getEdgeTarget(i).coordY);
		}
	}

	private void updateCheatRemoveLine() {
		Set<DefaultEdge> miLine = grafCheatRemove.edgeSet();
		mCheatRemoveLine.reset();
		for (DefaultEdge i: miLine) {
			mCheatRemoveLine.moveTo(grafCheatRemove.getEdgeSource(i).coordX, grafCheatRemove.getEdgeSource(i).coordY);
			mCheatRemoveLine.lineTo(grafCheatRemove.getEdgeTarget(i).coordX, grafCheatRemove.getEdgeTarget(i).coordY);
		}
	}
}
