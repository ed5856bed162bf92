/*
 * Editor subclass for a "checkbox" xtype that adds a box label and its alignment, both fixed at
 * construction since only getters exist; the name goes to Editor.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 复选框对象属性编辑器
 *
 */
public class CheckboxEditor extends Editor {

	private String xtype = "checkbox";

	private String boxLabel;

	private String boxLabelAlign;

	public CheckboxEditor(String name, String boxLabel, String boxLabelAlign) {

		super(name);

		this.boxLabel = boxLabel;
		this.boxLabelAlign = boxLabelAlign;
	}

	public String getXtype() {

		return xtype;
	}

	public String getBoxLabel() {

		return boxLabel;
	}

	public String getBoxLabelAlign() {

		return boxLabelAlign;
	}

}
