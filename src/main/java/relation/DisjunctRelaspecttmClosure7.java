/*
 * Holds one disjunct of a constraint over three variables, o1, o2 and an internal relation state.
 * Each variable is either bound, held strongly in its var$ field or through a MyWeakRef in its
 * weak$ field, or unbound with an optional set of values it must not take. The
 * addBindingsForSymbol methods test an event's arguments against these bindings and return falseD
 * on conflict, or else this or a copy with new bindings chosen by the source and target state
 * numbers. The addNegativeBindingsForSymbol methods append to a caller's collection the disjuncts
 * that hold when the event did not take the transition, built per variable by
 * addNegativeBindingForVariable. Copies go through the copy constructor, and equals and hashCode
 * compare bindings by identity so equal disjuncts collapse in hash-based collections.
 */
package relation;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

public class DisjunctRelaspecttmClosure7 {
  /**
   * Starting disjunct: nothing bound and no exclusions, so every consistency check in the add
   * methods passes against it.
   */
  public static final DisjunctRelaspecttmClosure7 trueD=new DisjunctRelaspecttmClosure7();
  /**
   * Result meaning "no match": the add methods return this exact instance on conflict, and callers
   * test for it with != rather than equals.
   */
  public static final DisjunctRelaspecttmClosure7 falseD=new DisjunctRelaspecttmClosure7();
  /**
   * Each variable has four fields: var$ for a strong binding, weak$ for a MyWeakRef binding,
   * $isBound telling whether either applies, and not$ for MyWeakRef wrappers of excluded values
   * while unbound; get$ prefers var$ over weak$.
   */
  public  Object var$o1;
  public  LinkedHashSet not$o1;
  public  boolean o1$isBound;
  public  MyWeakRef weak$o1;
  public  Object var$o2;
  public  LinkedHashSet not$o2;
  public  boolean o2$isBound;
  public  MyWeakRef weak$o2;
  /**
   * Bound only by addBindingsForSymbolassociate, which stores it strongly here and leaves the
   * weak$ field null.
   */
  public  BinarySymmetricRelation var$relaspecttm$7$relaspect$internal$state;
  public  LinkedHashSet not$relaspecttm$7$relaspect$internal$state;
  public  boolean relaspecttm$7$relaspect$internal$state$isBound;
  public  MyWeakRef weak$relaspecttm$7$relaspect$internal$state;
  public  DisjunctRelaspecttmClosure7(){}
  // Copies the bindings; negative bindings whose referent was collected are dropped
  public  DisjunctRelaspecttmClosure7(DisjunctRelaspecttmClosure7 disjunct){
    {
      var$o1=disjunct.var$o1;
      o1$isBound=disjunct.o1$isBound;
      weak$o1=disjunct.weak$o1;
      // Exclusions are copied only for an unbound variable; a bound copy keeps not$ null, since
      // the binding alone then decides the checks.
      if (!o1$isBound) {
        LinkedHashSet not=disjunct.not$o1;
        if (not != null) {
          // A fresh set, so a later addNegativeBindingForVariable call on the copy does not extend
          // the source's set.
          LinkedHashSet copy=new LinkedHashSet();
          for (Iterator iter=not.iterator();iter.hasNext(); ) {
	      Object next=iter.next();
	      // Entries whose get() returns null are also removed from the source disjunct's own set
	      // through the iterator, so copying prunes the original as a side effect.
	      if (((MyWeakRef)next).get() != null) {
	        copy.add(next);
	      }
	      else iter.remove();
	    }
          not$o1=copy;
        }
      }
    }
    {
      // Fields are copied by reference, so both disjuncts share the same var$ and weak$ objects.
      var$o2=disjunct.var$o2;
      o2$isBound=disjunct.o2$isBound;
      weak$o2=disjunct.weak$o2;
      if (!o2$isBound) {
        LinkedHashSet not=disjunct.not$o2;
        if (not != null) {
          LinkedHashSet copy=new LinkedHashSet();
          for (Iterator iter=not.iterator();iter.hasNext(); ) {
	      Object next=iter.next();
	      if (((MyWeakRef)next).get() != null) {
	        copy.add(next);
	      }
	      else iter.remove();
	    }
          not$o2=copy;
        }
      }
    }
    {
      var$relaspecttm$7$relaspect$internal$state=disjunct.var$relaspecttm$7$relaspect$internal$state;
      relaspecttm$7$relaspect$internal$state$isBound=disjunct.relaspecttm$7$relaspect$internal$state$isBound;
      weak$relaspecttm$7$relaspect$internal$state=disjunct.weak$relaspecttm$7$relaspect$internal$state;
      if (!relaspecttm$7$relaspect$internal$state$isBound) {
        LinkedHashSet not=disjunct.not$relaspecttm$7$relaspect$internal$state;
        if (not != null) {
          LinkedHashSet copy=new LinkedHashSet();
          for (Iterator iter=not.iterator();iter.hasNext(); ) {
	      Object next=iter.next();
	      if (((MyWeakRef)next).get() != null) {
	        copy.add(next);
	      }
	      else iter.remove();
	    }
          not$relaspecttm$7$relaspect$internal$state=copy;
        }
      }
    }
  }
  protected  void finalize(){}
  /**
   * Falls back to the weak reference, whose get() may return null, as the copy constructor's check
   * allows; with neither field set it throws, so callers call it only where o1 is known to be
   * bound.
   */
  public  Object get$o1(){
    if (var$o1 != null) {
      return var$o1;
    }
    if (weak$o1 != null) {
      return weak$o1.get();
    }
    throw new RuntimeException("Attempt to get an unbound variable: o1");
  }
  public  Object get$o2(){
    if (var$o2 != null) {
      return var$o2;
    }
    if (weak$o2 != null) {
      return weak$o2.get();
    }
    throw new RuntimeException("Attempt to get an unbound variable: o2");
  }
  public  Object get$relaspecttm$7$relaspect$internal$state(){
    if (var$relaspecttm$7$relaspect$internal$state != null) {
      return var$relaspecttm$7$relaspect$internal$state;
    }
    if (weak$relaspecttm$7$relaspect$internal$state != null) {
      return weak$relaspecttm$7$relaspect$internal$state.get();
    }
    throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$7$relaspect$internal$state");
  }
  /**
   * A bound variable must be the very same object as the argument (==, not equals), and an unbound
   * one must not be in its exclusion set; any failure returns falseD. Only target state 2 is
   * accepted.
   */
  public  DisjunctRelaspecttmClosure7 addBindingsForSymbolaction(int fromState,int newState,Object first,Object second){
    if (o1$isBound) {
      if (get$o1() != first) {
        return falseD;
      }
    }
    else if (not$o1 != null) {
      // The argument is wrapped in a fresh MyWeakRef, so the lookup depends on MyWeakRef's equals
      // and hashCode matching the stored wrapper.
      if (not$o1.contains(new MyWeakRef(first))) {
        return falseD;
      }
    }
    if (o2$isBound) {
      if (get$o2() != second) {
        return falseD;
      }
    }
    else if (not$o2 != null) {
      if (not$o2.contains(new MyWeakRef(second))) {
        return falseD;
      }
    }
    // Example: from state 1 to 2 with (A, B) on trueD gives a copy with o1 bound to A and o2 to B
    // through PersistentWeakRef, and the relation still unbound; from other states the copy adds
    // no bindings.
    switch (newState){
    case 2:
      DisjunctRelaspecttmClosure7 d=new DisjunctRelaspecttmClosure7(this)
      ;
      switch (fromState){
      case 1:
        d.o1$isBound=true;
        d.weak$o1=PersistentWeakRef.getWeakRef(first);
        d.o2$isBound=true;
        d.weak$o2=PersistentWeakRef.getWeakRef(second);
        break;
      default:
        ;
    }
    return d;
    default:
    throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$376"
    );  }
  }
 /**
  * This symbol binds nothing, so its arguments only filter: a self-loop on state 1 returns this
  * unchanged with no copy, while entering state 1 from another state returns a plain copy.
  */
 public  DisjunctRelaspecttmClosure7 addBindingsForSymbolany$action(int fromState,int newState,Object first,Object second){
    if (o1$isBound) {
      if (get$o1() != first) {
        return falseD;
      }
    }
    else if (not$o1 != null) {
      if (not$o1.contains(new MyWeakRef(first))) {
        return falseD;
      }
    }
    if (o2$isBound) {
      if (get$o2() != second) {
        return falseD;
      }
    }
    else if (not$o2 != null) {
      if (not$o2.contains(new MyWeakRef(second))) {
        return falseD;
      }
    }
    switch (newState){
    case 1:
    
      switch(fromState){
      case 1: 
	return this;    
      default:
	return new DisjunctRelaspecttmClosure7(this);
      }
    default:
    throw new RuntimeException("Disjunct.addBindingsForSymbolany$action got an invalid state number: paramLocal1$396"
    );  }
  }
 /**
  * Also checks the relation argument against the third variable. From state 0 into 1 all three are
  * bound: o1 and o2 through new MyWeakRef instances, the relation strongly so get$ returns it
  * directly; staying in state 1 returns this.
  */
 public  DisjunctRelaspecttmClosure7 addBindingsForSymbolassociate(int fromState,int newState,Object first,Object second,BinarySymmetricRelation relation){
    if (o1$isBound) {
      if (get$o1() != first) {
        return falseD;
      }
    }
    else if (not$o1 != null) {
      if (not$o1.contains(new MyWeakRef(first))) {
        return falseD;
      }
    }
    if (o2$isBound) {
      if (get$o2() != second) {
        return falseD;
      }
    }
    else if (not$o2 != null) {
      if (not$o2.contains(new MyWeakRef(second))) {
        return falseD;
      }
    }
    if (relaspecttm$7$relaspect$internal$state$isBound) {
      if (get$relaspecttm$7$relaspect$internal$state() != relation) {
        return falseD;
      }
    }
    else if (not$relaspecttm$7$relaspect$internal$state != null) {
      if (not$relaspecttm$7$relaspect$internal$state.contains(new MyWeakRef(relation))) {
        return falseD;
      }
    }
    switch (newState){
    case 1:
      switch (fromState){
      case 1:
      return this;
    default:
      DisjunctRelaspecttmClosure7 d=new DisjunctRelaspecttmClosure7(this)
      ;
      switch (fromState){
      case 0:
        d.o1$isBound=true;
        d.weak$o1=new MyWeakRef(first);
        d.o2$isBound=true;
        d.weak$o2=new MyWeakRef(second);
        d.relaspecttm$7$relaspect$internal$state$isBound=true;
        d.weak$relaspecttm$7$relaspect$internal$state=null;
        d.var$relaspecttm$7$relaspect$internal$state=relation;
        break;
      default:
        ;
      }
    return d;}
    default:
    throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$414"
    );  }
  }
 /**
  * No target state is accepted: a conflicting disjunct yields falseD, and any other one ends in
  * the exception.
  */
 public  DisjunctRelaspecttmClosure7 addBindingsForSymbolrelease(int fromState,int newState,Object first,Object second){
    if (o1$isBound) {
      if (get$o1() != first) {
        return falseD;
      }
    }
    else if (not$o1 != null) {
      if (not$o1.contains(new MyWeakRef(first))) {
        return falseD;
      }
    }
    if (o2$isBound) {
      if (get$o2() != second) {
        return falseD;
      }
    }
    else if (not$o2 != null) {
      if (not$o2.contains(new MyWeakRef(second))) {
        return falseD;
      }
    }
    switch (newState){
    default:
    throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$440"
    );  }
  }
 /**
  * In state 1 both variables are bound (get$ would throw otherwise): a matching event drops the
  * disjunct, any other keeps it as is. Elsewhere, negating o1==first and o2==second yields two
  * disjuncts, one excluding first from o1 and one excluding second from o2, each added unless it
  * is falseD.
  */
 public  void addNegativeBindingsForSymbolaction(int state,Object first,Object second,Collection newList){
    switch (state){
    case 1:
      if (get$o1() == first && get$o2() == second) {
	return;
      }
      newList.add(this);
      return;
    default:
      DisjunctRelaspecttmClosure7 result=falseD;
    {
      result=addNegativeBindingForVariableo1(first);
      if (result != falseD) {
        newList.add(result);
      }
    }
      result=falseD;
    {
      result=addNegativeBindingForVariableo2(second);
      if (result != falseD) {
        newList.add(result);
      }
    }
    }
   
   }
 /**
  * Same shape and same state-1 test as addNegativeBindingsForSymbolaction.
  */
 public  void addNegativeBindingsForSymbolany$action(int state, Object first,Object second,Collection newList){
    switch (state){
    case 1:
      if (get$o1() == first && get$o2() == second) {
	return;
      }
      newList.add(this);
      return;
    default:
      DisjunctRelaspecttmClosure7 result=falseD;
    {
      result=addNegativeBindingForVariableo1(first);
      if (result != falseD) {
        newList.add(result);
      }
    }
      result=falseD;
    {
      result=addNegativeBindingForVariableo2(second);
      if (result != falseD) {
        newList.add(result);
      }
    }
    }
   
   }
 /**
  * In state 1 the relation must match too before the disjunct is dropped. Example: on trueD in
  * another state, the event (A, B, R) adds three copies, excluding A from o1, B from o2 and R from
  * the relation.
  */
 public  void addNegativeBindingsForSymbolassociate(int state,Object first,Object second,BinarySymmetricRelation relation,Collection newList){
    switch (state){
    case 1:
      if (get$o1() == first && get$o2() == second && get$relaspecttm$7$relaspect$internal$state() == relation) {
	return;
      }
      newList.add(this);
      return;
    default:
      DisjunctRelaspecttmClosure7 result=falseD;
    {
      result=addNegativeBindingForVariableo1(first);
      if (result != falseD) {
        newList.add(result);
      }
    }
      result=falseD;
    {
      result=addNegativeBindingForVariableo2(second);
      if (result != falseD) {
        newList.add(result);
      }
    }
      result=falseD;
    {
      result=addNegativeBindingForVariablerelaspecttm$7$relaspect$internal$state(relation);
      if (result != falseD) {
        newList.add(result);
      }
    }
    }
   
   }
 /**
  * Same pattern as the action version, over o1 and o2 only.
  */
 public  void addNegativeBindingsForSymbolrelease(int state,Object first,Object second,Collection newList){
    switch (state){
    case 1:
      if (get$o1() == first && get$o2() == second) {
	return;
      }
      newList.add(this);
      return;
    default:
      DisjunctRelaspecttmClosure7 result=falseD;
    {
      result=addNegativeBindingForVariableo1(first);
      if (result != falseD) {
        newList.add(result);
      }
    }
      result=falseD;
    {
      result=addNegativeBindingForVariableo2(second);
      if (result != falseD) {
        newList.add(result);
      }
    }
    }
   
   }
 /**
  * If o1 is bound, the exclusion is either already met by a different object (unchanged copy) or
  * contradicts the binding (falseD). If unbound, only the copy's exclusion set gains value, and
  * the set is created on first use.
  */
 public  DisjunctRelaspecttmClosure7 addNegativeBindingForVariableo1(Object value){
    if (o1$isBound) {
      if (get$o1() != value) {
        return new DisjunctRelaspecttmClosure7(this);
      }
      return falseD;
    }
    DisjunctRelaspecttmClosure7 d=new DisjunctRelaspecttmClosure7(this)
    ;
    if (d.not$o1 == null) {
      d.not$o1=new LinkedHashSet();
    }
    d.not$o1.add(new MyWeakRef(value));
    return d;
  }
 public  DisjunctRelaspecttmClosure7 addNegativeBindingForVariableo2(Object value){
    if (o2$isBound) {
      if (get$o2() != value) {
        return new DisjunctRelaspecttmClosure7(this);
      }
      return falseD;
    }
    DisjunctRelaspecttmClosure7 d=new DisjunctRelaspecttmClosure7(this)
    ;
    if (d.not$o2 == null) {
      d.not$o2=new LinkedHashSet();
    }
    d.not$o2.add(new MyWeakRef(value));
    return d;
  }
 /**
  * Same three outcomes for the relation variable, compared by identity.
  */
 public  DisjunctRelaspecttmClosure7 addNegativeBindingForVariablerelaspecttm$7$relaspect$internal$state(BinarySymmetricRelation relation){
    if (relaspecttm$7$relaspect$internal$state$isBound) {
      if (get$relaspecttm$7$relaspect$internal$state() != relation) {
        return new DisjunctRelaspecttmClosure7(this);
      }
      return falseD;
    }
    DisjunctRelaspecttmClosure7 d=new DisjunctRelaspecttmClosure7(this)
    ;
    if (d.not$relaspecttm$7$relaspect$internal$state == null) {
      d.not$relaspecttm$7$relaspect$internal$state=new LinkedHashSet();
    }
    d.not$relaspecttm$7$relaspect$internal$state.add(new MyWeakRef(relation));
    return d;
  }
  /**
   * Both sides must agree on whether each variable is bound. Bound values compare var$ by identity
   * and, when this side has a weak$, require an equal weak$ on the other. Unbound ones compare
   * exclusion sets, where null equals only null, so an empty set differs from a null one.
   */
  public  boolean equals(Object other){
    if (this == other) {
      return true;
    }
    if (other instanceof DisjunctRelaspecttmClosure7) {
      DisjunctRelaspecttmClosure7 d=(DisjunctRelaspecttmClosure7)other
      ;
      if (o1$isBound) {
        if (!d.o1$isBound || var$o1 != d.var$o1 || (weak$o1 != null ? d.weak$o1 == null || !weak$o1.equals(d.weak$o1) : weak$o1 != null)) {
          return false;
        }
      }
      else {
        if (d.o1$isBound) {
          return false;
        }
        if (not$o1 == null ? d.not$o1 != null : !not$o1.equals(d.not$o1)) {
          return false;
        }
      }
      if (o2$isBound) {
        if (!d.o2$isBound || var$o2 != d.var$o2 || (weak$o2 != null ? d.weak$o2 == null || !weak$o2.equals(d.weak$o2) : weak$o2 != null)) {
          return false;
        }
      }
      else {
        if (d.o2$isBound) {
          return false;
        }
        if (not$o2 == null ? d.not$o2 != null : !not$o2.equals(d.not$o2)) {
          return false;
        }
      }
      if (relaspecttm$7$relaspect$internal$state$isBound) {
        if (!d.relaspecttm$7$relaspect$internal$state$isBound || var$relaspecttm$7$relaspect$internal$state != d.var$relaspecttm$7$relaspect$internal$state || (weak$relaspecttm$7$relaspect$internal$state != null ? d.weak$relaspecttm$7$relaspect$internal$state == null || !weak$relaspecttm$7$relaspect$internal$state.equals(d.weak$relaspecttm$7$relaspect$internal$state) : weak$relaspecttm$7$relaspect$internal$state != null)) {
          return false;
        }
      }
      else {
        if (d.relaspecttm$7$relaspect$internal$state$isBound) {
          return false;
        }
        if (not$relaspecttm$7$relaspect$internal$state == null ? d.not$relaspecttm$7$relaspect$internal$state != null : !not$relaspecttm$7$relaspect$internal$state.equals(d.not$relaspecttm$7$relaspect$internal$state)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  /**
   * Adds one term per bound variable: identityHashCode of the strong value, else the weak ref's
   * own hash. Unbound variables and exclusion sets add nothing; for example, o1 bound strongly to
   * A with the rest unbound gives identityHashCode(A). The int sum wraps on overflow.
   */
  public  int hashCode(){
    int hc=0
    ;
    if (o1$isBound) {
      if (var$o1 != null) {
        hc+=System.identityHashCode(var$o1);
      }
      else hc+=weak$o1.hashCode();
    }
    if (o2$isBound) {
      if (var$o2 != null) {
        hc+=System.identityHashCode(var$o2);
      }
      else hc+=weak$o2.hashCode();
    }
    if (relaspecttm$7$relaspect$internal$state$isBound) {
      if (var$relaspecttm$7$relaspect$internal$state != null) {
        hc+=System.identityHashCode(var$relaspecttm$7$relaspect$internal$state);
      }
      else hc+=weak$relaspecttm$7$relaspect$internal$state.hashCode();
    }
    return hc;
  }
/**
 * In state 1, weak$o1 and weak$o2 must be non-null, and the disjunct is invalid once either
 * reports expiry. Case 1 falls through to the empty default, and every other state counts as
 * valid.
 */
public boolean validateDisjunct(int state) {
  switch(state) {
  case 1:
    if (weak$o2.isExpired() || weak$o1.isExpired()) {
      return false;
    }
  default:
    ;
  }
  return true;
}
}
