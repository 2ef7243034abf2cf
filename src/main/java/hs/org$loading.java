/*
 * Sets up the hs.org namespace before its functions are defined, so that write-str can be looked
 * up through clojure.data.json once loading finishes.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

// The ns form's loading function: with Compiler.LOADER bound to this class's loader, refers
// clojure.core and requires clojure.data.json as json.
public class org$loading extends AFunction {
    
    public static final Var REFER_VAR = RT.var("clojure.core", "refer");
    
    public static final Var REQUIRE_VAR = RT.var("clojure.core", "require");
    
    public static final Symbol CLOJURE_CORE_SYMBOL = Symbol.intern(null, "clojure.core");
    
    public static final Object JSON_LIB = Tuple.create(Symbol.intern(null, "clojure.data.json"), RT.keyword(null, "as"), Symbol.intern(null, "json"));
    
    public Object invoke() {
        // The binding lets require find the library through the class loader that loaded this
        // class, and it only lasts until the matching pop.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
        try {
            ((IFn)REFER_VAR.getRawRoot()).invoke(CLOJURE_CORE_SYMBOL);
            // The value of require becomes this function's result, and the pop in finally still
            // runs if refer or require throws.
            return ((IFn)REQUIRE_VAR.getRawRoot()).invoke(JSON_LIB);
        } finally {
            Var.popThreadBindings();
        }
    }
}
