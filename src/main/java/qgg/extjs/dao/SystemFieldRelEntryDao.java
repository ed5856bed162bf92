/*
 * Declares the SystemFieldRelEntry data-access interface, adding a code-based list query to
 * BaseDao.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemFieldRelEntry;
import qgg.hbbase.dao.BaseDao;

public interface SystemFieldRelEntryDao extends BaseDao<SystemFieldRelEntry> {

  List<SystemFieldRelEntry> queryByCode(String code);
}
