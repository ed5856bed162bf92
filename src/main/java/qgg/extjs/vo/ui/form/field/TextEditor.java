/*
 * Editor subclass for an xtype "textfield" input with empty-field text, a vtype with its message
 * text, and a barCls value. The constructor hands the name to Editor, sets the inherited
 * allowBlank and enableKeyEvents fields, and stores the rest; only barCls has a setter.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 文本框对象属性编辑器
 *
 */
public class TextEditor extends Editor {

	private String xtype = "textfield";

	private String emptyText;

	private String vtype;

	private String vtypeText;

	private String barCls;

	public TextEditor(String name, boolean allowBlank, boolean enableKeyEvents, String emptyText, String vtype,
			String vtypeText, String barCls) {

		super(name);

		this.allowBlank = allowBlank;
		this.enableKeyEvents = enableKeyEvents;
		this.emptyText = emptyText;
		this.vtype = vtype;
		this.vtypeText = vtypeText;
		this.barCls = barCls;
	}

	public String getXtype() {

		return xtype;
	}

	public String getEmptyText() {

		return emptyText;
	}

	public String getVtype() {

		return vtype;
	}

	public String getVtypeText() {

		return vtypeText;
	}

	public String getBarCls() {

		return barCls;
	}

	public void setBarCls(String barCls) {

		this.barCls = barCls;
	}

}
