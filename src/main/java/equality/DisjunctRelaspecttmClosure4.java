/*
 * Represents one disjunct of variable bindings for three variables, b1, b2 and state. Each
 * variable either has a positive binding or a set of weak references to values it must not take. A
 * positive binding is a strong value in var$, a MyWeakRef in weak$, and is flagged by $isBound.
 * The addBindingsForSymbol methods test a symbol's arguments against these constraints and return
 * falseD on a conflict; otherwise they return this or an extended copy, chosen by the from and to
 * state numbers. The addNegativeBindings methods instead add to a caller's collection the
 * disjuncts that survive when the symbol's arguments are excluded. Every derived disjunct is built
 * through the copy constructor, which also prunes expired negative entries.
 */
package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;

public class DisjunctRelaspecttmClosure4 {

    /*
     * trueD is used when a disjunct represents the "true" end
     * of the binding spectrum; that is, when it exerts no
     * constraint on its own.
     */
    public final static DisjunctRelaspecttmClosure4 trueD = new DisjunctRelaspecttmClosure4();

    /*
     * falseD is used when a disjunct represents the "false" end
     * of the binding spectrum; that is, when it is impossible to
     * match symbols that are subject to this disjunct.
     */
    public final static DisjunctRelaspecttmClosure4 falseD = new DisjunctRelaspecttmClosure4();
    /**
     * Leaves every variable unbound with a null negative set, which matches any argument.
     */
    public DisjunctRelaspecttmClosure4() {
    }

    /*
     * Copy constructor.
     * Sanitizes its parameter object by dropping weak refs that are no longer valid.
     */
    public DisjunctRelaspecttmClosure4(DisjunctRelaspecttmClosure4 from) {
        // Positive bindings are shared, not cloned: the copy refers to the same value and the same
        // MyWeakRef object as from.
        this.var$b1 = from.var$b1;
        this.b1$isBound = from.b1$isBound;
        this.weak$b1 = from.weak$b1;
        // A negative set is carried over only while the variable is unbound; for a bound variable
        // the copy's set stays null. Because iter.remove() acts on from's own set, copying also
        // prunes expired entries from the source.
        if (!from.b1$isBound && from.not$b1!= null) { // sanitize negative bindings...
            LinkedHashSet newNotB1 = new LinkedHashSet();
            Iterator iter = from.not$b1.iterator();
            while(iter.hasNext()) {
                Object it = iter.next();
                // A ref whose get() returns null no longer names a live object, so it is left out
                // of the copy.
                if (((MyWeakRef)it).get() != null) newNotB1.add(it);
                else iter.remove();
            }
            // The copy gets its own set, so later additions to it, as in
            // addNegativeBindingForVariableb1, do not change from.
            this.not$b1 = newNotB1;
        }
        this.var$b2 = from.var$b2;
        this.b2$isBound = from.b2$isBound;
        this.weak$b2 = from.weak$b2;
        // Same pruning as for b1, applied to the b2 negative set.
        if (!from.b2$isBound && from.not$b2!= null) { // sanitize negative bindings...
            LinkedHashSet newNotB2 = new LinkedHashSet();
            Iterator iter = from.not$b2.iterator();
            while(iter.hasNext()) {
                Object it = iter.next();
                if (((MyWeakRef)it).get() != null) newNotB2.add(it);
                else iter.remove();
            }
            this.not$b2 = newNotB2;
        }
        this.var$relaspecttm$4$relaspect$internal$state = from.var$relaspecttm$4$relaspect$internal$state;
        this.relaspecttm$4$relaspect$internal$state$isBound = from.relaspecttm$4$relaspect$internal$state$isBound;
        this.weak$relaspecttm$4$relaspect$internal$state = from.weak$relaspecttm$4$relaspect$internal$state;
        // Same pruning again, for the state variable's negative set.
        if (!from.relaspecttm$4$relaspect$internal$state$isBound && from.not$relaspecttm$4$relaspect$internal$state!= null) { // sanitize negative bindings...
            LinkedHashSet newNotState = new LinkedHashSet();
            Iterator iter = from.not$relaspecttm$4$relaspect$internal$state.iterator();
            while(iter.hasNext()) {
                Object it = iter.next();
                if (((MyWeakRef)it).get() != null) newNotState.add(it);
                else iter.remove();
            }
            this.not$relaspecttm$4$relaspect$internal$state = newNotState;
        }
    }

    /**
     * Empty override; collecting a disjunct does nothing extra.
     */
    protected void finalize() {
    }
    
    public Bit var$b1;
    /**
     * Used only while b1 is unbound; holds MyWeakRefs of values b1 is known not to take. Null
     * means no exclusions yet.
     */
    public LinkedHashSet not$b1; //type: LinkedHashSet<MyWeakRef>
    public boolean b1$isBound;

    /**
     * Prefers the strong value, then the weak referent, which is null once the object has been
     * collected. It throws when neither is set, so calling it on an unbound b1 fails.
     */
    public Object get$b1() {
        if (var$b1 != null) return var$b1;
        else if (weak$b1 != null)
            return weak$b1.get();
        else throw new RuntimeException("Attempt to get an unbound variable: b1");
    }
    public MyWeakRef weak$b1;
    public Bit var$b2;
    public LinkedHashSet not$b2; //type: LinkedHashSet<MyWeakRef>
    public boolean b2$isBound;

    public Object get$b2() {
        if (var$b2 != null) return var$b2;
        else if (weak$b2 != null)
            return weak$b2.get();
        else throw new RuntimeException("Attempt to get an unbound variable: b2");
    }
    public MyWeakRef weak$b2;
    /**
     * Holds an Equality and follows the same bound, weak and negative scheme as b1 and b2.
     */
    public Equality var$relaspecttm$4$relaspect$internal$state;
    public LinkedHashSet not$relaspecttm$4$relaspect$internal$state; //type: LinkedHashSet<MyWeakRef>
    public boolean relaspecttm$4$relaspect$internal$state$isBound;

    public Object get$relaspecttm$4$relaspect$internal$state() {
        if (var$relaspecttm$4$relaspect$internal$state != null) return var$relaspecttm$4$relaspect$internal$state;
        else if (weak$relaspecttm$4$relaspect$internal$state != null)
            return weak$relaspecttm$4$relaspect$internal$state.get();
        else throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$4$relaspect$internal$state");
    }
    public MyWeakRef weak$relaspecttm$4$relaspect$internal$state;

    /**
     * Checks b1 first, then picks the successor by state numbers. Example: b1 unbound with not$b1
     * holding a ref to x gives falseD for b1 = x. For b1 = y with from 2 and to 1, the result is a
     * copy with var$b1 = y and b1$isBound true.
     */
    public DisjunctRelaspecttmClosure4 addBindingsForSymbolaction(int from, int to, Bit b1) {
        boolean b1result;
        // A bound variable matches only the identical object. An unbound one matches unless its
        // negative set holds an equal weak ref.
        if (this.b1$isBound) {
            b1result = get$b1() == b1;
        } else if (this.not$b1 == null) {
            b1result = true;
        } else {
            // A fresh MyWeakRef is built just for this lookup, so matching depends on MyWeakRef's
            // equals and hashCode, not on the identity of the wrapper.
            b1result = !this.not$b1.contains(new MyWeakRef(b1));
        }
        if (b1result == false) return DisjunctRelaspecttmClosure4.falseD;
        DisjunctRelaspecttmClosure4 newDisjunct = null;
        switch(to) {
            case 2:
                switch(from) {
                    case 2:
                        // Staying in state 2 leaves the constraints unchanged, so the same
                        // instance is returned without copying.
                        newDisjunct = this;
                        break;
                    default:
                        newDisjunct = new DisjunctRelaspecttmClosure4(this);
                        break;
                }
                break;
            case 1:
                // A move into state 1 always copies. Only a move from state 2 adds the strong b1
                // binding; any other from leaves the copy unchanged.
                newDisjunct = new DisjunctRelaspecttmClosure4(this);
                switch(from) {
                    case 2:
                    {
                        newDisjunct.b1$isBound = true;
                        newDisjunct.weak$b1 = null;
                        newDisjunct.var$b1 = b1;
                        break;
                    }
                    default:
                        break;
                }
            default:
                break;
        }
        // Any to value other than 1 or 2 leaves newDisjunct null and ends in this exception.
        if (newDisjunct == null) {
            throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$748");
        }
        return newDisjunct;
    }

    /**
     * All three arguments must pass the same compatibility test as in addBindingsForSymbolaction
     * before any state move is considered. The first failing variable returns falseD.
     */
    public DisjunctRelaspecttmClosure4 addBindingsForSymbolassociate(int from, int to, Bit b1, Bit b2, Equality state) {
        boolean b1result;
        if (this.b1$isBound) {
            b1result = get$b1() == b1;
        } else if (this.not$b1 == null) {
            b1result = true;
        } else {
            b1result = !this.not$b1.contains(new MyWeakRef(b1));
        }
        if (b1result == false) return DisjunctRelaspecttmClosure4.falseD;
        boolean b2result;
        if (this.b2$isBound) {
            b2result = get$b2() == b2;
        } else if (this.not$b2 == null) {
            b2result = true;
        } else {
            b2result = !this.not$b2.contains(new MyWeakRef(b2));
        }
        if (b2result == false) return DisjunctRelaspecttmClosure4.falseD;
        boolean stateResult;
        if (this.relaspecttm$4$relaspect$internal$state$isBound) {
            stateResult = get$relaspecttm$4$relaspect$internal$state() == state;
        } else if (this.not$relaspecttm$4$relaspect$internal$state == null) {
            stateResult = true;
        } else {
            stateResult = !this.not$relaspecttm$4$relaspect$internal$state.contains(new MyWeakRef(state));
        }
        if (stateResult == false) return DisjunctRelaspecttmClosure4.falseD;
        DisjunctRelaspecttmClosure4 newDisjunct = null;
        // Only a move into state 2 is accepted; any other to throws below.
        switch(to) {
            case 2:
                switch(from) {
                    case 2:
                        newDisjunct = this;
                        break;
                    default:
                        newDisjunct = new DisjunctRelaspecttmClosure4(this);
                        switch(from) {
                            // Leaving state 0 binds all three variables: b1 only weakly through a
                            // new MyWeakRef, b2 and state strongly with their weak refs cleared.
                            // Example: from 0 to 2 with arguments p, q, s gives weak$b1 referring
                            // to p, var$b2 = q and var$...state = s.
                            case 0:
                                newDisjunct.b1$isBound = true;
                                // var$b1 is not cleared here, so get$b1 returns any strong b1
                                // copied from this before it consults the new weak ref.
                                newDisjunct.weak$b1 = new MyWeakRef(b1);
                                newDisjunct.b2$isBound = true;
                                newDisjunct.weak$b2 = null;
                                newDisjunct.var$b2 = b2;
                                newDisjunct.relaspecttm$4$relaspect$internal$state$isBound = true;
                                newDisjunct.weak$relaspecttm$4$relaspect$internal$state = null;
                                newDisjunct.var$relaspecttm$4$relaspect$internal$state = state;
                                break;
                            default:
                                break;
                        }
                        break;
                }
                break;
            default:
                break;
        }
        if (newDisjunct == null) {
            throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$761");
        }
        return newDisjunct;
    }

    /**
     * The compatibility checks still run first, so a conflicting b1 or b2 yields falseD. Otherwise
     * no state number is accepted and the call ends in the exception.
     */
    public DisjunctRelaspecttmClosure4 addBindingsForSymbolrelease(int from, int to, Bit b1, Bit b2) {
        boolean b1result;
        if (this.b1$isBound) {
            b1result = get$b1() == b1;
        } else if (this.not$b1 == null) {
            b1result = true;
        } else {
            b1result = !this.not$b1.contains(new MyWeakRef(b1));
        }
        if (b1result == false) return DisjunctRelaspecttmClosure4.falseD;
        boolean b2result;
        if (this.b2$isBound) {
            b2result = get$b2() == b2;
        } else if (this.not$b2 == null) {
            b2result = true;
        } else {
            b2result = !this.not$b2.contains(new MyWeakRef(b2));
        }
        if (b2result == false) return DisjunctRelaspecttmClosure4.falseD;
        DisjunctRelaspecttmClosure4 newDisjunct = null;
        // no state accepts this symbol, so every state number is invalid
        switch(to) {
            default:
                break;
        }
        if (newDisjunct == null) {
            throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$786");
        }
        return newDisjunct;
    }

    /**
     * Adds to result the disjuncts under which the given b1 does not match this disjunct at state
     * from. Nothing is added when no such disjunct exists.
     */
    public void addNegativeBindingsForSymbolaction(int from, Bit b1, Collection result) {
        DisjunctRelaspecttmClosure4 newDisjunct;
        switch(from) {
            // In state 2, b1 is read through get$b1, which throws if it is unbound. An equal
            // argument drops the disjunct; a different one keeps this unchanged.
            case 2:
            {
                if (get$b1() == b1) {
                    return;
                }
                result.add(this);
                break;
            }
            default:
                // Elsewhere b1 is constrained to differ from the argument. A falseD result means
                // the bound value equals it, so nothing is added.
                newDisjunct = addNegativeBindingForVariableb1(b1);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                break;
        }
    }

    /**
     * Each variable contributes its own disjunct, since a mismatch in any one is enough. Example:
     * from 0 with b1 unbound and b2 and state bound to other values gives three entries. One has
     * the argument added to not$b1, and two are plain copies.
     */
    public void addNegativeBindingsForSymbolassociate(int from, Bit b1, Bit b2, Equality state, Collection result) {
        DisjunctRelaspecttmClosure4 newDisjunct;
        switch(from) {
            case 2:
            {
                // The disjunct is dropped only when all three bindings match; a mismatch in any
                // one keeps it as is.
                if (get$b1() == b1 &&
                    get$b2() == b2 &&
                    get$relaspecttm$4$relaspect$internal$state() == state) {
                    return;
                }
                result.add(this);
                break;
            }
            default:
                newDisjunct = addNegativeBindingForVariableb1(b1);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                newDisjunct = addNegativeBindingForVariableb2(b2);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                newDisjunct = addNegativeBindingForVariablerelaspecttm$4$relaspect$internal$state(state);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                break;
        }
    }

    /**
     * Same scheme with two variables. In state 2 the disjunct is dropped only when both b1 and b2
     * match; elsewhere up to two exclusion disjuncts are added.
     */
    public void addNegativeBindingsForSymbolrelease(int from, Bit b1, Bit b2, Collection result) {
        DisjunctRelaspecttmClosure4 newDisjunct;
        switch(from) {
            case 2:
            {
                if (get$b1() == b1 &&
                    get$b2() == b2) {
                    return;
                }
                result.add(this);
                break;
            }
            default:
                newDisjunct = addNegativeBindingForVariableb1(b1);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                newDisjunct = addNegativeBindingForVariableb2(b2);
                if (newDisjunct != DisjunctRelaspecttmClosure4.falseD) {
                    result.add(newDisjunct);
                }
                break;
        }
    }

    /**
     * Bound: a different value leaves the disjunct satisfiable and returns a copy, while the same
     * value makes it impossible and returns falseD. Unbound: the copy gains a weak ref to b1 in
     * its negative set, for example an empty set becomes {ref(b1)}. This instance itself is
     * changed only by the pruning in the copy constructor.
     */
    public DisjunctRelaspecttmClosure4 addNegativeBindingForVariableb1(Bit b1) {
        if (this.b1$isBound) {
            if (get$b1() != b1) return new DisjunctRelaspecttmClosure4(this);
            else return DisjunctRelaspecttmClosure4.falseD;
        } else {
            DisjunctRelaspecttmClosure4 newDisjunct = new DisjunctRelaspecttmClosure4(this);
            // The copy constructor leaves not$b1 null when the source had none, so the set is
            // created lazily here.
            if (newDisjunct.not$b1 == null) newDisjunct.not$b1 = new LinkedHashSet();
            newDisjunct.not$b1.add(new MyWeakRef(b1));
            return newDisjunct;
        }
    }

    /**
     * Same rule as addNegativeBindingForVariableb1, applied to b2 and its negative set.
     */
    public DisjunctRelaspecttmClosure4 addNegativeBindingForVariableb2(Bit b2) {
        if (this.b2$isBound) {
            if (get$b2() != b2) return new DisjunctRelaspecttmClosure4(this);
            else return DisjunctRelaspecttmClosure4.falseD;
        } else {
            DisjunctRelaspecttmClosure4 newDisjunct = new DisjunctRelaspecttmClosure4(this);
            if (newDisjunct.not$b2 == null) newDisjunct.not$b2 = new LinkedHashSet();
            newDisjunct.not$b2.add(new MyWeakRef(b2));
            return newDisjunct;
        }
    }

    /**
     * Same rule again for the state variable, with the bound value compared by identity.
     */
    public DisjunctRelaspecttmClosure4 addNegativeBindingForVariablerelaspecttm$4$relaspect$internal$state(Equality state) {
        if (this.relaspecttm$4$relaspect$internal$state$isBound) {
            if (get$relaspecttm$4$relaspect$internal$state() != state) return new DisjunctRelaspecttmClosure4(this);
            else return DisjunctRelaspecttmClosure4.falseD;
        } else {
            DisjunctRelaspecttmClosure4 newDisjunct = new DisjunctRelaspecttmClosure4(this);
            if (newDisjunct.not$relaspecttm$4$relaspect$internal$state == null) newDisjunct.not$relaspecttm$4$relaspect$internal$state = new LinkedHashSet();
            newDisjunct.not$relaspecttm$4$relaspect$internal$state.add(new MyWeakRef(state));
            return newDisjunct;
        }
    }

    /**
     * Compares variable by variable. A bound variable must be bound on both sides with the
     * identical strong value and equal weak refs. For an unbound variable the negative sets must
     * be equal: both null counts as equal, but null against an empty set does not.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DisjunctRelaspecttmClosure4)) return false;
        DisjunctRelaspecttmClosure4 other = (DisjunctRelaspecttmClosure4)obj;
        if (this.b1$isBound) {
            if (!other.b1$isBound ||
                this.var$b1 != other.var$b1 ||
                (this.weak$b1 != null ? (other.weak$b1 == null || !this.weak$b1.equals(other.weak$b1)) : this.weak$b1 != null))
                return false;
        } else {
            if (other.b1$isBound) return false;
            // Set equality compares the MyWeakRef elements with their equals and ignores insertion
            // order.
            if (this.not$b1 == null ? other.not$b1 != null : !this.not$b1.equals(other.not$b1)) return false;
        }
        if (this.b2$isBound) {
            if (!other.b2$isBound ||
                this.var$b2 != other.var$b2 ||
                (this.weak$b2 != null ? (other.weak$b2 == null || !this.weak$b2.equals(other.weak$b2)) : this.weak$b2 != null))
                return false;
        } else {
            if (other.b2$isBound) return false;
            if (this.not$b2 == null ? other.not$b2 != null : !this.not$b2.equals(other.not$b2)) return false;
        }
        if (this.relaspecttm$4$relaspect$internal$state$isBound) {
            if (!other.relaspecttm$4$relaspect$internal$state$isBound ||
                this.var$relaspecttm$4$relaspect$internal$state != other.var$relaspecttm$4$relaspect$internal$state ||
                (this.weak$relaspecttm$4$relaspect$internal$state != null ? (other.weak$relaspecttm$4$relaspect$internal$state == null || !this.weak$relaspecttm$4$relaspect$internal$state.equals(other.weak$relaspecttm$4$relaspect$internal$state)) : this.weak$relaspecttm$4$relaspect$internal$state != null))
                return false;
        } else {
            if (other.relaspecttm$4$relaspect$internal$state$isBound) return false;
            if (this.not$relaspecttm$4$relaspect$internal$state == null ? other.not$relaspecttm$4$relaspect$internal$state != null : !this.not$relaspecttm$4$relaspect$internal$state.equals(other.not$relaspecttm$4$relaspect$internal$state)) return false;
        }
        return true;
    }

    /**
     * Sums one contribution per bound variable. Unbound variables and negative sets add nothing,
     * so disjuncts that differ only in exclusions share a hash. Example: b1 bound strongly to x
     * with the others unbound gives System.identityHashCode(x).
     */
    public int hashCode() {
        int result = 0;
        if (this.b1$isBound) {
            // Uses the identity hash because equals compares strong values with != rather than
            // equals.
            if (this.var$b1 != null) result += System.identityHashCode(this.var$b1);
            else result += this.weak$b1.hashCode();
        }
        if (this.b2$isBound) {
            if (this.var$b2 != null) result += System.identityHashCode(this.var$b2);
            else result += this.weak$b2.hashCode();
        }
        if (this.relaspecttm$4$relaspect$internal$state$isBound) {
            if (this.var$relaspecttm$4$relaspect$internal$state != null) result += System.identityHashCode(this.var$relaspecttm$4$relaspect$internal$state);
            else result += this.weak$relaspecttm$4$relaspect$internal$state.hashCode();
        }
        return result;
    }

    /*
     * Used to verify if the disjunct is still relevant
     */
    public boolean validateDisjunct(int state) {
        // Only state 2 depends on a live binding: there the disjunct stays valid while b1 has no
        // weak ref or its referent has not expired. State 1 and every other state number always
        // report valid.
        switch (state) {

            case 2: return this.weak$b1 == null || !(this.weak$b1.isExpired());

            case 1: return true;
            default: return true;
        }
    }

}
