/*
 * Creates the hs.sync namespace when this class is initialized. The last static block pushes
 * namespace and loader bindings and calls load. Load switches into hs.sync, runs the loading
 * function, registers the namespace inside a transaction, and then gives each var its metadata
 * followed by its root value. Most roots are function objects. The root of comparable is instead
 * computed during load by calling clojure.core/juxt on four keywords. Earlier static blocks, which
 * Java runs in textual order, set every Var, keyword and metadata field, so load finds all of them
 * set.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class sync__init {
    
    public static void load() {
        // Steps run in the order listed. A throwable from any step skips every later binding and
        // goes to rethrow, so vars after the failing one keep no root set here, and the error
        // surfaces from class initialization.
        try {
            enterNamespace();
            runLoading();
            registerNamespace();
            bindLog();
            bindFormatProjectName();
            bindFormatEntry();
            bindLogEntries();
            bindProjectSearchName();
            bindFindProject();
            bindComparable();
            bindCompareEntries();
            bindSync();
        } catch (Throwable e) {
            sync__init.rethrow(e);
        }
    }
    
    private static void enterNamespace()               throws Throwable                               {
        // Reads the root value of clojure.core/in-ns and calls it, which makes hs.sync the current
        // namespace.
        IFn inNs = (IFn)IN_NS_VAR.getRawRoot();
        inNs.invoke(HS_SYNC_NS_SYMBOL);
    }
    
    public static Var IN_NS_VAR;
    
    static {
        IN_NS_VAR = RT.var("clojure.core", "in-ns");
    }
    
    public static AFn HS_SYNC_NS_SYMBOL;
    
    static {
        HS_SYNC_NS_SYMBOL = Symbol.intern(null, "hs.sync");
    }
    
    public static AFn CLOJURE_CORE_SYMBOL;
    
    static {
        CLOJURE_CORE_SYMBOL = Symbol.intern(null, "clojure.core");
    }
    
    private static void runLoading()                  throws Throwable                               {
        new sync$loading().invoke();
    }
    
    private static void registerNamespace()              throws Throwable                               {
        // Same guard as for any namespace. It is false only for clojure.core, so with these two
        // constants the transaction always runs.
        if(!HS_SYNC_NS_SYMBOL.equals(CLOJURE_CORE_SYMBOL)) {
            LockingTransaction.runInTransaction(new sync$register_namespace());
        }
    }
    
    private static void bindLog()               throws Throwable                               {
        // Each bind method attaches the metadata map first and then sets the root value. Here the
        // root is the log function object.
        LOG_VAR.setMeta(((IPersistentMap)LOG_META));
        LOG_VAR.bindRoot(new sync$log());
    }
    
    public static Var LOG_VAR;
    
    static {
        LOG_VAR = RT.var("hs.sync", "log");
    }
    
    public static AFn LOG_META;
    
    static {
        // :private true appears in every metadata map of this class except sync!'s. It keeps other
        // namespaces from referring to the var by name, so sync! is the only var meant for outside
        // callers. Log takes a single msg.
        LOG_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "msg"))})), RT.keyword(null, "line"), 7, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindFormatProjectName()               throws Throwable                               {
        FORMAT_PROJECT_NAME_VAR.setMeta(((IPersistentMap)FORMAT_PROJECT_NAME_META));
        FORMAT_PROJECT_NAME_VAR.bindRoot(new sync$format_project_name());
    }
    
    public static Var FORMAT_PROJECT_NAME_VAR;
    
    static {
        FORMAT_PROJECT_NAME_VAR = RT.var("hs.sync", "format-project-name");
    }
    
    public static AFn FORMAT_PROJECT_NAME_META;
    
    static {
        FORMAT_PROJECT_NAME_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "entry"))})), RT.keyword(null, "line"), 10, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindFormatEntry()               throws Throwable                               {
        FORMAT_ENTRY_VAR.setMeta(((IPersistentMap)FORMAT_ENTRY_META));
        FORMAT_ENTRY_VAR.bindRoot(new sync$format_entry());
    }
    
    public static Var FORMAT_ENTRY_VAR;
    
    static {
        FORMAT_ENTRY_VAR = RT.var("hs.sync", "format-entry");
    }
    
    public static AFn FORMAT_ENTRY_META;
    
    static {
        // This arglist destructures the first argument by the namespaced keys entry/spent-at,
        // entry/title and entry/hours. It keeps the whole map as entry and accepts optional
        // trailing prefix-color and prefix after &.
        FORMAT_ENTRY_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword("entry", "keys"), Tuple.create(Symbol.intern(null, "spent-at"), Symbol.intern(null, "title"), Symbol.intern(null, "hours")), RT.keyword(null, "as"), Symbol.intern(null, "entry")), Symbol.intern(null, "&"), Tuple.create(Symbol.intern(null, "prefix-color"), Symbol.intern(null, "prefix")))})), RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindLogEntries()               throws Throwable                               {
        LOG_ENTRIES_VAR.setMeta(((IPersistentMap)LOG_ENTRIES_META));
        LOG_ENTRIES_VAR.bindRoot(new sync$log_entries());
    }
    
    public static Var LOG_ENTRIES_VAR;
    
    static {
        LOG_ENTRIES_VAR = RT.var("hs.sync", "log-entries");
    }
    
    public static AFn LOG_ENTRIES_META;
    
    static {
        // log-entries takes a collection of entries and then the same optional prefix-color and
        // prefix that format-entry accepts.
        LOG_ENTRIES_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "entries"), Symbol.intern(null, "&"), Tuple.create(Symbol.intern(null, "prefix-color"), Symbol.intern(null, "prefix")))})), RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindProjectSearchName()               throws Throwable                               {
        PROJECT_SEARCH_NAME_VAR.setMeta(((IPersistentMap)PROJECT_SEARCH_NAME_META));
        PROJECT_SEARCH_NAME_VAR.bindRoot(new sync$project_search_name());
    }
    
    public static Var PROJECT_SEARCH_NAME_VAR;
    
    static {
        PROJECT_SEARCH_NAME_VAR = RT.var("hs.sync", "project-search-name");
    }
    
    public static AFn PROJECT_SEARCH_NAME_META;
    
    static {
        PROJECT_SEARCH_NAME_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "p"))})), RT.keyword(null, "line"), 28, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindFindProject()               throws Throwable                               {
        FIND_PROJECT_VAR.setMeta(((IPersistentMap)FIND_PROJECT_META));
        FIND_PROJECT_VAR.bindRoot(new sync$find_project());
    }
    
    public static Var FIND_PROJECT_VAR;
    
    static {
        FIND_PROJECT_VAR = RT.var("hs.sync", "find-project");
    }
    
    public static AFn FIND_PROJECT_META;
    
    static {
        // Only find-project, compare-entries and sync! carry a :doc string. The metadata only
        // describes the var; the behaviour lives in the bound function object.
        FIND_PROJECT_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "projects"), Symbol.intern(null, "entry"))})), RT.keyword(null, "doc"), "Given a list of projects, attempts to find a match in the project's\n  name and task name. Will throw when none found, pick the most recent\n  one if multiple are found.", RT.keyword(null, "line"), 33, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindComparable()               throws Throwable                               {
        COMPARABLE_VAR.setMeta(((IPersistentMap)COMPARABLE_META));
        // juxt returns a function that maps an entry to a vector of its four keyed values. For
        // example, {:project/id 7, :entry/title "a", :entry/spent-at d, :entry/hours 2} gives [7
        // "a" d 2], and a missing key gives nil in its slot. Because juxt is called here, JUXT_VAR
        // and the four keyword fields must already be set, and the order of the static blocks
        // ensures that.
        COMPARABLE_VAR.bindRoot(((IFn)JUXT_VAR.getRawRoot()).invoke(PROJECT_ID_KEY, ENTRY_TITLE_KEY, ENTRY_SPENT_AT_KEY, ENTRY_HOURS_KEY));
    }
    
    public static Var COMPARABLE_VAR;
    
    static {
        COMPARABLE_VAR = RT.var("hs.sync", "comparable");
    }
    
    public static AFn COMPARABLE_META;
    
    static {
        // Holds only privacy and source location. Unlike the other vars' metadata, it has no
        // arglists.
        COMPARABLE_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 52, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    public static Var JUXT_VAR;
    
    static {
        JUXT_VAR = RT.var("clojure.core", "juxt");
    }
    
    public static Keyword PROJECT_ID_KEY;
    
    static {
        // These keywords are namespace-qualified (project/id, entry/...), so they look up values
        // only in maps keyed by the same qualified keywords.
        PROJECT_ID_KEY = RT.keyword("project", "id");
    }
    
    public static Keyword ENTRY_TITLE_KEY;
    
    static {
        ENTRY_TITLE_KEY = RT.keyword("entry", "title");
    }
    
    public static Keyword ENTRY_SPENT_AT_KEY;
    
    static {
        ENTRY_SPENT_AT_KEY = RT.keyword("entry", "spent-at");
    }
    
    public static Keyword ENTRY_HOURS_KEY;
    
    static {
        ENTRY_HOURS_KEY = RT.keyword("entry", "hours");
    }
    
    private static void bindCompareEntries()               throws Throwable                               {
        COMPARE_ENTRIES_VAR.setMeta(((IPersistentMap)COMPARE_ENTRIES_META));
        COMPARE_ENTRIES_VAR.bindRoot(new sync$compare_entries());
    }
    
    public static Var COMPARE_ENTRIES_VAR;
    
    static {
        COMPARE_ENTRIES_VAR = RT.var("hs.sync", "compare-entries");
    }
    
    public static AFn COMPARE_ENTRIES_META;
    
    static {
        // Arguments come in the order local-entries, then remote-entries, and the doc string
        // describes its result in that same order.
        COMPARE_ENTRIES_META = ((AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "local-entries"), Symbol.intern(null, "remote-entries"))})), RT.keyword(null, "doc"), "Will compare a local set and remote set of entries. Will return the\n  ones missing remotely, and the ones that are present remotely but\n  not locally", RT.keyword(null, "line"), 55, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    private static void bindSync()   throws Throwable {
        SYNC_VAR.setMeta(((IPersistentMap)SYNC_META));
        // sync! is bound last, after every other var in hs.sync has received its root value.
        SYNC_VAR.bindRoot(new sync$sync_BANG_());
    }
    
    public static Var SYNC_VAR;
    
    static {
        SYNC_VAR = RT.var("hs.sync", "sync!");
    }
    
    public static AFn SYNC_META;
    
    static {
        // Has no :private key, so it is public. It takes client and entries.
        SYNC_META = ((AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "client"), Symbol.intern(null, "entries"))})), RT.keyword(null, "doc"), "Will fetch all existing entries for the time range of the local\n  entries, compare them, print out a diff for the user and then apply\n  the sync (delete missing locally, pushing missing remotely) ", RT.keyword(null, "line"), 68, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/sync.clj"));
    }
    
    // Runs the namespace load once all constants above are initialized.
    static {
        Compiler.pushNSandLoader(RT.classForName("hs.sync__init").getClassLoader());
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
