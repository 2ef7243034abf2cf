/*
 * Builds the leading part from the optional colour and prefix, then joins it with spent-at,
 * format-project-name's text, the title and the hours in brackets with an h suffix.
 */
package hs;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

// hs.sync/format-entry [entry & [prefix-color prefix]]: "<prefix> <spent-at> <project name> <title>
// (<hours>h)", the prefix coloured with ANSI for :green and :red; no prefix, no leading part.
public class sync$format_entry extends RestFn {
    
    public static final Var STR_VAR = RT.var("clojure.core", "str");
    
    public static final Var FORMAT_PROJECT_NAME_VAR = RT.var("hs.sync", "format-project-name");
    
    public static final Keyword ENTRY_SPENT_AT_KEY = RT.keyword("entry", "spent-at");
    
    public static final Keyword ENTRY_TITLE_KEY = RT.keyword("entry", "title");
    
    public static final Keyword ENTRY_HOURS_KEY = RT.keyword("entry", "hours");
    
    /**
     * Only :green and :red have codes; any other colour key finds nothing in this map.
     */
    public static final IPersistentMap COLORS = RT.map(RT.keyword(null, "green"), "\u001b[32m", RT.keyword(null, "red"), "\u001b[31m");
    
    /**
     * Resetting after the prefix keeps the colour from running into the rest of the line.
     */
    public static final String RESET = "\u001b[0m";
    
    /**
     * Only entry is required; any further arguments reach doInvoke as one seq in rest.
     */
    public int getRequiredArity() {
        return 1;
    }
    
    protected Object doInvoke(Object entry, Object rest) {
        IFn str = (IFn)STR_VAR.getRawRoot();
        // With no rest, both values are null; an unknown colour gives null and falls back to the
        // plain prefix.
        Object color = COLORS.valAt(RT.first(rest)), prefix = RT.second(rest);
        // With :green and "+" the start is ESC[32m, "+", ESC[0m and a space; with a prefix and no
        // colour it is "+ "; with no prefix it is empty.
        Object start = prefix == null ? "" : color == null ? str.invoke(prefix, " ") : str.invoke(color, prefix, RESET, " ");
        Object projectName = ((IFn)FORMAT_PROJECT_NAME_VAR.getRawRoot()).invoke(entry);
        // Hours go through str, so a double 1.0 prints as "1.0" and 2.5 as "2.5".
        return str.invoke(start, ENTRY_SPENT_AT_KEY.invoke(entry), " ", projectName, " ", ENTRY_TITLE_KEY.invoke(entry), " (", ENTRY_HOURS_KEY.invoke(entry), "h)");
    }
}
