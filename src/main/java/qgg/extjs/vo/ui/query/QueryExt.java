/*
 * Shared base for query-form search fields. It holds the label, label width, field width,
 * key-event flag and request parameter name, named after the matching Ext JS form field config
 * options. Subclasses add a fixed xtype and their own settings.
 */
package qgg.extjs.vo.ui.query;

/**
 * 表单查询 基类
 *
 */
public abstract class QueryExt {
	protected String fieldLabel;

	protected Integer labelWidth;

	protected Integer width;
	
	//"params[eq locktype]"
	//params[eq dvrlocktime]
	protected String queryparam;

	/**
	 * Starts as true for every search field; no constructor shown changes it.
	 */
	private boolean  enableKeyEvents = true;

	public QueryExt(String fieldLabel, Integer labelWidth, Integer width,String queryRelation,String queryField) {
		super();
		this.fieldLabel = fieldLabel;
		this.labelWidth = labelWidth;
		this.width = width;
		// Relation and field are joined inside params[...], so relation "like" and field "name"
		// give "params[like name]"; a null input appears as the text "null".
		this.queryparam="params["+queryRelation+" "+queryField+"]";
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public Integer getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(Integer labelWidth) {
		this.labelWidth = labelWidth;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	
	public String getQueryparam() {
		return queryparam;
	}

	public void setQueryparam(String queryparam) {
		this.queryparam = queryparam;
	}
	
	

	public boolean isEnableKeyEvents() {
		return enableKeyEvents;
	}

	public void setEnableKeyEvents(boolean enableKeyEvents) {
		this.enableKeyEvents = enableKeyEvents;
	}

	
}
