/*
 * Reads the whole file with slurp and walks its lines once, keeping two pieces of running state:
 * the text of the last heading seen and of the last level-1 heading seen. Each matching CLOCK line
 * is turned into a map from that state plus its own date and duration, and appended to a transient
 * vector. The finished vector is passed to write-str, so the result is a JSON string rather than
 * Clojure data.
 */
package hs;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ITransientCollection;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// hs.org/->json [filename]: a JSON array with one object per closed CLOCK line of the org file, in
// file order: the nearest heading above as title, its level-1 heading as project, the clock's start
// date as spent-at and the duration after => as decimal hours.
public class org$__GT_json extends AFunction {
    
    public static final Var SLURP_VAR = RT.var("clojure.core", "slurp");
    
    public static final Var WRITE_STR_VAR = RT.var("clojure.data.json", "write-str");
    
    public static final Keyword TITLE_KEY = RT.keyword(null, "title");
    
    public static final Keyword PROJECT_KEY = RT.keyword(null, "project");
    
    public static final Keyword SPENT_AT_KEY = RT.keyword(null, "spent-at");
    
    public static final Keyword HOURS_KEY = RT.keyword(null, "hours");
    
    /**
     * Group 1 is the run of stars, whose length gives the level, and group 2 is the rest, trimmed
     * later; "** Fix login form" is level 2 with title "Fix login form".
     */
    static final Pattern HEADING = Pattern.compile("(\\*+)\\s+(.*)");
    
    /**
     * The pattern must match the whole line, so a clock with only a start bracket and no =>
     * duration is skipped; group 1 is the start date and groups 2 and 3 are the hours and minutes.
     */
    static final Pattern CLOCK = Pattern.compile("\\s*CLOCK:\\s*\\[(\\d{4}-\\d{2}-\\d{2})[^\\]]*\\]--\\[[^\\]]*\\]\\s*=>\\s*(\\d+):(\\d{2})\\s*");
    
    public Object invoke(Object filename) {
        String title = null, project = null;
        ITransientCollection entries = PersistentVector.EMPTY.asTransient();
        // Splitting on an optional \r before \n treats both line endings alike.
        for (String line : ((String)((IFn)SLURP_VAR.getRawRoot()).invoke(filename)).split("\r?\n")) {
            Matcher m = HEADING.matcher(line);
            if (m.matches()) {
                title = m.group(2).trim();
                // Only a one-star heading resets project, so a deeper heading changes title alone;
                // a clock above every heading gets null for both.
                if (m.group(1).length() == 1) {
                    project = title;
                }
            } else if ((m = CLOCK.matcher(line)).matches()) {
                // "1:20" gives (1*60 + 20) / 60.0 = 1.3333333333333333 and "2:30" gives 2.5; the
                // 60.0 keeps the fraction.
                double hours = (Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) / 60.0;
                entries = entries.conj(RT.mapUniqueKeys(TITLE_KEY, title, PROJECT_KEY, project, SPENT_AT_KEY, m.group(1), HOURS_KEY, hours));
            }
        }
        return ((IFn)WRITE_STR_VAR.getRawRoot()).invoke(entries.persistent());
    }
}
