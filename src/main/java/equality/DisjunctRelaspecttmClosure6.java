/*
 * Holds one set of variable bindings for an automaton-driven matcher over three variables: b1, b2
 * and an Equality-typed state variable. Each variable is either bound, strongly through var$,
 * weakly through weak$, or both, or unbound with a set of weakly held values it must not take. The
 * addBindingsForSymbol methods check an event's arguments against these bindings and, keyed on
 * from and to state numbers, return this disjunct, an extended copy, or the shared falseD
 * sentinel. The addNegativeBindings methods put into a caller's collection the disjuncts that
 * remain when an event is not taken, built from the per-variable addNegativeBindingForVariable
 * helpers. equals and hashCode compare disjuncts by their bindings, and validateDisjunct rejects
 * state-2 disjuncts whose weakly held b1 has expired.
 */
package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

/**
 * The add methods never change an existing disjunct's bindings; every change is made on a copy.
 * The only change to an existing instance is the copy constructor pruning expired entries from its
 * source's negative sets.
 */
public class DisjunctRelaspecttmClosure6 {

    // sentinel instance for the trivially true disjunct
    final public static DisjunctRelaspecttmClosure6 trueD = new DisjunctRelaspecttmClosure6();

    // sentinel instance for an inconsistent (false) disjunct
    final public static DisjunctRelaspecttmClosure6 falseD = new DisjunctRelaspecttmClosure6();

    /**
     * Each variable has four fields: a strong value, a negative set used only while unbound, a
     * bound flag, and a weak reference; get$ reads the strong value first and the weak reference
     * second.
     */
    public Bit var$b1;

    public LinkedHashSet not$b1; //of MyWeakRef

    /**
     * Decides which check applies to an incoming value: identity against the binding when true,
     * membership in not$b1 when false.
     */
    public boolean b1$isBound;

    public MyWeakRef weak$b1;

    public Bit var$b2;

    public LinkedHashSet not$b2; //of MyWeakRef

    public boolean b2$isBound;

    public MyWeakRef weak$b2;

    public Equality var$relaspecttm$6$relaspect$internal$state;

    public LinkedHashSet not$relaspecttm$6$relaspect$internal$state; //of MyWeakRef

    public boolean relaspecttm$6$relaspect$internal$state$isBound;

    public MyWeakRef weak$relaspecttm$6$relaspect$internal$state;

    /**
     * Leaves all three variables unbound with null negative sets; the two sentinels are built this
     * way.
     */
    public DisjunctRelaspecttmClosure6() {
    }

    // copies the bindings; expired negative bindings are dropped from both the copy and the source
    public DisjunctRelaspecttmClosure6(DisjunctRelaspecttmClosure6 old) {
        // Bound values and weak references are shared with the source, not duplicated.
        this.var$b1 = old.var$b1;
        this.b1$isBound = old.b1$isBound;
        this.weak$b1 = old.weak$b1;
        // A negative set is carried over only while the variable is unbound; a bound copy keeps
        // not$b1 null because the binding checks never consult it.
        if (!(b1$isBound)) {
            if (old.not$b1 != null) {
                // A fresh set lets addNegativeBindingForVariableb1 add to the copy without
                // changing the source's set.
                LinkedHashSet temp = new LinkedHashSet();
                Iterator it = old.not$b1.iterator();

                while (it.hasNext()) {
                    Object o = it.next();
                    // Worked case: if the source holds A (referent alive) and B (get() returns
                    // null), the copy gets {A} and B is also removed from the source.
                    if (((MyWeakRef) o).get() != null)
                        temp.add(o);
                    else
                        it.remove();
                }
                this.not$b1 = temp;
            }
        }
        this.var$b2 = old.var$b2;
        this.b2$isBound = old.b2$isBound;
        this.weak$b2 = old.weak$b2;
        if (!(b2$isBound)) {
            if (old.not$b2 != null) {
                LinkedHashSet temp = new LinkedHashSet();
                Iterator it = old.not$b2.iterator();

                while (it.hasNext()) {
                    Object o = it.next();
                    if (((MyWeakRef) o).get() != null)
                        temp.add(o);
                    else
                        it.remove();
                }
                this.not$b2 = temp;
            }
        }
        // The state variable follows the same copy-and-prune rule as b1 and b2.
        this.var$relaspecttm$6$relaspect$internal$state = old.var$relaspecttm$6$relaspect$internal$state;
        this.relaspecttm$6$relaspect$internal$state$isBound = old.relaspecttm$6$relaspect$internal$state$isBound;
        this.weak$relaspecttm$6$relaspect$internal$state = old.weak$relaspecttm$6$relaspect$internal$state;
        if (!(relaspecttm$6$relaspect$internal$state$isBound)) {
            if (old.not$relaspecttm$6$relaspect$internal$state != null) {
                LinkedHashSet temp = new LinkedHashSet();
                Iterator it = old.not$relaspecttm$6$relaspect$internal$state.iterator();

                while (it.hasNext()) {
                    Object o = it.next();
                    if (((MyWeakRef) o).get() != null)
                        temp.add(o);
                    else
                        it.remove();
                }
                this.not$relaspecttm$6$relaspect$internal$state = temp;
            }
        }
    }


    protected void finalize() {

    }

    /**
     * Throws when neither reference is set, so callers must already know b1 is bound; the state-2
     * negative branches and validateDisjunct assume this rather than check it.
     */
    public Object get$b1() {
        if (var$b1 != null) {
            return var$b1;
        } else if (weak$b1 != null) {
            return weak$b1.get();
        } else {
            throw new RuntimeException("Attempt to get an unbound variable: b1");
        }
    }

    public Object get$b2() {
        if (var$b2 != null) {
            return var$b2;
        } else if (weak$b2 != null) {
            return weak$b2.get();
        } else {
            throw new RuntimeException("Attempt to get an unbound variable: b2");
        }
    }

    public Object get$relaspecttm$6$relaspect$internal$state() {
        if (var$relaspecttm$6$relaspect$internal$state != null) {
            return var$relaspecttm$6$relaspect$internal$state;
        } else if (weak$relaspecttm$6$relaspect$internal$state != null) {
            return weak$relaspecttm$6$relaspect$internal$state.get();
        } else {
            throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$6$relaspect$internal$state");
        }
    }


    /**
     * Only b1 takes part in this event, so b2 and the state variable are neither checked nor
     * changed.
     */
    public DisjunctRelaspecttmClosure6 addBindingsForSymbolaction(int fromState, int toState,
                                               Bit b1) {
        if (b1$isBound) {
            // Binding checks use reference identity, not equals, so an equal but distinct Bit is
            // rejected and yields falseD.
            if (get$b1() != b1) {
                return falseD;
            }
        } else {
            // A new MyWeakRef wrapper is built for the lookup, so a match depends on how MyWeakRef
            // defines equals and hashCode.
            if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }

        switch (toState) {
            case 1:
                switch (fromState) {
                    case 2:
                        // The transition from 2 to 1 binds b1 weakly through
                        // PersistentWeakRef.getWeakRef; var$b1 keeps the copied value, so get$b1
                        // reads the weak reference when that is null.
                        DisjunctRelaspecttmClosure6 d0 = new DisjunctRelaspecttmClosure6(this);
                        d0.b1$isBound = true;
                        d0.weak$b1 = PersistentWeakRef.getWeakRef(b1);
                        return d0;
                }
                // A transition into state 1 from any other state is a plain copy with no new
                // binding.
                return new DisjunctRelaspecttmClosure6(this);
            case 2:
                switch (fromState) {
                    case 2:
                        // The transition from 2 to 2 returns this very instance, so the caller
                        // receives the same object, not a copy.
                        return this;
                }
                return new DisjunctRelaspecttmClosure6(this);
        }
        // Any toState other than 1 or 2 is rejected.
        throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$747");
    }

    /**
     * Checks all three arguments against current bindings before any transition is considered; any
     * mismatch or excluded value gives falseD.
     */
    public DisjunctRelaspecttmClosure6 addBindingsForSymbolassociate(int fromState, int toState,
                                                  Bit b1,
                                                  Bit b2,
                                                  Equality equality) {
        if (b1$isBound) {
            if (get$b1() != b1) {
                return falseD;
            }
        } else {
            if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }

        if (b2$isBound) {
            if (get$b2() != b2) {
                return falseD;
            }
        } else {
            if (not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
                return falseD;
            }
        }

        if (relaspecttm$6$relaspect$internal$state$isBound) {
            if (get$relaspecttm$6$relaspect$internal$state() != equality) {
                return falseD;
            }
        } else {
            if (not$relaspecttm$6$relaspect$internal$state != null &&
                    not$relaspecttm$6$relaspect$internal$state.contains(new MyWeakRef(equality))) {
                return falseD;
            }
        }

        // Only transitions into state 2 are handled; any other toState reaches the exception.
        switch (toState) {
            case 2:
                switch (fromState) {
                    case 0:
                        // The transition from 0 to 2 binds b1 weakly with a plain MyWeakRef, and
                        // binds b2 and the state strongly, clearing their weak fields so get$
                        // returns the strong values.
                        DisjunctRelaspecttmClosure6 d0 = new DisjunctRelaspecttmClosure6(this);
                        d0.b1$isBound = true;
                        d0.weak$b1 = new MyWeakRef(b1);
                        d0.b2$isBound = true;
                        d0.weak$b2 = null;
                        d0.var$b2 = b2;
                        d0.relaspecttm$6$relaspect$internal$state$isBound = true;
                        d0.weak$relaspecttm$6$relaspect$internal$state = null;
                        d0.var$relaspecttm$6$relaspect$internal$state = equality;
                        return d0;
                    // Staying in state 2 returns this unchanged, as in addBindingsForSymbolaction.
                    case 2:
                        return this;
                }
                // Entering state 2 from a state other than 0 or 2 copies without adding bindings.
                return new DisjunctRelaspecttmClosure6(this);
        }
        throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$761");
    }

    /**
     * Checks only b1 and b2; this event carries no Equality argument.
     */
    public DisjunctRelaspecttmClosure6 addBindingsForSymbolrelease(int fromState, int toState,
                                                Bit b1,
                                                Bit b2) {
        if (b1$isBound) {
            if (get$b1() != b1) {
                return falseD;
            }
        } else {
            if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }

        if (b2$isBound) {
            if (get$b2() != b2) {
                return falseD;
            }
        } else {
            if (not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
                return falseD;
            }
        }

        switch (toState) {
        }
        throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$786");
    }

    /**
     * Collects into res the disjuncts that survive when an action event with this b1 is not taken
     * from the given state.
     */
    public void addNegativeBindingsForSymbolaction(int state,
                                                   Bit b1,
                                                   Collection res) {
        switch (state) {
            // In state 2 the disjunct is dropped if b1 matches the event, and kept unchanged
            // otherwise; get$b1 throws if b1 is unbound here.
            case 2:
                if (get$b1() == b1) {
                    return;
                } else {
                    res.add(this);
                    return;
                }
        }
        // Outside state 2 the only alternative is to exclude b1. Example: with b1 unbound and
        // event value X, res gets a copy whose not$b1 holds X; with b1 bound to X, the helper
        // returns falseD and nothing is added.
        DisjunctRelaspecttmClosure6 d0 = falseD;
        d0 = addNegativeBindingForVariableb1(b1);
        if (d0 != falseD) {
            res.add(d0);
        }
        return;
    }

    /**
     * Same contract as the action variant, but over all three event arguments.
     */
    public void addNegativeBindingsForSymbolassociate(int state,
                                                      Bit b1,
                                                      Bit b2,
                                                      Equality equality,
                                                      Collection res) {
        switch (state) {
            case 2:
                // Dropped only when all three bound values equal the event arguments by identity;
                // one difference keeps the disjunct as it is.
                if (get$b1() == b1 && get$b2() == b2
                        && get$relaspecttm$6$relaspect$internal$state() == equality) {
                    return;
                } else {
                    res.add(this);
                    return;
                }
        }
        // One alternative disjunct per variable, each excluding just that argument. From state 0
        // with everything unbound this adds three copies. If b1 is already bound to the event's
        // b1, d0 is falseD and skipped, leaving at most two.
        DisjunctRelaspecttmClosure6 d0 = falseD;
        d0 = addNegativeBindingForVariableb1(b1);
        if (d0 != falseD) {
            res.add(d0);
        }
        DisjunctRelaspecttmClosure6 d1 = falseD;
        d1 = addNegativeBindingForVariableb2(b2);
        if (d1 != falseD) {
            res.add(d1);
        }
        DisjunctRelaspecttmClosure6 d2 = falseD;
        d2 = addNegativeBindingForVariablerelaspecttm$6$relaspect$internal$state(equality);
        if (d2 != falseD) {
            res.add(d2);
        }
        return;
    }

    /**
     * Like the associate variant, limited to b1 and b2, so at most two alternatives are added
     * outside state 2.
     */
    public void addNegativeBindingsForSymbolrelease(int state,
                                                    Bit b1,
                                                    Bit b2,
                                                    Collection res) {
        switch (state) {
            case 2:
                if (get$b1() == b1 && get$b2() == b2) {
                    return;
                } else {
                    res.add(this);
                    return;
                }
        }
        DisjunctRelaspecttmClosure6 d0 = falseD;
        d0 = addNegativeBindingForVariableb1(b1);
        if (d0 != falseD) {
            res.add(d0);
        }
        DisjunctRelaspecttmClosure6 d1 = falseD;
        d1 = addNegativeBindingForVariableb2(b2);
        if (d1 != falseD) {
            res.add(d1);
        }
        return;
    }

    public DisjunctRelaspecttmClosure6 addNegativeBindingForVariableb1(Bit value) {
        // When b1 is bound to a different value, the exclusion already holds and a plain copy is
        // returned; when bound to this value, the exclusion is impossible and falseD is returned.
        if (b1$isBound) {
            if (get$b1() != value) {
                return new DisjunctRelaspecttmClosure6(this);
            } else {
                return falseD;
            }
        } else {
            // The copy constructor gives res2 its own set when this one had a set, so the add
            // below never touches this disjunct; the set is created here only when none existed.
            DisjunctRelaspecttmClosure6 res2 = new DisjunctRelaspecttmClosure6(this);
            if (res2.not$b1 == null) {
                res2.not$b1 = new LinkedHashSet();
            }
            res2.not$b1.add(new MyWeakRef(value));
            return res2;
        }
    }

    public DisjunctRelaspecttmClosure6 addNegativeBindingForVariableb2(Bit value) {
        if (b2$isBound) {
            if (get$b2() != value) {
                return new DisjunctRelaspecttmClosure6(this);
            } else {
                return falseD;
            }
        } else {
            DisjunctRelaspecttmClosure6 res2 = new DisjunctRelaspecttmClosure6(this);
            if (res2.not$b2 == null) {
                res2.not$b2 = new LinkedHashSet();
            }
            res2.not$b2.add(new MyWeakRef(value));
            return res2;
        }
    }

    /**
     * Same rules as the b1 and b2 helpers, applied to the state variable.
     */
    public DisjunctRelaspecttmClosure6 addNegativeBindingForVariablerelaspecttm$6$relaspect$internal$state(Equality value) {

        if (relaspecttm$6$relaspect$internal$state$isBound) {
            if (get$relaspecttm$6$relaspect$internal$state() != value) {
                return new DisjunctRelaspecttmClosure6(this);
            } else {
                return falseD;
            }
        } else {
            DisjunctRelaspecttmClosure6 res2 = new DisjunctRelaspecttmClosure6(this);
            if (res2.not$relaspecttm$6$relaspect$internal$state == null) {
                res2.not$relaspecttm$6$relaspect$internal$state = new LinkedHashSet();
            }
            res2.not$relaspecttm$6$relaspect$internal$state.add(new MyWeakRef(value));

            return res2;
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DisjunctRelaspecttmClosure6) {
            DisjunctRelaspecttmClosure6 d = (DisjunctRelaspecttmClosure6) o;

            // For a bound variable, both sides must be bound, hold the identical strong value, and
            // have weak references that are both null or equal by MyWeakRef.equals.
            if (this.b1$isBound) {
                if (!d.b1$isBound) {
                    return false;
                }
                if (this.var$b1 != d.var$b1) {
                    return false;
                }
                if (this.weak$b1 != null) {
                    if (d.weak$b1 == null) {
                        return false;
                    }
                    if (!this.weak$b1.equals(d.weak$b1)) {
                        return false;
                    }
                } else {
                    if (this.weak$b1 != null) {
                        return false;
                    }
                }
            } else {
                // For an unbound variable, only the negative sets are compared. A null set equals
                // only another null set, so a null set and an empty set are not equal.
                if (d.b1$isBound) {
                    return false;
                }
                if (!((this.not$b1 == null) ?
                        ((d.not$b1 == null) ? true : false) :
                        this.not$b1.equals(d.not$b1))) {
                    return false;
                }
            }

            if (this.b2$isBound) {
                if (!d.b2$isBound) {
                    return false;
                }
                if (this.var$b2 != d.var$b2) {
                    return false;
                }
                if (this.weak$b2 != null) {
                    if (d.weak$b2 == null) {
                        return false;
                    }
                    if (!this.weak$b2.equals(d.weak$b2)) {
                        return false;
                    }
                } else {
                    if (this.weak$b2 != null) {
                        return false;
                    }
                }
            } else {
                if (d.b2$isBound) {
                    return false;
                }
                if (!((this.not$b2 == null) ?
                        ((d.not$b2 == null) ? true : false) :
                        this.not$b2.equals(d.not$b2))) {
                    return false;
                }
            }

            if (this.relaspecttm$6$relaspect$internal$state$isBound) {
                if (!d.relaspecttm$6$relaspect$internal$state$isBound) {
                    return false;
                }
                if (this.var$relaspecttm$6$relaspect$internal$state != d.var$relaspecttm$6$relaspect$internal$state) {
                    return false;
                }
                if (this.weak$relaspecttm$6$relaspect$internal$state != null) {
                    if (d.weak$relaspecttm$6$relaspect$internal$state == null) {
                        return false;
                    }
                    if (!this.weak$relaspecttm$6$relaspect$internal$state.equals(d.weak$relaspecttm$6$relaspect$internal$state)) {
                        return false;
                    }
                } else {
                    if (this.weak$relaspecttm$6$relaspect$internal$state != null) {
                        return false;
                    }
                }
            } else {
                if (d.relaspecttm$6$relaspect$internal$state$isBound) {
                    return false;
                }
                if (!((this.not$relaspecttm$6$relaspect$internal$state == null) ?
                        ((d.not$relaspecttm$6$relaspect$internal$state == null) ? true : false) :
                        this.not$relaspecttm$6$relaspect$internal$state.equals(d.not$relaspecttm$6$relaspect$internal$state))) {
                    return false;
                }
            }

            // All three variables agreed, so the two disjuncts are equal.
            return true;
        } else
            return false;
    }

    /**
     * Sums, over bound variables only, the identity hash of the strong value, or the weak
     * reference's hashCode when there is no strong value. Unbound variables and negative sets add
     * nothing, so disjuncts that differ only in exclusions collide but remain unequal. This stays
     * consistent with equals as long as MyWeakRef's equals and hashCode agree.
     */
    public int hashCode() {
        int h = 0;
        if (this.b1$isBound) {
            if (this.var$b1 != null) {
                h += System.identityHashCode(this.var$b1);
            } else {
                h += this.weak$b1.hashCode();
            }
        }
        if (this.b2$isBound) {
            if (this.var$b2 != null) {
                h += System.identityHashCode(this.var$b2);
            } else {
                h += this.weak$b2.hashCode();
            }
        }
        if (this.relaspecttm$6$relaspect$internal$state$isBound) {
            if (this.var$relaspecttm$6$relaspect$internal$state != null) {
                h += System.identityHashCode(this.var$relaspecttm$6$relaspect$internal$state);
            } else {
                h += this.weak$relaspecttm$6$relaspect$internal$state.hashCode();
            }
        }
        return h;
    }

    /**
     * Only state 2 is checked, and only its weakly held b1. Reading weak$b1 directly assumes the
     * transitions into state 2 have set it; every other state is reported valid.
     */
    public boolean validateDisjunct(int state) {
        switch (state) {
            case 2:
                if (this.weak$b1.isExpired()) {
                    return false;
                }
        }
        return true;
    }
}
