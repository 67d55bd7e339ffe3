/*
 * Holds the disjuncts of one constraint for a numbered state and updates them for the symbols
 * action, associate and release. State 2 files disjuncts in indexedDisjuncts by the key from
 * get$b1(), while other states use the flat disjuncts set. A propagate call reads this constraint
 * and appends surviving results to another constraint's incoming list; that constraint's merge()
 * then moves them into its storage through or(). The doNegative methods rewrite this constraint's
 * own disjuncts in place, and every branch discards disjuncts for which validateDisjunct returns
 * false.
 */
package equality;
public class ConstraintRelaspecttmClosure5 {

	/**
	 * Uses the given set directly as flat storage, so later changes also show in the caller's set;
	 * indexedDisjuncts stays null whatever onState is.
	 */
	public ConstraintRelaspecttmClosure5(int onState,
			java.util.LinkedHashSet disjuncts) {
		this.onState = onState;
		this.disjuncts = disjuncts;
		this.incoming = new java.util.LinkedList();
		collectableUntil = primitiveUntil = weakUntil = -1;
	}

  // state 2 keeps its disjuncts indexed by their first binding
  public ConstraintRelaspecttmClosure5(int onState) {
    this.onState = onState;
    // Any state other than 2 gets a flat set and -1 in the three Until fields, state 2 the map and
    // 1. Both branches create incoming, so other constraints can always append to it.
    switch(onState) {
      case 2:
        indexedDisjuncts = new org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap();
        incoming = new java.util.LinkedList();
        collectableUntil = primitiveUntil = weakUntil = 1;
        return;
      default:
        this.disjuncts = new java.util.LinkedHashSet();
        this.incoming = new java.util.LinkedList();
        collectableUntil = primitiveUntil = weakUntil = -1;
        return;
    }
  }  

	protected void finalize(){}

  	/**
  	 * Returns the set stored under k, or null when there is none; a value of another type makes
  	 * the cast throw ClassCastException.
  	 */
  	public java.util.LinkedHashSet lookup1(java.util.Map m, Object k) {
  	java.util.LinkedHashSet d = (java.util.LinkedHashSet) m.get(k);
  	if(d != null) 
  		return d;
  	return null;
  	}
  	/**
  	 * Example: with compress set, an empty v and a map holding k -> [d1], [d1] is cleared and k
  	 * removed. Without compress, v replaces whatever was under k, even if empty.
  	 */
  	public void overwrite1(java.util.Map m, Object k, java.util.LinkedHashSet v, boolean compress) {
  	  if(compress && v.isEmpty()) {// no need to put it back in the map
  	    // but one might need to remove it
  	    Object priorV = m.get(k);
  	    if(priorV != null) {
  	      java.util.LinkedHashSet coll = (java.util.LinkedHashSet) priorV;
  	      coll.clear(); //      some clean-up
  	      // Always true right after clear(), so the key goes whenever it held a set.
  	      if(coll.isEmpty()) {
  	        m.remove(k);
  	      }
  	    }
  	    return;// we're done
  	  }
  	  // otherwise put the value in the map
  	  m.put(k, v);
  	}    
  /**
   * The parameter foo is the state number; the flat set starts with trueD as its only element.
   */
  public static ConstraintRelaspecttmClosure5 
    getTrue(int foo)
  {
    java.util.LinkedHashSet disjuncts =
           new java.util.LinkedHashSet();
    disjuncts.add(DisjunctRelaspecttmClosure5.trueD);
    return new ConstraintRelaspecttmClosure5(foo, disjuncts);
  }

	  /**
	   * Adds every element of poo to this constraint; each is cast to DisjunctRelaspecttmClosure5,
	   * so any other type throws ClassCastException.
	   */
	  public void or(java.util.Collection poo) {
	  	java.util.Iterator iter = poo.iterator();
	      switch(onState) {
	  case 0: case 1: 

	  	// An empty collection leaves states 0 and 1 unchanged.
	  	if(!iter.hasNext()) return;
	  	DisjunctRelaspecttmClosure5 elem = 
	  		(DisjunctRelaspecttmClosure5) iter.next();
	  	java.util.LinkedHashSet coll = this.disjuncts;
	  	for(;;) {
	  		// LinkedHashSet ignores an element already present under equals and keeps
	  		// first-insertion order.
	  		coll.add(elem);
	  		if(!iter.hasNext()) break;
	  		elem = (DisjunctRelaspecttmClosure5)iter.next();
	  	}
	  	return;
	  case 2: 

	  	if(!iter.hasNext()) return;  	
	  	elem = (DisjunctRelaspecttmClosure5) iter.next();
	  	// The key of each disjunct picks its bucket.
	  	Object key = elem.get$b1();
	  	java.util.Map m = this.indexedDisjuncts;

	  	// one bucket lookup per run of disjuncts with the same key
	  	for(;;) {
	  		Object obj = m.get(key);
	  		java.util.LinkedHashSet bucket;
	  		// First disjunct for this key: create the bucket and register it in the map before
	  		// adding.
	  		if(obj == null) {
	  			bucket = new java.util.LinkedHashSet();
	  			m.put(key, bucket);
	  		}
	  		else
	  			bucket = (java.util.LinkedHashSet) obj;
	  		
	  		for(;;) {
	  			bucket.add(elem);
	  			if(!iter.hasNext()) return;
	  			elem = (DisjunctRelaspecttmClosure5)iter.next();
	  			Object tkey = elem.get$b1();
	  			// Keys are compared by reference, so an equal key in a distinct object also starts
	  			// a new lookup. Example: keys A, A, B, A give three lookups; A's bucket gets the
	  			// first two, B's the third, and A's bucket is fetched again for the fourth.
	  			if(tkey != key) {
	  				key = tkey;
	  				break;
	  			}
	  		}
	  	}

	      // Reached only for states other than 0, 1 and 2, and then even for an empty collection;
	      // the state-2 loops leave only through return, so they never fall through here.
	      default:
	        throw new RuntimeException("no such state in or() method");
	    }      
	  }

	  /**
	   * State-2 storage: key from get$b1() to the set of disjuncts with that key; the methods
	   * below remove a key once its set empties.
	   */
	  public java.util.Map indexedDisjuncts;
	  /**
	   * Flat storage for states other than 2.
	   */
	  public java.util.LinkedHashSet disjuncts;
	  /**
	   * Disjuncts appended by other constraints' propagate calls, waiting for merge().
	   */
	  public java.util.LinkedList incoming;
	  
	  /**
	   * Chooses the storage and branch in every method; or() accepts only 0, 1 and 2.
	   */
	  public int onState;

	/**
	 * Feeds the queued disjuncts to or(), then installs a new empty list so the same disjuncts are
	 * not added again at the next merge.
	 */
	public void merge() {
		if(!this.incoming.isEmpty()) {
			or(this.incoming);
			this.incoming = new java.util.LinkedList();
		}
	}		  
	  
  /**
   * Copies the flat set into a new array in insertion order; indexedDisjuncts is not read.
   */
  public Object[] getDisjunctArray() {
  	java.util.LinkedHashSet ds = disjuncts;
    return ds.toArray();
  }	  

  /**
   * 1 for a state-2 constraint from the one-argument constructor, otherwise -1; the other two
   * fields always match it.
   */
  public int collectableUntil;
  public int primitiveUntil;
  public int weakUntil;

	/**
	 * Carries this constraint's disjuncts over an action with b1 into outgoing: invalid disjuncts
	 * are removed here, and each valid one is passed to addBindingsForSymbolaction, with results
	 * other than falseD appended to outgoing.incoming. They stay there until outgoing.merge()
	 * runs.
	 */
	public void propagateBindingsForSymbolaction(int toState,
			Bit b1,
			ConstraintRelaspecttmClosure5 outgoing) {
		
		// The state is read once and handed to every disjunct call.
		int __tmpOnState = onState;
	      switch(__tmpOnState) {
		  	case 0:
		  	  	
		  	    java.util.LinkedHashSet l = disjuncts;  
		  		java.util.Iterator iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					// Removing through the iterator keeps the loop valid; removing through the set
					// would throw ConcurrentModificationException.
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolaction(__tmpOnState, toState, b1);
						// Reference comparison with the shared falseD instance.
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 1:
		  	// Cases 0, 1 and any state other than 2 run the same loop over the flat set.
		  	default:
		  	  	
		  	    l = disjuncts;  
		  		iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolaction(__tmpOnState, toState, b1);
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 2:
		  		java.util.Map m = indexedDisjuncts;
	  			
		  		// State 2 visits only the bucket under b1; a missing bucket means nothing to do.
		  		java.util.LinkedHashSet innerLHS = (java.util.LinkedHashSet) m.get(b1);
	  			if(innerLHS != null) {
		  			java.util.Iterator iter_2 = innerLHS.iterator();
		  			
		  			for(; iter_2.hasNext(); ) {
						DisjunctRelaspecttmClosure5 d2 = (DisjunctRelaspecttmClosure5) iter_2.next();
						if(!d2.validateDisjunct(__tmpOnState)) {
							iter_2.remove();
							continue;
						}
						DisjunctRelaspecttmClosure5 d3 =
							d2.addBindingsForSymbolaction(__tmpOnState, toState, b1);
						if(d3 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d3);
		  			}
		  			// Dropping the emptied bucket keeps the map free of empty sets.
		  			if(innerLHS.isEmpty())
		  				m.remove(b1);
	  			}
	  			return;
		}
	}

	/**
	 * Same scheme as the action version, passing b2 and equality on to
	 * addBindingsForSymbolassociate; in state 2 the bucket is still chosen by b1 alone.
	 */
	public void propagateBindingsForSymbolassociate(int toState,
			Bit b1,
			Bit b2,
			Equality equality,
			ConstraintRelaspecttmClosure5 outgoing) {
		
		int __tmpOnState = onState;
	      switch(__tmpOnState) {
		  	case 0:
		  	  	
		  	    java.util.LinkedHashSet l = disjuncts;  
		  		java.util.Iterator iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolassociate(__tmpOnState, toState, b1, b2, equality);
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 1:
		  	default:
		  	  	
		  	    l = disjuncts;  
		  		iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolassociate(__tmpOnState, toState, b1, b2, equality);
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 2:
		  		java.util.Map m = indexedDisjuncts;
	  			
		  		// b2 and equality only reach the disjunct calls and play no part in choosing the
		  		// bucket.
		  		java.util.LinkedHashSet innerLHS = (java.util.LinkedHashSet) m.get(b1);
	  			if(innerLHS != null) {
		  			java.util.Iterator iter_2 = innerLHS.iterator();
		  			
		  			for(; iter_2.hasNext(); ) {
						DisjunctRelaspecttmClosure5 d2 = (DisjunctRelaspecttmClosure5) iter_2.next();
						if(!d2.validateDisjunct(__tmpOnState)) {
							iter_2.remove();
							continue;
						}
						DisjunctRelaspecttmClosure5 d3 =
							d2.addBindingsForSymbolassociate(__tmpOnState, toState, b1, b2, equality);
						if(d3 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d3);
		  			}
		  			if(innerLHS.isEmpty())
		  				m.remove(b1);
	  			}
	  			return;
		}
	}

	/**
	 * Release version of the same scheme; only b1 picks the bucket in state 2.
	 */
	public void propagateBindingsForSymbolrelease(int toState,
			Bit b1,
			Bit b2,
			ConstraintRelaspecttmClosure5 outgoing) {
		
		int __tmpOnState = onState;
	      switch(__tmpOnState) {
		  	case 0:
		  	  	
		  	    java.util.LinkedHashSet l = disjuncts;  
		  		java.util.Iterator iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolrelease(__tmpOnState, toState, b1, b2);
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 1:
		  	default:
		  	  	
		  	    l = disjuncts;  
		  		iter = l.iterator();
		  		if(!iter.hasNext()) return;
		  		for(; iter.hasNext(); ) {
					DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5) iter.next();
					if(!d.validateDisjunct(__tmpOnState)) 
						iter.remove();
					else {
						DisjunctRelaspecttmClosure5 d2 = d.addBindingsForSymbolrelease(__tmpOnState, toState, b1, b2);
						if(d2 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d2);
					}
		  		}
		  		return;
		  	case 2:
		  		java.util.Map m = indexedDisjuncts;
	  			
		  		java.util.LinkedHashSet innerLHS = (java.util.LinkedHashSet) m.get(b1);
	  			if(innerLHS != null) {
		  			java.util.Iterator iter_2 = innerLHS.iterator();
		  			
		  			for(; iter_2.hasNext(); ) {
						DisjunctRelaspecttmClosure5 d2 = (DisjunctRelaspecttmClosure5) iter_2.next();
						if(!d2.validateDisjunct(__tmpOnState)) {
							iter_2.remove();
							continue;
						}
						DisjunctRelaspecttmClosure5 d3 =
							d2.addBindingsForSymbolrelease(__tmpOnState, toState, b1, b2);
						if(d3 != DisjunctRelaspecttmClosure5.falseD)
							outgoing.incoming.add(d3);
		  			}
		  			if(innerLHS.isEmpty())
		  				m.remove(b1);
	  			}
	  			return;
		}
	}

	  /**
	   * Replaces each valid disjunct in the flat set with what addNegativeBindingsForSymbolaction
	   * appends to newL, so a disjunct that appends nothing disappears. Only states 0 and 1
	   * change; state 2 and any other state return untouched.
	   */
	  public void doNegativeBindingsForSymbolaction(
						Bit b1
			) {
	    switch(onState) {
		  case 0:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					// Results are gathered apart because adding to the set while its iterator is
					// open would throw ConcurrentModificationException.
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolaction(onState, b1, newL);
					}	  		
			  		// Clearing then refilling keeps the same set object, such as one passed to the
			  		// two-argument constructor.
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
		  case 1:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolaction(onState, b1, newL);
					}	  		
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
	      // State 2 is left unchanged for this symbol.
	      case 2:
	          break;
	
		  default:
		        break;
	    }	  	
	    
	  }

	  /**
	   * Same rewrite as the action version for states 0 and 1, and here state 2 is handled too by
	   * rewriting only the bucket under b1.
	   */
	  public void doNegativeBindingsForSymbolassociate(
						Bit b1
						, Bit b2
						, Equality equality
			) {
	    switch(onState) {
		  case 0:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolassociate(onState, b1, b2, equality, newL);
					}	  		
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
		  case 1:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolassociate(onState, b1, b2, equality, newL);
					}	  		
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
	      case 2:
	
		  	{
		  		java.util.Map m = indexedDisjuncts;
		  		// With no bucket under b1, state 2 has nothing to rewrite.
		  		java.util.LinkedHashSet lhs = (java.util.LinkedHashSet) m.get(b1);
		  		if(lhs != null) {
		  			java.util.LinkedList newL = new java.util.LinkedList();
			  		java.util.Iterator iter = lhs.iterator();
			  		while(iter.hasNext()) {
							DisjunctRelaspecttmClosure5 d =
								(DisjunctRelaspecttmClosure5) iter.next();
							if(!d.validateDisjunct(onState)) {
								iter.remove();
								continue;
							}
							d.addNegativeBindingsForSymbolassociate(onState, b1, b2, equality, newL);
			  		}
			  		// Example: bucket [d1, d2] where d1 fails validation and d2 appends d3 and d4
			  		// ends as [d3, d4].
			  		lhs.clear();
			  		lhs.addAll(newL);
		  			// we can compress the table by getting rid of this now-empty or-expression
		  			if(lhs.isEmpty())
		  				m.remove(b1);
		  		}
		  	}
		  	return;   
		  default:
		        break;
	    }	  	
	  }

	  /**
	   * Release version of the same rewrite; in state 2 only the bucket under b1 changes.
	   */
	  public void doNegativeBindingsForSymbolrelease(
						Bit b1
						, Bit b2
			) {
	    switch(onState) {
		  case 0:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolrelease(onState, b1, b2, newL);
					}	  		
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
		  case 1:
		
		  	{
		  		java.util.LinkedHashSet lhs = this.disjuncts;
					java.util.Iterator iter = lhs.iterator();
					java.util.LinkedList newL = new java.util.LinkedList();
					while(iter.hasNext()) {
						DisjunctRelaspecttmClosure5 d =
							(DisjunctRelaspecttmClosure5) iter.next();
						if(!d.validateDisjunct(onState)) {
							iter.remove();
							continue;
						}
						d.addNegativeBindingsForSymbolrelease(onState, b1, b2, newL);
					}	  		
			  		lhs.clear();
			  		lhs.addAll(newL);
			  	}
			  	return;      
	      case 2:
	
		  	{
		  		java.util.Map m = indexedDisjuncts;
		  		// A missing bucket leaves the map as it is.
		  		java.util.LinkedHashSet lhs = (java.util.LinkedHashSet) m.get(b1);
		  		if(lhs != null) {
		  			java.util.LinkedList newL = new java.util.LinkedList();
			  		java.util.Iterator iter = lhs.iterator();
			  		while(iter.hasNext()) {
							DisjunctRelaspecttmClosure5 d =
								(DisjunctRelaspecttmClosure5) iter.next();
							if(!d.validateDisjunct(onState)) {
								iter.remove();
								continue;
							}
							d.addNegativeBindingsForSymbolrelease(onState, b1, b2, newL);
			  		}
			  		lhs.clear();
			  		lhs.addAll(newL);
		  			// we can compress the table by getting rid of this now-empty or-expression
		  			if(lhs.isEmpty())
		  				m.remove(b1);
		  		}
		  	}
		  	return;   
		  default:
		        break;
	    }	  	
	  }
}
