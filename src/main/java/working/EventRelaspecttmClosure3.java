/*
 * Holds the bindings of the three symbols most recently registered for one join point.
 * doNegativeUpdates hands each recorded symbol to the label, and reset must follow it so stale
 * bindings are not applied again.
 */
package working;

// The symbols of tracematch 3 seen at the current join point, recorded by Working's advice; their
// negative updates are applied to the label on exit, then forgotten.
public class EventRelaspecttmClosure3 {
	/**
	 * A null field means its symbol was not registered.
	 */
	private Programmer action$p;
	private Software action$s;
	private Programmer associate$p;
	private Reviewer associate$r;
	private Documenter associate$d;
	private Software associate$s;
	private Working associate$working;
	private Programmer release$p;
	private Reviewer release$r;
	private Documenter release$d;
	private Software release$s;

	public void register$action(Programmer p, Software s) {
		action$p = p;
		action$s = s;
	}

	public void register$associate(Programmer p, Reviewer r, Documenter d,
			Software s, Working working) {
		associate$p = p;
		associate$r = r;
		associate$d = d;
		associate$s = s;
		associate$working = working;
	}

	public void register$release(Programmer p, Reviewer r, Documenter d,
			Software s) {
		release$p = p;
		release$r = r;
		release$d = d;
		release$s = s;
	}

	public void doNegativeUpdates(ConstraintRelaspecttmClosure3 label) {
		// Only the Programmer field decides whether a symbol is applied; the other arguments are
		// passed on as they are, even when null.
		if (action$p != null)
			label.doNegativeBindingsForSymbolaction(action$p, action$s);
		if (associate$p != null)
			label.doNegativeBindingsForSymbolassociate(associate$p, associate$r,
					associate$d, associate$s, associate$working);
		if (release$p != null)
			label.doNegativeBindingsForSymbolrelease(release$p, release$r,
					release$d, release$s);
	}

	public void reset() {
		action$p = null;
		action$s = null;
		associate$p = null;
		associate$r = null;
		associate$d = null;
		associate$s = null;
		associate$working = null;
		release$p = null;
		release$r = null;
		release$d = null;
		release$s = null;
	}
}
