/*
 * Holds one automaton state's constraint as a disjunction of disjunct objects, updated as the
 * symbols action, associate and release arrive. State 2 groups its disjuncts in a map keyed by
 * each disjunct's o2 binding, so associate and release visit only the group for their second
 * argument and action only the group for its single argument; all other states keep one flat set.
 * Propagation queues resulting disjuncts on a target constraint's incoming list, and they become
 * part of the target only when merge() feeds that list to or(). Negative-binding calls rebuild
 * this constraint's own disjuncts in place, removing disjuncts that fail validateDisjunct along
 * the way.
 */
package relation;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

public
class ConstraintRelaspecttmClosure3
{

    /**
     * State 2 gets the keyed map and until fields of 1; every other state, including ones or()
     * rejects, gets a flat set and -1. Each branch returns from inside the switch, so no case
     * falls through.
     */
    public
    ConstraintRelaspecttmClosure3( final int onState__ )
    {super();
        onState = onState__;

        switch( onState )
        {
            case 2:
            
            indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
            incoming = new LinkedList();
            collectableUntil = 1;
            primitiveUntil = 1;
            weakUntil = 1;
            return;

            default:
            
            disjuncts = new LinkedHashSet();
            incoming = new LinkedList();
            collectableUntil = -1;
            primitiveUntil = -1;
            weakUntil = -1;
            return;
        }
    }

    protected
    void finalize(){
        
    }
    
	/**
	 * Returns the set stored under key1, or null if there is none; callers must check for null
	 * before iterating.
	 */
	public LinkedHashSet lookup1(
		Map mapref1,
		Object key1
	)
	{ // START OF lookup1
	
		LinkedHashSet result1 = 
			(LinkedHashSet) (
				mapref1.get(
					key1
				)
			);
			
		if (result1!=null){ // then found
			return result1;
		}
		
		return null; // not found
	
	} // END OF lookup 1
	
	/**
	 * Puts value under key2 unless emptyOverwrite is set and value is empty; then an existing set
	 * is emptied and its key removed, while a missing key stays missing. Example: emptyOverwrite
	 * true, an empty value and a stored {d1} leave key2 unmapped; emptyOverwrite false stores the
	 * empty set itself.
	 */
	public void overwrite1(
		Map mapref2,
		Object key2,
		LinkedHashSet value,
		boolean emptyOverwrite
	)
	{ // START OF overwrite1
	
		if ( emptyOverwrite && (value.isEmpty()) ){
		
			LinkedHashSet result2 = 
				(LinkedHashSet) (
					mapref2.get(
						key2
					)
				);
				
			if (result2!=null){ // then found
			
				result2.clear(); // remove all elements
				
				if (result2.isEmpty()){
				
					mapref2.remove(key2); // remove binding
					
				}
		
			}

		}else{

			mapref2.put(key2, value);
		
		}
	
	} // END OF overwrite1
	
    /**
     * Builds a constraint holding only trueD, always in the flat-set form with until fields of -1,
     * whatever onState__ is.
     */
    public
    static
    ConstraintRelaspecttmClosure3 getTrue
    (
        final int   onState__
    )
    {
        final LinkedHashSet disjuncts__ = new LinkedHashSet();
        disjuncts__.add( DisjunctRelaspecttmClosure3.trueD );
        return new ConstraintRelaspecttmClosure3( onState__, disjuncts__ );
    }
    
	/**
	 * Takes the given set as the flat store without copying it, for any state, and sets all until
	 * fields to -1.
	 */
	public
	ConstraintRelaspecttmClosure3
	(
		final int onState__, final LinkedHashSet disjuncts__
	){
		super();
		onState = onState__;
		collectableUntil = -1;
		primitiveUntil = -1;
        weakUntil = -1;
    	this.disjuncts = disjuncts__;
		incoming = new LinkedList();
	}

	/**
	 * Adds each given disjunct to the stored disjuncts. The parameter named incoming shadows the
	 * field of the same name, so here it always means the argument. States 0 and 1 add to the flat
	 * set, state 2 files each disjunct under its o2 binding, and any other state throws.
	 */
	public
	void or( final Collection incoming )
	{
	
		final Iterator it = incoming.iterator( );
	
		switch( onState ){
		
			case 1:
			case 0:
	
				for( ; it.hasNext(); ){

					final DisjunctRelaspecttmClosure3 d = (DisjunctRelaspecttmClosure3) it.next();
					
					disjuncts.add(d);

				}
			return;

			case 2:

				// An empty collection leaves the map unchanged, since no key is looked up.
				if( it.hasNext() ){
				
					DisjunctRelaspecttmClosure3 d = (DisjunctRelaspecttmClosure3) it.next();
					Object m = d.get$o2();
				
					// Each pass fetches or creates the group for key m; the inner loop then keeps
					// adding while the next disjunct's key is the same object, so a run of equal
					// keys costs one map lookup. The loop exits only through the return inside.
					while( true ){
						Object r = indexedDisjuncts.get( m );
						final LinkedHashSet s;
						
						if (r==null){
							s = new LinkedHashSet();
							indexedDisjuncts.put( m, s );
						}else{
							s = (LinkedHashSet) r;
						}
						
						// consecutive disjuncts sharing the same key go into the same set
						Object t;
						// Example: keys a, a, b: a's set is found or created, d1 and d2 go in
						// without a second lookup, then b differs, so the outer loop looks up b
						// and adds d3 before returning. Keys a, b, a still put both a-disjuncts in
						// one set, because the third lookup finds the existing group.
						do{
							s.add(d);

							// Returning only after the current disjunct was added means the last
							// disjunct is always stored.
							if (!it.hasNext()) {
								return;
							}
							
							// t keeps the previous key; keys are compared with ==, so an equal but
							// distinct key object starts a new run and a new lookup.
							t = m;

							{
								d = (DisjunctRelaspecttmClosure3) it.next();
								m = d.get$o2();
							}

						}while(m==t);
					}
				
				}
			// Reached only when the collection was empty.
			return;

		  // END OF states for onState
		
		  default: throw new RuntimeException(
			"no such state in or() method"
		  );
		}
	}
	
	/**
	 * Feeds queued disjuncts to or() and starts a fresh queue, skipping both steps when nothing is
	 * queued; the fresh list keeps the next merge() from adding the same disjuncts again.
	 */
	public
	void merge()
	{
		if (!incoming.isEmpty()){
			or(incoming);
			incoming = new LinkedList();
		}
	}


	/**
	 * Reads only the flat set, so in state 2 the grouped disjuncts are not part of the returned
	 * array.
	 */
	public
	Object[] getDisjunctArray()
	{
		return disjuncts.toArray();
	}

   /**
    * For each valid disjunct, takes the result of addBindingsForSymbolaction from this state to
    * toState with arg0__ and queues it on toConstraint.incoming unless it is the shared falseD
    * instance; invalid disjuncts are deleted as they are met. In state 2 only the group under
    * arg0__ is walked, and its key is dropped if the group ends empty.
    */
   public
    void propagateBindingsForSymbolaction(
        final int toState,
        final Object arg0__,
        final ConstraintRelaspecttmClosure3 toConstraint
    ){
        DisjunctRelaspecttmClosure3 disjunct__;
        DisjunctRelaspecttmClosure3 newDisjunct__;
        Iterator it__;
        final int _onState__ = onState;
        final DisjunctRelaspecttmClosure3 falseD__ =
            DisjunctRelaspecttmClosure3.falseD;
        // default precedes case 2 but still matches only when _onState__ is not 2.
        switch(_onState__){

        default:

            it__ = disjuncts.iterator();
            for(;it__.hasNext();){
                disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                if (!disjunct__.validateDisjunct(_onState__)){
                    it__.remove();
                    continue;
                }
                newDisjunct__ =
                    disjunct__.addBindingsForSymbolaction(_onState__
                        ,toState
                        ,arg0__
                    );
                // Results go to incoming, not to toConstraint's stored disjuncts, so even when
                // toConstraint is this object the set being iterated is not modified.
                if (newDisjunct__ != falseD__) {
                    toConstraint.incoming.add(newDisjunct__);
                }
            }
            return;

        case 2:
            {
                final LinkedHashSet s =
                    (LinkedHashSet) indexedDisjuncts.get( arg0__ );
                if (s != null){
                    it__ = s.iterator();
                    for(;it__.hasNext();){
                        disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                        if (!disjunct__.validateDisjunct(_onState__)){
                            it__.remove();
                            continue;
                        }
                        newDisjunct__ =
                            disjunct__.addBindingsForSymbolaction(
                                _onState__
                                ,toState
                                ,arg0__
                            );
                        if (newDisjunct__ != falseD__) {
                            toConstraint.incoming.add(newDisjunct__);
                        }
                    }
                    if (s.isEmpty()) {
                        indexedDisjuncts.remove(arg0__);
                    }
                }
            }
            return;
        }
    }
    
    /**
     * Same walk as for action but with two objects and symbolRelation; in state 2 the group is
     * chosen by arg1__, the second object. Example: with groups under X and Y, a call with arg1__
     * = Y visits only Y's disjuncts.
     */
    public
    void propagateBindingsForSymbolassociate(
        final int toState,
        final Object arg0__,
        final Object arg1__,
        final BinaryRelation symbolRelation,
        final ConstraintRelaspecttmClosure3 toConstraint
    ){
        DisjunctRelaspecttmClosure3 disjunct__;
        DisjunctRelaspecttmClosure3 newDisjunct__;
        Iterator it__;
        final int _onState__ = onState;
        final DisjunctRelaspecttmClosure3 falseD__ =
            DisjunctRelaspecttmClosure3.falseD;
        switch(_onState__){

        default:

            it__ = disjuncts.iterator();
            for(;it__.hasNext();){
                disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                if (!disjunct__.validateDisjunct(_onState__)){
                    it__.remove();
                    continue;
                }
                newDisjunct__ =
                    disjunct__.addBindingsForSymbolassociate(_onState__
                        ,toState
                        ,arg0__
                        ,arg1__
                        ,symbolRelation
                    );
                if (newDisjunct__ != falseD__) {
                    toConstraint.incoming.add(newDisjunct__);
                }
            }
            return;

        case 2:
            {
                // No group under arg1__ means no disjunct can take this step, so nothing is
                // queued.
                final LinkedHashSet s =
                    (LinkedHashSet) indexedDisjuncts.get( arg1__ );
                if (s != null){
                    it__ = s.iterator();
                    for(;it__.hasNext();){
                        disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                        if (!disjunct__.validateDisjunct(_onState__)){
                            it__.remove();
                            continue;
                        }
                        newDisjunct__ =
                            disjunct__.addBindingsForSymbolassociate(
                                _onState__
                                ,toState
                                ,arg0__
                                ,arg1__
                                ,symbolRelation
                            );
                        if (newDisjunct__ != falseD__) {
                            toConstraint.incoming.add(newDisjunct__);
                        }
                    }
                    // Dropping the emptied key keeps the map from holding empty sets.
                    if (s.isEmpty()) {
                        indexedDisjuncts.remove(arg1__);
                    }
                }
            }
            return;
        }
    }
    
    /**
     * Release counterpart of the associate walk, with no relation argument; state 2 again selects
     * the group by arg1__.
     */
    public
    void propagateBindingsForSymbolrelease(
        final int toState,
        final Object arg0__,
        final Object arg1__,
        final ConstraintRelaspecttmClosure3 toConstraint
    ){
        DisjunctRelaspecttmClosure3 disjunct__;
        DisjunctRelaspecttmClosure3 newDisjunct__;
        Iterator it__;
        final int _onState__ = onState;
        final DisjunctRelaspecttmClosure3 falseD__ =
            DisjunctRelaspecttmClosure3.falseD;
        switch(_onState__){

        default:

            it__ = disjuncts.iterator();
            for(;it__.hasNext();){
                disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                if (!disjunct__.validateDisjunct(_onState__)){
                    it__.remove();
                    continue;
                }
                newDisjunct__ =
                    disjunct__.addBindingsForSymbolrelease(_onState__
                        ,toState
                        ,arg0__
                        ,arg1__
                    );
                if (newDisjunct__ != falseD__) {
                    toConstraint.incoming.add(newDisjunct__);
                }
            }
            return;

        case 2:
            {
                final LinkedHashSet s =
                    (LinkedHashSet) indexedDisjuncts.get( arg1__ );
                if (s != null){
                    it__ = s.iterator();
                    for(;it__.hasNext();){
                        disjunct__ = (DisjunctRelaspecttmClosure3) it__.next();
                        if (!disjunct__.validateDisjunct(_onState__)){
                            it__.remove();
                            continue;
                        }
                        newDisjunct__ =
                            disjunct__.addBindingsForSymbolrelease(
                                _onState__
                                ,toState
                                ,arg0__
                                ,arg1__
                            );
                        if (newDisjunct__ != falseD__) {
                            toConstraint.incoming.add(newDisjunct__);
                        }
                    }
                    if (s.isEmpty()) {
                        indexedDisjuncts.remove(arg1__);
                    }
                }
            }
            return;
        }
    }
    
	/**
	 * In states 0 and 1, replaces the flat set with what valid disjuncts append to successful__
	 * via addNegativeBindingsForSymbolaction, dropping invalid ones; every other state, including
	 * 2, falls to the empty default and is left unchanged.
	 */
	public void doNegativeBindingsForSymbolaction(
	Object bindingCandidate__
	) {

		Iterator iterator__;
		DisjunctRelaspecttmClosure3 d__;
		final int onState__ = onState;

		switch( onState__ ){

			case 0:
			{
				// cs is the live flat set, so the removals and the refill act on this constraint
				// directly.
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

                        d__.addNegativeBindingsForSymbolaction(onState__
					, bindingCandidate__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				// Example: {d1, d2} where d1 is invalid and d2 appends d2a ends as {d2a}; if
				// nothing is appended the set ends empty, and duplicates collapse on addAll.
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			// State 1 repeats the state 0 rebuild with its own state number passed to the
			// disjuncts.
			case 1:
			{
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

                        d__.addNegativeBindingsForSymbolaction(onState__
					, bindingCandidate__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			default:;
		}
	}
	
	/**
	 * Same rebuild as the action version for states 0 and 1, passing both objects and relation__,
	 * and also for state 2, where only the group under binding2__ is rebuilt.
	 */
	public void doNegativeBindingsForSymbolassociate(
	Object binding1__, Object binding2__, BinaryRelation relation__
	) {
	
		Iterator iterator__;
		DisjunctRelaspecttmClosure3 d__;
		final int onState__ = onState;

		switch( onState__ ){

			case 0:
			{
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

                        d__.addNegativeBindingsForSymbolassociate(onState__
					, binding1__, binding2__, relation__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			case 1:
			{
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

                        d__.addNegativeBindingsForSymbolassociate(onState__
					, binding1__, binding2__, relation__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			case 2:
			{
				// The group is chosen by the second object, as in propagation for this symbol.
				final LinkedHashSet cs = (LinkedHashSet) (
					this.indexedDisjuncts.get( binding2__ )
				);
				if (cs!=null){
					final LinkedList successful__ = new LinkedList();
					for (

						iterator__ = cs.iterator() ;

						iterator__.hasNext() ;

					) { // START OF symbol matching loop
					
						d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

						if (d__.validateDisjunct(onState__)){

							d__.addNegativeBindingsForSymbolassociate(onState__
							, binding1__, binding2__, relation__
							, successful__
							);

						}else{

							iterator__.remove();

						}

					} // END OF symbol matching loop
					cs.clear();
					cs.addAll(successful__);
					// A group emptied by the rebuild loses its key, so no empty set stays in the
					// map.
					if (cs.isEmpty()){
						this.indexedDisjuncts.remove(binding2__);
					}
				}
			}
			break;
			// Any other state, such as -1, is left as is.
			default:;
		}
	}
	
	/**
	 * Release counterpart of the associate rebuild, with no relation; state 2 again rebuilds only
	 * the group under binding2__.
	 */
	public void doNegativeBindingsForSymbolrelease(
	Object binding1__, Object binding2__
	) {

		Iterator iterator__;
		DisjunctRelaspecttmClosure3 d__;
		final int onState__ = onState;

		switch( onState__ ){

			case 0:
			{
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

					d__.addNegativeBindingsForSymbolrelease(onState__
					, binding1__, binding2__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			case 1:
			{
				final LinkedHashSet cs = this.disjuncts;
				final LinkedList successful__ = new LinkedList();

				for (

					iterator__ = cs.iterator() ;

					iterator__.hasNext() ;

				) { // START OF symbol matching loop

					d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                    if (d__.validateDisjunct(onState__)){

                        d__.
					addNegativeBindingsForSymbolrelease(onState__
					, binding1__, binding2__
					, successful__
					);

                    }else{

                        iterator__.remove();

                    }
				
				} // END OF symbol matching loop
			  
				cs.clear();
				cs.addAll(successful__);
			}
			break;

			case 2:
			{
				// Absent group under binding2__ means nothing to rebuild.
				final LinkedHashSet cs = (LinkedHashSet) (
					this.indexedDisjuncts.get( binding2__ )
				);
				if (cs!=null){
					final LinkedList successful__ = new LinkedList();
					for (

						iterator__ = cs.iterator() ;

						iterator__.hasNext() ;

					) { // START OF symbol matching loop

						d__ = (DisjunctRelaspecttmClosure3) (iterator__.next());

                        if (d__.validateDisjunct(onState__)){

                            d__.addNegativeBindingsForSymbolrelease(onState__
						, binding1__, binding2__
						, successful__
						);

                        }else{

                            iterator__.remove();

                        }
						
					} // END OF symbol matching loop
					cs.clear();
					cs.addAll(successful__);
					if (cs.isEmpty()){
						this.indexedDisjuncts.remove(binding2__);
					}
				}
			}
			break;
			default:;
		}
	}
		
	

	/**
	 * Flat disjunct store, created by the one-argument constructor for every state except 2 and
	 * supplied by the two-argument constructor for any state.
	 */
	public LinkedHashSet disjuncts;
	/**
	 * State 2's groups: keys are disjuncts' o2 bindings, values the LinkedHashSets of disjuncts
	 * sharing each key.
	 */
	public Map indexedDisjuncts;
	/**
	 * Queue filled by propagate calls that target this constraint; emptied into the stored
	 * disjuncts by merge().
	 */
	public LinkedList incoming;
	/**
	 * State number set at construction; selects the branch of every switch in this class.
	 */
	public int onState;
	/**
	 * Together with primitiveUntil and weakUntil, 1 for state 2 under the one-argument constructor
	 * and -1 otherwise.
	 */
	public int collectableUntil;
	public int primitiveUntil;
	public int weakUntil;

}
