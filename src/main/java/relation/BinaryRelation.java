/*
 * Answers queries over the pairs built by associate events: to(o1) returns the o2 objects the body
 * finds for o1, and from(o2) returns the matching o1 objects. Tracematch 2 serves to and
 * tracematch 3 serves from; both watch associate and release, each with its own lock, flag and
 * labels. A query replaces the shared found set, fires its action symbol, and the body run for
 * each disjunct adds one object to found, which the query then returns.
 */
package relation;
import java.util.LinkedHashSet;
import java.util.Set;

import org.aspectbench.tm.runtime.internal.Lock;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectj.lang.NoAspectBoundException;

public class BinaryRelation {

	// Interface queries

	public static BinaryRelation associate(Object o1, Object o2) {
		// Returns a fresh instance, bound as the third variable; the associate advice ignores the
		// event if it is null.
		return new BinaryRelation();
	}

	/**
	 * Empty; before$3 and before$8 record the event.
	 */
	public static void release(Object o1, Object o2) {
	}

	// Its execution is the action of tracematch 2, whose body adds each o2 related to o1

	public static Set to(Object o1) {
		BinaryRelation relation = BinaryRelation.aspectOf();
		// found is replaced before the lock is taken. The body adds into it, and a query with no
		// match returns it empty.
		relation.found = new LinkedHashSet();
		relation.beforeafter$4();
		// If o1 is null, before$1 records nothing, so the body gets no disjuncts and the set stays
		// empty.
		relation.before$1(o1);
		relation.beforeafter$5();
		relation.relaspecttm$2$body();
		// The caller keeps this instance, and the next query assigns a new set, so earlier results
		// are not altered by later queries.
		return relation.found;
	}

	// Its execution is the action of tracematch 3, whose body adds each o1 related to o2

	public static Set from(Object o2) {
		BinaryRelation relation = BinaryRelation.aspectOf();
		// Same steps as to, on tracematch 3 with o2 as the action binding.
		relation.found = new LinkedHashSet();
		relation.beforeafter$9();
		relation.before$6(o2);
		relation.beforeafter$10();
		relation.relaspecttm$3$body();
		return relation.found;
	}

	// What the bodies of the relational advice found for the current query
	private Set found;

	// Registered advice

	// Before to(o1)

	public final void before$1(Object o1) {
		if (o1 == null) return; 
		relaspecttm$2updated = true; 
		// The action binding is propagated both into label1, which the body drains, and back into
		// label2. In Cache, by contrast, create propagates only into its drained label.
		relaspecttm$2_label2.propagateBindingsForSymbolaction(1, o1, relaspecttm$2_label1);
		relaspecttm$2_label2.propagateBindingsForSymbolaction(2, o1, relaspecttm$2_label2);
	}

	// After associate returns

	public final void afterReturning$2(Object o1, Object o2, BinaryRelation relation) {
		if (o1 == null) return; 
		if (o2 == null) return; 
		if (relation == null) return; 
		relaspecttm$2updated = true; 
		// label0 comes from getTrue(0); the pair goes with state 2 into label2, where action
		// events look for it.
		relaspecttm$2_label0.propagateBindingsForSymbolassociate(2, o1, o2, relation, relaspecttm$2_label2);
		relaspecttm$2_label2.doNegativeBindingsForSymbolassociate(o1, o2, relation);
	}

	// Before release

	public final void before$3(Object o1, Object o2) {
		if (o1 == null) return; 
		if (o2 == null) return; 
		relaspecttm$2updated = true; 
		// Only negative bindings are applied to label2; nothing is propagated into label1 here.
		relaspecttm$2_label2.doNegativeBindingsForSymbolrelease(o1, o2);
	}

	/**
	 * State of tracematch 2; tracematch 3 repeats it with its own classes.
	 */
	public Lock relaspecttm$2lock = new Lock();
	public boolean relaspecttm$2updated = false;
	public ConstraintRelaspecttmClosure2 relaspecttm$2_label0 = ConstraintRelaspecttmClosure2.getTrue(0);
	public ConstraintRelaspecttmClosure2 relaspecttm$2_label1 = new ConstraintRelaspecttmClosure2(1);
	public ConstraintRelaspecttmClosure2 relaspecttm$2_label2 = new ConstraintRelaspecttmClosure2(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$4() {
		relaspecttm$2lock.get();
		relaspecttm$2updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$5() {
		if (!relaspecttm$2updated) {
			relaspecttm$2lock.release();
			return;
		}
		relaspecttm$2_label2.merge();
		// label1 is merged last and then checked. When it holds disjuncts, the lock stays held for
		// relaspecttm$2$body.
		relaspecttm$2_label1.merge();
		if (relaspecttm$2_label1.disjuncts.size() == 0)
			relaspecttm$2lock.release();
	}

	// Before from(o2)

	public final void before$6(Object o2) {
		if (o2 == null) return; 
		relaspecttm$3updated = true; 
		// o2 is the action binding here, so pairs are matched on their second element.
		relaspecttm$3_label2.propagateBindingsForSymbolaction(1, o2, relaspecttm$3_label1);
		relaspecttm$3_label2.propagateBindingsForSymbolaction(2, o2, relaspecttm$3_label2);
	}

	// After associate returns

	public final void afterReturning$7(Object o1, Object o2, BinaryRelation relation) {
		if (o1 == null) return; 
		if (o2 == null) return; 
		if (relation == null) return; 
		relaspecttm$3updated = true; 
		// Same associate handling as afterReturning$2, on the labels of tracematch 3.
		relaspecttm$3_label0.propagateBindingsForSymbolassociate(2, o1, o2, relation, relaspecttm$3_label2);
		relaspecttm$3_label2.doNegativeBindingsForSymbolassociate(o1, o2, relation);
	}

	// Before release

	public final void before$8(Object o1, Object o2) {
		if (o1 == null) return; 
		if (o2 == null) return; 
		relaspecttm$3updated = true; 
		relaspecttm$3_label2.doNegativeBindingsForSymbolrelease(o1, o2);
	}

	public Lock relaspecttm$3lock = new Lock();
	public boolean relaspecttm$3updated = false;
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label0 = ConstraintRelaspecttmClosure3.getTrue(0);
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label1 = new ConstraintRelaspecttmClosure3(1);
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label2 = new ConstraintRelaspecttmClosure3(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$9() {
		relaspecttm$3lock.get();
		relaspecttm$3updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$10() {
		if (!relaspecttm$3updated) {
			relaspecttm$3lock.release();
			return;
		}
		relaspecttm$3_label2.merge();
		relaspecttm$3_label1.merge();
		// Same merge-and-keep-lock rule as beforeafter$5.
		if (relaspecttm$3_label1.disjuncts.size() == 0)
			relaspecttm$3lock.release();
	}

	public static BinaryRelation aspectOf() throws NoAspectBoundException {
		if (abc$perSingletonInstance != null)
			return abc$perSingletonInstance;
		throw new org.aspectj.lang.NoAspectBoundException("BinaryRelation",
				initFailureCause);
	}

	public static boolean hasAspect() {
		if (abc$perSingletonInstance != null)
			return true;
		return false;
	}

	// Takes the pending disjuncts and runs the body once for each of them

	public final void relaspecttm$2$body() {
		Object[] disjunctArray;
		// Drains label1 only when this event kept the lock after a merge. The label is replaced
		// and the lock released before the loop runs.
		if (relaspecttm$2lock.own() && relaspecttm$2updated) {
			ConstraintRelaspecttmClosure2 label1 = relaspecttm$2_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$2_label1 = new ConstraintRelaspecttmClosure2(1);
			relaspecttm$2lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$2$body_real(disjunctArray, idx);
		}
	}

	public final void relaspecttm$3$body() {
		Object[] disjunctArray;
		// Same drain-then-run pattern, for tracematch 3.
		if (relaspecttm$3lock.own() && relaspecttm$3updated) {
			ConstraintRelaspecttmClosure3 label1 = relaspecttm$3_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$3_label1 = new ConstraintRelaspecttmClosure3(1);
			relaspecttm$3lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$3$body_real(disjunctArray, idx);
		}
	}

	static public BinaryRelation abc$perSingletonInstance;
	private static Throwable initFailureCause;

	public BinaryRelation() {
	}

	private static void postClinit() {
		abc$perSingletonInstance = new BinaryRelation();
	}

	static {
		// Any Throwable is stored rather than rethrown, so the class still loads and aspectOf
		// reports the failure later.
		try {
			BinaryRelation.postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	public final void relaspecttm$2$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure2 dis = (DisjunctRelaspecttmClosure2) disjunctArray[idx - 1];
		// Adds the partner; duplicates collapse in the LinkedHashSet, which keeps the order in
		// which partners were found.
		found.add(dis.var$o2);
	}

	public final void relaspecttm$3$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure3 dis = (DisjunctRelaspecttmClosure3) disjunctArray[idx - 1];
		// from collects the first element of each matched pair.
		found.add(dis.var$o1);
	}
}
