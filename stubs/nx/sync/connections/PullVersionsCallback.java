// Stand-in for the nx.sync module: receives the result of pulling versions.
package nx.sync.connections;

import java.util.List;

import nx.core.utils.lighttree.TreeNode;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public interface PullVersionsCallback {

	void onFailure(Throwable caught);

	void onNewVersions(List<ChainedVersionData> versions,
			List<TreeNode<VersionedNode>> resolvedChildren);

	void onUnchanged();

	void onUnauthorized(InvalidAuthorizationCause cause, String message);
}
