/*
 * Feeds the grant rows of two roles for SampleVO to GridInfos and FormInfos, the clerk's first and
 * then the manager's. It checks which columns and inputs result, in what order, and how the
 * manager's flags combine with those already taken from the clerk.
 */
package qgg.extjs.vo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.vo.ui.form.field.Editor;
import qgg.extjs.vo.ui.grid.column.Column;
import qgg.extjs.vo.util.ExtJsUtilTest.SampleVO;

/**
 * GridInfos and FormInfos take the columns and inputs that each role grants and merge two roles.
 */
public class RoleInfosTest {

	/**
	 * Each grant points to a new SystemWebinfos for the SampleVO column with its label text and a
	 * fixed grid width of 120, and carries the role's sort order and its grid and form flags. A
	 * null flag means that no flag is stored.
	 */
	private static SystemRoleWebinfos grant(String column, String text, Integer order, Boolean editable,
			Boolean hide, Boolean formHidden, Boolean formReadonly) {
		SystemWebinfos info = new SystemWebinfos("SampleVO", column);
		info.setText(text);
		info.setGridColWidth(120);
		SystemRoleWebinfos grant = new SystemRoleWebinfos();
		grant.setSystemWebinfos(info);
		grant.setGridColSortorder(order);
		grant.setGridColEditorable(editable);
		grant.setGridColHide(hide);
		grant.setFormHidden(formHidden);
		grant.setFormReadonly(formReadonly);
		return grant;
	}

	/**
	 * Clerk: qty sorts first, name second and price third; price is hidden in the grid and stores
	 * no form flags, and only qty is editable in the grid.
	 */
	private static final List<SystemRoleWebinfos> CLERK = Arrays.asList(
			grant("name", "名称", 2, false, false, true, true),
			grant("qty", "数量", 1, true, false, false, true),
			grant("price", "单价", 3, false, true, null, null));
	/**
	 * Manager: name is editable and qty is not; kind, which the clerk lacks, has null grid flags.
	 */
	private static final List<SystemRoleWebinfos> MANAGER = Arrays.asList(
			grant("name", "名称", 2, true, false, false, true),
			grant("qty", "数量", 1, false, false, false, false),
			grant("kind", "类型", 4, null, null, false, false));

	@Test
	public void gridTakesGrantedColumnsAndMergesEditable() {
		GridInfos grid = new GridInfos(SampleVO.class);
		grid.addColumnsByRole(CLERK);
		List<Column> columns = grid.getColumns();
		// price is hidden for the clerk and so dropped; qty sorts first
		assertEquals(2, columns.size());
		assertEquals("qty", columns.get(0).getDataIndex());
		assertEquals("数量", columns.get(0).getText());
		assertEquals(Integer.valueOf(120), columns.get(0).getWidth());
		// Only a column that the role may edit gets an editor: qty is editable for the clerk and
		// name is not.
		assertNotNull(columns.get(0).getEditor());
		assertNull(columns.get(1).getEditor());

		grid.addColumnsByRole(MANAGER);
		columns = grid.getColumns();
		// kind has no hidden flag for the manager, so it stays out
		assertEquals(2, columns.size());
		Column name = columns.get(1);
		// Both columns end up editable, name because the manager allows it and qty because the
		// clerk did, so editable stays true once any role grants it.
		assertEquals(true, name.getEditorable());
		assertNotNull(name.getEditor());
		assertEquals(true, columns.get(0).getEditorable());
	}

	@Test
	public void formHidesOrLocksOnlyWhenEveryRoleDoes() {
		FormInfos form = new FormInfos(SampleVO.class);
		form.addInputsByRole(CLERK);
		form.addInputsByRole(MANAGER);
		List<Editor> inputs = form.getInputs();
		// The expected order follows sort order across both roles: qty 1, name 2, price 3, kind 4.
		assertEquals(Arrays.asList("qty", "name", "price", "kind"), Arrays.asList(inputs.get(0).getName(),
				inputs.get(1).getName(), inputs.get(2).getName(), inputs.get(3).getName()));
		// qty is read-only for the clerk but not for the manager, so it ends editable; name is
		// read-only for both roles, so it stays read-only, and it shows because only the clerk
		// hides it.
		assertEquals(false, inputs.get(0).isReadOnly());
		assertEquals(false, inputs.get(1).isHidden());
		assertEquals(true, inputs.get(1).isReadOnly());
		// no stored flags: hidden and editable
		assertEquals(true, inputs.get(2).isHidden());
		assertEquals(false, inputs.get(2).isReadOnly());
		// kind, granted only by the manager, takes its label from the grant's text.
		assertEquals("类型", inputs.get(3).getFieldLabel());
	}
}
