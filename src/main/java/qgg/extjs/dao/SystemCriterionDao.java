/*
 * Declares the data-access interface for SystemCriterion entities, extending BaseDao and adding
 * nothing.
 */
package qgg.extjs.dao;

import qgg.extjs.entity.SystemCriterion;
import qgg.hbbase.dao.BaseDao;

public interface SystemCriterionDao extends BaseDao<SystemCriterion> {

}
