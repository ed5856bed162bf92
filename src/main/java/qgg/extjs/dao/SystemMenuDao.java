/*
 * Declares the SystemMenu data-access interface, adding a parameterless list query and a lookup by
 * id list.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemMenu;
import qgg.hbbase.dao.BaseDao;

public interface SystemMenuDao extends BaseDao<SystemMenu> {

  List<SystemMenu> queryTopAll();

  List<SystemMenu> queryByIds(List<String> ids);



}
