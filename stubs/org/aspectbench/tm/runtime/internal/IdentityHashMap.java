// Stand-in for the abc tracematch runtime's IdentityHashMap (not served): handed on to java.util's.
package org.aspectbench.tm.runtime.internal;

public class IdentityHashMap extends java.util.IdentityHashMap {
}
