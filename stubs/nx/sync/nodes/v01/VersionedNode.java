// Stand-in for the nx.sync module: a node with its version.
package nx.sync.nodes.v01;

import nx.core.Addressable;
import nx.versions.nodes.v01.ChainedVersionData;

public class VersionedNode {

	private final Addressable node;
	private final ChainedVersionData version;

	public Addressable getNode() {
		return node;
	}

	public ChainedVersionData getVersion() {
		return version;
	}

	public VersionedNode(final Addressable node, final ChainedVersionData version) {
		this.node = node;
		this.version = version;
	}
}
