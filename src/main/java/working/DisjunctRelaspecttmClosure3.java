/*
 * Holds one disjunct of variable bindings over Programmer, Reviewer, Documenter, Software and
 * Working values, and derives new disjuncts when action, associate and release events arrive. Each
 * of the five variables is in one of two forms. It can be bound, with a strongly held value in
 * var$x or a weakly held one in weak$x. It can be unbound, with an optional set not$x of weak
 * references to values it must not take. The addBindings methods return the shared falseD for an
 * event that conflicts with the current bindings; otherwise they copy the disjunct through the
 * copy constructor and bind values according to the from and to state numbers. The
 * addNegativeBindings methods gather the disjuncts under which the event does not match into a
 * caller's collection, and validateDisjunct rejects state-2 disjuncts whose weak bindings have
 * expired.
 */
package working;
public class DisjunctRelaspecttmClosure3 {
	public static final DisjunctRelaspecttmClosure3 trueD = new DisjunctRelaspecttmClosure3();
	/**
	 * Returned whenever an event cannot be combined with this disjunct. Callers compare it with !=
	 * rather than equals, because falseD and trueD both keep all-default fields and equals would
	 * report them equal.
	 */
	public static final DisjunctRelaspecttmClosure3 falseD = new DisjunctRelaspecttmClosure3();
	/**
	 * Four fields per variable. var$ holds a strong value and weak$ a weak one, and isBound says
	 * whether the variable was bound. not$ is consulted only while the variable is unbound and
	 * holds MyWeakRefs to the values it must not take. The same layout repeats for r, d, s and the
	 * Working state variable.
	 */
	public Programmer var$p;
	public java.util.LinkedHashSet not$p;
	public boolean p$isBound;
	public org.aspectbench.tm.runtime.internal.MyWeakRef weak$p;
	public Reviewer var$r;
	public java.util.LinkedHashSet not$r;
	public boolean r$isBound;
	public org.aspectbench.tm.runtime.internal.MyWeakRef weak$r;
	public Documenter var$d;
	public java.util.LinkedHashSet not$d;
	public boolean d$isBound;
	public org.aspectbench.tm.runtime.internal.MyWeakRef weak$d;
	public Software var$s;
	public java.util.LinkedHashSet not$s;
	public boolean s$isBound;
	public org.aspectbench.tm.runtime.internal.MyWeakRef weak$s;
	/**
	 * The Working value is bound only by the associate event, from state 0.
	 */
	public Working var$relaspecttm$3$relaspect$internal$state;
	public java.util.LinkedHashSet not$relaspecttm$3$relaspect$internal$state;
	public boolean relaspecttm$3$relaspect$internal$state$isBound;
	public org.aspectbench.tm.runtime.internal.MyWeakRef weak$relaspecttm$3$relaspect$internal$state;
	/**
	 * Leaves every variable unbound with null negative sets, which is the shape both sentinels
	 * have.
	 */
	public DisjunctRelaspecttmClosure3() {
	}
	// Copies the bindings; negative-binding sets are copied without expired weak references,
	// which are also removed from the source set.
	public DisjunctRelaspecttmClosure3(DisjunctRelaspecttmClosure3 other) {
		// Binding fields are shared rather than cloned, so the copy refers to the same value
		// object and the same weak reference object as the source.
		this.var$p = other.var$p;
		this.p$isBound = other.p$isBound;
		this.weak$p = other.weak$p;
		// Negative sets are rebuilt only for an unbound variable; for a bound one, not$p stays
		// null in the copy.
		if (!this.p$isBound) {
			java.util.LinkedHashSet otherSet = other.not$p;
			java.util.LinkedHashSet realSet;
			if (otherSet == null) {
				realSet = null;
			} else {
				realSet = new java.util.LinkedHashSet();
				for (java.util.Iterator i = otherSet.iterator(); i.hasNext();) {
					Object ref = i.next();
					// A reference whose get() returns null counts as expired. Removing it through
					// the iterator keeps the traversal valid, whereas removing it through the set
					// itself would make the next step throw ConcurrentModificationException.
					if (((org.aspectbench.tm.runtime.internal.MyWeakRef) ref).get() != null)
						realSet.add(ref);
					else
						i.remove();
				}
			}
			// A null source set stays null, so an unbound variable with no exclusions keeps that
			// form. A set whose references have all expired becomes an empty, non-null set.
			this.not$p = realSet;
		}
		this.var$r = other.var$r;
		this.r$isBound = other.r$isBound;
		this.weak$r = other.weak$r;
		if (!this.r$isBound) {
			java.util.LinkedHashSet otherSet = other.not$r;
			java.util.LinkedHashSet realSet;
			if (otherSet == null) {
				realSet = null;
			} else {
				realSet = new java.util.LinkedHashSet();
				for (java.util.Iterator i = otherSet.iterator(); i.hasNext();) {
					Object ref = i.next();
					if (((org.aspectbench.tm.runtime.internal.MyWeakRef) ref).get() != null)
						realSet.add(ref);
					else
						i.remove();
				}
			}
			this.not$r = realSet;
		}
		this.var$d = other.var$d;
		this.d$isBound = other.d$isBound;
		this.weak$d = other.weak$d;
		if (!this.d$isBound) {
			java.util.LinkedHashSet otherSet = other.not$d;
			java.util.LinkedHashSet realSet;
			if (otherSet == null) {
				realSet = null;
			} else {
				realSet = new java.util.LinkedHashSet();
				for (java.util.Iterator i = otherSet.iterator(); i.hasNext();) {
					Object ref = i.next();
					if (((org.aspectbench.tm.runtime.internal.MyWeakRef) ref).get() != null)
						realSet.add(ref);
					else
						i.remove();
				}
			}
			this.not$d = realSet;
		}
		this.var$s = other.var$s;
		this.s$isBound = other.s$isBound;
		this.weak$s = other.weak$s;
		if (!this.s$isBound) {
			java.util.LinkedHashSet otherSet = other.not$s;
			java.util.LinkedHashSet realSet;
			if (otherSet == null) {
				realSet = null;
			} else {
				realSet = new java.util.LinkedHashSet();
				for (java.util.Iterator i = otherSet.iterator(); i.hasNext();) {
					Object ref = i.next();
					if (((org.aspectbench.tm.runtime.internal.MyWeakRef) ref).get() != null)
						realSet.add(ref);
					else
						i.remove();
				}
			}
			this.not$s = realSet;
		}
		this.var$relaspecttm$3$relaspect$internal$state = other.var$relaspecttm$3$relaspect$internal$state;
		this.relaspecttm$3$relaspect$internal$state$isBound = other.relaspecttm$3$relaspect$internal$state$isBound;
		this.weak$relaspecttm$3$relaspect$internal$state = other.weak$relaspecttm$3$relaspect$internal$state;
		if (!this.relaspecttm$3$relaspect$internal$state$isBound) {
			java.util.LinkedHashSet otherSet = other.not$relaspecttm$3$relaspect$internal$state;
			java.util.LinkedHashSet realSet;
			if (otherSet == null) {
				realSet = null;
			} else {
				realSet = new java.util.LinkedHashSet();
				for (java.util.Iterator i = otherSet.iterator(); i.hasNext();) {
					Object ref = i.next();
					if (((org.aspectbench.tm.runtime.internal.MyWeakRef) ref).get() != null)
						realSet.add(ref);
					else
						i.remove();
				}
			}
			this.not$relaspecttm$3$relaspect$internal$state = realSet;
		}
	}
	/**
	 * The body is empty, so no cleanup runs when an instance is collected.
	 */
	protected void finalize() {}
	/**
	 * Returns the strong value first, otherwise the weak referent, which is null once it has been
	 * collected. If neither field is set it throws a RuntimeException, so it should only be called
	 * on a bound variable.
	 */
	public Object get$p() {
		Programmer result = this.var$p;
		if (result != null) return result;
		org.aspectbench.tm.runtime.internal.MyWeakRef resultWeak = this.weak$p;
		if (resultWeak != null) return resultWeak.get();
		throw new RuntimeException("Attempt to get an unbound variable: p");
	}
	public Object get$r() {
		Reviewer result = this.var$r;
		if (result != null) return result;
		org.aspectbench.tm.runtime.internal.MyWeakRef resultWeak = this.weak$r;
		if (resultWeak != null) return resultWeak.get();
		throw new RuntimeException("Attempt to get an unbound variable: r");
	}
	public Object get$d() {
		Documenter result = this.var$d;
		if (result != null) return result;
		org.aspectbench.tm.runtime.internal.MyWeakRef resultWeak = this.weak$d;
		if (resultWeak != null) return resultWeak.get();
		throw new RuntimeException("Attempt to get an unbound variable: d");
	}
	public Object get$s() {
		Software result = this.var$s;
		if (result != null) return result;
		org.aspectbench.tm.runtime.internal.MyWeakRef resultWeak = this.weak$s;
		if (resultWeak != null) return resultWeak.get();
		throw new RuntimeException("Attempt to get an unbound variable: s");
	}
	/**
	 * Same lookup order for the Working value.
	 */
	public Object get$relaspecttm$3$relaspect$internal$state() {
		Working result = this.var$relaspecttm$3$relaspect$internal$state;
		if (result != null) return result;
		org.aspectbench.tm.runtime.internal.MyWeakRef resultWeak = this.weak$relaspecttm$3$relaspect$internal$state;
		if (resultWeak != null) return resultWeak.get();
		throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$3$relaspect$internal$state");
	}
	/**
	 * Only p and s are checked, since the action event carries just a programmer and software; r,
	 * d and the state variable pass unchanged into any copy. Values are compared by identity. For
	 * example, if p is bound to programmer A and the event brings B, get$p() != B and falseD is
	 * returned before the state switch is reached.
	 */
	public DisjunctRelaspecttmClosure3 addBindingsForSymbolaction(int fromState, int toState, Programmer programmer, Software software) {
		if ((this).p$isBound) {
			if ((this).get$p() != programmer) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			// While p is unbound, the event is rejected if its programmer is among the excluded
			// values. The lookup wraps the argument in a new MyWeakRef, so a hit depends on
			// MyWeakRef equality with a stored reference.
			java.util.LinkedHashSet coll = (this).not$p;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(programmer))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).s$isBound) {
			if ((this).get$s() != software) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$s;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(software))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		// Example: fromState 2 with toState 1 returns a copy with p bound weakly through
		// PersistentWeakRef.getWeakRef and s bound strongly. Any other fromState into 1 returns a
		// copy carrying only the inherited bindings.
		switch(toState)
		{
		case 1:
		{
			DisjunctRelaspecttmClosure3 result = new DisjunctRelaspecttmClosure3(this);
			switch(fromState)
			{
			// These assignments overwrite any inherited p and s bindings; the checks above ensure
			// that bound ones already agree. weak$s is cleared so that only the strong value of s
			// remains.
			case 2:
			{
			(result).p$isBound = true;
			(result).weak$p = (org.aspectbench.tm.runtime.internal.PersistentWeakRef.getWeakRef(programmer));
			(result).s$isBound = true;
			(result).weak$s = null;
			(result).var$s = (software);
			break;
			}
			default:
				break;
			}			return result;
		}
		// Staying in state 2 returns this same instance without copying. Entering 2 from any other
		// state yields a plain copy with no new bindings.
		case 2:
		switch (fromState)
		{
		case 2:
		{
		return (this);
		}
		default:
			break;
		}
		return new DisjunctRelaspecttmClosure3((this));
		// Any other target state ends in a RuntimeException.
		default
	:
			throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: " + "paramLocal1$1696");
		}
	}
	/**
	 * Applies the same identity-or-exclusion check to all five variables, so a single mismatch
	 * among p, r, d, s or the Working value returns falseD.
	 */
	public DisjunctRelaspecttmClosure3 addBindingsForSymbolassociate(int fromState, int toState, Programmer programmer, Reviewer reviewer, Documenter documenter, Software software, Working working) {
		if ((this).p$isBound) {
			if ((this).get$p() != programmer) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$p;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(programmer))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).r$isBound) {
			if ((this).get$r() != reviewer) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$r;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(reviewer))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).d$isBound) {
			if ((this).get$d() != documenter) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$d;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(documenter))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).s$isBound) {
			if ((this).get$s() != software) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$s;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(software))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).relaspecttm$3$relaspect$internal$state$isBound) {
			if ((this).get$relaspecttm$3$relaspect$internal$state() != working) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$relaspecttm$3$relaspect$internal$state;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(working))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		// State 2 is the only valid target here; coming from 2, the disjunct is returned as it is.
		switch(toState)
		{
		case 2:
		switch (fromState)
		{
		case 2:
		{
		return (this);
		}
		default:
			break;
		}
		DisjunctRelaspecttmClosure3 result = new DisjunctRelaspecttmClosure3(this);
		switch(fromState)
		{
		// From state 0 all five variables become bound. p and s get a new MyWeakRef, d goes
		// through PersistentWeakRef.getWeakRef, and r and the Working value are held strongly with
		// their weak fields cleared. Any other source state gets a copy without new bindings.
		case 0:
		{
		(result).p$isBound = (true);
		(result).weak$p = (new org.aspectbench.tm.runtime.internal.MyWeakRef(programmer));
		(result).r$isBound = (true);
		(result).weak$r = null;
		(result).var$r = (reviewer);
		(result).d$isBound = (true);
		(result).weak$d = (org.aspectbench.tm.runtime.internal.PersistentWeakRef.getWeakRef(documenter));
		(result).s$isBound = (true);
		(result).weak$s = (new org.aspectbench.tm.runtime.internal.MyWeakRef(software));
		(result).relaspecttm$3$relaspect$internal$state$isBound = (true);
		(result).weak$relaspecttm$3$relaspect$internal$state = null;
		(result).var$relaspecttm$3$relaspect$internal$state = (working);
		break;
		}
		default:
			break;
		}			return result;
		default
	:
			throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: " + "paramLocal1$1716");
		}
	}
	/**
	 * After the identity and exclusion checks on p, r, d and s, the switch has no case, so every
	 * call that passes them throws; a conflicting event still returns falseD first.
	 */
	public DisjunctRelaspecttmClosure3 addBindingsForSymbolrelease(int fromState, int toState, Programmer programmer, Reviewer reviewer, Documenter documenter, Software software) {
		if ((this).p$isBound) {
			if ((this).get$p() != programmer) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$p;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(programmer))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).r$isBound) {
			if ((this).get$r() != reviewer) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$r;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(reviewer))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).d$isBound) {
			if ((this).get$d() != documenter) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$d;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(documenter))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		if ((this).s$isBound) {
			if ((this).get$s() != software) return (DisjunctRelaspecttmClosure3.falseD);
		}
		else {
			java.util.LinkedHashSet coll = (this).not$s;
			if (coll != null) {
			if (coll.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(software))) return (DisjunctRelaspecttmClosure3.falseD);
			}
		}
		switch(toState)
		{
		default
	:
			throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: " + "paramLocal1$1755");
		}
	}
	/**
	 * In state 2, get$p and get$s are called without checking the isBound flags, so both variables
	 * must be bound there or get$ throws. The disjunct is added whole when either value differs
	 * from the event's.
	 */
	public void addNegativeBindingsForSymbolaction(int state, Programmer programmer, Software software, java.util.Collection results) {
		switch(state)
		{
		case 2:
		{
		if ((this).get$p() != programmer ||
			(this).get$s() != software)
		{
			results.add(this);
		}
		break;
		}
		default:
		{
		// Elsewhere, each variable contributes its own disjunct that excludes the event's value,
		// and a variable already bound to that same value yields falseD, which is skipped.
		// Example: with p unbound, s bound to S1 and an event (P1, S1), p gives a copy with P1 in
		// not$p and s gives falseD, so results gains one disjunct.
		DisjunctRelaspecttmClosure3 toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariablep(programmer);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariables(software);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		break;
		}
		}
	}
	/**
	 * Same scheme over five variables: in state 2 this is added if any value differs, and
	 * otherwise up to five single-variable exclusions are added.
	 */
	public void addNegativeBindingsForSymbolassociate(int state, Programmer programmer, Reviewer reviewer, Documenter documenter, Software software, Working working, java.util.Collection results) {
		switch(state)
		{
		case 2:
		{
		if ((this).get$p() != programmer ||
			(this).get$r() != reviewer ||
			(this).get$d() != documenter ||
			(this).get$s() != software ||
			(this).get$relaspecttm$3$relaspect$internal$state() != working)
		{
			results.add(this);
		}
		break;
		}
		default:
		{
		DisjunctRelaspecttmClosure3 toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariablep(programmer);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariabler(reviewer);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariabled(documenter);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariables(software);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(working);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		break;
		}
		}
	}
	/**
	 * Same as for associate, without the Working value.
	 */
	public void addNegativeBindingsForSymbolrelease(int state, Programmer programmer, Reviewer reviewer, Documenter documenter, Software software, java.util.Collection results) {
		switch(state)
		{
		case 2:
		{
		if ((this).get$p() != programmer ||
			(this).get$r() != reviewer ||
			(this).get$d() != documenter ||
			(this).get$s() != software)
		{
			results.add(this);
		}
		break;
		}
		default:
		{
		DisjunctRelaspecttmClosure3 toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariablep(programmer);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariabler(reviewer);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariabled(documenter);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		toAdd = DisjunctRelaspecttmClosure3.falseD;
		toAdd = (this).addNegativeBindingForVariables(software);
		if (toAdd != DisjunctRelaspecttmClosure3.falseD) results.add(toAdd);
		break;
		}
		}
	}
	/**
	 * If p is bound to a different object, the event cannot match, so an unchanged copy is
	 * returned. If it is bound to the same object, the value cannot be excluded and falseD is
	 * returned. If p is unbound, the copy records obj in not$p.
	 */
	public DisjunctRelaspecttmClosure3 addNegativeBindingForVariablep(Programmer obj) {
		if ((this).p$isBound) {
			if ((this).get$p() != obj) return new DisjunctRelaspecttmClosure3(this);
			return (DisjunctRelaspecttmClosure3.falseD);
		}
		DisjunctRelaspecttmClosure3 result = (new DisjunctRelaspecttmClosure3(this));
		// The copy's set is null exactly when this one's was. Because the copy constructor builds
		// a fresh set, adding to it leaves this disjunct's own set untouched.
		if ((result).not$p == null) (result).not$p = (new java.util.LinkedHashSet());
		((result).not$p).add(new org.aspectbench.tm.runtime.internal.MyWeakRef(obj));
		return (result);
	}
	public DisjunctRelaspecttmClosure3 addNegativeBindingForVariabler(Reviewer obj) {
		if ((this).r$isBound) {
			if ((this).get$r() != obj) return new DisjunctRelaspecttmClosure3(this);
			return (DisjunctRelaspecttmClosure3.falseD);
		}
		DisjunctRelaspecttmClosure3 result = (new DisjunctRelaspecttmClosure3(this));
		if ((result).not$r == null) (result).not$r = (new java.util.LinkedHashSet());
		((result).not$r).add(new org.aspectbench.tm.runtime.internal.MyWeakRef(obj));
		return (result);
	}
	public DisjunctRelaspecttmClosure3 addNegativeBindingForVariabled(Documenter obj) {
		if ((this).d$isBound) {
			if ((this).get$d() != obj) return new DisjunctRelaspecttmClosure3(this);
			return (DisjunctRelaspecttmClosure3.falseD);
		}
		DisjunctRelaspecttmClosure3 result = (new DisjunctRelaspecttmClosure3(this));
		if ((result).not$d == null) (result).not$d = (new java.util.LinkedHashSet());
		((result).not$d).add(new org.aspectbench.tm.runtime.internal.MyWeakRef(obj));
		return (result);
	}
	public DisjunctRelaspecttmClosure3 addNegativeBindingForVariables(Software obj) {
		if ((this).s$isBound) {
			if ((this).get$s() != obj) return new DisjunctRelaspecttmClosure3(this);
			return (DisjunctRelaspecttmClosure3.falseD);
		}
		DisjunctRelaspecttmClosure3 result = (new DisjunctRelaspecttmClosure3(this));
		if ((result).not$s == null) (result).not$s = (new java.util.LinkedHashSet());
		((result).not$s).add(new org.aspectbench.tm.runtime.internal.MyWeakRef(obj));
		return (result);
	}
	/**
	 * Same rule for the Working value.
	 */
	public DisjunctRelaspecttmClosure3 addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(Working obj) {
		if ((this).relaspecttm$3$relaspect$internal$state$isBound) {
			if ((this).get$relaspecttm$3$relaspect$internal$state() != obj) return new DisjunctRelaspecttmClosure3(this);
			return (DisjunctRelaspecttmClosure3.falseD);
		}
		DisjunctRelaspecttmClosure3 result = (new DisjunctRelaspecttmClosure3(this));
		if ((result).not$relaspecttm$3$relaspect$internal$state == null) (result).not$relaspecttm$3$relaspect$internal$state = (new java.util.LinkedHashSet());
		((result).not$relaspecttm$3$relaspect$internal$state).add(new org.aspectbench.tm.runtime.internal.MyWeakRef(obj));
		return (result);
	}
	/**
	 * Compares variable by variable, and the bound flags must agree. For a bound variable, the
	 * strong values must be the same object, and when this side holds a weak reference the peer
	 * must hold an equal one. For an unbound variable, both negative sets must be null or be equal
	 * as sets, with order ignored.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DisjunctRelaspecttmClosure3)) return false;
		DisjunctRelaspecttmClosure3 peer = (DisjunctRelaspecttmClosure3) o;
		if (this.p$isBound) {
			if (!(peer.p$isBound) || this.var$p != peer.var$p ||
				( this.weak$p != null ? peer.weak$p == null || !this.weak$p.equals(peer.weak$p) : this.weak$p != null)) return false;
		} else {
			if (peer.p$isBound) return false;
			if (this.not$p != null ? !this.not$p.equals(peer.not$p) : peer.not$p != null) return false;
		}
		if (this.r$isBound) {
			if (!(peer.r$isBound) || this.var$r != peer.var$r ||
				( this.weak$r != null ? peer.weak$r == null || !this.weak$r.equals(peer.weak$r) : this.weak$r != null)) return false;
		} else {
			if (peer.r$isBound) return false;
			if (this.not$r != null ? !this.not$r.equals(peer.not$r) : peer.not$r != null) return false;
		}
		if (this.d$isBound) {
			if (!(peer.d$isBound) || this.var$d != peer.var$d ||
				( this.weak$d != null ? peer.weak$d == null || !this.weak$d.equals(peer.weak$d) : this.weak$d != null)) return false;
		} else {
			if (peer.d$isBound) return false;
			if (this.not$d != null ? !this.not$d.equals(peer.not$d) : peer.not$d != null) return false;
		}
		if (this.s$isBound) {
			if (!(peer.s$isBound) || this.var$s != peer.var$s ||
				( this.weak$s != null ? peer.weak$s == null || !this.weak$s.equals(peer.weak$s) : this.weak$s != null)) return false;
		} else {
			if (peer.s$isBound) return false;
			if (this.not$s != null ? !this.not$s.equals(peer.not$s) : peer.not$s != null) return false;
		}
		if (this.relaspecttm$3$relaspect$internal$state$isBound) {
			// The last variable returns its verdict directly instead of falling through to the
			// final true.
			return (peer.relaspecttm$3$relaspect$internal$state$isBound) && this.var$relaspecttm$3$relaspect$internal$state == peer.var$relaspecttm$3$relaspect$internal$state &&
				( this.weak$relaspecttm$3$relaspect$internal$state != null ? peer.weak$relaspecttm$3$relaspect$internal$state != null && this.weak$relaspecttm$3$relaspect$internal$state.equals(peer.weak$relaspecttm$3$relaspect$internal$state) : this.weak$relaspecttm$3$relaspect$internal$state == null);
		} else {
			if (peer.relaspecttm$3$relaspect$internal$state$isBound) return false;
			if (this.not$relaspecttm$3$relaspect$internal$state != null ? !this.not$relaspecttm$3$relaspect$internal$state.equals(peer.not$relaspecttm$3$relaspect$internal$state) : peer.not$relaspecttm$3$relaspect$internal$state != null) return false;
		}
		return true;
	}
	// Only bound variables contribute, by identity or by their weak reference.
	public int hashCode() {
		// Contributions are summed, so int overflow simply wraps around, and a disjunct with
		// nothing bound, such as either sentinel, hashes to 0. Disjuncts that differ only in their
		// negative sets share a hash but can still be unequal.
		int hash = 0;
		if (this.p$isBound) {
			Programmer result;
			if ((result = this.var$p) != null) hash += System.identityHashCode(result);
			else hash += this.weak$p.hashCode();
		}
		if (this.r$isBound) {
			Reviewer result;
			if ((result = this.var$r) != null) hash += System.identityHashCode(result);
			else hash += this.weak$r.hashCode();
		}
		if (this.d$isBound) {
			Documenter result;
			if ((result = this.var$d) != null) hash += System.identityHashCode(result);
			else hash += this.weak$d.hashCode();
		}
		if (this.s$isBound) {
			Software result;
			if ((result = this.var$s) != null) hash += System.identityHashCode(result);
			else hash += this.weak$s.hashCode();
		}
		if (this.relaspecttm$3$relaspect$internal$state$isBound) {
			Working result;
			if ((result = this.var$relaspecttm$3$relaspect$internal$state) != null) hash += System.identityHashCode(result);
			else hash += this.weak$relaspecttm$3$relaspect$internal$state.hashCode();
		}
		return hash;
	}
	// In state 2 the disjunct is dropped once a weakly held binding has been collected.
	public boolean validateDisjunct(int state) {
		// && binds tighter than ||, so the test reads as (weak$s set and expired) or weak$p
		// expired. weak$p is read without a null check, so it must be set whenever the state is 2;
		// every other state is always valid.
		switch (state)
		{
		case 2:
		{
			return !(
				(this).weak$s != null && (this).weak$s.isExpired() ||
				(this).weak$p.isExpired()
			);
		}
		}
		return true;
	}
}
