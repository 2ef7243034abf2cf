/*
 * Fetches the project list once and resolves every local entry against it before any remote call,
 * so an unmatched entry throws from find-project and nothing is fetched, deleted or created. The
 * sorted spent-at values of the merged entries give the earliest and latest date passed to
 * :entries. compare-entries then splits local and remote into the entries missing remotely and
 * those only present remotely. Both lists are printed before any change is made, then the
 * remote-only entries go to :delete! and the missing ones to :create!.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.ITransientCollection;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

// hs.sync/sync! [client entries]: merges each entry's project in, fetches the remote entries of the
// local entries' date range, logs the diff, deletes the remote-only entries and creates the missing.
public class sync$sync_BANG_ extends AFunction {
    
    public static final Var FIND_PROJECT_VAR = RT.var("hs.sync", "find-project");
    
    public static final Var COMPARE_ENTRIES_VAR = RT.var("hs.sync", "compare-entries");
    
    public static final Var LOG_ENTRIES_VAR = RT.var("hs.sync", "log-entries");
    
    public static final Var MERGE_VAR = RT.var("clojure.core", "merge");
    
    public static final Var SORT_VAR = RT.var("clojure.core", "sort");
    
    public static final Var MAP_VAR = RT.var("clojure.core", "map");
    
    public static final Var LAST_VAR = RT.var("clojure.core", "last");
    
    public static final Var RUN_VAR = RT.var("clojure.core", "run!");
    
    public static final Keyword PROJECTS_KEY = RT.keyword(null, "projects");
    
    public static final Keyword ENTRIES_KEY = RT.keyword(null, "entries");
    
    public static final Keyword CREATE_KEY = RT.keyword(null, "create!");
    
    public static final Keyword DELETE_KEY = RT.keyword(null, "delete!");
    
    public static final Keyword ENTRY_SPENT_AT_KEY = RT.keyword("entry", "spent-at");
    
    public static final Keyword GREEN_KEY = RT.keyword(null, "green");
    
    public static final Keyword RED_KEY = RT.keyword(null, "red");
    
    public Object invoke(Object client, Object entries) {
        // :projects holds a function of no arguments, called exactly once per sync.
        Object projects = ((IFn)PROJECTS_KEY.invoke(client)).invoke();
        ITransientCollection merged = PersistentVector.EMPTY.asTransient();
        for (ISeq s = RT.seq(entries); s != null; s = s.next()) {
            // merge lets the project map's keys win over the entry's on any clash, so each local
            // entry gains the project and task names and id.
            merged = merged.conj(((IFn)MERGE_VAR.getRawRoot()).invoke(s.first(), ((IFn)FIND_PROJECT_VAR.getRawRoot()).invoke(projects, s.first())));
        }
        Object local = merged.persistent();
        // Dates are compared as strings, which orders yyyy-mm-dd values by date; with no entries
        // the seq is empty and both bounds below are null.
        Object dates = ((IFn)SORT_VAR.getRawRoot()).invoke(((IFn)MAP_VAR.getRawRoot()).invoke(ENTRY_SPENT_AT_KEY, local));
        // Only remote entries the client returns for this range are compared, so remote entries
        // outside it are never deleted.
        Object remote = ((IFn)ENTRIES_KEY.invoke(client)).invoke(RT.first(dates), ((IFn)LAST_VAR.getRawRoot()).invoke(dates));
        Object diff = ((IFn)COMPARE_ENTRIES_VAR.getRawRoot()).invoke(local, remote);
        IFn logEntries = (IFn)LOG_ENTRIES_VAR.getRawRoot();
        // The first element of diff is missing remotely and printed with a green +, the second is
        // remote only and printed with a red -.
        logEntries.invoke(RT.nth(diff, 0), GREEN_KEY, "+");
        logEntries.invoke(RT.nth(diff, 1), RED_KEY, "-");
        ((IFn)RUN_VAR.getRawRoot()).invoke(DELETE_KEY.invoke(client), RT.nth(diff, 1));
        return ((IFn)RUN_VAR.getRawRoot()).invoke(CREATE_KEY.invoke(client), RT.nth(diff, 0));
    }
}
