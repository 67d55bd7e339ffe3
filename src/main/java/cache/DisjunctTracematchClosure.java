/*
 * Holds one alternative set of bindings for three pattern variables (key, value and a Cache),
 * plus, for each unbound variable, a set of weakly held values it must not take. The
 * addBindingsForSymbol methods run when a symbol moves a match from fromState to toState. Each
 * first returns the shared falseD sentinel if the event conflicts with a bound value (compared by
 * identity) or a recorded negative binding. Otherwise it returns a disjunct carrying the new
 * bindings. The addNegativeBindingsForSymbol methods handle events that do not take a transition,
 * adding to a caller's collection either this disjunct or copies extended with negative bindings.
 * New bindings are written into copies made by the copy constructor, and equals and hashCode let
 * collections of disjuncts merge duplicates.
 */
package cache;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

public class DisjunctTracematchClosure {

	/**
	 * Shared sentinel instance. Rejections return falseD itself, and callers test for it by
	 * reference (ret != falseD), so it must stay a single object.
	 */
	public final static DisjunctTracematchClosure trueD = new DisjunctTracematchClosure();
	public final static DisjunctTracematchClosure falseD = new DisjunctTracematchClosure();

	//variables

	// key
	public Object var$key;
	/**
	 * Values key must not equal, each wrapped in a MyWeakRef. It is consulted only while
	 * key$isBound is false and stays null until the first negative binding for key is added.
	 */
	public LinkedHashSet not$key;
	/**
	 * Set once key has a value, held either strongly in var$key or weakly in weak$key; get$key
	 * reads var$key first.
	 */
	public boolean key$isBound;
	public MyWeakRef weak$key;

	// value
	public String var$value;
	/**
	 * value and the Cache variable below use the same four slots as key: strong value, negative
	 * set, bound flag, weak value.
	 */
	public LinkedHashSet not$value;
	public boolean value$isBound;
	public MyWeakRef weak$value;

	// tracematch$1$relaspect$internal$state
	public Cache var$tracematch$1$relaspect$internal$state;
	public LinkedHashSet not$tracematch$1$relaspect$internal$state;
	public boolean tracematch$1$relaspect$internal$state$isBound;
	public MyWeakRef weak$tracematch$1$relaspect$internal$state;


	//constructors
	public DisjunctTracematchClosure(){
		super();
	}

	/**
	 * Copies flags and binding slots by reference. A negative set is rebuilt as a fresh
	 * LinkedHashSet, so the copy can be extended without touching lt's set.
	 */
	public DisjunctTracematchClosure(DisjunctTracematchClosure lt) {
		super();

		// key
		this.var$key = lt.var$key;
		this.key$isBound = lt.key$isBound;
		this.weak$key = lt.weak$key;
			// A negative set is copied only for an unbound variable that has one; otherwise the
			// copy's set stays null.
			if (!this.key$isBound && lt.not$key != null) {
				this.not$key = new LinkedHashSet();
				Iterator it =  lt.not$key.iterator();
				while(it.hasNext()){
					MyWeakRef o = (MyWeakRef)it.next();
					// Entries whose referent is gone (get() returns null) are not carried into the
					// copy.
					if(o.get()!=null)
						this.not$key.add(o);
					else{ 
						// Removing through lt's iterator also prunes the dead entry from lt's own
						// set, so copying changes the source disjunct.
						it.remove();
					}
				}
			}

			// value
			this.var$value = lt.var$value;
			this.value$isBound = lt.value$isBound;
			this.weak$value = lt.weak$value;
				// Same filtering as for key, applied to value's negative set.
				if (!this.value$isBound && lt.not$value != null) {
					this.not$value = new LinkedHashSet();
					Iterator it =  lt.not$value.iterator();
					while(it.hasNext()){
						MyWeakRef o = (MyWeakRef)it.next();
						if(o.get()!=null)
							this.not$value.add(o);
						else{ 
							it.remove();
						}
					}
				}

				// tracematch$1$relaspect$internal$state
				this.var$tracematch$1$relaspect$internal$state = lt.var$tracematch$1$relaspect$internal$state;
				this.tracematch$1$relaspect$internal$state$isBound = lt.tracematch$1$relaspect$internal$state$isBound;
				this.weak$tracematch$1$relaspect$internal$state = lt.weak$tracematch$1$relaspect$internal$state;
					if (!this.tracematch$1$relaspect$internal$state$isBound && lt.not$tracematch$1$relaspect$internal$state != null) {
						this.not$tracematch$1$relaspect$internal$state = new LinkedHashSet();
						Iterator it =  lt.not$tracematch$1$relaspect$internal$state.iterator();
						while(it.hasNext()){
							MyWeakRef o = (MyWeakRef)it.next();
							if(o.get()!=null)
								this.not$tracematch$1$relaspect$internal$state.add(o);
							else{ 
								it.remove();
							}
						}
					}

	
	}


	protected void finalize() {
	}
//	 getters
	public Object get$key() {
		// Prefers the strong slot and falls back to the weak reference, whose get may return null
		// once the referent is collected. With neither slot set, the variable is treated as
		// unbound and an exception is thrown.
		if (this.var$key != null)
			return this.var$key;
		else if (this.weak$key != null)
			return this.weak$key.get();
		else
			throw new RuntimeException("Attempt to get an unbound variable: key");
	}
	public Object get$value() {
		if (this.var$value != null)
			return this.var$value;
		else if (this.weak$value != null)
			return this.weak$value.get();
		else
			throw new RuntimeException("Attempt to get an unbound variable: value");
	}
	public Object get$tracematch$1$relaspect$internal$state() {
		if (this.var$tracematch$1$relaspect$internal$state != null)
			return this.var$tracematch$1$relaspect$internal$state;
		else if (this.weak$tracematch$1$relaspect$internal$state != null)
			return this.weak$tracematch$1$relaspect$internal$state.get();
		else
			throw new RuntimeException("Attempt to get an unbound variable: tracematch$1$relaspect$internal$state");
	}

	/**
	 * toState has no accepted case, so every call throws, whatever the arguments.
	 */
	public DisjunctTracematchClosure addBindingsForSymbolinvalidate(int fromState,int toState) {
		switch(toState){
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolinvalidate got an invalid state number: paramLocal1$325");
		}

	}

	public DisjunctTracematchClosure addBindingsForSymbolcreate(int fromState,int toState,Object key) {
		///////////////////////////////////////
		// key
		// if parameter is bound
		if (this.key$isBound){
			// Identity comparison: an equal but distinct key still rejects the event. For an
			// unbound key, membership in not$key is decided by MyWeakRef's equals and hashCode,
			// since a new wrapper is built for the lookup.
			if(this.get$key() != key) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$key!=null&&this.not$key.contains(new MyWeakRef(key)))
			return falseD;

		// Only toState 2 is accepted. From fromState 1 the copy binds key weakly through
		// PersistentWeakRef.getWeakRef. From any other fromState the copy keeps the bindings that
		// just passed the checks.
		switch(toState){
		case 2:{
			DisjunctTracematchClosure lt = new DisjunctTracematchClosure(this);
			switch(fromState){
			case 1:
				// key				
				lt.key$isBound = true;
				lt.weak$key = PersistentWeakRef.getWeakRef(key);
				break;
			}
			return lt;
		}
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolcreate got an invalid state number: paramLocal1$330");
		}

	}

	/**
	 * Validates key, value and cache against bound values and negative sets in that order. The
	 * first conflict returns falseD before any copy is made.
	 */
	public DisjunctTracematchClosure addBindingsForSymbolassociate(int fromState,int toState,Object key,String value,Cache cache) {
		///////////////////////////////////////
		// key
		// if parameter is bound
		if (this.key$isBound){
			if(this.get$key() != key) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$key!=null&&this.not$key.contains(new MyWeakRef(key)))
			return falseD;

		///////////////////////////////////////
		// value
		// if parameter is bound
		if (this.value$isBound){
			if(this.get$value() != value) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$value!=null&&this.not$value.contains(new MyWeakRef(value)))
			return falseD;

		///////////////////////////////////////
		// tracematch$1$relaspect$internal$state
		// if parameter is bound
		if (this.tracematch$1$relaspect$internal$state$isBound){
			if(this.get$tracematch$1$relaspect$internal$state() != cache) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$tracematch$1$relaspect$internal$state!=null&&this.not$tracematch$1$relaspect$internal$state.contains(new MyWeakRef(cache)))
			return falseD;

		// Only toState 1 is accepted, and both inner branches return, so control never falls into
		// the default case.
		switch(toState){
		case 1:{
			switch(fromState){
			case 1:
				// A loop on state 1 with matching bindings needs no new disjunct, so this instance
				// itself is returned.
				return this;
			default:
				{DisjunctTracematchClosure lt = new DisjunctTracematchClosure(this);
				switch(fromState){
				// Entering from state 0, key is bound weakly with a new MyWeakRef while value and
				// cache are stored strongly. The weak slots are cleared so the getters read the
				// strong fields.
				case 0:
					// key				
					lt.key$isBound = true;
					lt.weak$key = new MyWeakRef(key);
					// value				
					lt.value$isBound = true;
					lt.weak$value = null;
					lt.var$value = value;
					// tracematch$1$relaspect$internal$state				
					lt.tracematch$1$relaspect$internal$state$isBound = true;
					lt.weak$tracematch$1$relaspect$internal$state = null;
					lt.var$tracematch$1$relaspect$internal$state = cache;
					break;
				}
				return lt;}
			}

		}
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$343");
		}

	}

	/**
	 * After the key and value checks, every toState throws; events that fail a check return falseD
	 * instead.
	 */
	public DisjunctTracematchClosure addBindingsForSymbolrelease(int fromState,int toState,Object key,String value) {
		///////////////////////////////////////
		// key
		// if parameter is bound
		if (this.key$isBound){
			if(this.get$key() != key) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$key!=null&&this.not$key.contains(new MyWeakRef(key)))
			return falseD;

		///////////////////////////////////////
		// value
		// if parameter is bound
		if (this.value$isBound){
			if(this.get$value() != value) 
				return falseD;
		}
		// if parameter is not bound
		else if (this.not$value!=null&&this.not$value.contains(new MyWeakRef(value)))
			return falseD;

		switch(toState){
		default:
			throw new RuntimeException("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$368");
		}

	}


	/**
	 * The symbol carries no variables, so no negative binding can be recorded and dis is left
	 * untouched.
	 */
	public void addNegativeBindingsForSymbolinvalidate(int state,Collection dis) {
		// If there are no free variables in this symbol, the Disjunct cannot carry any
		// negative binding
		switch(state){

		}

	}

	public void addNegativeBindingsForSymbolcreate(int state,Object key,Collection dis) {
		switch(state){
		// In state 1 key is bound. If the event's key is the same object, nothing is added, so the
		// disjunct drops out of dis. Otherwise it survives unchanged.
		case 1:
			// One variable is bound
			// If the binding match the disjunct
			if (this.get$key() == key)
				return;
			// If not... leave the disjunct as it is.
			else
				dis.add(this);
			break;
		// In other states, addNegativeBindingForVariablekey returns either a copy that excludes
		// key or falseD when the bound key is identical. Only non-falseD results are collected.
		default:
			// For each free variable in the symbol
			{DisjunctTracematchClosure ret = falseD;

			ret = this.addNegativeBindingForVariablekey(key);
			if (ret != falseD)
				dis.add(ret);

			}
		}

	}

	public void addNegativeBindingsForSymbolassociate(int state,Object key,String value,Cache cache,Collection dis) {
		switch(state){
		// All three must be identical for the disjunct to be dropped; a mismatch in any one keeps
		// it.
		case 1:
			// All variables are bound
			// If the binding match the disjunct
			if(this.get$key() == key&&
					this.get$value() == value&&
					this.get$tracematch$1$relaspect$internal$state() == cache)
				return;
			// If not... leave the disjunct as it is.
			else
				dis.add(this);
			break;
		// Each variable yields its own alternative, so one disjunct can split into up to three.
		// Example: with all three unbound, dis gains three copies, excluding key, value and cache
		// respectively.
		default:
			// For each free variable in the symbol
			{DisjunctTracematchClosure ret = falseD;

			ret = this.addNegativeBindingForVariablekey(key);
			if (ret != falseD)
				dis.add(ret);

			ret = this.addNegativeBindingForVariablevalue(value);
			if (ret != falseD)
				dis.add(ret);

			ret = this.addNegativeBindingForVariabletracematch$1$relaspect$internal$state(cache);
			if (ret != falseD)
				dis.add(ret);

			}
		}

	}

	public void addNegativeBindingsForSymbolrelease(int state,Object key,String value,Collection dis) {
		switch(state){
		case 1:
			// All variables are bound
			// If the binding match the disjunct
			if(this.get$key() == key&&
					this.get$value() == value)
				return;
			// If not... leave the disjunct as it is.
			else
				dis.add(this);
			break;
		// Same split over key and value only, giving at most two copies.
		default:
			// For each free variable in the symbol
			{DisjunctTracematchClosure ret = falseD;

			ret = this.addNegativeBindingForVariablekey(key);
			if (ret != falseD)
				dis.add(ret);

			ret = this.addNegativeBindingForVariablevalue(value);
			if (ret != falseD)
				dis.add(ret);

			}
		}

	}


	/**
	 * For a bound key, a different o leaves a copy that already satisfies the exclusion, while an
	 * identical o makes the exclusion impossible (falseD). For an unbound key, the copy records o
	 * in not$key.
	 */
	public DisjunctTracematchClosure addNegativeBindingForVariablekey(Object o) {
		// if the parameter is bound
		if (this.key$isBound) {
			// if the disjunct match return falseD
			if(this.get$key() != o)
				return new DisjunctTracematchClosure(this);
			else
				return falseD;
		}
		// is parameter is not bound
		else {
			// Create a new disjunct
			DisjunctTracematchClosure lt = new DisjunctTracematchClosure(this);
			// The copy constructor leaves not$key null when this had none, so the set is created
			// here. Either way the copy owns its set, and this disjunct is not modified.
			if(lt.not$key == null)
				lt.not$key = new LinkedHashSet();
			lt.not$key.add(new MyWeakRef(o));
			return lt;
		}
	}

	/**
	 * Same rule as addNegativeBindingForVariablekey, applied to value.
	 */
	public DisjunctTracematchClosure addNegativeBindingForVariablevalue(String o) {
		// if the parameter is bound
		if (this.value$isBound) {
			// if the disjunct match return falseD
			if(this.get$value() != o)
				return new DisjunctTracematchClosure(this);
			else
				return falseD;
		}
		// is parameter is not bound
		else {
			// Create a new disjunct
			DisjunctTracematchClosure lt = new DisjunctTracematchClosure(this);
			if(lt.not$value == null)
				lt.not$value = new LinkedHashSet();
			lt.not$value.add(new MyWeakRef(o));
			return lt;
		}
	}

	/**
	 * Same rule as addNegativeBindingForVariablekey, applied to the Cache variable.
	 */
	public DisjunctTracematchClosure addNegativeBindingForVariabletracematch$1$relaspect$internal$state(Cache o) {
		// if the parameter is bound
		if (this.tracematch$1$relaspect$internal$state$isBound) {
			// if the disjunct match return falseD
			if(this.get$tracematch$1$relaspect$internal$state() != o)
				return new DisjunctTracematchClosure(this);
			else
				return falseD;
		}
		// is parameter is not bound
		else {
			// Create a new disjunct
			DisjunctTracematchClosure lt = new DisjunctTracematchClosure(this);
			if(lt.not$tracematch$1$relaspect$internal$state == null)
				lt.not$tracematch$1$relaspect$internal$state = new LinkedHashSet();
			lt.not$tracematch$1$relaspect$internal$state.add(new MyWeakRef(o));
			return lt;
		}
	}


	/**
	 * Variables must agree in bound state. Bound ones are compared on their slots, unbound ones on
	 * their negative sets, where two null sets count as equal.
	 */
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof DisjunctTracematchClosure))
			return false;
		DisjunctTracematchClosure lt = (DisjunctTracematchClosure)o;

		// key
		if(this.key$isBound){
			if(!(lt.key$isBound)) return false;
			// Strong slots are compared by identity, matching the identity checks used when
			// binding.
			if (this.var$key!=lt.var$key) return false;
			// The weak slot is compared only when this one is set; if this has only a strong
			// value, lt's weak slot is not inspected.
			if (this.weak$key!=null && (lt.weak$key==null || !this.weak$key.equals(lt.weak$key))) return false;
		}
		else{
			if(lt.key$isBound) return false;
			if(this.not$key == null)	{
				if(lt.not$key != null)
					return false;
			}
			else if(!this.not$key.equals(lt.not$key))
				return false;
		}

		// value
		if(this.value$isBound){
			if(!(lt.value$isBound)) return false;
			if (this.var$value!=lt.var$value) return false;
			if (this.weak$value!=null && (lt.weak$value==null || !this.weak$value.equals(lt.weak$value))) return false;
		}
		else{
			if(lt.value$isBound) return false;
			if(this.not$value == null)	{
				if(lt.not$value != null)
					return false;
			}
			else if(!this.not$value.equals(lt.not$value))
				return false;
		}

		// tracematch$1$relaspect$internal$state
		if(this.tracematch$1$relaspect$internal$state$isBound){
			if(!(lt.tracematch$1$relaspect$internal$state$isBound)) return false;
			if (this.var$tracematch$1$relaspect$internal$state!=lt.var$tracematch$1$relaspect$internal$state) return false;
			if (this.weak$tracematch$1$relaspect$internal$state!=null && (lt.weak$tracematch$1$relaspect$internal$state==null || !this.weak$tracematch$1$relaspect$internal$state.equals(lt.weak$tracematch$1$relaspect$internal$state))) return false;
		}
		else{
			if(lt.tracematch$1$relaspect$internal$state$isBound) return false;
			if(this.not$tracematch$1$relaspect$internal$state == null)	{
				if(lt.not$tracematch$1$relaspect$internal$state != null)
					return false;
			}
			else if(!this.not$tracematch$1$relaspect$internal$state.equals(lt.not$tracematch$1$relaspect$internal$state))
				return false;
		}
		return true;
	}

	/**
	 * Sums contributions of bound variables only, so negative sets never affect the hash. Example:
	 * two disjuncts with nothing bound but different not$key sets both hash to 0, and equals still
	 * tells them apart.
	 */
	public int hashCode() {
		int sum = 0;
		// key
		if (this.key$isBound){
			// identityHashCode mirrors the identity comparison of var$key in equals.
			if (this.var$key!=null)
				sum +=System.identityHashCode(this.var$key);
			else
				sum +=this.weak$key.hashCode();
		}
		// value
		if (this.value$isBound){
			if (this.var$value!=null)
				sum +=System.identityHashCode(this.var$value);
			else
				sum +=this.weak$value.hashCode();
		}
		// tracematch$1$relaspect$internal$state
		if (this.tracematch$1$relaspect$internal$state$isBound){
			if (this.var$tracematch$1$relaspect$internal$state!=null)
				sum +=System.identityHashCode(this.var$tracematch$1$relaspect$internal$state);
			else
				sum +=this.weak$tracematch$1$relaspect$internal$state.hashCode();
		}
		return sum;
	}

	public boolean validateDisjunct(int state) {

		switch (state) {

			case 1:
				// Reads weak$key directly, so a state-1 disjunct must hold key weakly, as
				// addBindingsForSymbolassociate sets when entering state 1 from state 0. An
				// expired key makes the disjunct invalid.
				if (this.weak$key.isExpired())
					return false;
			
			// Case 1 falls through here when its key is still alive, so every path other than an
			// expired key returns true.
			default:	
		}

		return true;
	}
}
