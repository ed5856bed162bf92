/*
 * Numeric search field for a query form; it only adds the fixed "numberfield" type to the shared
 * QueryExt settings.
 */
package qgg.extjs.vo.ui.query;

/**
 * 表单查询 数字
 *
 */
public class QueryNumberExt extends QueryExt{
    private String xtype = "numberfield";

	public QueryNumberExt(String fieldLabel,Integer labelWidth, Integer width,String queryRelation,String queryField) {
		super(fieldLabel, labelWidth, width,queryRelation,queryField);
	}

	public String getXtype() {
        return xtype;
    }

    
    
}
