/*
 * Tests BinarySymmetricRelation by calling its associate and release through helpers that run the
 * aspect's advice in woven order, then checking associated in both argument orders. Tester's own
 * main must run without throwing, and the action disjunct must reject a pair that differs in
 * either object.
 */
package relation;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BinarySymmetricRelationTest {
    final Object a = new Object(), b = new Object(), c = new Object();

    // BinarySymmetricRelation.associate(x, y) and release(x, y) as Tester weaves them

    static void associate (Object x, Object y) {
	BinarySymmetricRelation t = BinarySymmetricRelation.associate(x, y);
	BinarySymmetricRelation triggering = BinarySymmetricRelation.aspectOf();
	// after$4 runs before the afterReturning advice, which gets the returned instance t between
	// the beforeafter$22 and beforeafter$23 brackets.
	triggering.after$4(x, y);
	triggering.beforeafter$22();
	triggering.afterReturning$20(x, y, t);
	triggering.beforeafter$23();
    }

    static void release (Object x, Object y) {
	// Here the before advice comes first, the release call next, and after$5 last.
	BinarySymmetricRelation triggering = BinarySymmetricRelation.aspectOf();
	triggering.beforeafter$22();
	triggering.before$21(x, y);
	triggering.beforeafter$23();
	BinarySymmetricRelation.release(x, y);
	triggering.after$5();
    }

    @Test
    void testerPasses () {
	assertDoesNotThrow(() -> Tester.main(new String[0]));
    }

    @Test
    void releasedPairAndItsMirrorAreGoneOthersStay () {
	associate(a, b);
	associate(a, c);
	// Releasing (a, b) must remove the pair in both orders while (a, c) stays, also in both
	// orders.
	release(a, b);
	assertFalse(BinarySymmetricRelation.associated(a, b));
	assertFalse(BinarySymmetricRelation.associated(b, a));
	assertTrue(BinarySymmetricRelation.associated(c, a));
	assertTrue(BinarySymmetricRelation.associated(a, c));
    }

    @Test
    void unrelatedPairIsNotAssociated () {
	associate(a, b);
	assertFalse(BinarySymmetricRelation.associated(a, c));
	// An object that was never paired with itself is not associated with itself.
	assertFalse(BinarySymmetricRelation.associated(b, b));
    }

    @Test
    void associatedDoesNotUseUpTheAssociation () {
	associate(a, b);
	assertTrue(BinarySymmetricRelation.associated(a, b));
	assertTrue(BinarySymmetricRelation.associated(a, b));
	assertTrue(BinarySymmetricRelation.associated(b, a));
    }

    @Test
    void actionBindsThePairItKeepsSoAnotherIsRejected () {
	// matched holds the pair (a, b); changing either object yields falseD.
	DisjunctRelaspecttmClosure7 matched = DisjunctRelaspecttmClosure7.trueD.addBindingsForSymbolaction(1, 2, a, b);
	assertSame(DisjunctRelaspecttmClosure7.falseD, matched.addBindingsForSymbolaction(1, 2, a, c));
	assertSame(DisjunctRelaspecttmClosure7.falseD, matched.addBindingsForSymbolaction(1, 2, c, b));
    }
}
