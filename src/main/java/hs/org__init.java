/*
 * Creates and fills the hs.org namespace when this class is initialized. The last static block
 * pushes namespace and loader bindings and calls load, which switches into hs.org, runs the
 * loading function, registers the namespace in a transaction, and binds ->json with its metadata.
 * The earlier static blocks set every Var and symbol field, and Java runs static blocks in textual
 * order, so load never reads a null field.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class org__init {
    
    public static void load() {
        // A throwable from any step skips the remaining steps and goes to rethrow, so it surfaces
        // from class initialization.
        try {
            enterNamespace();
            runLoading();
            registerNamespace();
            bindJson();
        } catch (Throwable e) {
            org__init.rethrow(e);
        }
    }
    
    private static void enterNamespace()              throws Throwable                               {
        // Reads the root value of clojure.core/in-ns and calls it, which makes hs.org the current
        // namespace.
        IFn inNs = (IFn)IN_NS_VAR.getRawRoot();
        inNs.invoke(HS_ORG_NS_SYMBOL);
    }
    
    public static Var IN_NS_VAR;
    
    static {
        IN_NS_VAR = RT.var("clojure.core", "in-ns");
    }
    
    public static AFn HS_ORG_NS_SYMBOL;
    
    static {
        HS_ORG_NS_SYMBOL = Symbol.intern(null, "hs.org");
    }
    
    public static AFn CLOJURE_CORE_SYMBOL;
    
    static {
        CLOJURE_CORE_SYMBOL = Symbol.intern(null, "clojure.core");
    }
    
    private static void runLoading()                 throws Throwable                               {
        new org$loading().invoke();
    }
    
    private static void registerNamespace()              throws Throwable                               {
        // This test is false only when the namespace symbol equals clojure.core. With these two
        // constants it is always true, so the transaction always runs.
        if(!HS_ORG_NS_SYMBOL.equals(CLOJURE_CORE_SYMBOL)) {
            LockingTransaction.runInTransaction(new org$register_namespace());
        }
    }
    
    private static void bindJson()              throws Throwable                               {
        JSON_VAR.setMeta(((IPersistentMap)JSON_META));
        JSON_VAR.bindRoot(new org$__GT_json());
    }
    
    public static Var JSON_VAR;
    
    static {
        JSON_VAR = RT.var("hs.org", "->json");
    }
    
    public static AFn JSON_META;
    
    static {
        JSON_META = ((AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "filename"))})), RT.keyword(null, "line"), 6, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/org.clj"));
    }
    
    // Runs the namespace load once all constants above are initialized.
    static {
        Compiler.pushNSandLoader(RT.classForName("hs.org__init").getClassLoader());
        try {
            load();
        } finally {
            // Runs in finally so the bindings pushed above are removed even when load throws.
            Var.popThreadBindings();
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
