/*
 * Holds display settings for one property of one class: label text, grid column width, renderer
 * and default value. Identity for equals and hashCode is the pair of class name and property name,
 * not the inherited id. Two rows describing the same property therefore collapse to one in a hash
 * set, even if their ids differ.
 */
package qgg.extjs.entity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemWebinfos类
 * 
 * @desc UI元素实体类：某类（tablename）某属性（columnname）的显示文本、列宽、渲染与默认值；
 * tablename 与 columnname 相同即相等
 *
 */
@Entity
@Table(name = "SYSTEM_WEBINFOS_")
public class SystemWebinfos extends BaseEntity {

	private String tablename; // 类名
	private String columnname; // 属性名
	private String text; // 显示文本
	private Integer gridColWidth; // 列宽
	private String gridColRenderer; // 列渲染
	private String defaultValue; // 默认值

	public SystemWebinfos() {
		super();
	}

	/**
	 * Builds a key-only instance, which is enough to find an equal element in a set or map because
	 * equality ignores every other field.
	 */
	public SystemWebinfos(String tablename, String columnname) {
		super();
		this.tablename = tablename;
		this.columnname = columnname;
	}

	@Column(name = "TABLENAME_")
	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	@Column(name = "COLUMNNAME_")
	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	@Column(name = "TEXT_")
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Column(name = "GRID_COL_WIDTH_")
	public Integer getGridColWidth() {
		return gridColWidth;
	}

	public void setGridColWidth(Integer gridColWidth) {
		this.gridColWidth = gridColWidth;
	}

	@Column(name = "GRID_COL_RENDERER_")
	public String getGridColRenderer() {
		return gridColRenderer;
	}

	public void setGridColRenderer(String gridColRenderer) {
		this.gridColRenderer = gridColRenderer;
	}

	@Column(name = "DEFAULT_VALUE_")
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SystemWebinfos)) {
			return false;
		}
		SystemWebinfos other = (SystemWebinfos) obj;
		// Objects.equals treats two nulls as equal, so instances whose tablename and columnname
		// are both null match each other. The instanceof test also lets a subclass instance equal
		// this class.
		return Objects.equals(tablename, other.getTablename()) && Objects.equals(columnname, other.getColumnname());
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal objects always share a hash.
		return Objects.hash(tablename, columnname);
	}
}
