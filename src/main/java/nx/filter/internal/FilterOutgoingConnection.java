/*
 * Decorates a LocalNetworkConnection so that only commits are filtered. commit runs the version's
 * do and undo statements through NxFilter.filterVersion before forwarding it. Every other call
 * goes straight to the wrapped connection, and its results come back unfiltered.
 */
package nx.filter.internal;

import java.util.List;

import nx.core.Addressable;
import nx.core.Nx;
import nx.core.nodes.v01.Reference;
import nx.core.utils.NodeFilter;
import nx.filter.NxFilter;
import nx.sync.connections.ClearVersionsCallback;
import nx.sync.connections.CommitCallback;
import nx.sync.connections.ConnectionState;
import nx.sync.connections.LocalNetworkConnection;
import nx.sync.connections.PullVersionsCallback;
import nx.sync.connections.ValidateCallback;
import nx.sync.connections.ValidationStep;
import nx.sync.connections.VersionedResolveCallback;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class FilterOutgoingConnection implements LocalNetworkConnection {
	protected final LocalNetworkConnection connection;
	protected final NodeFilter filter;

	@Override
	public ConnectionState getState() {
		return connection.getState();
	}

	@Override
	public void validate(final List<ValidationStep> steps,
			final ValidateCallback callback) {
		connection.validate(steps, callback);
	}

	@Override
	public void commit(final ChainedVersionData version,
			final RelativeVersionData lastReceivedVersion,
			final CommitCallback callback) {
		// lastReceivedVersion and the callback are passed on untouched; only the outgoing version
		// is rewritten.
		connection.commit(NxFilter.filterVersion(version, filter),
				lastReceivedVersion, callback);
	}

	@Override
	public void pullVersions(final Addressable forNode,
			final Reference<ChainedVersionData> lastReceivedVersion,
			final PullVersionsCallback callback) {
		// The node is forwarded as a reference built by Nx.reference rather than as the node
		// object itself.
		connection.pullVersions(Nx.reference(forNode), lastReceivedVersion,
				callback);
	}

	@Override
	public <GPType extends Addressable> void resolve(
			final Reference<GPType> node,
			final VersionedResolveCallback<Addressable> callback) {
		// Resolved trees come back unfiltered, unlike in NodeFilterIncomingConnection.
		connection.resolve(node, callback);
	}

	@Override
	public void clearVersions(final Addressable forNode,
			final int noOfVersionsToKeep, final ClearVersionsCallback callback) {
		// The node and the count of versions to keep are forwarded as given.
		connection.clearVersions(forNode, noOfVersionsToKeep, callback);
	}

	public FilterOutgoingConnection(final LocalNetworkConnection connection,
			final NodeFilter filter) {
		this.connection = connection;
		this.filter = filter;
	}
}
