/*
 * A boolean flag whose every mutator, after changing the value, reports the change to the Equality
 * singleton through its own tracematch: set uses 2, clear 3, flip 4, and 5, or 6, xor 7. Each runs
 * lock, after-returning advice, merge, body, so related bits are updated before the mutator
 * returns.
 */
package equality;

public class Bit {
    private boolean value;

    public boolean get () {
	return value;
    }

    public void set() {
	// The value changes before the advice runs, so follow in Equality reads the new value.
	value = true;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$4();
	equality.afterReturning$1(this);
	equality.beforeafter$5();
	equality.relaspecttm$2$body();
    }

    public void clear() {
	value = false;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$9();
	equality.afterReturning$6(this);
	equality.beforeafter$10();
	equality.relaspecttm$3$body();
    }

    public void flip() {
	value = !value;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$14();
	equality.afterReturning$11(this);
	equality.beforeafter$15();
	equality.relaspecttm$4$body();
    }

    public void and(boolean value) {
	this.value = this.value && value;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$19();
	equality.afterReturning$16(this);
	equality.beforeafter$20();
	equality.relaspecttm$5$body();
    }

    public void or(boolean value) {
	this.value = this.value || value;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$24();
	equality.afterReturning$21(this);
	equality.beforeafter$25();
	equality.relaspecttm$6$body();
    }

    public void xor(boolean value) {
	this.value = this.value ^ value;
	Equality equality = Equality.aspectOf();
	equality.beforeafter$29();
	equality.afterReturning$26(this);
	equality.beforeafter$30();
	equality.relaspecttm$7$body();
    }
}
