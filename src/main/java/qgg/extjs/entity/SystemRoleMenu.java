/*
 * Maps one link between a role and a menu as its own entity. Both ids are stored as 32-character
 * strings, with no JPA associations to the linked rows.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemRoleMenu.java
 * 
 * @desc 角色-菜单关联
 * 
 */
@Entity
@Table(name = "sys_role_menu_")
public class SystemRoleMenu extends BaseEntity {

	private String roleId; // 角色ID
	private String menuId; // 菜单ID

	public SystemRoleMenu() {
		super();
	}

	/**
	 * Builds a link in one step. The no-argument constructor above remains because JPA needs it to
	 * instantiate loaded rows.
	 */
	public SystemRoleMenu(String roleId, String menuId) {
		super();
		this.roleId = roleId;
		this.menuId = menuId;
	}

	@Column(name = "ROLE_ID_", length = 32)
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Column(name = "MENU_ID_", length = 32)
	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
}
