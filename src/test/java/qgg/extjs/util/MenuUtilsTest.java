/*
 * Builds a three-level SystemMenu tree with links set both ways and runs MenuUtils.getMenus over
 * its top menus, first with no grant set and then with two grant sets. It prints the MenuVO result
 * as nested parenthesized ids for comparison.
 */
package qgg.extjs.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import qgg.extjs.entity.SystemMenu;
import qgg.extjs.vo.MenuVO;

public class MenuUtilsTest {

	/**
	 * A child is linked to its parent as an object and as an id, and is appended to the parent's
	 * list, so a parent must be created before its children.
	 */
	private static SystemMenu menu(String id, int order, SystemMenu parent) {
		SystemMenu m = new SystemMenu();
		m.setId(id);
		m.setText(id);
		m.setOrder(order);
		m.setSystemMenus(new LinkedList<SystemMenu>());
		if (parent != null) {
			m.setSystemMenu(parent);
			m.setParentId(parent.getId());
			parent.getSystemMenus().add(m);
		}
		return m;
	}

	/**
	 * A node's children follow its id directly in parentheses; for example, sale with children
	 * customer and order prints as sale(customer order).
	 */
	private static String ids(List<MenuVO> menus) {
		StringBuilder sb = new StringBuilder();
		for (MenuVO vo : menus) {
			sb.append(vo.getId());
			if (!vo.getChildrens().isEmpty()) {
				sb.append(ids(vo.getChildrens()));
			}
			sb.append(' ');
		}
		return "(" + sb.toString().trim() + ")";
	}

	@Test
	public void buildsThreeOrderedLevelsAndKeepsParentsOfGrantedLeaves() {
		SystemMenu sale = menu("sale", 2, null);
		SystemMenu sys = menu("sys", 1, null);
		SystemMenu stock = menu("stock", 3, null);
		SystemMenu order = menu("order", 2, sale);
		SystemMenu customer = menu("customer", 1, sale);
		SystemMenu entry = menu("entry", 2, order);
		SystemMenu query = menu("query", 1, order);
		SystemMenu user = menu("user", 1, sys);
		List<SystemMenu> tops = Arrays.asList(sale, sys, stock);

		// With a null grant set every menu is kept, and the tops passed as sale, sys, stock come
		// back sorted by order 1, 2, 3.
		assertEquals("(sys(user) sale(customer order(entry query)) stock)",
				ids(new MenuUtils().getMenus(tops, null)));
		// Granting query and customer keeps their ancestors sale and order but drops entry, and
		// also drops sys and stock, which have no granted descendant.
		assertEquals("(sale(customer order(query)))",
				ids(new MenuUtils().getMenus(tops, new HashSet<>(Arrays.asList(query, customer)))));
		assertEquals("(sys(user) sale(order(entry)))",
				ids(new MenuUtils().getMenus(tops, new HashSet<>(Arrays.asList(entry, user)))));
	}
}
