/*
 * Holds one disjunct of bindings over Programmer, Reviewer, Documenter, Software and Working
 * values, and derives successors when action, associate and release events occur. Each variable is
 * either bound through a strong field var$x or a weak field weak$x, or unbound with an optional
 * set not$x of weak references to excluded values. The addBindings methods return the shared
 * falseD for a conflicting event; otherwise they copy and then bind by from and to state, and the
 * action event here concerns the reviewer and the software. The addNegativeBindings methods
 * collect the disjuncts under which an event does not match, and validateDisjunct rejects state-2
 * disjuncts whose weak software or reviewer reference has expired.
 */
package working;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

public class DisjunctRelaspecttmClosure4 {

	public static final DisjunctRelaspecttmClosure4 trueD = new DisjunctRelaspecttmClosure4();
	/**
	 * Callers detect falseD with != because both sentinels have all-default fields, so equals
	 * would call them equal.
	 */
	public static final DisjunctRelaspecttmClosure4 falseD = new DisjunctRelaspecttmClosure4();
	
	/**
	 * For each variable, var$ holds a strong value, weak$ a weak one and isBound records whether
	 * either was set. not$, consulted only while unbound, lists MyWeakRefs to values the variable
	 * must not take.
	 */
	public Programmer var$p;
	public LinkedHashSet not$p;
	public boolean p$isBound;
	public MyWeakRef weak$p;
	public Reviewer var$r;
	public LinkedHashSet not$r;
	public boolean r$isBound;
	public MyWeakRef weak$r;
	public Documenter var$d;
	public LinkedHashSet not$d;
	public boolean d$isBound;
	public MyWeakRef weak$d;
	public Software var$s;
	public LinkedHashSet not$s;
	public boolean s$isBound;
	public MyWeakRef weak$s;
	/**
	 * The Working value is bound only by the associate event from state 0.
	 */
	public Working var$relaspecttm$4$relaspect$internal$state;
	public LinkedHashSet not$relaspecttm$4$relaspect$internal$state;
	public boolean relaspecttm$4$relaspect$internal$state$isBound;
	public MyWeakRef weak$relaspecttm$4$relaspect$internal$state;
	
	/**
	 * Every variable is unbound and every negative set null, which is the shape of both sentinels.
	 */
	public DisjunctRelaspecttmClosure4() { }

	/**
	 * Bindings are shared with copyOf rather than cloned. Negative sets are rebuilt only for
	 * unbound variables, so a bound variable's not$ field stays null in the copy.
	 */
	public DisjunctRelaspecttmClosure4(DisjunctRelaspecttmClosure4 copyOf) {
		{
			/* Bindings for variable p. */
				
			var$p = copyOf.var$p;
				
			boolean boundp = copyOf.p$isBound;
			p$isBound = boundp;
				
			weak$p = copyOf.weak$p;
				
			if(!boundp) {
				LinkedHashSet nsn = copyOf.not$p;
				if(nsn != null) {
					LinkedHashSet tnsn = new LinkedHashSet();
					for(Iterator nsnIter = nsn.iterator();
						nsnIter.hasNext(); ) {
						Object wo = nsnIter.next();
						// A reference whose get() returns null has expired. It is left out of the
						// copy and also removed from copyOf's set through the iterator, which
						// keeps the iteration valid.
						if(((MyWeakRef)wo).get() != null) 
							tnsn.add(wo);							else nsnIter.remove();
					}
					// When copyOf has no set, the field keeps its default null, so a variable with
					// no exclusions stays in that form.
					not$p = tnsn; 
				}
					
			}
				
		}
		{
			/* Bindings for variable r. */
				
			var$r = copyOf.var$r;
				
			boolean boundp = copyOf.r$isBound;
			r$isBound = boundp;
				
			weak$r = copyOf.weak$r;
				
			if(!boundp) {
				LinkedHashSet nsn = copyOf.not$r;
				if(nsn != null) {
					LinkedHashSet tnsn = new LinkedHashSet();
					for(Iterator nsnIter = nsn.iterator();
						nsnIter.hasNext(); ) {
						Object wo = nsnIter.next();
						if(((MyWeakRef)wo).get() != null) 
							tnsn.add(wo);							else nsnIter.remove();
					}
					not$r = tnsn; 
				}
					
			}
				
		}
		{
			/* Bindings for variable d. */
				
			var$d = copyOf.var$d;
				
			boolean boundp = copyOf.d$isBound;
			d$isBound = boundp;
				
			weak$d = copyOf.weak$d;
				
			if(!boundp) {
				LinkedHashSet nsn = copyOf.not$d;
				if(nsn != null) {
					LinkedHashSet tnsn = new LinkedHashSet();
					for(Iterator nsnIter = nsn.iterator();
						nsnIter.hasNext(); ) {
						Object wo = nsnIter.next();
						if(((MyWeakRef)wo).get() != null) 
							tnsn.add(wo);							else nsnIter.remove();
					}
					not$d = tnsn; 
				}
					
			}
				
		}
		{
			/* Bindings for variable s. */
				
			var$s = copyOf.var$s;
				
			boolean boundp = copyOf.s$isBound;
			s$isBound = boundp;
				
			weak$s = copyOf.weak$s;
				
			if(!boundp) {
				LinkedHashSet nsn = copyOf.not$s;
				if(nsn != null) {
					LinkedHashSet tnsn = new LinkedHashSet();
					for(Iterator nsnIter = nsn.iterator();
						nsnIter.hasNext(); ) {
						Object wo = nsnIter.next();
						if(((MyWeakRef)wo).get() != null) 
							tnsn.add(wo);							else nsnIter.remove();
					}
					not$s = tnsn; 
				}
					
			}
				
		}
		{
			/* Bindings for variable relaspecttm$4$relaspect$internal$state. */
				
			var$relaspecttm$4$relaspect$internal$state = copyOf.var$relaspecttm$4$relaspect$internal$state;
				
			boolean boundp = copyOf.relaspecttm$4$relaspect$internal$state$isBound;
			relaspecttm$4$relaspect$internal$state$isBound = boundp;
				
			weak$relaspecttm$4$relaspect$internal$state = copyOf.weak$relaspecttm$4$relaspect$internal$state;
				
			if(!boundp) {
				LinkedHashSet nsn = copyOf.not$relaspecttm$4$relaspect$internal$state;
				if(nsn != null) {
					LinkedHashSet tnsn = new LinkedHashSet();
					for(Iterator nsnIter = nsn.iterator();
						nsnIter.hasNext(); ) {
						Object wo = nsnIter.next();
						if(((MyWeakRef)wo).get() != null) 
							tnsn.add(wo);							else nsnIter.remove();
					}
					not$relaspecttm$4$relaspect$internal$state = tnsn; 
				}
					
			}
				
		}
	}
		
	/**
	 * The body is empty, so nothing is released when an instance is collected.
	 */
	protected void finalize() {
	}
	
	/**
	 * The strong value wins. Otherwise the weak referent is returned, which is null after
	 * collection, and with neither set the call throws, so callers should use it only for a bound
	 * variable.
	 */
	public Object get$p() {
		if(var$p != null) return var$p;
		if(weak$p != null) return weak$p.get();
		throw new RuntimeException("Attempt to get an unbound variable: p"); 	}
	
	public Object get$r() {
		if(var$r != null) return var$r;
		if(weak$r != null) return weak$r.get();
		throw new RuntimeException("Attempt to get an unbound variable: r"); 	}
	
	public Object get$d() {
		if(var$d != null) return var$d;
		if(weak$d != null) return weak$d.get();
		throw new RuntimeException("Attempt to get an unbound variable: d"); 	}
	
	public Object get$s() {
		if(var$s != null) return var$s;
		if(weak$s != null) return weak$s.get();
		throw new RuntimeException("Attempt to get an unbound variable: s"); 	}
	
	public Object get$relaspecttm$4$relaspect$internal$state() {
		if(var$relaspecttm$4$relaspect$internal$state != null) return var$relaspecttm$4$relaspect$internal$state;
		if(weak$relaspecttm$4$relaspect$internal$state != null) return weak$relaspecttm$4$relaspect$internal$state.get();
		throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$4$relaspect$internal$state"); 	}
	
	/**
	 * Only r and s are checked. A bound variable must hold the event's object by identity, and an
	 * unbound one must not list it among its exclusions; otherwise falseD is returned. Example:
	 * with r bound to R1, an event bringing R2 gives falseD before any state is considered.
	 */
	public DisjunctRelaspecttmClosure4 addBindingsForSymbolaction(int fromState,int toState,Reviewer r,Software s) {
		if(r$isBound) {
			if(get$r() != r) return falseD;
		} else {
			LinkedHashSet nsn = not$r;
			if((nsn != null) && nsn.contains(new MyWeakRef(r))) return falseD;
		}
		if(s$isBound) {
			if(get$s() != s) return falseD;
		} else {
			LinkedHashSet nsn = not$s;
			if((nsn != null) && nsn.contains(new MyWeakRef(s))) return falseD;
		}
		switch(toState) {
		case 1:
			{
				DisjunctRelaspecttmClosure4 copy = new DisjunctRelaspecttmClosure4(this);
				// From state 2 into state 1, r is bound weakly via PersistentWeakRef.getWeakRef
				// and s strongly, with weak$s cleared. Other source states yield an unmodified
				// copy.
				switch(fromState) {
				case 2:
					{
							copy.r$isBound = true;
							copy.weak$r = PersistentWeakRef.getWeakRef(r);
							copy.s$isBound = true;
							copy.weak$s = null;
							copy.var$s = s;
					}
					break;
				default:
				}
				return copy;
			}
		// Staying in state 2 returns this instance itself; arriving from elsewhere gives a plain
		// copy with no new bindings.
		case 2:
			switch(fromState) {
			case 2:
				return this;
			default:
			}
			return new DisjunctRelaspecttmClosure4(this);
		// Any other target state is rejected with a RuntimeException.
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$1021");
		}
	}
	/**
	 * Applies the same per-variable check to all five values, so any mismatch or excluded value
	 * ends in falseD.
	 */
	public DisjunctRelaspecttmClosure4 addBindingsForSymbolassociate(int fromState,int toState,Programmer p,Reviewer r,Documenter d,Software s,Working relaspecttm$4$relaspect$internal$state) {
		if(p$isBound) {
			if(get$p() != p) return falseD;
		} else {
			LinkedHashSet nsn = not$p;
			if((nsn != null) && nsn.contains(new MyWeakRef(p))) return falseD;
		}
		if(r$isBound) {
			if(get$r() != r) return falseD;
		} else {
			LinkedHashSet nsn = not$r;
			if((nsn != null) && nsn.contains(new MyWeakRef(r))) return falseD;
		}
		if(d$isBound) {
			if(get$d() != d) return falseD;
		} else {
			LinkedHashSet nsn = not$d;
			if((nsn != null) && nsn.contains(new MyWeakRef(d))) return falseD;
		}
		if(s$isBound) {
			if(get$s() != s) return falseD;
		} else {
			LinkedHashSet nsn = not$s;
			if((nsn != null) && nsn.contains(new MyWeakRef(s))) return falseD;
		}
		if(relaspecttm$4$relaspect$internal$state$isBound) {
			if(get$relaspecttm$4$relaspect$internal$state() != relaspecttm$4$relaspect$internal$state) return falseD;
		} else {
			LinkedHashSet nsn = not$relaspecttm$4$relaspect$internal$state;
			if((nsn != null) && nsn.contains(new MyWeakRef(relaspecttm$4$relaspect$internal$state))) return falseD;
		}
		switch(toState) {
		case 2:
			switch(fromState) {
			case 2:
				return this;
			default:
			}
			DisjunctRelaspecttmClosure4 copy = new DisjunctRelaspecttmClosure4(this);
			// From state 0 every variable becomes bound. p goes through
			// PersistentWeakRef.getWeakRef, r and s get a new MyWeakRef, and d and the Working
			// value are held strongly with their weak fields null. Other source states copy only.
			switch(fromState) {
			case 0:
				{
							copy.p$isBound = true;
						copy.weak$p = PersistentWeakRef.getWeakRef(p);
					
						copy.r$isBound = true;
						copy.weak$r = new MyWeakRef(r);
					
						copy.d$isBound = true;
						copy.weak$d = null;
						copy.var$d = d;
					
						copy.s$isBound = true;
						copy.weak$s = new MyWeakRef(s);
					
						copy.relaspecttm$4$relaspect$internal$state$isBound = true;
						copy.weak$relaspecttm$4$relaspect$internal$state = null;
						copy.var$relaspecttm$4$relaspect$internal$state = relaspecttm$4$relaspect$internal$state;
					}
				break;
			default:
			}
			return copy;
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$1041");
		}
	}
	/**
	 * Once the four checks pass, the switch has no case, so the call throws for every toState; a
	 * conflict still returns falseD first.
	 */
	public DisjunctRelaspecttmClosure4 addBindingsForSymbolrelease(int fromState,int toState,Programmer p,Reviewer r,Documenter d,Software s) {
		if(p$isBound) {
			if(get$p() != p) return falseD;
		} else {
			LinkedHashSet nsn = not$p;
			if((nsn != null) && nsn.contains(new MyWeakRef(p))) return falseD;
		}
		if(r$isBound) {
			if(get$r() != r) return falseD;
		} else {
			LinkedHashSet nsn = not$r;
			if((nsn != null) && nsn.contains(new MyWeakRef(r))) return falseD;
		}
		if(d$isBound) {
			if(get$d() != d) return falseD;
		} else {
			LinkedHashSet nsn = not$d;
			if((nsn != null) && nsn.contains(new MyWeakRef(d))) return falseD;
		}
		if(s$isBound) {
			if(get$s() != s) return falseD;
		} else {
			LinkedHashSet nsn = not$s;
			if((nsn != null) && nsn.contains(new MyWeakRef(s))) return falseD;
		}
		switch(toState) {
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$1080");
		}
	}
	/**
	 * State 2 reads r and s through get$ without testing the bound flags, so both must be bound
	 * then. Elsewhere, each variable yields a copy excluding the event's value, and falseD results
	 * are skipped.
	 */
	public void addNegativeBindingsForSymbolaction(int state,Reviewer r,Software s,Collection acc) {
		switch(state) {
		case 2:
			{
				if((get$r() != r) || (get$s() != s)) acc.add(this);
			}
			break;
		default:
			{
				DisjunctRelaspecttmClosure4 d;
				d = addNegativeBindingForVariabler(r);
				if(d != falseD) acc.add(d);
				d = addNegativeBindingForVariables(s);
				if(d != falseD) acc.add(d);
			}
		}
	}
	/**
	 * In state 2, this is added whole if any of the five values differs. Otherwise up to five
	 * one-variable exclusions are added.
	 */
	public void addNegativeBindingsForSymbolassociate(int state,Programmer p,Reviewer r,Documenter d,Software s,Working relaspecttm$4$relaspect$internal$state,Collection acc) {
		switch(state) {
		case 2:
			{
				if((get$p() != p) || (get$r() != r) || (get$d() != d) || (get$s() != s) || (get$relaspecttm$4$relaspect$internal$state() != relaspecttm$4$relaspect$internal$state)) acc.add(this);
			}
			break;
		default:
			{
				DisjunctRelaspecttmClosure4 nd;
				nd = addNegativeBindingForVariablep(p);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariabler(r);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariabled(d);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariables(s);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariablerelaspecttm$4$relaspect$internal$state(relaspecttm$4$relaspect$internal$state);
				if(nd != falseD) acc.add(nd);
			}
		}
	}
	/**
	 * As for associate, without the Working value.
	 */
	public void addNegativeBindingsForSymbolrelease(int state,Programmer p,Reviewer r,Documenter d,Software s,Collection acc) {
		switch(state) {
		case 2:
			{
				if((get$p() != p) || (get$r() != r) || (get$d() != d) || (get$s() != s)) acc.add(this);
			}
			break;
		default:
			{
				DisjunctRelaspecttmClosure4 nd;
				nd = addNegativeBindingForVariablep(p);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariabler(r);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariabled(d);
				if(nd != falseD) acc.add(nd);
				nd = addNegativeBindingForVariables(s);
				if(nd != falseD) acc.add(nd);
			}
		}
	}
	
	/**
	 * Bound to another object, the event cannot match, so an unchanged copy is returned. Bound to
	 * the same object, the value cannot be excluded, so the result is falseD. Unbound, the copy
	 * gains a MyWeakRef to p in not$p.
	 */
	public DisjunctRelaspecttmClosure4 addNegativeBindingForVariablep(Programmer p) {
		if(p$isBound) {
			if(get$p() != p) {
				return new DisjunctRelaspecttmClosure4(this);
			} else {
				return falseD;
			}
		} else {
			DisjunctRelaspecttmClosure4 newd = new DisjunctRelaspecttmClosure4(this);
			// This tests this.not$p, not the copy's set. The copy's set is null in exactly the
			// same case, so a set always exists before the add, and the add changes only the copy.
			if(not$p == null) newd.not$p = new LinkedHashSet();
			newd.not$p.add(new MyWeakRef(p));
			return newd;
		}
	}
	public DisjunctRelaspecttmClosure4 addNegativeBindingForVariabler(Reviewer r) {
		if(r$isBound) {
			if(get$r() != r) {
				return new DisjunctRelaspecttmClosure4(this);
			} else {
				return falseD;
			}
		} else {
			DisjunctRelaspecttmClosure4 newd = new DisjunctRelaspecttmClosure4(this);
			if(not$r == null) newd.not$r = new LinkedHashSet();
			newd.not$r.add(new MyWeakRef(r));
			return newd;
		}
	}
	public DisjunctRelaspecttmClosure4 addNegativeBindingForVariabled(Documenter d) {
		if(d$isBound) {
			if(get$d() != d) {
				return new DisjunctRelaspecttmClosure4(this);
			} else {
				return falseD;
			}
		} else {
			DisjunctRelaspecttmClosure4 newd = new DisjunctRelaspecttmClosure4(this);
			if(not$d == null) newd.not$d = new LinkedHashSet();
			newd.not$d.add(new MyWeakRef(d));
			return newd;
		}
	}
	public DisjunctRelaspecttmClosure4 addNegativeBindingForVariables(Software s) {
		if(s$isBound) {
			if(get$s() != s) {
				return new DisjunctRelaspecttmClosure4(this);
			} else {
				return falseD;
			}
		} else {
			DisjunctRelaspecttmClosure4 newd = new DisjunctRelaspecttmClosure4(this);
			if(not$s == null) newd.not$s = new LinkedHashSet();
			newd.not$s.add(new MyWeakRef(s));
			return newd;
		}
	}
	public DisjunctRelaspecttmClosure4 addNegativeBindingForVariablerelaspecttm$4$relaspect$internal$state(Working relaspecttm$4$relaspect$internal$state) {
		if(relaspecttm$4$relaspect$internal$state$isBound) {
			if(get$relaspecttm$4$relaspect$internal$state() != relaspecttm$4$relaspect$internal$state) {
				return new DisjunctRelaspecttmClosure4(this);
			} else {
				return falseD;
			}
		} else {
			DisjunctRelaspecttmClosure4 newd = new DisjunctRelaspecttmClosure4(this);
			if(not$relaspecttm$4$relaspect$internal$state == null) newd.not$relaspecttm$4$relaspect$internal$state = new LinkedHashSet();
			newd.not$relaspecttm$4$relaspect$internal$state.add(new MyWeakRef(relaspecttm$4$relaspect$internal$state));
			return newd;
		}
	}
	
	/**
	 * The bound flags must agree for each variable. A bound pair must share the same strong
	 * object, and when this side has a weak reference the other must hold an equal one; unbound
	 * pairs need both negative sets null or set-equal.
	 */
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o instanceof DisjunctRelaspecttmClosure4) {
			DisjunctRelaspecttmClosure4 d = (DisjunctRelaspecttmClosure4) o;
			if(p$isBound) {
				if(!d.p$isBound) return false;
				if((var$p != d.var$p) || 
				   ((weak$p != null) ? ((d.weak$p == null) || !weak$p.equals(d.weak$p)) : (weak$p != null))) return false;
			} else {
				if(d.p$isBound) return false;
				LinkedHashSet thisN = not$p;
				LinkedHashSet dN = d.not$p;
				if((thisN == null) ? dN != null : !thisN.equals(dN)) return false;
			}
			if(r$isBound) {
				if(!d.r$isBound) return false;
				if((var$r != d.var$r) || 
				   ((weak$r != null) ? ((d.weak$r == null) || !weak$r.equals(d.weak$r)) : (weak$r != null))) return false;
			} else {
				if(d.r$isBound) return false;
				LinkedHashSet thisN = not$r;
				LinkedHashSet dN = d.not$r;
				if((thisN == null) ? dN != null : !thisN.equals(dN)) return false;
			}
			if(d$isBound) {
				if(!d.d$isBound) return false;
				if((var$d != d.var$d) || 
				   ((weak$d != null) ? ((d.weak$d == null) || !weak$d.equals(d.weak$d)) : (weak$d != null))) return false;
			} else {
				if(d.d$isBound) return false;
				LinkedHashSet thisN = not$d;
				LinkedHashSet dN = d.not$d;
				if((thisN == null) ? dN != null : !thisN.equals(dN)) return false;
			}
			if(s$isBound) {
				if(!d.s$isBound) return false;
				if((var$s != d.var$s) || 
				   ((weak$s != null) ? ((d.weak$s == null) || !weak$s.equals(d.weak$s)) : (weak$s != null))) return false;
			} else {
				if(d.s$isBound) return false;
				LinkedHashSet thisN = not$s;
				LinkedHashSet dN = d.not$s;
				if((thisN == null) ? dN != null : !thisN.equals(dN)) return false;
			}
			if(relaspecttm$4$relaspect$internal$state$isBound) {
				if(!d.relaspecttm$4$relaspect$internal$state$isBound) return false;
				if((var$relaspecttm$4$relaspect$internal$state != d.var$relaspecttm$4$relaspect$internal$state) || 
				   ((weak$relaspecttm$4$relaspect$internal$state != null) ? ((d.weak$relaspecttm$4$relaspect$internal$state == null) || !weak$relaspecttm$4$relaspect$internal$state.equals(d.weak$relaspecttm$4$relaspect$internal$state)) : (weak$relaspecttm$4$relaspect$internal$state != null))) return false;
			} else {
				if(d.relaspecttm$4$relaspect$internal$state$isBound) return false;
				LinkedHashSet thisN = not$relaspecttm$4$relaspect$internal$state;
				LinkedHashSet dN = d.not$relaspecttm$4$relaspect$internal$state;
				if((thisN == null) ? dN != null : !thisN.equals(dN)) return false;
			}
			return true;
		} else return false;
	}
			
	/**
	 * Only bound variables contribute, each by the identity hash of its strong value or else by
	 * its weak reference's hashCode. The sum wraps on overflow, and with nothing bound the result
	 * is 0.
	 */
	public int hashCode() {
		int code = 0;
		if(p$isBound) {
			if(var$p != null) code += System.identityHashCode(var$p); else
			code += weak$p.hashCode();
		}
		if(r$isBound) {
			if(var$r != null) code += System.identityHashCode(var$r); else
			code += weak$r.hashCode();
		}
		if(d$isBound) {
			if(var$d != null) code += System.identityHashCode(var$d); else
			code += weak$d.hashCode();
		}
		if(s$isBound) {
			if(var$s != null) code += System.identityHashCode(var$s); else
			code += weak$s.hashCode();
		}
		if(relaspecttm$4$relaspect$internal$state$isBound) {
			if(var$relaspecttm$4$relaspect$internal$state != null) code += System.identityHashCode(var$relaspecttm$4$relaspect$internal$state); else
			code += weak$relaspecttm$4$relaspect$internal$state.hashCode();
		}
		return code;
	}
	
	/** Check that this disjunct is not (partially) bound to any
	 *  broken weak references.
	 */
	public boolean validateDisjunct(int state) {
		// && binds tighter than ||, so the test reads as (weak$s set and expired) or weak$r
		// expired. weak$r has no null check, so it must be set in state 2.
		switch(state) {
		case 2:
			if(weak$s != null && weak$s.isExpired() || weak$r.isExpired()) return false; break;
		default:
		}
		return true;
	}
}
