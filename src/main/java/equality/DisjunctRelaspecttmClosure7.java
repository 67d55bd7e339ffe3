package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

public class DisjunctRelaspecttmClosure7 {

    /**
     * Returns the strong value if present, else the weakly held one, which is null once its
     * referent is collected. The isBound flag is not consulted; only both fields being null
     * throws.
     */
    public Object get$b1() {
        if (var$b1 != null) {
            return var$b1;
        } else if (weak$b1 != null) {
            return weak$b1.get();
        }
        throw new RuntimeException("Attempt to get an unbound variable: b1");
    }

    public Object get$b2() {
        if (var$b2 != null) {
            return var$b2;
        } else if (weak$b2 != null) {
            return weak$b2.get();
        }
        throw new RuntimeException("Attempt to get an unbound variable: b2");
    }

    public Object get$relaspecttm$7$relaspect$internal$state() {
        if (var$relaspecttm$7$relaspect$internal$state != null) {
            return var$relaspecttm$7$relaspect$internal$state;
        } else if (weak$relaspecttm$7$relaspect$internal$state != null) {
            return weak$relaspecttm$7$relaspect$internal$state.get();
        }
        throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$7$relaspect$internal$state");
    }

    /**
     * Callers compare against these sentinels by identity, as in d!=falseD. Both start with
     * nothing bound and are shared by every caller that receives falseD.
     */
    public static final DisjunctRelaspecttmClosure7 trueD = new DisjunctRelaspecttmClosure7();
    public static final DisjunctRelaspecttmClosure7 falseD = new DisjunctRelaspecttmClosure7();

    public DisjunctRelaspecttmClosure7() { }

    public Bit var$b1;
    public LinkedHashSet not$b1;
    public boolean b1$isBound;
    public MyWeakRef weak$b1;

    public Bit var$b2;
    public LinkedHashSet not$b2;
    public boolean b2$isBound;
    public MyWeakRef weak$b2;

    public Equality var$relaspecttm$7$relaspect$internal$state;
    public LinkedHashSet not$relaspecttm$7$relaspect$internal$state;
    public boolean relaspecttm$7$relaspect$internal$state$isBound;
    public MyWeakRef weak$relaspecttm$7$relaspect$internal$state;

    /**
     * Bound values and weak references are shared with the source, not duplicated. A negative set
     * is copied only while its variable is unbound. A bound variable's copy keeps not$ null,
     * because the filters check the bound value before ever consulting the set.
     */
    public DisjunctRelaspecttmClosure7(DisjunctRelaspecttmClosure7 d) {
        var$b1 = d.var$b1;
        b1$isBound = d.b1$isBound;
        weak$b1 = d.weak$b1;
        // Entries whose referent was collected are dropped from the copy and also removed from the
        // source set through the iterator, so the source shrinks as a side effect. For example, a
        // source set of 3 refs with 1 cleared leaves both sets with 2 entries.
        if (!d.b1$isBound && d.not$b1 != null) {
            LinkedHashSet n = new LinkedHashSet();
            Iterator itr = d.not$b1.iterator();
            while(itr.hasNext()) {
                MyWeakRef wr = (MyWeakRef) itr.next();
                if (wr.get() != null) {
                    n.add(wr);
                } else {
                    itr.remove();
                }
            }
            this.not$b1 = n;
        }

        var$b2 = d.var$b2;
        b2$isBound = d.b2$isBound;
        weak$b2 = d.weak$b2;
        if (!d.b2$isBound && d.not$b2 != null) {
            LinkedHashSet n = new LinkedHashSet();
            Iterator itr = d.not$b2.iterator();
            while(itr.hasNext()) {
                MyWeakRef wr = (MyWeakRef) itr.next();
                if (wr.get() != null) {
                    n.add(wr);
                } else {
                    itr.remove();
                }
            }
            this.not$b2 = n;
        }

        var$relaspecttm$7$relaspect$internal$state = d.var$relaspecttm$7$relaspect$internal$state;
        relaspecttm$7$relaspect$internal$state$isBound = d.relaspecttm$7$relaspect$internal$state$isBound;
        weak$relaspecttm$7$relaspect$internal$state = d.weak$relaspecttm$7$relaspect$internal$state;
        if (!d.relaspecttm$7$relaspect$internal$state$isBound && d.not$relaspecttm$7$relaspect$internal$state != null) {
            LinkedHashSet n = new LinkedHashSet();
            Iterator itr = d.not$relaspecttm$7$relaspect$internal$state.iterator();
            while(itr.hasNext()) {
                MyWeakRef wr = (MyWeakRef) itr.next();
                if (wr.get() != null) {
                    n.add(wr);
                } else {
                    itr.remove();
                }
            }
            this.not$relaspecttm$7$relaspect$internal$state = n;
        }
    }

    protected void finalize () {  }

    // perform the given action and return the same disjunct, a new extended
    // disjunct, or falseD if the parameters do not match the current bindings
    public DisjunctRelaspecttmClosure7 addBindingsForSymbolaction (final int fromState, final int toState, final Bit b1) {
        // filter based on the parameters
        // if the parameter is bound then don't allow disjunct if new value doesn't match
        if (b1$isBound) {
            // Bound values are compared by reference, not equals(). An unbound variable instead
            // rejects any value in its negative set. That lookup goes through a fresh MyWeakRef,
            // so it depends on MyWeakRef's equals and hashCode.
            if (get$b1()!=b1) return falseD;
        } else if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
            return falseD;
        }
        // look up transition
        switch (toState) {
            // Entering state 1 always yields a new disjunct. Only a step from state 2 binds b1,
            // through PersistentWeakRef.getWeakRef rather than a new MyWeakRef, with var$b1 left
            // as copied.
            case 1:
                {
                    // transition and extend if needed
                    DisjunctRelaspecttmClosure7 d = new DisjunctRelaspecttmClosure7(this);

                    switch (fromState) {

                        case 2:
                            // copy the new binding into the new disjunct
                            d.b1$isBound = true;
                            d.weak$b1 = PersistentWeakRef.getWeakRef(b1);
                            break;
                        default:
                    }
                    return d;
                }
            case 2:
                switch (fromState) {
                    // A 2-to-2 step changes no binding, so the same instance is returned instead
                    // of a copy, and callers may get back this.
                    case 2:
                        // this action is allowed to loop, return the same object
                        return this;
                    default:
                        // Any other origin still gets a fresh copy with no new binding.
                        return new DisjunctRelaspecttmClosure7(this);
                }
            default:
                // Only target states 1 and 2 are handled; anything else throws.
                throw new RuntimeException("Disjunct.addBindingsForSymbol" + "action" + " got an invalid state number: " + "paramLocal1" + "$" + "274");
        }
    }

    /**
     * Filters all three parameters against the current bindings, then handles transitions into
     * state 2 only.
     */
    public DisjunctRelaspecttmClosure7 addBindingsForSymbolassociate (final int fromState, final int toState, final Bit b1, final Bit b2, final Equality equality) {
        // filter based on the parameters
        // if the parameter is bound then don't allow disjunct if new value doesn't match
        if (b1$isBound) {
            if (get$b1()!=b1) return falseD;
        } else if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
            return falseD;
        }
        if (b2$isBound) {
            if (get$b2()!=b2) return falseD;
        } else if (not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
            return falseD;
        }
        if (relaspecttm$7$relaspect$internal$state$isBound) {
            if (get$relaspecttm$7$relaspect$internal$state()!=equality) return falseD;
        } else if (not$relaspecttm$7$relaspect$internal$state != null && not$relaspecttm$7$relaspect$internal$state.contains(new MyWeakRef(equality))) {
            return falseD;
        }
        // look up transition
        switch (toState) {
            case 2:
                switch (fromState) {
                    case 2:
                        // this action is allowed to loop, return the same object
                        return this;
                    default:
                        // transition and extend if needed
                        DisjunctRelaspecttmClosure7 d = new DisjunctRelaspecttmClosure7(this);

                        switch (fromState) {

                            // From state 0, b1 is held weakly while b2 and the state object are
                            // held strongly. The weak fields are set to null so the getters return
                            // the strong values. In state 2, validateDisjunct checks only weak$b1
                            // for expiry.
                            case 0:
                                // copy the new binding into the new disjunct
                                d.b1$isBound = true;
                                d.weak$b1 = new MyWeakRef(b1);
                                d.b2$isBound = true;
                                d.weak$b2 = null;
                                d.var$b2 = b2;
                                d.relaspecttm$7$relaspect$internal$state$isBound = true;
                                d.weak$relaspecttm$7$relaspect$internal$state = null;
                                d.var$relaspecttm$7$relaspect$internal$state = equality;
                                break;
                            default:
                        }
                        // Origins other than 0 and 2 return an unextended copy.
                        return d;
                }
            default:
                throw new RuntimeException("Disjunct.addBindingsForSymbol" + "associate" + " got an invalid state number: " + "paramLocal1" + "$" + "288");
        }
    }

    /**
     * No target state is listed for release, so every call that passes the filters throws.
     */
    public DisjunctRelaspecttmClosure7 addBindingsForSymbolrelease (final int fromState, final int toState, final Bit b1, final Bit b2) {
        // filter based on the parameters
        // if the parameter is bound then don't allow disjunct if new value doesn't match
        if (b1$isBound) {
            if (get$b1()!=b1) return falseD;
        } else if (not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
            return falseD;
        }
        if (b2$isBound) {
            if (get$b2()!=b2) return falseD;
        } else if (not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
            return falseD;
        }
        // look up transition
        switch (toState) {
            default:
                throw new RuntimeException("Disjunct.addBindingsForSymbol" + "release" + " got an invalid state number: " + "paramLocal1" + "$" + "313");
        }
    }

    // updates set with new disjuncts that are the negation of this disjunct
    // this code is also doctored such as not to allow all variables to be negative at one time
    // e.g. for a disjunct with parameters X Y and Z, the negation is NOT !X && !Y && !Z
    // but (!X && value(Y) && value(Z)) || (value(X) && !Y && value(Z) ...
    public void addNegativeBindingsForSymbolaction(int state, final Bit b1, Collection result) {
        // The getter calls below throw unless each variable has either a strong or a weak value
        // set.
        switch(state) {
            case 2:
                {
                    // keep this disjunct unless it is bound to exactly the given parameters
                    if (get$b1()!=b1) {
                        result.add(this);
                    }
                    break;
                }
            default:
                {
                    // The initial falseD is overwritten at once. A result equal to falseD means
                    // the value contradicts the binding, and it is dropped.
                    DisjunctRelaspecttmClosure7 d = falseD;
                    d = addNegativeBindingForVariableb1(b1);
                    if (d!=falseD) {
                        result.add(d);
                    }
                }
        }
    }

    // updates set with new disjuncts that are the negation of this disjunct
    // this code is also doctored such as not to allow all variables to be negative at one time
    // e.g. for a disjunct with parameters X Y and Z, the negation is NOT !X && !Y && !Z
    // but (!X && value(Y) && value(Z)) || (value(X) && !Y && value(Z) ...
    public void addNegativeBindingsForSymbolassociate(int state, final Bit b1, final Bit b2, final Equality equality, Collection result) {
        switch(state) {
            case 2:
                {
                    // keep this disjunct unless it is bound to exactly the given parameters
                    if (get$b1()!=b1 ||
                        get$b2()!=b2 ||
                        get$relaspecttm$7$relaspect$internal$state()!=equality) {
                        result.add(this);
                    }
                    break;
                }
            default:
                {
                    DisjunctRelaspecttmClosure7 d = falseD;
                    // Each variable contributes its own disjunct, so up to three are added. For
                    // example, with all variables unbound, three copies are added, each excluding
                    // one value.
                    d = addNegativeBindingForVariableb1(b1);
                    if (d!=falseD) {
                        result.add(d);
                    }
                    d = falseD;
                    d = addNegativeBindingForVariableb2(b2);
                    if (d!=falseD) {
                        result.add(d);
                    }
                    d = falseD;
                    d = addNegativeBindingForVariablerelaspecttm$7$relaspect$internal$state(equality);
                    if (d!=falseD) {
                        result.add(d);
                    }
                }
        }
    }

    // updates set with new disjuncts that are the negation of this disjunct
    // this code is also doctored such as not to allow all variables to be negative at one time
    // e.g. for a disjunct with parameters X Y and Z, the negation is NOT !X && !Y && !Z
    // but (!X && value(Y) && value(Z)) || (value(X) && !Y && value(Z) ...
    public void addNegativeBindingsForSymbolrelease(int state, final Bit b1, final Bit b2, Collection result) {
        switch(state) {
            case 2:
                {
                    // keep this disjunct unless it is bound to exactly the given parameters
                    if (get$b1()!=b1 ||
                        get$b2()!=b2) {
                        result.add(this);
                    }
                    break;
                }
            default:
                {
                    DisjunctRelaspecttmClosure7 d = falseD;
                    d = addNegativeBindingForVariableb1(b1);
                    if (d!=falseD) {
                        result.add(d);
                    }
                    d = falseD;
                    d = addNegativeBindingForVariableb2(b2);
                    if (d!=falseD) {
                        result.add(d);
                    }
                }
        }
    }

    // doctoring to make sure there is no binding of b1 that
    // is equal to the given value
    public DisjunctRelaspecttmClosure7 addNegativeBindingForVariableb1(final Bit value) {
        // If the variable is bound to a different object, the constraint already holds and a plain
        // copy is returned. If it is bound to the same object, the constraint contradicts the
        // binding and falseD is returned.
        if (b1$isBound) {
            if (get$b1()!=value) {
                return new DisjunctRelaspecttmClosure7(this);
            } else {
                return falseD;
            }
        } else {
            DisjunctRelaspecttmClosure7 d = new DisjunctRelaspecttmClosure7(this);
            // If a set already exists, the copy constructor has already duplicated it, so adding
            // here leaves this disjunct's own set untouched; only a missing set needs creating.
            if (not$b1==null) {
                d.not$b1 = new LinkedHashSet();
            }
            d.not$b1.add(new MyWeakRef(value));
            return d;
        }
    }

    // doctoring to make sure there is no binding of b2 that
    // is equal to the given value
    public DisjunctRelaspecttmClosure7 addNegativeBindingForVariableb2(final Bit value) {
        if (b2$isBound) {
            if (get$b2()!=value) {
                return new DisjunctRelaspecttmClosure7(this);
            } else {
                return falseD;
            }
        } else {
            DisjunctRelaspecttmClosure7 d = new DisjunctRelaspecttmClosure7(this);
            if (not$b2==null) {
                d.not$b2 = new LinkedHashSet();
            }
            d.not$b2.add(new MyWeakRef(value));
            return d;
        }
    }

    // doctoring to make sure there is no binding of state that
    // is equal to the given value
    public DisjunctRelaspecttmClosure7 addNegativeBindingForVariablerelaspecttm$7$relaspect$internal$state(final Equality value) {
        if (relaspecttm$7$relaspect$internal$state$isBound) {
            if (get$relaspecttm$7$relaspect$internal$state()!=value) {
                return new DisjunctRelaspecttmClosure7(this);
            } else {
                return falseD;
            }
        } else {
            DisjunctRelaspecttmClosure7 d = new DisjunctRelaspecttmClosure7(this);
            if (not$relaspecttm$7$relaspect$internal$state==null) {
                d.not$relaspecttm$7$relaspect$internal$state = new LinkedHashSet();
            }
            d.not$relaspecttm$7$relaspect$internal$state.add(new MyWeakRef(value));
            return d;
        }
    }

    /**
     * Both disjuncts must agree on which variables are bound. Bound variables compare strong
     * values by identity and weak refs with equals. Unbound variables compare negative sets by
     * content, with two null sets counting as equal.
     */
    public boolean equals (Object o) {
        if (this==o) return true;
        if (o instanceof DisjunctRelaspecttmClosure7) {
            DisjunctRelaspecttmClosure7 d = (DisjunctRelaspecttmClosure7) o;
            if (this.b1$isBound) {
                if (d.b1$isBound) {
                    if (this.var$b1!=d.var$b1 ||
                        (this.weak$b1!=null ? (!(d.weak$b1!=null) || !this.weak$b1.equals(d.weak$b1)) : (this.weak$b1!=null))) return false;
                } else {
                    return false;
                }
            } else {
                if (d.b1$isBound) {
                    return false;
                } else {
                    if (!(this.not$b1==null ? (d.not$b1==null) : this.not$b1.equals(d.not$b1))) return false;
                }
            }
            if (this.b2$isBound) {
                if (d.b2$isBound) {
                    if (this.var$b2!=d.var$b2 ||
                        (this.weak$b2!=null ? (!(d.weak$b2!=null) || !this.weak$b2.equals(d.weak$b2)) : (this.weak$b2!=null))) return false;
                } else {
                    return false;
                }
            } else {
                if (d.b2$isBound) {
                    return false;
                } else {
                    if (!(this.not$b2==null ? (d.not$b2==null) : this.not$b2.equals(d.not$b2))) return false;
                }
            }
            if (this.relaspecttm$7$relaspect$internal$state$isBound) {
                if (d.relaspecttm$7$relaspect$internal$state$isBound) {
                    if (this.var$relaspecttm$7$relaspect$internal$state!=d.var$relaspecttm$7$relaspect$internal$state ||
                        (this.weak$relaspecttm$7$relaspect$internal$state!=null ? (!(d.weak$relaspecttm$7$relaspect$internal$state!=null) || !this.weak$relaspecttm$7$relaspect$internal$state.equals(d.weak$relaspecttm$7$relaspect$internal$state)) : (this.weak$relaspecttm$7$relaspect$internal$state!=null))) return false;
                } else {
                    return false;
                }
            } else {
                if (d.relaspecttm$7$relaspect$internal$state$isBound) {
                    return false;
                } else {
                    if (!(this.not$relaspecttm$7$relaspect$internal$state==null ? (d.not$relaspecttm$7$relaspect$internal$state==null) : this.not$relaspecttm$7$relaspect$internal$state.equals(d.not$relaspecttm$7$relaspect$internal$state))) return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only bound variables contribute. Negative sets are left out, so disjuncts differing only
     * there share a hash and are told apart by equals. Strong values use identityHashCode to match
     * the identity comparison in equals.
     */
    public int hashCode () {
        int hash=0;
        if (this.b1$isBound) {
            if (true && var$b1!=null) {
                hash += System.identityHashCode(this.var$b1);
            } else {
                hash += this.weak$b1.hashCode();
            }
        }
        if (this.b2$isBound) {
            if (true && var$b2!=null) {
                hash += System.identityHashCode(this.var$b2);
            } else {
                hash += this.weak$b2.hashCode();
            }
        }
        if (this.relaspecttm$7$relaspect$internal$state$isBound) {
            if (true && var$relaspecttm$7$relaspect$internal$state!=null) {
                hash += System.identityHashCode(this.var$relaspecttm$7$relaspect$internal$state);
            } else {
                hash += this.weak$relaspecttm$7$relaspect$internal$state.hashCode();
            }
        }
        return hash;
    }

    /**
     * In state 2 an expired weak$b1 marks the disjunct invalid. The case falls through to the
     * empty default, and every other state is valid.
     */
    public boolean validateDisjunct(int stateNumber) {
        // look up transition
        switch (stateNumber) {
            case 2:
                if (weak$b1.isExpired()) {
                    return false;
                }
            default:
        }
        return true;
    }
}
