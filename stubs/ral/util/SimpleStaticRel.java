// Stand-in for the Relationship Aspect Library's SimpleStaticRel (not served): a relation that records pairs.
package ral.util;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class SimpleStaticRel<F, T> {
	protected final Set<AbstractMap.SimpleImmutableEntry<F, T>> pairs = new LinkedHashSet<>();

	public void add(F from, T to) {
		pairs.add(new AbstractMap.SimpleImmutableEntry<>(from, to));
	}
}
