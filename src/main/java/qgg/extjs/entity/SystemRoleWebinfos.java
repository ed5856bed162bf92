/*
 * Entity for SYSTEM_ROLE_WEBINFOS_, with one row per pairing of a role and a UI element. Each row
 * records grid column order, editability and hiding, plus form hidden and read-only flags. Both
 * ids are plain 32-character string columns. The UI element is also reachable through a lazy,
 * read-only association on the same SYSTEM_WEBINFOS_ID_ column, which Jackson skips.
 */
package qgg.extjs.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * SystemRoleWebinfos类
 * 
 * @desc 角色-UI元素关联实体类（对web元素的可用性）
 * 记录角色拥有对某UI构件的可操作性，例如是否能看到，能否修改等
 *
 */
@Entity 
@Table(name = "SYSTEM_ROLE_WEBINFOS_") 
@JsonIgnoreProperties(value = {"systemWebinfos"})
public class SystemRoleWebinfos implements Serializable {

	private static final long serialVersionUID = -5533619655053250420L;

	private String id; // 主键
	// Stored as a bare id column with no JPA association behind it, so this mapping never loads or
	// checks the role.
	private String roleId;
	// Length 32 matches the uuid keys. This field, not systemWebinfos, is what writes the column.
	private String systemWebinfosId;
	private Integer gridColSortorder;
	// The flags are Boolean wrappers, so a row can hold NULL, which is distinct from false for any
	// code that reads them.
	private Boolean gridColEditorable;
	private Boolean gridColHide;
	private Boolean formHidden;
	private Boolean formReadonly;

	private SystemWebinfos systemWebinfos;
	
	@Id
	@GenericGenerator(name = "sysid", strategy = "uuid")
	@GeneratedValue(generator = "sysid")
	@Column(name = "ID_", unique = true, nullable = false, length = 32)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "ROLE_ID_", length = 32)
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Column(name = "SYSTEM_WEBINFOS_ID_", length = 32)
	public String getSystemWebinfosId() {
		return systemWebinfosId;
	}

	public void setSystemWebinfosId(String systemWebinfosId) {
		this.systemWebinfosId = systemWebinfosId;
	}

	// With lazy fetch, the SystemWebinfos row is queried only when this association is first
	// accessed. The association is read-only because its join column is neither insertable nor
	// updatable.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SYSTEM_WEBINFOS_ID_", insertable = false, updatable = false)
	public SystemWebinfos getSystemWebinfos() {
		return systemWebinfos;
	}

	public void setSystemWebinfos(SystemWebinfos systemWebinfos) {
		this.systemWebinfos = systemWebinfos;
	}

	@Column(name = "GRID_COL_SORTORDER_")
	public Integer getGridColSortorder() {
		return gridColSortorder;
	}

	public void setGridColSortorder(Integer gridColSortorder) {
		this.gridColSortorder = gridColSortorder;
	}

	@Column(name = "GRID_COL_EDITORABLE_")
	public Boolean getGridColEditorable() {
		return gridColEditorable;
	}

	public void setGridColEditorable(Boolean gridColEditorable) {
		this.gridColEditorable = gridColEditorable;
	}

	@Column(name = "GRID_COL_HIDE_")
	public Boolean getGridColHide() {
		return gridColHide;
	}

	public void setGridColHide(Boolean gridColHide) {
		this.gridColHide = gridColHide;
	}

	@Column(name = "FORM_HIDDEN_")
	public Boolean getFormHidden() {
		return formHidden;
	}

	public void setFormHidden(Boolean formHidden) {
		this.formHidden = formHidden;
	}

	@Column(name = "FORM_READONLY_")
	public Boolean getFormReadonly() {
		return formReadonly;
	}

	public void setFormReadonly(Boolean formReadonly) {
		this.formReadonly = formReadonly;
	}

}
