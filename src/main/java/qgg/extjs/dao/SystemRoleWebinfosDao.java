/*
 * Declares the SystemRoleWebinfos data-access interface, adding a list query by role id and table
 * name.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.hbbase.dao.BaseDao;

public interface SystemRoleWebinfosDao extends BaseDao<SystemRoleWebinfos> {


  List<SystemRoleWebinfos> queryByRole(String roleId, String tablename);

}
