/*
 * Holds the disjuncts of one automaton state and rewrites them as symbols are seen. State 1 keeps
 * the disjuncts in indexedDisjuncts, a map from a key object to the set of disjuncts for that key.
 * Other states keep one flat disjuncts set, and every method switches on onState to pick the
 * layout. The propagateBindings methods derive disjuncts for a target closure and stage them in
 * that target's incoming list, and merge() later folds that list into the target's storage through
 * or(). The doNegativeBindings methods rewrite this closure's own disjuncts in place, so a target
 * must be merged before its new disjuncts appear in lookups or getDisjunctArray().
 */
package cache;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

public class ConstraintTracematchClosure {
	
	/**
	 * Flat storage used when onState is not 1; the one-argument constructor leaves it null for
	 * state 1.
	 */
	public LinkedHashSet disjuncts;
	/**
	 * Storage used only when onState is 1: each key object maps to the LinkedHashSet of disjuncts
	 * whose get$key() returned that object.
	 */
	public Map indexedDisjuncts;
	/**
	 * Staging list that other closures' propagateBindings methods append to; nothing here reads it
	 * until merge() runs.
	 */
	public LinkedList incoming;
	public int onState;
	
	/**
	 * Picks the storage layout from the state: 1 gets the keyed map, any other value gets the flat
	 * set, so later methods must be called with the same onState that built the object.
	 */
	public ConstraintTracematchClosure(int state) {
		onState = state;
		switch(onState) {
			case 1:
				indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
				incoming = new LinkedList();
				collectableUntil = 1;
				primitiveUntil = collectableUntil;
				weakUntil = primitiveUntil;
				break;
			default:
				disjuncts = new LinkedHashSet();
				incoming = new LinkedList();
				collectableUntil = -1;
				primitiveUntil = collectableUntil;
				weakUntil = primitiveUntil;
				break;
		}
	}
	
	/**
	 * Adopts the given set itself as the flat storage for any state, and never creates
	 * indexedDisjuncts, even when state is 1.
	 */
	public ConstraintTracematchClosure(int state, LinkedHashSet d) {
		collectableUntil = -1;
		primitiveUntil = -1;
		weakUntil = -1;
		onState = state;
		disjuncts = d;
		incoming = new LinkedList();
	}
	
	protected void finalize() {
	}
	
	/**
	 * Returns the set stored under trueKey, or null when the map has none.
	 */
	public LinkedHashSet lookup1(Map weakKeyCheckedMap, Object trueKey) {
		LinkedHashSet r = (LinkedHashSet)weakKeyCheckedMap.get(trueKey);
		return r==null?null:r;
	}
	
	/**
	 * With removeOnEmpty true and an empty bdisj, the stored set is emptied and its key dropped
	 * instead of storing the empty set. With removeOnEmpty false, an empty bdisj is stored as is.
	 */
	public void overwrite1(Map map, Object key, LinkedHashSet bdisj, boolean removeOnEmpty) {
		if (removeOnEmpty && bdisj.isEmpty()) {
			LinkedHashSet d = (LinkedHashSet)map.get(key);
			if (d!=null) {
				d.clear();
				if (d.isEmpty()) map.remove(key);
			}
		} else map.put(key,bdisj);
	}
	
	/**
	 * Builds a flat-layout closure whose only disjunct is the shared trueD constant.
	 */
	public static ConstraintTracematchClosure getTrue(int state) {
		LinkedHashSet disj = new LinkedHashSet();
		disj.add(DisjunctTracematchClosure.trueD);
		return new ConstraintTracematchClosure(state,disj);
	}
	
	/**
	 * Adds every disjunct in c to this closure's storage. Unknown states throw, and an empty
	 * collection leaves the storage unchanged.
	 */
	public void or(Collection c) {
		Iterator it = c.iterator();
		switch(onState) {
		case 1:
			
			if(!it.hasNext())
				break;
			DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
			Object key = d.get$key();
			Map map = indexedDisjuncts;
			// consecutive disjuncts with the same key go into the same set
			while (true) {
				// Looks up or creates the set once per run of equal keys. For keys a, a, b the map
				// is read twice: once for a, which gets two disjuncts, and once for b.
				LinkedHashSet disj = (LinkedHashSet)map.get(key);
				if (disj == null) {
					disj = new LinkedHashSet();
					map.put(key, disj);
				}
				
				Object k;
				do  {
					disj.add(d);
					if (!it.hasNext())
						return;
					k = key;
				}
				while((key = (d = (DisjunctTracematchClosure) it.next()).get$key()) == k);
			}
			
			
		// States 0 and 2 ignore keys and add straight into the flat set, where disjuncts already
		// present by equals are not added twice.
		case 2:
		case 0:
			
			if(!it.hasNext())
				break;
			DisjunctTracematchClosure d2 = (DisjunctTracematchClosure) it.next();
			LinkedHashSet disj2 = disjuncts;
			while (true) {
				disj2.add(d2);
				if (!it.hasNext())
					break;
				d2 = (DisjunctTracematchClosure) it.next();
			}
			break;
			
		// Any onState other than 0, 1 or 2 ends up here.
		default:
			throw new RuntimeException("no such state in or() method");
		}
	}
	
	/** Incoming disjuncts are those that have been created or modified,
	 *  but not yet added. They are stored in the "incoming" list.
	 *  This method moves them all in the appropriate indexed data structure.
	 */
	public void merge() {
		// Staging lets propagateBindings add to a target while this closure's own sets are being
		// iterated. The list is replaced, not cleared, after or() has read it.
		LinkedList list = incoming;
		if(!list.isEmpty()) {
			or(list);
			incoming = new LinkedList();
		}
	}
	
	/**
	 * Snapshot of the flat set, so later changes to disjuncts do not alter the returned array; it
	 * reads the flat field, which is set only outside state 1 or by the two-argument constructor.
	 */
	public Object[] getDisjunctArray() {
		LinkedHashSet disj = disjuncts;
		return disj.toArray();
	}
	
	/**
	 * Both constructors set all three to the same value: 1 for state 1 and -1 otherwise.
	 */
	public int collectableUntil, primitiveUntil, weakUntil;
	
	
	/**
	 * Copies every disjunct of this closure, unchanged and unvalidated, into the target's incoming
	 * list.
	 */
	public void propagateBindingsForSymbolinvalidate(int toState, ConstraintTracematchClosure target) {
		switch(onState) {
			case 1:
				{
					Map weakKeyCheckedMap = indexedDisjuncts;
					
					Iterator entryIter = weakKeyCheckedMap.entrySet().iterator();
					
					while(entryIter.hasNext()) {
						Map.Entry entry = (Map.Entry) entryIter.next();
						// A null entry ends the scan, and entries whose key reads as null are
						// skipped, so their disjuncts are not propagated.
						if (entry == null) break;
						if (entry.getKey() == null) continue;
						
						LinkedHashSet disj = (LinkedHashSet) entry.getValue();
						
						target.incoming.addAll(disj);
					}
				}
				break;
			default:
				{
					target.incoming.addAll(disjuncts);
				}
				break;
				
		}
			
	}
			/**
			 * Only the disjuncts filed under key are examined in state 1, while every disjunct is
			 * examined in the flat layout. Invalid disjuncts are removed from this closure as a
			 * side effect.
			 */
			public void propagateBindingsForSymbolcreate(int toState, Object key, ConstraintTracematchClosure target) {
		int onState = this.onState;
		DisjunctTracematchClosure falseD = DisjunctTracematchClosure.falseD;
			switch(onState) {
				case 1:
					{
						Map weakKeyCheckedMap = indexedDisjuncts;
						LinkedHashSet disj = (LinkedHashSet)weakKeyCheckedMap.get(key);
						if(disj != null) {
							Iterator disjIter = disj.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								// Removal goes through the iterator so the set can shrink while it
								// is being walked.
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolcreate(onState,toState,key);
									// falseD is compared by identity, so only that shared constant
									// is dropped; every other result goes to the target's staging
									// list.
									if(newD != falseD) 
										target.incoming.add(newD);
							}
							
							// Drops the key once validation has emptied its set, so the map never
							// keeps an empty set for this key.
							if (disj.isEmpty()) {
								weakKeyCheckedMap.remove(key);
							}
						}
					}
					break;
					// Flat layout: the key is passed on to the disjunct but does not restrict
					// which disjuncts are visited.
					default:
						{
							Iterator disjIter = disjuncts.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolcreate(onState,toState,key);
									if(newD != falseD) 
										target.incoming.add(newD);
							}
						}
						break;
							
			}
			
	}
			/**
			 * Same flow as propagateBindingsForSymbolcreate, with value and cache handed to each
			 * disjunct's addBindingsForSymbolassociate.
			 */
			public void propagateBindingsForSymbolassociate(int toState, Object key, String value, Cache cache, ConstraintTracematchClosure target) {
		int onState = this.onState;
		DisjunctTracematchClosure falseD = DisjunctTracematchClosure.falseD;
			switch(onState) {
				case 1:
					{
						Map weakKeyCheckedMap = indexedDisjuncts;
						LinkedHashSet disj = (LinkedHashSet)weakKeyCheckedMap.get(key);
						if(disj != null) {
							Iterator disjIter = disj.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolassociate(onState,toState,key,value,cache);
									if(newD != falseD) 
										target.incoming.add(newD);
							}
							
							if (disj.isEmpty()) {
								weakKeyCheckedMap.remove(key);
							}
						}
					}
					break;
					default:
						{
							Iterator disjIter = disjuncts.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolassociate(onState,toState,key,value,cache);
									if(newD != falseD) 
										target.incoming.add(newD);
							}
						}
						break;
							
			}
			
	}
			/**
			 * Same flow as propagateBindingsForSymbolcreate, with value handed to each disjunct's
			 * addBindingsForSymbolrelease.
			 */
			public void propagateBindingsForSymbolrelease(int toState, Object key, String value, ConstraintTracematchClosure target) {
		int onState = this.onState;
		DisjunctTracematchClosure falseD = DisjunctTracematchClosure.falseD;
			switch(onState) {
				case 1:
					{
						Map weakKeyCheckedMap = indexedDisjuncts;
						LinkedHashSet disj = (LinkedHashSet)weakKeyCheckedMap.get(key);
						if(disj != null) {
							Iterator disjIter = disj.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolrelease(onState,toState,key,value);
									if(newD != falseD) 
										target.incoming.add(newD);
							}
							
							if (disj.isEmpty()) {
								weakKeyCheckedMap.remove(key);
							}
						}
					}
					break;
					default:
						{
							Iterator disjIter = disjuncts.iterator();
							while(disjIter.hasNext()) {
								DisjunctTracematchClosure d = (DisjunctTracematchClosure) disjIter.next();
								if(!d.validateDisjunct(onState)) {
									disjIter.remove();
									continue;
								}
									DisjunctTracematchClosure newD = d.addBindingsForSymbolrelease(onState,toState,key,value);
									if(newD != falseD) 
										target.incoming.add(newD);
							}
						}
						break;
							
			}
			
	}
		

	
	
			/**
			 * Replaces each valid disjunct with whatever addNegativeBindingsForSymbolinvalidate
			 * appends to a scratch list. States other than 0, 1 and 2 fall through the switch and
			 * change nothing.
			 */
			public void doNegativeBindingsForSymbolinvalidate() {
		int onState = this.onState;
			switch (onState) {
			case 0:
				{
					LinkedHashSet b = disjuncts;
					// Results are collected apart from the set because adding to a LinkedHashSet
					// while iterating it would break the iterator.
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolinvalidate(onState,newDisjuncts);
						}
						// The set is rebuilt from the scratch list. If two disjuncts yield equal
						// results, addAll keeps one, so three valid disjuncts can leave fewer than
						// three.
						b.clear();
						b.addAll(newDisjuncts);
				}
				break;
			case 1:
				{
					// For this symbol, state 1 rewrites the set under every key in the map, not
					// just one.
					Map weakKeyCheckedMap = indexedDisjuncts;
					
					Iterator entryIter = weakKeyCheckedMap.entrySet().iterator();
					
					while(entryIter.hasNext()) {
						Map.Entry entry = (Map.Entry) entryIter.next();
						if (entry == null) break;
						if (entry.getKey() == null) continue;
						
						LinkedHashSet b = (LinkedHashSet) entry.getValue();
						
						LinkedList newDisjuncts = new LinkedList();
						Iterator it = b.iterator();
							while (it.hasNext()) {
								DisjunctTracematchClosure d1 = (DisjunctTracematchClosure) it.next();
								if (!d1.validateDisjunct(onState)) {
									it.remove();
								} else
									d1.addNegativeBindingsForSymbolinvalidate(onState,newDisjuncts);
							}
							b.clear();
							b.addAll(newDisjuncts);
						
						// Empty sets are removed through the entry iterator, since removing from
						// the map directly during this scan would break it.
						if (b.isEmpty()) entryIter.remove();
					}
				}
				break;
			case 2:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolinvalidate(onState,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}

				break;
			}

		}
			/**
			 * Same rewrite as doNegativeBindingsForSymbolinvalidate, but in state 1 only the set
			 * under key is touched.
			 */
			public void doNegativeBindingsForSymbolcreate(Object key) {
		int onState = this.onState;
			switch (onState) {
			case 0:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolcreate(onState,key,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}
				break;
			case 1:
				{
					Map weakKeyCheckedMap = indexedDisjuncts;
					
					// No set under key means there is nothing to rewrite for this key in state 1.
					LinkedHashSet b = (LinkedHashSet) weakKeyCheckedMap.get(key);
					
					if(b != null) {
						LinkedList newDisjuncts = new LinkedList();
						Iterator it = b.iterator();
							while (it.hasNext()) {
								DisjunctTracematchClosure d1 = (DisjunctTracematchClosure) it.next();
								if (!d1.validateDisjunct(onState)) {
									it.remove();
								} else
									d1.addNegativeBindingsForSymbolcreate(onState,key,newDisjuncts);
							}
							b.clear();
							b.addAll(newDisjuncts);
						
						// Keeps the rule that a key with no disjuncts has no map entry.
						if (b.isEmpty()) weakKeyCheckedMap.remove(key);
					}
				}
				break;
			case 2:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolcreate(onState,key,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}

				break;
			}

		}
			/**
			 * Same rewrite as doNegativeBindingsForSymbolcreate, passing value and cache to each
			 * disjunct's addNegativeBindingsForSymbolassociate.
			 */
			public void doNegativeBindingsForSymbolassociate(Object key, String value, Cache cache) {
		int onState = this.onState;
			switch (onState) {
			case 0:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolassociate(onState,key,value,cache,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}
				break;
			case 1:
				{
					Map weakKeyCheckedMap = indexedDisjuncts;
					
					LinkedHashSet b = (LinkedHashSet) weakKeyCheckedMap.get(key);
					
					if(b != null) {
						LinkedList newDisjuncts = new LinkedList();
						Iterator it = b.iterator();
							while (it.hasNext()) {
								DisjunctTracematchClosure d1 = (DisjunctTracematchClosure) it.next();
								if (!d1.validateDisjunct(onState)) {
									it.remove();
								} else
									d1.addNegativeBindingsForSymbolassociate(onState,key,value,cache,newDisjuncts);
							}
							b.clear();
							b.addAll(newDisjuncts);
						
						if (b.isEmpty()) weakKeyCheckedMap.remove(key);
					}
				}
				break;
			case 2:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolassociate(onState,key,value,cache,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}

				break;
			}

		}
			/**
			 * Same rewrite as doNegativeBindingsForSymbolcreate, passing value to each disjunct's
			 * addNegativeBindingsForSymbolrelease.
			 */
			public void doNegativeBindingsForSymbolrelease(Object key, String value) {
		int onState = this.onState;
			switch (onState) {
			case 0:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolrelease(onState,key,value,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}
				break;
			case 1:
				{
					Map weakKeyCheckedMap = indexedDisjuncts;
					
					LinkedHashSet b = (LinkedHashSet) weakKeyCheckedMap.get(key);
					
					if(b != null) {
						LinkedList newDisjuncts = new LinkedList();
						Iterator it = b.iterator();
							while (it.hasNext()) {
								DisjunctTracematchClosure d1 = (DisjunctTracematchClosure) it.next();
								if (!d1.validateDisjunct(onState)) {
									it.remove();
								} else
									d1.addNegativeBindingsForSymbolrelease(onState,key,value,newDisjuncts);
							}
							b.clear();
							b.addAll(newDisjuncts);
						
						// As in the other keyed cases, the entry for key is removed once its
						// rebuilt set is empty.
						if (b.isEmpty()) weakKeyCheckedMap.remove(key);
					}
				}
				break;
			case 2:
				{
					LinkedHashSet b = disjuncts;
					LinkedList newDisjuncts = new LinkedList();
					Iterator it = b.iterator();
						while (it.hasNext()) {
							DisjunctTracematchClosure d = (DisjunctTracematchClosure) it.next();
							if (!d.validateDisjunct(onState)) {
								it.remove();
							} else
								d.addNegativeBindingsForSymbolrelease(onState,key,value,newDisjuncts);
						}
						b.clear();
						b.addAll(newDisjuncts);
				}

				break;
			}

		}
		
}
