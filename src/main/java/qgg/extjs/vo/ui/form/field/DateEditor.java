/*
 * Date field editor with a fixed datefield xtype. Its constructor overwrites both flags that
 * Editor defaults to true.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 日期框对象属性编辑器
 *
 */
public class DateEditor extends Editor {

	private String xtype = "datefield";

	public DateEditor(String name, boolean allowBlank, boolean enableKeyEvents) {

		super(name);

		this.allowBlank = allowBlank;
		this.enableKeyEvents = enableKeyEvents;
	}

	public String getXtype() {

		return xtype;
	}

}
