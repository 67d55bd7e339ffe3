/*
 * Holds one set of variable bindings for o1, o2 and relaspecttm$3$relaspect$internal$state, where
 * each variable is either bound to a value or unbound with a set of values it must not take. Each
 * addBindingsForSymbol method first checks the event's values against the current bindings and
 * exclusions, and returns falseD on any conflict. Otherwise it returns this, a copy, or a copy
 * with new bindings, depending on the from and to state numbers. The addNegativeBindingsForSymbol
 * methods put zero or more disjuncts into a caller's collection, built through the per-variable
 * addNegativeBindingForVariable helpers. equals, hashCode and validateDisjunct let callers keep
 * disjuncts in hashed collections and drop ones whose weakly held value has expired.
 */
package relation;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

/**
 * A disjunct of variable bindings for the variables o1, o2 and
 * relaspecttm$3$relaspect$internal$state. Each variable is either bound
 * to a value (held strongly or through a weak reference) or unbound with
 * a set of values it must not take.
 */
@SuppressWarnings( { "all", "unchecked" })
public class DisjunctRelaspecttmClosure3{

    // A shared instance built by the no-argument constructor, so nothing is bound and no
    // exclusions are recorded.
    public final static DisjunctRelaspecttmClosure3 trueD = new DisjunctRelaspecttmClosure3();

    // The conflict marker returned by the binding methods. It is an ordinary empty instance, so
    // equals() reports it equal to trueD and to any other empty disjunct; the methods here test
    // for it by identity (== / !=), and callers must do the same.
    public final static DisjunctRelaspecttmClosure3 falseD = new DisjunctRelaspecttmClosure3();


    // Strong holder for o1's value. When o1 is bound, either this or weak$o1 carries the value,
    // and get$o1 checks this one first.
    public Object var$o1;

    // MyWeakRef wrappers for values o1 must not take. They only matter while o1 is unbound, and
    // the copy constructor does not carry them over once o1 is bound.
    public java.util.LinkedHashSet not$o1;

    // Selects which fields describe o1: var$o1 and weak$o1 when true, not$o1 when false.
    public boolean o1$isBound;

    // Weak holder for o1's value, used when the value should not be kept alive by this disjunct.
    public org.aspectbench.tm.runtime.internal.MyWeakRef weak$o1;

    public Object var$o2;

    public java.util.LinkedHashSet not$o2;

    public boolean o2$isBound;

    public org.aspectbench.tm.runtime.internal.MyWeakRef weak$o2;

    // Unlike o1 and o2, the strong slot is typed BinaryRelation, so only a BinaryRelation can be
    // stored here directly.
    public BinaryRelation var$relaspecttm$3$relaspect$internal$state;

    public java.util.LinkedHashSet not$relaspecttm$3$relaspect$internal$state;

    public boolean relaspecttm$3$relaspect$internal$state$isBound;

    public org.aspectbench.tm.runtime.internal.MyWeakRef weak$relaspecttm$3$relaspect$internal$state;

    public DisjunctRelaspecttmClosure3(){
    }

    // Bound values and weak-reference objects are shared with the original, not duplicated. Each
    // exclusion set is rebuilt as a new LinkedHashSet, so later additions to the copy leave the
    // original untouched.
    public DisjunctRelaspecttmClosure3(final DisjunctRelaspecttmClosure3 original){
        this.var$o1 = original.var$o1;
        this.o1$isBound = original.o1$isBound;
        this.weak$o1 = original.weak$o1;
        // this.o1$isBound has just been copied, so this is the original's flag. Exclusions are
        // skipped entirely for a bound variable.
        if(! this.o1$isBound && original.not$o1!=null){
            this.not$o1 = new java.util.LinkedHashSet();
            java.util.Iterator keys1=original.not$o1.iterator();
                    while(keys1.hasNext()){
            Object o= keys1.next();
            // Entries whose referent has been cleared are left out of the copy. They are also
            // deleted from the original's set through the iterator, so making a copy also changes
            // the original.
            if (((org.aspectbench.tm.runtime.internal.MyWeakRef) o).get()!=null) this.not$o1.add(o);
                        else keys1.remove();
            }
            }
        this.var$o2 = original.var$o2;
        this.o2$isBound = original.o2$isBound;
        this.weak$o2 = original.weak$o2;
        if(! this.o2$isBound && original.not$o2!=null){
            this.not$o2 = new java.util.LinkedHashSet();
            java.util.Iterator keys1=original.not$o2.iterator();
                    while(keys1.hasNext()){
            Object o= keys1.next();
            if (((org.aspectbench.tm.runtime.internal.MyWeakRef) o).get()!=null) this.not$o2.add(o);
                        else keys1.remove();
            }
            }
        this.var$relaspecttm$3$relaspect$internal$state = original.var$relaspecttm$3$relaspect$internal$state;
        this.relaspecttm$3$relaspect$internal$state$isBound = original.relaspecttm$3$relaspect$internal$state$isBound;
        this.weak$relaspecttm$3$relaspect$internal$state = original.weak$relaspecttm$3$relaspect$internal$state;
        if(! this.relaspecttm$3$relaspect$internal$state$isBound && original.not$relaspecttm$3$relaspect$internal$state!=null){
            this.not$relaspecttm$3$relaspect$internal$state = new java.util.LinkedHashSet();
            java.util.Iterator keys1=original.not$relaspecttm$3$relaspect$internal$state.iterator();
                    while(keys1.hasNext()){
            Object o= keys1.next();
            if (((org.aspectbench.tm.runtime.internal.MyWeakRef) o).get()!=null) this.not$relaspecttm$3$relaspect$internal$state.add(o);
                        else keys1.remove();
            }
            }
    }

    protected void finalize(){
    }

    // Returns null, rather than throwing, when o1 is held only weakly and its referent has been
    // cleared. It throws only when neither holder is set.
    public Object get$o1(){
                if (var$o1!=null) return var$o1;
              if (weak$o1!=null) return weak$o1.get();
    throw new RuntimeException("Attempt to get an unbound variable: o1");

    }

    public Object get$o2(){
                if (var$o2!=null) return var$o2;
              if (weak$o2!=null) return weak$o2.get();
    throw new RuntimeException("Attempt to get an unbound variable: o2");

    }

    public Object get$relaspecttm$3$relaspect$internal$state(){
                if (var$relaspecttm$3$relaspect$internal$state!=null) return var$relaspecttm$3$relaspect$internal$state;
              if (weak$relaspecttm$3$relaspect$internal$state!=null) return weak$relaspecttm$3$relaspect$internal$state.get();
    throw new RuntimeException("Attempt to get an unbound variable: relaspecttm$3$relaspect$internal$state");

    }

    /**
     * Sets the relevant bindings in this disjunct for any positive binding of
     * symbol action to the given values for its parameters.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolaction(int fromState, int newState, Object o2){

        //make sure the values conform to this disjunct
        if(o2$isBound){
            // The comparison uses identity, not equals(), so an equal but distinct object counts
            // as a conflict.
            if(get$o2()!=o2){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$o2!=null && not$o2.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(o2))){
            // The lookup wraps o2 in a fresh MyWeakRef, so a match depends on MyWeakRef's own
            // equals and hashCode.
            return DisjunctRelaspecttmClosure3.falseD;
        }

        // Example: fromState 2, newState 1 gives a copy with o2 bound weakly. Any other fromState
        // with newState 1 gives a plain copy. fromState 2 with newState 2 gives this itself.
        switch(newState){

            case 1: {
                DisjunctRelaspecttmClosure3 newDisjunct$=new DisjunctRelaspecttmClosure3(this);
                switch (fromState) {
                case 2:
                    newDisjunct$.o2$isBound = true;
                    // var$o2 keeps whatever the copy received, and the weak holder comes from
                    // PersistentWeakRef.getWeakRef instead of a new MyWeakRef.
                    newDisjunct$.weak$o2 = PersistentWeakRef.getWeakRef(o2);
                    break;
                }
                return newDisjunct$;
            }
            case 2: {
                switch (fromState) {
                case 2:
                    // No copy is made here, so the caller gets back the same instance.
                    return this;
                default:
                    return new DisjunctRelaspecttmClosure3(this);
                }

            }

        default:
            // Any newState other than 1 or 2 ends up here.
            throw new RuntimeException("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$899");
        }
    }

    /**
     * Sets the relevant bindings in this disjunct for any positive binding of
     * symbol associate to the given values for its parameters.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolassociate(int fromState, int newState, Object o1, Object o2, BinaryRelation relation){

        //make sure the values conform to this disjunct
        if(o1$isBound){
            // The three variables are checked in order: o1, o2, then the relation. The first
            // conflict returns falseD and the later ones are not examined.
            if(get$o1()!=o1){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$o1!=null && not$o1.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(o1))){
            return DisjunctRelaspecttmClosure3.falseD;
        }
        if(o2$isBound){
            if(get$o2()!=o2){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$o2!=null && not$o2.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(o2))){
            return DisjunctRelaspecttmClosure3.falseD;
        }
        if(relaspecttm$3$relaspect$internal$state$isBound){
            if(get$relaspecttm$3$relaspect$internal$state()!=relation){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$relaspecttm$3$relaspect$internal$state!=null && not$relaspecttm$3$relaspect$internal$state.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(relation))){
            return DisjunctRelaspecttmClosure3.falseD;
        }

        // Only newState 2 is handled; every other value throws.
        switch(newState){

            case 2: {
                switch (fromState) {
                case 2:
                    return this;
                default: {
                    // Any fromState other than 0 or 2 gets an unchanged copy.
                    DisjunctRelaspecttmClosure3 newDisjunct$=new DisjunctRelaspecttmClosure3(this);
                    switch (fromState) {
                    case 0:
                    // binds all three variables at once
                    newDisjunct$.o1$isBound=true;
                    // Example: the event (a, b, r) from state 0 stores a and r strongly with their
                    // weak holders cleared, and stores b only through a new MyWeakRef.
                    newDisjunct$.weak$o1=null;
                    newDisjunct$.var$o1=o1;
                    newDisjunct$.o2$isBound=true;
                    newDisjunct$.weak$o2=new org.aspectbench.tm.runtime.internal.MyWeakRef(o2);
                    newDisjunct$.relaspecttm$3$relaspect$internal$state$isBound=true;
                    newDisjunct$.weak$relaspecttm$3$relaspect$internal$state=null;
                    newDisjunct$.var$relaspecttm$3$relaspect$internal$state=relation;
                    break;
                    }
                    return newDisjunct$;
                }
                }

            }

        default:
            throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$913");
        }
    }

    /**
     * Sets the relevant bindings in this disjunct for any positive binding of
     * symbol release to the given values for its parameters.
     */
    public DisjunctRelaspecttmClosure3 addBindingsForSymbolrelease(int fromState, int newState, Object o1, Object o2){

        //make sure the values conform to this disjunct
        if(o1$isBound){
            if(get$o1()!=o1){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$o1!=null && not$o1.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(o1))){
            return DisjunctRelaspecttmClosure3.falseD;
        }
        if(o2$isBound){
            if(get$o2()!=o2){
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else if( not$o2!=null && not$o2.contains(new org.aspectbench.tm.runtime.internal.MyWeakRef(o2))){
            return DisjunctRelaspecttmClosure3.falseD;
        }

        // The switch has only a default branch. Once the checks pass, any newState throws, so this
        // method returns normally only with falseD.
        switch(newState){

        default:
            throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$938");
        }
    }

    /**
     * Used to generate disjuncts involved with negative binding.
     */
    public void addNegativeBindingsForSymbolaction(int state,  Object o2 , java.util.Collection result){

        //switch on the state of this disjunct
        switch(state){
            // In state 2, o2 is expected to be bound, because get$o2 throws for an unbound o2 that
            // has no value. If the bound value matches, nothing is added. Otherwise this disjunct
            // itself is added, unchanged.
            case 2: {
 				if (get$o2()==o2 ){
				   return;
				} else{
				  result.add(this);
				  return;
				}
            }
            default: {
                DisjunctRelaspecttmClosure3 disjunct$=DisjunctRelaspecttmClosure3.falseD;
                // The falseD assigned just above is replaced right away. Only a result other than
                // falseD reaches the collection.
                disjunct$=addNegativeBindingForVariableo2(o2);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                return;
            }
        }

    }

    /**
     * Used to generate disjuncts involved with negative binding.
     */
    public void addNegativeBindingsForSymbolassociate(int state,  Object o1 ,  Object o2 ,  BinaryRelation relation , java.util.Collection result){

        //switch on the state of this disjunct
        switch(state){
            case 2: {
 				// All three values must match by identity for this disjunct to be dropped. A
 				// single mismatch adds this, unchanged.
 				if (get$o1()==o1  &&  get$o2()==o2  &&  get$relaspecttm$3$relaspect$internal$state()==relation ){
				   return;
				} else{
				  result.add(this);
				  return;
				}
            }
            // Each variable yields its own candidate, so up to three disjuncts are added. Example:
            // o1 unbound, o2 bound to b, relation unbound, event (a, b, r). The result is a copy
            // excluding a for o1 and a copy excluding r; o2's candidate is falseD and is skipped.
            default: {
                DisjunctRelaspecttmClosure3 disjunct$=DisjunctRelaspecttmClosure3.falseD;
                disjunct$=addNegativeBindingForVariableo1(o1);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                disjunct$=DisjunctRelaspecttmClosure3.falseD;
                disjunct$=addNegativeBindingForVariableo2(o2);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                disjunct$=DisjunctRelaspecttmClosure3.falseD;
                disjunct$=addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(relation);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                return;
            }
        }

    }

    /**
     * Used to generate disjuncts involved with negative binding.
     */
    public void addNegativeBindingsForSymbolrelease(int state,  Object o1 ,  Object o2 , java.util.Collection result){

        //switch on the state of this disjunct
        switch(state){
            case 2: {
 				// State 2 requires both o1 and o2 to be bound. Only a match on both drops this
 				// disjunct.
 				if (get$o1()==o1  &&  get$o2()==o2 ){
				   return;
				} else{
				  result.add(this);
				  return;
				}
            }
            default: {
                // Up to two disjuncts are added, one for each variable whose exclusion does not
                // contradict its binding.
                DisjunctRelaspecttmClosure3 disjunct$=DisjunctRelaspecttmClosure3.falseD;
                disjunct$=addNegativeBindingForVariableo1(o1);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                disjunct$=DisjunctRelaspecttmClosure3.falseD;
                disjunct$=addNegativeBindingForVariableo2(o2);
                if(disjunct$!=DisjunctRelaspecttmClosure3.falseD){
                    result.add(disjunct$);
                }
                return;
            }
        }

    }

    /**
     * Returns a disjunct that additionally excludes the given value for o1.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariableo1(Object value ){

        //returns falseD if o1 is bound to the given value,
        //a copy if it is bound to another value,
        //otherwise a copy with the value added to the negations

        if(o1$isBound){
            // A bound variable holding a different value already differs from the excluded one, so
            // a plain copy is returned. Excluding the value it is actually bound to is
            // contradictory, so that case gives falseD.
            if(get$o1()!=value){
                //can ignore changes in a fully-bound disjunct
                return new DisjunctRelaspecttmClosure3(this);
            }else{
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else{
            DisjunctRelaspecttmClosure3 disjunct$=new DisjunctRelaspecttmClosure3(this);
            // The set is created on first use, so an unbound variable with no exclusions keeps a
            // null set.
            if(disjunct$.not$o1== null){
                disjunct$.not$o1= new java.util.LinkedHashSet();
            }
            // The copy owns a fresh set, so the original's exclusions are unchanged. Adding a
            // value that is already there does not grow the set if MyWeakRef treats the two
            // wrappers as equal.
            disjunct$.not$o1.add(new org.aspectbench.tm.runtime.internal.MyWeakRef(value));
            return disjunct$;
        }
    }

    /**
     * Returns a disjunct that additionally excludes the given value for o2.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariableo2(Object value ){

        //returns falseD if o2 is bound to the given value,
        //a copy if it is bound to another value,
        //otherwise a copy with the value added to the negations

        if(o2$isBound){
            // The same rule as for o1: a different bound value gives a copy, the same bound value
            // gives falseD.
            if(get$o2()!=value){
                return new DisjunctRelaspecttmClosure3(this);
            }else{
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else{

            DisjunctRelaspecttmClosure3 disjunct$=new DisjunctRelaspecttmClosure3(this);
            if(disjunct$.not$o2== null){
                disjunct$.not$o2= new java.util.LinkedHashSet();
            }
            disjunct$.not$o2.add(new org.aspectbench.tm.runtime.internal.MyWeakRef(value));
            return disjunct$;
        }
    }

    /**
     * Returns a disjunct that additionally excludes the given value for
     * relaspecttm$3$relaspect$internal$state.
     */
    public DisjunctRelaspecttmClosure3 addNegativeBindingForVariablerelaspecttm$3$relaspect$internal$state(BinaryRelation value ){

        //returns falseD if the variable is bound to the given value,
        //a copy if it is bound to another value,
        //otherwise a copy with the value added to the negations

        if(relaspecttm$3$relaspect$internal$state$isBound){
            // Identity comparison against the stored relation; an equal but distinct
            // BinaryRelation counts as different.
            if(get$relaspecttm$3$relaspect$internal$state()!=value){
                return new DisjunctRelaspecttmClosure3(this);
            }else{
                return DisjunctRelaspecttmClosure3.falseD;
            }
        }else{

            DisjunctRelaspecttmClosure3 disjunct$=new DisjunctRelaspecttmClosure3(this);
            if(disjunct$.not$relaspecttm$3$relaspect$internal$state== null){
                disjunct$.not$relaspecttm$3$relaspect$internal$state= new java.util.LinkedHashSet();
            }
            disjunct$.not$relaspecttm$3$relaspect$internal$state.add(new org.aspectbench.tm.runtime.internal.MyWeakRef(value));
            return disjunct$;
        }
    }

    /**
     * Compares two disjunct nodes for equality.
     */
    public boolean equals(Object other){
        if(this==other){
            return true;
        }

        if(! (other instanceof DisjunctRelaspecttmClosure3)){
            return false;
        }

        DisjunctRelaspecttmClosure3 thatD = (DisjunctRelaspecttmClosure3) other;

        /* first we compare the variable sites*/
        if(o1$isBound){
            // Both sides must be bound and hold the same strong reference. When this side's weak
            // holder is null, the third test is false, so only the strong references are compared.
            if(! thatD.o1$isBound
                 || var$o1!=thatD.var$o1
                 || ((weak$o1!=null)?(!(thatD.weak$o1!=null && weak$o1.equals(thatD.weak$o1))):(weak$o1!=null))
                 ){

                        return false;
                    }
        } else{
            if(thatD.o1$isBound ){
                return false;
            }
            //compare negations
            if((not$o1==null)?(thatD.not$o1!=null):(! not$o1.equals(thatD.not$o1))){
                return false;
            }
        }
        if(o2$isBound){
            if(! thatD.o2$isBound
                 || var$o2!=thatD.var$o2
                 || ((weak$o2!=null)?(!(thatD.weak$o2!=null && weak$o2.equals(thatD.weak$o2))):(weak$o2!=null))
                 ){

                        return false;
                    }
        } else{
            if(thatD.o2$isBound ){
                return false;
            }
            //compare negations
            if((not$o2==null)?(thatD.not$o2!=null):(! not$o2.equals(thatD.not$o2))){
                return false;
            }
        }
        if(relaspecttm$3$relaspect$internal$state$isBound){
            if(! thatD.relaspecttm$3$relaspect$internal$state$isBound
                 || var$relaspecttm$3$relaspect$internal$state!=thatD.var$relaspecttm$3$relaspect$internal$state
                 || ((weak$relaspecttm$3$relaspect$internal$state!=null)?(!(thatD.weak$relaspecttm$3$relaspect$internal$state!=null && weak$relaspecttm$3$relaspect$internal$state.equals(thatD.weak$relaspecttm$3$relaspect$internal$state))):(weak$relaspecttm$3$relaspect$internal$state!=null))
                 ){

                        return false;
                    }
        } else{
            if(thatD.relaspecttm$3$relaspect$internal$state$isBound ){
                return false;
            }
            //compare negations
            if((not$relaspecttm$3$relaspect$internal$state==null)?(thatD.not$relaspecttm$3$relaspect$internal$state!=null):(! not$relaspecttm$3$relaspect$internal$state.equals(thatD.not$relaspecttm$3$relaspect$internal$state))){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a hash code for this disjunct node.
     */
    public int hashCode(){
        // Unbound variables add nothing, so a disjunct with no bound variable hashes to 0 whatever
        // its exclusions are. Example: o1 bound strongly to a and the others unbound gives
        // System.identityHashCode(a). The int sum wraps silently on overflow.
        int result = 0;
        if(o1$isBound){
            if(var$o1!=null){
                result += System.identityHashCode(var$o1);
            }
            else{
                // Relies on weak$o1 being set whenever o1 is bound without a strong value.
                result += weak$o1.hashCode();
            }
        }
        if(o2$isBound){
            if(var$o2!=null){
                result += System.identityHashCode(var$o2);
            }
            else{
                result += weak$o2.hashCode();
            }
        }
        if(relaspecttm$3$relaspect$internal$state$isBound){
            if(var$relaspecttm$3$relaspect$internal$state!=null){
                result += System.identityHashCode(var$relaspecttm$3$relaspect$internal$state);
            }
            else{
                result += weak$relaspecttm$3$relaspect$internal$state.hashCode();
            }
        }
        return result;
    }

    /**
     * Checks that this disjunct is still satisfiable in the given state,
     * i.e. that the weak reference held for o2 has not expired.
     */
    public boolean validateDisjunct(int state){
        // Only state 2 is checked: the disjunct is reported invalid when weak$o2 says it has
        // expired. Every other state returns true.
        switch (state) {
        case 2:
        if(weak$o2.isExpired()) return false;
        }
        return true;
    }
}
