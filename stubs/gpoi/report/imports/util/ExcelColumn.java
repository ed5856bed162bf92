package gpoi.report.imports.util;

/**
 * Stand-in for the maker's Excel library, which no registry serves: a bean property and the
 * column title it is read from.
 */
public class ExcelColumn {

	private final String property;
	private final String title;

	public ExcelColumn(String property, String title) {
		this.property = property;
		this.title = title;
	}

	public String getProperty() {
		return property;
	}

	public String getTitle() {
		return title;
	}
}
