/*
 * Runs missing once in each direction: the first element holds local entries with no remote
 * counterpart and the second holds remote entries with no local one. sync! relies on this order,
 * creating the first and deleting the second.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

// hs.sync/compare-entries [local-entries remote-entries]: [missing-remotely present-remotely-only],
// entries being the same when comparable gives the same vector.
public class sync$compare_entries extends AFunction {
    
    public static final Var COMPARABLE_VAR = RT.var("hs.sync", "comparable");
    
    public static final Var SET_VAR = RT.var("clojure.core", "set");
    
    public static final Var MAP_VAR = RT.var("clojure.core", "map");
    
    public static final Var COMP_VAR = RT.var("clojure.core", "comp");
    
    public static final Var REMOVE_VAR = RT.var("clojure.core", "remove");
    
    public Object invoke(Object localEntries, Object remoteEntries) {
        return Tuple.create(missing(localEntries, remoteEntries), missing(remoteEntries, localEntries));
    }
    
    // (remove (comp (set (map comparable others)) comparable) entries)
    static Object missing(Object entries, Object others) {
        Object comparable = COMPARABLE_VAR.getRawRoot();
        // The set is rebuilt from others on every call and acts as a lookup function, so the
        // composed predicate is truthy when an entry's comparable vector occurs on the other side.
        Object known = ((IFn)SET_VAR.getRawRoot()).invoke(((IFn)MAP_VAR.getRawRoot()).invoke(comparable, others));
        // remove keeps entries whose comparable vector is absent, and returns a lazy sequence;
        // duplicate entries are all kept or all dropped together.
        return ((IFn)REMOVE_VAR.getRawRoot()).invoke(((IFn)COMP_VAR.getRawRoot()).invoke(known, comparable), entries);
    }
}
