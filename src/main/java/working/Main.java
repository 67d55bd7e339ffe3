package working;

public class Main {
    public static void main (String[] args) {
	Programmer p = new Programmer("Ada");
	Reviewer r = new Reviewer("Bob");
	Documenter d = new Documenter("Cyd");
	Software s = new Software("Compiler");
	Software other = new Software("Linker");

	System.out.println(s + ", ready: " + s.isReady());
	associate(p, r, d, s);
	program(p, s);
	System.out.println(s + ", ready: " + s.isReady());

	System.out.println(other + ", ready: " + other.isReady());
	associate(p, r, d, other);
	release(p, r, d, other);
	program(p, other);
	System.out.println(other + ", ready: " + other.isReady());
    }

    // Working.associate(p, r, d, s) as woven: the call, then, per tracematch,
    // its after-returning advice between entry and exit, and its body.

    static Working associate (Programmer p, Reviewer r, Documenter d, Software s) {
	Working w = Working.associate(p, r, d, s);
	Working working = Working.aspectOf();
	working.beforeafter$9();
	working.afterReturning$7(p, r, d, s, w);
	working.beforeafter$10();
	working.relaspecttm$3$body();
	working.beforeafter$14();
	working.afterReturning$12(p, r, d, s, w);
	working.beforeafter$15();
	working.relaspecttm$4$body();
	working.beforeafter$19();
	working.afterReturning$17(p, r, d, s, w);
	working.beforeafter$20();
	working.relaspecttm$5$body();
	return w;
    }

    // Working.release(p, r, d, s) as woven: the before advice, then the call.

    static void release (Programmer p, Reviewer r, Documenter d, Software s) {
	Working working = Working.aspectOf();
	working.beforeafter$9();
	working.before$8(p, r, d, s);
	working.beforeafter$10();
	working.relaspecttm$3$body();
	working.beforeafter$14();
	working.before$13(p, r, d, s);
	working.beforeafter$15();
	working.relaspecttm$4$body();
	working.beforeafter$19();
	working.before$18(p, r, d, s);
	working.beforeafter$20();
	working.relaspecttm$5$body();
	Working.release(p, r, d, s);
    }

    // p.program(s) as woven: the call, then tracematch 3's action advice.

    static void program (Programmer p, Software s) {
	p.program(s);
	Working working = Working.aspectOf();
	working.beforeafter$9();
	working.afterReturning$6(p, s);
	working.beforeafter$10();
	working.relaspecttm$3$body();
    }
}
