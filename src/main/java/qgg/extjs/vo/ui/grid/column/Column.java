/*
 * Describes one grid column for the front end, optionally with an editor. equals and hashCode use
 * only dataIndex, so a set holds one column per bound field. compareTo orders by sortOrder with
 * nulls last, so two columns can compare as 0 without being equal.
 */
package qgg.extjs.vo.ui.grid.column;

import java.util.Comparator;

import qgg.extjs.vo.ui.form.field.Editor;

/**
 * 表格列，按 dataIndex 判等，按 sortOrder 排序
 */
public class Column implements Comparable<Column> {

	private String text;

	private String dataIndex;

	private boolean sortable;

	private String renderer;

	/**
	 * editorable, hidden and width are boxed and stay null until set. sortable, by contrast, is
	 * fixed by the constructor and always has a value.
	 */
	private Boolean editorable;

	private Editor editor;

	private Integer width;

	private Boolean hidden;

	private Integer sortOrder;

	public Column(String text, String dataIndex, boolean sortable) {

		this.text = text;
		this.dataIndex = dataIndex;
		this.sortable = sortable;
	}

	@Override
	public int compareTo(Column o) {

		// For sortOrder values 5, null and 2, the result is 2, 5, null.
		return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(sortOrder, o.sortOrder);
	}

	@Override
	public boolean equals(Object obj) {

		// A column whose dataIndex is null matches no other column, and its hash is 0.
		return obj instanceof Column && dataIndex != null && dataIndex.equals(((Column) obj).dataIndex);
	}

	@Override
	public int hashCode() {

		return dataIndex == null ? 0 : dataIndex.hashCode();
	}

	public String getText() {

		return text;
	}

	public void setText(String text) {

		this.text = text;
	}

	public String getDataIndex() {

		return dataIndex;
	}

	public boolean isSortable() {

		return sortable;
	}

	public String getRenderer() {

		return renderer;
	}

	public void setRenderer(String renderer) {

		this.renderer = renderer;
	}

	public Boolean getEditorable() {

		return editorable;
	}

	public void setEditorable(Boolean editorable) {

		this.editorable = editorable;
	}

	public Editor getEditor() {

		return editor;
	}

	public void setEditor(Editor editor) {

		this.editor = editor;
	}

	public Integer getWidth() {

		return width;
	}

	public void setWidth(Integer width) {

		this.width = width;
	}

	public Boolean getHidden() {

		return hidden;
	}

	public void setHidden(Boolean hidden) {

		this.hidden = hidden;
	}

	public Integer getSortOrder() {

		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {

		this.sortOrder = sortOrder;
	}
}
