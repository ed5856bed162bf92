package gzq.utils;

/**
 * Stand-in for the maker's utility library, which no registry serves: a tree node with its level.
 */
public class TreeNodeWrapper<T> {

	private final T node;
	private final int level;

	public TreeNodeWrapper(T node, int level) {
		this.node = node;
		this.level = level;
	}

	public T getNode() {
		return node;
	}

	public int getLevel() {
		return level;
	}
}
