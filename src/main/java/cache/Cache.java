/*
 * Tracks key-to-value associations with one tracematch on the singleton instance returned by
 * aspectOf. associate binds key, value and the returned Cache, and create(key) fires the create
 * symbol, then returns the bound value that the body left in created. Every event runs the same
 * steps: beforeafter$5 takes the lock and clears updated, one advice method updates the label
 * closures, beforeafter$6 merges them and may keep the lock, and tracematch$1$body drains label2
 * and runs the body once for each disjunct.
 */
package cache;
import org.aspectbench.tm.runtime.internal.Lock;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectj.lang.NoAspectBoundException;

public class Cache {

	// Interface queries

	public static Cache associate(Object key, String value) {
		// Returns a fresh Cache on each call; afterReturning$2 receives that instance as its third
		// binding and ignores the event if it is null.
		return new Cache();
	}

	/**
	 * Empty, like invalidate: only the before advice that runs in front of the call records the
	 * event.
	 */
	public static void release(Object key, String value) {
	}

	public static void invalidate() {
	}

	// Its execution is the create symbol: returns the value associated with key, once

	public static String create(Object key) {
		Cache cache = Cache.aspectOf();
		// The order is required: the lock is taken before the advice changes the labels, and the
		// labels are merged and checked before the body reads label2.
		cache.beforeafter$5();
		cache.before$1(key);
		cache.beforeafter$6();
		cache.tracematch$1$body();
		// If the body found no disjunct, created is still null, so create returns null. With
		// several disjuncts, the value of the last one processed wins.
		String result = cache.created;
		// Cleared so that a value set by one run of the body is not returned again by a later
		// create.
		cache.created = null;
		return result;
	}

	// Set by the body of the tracematch when create(key) matches
	private String created;

	// Registered advice

	// Before create(key)

	public final void before$1(Object key) {
		// A null key records nothing: updated stays false, so beforeafter$6 releases the lock and
		// the body drains nothing.
		if (key == null) return; 
		tracematch$1updated = true; 
		// Passes key with state 2 and target label2, which is the label whose disjuncts
		// tracematch$1$body drains.
		tracematch$1_label1.propagateBindingsForSymbolcreate(2, key, tracematch$1_label2);
		tracematch$1_label1.doNegativeBindingsForSymbolcreate(key);
	}

	// After Cache.associate returns

	public final void afterReturning$2(Object key, String value, Cache cache) {
		// Any null binding drops the event before updated is set.
		if (key == null) return; 
		if (value == null) return; 
		if (cache == null) return; 
		tracematch$1updated = true; 
		// label0 comes from getTrue(0). The binding of key, value and cache is propagated with
		// state 1 into label1, and create later works from label1.
		tracematch$1_label0.propagateBindingsForSymbolassociate(1, key, value, cache, tracematch$1_label1);
		tracematch$1_label1.doNegativeBindingsForSymbolassociate(key, value, cache);
	}

	// Before Cache.release

	public final void before$3(Object key, String value) {
		if (key == null) return; 
		if (value == null) return; 
		tracematch$1updated = true; 
		// Only negative bindings are applied to label1; nothing is propagated into label2 here.
		tracematch$1_label1.doNegativeBindingsForSymbolrelease(key, value);
	}

	// Before Cache.invalidate

	public final void before$4() {
		tracematch$1updated = true; 
		// Has no arguments and no null checks, so every invalidate marks an update.
		tracematch$1_label1.doNegativeBindingsForSymbolinvalidate();
	}

	/**
	 * Shared state of the tracematch: the lock brackets each event, updated records whether an
	 * advice touched the labels, and label0 to label2 hold the closures for states 0 to 2.
	 */
	public Lock tracematch$1lock = new Lock();
	public boolean tracematch$1updated = false;
	public ConstraintTracematchClosure tracematch$1_label0 = ConstraintTracematchClosure.getTrue(0);
	public ConstraintTracematchClosure tracematch$1_label1 = new ConstraintTracematchClosure(1);
	public ConstraintTracematchClosure tracematch$1_label2 = new ConstraintTracematchClosure(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$5() {
		tracematch$1lock.get();
		tracematch$1updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$6() {
		if (!tracematch$1updated) {
			tracematch$1lock.release();
			return;
		}
		// label2 is merged last and then checked. When it holds disjuncts the lock stays held, so
		// tracematch$1$body can take them.
		tracematch$1_label1.merge();
		tracematch$1_label2.merge();
		if (tracematch$1_label2.disjuncts.size() == 0)
			tracematch$1lock.release();
	}

	public static Cache aspectOf() throws NoAspectBoundException {
		// This is null only when the static initializer failed, and the exception carries that
		// cause.
		if (abc$perSingletonInstance != null)
			return abc$perSingletonInstance;
		throw new org.aspectj.lang.NoAspectBoundException("Cache",
				initFailureCause);
	}

	public static boolean hasAspect() {
		if (abc$perSingletonInstance != null)
			return true;
		return false;
	}

	// Takes the pending disjuncts and runs the body once for each of them

	public final void tracematch$1$body() {
		Object[] disjunctArray;
		// Both conditions hold only when beforeafter$6 kept the lock after a merge; otherwise the
		// array is empty and no body runs.
		if (tracematch$1lock.own() && tracematch$1updated) {
			ConstraintTracematchClosure label2 = tracematch$1_label2;
			disjunctArray = label2.getDisjunctArray();
			// label2 is swapped for a fresh closure before the lock is released, so each taken
			// disjunct runs the body only in this call.
			tracematch$1_label2 = new ConstraintTracematchClosure(2);
			tracematch$1lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			tracematch$1$body_real(disjunctArray, idx);
		}
	}

	static public Cache abc$perSingletonInstance;
	private static Throwable initFailureCause;

	public Cache() {
	}

	private static void postClinit() {
		abc$perSingletonInstance = new Cache();
	}

	static {
		// Any Throwable is stored rather than rethrown, so the class still loads and aspectOf
		// reports the failure later.
		try {
			Cache.postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	public final void tracematch$1$body_real(Object[] disjunctArray, int idx) {
		// idx is incremented and then read back as idx - 1, so element idx of the array is used.
		idx++;
		DisjunctTracematchClosure dis = (DisjunctTracematchClosure) disjunctArray[idx - 1];
		// Only the bound value is read from the disjunct.
		created = dis.var$value;
	}
}
