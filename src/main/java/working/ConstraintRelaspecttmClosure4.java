/*
 * Holds the disjuncts for one state and updates them for the action, associate and release
 * symbols. Outside state 2 the disjuncts sit in one insertion-ordered set. In state 2 they sit in
 * a two-level index, keyed first by a disjunct's s binding and then by its r binding, so an event
 * only reaches the set under its own keys. The propagate methods send the results of each
 * disjunct's add call into another constraint's incoming list, and merge later folds that list in
 * through or(). The negative-binding methods rewrite the stored disjuncts in place.
 */
package working;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.IdentityHashMap;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectbench.tm.runtime.internal.WeakKeyIdentityHashMap;

public class ConstraintRelaspecttmClosure4 {
	// used when onState is not 2
	public LinkedHashSet disjuncts;
	
	// used when onState is 2
	public Map indexedDisjuncts; // s -> r -> set
	
	/**
	 * Denotes the current onState; in state 2 the disjuncts are
	 * indexed by their s and r bindings.
	 */
	public int onState;
	
	/**
	 * Creates only the store that matches onState and leaves the other field null. In state 2 that
	 * is indexedDisjuncts; in every other state it is disjuncts.
	 */
	public ConstraintRelaspecttmClosure4(final int onState) {
		this.onState = onState;
		// All three thresholds become 2, which is above the limit of 1 tested in overwrite2, so
		// every inner map made there is a WeakKeyCollectingIdentityHashMap. The -1 set in the
		// other branch makes them IdentityHashMap.
		if(onState == 2) { // indexed
			this.indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
			incoming = new LinkedList();
			this.collectableUntil = 
				this.primitiveUntil = 
					this.weakUntil = 2;
		} else {
			this.disjuncts = new LinkedHashSet();
			incoming = new LinkedList();
			this.collectableUntil = 
				this.primitiveUntil = 
					this.weakUntil = -1;
		}
	}

	/**
	 * Adopts the given set by reference and never builds the index, whatever onState is. The
	 * thresholds are -1, so indexedDisjuncts stays null.
	 */
	public ConstraintRelaspecttmClosure4(final int onState, LinkedHashSet disjuncts) 
	{
		this.onState = onState;
		this.collectableUntil = 
			this.primitiveUntil = 
				this.weakUntil = -1;
		this.disjuncts = disjuncts;
		incoming = new LinkedList();
	}

	// choose the type of the inner maps created in overwrite2
	public int collectableUntil;
	public int primitiveUntil; 
	public int weakUntil;
    
	/**
	 * Buffer that other constraints' propagate methods append to. merge folds it into this
	 * constraint and then swaps in a new empty list.
	 */
	public LinkedList incoming;

	
	protected void finalize() {
		//don't need to do anything. Weak references are dealt with
		//by the map itself.
	}

    /**
     * Two-step lookup of m[k1][k2]. It returns null when either level is missing, so a caller
     * cannot tell an absent key from a key mapped to null.
     */
    public LinkedHashSet lookup2(Map m,Object k1,Object k2)
    {
	Map k2_to_d;
	return ((k2_to_d = (Map)m.get(k1))!=null) ? 
	    (LinkedHashSet)k2_to_d.get(k2) : null;
    }
        
    /**
     * Stores d under m[k1][k2] and creates the inner map on first use. When delete is set and d is
     * empty, it removes the k2 entry instead, then drops the k1 entry once its inner map is empty,
     * so no empty inner map is left behind.
     */
    public void overwrite2( Map m, Object k1, Object k2, LinkedHashSet d,
			    boolean delete )
    {
	Map k2_to_d;
	if (delete &&
	    d.isEmpty()) {
	    if ((k2_to_d=(Map)m.get(k1))!=null) {
		LinkedHashSet matchingDisjuncts = 
		    (LinkedHashSet)k2_to_d.get(k2);
		if (matchingDisjuncts != null) {
		    // Clears the stored set object itself, so any other holder of that same set sees it
		    // emptied too.
		    matchingDisjuncts.clear();
		    if (matchingDisjuncts.isEmpty()) {
			k2_to_d.remove(k2);
		    }
		}
		if (k2_to_d.isEmpty())
		    m.remove(k1);
	    }
	    return;
	}
	// lookup or insert index m[k1]
	if ((k2_to_d=(Map)m.get(k1))==null) {
		final Map map;
		if( collectableUntil<= 1 ) {
			if( primitiveUntil<= 1 ) {
				if( weakUntil<= 1 ) map = new IdentityHashMap();
				else map = new WeakKeyIdentityHashMap(); 
			}
			else map = new HashMap();
		} else {
			map = new WeakKeyCollectingIdentityHashMap();
			}
		m.put(k1,k2_to_d=map);
	}
	// Replaces any set already stored under k2; the old set's contents are not carried over.
	k2_to_d.put(k2,d);
    }

	
	/**
	 * Builds a constraint whose only disjunct is trueD. It goes through the two-argument
	 * constructor, so the result uses disjuncts and has no index whatever onState is.
	 */
	public static ConstraintRelaspecttmClosure4 getTrue(int onState) {
		LinkedHashSet trueSet = new LinkedHashSet();
		trueSet.add(DisjunctRelaspecttmClosure4.trueD);
		return new ConstraintRelaspecttmClosure4(onState,trueSet);
    }
	
    /**
     * Adds each disjunct of the collection to this constraint's store. The switch runs before the
     * emptiness test, so an onState outside 0 to 2 throws even for an empty collection.
     */
    public void or(final Collection invocationInstances) {
    	Iterator ii_iter = invocationInstances.iterator();
		switch(onState) {
		case 0:
		case 1:
			if (ii_iter.hasNext()) {
				DisjunctRelaspecttmClosure4 d = (DisjunctRelaspecttmClosure4) ii_iter.next();
	    		final LinkedHashSet disjuncts2 = this.disjuncts;
	    		for(;;) {
					// The LinkedHashSet keeps first-insertion order and drops a disjunct equal, by
					// its equals, to one already held.
					disjuncts2.add(d);
					if( !ii_iter.hasNext() ) break;
					d = (DisjunctRelaspecttmClosure4) ii_iter.next();
	    		}
			}
			break;
		case 2:
			if (ii_iter.hasNext()) {
				DisjunctRelaspecttmClosure4 d = (DisjunctRelaspecttmClosure4) ii_iter.next();
		    	Object new_s = d.get$s();
		    	Object new_r = d.get$r();
		    	Map indexedDisjuncts2 = this.indexedDisjuncts;
		    	// Consecutive disjuncts with the same keys reuse the inner map and set already
		    	// fetched. Example input: d1(A,X), d2(A,X), d3(A,Y), d4(B,Y). d1 creates
		    	// set[A][X]. d2 repeats both keys and stays in the do-while. d3 changes only r, so
		    	// the inner for fetches set[A][Y]. d4 changes s, so the labelled loop fetches the
		    	// map for B.
		    	maybeNewKeyS: for(;;) {
		    		// The cast assumes every inner map of the index is a
		    		// WeakKeyCollectingIdentityHashMap, which holds for maps created here and by
		    		// the one-argument constructor's thresholds.
		    		WeakKeyCollectingIdentityHashMap rToDisjuncts = 
		    						(WeakKeyCollectingIdentityHashMap) indexedDisjuncts2.get(new_s); 
					if (rToDisjuncts == null) {
		    			// create new rTodisjuncts map in s to rTodisjuncts map index
						indexedDisjuncts2.put(new_s,
			    			rToDisjuncts = new 
			    			WeakKeyCollectingIdentityHashMap()
			    		);
		    		} 
					for(;;) {
		    			LinkedHashSet matchingDisjuncts = 
		    							(LinkedHashSet) 
		    							rToDisjuncts.get(new_r); 
						if (matchingDisjuncts == null) {
			    			// create new disjunct set and index it
							rToDisjuncts.put(new_r, 
			    				matchingDisjuncts = new LinkedHashSet()
			    			);
			    		} 
						Object old_s;
						Object old_r;
						do {
							matchingDisjuncts.add(d);
							// Running out of input is the only normal exit from these nested
							// loops.
							if( !ii_iter.hasNext() ) return; // OUT OF EVERYTHING
							old_s = new_s;
							old_r = new_r;
							d = (DisjunctRelaspecttmClosure4) ii_iter.next();
							new_s = d.get$s();
							new_r = d.get$r();
							// keep the current set while s and r stay the same
							if( new_s!= old_s ) continue maybeNewKeyS; // s different
						} while( new_r== old_r ); // same r
		    		}
		    	}
	    	}
	    	break;
		default:
			throw new RuntimeException("no such state in or() method");
    	}
    }

	/**
	 * Skips the work when nothing is pending. Otherwise it adds every pending disjunct, then
	 * replaces the list rather than clearing it, so a caller still holding the old list keeps its
	 * contents.
	 */
	public void merge() {
		if(incoming.isEmpty()) return;
		or(incoming);
		incoming = new LinkedList();
	}	
    	
    /**
     * Reads only the plain set. For a constraint built with one argument in state 2, disjuncts is
     * null and this call throws.
     */
    public Object[] getDisjunctArray() {
	return disjuncts.toArray();
    }

	/**
	 * Walks the disjuncts that this event can reach and validates each against onState. A disjunct
	 * that fails is removed here for good. For a valid one, the result of
	 * addBindingsForSymbolaction is appended to worklist.incoming unless it is falseD. Valid
	 * disjuncts also stay in this constraint. Nothing reaches worklist's store until
	 * worklist.merge runs.
	 */
	public void propagateBindingsForSymbolaction(
			int toState, 
            Reviewer r,
            Software s,
 			ConstraintRelaspecttmClosure4 worklist
			) {
		int usingState = onState;
		DisjunctRelaspecttmClosure4 disjunctFalse = DisjunctRelaspecttmClosure4.falseD;
		switch( onState ) {
		default: { 
			for(Iterator ii_iter = this.disjuncts.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(usingState) ) {
					dd = dd.addBindingsForSymbolaction(usingState, toState, r, s);
					// An identity check against the shared falseD; such results are dropped and
					// never forwarded.
					if( dd != disjunctFalse ) {
						worklist.incoming.add(dd);
					} 
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			break;
		}
		// Only the set under s, then under r, is visited, so disjuncts filed under other keys are
		// not touched by this event.
		case 2: { // indexed
			Map indexedDisjuncts2 = this.indexedDisjuncts;
			Map rToDisjunctsMap = 
				(Map) indexedDisjuncts2.get( s );
			if( rToDisjunctsMap != null ) {
				LinkedHashSet matchingDisjuncts =
					(LinkedHashSet) rToDisjunctsMap.get(r); 
				if( matchingDisjuncts != null ) {
					for (Iterator ii_iter = matchingDisjuncts.iterator(); ii_iter.hasNext(); ) { 
						DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
						if( dd.validateDisjunct(usingState) ) {
							dd = dd.addBindingsForSymbolaction(usingState, toState, r, s);
							if( dd != disjunctFalse ) {
								worklist.incoming.add(dd);
							}
						} else {
							ii_iter.remove(); 
						}
					}
					// Prunes the emptied set, and then below the emptied inner map, so later
					// lookups find null rather than an empty container.
					if( matchingDisjuncts.isEmpty() ) {
						rToDisjunctsMap.remove( r );
					}
				} // else no match
				if( rToDisjunctsMap.isEmpty() ) {
					indexedDisjuncts2.remove(s);
				} // no s's left
			}
			break;
		}
        } // end of switch
	}    
	
	
	/**
	 * Same traversal as the action case. It passes all five values to
	 * addBindingsForSymbolassociate, but the index is still looked up by s and r alone.
	 */
	public void propagateBindingsForSymbolassociate(int toState, 
            Programmer p,
            Reviewer r,
            Documenter d,
            Software s,
            Working w,
            ConstraintRelaspecttmClosure4 worklist
			) {
		int usingState = onState;
		DisjunctRelaspecttmClosure4 disjunctFalse = DisjunctRelaspecttmClosure4.falseD;
		switch( onState ) {
		default: { 
			for(Iterator ii_iter = this.disjuncts.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(usingState) ) {
					dd = dd.addBindingsForSymbolassociate(usingState, toState, p, r, d, s, w);
					if( dd != disjunctFalse ) {
						worklist.incoming.add(dd);
					} 
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			break;
		}
		case 2: { // indexed
			Map indexedDisjuncts2 = this.indexedDisjuncts;
			Map rToDisjunctsMap = 
				(Map) indexedDisjuncts2.get( s );
			if( rToDisjunctsMap != null ) {
				LinkedHashSet matchingDisjuncts =
					(LinkedHashSet) rToDisjunctsMap.get(r); 
				if( matchingDisjuncts != null ) {
					for (Iterator ii_iter = matchingDisjuncts.iterator(); ii_iter.hasNext(); ) { 
						DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
						if( dd.validateDisjunct(usingState) ) {
							dd = dd.addBindingsForSymbolassociate(usingState, toState, p, r, d, s, w);
							if( dd != disjunctFalse ) {
								worklist.incoming.add(dd);
							}
						} else {
							ii_iter.remove(); 
						}
					}
					if( matchingDisjuncts.isEmpty() ) {
						rToDisjunctsMap.remove( r );
					}
				} // else no match
				if( rToDisjunctsMap.isEmpty() ) {
					indexedDisjuncts2.remove(s);
				} // no s's left
			}
			break;
		}
		} // end of switch
	}    	
	
	
	/**
	 * Same traversal as the other propagate methods, with four values passed to
	 * addBindingsForSymbolrelease and the lookup by s and r.
	 */
	public void propagateBindingsForSymbolrelease(int toState, 
            Programmer p,
            Reviewer r,
            Documenter d,
            Software s,
            ConstraintRelaspecttmClosure4 worklist
			) {
		int usingState = onState;
		DisjunctRelaspecttmClosure4 disjunctFalse = DisjunctRelaspecttmClosure4.falseD;
		switch( onState ) {
		default: { 
			for(Iterator ii_iter = this.disjuncts.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(usingState) ) {
					dd = dd.addBindingsForSymbolrelease(usingState, toState, p, r, d, s);
					if( dd != disjunctFalse ) {
						worklist.incoming.add(dd);
					} 
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			break;
		}
		case 2: { // indexed
			Map indexedDisjuncts2 = this.indexedDisjuncts;
			Map rToDisjunctsMap = 
				(Map) indexedDisjuncts2.get( s );
			if( rToDisjunctsMap != null ) {
				LinkedHashSet matchingDisjuncts =
					(LinkedHashSet) rToDisjunctsMap.get(r); 
				if( matchingDisjuncts != null ) {
					for (Iterator ii_iter = matchingDisjuncts.iterator(); ii_iter.hasNext(); ) { 
						DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
						if( dd.validateDisjunct(usingState) ) {
							dd = dd.addBindingsForSymbolrelease(usingState, toState, p, r, d, s);
							if( dd != disjunctFalse ) {
								worklist.incoming.add(dd);
							}
							// else disjunct dead
						} else {
							ii_iter.remove(); 
						}
					}
					if( matchingDisjuncts.isEmpty() ) {
						rToDisjunctsMap.remove( r );
					}
				} // else no match
				if( rToDisjunctsMap.isEmpty() ) {
					indexedDisjuncts2.remove(s);
				} // no s's left
			}
			break;
		}
		} // end of switch
	}
	
	/**
	 * Handles states 0 and 1 only; in any other state, state 2 included, the disjuncts stay as
	 * they are. Each valid disjunct appends its results to newDisjuncts2, and the set is then
	 * refilled from that list alone. So a disjunct stays only if its add call puts it, or a
	 * replacement, into the list.
	 */
	public void doNegativeBindingsForSymbolaction(
			Reviewer r,
            Software s
			) {
		switch( onState ) {
		case 0: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(0) ) {
					dd.addNegativeBindingsForSymbolaction(0,r, s,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			// The refill waits until the loop ends, because adding to the set while iterating over
			// it would invalidate the iterator. Duplicates in the list collapse when added back to
			// the set.
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		}
		case 1: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next();
				if( dd.validateDisjunct(1) ) {
					dd.addNegativeBindingsForSymbolaction(1,r,s,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		} 
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the stored disjuncts from the lists filled by
	 * addNegativeBindingsForSymbolassociate. Unlike the action case, it also covers state 2.
	 */
	public void doNegativeBindingsForSymbolassociate(
			Programmer p,
			Reviewer r,
			Documenter d,
			Software s,
			Working w
			) {
		switch( onState ) {
		case 0: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(0) ) {
					dd.addNegativeBindingsForSymbolassociate(0,p,r,d,s,w,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				} 
			}
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		}
		case 1: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next();
				if( dd.validateDisjunct(1) ) {
					dd.addNegativeBindingsForSymbolassociate(1,p,r,d,s,w,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		} 
		// In state 2 only the set under s and r is rewritten. It is pruned from the index if it
		// ends up empty, and the s entry goes with it once nothing is left under s.
		case 2: { // indexed
			Map indexedDisjuncts2 = this.indexedDisjuncts;
			Map rToDisjunctsMap = 
				(Map) indexedDisjuncts2.get( s );
			if( rToDisjunctsMap != null ) {
				LinkedHashSet matchingDisjuncts =
					(LinkedHashSet) rToDisjunctsMap.get(r); 
				if( matchingDisjuncts != null ) {
					LinkedList newDisjuncts2 = new LinkedList();
					for (Iterator ii_iter = matchingDisjuncts.iterator() ;ii_iter.hasNext(); ) { 
						DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next();
						if( dd.validateDisjunct(2) ) {
							dd.addNegativeBindingsForSymbolassociate(2,p,r,d,s,w,newDisjuncts2);
						} else {
							ii_iter.remove(); // remove from iterator, no longer a match
						}
					}
					// The set object is refilled in place rather than replaced, so the index entry
					// goes on pointing at it.
					matchingDisjuncts.clear();
					matchingDisjuncts.addAll(newDisjuncts2);
					if( matchingDisjuncts.isEmpty() ) {
						rToDisjunctsMap.remove( r );
					} 
				} // else no match
				if( rToDisjunctsMap.isEmpty() ) {
					indexedDisjuncts2.remove(s);
				} // no s's left
			}
			break;
		} 
		default:
			break;
		} 
	}
	
	/**
	 * Same rebuild as the associate case, for states 0, 1 and 2, with each valid disjunct
	 * appending its results through addNegativeBindingsForSymbolrelease.
	 */
	public void doNegativeBindingsForSymbolrelease(
			Programmer p,
			Reviewer r,
			Documenter d,
			Software s
			) {
		switch( onState ) {
		case 0: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next(); 
				if( dd.validateDisjunct(0) ) {
					dd.addNegativeBindingsForSymbolrelease(0,p,r,d,s,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				} 
			}
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		}
		case 1: {
			LinkedHashSet disjuncts2 = this.disjuncts;
			LinkedList newDisjuncts2 = new LinkedList();
			for(Iterator ii_iter = disjuncts2.iterator(); ii_iter.hasNext(); ) { 
				DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next();
				if( dd.validateDisjunct(1) ) {
					dd.addNegativeBindingsForSymbolrelease(1,p,r,d,s,newDisjuncts2);
				} else {
					ii_iter.remove(); // remove from iterator, no longer a match
				}
			}
			disjuncts2.clear();
			disjuncts2.addAll(newDisjuncts2);
			break;
		} 
		case 2: { // indexed
			Map indexedDisjuncts2 = this.indexedDisjuncts;
			Map rToDisjunctsMap = 
				(Map) indexedDisjuncts2.get( s );
			if( rToDisjunctsMap != null ) {
				LinkedHashSet matchingDisjuncts =
					(LinkedHashSet) rToDisjunctsMap.get(r); 
				if( matchingDisjuncts != null ) {
					LinkedList newDisjuncts2 = new LinkedList();
					for (Iterator ii_iter = matchingDisjuncts.iterator() ;ii_iter.hasNext(); ) { 
						DisjunctRelaspecttmClosure4 dd = (DisjunctRelaspecttmClosure4) ii_iter.next();
						if( dd.validateDisjunct(2) ) {
							dd.addNegativeBindingsForSymbolrelease(2,p,r,d,s,newDisjuncts2);
						} else {
							ii_iter.remove(); // remove from iterator, no longer a match
						}
					}
					matchingDisjuncts.clear();
					matchingDisjuncts.addAll(newDisjuncts2);
					if( matchingDisjuncts.isEmpty() ) {
						rToDisjunctsMap.remove( r );
					} 
				} // else no match
				if( rToDisjunctsMap.isEmpty() ) {
					indexedDisjuncts2.remove(s);
				} // no s's left
			}
			break;
		} 
		default:
			break;
		} 
	}
	
}
