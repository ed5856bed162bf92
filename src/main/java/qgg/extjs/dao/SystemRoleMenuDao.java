/*
 * Declares the SystemRoleMenu data-access interface, adding a delete by role id and a string-list
 * query by role id.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemRoleMenu;
import qgg.hbbase.dao.BaseDao;

public interface SystemRoleMenuDao extends BaseDao<SystemRoleMenu> {
  void deleteByRoleProp(String roleId);

  List<String> queryMenusByRoleId(String roleId);



}
