/*
 * Runs sync! end to end inside Clojure source built as a string, with projects, remote entries and
 * local entries written as vector literals. Each run returns what was printed, or the thrown
 * message, together with the remote state read back afterwards. The cases cover a normal sync
 * limited to the local date range, a failure on an unmatched project, and the choice among several
 * matching projects.
 */
package hs;

import static org.junit.Assert.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

import org.junit.BeforeClass;
import org.junit.Test;

public class SyncTest {
    
    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("hs.sync"));
        // The loaded file has to define remote/client, which every sync call uses.
        Clojure.var("clojure.core", "load-file").invoke("stubs/remote.clj");
    }
    
    // Syncs local entries (title, date, hours, project) against a stand-in client over the projects
    // and remote entries (title, date, hours, project id); returns what sync! printed, or the
    // message it threw, and the remote entries after as [title date project-id].
    static Object sync(String projects, String remote, String local) {
        IFn loadString = Clojure.var("clojure.core", "load-string");
        // Projects are tuples of id, project name, task name and updated-at, and each remote entry
        // copies the whole project map whose id it names.
        return loadString.invoke("(let [ps (for [[id n t u] " + projects + "] {:project/id id :project/name n :task/name t :project/updated-at u})"
            + " c (remote/client ps (for [[t d h id] " + remote + "] (merge (first (filter #(= id (:project/id %)) ps))"
            + "                        {:entry/title t :entry/spent-at d :entry/hours h})))"
            + " local (for [[t d h p] " + local + "] {:entry/title t :entry/spent-at d :entry/hours h :entry/project p})"
            + " out (try (with-out-str (hs.sync/sync! c local)) (catch clojure.lang.ExceptionInfo e (ex-message e)))]"
            + " [out (set (map (juxt :entry/title :entry/spent-at :project/id) ((:entries c) \"0000\" \"9999\")))])");
    }
    
    /**
     * One project with id 1 and updated-at 1, so every local entry naming it resolves to id 1.
     */
    static final String ACME = "[[1 \"Acme\" \"Development\" 1]]";
    
    @Test
    public void syncPushesMissingAndDeletesRemoteOnlyWithinTheLocalRange() {
        // The local dates span two days: the remote entry dated a month earlier lies outside that
        // range and survives, "Old call" is inside and not local so it is deleted, "Review"
        // matches on both sides, and "Fix login" is created even though its project text is
        // lower-case.
        Object result = sync(ACME,
            "[[\"Review\" \"2026-12-02\" 0.75 1] [\"Old call\" \"2026-12-01\" 1.0 1] [\"Last month\" \"2026-11-01\" 1.0 1]]",
            "[[\"Fix login\" \"2026-12-01\" 2.5 \"acme\"] [\"Review\" \"2026-12-02\" 0.75 \"Acme\"]]");
        assertEquals(Clojure.read("[\"\u001b[32m+\u001b[0m 2026-12-01 Acme / Development Fix login (2.5h)\n"
            + "\u001b[31m-\u001b[0m 2026-12-01 Acme / Development Old call (1.0h)\n\""
            + " #{[\"Fix login\" \"2026-12-01\" 1] [\"Review\" \"2026-12-02\" 1] [\"Last month\" \"2026-11-01\" 1]}]"), result);
    }
    
    @Test
    public void entryMatchingNoProjectThrowsAndLeavesRemoteUnchanged() {
        // "Lunch" names a project no search name contains, so sync! throws before any remote call
        // and the remote set still holds only "Old call".
        Object result = sync(ACME, "[[\"Old call\" \"2026-12-01\" 1.0 1]]",
            "[[\"Fix login\" \"2026-12-01\" 2.5 \"Acme\"] [\"Lunch\" \"2026-12-02\" 1.0 \"Initech\"]]");
        assertEquals(Clojure.read("[\"No project matches \\\"Initech\\\" for entry \\\"Lunch\\\"\" #{[\"Old call\" \"2026-12-01\" 1]}]"), result);
    }
    
    @Test
    public void mostRecentlyUpdatedOfSeveralMatchingProjectsIsPicked() {
        // The needle matches ids 1, 2 and 3, whose updated-at values are 3, 5 and 4; id 4 has the
        // highest value, 9, but does not match, so the entry is created under id 2.
        Object result = sync("[[1 \"Acme\" \"Development\" 3] [2 \"Acme\" \"Development\" 5] [3 \"Acme\" \"Support\" 4] [4 \"Globex\" \"Development\" 9]]",
            "[]", "[[\"Fix login\" \"2026-12-01\" 2.5 \"Acme\"]]");
        // Element 1 of the result is the remote set; the printed text is not checked here.
        assertEquals(Clojure.read("#{[\"Fix login\" \"2026-12-01\" 2]}"), ((clojure.lang.Indexed)result).nth(1));
    }
}
