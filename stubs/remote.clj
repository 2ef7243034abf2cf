;; Stand-in for the remote time-tracking service, not the service itself: an in-memory store
;; behind the client map that hs.sync/sync! takes. Load it with (load-file "stubs/remote.clj").
(ns remote)

(defn client
  "A client over projects and the remote entries that exist at the start. Every stored entry
  gets an :entry/id; :entries filters by :entry/spent-at, from..to inclusive."
  [projects entries]
  (let [next-id (atom 0)
        with-id #(assoc % :entry/id (swap! next-id inc))
        store (atom (mapv with-id entries))]
    {:projects (fn [] projects)
     :entries (fn [from to]
                (filterv #(<= (compare from (:entry/spent-at %)) 0 (compare to (:entry/spent-at %)))
                         @store))
     :create! (fn [entry] (swap! store conj (with-id entry)))
     :delete! (fn [entry]
                (swap! store (fn [es] (filterv #(not= (:entry/id entry) (:entry/id %)) es))))}))
