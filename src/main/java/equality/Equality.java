/*
 * Keeps related Bit pairs equal: add records a pair (b1, b2), and after a mutator of b1 returns,
 * the body copies b1's value into b2. Six tracematches, numbered 2 to 7 with one per Bit mutator,
 * share one structure: an associate symbol that binds b1, b2 and the returned Equality, an action
 * symbol on b1, and release as a negative symbol. Every event runs on the singleton in order:
 * beforeafter (lock, clear updated), advice, beforeafter (merge, maybe keep lock), body. A copy
 * calls set or clear, which starts a new event of tracematch 2 or 3.
 */
package equality;
import org.aspectbench.tm.runtime.internal.Lock;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectj.lang.NoAspectBoundException;

import ral.util.SimpleStaticRel;

public class Equality extends SimpleStaticRel<Bit, Bit> {

	// Interface queries

	public static Equality associate(Bit b1, Bit b2) {
		// Returns a new Equality each call. It is bound as the third variable, and the associate
		// advice ignores the event if it is null.
		return new Equality();
	}

	/**
	 * Empty; the before$ advice methods run in front of it, as Main.release shows.
	 */
	public static void release(Bit b1, Bit b2) {
	}

	// Records the pair and relates the bits with a woven Equality.associate

	public void add(Bit b1, Bit b2) {
		// The inherited add runs before any tracematch sees the pair.
		super.add(b1, b2);
		Equality e = Equality.associate(b1, b2);
		// The same associate event is fed to all six tracematches in order 2 to 7, each with its
		// own lock pair and body, so the pair is watched for every mutator.
		Equality equality = Equality.aspectOf();
		equality.beforeafter$4();
		equality.afterReturning$2(b1, b2, e);
		equality.beforeafter$5();
		equality.relaspecttm$2$body();
		equality.beforeafter$9();
		equality.afterReturning$7(b1, b2, e);
		equality.beforeafter$10();
		equality.relaspecttm$3$body();
		equality.beforeafter$14();
		equality.afterReturning$12(b1, b2, e);
		equality.beforeafter$15();
		equality.relaspecttm$4$body();
		equality.beforeafter$19();
		equality.afterReturning$17(b1, b2, e);
		equality.beforeafter$20();
		equality.relaspecttm$5$body();
		equality.beforeafter$24();
		equality.afterReturning$22(b1, b2, e);
		equality.beforeafter$25();
		equality.relaspecttm$6$body();
		equality.beforeafter$29();
		equality.afterReturning$27(b1, b2, e);
		equality.beforeafter$30();
		equality.relaspecttm$7$body();
	}

	// Registered advice

	// After b1.set() returns

	public final void afterReturning$1(Bit b1) {
		// Tracematch 2 (set): bindings for b1 are propagated from label2 into label1 (state 1),
		// whose disjuncts the body drains, and into label2 again (state 2).
		if (b1 == null) return; 
		relaspecttm$2updated = true; 
		relaspecttm$2_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$2_label1);
		relaspecttm$2_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$2_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$2(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$2updated = true; 
		// label0 comes from getTrue(0). The pair goes with state 2 straight into label2, where
		// action events look for it.
		relaspecttm$2_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$2_label2);
		relaspecttm$2_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$3(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$2updated = true; 
		// Only negative bindings are applied to label2; nothing is propagated into label1 here.
		relaspecttm$2_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * State of tracematch 2; tracematches 3 to 7 repeat it with their own lock, flag and closure
	 * classes. Unlike in Cache, label1 is the label drained by the body.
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
		// label1 is merged last and then checked. When it holds disjuncts, the lock stays held for
		// relaspecttm$2$body.
		relaspecttm$2_label2.merge();
		relaspecttm$2_label1.merge();
		if (relaspecttm$2_label1.disjuncts.size() == 0)
			relaspecttm$2lock.release();
	}

	// After b1.clear() returns

	public final void afterReturning$6(Bit b1) {
		// Tracematch 3 (clear) uses the same propagation as afterReturning$1, on its own labels.
		if (b1 == null) return; 
		relaspecttm$3updated = true; 
		relaspecttm$3_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$3_label1);
		relaspecttm$3_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$3_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$7(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$3updated = true; 
		// Same associate handling as tracematch 2, on the labels of tracematch 3.
		relaspecttm$3_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$3_label2);
		relaspecttm$3_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$8(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$3updated = true; 
		// Release for tracematch 3; Main.release calls it in sequence with the other five.
		relaspecttm$3_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * Tracematch 3 state, used only through beforeafter$9, beforeafter$10, the advice numbered 6
	 * to 8 and relaspecttm$3$body.
	 */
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
		// Same merge-and-keep-lock rule as beforeafter$5.
		relaspecttm$3_label1.merge();
		if (relaspecttm$3_label1.disjuncts.size() == 0)
			relaspecttm$3lock.release();
	}

	// After b1.flip() returns

	public final void afterReturning$11(Bit b1) {
		if (b1 == null) return; 
		relaspecttm$4updated = true; 
		// Tracematch 4 (flip): same pattern as afterReturning$1. A flip always changes b1, so
		// follow never returns early for a pair that was equal before the flip.
		relaspecttm$4_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$4_label1);
		relaspecttm$4_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$4_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$12(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$4updated = true; 
		relaspecttm$4_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$4_label2);
		relaspecttm$4_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$13(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$4updated = true; 
		relaspecttm$4_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * Tracematch 4 state; the closure classes differ per tracematch, so labels cannot be shared
	 * between blocks.
	 */
	public Lock relaspecttm$4lock = new Lock();
	public boolean relaspecttm$4updated = false;
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label0 = ConstraintRelaspecttmClosure4.getTrue(0);
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label1 = new ConstraintRelaspecttmClosure4(1);
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label2 = new ConstraintRelaspecttmClosure4(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$14() {
		relaspecttm$4lock.get();
		relaspecttm$4updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$15() {
		if (!relaspecttm$4updated) {
			relaspecttm$4lock.release();
			return;
		}
		relaspecttm$4_label2.merge();
		// Same merge-and-keep-lock rule as beforeafter$5.
		relaspecttm$4_label1.merge();
		if (relaspecttm$4_label1.disjuncts.size() == 0)
			relaspecttm$4lock.release();
	}

	// After b1.and(value) returns

	public final void afterReturning$16(Bit b1) {
		if (b1 == null) return; 
		relaspecttm$5updated = true; 
		// Tracematch 5 (and): the event fires even when and(true) leaves b1 unchanged, and follow
		// then returns early because b2 already matches.
		relaspecttm$5_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$5_label1);
		relaspecttm$5_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$5_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$17(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$5updated = true; 
		relaspecttm$5_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$5_label2);
		relaspecttm$5_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$18(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$5updated = true; 
		relaspecttm$5_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * Tracematch 5 state.
	 */
	public Lock relaspecttm$5lock = new Lock();
	public boolean relaspecttm$5updated = false;
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label0 = ConstraintRelaspecttmClosure5.getTrue(0);
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label1 = new ConstraintRelaspecttmClosure5(1);
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label2 = new ConstraintRelaspecttmClosure5(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$19() {
		relaspecttm$5lock.get();
		relaspecttm$5updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$20() {
		if (!relaspecttm$5updated) {
			relaspecttm$5lock.release();
			return;
		}
		relaspecttm$5_label2.merge();
		relaspecttm$5_label1.merge();
		if (relaspecttm$5_label1.disjuncts.size() == 0)
			relaspecttm$5lock.release();
	}

	// After b1.or(value) returns

	public final void afterReturning$21(Bit b1) {
		if (b1 == null) return; 
		relaspecttm$6updated = true; 
		// Tracematch 6 (or): as with and, or(false) leaves b1 unchanged but still fires the event.
		relaspecttm$6_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$6_label1);
		relaspecttm$6_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$6_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$22(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$6updated = true; 
		relaspecttm$6_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$6_label2);
		relaspecttm$6_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$23(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$6updated = true; 
		relaspecttm$6_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * Tracematch 6 state.
	 */
	public Lock relaspecttm$6lock = new Lock();
	public boolean relaspecttm$6updated = false;
	public ConstraintRelaspecttmClosure6 relaspecttm$6_label0 = ConstraintRelaspecttmClosure6.getTrue(0);
	public ConstraintRelaspecttmClosure6 relaspecttm$6_label1 = new ConstraintRelaspecttmClosure6(1);
	public ConstraintRelaspecttmClosure6 relaspecttm$6_label2 = new ConstraintRelaspecttmClosure6(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$24() {
		relaspecttm$6lock.get();
		relaspecttm$6updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$25() {
		if (!relaspecttm$6updated) {
			relaspecttm$6lock.release();
			return;
		}
		relaspecttm$6_label2.merge();
		relaspecttm$6_label1.merge();
		if (relaspecttm$6_label1.disjuncts.size() == 0)
			relaspecttm$6lock.release();
	}

	// After b1.xor(value) returns

	public final void afterReturning$26(Bit b1) {
		if (b1 == null) return; 
		relaspecttm$7updated = true; 
		// Tracematch 7 (xor): xor(false) leaves b1 unchanged but still fires the event.
		relaspecttm$7_label2.propagateBindingsForSymbolaction(1, b1, relaspecttm$7_label1);
		relaspecttm$7_label2.propagateBindingsForSymbolaction(2, b1, relaspecttm$7_label2);
	}

	// After Equality.associate returns

	public final void afterReturning$27(Bit b1, Bit b2, Equality equality) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		if (equality == null) return; 
		relaspecttm$7updated = true; 
		relaspecttm$7_label0.propagateBindingsForSymbolassociate(2, b1, b2, equality, relaspecttm$7_label2);
		relaspecttm$7_label2.doNegativeBindingsForSymbolassociate(b1, b2, equality);
	}

	// Before Equality.release

	public final void before$28(Bit b1, Bit b2) {
		if (b1 == null) return; 
		if (b2 == null) return; 
		relaspecttm$7updated = true; 
		relaspecttm$7_label2.doNegativeBindingsForSymbolrelease(b1, b2);
	}

	/**
	 * Tracematch 7 state.
	 */
	public Lock relaspecttm$7lock = new Lock();
	public boolean relaspecttm$7updated = false;
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label0 = ConstraintRelaspecttmClosure7.getTrue(0);
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label1 = new ConstraintRelaspecttmClosure7(1);
	public ConstraintRelaspecttmClosure7 relaspecttm$7_label2 = new ConstraintRelaspecttmClosure7(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$29() {
		relaspecttm$7lock.get();
		relaspecttm$7updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$30() {
		if (!relaspecttm$7updated) {
			relaspecttm$7lock.release();
			return;
		}
		relaspecttm$7_label2.merge();
		// Same merge-and-keep-lock rule as beforeafter$5.
		relaspecttm$7_label1.merge();
		if (relaspecttm$7_label1.disjuncts.size() == 0)
			relaspecttm$7lock.release();
	}

	public static Equality aspectOf() throws NoAspectBoundException {
		// This is null only when the static initializer failed, and the exception carries that
		// cause.
		if (abc$perSingletonInstance != null)
			return abc$perSingletonInstance;
		throw new org.aspectj.lang.NoAspectBoundException("Equality",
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
		// and the lock released before the loop, so follow can call set or clear, which take a
		// tracematch lock again.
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
		// Same drain-then-run pattern as relaspecttm$2$body, for tracematch 3.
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

	public final void relaspecttm$4$body() {
		Object[] disjunctArray;
		// Same pattern, for tracematch 4.
		if (relaspecttm$4lock.own() && relaspecttm$4updated) {
			ConstraintRelaspecttmClosure4 label1 = relaspecttm$4_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$4_label1 = new ConstraintRelaspecttmClosure4(1);
			relaspecttm$4lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$4$body_real(disjunctArray, idx);
		}
	}

	public final void relaspecttm$5$body() {
		Object[] disjunctArray;
		// Same pattern, for tracematch 5.
		if (relaspecttm$5lock.own() && relaspecttm$5updated) {
			ConstraintRelaspecttmClosure5 label1 = relaspecttm$5_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$5_label1 = new ConstraintRelaspecttmClosure5(1);
			relaspecttm$5lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$5$body_real(disjunctArray, idx);
		}
	}

	public final void relaspecttm$6$body() {
		Object[] disjunctArray;
		// Same pattern, for tracematch 6.
		if (relaspecttm$6lock.own() && relaspecttm$6updated) {
			ConstraintRelaspecttmClosure6 label1 = relaspecttm$6_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$6_label1 = new ConstraintRelaspecttmClosure6(1);
			relaspecttm$6lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$6$body_real(disjunctArray, idx);
		}
	}

	public final void relaspecttm$7$body() {
		Object[] disjunctArray;
		// Same pattern, for tracematch 7.
		if (relaspecttm$7lock.own() && relaspecttm$7updated) {
			ConstraintRelaspecttmClosure7 label1 = relaspecttm$7_label1;
			disjunctArray = label1.getDisjunctArray();
			relaspecttm$7_label1 = new ConstraintRelaspecttmClosure7(1);
			relaspecttm$7lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$7$body_real(disjunctArray, idx);
		}
	}

	static public Equality abc$perSingletonInstance;
	private static Throwable initFailureCause;

	public Equality() {
	}

	private static void postClinit() {
		abc$perSingletonInstance = new Equality();
	}

	static {
		// Any Throwable is stored rather than rethrown, so the class still loads and aspectOf
		// reports the failure later.
		try {
			Equality.postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	// The body of every relational advice: b2 takes the value of b1

	private static void follow(Bit b1, Bit b2) {
		// The early return ends the chain for pairs related both ways. After a.set() makes b true
		// through b.set(), the event on b calls follow(b, a), finds both true and stops.
		if (b2.get() == b1.get())
			return;
		// Only set and clear are used, so a copy is reported to tracematch 2 or 3, whatever
		// mutator started it.
		if (b1.get())
			b2.set();
		else
			b2.clear();
	}

	public final void relaspecttm$2$body_real(Object[] disjunctArray, int idx) {
		// idx is incremented and then read back as idx - 1, so element idx is used.
		idx++;
		DisjunctRelaspecttmClosure2 dis = (DisjunctRelaspecttmClosure2) disjunctArray[idx - 1];
		// b1 is read through get$b1() and cast to Bit; b2 is read from its field.
		follow((Bit) dis.get$b1(), dis.var$b2);
	}

	public final void relaspecttm$3$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure3 dis = (DisjunctRelaspecttmClosure3) disjunctArray[idx - 1];
		follow((Bit) dis.get$b1(), dis.var$b2);
	}

	public final void relaspecttm$4$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure4 dis = (DisjunctRelaspecttmClosure4) disjunctArray[idx - 1];
		// Tracematches 4 and 5 read b1 straight from the disjunct's field.
		follow(dis.var$b1, dis.var$b2);
	}

	public final void relaspecttm$5$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure5 dis = (DisjunctRelaspecttmClosure5) disjunctArray[idx - 1];
		follow(dis.var$b1, dis.var$b2);
	}

	public final void relaspecttm$6$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure6 dis = (DisjunctRelaspecttmClosure6) disjunctArray[idx - 1];
		follow((Bit) dis.get$b1(), dis.var$b2);
	}

	public final void relaspecttm$7$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure7 dis = (DisjunctRelaspecttmClosure7) disjunctArray[idx - 1];
		follow((Bit) dis.get$b1(), dis.var$b2);
	}
}
