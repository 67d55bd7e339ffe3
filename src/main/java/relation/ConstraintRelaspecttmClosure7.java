/*
 * Keeps a set of disjunct objects for one state number and moves them on as events arrive. State
 * 1, built by the first constructor, files disjuncts in a two-level identity index: the outer key
 * is get$o2 and the inner key is get$o1, so an event only touches the bucket for its own pair.
 * Other states keep one flat LinkedHashSet. The propagateBindingsFor… methods drop disjuncts that
 * fail validateDisjunct and queue each successor on a target constraint's incoming list, and merge
 * later folds that list into the live store through or(). The doNegativeBindingsFor… methods
 * rewrite a state's disjuncts in place.
 */
package relation;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.aspectbench.tm.runtime.internal.IdentityHashMap;
import org.aspectbench.tm.runtime.internal.WeakKeyCollectingIdentityHashMap;
import org.aspectbench.tm.runtime.internal.WeakKeyIdentityHashMap;

public class ConstraintRelaspecttmClosure7 {
    /**
     * Flat store used by the first constructor for any onState other than 1, and always by the
     * second constructor; it stays null for state 1 built by the first constructor.
     */
    public LinkedHashSet disjuncts;
    /**
     * Two-level index for state 1: the outer key is a disjunct's get$o2 value, the inner key its
     * get$o1 value, and each leaf a LinkedHashSet of disjuncts. Empty leaves and empty inner maps
     * are pruned, so a lookup miss means there are no disjuncts for that pair.
     */
    public Map indexedDisjuncts;
    /**
     * Disjuncts produced by propagation wait here, apart from the live store, so adding them does
     * not disturb iteration over the store; merge drains them.
     */
    public LinkedList incoming;
    /**
     * Fixed at construction; it selects which store is used and which switch branch each method
     * takes.
     */
    public int onState;
    /**
     * Thresholds read only by overwrite2, where a value above 1 selects the matching inner map
     * type. State 1 from the first constructor sets all three to 2; every other construction path
     * sets -1.
     */
    public int collectableUntil;
    public int primitiveUntil;
    public int weakUntil;

    public ConstraintRelaspecttmClosure7(int onState) {
        this.onState=onState;
        // Example: onState 1 gives a weak-key collecting index and no flat set, while onState 0 or
        // 2 gives a flat set and a null index.
        switch(onState) {
        case 1:
            this.indexedDisjuncts = new WeakKeyCollectingIdentityHashMap();
            this.incoming = new LinkedList();

            this.collectableUntil=2;
            this.primitiveUntil=2;
            this.weakUntil=2;
            break;
        default:
            this.disjuncts = new LinkedHashSet();
            this.incoming = new LinkedList();

            this.collectableUntil=-1;
            this.primitiveUntil=-1;
            this.weakUntil=-1;
            break;
        }
    }

    /**
     * Wraps a caller-supplied set as the flat store for any onState, including 1, so
     * indexedDisjuncts stays null here. The set is held by reference, not copied.
     */
    public ConstraintRelaspecttmClosure7(int onState, LinkedHashSet disjuncts) {
        this.onState=onState;

        this.collectableUntil=-1;
        this.primitiveUntil=-1;
        this.weakUntil=-1;

        this.disjuncts = disjuncts;
        this.incoming = new LinkedList();
    }

    protected void finalize() {

    }

    /**
     * Returns the leaf set for outer key o1 and inner key o2 of the map passed in, not of this
     * object's own field, or null when either level is absent.
     */
    public LinkedHashSet lookup2(Map indexedDisjuncts,Object o1,Object o2) {
        Map m1=(Map)indexedDisjuncts.get(o1);
        if (m1==null) return null;
        LinkedHashSet s;
        s=(LinkedHashSet)m1.get(o2);
        return s;
    }
    /**
     * Works in two modes. With empty true and disjs empty, it empties the stored leaf for (o1,o2),
     * drops that leaf, and drops the inner map if it became empty, so later lookups see null.
     * Otherwise it stores disjs under (o1,o2), replacing any earlier set and keeping disjs by
     * reference.
     */
    public void overwrite2(Map indexedDisjuncts,Object o1,Object o2,LinkedHashSet disjs,boolean empty) {
        if (empty && disjs.isEmpty()) {
            Map m1=(Map)indexedDisjuncts.get(o1);
            if (m1!=null) {
                LinkedHashSet set=(LinkedHashSet)m1.get(o2);
                if (set!=null) {
                    // Clearing the stored set also empties it for anyone holding the same
                    // reference; once cleared it is always removed.
                    set.clear();
                    if (set.isEmpty()) {
                        m1.remove(o2);
                    }
                }
                if (m1.isEmpty()) {
                    indexedDisjuncts.remove(o1);
                }
            }
        } else {
            Map m1;
            Object mt=indexedDisjuncts.get(o1);
            if (mt!=null) {
                m1=(Map)mt;
            } else {
                // The inner map type follows the thresholds, checked in order. In state 1
                // collectableUntil is 2, so a WeakKeyCollectingIdentityHashMap is made; with all
                // three at -1 the chain falls through to IdentityHashMap.
                if (collectableUntil>1) mt=new WeakKeyCollectingIdentityHashMap();
                else if (primitiveUntil>1) mt=new HashMap();
                else if (weakUntil>1) mt=new WeakKeyIdentityHashMap();
                else mt=new IdentityHashMap();
                indexedDisjuncts.put(o1,mt);
                m1=(Map)mt;
            }
            m1.put(o2,disjs);
        }
    }

    /**
     * Builds a constraint whose flat store holds only DisjunctRelaspecttmClosure7.trueD. It goes
     * through the second constructor, so even for onState 1 the disjunct sits in disjuncts rather
     * than in the index.
     */
    public static ConstraintRelaspecttmClosure7 getTrue(int onState) {
        LinkedHashSet s=new LinkedHashSet(); s.add(DisjunctRelaspecttmClosure7.trueD);
        return new ConstraintRelaspecttmClosure7(onState,s);
    }

    /** Methods used to parse the constraint */

    public void or(Collection constraints) {
        // Adds every disjunct in the collection to this constraint's store. State 1 files each
        // under its (get$o2, get$o1) pair, states 0 and 2 add to the flat set, and any other state
        // throws. Duplicates collapse by LinkedHashSet equality.
        Iterator iter=constraints.iterator();
        switch(this.onState) {
        case 1:
            if (iter.hasNext()) {
                DisjunctRelaspecttmClosure7 d=(DisjunctRelaspecttmClosure7)iter.next();
                Object o2=d.get$o2();
                Object o1=d.get$o1();
                Map indexedDisjuncts=this.indexedDisjuncts;
                // A run of consecutive disjuncts with the same o2 and o1, compared by identity,
                // reuses the leaf already found. Example: (A,X),(A,X),(A,Y) puts the first two
                // into A→X with one lookup; the change of o1 then ends the do-while, and the outer
                // loop looks up A again and finds or creates Y.
                while (true) {
                    Map m1=(Map)indexedDisjuncts.get(o2);
                    if (m1==null) {
                        // New inner maps here are always weak-key collecting, whatever the
                        // thresholds that overwrite2 uses.
                        m1=new WeakKeyCollectingIdentityHashMap();
                        indexedDisjuncts.put(o2,m1);
                    }
                    while (true) {
                        LinkedHashSet set=(LinkedHashSet)m1.get(o1);
                        if (set==null) {
                            set=new LinkedHashSet();
                            m1.put(o1,set);
                        }
                        Object or1;
                        do {
                            set.add(d);
                            // The method returns from inside the loop as soon as the iterator is
                            // exhausted; the loops have no other exit.
                            if (!iter.hasNext()) return;
                            Object or2=o2;
                            or1=o1;
                            d=(DisjunctRelaspecttmClosure7)iter.next();
                            o2=d.get$o2();
                            o1=d.get$o1();
                            // A change of o2 or of o1 alone ends the do-while, and control returns
                            // to the outer loop, which redoes both lookups with the new keys.
                            if (o2!=or2) break;
                        } while (o1==or1);
                        break;
                    }
                }
            }
            

            break;
        // States 0 and 2 share the flat path, adding every element to disjuncts in iteration
        // order.
        case 0:
        case 2:
            if (iter.hasNext()) {
                DisjunctRelaspecttmClosure7 d=(DisjunctRelaspecttmClosure7)iter.next();
                LinkedHashSet disjs=this.disjuncts;
                while (true) {
                    disjs.add(d);
                    if (!iter.hasNext()) return;
                    d=(DisjunctRelaspecttmClosure7)iter.next();
                } }
            break;
        default:
            // Reached for any onState outside 0 to 2.
            throw new RuntimeException("no such state in or() method");
        }
    }

    /**
     * Folds pending disjuncts into the live store through or() and starts a fresh incoming list;
     * nothing happens when incoming is empty. Until this runs, disjuncts added by propagation are
     * not seen by lookups or by getDisjunctArray.
     */
    public void merge() {
        final LinkedList incoming=this.incoming;
        if (!incoming.isEmpty()) {this.or(incoming); this.incoming=new LinkedList(); }
    }

    /** Methods used when matching a new event */

    public Object[] getDisjunctArray() {
        // Returns a new array copied from the flat store, so callers may keep iterating it while
        // the set changes.
        return disjuncts.toArray();
    }

    /**
     * For each valid disjunct reachable for this event, asks it for the disjunct it becomes when
     * moving to toState with $a and $b. Every result except falseD is queued on c.incoming.
     * Disjuncts that fail validateDisjunct for onState are removed from the store as they are met.
     * c may be this object, because results wait in incoming until merge.
     */
    public void propagateBindingsForSymbolaction(int toState, final Object $a, final Object $b, final ConstraintRelaspecttmClosure7 c) {
        final int onState=this.onState;
        DisjunctRelaspecttmClosure7 falseD=DisjunctRelaspecttmClosure7.falseD;
        switch(onState) {
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
                // State 1 visits only the leaf for outer key $b and inner key $a, matching how
                // or() filed disjuncts by get$o2 and then get$o1; a missing level means there is
                // nothing to propagate.
                Map m1=(Map)indexedDisjuncts.get($b);
                if (m1!=null) {
                    LinkedHashSet set=(LinkedHashSet)m1.get($a);
                    if (set!=null) {
                        Iterator iter=set.iterator();
                        
                        while (iter.hasNext()) {
                            DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                            // A false result removes the disjunct before any successor is built
                            // from it.
                            if (!disjunct.validateDisjunct(onState)) {
                                iter.remove();
                            } else {
                                DisjunctRelaspecttmClosure7 newD=disjunct.
                                    addBindingsForSymbolaction
                                    (onState,toState,$a,$b);
                                if (newD!=falseD) c.incoming.add(newD);
                            }
                        }
                        // Prunes the empty leaf and then the empty inner map, keeping the rule
                        // that every entry still present is non-empty.
                        if (set.isEmpty()) m1.remove($a);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($b);
                }
        } break;
        default: {
            // Other states scan the whole flat set.
            final LinkedHashSet disjuncts=this.disjuncts;
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (!disjunct.validateDisjunct(onState)) {
                        iter.remove();
                    } else {
                        DisjunctRelaspecttmClosure7 newD=disjunct.
                            addBindingsForSymbolaction
                            (onState,toState,$a,$b);
                        // falseD is compared by reference, so only that shared instance is
                        // filtered out.
                        if (newD!=falseD) c.incoming.add(newD);
                    }
                }
        }
        }
    }

    /**
     * Same flow as propagateBindingsForSymbolaction, but each disjunct's
     * addBindingsForSymbolany$action builds the successor.
     */
    public void propagateBindingsForSymbolany$action(int toState, final Object $a, final Object $b, final ConstraintRelaspecttmClosure7 c) {
        final int onState=this.onState;
        DisjunctRelaspecttmClosure7 falseD=DisjunctRelaspecttmClosure7.falseD;
        switch(onState) {
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
                Map m1=(Map)indexedDisjuncts.get($b);
                if (m1!=null) {
                    LinkedHashSet set=(LinkedHashSet)m1.get($a);
                    if (set!=null) {
                        Iterator iter=set.iterator();
                        
                        while (iter.hasNext()) {
                            DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                            if (!disjunct.validateDisjunct(onState)) {
                                iter.remove();
                            } else {
                                DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolany$action(onState,toState,$a,$b);
                                if (newD!=falseD) c.incoming.add(newD);
                            }
                        }
                        if (set.isEmpty()) m1.remove($a);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($b);
                }
        } break;
        default: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (!disjunct.validateDisjunct(onState)) {
                        iter.remove();
                    } else {
                        DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolany$action(onState,toState,$a,$b);
                        if (newD!=falseD) c.incoming.add(newD);
                    }
                }
        }
        }
    }

    /**
     * Same flow again with $x, $y and the relation object passed on to
     * addBindingsForSymbolassociate; in state 1 the index is probed with $y as the outer key and
     * $x as the inner key.
     */
    public void propagateBindingsForSymbolassociate(int toState, final Object $x, final Object $y, final BinarySymmetricRelation relation, final ConstraintRelaspecttmClosure7 c) {
        final int onState=this.onState;
        DisjunctRelaspecttmClosure7 falseD=DisjunctRelaspecttmClosure7.falseD;
        switch(onState) {
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
                Map m1=(Map)indexedDisjuncts.get($y);
                if (m1!=null) {
                    LinkedHashSet set=(LinkedHashSet)m1.get($x);
                    if (set!=null) {
                        Iterator iter=set.iterator();
                        
                        while (iter.hasNext()) {
                            DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                            if (!disjunct.validateDisjunct(onState)) {
                                iter.remove();
                            } else {
                                DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolassociate(onState,toState,$x,$y,relation);
                                if (newD!=falseD) c.incoming.add(newD);
                            }
                        }
                        // Prunes empty levels under ($y,$x), as the other propagate methods do for
                        // their keys.
                        if (set.isEmpty()) m1.remove($x);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($y);
                }
        } break;
        default: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (!disjunct.validateDisjunct(onState)) {
                        iter.remove();
                    } else {
                        DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolassociate(onState,toState,$x,$y,relation);
                        if (newD!=falseD) c.incoming.add(newD);
                    }
                }
        }
        }
    }

    /**
     * Same flow with addBindingsForSymbolrelease, probing state 1 with $b and then $a.
     */
    public void propagateBindingsForSymbolrelease(int toState, final Object $a, final Object $b, final ConstraintRelaspecttmClosure7 c) {
        final int onState=this.onState;
        DisjunctRelaspecttmClosure7 falseD=DisjunctRelaspecttmClosure7.falseD;
        switch(onState) {
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
                Map m1=(Map)indexedDisjuncts.get($b);
                if (m1!=null) {
                    LinkedHashSet set=(LinkedHashSet)m1.get($a);
                    if (set!=null) {
                        Iterator iter=set.iterator();
                        
                        while (iter.hasNext()) {
                            DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                            if (!disjunct.validateDisjunct(onState)) {
                                iter.remove();
                            } else {
                                DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolrelease(onState,toState,$a,$b);
                                if (newD!=falseD) c.incoming.add(newD);
                            }
                        }
                        if (set.isEmpty()) m1.remove($a);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($b);
                }
        } break;
        default: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (!disjunct.validateDisjunct(onState)) {
                        iter.remove();
                    } else {
                        DisjunctRelaspecttmClosure7 newD=disjunct.addBindingsForSymbolrelease(onState,toState,$a,$b);
                        if (newD!=falseD) c.incoming.add(newD);
                    }
                }
        }
        }
    } 

    /**
     * Rewrites the store in place. Each valid disjunct appends its replacements for this event to
     * rewriteAsList through addNegativeBindingsForSymbolaction, invalid ones are dropped, and the
     * set is then refilled from the list. A disjunct that appends nothing disappears, and one that
     * appends several is replaced by all of them. States outside 0 to 2 are left unchanged.
     */
    public void doNegativeBindingsForSymbolaction(final Object $a, final Object $b) {
        final int onState=this.onState;
        switch(onState) {
        case 0: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        // Disjuncts are not put back automatically; only what this call appends to
                        // rewriteAsList survives.
                        disjunct.addNegativeBindingsForSymbolaction(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                // Clearing after the loop, rather than removing during it, keeps the iterator
                // valid; addAll then restores list order and drops duplicates.
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
            
                // State 1 rewrites only the leaf for ($b,$a), then prunes it and the inner map if
                // the rewrite left them empty.
                Map m1=(Map)indexedDisjuncts.get($b);
                if (m1!=null) {
                    LinkedHashSet disjuncts=(LinkedHashSet)m1.get($a);
                    if (disjuncts!=null) {
                        final LinkedList rewriteAsList=new LinkedList();
                        
                            final Iterator iter=disjuncts.iterator();
                            
                            while (iter.hasNext()) {
                                final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                                if (disjunct.validateDisjunct(onState)) {
                                    disjunct.addNegativeBindingsForSymbolaction(onState, $a, $b, rewriteAsList);
                                } else {
                                    iter.remove();
                                }
                            }
                            disjuncts.clear();
                            // Refilling the same set object keeps the leaf already stored in m1
                            // current without putting it again.
                            disjuncts.addAll(rewriteAsList);
                        
                        if (disjuncts.isEmpty()) m1.remove($a);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($b);
                }
        } break;
        // State 2 follows the same flat rewrite as state 0.
        case 2: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolaction(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        }
    }

    /**
     * Negative rewrite for any$action, for states 0 and 2 only; with no case for state 1, an
     * indexed store is left as it is.
     */
    public void doNegativeBindingsForSymbolany$action(final Object $a, final Object $b) {
        final int onState=this.onState;
        switch(onState) {
        case 0: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolany$action(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        case 2: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolany$action(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        }
    }

    /**
     * Negative rewrite for associate, passing relation through; state 1 rewrites the leaf at outer
     * key $y and inner key $x.
     */
    public void doNegativeBindingsForSymbolassociate(final Object $x, final Object $y, final BinarySymmetricRelation relation) {
        final int onState=this.onState;
        switch(onState) {
        case 0: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolassociate(onState, $x, $y, relation, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
            
                Map m1=(Map)indexedDisjuncts.get($y);
                if (m1!=null) {
                    LinkedHashSet disjuncts=(LinkedHashSet)m1.get($x);
                    if (disjuncts!=null) {
                        final LinkedList rewriteAsList=new LinkedList();
                        
                            final Iterator iter=disjuncts.iterator();
                            
                            while (iter.hasNext()) {
                                final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                                if (disjunct.validateDisjunct(onState)) {
                                    disjunct.addNegativeBindingsForSymbolassociate(onState, $x, $y, relation, rewriteAsList);
                                } else {
                                    iter.remove();
                                }
                            }
                            disjuncts.clear();
                            disjuncts.addAll(rewriteAsList);
                        
                        // A leaf emptied by the rewrite is removed, and then its inner map if that
                        // became empty too.
                        if (disjuncts.isEmpty()) m1.remove($x);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($y);
                }
        } break;
        case 2: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolassociate(onState, $x, $y, relation, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        }
    }

    /**
     * Negative rewrite for release across states 0, 1 and 2; state 1 uses the leaf at ($b,$a).
     */
    public void doNegativeBindingsForSymbolrelease(final Object $a, final Object $b) {
        final int onState=this.onState;
        switch(onState) {
        case 0: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolrelease(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        case 1: {
            Map indexedDisjuncts=this.indexedDisjuncts;
            
                Map m1=(Map)indexedDisjuncts.get($b);
                if (m1!=null) {
                    LinkedHashSet disjuncts=(LinkedHashSet)m1.get($a);
                    if (disjuncts!=null) {
                        final LinkedList rewriteAsList=new LinkedList();
                        
                            final Iterator iter=disjuncts.iterator();
                            
                            while (iter.hasNext()) {
                                final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                                if (disjunct.validateDisjunct(onState)) {
                                    disjunct.addNegativeBindingsForSymbolrelease(onState, $a, $b, rewriteAsList);
                                } else {
                                    iter.remove();
                                }
                            }
                            disjuncts.clear();
                            disjuncts.addAll(rewriteAsList);
                        
                        // Same pruning as the other indexed rewrites, so the lookup-miss rule
                        // still holds.
                        if (disjuncts.isEmpty()) m1.remove($a);
                    } if (m1.isEmpty()) indexedDisjuncts.remove($b);
                }
        } break;
        case 2: {
            final LinkedHashSet disjuncts=this.disjuncts;
            
            final LinkedList rewriteAsList=new LinkedList();
            
                final Iterator iter=disjuncts.iterator();
                
                while (iter.hasNext()) {
                    final DisjunctRelaspecttmClosure7 disjunct=(DisjunctRelaspecttmClosure7)iter.next();
                    if (disjunct.validateDisjunct(onState)) {
                        disjunct.addNegativeBindingsForSymbolrelease(onState, $a, $b, rewriteAsList);
                    } else {
                        iter.remove();
                    }
                }
                disjuncts.clear();
                disjuncts.addAll(rewriteAsList);
            
        } break;
        }
    }

}
