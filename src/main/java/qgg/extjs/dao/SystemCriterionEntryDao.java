/*
 * Declares the SystemCriterionEntry data-access interface, adding a code-based list query to
 * BaseDao.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemCriterionEntry;
import qgg.hbbase.dao.BaseDao;

public interface SystemCriterionEntryDao extends BaseDao<SystemCriterionEntry> {

  List<SystemCriterionEntry> query(String code);
}
