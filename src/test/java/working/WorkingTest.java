/*
 * Exercises Main's associate, program and release on one programmer, reviewer, documenter and
 * software, checking the results through counters that the anonymous reviewer and documenter bump
 * on each callback. The last test calls the DisjunctRelaspecttmClosure classes directly: binding
 * one software makes a second software fail, and binding the same software again validates.
 */
package working;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorkingTest {
    /**
     * JUnit makes a new test instance for each test method by default, so these counters start at
     * zero in every test.
     */
    int reviewsOk, reviewsNotOk, documented;

    Reviewer reviewer = new Reviewer("Bob") {
	public void softwareOk (Software s) { reviewsOk++; }
	public void softwareNotOk (Software s) { reviewsNotOk++; }
    };

    Documenter documenter = new Documenter("Cyd") {
	public void document (Software s) { documented++; }
    };

    @Test
    void oneProgramRunsTheChainUntilTheSoftwareIsReadyAndDocumented () {
	Programmer p = new Programmer("Ada");
	Software s = new Software("Compiler");
	Main.associate(p, reviewer, documenter, s);
	Main.program(p, s);
	assertTrue(s.isReady());
	// The run ends only after ten rejections and one approval, followed by a single documentation
	// call.
	assertEquals(10, reviewsNotOk);
	assertEquals(1, reviewsOk);
	assertEquals(1, documented);
    }

    @Test
    void releaseStopsTheChain () {
	Programmer p = new Programmer("Ada");
	Software s = new Software("Linker");
	Main.associate(p, reviewer, documenter, s);
	Main.release(p, reviewer, documenter, s);
	Main.program(p, s);
	assertFalse(s.isReady());
	// Once released, program gets no review callback at all.
	assertEquals(0, reviewsNotOk + reviewsOk);
    }

    @Test
    void softwareNeverAssociatedGetsNoReview () {
	Programmer p = new Programmer("Ada");
	Main.associate(p, reviewer, documenter, new Software("Compiler"));
	Software s = new Software("Loader");
	Main.program(p, s);
	assertFalse(s.isReady());
	// Only the software given to associate is tracked, so this other instance gets no review.
	assertEquals(0, reviewsNotOk + reviewsOk);
    }

    @Test
    void actionBindsWhatItKeepsSoOtherSoftwareIsRejectedAndTheCopyStaysValid () {
	Programmer p = new Programmer("Ada");
	Software s = new Software("Compiler"), other = new Software("Linker");
	DisjunctRelaspecttmClosure3 d3 = DisjunctRelaspecttmClosure3.trueD.addBindingsForSymbolaction(2, 1, p, s);
	// assertSame requires the shared falseD instance itself, not merely an equal disjunct.
	assertSame(DisjunctRelaspecttmClosure3.falseD, d3.addBindingsForSymbolaction(2, 1, p, other));
	assertTrue(d3.addBindingsForSymbolaction(1, 2, p, s).validateDisjunct(2));
	DisjunctRelaspecttmClosure4 d4 = DisjunctRelaspecttmClosure4.trueD.addBindingsForSymbolaction(2, 1, reviewer, s);
	assertSame(DisjunctRelaspecttmClosure4.falseD, d4.addBindingsForSymbolaction(2, 1, reviewer, other));
	assertTrue(d4.addBindingsForSymbolaction(1, 2, reviewer, s).validateDisjunct(2));
	DisjunctRelaspecttmClosure5 d5 = DisjunctRelaspecttmClosure5.trueD.addBindingsForSymbolaction(2, 1, reviewer, s);
	assertSame(DisjunctRelaspecttmClosure5.falseD, d5.addBindingsForSymbolaction(2, 1, reviewer, other));
	assertTrue(d5.addBindingsForSymbolaction(1, 2, reviewer, s).validateDisjunct(2));
    }
}
