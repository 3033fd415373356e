// Stand-in for the nx.core module: a tree node holding a value and its children.
package nx.core.utils.lighttree;

import java.util.ArrayList;
import java.util.List;

public class ValueNode<T> implements TreeNode<T> {

	private final T value;
	private final List<TreeNode<T>> children = new ArrayList<>();

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public List<TreeNode<T>> getChildren() {
		return children;
	}

	@Override
	public void addChild(final TreeNode<T> child) {
		children.add(child);
	}

	public ValueNode(final T value) {
		this.value = value;
	}
}
