/*
 * Grid column with a fixed datecolumn xtype and a display format given at construction. In every
 * other way, including equality by dataIndex, it behaves like Column.
 */
package qgg.extjs.vo.ui.grid.column;

public class DateColumn extends Column {

	private String xtype = "datecolumn";

	private String format;

	public DateColumn(String text, String dataIndex, String format, boolean sortable) {

		super(text, dataIndex, sortable);

		this.format = format;
	}

	public String getXtype() {

		return xtype;
	}

	public String getFormat() {

		return format;
	}

}
