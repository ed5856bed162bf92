/*
 * ComboboxEditor variant that passes all nine constructor arguments to the parent and reports
 * xtype "tagfield" instead.
 */
package qgg.extjs.vo.ui.form.field;

/**
 * 标签框对象属性编辑器
 *
 */
public class TagFieldEditor extends ComboboxEditor {

	private String xtype = "tagfield";

	public TagFieldEditor(String name, String queryMode, String store, String displayField, String valueField,
			boolean allowBlank, String storeId, boolean enableKeyEvents, boolean forceSelection) {

		super(name, queryMode, store, displayField, valueField, allowBlank, storeId, enableKeyEvents, forceSelection);
	}

	/**
	 * Overriding both accessors makes them use this class's own field, so the inherited xtype
	 * field keeps "combobox".
	 */
	@Override
	public String getXtype() {

		return xtype;
	}

	@Override
	public void setXtype(String xtype) {

		this.xtype = xtype;
	}

}
