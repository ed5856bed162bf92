/*
 * Drives ExtJsUtil's builders from the annotated getters of SampleVO and from data rows. Query
 * fields come from SystemCriterionEntry rows, grid columns and editors from single getters, and a
 * model with default values from SystemWebinfos rows. ExtContext is cleared after each test,
 * because the model test sets the current login name there. The expectations fix how Java types
 * and annotations map to column, editor and field types.
 */
package qgg.extjs.vo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import gzq.utils.release.StringUtilRK;
import qgg.extjs.annotion.ColumnExt;
import qgg.extjs.annotion.EditorComboboxExt;
import qgg.extjs.annotion.EditorMonthExt;
import qgg.extjs.annotion.EditorTimeExt;
import qgg.extjs.annotion.FieldExt;
import qgg.extjs.entity.SystemCriterionEntry;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.util.ExtContext;
import qgg.extjs.vo.ui.data.ModelInfo;
import qgg.extjs.vo.ui.data.field.Field;
import qgg.extjs.vo.ui.form.field.ComboboxEditor;
import qgg.extjs.vo.ui.form.field.DateEditor;
import qgg.extjs.vo.ui.form.field.Editor;
import qgg.extjs.vo.ui.form.field.MonthEditor;
import qgg.extjs.vo.ui.form.field.NumberEditor;
import qgg.extjs.vo.ui.form.field.TextEditor;
import qgg.extjs.vo.ui.form.field.TimeEditor;
import qgg.extjs.vo.ui.grid.column.CheckColumn;
import qgg.extjs.vo.ui.grid.column.Column;
import qgg.extjs.vo.ui.grid.column.DateColumn;
import qgg.extjs.vo.ui.grid.column.NumberColumn;
import qgg.extjs.vo.ui.query.QueryCboExt;
import qgg.extjs.vo.ui.query.QueryDateExt;
import qgg.extjs.vo.ui.query.QueryExt;
import qgg.extjs.vo.ui.query.QueryNumberExt;
import qgg.extjs.vo.ui.query.QueryTextExt;

public class ExtJsUtilTest {

	/** A view object annotated as an application's would be. */
	public static class SampleVO {
		@FieldExt
		public String getName() { return null; }
		/**
		 * qty carries every ColumnExt option that the column test reads back: sorting, number
		 * format, summary type and renderer.
		 */
		@FieldExt
		@ColumnExt(sortable = true, numbercolumnFormat = "0,000", numbercolumnSummaryType = "sum", render = "qtyRenderer")
		public Integer getQty() { return null; }
		@FieldExt
		public BigDecimal getPrice() { return null; }
		@FieldExt(dateFormat = "Y-m-d H:i:s")
		public Date getDay() { return null; }
		@FieldExt
		public Boolean getActive() { return null; }
		@FieldExt
		@EditorComboboxExt(store = "app.store.Kind", displayField = "name", valueField = "code")
		public String getKind() { return null; }
		@FieldExt
		@EditorMonthExt(allowBlank = false)
		public String getMonth() { return null; }
		@FieldExt
		@EditorTimeExt(increment = 30)
		public String getTime() { return null; }
		/**
		 * count is an Integer without ColumnExt, to show the default format that an integer column
		 * gets.
		 */
		@FieldExt
		public Integer getCount() { return null; }
		/**
		 * plain has no FieldExt, and each builder returns null for it.
		 */
		public String getPlain() { return null; }
	}

	@After
	public void clear() {
		// Runs after every test so that the login name set in the model test does not reach other
		// tests.
		ExtContext.clear();
	}

	/**
	 * Every criterion compares with like on t1.NAME_, so each one expects the same query param.
	 */
	private static SystemCriterionEntry criterion(String xtype, String label, Integer labelWidth, Integer width) {
		SystemCriterionEntry e = new SystemCriterionEntry();
		e.setXtype(xtype);
		e.setFieldLabel(label);
		e.setLabelWidth(labelWidth);
		e.setWidth(width);
		e.setQueryRelation("like");
		e.setQueryField("t1.NAME_");
		return e;
	}

	@Test
	public void queryQueryExtFallsBackAndSizesLabels() {
		// An empty criterion list gives null, not an empty list.
		assertNull(ExtJsUtil.queryQueryExt(Arrays.<SystemCriterionEntry>asList()));
		// Both label width 50 and width 200 are given here, and both are kept as they are.
		SystemCriterionEntry cbo = criterion("combobox", "类型", 50, 200);
		cbo.setStore("app.store.Kind");
		List<QueryExt> exts = ExtJsUtil.queryQueryExt(Arrays.asList(cbo, criterion("datefield", "日期", 40, 120),
				criterion("numberfield", "数量", null, 999), criterion("unknown", "名称四字", null, null)));

		QueryCboExt c = (QueryCboExt) exts.get(0);
		// The display field, value field and local query mode are filled in by the builder; the
		// row sets only the store.
		assertEquals("name", c.getDisplayField());
		assertEquals("code", c.getValueField());
		assertEquals("local", c.getQueryMode());
		assertEquals("params[like t1.NAME_]", c.getQueryparam());
		assertEquals(Integer.valueOf(50), c.getLabelWidth());
		assertEquals(Integer.valueOf(200), c.getWidth());
		assertEquals(ExtJsUtil.DATEFORMAT, ((QueryDateExt) exts.get(1)).getFormat());
		// no label width: 15 px a character, and the width overwritten with label width + 100
		QueryNumberExt n = (QueryNumberExt) exts.get(2);
		// 数量 has two characters: 2 × 15 = 30, and 30 + 100 = 130 replaces the 999 that was given.
		assertEquals(Integer.valueOf(30), n.getLabelWidth());
		assertEquals(Integer.valueOf(130), n.getWidth());
		// An unknown xtype falls back to a text field; 名称四字 has four characters, giving 4 × 15 =
		// 60 and 60 + 100 = 160.
		QueryTextExt t = (QueryTextExt) exts.get(3);
		assertEquals("textfield", t.getXtype());
		assertEquals(Integer.valueOf(60), t.getLabelWidth());
		assertEquals(Integer.valueOf(160), t.getWidth());
	}

	private static java.lang.reflect.Method m(String name) throws Exception {
		return SampleVO.class.getMethod(name);
	}

	@Test
	public void getColumnByTypeAndAnnotation() throws Exception {
		assertNull(ExtJsUtil.getColumn(m("getPlain")));
		// With no ColumnExt, the type decides: String gives a plain Column, Integer and BigDecimal
		// a NumberColumn, Date a DateColumn, and Boolean a CheckColumn.
		Column name = ExtJsUtil.getColumn(m("getName"));
		assertEquals(Column.class, name.getClass());
		assertEquals("name", name.getDataIndex());
		NumberColumn qty = (NumberColumn) ExtJsUtil.getColumn(m("getQty"));
		assertEquals("0,000", qty.getFormat());
		assertEquals("sum", qty.getSummaryType());
		assertEquals("qtyRenderer", qty.getRenderer());
		assertTrue(qty.isSortable());
		// Without a ColumnExt format, an Integer column shows 0 and a BigDecimal column 0.00; a
		// date column takes the FieldExt dateFormat.
		assertEquals("0", ((NumberColumn) ExtJsUtil.getColumn(m("getCount"))).getFormat());
		assertEquals("0.00", ((NumberColumn) ExtJsUtil.getColumn(m("getPrice"))).getFormat());
		assertEquals("Y-m-d H:i:s", ((DateColumn) ExtJsUtil.getColumn(m("getDay"))).getFormat());
		assertTrue(ExtJsUtil.getColumn(m("getActive")) instanceof CheckColumn);
	}

	@Test
	public void getEditorByAnnotationThenByType() throws Exception {
		assertNull(ExtJsUtil.getEditor(m("getPlain")));
		// An editor annotation is checked before the type: kind is a String but gets a combobox,
		// which queries remotely, unlike the local combobox built from a criterion.
		ComboboxEditor kind = (ComboboxEditor) ExtJsUtil.getEditor(m("getKind"));
		assertEquals("app.store.Kind", kind.getStore());
		assertEquals("remote", kind.getQueryMode());
		// allowBlank comes from the annotation, and the format is always ExtJsUtil.MONTHFORMAT.
		MonthEditor month = (MonthEditor) ExtJsUtil.getEditor(m("getMonth"));
		assertEquals(ExtJsUtil.MONTHFORMAT, month.getFormat());
		assertEquals(false, month.isAllowBlank());
		assertEquals(30, ((TimeEditor) ExtJsUtil.getEditor(m("getTime"))).getIncrement());
		// Without an editor annotation the type decides: Date gives a date editor, String a text
		// editor, Integer a number editor with no decimals, and BigDecimal one with two decimals
		// and a maximum of 999999999.99.
		assertTrue(ExtJsUtil.getEditor(m("getDay")) instanceof DateEditor);
		assertTrue(ExtJsUtil.getEditor(m("getName")) instanceof TextEditor);
		assertEquals(0, ((NumberEditor) ExtJsUtil.getEditor(m("getCount"))).getDecimalPrecision());
		NumberEditor price = (NumberEditor) ExtJsUtil.getEditor(m("getPrice"));
		assertEquals(2, price.getDecimalPrecision());
		assertEquals(999999999.99, price.getMaxValue(), 0);
		Editor active = ExtJsUtil.getEditor(m("getActive"));
		// Only the Boolean editor's name is checked: it is the property name taken from the
		// getter.
		assertEquals("active", active.getName());
	}

	private static SystemWebinfos info(String column, String defaultValue) {
		// A row names the class by its simple name and a column, with the default text to resolve.
		SystemWebinfos info = new SystemWebinfos("SampleVO", column);
		info.setDefaultValue(defaultValue);
		return info;
	}

	@Test
	public void getModelInfoTakesDefaultsFromWebinfos() {
		// This is the value that the 默认登录用户 default resolves to below.
		ExtContext.setCurrentLoginName("zhang");
		// The OtherVO row belongs to another class, so month takes no default from it.
		ModelInfo model = ExtJsUtil.getModelInfo(SampleVO.class, Arrays.asList(info("day", "默认当天"),
				info("name", "默认登录用户"), info("kind", " A "), info("qty", "12"), info("count", "x"),
				info("active", "TRUE"), info("price", "1.5"), new SystemWebinfos("OtherVO", "month")));
		Map<String, Object> defaults = new HashMap<>();
		Map<String, String> types = new HashMap<>();
		for (Field f : model.getFields()) {
			defaults.put(f.getName(), f.getDefaultValue());
			types.put(f.getName(), f.getType());
		}
		// There are nine fields, one for each FieldExt getter; plain gets none.
		assertEquals(9, model.getFields().size());
		// 默认当天 becomes today's date formatted by StringUtilRK; other text is trimmed and converted
		// to the field's type, as " A " to A, 12 to the Integer 12, TRUE to true and 1.5 to 1.5.
		assertEquals(StringUtilRK.formatDate(new Date()), defaults.get("day"));
		assertEquals("zhang", defaults.get("name"));
		assertEquals("A", defaults.get("kind"));
		assertEquals(12, defaults.get("qty"));
		// x cannot be read as a number, so count gets no default rather than an error.
		assertNull(defaults.get("count"));
		assertEquals(true, defaults.get("active"));
		assertEquals(1.5, defaults.get("price"));
		assertNull(defaults.get("month"));
		// BigDecimal maps to the model type float, Date to date and Boolean to boolean.
		assertEquals("float", types.get("price"));
		assertEquals("date", types.get("day"));
		assertEquals("boolean", types.get("active"));
	}
}
