// Stand-in for the abc tracematch runtime's WeakKeyCollectingIdentityHashMap (not served): a map with weak
// identity keys whose entries go once their key is collected; cleanupExpiredRefs() purges every live one.
package org.aspectbench.tm.runtime.internal;

import java.util.Iterator;
import java.util.Map;

public class WeakKeyCollectingIdentityHashMap extends WeakKeyIdentityHashMap {
	private static final Map liveMaps = new WeakKeyIdentityHashMap();

	public WeakKeyCollectingIdentityHashMap() {
		synchronized (liveMaps) {
			liveMaps.put(this, Boolean.TRUE);
		}
	}

	public static void cleanupExpiredRefs() {
		synchronized (liveMaps) {
			for (Iterator i = liveMaps.keySet().iterator(); i.hasNext();)
				((WeakKeyCollectingIdentityHashMap) i.next()).purge();
		}
	}
}
