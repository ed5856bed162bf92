/*
 * Builds a menu tree of at most three levels from root SystemMenu entities. queryChildren2List,
 * inherited from TreeNodeList, flattens each root into level-tagged wrappers using getChildren
 * below. When leaf menus are given, only those leaves and their ancestors survive. The flat list
 * is then regrouped into nested MenuVOs and sorted.
 */
package qgg.extjs.util;

import gzq.utils.TreeNodeList;
import gzq.utils.TreeNodeWrapper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import qgg.extjs.entity.SystemMenu;
import qgg.extjs.vo.MenuVO;

public class MenuUtils extends TreeNodeList<SystemMenu> {
	private Logger logger = LogManager.getLogger(MenuUtils.class);

	/**
	 * sourcesMenus are the roots; a null or empty leafMenus set means no filtering.
	 */
	public List<MenuVO> getMenus(List<SystemMenu> sourcesMenus, Set<SystemMenu> leafMenus) {

		List<TreeNodeWrapper<SystemMenu>> conncats = new LinkedList<TreeNodeWrapper<SystemMenu>>();
		for (SystemMenu source : sourcesMenus) {
			conncats.addAll(queryChildren2List(source));
		}
		if (leafMenus != null && leafMenus.size() > 0) {
			// 过滤有效的三级菜单
			Set<SystemMenu> hasMenus = getAllByLeafs(leafMenus);
			Iterator<TreeNodeWrapper<SystemMenu>> iterators = conncats.iterator();
			while (iterators.hasNext()) {
				TreeNodeWrapper<SystemMenu> menu = iterators.next();
				if (!hasMenus.contains(menu.getNode()))
					iterators.remove();
			}
		}

		List<MenuVO> menuvos = new LinkedList<MenuVO>();
		for (TreeNodeWrapper<SystemMenu> node : conncats) {
			logger.debug(node.getLevel() + " : " + node.getNode().getText());
			int currentLevel = node.getLevel();
			MenuVO vo = convert2MenuVo(node.getNode());
			if (currentLevel == 1) {
				menuvos.add(vo);
			} else if (currentLevel == 2) {
				// A level-2 node attaches to the most recently added level-1 VO, so the flattened
				// list must place each node after its parent; a level-2 node with no level-1
				// before it makes get(-1) throw IndexOutOfBoundsException.
				MenuVO oneVO = menuvos.get(menuvos.size() - 1);
				oneVO.getChildrens().add(vo);
			} else if (currentLevel == 3) {
				MenuVO oneVO = menuvos.get(menuvos.size() - 1);
				List<MenuVO> childres = oneVO.getChildrens();
				MenuVO twoVO = childres.get(childres.size() - 1);
				twoVO.getChildrens().add(vo);
			} else {
				logger.error("最大支持三层菜单");
			}
		}
		// Sorting uses MenuVO's natural order, first within each top menu's children, then the top
		// list.
		for (MenuVO vo : menuvos) {
			if (vo.getChildrens() != null && vo.getChildrens().size() > 0) {
				Collections.sort(vo.getChildrens());
			}
		}
		Collections.sort(menuvos);
		return menuvos;
	}

	private MenuVO convert2MenuVo(SystemMenu menu) {
		MenuVO vo = new MenuVO();
		vo.setDescript(menu.getDescript());
		vo.setGlyph(menu.getGlyph());
		vo.setId(menu.getId());
		vo.setModule(menu.getModule());
		vo.setText(menu.getText());
		vo.setOrder(menu.getOrder());
		return vo;
	}

	/**
	 * Walks getSystemMenu up to the root for each leaf; the set removes shared ancestors, so
	 * leaves C1 and C2 under B under A give {C1, C2, B, A}.
	 */
	private Set<SystemMenu> getAllByLeafs(Set<SystemMenu> leafMenus) {
		Set<SystemMenu> sysMenus = new HashSet<SystemMenu>();
		for (SystemMenu menu : leafMenus) {
			sysMenus.add(menu);
			SystemMenu parent = getParent(menu);
			while (parent != null) {
				sysMenus.add(parent);
				parent = getParent(parent);
			}
		}
		return sysMenus;
	}

	private SystemMenu getParent(SystemMenu child) {
		return child.getSystemMenu();
	}

	/**
	 * Supplies the child collection that TreeNodeList's traversal follows.
	 */
	@Override
	protected Collection<SystemMenu> getChildren(SystemMenu menu) {
		return menu.getSystemMenus();
	}

}
