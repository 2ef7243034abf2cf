/*
 * Records hs.org as loaded, so a later require of hs.org treats it as already present instead of
 * loading it again.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Run by org__init in a transaction: commutes hs.org into clojure.core/*loaded-libs*.
public class org$register_namespace extends AFunction {
    
    public static final Var COMMUTE_VAR = RT.var("clojure.core", "commute");
    
    public static final Var LOADED_LIBS_VAR = RT.var("clojure.core", "*loaded-libs*");
    
    public static final Var CONJ_VAR = RT.var("clojure.core", "conj");
    
    public Object invoke() {
        // commute only works inside a running transaction; since the ref holds a set, registering
        // twice still leaves one hs.org.
        return ((IFn)COMMUTE_VAR.getRawRoot()).invoke(LOADED_LIBS_VAR.getRawRoot(), CONJ_VAR.getRawRoot(), Symbol.intern(null, "hs.org"));
    }
}
