/*
 * Gives format-entry the project and task an entry was matched to; since str prints nil as empty
 * text, a missing name leaves only its side of the slash blank.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

// hs.sync/format-project-name [entry]: "<:project/name> / <:task/name>".
public class sync$format_project_name extends AFunction {
    
    public static final Var STR_VAR = RT.var("clojure.core", "str");
    
    public static final Keyword PROJECT_NAME_KEY = RT.keyword("project", "name");
    
    public static final Keyword TASK_NAME_KEY = RT.keyword("task", "name");
    
    public Object invoke(Object entry) {
        return ((IFn)STR_VAR.getRawRoot()).invoke(PROJECT_NAME_KEY.invoke(entry), " / ", TASK_NAME_KEY.invoke(entry));
    }
}
