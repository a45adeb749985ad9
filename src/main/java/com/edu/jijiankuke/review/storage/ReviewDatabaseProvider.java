/*
 * Lazily creates one process-wide provider from the EduDatabase singleton, using double-checked
 * locking on a volatile field.
 */
package com.edu.jijiankuke.review.storage;

import com.edu.framework.db.database.EduDatabase;

public class ReviewDatabaseProvider {
    private static volatile ReviewDatabaseProvider instance;

    /**
     * Package-private, so code outside this package obtains the provider only through getInstance.
     */
    ReviewDatabaseProvider(EduDatabase database) {
    }

    public static ReviewDatabaseProvider getInstance() {
        if (instance == null) {
            synchronized (ReviewDatabaseProvider.class) {
                if (instance == null) {
                    instance = new ReviewDatabaseProvider(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

}
