/*
 * Stores the disjuncts for one state, either in one insertion-ordered set or, in state 2, in a map
 * from s binding to a map from r binding to a set. The propagate methods pass the results of each
 * disjunct's add call into another constraint's incoming list. merge folds that list in through
 * or(), and the negative-binding methods rebuild the stored sets in place. Any disjunct that fails
 * validation for the current state is removed during these passes.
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

public class ConstraintRelaspecttmClosure5 {
	
	public LinkedHashSet disjuncts;
	public Map<Object, Map<Object, LinkedHashSet>> indexedDisjuncts;
	public LinkedList incoming;
	/**
	 * overwrite2 compares the three thresholds with 1 to choose the kind of inner map it creates.
	 */
	public int onState, collectableUntil,primitiveUntil,weakUntil;

	/**
	 * The switch assigns onState and branches on it at once. State 2 gets the index and thresholds
	 * of 2; every other state gets the plain set and thresholds of -1.
	 */
	public ConstraintRelaspecttmClosure5(int onState) {
		switch (this.onState=onState) {
		case 2:
			indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
			incoming = new LinkedList();
			collectableUntil = primitiveUntil = weakUntil = 2;
			break;
		default:
			disjuncts = new LinkedHashSet();
			incoming = new LinkedList();
			collectableUntil = primitiveUntil = weakUntil = -1;
		}
	}
	
	/**
	 * Takes the given set by reference and never builds the index, so indexedDisjuncts stays null
	 * even when onState is 2.
	 */
	public ConstraintRelaspecttmClosure5(int onState,LinkedHashSet disjuncts) {
		this.onState = onState;
		collectableUntil = primitiveUntil = weakUntil = -1;
		this.disjuncts = disjuncts;
		incoming = new LinkedList();
	}
	
	protected void finalize() {
	}


	/**
	 * The parameter hides the disjuncts field, so the lookup runs on whatever map is passed in. It
	 * returns null when s or r has no entry.
	 */
	public LinkedHashSet lookup2(Map<Object, Map<Object, LinkedHashSet>> disjuncts, Object s, Object r) {
		Map<Object, LinkedHashSet> found = disjuncts.get(s);
		if (found != null) {
			LinkedHashSet rfound = found.get(r);
			if (rfound != null) return rfound;
		}
		return null;
	}
	
	/**
	 * With doCleanup set and an empty set given, it removes the r entry, and then the s entry once
	 * its map is empty, instead of storing anything.
	 */
	public void overwrite2(Map<Object, Map<Object, LinkedHashSet>> disjuncts, Object s, Object r, LinkedHashSet set, final boolean doCleanup) {
		if (doCleanup && set.isEmpty()) {
			Map<Object, LinkedHashSet> found = disjuncts.get(s);
			if (found != null) {
				LinkedHashSet rfound = found.get(r);
				if (rfound != null) {
					// The stored set itself is cleared, so other holders of that object see it
					// emptied.
					rfound.clear();
					if (rfound.isEmpty()) found.remove(r);
				}
				if (found.isEmpty()) disjuncts.remove(s);
			}
		} else {
			Map<Object, LinkedHashSet> found = disjuncts.get(s);
			if (found == null) {
				// the kind of inner map depends on how far keys are collectable, primitive or weak
				found = (
						collectableUntil <= 1 ? 
								(primitiveUntil <= 1 ? 
										(weakUntil <= 1 ? 
												new IdentityHashMap() : 
													new WeakKeyIdentityHashMap()) 
													: new HashMap<Object, LinkedHashSet>())
													: new WeakKeyCollectingIdentityHashMap());
				disjuncts.put(s, found);
			}
			// Overwrites any set already stored under r.
			found.put(r,set);
		}
	}
	
	/**
	 * A constraint whose only disjunct is trueD, built without an index whatever onState is.
	 */
	public static ConstraintRelaspecttmClosure5 getTrue(int onState) {
		LinkedHashSet lhs = new LinkedHashSet();		
		lhs.add(DisjunctRelaspecttmClosure5.trueD);
		return new ConstraintRelaspecttmClosure5(onState,lhs);
	}

	/**
	 * The parameter hides the field, so the plain set is reached through this.disjuncts. An
	 * unknown onState throws before the input is looked at.
	 */
	public void or(Collection disjuncts) {
		Iterator i = disjuncts.iterator();
		switch (onState) {
		case 0:
		case 1:
			if (i.hasNext()) {
				DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5)i.next();
				while (true) {
					this.disjuncts.add(d);
					// Returns as soon as the input runs out; nothing follows the switch, so this
					// acts like the break.
					if (!i.hasNext()) return;
					d = (DisjunctRelaspecttmClosure5)i.next();
				}
			}
			break;
		case 2:
			if (i.hasNext()) {
				DisjunctRelaspecttmClosure5 d = (DisjunctRelaspecttmClosure5)i.next();
				Object s = d.get$s();
				Object r = d.get$r();
				// consecutive disjuncts with the same keys reuse the map and set looked up before
				outer:
				while (true) {
					// Example: inputs (A,X), (A,X), (A,Y), (B,Y). The first two land in one set
					// without new lookups, the third fetches set[A][Y] from the same inner map,
					// and the fourth restarts the outer loop for B. The cast assumes the inner
					// maps are WeakKeyCollectingIdentityHashMap.
					WeakKeyCollectingIdentityHashMap found = (WeakKeyCollectingIdentityHashMap)indexedDisjuncts.get(s);
					if (found == null) {							
						indexedDisjuncts
						.put(s,found=new WeakKeyCollectingIdentityHashMap());
					}
					while (true) {
						LinkedHashSet rfound = (LinkedHashSet)found.get(r);
						if (rfound == null) {								
							found.put(r,rfound=new LinkedHashSet());
						}
						Object prevS,prevR;
						do {
							rfound.add(d);
							if (!i.hasNext()) return;
							prevS = s;
							prevR = r;
							d = (DisjunctRelaspecttmClosure5)i.next();
							s = d.get$s();
							r = d.get$r();
							// s and r are compared by identity, so only the same key object
							// continues the current run.
							if (s != prevS) continue outer;
						} while (r == prevR);
					}
				}
			}
			break;
		default:
			throw new RuntimeException("no such state in or() method");
		}
	}

	/**
	 * Folds pending disjuncts in through or() and then installs a fresh list; an empty list is
	 * left as is.
	 */
	public void merge() {
		LinkedList ll = incoming;
		if (!ll.isEmpty()) {
			or(ll);			
			incoming = new LinkedList();
		}
	}
	
	/**
	 * Valid only when the plain set exists; in a one-argument state 2 constraint disjuncts is
	 * null.
	 */
	public Object[] getDisjunctArray() {
		return disjuncts.toArray();
	}

	/**
	 * Visits the set under s and r in state 2, or the whole plain set otherwise. Disjuncts that
	 * fail validation are removed here. The add result of each remaining one goes to nc.incoming
	 * unless it is falseD, and the disjunct itself stays in this constraint.
	 */
	public void propagateBindingsForSymbolaction(
			int toState,
			final Reviewer r, 
			final Software s, 
			ConstraintRelaspecttmClosure5 nc) {
		
		final int onState = this.onState;
		final DisjunctRelaspecttmClosure5 falseD = DisjunctRelaspecttmClosure5.falseD;
		switch (onState) {
		case 2:{
			final Map<Object, Map<Object, LinkedHashSet>> i = indexedDisjuncts;
			Map<Object, LinkedHashSet> t = i.get(s);
			if (t != null) {
				LinkedHashSet u = t.get(r);
				if (u != null) {
					for (Iterator k = u.iterator(); k.hasNext();) {
						DisjunctRelaspecttmClosure5 v = (DisjunctRelaspecttmClosure5)k.next();
						if (!v.validateDisjunct(onState)) k.remove();
						else {
							DisjunctRelaspecttmClosure5 d = v.addBindingsForSymbolaction(onState, toState, r, s);
							// falseD is compared by identity; those results are skipped.
							if (d == falseD) continue;
							nc.incoming.add(d);
						}
					}
					// Empty containers are pruned bottom-up, the set first and then the map for s.
					if (u.isEmpty()) t.remove(r);
				} 
				if (t.isEmpty()) i.remove(s);
			}
		} break;
		default: {
			final Collection c = disjuncts;
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 v = (DisjunctRelaspecttmClosure5)i.next();	
				if (!v.validateDisjunct(onState)) i.remove();
				else {
					DisjunctRelaspecttmClosure5 d = v.addBindingsForSymbolaction(onState, toState, r, s);
					if (d == falseD) continue;
					nc.incoming.add(d);
				}
			}
		}}
	}
	
	/**
	 * Same pattern as the action case, with five values passed on; the index lookup uses only s
	 * and r.
	 */
	public void propagateBindingsForSymbolassociate(
			int toState,
			final Programmer p, 
			final Reviewer r, 
			final Documenter d, 
			final Software s, 
			final Working w, 
			ConstraintRelaspecttmClosure5 nc) {
		
		final int onState = this.onState;
		final DisjunctRelaspecttmClosure5 falseD = DisjunctRelaspecttmClosure5.falseD;
		switch (onState) {
		case 2:{
			final Map<Object, Map<Object, LinkedHashSet>> i = indexedDisjuncts;
			Map<Object, LinkedHashSet> u = i.get(s);
			if (u != null) {
				LinkedHashSet v = u.get(r);
				if (v != null) {
					for (Iterator k = v.iterator(); k.hasNext();) {
						DisjunctRelaspecttmClosure5 u1 = (DisjunctRelaspecttmClosure5)k.next();
						if (!u1.validateDisjunct(onState)) k.remove();
						else {
							DisjunctRelaspecttmClosure5 b = u1.addBindingsForSymbolassociate(onState, toState, p, r, d, s, w);
							if (b == falseD) continue;
							nc.incoming.add(b);
						}
					}
					if (v.isEmpty()) u.remove(r);
				} 
				if (u.isEmpty()) i.remove(s);
			}
		} break;
		default: {
			final Collection c = disjuncts;
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else {
					DisjunctRelaspecttmClosure5 b = u.addBindingsForSymbolassociate(onState, toState, p, r, d, s, w);
					if (b == falseD) continue;
					nc.incoming.add(b);
				}
			}
		}}
	}
	
	/**
	 * Same pattern again, passing four values to addBindingsForSymbolrelease.
	 */
	public void propagateBindingsForSymbolrelease(
			int toState, 
			final Programmer p, 
			final Reviewer r, 
			final Documenter d, 
			final Software s, 
			ConstraintRelaspecttmClosure5 nc) {
		
		final int onState = this.onState;
		final DisjunctRelaspecttmClosure5 falseD = DisjunctRelaspecttmClosure5.falseD;
		switch (onState) {
		case 2:{
			final Map<Object, Map<Object, LinkedHashSet>> i = indexedDisjuncts;
			Map<Object, LinkedHashSet> u = i.get(s);
			if (u != null) {
				LinkedHashSet v = u.get(r);
				if (v != null) {
					for (Iterator k = v.iterator(); k.hasNext();) {
						DisjunctRelaspecttmClosure5 u1 = (DisjunctRelaspecttmClosure5)k.next();
						if (!u1.validateDisjunct(onState)) k.remove();
						else {
							DisjunctRelaspecttmClosure5 b = u1.addBindingsForSymbolrelease(onState, toState, p, r, d, s);
							if (b == falseD) continue;
							nc.incoming.add(b);
						}
					}
					if (v.isEmpty()) u.remove(r);
				} 
				if (u.isEmpty()) i.remove(s);
			}
		} break;
		default: {
			final Collection c = disjuncts;
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else {
					DisjunctRelaspecttmClosure5 b = u.addBindingsForSymbolrelease(onState, toState, p, r, d, s);
					if (b == falseD) continue;
					nc.incoming.add(b);
				}
			}
		}}
	}

	/**
	 * Only states 0 and 1 have a case, so in state 2 the index is left untouched. Each valid
	 * disjunct appends its results to conc, and the set is then refilled from conc alone.
	 */
	public void doNegativeBindingsForSymbolaction(
			final Reviewer r, 
			final Software s
			) {
		
		final int onState = this.onState;		
		switch (onState) {
		case 0:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolaction(onState, r, s, conc);				
			}
			// The refill comes after the loop so the set is not changed mid-iteration; duplicates
			// in conc collapse in the set.
			c.clear();
			c.addAll(conc);
		} break;		
		case 1:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolaction(onState, r, s, conc);				
			}
			c.clear();
			c.addAll(conc);
		} break;}
	}
	
	/**
	 * Covers states 0, 1 and 2; any other state matches no case and changes nothing.
	 */
	public void doNegativeBindingsForSymbolassociate(
			final Programmer p, 
			final Reviewer r, 
			final Documenter d, 
			final Software s, 
			final Working w) {
		
		final int onState = this.onState;
		
		switch (onState) {
		case 2:{
			final Map<Object, Map<Object, LinkedHashSet>> i = indexedDisjuncts;
			Map<Object, LinkedHashSet> u = i.get(s);
			if (u != null) {
				LinkedHashSet v = u.get(r);
				if (v != null) {
					final LinkedList conc = new LinkedList();
					for (Iterator k = v.iterator(); k.hasNext();) {
						DisjunctRelaspecttmClosure5 u1 = (DisjunctRelaspecttmClosure5)k.next();
						if (!u1.validateDisjunct(onState)) k.remove();
						else u1.addNegativeBindingsForSymbolassociate(onState, p, r, d, s, w, conc);
					}
					// The set is refilled in place so the index keeps the same object. If the set
					// ends up empty, it is removed, and the s entry follows once its map is empty.
					v.clear();
					v.addAll(conc);			
					if (v.isEmpty()) u.remove(r);
				} 
				if (u.isEmpty()) i.remove(s);
			}
		} break;
		case 0:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolassociate(onState, p, r, d, s, w, conc);				
			}
			c.clear();
			c.addAll(conc);
		} break;		
		case 1:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolassociate(onState, p, r, d, s, w, conc);				
			}
			c.clear();
			c.addAll(conc);
		} break;}
	}
	
	
	/**
	 * Same rebuild as the associate case, with each valid disjunct appending its results through
	 * addNegativeBindingsForSymbolrelease.
	 */
	public void doNegativeBindingsForSymbolrelease(
			final Programmer p, 
			final Reviewer r, 
			final Documenter d, 
			final Software s
			) {
		
		final int onState = this.onState;
		
		switch (onState) {
		case 2:{
			final Map<Object, Map<Object, LinkedHashSet>> i = indexedDisjuncts;
			Map<Object, LinkedHashSet> u = i.get(s);
			if (u != null) {
				LinkedHashSet v = u.get(r);
				if (v != null) {
					final LinkedList conc = new LinkedList();
					for (Iterator k = v.iterator(); k.hasNext();) {
						DisjunctRelaspecttmClosure5 u1 = (DisjunctRelaspecttmClosure5)k.next();
						if (!u1.validateDisjunct(onState)) k.remove();
						else u1.addNegativeBindingsForSymbolrelease(onState, p, r, d, s, conc);
					}
					v.clear();
					v.addAll(conc);
					if (v.isEmpty()) u.remove(r);
				} 
				if (u.isEmpty()) i.remove(s);
			}
		} break;
		case 0:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolrelease(onState, p, r, d, s, conc);				
			}
			c.clear();
			c.addAll(conc);
		} break;		
		case 1:{
			final LinkedHashSet c = disjuncts;
			LinkedList conc = new LinkedList();
			for (Iterator i = c.iterator(); i.hasNext();) {
				DisjunctRelaspecttmClosure5 u = (DisjunctRelaspecttmClosure5)i.next();	
				if (!u.validateDisjunct(onState)) i.remove();
				else u.addNegativeBindingsForSymbolrelease(onState, p, r, d, s, conc);				
			}
			c.clear();
			c.addAll(conc);
		} break;}
	}
	
}
