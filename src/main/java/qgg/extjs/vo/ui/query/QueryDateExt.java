/*
 * Date search field for a query form that adds a date format to the QueryExt settings;
 * queryQueryExt supplies "Y-m-d" when the stored format is blank.
 */
package qgg.extjs.vo.ui.query;

/**
 * 表单查询 日期选项
 *
 */
public class QueryDateExt extends QueryExt{
    private String xtype = "datefield";

    private String format;
    
	public QueryDateExt(String fieldLabel, Integer labelWidth, Integer width,String queryRelation,String queryField, String format) {
		super(fieldLabel, labelWidth, width,queryRelation,queryField);
		this.format = format;
	}

	public String getXtype() {
        return xtype;
    }

	public String getFormat() {
		return format;
	}
    
    
    
}
