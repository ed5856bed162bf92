/*
 * Maps a menu item that points to its parent by id and exposes both the parent and its children as
 * JPA associations over the same PARENT_ID_ column. The string parentId is the only writable side.
 * The parent reference and the child list are read views loaded from that column, so moving a menu
 * to another parent means setting parentId.
 */
package qgg.extjs.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * SystemMenu.java
 * 
 * @desc 系统菜单，parentId 为空的是顶级菜单，最多三层
 * 
 */
@Entity
@Table(name = "SYSTEM_MENU_")
public class SystemMenu extends BaseEntity {

	private String text; // 菜单名称
	private String descript; // 描述
	private String glyph; // 图标
	private String module; // 前台模块
	private Integer order; // 排序
	private String parentId; // 上级菜单ID

	private SystemMenu systemMenu; // 上级菜单
	private List<SystemMenu> systemMenus; // 下级菜单

	@Column(name = "TEXT_")
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Column(name = "DESCRIPT_")
	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	@Column(name = "GLYPH_")
	public String getGlyph() {
		return glyph;
	}

	public void setGlyph(String glyph) {
		this.glyph = glyph;
	}

	@Column(name = "MODULE_")
	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	@Column(name = "ORDER_")
	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	// Only this property writes PARENT_ID_; the systemMenu join maps the same column read-only.
	@Column(name = "PARENT_ID_", length = 32)
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Loaded lazily, so the parent row is read only when this getter is first used inside an open
	 * session. Calling setSystemMenu alone never changes the stored parent.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID_", insertable = false, updatable = false)
	public SystemMenu getSystemMenu() {
		return systemMenu;
	}

	public void setSystemMenu(SystemMenu systemMenu) {
		this.systemMenu = systemMenu;
	}

	/**
	 * mappedBy makes this the inverse side, so adding or removing items here writes nothing. The
	 * list comes back sorted by each child's order property.
	 */
	@OneToMany(mappedBy = "systemMenu")
	@OrderBy("order")
	public List<SystemMenu> getSystemMenus() {
		return systemMenus;
	}

	public void setSystemMenus(List<SystemMenu> systemMenus) {
		this.systemMenus = systemMenus;
	}
}
