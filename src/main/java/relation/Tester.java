/*
 * Tests BinarySymmetricRelation by associating ("1","2") and ("3","4") and then releasing
 * ("4","3"). It then checks that ("2","1") is still associated and ("3","4") is not. Each call is
 * wrapped so the relation's aspect callbacks run in a fixed order around it. The exception paths
 * run the same callbacks before rethrowing.
 */
package relation;
public class Tester {
    public static void main (String[] args) {
	BinarySymmetricRelation triggering = null;

	try {
	    BinarySymmetricRelation t1;
	    try {
		try {
		    t1 = BinarySymmetricRelation.associate("1", "2");
		} catch (Throwable e) {
		    // triggering stays null until the first aspectOf lookup, so each exception path
		    // fetches it before using it.
		    if (triggering == null)
			triggering = BinarySymmetricRelation.aspectOf();
		    triggering.after$4("1", "2");
		    throw e;
		}
		triggering = BinarySymmetricRelation.aspectOf();
		triggering.after$4("1", "2");
	    } catch (Throwable e) {
		if (triggering == null)
		    triggering = BinarySymmetricRelation.aspectOf();
		triggering.beforeafter$22();
		throw e;
	    }
	    triggering.beforeafter$22();
	    triggering.afterReturning$20("1", "2", t1);
	} catch (Throwable e) {
	    if (triggering == null)
		triggering = BinarySymmetricRelation.aspectOf();
	    triggering.beforeafter$23();
	    throw e;
	}
	triggering.beforeafter$23();

	try {
	    BinarySymmetricRelation t2;
	    try {
		try {
		    t2 = BinarySymmetricRelation.associate("3", "4");
		} catch (Throwable e) {
		    if (triggering == null)
			triggering = BinarySymmetricRelation.aspectOf();
		    triggering.after$4("3", "4");
		    throw e;
		}
		// triggering was already set after the first association, so no lookup is needed here.
		triggering.after$4("3", "4");
	    } catch (Throwable e) {
		if (triggering == null)
		    triggering = BinarySymmetricRelation.aspectOf();
		triggering.beforeafter$22();
		throw e;
	    }
	    triggering.beforeafter$22();
	    triggering.afterReturning$20("3", "4", t2);
	} catch (Throwable e) {
	    if (triggering == null)
		triggering = BinarySymmetricRelation.aspectOf();
	    triggering.beforeafter$23();
	    throw e;
	}
	triggering.beforeafter$23();

	// The before hook for the release runs between the same beforeafter pair used around
	// associate.
	triggering.beforeafter$22();
	triggering.before$21("4", "3");
	triggering.beforeafter$23();

	try {
	    BinarySymmetricRelation.release("4", "3");
	} catch (Throwable e) {
	    if (triggering == null)
		triggering = BinarySymmetricRelation.aspectOf();
	    triggering.after$5();
	    throw e;
	}
	triggering.after$5();
		
 	// Passes only if the relation is symmetric: ("1","2") was stored but is queried here as
 	// ("2","1").
 	if (BinarySymmetricRelation.associated("2","1")) {
 	    System.out.println("Test passed (1)");
 	} else {
 	    throw new RuntimeException("Test failed. (1)");
 	}

 	// The release was called with reversed arguments ("4","3"), yet it must remove the ("3","4")
 	// pair.
 	if (!BinarySymmetricRelation.associated("3","4")) {
 	    System.out.println("Test passed (2)");
 	} else {
 	    throw new RuntimeException("Test failed. (2)");
 	}
    }
}
