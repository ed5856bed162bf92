/*
 * Declares the SystemWebinfos data-access interface, adding a list query keyed by a table name.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemWebinfos;
import qgg.hbbase.dao.BaseDao;

public interface SystemWebinfosDao extends BaseDao<SystemWebinfos> {


  List<SystemWebinfos> queryAll(String tablename);


}
