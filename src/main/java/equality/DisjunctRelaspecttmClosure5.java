package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;

/**
 * Raw LinkedHashSet and Collection types are used throughout, so unchecked warnings are silenced
 * for the whole class.
 */
@SuppressWarnings("unchecked")
public class DisjunctRelaspecttmClosure5 {
    /**
     * trueD and falseD have identical all-unbound fields, so equals() finds them equal. Callers
     * tell them apart only by identity, as the != falseD tests below do.
     */
    public final static DisjunctRelaspecttmClosure5 trueD = new DisjunctRelaspecttmClosure5();
    /** Returned when a binding is inconsistent with this Disjunct. */
    public final static DisjunctRelaspecttmClosure5 falseD = new DisjunctRelaspecttmClosure5();

    /** state variable b1 is initially unbound. */
    public Bit var$b1;
    /**
     * Values b1 must not take, stored as MyWeakRef entries. The set is consulted only while b1 is
     * unbound, and null means no value is excluded.
     */
    public LinkedHashSet not$b1;
    public boolean b1$isBound;
    /**
     * A bound b1 is held either strongly in var$b1 or weakly here. The getter tries var$b1 first.
     */
    public MyWeakRef weak$b1;

    /** state variable b2 is initially unbound. */
    public Bit var$b2;
    public LinkedHashSet not$b2;
    public boolean b2$isBound;
    public MyWeakRef weak$b2;

    /** state variable relaspecttm$5$relaspect$internal$state is initially unbound. */
    public Equality var$relaspecttm$5$relaspect$internal$state;
    public LinkedHashSet not$relaspecttm$5$relaspect$internal$state;
    public boolean relaspecttm$5$relaspect$internal$state$isBound;
    public MyWeakRef weak$relaspecttm$5$relaspect$internal$state;

    /** Constructor used to make trueD and falseD. */
    public DisjunctRelaspecttmClosure5() {}

    /** Copy constructor. Copies the values and cleans the "not" sets of references to recycled
    
    objects while doing so. */
    public DisjunctRelaspecttmClosure5(DisjunctRelaspecttmClosure5 basisCopy) {
        var$b1 = basisCopy.var$b1;
        b1$isBound = basisCopy.b1$isBound;

        weak$b1 = basisCopy.weak$b1;

        // This reads the flag just assigned on the new object, so the isBound copy must come
        // first. A bound variable never gets a not set in the copy; it stays null.
        if(!b1$isBound) {
            LinkedHashSet old = basisCopy.not$b1;
            if(old != null) {
                LinkedHashSet retval = new LinkedHashSet();
                for (Iterator it = old.iterator(); it.hasNext(); ) {
                    Object elem = it.next();
                    // Entries whose referent is gone are dropped from the copy and also removed
                    // from basisCopy's own set through the iterator, so the source is pruned as a
                    // side effect.
                    if(((MyWeakRef)elem).get() != null) retval.add(elem); else it.remove();
                }
                // The copy owns a fresh set, so restrictions added to it later never reach
                // basisCopy.
                not$b1 = retval;
            }
        }

        var$b2 = basisCopy.var$b2;
        b2$isBound = basisCopy.b2$isBound;

        weak$b2 = basisCopy.weak$b2;

        if(!b2$isBound) {
            LinkedHashSet old = basisCopy.not$b2;
            if(old != null) {
                LinkedHashSet retval = new LinkedHashSet();
                for (Iterator it = old.iterator(); it.hasNext(); ) {
                    Object elem = it.next();
                    if(((MyWeakRef)elem).get() != null) retval.add(elem); else it.remove();
                }
                not$b2 = retval;
            }
        }

        var$relaspecttm$5$relaspect$internal$state = basisCopy.var$relaspecttm$5$relaspect$internal$state;
        relaspecttm$5$relaspect$internal$state$isBound = basisCopy.relaspecttm$5$relaspect$internal$state$isBound;

        weak$relaspecttm$5$relaspect$internal$state = basisCopy.weak$relaspecttm$5$relaspect$internal$state;

        if(!relaspecttm$5$relaspect$internal$state$isBound) {
            LinkedHashSet old = basisCopy.not$relaspecttm$5$relaspect$internal$state;
            if(old != null) {
                LinkedHashSet retval = new LinkedHashSet();
                for (Iterator it = old.iterator(); it.hasNext(); ) {
                    Object elem = it.next();
                    if(((MyWeakRef)elem).get() != null) retval.add(elem); else it.remove();
                }
                not$relaspecttm$5$relaspect$internal$state = retval;
            }
        }

    }

    protected void finalize() {
    }

    /** Get variable b1 */
    public Object get$b1() {
        // A strong value wins over a weak one. A weak value yields whatever the ref returns, and
        // the copy constructor treats null as a recycled referent.
        if (var$b1 != null) return var$b1;
        if (weak$b1 != null) return weak$b1.get();
        throw new RuntimeException("Attempt to get an unbound variable: b1");
    }

    /** Get variable b2 */
    public Object get$b2() {
        if (var$b2 != null) return var$b2;
        if (weak$b2 != null) return weak$b2.get();
        throw new RuntimeException("Attempt to get an unbound variable: b2");
    }

    /** Get variable relaspecttm$5$relaspect$internal$state */
    public Object get$relaspecttm$5$relaspect$internal$state() {
        if (var$relaspecttm$5$relaspect$internal$state != null) return var$relaspecttm$5$relaspect$internal$state;
        if (weak$relaspecttm$5$relaspect$internal$state != null) return weak$relaspecttm$5$relaspect$internal$state.get();
        throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$5$relaspect$internal$state");
    }


    /** Add the bindings from a dynamic action to this Disjunct. Return falseD if this is not possible */
    public DisjunctRelaspecttmClosure5 addBindingsForSymbolaction(int fromState, int toState, Bit b1) {
        // Check for inconsistencies from the uses
        // Check variable b1 uses
        if(b1$isBound) { if(get$b1() != b1) return falseD; }
        else { LinkedHashSet notSet = not$b1; if(notSet != null && notSet.contains(new MyWeakRef(b1))) return falseD; }
        // Secondly, do the appropriate state transitions
        switch(toState) {


            // Moving to state 1 always yields a new disjunct. Only a move from state 2 changes a
            // binding.
            case 1: {
                DisjunctRelaspecttmClosure5 retval_1 = new DisjunctRelaspecttmClosure5(this);
                // Thirdly, copy new variable bindings into copy.

                switch(fromState) {
                    case 2: {
                        // b1 has already passed the identity check above, so this keeps the same
                        // object but holds it strongly and drops the weak ref.
                        retval_1.b1$isBound = true;
                        retval_1.weak$b1 = null;
                        retval_1.var$b1 = b1;
                        break;
                    }
                }

                return retval_1;
            }


            case 2:
            switch(fromState) {
                // Staying in state 2 adds no binding, so this instance itself is returned and
                // becomes shared. Disjuncts must not be changed after they are handed out.
                case 2: return this;
                // Any other origin gets a copy with no new binding, which also prunes stale
                // not-set entries.
                default: return new DisjunctRelaspecttmClosure5(this);
            }


            default: throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$276");
        }
    }
    /** Add the bindings from a dynamic associate to this Disjunct. Return falseD if this is not possible */
    public DisjunctRelaspecttmClosure5 addBindingsForSymbolassociate(int fromState, int toState, Bit b1, Bit b2, Equality internalState) {
        // Check for inconsistencies from the uses
        // Check variable b1 uses
        if(b1$isBound) { if(get$b1() != b1) return falseD; }
        else { LinkedHashSet notSet = not$b1; if(notSet != null && notSet.contains(new MyWeakRef(b1))) return falseD; }
        // Check variable b2 uses
        if(b2$isBound) { if(get$b2() != b2) return falseD; }
        else { LinkedHashSet notSet = not$b2; if(notSet != null && notSet.contains(new MyWeakRef(b2))) return falseD; }
        // Check variable relaspecttm$5$relaspect$internal$state uses
        if(relaspecttm$5$relaspect$internal$state$isBound) { if(get$relaspecttm$5$relaspect$internal$state() != internalState) return falseD; }
        else { LinkedHashSet notSet = not$relaspecttm$5$relaspect$internal$state; if(notSet != null && notSet.contains(new MyWeakRef(internalState))) return falseD; }
        // Secondly, do the appropriate state transitions
        switch(toState) {


            case 2:
            switch(fromState) {
                case 2: return this;
                default:
                // For origins other than 0 and 2, the copy carries no new bindings.
                DisjunctRelaspecttmClosure5 retval_2 = new DisjunctRelaspecttmClosure5(this);
                // Thirdly, copy new variable bindings into copy.

                switch(fromState) {
                    // Entering state 2 from 0 binds all three variables: b1 weakly, and b2 and the
                    // internal state strongly. validateDisjunct then drops the disjunct once b1's
                    // referent expires.
                    case 0: { //copy in new variable bindings:
                        retval_2.b1$isBound = true;
                        retval_2.weak$b1 = new MyWeakRef(b1);
                        retval_2.b2$isBound = true;
                        retval_2.weak$b2 = null;
                        retval_2.var$b2 = b2;
                        retval_2.relaspecttm$5$relaspect$internal$state$isBound = true;
                        retval_2.weak$relaspecttm$5$relaspect$internal$state = null;
                        retval_2.var$relaspecttm$5$relaspect$internal$state = internalState;
                        break;
                    }
                }

                return retval_2;

            }


            default: throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$289");
        }
    }
    /** Add the bindings from a dynamic release to this Disjunct. Return falseD if this is not possible */
    public DisjunctRelaspecttmClosure5 addBindingsForSymbolrelease(int fromState, int toState, Bit b1, Bit b2) {
        // Check for inconsistencies from the uses
        // Check variable b1 uses
        if(b1$isBound) { if(get$b1() != b1) return falseD; }
        else { LinkedHashSet notSet = not$b1; if(notSet != null && notSet.contains(new MyWeakRef(b1))) return falseD; }
        // Check variable b2 uses
        if(b2$isBound) { if(get$b2() != b2) return falseD; }
        else { LinkedHashSet notSet = not$b2; if(notSet != null && notSet.contains(new MyWeakRef(b2))) return falseD; }
        // Secondly, do the appropriate state transitions
        switch(toState) {


            // No target state is accepted, so a call that passes the consistency checks always
            // ends here. Only inconsistent bindings return falseD.
            default: throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$314");
        }
    }


    /** Add a not-binding to the set associated with a dynamic action event */
    public void addNegativeBindingsForSymbolaction(int state, Bit b1, Collection fillMe) {
        DisjunctRelaspecttmClosure5 bindingResult;
        switch(state) {

            // In state 2, b1 is bound. A matching event removes this disjunct by adding nothing;
            // any other value keeps it unchanged.
            case 2: {
                if(get$b1() == b1) return;
                fillMe.add(this); break;
            }
            default: {
                bindingResult = addNegativeBindingForVariableb1(b1);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
            }
        }
    }

    /** Add a not-binding to the set associated with a dynamic associate event */
    public void addNegativeBindingsForSymbolassociate(int state, Bit b1, Bit b2, Equality internalState, Collection fillMe) {
        DisjunctRelaspecttmClosure5 bindingResult;
        switch(state) {

            case 2: {
                // The getters throw for unbound variables, so this relies on all three being bound
                // in state 2.
                if(get$b1() == b1 && get$b2() == b2 && get$relaspecttm$5$relaspect$internal$state() == internalState) return;
                fillMe.add(this); break;
            }
            // "Not all match" means at least one variable differs, so up to three restricted
            // disjuncts are added, one per variable. Example: if b2 is bound to the event's b2 and
            // the other two are unbound, b2 yields falseD and two disjuncts are added.
            default: {
                bindingResult = addNegativeBindingForVariableb1(b1);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
                bindingResult = addNegativeBindingForVariableb2(b2);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
                bindingResult = addNegativeBindingForVariablerelaspecttm$5$relaspect$internal$state(internalState);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
            }
        }
    }

    /** Add a not-binding to the set associated with a dynamic release event */
    public void addNegativeBindingsForSymbolrelease(int state, Bit b1, Bit b2, Collection fillMe) {
        DisjunctRelaspecttmClosure5 bindingResult;
        switch(state) {

            case 2: {
                if(get$b1() == b1 && get$b2() == b2) return;
                fillMe.add(this); break;
            }
            default: {
                bindingResult = addNegativeBindingForVariableb1(b1);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
                bindingResult = addNegativeBindingForVariableb2(b2);
                if(bindingResult!=falseD) fillMe.add(bindingResult);
            }
        }
    }


    /** Add a negative binding to a variable's "not" set. */
    public DisjunctRelaspecttmClosure5 addNegativeBindingForVariableb1(Bit b) {
        // Check that this is possible
        if(b1$isBound) { if(get$b1() != b) return new DisjunctRelaspecttmClosure5(this); return falseD; }
        // If possible, make a copy, add the restriction to it, and return the new copy.
        DisjunctRelaspecttmClosure5 rejRef = new DisjunctRelaspecttmClosure5(this);
        // A bound b1 was settled above: a different value is already excluded, so a plain copy is
        // returned; the same value cannot be excluded and gives falseD. This object's set is null
        // exactly when the copy's is, since only non-null sets are carried over.
        if(not$b1 == null) rejRef.not$b1 = new LinkedHashSet();
        // The restriction goes into the copy's own set, leaving this disjunct unchanged.
        rejRef.not$b1.add(new MyWeakRef(b));
        return rejRef;
    }

    /** Add a negative binding to a variable's "not" set. */
    public DisjunctRelaspecttmClosure5 addNegativeBindingForVariableb2(Bit b) {
        // Check that this is possible
        if(b2$isBound) { if(get$b2() != b) return new DisjunctRelaspecttmClosure5(this); return falseD; }
        // If possible, make a copy, add the restriction to it, and return the new copy.
        DisjunctRelaspecttmClosure5 rejRef = new DisjunctRelaspecttmClosure5(this);
        if(not$b2 == null) rejRef.not$b2 = new LinkedHashSet();
        rejRef.not$b2.add(new MyWeakRef(b));
        return rejRef;
    }

    /** Add a negative binding to a variable's "not" set. */
    public DisjunctRelaspecttmClosure5 addNegativeBindingForVariablerelaspecttm$5$relaspect$internal$state(Equality b) {
        // Check that this is possible
        if(relaspecttm$5$relaspect$internal$state$isBound) { if(get$relaspecttm$5$relaspect$internal$state() != b) return new DisjunctRelaspecttmClosure5(this); return falseD; }
        // If possible, make a copy, add the restriction to it, and return the new copy.
        DisjunctRelaspecttmClosure5 rejRef = new DisjunctRelaspecttmClosure5(this);
        if(not$relaspecttm$5$relaspect$internal$state == null) rejRef.not$relaspecttm$5$relaspect$internal$state = new LinkedHashSet();
        rejRef.not$relaspecttm$5$relaspect$internal$state.add(new MyWeakRef(b));
        return rejRef;
    }

    /** Calculates equality over Disjuncts. */
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof DisjunctRelaspecttmClosure5)) return false;
        DisjunctRelaspecttmClosure5 o = (DisjunctRelaspecttmClosure5) other;

        // Bound values compare by reference and weak refs by equals. Unbound variables compare
        // their not sets, where null matches only null. A variable bound on one side only never
        // matches.
        if(b1$isBound) {
            if(!o.b1$isBound || var$b1 != o.var$b1 || (weak$b1!=null ? (o.weak$b1==null || !weak$b1.equals(o.weak$b1)) : null!=weak$b1)) return false;
        } else {
            if(o.b1$isBound) return false;
            LinkedHashSet me = not$b1;
            LinkedHashSet you = o.not$b1;
            if(me!=null ? !me.equals(you) : you!=null) return false;
        }
        if(b2$isBound) {
            if(!o.b2$isBound || var$b2 != o.var$b2 || (weak$b2!=null ? (o.weak$b2==null || !weak$b2.equals(o.weak$b2)) : null!=weak$b2)) return false;
        } else {
            if(o.b2$isBound) return false;
            LinkedHashSet me = not$b2;
            LinkedHashSet you = o.not$b2;
            if(me!=null ? !me.equals(you) : you!=null) return false;
        }
        if(relaspecttm$5$relaspect$internal$state$isBound) {
            if(!o.relaspecttm$5$relaspect$internal$state$isBound || var$relaspecttm$5$relaspect$internal$state != o.var$relaspecttm$5$relaspect$internal$state || (weak$relaspecttm$5$relaspect$internal$state!=null ? (o.weak$relaspecttm$5$relaspect$internal$state==null || !weak$relaspecttm$5$relaspect$internal$state.equals(o.weak$relaspecttm$5$relaspect$internal$state)) : null!=weak$relaspecttm$5$relaspect$internal$state)) return false;
        } else {
            if(o.relaspecttm$5$relaspect$internal$state$isBound) return false;
            LinkedHashSet me = not$relaspecttm$5$relaspect$internal$state;
            LinkedHashSet you = o.not$relaspecttm$5$relaspect$internal$state;
            if(me!=null ? !me.equals(you) : you!=null) return false;
        }
        return true;
    }

    /**
     * Sums identity hashes of bound values only. Disjuncts differing only in their not sets share
     * a hash and are told apart by equals. Identity hashing matches the == tests in equals.
     */
    public int hashCode() {
        int hash = 0;
        if(b1$isBound) { if(var$b1 != null) hash += System.identityHashCode(var$b1); else hash += weak$b1.hashCode();
        }
        if(b2$isBound) { if(var$b2 != null) hash += System.identityHashCode(var$b2); else hash += weak$b2.hashCode();
        }
        if(relaspecttm$5$relaspect$internal$state$isBound) { if(var$relaspecttm$5$relaspect$internal$state != null) hash += System.identityHashCode(var$relaspecttm$5$relaspect$internal$state); else hash += weak$relaspecttm$5$relaspect$internal$state.hashCode();
        }
        return hash;
    }

    public boolean validateDisjunct(int fromState) {
        switch(fromState) {

            case 2: {
                // In state 2, a disjunct holding b1 only weakly is invalid once that referent
                // expires. A strongly held b1 leaves weak$b1 null and passes.
                if(weak$b1 != null && weak$b1.isExpired()) return false;
                break;
            }
            // State 1 and any unlisted state always pass.
            case 1: break;
        }
        return true;
    }

}
