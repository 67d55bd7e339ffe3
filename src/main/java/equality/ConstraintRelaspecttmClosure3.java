/*
 * Holds one constraint as a set of disjuncts whose storage depends on onState: state 2 keeps them
 * in a map from each disjunct's b1 value to a set, and every other state uses one flat set. The
 * propagateBindings methods read this constraint, drop disjuncts that fail validateDisjunct, and
 * queue the non-false results in a target constraint's incoming list. merge then folds that list
 * into storage through or. The doNegativeBindings methods instead rewrite this constraint's own
 * disjuncts in place. In state 2 they touch only the slot for b1, and a slot that ends up empty is
 * removed so the map holds no empty set.
 */
package equality;
public class ConstraintRelaspecttmClosure3
{

	/**
	 * Flat storage, set by every constructor path except the one-argument constructor in state 2,
	 * where it stays null.
	 */
	public java.util.LinkedHashSet disjuncts;
	/**
	 * Indexed storage used only in state 2; keys are b1 values and each value is a LinkedHashSet
	 * of disjuncts sharing that key.
	 */
	public java.util.Map indexedDisjuncts;
	public int onState;
	/**
	 * Disjuncts queued by another constraint's propagateBindings calls; they join storage only
	 * when merge runs.
	 */
	public java.util.LinkedList incoming;
	/**
	 * Each of these three boundaries is 1 in state 2 and -1 in every other state, and no method in
	 * this class reads them after construction.
	 */
	public int collectableUntil;
	public int primitiveUntil;
	public int weakUntil;

	protected void finalize ( ) { }	

	/**
	 * Starts with no disjuncts: state 2 gets an empty indexed map and every other state an empty
	 * flat set, so only one of the two storage fields is non-null.
	 */
	public ConstraintRelaspecttmClosure3 ( int onState)
	{
		this.onState = onState;
		switch(onState) {
		case 2: 	this.indexedDisjuncts = new org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap();
				this.incoming = new java.util.LinkedList();
				this.collectableUntil = 1;
				this.primitiveUntil = 1;
				this.weakUntil = 1;
				break;
		default: 	this.disjuncts = new java.util.LinkedHashSet();
				this.incoming = new java.util.LinkedList();
				this.collectableUntil = -1;
				this.primitiveUntil = -1;
				this.weakUntil = -1;
        	  } }

	/**
	 * Gives the same result as rootMap.get(key) cast to a set: a missing key and a key mapped to
	 * null both give null.
	 */
	public java.util.LinkedHashSet lookup1 (java.util.Map rootMap, Object key)
	{ java.util.LinkedHashSet returnSet = (java.util.LinkedHashSet)rootMap.get(key);
	  if(returnSet==null) return null; else return returnSet; }

	/**
	 * With clearable true and an empty innerSet, the stored set for key is emptied and the key
	 * dropped, so key→{d} becomes no entry at all. Otherwise innerSet is stored as given, even
	 * when it is empty. Clearing acts on the stored set object itself, so any other holder of that
	 * set sees it emptied.
	 */
	public void overwrite1 (java.util.Map rootMap, Object key, java.util.LinkedHashSet innerSet, boolean clearable)
	{ if (clearable && innerSet.isEmpty()) {
	  java.util.LinkedHashSet origSet = (java.util.LinkedHashSet)rootMap.get(key);
	  if (origSet!=null) { origSet.clear(); if (origSet.isEmpty()) rootMap.remove(key); } }
	  else rootMap.put(key, innerSet); }

	/**
	 * Builds a constraint holding only the true disjunct. It goes through the two-argument
	 * constructor, so storage is the flat set and indexedDisjuncts stays unset whatever onState
	 * is.
	 */
	public static ConstraintRelaspecttmClosure3 getTrue (int onState)
	{ java.util.LinkedHashSet disjuncts = new java.util.LinkedHashSet();
	  disjuncts.add(DisjunctRelaspecttmClosure3.trueD);
	  return new ConstraintRelaspecttmClosure3 (onState, disjuncts); }

	/**
	 * Adopts the caller's set as storage without copying it, so later changes here show through
	 * the caller's reference; the boundaries are -1 regardless of state.
	 */
	public ConstraintRelaspecttmClosure3 (int onState, java.util.LinkedHashSet disjuncts)
	{ this.onState = onState;
	  this.collectableUntil = -1; this.primitiveUntil = -1; this.weakUntil = -1; this.disjuncts = disjuncts;
	  this.incoming = new java.util.LinkedList(); }

	/**
	 * Adds every disjunct of incoming to storage. An empty collection changes nothing, and the
	 * sets ignore disjuncts already present.
	 */
	public void or (java.util.Collection incoming)
	{ java.util.Iterator it = incoming.iterator();
	  DisjunctRelaspecttmClosure3 d;
	  switch(onState) {
case 0:
	// In cases 0 and 1 the disjuncts go straight into the flat set.
	if(it.hasNext()) {
	    d = (DisjunctRelaspecttmClosure3) it.next();
	    java.util.LinkedHashSet disjuncts = this.disjuncts;
	    while (true) { disjuncts.add(d); if (it.hasNext()) d = (DisjunctRelaspecttmClosure3) it.next(); else break; } } break;
case 1:
	if(it.hasNext()) {
	    d = (DisjunctRelaspecttmClosure3) it.next();
	    java.util.LinkedHashSet disjuncts = this.disjuncts;
	    while (true) { disjuncts.add(d); if (it.hasNext()) d = (DisjunctRelaspecttmClosure3) it.next(); else break; } } break;
// Groups runs of consecutive disjuncts with the same b1, compared by reference, so the map is
// looked up once per run. With keys A, A, B, the set for A is fetched or created and gets both A
// disjuncts. B then differs, the inner loop breaks, and the set for B is fetched or created for
// the third. The iterator then ends and the method returns.
case 2:
	if(it.hasNext()) {
	    d = (DisjunctRelaspecttmClosure3) it.next();
	    Object b1cand = d.get$b1();
	    java.util.Map indexedDisjuncts = this.indexedDisjuncts;
	    // consecutive disjuncts sharing the same b1 go into the same indexed set
	    while (true) { Object b1 = b1cand;
		java.util.LinkedHashSet disjuncts =
		    (java.util.LinkedHashSet) indexedDisjuncts.get(b1);
		if (disjuncts==null)
		    indexedDisjuncts.put(b1, disjuncts = new java.util.LinkedHashSet());
		while (true) { disjuncts.add(d); if (it.hasNext()) d = (DisjunctRelaspecttmClosure3) it.next(); else return;
		    if ((b1cand = d.get$b1())!=b1) break; } } } break;
// Any state other than 0, 1 or 2 is rejected.
default:  throw new java.lang.RuntimeException("no such state in or() method");
	}
   }

	/**
	 * Folds queued disjuncts into storage, then gives incoming a fresh list rather than clearing
	 * the one just passed to or. With nothing queued it does nothing.
	 */
	public void merge ()
	{ java.util.LinkedList incoming = this.incoming;
	  if (!incoming.isEmpty()) { this.or(incoming); this.incoming = new java.util.LinkedList (); } }

	/**
	 * Reads only the flat set, so entries held in indexedDisjuncts do not appear.
	 */
	public Object[] getDisjunctArray ( )
	{ return disjuncts.toArray (); }

	/**
	 * For each stored disjunct that passes validateDisjunct, adds the binding of b1 and queues the
	 * result in target.incoming unless it is falseD, compared by reference. Disjuncts that fail
	 * validation are removed through the iterator during the same pass, which keeps the iteration
	 * valid. Nothing reaches target's storage until target.merge runs.
	 */
	public void propagateBindingsForSymbolaction (int toState, Bit b1, ConstraintRelaspecttmClosure3 target)
	{ int onState = this.onState; DisjunctRelaspecttmClosure3 false1 = DisjunctRelaspecttmClosure3.falseD;
	  DisjunctRelaspecttmClosure3 d1; switch(onState) {
case 0:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolaction (onState, toState, b1);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
case 1:
// The default label shares the flat-set loop of state 1, so every state other than 0 and 2 is
// handled here.
default:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolaction (onState, toState, b1);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
// Only the slot for b1 is visited; a missing slot means no disjunct here is affected. Removing the
// slot once it is empty keeps the map free of empty sets.
case 2:
  {
    java.util.Map indexedDisjuncts = this.indexedDisjuncts;
    java.util.LinkedHashSet disjuncts =
	(java.util.LinkedHashSet)indexedDisjuncts.get(b1);
    if (disjuncts!=null) {
	java.util.Iterator it1 = disjuncts.iterator();
	while (it1.hasNext()) {
	    d1 = (DisjunctRelaspecttmClosure3) it1.next();
	    if (d1.validateDisjunct (onState))
		{ d1 = d1.addBindingsForSymbolaction (onState, toState, b1);
		if (d1!=false1) { target.incoming.add(d1); } }
	    else
		{ it1.remove(); } }
	if (disjuncts.isEmpty()) indexedDisjuncts.remove(b1); } break; }
        } }

	/**
	 * Same pass as propagateBindingsForSymbolaction, with b2 and equality passed through to each
	 * disjunct.
	 */
	public void propagateBindingsForSymbolassociate (int toState, Bit b1, Bit b2, Equality equality, ConstraintRelaspecttmClosure3 target)
	{ int onState = this.onState; DisjunctRelaspecttmClosure3 false1 = DisjunctRelaspecttmClosure3.falseD;
	  DisjunctRelaspecttmClosure3 d1; switch(onState) {
case 0:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolassociate (onState, toState, b1, b2, equality);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
case 1:
default:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolassociate (onState, toState, b1, b2, equality);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
case 2:
  {
    java.util.Map indexedDisjuncts = this.indexedDisjuncts;
    java.util.LinkedHashSet disjuncts =
	(java.util.LinkedHashSet)indexedDisjuncts.get(b1);
    if (disjuncts!=null) {
	java.util.Iterator it1 = disjuncts.iterator();
	while (it1.hasNext()) {
	    d1 = (DisjunctRelaspecttmClosure3) it1.next();
	    if (d1.validateDisjunct (onState))
		{ d1 = d1.addBindingsForSymbolassociate (onState, toState, b1, b2, equality);
		if (d1!=false1) { target.incoming.add(d1); } }
	    else
		{ it1.remove(); } }
	if (disjuncts.isEmpty()) indexedDisjuncts.remove(b1); } break; }
        } }

	/**
	 * Same pass again, passing b1 and b2 to each disjunct.
	 */
	public void propagateBindingsForSymbolrelease (int toState, Bit b1, Bit b2, ConstraintRelaspecttmClosure3 target)
	{ int onState = this.onState; DisjunctRelaspecttmClosure3 false1 = DisjunctRelaspecttmClosure3.falseD;
	  DisjunctRelaspecttmClosure3 d1; switch(onState) {
case 0:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolrelease (onState, toState, b1, b2);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
case 1:
default:
  {
    java.util.Iterator it1 = disjuncts.iterator();
    while (it1.hasNext()) {
      d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct (onState))
	{ d1 = d1.addBindingsForSymbolrelease (onState, toState, b1, b2);
	if (d1!=false1) { target.incoming.add(d1); } }
      else
	{ it1.remove(); } } break; }
case 2:
  {
    java.util.Map indexedDisjuncts = this.indexedDisjuncts;
    java.util.LinkedHashSet disjuncts =
	(java.util.LinkedHashSet)indexedDisjuncts.get(b1);
    if (disjuncts!=null) {
	java.util.Iterator it1 = disjuncts.iterator();
	while (it1.hasNext()) {
	    d1 = (DisjunctRelaspecttmClosure3) it1.next();
	    if (d1.validateDisjunct (onState))
		{ d1 = d1.addBindingsForSymbolrelease (onState, toState, b1, b2);
		if (d1!=false1) { target.incoming.add(d1); } }
	    else
		{ it1.remove(); } }
	if (disjuncts.isEmpty()) indexedDisjuncts.remove(b1); } break; }
        } }

	/**
	 * Rewrites storage: each valid disjunct appends its replacements to negatives, then the set is
	 * cleared and refilled from that list, so a disjunct that appends nothing is dropped. State 2
	 * has no case here and is left unchanged.
	 */
	public void doNegativeBindingsForSymbolaction (Bit b1)
	{ int onState = this.onState;
	  switch(onState) {
case 0:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolaction (onState, b1, negatives); }
      else
	it1.remove(); }
    // Clearing waits until the loop ends so the iterator stays valid; negatives, not the old
    // contents, becomes the new set.
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
case 1:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolaction (onState, b1, negatives); }
      else
	it1.remove(); }
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
        } }

	/**
	 * Works like doNegativeBindingsForSymbolaction but also covers state 2, where only the set
	 * under b1 is rewritten.
	 */
	public void doNegativeBindingsForSymbolassociate (Bit b1, Bit b2, Equality equality)
	{ int onState = this.onState;
	  switch(onState) {
case 0:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolassociate (onState, b1, b2, equality, negatives); }
      else
	it1.remove(); }
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
case 1:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolassociate (onState, b1, b2, equality, negatives); }
      else
	it1.remove(); }
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
case 2:
  { java.util.Map indexedDisjuncts = this.indexedDisjuncts;
    java.util.LinkedHashSet disjuncts =
	(java.util.LinkedHashSet)indexedDisjuncts.get(b1);
    if (disjuncts!=null) {
	java.util.LinkedList negatives = new java.util.LinkedList ();
	java.util.Iterator it1 = disjuncts.iterator();
	DisjunctRelaspecttmClosure3 d1;
	while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
	    if (d1.validateDisjunct(onState))
		{ d1.addNegativeBindingsForSymbolassociate (onState, b1, b2, equality, negatives); }
	    else
		it1.remove(); }
	disjuncts.clear();
	disjuncts.addAll(negatives);
	// If the set under b1 ends empty, for example because every disjunct there failed validation,
	// its key is removed.
	if (disjuncts.isEmpty()) indexedDisjuncts.remove(b1); } break; }
        } }

	/**
	 * Same rewrite as doNegativeBindingsForSymbolassociate, passing b1 and b2 to each disjunct.
	 */
	public void doNegativeBindingsForSymbolrelease (Bit b1, Bit b2)
	{ int onState = this.onState;
	  switch(onState) {
case 0:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolrelease (onState, b1, b2, negatives); }
      else
	it1.remove(); }
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
case 1:
  { java.util.LinkedHashSet disjuncts = this.disjuncts;
    java.util.LinkedList negatives = new java.util.LinkedList ();
    java.util.Iterator it1 = disjuncts.iterator();
    DisjunctRelaspecttmClosure3 d1;
    while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
      if (d1.validateDisjunct(onState))
	{ d1.addNegativeBindingsForSymbolrelease (onState, b1, b2, negatives); }
      else
	it1.remove(); }
    disjuncts.clear(); disjuncts.addAll(negatives); break; }
case 2:
  { java.util.Map indexedDisjuncts = this.indexedDisjuncts;
    java.util.LinkedHashSet disjuncts =
	(java.util.LinkedHashSet)indexedDisjuncts.get(b1);
    if (disjuncts!=null) {
	java.util.LinkedList negatives = new java.util.LinkedList ();
	java.util.Iterator it1 = disjuncts.iterator();
	DisjunctRelaspecttmClosure3 d1;
	while (it1.hasNext()) { d1 = (DisjunctRelaspecttmClosure3) it1.next();
	    if (d1.validateDisjunct(onState))
		{ d1.addNegativeBindingsForSymbolrelease (onState, b1, b2, negatives); }
	    else
		it1.remove(); }
	disjuncts.clear();
	disjuncts.addAll(negatives);
	if (disjuncts.isEmpty()) indexedDisjuncts.remove(b1); } break; }
        } }

}
