package relation;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

/**
 * One disjunct: a conjunction of bindings for o1, o2 and relaspecttm$2$relaspect$internal$state.
 * Each variable is either bound, to a strong value in var$ or a weak reference in weak$, or
 * unbound with an optional not$ set of values it must not take. Transitions return copies, or this
 * when nothing changes, so a disjunct already stored is not altered in place.
 */
public class DisjunctRelaspecttmClosure2 {
	/**
	 * Sentinels compared by identity. falseD marks a conflicting result, and callers drop it.
	 */
	public final static DisjunctRelaspecttmClosure2 trueD = new DisjunctRelaspecttmClosure2();
	public final static DisjunctRelaspecttmClosure2 falseD = new DisjunctRelaspecttmClosure2();

	// Constructor providing copying functionality
	public DisjunctRelaspecttmClosure2(DisjunctRelaspecttmClosure2 from) {
		// Copies bindings shallowly: bound values and weak references are shared with from. Each
		// not-set is rebuilt as a fresh set, so later additions to the copy never change from.
		var$o1 = from.var$o1;
		o1$isBound = from.o1$isBound;
		// Always do the weakRef assignment as it will tell us
		// about the Objects liveness

		weak$o1 = from.weak$o1;

		// If it is Bound, we don't need to copy notValues
		if (!from.o1$isBound && from.not$o1 != null) {
			not$o1 = new java.util.LinkedHashSet();
			java.util.Iterator it = from.not$o1.iterator();
			while (it.hasNext()) {
				MyWeakRef localWeakRef = (MyWeakRef) it.next();
				// Expired weak references are left out of the copy and also removed from the
				// source set, so copying prunes both.
				if (localWeakRef.get() != null) {
					not$o1.add(localWeakRef);
				} else
					// Remove the value from the from list as well
					it.remove();
			}
		}

		var$o2 = from.var$o2;
		o2$isBound = from.o2$isBound;
		// Always do the weakRef assignment as it will tell us
		// about the Objects liveness

		weak$o2 = from.weak$o2;

		// If it is Bound, we don't need to copy notValues
		if (!from.o2$isBound && from.not$o2 != null) {
			not$o2 = new java.util.LinkedHashSet();
			java.util.Iterator it = from.not$o2.iterator();
			while (it.hasNext()) {
				MyWeakRef localWeakRef = (MyWeakRef) it.next();
				if (localWeakRef.get() != null) {
					not$o2.add(localWeakRef);
				} else
					// Remove the value from the from list as well
					it.remove();
			}
		}

		var$relaspecttm$2$relaspect$internal$state = from.var$relaspecttm$2$relaspect$internal$state;
		relaspecttm$2$relaspect$internal$state$isBound = from.relaspecttm$2$relaspect$internal$state$isBound;
		// Always do the weakRef assignment as it will tell us
		// about the Objects liveness

		weak$relaspecttm$2$relaspect$internal$state = from.weak$relaspecttm$2$relaspect$internal$state;

		// If it is Bound, we don't need to copy notValues
		if (!from.relaspecttm$2$relaspect$internal$state$isBound
				&& from.not$relaspecttm$2$relaspect$internal$state != null) {
			not$relaspecttm$2$relaspect$internal$state = new java.util.LinkedHashSet();
			java.util.Iterator it = from.not$relaspecttm$2$relaspect$internal$state.iterator();
			while (it.hasNext()) {
				MyWeakRef localWeakRef = (MyWeakRef) it.next();
				if (localWeakRef.get() != null) {
					not$relaspecttm$2$relaspect$internal$state.add(localWeakRef);
				} else
					// Remove the value from the from list as well
					it.remove();
			}
		}

	}

	public DisjunctRelaspecttmClosure2() {

	}

	protected void finalize() {

	}

	/**
	 * Prefers the strong value, then the weak reference, and throws if the variable has neither.
	 */
	public Object get$o1() {
		if (var$o1 != null)
			return var$o1;
		if (weak$o1 != null)
			return weak$o1.get();
		throw new java.lang.RuntimeException(
				"Attempt to get an unbound variable: o1");
	}

	public Object get$o2() {
		if (var$o2 != null)
			return var$o2;
		if (weak$o2 != null)
			return weak$o2.get();
		throw new java.lang.RuntimeException(
				"Attempt to get an unbound variable: o2");
	}

	public Object get$relaspecttm$2$relaspect$internal$state() {
		if (var$relaspecttm$2$relaspect$internal$state != null)
			return var$relaspecttm$2$relaspect$internal$state;
		if (weak$relaspecttm$2$relaspect$internal$state != null)
			return weak$relaspecttm$2$relaspect$internal$state.get();
		throw new java.lang.RuntimeException(
				"Attempt to get an unbound variable: relaspecttm$2$relaspect$internal$state");
	}

	// -----------------------------------------

	// Returns a Disjunct with the bindings added by a symbol transition,
	// or falseD if the given values conflict with the existing bindings
	public DisjunctRelaspecttmClosure2 addBindingsForSymbolaction(final int fromState,
			final int toState, final Object o1) {

		// Consistency check before any transition. A bound o1 must be the identical object, and an
		// unbound o1 must not be in its not-set, matched through MyWeakRef equality. Either
		// failure returns falseD.
		if (o1$isBound) {
			Object bound1 = get$o1();
			if (bound1 != o1)
				return falseD;
		} else if (not$o1 != null) {
			if (not$o1.contains(new MyWeakRef(o1))) {
				return falseD;
			}
		}

		switch (toState) {
		case 1: {
			DisjunctRelaspecttmClosure2 newD;

			{
				newD = new DisjunctRelaspecttmClosure2(this);
			}
			// Only a step from state 2 binds o1, via PersistentWeakRef.getWeakRef. From any other
			// state, the copy keeps the bindings it had.
			switch (fromState) {
			case 2:
				newD.o1$isBound = true;
				newD.weak$o1 = PersistentWeakRef
						.getWeakRef((o1));
				break;

			}
			return newD;
		}

		case 2: {
			switch (fromState) {

			// Staying in state 2 adds no binding, so the same instance is returned instead of a
			// copy.
			case 2:
				return this;

			default:
				return new DisjunctRelaspecttmClosure2(this);
			}
		}

		default:
			throw new java.lang.RuntimeException(
					"Disjunct.addBindingsForSymbol"
							+ "action"
							+ " got an invalid state number: "
							+ "paramLocal1$1372");
		} // End state switch

	} // End transition method

	// Returns a Disjunct with the bindings added by a symbol transition,
	// or falseD if the given values conflict with the existing bindings
	public DisjunctRelaspecttmClosure2 addBindingsForSymbolassociate(final int fromState,
			final int toState, final Object o1,
			final Object o2, final BinaryRelation relation) {

		if (o1$isBound) {
			Object bound1 = get$o1();
			if (bound1 != o1)
				return falseD;
		} else if (not$o1 != null) {
			if (not$o1.contains(new MyWeakRef(o1))) {
				return falseD;
			}
		}

		if (o2$isBound) {
			Object bound2 = get$o2();
			if (bound2 != o2)
				return falseD;
		} else if (not$o2 != null) {
			if (not$o2.contains(new MyWeakRef(o2))) {
				return falseD;
			}
		}

		if (relaspecttm$2$relaspect$internal$state$isBound) {
			Object boundState = get$relaspecttm$2$relaspect$internal$state();
			if (boundState != relation)
				return falseD;
		} else if (not$relaspecttm$2$relaspect$internal$state != null) {
			if (not$relaspecttm$2$relaspect$internal$state.contains(new MyWeakRef(relation))) {
				return falseD;
			}
		}

		switch (toState) {
		case 2: {
			switch (fromState) {

			case 2:
				return this;

			default:
				DisjunctRelaspecttmClosure2 single = new DisjunctRelaspecttmClosure2(this);
				// Entering state 2 from 0 binds all three variables. o1 is held only weakly, so
				// validateDisjunct can later drop the disjunct once o1 has expired, while o2 and
				// the relation are held strongly.
				switch (fromState) {
				case 0:
					single.o1$isBound = true;
					single.weak$o1 = new MyWeakRef(o1);
					;
					single.o2$isBound = true;
					single.weak$o2 = null;
					single.var$o2 = o2;
					single.relaspecttm$2$relaspect$internal$state$isBound = true;
					single.weak$relaspecttm$2$relaspect$internal$state = null;
					single.var$relaspecttm$2$relaspect$internal$state = relation;
					break;

				}
				return single;
			}
		}

		default:
			throw new java.lang.RuntimeException(
					"Disjunct.addBindingsForSymbol"
							+ "associate"
							+ " got an invalid state number: "
							+ "paramLocal1$1386");
		} // End state switch

	} // End transition method

	// Returns a Disjunct with the bindings added by a symbol transition,
	// or falseD if the given values conflict with the existing bindings
	public DisjunctRelaspecttmClosure2 addBindingsForSymbolrelease(final int fromState,
			final int toState, final Object o1,
			final Object o2) {

		if (o1$isBound) {
			Object bound1 = get$o1();
			if (bound1 != o1)
				return falseD;
		} else if (not$o1 != null) {
			if (not$o1.contains(new MyWeakRef(o1))) {
				return falseD;
			}
		}

		if (o2$isBound) {
			Object bound2 = get$o2();
			if (bound2 != o2)
				return falseD;
		} else if (not$o2 != null) {
			if (not$o2.contains(new MyWeakRef(o2))) {
				return falseD;
			}
		}

		switch (toState) {

		default:
			throw new java.lang.RuntimeException(
					"Disjunct.addBindingsForSymbol"
							+ "release"
							+ " got an invalid state number: "
							+ "paramLocal1$1411");
		} // End state switch

	} // End transition method

	// -----------------------------------------

	public void addNegativeBindingsForSymbolaction(final int state,
			final Object o1, java.util.Collection resultColl) {

		// In state 2, o1 is read without a bound check, and get$o1 throws if it is unbound.
		switch (state) {
		case 2: {
			// Need to test whether each variable only has one binding, and if
			// not whether that equals that one
			if ((get$o1()) == o1) {
				return;
			} else
				resultColl.add(this);
			break;
		}
		default: {
			DisjunctRelaspecttmClosure2 n1 = falseD;
			n1 = addNegativeBindingForVariableo1(o1);
			if (n1 != falseD) {
				resultColl.add(n1);
			}
			break;
		}
		}

	}

	public void addNegativeBindingsForSymbolassociate(final int state,
			final Object o1, final Object o2,
			final BinaryRelation relation, java.util.Collection resultColl) {

		switch (state) {
		case 2: {
			// Need to test whether each variable only has one binding, and if
			// not whether that equals that one
			if (((get$o1()) == o1 && (get$o2() == o2))
					&& ((get$relaspecttm$2$relaspect$internal$state() == relation))) {
				return;
			} else
				resultColl.add(this);
			break;
		}
		// Negating a conjunction gives one alternative per variable. For example, a disjunct with
		// nothing bound, given event (x, y, r), becomes three disjuncts, excluding x from o1, y
		// from o2 and r from the state variable respectively. Alternatives that come back as
		// falseD are skipped.
		default: {
			DisjunctRelaspecttmClosure2 n1 = falseD;
			DisjunctRelaspecttmClosure2 n2 = falseD;
			DisjunctRelaspecttmClosure2 n3 = falseD;
			n1 = addNegativeBindingForVariableo1(o1);
			if (n1 != falseD) {
				resultColl.add(n1);
			}
			n2 = addNegativeBindingForVariableo2(o2);
			if (n2 != falseD) {
				resultColl.add(n2);
			}
			n3 = addNegativeBindingForVariablerelaspecttm$2$relaspect$internal$state(relation);
			if (n3 != falseD) {
				resultColl.add(n3);
			}
			break;
		}
		}

	}

	public void addNegativeBindingsForSymbolrelease(final int state,
			final Object o1, final Object o2,
			java.util.Collection resultColl) {

		switch (state) {
		case 2: {
			// Need to test whether each variable only has one binding, and if
			// not whether that equals that one
			if (((get$o1()) == o1 && (get$o2() == o2))) {
				return;
			} else
				resultColl.add(this);
			break;
		}
		default: {
			DisjunctRelaspecttmClosure2 n1 = falseD;
			DisjunctRelaspecttmClosure2 n2 = falseD;
			n1 = addNegativeBindingForVariableo1(o1);
			if (n1 != falseD) {
				resultColl.add(n1);
			}
			n2 = addNegativeBindingForVariableo2(o2);
			if (n2 != falseD) {
				resultColl.add(n2);
			}
			break;
		}
		}

	}

	// -------------------------------------------------
	public DisjunctRelaspecttmClosure2 addNegativeBindingForVariableo1(final Object value) {
		// A bound variable equal to value contradicts the negation and gives falseD; a different
		// bound value already satisfies it. An unbound variable gets value added to a not-set
		// owned by the copy.
		if (o1$isBound) {
			if ((get$o1()) != value) {
				return new DisjunctRelaspecttmClosure2(this); // Must return a non-trueD Disjunct to prevent the
					// original from being returned
			} else
				return falseD;
		} else {
			DisjunctRelaspecttmClosure2 newD = new DisjunctRelaspecttmClosure2(this);
			if (newD.not$o1 == null)
				newD.not$o1 = new java.util.LinkedHashSet();
			newD.not$o1.add(new MyWeakRef(value));
			return newD;
		}
	}

	// -------------------------------------------------
	public DisjunctRelaspecttmClosure2 addNegativeBindingForVariableo2(final Object value) {
		if (o2$isBound) {
			if ((get$o2()) != value) {
				return new DisjunctRelaspecttmClosure2(this); // Must return a non-trueD Disjunct to prevent the
					// original from being returned
			} else
				return falseD;
		} else {
			DisjunctRelaspecttmClosure2 newD = new DisjunctRelaspecttmClosure2(this);
			if (newD.not$o2 == null)
				newD.not$o2 = new java.util.LinkedHashSet();
			newD.not$o2.add(new MyWeakRef(value));
			return newD;
		}
	}

	// -------------------------------------------------
	public DisjunctRelaspecttmClosure2 addNegativeBindingForVariablerelaspecttm$2$relaspect$internal$state(
			final BinaryRelation value) {
		if (relaspecttm$2$relaspect$internal$state$isBound) {
			if ((get$relaspecttm$2$relaspect$internal$state()) != value) {
				return new DisjunctRelaspecttmClosure2(this); // Must return a non-trueD Disjunct to prevent the
					// original from being returned
			} else
				return falseD;
		} else {
			DisjunctRelaspecttmClosure2 newD = new DisjunctRelaspecttmClosure2(this);
			if (newD.not$relaspecttm$2$relaspect$internal$state == null)
				newD.not$relaspecttm$2$relaspect$internal$state = new java.util.LinkedHashSet();
			newD.not$relaspecttm$2$relaspect$internal$state.add(new MyWeakRef(value));
			return newD;
		}
	}

	// True iff both disjuncts hold the same bound values (compared by
	// identity) and the same sets of negative bindings
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof DisjunctRelaspecttmClosure2)) {
			return false;
		}
		DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) o;

		// Bound variables are compared by identity of the strong value and by equality of the weak
		// reference. Unbound ones are compared by their not-sets, where a null set equals only
		// null, not an empty set.
		if (this.o1$isBound) {
			if ((!d.o1$isBound)
					|| this.var$o1 != d.var$o1
					|| (this.weak$o1 != null ? (d.weak$o1 == null || !this.weak$o1
							.equals(d.weak$o1)) : (this.weak$o1 != null)))
				return false;
		} else {
			if (d.o1$isBound)
				return false;
			if (this.not$o1 == null ? d.not$o1 != null : !this.not$o1
					.equals(d.not$o1)) {
				return false;
			}
		}

		if (this.o2$isBound) {
			if ((!d.o2$isBound)
					|| this.var$o2 != d.var$o2
					|| (this.weak$o2 != null ? (d.weak$o2 == null || !this.weak$o2
							.equals(d.weak$o2)) : (this.weak$o2 != null)))
				return false;
		} else {
			if (d.o2$isBound)
				return false;
			if (this.not$o2 == null ? d.not$o2 != null : !this.not$o2
					.equals(d.not$o2)) {
				return false;
			}
		}

		if (this.relaspecttm$2$relaspect$internal$state$isBound) {
			if ((!d.relaspecttm$2$relaspect$internal$state$isBound)
					|| this.var$relaspecttm$2$relaspect$internal$state != d.var$relaspecttm$2$relaspect$internal$state
					|| (this.weak$relaspecttm$2$relaspect$internal$state != null ? (d.weak$relaspecttm$2$relaspect$internal$state == null || !this.weak$relaspecttm$2$relaspect$internal$state
							.equals(d.weak$relaspecttm$2$relaspect$internal$state)) : (this.weak$relaspecttm$2$relaspect$internal$state != null)))
				return false;
		} else {
			if (d.relaspecttm$2$relaspect$internal$state$isBound)
				return false;
			if (this.not$relaspecttm$2$relaspect$internal$state == null ? d.not$relaspecttm$2$relaspect$internal$state != null : !this.not$relaspecttm$2$relaspect$internal$state
					.equals(d.not$relaspecttm$2$relaspect$internal$state)) {
				return false;
			}
		}

		return true;
	}

	// Sums the identity hashes of the bound values, so equal Disjuncts
	// get equal hash codes
	public int hashCode() {
		// Only bound variables contribute; not-sets are ignored. For example, o1 strongly bound to
		// an object with identity hash 10, o2 unbound, and the state bound to one with identity
		// hash 5 gives 15. The sum may overflow and wrap.
		int code = 0;
		if (o1$isBound) {
			if (var$o1 != null)
				code += System.identityHashCode((var$o1));
			else
				code += this.weak$o1.hashCode();
		}
		if (o2$isBound) {
			if (var$o2 != null)
				code += System.identityHashCode((var$o2));
			else
				code += this.weak$o2.hashCode();
		}
		if (relaspecttm$2$relaspect$internal$state$isBound) {
			if (var$relaspecttm$2$relaspect$internal$state != null)
				code += System.identityHashCode((var$relaspecttm$2$relaspect$internal$state));
			else
				code += this.weak$relaspecttm$2$relaspect$internal$state.hashCode();
		}

		return code;
	}

	// Method to determine when no events with these bindings can be handled
	public boolean validateDisjunct(final int state) {
		// In state 2, o1 must be bound through weak$o1, which is dereferenced without a null
		// check. The disjunct becomes invalid once o1 has expired; every other state accepts it.
		switch (state) {
		case 2:
			if (weak$o1.isExpired())
				return false;
			break;
		}
		// Default
		return true;
	}

	public java.lang.Object var$o1;
	/**
	 * Values o1 must not take, held as MyWeakRef entries; read only while o1 is unbound.
	 */
	public java.util.LinkedHashSet not$o1;
	public boolean o1$isBound;
	public MyWeakRef weak$o1;
	public java.lang.Object var$o2;
	public java.util.LinkedHashSet not$o2;
	public boolean o2$isBound;
	public MyWeakRef weak$o2;
	public BinaryRelation var$relaspecttm$2$relaspect$internal$state;
	public java.util.LinkedHashSet not$relaspecttm$2$relaspect$internal$state;
	public boolean relaspecttm$2$relaspect$internal$state$isBound;
	public MyWeakRef weak$relaspecttm$2$relaspect$internal$state;

}
