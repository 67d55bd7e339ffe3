/*
 * Holds the disjuncts that apply to one automaton state, onState. State 2 indexes them in a
 * two-level identity map keyed by s and then p; other states keep a flat LinkedHashSet. The
 * propagateBindingsForSymbol methods extend each stored disjunct with an event's arguments and
 * queue the non-false results on a target constraint's incoming list, which merge() later folds in
 * through or(). The doNegativeBindingsForSymbol methods rewrite the stored disjuncts in place with
 * their negations. Every pass removes disjuncts whose validateDisjunct returns false.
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

public class ConstraintRelaspecttmClosure3 {

	/**
	 * Used in every state but 2; it stays null in state 2.
	 */
	public LinkedHashSet disjuncts;
	
	/**
	 * State 2 only: maps s to an inner map from p to the set of disjuncts filed under that pair.
	 */
	public Map indexedDisjuncts;
	
	/**
	 * Results of propagation wait here rather than in disjuncts, so a constraint can be its own
	 * target without disturbing the iteration that produces them.
	 */
	public LinkedList incoming;

    /**
     * Thresholds that choose the inner-map type in overwrite2: -1 outside state 2 and 2 in state
     * 2.
     */
    public int collectableUntil;

    public int primitiveUntil;

    public int weakUntil;
    
    protected void finalize() {

    }
	public int onState;
	
	/**
	 * State 2 gets the indexed map and no flat set; every other state gets the flat set. Methods
	 * that read disjuncts therefore apply only outside state 2, and the second switch then sets
	 * all three thresholds to 2 for state 2.
	 */
	public ConstraintRelaspecttmClosure3(int onState){
		this.onState = onState;
		switch (onState){
			case 2:
				indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
				this.incoming = new LinkedList();
				break;
			default:
				this.disjuncts = new LinkedHashSet();
				this.incoming = new LinkedList();			
				collectableUntil = -1;
				primitiveUntil = -1;
				weakUntil = -1;
			}
		
		switch (onState){
		case 2:
			collectableUntil = 2;
			primitiveUntil = 2;
			weakUntil = 2;
			break;
		}
			
	}
	
	/**
	 * Wraps the caller's set without copying it. indexedDisjuncts stays null, so this form suits
	 * only states that use the flat set.
	 */
	public ConstraintRelaspecttmClosure3(int onState, LinkedHashSet disjuncts){
		this.onState = onState;
    	collectableUntil = -1;
    	primitiveUntil = -1;
    	weakUntil = -1;
		this.disjuncts = disjuncts;
		this.incoming = new LinkedList();
	}
	
    
    /**
     * Returns null when either level is missing.
     */
    public LinkedHashSet lookup2(Map map, Object k1, Object k2) {
    	LinkedHashSet result=null;
    	Map level2 = (Map) map.get(k1);
    	if(level2 != null) {
    		result = (LinkedHashSet) level2.get(k2);
    		if(result != null) {
    			return result;
    		}
    	}
    	return null;
	}
    
    /**
     * With remove set and an empty value, the stored set under (l1k1, l2k2) is cleared and
     * dropped, and an emptied inner map is dropped too; the value itself is not stored. Otherwise
     * the inner map is found or created and the value replaces any entry. Example: thresholds of 2
     * give a WeakKeyCollectingIdentityHashMap, and thresholds of -1 give an IdentityHashMap.
     */
    public void overwrite2(Map map, Object l1k1, Object l2k2, LinkedHashSet value, boolean remove){
    	if(remove && value.isEmpty()){
    		Map inner = (Map) map.get(l1k1);
    		if(inner != null) {
    			LinkedHashSet set = (LinkedHashSet) inner.get(l2k2);
    			if(set != null) {
    				set.clear();
    				if(set.isEmpty()) {
    					inner.remove(l2k2);
    				}
    			}
    			if(inner.isEmpty()) {
    				map.remove(l1k1);
    			}    			
    		}
    	} else {
	    	Map inner=null;
	    	Object candidate = map.get(l1k1);
	    	if(candidate != null) {
	    		inner = (Map) candidate;
	    	} else {
                if(collectableUntil <= 1) {
                    if(primitiveUntil <= 1) {
                        if(weakUntil <= 1) {
                            inner = new IdentityHashMap();
                        } else { //weak
                            inner = new WeakKeyIdentityHashMap();   
                        }
                    } else { //both primitive and maybe weak
                        inner = new HashMap();                                      
                    }    
                } else {
                    inner = new WeakKeyCollectingIdentityHashMap();
                }
			map.put(l1k1,inner);
	    	}
			inner.put(l2k2,value);
    	}
    }
    
    /**
     * A fresh constraint in the given state whose only disjunct is trueD, so the first event can
     * match anything.
     */
    public static ConstraintRelaspecttmClosure3 getTrue(int state) {
    	LinkedHashSet initDisjuncts = new LinkedHashSet();
    	initDisjuncts.add(DisjunctRelaspecttmClosure3.trueD);
        return new ConstraintRelaspecttmClosure3(state,initDisjuncts);
    }
	
    /**
     * In states 0 and 1 each disjunct goes into the flat set, so equal ones collapse there. State
     * 2 files each disjunct under its s and p, and any other state throws.
     */
    public void or(Collection c) {
        DisjunctRelaspecttmClosure3 disjunct;
        Iterator i = c.iterator();
		
		switch(onState){
		case 0:
			if(i.hasNext()) {
	        	disjunct = (DisjunctRelaspecttmClosure3)i.next();
	            (disjuncts).add(disjunct);
	            while(i.hasNext()) {
	            	disjunct = (DisjunctRelaspecttmClosure3)i.next();
	            	(disjuncts).add(disjunct);
	            }
	        }
			break;
		case 1:
			if(i.hasNext()) {
	        	disjunct = (DisjunctRelaspecttmClosure3)i.next();
	            (disjuncts).add(disjunct);
	            while(i.hasNext()) {
	            	disjunct = (DisjunctRelaspecttmClosure3)i.next();
	            	(disjuncts).add(disjunct);
	            }
	        }
			break;
		case 2:
			if(i.hasNext()) {
	        	disjunct = (DisjunctRelaspecttmClosure3)i.next();
	            // Keys come from the disjunct's own bindings, so both must be bound here, or get$
	            // throws.
	            Object s = disjunct.get$s();
	            Object p = disjunct.get$p();
	            Map map = indexedDisjuncts;
	            // consecutive disjuncts with the same keys reuse the inner map / set lookup
	        	outer:while(true){
			        WeakKeyCollectingIdentityHashMap map_1 = (WeakKeyCollectingIdentityHashMap)map.get(s);
			        if(map_1 == null) { 
			        	map_1 = new WeakKeyCollectingIdentityHashMap();
			        	map.put(s,map_1);
			        }

		            while(true){
		            	LinkedHashSet v = (LinkedHashSet) map_1.get(p);
		            	if(v == null) {
		            		v = new LinkedHashSet();
		            		map_1.put(p,v);
		            	}
		            	v.add(disjunct);
			            if(i.hasNext()) {
			            	Object temp1 = s;
			            	Object temp2 = p;
				            disjunct = (DisjunctRelaspecttmClosure3)i.next();
				            s = disjunct.get$s();
				            p = disjunct.get$p();
				            // Keys are compared by identity: a new s re-enters the outer loop to
				            // fetch or create that s's inner map, while the same s stays in the
				            // inner loop with map_1 reused. Example: (S1,P1), (S1,P2), (S2,P1)
				            // reuses one inner map for the first two.
				            if(s != temp1){
				            	continue outer;
				            } else {
				            	if(p != temp2) {
				            	} else {
				                    continue;					            		
				            	}
				            }
			            } else {
			            	// The iterator is drained, so the method returns straight from inside
			            	// both loops.
			            	return;
			            }
		            }
	        	}
		    }
			break;
		default: throw new RuntimeException("no such state in or() method");
		}
	}
    
    /**
     * An empty queue is left alone; otherwise its contents are merged and a new list is installed,
     * leaving the old one unchanged.
     */
    public void merge() {
        LinkedList oldIncoming = incoming;
        if(!oldIncoming.isEmpty()) {
            or(oldIncoming);
            this.incoming = new LinkedList();
        }
    }
    
    /**
     * Needs the flat set, so it applies to states other than 2.
     */
    public Object[] getDisjunctArray() {
        return disjuncts.toArray();
    }
    
	/**
	 * Each valid disjunct is extended with this event's arguments, and only non-false results are
	 * queued on resConstraint.incoming. Invalid disjuncts are removed from this constraint through
	 * the iterator, so the sweep also prunes it.
	 */
	public void propagateBindingsForSymbolaction(int toState,
			Programmer p, Software s,
			ConstraintRelaspecttmClosure3 resConstraint) {
		DisjunctRelaspecttmClosure3 resDisjunct;
		int state = onState;
		DisjunctRelaspecttmClosure3 falseDisjunct = DisjunctRelaspecttmClosure3.falseD;
		switch (state) {
			case 0: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d;
				while (it.hasNext()) {
					d = (DisjunctRelaspecttmClosure3) it.next();
					if (d.validateDisjunct(state)) {
						resDisjunct = d
								.addBindingsForSymbolaction(state,
										toState, p, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			// Java matches by label, so this default covers every state except 0 and 2 even though
			// case 2 is written after it.
			default: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d;
				while (it.hasNext()) {
					d = (DisjunctRelaspecttmClosure3) it.next();
					if (d.validateDisjunct(state)) {
						resDisjunct = d
								.addBindingsForSymbolaction(state,
										toState, p, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			case 2: {
				// Only the set filed under this event's s and then p is visited, instead of every
				// disjunct.
				Map indexedDisjuncts_subs = indexedDisjuncts;
				Map indexedDisjuncts_objs = (Map)indexedDisjuncts_subs.get(s);
				if(indexedDisjuncts_objs != null) {
	    			LinkedHashSet indexedDisjuncts_sets = (LinkedHashSet)indexedDisjuncts_objs.get(p);
	    			if(indexedDisjuncts_sets != null) {
			
	    				Iterator it = indexedDisjuncts_sets.iterator();
	    				DisjunctRelaspecttmClosure3 d;
				while (it.hasNext()) {
					d = (DisjunctRelaspecttmClosure3) it.next();
					if (d.validateDisjunct(state)) {
						resDisjunct = d
								.addBindingsForSymbolaction(state,
										toState, p, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			    				// An emptied set and then an emptied inner map are removed; the
			    				// inner-map check runs even when no set was found under p.
			    				if(indexedDisjuncts_sets.isEmpty()) {
	    					indexedDisjuncts_objs.remove(p);
	    				}
	    				
	    			}
	    			if(indexedDisjuncts_objs.isEmpty()) {
	    				indexedDisjuncts_subs.remove(s);
	    			}
	    		}
				
				return;
			}
		}
	}

	/**
	 * Same structure as propagateBindingsForSymbolaction; the loop variable is d1 because d is the
	 * Documenter argument, and state 2 still looks up by s and p only.
	 */
	public void propagateBindingsForSymbolassociate(int toState,
			Programmer p, Reviewer r, Documenter d, Software s, Working w,
			ConstraintRelaspecttmClosure3 resConstraint) {
		DisjunctRelaspecttmClosure3 resDisjunct;
		int state = onState;
		DisjunctRelaspecttmClosure3 falseDisjunct = DisjunctRelaspecttmClosure3.falseD;
		switch (state) {
			case 0: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolassociate(state,
										toState, p, r, d, s, w);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			default: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolassociate(state,
										toState, p, r, d, s, w);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			case 2: {
				Map indexedDisjuncts_subs = indexedDisjuncts;
				Map indexedDisjuncts_objs = (Map)indexedDisjuncts_subs.get(s);
				if(indexedDisjuncts_objs != null) {
	    			LinkedHashSet indexedDisjuncts_sets = (LinkedHashSet)indexedDisjuncts_objs.get(p);
	    			if(indexedDisjuncts_sets != null) {
			
	    				Iterator it = indexedDisjuncts_sets.iterator();
	    				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolassociate(state,
										toState, p, r, d, s, w);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			    				if(indexedDisjuncts_sets.isEmpty()) {
	    					indexedDisjuncts_objs.remove(p);
	    				}
	    				
	    			}
	    			if(indexedDisjuncts_objs.isEmpty()) {
	    				indexedDisjuncts_subs.remove(s);
	    			}
	    		}
				
				return;
			}
		}
	}

	/**
	 * Same structure again, passing the release arguments to addBindingsForSymbolrelease.
	 */
	public void propagateBindingsForSymbolrelease(int toState,
			Programmer p, Reviewer r, Documenter d, Software s,
			ConstraintRelaspecttmClosure3 resConstraint) {
		DisjunctRelaspecttmClosure3 resDisjunct;
		int state = onState;
		DisjunctRelaspecttmClosure3 falseDisjunct = DisjunctRelaspecttmClosure3.falseD;
		switch (state) {
			case 0: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolrelease(state,
										toState, p, r, d, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			default: {


				Iterator it = disjuncts.iterator();
				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolrelease(state,
										toState, p, r, d, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			
				return;
			}
			case 2: {
				Map indexedDisjuncts_subs = indexedDisjuncts;
				Map indexedDisjuncts_objs = (Map)indexedDisjuncts_subs.get(s);
				if(indexedDisjuncts_objs != null) {
	    			LinkedHashSet indexedDisjuncts_sets = (LinkedHashSet)indexedDisjuncts_objs.get(p);
	    			if(indexedDisjuncts_sets != null) {
			
	    				Iterator it = indexedDisjuncts_sets.iterator();
	    				DisjunctRelaspecttmClosure3 d1;
				while (it.hasNext()) {
					d1 = (DisjunctRelaspecttmClosure3) it.next();
					if (d1.validateDisjunct(state)) {
						resDisjunct = d1
								.addBindingsForSymbolrelease(state,
										toState, p, r, d, s);
						if (resDisjunct != falseDisjunct) {
							resConstraint.incoming.add(resDisjunct);
						}
					} else {
						it.remove();
					}
				}
			    				if(indexedDisjuncts_sets.isEmpty()) {
	    					indexedDisjuncts_objs.remove(p);
	    				}
	    				
	    			}
	    			if(indexedDisjuncts_objs.isEmpty()) {
	    				indexedDisjuncts_subs.remove(s);
	    			}
	    		}
				
				return;
			}
		}
	}

	/**
	 * Each valid disjunct is replaced by the disjuncts its negative-binding method produces, so
	 * afterwards the set means that this event did not move on from here. State 2 has no case and
	 * is left untouched.
	 */
	public void doNegativeBindingsForSymbolaction(Programmer programmer,
			Software software) {
		int state = onState;
		switch(state) {
		case 0: {
		LinkedHashSet disjuncts_0 = disjuncts;
		LinkedList negation_0 = new LinkedList();
		Iterator it = disjuncts_0.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolaction(state,programmer,software,negation_0);
			} else {
				it.remove();
			}
		}
		// The set is cleared and refilled in place rather than replaced, so the disjuncts field
		// keeps the same object; duplicates among the new disjuncts collapse by equals.
		disjuncts_0.clear();
		disjuncts_0.addAll(negation_0);
		break; }
		case 1: {
		LinkedHashSet disjuncts_1 = disjuncts;
		LinkedList negation_1 = new LinkedList();
		Iterator it = disjuncts_1.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolaction(state,programmer,software,negation_1);
			} else {
				it.remove();
			}
		}
		disjuncts_1.clear();
		disjuncts_1.addAll(negation_1);
		break; }
		}
	}

	/**
	 * Unlike the action version, state 2 is handled too, limited to the disjuncts filed under this
	 * software and then programmer.
	 */
	public void doNegativeBindingsForSymbolassociate(Programmer programmer,
			Reviewer reviewer, Documenter documenter, Software software, Working working) {
		int state = onState;
		switch(state) {
		case 0: {
		LinkedHashSet disjuncts_0 = disjuncts;
		LinkedList negation_0 = new LinkedList();
		Iterator it = disjuncts_0.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolassociate(state,programmer,reviewer,documenter,software,working,negation_0);
			} else {
				it.remove();
			}
		}
		disjuncts_0.clear();
		disjuncts_0.addAll(negation_0);
		break; }
		case 1: {
		LinkedHashSet disjuncts_1 = disjuncts;
		LinkedList negation_1 = new LinkedList();
		Iterator it = disjuncts_1.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolassociate(state,programmer,reviewer,documenter,software,working,negation_1);
			} else {
				it.remove();
			}
		}
		disjuncts_1.clear();
		disjuncts_1.addAll(negation_1);
		break; }
		// Only the set under (software, programmer) is rewritten and other sets are untouched; an
		// emptied set and then an emptied inner map are removed.
		case 2: {
		Map indexedDisjuncts_2 = indexedDisjuncts;
		Map m = ((Map) indexedDisjuncts_2.get(software));
		if(m != null) {
		LinkedHashSet disjuncts_2 = ((LinkedHashSet) m.get(programmer));
		if(disjuncts_2 != null) {
		LinkedList negation_2 = new LinkedList();
		Iterator it = disjuncts_2.iterator();
		DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolassociate(state,programmer,reviewer,documenter,software,working,negation_2);
			} else {
				it.remove();
			}
		}
		disjuncts_2.clear();
		disjuncts_2.addAll(negation_2);
	if(disjuncts_2.isEmpty()) {
			m.remove(programmer);
	} }
			if(m.isEmpty()) {
				indexedDisjuncts_2.remove(software);
			}
		}
		break; }
		}
	}

	/**
	 * Same as the associate version, negating over the release arguments.
	 */
	public void doNegativeBindingsForSymbolrelease(Programmer programmer,
			Reviewer reviewer, Documenter documenter, Software software) {
		int state = onState;
		switch(state) {
		case 0: {
		LinkedHashSet disjuncts_0 = disjuncts;
		LinkedList negation_0 = new LinkedList();
		Iterator it = disjuncts_0.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolrelease(state,programmer,reviewer,documenter,software,negation_0);
			} else {
				it.remove();
			}
		}
		disjuncts_0.clear();
		disjuncts_0.addAll(negation_0);
		break; }
		case 1: {
		LinkedHashSet disjuncts_1 = disjuncts;
		LinkedList negation_1 = new LinkedList();
		Iterator it = disjuncts_1.iterator();
	DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolrelease(state,programmer,reviewer,documenter,software,negation_1);
			} else {
				it.remove();
			}
		}
		disjuncts_1.clear();
		disjuncts_1.addAll(negation_1);
		break; }
		case 2: {
		Map indexedDisjuncts_2 = indexedDisjuncts;
		Map m = ((Map) indexedDisjuncts_2.get(software));
		if(m != null) {
		LinkedHashSet disjuncts_2 = ((LinkedHashSet) m.get(programmer));
		if(disjuncts_2 != null) {
		LinkedList negation_2 = new LinkedList();
		Iterator it = disjuncts_2.iterator();
		DisjunctRelaspecttmClosure3 d;
		while(it.hasNext()) {
			d = (DisjunctRelaspecttmClosure3)it.next();
			if(d.validateDisjunct(state)){
				d.addNegativeBindingsForSymbolrelease(state,programmer,reviewer,documenter,software,negation_2);
			} else {
				it.remove();
			}
		}
		disjuncts_2.clear();
		disjuncts_2.addAll(negation_2);
	if(disjuncts_2.isEmpty()) {
			m.remove(programmer);
	} }
			if(m.isEmpty()) {
				indexedDisjuncts_2.remove(software);
			}
		}
		break; }
		}
	}

}
