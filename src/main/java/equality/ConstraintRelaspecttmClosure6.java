/*
 * Holds a disjunction of DisjunctRelaspecttmClosure6 values for one state number. States 0 and 1
 * keep them as one flat insertion-ordered set, and state 2 groups them into sets keyed by each
 * disjunct's b1 value. The propagate methods validate the current disjuncts, derive new ones and
 * queue them on a target constraint's incoming list. merge then folds that list into the target's
 * storage through or. The negative-binding methods instead rebuild the stored disjuncts in place,
 * and onState, fixed at construction, picks the branch in each switch.
 */
package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

public class ConstraintRelaspecttmClosure6 {
    /**
     * Scalar storage for states 0 and 1; LinkedHashSet keeps insertion order and collapses equal
     * disjuncts to one entry. The int constructor leaves it null in state 2.
     */
    public LinkedHashSet disjuncts;
    /**
     * Used only in state 2: maps a b1 value to the set of disjuncts filed under it. The shown
     * methods drop a bucket as soon as it becomes empty.
     */
    public Map indexedDisjuncts;
    /**
     * Staging list filled by propagate calls made on other constraints; its entries are not seen
     * by the propagate or negative methods until merge moves them into storage.
     */
    public LinkedList incoming;
	/**
	 * The three ...Until values are -1 for states 0, 1 and the set-taking constructor, and 1 for
	 * state 2; no method shown here reads them.
	 */
	public int collectableUntil;
	public int primitiveUntil;
	public int weakUntil;
    public int onState;
    
	public ConstraintRelaspecttmClosure6(int onState) {
		this.onState = onState;
		// State 1 and any unrecognised value get the same scalar layout as state 0; only state 2
		// builds the indexed map.
		switch(onState){
			case 0:
				this.disjuncts = new LinkedHashSet();
				this.incoming = new LinkedList();
				this.collectableUntil = -1;
				this.primitiveUntil = -1;
				this.weakUntil = -1;
				break;
			case 1:
			default:
				this.disjuncts = new LinkedHashSet();
				this.incoming = new LinkedList();
				this.collectableUntil = -1;
				this.primitiveUntil = -1;
				this.weakUntil = -1;
				break;
			case 2:
				this.indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
				this.incoming = new LinkedList();
				this.collectableUntil = 1;
				this.primitiveUntil = 1;
				this.weakUntil = 1;
				break;
		}
	}
    
	/**
	 * Adopts the given set by reference, so later changes made through either holder are shared;
	 * indexedDisjuncts stays null whatever onState is.
	 */
	public ConstraintRelaspecttmClosure6(int onState, LinkedHashSet disjuncts) {
		this.onState = onState;
		this.collectableUntil = -1;
		this.primitiveUntil = -1;
		this.weakUntil = -1;
		this.disjuncts = disjuncts;
		this.incoming = new LinkedList();
	}
    
	protected void finalize() {
	}
    	
	/**
	 * Returns the set stored under k, or null when the map has no entry for it.
	 */
	public LinkedHashSet lookup1(Map map, Object k) {
		LinkedHashSet l1;
		l1 = ((LinkedHashSet)map.get(k));
		if(l1 != null) {
		return l1;
		}
		return null;
	}

	/**
	 * With removeEmpty set and an empty value, the existing set under k is cleared in place and
	 * its key removed instead of storing the empty set. Any other holder of that set object then
	 * sees it empty. Otherwise value simply replaces the entry.
	 */
	public void overwrite1(Map map, Object k, LinkedHashSet value, boolean removeEmpty) {
		if(removeEmpty && value.isEmpty()){
			LinkedHashSet l1 = (LinkedHashSet)map.get(k);
			if(l1!=null) {
				l1.clear();
				if(l1.isEmpty()) map.remove(k);
			}
		return;
		}
	map.put(k,value);
    
	}
	/**
	 * Builds a constraint whose only disjunct is the shared trueD, using the set-taking
	 * constructor.
	 */
	public static ConstraintRelaspecttmClosure6 getTrue(int onState) {
		LinkedHashSet trueSet = new LinkedHashSet();
		trueSet.add(DisjunctRelaspecttmClosure6.trueD);
		return new ConstraintRelaspecttmClosure6(onState,trueSet);
	}

    /**
     * Adds every disjunct from c to this constraint's storage for onState; an empty collection
     * changes nothing, and an unknown state throws.
     */
    public void or(Collection c)
    {
		Iterator i = c.iterator();
		DisjunctRelaspecttmClosure6 d;
		Object b1;
		LinkedHashSet res;
		switch(onState) {
			case 0: // Scalar
				if(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					LinkedHashSet bindingDisjs0 = disjuncts;
					while(true) {
						bindingDisjs0.add(d);
						if(!i.hasNext()) break;
						d = (DisjunctRelaspecttmClosure6)i.next();
					}
				}
			break;
			case 1: // Scalar
				if(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					LinkedHashSet bindingDisjs0 = disjuncts;
					while(true) {
						bindingDisjs0.add(d);
						if(!i.hasNext()) break;
						d = (DisjunctRelaspecttmClosure6)i.next();
					}
				}
			break;
			case 2: // Indexed
				if(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					b1  = d.get$b1();
					Map bindingDisjs0 = indexedDisjuncts;
					Object prevb1;
					while(true) {
						res = (LinkedHashSet)bindingDisjs0.get(b1);
						if(res == null) {
							res = new LinkedHashSet();
							bindingDisjs0.put(b1,res);
						}
						// consecutive disjuncts with the same b1 go into the same set
						do {
							res.add(d);
							// Returning here ends the whole method once c is exhausted, so the
							// outer while(true) never needs its own exit test.
							if(!i.hasNext()) return;
							prevb1 = b1;
						}
						while((b1 = (d = (DisjunctRelaspecttmClosure6)i.next()).get$b1()) == prevb1);
					}
				}
			break;
			default: throw new RuntimeException("no such state in or() method");
		}
    }

    /**
     * Drains incoming into storage; an empty list returns early without touching storage.
     */
    public void merge() {
		LinkedList localIncoming = incoming;

		if(localIncoming.isEmpty()) return;

		or(localIncoming);
		// A fresh list replaces the drained one, so the next round of propagation starts from
		// empty.
		incoming = new LinkedList();
    }

    /**
     * Copies only the scalar disjuncts set into a new array.
     */
    public Object[] getDisjunctArray() {
		return this.disjuncts.toArray();
    }

    /**
     * Derives one new disjunct for each valid current disjunct and queues it on newC.incoming. The
     * source disjuncts stay in place, and newC.merge must run before the queued results show up in
     * newC's storage.
     */
    public void propagateBindingsForSymbolaction(int toState, Bit b1, ConstraintRelaspecttmClosure6 newC) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d, newD = null;
		LinkedHashSet res;
		Map bindingDisjs0;

		int curState = onState;
		DisjunctRelaspecttmClosure6 falseD = DisjunctRelaspecttmClosure6.falseD;

		switch(curState){
			case 0:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					// Disjuncts failing validation are dropped through the iterator, which lets
					// the walk go on without a ConcurrentModificationException.
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolaction(curState,toState,b1);
					// falseD is compared by identity; a false result adds nothing to newC.
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 1:
			default:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolaction(curState,toState,b1);
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 2:
				bindingDisjs0 = indexedDisjuncts;
				// In state 2 only the bucket filed under b1 is visited, and an absent bucket means
				// nothing is queued.
				res = (LinkedHashSet)bindingDisjs0.get(b1);
				if(res != null) {
					i = res.iterator();
					while(i.hasNext()) {
						d = (DisjunctRelaspecttmClosure6)i.next();
						if(!d.validateDisjunct(curState)) { i.remove(); continue; }
						newD = d.addBindingsForSymbolaction(curState,toState,b1);
						if(newD == falseD) continue;
							newC.incoming.add(newD);
					}
					// Removes the bucket once validation has emptied it.
					if(res.isEmpty()) bindingDisjs0.remove(b1);
				}
			break;
		}
    }

    /**
     * Follows the same steps as propagateBindingsForSymbolaction, passing b2 and equality through
     * to the disjunct.
     */
    public void propagateBindingsForSymbolassociate(int toState, Bit b1, Bit b2, Equality equality, ConstraintRelaspecttmClosure6 newC) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d, newD = null;
		LinkedHashSet res;
		Map bindingDisjs0;

		int curState = onState;
		DisjunctRelaspecttmClosure6 falseD = DisjunctRelaspecttmClosure6.falseD;

		switch(curState){
			case 0:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolassociate(curState,toState,b1,b2,equality);
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 1:
			default:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolassociate(curState,toState,b1,b2,equality);
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 2:
				bindingDisjs0 = indexedDisjuncts;
				res = (LinkedHashSet)bindingDisjs0.get(b1);
				if(res != null) {
					i = res.iterator();
					while(i.hasNext()) {
						d = (DisjunctRelaspecttmClosure6)i.next();
						if(!d.validateDisjunct(curState)) { i.remove(); continue; }
						newD = d.addBindingsForSymbolassociate(curState,toState,b1,b2,equality);
						if(newD == falseD) continue;
							newC.incoming.add(newD);
					}
					if(res.isEmpty()) bindingDisjs0.remove(b1);
				}
			break;
		}
    }

    /**
     * Follows the same steps as propagateBindingsForSymbolaction, passing b2 through to the
     * disjunct.
     */
    public void propagateBindingsForSymbolrelease(int toState, Bit b1, Bit b2, ConstraintRelaspecttmClosure6 newC) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d, newD = null;
		LinkedHashSet res;
		Map bindingDisjs0;

		int curState = onState;
		DisjunctRelaspecttmClosure6 falseD = DisjunctRelaspecttmClosure6.falseD;

		switch(curState){
			case 0:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolrelease(curState,toState,b1,b2);
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 1:
			default:
				i = this.disjuncts.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();
					if(!d.validateDisjunct(curState)) { i.remove(); continue; }
					newD = d.addBindingsForSymbolrelease(curState,toState,b1,b2);
					if(newD == falseD) continue;
						newC.incoming.add(newD);
				}
			break;
			case 2:
				bindingDisjs0 = indexedDisjuncts;
				res = (LinkedHashSet)bindingDisjs0.get(b1);
				if(res != null) {
					i = res.iterator();
					while(i.hasNext()) {
						d = (DisjunctRelaspecttmClosure6)i.next();
						if(!d.validateDisjunct(curState)) { i.remove(); continue; }
						newD = d.addBindingsForSymbolrelease(curState,toState,b1,b2);
						if(newD == falseD) continue;
							newC.incoming.add(newD);
					}
					if(res.isEmpty()) bindingDisjs0.remove(b1);
				}
			break;
		}
    }


    /**
     * Replaces each valid disjunct with whatever addNegativeBindingsForSymbolaction appends to the
     * collecting list, and invalid ones are removed. A disjunct for which the callee appends
     * nothing disappears. Only states 0 and 1 have branches here, so any other state leaves the
     * constraint unchanged.
     */
    public void doNegativeBindingsForSymbolaction(Bit b1) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d;

		int curState = onState;

		switch(curState){
			case 0:
				LinkedHashSet curDisjuncts0 = this.disjuncts;
				LinkedList newDisjuncts0 = new LinkedList();;

				i = curDisjuncts0.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolaction(curState,b1,newDisjuncts0);
					} else i.remove();
				}

				// The set is cleared and refilled only after the walk, because adding to it while
				// its iterator is open would break the iteration. Duplicates in the list collapse
				// when added back.
				curDisjuncts0.clear();
				curDisjuncts0.addAll(newDisjuncts0);
			break;
			case 1:
				LinkedHashSet curDisjuncts1 = this.disjuncts;
				LinkedList newDisjuncts1 = new LinkedList();;

				i = curDisjuncts1.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolaction(curState,b1,newDisjuncts1);
					} else i.remove();
				}

				curDisjuncts1.clear();
				curDisjuncts1.addAll(newDisjuncts1);
			break;
		}
    }

    /**
     * Rewrites disjuncts in place like doNegativeBindingsForSymbolaction, but with a state 2
     * branch that rewrites only the bucket filed under b1.
     */
    public void doNegativeBindingsForSymbolassociate(Bit b1, Bit b2, Equality equality) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d;

		int curState = onState;

		switch(curState){
			case 0:
				LinkedHashSet curDisjuncts0 = this.disjuncts;
				LinkedList newDisjuncts0 = new LinkedList();;

				i = curDisjuncts0.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolassociate(curState,b1,b2,equality,newDisjuncts0);
					} else i.remove();
				}

				curDisjuncts0.clear();
				curDisjuncts0.addAll(newDisjuncts0);
			break;
			case 1:
				LinkedHashSet curDisjuncts1 = this.disjuncts;
				LinkedList newDisjuncts1 = new LinkedList();;

				i = curDisjuncts1.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolassociate(curState,b1,b2,equality,newDisjuncts1);
					} else i.remove();
				}

				curDisjuncts1.clear();
				curDisjuncts1.addAll(newDisjuncts1);
			break;
			case 2:
				LinkedHashSet curDisjuncts2;
				LinkedList newDisjuncts2;
				Object l1;

				Map res2 = this.indexedDisjuncts;
				l1 = b1;
				curDisjuncts2 = (LinkedHashSet)(res2.get(l1));

				if(curDisjuncts2 != null) {
					newDisjuncts2 = new LinkedList();

					i = curDisjuncts2.iterator();
					while(i.hasNext()) {
						d = (DisjunctRelaspecttmClosure6)i.next();
						if(d.validateDisjunct(curState)) {
							d.addNegativeBindingsForSymbolassociate(curState,b1,b2,equality,newDisjuncts2);
						} else i.remove();
					}
					curDisjuncts2.clear();
					curDisjuncts2.addAll(newDisjuncts2);
					// Removes the bucket when no rewritten disjunct survived.
					if(curDisjuncts2.isEmpty()) res2.remove(l1);
				}
			break;
		}
    }

    /**
     * Same rebuild as doNegativeBindingsForSymbolassociate without the equality argument,
     * including the state 2 bucket rewrite under b1.
     */
    public void doNegativeBindingsForSymbolrelease(Bit b1, Bit b2) {
		Iterator i;
		DisjunctRelaspecttmClosure6 d;

		int curState = onState;

		switch(curState){
			case 0:
				LinkedHashSet curDisjuncts0 = this.disjuncts;
				LinkedList newDisjuncts0 = new LinkedList();;

				i = curDisjuncts0.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolrelease(curState,b1,b2,newDisjuncts0);
					} else i.remove();
				}

				curDisjuncts0.clear();
				curDisjuncts0.addAll(newDisjuncts0);
			break;
			case 1:
				LinkedHashSet curDisjuncts1 = this.disjuncts;
				LinkedList newDisjuncts1 = new LinkedList();;

				i = curDisjuncts1.iterator();
				while(i.hasNext()) {
					d = (DisjunctRelaspecttmClosure6)i.next();

					if(d.validateDisjunct(curState)) {
					d.addNegativeBindingsForSymbolrelease(curState,b1,b2,newDisjuncts1);
					} else i.remove();
				}

				curDisjuncts1.clear();
				curDisjuncts1.addAll(newDisjuncts1);
			break;
			case 2:
				LinkedHashSet curDisjuncts2;
				LinkedList newDisjuncts2;
				Object l1;

				Map res2 = this.indexedDisjuncts;
				l1 = b1;
				curDisjuncts2 = (LinkedHashSet)(res2.get(l1));

				if(curDisjuncts2 != null) {
					newDisjuncts2 = new LinkedList();

					i = curDisjuncts2.iterator();
					while(i.hasNext()) {
						d = (DisjunctRelaspecttmClosure6)i.next();
						if(d.validateDisjunct(curState)) {
							d.addNegativeBindingsForSymbolrelease(curState,b1,b2,newDisjuncts2);
						} else i.remove();
					}
					curDisjuncts2.clear();
					curDisjuncts2.addAll(newDisjuncts2);
					if(curDisjuncts2.isEmpty()) res2.remove(l1);
				}
			break;
		}
    }

}
