/*
 * Declares the data-access interface for SystemDelete entities, extending BaseDao and adding
 * nothing.
 */
package qgg.extjs.dao;

import qgg.extjs.entity.SystemDelete;
import qgg.hbbase.dao.BaseDao;

public interface SystemDeleteDao extends BaseDao<SystemDelete> {



}
