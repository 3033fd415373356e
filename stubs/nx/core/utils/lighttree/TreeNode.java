// Stand-in for the nx.core module: a node of a tree of values.
package nx.core.utils.lighttree;

import java.util.List;

public interface TreeNode<T> {

	T getValue();

	List<TreeNode<T>> getChildren();

	void addChild(TreeNode<T> child);
}
