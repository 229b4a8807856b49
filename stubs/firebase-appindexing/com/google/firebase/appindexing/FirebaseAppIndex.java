/*
 * Stand-in for com.google.firebase:firebase-appindexing (FirebaseAppIndex), which no registry here serves and
 * whose Google service can't be reached: the index is kept in this process, one entry per URL.
 */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {

    private static FirebaseAppIndex sInstance;

    private final Map<String, Indexable> mIndex = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAppIndex();
        }
        return sInstance;
    }

    /**
     * Adds or replaces each entry under its URL; the task is already complete.
     */
    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            mIndex.put(indexable.url, indexable);
        }
        return Tasks.forResult(null);
    }
}
