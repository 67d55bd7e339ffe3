/*
 * Represents one conjunction of bindings for five variables, typed Programmer, Reviewer,
 * Documenter, Software and Working, together with a set of values that each unbound variable must
 * not take. Callers pass an event's objects and a from/to state number to an addBindingsForSymbol
 * method. It returns the same instance, a changed copy, or the shared falseD sentinel, which means
 * the event contradicts these bindings. The matching addNegativeBindingsForSymbol methods fill a
 * caller's collection with the disjuncts that stay possible when the event does not apply; they
 * build these with the single-variable addNegativeBindingForVariable helpers. Copies are made by
 * the copy constructor, which also prunes dead exclusion entries, and validateDisjunct checks weak
 * bindings for expiry, while equals and hashCode compare bound values by object identity.
 */
package working;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.aspectbench.tm.runtime.internal.MyWeakRef;
import org.aspectbench.tm.runtime.internal.PersistentWeakRef;

/**
 * Each variable is kept in four fields: a bound flag, a strong value, a weak reference, and a set
 * of MyWeakRef values it must not equal while unbound. The get$ methods read the strong value
 * first and the weak one second.
 */
public class DisjunctRelaspecttmClosure5 {

        /**
         * Callers in this class compare against falseD with == rather than equals, so this one
         * instance is the only "cannot match" result, and a disjunct equal to it in content is not
         * treated as false.
         */
        public static final DisjunctRelaspecttmClosure5 falseD;
	/**
	 * Once this flag is true, not$p is no longer consulted or copied; identity with var$p or the
	 * referent of weak$p decides whether an event matches.
	 */
	public boolean p$isBound;
	/**
	 * Holds MyWeakRef wrappers of Programmer values that p must not take while unbound; null means
	 * no exclusions yet, which equals treats as different from an empty set.
	 */
	public LinkedHashSet not$p;
	/**
	 * Strong binding; when it is non-null, get$p returns it without looking at weak$p.
	 */
	public Programmer var$p;
	/**
	 * Weak binding, read only when var$p is null.
	 */
	public MyWeakRef weak$p;
	public boolean r$isBound;
	public LinkedHashSet not$r;
	public Reviewer var$r;
	public MyWeakRef weak$r;
	public boolean d$isBound;
	public LinkedHashSet not$d;
	public Documenter var$d;
	public MyWeakRef weak$d;
	public boolean s$isBound;
	public LinkedHashSet not$s;
	public Software var$s;
	public MyWeakRef weak$s;
	/**
	 * The fifth variable follows the same four-field scheme as p, r, d and s, with a Working
	 * value.
	 */
	public boolean relaspecttm$5$relaspect$internal$state$isBound;
	public LinkedHashSet not$relaspecttm$5$relaspect$internal$state;
	public Working var$relaspecttm$5$relaspect$internal$state;
	public MyWeakRef weak$relaspecttm$5$relaspect$internal$state;
	/**
	 * Shared instance with no bindings and no exclusions, created in the static block next to
	 * falseD.
	 */
	public static final DisjunctRelaspecttmClosure5 trueD;
        /**
         * Starts with every variable unbound and every exclusion set null, so every event value
         * passes the consistency checks until bindings or exclusions are added.
         */
        public DisjunctRelaspecttmClosure5(){
        }
        // Copies all bindings; negative binding sets keep only still-live references
        // and dead ones are dropped from the source set as well.
        public DisjunctRelaspecttmClosure5(DisjunctRelaspecttmClosure5 other) {
            // Bound values are shared by reference, so the copy and the source point at the same
            // strong object and the same weak reference object.
            this.var$p = other.var$p;
            this.p$isBound = other.p$isBound;
            this.weak$p = other.weak$p;
            // Exclusions matter only while a variable is unbound; for a bound variable the copy's
            // not$p stays null.
            if (!this.p$isBound) {
                LinkedHashSet s = other.not$p;
                // A null source set leaves the copy's set null too, which keeps null and empty
                // distinct for equals.
                if (s != null) {
                    // A fresh set is built so that a later exclusion added to the copy, as
                    // addNegativeBindingForVariablep does, never shows up in the source disjunct.
                    LinkedHashSet newSet =
                        new LinkedHashSet();
                    Iterator it = s.iterator();
                    while (it.hasNext()) {
                        Object ref = it.next();
                        // An entry whose get() returns null is removed from the source set through
                        // the iterator, so copying also prunes the source in place; removing
                        // through it.remove rather than the set avoids a
                        // ConcurrentModificationException during the loop.
                        if (((MyWeakRef) ref).get() != null)
                            newSet.add(ref);
                        else
                            it.remove();
                    }
                    not$p = newSet;
                }
            }
            // The same copy-and-prune block repeats for r, d, s and the internal state variable; a
            // new variable needs its own block here and in equals, hashCode and the get$ methods.
            this.var$r = other.var$r;
            this.r$isBound = other.r$isBound;
            this.weak$r = other.weak$r;
            if (!this.r$isBound) {
                LinkedHashSet s = other.not$r;
                if (s != null) {
                    LinkedHashSet newSet =
                        new LinkedHashSet();
                    Iterator it = s.iterator();
                    while (it.hasNext()) {
                        Object ref = it.next();
                        if (((MyWeakRef) ref).get() != null)
                            newSet.add(ref);
                        else
                            it.remove();
                    }
                    not$r = newSet;
                }
            }
            this.var$d = other.var$d;
            this.d$isBound = other.d$isBound;
            this.weak$d = other.weak$d;
            if (!this.d$isBound) {
                LinkedHashSet s = other.not$d;
                if (s != null) {
                    LinkedHashSet newSet =
                        new LinkedHashSet();
                    Iterator it = s.iterator();
                    while (it.hasNext()) {
                        Object ref = it.next();
                        if (((MyWeakRef) ref).get() != null)
                            newSet.add(ref);
                        else
                            it.remove();
                    }
                    not$d = newSet;
                }
            }
            this.var$s = other.var$s;
            this.s$isBound = other.s$isBound;
            this.weak$s = other.weak$s;
            if (!this.s$isBound) {
                LinkedHashSet s = other.not$s;
                if (s != null) {
                    LinkedHashSet newSet =
                        new LinkedHashSet();
                    Iterator it = s.iterator();
                    while (it.hasNext()) {
                        Object ref = it.next();
                        if (((MyWeakRef) ref).get() != null)
                            newSet.add(ref);
                        else
                            it.remove();
                    }
                    not$s = newSet;
                }
            }
            this.var$relaspecttm$5$relaspect$internal$state = other.var$relaspecttm$5$relaspect$internal$state;
            this.relaspecttm$5$relaspect$internal$state$isBound = other.relaspecttm$5$relaspect$internal$state$isBound;
            this.weak$relaspecttm$5$relaspect$internal$state = other.weak$relaspecttm$5$relaspect$internal$state;
            if (!this.relaspecttm$5$relaspect$internal$state$isBound) {
                LinkedHashSet s = other.not$relaspecttm$5$relaspect$internal$state;
                if (s != null) {
                    LinkedHashSet newSet =
                        new LinkedHashSet();
                    Iterator it = s.iterator();
                    while (it.hasNext()) {
                        Object ref = it.next();
                        if (((MyWeakRef) ref).get() != null)
                            newSet.add(ref);
                        else
                            it.remove();
                    }
                    not$relaspecttm$5$relaspect$internal$state = newSet;
                }
            }
        }
        static {
            // Both sentinels are created once when the class loads; because they are compared with
            // ==, replacing them would break every falseD test.
            falseD = new DisjunctRelaspecttmClosure5();
            trueD = new DisjunctRelaspecttmClosure5();
        }
        /**
         * Empty body; the class holds nothing that needs releasing.
         */
        protected void finalize() {
        }
        /**
         * Checks the event's reviewer and software against r and s, then handles the from-to
         * transition. For example, from 2 to 1 with r and s unbound and no exclusions gives a copy
         * with r bound through PersistentWeakRef and s bound strongly. From 2 to 2 returns this
         * unchanged, and from 0 to 1 gives a plain copy.
         */
        public DisjunctRelaspecttmClosure5 addBindingsForSymbolaction
            (int from, int to, Reviewer reviewer, Software software) {
            // A bound r must be the identical reviewer (== not equals), or the result is falseD.
            // An unbound r also yields falseD when not$r contains the reviewer; that lookup wraps
            // it in a fresh MyWeakRef, so it depends on MyWeakRef's equals and hashCode.
            if (this.r$isBound) {
                Object bound = get$r();
                if (bound !=
                        reviewer) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$r != null)
                    if (
                      this.not$r.contains(new MyWeakRef(reviewer)))
                        return DisjunctRelaspecttmClosure5.falseD;
            // The same test runs for software against s; both tests run before any copy is made,
            // so a rejected event allocates only the lookup wrappers.
            if (this.s$isBound) {
                Object bound = get$s();
                if (bound !=
                        software) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$s != null)
                    if (
                      this.not$s.contains(new MyWeakRef(software)))
                        return DisjunctRelaspecttmClosure5.falseD;
            // Only target states 1 and 2 are accepted; any other value of to throws after the
            // checks pass.
            switch (to) {
            case 1:
                { DisjunctRelaspecttmClosure5 result = new DisjunctRelaspecttmClosure5(this);
                        switch (from) {
                        // Only a move from state 2 adds bindings; from any other state the copy
                        // carries the existing bindings unchanged.
                        case 2:
                            { result.r$isBound = true;
                                // r is bound weakly through PersistentWeakRef while var$r stays as
                                // copied from this; get$r reads var$r first whenever it is
                                // non-null.
                                result.weak$r = PersistentWeakRef.getWeakRef(reviewer);
                                // s is bound strongly: weak$s is cleared and var$s is set, so
                                // get$s returns software directly.
                                result.s$isBound = true;
                                result.weak$s = null;
                                result.var$s = software; }
                            break;
                        }
                        return result;
                }
            case 2:
                switch (from) {
                case 2:
                    // Staying in state 2 returns the same instance with no copy, so the caller may
                    // get back the object it called on.
                    return this;
                default:
                    // Entering state 2 from any other state yields a plain copy with no new
                    // bindings.
                    return new DisjunctRelaspecttmClosure5(this);
                }
            default:
                throw new RuntimeException
                    ("Disjunct.addBindingsForSymbolaction got an invalid state number: paramLocal1$346");
            }
        }
        /**
         * Checks all five event values against the current bindings and exclusions, then handles
         * only transitions into state 2. For example, from 0 to 2 on an empty disjunct gives a
         * copy with p and the internal state bound strongly, r and s bound through new MyWeakRef
         * objects, and d bound through PersistentWeakRef.
         */
        public DisjunctRelaspecttmClosure5 addBindingsForSymbolassociate
            (int from, int to, Programmer programmer, Reviewer reviewer, Documenter documenter,
             Software software, Working working) {
            // Each bound variable must match by identity and each unbound one must not be in its
            // exclusion set; the first failure returns falseD, and the later checks do not run.
            if (this.p$isBound) {
                Object bound = get$p();
                if (bound !=
                        programmer) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$p != null)
                    if (
                      this.not$p.contains(new MyWeakRef(programmer)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.r$isBound) {
                Object bound = get$r();
                if (bound !=
                        reviewer) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$r != null)
                    if (
                      this.not$r.contains(new MyWeakRef(reviewer)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.d$isBound) {
                Object bound = get$d();
                if (bound !=
                        documenter) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$d != null)
                    if (
                      this.not$d.contains(new MyWeakRef(documenter)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.s$isBound) {
                Object bound = get$s();
                if (bound !=
                        software) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$s != null)
                    if (
                      this.not$s.contains(new MyWeakRef(software)))
                        return DisjunctRelaspecttmClosure5.falseD;
            // The internal state variable is checked last, against the Working value.
            if (this.relaspecttm$5$relaspect$internal$state$isBound) {
                Object bound = get$relaspecttm$5$relaspect$internal$state();
                if (bound !=
                        working) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$relaspecttm$5$relaspect$internal$state != null)
                    if (
                      this.not$relaspecttm$5$relaspect$internal$state.contains(new MyWeakRef(working)))
                        return DisjunctRelaspecttmClosure5.falseD;
            // Any target other than 2 throws, even when every consistency check passed.
            switch (to) {
            case 2:
                switch (from) {
                case 2:
                    // A transition from 2 to 2 keeps the same instance.
                    return this;
                default:
                    { DisjunctRelaspecttmClosure5 result = new DisjunctRelaspecttmClosure5(this);
                            switch (from) {
                            // Only a move from 0 binds values; any other source state besides 2
                            // gets an unchanged copy.
                            case 0:
                                { result.p$isBound = true;
                                    // p is held strongly: weak$p is cleared so get$p returns
                                    // var$p.
                                    result.weak$p = null;
                                    result.var$p = programmer;
                                    result.r$isBound = true;
                                    result.weak$r = new MyWeakRef(reviewer);
                                    result.d$isBound = true;
                                    // d alone is bound through PersistentWeakRef.getWeakRef rather
                                    // than a new MyWeakRef.
                                    result.weak$d = PersistentWeakRef.getWeakRef(documenter);
                                    result.s$isBound = true;
                                    result.weak$s = new MyWeakRef(software);
                                    result.relaspecttm$5$relaspect$internal$state$isBound = true;
                                    result.weak$relaspecttm$5$relaspect$internal$state = null;
                                    result.var$relaspecttm$5$relaspect$internal$state = working; }
                                break;
                            }
                            return result;
                    }
                }
            default:
                throw new RuntimeException
                    ("Disjunct.addBindingsForSymbolassociate got an invalid state number: paramLocal1$366");
            }
        }
        /**
         * Runs the same four consistency checks as associate but without the Working value. When
         * none of them fails, the switch below has only a default branch, so every call that
         * reaches it throws, and the only normal return is falseD.
         */
        public DisjunctRelaspecttmClosure5 addBindingsForSymbolrelease
            (int from, int to, Programmer programmer, Reviewer reviewer, Documenter documenter, Software software) {
            if (this.p$isBound) {
                Object bound = get$p();
                if (bound !=
                        programmer) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$p != null)
                    if (
                      this.not$p.contains(new MyWeakRef(programmer)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.r$isBound) {
                Object bound = get$r();
                if (bound !=
                        reviewer) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$r != null)
                    if (
                      this.not$r.contains(new MyWeakRef(reviewer)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.d$isBound) {
                Object bound = get$d();
                if (bound !=
                        documenter) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$d != null)
                    if (
                      this.not$d.contains(new MyWeakRef(documenter)))
                        return DisjunctRelaspecttmClosure5.falseD;
            if (this.s$isBound) {
                Object bound = get$s();
                if (bound !=
                        software) return DisjunctRelaspecttmClosure5.falseD;
            } else
                if (this.not$s != null)
                    if (
                      this.not$s.contains(new MyWeakRef(software)))
                        return DisjunctRelaspecttmClosure5.falseD;
            // No target state is accepted for this symbol.
            switch (to) {
            default:
                throw new RuntimeException
                    ("Disjunct.addBindingsForSymbolrelease got an invalid state number: paramLocal1$405");
            }
        }
        /**
         * Returns the strong binding if there is one, otherwise the referent of weak$p, otherwise
         * throws. It does not read p$isBound, so callers must know p is bound; a bound flag with
         * both fields null also throws.
         */
        public Object get$p()
            {
            if (this.var$p !=
                    null)
                return this.var$p;
            else
                if (this.
                      weak$p != null)
                    return this.weak$p.get();
                else
                    throw new RuntimeException
                        ("Attempt to get an unbound variable: p");
        }
        /**
         * Same lookup order for r; the addBindings and addNegativeBindings methods call this only
         * when r is bound or in state 2.
         */
        public Object get$r()
            {
            if (this.var$r !=
                    null)
                return this.var$r;
            else
                if (this.
                      weak$r != null)
                    return this.weak$r.get();
                else
                    throw new RuntimeException
                        ("Attempt to get an unbound variable: r");
        }
        public Object get$d()
            {
            if (this.var$d !=
                    null)
                return this.var$d;
            else
                if (this.
                      weak$d != null)
                    return this.weak$d.get();
                else
                    throw new RuntimeException
                        ("Attempt to get an unbound variable: d");
        }
        /**
         * Same lookup order for s.
         */
        public Object get$s()
            {
            if (this.var$s !=
                    null)
                return this.var$s;
            else
                if (this.
                      weak$s != null)
                    return this.weak$s.get();
                else
                    throw new RuntimeException
                        ("Attempt to get an unbound variable: s");
        }
        /**
         * Same lookup order for the internal state variable, used in the associate checks and
         * comparisons.
         */
        public Object get$relaspecttm$5$relaspect$internal$state()
            {
            if (this.var$relaspecttm$5$relaspect$internal$state !=
                    null)
                return this.var$relaspecttm$5$relaspect$internal$state;
            else
                if (this.
                      weak$relaspecttm$5$relaspect$internal$state != null)
                    return this.weak$relaspecttm$5$relaspect$internal$state.get();
                else
                    throw new RuntimeException
                        ("Attempt to get an unbound variable: relaspecttm$5$relaspect$internal$state");
        }
        /**
         * In state 2 this disjunct is added to the collection only if the event's reviewer or
         * software differs from the bound values; an exact match drops it. In any other state up
         * to two copies are added, one excluding reviewer from r and one excluding software from
         * s. For example, with r bound to A, s unbound and the event (A, S), the r copy is falseD
         * and skipped, and one copy with S in not$s is added.
         */
        public void addNegativeBindingsForSymbolaction
            (int state, Reviewer reviewer, Software software, Collection collection) {
            switch (state) {
            case 2: {
                    // get$r and get$s throw if r or s has neither a strong nor a weak value, so
                    // state 2 requires both to be bound. The empty statement after the condition
                    // makes a full match add nothing.
                    if ((this.get$r() ==
                        reviewer &&
                        this.
                          get$s() ==
                        software));
                    else
                        collection.add(this);
            }
                break;
            default: {
                {
                    // none is only falseD under another name, compared by reference below.
                    DisjunctRelaspecttmClosure5 none = DisjunctRelaspecttmClosure5.falseD;
                    // Each negation is its own disjunct, so the collection means "r differs or s
                    // differs", not both at once.
                    DisjunctRelaspecttmClosure5 negated = this.addNegativeBindingForVariabler(reviewer);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none = DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariables(software);
                    if (negated != none) collection.add(negated);
                }
            }
                break;
            }
        }
        /**
         * Same scheme over five variables: in state 2 all five are compared by identity, and in
         * other states up to five single-exclusion copies are added, each skipped when it comes
         * back as falseD.
         */
        public void addNegativeBindingsForSymbolassociate
            (int state, Programmer programmer, Reviewer reviewer, Documenter documenter,
             Software software, Working working, Collection collection) {
            switch (state) {
            case 2: {
                    // && stops at the first mismatch, so the getters after it are not called and
                    // cannot throw.
                    if ((this.get$p() ==
                        programmer &&
                        this.
                          get$r() ==
                        reviewer &&
                        this.
                          get$d() ==
                        documenter &&
                        this.
                          get$s() ==
                        software &&
                        this.
                          get$relaspecttm$5$relaspect$internal$state() ==
                        working));
                    else
                        collection.add(this);
            }
                break;
            default: {
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    // A bound p that already equals programmer gives falseD here and adds nothing.
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariablep(programmer);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariabler(reviewer);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariabled(documenter);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariables(software);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    // The internal state exclusion is added last, so copies enter the collection
                    // in the order p, r, d, s, state.
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariablerelaspecttm$5$relaspect$internal$state(working);
                    if (negated != none) collection.add(negated);
                }
            }
                break;
            }
        }
        /**
         * Like the associate case without the Working value: four identity comparisons in state 2,
         * and up to four negated copies elsewhere.
         */
        public void addNegativeBindingsForSymbolrelease
            (int state, Programmer programmer, Reviewer reviewer, Documenter documenter,
             Software software, Collection collection) {
            switch (state) {
            case 2: {
                    // A mismatch in any one of the four bound values keeps this disjunct
                    // unchanged.
                    if ((this.get$p() ==
                        programmer &&
                        this.
                          get$r() ==
                        reviewer &&
                        this.
                          get$d() ==
                        documenter &&
                        this.
                          get$s() ==
                        software));
                    else
                        collection.add(this);
            }
                break;
            default: {
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariablep(programmer);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariabler(reviewer);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariabled(documenter);
                    if (negated != none) collection.add(negated);
                }
                {
                    DisjunctRelaspecttmClosure5 none =
                        DisjunctRelaspecttmClosure5.falseD;
                    DisjunctRelaspecttmClosure5 negated =
                        this.addNegativeBindingForVariables(software);
                    if (negated != none) collection.add(negated);
                }
            }
                break;
            }
        }
        /**
         * Three outcomes. If p is unbound, the result is a copy whose not$p also excludes value.
         * If p is bound to another object, the result is a copy with nothing added, since the
         * binding already rules value out. If p is bound to value itself, no assignment can
         * satisfy both constraints and falseD is returned.
         */
        public DisjunctRelaspecttmClosure5 addNegativeBindingForVariablep(Programmer value) {
            if (!this.p$isBound) {
                DisjunctRelaspecttmClosure5 result = new
                    DisjunctRelaspecttmClosure5(this);
                // When this has no set, the copy has none either, so one is created. When this has
                // a set, the copy constructor already gave result its own set, so the add below
                // never changes this.not$p.
                if (
                  this.not$p == null)
                    result.not$p = new LinkedHashSet();
                // The value is stored in a new MyWeakRef, so a repeated exclusion collapses into
                // one entry only if MyWeakRef equality says the two wrappers are equal.
                result.not$p.add(
                    new MyWeakRef(value));
                return result;
            } else {
                Object bound = get$p();
                if (
                  bound !=
                    value) {
                    // A distinct copy is returned even though nothing changes, so the caller never
                    // receives this from this branch.
                    DisjunctRelaspecttmClosure5 result =
                        new DisjunctRelaspecttmClosure5(this);
                    return result;
                } else
                    return DisjunctRelaspecttmClosure5.falseD;
            }
        }
        public DisjunctRelaspecttmClosure5 addNegativeBindingForVariabler(Reviewer value) {
            if (!this.r$isBound) {
                DisjunctRelaspecttmClosure5 result = new
                    DisjunctRelaspecttmClosure5(this);
                if (
                  this.not$r == null)
                    result.not$r = new LinkedHashSet();
                // Adds the reviewer to the copy's own exclusion set, as for p.
                result.not$r.add(
                    new MyWeakRef(value));
                return result;
            } else {
                Object bound = get$r();
                if (
                  bound !=
                    value) {
                    DisjunctRelaspecttmClosure5 result =
                        new DisjunctRelaspecttmClosure5(this);
                    return result;
                } else
                    return DisjunctRelaspecttmClosure5.falseD;
            }
        }
        /**
         * Same three outcomes for d with a Documenter value.
         */
        public DisjunctRelaspecttmClosure5 addNegativeBindingForVariabled(Documenter value) {
            if (!this.d$isBound) {
                DisjunctRelaspecttmClosure5 result = new
                    DisjunctRelaspecttmClosure5(this);
                if (
                  this.not$d == null)
                    result.not$d = new LinkedHashSet();
                result.not$d.add(
                    new MyWeakRef(value));
                return result;
            } else {
                Object bound = get$d();
                if (
                  bound !=
                    value) {
                    DisjunctRelaspecttmClosure5 result =
                        new DisjunctRelaspecttmClosure5(this);
                    return result;
                } else
                    return DisjunctRelaspecttmClosure5.falseD;
            }
        }
        /**
         * Same three outcomes for s with a Software value.
         */
        public DisjunctRelaspecttmClosure5 addNegativeBindingForVariables(Software value) {
            if (!this.s$isBound) {
                DisjunctRelaspecttmClosure5 result = new
                    DisjunctRelaspecttmClosure5(this);
                if (
                  this.not$s == null)
                    result.not$s = new LinkedHashSet();
                result.not$s.add(
                    new MyWeakRef(value));
                return result;
            } else {
                Object bound = get$s();
                if (
                  bound !=
                    value) {
                    DisjunctRelaspecttmClosure5 result =
                        new DisjunctRelaspecttmClosure5(this);
                    return result;
                } else
                    return DisjunctRelaspecttmClosure5.falseD;
            }
        }
        /**
         * Same three outcomes for the internal state variable with a Working value.
         */
        public DisjunctRelaspecttmClosure5 addNegativeBindingForVariablerelaspecttm$5$relaspect$internal$state(Working value) {
            if (!this.relaspecttm$5$relaspect$internal$state$isBound) {
                DisjunctRelaspecttmClosure5 result = new
                    DisjunctRelaspecttmClosure5(this);
                if (
                  this.not$relaspecttm$5$relaspect$internal$state == null)
                    result.not$relaspecttm$5$relaspect$internal$state = new LinkedHashSet();
                result.not$relaspecttm$5$relaspect$internal$state.add(
                    new MyWeakRef(value));
                return result;
            } else {
                Object bound = get$relaspecttm$5$relaspect$internal$state();
                if (
                  bound !=
                    value) {
                    DisjunctRelaspecttmClosure5 result =
                        new DisjunctRelaspecttmClosure5(this);
                    return result;
                } else
                    return DisjunctRelaspecttmClosure5.falseD;
            }
        }
        /**
         * Two disjuncts are equal when every variable agrees. A bound variable must be bound on
         * both sides with the identical strong value and equal weak references, or both weak
         * references null. An unbound variable must be unbound on both sides with equal exclusion
         * sets, compared as LinkedHashSet content.
         */
        public boolean equals(Object o) {
            if (this ==
                    o) return true;
            if (
              o instanceof DisjunctRelaspecttmClosure5) {
                DisjunctRelaspecttmClosure5 other =
                    (DisjunctRelaspecttmClosure5) o;
                // The exclusion set is ignored for a bound variable; for an unbound one, a null
                // set equals only a null set, so an empty set and no set differ.
                if (this.p$isBound)
                    if (other.p$isBound &&
                        this.
                          var$p ==
                        other.
                          var$p &&
                        (this.
                           weak$p != null ? other.
                                            weak$p !=
                                          null &&
                                         this.
                                           weak$p.equals(other.
                                                         weak$p) : this.
                                                                     weak$p ==
                                                                   null))
                        ;
                    else
                        return false;
                else
                    if (other.p$isBound)
                        return false;
                    else
                        if (this.not$p == null ? other.not$p != null : !this.not$p.
                                                                        equals(other.
                                                                                 not$p))
                            return false;
                if (this.r$isBound)
                    if (other.r$isBound &&
                        this.
                          var$r ==
                        other.
                          var$r &&
                        (this.
                           weak$r != null ? other.
                                            weak$r !=
                                          null &&
                                         this.
                                           weak$r.equals(other.
                                                         weak$r) : this.
                                                                     weak$r ==
                                                                   null))
                        ;
                    else
                        return false;
                else
                    if (other.r$isBound)
                        return false;
                    else
                        if (this.not$r == null ? other.not$r != null : !this.not$r.
                                                                        equals(other.
                                                                                 not$r))
                            return false;
                if (this.d$isBound)
                    if (other.d$isBound &&
                        this.
                          var$d ==
                        other.
                          var$d &&
                        (this.
                           weak$d != null ? other.
                                            weak$d !=
                                          null &&
                                         this.
                                           weak$d.equals(other.
                                                         weak$d) : this.
                                                                     weak$d ==
                                                                   null))
                        ;
                    else
                        return false;
                else
                    if (other.d$isBound)
                        return false;
                    else
                        if (this.not$d == null ? other.not$d != null : !this.not$d.
                                                                        equals(other.
                                                                                 not$d))
                            return false;
                if (this.s$isBound)
                    if (other.s$isBound &&
                        this.
                          var$s ==
                        other.
                          var$s &&
                        (this.
                           weak$s != null ? other.
                                            weak$s !=
                                          null &&
                                         this.
                                           weak$s.equals(other.
                                                         weak$s) : this.
                                                                     weak$s ==
                                                                   null))
                        ;
                    else
                        return false;
                else
                    if (other.s$isBound)
                        return false;
                    else
                        if (this.not$s == null ? other.not$s != null : !this.not$s.
                                                                        equals(other.
                                                                                 not$s))
                            return false;
                // Written as a positive test with an empty branch, but it applies the same rule as
                // the four variables above.
                if (this.relaspecttm$5$relaspect$internal$state$isBound)
                    if (other.relaspecttm$5$relaspect$internal$state$isBound &&
                        this.
                          var$relaspecttm$5$relaspect$internal$state ==
                        other.
                          var$relaspecttm$5$relaspect$internal$state &&
                        (this.
                           weak$relaspecttm$5$relaspect$internal$state != null ? other.
                                            weak$relaspecttm$5$relaspect$internal$state !=
                                          null &&
                                         this.
                                           weak$relaspecttm$5$relaspect$internal$state.equals(other.
                                                         weak$relaspecttm$5$relaspect$internal$state) : this.
                                                                     weak$relaspecttm$5$relaspect$internal$state ==
                                                                   null))
                        ;
                    else
                        return false;
                else
                    if (other.relaspecttm$5$relaspect$internal$state$isBound)
                        return false;
                    else
                        if (this.not$relaspecttm$5$relaspect$internal$state == null ? other.not$relaspecttm$5$relaspect$internal$state ==
                              null : this.
                                       not$relaspecttm$5$relaspect$internal$state.equals(other.
                                                     not$relaspecttm$5$relaspect$internal$state))
                        ;
                        else
                            return false;
                // Reached only when all five variables compared equal.
                return true;
            } else
                return false;
        }
        /**
         * Adds one term per bound variable: identityHashCode of the strong value, or the weak
         * reference's hashCode when there is no strong value. Unbound variables and exclusion sets
         * add nothing, which fits equals, since equal disjuncts have the same bound values. For
         * example, p strongly bound to an object with identity hash 100 and r weakly bound to a
         * reference with hash 7 give 107. The sum is independent of order and wraps on int
         * overflow.
         */
        public int hashCode() {
            int result = 0;
            if (this.p$isBound) {
                Object o = this.
                             var$p;
                // Identity hashing matches the == comparison equals uses for strong values.
                if (o !=
                        null)
                    result =
                      result + System.
                                 identityHashCode(o);
                else
                    result =
                      result + this.
                                 weak$p.hashCode();
            }
            if (this.r$isBound) {
                Object o = this.
                             var$r;
                if (o !=
                        null)
                    result =
                      result + System.
                                 identityHashCode(o);
                else
                    result =
                      result + this.
                                 weak$r.hashCode();
            }
            if (this.d$isBound) {
                Object o = this.
                             var$d;
                if (o !=
                        null)
                    result =
                      result + System.
                                 identityHashCode(o);
                else
                    result =
                      result + this.
                                 weak$d.hashCode();
            }
            if (this.s$isBound) {
                Object o = this.
                             var$s;
                if (o !=
                        null)
                    result =
                      result + System.
                                 identityHashCode(o);
                else
                    result =
                      result + this.
                                 weak$s.hashCode();
            }
            if (this.relaspecttm$5$relaspect$internal$state$isBound) {
                Object o = this.
                             var$relaspecttm$5$relaspect$internal$state;
                if (o !=
                        null)
                    result =
                      result + System.
                                 identityHashCode(o);
                else
                    result =
                      result + this.
                                 weak$relaspecttm$5$relaspect$internal$state.hashCode();
            }
            return result;
        }
        /**
         * In state 2 the disjunct is invalid once the weak reference for s or r reports expired,
         * so a bound object it depends on is gone; other states are not checked and report true.
         */
        public boolean validateDisjunct(int state) {
            switch (state) {
            case 2: {
                    // weak$s is tested for null first but weak$r is not, so state 2 relies on r
                    // being held through a weak reference, as the associate binding from state 0
                    // sets it.
                    if (this.weak$s != null && this.weak$s.
                          isExpired() ||
                        this.
                          weak$r.
                          isExpired())
                        return false;
            }
                break;
            default:
                // Other states perform no expiry checks.
                break;
            }
            return true;
        }
    }
