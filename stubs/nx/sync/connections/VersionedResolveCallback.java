// Stand-in for the nx.sync module: receives the result of resolving a node.
package nx.sync.connections;

import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.nodes.v01.VersionedNode;

public interface VersionedResolveCallback<T> {

	void onFailure(Throwable caught);

	void onResolve(TreeNode<VersionedNode> versions);

	void onUndefined(Reference<?> node);

	void onUnauthorized(InvalidAuthorizationCause cause, String message);
}
