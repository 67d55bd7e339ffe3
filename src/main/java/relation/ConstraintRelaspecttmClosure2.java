/*
 * Holds one automaton state's constraint as a disjunction of disjunct objects and updates it as
 * the symbols action, associate and release arrive. In state 2 the disjuncts are grouped in a map
 * from each disjunct's o1 binding to a set, so a symbol visits only the group for its matching
 * argument; every other state keeps one flat set. The propagate methods leave their results on a
 * target constraint's incoming list rather than in its stored disjuncts, and those results join
 * the target only when merge() passes that list through or(). The negative-binding methods instead
 * rewrite this constraint's own disjuncts in place, and each propagate or negative pass first
 * drops disjuncts that fail validateDisjunct for the current state.
 */
package relation;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

/** 
 * A Constraint.  Constraints are merely disjunctions of Disjuncts, so this
 * class is a wrapper for a collection of Disjuncts.  How the Disjuncts are
 * stored is determined only by the State the Constraint is on.
 */


public class ConstraintRelaspecttmClosure2 {

	/**
	 * Chooses the storage from the state: state 2 gets the keyed map and until fields of 1, while
	 * any other value, including states that or() rejects, gets the flat set and -1.
	 */
	public ConstraintRelaspecttmClosure2(int state)
	{
		onState = state;
		switch(onState)
		{
			case 2:
				indexedDisjuncts = 
            new WeakKeyCollectingIdentityHashMap();
				incoming = new LinkedList();
				collectableUntil = 1;
				primitiveUntil = 1;
				weakUntil = 1;
				break;
				
			default:
				disjuncts = new LinkedHashSet();
				incoming = new LinkedList();
				
				collectableUntil = -1;
				primitiveUntil = -1;
				weakUntil = -1;
                break;
		}
	}
	
	/**
	 * Uses the caller's set directly as the flat disjunct store, whatever the state; the set is
	 * not copied, so later changes through either reference are shared.
	 */
	public ConstraintRelaspecttmClosure2(int state, LinkedHashSet disjuncts)
	{
	   onState = state;
        collectableUntil = -1;
        primitiveUntil = -1;
        weakUntil = -1;
		this.disjuncts = disjuncts;
		incoming = new LinkedList();
	}
	
	protected void finalize()
	{
	}
	
	
	/**
	 * Returns the disjunct set stored under key, or null when the key has no entry, so callers
	 * must test for null before iterating.
	 */
	public LinkedHashSet lookup1(Map map, java.lang.Object key)
	{
	    LinkedHashSet set = null;
	    
	    set = (LinkedHashSet)map.get(key);
	        
	    if(set != null)  
	        return set;
	    
	    return null;
	}
	
	

	
	/**
	 * Stores set under key, except when checkEmpty is true and set is empty: then any set already
	 * under key is emptied and the key removed, and with nothing stored nothing changes. With
	 * checkEmpty false an empty set is stored as given.
	 */
	public void overwrite1(Map map, java.lang.Object key,LinkedHashSet set, boolean checkEmpty)
	{
	    if(checkEmpty && set.isEmpty())
					 {
					     LinkedHashSet r = (LinkedHashSet)map.get(key);
						if(r != null)
						{
						    r.clear();
						
						    if(r.isEmpty())
							   map.remove(key);
						}

						return;
					 }
	    else
	        map.put(key,set);
	}
	
	
	
	
	
	/**
	 * Builds a constraint holding only the trueD disjunct, always in the flat-set form with all
	 * three until fields at -1, even when state is 2.
	 */
	public static ConstraintRelaspecttmClosure2 getTrue(int state)
	{
		LinkedHashSet disjuncts = new LinkedHashSet();
		disjuncts.add(DisjunctRelaspecttmClosure2.trueD);
		return new ConstraintRelaspecttmClosure2(state,disjuncts);
	}
	
	
	/**
	 * Adds each disjunct of disjs to the stored disjuncts; both stores are LinkedHashSets, so a
	 * disjunct already present is not added twice. States 0 and 1 use the flat set, state 2 files
	 * by o1 binding, and any other state throws, so or() and therefore merge() accept only states
	 * 0, 1 and 2.
	 */
	public void or(Collection disjs)
	{
	    switch(onState)
	    {
	        case 0:
	        case 1:
	            for(Iterator it = disjs.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 toCopy = (DisjunctRelaspecttmClosure2)it.next();
	                disjuncts.add(toCopy);
	            }
	            break;
	            
	        case 2:
	            // disjuncts are indexed by their binding for o1
	            for(Iterator it = disjs.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 toCopy = (DisjunctRelaspecttmClosure2)it.next();
	                Object binding = toCopy.get$o1();
	                
	                LinkedHashSet l = (LinkedHashSet)indexedDisjuncts.get(binding);
	                
	                // Creates a binding's group on first use; for example, disjuncts with bindings
	                // a, b, a produce two keys, a holding two disjuncts and b one.
	                if(l == null)
	                {
	                    l = new LinkedHashSet();
	                    indexedDisjuncts.put(binding,l);
	                }
	                
	                l.add(toCopy);
	                
	            }
	            break;
	            
	        default:
	            throw new RuntimeException("no such state in or() method");
	    }
	}
	
	/**
	 * Moves queued disjuncts from incoming into the stored disjuncts via or(); with nothing queued
	 * it does nothing.
	 */
	public void merge()
	{
		LinkedList toMerge = incoming;
		
		if(!toMerge.isEmpty())
		{
			
			or(toMerge);
			
			// Replacing the list empties the queue for the next round; without this the next
			// merge() would add the same disjuncts again.
			incoming = new LinkedList();
		}
	}
	
	/**
	 * Returns the flat set's disjuncts in insertion order; only the flat set is read, so disjuncts
	 * held in state 2's keyed map are not included.
	 */
	public Object[] getDisjunctArray()
	{
		return disjuncts.toArray();
	}
	
	/* validity is checked at this point also, to potentially save the
	 * unnecessary addition of child disjuncts to the result of a step */
	public void propagateBindingsForSymbolaction(int toState,Object binding, ConstraintRelaspecttmClosure2 target)
	{
	    // For each valid disjunct, takes the result of addBindingsForSymbolaction from this state
	    // to toState with binding and queues it on target.incoming; invalid disjuncts are removed
	    // as they are met. In state 2 only the group under binding is walked, and its key is
	    // dropped once the group is empty.
	    int localState = onState;
	    DisjunctRelaspecttmClosure2 falseDisjunct = DisjunctRelaspecttmClosure2.falseD;
	    
	    switch(localState)
	    {
	        // The default label is listed first but matches only when onState is not 2; label
	        // order does not change which branch runs.
	        default:
	            for(Iterator it = disjuncts.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = disjunct.addBindingsForSymbolaction(localState, toState,
	                            binding);
	                    // falseD is compared by identity, so only the shared false instance is
	                    // dropped. Because results go to target.incoming and not to target's
	                    // stored disjuncts, propagating a constraint into itself does not change
	                    // the set being iterated.
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            break;
	            
	        case 2:
	            Map map = indexedDisjuncts;
	            LinkedHashSet toProcess = lookup1(map,binding);
	            
	            // No group under this binding means no disjunct can take the step, so nothing is
	            // queued.
	            if(toProcess == null)
	                break;
	            
	            for(Iterator it = toProcess.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = disjunct.addBindingsForSymbolaction(localState, toState,
	                            binding);
	                    
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            
	            if(toProcess.isEmpty())
	                    map.remove(binding);
	            break;
	    }
	}
	
	/**
	 * Same walk as the action case, but passes both objects and the relation r to each disjunct,
	 * and in state 2 picks the group by first. Example: with groups under A and B, a call with
	 * first = A visits only A's disjuncts and removes A's key if all of them prove invalid.
	 */
	public void propagateBindingsForSymbolassociate(int toState,Object first,
	        Object second,BinaryRelation r, ConstraintRelaspecttmClosure2 target)
	{
	    Map map;
	    LinkedHashSet toProcess;
	    int localState = onState;
	    DisjunctRelaspecttmClosure2 falseDisjunct = DisjunctRelaspecttmClosure2.falseD;
	    
	    switch(localState)
	    {
	        default:
	            for(Iterator it = disjuncts.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = disjunct.addBindingsForSymbolassociate(localState,
	                            toState,first,second,r);
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            break;
	            
	        case 2:
	            map = indexedDisjuncts;
	            toProcess = lookup1(map,first);
	            
	            if(toProcess == null)
	                break;
	            
	            for(Iterator it = toProcess.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = disjunct.addBindingsForSymbolassociate(localState,
	                            toState,first,second,r);
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            
	            if(toProcess.isEmpty())
	                    map.remove(first);
	    }
	}
	
	/**
	 * Release counterpart of the associate walk without a relation; state 2 again restricts the
	 * walk to the group under first.
	 */
	public void propagateBindingsForSymbolrelease(int toState,Object first,
	        Object second, ConstraintRelaspecttmClosure2 target)
	{
	    Map map;
	    LinkedHashSet toProcess;
	    int localState = onState;
	    DisjunctRelaspecttmClosure2 falseDisjunct = DisjunctRelaspecttmClosure2.falseD;
	    
	    switch(localState)
	    {
	        default:
	            for(Iterator it = disjuncts.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = disjunct.addBindingsForSymbolrelease(localState,
	                            toState, first,second);
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            break;
	            
	        case 2:
	            
	            map = indexedDisjuncts;
	            toProcess = lookup1(map,first);
	            
	            if(toProcess == null)
	                break;
	            for(Iterator sampleIt = toProcess.iterator(); sampleIt.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 sample = (DisjunctRelaspecttmClosure2)sampleIt.next();
	                
	                if(!sample.validateDisjunct(localState))
	                    sampleIt.remove();
	                else
	                {
	                    DisjunctRelaspecttmClosure2 copy = sample.addBindingsForSymbolrelease(localState,
	                            toState,first,second);
	                    if(copy != falseDisjunct)
	                        target.incoming.add(copy);
	                }
	            }
	            
	            if(toProcess.isEmpty())
	                map.remove(first);
	    }
	    
	}
	
	
	/**
	 * In states 0 and 1, replaces the flat set with whatever valid disjuncts append to result
	 * through addNegativeBindingsForSymbolaction, dropping invalid ones; states -1 and 2, and any
	 * unlisted state, are left unchanged.
	 */
	public void doNegativeBindingsForSymbolaction(Object object)
	{
	    int localState = onState;
	    
	    switch(localState)
	    {
	        case -1:
	            break;
	            
	        case 0:
	            // toRemove is the live flat set, not a copy, so the removals and the refill below
	            // change this constraint directly.
	            LinkedHashSet toRemove = disjuncts;
	            LinkedList result = new LinkedList();
	            
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolaction(localState,object,result);
	            }
	            
	            // Example: {d1, d2} with d1 invalid and d2 appending d2a and d2b ends as {d2a,
	            // d2b}; if nothing is appended the set ends empty, and duplicates in result
	            // collapse on addAll.
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        // State 1 runs the same rebuild as state 0, passing its own state number to the
	        // disjuncts.
	        case 1:
	            toRemove = disjuncts;
	            result = new LinkedList();
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolaction(localState,object,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        case 2:       
	            break;
	    }
	    
	}
	
	/**
	 * Same rebuild as the action version with both objects and r passed on; unlike that version,
	 * state 2 also takes part, rebuilding only the group under first.
	 */
	public void doNegativeBindingsForSymbolassociate(Object first,
	        Object second,BinaryRelation r)
	{
	    int localState = onState;
	    
	    switch(localState)
	    {
	        case -1:
	            break;
	            
	        case 0:
	            LinkedHashSet toRemove = disjuncts;
	            LinkedList result = new LinkedList();
	            
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolassociate(localState,first,
	                            second,r,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        case 1:
	            toRemove = disjuncts;
	            result = new LinkedList();
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolassociate(localState,first,
	                            second,r,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        case 2:
	            Map map = indexedDisjuncts;
	            toRemove = (LinkedHashSet)map.get(first);
	            
	            // No group under first means nothing to rebuild.
	            if(toRemove == null)
	                break;
	            result = new LinkedList();
	            
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolassociate(localState,first,
	                            second,r,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            // An emptied group is removed, so this path leaves no empty set in the map, as the
	            // propagate methods also ensure.
	            if(toRemove.isEmpty())
	                    map.remove(first);
	            break;
	    }
	    
	}
	
	/**
	 * Release counterpart of the associate rebuild, with both objects passed on and state 2 again
	 * limited to the group under first.
	 */
	public void doNegativeBindingsForSymbolrelease(Object first,
	        Object second)
	{
	    int localState = onState;
	    
	    switch(localState)
	    {
	        case -1:
	            break;
	            
	        case 0:
	            LinkedHashSet toRemove = disjuncts;
	            LinkedList result = new LinkedList();
	            
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolrelease(localState,first,
	                            second,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        case 1:
	            toRemove = disjuncts;
	            result = new LinkedList();
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolrelease(localState,first,
	                            second,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            break;
	            
	        case 2:
	            Map map = indexedDisjuncts;
	            toRemove = (LinkedHashSet)map.get(first);
	            
	            if(toRemove == null)
	                break;
	            result = new LinkedList();
	            
	            for(Iterator it = toRemove.iterator(); it.hasNext();)
	            {
	                DisjunctRelaspecttmClosure2 disjunct = (DisjunctRelaspecttmClosure2)it.next();
	                
	                if(!disjunct.validateDisjunct(localState))
	                    it.remove();
	                else
	                    disjunct.addNegativeBindingsForSymbolrelease(localState,first,
	                            second,result);
	            }
	            
	            toRemove.clear();
	            toRemove.addAll(result);
	            if(toRemove.isEmpty())
	                    map.remove(first);
	            break;
	    }
	    
	}
	
	
	/**
	 * Flat disjunct store, set by the one-argument constructor for every state except 2 and by the
	 * two-argument constructor for any state.
	 */
	public LinkedHashSet disjuncts;
	/**
	 * State 2's groups: each key is a disjunct's o1 binding and each value the LinkedHashSet of
	 * disjuncts sharing it; methods that shrink a group remove its key once the set is empty.
	 */
	public Map indexedDisjuncts;
	/**
	 * Disjuncts queued by propagate calls whose target is this constraint; they join the stored
	 * disjuncts only on merge().
	 */
	public LinkedList incoming;
	/**
	 * Automaton state number set at construction; every switch in this class branches on it.
	 */
	public int onState;
	/**
	 * Like primitiveUntil and weakUntil, set to 1 for state 2 by the one-argument constructor and
	 * to -1 in every other case.
	 */
	public int collectableUntil;
	public int primitiveUntil;
	public int weakUntil;
	
}
