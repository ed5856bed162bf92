package gpoi.report.imports;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import gpoi.report.imports.util.ExcelColumn;
import gpoi.report.imports.util.ExcelInfo;

/**
 * Stand-in for the maker's Excel library, which no registry serves, on Apache POI: the first
 * sheet's title row is matched to the columns by title, and each later non-empty row becomes a new
 * instance with those properties set. No texts for the class, or bytes that are no workbook, give no rows.
 * The third constructor argument is not used here.
 */
public class ExcelImports<P> {

	private final List<P> datas = new LinkedList<>();

	public ExcelImports(ExcelInfo info, InputStream excel, Object unused, Class<P> clz) {
		if (info == null) {
			return;
		}
		try (Workbook workbook = WorkbookFactory.create(excel)) {
			Sheet sheet = workbook.getSheetAt(0);
			Row title = sheet.getRow(info.getTitleRow());
			if (title == null) {
				return;
			}
			Map<Integer, String> properties = new HashMap<>();
			for (Cell cell : title) {
				for (ExcelColumn column : info.getColumns()) {
					if (column.getTitle().equals(cell.toString().trim())) {
						properties.put(cell.getColumnIndex(), column.getProperty());
					}
				}
			}
			for (int r = info.getTitleRow() + 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				P data = null;
				for (Map.Entry<Integer, String> property : properties.entrySet()) {
					Object value = row == null ? null : value(row.getCell(property.getKey()));
					if (value == null) {
						continue;
					}
					if (data == null) {
						data = clz.newInstance();
					}
					BeanUtils.copyProperty(data, property.getValue(), value);
				}
				if (data != null) {
					datas.add(data);
				}
			}
		} catch (IOException e) {
			// not a workbook: no rows
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object value(Cell cell) {
		if (cell == null) {
			return null;
		}
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
		case NUMERIC:
			if (DateUtil.isCellDateFormatted(cell)) {
				return cell.getDateCellValue();
			}
			double number = cell.getNumericCellValue();
			return number == Math.rint(number) ? (Object) (long) number : (Object) number;
		case BOOLEAN:
			return cell.getBooleanCellValue();
		case STRING:
			String text = cell.getStringCellValue().trim();
			return text.isEmpty() ? null : text;
		default:
			return null;
		}
	}

	public List<P> getExcelDatas() {
		return datas;
	}
}
