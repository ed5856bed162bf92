/*
 * Checks the Excel template download, the single-table and master/detail exports, and the import
 * against column texts and role admin grants seeded in SYSTEM_WEBINFOS_ before each test. Exported
 * workbooks are read back by rows, which flattens the first sheet into numbered lines of cell
 * texts, and sheet builds small workbooks for the import. Exported columns follow the grants'
 * GRID_COL_SORTORDER_.
 */
package qgg.extjs.service.imp;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.RequestBuilder;

import qgg.extjs.WebTestBase;
import qgg.extjs.example.ExampleOrderServiceImp;
import qgg.extjs.example.entity.ExampleOrderEntry;
import qgg.extjs.exception.MessageInfoException;

/**
 * Excel template download, exports and import, with the texts and grants of SYSTEM_WEBINFOS_.
 */
public class ExcelTest extends WebTestBase {

	@Resource
	private ExampleOrderServiceImp exampleOrderServiceImp;

	@Before
	public void grants() {
		jdbc.execute("delete from SYSTEM_ROLE_WEBINFOS_");
		jdbc.execute("delete from SYSTEM_WEBINFOS_");
		// Column texts for both entity types. mainId has no text and no grant, and it stays out of
		// the entry exports.
		jdbc.execute("insert into SYSTEM_WEBINFOS_(ID_,TABLENAME_,COLUMNNAME_,TEXT_,GRID_COL_WIDTH_) values"
				+ "('w1','ExampleOrder','docCode','单据编号',100),('w2','ExampleOrder','customer','客户',100),"
				+ "('w3','ExampleOrder','amount','金额',100),('w4','ExampleOrder','docStatus','状态',100),"
				+ "('w5','ExampleOrderEntry','product','产品',100),('w6','ExampleOrderEntry','quantity','数量',100),"
				+ "('w7','ExampleOrderEntry','mainId',null,100)");
		// Grants of role admin with sort orders: docCode, customer, amount and docStatus for
		// orders, and product and quantity for entries.
		jdbc.execute("insert into SYSTEM_ROLE_WEBINFOS_(ID_,ROLE_ID_,SYSTEM_WEBINFOS_ID_,GRID_COL_SORTORDER_,GRID_COL_HIDE_) values"
				+ "('r1','admin','w1',1,false),('r2','admin','w2',2,false),('r3','admin','w3',3,false),('r4','admin','w4',4,false),"
				+ "('r5','admin','w5',1,false),('r6','admin','w6',2,false)");
		order("o1", "SO1", "甲公司", 100.5, "2026-12-01");
		order("o2", "SO2", "乙公司", 20, "2026-12-05");
		order("o3", "SO3", "丙商行", 300, "2026-12-10");
		// e3 is flagged deleted and stays out of o1's exported entries.
		jdbc.execute("insert into EXAMPLE_ORDER_ENTRY_(ID_,MAIN_ID_,PRODUCT_,QUANTITY_,IS_DELETE_) values"
				+ "('e1','o1','螺丝',3,0),('e2','o1','螺母',4,0),('e3','o1','旧件',1,1),('e4','o2','垫片',9,0)");
	}

	/** The first sheet's rows, each as its cells' text joined by |, empty rows left out. */
	private static List<String> rows(byte[] workbook) throws Exception {
		List<String> rows = new ArrayList<>();
		try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(workbook))) {
			for (Row row : wb.getSheetAt(0)) {
				StringBuilder sb = new StringBuilder();
				for (Cell cell : row) {
					// cell.toString gives a numeric cell's double form, so 300 shows as 300.0,
					// while text cells show as stored.
					sb.append(sb.length() == 0 ? "" : "|").append(cell.toString());
				}
				// Rows with only empty cells are dropped, but the numbering keeps sheet positions,
				// so gaps in the layout stay visible.
				if (sb.toString().replace("|", "").length() > 0) {
					// The 1-based row number matches the numbers Excel shows.
					rows.add((row.getRowNum() + 1) + ":" + sb);
				}
			}
		}
		return rows;
	}

	private MockHttpServletResponse download(RequestBuilder request) throws Exception {
		MockHttpServletResponse response = mvc.perform(request).andReturn().getResponse();
		// A failing request shows up here as a status other than 200, before any workbook parsing.
		assertEquals(200, response.getStatus());
		return response;
	}

	@Test
	public void templateHeaderHoldsTheExcelColumns() throws Exception {
		// Of the four granted order columns, the template header holds only customer and amount.
		assertEquals("[1:客户|金额]", rows(download(get("/sys/exceltpldown/exampleorder")).getContentAsByteArray()).toString());
	}

	@Test
	public void singleTableExportFiltersAndSorts() throws Exception {
		// vosign picks the columns and sqlsign the VO query, while params and sortedCondition
		// filter and sort as in the paged reads. exceltitle names both the file and the title row.
		MockHttpServletResponse response = download(post("/sys/excel/singletable").param("vosign", "exampleorder")
				.param("sqlsign", "exampleOrderVO").param("params[>= t1.AMOUNT_]", "50")
				.param("sortedCondition[t1.AMOUNT_]", "desc").param("exceltitle", "orders"));
		assertEquals("attachment; filename=\"orders.xlsx\"", response.getHeader("Content-Disposition"));
		// The title sits on row 1, row 2 is blank, headers in grant order are on row 3, and data
		// starts on row 4. The VO's amount is numeric, hence 300.0.
		assertEquals("[1:orders, 3:单据编号|客户|金额|状态, 4:SO3|丙商行|300.0|草稿, 5:SO1|甲公司|100.5|草稿]",
				rows(response.getContentAsByteArray()).toString());
		// without sqlsign the entities are read
		assertEquals("[1:orders, 3:单据编号|客户|金额|状态, 4:SO2|乙公司|20.00|草稿]", rows(download(post("/sys/excel/singletable")
				.param("vosign", "exampleorder").param("params[like% customer]", "乙").param("exceltitle", "orders"))
				.getContentAsByteArray()).toString());
	}

	@Test
	public void mainExportLaysOutFieldsAndEntries() throws Exception {
		// The main record is laid out under the title as label, value and an empty cell, three
		// fields to a row. After a blank row come the entry headers, then the entries sorted by
		// product descending, with numeric quantities showing as 4.0 and 3.0.
		assertEquals("[1:订单, 3:单据编号|SO1||客户|甲公司||金额|100.5|, 4:状态|草稿|, 6:产品|数量, 7:螺母|4.0, 8:螺丝|3.0]",
				rows(download(post("/sys/excel/o1").param("vomainsign", "exampleorder").param("vosubsign", "exampleorderentry")
						.param("sqlmainsign", "exampleOrderVO").param("sqlsubsign", "exampleOrderEntryVO")
						.param("params[= t1.MAIN_ID_]", "o1").param("sortedCondition[t1.PRODUCT_]", "desc")
						.param("exceltitle", "订单")).getContentAsByteArray()).toString());
		// Without the sub signs only the main part is written.
		assertEquals("[1:订单, 3:单据编号|SO2||客户|乙公司||金额|20.00|, 4:状态|草稿|]", rows(download(post("/sys/excel/o2")
				.param("vomainsign", "exampleorder").param("exceltitle", "订单")).getContentAsByteArray()).toString());
	}

	private static byte[] sheet(String[]... rows) throws Exception {
		// All-digit texts become numeric cells and other texts become text cells. Null cells are
		// skipped, so a row holding only null is never created.
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet();
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < rows[r].length; c++) {
					if (rows[r][c] != null) {
						// Reuses a row already created for an earlier cell of the same row.
						Row row = sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r);
						if (rows[r][c].matches("\\d+")) row.createCell(c).setCellValue(Double.parseDouble(rows[r][c]));
						else row.createCell(c).setCellValue(rows[r][c]);
					}
				}
			}
			wb.write(out);
			return out.toByteArray();
		}
	}

	@Test
	public void importReadsRowsUnderTheTitlesAndRefusesAnEmptySheetOrNoWorkbook() throws Exception {
		// Row 0 is a title, and row 1 holds the headers in shuffled order, including one that
		// matches no column text. Two data rows follow, with a missing row between them.
		byte[] excel = sheet(new String[] {"订单明细"}, new String[] {"数量", "备注", "产品"},
				new String[] {"12", "x", "螺丝"}, new String[] {null}, new String[] {"3", null, "垫片"});
		// The 1 names the header row. Cells are matched to properties by header text, not
		// position; the unmatched column is ignored and the missing row skipped, and the numeric
		// cell 12 becomes quantity 12.
		List<ExampleOrderEntry> entries = exampleOrderServiceImp.importDatasFromExcel(new ByteArrayInputStream(excel), 1,
				ExampleOrderEntry.class);
		assertEquals(2, entries.size());
		assertEquals("螺丝 12", entries.get(0).getProduct() + " " + entries.get(0).getQuantity());
		assertEquals("垫片 3", entries.get(1).getProduct() + " " + entries.get(1).getQuantity());
		try {
			// A sheet with headers but no data rows is refused.
			exampleOrderServiceImp.importDatasFromExcel(new ByteArrayInputStream(sheet(new String[] {"产品", "数量"})), 0,
					ExampleOrderEntry.class);
			org.junit.Assert.fail("empty sheet");
		} catch (MessageInfoException e) {
			assertEquals("请检查上传的excel是否有数据", e.getMessage());
		}
		try {
			// Bytes that are not a workbook are refused with the same message.
			exampleOrderServiceImp.importDatasFromExcel(new ByteArrayInputStream("产品,数量".getBytes("UTF-8")), 0,
					ExampleOrderEntry.class);
			org.junit.Assert.fail("no workbook");
		} catch (MessageInfoException e) {
			assertEquals("请检查上传的excel是否有数据", e.getMessage());
		}
	}
}
