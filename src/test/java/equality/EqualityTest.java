/*
 * Tests the Equality aspect, where after add(x, y) each Bit operation on x is repeated on y.
 * Release stops that one direction, chains pass values on, and Hook can add the link for bits
 * associated in relation. The last test checks that each action disjunct rejects a second bit.
 */
package equality;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EqualityTest {
    final Bit a = new Bit(), b = new Bit(), c = new Bit();

    @Test
    void bitsRelatedBothWaysFollowEachOtherUntilReleased () {
	Equality.aspectOf().add(a, b);
	Equality.aspectOf().add(b, a);
	a.set();
	assertTrue(b.get());
	b.flip();
	assertFalse(a.get());
	// Only the a-to-b link goes: b.set below still reaches a through the b-to-a link added above.
	Main.release(a, b);
	a.set();
	assertFalse(b.get());
	a.clear();
	b.set();
	assertTrue(a.get());
    }

    @Test
    void hookRelatesBitsAssociatedByAnotherRelation () {
	relation.Main.associate(a, b);
	// Calls Hook's advice directly, as if it followed the associate; the test then expects a
	// one-way link, since clearing b leaves a set.
	Hook.aspectOf().ajc$after$Hook$1$553576e9(a, b);
	a.set();
	assertTrue(b.get());
	b.clear();
	assertTrue(a.get());
    }

    @Test
    void everyOperationCarries () {
	Equality.aspectOf().add(a, b);
	a.set();
	assertTrue(b.get());
	a.clear();
	assertFalse(b.get());
	a.flip();
	assertTrue(b.get());
	// and(false) clears, or(true) sets and xor(true) flips, so b must track each new value of a.
	a.and(false);
	assertFalse(b.get());
	a.or(true);
	assertTrue(b.get());
	a.xor(true);
	assertFalse(b.get());
    }

    @Test
    void releaseStopsEveryOperation () {
	Equality.aspectOf().add(a, b);
	Main.release(a, b);
	a.set();
	assertFalse(b.get());
	// Before each operation b is set to the opposite of what a will become, so any carried change
	// would show in b.
	b.set();
	a.clear();
	assertTrue(b.get());
	b.clear();
	a.flip();
	assertFalse(b.get());
	b.set();
	a.and(false);
	assertTrue(b.get());
	b.clear();
	a.or(true);
	assertFalse(b.get());
	b.set();
	a.xor(true);
	assertTrue(b.get());
    }

    @Test
    void chainPropagates () {
	Equality.aspectOf().add(a, b);
	Equality.aspectOf().add(b, c);
	a.set();
	assertTrue(c.get());
	a.xor(true);
	assertFalse(c.get());
    }

    @Test
    void operationLeavingTheValueUnchangedChangesNothing () {
	Equality.aspectOf().add(a, b);
	Equality.aspectOf().add(b, a);
	a.set();
	// Each of these leaves a true, and with links both ways b must stay true as well.
	a.or(false);
	a.and(true);
	a.xor(false);
	assertTrue(a.get());
	assertTrue(b.get());
    }

    @Test
    void actionBindsTheBitItKeepsSoAnotherIsRejectedAndTheCopyStaysValid () {
	assertSame(DisjunctRelaspecttmClosure2.falseD,
		DisjunctRelaspecttmClosure2.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure3.falseD,
		DisjunctRelaspecttmClosure3.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure4.falseD,
		DisjunctRelaspecttmClosure4.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure5.falseD,
		DisjunctRelaspecttmClosure5.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure6.falseD,
		DisjunctRelaspecttmClosure6.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure7.falseD,
		DisjunctRelaspecttmClosure7.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	// The same bit bound again with the first two arguments swapped is expected to pass
	// validateDisjunct(2).
	assertTrue(DisjunctRelaspecttmClosure4.trueD.addBindingsForSymbolaction(2, 1, a)
		.addBindingsForSymbolaction(1, 2, a).validateDisjunct(2));
	assertTrue(DisjunctRelaspecttmClosure5.trueD.addBindingsForSymbolaction(2, 1, a)
		.addBindingsForSymbolaction(1, 2, a).validateDisjunct(2));
    }
}
