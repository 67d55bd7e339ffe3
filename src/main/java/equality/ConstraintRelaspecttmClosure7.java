/*
 * Stores the disjuncts of one constraint for a numbered state and updates them for the symbols
 * action, associate and release. In state 2 disjuncts sit in indexedDisjuncts, grouped by the key
 * from get$b1(), while other states use the flat disjuncts set. propagateBindingsFor* reads this
 * constraint and appends surviving results to a target's incoming list; the target's merge() then
 * folds that list into its storage through or(). doNegativeBindingsFor* rewrites this constraint's
 * own storage, and all branches remove disjuncts that fail validateDisjunct as they go.
 */
package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

public class ConstraintRelaspecttmClosure7 { 
	/**
	 * Flat storage for states other than 2; the one-argument constructor leaves it null for state
	 * 2.
	 */
	public LinkedHashSet disjuncts;
	/**
	 * State-2 storage: key from get$b1() to the LinkedHashSet of disjuncts with that key; emptied
	 * sets are removed by the methods below.
	 */
	public Map indexedDisjuncts;
	
	/**
	 * Disjuncts appended by other constraints' propagate calls, held until merge() passes them to
	 * or().
	 */
	public LinkedList incoming;
	
	/**
	 * Selects storage and branch in every method; or() accepts only 0, 1 and 2.
	 */
	public int onState;

    /**
     * 1 for a state-2 constraint from the one-argument constructor, otherwise -1; primitiveUntil
     * and weakUntil always get the same value.
     */
    public int collectableUntil;
    public int primitiveUntil;
    public int weakUntil;
    
    /**
     * Builds an empty constraint: state 2 gets the indexed map and 1 in the Until fields, any
     * other state a flat set and -1. incoming is created in both branches so other constraints can
     * always append to it.
     */
    @SuppressWarnings("unchecked")
	public ConstraintRelaspecttmClosure7(int state) {
		onState = state;
		switch(state){
		case 2:
			indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
	        incoming = new LinkedList();
		    {
                this.collectableUntil = 1;
                this.primitiveUntil = 1;
                this.weakUntil = 1;
            }
            break;
		default:
			disjuncts = new LinkedHashSet();
	        incoming = new LinkedList();
		    {
                this.collectableUntil = -1;
                this.primitiveUntil = -1;
                this.weakUntil = -1;
            }
            break;
		}
    }
	
	/**
	 * Takes referenceSet itself as flat storage, so later changes also show in the caller's set;
	 * indexedDisjuncts stays null whatever state is passed.
	 */
	@SuppressWarnings("unchecked")
	public ConstraintRelaspecttmClosure7(int state, LinkedHashSet referenceSet) {
		this.onState = state;
		disjuncts = referenceSet;
        incoming = new LinkedList();
        
        {
            this.collectableUntil = -1;
            this.primitiveUntil = -1;
            this.weakUntil = -1;
        }

	}
	protected void finalize() {
    }
	
	/**
	 * Returns the set under k, or null when absent; a value of another type makes the cast throw
	 * ClassCastException.
	 */
	public LinkedHashSet lookup1(Map m, Object k) {
        LinkedHashSet res = (LinkedHashSet) m.get(k);
        if(res != null) return res;
        
        else return null;
    }
	
	/**
	 * Stores v under k unless cleanup is set and v is empty; then any set already under k is
	 * cleared and k removed, and nothing is stored. Example: cleanup set, empty v and k -> [d1]
	 * leave the map without k.
	 */
	public void overwrite1(Map m, Object k, LinkedHashSet v, boolean cleanup) {
    	if(cleanup && v.isEmpty()) {
    		LinkedHashSet res = (LinkedHashSet) m.get(k);
    		if(res == null) return;
    		
    		res.clear();
    		// Always true after clear(), so the key goes whenever a set was found.
    		if(res.isEmpty()) 
    			m.remove(k);
    	}
    	else m.put(k, v);
    }
	
	/**
	 * Builds a constraint in the given state whose flat set holds only trueD, through the
	 * two-argument constructor.
	 */
	@SuppressWarnings("unchecked")
	public static ConstraintRelaspecttmClosure7 getTrue(int state) {
		LinkedHashSet trueSet = new LinkedHashSet();
		trueSet.add(DisjunctRelaspecttmClosure7.trueD);
		return new ConstraintRelaspecttmClosure7(state, trueSet);
	}
	
    /**
     * Adds every element of disj to this constraint, casting each to DisjunctRelaspecttmClosure7,
     * so any other type throws ClassCastException. The order of the case labels does not matter;
     * the value of onState alone picks the branch.
     */
    public void or(Collection disj) {
    	Iterator it = disj.iterator();
        DisjunctRelaspecttmClosure7 current;
        switch(onState){
            case 2: 
                // consecutive disjuncts sharing the same first binding go into the same indexed set
                if(it.hasNext()){
                    DisjunctRelaspecttmClosure7 currentDisj = (DisjunctRelaspecttmClosure7) it.next();
                    Object first$;
                    // The key of each disjunct decides which indexed set receives it.
                    Object value = currentDisj.get$b1();
	                first$ = value;
                    while(true){
	                    Object container = indexedDisjuncts.get(first$);
	                    LinkedHashSet collection;
	                    // First disjunct seen for this key: create its set and register it before
	                    // adding.
	                    if(container == null){
	                        collection = new LinkedHashSet();
	                        indexedDisjuncts.put(first$, collection);
	                    }
	                    else 
	                        collection = (LinkedHashSet) container;
	                     
	                    do{
	                        collection.add(currentDisj);
	                        if(it.hasNext()){
	                            Object old = first$;
	                            currentDisj = (DisjunctRelaspecttmClosure7) it.next();
	                            first$ = currentDisj.get$b1();
	                            // Keys are compared by reference, so an equal key held in a
	                            // distinct object also forces a new lookup. Example: keys A, A, B,
	                            // A cost three lookups, with A's set fetched again for the fourth
	                            // disjunct.
	                            if(first$ != old){
	                                break;
	                            }
	                        }
	                        else {
	                            return;
	                        }
	                         
	                    }
	                    while(true);
	                }
	            }
	            // Reached only for an empty disj; the loops above leave only through return.
	            break;
            case 1: case 0: 
                if(it.hasNext()){
                    current = (DisjunctRelaspecttmClosure7) it.next();
                    LinkedHashSet remainingDisjuncts = disjuncts;
                    while(true){
                        // LinkedHashSet skips an element already present under equals and keeps
                        // first-insertion order.
                        remainingDisjuncts.add(current);
                        if(it.hasNext()){
                            current = (DisjunctRelaspecttmClosure7) it.next();
                        }
                        else {
                        	return;
                        }
                         
                    }
                }
                // Reached only when disj is empty.
                break;
            default: 
                // Thrown for any state other than 0, 1 or 2, even for an empty disj, since the
                // switch comes before the iterator is read.
                throw new RuntimeException("no such state in or() method");
         
        }
	}
    
    /**
     * Passes the queued disjuncts to or(), then installs a new empty list so they are not fed in
     * again at the next merge; an empty list is left alone.
     */
    public void merge() {
        LinkedList currentIncoming = incoming;
        if(!currentIncoming.isEmpty()) {
            or(currentIncoming);
            incoming = new LinkedList(); 
        }
    }
    
    /**
     * Copies the flat set into a new array in insertion order; indexedDisjuncts is not read.
     */
    @SuppressWarnings("unchecked")
    public Object[] getDisjunctArray(){
        return disjuncts.toArray();
    }
    
    /**
     * Carries this constraint's disjuncts over an action with b1 into target: each valid disjunct
     * is passed to addBindingsForSymbolaction and each result other than falseD is appended to
     * target.incoming, where it waits for target.merge(). Invalid disjuncts are removed from this
     * constraint along the way.
     */
    @SuppressWarnings("unchecked")
	public void propagateBindingsForSymbolaction(int toState, Bit b1, ConstraintRelaspecttmClosure7 target){
		switch(this.onState){
            case 2: {
                Map quick = indexedDisjuncts;
                // State 2 visits only the set under b1; disjuncts under other keys are not
                // touched.
                LinkedHashSet current = (LinkedHashSet) quick.get(b1);
                if(current != null){
                    Iterator it = current.iterator();
                    while(it.hasNext()){
                        DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
                        if(nextDisj.validateDisjunct(this.onState)) {
                            DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolaction(this.onState, toState, b1);
                            // Reference comparison with the shared falseD instance.
                            if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
                                target.incoming.add(returnedDisj);
                            }
                        }
                        else {
                            // Removing through the iterator keeps the loop valid; removing through
                            // the set would throw ConcurrentModificationException.
                            it.remove();
                        }
                    }
                    // Dropping the emptied set keeps the map free of empty entries.
                    if(current.isEmpty()){
                        quick.remove(b1);
                    }
                }
            }
            break;
            // States 0, 1 and any other state except 2 walk the whole flat set.
            default: {
                Iterator it = this.disjuncts.iterator();
                while(it.hasNext()){
                    DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
                    if(nextDisj.validateDisjunct(this.onState)) {
                        DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolaction(this.onState, toState, b1);
                        if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
                            target.incoming.add(returnedDisj);
                        }
                    }
                    else {
                        it.remove();
                    }
                }
            }
            break;
        }
	}
    
    /**
     * Same scheme as the action version, passing b2 and equality on to
     * addBindingsForSymbolassociate; in state 2 only b1 chooses the set.
     */
    @SuppressWarnings("unchecked")
	public void propagateBindingsForSymbolassociate(int toState, Bit b1, Bit b2, Equality equality, ConstraintRelaspecttmClosure7 target){
		switch(this.onState){
	      case 2: {
	          Map quick = indexedDisjuncts;
	          LinkedHashSet current = (LinkedHashSet) quick.get(b1);
	          if(current != null){
	              Iterator it = current.iterator();
	              while(it.hasNext()){
	                  DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
	                if(nextDisj.validateDisjunct(this.onState)) {
	                      DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolassociate(this.onState, toState, b1, b2, equality);
	                      if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
	                          target.incoming.add(returnedDisj);
	                      }
	                  }
	                  else {
	                      it.remove();
	                  }
	              }
	              if(current.isEmpty()){
	                  quick.remove(b1);
	              }
	          }
	      }
	      break;
	      default: {
	          Iterator it = this.disjuncts.iterator();
	          while(it.hasNext()){
	              DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
	              if(nextDisj.validateDisjunct(this.onState)) {
	                  DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolassociate(this.onState, toState, b1, b2, equality);
	                  if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
	                      target.incoming.add(returnedDisj);
	                  }
	              }
	              else {
	                  it.remove();
	              }
	          }
	      }
	      break;
	  }
	}
    
    /**
     * Release version of the same scheme; b2 is only passed on, and b1 alone picks the set in
     * state 2.
     */
    @SuppressWarnings("unchecked")
	public void propagateBindingsForSymbolrelease(int toState, Bit b1, Bit b2, ConstraintRelaspecttmClosure7 target){
		switch(this.onState){
	      case 2: {
	          Map quick = indexedDisjuncts;
	          LinkedHashSet current = (LinkedHashSet) quick.get(b1);
	          if(current != null){
	              Iterator it = current.iterator();
	              while(it.hasNext()){
	                  DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
	                  if(nextDisj.validateDisjunct(this.onState)) {
	                      DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolrelease(this.onState, toState, b1, b2);
	                      if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
	                          target.incoming.add(returnedDisj);
	                      }
	                  }
	                  else {
	                      it.remove();
	                  }
	              }
	              if(current.isEmpty()){
	                  quick.remove(b1);
	              }
	          }
	      }
	      break;
	      default: {
	          Iterator it = this.disjuncts.iterator();
	          while(it.hasNext()){
	              DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
	              if(nextDisj.validateDisjunct(this.onState)) {
	                  DisjunctRelaspecttmClosure7 returnedDisj = nextDisj.addBindingsForSymbolrelease(this.onState, toState, b1, b2);
	                  if(returnedDisj != DisjunctRelaspecttmClosure7.falseD){
	                      target.incoming.add(returnedDisj);
	                  }
	              }
	              else {
	                  it.remove();
	              }
	          }
	      }
	      break;
	  }
	}
    
	
	/**
	 * Replaces each valid disjunct in the flat set with what addNegativeBindingsForSymbolaction
	 * appends to outgoing, so a disjunct that appends nothing disappears. Only states 0 and 1 have
	 * a branch; a state-2 or other constraint is left unchanged.
	 */
	@SuppressWarnings("unchecked")
	public void doNegativeBindingsForSymbolaction(Bit b) {
		switch(this.onState){
    	case 0: {
            // Results go to a separate list because adding to the set while its iterator is open
            // would throw ConcurrentModificationException.
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
                DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolaction(this.onState, b, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            // Clearing then refilling keeps the same set object, such as one passed to the
            // two-argument constructor.
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
    	case 1: {
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
                DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolaction(this.onState, b, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
	}
	}
	
	/**
	 * Same rewrite as the action version for states 0 and 1, and here state 2 is handled too.
	 */
	@SuppressWarnings("unchecked")
	public void doNegativeBindingsForSymbolassociate(Bit b1, Bit b2, Equality equality) {
		switch(this.onState){
    	case 0: {
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
                DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolassociate(this.onState, b1, b2, equality, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
    	case 1: {
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
                DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolassociate(this.onState, b1, b2, equality, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
        case 2: {
            Map quick = indexedDisjuncts;
            // In state 2 only the set under b1 is rewritten; a missing set means nothing to do.
            LinkedHashSet current = (LinkedHashSet) quick.get(b1);
            if(current != null){
                LinkedList outgoing = new LinkedList();
                for(Iterator it = current.iterator(); it.hasNext();){
                	DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
                    if(nextDisj.validateDisjunct(this.onState)) {
                        nextDisj.addNegativeBindingsForSymbolassociate(this.onState, b1, b2, equality,  outgoing); 
                    }
                    else {
                        it.remove();
                    }
                }
                // Example: set [d1, d2] where d1 fails validation and d2 appends d3 and d4 ends as
                // [d3, d4]; an empty result drops the key below.
                current.clear();
                current.addAll(outgoing);
                if(current.isEmpty()){
                    quick.remove(b1);
                }
            }
        }
        break;
	}
	}
	
	/**
	 * Release version of the same rewrite; in state 2 only the set under b1 changes.
	 */
	@SuppressWarnings("unchecked")
	public void doNegativeBindingsForSymbolrelease(Bit b1, Bit b2) {
		switch(this.onState){
    	case 0: {
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
            	DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolrelease(this.onState, b1, b2, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
    	case 1: {
            LinkedHashSet disj = this.disjuncts; LinkedList outgoing = new LinkedList();
            for(Iterator evIt = disj.iterator(); evIt.hasNext();){
            	DisjunctRelaspecttmClosure7 current = (DisjunctRelaspecttmClosure7) evIt.next();
                if(current.validateDisjunct(this.onState)) {
                    current.addNegativeBindingsForSymbolrelease(this.onState, b1, b2, outgoing); 
                }
                else {
                    evIt.remove();
                }
            }
            disj.clear();
            disj.addAll(outgoing);
        }
        break;
        case 2: {
            Map quick = indexedDisjuncts;
            LinkedHashSet current = (LinkedHashSet) quick.get(b1);
            if(current != null){
                LinkedList outgoing = new LinkedList();
                for(Iterator it = current.iterator(); it.hasNext();){
                	DisjunctRelaspecttmClosure7 nextDisj = (DisjunctRelaspecttmClosure7) it.next();
                    if(nextDisj.validateDisjunct(this.onState)) {
                        nextDisj.addNegativeBindingsForSymbolrelease(this.onState, b1, b2,  outgoing); 
                    }
                    else {
                        it.remove();
                    }
                }
                current.clear();
                current.addAll(outgoing);
                // Removing the key once the rewrite leaves no disjuncts keeps the map free of
                // empty sets.
                if(current.isEmpty()){
                    quick.remove(b1);
                }
            }
        }
        break;
	}
	}
}
