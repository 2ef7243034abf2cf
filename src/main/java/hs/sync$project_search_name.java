/*
 * Gives find-project the text to search in: both names joined by a space, then lower-cased so
 * matching ignores case. Since both names share one string, a needle can match either name or text
 * across the space; a project "Web" with task "Support" gives "web support", which "b s" also
 * matches.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// hs.sync/project-search-name [p]: the lower-cased "<:project/name> <:task/name>".
public class sync$project_search_name extends AFunction {
    
    public static final Var STR_VAR = RT.var("clojure.core", "str");
    
    public static final Var LOWER_CASE_VAR = RT.var("clojure.string", "lower-case");
    
    public static final Keyword PROJECT_NAME_KEY = RT.keyword("project", "name");
    
    public static final Keyword TASK_NAME_KEY = RT.keyword("task", "name");
    
    public Object invoke(Object p) {
        Object name = ((IFn)STR_VAR.getRawRoot()).invoke(PROJECT_NAME_KEY.invoke(p), " ", TASK_NAME_KEY.invoke(p));
        return ((IFn)LOWER_CASE_VAR.getRawRoot()).invoke(name);
    }
}
