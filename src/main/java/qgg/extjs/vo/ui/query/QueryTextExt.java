/*
 * Plain text search field; queryQueryExt also uses it for any xtype other than date, combobox or
 * number.
 */
package qgg.extjs.vo.ui.query;

/**
 * 表单查询 文本
 *
 */
public class QueryTextExt extends QueryExt{
    private String xtype = "textfield";

	public QueryTextExt(String fieldLabel,Integer labelWidth, Integer width,String queryRelation,String queryField) {
		super(fieldLabel, labelWidth, width,queryRelation,queryField);
	}

	public String getXtype() {
        return xtype;
    }

    
    
    
}
