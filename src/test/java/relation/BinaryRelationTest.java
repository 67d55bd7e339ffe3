/*
 * Tests BinaryRelation, where to(x) gives the objects x was associated with and from(y) those
 * associated with y, both kept current by Main's associate and release. Pairs are directed,
 * queries return empty sets rather than null, and queries leave the relation unchanged.
 */
package relation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class BinaryRelationTest {
    final Object a = new Object(), b = new Object(), c = new Object();

    @Test
    void toAndFromFollowAssociateAndRelease () {
	Main.associate(a, b);
	Main.associate(a, c);
	assertEquals(Set.of(b, c), BinaryRelation.to(a));
	assertEquals(Set.of(a), BinaryRelation.from(b));
	Main.release(a, b);
	assertEquals(Set.of(c), BinaryRelation.to(a));
	// Releasing (a, b) removes b from a's targets and a from b's sources, but a keeps c.
	assertEquals(Set.of(), BinaryRelation.from(b));
	assertEquals(Set.of(a), BinaryRelation.from(c));
    }

    @Test
    void releaseOfAnotherPairLeavesTheRelation () {
	Main.associate(a, b);
	// The reversed pair and a never-associated pair must both leave (a, b) in place.
	Main.release(b, a);
	Main.release(a, c);
	assertEquals(Set.of(b), BinaryRelation.to(a));
	assertEquals(Set.of(a), BinaryRelation.from(b));
    }

    @Test
    void queryOnUnrelatedObjectIsEmpty () {
	Main.associate(a, b);
	assertTrue(BinaryRelation.to(c).isEmpty());
	assertTrue(BinaryRelation.from(a).isEmpty());
    }

    @Test
    void queryLeavesTheRelationAsItWas () {
	Main.associate(a, b);
	assertEquals(Set.of(b), BinaryRelation.to(a));
	assertEquals(Set.of(b), BinaryRelation.to(a));
	assertEquals(Set.of(a), BinaryRelation.from(b));
	assertEquals(Set.of(a), BinaryRelation.from(b));
    }

    @Test
    void actionBindsTheObjectItKeepsSoAnotherIsRejected () {
	// Binding a second object after a must collapse to the shared falseD.
	assertSame(DisjunctRelaspecttmClosure2.falseD,
		DisjunctRelaspecttmClosure2.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
	assertSame(DisjunctRelaspecttmClosure3.falseD,
		DisjunctRelaspecttmClosure3.trueD.addBindingsForSymbolaction(2, 1, a).addBindingsForSymbolaction(2, 1, b));
    }
}
