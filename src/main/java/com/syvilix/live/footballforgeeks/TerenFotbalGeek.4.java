package com.syvilix.live.footballforgeeks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import java.util.List;
import java.util.Set;

import org.jgrapht.UndirectedGraph;
import org.jgrapht.WeightedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DefaultWeightedEdge;

/**
 * Custom view for the pitch. It keeps the played lines, the lines of the move in progress, hints
 * and undo records in separate graphs over the same gridPuncte points.
 */
public class TerenFotbalGeek extends View {

	/**
	 * Indexed [x][y] with x from 0 to NUM_COLOANE and y from 0 to NUM_RANDURI, because stergeGraf
	 * reaches x + 1 and y + 1. With 8 and 10 that is 9 by 11 points.
	 */
	private punct[][] gridPuncte;
	public int movesPlayer1;
	public int movesComputer;
	public boolean isPlayer1;
	private boolean hasToPrepareNextPlayer;
	private boolean isComputerThinking;
	private boolean hasWon;
	public int currMovements;
	public int currUndoMovements;
	/**
	 * A move of currMovements lines touches currMovements + 1 points, stored at indexes 0 to
	 * currMovements.
	 */
	private punct[] currPuncteAtinse;
	private punct[] currUndoPuncteAtinse;
	private float dimensiunePatrat;
	private int NUM_COLOANE = 8;
	private int NUM_RANDURI = 10;
	UndirectedGraph<punct, DefaultEdge> grafCheatAdd;
	UndirectedGraph<punct, DefaultEdge> grafCheatRemove;
	UndirectedGraph<punct, DefaultEdge> grafCurent;
	UndirectedGraph<punct, DefaultEdge> grafCurentPotential;
	UndirectedGraph<punct, DefaultEdge> grafCurentPotentialAutoGol;
	UndirectedGraph<punct, DefaultEdge> grafGeneral;
	UndirectedGraph<punct, DefaultEdge> grafHintCurent;
	UndirectedGraph<punct, DefaultEdge> grafHintCurentPotential;
	UndirectedGraph<punct, DefaultEdge> grafHintCurentPotentialAutoGol;
	WeightedGraph<punct, DefaultWeightedEdge> grafHintShadow;
	WeightedGraph<punct, DefaultWeightedEdge> grafHintShadowAutoGol;
	WeightedGraph<punct, DefaultWeightedEdge> grafShadow;
	WeightedGraph<punct, DefaultWeightedEdge> grafShadowAutoGol;
	UndirectedGraph<punct, DefaultEdge> grafUndoComputer;
	UndirectedGraph<punct, DefaultEdge> grafUndoPlayer1;
	private List<DefaultWeightedEdge> mCaleCurenta;
	private List<DefaultWeightedEdge> mCalePotentiala;
	private Path mCurrMiniLine;
	private int mDurationTwo;
	private float mLenght;
	private PathMeasure mMeasure;
	private ObjectAnimator mObjectAnimatorThree;
	private float mPhasetwo;
	private Path mUndoLine;
	private punct mingePozitie;
	private punct mingePozitieCurenta;
	private punct mingePozitiePotentiala;
	private punct mingePozitieUndo;

	/**
	 * Empties the record of player 1's last move. The grid sweep only reaches pairs with an
	 * interior point, so lines between two border points are removed by matching them against the
	 * shadow and general graphs.
	 */
	private void stergeGrafUndoPlayer1() {
		stergeGraf(grafUndoPlayer1);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        // removeEdge returns null when no edge joins the pair, so pairs absent from this graph
	        // are skipped without error.
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoPlayer1.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
	}

	/**
	 * Same clearing as stergeGrafUndoPlayer1, applied to the computer's last-move record.
	 */
	private void stergeGrafUndoComputer() {
		stergeGraf(grafUndoComputer);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafUndoComputer.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafUndoComputer.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafUndoComputer.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafUndoComputer.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
	}

	/**
	 * Removes every edge from an interior point (x 1 to NUM_COLOANE - 1, y 1 to NUM_RANDURI - 1)
	 * to its eight neighbours. Each pair is visited from both interior ends, and removeAllEdges on
	 * an empty pair does nothing.
	 */
	private void stergeGraf(UndirectedGraph<punct, DefaultEdge> graf) {
		// elimin muchiile interne ale patratelor
		for (int x = 1; x < NUM_COLOANE; ++x) {
            for (int y = 1; y < NUM_RANDURI; ++y) {
            	// muchiile laterale
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y + 1]);
            	// diagonalele
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y + 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y + 1]);
            }
		}
	    // muchiile de la porti
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
		
	}
	
	/**
	 * Same sweep as the overload above, for graphs with weighted edges.
	 */
	private void stergeGraf(WeightedGraph<punct, DefaultWeightedEdge> graf) {
		// elimin muchiile interne ale patratelor
		for (int x = 1; x < NUM_COLOANE; ++x) {
            for (int y = 1; y < NUM_RANDURI; ++y) {
            	// muchiile laterale
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x][y + 1]);
            	// diagonalele
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y - 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x - 1][y + 1]);
            	graf.removeAllEdges(gridPuncte[x][y], gridPuncte[x + 1][y + 1]);
            }
		}
	    // muchiile de la porti
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 - 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][0], gridPuncte[NUM_COLOANE / 2 + 1][0]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 - 1][NUM_RANDURI]);
		graf.removeAllEdges(gridPuncte[NUM_COLOANE / 2][NUM_RANDURI], gridPuncte[NUM_COLOANE / 2 + 1][NUM_RANDURI]);
		
	}
	
	/**
	 * Besides the edges, this forgets the current path and ball position, so callers must rebuild
	 * them before drawing them.
	 */
	private void stergeGrafCurent() {
    	stergeGraf(grafCurent);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        mCaleCurenta = null;
        mingePozitieCurenta = null;
    }
	
    private void stergeGrafCheatAdd() {
    	stergeGraf(grafCheatAdd);
	}

	private void stergeGrafCheatRemove() {
        stergeGraf(grafCheatRemove);
	}

	
	/**
	 * This resets mCaleCurenta and mingePozitieCurenta, the same fields that stergeGrafCurent
	 * resets.
	 */
	private void stergeGrafHintCurent() {
		stergeGraf(grafHintCurent);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafHintCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafHintCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurent.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurent.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		mCaleCurenta = null;
        mingePozitieCurenta = null;
	}

	/**
	 * Also drops the potential path and potential ball position.
	 */
	private void stergeGrafCurentPotential() {
    	stergeGraf(grafCurentPotential);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
	        grafCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
	        grafCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        mCalePotentiala = null;
        mingePozitiePotentiala = null;
    }
	
    /**
     * Resets the same potential fields as stergeGrafCurentPotential.
     */
    private void stergeGrafHintCurentPotential() {
    	stergeGraf(grafHintCurentPotential);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotential.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
        mCalePotentiala = null;
        mingePozitiePotentiala = null;
	}	
	
	/**
	 * Border pairs are found through grafCurentPotential's edges as they are when this runs, so it
	 * only catches pairs that graph still holds at that moment.
	 */
	private void stergeGrafCurentPotentialAutoGol() {
    	stergeGraf(grafCurentPotentialAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
    }
    
	/**
	 * Depends on grafHintCurentPotential's edges at call time, in the same way as
	 * stergeGrafCurentPotentialAutoGol.
	 */
	private void stergeGrafHintCurentPotentialAutoGol() {
		stergeGraf(grafHintCurentPotentialAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafHintCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiGeneral = grafGeneral.edgeSet();
        for (DefaultEdge muchie : muchiiGeneral) {
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintCurentPotentialAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
	}
	
	/**
	 * There is no pass over grafGeneral here. Border pairs are matched only against grafShadow and
	 * grafCurentPotential.
	 */
	private void stergeGrafShadowAutoGol() {
    	stergeGraf(grafShadowAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
    }

	/**
	 * Matches border pairs against grafHintShadow and grafCurentPotential.
	 */
	private void stergeGrafHintShadowAutoGol() {
		stergeGraf(grafHintShadowAutoGol);
		Set<DefaultWeightedEdge> muchiiShadow = grafHintShadow.edgeSet();
        for (DefaultEdge muchie : muchiiShadow) {
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
		
        Set<DefaultEdge> muchiiPotentiale = grafCurentPotential.edgeSet();
        for (DefaultEdge muchie : muchiiPotentiale) {
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeSource(muchie), grafGeneral.getEdgeTarget(muchie));
        	grafHintShadowAutoGol.removeEdge(grafGeneral.getEdgeTarget(muchie), grafGeneral.getEdgeSource(muchie));
        }
	}
	
	// Undoes the last line of player 1 or, if none was drawn, the previous
	// moves of player 1 and the computer, animating the ball back
    public void doUndo() {
		// The hint is cleared and the pending player switch is done before the guard below, so
		// both happen even when the undo is then refused.
		stergeGrafHintCurent();
		updateCurrHintLine();
		
		if (hasToPrepareNextPlayer) {
    		prepareNextPlayer();
    		hasToPrepareNextPlayer = false;
    	}
    	
    	// daca nu gandeste compu' si e randul jucatorului 1
    	if (isComputerThinking || !isPlayer1 || hasWon) {
    		return;
    	}
    	
    	// daca nu am miscat, anulez mutarea precedenta, daca exista
    	if (currMovements == 0) {
    		// Only one move is kept for undo. currUndoMovements is zeroed below, so a second undo
    		// in a row stops here.
    		if (currUndoMovements == 0) {
    			return;
    		} else {
		    	stergeGrafCurent();
	    		// daca exista miscari in GrafUndoComputer, le elimin
	    		Set<DefaultEdge> muchiiUndoCompu = grafUndoComputer.edgeSet();
	            // The loop iterates one graph's edge set while removing from grafGeneral. Removing
	            // from grafUndoComputer itself inside this loop would break the iteration.
	            for(DefaultEdge muchie : muchiiUndoCompu) {
	            	grafGeneral.removeEdge(grafUndoComputer.getEdgeSource(muchie), grafUndoComputer.getEdgeTarget(muchie));
	            	grafGeneral.removeEdge(grafUndoComputer.getEdgeTarget(muchie), grafUndoComputer.getEdgeSource(muchie));
	            }
	            movesComputer--;

	    		// daca exista miscari in GrafUndoPlayer1, le inversez
	    		Set<DefaultEdge> muchiiUndoPlayer1 = grafUndoPlayer1.edgeSet();
	            for(DefaultEdge muchie : muchiiUndoPlayer1) {
	            	grafGeneral.removeEdge(grafUndoPlayer1.getEdgeSource(muchie), grafUndoPlayer1.getEdgeTarget(muchie));
	            	grafGeneral.removeEdge(grafUndoPlayer1.getEdgeTarget(muchie), grafUndoPlayer1.getEdgeSource(muchie));
	            }
	            movesPlayer1--;
	            // The restored lines go back into grafCurent as the move in progress, so further
	            // undos remove them one line at a time through the else branch.
	            for(DefaultEdge muchie : muchiiUndoPlayer1) {
	            	grafCurent.addEdge(grafUndoPlayer1.getEdgeSource(muchie), grafUndoPlayer1.getEdgeTarget(muchie));
	            	grafCurent.addEdge(grafUndoPlayer1.getEdgeTarget(muchie), grafUndoPlayer1.getEdgeSource(muchie));
	            }
	            currMovements = currUndoMovements;
	            currUndoMovements = 0;
	            // The bound is inclusive because the points run from index 0 to currMovements.
	            for (int mo = 0; mo <= currMovements; ++mo) {
	    			currPuncteAtinse[mo] = currUndoPuncteAtinse[mo];
	    		}
	            updateCurrLine();
	            updateStaticLine();
		        updateUndoLine();
	    		mMeasure = new PathMeasure(mUndoLine, false);
	    		mLenght = mMeasure.getLength();
	    		mPhasetwo = mLenght;
	    		// Animates "phasetwo" from the full undo path length down to 0. ObjectAnimator
	    		// finds the setter for this name by reflection.
	    		mObjectAnimatorThree = ObjectAnimator.ofFloat(this, "phasetwo", mLenght, 0);
	    		// 500 ms per square side. For example, a 180 px path with dimensiunePatrat 60
	    		// gives 180 / 60 * 500 = 1500 ms. dimensiunePatrat must be above zero for a usable
	    		// duration.
	    		mDurationTwo = (int) (mLenght / dimensiunePatrat * 500);
	    		mObjectAnimatorThree.setDuration(mDurationTwo);
	    		// Blocks undo and the other guarded actions until onAnimationEnd clears the flag.
	    		isComputerThinking = true;
        		mObjectAnimatorThree.start();
        		updatePathsTwoPhaseLocked();
        		mObjectAnimatorThree.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {}
					
					@Override
					public void onAnimationRepeat(Animator animation) {}
					
					@Override
					public void onAnimationEnd(Animator animation) {
		        		// The ball jumps to its restored position only once the path has fully
		        		// retracted.
		        		mingePozitie = mingePozitieUndo;
						pozitioneaza_PozaMinge(mingePozitie.getX(), mingePozitie.getY());
			        	mCurrMiniLine.reset();
			        	// If the restored point is a final node, the OK and Cancel buttons are
			        	// shown there.
			        	if (isNodFinal(mingePozitie)) {
			    			pozitioneaza_OK_Cancel(mingePozitie.getX(), mingePozitie.getY());
			    		}
			        	mUndoLine.reset();
			        	isComputerThinking = false;
			        	invalidate();
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {}
				});
        		invalidate();
    		}
    	} else {
    		// A move is in progress, so only its last line is taken back. The move is not yet
    		// confirmed, so OK and Cancel are hidden.
    		hideOKCancel();
	    	// daca exista miscari in grafCurent la care voi face undo
    		removeGrafCurentLastLine();
    		invalidate();
    	}
    }

}
