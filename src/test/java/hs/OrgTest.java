/*
 * Writes a small org file to a temp path, loads hs.org and checks the exact JSON text. A clock
 * under a level-2 heading takes that heading as title and its level-1 heading as project, and a
 * clock directly under a level-1 heading takes it for both. The final clock has no end or duration
 * and does not appear.
 */
package hs;

import static org.junit.Assert.assertEquals;

import clojure.java.api.Clojure;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class OrgTest {
    
    @Test
    public void jsonHasOneObjectPerClosedClock() throws Exception {
        Path org = Files.createTempFile("time", ".org");
        Files.writeString(org, String.join("\n",
            "* Acme Development",
            "** Fix login form",
            "   CLOCK: [2026-12-01 Tue 09:00]--[2026-12-01 Tue 11:30] =>  2:30",
            "* Globex Support",
            "  CLOCK: [2026-12-03 Thu 10:00]--[2026-12-03 Thu 11:20] =>  1:20",
            "** Call with client",
            "   CLOCK: [2026-12-04 Fri 16:00]"));
        // ->json only has a definition once hs.org is loaded, so the require must come first.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("hs.org"));
        assertEquals("[{\"title\":\"Fix login form\",\"project\":\"Acme Development\",\"spent-at\":\"2026-12-01\",\"hours\":2.5},"
            + "{\"title\":\"Globex Support\",\"project\":\"Globex Support\",\"spent-at\":\"2026-12-03\",\"hours\":1.3333333333333333}]",
            Clojure.var("hs.org", "->json").invoke(org.toString()));
    }
}
