package gpoi.report.exports;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import gpoi.report.exports.util.ExcelParam;

/**
 * Stand-in for the maker's Excel library, which no registry serves, on Apache POI: fills the first
 * sheet of a template. A cell "#{key}" takes the value of key; each region's rows are written from
 * its begin marker's cell down, one list a row and one value a cell, the template's later rows
 * pushed down; the markers are cleared.
 */
public class MakeByTemplate {

	private final Workbook workbook;

	public MakeByTemplate(ExcelParam param) {
		try {
			workbook = WorkbookFactory.create(param.getTemplate());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Sheet sheet = workbook.getSheetAt(0);
		for (ExcelParam.Region region : param.getRegions()) {
			fillRegion(sheet, region);
		}
		if (param.getFilldatas() != null) {
			for (Map.Entry<String, Object> entry : param.getFilldatas().entrySet()) {
				Cell cell = find(sheet, "#{" + entry.getKey() + "}");
				if (cell != null) {
					setValue(cell, entry.getValue());
				}
			}
		}
	}

	private void fillRegion(Sheet sheet, ExcelParam.Region region) {
		Cell begin = find(sheet, region.beginMarker);
		Cell end = find(sheet, region.endMarker);
		if (begin == null) {
			return;
		}
		int firstRow = begin.getRowIndex();
		int firstCol = begin.getColumnIndex();
		int height = end == null ? 1 : end.getRowIndex() - firstRow + 1;
		begin.setBlank();
		if (end != null) {
			end.setBlank();
		}
		List<List<Object>> rows = region.rows;
		int extra = rows.size() - height;
		if (extra > 0 && firstRow + height <= sheet.getLastRowNum()) {
			sheet.shiftRows(firstRow + height, sheet.getLastRowNum(), extra);
		}
		for (int r = 0; r < rows.size(); r++) {
			Row row = sheet.getRow(firstRow + r);
			if (row == null) {
				row = sheet.createRow(firstRow + r);
			}
			List<Object> values = rows.get(r);
			for (int c = 0; c < values.size(); c++) {
				Cell cell = row.getCell(firstCol + c);
				setValue(cell == null ? row.createCell(firstCol + c) : cell, values.get(c));
			}
		}
	}

	private static Cell find(Sheet sheet, String marker) {
		for (Row row : sheet) {
			for (Cell cell : row) {
				if (cell.getCellType() == CellType.STRING && marker.equals(cell.getStringCellValue().trim())) {
					return cell;
				}
			}
		}
		return null;
	}

	private static void setValue(Cell cell, Object value) {
		if (value == null) {
			cell.setBlank();
		} else if (value instanceof Number) {
			cell.setCellValue(((Number) value).doubleValue());
		} else {
			cell.setCellValue(value.toString());
		}
	}

	public void saveExcel(OutputStream out) throws IOException {
		workbook.write(out);
		workbook.close();
	}
}
