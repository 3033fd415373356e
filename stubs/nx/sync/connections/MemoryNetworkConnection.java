// Stand-in for a connection of the nx.sync module: keeps a network's versions and trees in memory.
package nx.sync.connections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class MemoryNetworkConnection implements LocalNetworkConnection {

	private final List<ChainedVersionData> versions = new ArrayList<>();
	private final Map<String, TreeNode<VersionedNode>> trees = new HashMap<>();

	public void addTree(final TreeNode<VersionedNode> tree) {
		trees.put(tree.getValue().getNode().uri(), tree);
	}

	@Override
	public ConnectionState getState() {
		return ConnectionState.CONNECTED;
	}

	@Override
	public void validate(final List<ValidationStep> steps,
			final ValidateCallback callback) {
	}

	@Override
	public void commit(final ChainedVersionData version,
			final RelativeVersionData lastReceivedVersion,
			final CommitCallback callback) {
		versions.add(version);
	}

	@Override
	public void pullVersions(final Addressable forNode,
			final Reference<ChainedVersionData> lastReceivedVersion,
			final PullVersionsCallback callback) {
		int first = 0;
		for (int i = 0; lastReceivedVersion != null && i < versions.size(); i++) {
			if (versions.get(i).getURI().equals(lastReceivedVersion.uri())) {
				first = i + 1;
			}
		}
		if (first == versions.size()) {
			callback.onUnchanged();
			return;
		}
		final TreeNode<VersionedNode> tree = trees.get(forNode.uri());
		callback.onNewVersions(versions.subList(first, versions.size()),
				tree == null ? new ArrayList<TreeNode<VersionedNode>>() : tree.getChildren());
	}

	@Override
	public <GPType extends Addressable> void resolve(
			final Reference<GPType> node,
			final VersionedResolveCallback<Addressable> callback) {
		final TreeNode<VersionedNode> tree = trees.get(node.uri());
		if (tree == null) {
			callback.onUndefined(node);
		} else {
			callback.onResolve(tree);
		}
	}

	@Override
	public void clearVersions(final Addressable forNode,
			final int noOfVersionsToKeep, final ClearVersionsCallback callback) {
		versions.subList(0, Math.max(0, versions.size() - noOfVersionsToKeep)).clear();
	}
}
