/*
 * Provides one lazily created TaskClassRepository through double-checked locking on a volatile
 * field, built from EduDatabase.getSingleton(); the constructor keeps nothing from the database.
 */
package com.edu.jijiankuke.task.repository;

import com.edu.framework.db.database.EduDatabase;

public class TaskClassRepository {

  private volatile static TaskClassRepository instance;

  TaskClassRepository(EduDatabase database) {
  }

  public static TaskClassRepository getInstance() {
    if (instance == null) {
      synchronized (TaskClassRepository.class) {
        if (instance == null) {
          instance = new TaskClassRepository(EduDatabase.getSingleton());
        }
      }
    }
    return instance;
  }

}
