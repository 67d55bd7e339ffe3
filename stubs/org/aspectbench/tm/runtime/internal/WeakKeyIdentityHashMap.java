// Stand-in for the abc tracematch runtime's WeakKeyIdentityHashMap (not served): a map with identity keys
// held weakly, handed on to commons-collections4's ReferenceIdentityMap.
package org.aspectbench.tm.runtime.internal;

import org.apache.commons.collections4.map.ReferenceIdentityMap;

public class WeakKeyIdentityHashMap extends ReferenceIdentityMap {
	public WeakKeyIdentityHashMap() {
		super(ReferenceStrength.WEAK, ReferenceStrength.HARD);
	}
}
