package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

/** This class represents a single propositional constraint, in a state
 * that decides what indexing primitive is used for the underlying set. 
 */
public class ConstraintRelaspecttmClosure2 {
	
    /** Disjunctive constraint Set for states not using key-indexed storage
	 */
    public LinkedHashSet disjuncts;

    /** Disjunctive constraint Set for the state using key-indexed storage
	 */
    public Map indexedDisjuncts;
   
    // Storage for work in progress:
    public LinkedList incoming; // received (what are the action-involving disjuncts?)
	
	// State 2 keeps its disjuncts in indexedDisjuncts, all other states in disjuncts
	public int onState;
    
    // Boundaries pointing up to indices of variables 
    public int collectableUntil, primitiveUntil, weakUntil;
    
    /** Constraint without any knowledge, in given initial state.
     */
    public ConstraintRelaspecttmClosure2( int onState ) {
    	this.onState = onState;
    	
    	switch (onState) {
    	case 2:
    		indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
    		incoming = new LinkedList();
    		collectableUntil = primitiveUntil = weakUntil = 1; // in the indexed state these are all the same (-> 1 other map)
    		break;
    	default:
    		disjuncts = new LinkedHashSet();
    		incoming = new LinkedList();
    		collectableUntil = primitiveUntil = weakUntil = -1; // same as undefined for this state.
    		break;
    	}
    }

    /** Constraint in given state with given set of Disjuncts
     * @param onState state of this Constraint
     * @param disj Set of Disjuncts to belong to this Constraint
     */
    public ConstraintRelaspecttmClosure2( int onState, LinkedHashSet disj ) {
        // Always fills the plain set and keeps disj itself, not a copy. indexedDisjuncts is not
        // created here, even for state 2.
        this.onState = onState;
        collectableUntil = primitiveUntil = weakUntil = -1;
        disjuncts = disj;
        incoming = new LinkedList();
    }
	
    protected void finalize() {
    }    

    /** retrieve a value from the given Map
     */
    public LinkedHashSet lookup1( Map map, Object key ) {
    	LinkedHashSet result = (LinkedHashSet) map.get( key );
    	return( result != null ? result : null );
    }

    /** replace or remove a value in the given Map
     * @param removeIfEmpty if true and value is empty, remove the mapping instead
     */
    public void overwrite1( Map map, Object key, LinkedHashSet value, boolean removeIfEmpty ) {
    	// The old set is cleared first, so a caller still holding it sees it empty once the
    	// mapping goes.
    	if (removeIfEmpty && value.isEmpty()) {
			LinkedHashSet old = (LinkedHashSet) map.get( key );
			if (old != null) {
				old.clear(); // just in case 
				if (old.isEmpty()) map.remove(key); // needed for invariants to hold.
			}
    	} else {
    		map.put(key, value);
    	}
    }
    
    /** Constraint that is true, in the given state
     * @param state state of the new Constraint
     */
    public static ConstraintRelaspecttmClosure2 getTrue(int state) {
        LinkedHashSet disjuncts = new LinkedHashSet();
		disjuncts.add( /* TRUE-Disjunct */ DisjunctRelaspecttmClosure2.trueD );
		return new ConstraintRelaspecttmClosure2(state, disjuncts);
    }

    /** add a set of Disjuncts to this Constraint
     * @param others set of Disjuncts that should be incorporated into this Constraint. Assumed to
     * contain no duplicates.
     */
    public void or( Collection others ) {

    	// In states 0 and 1 equal disjuncts merge in the LinkedHashSet, so a duplicate in others
    	// does no harm there. Any state other than 0, 1 or 2 throws.
    	Iterator itOthers = others.iterator();
		
		switch (onState) {
		case 0:
		case 1:
			if (!itOthers.hasNext()) return; // avoid setting up hasNext() check in the loop.
			
			{
	    		DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) itOthers.next();
	    		final LinkedHashSet disjuncts = this.disjuncts;
	    		for (;;) {
	        		disjuncts.add( d );
	    			if (!itOthers.hasNext()) break;
	    			d = (DisjunctRelaspecttmClosure2) itOthers.next();
	    		} 
			}
			break;
		case 2:
			if (!itOthers.hasNext()) return; // avoid setting up hasNext() check in the loop.
			
			{
				DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) itOthers.next();
				Object k = d.get$b1();
				Map indexedDisjuncts = this.indexedDisjuncts;
// The labelled loop is left only once others is exhausted. Each new key restarts it with a fresh
// lookup, which creates an empty entry the first time that key is seen.
registerd1:  for (;;) {
					LinkedHashSet entry = (LinkedHashSet) indexedDisjuncts.get( k );
					if (entry == null) indexedDisjuncts.put( k, entry = new LinkedHashSet() );
					// consecutive disjuncts with the same key go into the same entry
	        		for(;;) {
	        			entry.add( d );
		    			if (!itOthers.hasNext()) break registerd1;
		    			Object k2 = (d = (DisjunctRelaspecttmClosure2) itOthers.next()).get$b1();
	        			// Keys are compared with ==, so only a run of the same key object skips
	        			// the lookup. For example, keys A, A, B, A cost three map lookups, and all
	        			// three A disjuncts end up in A's entry.
	        			if (k2 != k) { k = k2; continue registerd1; }
	        		}
	    		} 
			}
			break;
		default:
			throw new RuntimeException( "no such state in or() method" );
		}
    }

    /** if this Constraint contains any Disjuncts in its incoming list, merge (and empty) them.
     */
    public void merge() {
        LinkedList s = incoming;
        if (!s.isEmpty()) {
            or( s );
            // or() does not empty its argument, so a fresh list replaces the consumed one rather
            // than clearing it in place.
            incoming = new LinkedList();
        }
    }
	
    /** get the disjuncts of this Constraint as array */
    public Object[] getDisjunctArray() {
        // This is only meaningful in states that use the plain set, because the one-argument
        // constructor leaves disjuncts unset in state 2.
        return disjuncts.toArray();
    }


	////// Functions used to manipulate Disjuncts

	/** Add bindings for Bit o to all disjuncts of this
	 * Constraint, collecting the results in the incoming list of target.
	 * Remove any non-validating disjuncts.
	 * Manipulates: this, target (when bindings occur)
	 * Needs:
	 * parameter toState	state of the new disjuncts
	 * Bit o					o to add as binding
	 * Constraint target	where new disjuncts are added
	 */
	public void propagateBindingsForSymbolaction(int toState, Bit o, ConstraintRelaspecttmClosure2 target) {
        int onState = this.onState; // local variable to access in inner loop
        // FALSE is a shared sentinel, so results are tested by reference.
        final DisjunctRelaspecttmClosure2 FALSE = DisjunctRelaspecttmClosure2.falseD;
        
        switch(onState) {
        case 2: {
        	Map indexedDisjuncts = this.indexedDisjuncts;
        	// Only the entry filed under o is visited. Disjuncts under other keys are neither
        	// examined nor validated.
        	LinkedHashSet slot = (LinkedHashSet) indexedDisjuncts.get(o);
        	if (slot != null) {
		        Iterator disjuncts = slot.iterator();
		        while( disjuncts.hasNext() ) {
				    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
				    if (!dj.validateDisjunct(onState)) { 
				    	disjuncts.remove();
				    	continue; // disqualify non-validating disjuncts from consideration
				    }
					DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolaction(onState, toState, o);
					if (add != FALSE)
						target.incoming.add( add );
			    }
	        	if (slot.isEmpty()) indexedDisjuncts.remove(o); // in order to not leave trash around & preserve invariants
        	}
        	// State 2 returns here and never reaches the plain-set branch.
        	return;
        }
        	
        default: {
            // in states that don't use indexedDisjuncts, it's always safe to access disjuncts.
        	Iterator disjuncts = this.disjuncts.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (dj.validateDisjunct(onState)) {
			    	DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolaction(onState, toState, o);
			    	if ( add != FALSE)
			    		target.incoming.add( add );
			    } else { 
			    	// remove non-validating disjuncts so we don't re-examine them next time.
			    	disjuncts.remove();
			    }
		    }
        }
        }
	}
	
	/** Add bindings for Bit o1, together with Bit o2,
	 * to all disjuncts of this Constraint, collecting the results in the
	 * incoming list of target.
	 * Remove any non-validating disjuncts.
	 * Manipulates: this, target (when bindings occur)
	 * Needs:
	 * parameter toState	state of the new disjuncts
	 * Bit o1, o2			values to add as bindings
	 * Equality e			equality that should be established by this
	 * Constraint target	where new disjuncts are added
	 */
	public void propagateBindingsForSymbolassociate(int toState, Bit o1, Bit o2, Equality e, ConstraintRelaspecttmClosure2 target) {
        int onState = this.onState; // local variable to access in inner loop
        DisjunctRelaspecttmClosure2 FALSE = DisjunctRelaspecttmClosure2.falseD;
        
        switch(onState) {
        case 2: {
        	Map indexedDisjuncts = this.indexedDisjuncts;
        	// The index lookup uses o1 only. o2 and e are left to addBindingsForSymbolassociate.
        	LinkedHashSet slot = (LinkedHashSet) indexedDisjuncts.get(o1);
        	if (slot != null) {
		        Iterator disjuncts = slot.iterator();
		        while( disjuncts.hasNext() ) {
				    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
				    if (!dj.validateDisjunct(onState)) { 
				    	disjuncts.remove();
				    	continue; // disqualify non-validating disjuncts from consideration
				    }
					DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolassociate(onState, toState, o1, o2, e);
					if (add != FALSE) target.incoming.add( add );
				}
	        	if (slot.isEmpty()) indexedDisjuncts.remove(o1); // in order to not leave trash around & preserve invariants
        	}
        	return;
        }
        	
        default: {
	        Iterator disjuncts = this.disjuncts.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (dj.validateDisjunct(onState)) {
			    	DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolassociate(onState, toState, o1, o2, e);
			    	if (add != FALSE) target.incoming.add( add );
			    } else {
			    	// in order to not leave trash around & preserve invariants
			    	disjuncts.remove();
			    }
		    }
        }
        }
	}
	
	/** Add bindings for Bit o1, together with Bit o2,
	 * to all disjuncts of this Constraint, collecting the results in the
	 * incoming list of target.
	 * Remove any non-validating disjuncts.
	 * Manipulates: this, target (when bindings occur)
	 * Needs:
	 * parameter toState	state of the new disjuncts
	 * Bit o1				o1 to add as binding
	 * Bit o2				o2 to add as binding
	 * Constraint target	where new disjuncts are added
	 */
	public void propagateBindingsForSymbolrelease(int toState, Bit o1, Bit o2, ConstraintRelaspecttmClosure2 target) {
        int onState = this.onState; // local variable to access in inner loop
        final DisjunctRelaspecttmClosure2 FALSE = DisjunctRelaspecttmClosure2.falseD; 
        
        switch(onState) {
        case 2: {
        	Map indexedDisjuncts = this.indexedDisjuncts;
        	// The index lookup uses o1 only. o2 is left to addBindingsForSymbolrelease.
        	LinkedHashSet slot = (LinkedHashSet) indexedDisjuncts.get(o1);
        	if (slot != null) {
		        Iterator disjuncts = slot.iterator();
		        while( disjuncts.hasNext() ) {
				    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
				    if (!dj.validateDisjunct(onState)) { 
				    	disjuncts.remove();
				    	continue; // disqualify non-validating disjuncts from consideration
				    }
					DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolrelease(onState, toState, o1, o2);
					if (add != FALSE) target.incoming.add( add );
				}
	        	if (slot.isEmpty()) indexedDisjuncts.remove(o1); // in order to not leave trash around & preserve invariants
        	}
        	return;
        }
        	
        default: {
	        Iterator disjuncts = this.disjuncts.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 dj = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (dj.validateDisjunct(onState)) {
			    	DisjunctRelaspecttmClosure2 add = dj.addBindingsForSymbolrelease(onState, toState, o1, o2);
			    	if (add != FALSE) target.incoming.add( add );
			    } else {
			    	// in order to not leave trash around & preserve invariants
			    	disjuncts.remove();
			    }
		    }
        }
        }
	}

	/** Eliminate constraints containing a negative binding to argument.
	 * Only states 0 and 1 are affected.
	 * Manipulates: this
	 * Needs:
	 * parameter o1			value to eliminate disjuncts for holding the negative binding
	 */
	public void doNegativeBindingsForSymbolaction(Bit o1) {
		// State 2 has no case, so its indexed entries are left untouched. The inner onState
		// shadows the field with the same value.
		switch (onState) {
		case 1: {
	    	LinkedHashSet oldValues = disjuncts;
			int onState = this.onState;
			LinkedList filtered = new LinkedList();
			Iterator disjuncts = oldValues.iterator();
			while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
					c.addNegativeBindingsForSymbolaction(onState, o1, filtered);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			// Results are gathered in filtered and the set is refilled afterwards, because adding
			// to the set while iterating it throws ConcurrentModificationException. Every valid
			// disjunct is replaced by whatever addNegativeBindingsForSymbolaction put in filtered,
			// and one it left out is gone.
			oldValues.clear();
			oldValues.addAll(filtered);
		} break;
			
		case 0: {
	    	LinkedHashSet oldValues = disjuncts;
			int onState = this.onState;
			LinkedList filtered = new LinkedList();		
			Iterator disjuncts = oldValues.iterator();
			while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
			    	c.addNegativeBindingsForSymbolaction(onState, o1, filtered);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			oldValues.clear();
			oldValues.addAll(filtered);			
		}
		}			
    }
	
	/** Eliminate constraints containing a negative binding to argument.
	 * Manipulates: this
	 * Needs:
	 * parameter o1			value to eliminate disjuncts for holding the negative binding
	 * parameter o2			value to eliminate disjuncts for holding the negative binding
	 * parameter e			equality involved in the binding
	*/
	public void doNegativeBindingsForSymbolassociate(Bit o1, Bit o2, Equality e) {
		switch(onState) { 
		case 2: {
        	Map indexedDisjuncts = this.indexedDisjuncts;
        	// In state 2 only the entry under o1 is rebuilt, and it is dropped if it ends empty.
        	// States 0 and 1 rebuild the whole set, and other states do nothing.
        	LinkedHashSet oldValues = (LinkedHashSet) indexedDisjuncts.get(o1);

        	// take care of some special cases:
        	if (oldValues == null) return;

	        LinkedList newValues = new LinkedList(); // new disjuncts to add
	        
	        Iterator disjuncts = oldValues.iterator();
	        while (disjuncts.hasNext()) {
	        	DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) disjuncts.next();
		        if (d.validateDisjunct(onState)) {
		        	d.addNegativeBindingsForSymbolassociate(onState, o1, o2, e, newValues);
				} else {
					disjuncts.remove();
				} 
	        }

	        oldValues.clear();
	        oldValues.addAll(newValues);
	        // Keeps the rule that no key maps to an empty entry.
	        if (oldValues.isEmpty()) {
	        	indexedDisjuncts.remove(o1);
	        }
       	
		} break;

		case 1: {
			LinkedHashSet oldValues = disjuncts;
	        LinkedList newValues = new LinkedList(); // new disjuncts to add
	        Iterator disjuncts = oldValues.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
					c.addNegativeBindingsForSymbolassociate(onState, o1, o2, e, newValues);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			oldValues.clear();
			oldValues.addAll(newValues);			
		} break;
		
		case 0: {
			LinkedHashSet oldValues = this.disjuncts;
	        LinkedList newValues = new LinkedList(); // new top-disjuncts to add
	        
	        Iterator disjuncts = oldValues.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
					c.addNegativeBindingsForSymbolassociate(onState, o1, o2, e, newValues);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			oldValues.clear();
			oldValues.addAll(newValues);
		} break;
		}
    }	 

	/** Eliminate constraints containing a negative binding to argument.
	 * Manipulates: this
	 * Needs:
	 * parameter o1			value to eliminate disjuncts for holding the negative binding
	 * parameter o2			value to eliminate disjuncts for holding the negative binding
	*/
	public void doNegativeBindingsForSymbolrelease(Bit o1, Bit o2) {
		switch(onState) { 
		case 2: {
        	Map indexedDisjuncts = this.indexedDisjuncts;
        	// In state 2 only the entry under o1 is rebuilt, and it is removed if it ends empty. A
        	// missing entry leaves the map unchanged.
        	LinkedHashSet oldValues = (LinkedHashSet) indexedDisjuncts.get(o1);

        	// take care of some special cases:
        	if (oldValues == null) return;

	        LinkedList newValues = new LinkedList(); // new disjuncts to add
	        
	        Iterator disjuncts = oldValues.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) disjuncts.next();
			    if (d.validateDisjunct(onState)) {
			    	d.addNegativeBindingsForSymbolrelease(onState, o1, o2, newValues);
					}
			    else disjuncts.remove();
			}
			oldValues.clear();
			oldValues.addAll(newValues);
        	if (oldValues.isEmpty())
        		indexedDisjuncts.remove(o1);
		} break;

		case 1: {
			LinkedHashSet oldValues = disjuncts;
	        LinkedList newValues = new LinkedList(); // new disjuncts to add
	        Iterator disjuncts = oldValues.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
					c.addNegativeBindingsForSymbolrelease(onState, o1, o2, newValues);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			oldValues.clear();
			oldValues.addAll(newValues);			
		} break;
		
		case 0: {
			LinkedHashSet oldValues = this.disjuncts;
	        LinkedList newValues = new LinkedList(); // new top-disjuncts to add
	        
	        Iterator disjuncts = oldValues.iterator();
	        while( disjuncts.hasNext() ) {
			    DisjunctRelaspecttmClosure2 c = (DisjunctRelaspecttmClosure2)disjuncts.next();
			    if (c.validateDisjunct(onState)) {
					c.addNegativeBindingsForSymbolrelease(onState, o1, o2, newValues);			    	
			    } else {
			    	disjuncts.remove(); // speaks for itself
			    }
			}
			oldValues.clear();
			oldValues.addAll(newValues);
		} break;
		}
    }	 
		
}
