/*
 * An empty abstract base that UserAnswerDaoImpl extends; it declares no data access methods.
 */
package com.edu.framework.db.dao;

public abstract class UserAnswerDao {
}
