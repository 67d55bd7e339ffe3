// Stand-in for the abc tracematch runtime's MyWeakRef (not served): a weak reference that is equal to
// another one for the same referent (by identity), with a hash that stays stable once the referent is gone.
package org.aspectbench.tm.runtime.internal;

import java.lang.ref.WeakReference;

public class MyWeakRef extends WeakReference {
	private final int hash;

	public MyWeakRef(Object referent) {
		super(referent);
		hash = System.identityHashCode(referent);
	}

	public boolean isExpired() {
		return get() == null;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof MyWeakRef)) return false;
		Object referent = get();
		return referent != null && referent == ((MyWeakRef) o).get();
	}

	public int hashCode() {
		return hash;
	}
}
