/*
 * Editor subclass describing an xtype "combobox" input that is bound to a store by name and id and
 * has display and value field names. The constructor passes only the name to Editor, then sets the
 * inherited allowBlank and enableKeyEvents fields along with its own settings. matchFieldWidth
 * starts false and listConfig starts with a width of 280. forceSelection cannot change after
 * construction, while the other settings have setters.
 */
package qgg.extjs.vo.ui.form.field;

import java.util.HashMap;
import java.util.Map;

/**
 * 下拉框对象属性编辑器
 *
 */
public class ComboboxEditor extends Editor {

	private String xtype = "combobox";

	private String queryMode;

	private String store;

	private String displayField;

	private String valueField;

	private String storeId;

	private boolean matchFieldWidth = false;

	private boolean forceSelection;

	/**
	 * Anonymous HashMap subclass whose instance initializer puts width 280. The serialVersionUID
	 * is declared because HashMap is Serializable, and the subclass would otherwise get a computed
	 * one.
	 */
	private Map<String, Object> listConfig = new HashMap<String, Object>(){
		private static final long serialVersionUID = 2167134771016722872L;
	{
		put("width", 280);
	}};

	public ComboboxEditor(String name, String queryMode, String store, String displayField, String valueField,
			boolean allowBlank, String storeId, boolean enableKeyEvents, boolean forceSelection) {

		super(name);

		this.queryMode = queryMode;
		this.store = store;
		this.displayField = displayField;
		this.valueField = valueField;
		this.allowBlank = allowBlank;
		this.storeId = storeId;
		this.enableKeyEvents = enableKeyEvents;
		this.forceSelection = forceSelection;
	}

	public String getXtype() {

		return xtype;
	}

	public void setXtype(String xtype) {

		this.xtype = xtype;
	}

	public String getQueryMode() {

		return queryMode;
	}

	public void setQueryMode(String queryMode) {

		this.queryMode = queryMode;
	}

	public String getStore() {

		return store;
	}

	public void setStore(String store) {

		this.store = store;
	}

	public String getDisplayField() {

		return displayField;
	}

	public void setDisplayField(String displayField) {

		this.displayField = displayField;
	}

	public String getValueField() {

		return valueField;
	}

	public void setValueField(String valueField) {

		this.valueField = valueField;
	}

	public String getStoreId() {

		return storeId;
	}

	public void setStoreId(String storeId) {

		this.storeId = storeId;
	}

	public boolean isMatchFieldWidth() {

		return matchFieldWidth;
	}

	public void setMatchFieldWidth(boolean matchFieldWidth) {

		this.matchFieldWidth = matchFieldWidth;
	}

	public Map<String, Object> getListConfig() {

		return listConfig;
	}

	/**
	 * Replaces the map outright, so a map without a "width" key drops the 280 default rather than
	 * merging with it.
	 */
	public void setListConfig(Map<String, Object> listConfig) {

		this.listConfig = listConfig;
	}

	public boolean isForceSelection() {

		return this.forceSelection;
	}

}
