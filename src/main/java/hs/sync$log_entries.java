/*
 * Walks entries in order, passing each entry with the first two rest values to format-entry and
 * printing the result through log.
 */
package hs;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

// hs.sync/log-entries [entries & [prefix-color prefix]]: logs format-entry of each entry.
public class sync$log_entries extends RestFn {
    
    public static final Var LOG_VAR = RT.var("hs.sync", "log");
    
    public static final Var FORMAT_ENTRY_VAR = RT.var("hs.sync", "format-entry");
    
    public int getRequiredArity() {
        return 1;
    }
    
    protected Object doInvoke(Object entries, Object rest) {
        // A null or empty entries prints nothing.
        for (ISeq s = RT.seq(entries); s != null; s = s.next()) {
            ((IFn)LOG_VAR.getRawRoot()).invoke(((IFn)FORMAT_ENTRY_VAR.getRawRoot()).invoke(s.first(), RT.first(rest), RT.second(rest)));
        }
        // Always returns nil; the printed lines are the only effect.
        return null;
    }
}
