/*
 * Builds the grid columns of one VO class under one or more roles' settings, mirroring FormInfos.
 * Each public method ExtJsUtil turns into a Column is matched to a role entry by its dataIndex. It
 * then takes the role's editable flag, an editor only when editable, a renderer only when
 * non-blank, text, width, hidden flag and order. addColumn drops hidden columns and merges
 * duplicates, and getColumns sorts the list in place.
 */
package qgg.extjs.vo.ui;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.vo.ui.grid.column.Column;
import qgg.extjs.vo.util.ExtJsUtil;

public class GridInfos {
	private Class<?> voclz;
	private List<Column> columns = new LinkedList<Column>();

	public GridInfos(Class<?> voclz) {
		this.voclz = voclz;
	}

	public List<Column> getColumns() {
		Collections.sort(columns);
		return columns;
	}

	public void addColumnsByRole(List<SystemRoleWebinfos> columnsinfo) {
		Method[] methods = voclz.getMethods();
		for (Method method : methods) {
			Column column = ExtJsUtil.getColumn(method);
			if (column != null) {
				SystemRoleWebinfos inforole = lookup(columnsinfo, column.getDataIndex());
				if (inforole != null) {
					column.setEditorable(inforole.getGridColEditorable());
					// Boolean.TRUE.equals treats a null editable flag as false, so no editor is
					// attached.
					if (Boolean.TRUE.equals(column.getEditorable())) {
						column.setEditor(ExtJsUtil.getEditor(method));
					}
					SystemWebinfos webinfo = inforole.getSystemWebinfos();
					if (StringUtils.isNotBlank(webinfo.getGridColRenderer())) {
						column.setRenderer(webinfo.getGridColRenderer());
					}
					column.setText(webinfo.getText());
					column.setWidth(webinfo.getGridColWidth());
					column.setHidden(inforole.getGridColHide());
					column.setSortOrder(inforole.getGridColSortorder());
					addColumn(column);
				}
			}
		}
	}

	private void addColumn(Column column) {
		// Only columns whose hidden flag is explicitly false are kept; both null and true drop the
		// column.
		if (column.getHidden() != null && !Boolean.TRUE.equals(column.getHidden())) {
			// Matching uses Column.equals; if the existing column is not editable and the new one
			// is, the result is editable, and a non-null new editor replaces the old one.
			if (columns.contains(column)) {// 编辑器相同，可编辑属性为“或”的关系
				Column existcolumn = columns.get(columns.indexOf(column));
				boolean editorable = (existcolumn.getEditorable() != null && existcolumn.getEditorable()) || (column.getEditorable() != null && column.getEditorable());
				existcolumn.setEditorable(editorable);
				if (column.getEditor() != null) {
					existcolumn.setEditor(column.getEditor());
				}
			} else {
				columns.add(column);
			}
		}
	}

	/**
	 * Returns the first entry with the same column name, or null when the list is null, empty or
	 * has no match.
	 */
	private SystemRoleWebinfos lookup(List<SystemRoleWebinfos> columnsinfo, String columnName) {
		if (columnsinfo != null && columnsinfo.size() > 0) {
			for (SystemRoleWebinfos ifrole : columnsinfo) {
				if (columnName.equals(ifrole.getSystemWebinfos().getColumnname())) {
					return ifrole;
				}
			}
		}
		return null;
	}
}
