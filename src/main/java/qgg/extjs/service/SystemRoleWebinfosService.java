/*
 * Returns per-role web field settings, filtered by role id and table name.
 */
package qgg.extjs.service;

import java.util.List;

import qgg.extjs.entity.SystemRoleWebinfos;

public interface SystemRoleWebinfosService {

	List<SystemRoleWebinfos> queryByRoleAndTable(String roleId, String tableName);

}
