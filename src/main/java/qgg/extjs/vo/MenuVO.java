/*
 * Represents one node of the menu tree sent to the front end. Its children list starts empty and
 * is never null unless the setter replaces it.
 */
package qgg.extjs.vo;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 菜单树节点，按 order 排序
 */
public class MenuVO implements Comparable<MenuVO> {

	private String id;
	private String text;
	private String descript;
	private String glyph;
	private String module;
	private Integer order;
	private List<MenuVO> childrens = new LinkedList<MenuVO>();

	@Override
	public int compareTo(MenuVO o) {
		// Nodes with a null order sort after all numbered ones: orders 3, null and 1 sort as 1, 3,
		// null. Two nodes with equal order compare as 0, so a stable sort keeps their input order.
		return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(order, o.order);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getGlyph() {
		return glyph;
	}

	public void setGlyph(String glyph) {
		this.glyph = glyph;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public List<MenuVO> getChildrens() {
		return childrens;
	}

	public void setChildrens(List<MenuVO> childrens) {
		this.childrens = childrens;
	}
}
