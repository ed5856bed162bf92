/*
 * Time field editor with a fixed timefield xtype. increment is the step in minutes between offered
 * times, and both Editor flags are set from the arguments.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 时间框对象属性编辑器
 *
 */
public class TimeEditor extends Editor {

	private String xtype = "timefield";

	private int increment;

	public TimeEditor(String name, int increment, boolean allowBlank, boolean enableKeyEvents) {

		super(name);

		this.increment = increment;
		this.allowBlank = allowBlank;
		this.enableKeyEvents = enableKeyEvents;
	}

	public String getXtype() {

		return xtype;
	}

	public int getIncrement() {

		return increment;
	}

}
