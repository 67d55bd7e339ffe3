/*
 * Associates three strings pairwise, prints each one's to and from views, releases one pair and
 * prints again. The associate and release helpers here issue BinaryRelation's advice methods by
 * hand in a fixed order around the real call.
 */
package relation;

public class Main {
    public static void main (String[] args) {
	String alice = "Alice", bob = "Bob", carol = "Carol";
	associate(alice, bob);
	associate(alice, carol);
	associate(bob, carol);
	show(alice, bob, carol);

	System.out.println("release(" + alice + ", " + bob + ")");
	release(alice, bob);
	show(alice, bob, carol);
    }

    static void show (Object... objects) {
	for (Object o : objects)
	    System.out.println("to(" + o + ") = " + BinaryRelation.to(o)
			       + ", from(" + o + ") = " + BinaryRelation.from(o));
    }

    // BinaryRelation.associate(o1, o2) as woven: the call, then, per
    // tracematch, its after-returning advice between entry and exit, and its body.

    public static BinaryRelation associate (Object o1, Object o2) {
	BinaryRelation r = BinaryRelation.associate(o1, o2);
	BinaryRelation relation = BinaryRelation.aspectOf();
	relation.beforeafter$4();
	relation.afterReturning$2(o1, o2, r);
	relation.beforeafter$5();
	relation.relaspecttm$2$body();
	relation.beforeafter$9();
	relation.afterReturning$7(o1, o2, r);
	relation.beforeafter$10();
	relation.relaspecttm$3$body();
	return r;
    }

    // BinaryRelation.release(o1, o2) as woven: the before advice, then the call.

    static void release (Object o1, Object o2) {
	// Unlike associate, the advice runs before BinaryRelation.release, so the tracematch code sees
	// the pair before it is released.
	BinaryRelation relation = BinaryRelation.aspectOf();
	relation.beforeafter$4();
	relation.before$3(o1, o2);
	relation.beforeafter$5();
	relation.relaspecttm$2$body();
	relation.beforeafter$9();
	relation.before$8(o1, o2);
	relation.beforeafter$10();
	relation.relaspecttm$3$body();
	BinaryRelation.release(o1, o2);
    }
}
