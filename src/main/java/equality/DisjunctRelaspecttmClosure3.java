package equality;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

/**
 * A disjunct of bindings for b1, b2 and the state variable. Each variable is either bound, holding
 * its value in var$ (strong) or weak$ (weak), or unbound with an optional not$ set of excluded
 * values. The add methods never change this object's bindings: they return this, falseD or a
 * modified copy.
 */
public class DisjunctRelaspecttmClosure3 {
    /**
     * trueD and falseD have every field at its default, so equals reports them equal. They must be
     * told apart by identity, which is why results are compared with != falseD.
     */
    public static final DisjunctRelaspecttmClosure3 trueD = new DisjunctRelaspecttmClosure3();
    
    public static final DisjunctRelaspecttmClosure3 falseD = new DisjunctRelaspecttmClosure3();

    /**
     * Leaves every variable unbound with no exclusions.
     */
    public DisjunctRelaspecttmClosure3() {
    }

    /**
     * Strong values and weak refs are shared with old. Each not$ set is rebuilt, so exclusions
     * later added to the copy never reach old.
     */
    public DisjunctRelaspecttmClosure3(DisjunctRelaspecttmClosure3 old) {
        this.var$b1 = old.var$b1;
        this.b1$isBound = old.b1$isBound;
        this.weak$b1 = old.weak$b1;
        // A bound variable's exclusions are not carried over, and the copy keeps not$ as null for
        // it.
        if(!old.b1$isBound && old.not$b1 != null) {
            LinkedHashSet copy = new LinkedHashSet();
            Iterator it = old.not$b1.iterator();
            /* Iterate across the set; if the object has not expired,
             * add it to the copy; if the object has expired, remove it
             * from the disjunct we're in the process of copying.
             */
            while(it.hasNext()) {
                Object o = it.next();
                if(((MyWeakRef)o).get()!=null) copy.add(o);
                else it.remove();
            }
            this.not$b1 = copy;
        }
        this.var$b2 = old.var$b2;
        this.b2$isBound = old.b2$isBound;
        this.weak$b2 = old.weak$b2;
        if(!old.b2$isBound && old.not$b2 != null) {
            LinkedHashSet copy = new LinkedHashSet();
            Iterator it = old.not$b2.iterator();
            /* Iterate across the set; if the object has not expired,
             * add it to the copy; if the object has expired, remove it
             * from the disjunct we're in the process of copying.
             */
            while(it.hasNext()) {
                Object o = it.next();
                if(((MyWeakRef)o).get()!=null) copy.add(o);
                else it.remove();
            }
            this.not$b2 = copy;
        }
        this.var$relaspecttm$3$relaspect$internal$state = old.var$relaspecttm$3$relaspect$internal$state;
        this.relaspecttm$3$relaspect$internal$state$isBound = old.relaspecttm$3$relaspect$internal$state$isBound;
        this.weak$relaspecttm$3$relaspect$internal$state = old.weak$relaspecttm$3$relaspect$internal$state;
        if(!old.relaspecttm$3$relaspect$internal$state$isBound && old.not$relaspecttm$3$relaspect$internal$state != null) {
            LinkedHashSet copy = new LinkedHashSet();
            Iterator it = old.not$relaspecttm$3$relaspect$internal$state.iterator();
            /* Iterate across the set; if the object has not expired,
             * add it to the copy; if the object has expired, remove it
             * from the disjunct we're in the process of copying.
             */
            while(it.hasNext()) {
                Object o = it.next();
                if(((MyWeakRef)o).get()!=null) copy.add(o);
                else it.remove();
            }
            this.not$relaspecttm$3$relaspect$internal$state = copy;
        }
    }

   protected void finalize() {}

    /**
     * A strong value wins over the weak one. Through the weak ref this can return null once the
     * referent is collected. It throws when neither field is set, so callers check b1$isBound
     * first or rely on the state implying the binding.
     */
    public Object get$b1() {
        if(var$b1 != null) return var$b1;
        else if(weak$b1 != null) return weak$b1.get();
        else throw new RuntimeException("Attempt to get an unbound variable: b1");
    }

    public Object get$b2() {
        if(var$b2 != null) return var$b2;
        else if(weak$b2 != null) return weak$b2.get();
        else throw new RuntimeException("Attempt to get an unbound variable: b2");
    }

    public Object get$relaspecttm$3$relaspect$internal$state() {
        if(var$relaspecttm$3$relaspect$internal$state != null) return var$relaspecttm$3$relaspect$internal$state;
        else if(weak$relaspecttm$3$relaspect$internal$state != null) return weak$relaspecttm$3$relaspect$internal$state.get();
        else throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$3$relaspect$internal$state");
    }

    /**
     *  Adding bindings to current disjunct.  If it makes the disjunct invalid, 
     *  return falseD.
     *  Return this if nothing would change
     *  Return a new disjunct with the new bindings, if the bindings are 
     *  consistent.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolaction(int fromState, int nextState, Bit b1) {
        // Bound variables match by object identity, not equals. An unbound variable fails only if
        // the value is in its exclusion set. The lookup wraps the value in a new MyWeakRef, the
        // same form the entries are stored in.
        if(b1$isBound) {
            if(get$b1() != b1) {
                return falseD;
            }
        } else {
            if(not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }
        DisjunctRelaspecttmClosure3 newD;
        // Staying in state 2 changes nothing, so this is returned and no copy is made. Entering
        // state 2 from any other state returns a fresh copy with the same bindings.
        switch (nextState) {
          case 2:
            switch(fromState) {
              default:
                return new DisjunctRelaspecttmClosure3(this);
              case 2:
                return this;
            }
          case 1:
            // Only a move from state 2 into state 1 binds b1. Other source states keep the copy's
            // bindings as they were.
            newD = new DisjunctRelaspecttmClosure3(this);
            switch(fromState) {
              default:
                //do nothing
                break;
              case 2:
                  newD.b1$isBound = true;
                  newD.weak$b1 = PersistentWeakRef.getWeakRef(b1); // overwrites new disjunct's reference
            }
            return newD;
          default:
            // Only states 1 and 2 are valid targets for this symbol.
            throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$272");
        }
    }

    /**
     *  Adding bindings to current disjunct.  If it makes the disjunct invalid, 
     *  return falseD.
     *  Return this if nothing would change
     *  Return a new disjunct with the new bindings, if the bindings are 
     *  consistent.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolassociate(int fromState, int nextState, Bit b1, Bit b2, Equality equality) {
        if(b1$isBound) {
            if(get$b1() != b1) {
                return falseD;
            }
        } else {
            if(not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }
        if(b2$isBound) {
            if(get$b2() != b2) {
                return falseD;
            }
        } else {
            if(not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
                return falseD;
            }
        }
        if(relaspecttm$3$relaspect$internal$state$isBound) {
            if(get$relaspecttm$3$relaspect$internal$state() != equality) {
                return falseD;
            }
        } else {
            if(not$relaspecttm$3$relaspect$internal$state != null && not$relaspecttm$3$relaspect$internal$state.contains(new MyWeakRef(equality))) {
                return falseD;
            }
        }
        DisjunctRelaspecttmClosure3 newD;
        // This symbol leads only into state 2. Only a move from state 0 binds all three variables.
        // Other source states except 2 get a copy with unchanged bindings.
        switch (nextState) {
          case 2:
            switch(fromState) {
              default:
                newD = new DisjunctRelaspecttmClosure3(this);
                switch(fromState) {
                  case 0:
                    // b1 is kept weakly, b2 and the state strongly
                    newD.b1$isBound = true;
                    newD.weak$b1 = new MyWeakRef(b1);
                    newD.b2$isBound = true;
                    newD.weak$b2 = null;
                    newD.var$b2 = b2;
                    newD.relaspecttm$3$relaspect$internal$state$isBound = true;
                    newD.weak$relaspecttm$3$relaspect$internal$state = null;
                    newD.var$relaspecttm$3$relaspect$internal$state = equality;
                    break;
                  default:
                    //do nothing
                    break;
                }
                return newD;
              case 2:
                return this;
            }
          default:
            throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$286");
        }
    }

    /**
     *  Adding bindings to current disjunct.  If it makes the disjunct invalid, 
     *  return falseD.
     *  Return this if nothing would change
     *  Return a new disjunct with the new bindings, if the bindings are 
     *  consistent.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolrelease(int fromState, int nextState, Bit b1, Bit b2) {
        if(b1$isBound) {
            if(get$b1() != b1) {
                return falseD;
            }
        } else {
            if(not$b1 != null && not$b1.contains(new MyWeakRef(b1))) {
                return falseD;
            }
        }
        if(b2$isBound) {
            if(get$b2() != b2) {
                return falseD;
            }
        } else {
            if(not$b2 != null && not$b2.contains(new MyWeakRef(b2))) {
                return falseD;
            }
        }
        // No target state accepts this symbol, so any call that passes the checks above throws. An
        // inconsistent b1 or b2 still returns falseD first.
        switch (nextState) {
          default:
            throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$311");
        }
    }

    /**
     *  Adding negative bindings to current disjunct; the bindings must be consistent.
     *  Consider the old state of the disjunct for determinining whether a negative
     *  binding adds information to the description of the jps matched.
     */
    public void addNegativeBindingsForSymbolaction(int state, Bit b1, Collection set) {
        // In state 2, b1 is expected to be bound, since get$b1 throws otherwise. A matching event
        // drops the disjunct by adding nothing, and a different b1 keeps this. In other states the
        // negated copy is added unless it is falseD.
        DisjunctRelaspecttmClosure3 result=falseD;
        switch (state) {
          case 2:
            if(this.get$b1() == b1) break;
            set.add(this);
            break;
          default:
            result = addNegativeBindingForVariableb1(b1);
            if(result != falseD) set.add(result);
        }
        return;
    }

    /**
     *  Adding negative bindings to current disjunct; the bindings must be consistent.
     *  Consider the old state of the disjunct for determinining whether a negative
     *  binding adds information to the description of the jps matched.
     */
    public void addNegativeBindingsForSymbolassociate(int state, Bit b1, Bit b2, Equality equality, Collection set) {
        // In state 2 the disjunct is dropped only when all three bindings match the event. In
        // other states the negation splits into one disjunct per variable, so up to three are
        // added, each excluding one value.
        DisjunctRelaspecttmClosure3 result=falseD;
        switch (state) {
          case 2:
            if(this.get$b1() == b1
                 && this.get$b2() == b2
                 && this.get$relaspecttm$3$relaspect$internal$state() == equality) break;
            set.add(this);
            break;
          default:
            result = addNegativeBindingForVariableb1(b1);
            if(result != falseD) set.add(result);
            result = addNegativeBindingForVariableb2(b2);
            if(result != falseD) set.add(result);
            result = addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(equality);
            if(result != falseD) set.add(result);
        }
        return;
    }

    /**
     *  Adding negative bindings to current disjunct; the bindings must be consistent.
     *  Consider the old state of the disjunct for determinining whether a negative
     *  binding adds information to the description of the jps matched.
     */
    public void addNegativeBindingsForSymbolrelease(int state, Bit b1, Bit b2, Collection set) {
        // Same as associate with two variables, so at most two disjuncts are added.
        DisjunctRelaspecttmClosure3 result=falseD;
        switch (state) {
          case 2:
            if(this.get$b1() == b1
                 && this.get$b2() == b2) break;
            set.add(this);
            break;
          default:
            result = addNegativeBindingForVariableb1(b1);
            if(result != falseD) set.add(result);
            result = addNegativeBindingForVariableb2(b2);
            if(result != falseD) set.add(result);
        }
        return;
    }

    /**
     * While b1 is unbound, not$b1 holds MyWeakRef entries for the values b1 must not take.
     */
    public Bit var$b1;
    public LinkedHashSet not$b1;
    public boolean b1$isBound;
    public MyWeakRef weak$b1;
    
    /**
     * Not being able to add a positive or negative binding for a variable
     * means that the binding is inconsistent.
     * Return a positive or a negative disjunct.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariableb1(Bit value) {
        // A bound variable that already differs needs no new information, so an unchanged copy is
        // returned. A bound variable equal to value makes the negation impossible. An unbound
        // variable gets value added to the copy's exclusions.
        DisjunctRelaspecttmClosure3 result;
        if(b1$isBound) {
            if(get$b1() != value) result=new DisjunctRelaspecttmClosure3(this);
            else result=falseD;
        }
        else {
            //create a new disjunct that is negatively bound
            result = new DisjunctRelaspecttmClosure3(this);
            // The copy's set is null exactly when this one's is, so a fresh set is made before
            // adding.
            if(not$b1 == null) result.not$b1 = new LinkedHashSet();
            result.not$b1.add(new MyWeakRef(value));
        }
        return result;
    }
    
    
    public Bit var$b2;
    public LinkedHashSet not$b2;
    public boolean b2$isBound;
    public MyWeakRef weak$b2;
    
    /**
     * Not being able to add a positive or negative binding for a variable
     * means that the binding is inconsistent.
     * Return a positive or a negative disjunct.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariableb2(Bit value) {
        DisjunctRelaspecttmClosure3 result;
        if(b2$isBound) {
            if(get$b2() != value) result=new DisjunctRelaspecttmClosure3(this);
            else result=falseD;
        }
        else {
            //create a new disjunct that is negatively bound
            result = new DisjunctRelaspecttmClosure3(this);
            if(not$b2 == null) result.not$b2 = new LinkedHashSet();
            result.not$b2.add(new MyWeakRef(value));
        }
        return result;
    }
    
    
    public Equality var$relaspecttm$3$relaspect$internal$state;
    public LinkedHashSet not$relaspecttm$3$relaspect$internal$state;
    public boolean relaspecttm$3$relaspect$internal$state$isBound;
    public MyWeakRef weak$relaspecttm$3$relaspect$internal$state;
    
    /**
     * Not being able to add a positive or negative binding for a variable
     * means that the binding is inconsistent.
     * Return a positive or a negative disjunct.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(Equality value) {
        DisjunctRelaspecttmClosure3 result;
        if(relaspecttm$3$relaspect$internal$state$isBound) {
            if(get$relaspecttm$3$relaspect$internal$state() != value) result=new DisjunctRelaspecttmClosure3(this);
            else result=falseD;
        }
        else {
            //create a new disjunct that is negatively bound
            result = new DisjunctRelaspecttmClosure3(this);
            if(not$relaspecttm$3$relaspect$internal$state == null) result.not$relaspecttm$3$relaspect$internal$state = new LinkedHashSet();
            result.not$relaspecttm$3$relaspect$internal$state.add(new MyWeakRef(value));
        }
        return result;
    }
    
    

    /**
     * Bound variables compare strong values by identity and weak refs with equals. Unbound
     * variables compare their exclusion sets. A variable bound on one side and unbound on the
     * other always makes the disjuncts unequal.
     */
    public boolean equals(Object o) {
        if(this==o) return true;
        else if(o instanceof DisjunctRelaspecttmClosure3) {
            DisjunctRelaspecttmClosure3 od = (DisjunctRelaspecttmClosure3) o;
            if(b1$isBound) {
                if(!od.b1$isBound) return false;
                if(var$b1!=od.var$b1 || (weak$b1!=null?
                    od.weak$b1==null||!weak$b1.equals(od.weak$b1):
                    weak$b1!=null)) return false;
            } else {
                if(od.b1$isBound) return false;
                if(not$b1 != null? !not$b1.equals(od.not$b1):od.not$b1 != null) return false;
            }
            if(b2$isBound) {
                if(!od.b2$isBound) return false;
                if(var$b2!=od.var$b2 || (weak$b2!=null?
                    od.weak$b2==null||!weak$b2.equals(od.weak$b2):
                    weak$b2!=null)) return false;
            } else {
                if(od.b2$isBound) return false;
                if(not$b2 != null? !not$b2.equals(od.not$b2):od.not$b2 != null) return false;
            }
            if(relaspecttm$3$relaspect$internal$state$isBound) {
                if(!od.relaspecttm$3$relaspect$internal$state$isBound) return false;
                if(var$relaspecttm$3$relaspect$internal$state!=od.var$relaspecttm$3$relaspect$internal$state || (weak$relaspecttm$3$relaspect$internal$state!=null?
                    od.weak$relaspecttm$3$relaspect$internal$state==null||!weak$relaspecttm$3$relaspect$internal$state.equals(od.weak$relaspecttm$3$relaspect$internal$state):
                    weak$relaspecttm$3$relaspect$internal$state!=null)) return false;
            } else {
                if(od.relaspecttm$3$relaspect$internal$state$isBound) return false;
                if(not$relaspecttm$3$relaspect$internal$state != null? !not$relaspecttm$3$relaspect$internal$state.equals(od.not$relaspecttm$3$relaspect$internal$state):od.not$relaspecttm$3$relaspect$internal$state != null) return false;
            }
            return true;
        }
        else return false;
    }

    public int hashCode() {
        // Only bound variables contribute, matching equals, which compares bound values by
        // identity. Disjuncts that differ only in exclusion sets share a hash, and equals
        // separates them. The int sum may wrap on overflow without affecting consistency.
        int hash=0;
        
        if(b1$isBound) {
            if(var$b1!=null) hash += System.identityHashCode(var$b1);
            else hash += weak$b1.hashCode();
        }
        
        if(b2$isBound) {
            if(var$b2!=null) hash += System.identityHashCode(var$b2);
            else hash += weak$b2.hashCode();
        }
        
        if(relaspecttm$3$relaspect$internal$state$isBound) {
            if(var$relaspecttm$3$relaspect$internal$state!=null) hash += System.identityHashCode(var$relaspecttm$3$relaspect$internal$state);
            else hash += weak$relaspecttm$3$relaspect$internal$state.hashCode();
        }
        return hash;
    }

    /**
     * Check whether a disjunct contains expired weak references.
     * Returns false if the weakly bound variable has expired.
     */
    public boolean validateDisjunct(int stateNum) {
        // In state 2, b1 is held weakly. Once its referent is collected the disjunct is reported
        // invalid. All other states are always valid.
        switch(stateNum) {
          case 2:
            if(weak$b1.isExpired()) return false;
            break;
          default:
            break;
        }
        return true;
    }
}
