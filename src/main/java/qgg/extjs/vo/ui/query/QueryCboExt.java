/*
 * Describes a combobox search field for a query form. It carries the shared label, widths and
 * query parameter from QueryExt, plus the store and field names the combobox lists from. All
 * values are fixed at construction and read through getters only. ExtJsUtil.queryQueryExt fills a
 * blank display field, value field and mode with "name", "code" and "local" before calling the
 * constructor.
 */
package qgg.extjs.vo.ui.query;

/**
 * 下拉框
 *
 */
public class QueryCboExt extends QueryExt{
    /**
     * Fixed Ext JS component type; with no setter, every instance is a combobox.
     */
    private String xtype = "combobox";
    
    private String displayField;
    private String valueField;
    
    private String store;
    private String storeId;
    
    private String queryMode;

    public QueryCboExt(String fieldLabel, Integer labelWidth, Integer width,String queryRelation,String queryField, String displayField, String valueField,
			String store, String storeId, String queryMode) {
		super(fieldLabel, labelWidth, width,queryRelation,queryField);
		this.displayField = displayField;
		this.valueField = valueField;
		this.store = store;
		this.storeId = storeId;
		this.queryMode = queryMode;
	}

	public String getXtype() {
        return xtype;
    }

	public String getDisplayField() {
		return displayField;
	}

	public String getValueField() {
		return valueField;
	}

	public String getStore() {
		return store;
	}

	public String getQueryMode() {
		return queryMode;
	}

	public String getStoreId() {
		return storeId;
	}

	
	
	
    
    
    
}
