package gpoi.report.imports.util;

import java.util.List;

/**
 * Stand-in for the maker's Excel library, which no registry serves: the index of the title row and
 * the columns to read.
 */
public class ExcelInfo {

	private final int titleRow;
	private final List<ExcelColumn> columns;

	public ExcelInfo(int titleRow, List<ExcelColumn> columns) {
		this.titleRow = titleRow;
		this.columns = columns;
	}

	public int getTitleRow() {
		return titleRow;
	}

	public List<ExcelColumn> getColumns() {
		return columns;
	}
}
