// Stand-in for the nx.sync module: a connection to a network of nodes.
package nx.sync.connections;

import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public interface LocalNetworkConnection {

	ConnectionState getState();

	void validate(List<ValidationStep> steps, ValidateCallback callback);

	void commit(ChainedVersionData version,
			RelativeVersionData lastReceivedVersion, CommitCallback callback);

	void pullVersions(Addressable forNode,
			Reference<ChainedVersionData> lastReceivedVersion,
			PullVersionsCallback callback);

	<GPType extends Addressable> void resolve(Reference<GPType> node,
			VersionedResolveCallback<Addressable> callback);

	void clearVersions(Addressable forNode, int noOfVersionsToKeep,
			ClearVersionsCallback callback);
}
