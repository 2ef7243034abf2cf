;; Syncs example/time.org with the in-memory stand-in of the remote service from stubs/.
(require 'hs.org 'hs.sync '[clojure.data.json :as json])
(load-file "stubs/remote.clj")

(def entries
  (json/read-str (hs.org/->json "example/time.org") :key-fn #(keyword "entry" %)))

(def client
  (remote/client
   [{:project/id 1 :project/name "Acme" :task/name "Development" :project/updated-at 2}
    {:project/id 2 :project/name "Globex" :task/name "Support" :project/updated-at 1}]
   [{:project/id 1 :project/name "Acme" :task/name "Development"
     :entry/title "Fix login form" :entry/spent-at "2026-12-01" :entry/hours 2.5}
    {:project/id 2 :project/name "Globex" :task/name "Support"
     :entry/title "Old call" :entry/spent-at "2026-12-02" :entry/hours 1.0}]))

(hs.sync/sync! client entries)
(println "Remote entries after the sync:")
(run! prn ((:entries client) "0000-01-01" "9999-12-31"))
