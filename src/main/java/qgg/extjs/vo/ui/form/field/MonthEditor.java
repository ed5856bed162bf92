/*
 * Month field editor with a fixed monthfield xtype and a format taken from ExtJsUtil.MONTHFORMAT.
 * Its constructor overrides Editor's blank and key-event defaults.
 */
package qgg.extjs.vo.ui.form.field;

import qgg.extjs.vo.util.ExtJsUtil;

/**
 * 月份框对象属性编辑器
 *
 */
public class MonthEditor extends Editor {

	private String xtype = "monthfield";

	private String format = ExtJsUtil.MONTHFORMAT;

	public MonthEditor(String name, boolean allowBlank, boolean enableKeyEvents) {

		super(name);

		this.allowBlank = allowBlank;
		this.enableKeyEvents = enableKeyEvents;
	}

	public String getXtype() {

		return xtype;
	}

	public String getFormat() {

		return format;
	}

}
