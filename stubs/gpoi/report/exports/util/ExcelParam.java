package gpoi.report.exports.util;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's Excel library, which no registry serves: a template, the values for its
 * #{key} cells, and the row regions to write between begin and end markers.
 */
public class ExcelParam {

	private final InputStream template;
	private final Map<String, Object> filldatas;
	private final List<Region> regions = new LinkedList<>();

	public ExcelParam(InputStream template, Map<String, Object> filldatas) {
		this.template = template;
		this.filldatas = filldatas;
	}

	public void add(String beginMarker, String endMarker, List<List<Object>> rows) {
		regions.add(new Region(beginMarker, endMarker, rows));
	}

	public InputStream getTemplate() {
		return template;
	}

	public Map<String, Object> getFilldatas() {
		return filldatas;
	}

	public List<Region> getRegions() {
		return regions;
	}

	public static class Region {
		public final String beginMarker;
		public final String endMarker;
		public final List<List<Object>> rows;

		Region(String beginMarker, String endMarker, List<List<Object>> rows) {
			this.beginMarker = beginMarker;
			this.endMarker = endMarker;
			this.rows = rows;
		}
	}
}
