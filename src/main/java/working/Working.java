/*
 * Working is a singleton that keeps three separate sets of matching state, numbered 3, 4 and 5,
 * each with a lock, an updated flag, an event object and three constraint labels. The before and
 * afterReturning handlers record program or document actions, associate calls and release calls
 * into one set's event, and push bindings forward between labels. Each set's beforeafter pair
 * brackets such a handler: the first takes the lock and clears the flag, and the second merges the
 * labels. The body method for each set then claims label1's disjuncts and runs one action per
 * disjunct.
 */
package working;
import org.aspectbench.tm.runtime.internal.Lock;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectj.lang.NoAspectBoundException;

public class Working {

	// Interface queries

	public static Working associate(Programmer p, Reviewer r, Documenter d,
			Software s) {
		// Each call yields a new instance, distinct from the singleton returned by aspectOf; the
		// after-associate handlers receive the returned object as their working parameter and
		// reject it when null.
		return new Working();
	}

	/**
	 * Does nothing itself; the before-release handlers record the call into each set's event.
	 */
	public static void release(Programmer p, Reviewer r, Documenter d,
			Software s) {
	}

	// Registered advice

	

	// After a programmer's program action returns
	
	public final void afterReturning$6(Programmer p, Software s) {
		// Any null argument drops the event silently, so the updated flag stays false and
		// beforeafter$10 only releases the lock.
		if (p == null) return; 
		if (s == null) return; 
		relaspecttm$3updated = true; 
		relaspecttm$3event.register$action(p, s); 
		
		// Bindings held in label2 are copied forward into label1, where the body reads them, and
		// back into label2. Each call passes the target label's own number as its first argument.
		relaspecttm$3_label2.propagateBindingsForSymbolaction(1, p, s, relaspecttm$3_label1); 
		relaspecttm$3_label2.propagateBindingsForSymbolaction(2, p, s, relaspecttm$3_label2); 


	}

	
	

	// After Working.associate returns
	
	public final void afterReturning$7(Programmer p, Reviewer r, Documenter d,
			Software s, Working working) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		if (working == null) return; 
		relaspecttm$3updated = true; 
		relaspecttm$3event.register$associate(p, r, d, s, working); 
		
		// Propagating from label0, the constant true constraint, means every complete association
		// seeds a fresh binding in label2 even before any action has happened.
		relaspecttm$3_label0.propagateBindingsForSymbolassociate(2, p, r, d, s,
				working, relaspecttm$3_label2);


	}

	
	

	// Before Working.release
	
	public final void before$8(Programmer p, Reviewer r, Documenter d,
			Software s) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		relaspecttm$3updated = true; 
		relaspecttm$3event.register$release(p, r, d, s); 
		

	}

	
	

	/**
	 * Held from beforeafter$9 until beforeafter$10 finds nothing updated or label1 empty, or else
	 * until relaspecttm$3$body has claimed label1's disjuncts.
	 */
	public Lock relaspecttm$3lock = new Lock();
	public boolean relaspecttm$3updated = false;
	public EventRelaspecttmClosure3 relaspecttm$3event = new EventRelaspecttmClosure3();
	/**
	 * label0 is obtained from getTrue rather than constructed, and serves as the starting point
	 * for associate bindings.
	 */
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label0 = ConstraintRelaspecttmClosure3.getTrue(0);
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label1 = new ConstraintRelaspecttmClosure3(1);
	public ConstraintRelaspecttmClosure3 relaspecttm$3_label2 = new ConstraintRelaspecttmClosure3(2);

	// Takes the lock and clears the update flag

	public final void beforeafter$9() {
		// Must run before the handler; it clears the flag so that beforeafter$10 can tell whether
		// that handler recorded anything.
		relaspecttm$3lock.get();
		relaspecttm$3updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$10() {
		// Nothing was recorded, so the labels need no merge and the lock is freed at once.
		if (!relaspecttm$3updated) {
			relaspecttm$3lock.release();
			return;
		}
		// Negative updates are applied to label2 before the merges, so the merged labels reflect
		// them.
		relaspecttm$3event.doNegativeUpdates(relaspecttm$3_label2);
		relaspecttm$3_label2.merge();
		relaspecttm$3_label1.merge();
		// With disjuncts pending, the lock is kept so that the body method passes its own() check;
		// the body then releases it.
		if (relaspecttm$3_label1.disjuncts.size() == 0)
			relaspecttm$3lock.release();
		// Clears the event so the next bracketed handler starts from an empty record.
		relaspecttm$3event.reset();

	}

	// Before a reviewer's document action
	
	public final void before$11(Reviewer r, Software s) {
		if (r == null) return; 
		if (s == null) return; 
		relaspecttm$4updated = true; 
		relaspecttm$4event.register$action(r, s); 
		
		relaspecttm$4_label2.propagateBindingsForSymbolaction(1, r, s,
				relaspecttm$4_label1);
		relaspecttm$4_label2.propagateBindingsForSymbolaction(2, r, s,
				relaspecttm$4_label2);


	}

	
	

	// After Working.associate returns
	
	public final void afterReturning$12(Programmer p, Reviewer r, Documenter d,
			Software s, Working working) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		if (working == null) return; 
		relaspecttm$4updated = true; 
		relaspecttm$4event.register$associate(p, r, d, s, working); 
		
		// Same seeding as set 3, from label0 into label2.
		relaspecttm$4_label0.propagateBindingsForSymbolassociate(2, p, r, d, s,
				working, relaspecttm$4_label2);


	}

	
	

	// Before Working.release
	
	public final void before$13(Programmer p, Reviewer r, Documenter d,
			Software s) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		relaspecttm$4updated = true; 
		relaspecttm$4event.register$release(p, r, d, s); 
		

	}

	
	

	public Lock relaspecttm$4lock = new Lock();
	public boolean relaspecttm$4updated = false;
	public EventRelaspecttmClosure4 relaspecttm$4event = new EventRelaspecttmClosure4();
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label0 = ConstraintRelaspecttmClosure4
			.getTrue(0);
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label1 = new ConstraintRelaspecttmClosure4(1);
	public ConstraintRelaspecttmClosure4 relaspecttm$4_label2 = new ConstraintRelaspecttmClosure4(2);

	// Used to surround the document action in Reviewer.review

	public final void beforeafter$14() {
		// Reviewer.review calls this, then before$11, then beforeafter$15, then
		// relaspecttm$4$body, all on the ready-software path.
		relaspecttm$4lock.get();
		relaspecttm$4updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	/**
	 * Same merge as beforeafter$10, applied to set 4.
	 */
	public final void beforeafter$15() {
		if (!relaspecttm$4updated) {
			relaspecttm$4lock.release();
			return;
		}
		relaspecttm$4event.doNegativeUpdates(relaspecttm$4_label2);
		relaspecttm$4_label2.merge();
		relaspecttm$4_label1.merge();
		if (relaspecttm$4_label1.disjuncts.size() == 0)
			relaspecttm$4lock.release();
		relaspecttm$4event.reset();

	}

	// Before a reviewer's program action
	
	public final void before$16(Reviewer r, Software s) {
		if (r == null) return; 
		if (s == null) return; 
		relaspecttm$5updated = true; 
		relaspecttm$5event.register$action(r, s); 
		
		relaspecttm$5_label2.propagateBindingsForSymbolaction(1, r, s, relaspecttm$5_label1);
		relaspecttm$5_label2.propagateBindingsForSymbolaction(2, r, s, relaspecttm$5_label2);


	}

	
	

	// After Working.associate returns
	
	public final void afterReturning$17(Programmer p, Reviewer r, Documenter d,
			Software s, Working working) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		if (working == null) return; 
		relaspecttm$5updated = true; 
		relaspecttm$5event.register$associate(p, r, d, s, working); 
		
		relaspecttm$5_label0.propagateBindingsForSymbolassociate(2, p, r, d, s,
				working, relaspecttm$5_label2);


	}

	
	

	// Before Working.release
	
	public final void before$18(Programmer p, Reviewer r, Documenter d,
			Software s) {
		if (p == null) return; 
		if (r == null) return; 
		if (d == null) return; 
		if (s == null) return; 
		relaspecttm$5updated = true; 
		relaspecttm$5event.register$release(p, r, d, s); 
		

	}

	
	

	public Lock relaspecttm$5lock = new Lock();
	public boolean relaspecttm$5updated = false;
	public EventRelaspecttmClosure5 relaspecttm$5event = new EventRelaspecttmClosure5();
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label0 = ConstraintRelaspecttmClosure5
			.getTrue(0);
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label1 = new ConstraintRelaspecttmClosure5(1);
	public ConstraintRelaspecttmClosure5 relaspecttm$5_label2 = new ConstraintRelaspecttmClosure5(2);

	// Used to surround the program action in Reviewer.review

	public final void beforeafter$19() {
		// Reviewer.review uses this set on the path where the software is not ready.
		relaspecttm$5lock.get();
		relaspecttm$5updated = false;
		WeakKeyCollectingIdentityHashMap.cleanupExpiredRefs();
	}

	public final void beforeafter$20() {
		if (!relaspecttm$5updated) {
			relaspecttm$5lock.release();
			return;
		}
		relaspecttm$5event.doNegativeUpdates(relaspecttm$5_label2);
		relaspecttm$5_label2.merge();
		relaspecttm$5_label1.merge();
		if (relaspecttm$5_label1.disjuncts.size() == 0)
			relaspecttm$5lock.release();
		relaspecttm$5event.reset();

	}

	/**
	 * Implementation of aspectOf() for singleton aspects. Returns the singleton
	 * <code>Working</code> object of this class.
	 * 
	 * @return singleton object of this aspect.
	 * 
	 * @throws NoAspectBoundException
	 *             if this aspect is not bound.
	 */
	public static Working aspectOf() throws NoAspectBoundException {
		// Set only by the static initializer; if that failed, the stored cause is carried in the
		// exception.
		if (abc$perSingletonInstance != null)
			return abc$perSingletonInstance;
		throw new org.aspectj.lang.NoAspectBoundException("Working",
				initFailureCause);
	}

	/**
	 * Implementation of hasAspect() for singleton aspects.
	 * 
	 * @return whether the singleton object of this aspect is bound.
	 */
	public static boolean hasAspect() {
		if (abc$perSingletonInstance != null)
			return true;
		return false;
	}

	// Takes the pending disjuncts and runs the body once for each of them

	public final void relaspecttm$5$body() {
		Object[] disjunctArray;
		// Disjuncts are claimed only when this thread holds the lock and an event was recorded;
		// otherwise nothing runs.
		if (relaspecttm$5lock.own() && relaspecttm$5updated) {
			ConstraintRelaspecttmClosure5 label1 = relaspecttm$5_label1;
			disjunctArray = label1.getDisjunctArray();
			// label1 is replaced before the lock is released, so disjuncts already claimed are not
			// run again by a later call.
			relaspecttm$5_label1 = new ConstraintRelaspecttmClosure5(1);
			relaspecttm$5lock.release();
		} else {
			disjunctArray = new Object[0];
		}
		// With two claimed disjuncts, for example, body_real runs with idx 0 and then idx 1, in
		// array order.
		for (int idx = 0; idx < disjunctArray.length; idx++) {
			relaspecttm$5$body_real(disjunctArray, idx);
		}
	}

	public final void relaspecttm$4$body() {
		Object[] disjunctArray;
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

	public final void relaspecttm$3$body() {
		Object[] disjunctArray;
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

	static public Working abc$perSingletonInstance;
	private static Throwable initFailureCause;

	/**
	 * The no-arg constructor of this singleton aspect.
	 */
	public Working() {
	}

	private static void postClinit() {
		// Runs once from the static block; if it throws, the instance stays null and hasAspect
		// returns false.
		abc$perSingletonInstance = new Working();
	}

	static {
		try {
			Working.postClinit();
		} catch (Throwable e) {
			// Kept so aspectOf can report why the singleton is missing.
			initFailureCause = e;
		}
	}

	public final void relaspecttm$5$body_real(Object[] disjunctArray, int idx) {
		Working aspectInstance = null;
		// The increment and the later idx - 1 cancel out, so element idx of the array is read.
		idx++;
		DisjunctRelaspecttmClosure5 dis = (DisjunctRelaspecttmClosure5) disjunctArray[idx - 1];
		final Programmer p = dis.var$p;
		final Software s = dis.var$s;
		try {
			try {
				try {
					// On normal return the order is: beforeafter$9, afterReturning$6,
					// beforeafter$10 and then set 3's body. If program throws, afterReturning$6 is
					// skipped but the rest still run before the exception is rethrown.
					p.program(s);
				} catch (Throwable e) {
					if (aspectInstance == null)
						aspectInstance = Working.aspectOf();
					aspectInstance.beforeafter$9();
					throw e;
				}
				aspectInstance = Working.aspectOf();
				aspectInstance.beforeafter$9();
				// Runs only after program returns normally, so a failed program records no action
				// and set 3's flag stays false.
				aspectInstance.afterReturning$6(p, s);
			} catch (Throwable e) {
				if (aspectInstance == null)
					aspectInstance = Working.aspectOf();
				aspectInstance.beforeafter$10();
				throw e;
			}
			aspectInstance.beforeafter$10();
		} catch (Throwable e) {
			if (aspectInstance == null)
				aspectInstance = Working.aspectOf();
			// Set 3's body still runs on failure, with its own checks deciding what is claimed,
			// and the exception is then rethrown.
			aspectInstance.relaspecttm$3$body();
			throw e;
		}
		aspectInstance.relaspecttm$3$body();
	}

	public final void relaspecttm$4$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure4 dis = (DisjunctRelaspecttmClosure4) disjunctArray[idx - 1];
		final Documenter d = dis.var$d;
		final Software s = dis.var$s;
		// Runs a document action for each disjunct claimed from set 4, which Reviewer.review
		// reaches when the software is ready.
		d.document(s);
	}

	public final void relaspecttm$3$body_real(Object[] disjunctArray, int idx) {
		idx++;
		DisjunctRelaspecttmClosure3 dis = (DisjunctRelaspecttmClosure3) disjunctArray[idx - 1];
		final Reviewer r = dis.var$r;
		final Software s = dis.var$s;
		// Calls back into Reviewer.review. When the software is not ready, review runs set 5's
		// body, which calls program, whose return runs this again, and this chain repeats until
		// the software is ready or no disjunct is claimed.
		r.review(s);
	}
}
