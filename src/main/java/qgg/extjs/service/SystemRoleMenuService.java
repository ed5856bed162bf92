/*
 * Links roles to menus: add one link, clear all links for a role, or list a role's menu ids or
 * menu entities.
 */
package qgg.extjs.service;

import java.util.List;

import qgg.extjs.entity.SystemMenu;

public interface SystemRoleMenuService {

	void add(String roleId, String menuId);

	void deleteByRoleProp(String roleId);

	List<String> queryByRoleId(String roleId);

	List<SystemMenu> queryMenus(String roleId);

}
