package gzq.utils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the maker's utility library, which no registry serves: flattens a tree depth first.
 */
public abstract class TreeNodeList<T> {

	protected abstract Collection<T> getChildren(T node);

	/**
	 * The node at level 1, then each of its descendants depth first, a child one level below its
	 * parent.
	 */
	public List<TreeNodeWrapper<T>> queryChildren2List(T node) {
		List<TreeNodeWrapper<T>> list = new LinkedList<>();
		add(node, 1, list);
		return list;
	}

	private void add(T node, int level, List<TreeNodeWrapper<T>> list) {
		list.add(new TreeNodeWrapper<>(node, level));
		Collection<T> children = getChildren(node);
		if (children != null) {
			for (T child : children) {
				add(child, level + 1, list);
			}
		}
	}
}
