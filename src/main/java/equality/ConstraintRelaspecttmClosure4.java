/*
 * Keeps the disjuncts of one constraint for a numbered state and rewrites them when the symbols
 * action, associate or release are processed. State 2 stores them in indexedDisjuncts, one
 * LinkedHashSet per key taken from get$b1(). Other states keep a single flat LinkedHashSet in
 * disjuncts. The propagate methods read this constraint, drop disjuncts that fail
 * validateDisjunct, and append each non-false result to another constraint's incoming list, which
 * that constraint's merge() later folds in through or(). The doNegative methods instead rewrite
 * this constraint's own disjuncts in place.
 */
package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;

public class ConstraintRelaspecttmClosure4 {

	/**
	 * Flat storage used when onState is not 2; the one-argument constructor leaves it null for
	 * state 2.
	 */
	public LinkedHashSet disjuncts;

	/**
	 * State-2 storage: maps the key from get$b1() to the LinkedHashSet of disjuncts with that key.
	 * The methods below remove a key once its set becomes empty.
	 */
	public Map indexedDisjuncts;

	/**
	 * Disjuncts appended by propagate calls made on other constraints, waiting here until merge()
	 * adds them through or().
	 */
	public LinkedList incoming;

	protected void finalize() {
	}

	/**
	 * Selects the storage layout and the branch taken in every method: 2 is indexed, 0 and 1 are
	 * flat, and or() rejects any other value.
	 */
	public int onState;

	/**
	 * Builds an empty constraint: state 2 gets an indexed map and 1 in the three Until fields, any
	 * other state a flat set and -1. Both branches create incoming, so propagation into this
	 * object always has a list to append to.
	 */
	public ConstraintRelaspecttmClosure4(int i) {
		onState = i;
		switch (onState) {
		case 2:
			indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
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
	 * Uses the caller's set directly as flat storage, so later changes also show in the caller's
	 * set. The Until fields become -1 and indexedDisjuncts stays null whatever state is passed.
	 */
	public ConstraintRelaspecttmClosure4(int i, LinkedHashSet disjuncts) {
		onState = i;
		collectableUntil = -1;
		primitiveUntil = -1;
		weakUntil = -1;
		this.disjuncts = disjuncts;
		incoming = new LinkedList();
	}

	/**
	 * Returns the set stored under key, or null when there is none; a value of another type makes
	 * the cast throw ClassCastException.
	 */
	public LinkedHashSet lookup1(Map map, Object key) {
		Object cell = map.get(key);
		if (cell != null) {
			return (LinkedHashSet) cell;
		}
		return null;
	}

	/**
	 * Stores value under key unless overwriteWithNull is set and value is empty; in that case any
	 * set already under key is emptied, the key is removed, and nothing is stored. Example: with
	 * the flag set, an empty value and a map holding k -> [d1], [d1] is cleared and k dropped.
	 * With the flag unset, an empty value is put like any other.
	 */
	public void overwrite1(Map map, Object key, LinkedHashSet value,
			boolean overwriteWithNull) {
		if (overwriteWithNull && value.isEmpty()) {
			Object cell = map.get(key);
			if (cell != null) {
				LinkedHashSet cell1 = (LinkedHashSet) cell;
				cell1.clear();
				// A set is always empty right after clear(), so this removes the key whenever it
				// held a set.
				if (cell1.isEmpty())
					map.remove(key);
			}
			return;
		}
		Object cell = value;
		map.put(key, cell);
	}

	/**
	 * Builds a constraint in the given state whose flat set holds only trueD, through the
	 * two-argument constructor.
	 */
	public static ConstraintRelaspecttmClosure4 getTrue(int state) {
		LinkedHashSet disjuncts = new LinkedHashSet();
		disjuncts.add(DisjunctRelaspecttmClosure4.trueD);
		return new ConstraintRelaspecttmClosure4(state, disjuncts);
	}

	/**
	 * 1 for a state-2 constraint from the one-argument constructor, otherwise -1; primitiveUntil
	 * and weakUntil always get the same value.
	 */
	public int collectableUntil;

	public int primitiveUntil;

	public int weakUntil;

	/**
	 * Adds every element of newDisjuncts to this constraint, casting each to
	 * DisjunctRelaspecttmClosure4, so any other type throws ClassCastException.
	 */
	public void or(Collection newDisjuncts) {
		Iterator newDisjunctsIt = newDisjuncts.iterator();
		switch (onState) {
		case 0:
		case 1:
			if (newDisjunctsIt.hasNext()) {
				DisjunctRelaspecttmClosure4 newDisjunct = (DisjunctRelaspecttmClosure4) newDisjunctsIt.next();
				LinkedHashSet res = disjuncts; 
				do {
					// LinkedHashSet skips an element already present under equals and keeps
					// first-insertion order.
					res.add(newDisjunct);
					if (newDisjunctsIt.hasNext()) {
						newDisjunct = (DisjunctRelaspecttmClosure4) newDisjunctsIt.next();
					} else
						return;
				} while (true);
			}
			// Reached only when newDisjuncts is empty, because the loop above leaves through its
			// own return.
			return;
		case 2:
			if (newDisjunctsIt.hasNext()) {
				DisjunctRelaspecttmClosure4 newDisjunct = (DisjunctRelaspecttmClosure4) newDisjunctsIt.next();
				// The key of each disjunct decides which indexed set it joins.
				Object newKey = newDisjunct.get$b1();
				
				Map map = indexedDisjuncts;
				do {
					LinkedHashSet set;
					Object cell = map.get(newKey);
					// First disjunct seen for this key: create its set and register it before
					// adding.
					if (cell == null) {
						set = new LinkedHashSet();
						map.put(newKey, set);
					} else {
						set = (LinkedHashSet) cell;
					}
					// consecutive disjuncts with the same key reuse the set looked up above
					do {
						set.add(newDisjunct);
						if (!newDisjunctsIt.hasNext())
							return;
						// Keys are compared with !=, so a different key, or an equal key held in a
						// distinct object, ends the run and forces a new lookup. Example: keys A,
						// A, B, A cost three lookups; A's set gets the first two, B's set the
						// third, and A's set is looked up again for the fourth.
						Object oldKey = newKey;
						newDisjunct = (DisjunctRelaspecttmClosure4) newDisjunctsIt
								.next();
						newKey = newDisjunct.get$b1();
						if (newKey != oldKey)
							break;
					} while (true);
				} while (true);
			}
			return;
		default:
			// Thrown for any state other than 0, 1 or 2, even when newDisjuncts is empty, because
			// the switch runs before the iterator is read.
			throw new RuntimeException("no such state in or() method");
		}
	}

	/**
	 * Moves the disjuncts queued in incoming into storage via or(), then installs a new empty list
	 * so the same disjuncts are not fed in again on the next merge. An empty incoming list is left
	 * alone.
	 */
	public void merge() {
		LinkedList incomings = incoming;
		if (!incomings.isEmpty()) {
			or(incomings);
			incoming = new LinkedList();
		}
	}

	public Object[] getDisjunctArray() {
		Collection disjuncts = this.disjuncts;
		return disjuncts.toArray();
	}

	/**
	 * Carries this constraint's disjuncts over an action with first into target: each valid
	 * disjunct goes to addBindingsForSymbolaction and each result other than falseD is appended to
	 * target.incoming. Nothing reaches target's storage until target.merge() runs; this constraint
	 * only loses disjuncts that fail validateDisjunct.
	 */
	public void propagateBindingsForSymbolaction(final int toState, final Bit first,
			ConstraintRelaspecttmClosure4 target) {
		int onState = this.onState;
		final DisjunctRelaspecttmClosure4 $FALSE = DisjunctRelaspecttmClosure4.falseD;
		switch (onState) {
		case 2:
			Map indexDisjuncts = this.indexedDisjuncts;
			// In state 2 only the set under first is visited; disjuncts under other keys stay
			// untouched.
			Object cell = indexDisjuncts.get(first);
			if (cell != null) {
				LinkedHashSet disjuncts = (LinkedHashSet) cell;
				Iterator iter = disjuncts.iterator();
				while (iter.hasNext()) {
					DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
							.next();
					if (!disjunct.validateDisjunct(onState)) {
						// Removing through the iterator keeps the loop valid; removing through the
						// set would throw ConcurrentModificationException.
						iter.remove();
						continue;
					}

					DisjunctRelaspecttmClosure4 newDisjunct = disjunct
							.addBindingsForSymbolaction(onState, toState, first);
					// Reference comparison with the shared falseD instance.
					if (newDisjunct != $FALSE) {
						target.incoming.add(newDisjunct);
					}

				}
				// Drops the key once its last disjunct is gone, so the map holds no empty sets.
				if (disjuncts.isEmpty()) {
					indexDisjuncts.remove(first);
				}
			}
			break;
		default:
			// Every state other than 2 walks the whole flat set.
			LinkedHashSet disjuncts = this.disjuncts;
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				DisjunctRelaspecttmClosure4 newDisjunct = disjunct
						.addBindingsForSymbolaction(onState, toState, first);
				if (newDisjunct != $FALSE) {
					target.incoming.add(newDisjunct);
				}

			}
			break;
		}
	}

	/**
	 * Same scheme as the action version, passing second and equality on to
	 * addBindingsForSymbolassociate; in state 2 the set is still chosen by first alone.
	 */
	public void propagateBindingsForSymbolassociate(final int toState, final Bit first,
			final Bit second, final Equality equality,
			ConstraintRelaspecttmClosure4 target) {
		int onState = this.onState;
		final DisjunctRelaspecttmClosure4 $FALSE = DisjunctRelaspecttmClosure4.falseD;
		switch (onState) {
		case 2:
			Map indexDisjuncts = this.indexedDisjuncts;
			Object cell = indexDisjuncts.get(first);
			if (cell != null) {
				LinkedHashSet disjuncts = (LinkedHashSet) cell;
				Iterator iter = disjuncts.iterator();
				while (iter.hasNext()) {
					DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
							.next();
					if (!disjunct.validateDisjunct(onState)) {
						iter.remove();
						continue;
					}

					DisjunctRelaspecttmClosure4 newDisjunct = disjunct
							.addBindingsForSymbolassociate(onState, toState, first,
									second, equality);
					if (newDisjunct != $FALSE) {
						target.incoming.add(newDisjunct);
					}

				}
				if (disjuncts.isEmpty()) {
					indexDisjuncts.remove(first);
				}
			}
			break;
		default:
			LinkedHashSet disjuncts = this.disjuncts;
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				DisjunctRelaspecttmClosure4 newDisjunct = disjunct
						.addBindingsForSymbolassociate(onState, toState, first,
								second, equality);
				if (newDisjunct != $FALSE) {
					target.incoming.add(newDisjunct);
				}

			}
			break;
		}
	}

	/**
	 * Same scheme for release with first and second; only first picks the set in state 2.
	 */
	public void propagateBindingsForSymbolrelease(final int toState, final Bit first,
			final Bit second, ConstraintRelaspecttmClosure4 target) {
		int onState = this.onState;
		final DisjunctRelaspecttmClosure4 $FALSE = DisjunctRelaspecttmClosure4.falseD;
		switch (onState) {
		case 2:
			Map indexDisjuncts = this.indexedDisjuncts;
			Object cell = indexDisjuncts.get(first);
			if (cell != null) {
				LinkedHashSet disjuncts = (LinkedHashSet) cell;
				Iterator iter = disjuncts.iterator();
				while (iter.hasNext()) {
					DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
							.next();
					if (!disjunct.validateDisjunct(onState)) {
						iter.remove();
						continue;
					}

					DisjunctRelaspecttmClosure4 newDisjunct = disjunct
							.addBindingsForSymbolrelease(onState, toState, first,
									second);
					if (newDisjunct != $FALSE) {
						target.incoming.add(newDisjunct);
					}

				}
				if (disjuncts.isEmpty()) {
					indexDisjuncts.remove(first);
				}
			}
			break;
		default:
			LinkedHashSet disjuncts = this.disjuncts;
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				DisjunctRelaspecttmClosure4 newDisjunct = disjunct
						.addBindingsForSymbolrelease(onState, toState, first,
								second);
				if (newDisjunct != $FALSE) {
					target.incoming.add(newDisjunct);
				}

			}
			break;
		}
	}

	/**
	 * Replaces each valid disjunct in the flat set with whatever
	 * addNegativeBindingsForSymbolaction appends to newDisjuncts and drops invalid ones, so a
	 * disjunct that appends nothing disappears. Only states 0 and 1 are handled; any other
	 * constraint is left unchanged.
	 */
	public void doNegativeBindingsForSymbolaction(Bit first) {
		int onState = this.onState;
		switch (onState) {
		case 0: {
			LinkedHashSet disjuncts = this.disjuncts;
			// Results are gathered apart because adding to the set while its iterator is open
			// would throw ConcurrentModificationException.
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolaction(onState, first,
						newDisjuncts);

			}
			// Clearing then refilling swaps the contents while keeping the same set object, such
			// as one passed to the two-argument constructor.
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		case 1: {
			LinkedHashSet disjuncts = this.disjuncts;
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolaction(onState, first,
						newDisjuncts);

			}
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		}
	}

	/**
	 * Works like the action version for states 0 and 1, and also handles state 2 by rewriting only
	 * the set under first.
	 */
	public void doNegativeBindingsForSymbolassociate(Bit first, Bit second,
			Equality equality) {
		int onState = this.onState;
		switch (onState) {
		case 0: {
			LinkedHashSet disjuncts = this.disjuncts;
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolassociate(onState, first,
						second, equality, newDisjuncts);

			}
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		case 1: {
			LinkedHashSet disjuncts = this.disjuncts;
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolassociate(onState, first,
						second, equality, newDisjuncts);

			}
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		case 2:
			Map indexDisjuncts = this.indexedDisjuncts;
			Object cell = indexDisjuncts.get(first);
			if (cell != null) {
				LinkedHashSet disjuncts = (LinkedHashSet) cell;
				Collection newDisjuncts = new LinkedList();
				Iterator iter = disjuncts.iterator();
				while (iter.hasNext()) {
					DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
							.next();
					if (!disjunct.validateDisjunct(onState)) {
						iter.remove();
						continue;
					}

					disjunct.addNegativeBindingsForSymbolassociate(onState,
							first, second, equality, newDisjuncts);

				}
				disjuncts.clear();
				disjuncts.addAll(newDisjuncts);
				if (disjuncts.isEmpty()) {
					indexDisjuncts.remove(first);
				}
			}
			break;
		}
	}

	/**
	 * Release version of the same rewrite; in state 2 only the set under first changes.
	 */
	public void doNegativeBindingsForSymbolrelease(Bit first, Bit second) {
		int onState = this.onState;
		switch (onState) {
		case 0: {
			LinkedHashSet disjuncts = this.disjuncts;
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolrelease(onState, first,
						second, newDisjuncts);

			}
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		case 1: {
			LinkedHashSet disjuncts = this.disjuncts;
			Collection newDisjuncts = new LinkedList();
			Iterator iter = disjuncts.iterator();
			while (iter.hasNext()) {
				DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
						.next();
				if (!disjunct.validateDisjunct(onState)) {
					iter.remove();
					continue;
				}

				disjunct.addNegativeBindingsForSymbolrelease(onState, first,
						second, newDisjuncts);

			}
			disjuncts.clear();
			disjuncts.addAll(newDisjuncts);

		}
			break;
		case 2:
			Map indexDisjuncts = this.indexedDisjuncts;
			Object cell = indexDisjuncts.get(first);
			if (cell != null) {
				LinkedHashSet disjuncts = (LinkedHashSet) cell;
				Collection newDisjuncts = new LinkedList();
				Iterator iter = disjuncts.iterator();
				while (iter.hasNext()) {
					DisjunctRelaspecttmClosure4 disjunct = (DisjunctRelaspecttmClosure4) iter
							.next();
					if (!disjunct.validateDisjunct(onState)) {
						iter.remove();
						continue;
					}

					disjunct.addNegativeBindingsForSymbolrelease(onState, first,
							second, newDisjuncts);

				}
				// Example: a set [d1, d2] where d1 fails validation and d2 appends d3 and d4 ends
				// as [d3, d4]; had nothing been appended, the key would be removed next.
				disjuncts.clear();
				disjuncts.addAll(newDisjuncts);
				if (disjuncts.isEmpty()) {
					indexDisjuncts.remove(first);
				}
			}
			break;
		}
	}
}
