/*
 * Exercises Equality: relates bits a and b both ways, applies each Bit mutator and prints both
 * values after each one. It then relates c and d through relation.Main.associate and the Hook
 * advice method. Finally it releases (a, b) through every tracematch's before advice and sets a
 * again.
 */
package equality;

public class Main {
    public static void main (String[] args) {
	Bit a = new Bit(), b = new Bit();
	// Two adds, one per direction, so a change to either bit is followed by the other.
	Equality.aspectOf().add(a, b);
	Equality.aspectOf().add(b, a);
	System.out.println("a and b related both ways");
	a.set();
	show("a.set()", a, b);
	b.flip();
	show("b.flip()", a, b);
	a.or(true);
	show("a.or(true)", a, b);
	b.and(false);
	show("b.and(false)", a, b);
	a.xor(true);
	show("a.xor(true)", a, b);
	b.clear();
	show("b.clear()", a, b);

	Bit c = new Bit(), d = new Bit();
	relation.Main.associate(c, d);
	Hook.aspectOf().ajc$after$Hook$1$553576e9(c, d);
	System.out.println("c and d related by BinaryRelation.associate and the Hook");
	c.set();
	show("c.set()", c, d);
	c.flip();
	show("c.flip()", c, d);

	release(a, b);
	System.out.println("Equality.release(a, b)");
	a.set();
	show("a.set()", a, b);
    }

    static void show (String operation, Bit x, Bit y) {
	System.out.println(operation + ": " + x.get() + " " + y.get());
    }

    // Equality.release(b1, b2) as woven: the before advice of each
    // tracematch, then the call.

    static void release (Bit b1, Bit b2) {
	// Each block takes its own tracematch lock in turn, so the six releases run one tracematch at
	// a time. The empty Equality.release is called last.
	Equality equality = Equality.aspectOf();
	equality.beforeafter$4();
	equality.before$3(b1, b2);
	equality.beforeafter$5();
	equality.relaspecttm$2$body();
	equality.beforeafter$9();
	equality.before$8(b1, b2);
	equality.beforeafter$10();
	equality.relaspecttm$3$body();
	equality.beforeafter$14();
	equality.before$13(b1, b2);
	equality.beforeafter$15();
	equality.relaspecttm$4$body();
	equality.beforeafter$19();
	equality.before$18(b1, b2);
	equality.beforeafter$20();
	equality.relaspecttm$5$body();
	equality.beforeafter$24();
	equality.before$23(b1, b2);
	equality.beforeafter$25();
	equality.relaspecttm$6$body();
	equality.beforeafter$29();
	equality.before$28(b1, b2);
	equality.beforeafter$30();
	equality.relaspecttm$7$body();
	Equality.release(b1, b2);
    }
}
