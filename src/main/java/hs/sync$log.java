/*
 * Single point through which log-entries prints, so text goes wherever *out* is bound when called,
 * which with-out-str in the tests relies on.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

// hs.sync/log [msg]: prints msg on a line of its own to *out*.
public class sync$log extends AFunction {
    
    public static final Var PRINTLN_VAR = RT.var("clojure.core", "println");
    
    public Object invoke(Object msg) {
        return ((IFn)PRINTLN_VAR.getRawRoot()).invoke(msg);
    }
}
