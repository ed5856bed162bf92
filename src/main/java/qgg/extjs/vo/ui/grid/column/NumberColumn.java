/*
 * Column subclass, xtype "numbercolumn" by default, that adds a format string plus summary type
 * and summary renderer strings. The constructor passes text, dataIndex and sortable to Column. Its
 * sortable argument comes last, after the three strings this class stores, so positional calls
 * must follow that order.
 */
package qgg.extjs.vo.ui.grid.column;

public class NumberColumn extends Column {

	private String xtype = "numbercolumn";

	private String format;

	private String summaryType;

	private String summaryRenderer;

	public NumberColumn(String text, String dataIndex, String format, String summaryType, String summaryRenderer,
			boolean sortable) {

		super(text, dataIndex, sortable);

		this.format = format;
		this.summaryType = summaryType;
		this.summaryRenderer = summaryRenderer;
	}

	public String getXtype() {

		return xtype;
	}

	public void setXtype(String xtype) {

		this.xtype = xtype;
	}

	public String getFormat() {

		return format;
	}

	public void setFormat(String format) {

		this.format = format;
	}

	public String getSummaryRenderer() {

		return this.summaryRenderer;
	}

	public void setSummaryRenderer(String summaryRenderer) {

		this.summaryRenderer = summaryRenderer;
	}

	public String getSummaryType() {

		return summaryType;
	}

	public void setSummaryType(String summaryType) {

		this.summaryType = summaryType;
	}

}
