/*
 * Holds one combination of bindings for three variables: b1, b2 and an Equality internal state. It
 * also computes how the symbols action, associate and release change those bindings between states
 * 0, 1 and 2. The addBindings methods check an event's values against the positive bindings and
 * the negative sets. They return the falseD sentinel on a conflict, this when nothing changes, or
 * a copy carrying new bindings. The addNegativeBindings methods add to a caller's collection the
 * disjuncts that remain when the event is taken not to match. New bindings go only onto copies
 * made by the copy constructor, although copying prunes expired entries from the source's negative
 * sets.
 */
package equality;
import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

public class DisjunctRelaspecttmClosure2 {

    /**
     * Shared sentinel instances. falseD marks an inconsistent result, and callers detect it by
     * reference comparison (!= falseD), never with equals.
     */
    public static final DisjunctRelaspecttmClosure2 trueD 
        = new DisjunctRelaspecttmClosure2();
    public static final DisjunctRelaspecttmClosure2 falseD 
        = new DisjunctRelaspecttmClosure2();

    /**
     * In state 2 the disjunct is dropped when its bound b1 is the event's b1, and otherwise kept
     * as is. Case labels 0, 1 and default share one branch, so every state except 2 instead adds a
     * copy that excludes b1. That copy is falseD, and so left out, when b1 is already bound to
     * that same value.
     */
    public void addNegativeBindingsForSymbolaction(int state, Bit b1, 
                                                   java.util.Collection result) {
        switch (state) {
        	case 0: 
        	case 1:
        	default: {
                DisjunctRelaspecttmClosure2 new$relaspecttm$2 = falseD;
                new$relaspecttm$2 = addNegativeBindingForVariableb1(b1);
                if (new$relaspecttm$2!=falseD){
                    result.add(new$relaspecttm$2);
                }
                return;
            }
            case 2: {
                // Precondition: in state 2 b1 must be bound, since get$b1 throws when neither
                // var$b1 nor weak$b1 is set.
                if (get$b1()==b1){
                    return;
                }
                result.add(this);
                return;
            }
        }
    }

    /**
     * Returns falseD before copying anything if b1 conflicts. Example: with b1 unbound and not
     * excluded, moving from state 2 to 1 returns a copy with b1 bound weakly. Moving from 2 to 2
     * returns this, and any target state other than 1 or 2 throws.
     */
    public DisjunctRelaspecttmClosure2 addBindingsForSymbolaction(
                    int fromState, int toState, Bit b1) {
        // A bound b1 must be the same object as the event's b1. An unbound b1 must not appear in
        // not$b1, which is tested with a fresh MyWeakRef, so membership depends on MyWeakRef's
        // equals and hashCode.
        if ((b1$isBound)&&(get$b1()!=b1)) return falseD;
        else if (!b1$isBound)
            if (not$b1!=null){
                if(not$b1.contains(new MyWeakRef(b1))){
                    return falseD;
                }
            }
            
        switch (toState) {
            case (1): {
                DisjunctRelaspecttmClosure2 copy = new DisjunctRelaspecttmClosure2(this);
                switch (fromState) {                	
                    // Only leaving state 2 binds b1; falling into the empty default has no further
                    // effect. Every other source state returns the copy with its bindings
                    // unchanged.
                    case (2): 
                        copy.b1$isBound = true;
                        copy.weak$b1 
                            = PersistentWeakRef.getWeakRef(b1);
                    default:
                }
                return copy;
            }
            
            case (2): {
                switch (fromState) {
                    // Staying in state 2 returns the same instance. Entering 2 from another state
                    // yields a fresh copy without new bindings.
                    case (2): return this;
                    default : return new DisjunctRelaspecttmClosure2(this);
                }
            }
            default:
                throw new RuntimeException(
                        "Disjunct.addBindingsForSymbolaction got an invalid" +
                         " state number: paramLocal1$745");
        }
    }

    /**
     * Outside state 2, each of the three variables is excluded in its own disjunct, because the
     * event fails to match as soon as any one value differs. Example: b1 unbound, b2 bound to the
     * event's b2, state unbound. That adds a disjunct excluding b1 and one excluding the internal
     * state; the b2 result is falseD and is skipped.
     */
    public void addNegativeBindingsForSymbolassociate(int state, Bit b1, 
                                                      Bit b2, Equality internalState, 
                                                      java.util.Collection result) {
        switch (state) {
            case (0):
            case (1):
            default: {
                {
                    DisjunctRelaspecttmClosure2 new$relaspecttm$2 = falseD;
                    new$relaspecttm$2 = addNegativeBindingForVariableb1(b1);
                    if (new$relaspecttm$2 != falseD)
                        result.add(new$relaspecttm$2);
                }
                {
                    DisjunctRelaspecttmClosure2 new$relaspecttm$2 = falseD;
                    new$relaspecttm$2 = addNegativeBindingForVariableb2(b2);
                    if (new$relaspecttm$2 != falseD)
                        result.add(new$relaspecttm$2);
                }
                {
                    DisjunctRelaspecttmClosure2 new$relaspecttm$2 = falseD;
                    new$relaspecttm$2 
                        = addNegativeBindingForVariablerelaspecttm$2$relaspect$internal$state(internalState);
                    if (new$relaspecttm$2 != falseD)
                        result.add(new$relaspecttm$2);
                }
                return;
            }
            case (2): {

                // The disjunct is discarded only when all three bound values equal the event's
                // values. This assumes all three are bound in state 2, or a getter throws.
                if ((get$b1()==b1)&&(get$b2()==b2)&&(get$relaspecttm$2$relaspect$internal$state()==internalState)) 
                    return;
                else {				
                    result.add(this);
                }
                return;
            }
            
        }
    }

    /**
     * Same pattern as the associate variant, restricted to b1 and b2: separate exclusion disjuncts
     * outside state 2, and a keep-or-drop test in state 2.
     */
    public void addNegativeBindingsForSymbolrelease(int state, Bit b1, 
                                                    Bit b2, java.util.Collection result) {
        switch (state) {
        	case 0:
        	case 1:
        	default: {
                DisjunctRelaspecttmClosure2 new$relaspecttm$2 = falseD;
                new$relaspecttm$2 = addNegativeBindingForVariableb1(b1);
                if (new$relaspecttm$2 != falseD)
                    result.add(new$relaspecttm$2);
                new$relaspecttm$2 = addNegativeBindingForVariableb2(b2);
                if (new$relaspecttm$2 != falseD)
                    result.add(new$relaspecttm$2);
                return;
            }
            case (2): 
                if ((get$b1()==b1)&&(get$b2()==b2)) return;
                else {				
                    result.add(this);
                }
                return;
        }
    }

    /**
     * Checks b1, b2 and the internal state in that order, and the first conflict returns falseD.
     * Only target state 2 is accepted. Staying in 2 returns this, and coming from state 0 binds
     * all three variables on a copy.
     */
    public DisjunctRelaspecttmClosure2 addBindingsForSymbolassociate(
                int fromState, int toState, Bit b1, 
                Bit b2, Equality internalState) {
        if ((b1$isBound)&&(get$b1()!=b1)) return falseD;
        else if (!b1$isBound) 
            if (not$b1!=null)
                if(not$b1.contains(new MyWeakRef(b1))) return falseD;		
        if ((b2$isBound)&&(get$b2()!=b2)) return falseD;
        else if (!b2$isBound)
                if (not$b2!=null) 
                    if (not$b2.contains(new MyWeakRef(b2))) return falseD;    
        if ((relaspecttm$2$relaspect$internal$state$isBound)
                   &&(get$relaspecttm$2$relaspect$internal$state()!=internalState)) 
                    return falseD;
        else if (!relaspecttm$2$relaspect$internal$state$isBound)
                    if (not$relaspecttm$2$relaspect$internal$state!=null)
                        if(not$relaspecttm$2$relaspect$internal$state.contains(
                                           new MyWeakRef(internalState)))
                            return falseD;		
        switch (toState) {
            case (0):
            case (1):
            default: {	    	
                throw new RuntimeException(
                        "Disjunct.addBindingsForSymbolassociate got an invalid" +
                          " state " + "number: paramLocal1$759");
            }
            
            case (2): {
                switch (fromState) {
                    case (2): return this;
                    default : {
                        DisjunctRelaspecttmClosure2 copy = new DisjunctRelaspecttmClosure2(this);
                        switch (fromState) {
                            case (0): 
                                // b1 is held through a weak reference, while b2 and the internal
                                // state are held strongly.
                                copy.b1$isBound = true;
                                copy.weak$b1 
                                    = new MyWeakRef(b1);

                                copy.b2$isBound = true;
                                // Clearing weak$b2 makes get$b2, equals and hashCode all use
                                // var$b2.
                                copy.weak$b2 = null;
                                copy.var$b2 = b2;

                                copy.relaspecttm$2$relaspect$internal$state$isBound 
                                    = true;
                                copy.weak$relaspecttm$2$relaspect$internal$state 
                                    = null;
                                copy.var$relaspecttm$2$relaspect$internal$state 
                                    = internalState;
                            default:
                        }
                        return copy;
                        
                    }
                }
            }
        }
    }

    /**
     * After the two consistency checks, every target state reaches the exception. A conflicting
     * call therefore returns falseD, while a consistent one throws.
     */
    public DisjunctRelaspecttmClosure2 addBindingsForSymbolrelease(
                    int fromState, int toState, Bit b1, 
                    Bit b2) {
        if ((b1$isBound)&&(get$b1()!=b1)) return falseD;
        else if (!b1$isBound) 
            if (not$b1!=null)
                if (not$b1.contains(new MyWeakRef(b1))) return falseD;
        if ((b2$isBound)&&(get$b2()!=b2)) return falseD;
        else if (!b2$isBound)
            if (not$b2!=null) 
                if (not$b2.contains(new MyWeakRef(b2))) return falseD;
        switch (toState) {
        	case (0): 
        	case (1): 
            default: {
                throw new RuntimeException(
                        "Disjunct.addBindingsForSymbolrelease got an invalid" +
                         " state number: paramLocal1$784");
            }
        }
    }

    protected void finalize() {
    }

    /**
     * Prefers the strong referent, then the weak referent, which is null once collected. It throws
     * only when both fields are null, whatever b1$isBound says.
     */
    public Object get$b1() {
        if (var$b1 != null) return var$b1;
        else if (weak$b1 != null) return weak$b1.get();
        throw new RuntimeException("Attempt to get an unbound variable: b1");
    }

    public Object get$b2() {
        if (var$b2 != null) return var$b2;
        else if (weak$b2 != null) return weak$b2.get();
        throw new RuntimeException("Attempt to get an unbound variable: b2");
    }

    public Object get$relaspecttm$2$relaspect$internal$state() {
        if (var$relaspecttm$2$relaspect$internal$state != null) 
            return var$relaspecttm$2$relaspect$internal$state;
        else if (weak$relaspecttm$2$relaspect$internal$state != null) 
            return weak$relaspecttm$2$relaspect$internal$state.get();
        throw new RuntimeException(
                "Attempt to get an unbound variable: relaspecttm$2$relaspect$internal$state");
    }

    /**
     * Variables are compared one by one. Both sides must agree on whether a variable is bound.
     * Bound values must be the identical strong object and have equal weak references. Unbound
     * variables must have equal negative sets, where null matches only null.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        else if (o instanceof DisjunctRelaspecttmClosure2) {
            DisjunctRelaspecttmClosure2 d = (DisjunctRelaspecttmClosure2) o;
            if ((b1$isBound)
                    &&(!d.b1$isBound || 
                                    (var$b1 != d.var$b1 || 
                                (weak$b1 != null? 
                                !(d.weak$b1!=null&&weak$b1.equals(d.weak$b1)): 
                                weak$b1 != null)))) 
                return false;
            else if (!b1$isBound) {
                    
                    if (d.b1$isBound) 
                        return false;		
                    else if (not$b1!=null ? !not$b1.equals(d.not$b1) : d.not$b1!=null) 
                        return false;
            }
            if ((b2$isBound)
                    &&(!d.b2$isBound || 
                                    (var$b2 != d.var$b2 || 
                                (weak$b2 != null? 
                                !(d.weak$b2!=null&&weak$b2.equals(d.weak$b2)): 
                                weak$b2 != null)))) 
                return false;
            else if (!b2$isBound) {
                    	
                    if (d.b2$isBound) 
                        return false;		
                    else if (not$b2!=null ? !not$b2.equals(d.not$b2) : d.not$b2!=null) 
                        return false;
            }
            if ((relaspecttm$2$relaspect$internal$state$isBound)
                    &&(!d.relaspecttm$2$relaspect$internal$state$isBound || 
                                    (var$relaspecttm$2$relaspect$internal$state != d.var$relaspecttm$2$relaspect$internal$state || 
                                (weak$relaspecttm$2$relaspect$internal$state != null? 
                                !(d.weak$relaspecttm$2$relaspect$internal$state!=null&&weak$relaspecttm$2$relaspect$internal$state.equals(d.weak$relaspecttm$2$relaspect$internal$state)): 
                                weak$relaspecttm$2$relaspect$internal$state != null)))) 
                return false;
            else if (!relaspecttm$2$relaspect$internal$state$isBound) {	
                
                if (d.relaspecttm$2$relaspect$internal$state$isBound) 
                    return false;		
                else if (not$relaspecttm$2$relaspect$internal$state!=null ? !not$relaspecttm$2$relaspect$internal$state.equals(d.not$relaspecttm$2$relaspect$internal$state) : d.not$relaspecttm$2$relaspect$internal$state!=null) 
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * If b1 is bound, excluding a different value adds nothing, so an unchanged copy is returned;
     * excluding the bound value itself is a contradiction and gives falseD. If b1 is unbound, the
     * copy gains value b1 in not$b1.
     */
    public DisjunctRelaspecttmClosure2 addNegativeBindingForVariableb1(Bit b1) {
        if (b1$isBound) {
            if (get$b1() != b1) return new DisjunctRelaspecttmClosure2(this);
            else
                return falseD;
        }
        DisjunctRelaspecttmClosure2 disjunct = new DisjunctRelaspecttmClosure2(this);
        // The copy constructor leaves not$b1 null when the source had none, so the set is created
        // here on the copy and never on this.
        if (disjunct.not$b1==null) {
            disjunct.not$b1 = new java.util.LinkedHashSet();
        }
        disjunct.not$b1.add(new MyWeakRef(b1));
        return disjunct;
    }

    /**
     * Same rule as for b1, applied to b2 and not$b2.
     */
    public DisjunctRelaspecttmClosure2 addNegativeBindingForVariableb2(Bit b2) {
        if (b2$isBound) {
            if (get$b2() != b2) return new DisjunctRelaspecttmClosure2(this);
            else
                return falseD;
        }
        DisjunctRelaspecttmClosure2 disjunct = new DisjunctRelaspecttmClosure2(this);
        if (disjunct.not$b2==null) {
            disjunct.not$b2 = new java.util.LinkedHashSet();
        }
        disjunct.not$b2.add(new MyWeakRef(b2));
        return disjunct;
    }

    /**
     * Same rule as for b1, applied to the internal state and its negative set.
     */
    public DisjunctRelaspecttmClosure2 addNegativeBindingForVariablerelaspecttm$2$relaspect$internal$state(
                                      Equality relaspecttm$2$relaspect$internal$state) {
        if (relaspecttm$2$relaspect$internal$state$isBound) {
            if (get$relaspecttm$2$relaspect$internal$state() 
                    != relaspecttm$2$relaspect$internal$state) 
                return new DisjunctRelaspecttmClosure2(this);
            else
                return falseD;
        }
        DisjunctRelaspecttmClosure2 disjunct = new DisjunctRelaspecttmClosure2(this);
        if (disjunct.not$relaspecttm$2$relaspect$internal$state==null) {
            disjunct.not$relaspecttm$2$relaspect$internal$state 
            	= new java.util.LinkedHashSet();
        }
        disjunct.not$relaspecttm$2$relaspect$internal$state.add(new MyWeakRef(relaspecttm$2$relaspect$internal$state));
        return disjunct;
    }

    /**
     * Sums one term per bound variable: the identity hash of the strong value, or else the weak
     * reference's hashCode. Unbound variables and negative sets add nothing. Example: with only b2
     * bound strongly to object o, the hash is System.identityHashCode(o), and a disjunct with
     * nothing bound hashes to 0. A bound variable with var null needs weak set, or this throws.
     */
    public int hashCode() {
        int hash = 0;
        if (b1$isBound) {
            if (var$b1 != null) {
                hash += System.identityHashCode(var$b1);
            } else {
                hash += weak$b1.hashCode();
            }
        }
        if (b2$isBound) {
            if (var$b2 != null) {
                hash += System.identityHashCode(var$b2);
            } else {
                hash += weak$b2.hashCode();
            }
        }
        if (relaspecttm$2$relaspect$internal$state$isBound) {
            if (var$relaspecttm$2$relaspect$internal$state != null)
                hash 
                    += System.identityHashCode(var$relaspecttm$2$relaspect$internal$state);
            else
                hash 
                    += weak$relaspecttm$2$relaspect$internal$state.hashCode();
        }
        return hash;
    }

    public DisjunctRelaspecttmClosure2() {
    }

    /**
     * In state 2 weak$b1 must be non-null. The disjunct is invalid once that weakly held b1 has
     * expired, and every other state is always valid.
     */
    public boolean validateDisjunct(int state) {
        boolean result = true;
        switch (state) {
        	case (0): 
        	case (1): 
            default:
                break;
            case (2): 
                if (weak$b1.isExpired()) 
                    return false;
                break;
        }
        return result;
    }

    // Copies the bindings; negative bindings whose referents were collected are dropped from both sets.
    public DisjunctRelaspecttmClosure2(DisjunctRelaspecttmClosure2 from) {
        var$b1 = from.var$b1;
        b1$isBound = from.b1$isBound;
        weak$b1 = from.weak$b1;
        // Negative sets are copied only while the variable is unbound, so a bound variable's copy
        // keeps not$b1 null. Building a new set keeps later additions on the copy out of the
        // source.
        if (!b1$isBound && (from.not$b1!=null)){
            java.util.LinkedHashSet newNot_b1 = new java.util.LinkedHashSet();
            for (java.util.Iterator iter = from.not$b1.iterator(); iter.hasNext();){
                Object elem = iter.next();
		        if (((MyWeakRef)elem).get()!=null) newNot_b1.add(elem);
                else iter.remove();
            }
            not$b1 = newNot_b1;
        }
        var$b2 = from.var$b2;
        b2$isBound = from.b2$isBound;
        weak$b2 = from.weak$b2;
        // Same pruning copy for b2's negative set.
        if (!b2$isBound && (from.not$b2!=null)){
            java.util.LinkedHashSet newNot_b2 = new java.util.LinkedHashSet();
            for (java.util.Iterator iter = from.not$b2.iterator(); iter.hasNext();){
                Object elem = iter.next();
                if (((MyWeakRef)elem).get()!=null) newNot_b2.add(elem);
                else iter.remove();
            }
            not$b2 = newNot_b2;
        }
        var$relaspecttm$2$relaspect$internal$state 
            = from.var$relaspecttm$2$relaspect$internal$state;
        relaspecttm$2$relaspect$internal$state$isBound 
            = from.relaspecttm$2$relaspect$internal$state$isBound;
        weak$relaspecttm$2$relaspect$internal$state 
            = from.weak$relaspecttm$2$relaspect$internal$state;
        // Same pruning copy for the internal state's negative set.
        if (!relaspecttm$2$relaspect$internal$state$isBound && (from.not$relaspecttm$2$relaspect$internal$state!=null)){
            java.util.LinkedHashSet newnot$relaspecttm$2$relaspect$internal$state = new java.util.LinkedHashSet();
            for (java.util.Iterator iter = from.not$relaspecttm$2$relaspect$internal$state.iterator(); iter.hasNext();){
                Object elem = iter.next();
                if (((MyWeakRef)elem).get()!=null) newnot$relaspecttm$2$relaspect$internal$state.add(elem);
                else iter.remove();
            }
            not$relaspecttm$2$relaspect$internal$state = newnot$relaspecttm$2$relaspect$internal$state;
        }
    }

    /**
     * Each variable uses four fields. var$ holds a strong value and weak$ a MyWeakRef, and at most
     * one of them is read first by the getter. isBound marks a positive binding. not$ is a set of
     * MyWeakRef values the variable must not take, consulted only while unbound.
     */
    public Bit var$b1;
    public java.util.LinkedHashSet not$b1;
    public boolean b1$isBound;
    public MyWeakRef weak$b1;
    public Bit var$b2;
    public java.util.LinkedHashSet not$b2;
    public boolean b2$isBound;
    public MyWeakRef weak$b2;
    public Equality var$relaspecttm$2$relaspect$internal$state;
    public java.util.LinkedHashSet not$relaspecttm$2$relaspect$internal$state;
    public boolean relaspecttm$2$relaspect$internal$state$isBound;
    public MyWeakRef weak$relaspecttm$2$relaspect$internal$state;
}
