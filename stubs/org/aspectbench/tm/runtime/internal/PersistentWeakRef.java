// Stand-in for the abc tracematch runtime's PersistentWeakRef (not served): one shared weak reference
// per live object.
package org.aspectbench.tm.runtime.internal;

import java.util.Map;

public class PersistentWeakRef extends MyWeakRef {
	private static final Map refs = new WeakKeyIdentityHashMap();

	private PersistentWeakRef(Object referent) {
		super(referent);
	}

	public static synchronized MyWeakRef getWeakRef(Object o) {
		MyWeakRef ref = (MyWeakRef) refs.get(o);
		if (ref == null) {
			ref = new PersistentWeakRef(o);
			refs.put(o, ref);
		}
		return ref;
	}
}
