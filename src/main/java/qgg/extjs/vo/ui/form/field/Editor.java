/*
 * Base for form editors. Subclasses set allowBlank and enableKeyEvents, which both start true, and
 * add their own xtype. Equality and hash use only name, so a set keeps one editor per property
 * name, while sorting follows sortOrder with unset values last.
 */
package qgg.extjs.vo.ui.form.field;

import java.util.Comparator;

/**
 * 对象属性编辑器基类，按 name 判等，按 sortOrder 排序
 */
public abstract class Editor implements Comparable<Editor> {

	private String name;

	private String fieldLabel;

	private boolean hidden;

	private boolean readOnly;

	private Integer sortOrder;

	/**
	 * Protected so subclass constructors can assign these after calling super(name).
	 */
	protected boolean allowBlank = true;

	protected boolean enableKeyEvents = true;

	public Editor(String name) {

		this.name = name;
	}

	@Override
	public int compareTo(Editor o) {

		// A null sortOrder sorts last: sortOrder values 2, null and 1 order as 1, 2, null.
		return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(sortOrder, o.sortOrder);
	}

	@Override
	public boolean equals(Object obj) {

		return obj instanceof Editor && name != null && name.equals(((Editor) obj).name);
	}

	@Override
	public int hashCode() {

		return name == null ? 0 : name.hashCode();
	}

	public String getName() {

		return name;
	}

	public String getFieldLabel() {

		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel) {

		this.fieldLabel = fieldLabel;
	}

	public boolean isHidden() {

		return hidden;
	}

	public void setHidden(boolean hidden) {

		this.hidden = hidden;
	}

	public boolean isReadOnly() {

		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {

		this.readOnly = readOnly;
	}

	public Integer getSortOrder() {

		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {

		this.sortOrder = sortOrder;
	}

	public boolean isAllowBlank() {

		return allowBlank;
	}

	public boolean isEnableKeyEvents() {

		return enableKeyEvents;
	}
}
