/*
 * Editor subclass for an xtype "textarea" input with row and column spans, which the constructor
 * sets along with the inherited allowBlank and enableKeyEvents fields.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 多行文本框对象属性编辑器
 *
 */
public class TextareaEditor extends Editor {

	private String xtype = "textarea";

	/**
	 * These Integer fields are filled from int parameters by autoboxing, so their getters never
	 * return null.
	 */
	private Integer rowspan;

	private Integer colspan;

	public TextareaEditor(String name, boolean allowBlank, boolean enableKeyEvents, int rowspan, int colspan) {

		super(name);

		this.allowBlank = allowBlank;
		this.enableKeyEvents = enableKeyEvents;
		this.rowspan = rowspan;
		this.colspan = colspan;
	}

	public String getXtype() {

		return xtype;
	}

	public Integer getRowspan() {

		return rowspan;
	}

	public Integer getColspan() {

		return colspan;
	}

}
