/*
 * Tests Cache through Main's associate, release and invalidate and through Cache.create. create
 * must return a key's value once, and must return null for an unknown, released or invalidated
 * key. The create symbol's disjunct must reject a second key.
 */
package cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CacheTest {
    /**
     * JUnit makes a new instance per test, so each test gets fresh keys that associations left by
     * other tests cannot match.
     */
    final Object first = new Object(), second = new Object();
    final String one = "one", two = "two";

    @Test
    void createHandsOutEachAssociationOnceUntilReleasedOrInvalidated () {
	Main.associate(first, one);
	Main.associate(second, two);
	assertEquals(one, Cache.create(first));
	assertEquals(two, Cache.create(second));
	assertNull(Cache.create(first));
	Main.associate(first, one);
	Main.associate(second, two);
	Main.release(first, one);
	assertNull(Cache.create(first));
	Main.invalidate();
	assertNull(Cache.create(second));
    }

    @Test
    void releaseOfAnotherValueLeavesTheAssociation () {
	Main.associate(first, one);
	// The String equals one but is a distinct object, and the test expects its release to leave
	// the association in place.
	Main.release(first, new String(one));
	Main.release(second, one);
	assertEquals(one, Cache.create(first));
    }

    @Test
    void invalidateDropsEveryAssociation () {
	Main.associate(first, one);
	Main.associate(second, two);
	Main.invalidate();
	assertNull(Cache.create(first));
	assertNull(Cache.create(second));
    }

    @Test
    void createOfUnknownKeyIsNull () {
	Main.associate(first, one);
	assertNull(Cache.create(second));
	assertEquals(one, Cache.create(first));
    }

    @Test
    void createBindsTheKeySoAnotherIsRejected () {
	// Binding a second key must collapse to the shared falseD, checked by identity.
	assertSame(DisjunctTracematchClosure.falseD,
		DisjunctTracematchClosure.trueD.addBindingsForSymbolcreate(1, 2, first).addBindingsForSymbolcreate(1, 2, second));
    }
}
