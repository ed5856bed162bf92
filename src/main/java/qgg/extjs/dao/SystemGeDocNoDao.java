/*
 * Declares the SystemGeDocNo data-access interface, adding a single-result lookup by code to
 * BaseDao.
 */
package qgg.extjs.dao;

import qgg.extjs.entity.SystemGeDocNo;
import qgg.hbbase.dao.BaseDao;

public interface SystemGeDocNoDao extends BaseDao<SystemGeDocNo> {
  SystemGeDocNo findByCode(String code);

}
