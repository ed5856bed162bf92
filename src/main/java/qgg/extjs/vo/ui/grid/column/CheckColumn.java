/*
 * Column subclass with a settable xtype that starts at "checkcolumn"; text, dataIndex and sortable
 * all go to Column.
 */
package qgg.extjs.vo.ui.grid.column;

public class CheckColumn extends Column {
	
	private String xtype = "checkcolumn";
	
	public CheckColumn(String text, String dataIndex, boolean sortable) {
		
		super(text, dataIndex, sortable);
	}

	public String getXtype() {
		
		return xtype;
	}

	public void setXtype(String xtype) {
		
		this.xtype = xtype;
	}

}
