// Stand-in for the abc tracematch runtime's Lock (not served): a reentrant lock that knows its owner.
package org.aspectbench.tm.runtime.internal;

import java.util.concurrent.locks.ReentrantLock;

public class Lock extends ReentrantLock {
	public void get() {
		lock();
	}

	public void release() {
		unlock();
	}

	// Whether the current thread holds the lock.
	public boolean own() {
		return isHeldByCurrentThread();
	}
}
