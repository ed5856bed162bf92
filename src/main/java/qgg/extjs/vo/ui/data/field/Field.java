/*
 * Describes one field of an ExtJS model: its name, persist flag and optional default, with each
 * subclass supplying its type through getType. Name and persist are fixed at construction.
 * defaultValue stays null unless the three-argument constructor or the setter provides it.
 */
package qgg.extjs.vo.ui.data.field;

/**
 * extjs model field 基类
 */
public abstract class Field {

	private String name;

	private Object defaultValue;

	private boolean persist;

	public Field(String name, boolean persist) {

		this.name = name;
		this.persist = persist;
	}

	public Field(String name, Object defaultValue, boolean persist) {

		this(name, persist);
		this.defaultValue = defaultValue;
	}

	public abstract String getType();

	public String getName() {

		return name;
	}

	public Object getDefaultValue() {

		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {

		this.defaultValue = defaultValue;
	}

	public boolean isPersist() {

		return persist;
	}
}
