/*
 * Builds Ext JS configuration objects from stored rows and Java classes: query-form search fields
 * from criterion entries, and model fields, grid columns and editors from getters annotated with
 * FieldExt. getFieldByMethod is the shared step: it turns a getter into a property name through
 * acquirePropertName and then into a typed Field, which getColumn, getEditor and
 * getModelStaticInfo build on. getModelInfo first collects fields from the class's public methods,
 * then overlays default values from web-info rows, so defaults reach only fields found in the
 * first step.
 */
package qgg.extjs.vo.util;

import gzq.utils.MyStringUtils;
import gzq.utils.release.StringUtilRK;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Id;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import qgg.extjs.annotion.ColumnExt;
import qgg.extjs.annotion.EditorCheckboxExt;
import qgg.extjs.annotion.EditorComboboxExt;
import qgg.extjs.annotion.EditorDateExt;
import qgg.extjs.annotion.EditorMonthExt;
import qgg.extjs.annotion.EditorNumberExt;
import qgg.extjs.annotion.EditorTagFieldExt;
import qgg.extjs.annotion.EditorTextAreaExt;
import qgg.extjs.annotion.EditorTextExt;
import qgg.extjs.annotion.EditorTimeExt;
import qgg.extjs.annotion.FieldExt;
import qgg.extjs.entity.SystemCriterionEntry;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.util.ExtContext;
import qgg.extjs.vo.ui.data.ModelInfo;
import qgg.extjs.vo.ui.data.field.BooleanField;
import qgg.extjs.vo.ui.data.field.DateField;
import qgg.extjs.vo.ui.data.field.Field;
import qgg.extjs.vo.ui.data.field.FieldEnum;
import qgg.extjs.vo.ui.data.field.IntegerField;
import qgg.extjs.vo.ui.data.field.NumberField;
import qgg.extjs.vo.ui.data.field.StringField;
import qgg.extjs.vo.ui.form.field.CheckboxEditor;
import qgg.extjs.vo.ui.form.field.ComboboxEditor;
import qgg.extjs.vo.ui.form.field.DateEditor;
import qgg.extjs.vo.ui.form.field.Editor;
import qgg.extjs.vo.ui.form.field.MonthEditor;
import qgg.extjs.vo.ui.form.field.NumberEditor;
import qgg.extjs.vo.ui.form.field.TagFieldEditor;
import qgg.extjs.vo.ui.form.field.TextEditor;
import qgg.extjs.vo.ui.form.field.TextareaEditor;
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

public class ExtJsUtil {

	/**
	 * Ext JS date format patterns; DATEFORMAT is the fallback for date search fields that have no
	 * format of their own.
	 */
	public static final String DATEFORMAT = "Y-m-d";
	public static final String DATETIMEFORMAT = "Y-m-d H:i:s";
	public static final String MONTHFORMAT = "Y-m";

	/**
	 * 表单查询条件转换 QueryExt
	 *
	 * @param querys
	 * @return
	 */
	public static List<QueryExt> queryQueryExt(
			List<SystemCriterionEntry> querys) {
		// A null or empty list gives null rather than an empty list, so callers must check for
		// null.
		if (CollectionUtils.isEmpty(querys)) {
			return null;
		}
		List<QueryExt> exts = new LinkedList<QueryExt>();
		for (SystemCriterionEntry query : querys) {
			String xtype = query.getXtype();
			QueryExt ext = null;
			// The entry's xtype picks the subclass, and each branch reads only the entry
			// properties that subclass takes.
			if ("datefield".equals(xtype)) {
				String dformat = query.getFormat();
				if (StringUtils.isBlank(dformat)) {
					dformat = DATEFORMAT;
				}
				ext = new QueryDateExt(query.getFieldLabel(),
						query.getLabelWidth(), query.getWidth(),
						query.getQueryRelation(), query.getQueryField(),
						dformat);
			} else if ("combobox".equals(xtype)) {
				String dfield = query.getDisplayField();
				String vfield = query.getValueField();
				String qmode = query.getQueryMode();
				// Blank combobox settings fall back to "name" for display, "code" for value and
				// "local" query mode.
				if (StringUtils.isBlank(dfield)) {
					dfield = "name";
				}
				if (StringUtils.isBlank(vfield)) {
					vfield = "code";
				}
				if (StringUtils.isBlank(qmode)) {
					qmode = "local";
				}
				ext = new QueryCboExt(query.getFieldLabel(),
						query.getLabelWidth(), query.getWidth(),
						query.getQueryRelation(), query.getQueryField(),
						dfield, vfield, query.getStore(), query.getStoreId(),
						qmode);
			} else if ("numberfield".equals(xtype)) {
				ext = new QueryNumberExt(query.getFieldLabel(),
						query.getLabelWidth(), query.getWidth(),
						query.getQueryRelation(), query.getQueryField());
			} else {
				// 默认文本
				ext = new QueryTextExt(query.getFieldLabel(),
						query.getLabelWidth(), query.getWidth(),
						query.getQueryRelation(), query.getQueryField());
			}
			// Only when no label width is stored are both widths derived from the label length: a
			// 4-character label gets labelWidth 60 and width 160, replacing any stored width.
			if (ext.getLabelWidth() == null) {
				//未指定lable的宽度，则计算字数得出，且表单宽度增加100px
				ext.setLabelWidth(ext.getFieldLabel().length() * 15);
				ext.setWidth(ext.getLabelWidth() + 100);
			}
			exts.add(ext);
		}

		return exts;
	}

	/**
	 * Order matters: the fields must exist before fillModelDbInfo can look up defaults for them.
	 */
	public static ModelInfo getModelInfo(Class<?> voclz, List<SystemWebinfos> webinfos) {
		ModelInfo modelinfo = getModelStaticInfo(voclz);
		fillModelDbInfo(modelinfo, voclz, webinfos);
		return modelinfo;
	}

	/**
	 * Gives null for methods acquirePropertName rejects; otherwise the Field's type string selects
	 * the column class, and no header text is passed.
	 */
	public static Column getColumn(Method method) {
		Field field = getFieldByMethod(method);
		if (field == null) {
			return null;
		}
		String dataIndex = field.getName();
		ColumnExt columnExt = method.getAnnotation(ColumnExt.class);
		// Sorting stays off unless ColumnExt is present and enables it.
		boolean sortable = columnExt == null ? false : columnExt.sortable();
		Column column = null;
		switch (field.getType()) {
		case "date":
			DateField dfield = (DateField) field;
			column = new DateColumn(null, dataIndex, dfield.getDateFormat(),
					sortable);
			break;
		case "boolean":
			column = new CheckColumn(null, dataIndex, sortable);
			break;
		case "int":
			// With ColumnExt, number format and summary settings come from the annotation; without
			// it, ints use format "0" and get no summary.
			if (columnExt != null) {
				column = new NumberColumn(null, dataIndex,
						columnExt.numbercolumnFormat(),
						columnExt.numbercolumnSummaryType(),
						columnExt.numbercolumnSummaryRenderer(), sortable);
			} else {
				column = new NumberColumn(null, dataIndex, "0", null, null,
						sortable);
			}
			break;
		case "float":
			if (columnExt != null) {
				column = new NumberColumn(null, dataIndex,
						columnExt.numbercolumnFormat(),
						columnExt.numbercolumnSummaryType(),
						columnExt.numbercolumnSummaryRenderer(), sortable);
			} else {
				// Floats default to two decimals, so 3.14159 is shown as 3.14.
				column = new NumberColumn(null, dataIndex, "0.00",
						null, null, sortable);
			}
			break;
		case "string":
			column = new Column(null, dataIndex,
					sortable);
			break;
		}

		// The renderer comes from ColumnExt whenever the annotation is present, whatever the
		// column type.
		if (columnExt != null) {
			column.setRenderer(columnExt.render());
		}

		return column;
	}

	/**
	 * 根据get方法获取对象属性名
	 * 
	 * @param method
	 * @return
	 */
	public static String acquirePropertName(Method method) {
		// Needs the FieldExt annotation: an unannotated getter, or an annotated method that starts
		// with neither get nor is, yields null. The prefix is dropped and the rest is passed to
		// toLowerCaseFirstOne, so getUserName is first cut to UserName and isActive to Active.
		FieldExt fieldext = method.getAnnotation(FieldExt.class);
		String mtName = method.getName();
		if (mtName.startsWith("get") && fieldext != null) {
			return MyStringUtils.toLowerCaseFirstOne(mtName.substring(3));
		} else if (mtName.startsWith("is") && fieldext != null) {
			return MyStringUtils.toLowerCaseFirstOne(mtName.substring(2));
		} else {
			return null;
		}
	}

	/**
	 * 获取编辑器
	 * 
	 * @param method
	 * @return
	 */
	public static Editor getEditor(Method method) {
		// Methods that acquirePropertName rejects get no editor.
		String name = ExtJsUtil.acquirePropertName(method);
		if (name == null) {
			return null;
		}
		Editor editor = null;
		// Editor annotations are checked in a fixed order and the first one present wins, so a
		// getter carrying both EditorComboboxExt and EditorTextExt gets a combobox.
		if (method.getAnnotation(EditorTagFieldExt.class) != null) { // tag框
			EditorTagFieldExt ext = method
					.getAnnotation(EditorTagFieldExt.class);
			editor = new TagFieldEditor(name, ext.queryMode(), ext.store(),
					ext.displayField(), ext.valueField(), ext.allowBlank(),
					ext.storeId(), ext.enableKeyEvents(), ext.forceSelection());
		} else if (method.getAnnotation(EditorComboboxExt.class) != null) {// 下拉框
			EditorComboboxExt ext = method
					.getAnnotation(EditorComboboxExt.class);
			editor = new ComboboxEditor(name, ext.queryMode(), ext.store(),
					ext.displayField(), ext.valueField(), ext.allowBlank(),
					ext.storeId(), ext.enableKeyEvents(), ext.forceSelection());
		} else if (method.getAnnotation(EditorDateExt.class) != null) {// 日期
			EditorDateExt ext = method.getAnnotation(EditorDateExt.class);
			editor = new DateEditor(name, ext.allowBlank(), ext.enableKeyEvents());
		} else if ((method.getAnnotation(EditorMonthExt.class) != null)) {// 月份
			EditorMonthExt ext = method.getAnnotation(EditorMonthExt.class);
			editor = new MonthEditor(name, ext.allowBlank(), ext.enableKeyEvents());
		} else if ((method.getAnnotation(EditorNumberExt.class) != null)) {// 数字
			EditorNumberExt ext = method.getAnnotation(EditorNumberExt.class);
			editor = new NumberEditor(name, ext.allowBlank(),ext.decimalPrecision(), ext.enableKeyEvents(), ext.minValue(), ext
					.maxValue());
		} else if ((method.getAnnotation(EditorTimeExt.class) != null)) {// 时间
			EditorTimeExt ext = method.getAnnotation(EditorTimeExt.class);
			editor = new TimeEditor(name, ext.increment(), ext.allowBlank(), ext.enableKeyEvents());
		} else if ((method.getAnnotation(EditorTextExt.class) != null)) {// 文本
			EditorTextExt ext = method.getAnnotation(EditorTextExt.class);
			editor = new TextEditor(name, ext.allowBlank(), ext.enableKeyEvents(), ext.emptyText(), ext.vtype(), ext.vtypeText(), ext.barCls());
		} else if (method.getAnnotation(EditorCheckboxExt.class) != null) {// 布尔值
			// The checkbox editor reads nothing from its annotation and always gets the fixed
			// arguments null and "before".
			editor = new CheckboxEditor(name, null, "before");
		} else if (method.getAnnotation(EditorTextAreaExt.class) != null) { // 文本框
			EditorTextAreaExt ext = method.getAnnotation(EditorTextAreaExt.class);
			editor = new TextareaEditor(name, ext.allowBlank(), ext.enableKeyEvents(), ext.rowspan(), ext.colspan());
		} else {
			// With no editor annotation, the editor follows the field type, allowing blank values
			// and enabling key events.
			Field field = getFieldByMethod(method);
			switch (field.getType()) {
			case "date":
				editor = new DateEditor(name, true, true);
				break;
			case "boolean":
				editor = new CheckboxEditor(name, null, "before");
				break;
			case "int":
				// Integer editors allow no decimals and limit values to between -999999999 and
				// 999999999.
				editor = new NumberEditor(name, true, 0, true, -999999999,
						999999999);
				break;
			case "float":
				// Float editors keep two decimals within plus or minus 999999999.99.
				editor = new NumberEditor(name, true, 2, true, -999999999.99,
						999999999.99);
				break;
			case "string":
				editor = new TextEditor(name, true, true, null, null, null ,null);
				break;
			// Any other type string leaves the editor null.
			default:
				break;
			}
		}
		return editor;
	}

	private static Field getFieldByMethod(Method method) {
		String varname = acquirePropertName(method);
		// Returns null whenever acquirePropertName does, which also ensures FieldExt is present
		// before fieldext is read below.
		if (StringUtils.isBlank(varname)) {
			return null;
		}
		Field field = null;
		FieldExt fieldext = method.getAnnotation(FieldExt.class);

		FieldEnum fieldType = fieldext.fieldType();
		// FieldEnum.NULL means the annotation names no type, so the type is inferred from the
		// getter's return type.
		if (fieldType == FieldEnum.NULL) {
			// 根据返回值类型判断
			Class<?> returnType = method.getReturnType();
			// Enums map to strings; Short and Long join Integer as INT; float, double and
			// BigDecimal become NUMBER; any unlisted type, such as a List, falls back to STRING.
			if (returnType == String.class || returnType.isEnum()) {
				fieldType = FieldEnum.STRING;
			} else if (returnType == Integer.class || returnType == int.class || returnType == Short.class
					|| returnType == short.class || returnType == Long.class || returnType == long.class) {
				fieldType = FieldEnum.INT;
			} else if (returnType == Double.class || returnType == double.class || returnType == float.class
					|| returnType == Float.class || returnType == BigDecimal.class) {
				fieldType = FieldEnum.NUMBER;
			} else if (returnType == Date.class) {
				fieldType = FieldEnum.DATE;
			} else if (returnType == boolean.class || returnType == Boolean.class) {
				fieldType = FieldEnum.BOOLEAN;
			} else {
				fieldType = FieldEnum.STRING;
			}
		}
		switch (fieldType) {
		case STRING:
			// Every branch passes the annotation's persist flag; only DATE also carries a date
			// format.
			field = new StringField(varname, fieldext.persist());
			break;
		case INT:
			field = new IntegerField(varname, fieldext.persist());
			break;
		case NUMBER:
			field = new NumberField(varname, fieldext.persist());
			break;
		case DATE:
			field = new DateField(varname, fieldext.persist(), fieldext.dateFormat());
			break;
		case BOOLEAN:
			field = new BooleanField(varname, fieldext.persist());
			break;
		default:
			field = new StringField(varname, fieldext.persist());
			break;
		}
		return field;
	}

	
	
	private static ModelInfo getModelStaticInfo(Class<?> voclz) {
		ModelInfo modelinfo = new ModelInfo();
		// getMethods includes inherited public methods, so annotated getters on superclasses also
		// become fields, in no guaranteed order.
		Method[] methods = voclz.getMethods();
		for (Method method : methods) {
			Field field = null;
			Id entityId = method.getAnnotation(Id.class);
			// An @Id getter becomes the id property and is always added as a persisted string
			// field, whatever its return type or FieldExt settings.
			if (entityId != null) {
				//id 属性
				String idname = StringUtils.uncapitalize(method.getName().substring(3));
				modelinfo.setIdProperty(idname);
				field=new StringField(idname, true);
				modelinfo.addField(field);
			} else {
				// For methods that are not FieldExt getters, getFieldByMethod returns null, which
				// addField ignores.
				field = getFieldByMethod(method);
				modelinfo.addField(field);
			}
		}

		return modelinfo;
	}

	/**
	 * 填充默认值到待传ModelInfo数据
	 * 
	 * @param modelinfo
	 * @param voclz
	 * @param webinfos
	 */
	private static void fillModelDbInfo(ModelInfo modelinfo, Class<?> voclz,
			List<SystemWebinfos> webinfos) {
		// Null or empty rows leave every field without a default from this step.
		if (CollectionUtils.isEmpty(webinfos)) {
			return;
		}
		String defaultVal;
		List<Field> fields = modelinfo.getFields();
		for (Field field : fields) {

			// The lookup builds a probe from the class's simple name and the field name and finds
			// it with List.indexOf, so a match depends on how SystemWebinfos defines equality, and
			// only the first matching row is used.
			SystemWebinfos temp = new SystemWebinfos(voclz.getSimpleName(),
					field.getName());
			int oIndex = webinfos.indexOf(temp);
			if (oIndex > -1) {
				SystemWebinfos findO = webinfos.get(oIndex);
				// The stored default is trimmed, so " 5 " parses as 5 and an all-space value is
				// skipped as blank.
				defaultVal = StringUtils.trim(findO.getDefaultValue());
			} else {
				continue;
			}
			// Parse failures are caught per field, so a value such as "abc" for an int field
			// prints its message and the loop moves on to the next field.
			try {
				if (StringUtils.isBlank(defaultVal)) {
					continue;
				}
				switch (field.getType()) {

				case "date":
					ExtJsUtil.setDefaultDate(defaultVal, field);
					break;
				case "boolean":
					// Boolean.valueOf never throws: only "true", in any case, gives true, and any
					// other text gives false.
					field.setDefaultValue(Boolean.valueOf(defaultVal));
					break;
				case "int":
					field.setDefaultValue(Integer.valueOf(defaultVal));
					break;
				case "float":
					// Float fields store a Double, so "12.5" becomes 12.5.
					field.setDefaultValue(Double.valueOf(defaultVal));
					break;
				case "string":
					ExtJsUtil.setDefaultString(defaultVal, field);
					break;
				default:
					break;
				}
			} catch (Exception ex) {
				System.err.println(ex.getMessage());
			}
		}
	}

	private static void setDefaultString(String defaultVal, Field field) {

		// One marker value is replaced by the current login name from ExtContext; any other text
		// is used as given.
		if ("默认登录用户".equals(defaultVal)) {
			field.setDefaultValue(ExtContext.getCurrentLoginName());
		} else {
			field.setDefaultValue(defaultVal);
		}
	}

	private static void setDefaultDate(String defaultDate, Field field) {
		// Only the marker value sets a default, today's date formatted by StringUtilRK; any other
		// stored date text leaves the field without a default.
		if ("默认当天".equals(defaultDate)) {
			field.setDefaultValue(StringUtilRK.formatDate(new Date()));
		}
	}
}
