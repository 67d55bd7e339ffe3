/*
 * A single shared instance, created when the class is initialised, keeps constraint labels for
 * tracematch 7 and answers whether two objects are related. The static associated query takes the
 * lock, feeds the pair to two advice methods, merges the labels, runs the body, and then reads and
 * clears the matched flag. Each advice call sits between beforeafter$22, which takes the lock and
 * clears the update flag, and beforeafter$23, which merges and may release the lock. after$4 also
 * relates the reversed pair, and after$5 releases pairs whose reversed pair is gone.
 */
package relation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.Lock;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectj.lang.NoAspectBoundException;

public class BinarySymmetricRelation {

	// Interface queries

	public static BinarySymmetricRelation associate(Object o1, Object o2) {
		return new BinarySymmetricRelation();
	}

	public static void release(Object o1, Object o2) {
	}

	// Its execution is the action of tracematch 7

	public static boolean associated(Object o1, Object o2) {
		// aspectOf throws NoAspectBoundException when the static initialiser failed, so the query
		// fails rather than answering false.
		BinarySymmetricRelation relation = BinarySymmetricRelation.aspectOf();
		relation.beforeafter$22();
		relation.before$19(o1, o2);
		relation.before$18(o1, o2);
		relation.beforeafter$23();
		relation.relaspecttm$7$body();
		boolean result = relation.matched;
		// matched lives on the shared instance, so it is cleared here; otherwise a later query
		// would start out true.
		relation.matched = false;
		return result;
	}

	// Registered advice

	// After associate(a, b): relates the mirror pair (b, a) too

	public final void after$4(Object a, Object b) {
		beforeafter$22();
		// The pair is passed reversed, as (b, a), together with a fresh relation object from
		// associate(b, a).
		afterReturning$20(b, a, associate(b, a));
		beforeafter$23();
	}

	// After release: releases every pair whose mirror pair is gone

	public final void after$5() {
		// Pairs are gathered first and released afterwards, so the label's maps are not changed
		// while they are being iterated.
		ArrayList pairs = new ArrayList();
		Map indexedDisjuncts = relaspecttm$7_label1.indexedDisjuncts;
		for (Iterator i = indexedDisjuncts.entrySet().iterator(); i.hasNext();) {
			Map.Entry byO2 = (Map.Entry) i.next();
			for (Iterator j = ((Map) byO2.getValue()).entrySet().iterator(); j.hasNext();) {
				Map.Entry byO1 = (Map.Entry) j.next();
				if (((LinkedHashSet) byO1.getValue()).isEmpty()) continue;
				// For each non-empty inner set, the inner key is looked up first and the outer key
				// second; if that set is missing or empty, the pair is queued.
				LinkedHashSet mirror = relaspecttm$7_label1.lookup2(indexedDisjuncts, byO1.getKey(), byO2.getKey());
				if (mirror == null || mirror.isEmpty())
					pairs.add(new Object[] { byO1.getKey(), byO2.getKey() });
			}
		}
		for (Iterator i = pairs.iterator(); i.hasNext();) {
			Object[] pair = (Object[]) i.next();
			// Each queued release gets its own lock bracket, so each one is merged separately.
			beforeafter$22();
			before$21(pair[0], pair[1]);
			beforeafter$23();
		}
	}

	// Before associated(a, b): the self-loop of the pairs not yet matched

	public final void before$19(Object a, Object b) {
		// A null argument returns before the update flag is set, so beforeafter$23 only releases
		// the lock.
		if (a == null) return; 
		if (b == null) return; 
		relaspecttm$7updated = true; 
		relaspecttm$7_label1.propagateBindingsForSymbolany$action(1, a, b, relaspecttm$7_label1);
	}

	// Before associated(a, b)

	public final void before$18(Object a, Object b) {
		if (a == null) return; 
		if (b == null) return; 
		relaspecttm$7updated = true; 
		relaspecttm$7_label1.propagateBindingsForSymbolaction(2, a, b, relaspecttm$7_label2);
		relaspecttm$7_label1.doNegativeBindingsForSymbolaction(a, b);
	}

	// After associate returns

	public final void afterReturning$20(Object a, Object b, BinarySymmetricRelation relation) {
		if (a == null) return; 
		if (b == null) return; 
		if (relation == null) return; 
		relaspecttm$7updated = true; 
		// Bindings move from label0 into label1, and then associate's negative bindings are
		// applied to label1.
		relaspecttm$7_label0.propagateBindingsForSymbolassociate(1, a, b, relation, relaspecttm$7_label1);
		relaspecttm$7_label1.doNegativeBindingsForSymbolassociate(a, b, relation);
	}

	// Before release

	public final void before$21(Object a, Object b) {
		if (a == null) return; 
		if (b == null) return; 
		relaspecttm$7updated = true; 
		relaspecttm$7_label1.doNegativeBindingsForSymbolrelease(a, b);
	}

	public Lock relaspecttm$7lock = new Lock();
	public boolean relaspecttm$7updated = false;
	/**
	 * label0 starts as getTrue(0) and label1 as a fresh label; label2 collects completed matches,
	 * which the body consumes.
	 */
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label0 = ConstraintRelaspecttmClosure7.getTrue(0);
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label1 = new ConstraintRelaspecttmClosure7(1);
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label2 = new ConstraintRelaspecttmClosure7(2);

	// Set by the body of the relational advice when associated(a, b) matches
	private boolean matched = false;

	// Takes the lock and clears the update flag

	public final void beforeafter$22() {
		relaspecttm$7lock.get();
		relaspecttm$7updated = false;
		// Weak-key maps drop entries for collected objects here, inside the lock.
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$23() {
		// With no update there is nothing to merge, so the lock is released at once.
		if (!relaspecttm$7updated) {
			relaspecttm$7lock.release();
			return;
		}
		relaspecttm$7_label1.merge();
		relaspecttm$7_label2.merge();
		// The lock stays held while label2 has disjuncts; relaspecttm$7$body releases it once it
		// has taken them.
		if (relaspecttm$7_label2.disjuncts.size() == 0)
			relaspecttm$7lock.release();
	}

	public static BinarySymmetricRelation aspectOf() throws NoAspectBoundException {
		if (abc$perSingletonInstance != null)
			return abc$perSingletonInstance;
		throw new org.aspectj.lang.NoAspectBoundException("BinarySymmetricRelation",
				initFailureCause);
	}

	public static boolean hasAspect() {
		if (abc$perSingletonInstance != null)
			return true;
		return false;
	}

	// Takes the pending disjuncts and runs the body once for each of them

	public final void relaspecttm$7$body() {
		Object[] disjunctArray;
		// The body drains label2 only if this thread owns the lock and an update happened;
		// otherwise it loops over an empty array.
		if (relaspecttm$7lock.own() && relaspecttm$7updated) {
			ConstraintRelaspecttmClosure7 label2 = relaspecttm$7_label2;
			disjunctArray = label2.getDisjunctArray();
			// label2 is replaced before the lock is released, so later matches gather in a new
			// label while these disjuncts run.
			relaspecttm$7_label2 = new ConstraintRelaspecttmClosure7(2);
			relaspecttm$7lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			// Each disjunct sets matched to true, so a single pending match makes associated
			// return true.
			relaspecttm$7$body_real(disjunctArray, idx);
		}
	}

	static public BinarySymmetricRelation abc$perSingletonInstance;
	private static Throwable initFailureCause;

	public BinarySymmetricRelation() {
	}

	private static void postClinit() {
		abc$perSingletonInstance = new BinarySymmetricRelation();
	}

	static {
		// A failure is recorded rather than thrown; aspectOf then reports it as the cause.
		try {
			BinarySymmetricRelation.postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	public final void relaspecttm$7$body_real(Object[] disjunctArray, int idx) {
		matched = true;
	}
}
