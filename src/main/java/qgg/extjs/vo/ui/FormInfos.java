/*
 * Collects form editors for one VO class under the field settings of one or more roles. For each
 * public method that ExtJsUtil turns into an Editor, addInputsByRole finds the role's entry by
 * column name and applies hidden, read-only, label and order. Calling it once per role merges into
 * the same list, and getInputs sorts that list in place before returning it.
 */
package qgg.extjs.vo.ui;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.extjs.vo.ui.form.field.Editor;
import qgg.extjs.vo.util.ExtJsUtil;

public class FormInfos {
	private Class<?> voclz;
	private List<Editor> inputs = new LinkedList<Editor>();

	public FormInfos(Class<?> voclz) {
		this.voclz = voclz;
	}

	public List<Editor> getInputs() {
		Collections.sort(inputs);
		return inputs;
	}

	/**
	 * Fields without a matching role entry are left out; a null formHidden means hidden and a null
	 * formReadonly means editable.
	 */
	public void addInputsByRole(List<SystemRoleWebinfos> columnsinfo) {
		Method[] methods = voclz.getMethods();
		for (Method method : methods) {
			Editor editor = ExtJsUtil.getEditor(method);
			if (editor != null) {
				SystemRoleWebinfos lookinstance = lookup(columnsinfo, editor.getName());
				if (lookinstance != null) {
					editor.setHidden(lookinstance.getFormHidden() == null ? true : lookinstance.getFormHidden());
					editor.setReadOnly(lookinstance.getFormReadonly() == null ? false : lookinstance.getFormReadonly());
					editor.setFieldLabel(lookinstance.getSystemWebinfos().getText());
					editor.setSortOrder(lookinstance.getGridColSortorder());
					addEditor(editor);
				}
			}
		}
	}

	/**
	 * Returns the first entry whose column name matches, or null when the list is null, empty or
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

	private void addEditor(Editor editor) {
		// Matching goes through Editor.equals; with role A hidden and role B visible, the merged
		// editor is visible because true && false is false.
		if (inputs.contains(editor)) {// 已存在时，只有两者都隐藏（只读）才隐藏（只读）
			Editor oldeditor = inputs.get(inputs.indexOf(editor));
			oldeditor.setHidden(oldeditor.isHidden() && editor.isHidden());
			oldeditor.setReadOnly(oldeditor.isReadOnly() && editor.isReadOnly());
		} else {
			inputs.add(editor);
		}
	}
}
