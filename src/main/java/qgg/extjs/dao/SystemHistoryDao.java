/*
 * Declares the SystemHistory data-access interface, adding a list query keyed by a modifyId
 * string.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemHistory;
import qgg.hbbase.dao.BaseDao;

public interface SystemHistoryDao extends BaseDao<SystemHistory> {
  List<SystemHistory> queryAll(String modifyId);

}
