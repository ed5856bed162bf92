/*
 * Declares the data-access interface for SystemFieldRel entities, extending BaseDao and adding
 * nothing.
 */
package qgg.extjs.dao;

import qgg.extjs.entity.SystemFieldRel;
import qgg.hbbase.dao.BaseDao;

public interface SystemFieldRelDao extends BaseDao<SystemFieldRel> {

}
