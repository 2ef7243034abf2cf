/*
 * Lowers the entry's project once, then scans projects a single time, holding the best candidate
 * found so far. A project qualifies when its search name contains that text, and it replaces the
 * current best only when its updated-at compares strictly greater. When nothing qualifies, it
 * builds a message naming the entry's project and title and throws an ex-info whose data carries
 * the entry.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// hs.sync/find-project [projects entry]: of the projects whose search name contains the lower-cased
// :entry/project, the one with the greatest :project/updated-at; throws ex-info when none matches.
public class sync$find_project extends AFunction {
    
    public static final Var STR_VAR = RT.var("clojure.core", "str");
    
    public static final Var COMPARE_VAR = RT.var("clojure.core", "compare");
    
    public static final Var EX_INFO_VAR = RT.var("clojure.core", "ex-info");
    
    public static final Var LOWER_CASE_VAR = RT.var("clojure.string", "lower-case");
    
    public static final Var INCLUDES_VAR = RT.var("clojure.string", "includes?");
    
    public static final Var PROJECT_SEARCH_NAME_VAR = RT.var("hs.sync", "project-search-name");
    
    public static final Keyword ENTRY_PROJECT_KEY = RT.keyword("entry", "project");
    
    public static final Keyword ENTRY_TITLE_KEY = RT.keyword("entry", "title");
    
    public static final Keyword UPDATED_AT_KEY = RT.keyword("project", "updated-at");
    
    public static final Keyword ENTRY_KEY = RT.keyword(null, "entry");
    
    public Object invoke(Object projects, Object entry) {
        // Only the needle is lowered here; project-search-name lowers the other side, so matching
        // ignores case on both.
        Object needle = ((IFn)LOWER_CASE_VAR.getRawRoot()).invoke(ENTRY_PROJECT_KEY.invoke(entry));
        Object best = null;
        // A null or empty projects gives a null seq, so the loop never runs and the throw below
        // follows.
        for (ISeq s = RT.seq(projects); s != null; s = s.next()) {
            Object p = s.first();
            if (RT.booleanCast(((IFn)INCLUDES_VAR.getRawRoot()).invoke(((IFn)PROJECT_SEARCH_NAME_VAR.getRawRoot()).invoke(p), needle))
                && (best == null || ((Number)((IFn)COMPARE_VAR.getRawRoot()).invoke(UPDATED_AT_KEY.invoke(p), UPDATED_AT_KEY.invoke(best))).intValue() > 0)) {
                best = p;
            }
        }
        if (best == null) {
            // str prints a nil project or title as empty text inside the quotes.
            Object msg = ((IFn)STR_VAR.getRawRoot()).invoke("No project matches \"", ENTRY_PROJECT_KEY.invoke(entry), "\" for entry \"", ENTRY_TITLE_KEY.invoke(entry), "\"");
            // ex-info returns an ExceptionInfo, which is a RuntimeException, so it can be cast and
            // thrown here with the data map {:entry entry}.
            throw (RuntimeException)((IFn)EX_INFO_VAR.getRawRoot()).invoke(msg, RT.map(ENTRY_KEY, entry));
        }
        return best;
    }
}
