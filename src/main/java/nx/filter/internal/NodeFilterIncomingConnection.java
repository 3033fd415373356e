/*
 * Decorates a LocalNetworkConnection so that data flowing back to the caller is filtered, while
 * outgoing calls pass straight through. pullVersions and resolve hand the wrapped connection their
 * own callbacks. These callbacks filter each received version and resolved tree with the shared
 * filter before passing them to the caller's callback. Failure, unchanged, undefined and
 * unauthorized signals are relayed unchanged. getState, validate, commit and clearVersions forward
 * directly.
 */
package nx.filter.internal;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.NodeFilter;
import nx.core.utils.lighttree.TreeNode;
import nx.filter.NxFilter;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.connections.ClearVersionsCallback;
import nx.sync.connections.CommitCallback;
import nx.sync.connections.ConnectionState;
import nx.sync.connections.LocalNetworkConnection;
import nx.sync.connections.PullVersionsCallback;
import nx.sync.connections.ValidateCallback;
import nx.sync.connections.ValidationStep;
import nx.sync.connections.VersionedResolveCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class NodeFilterIncomingConnection implements LocalNetworkConnection {

	private final LocalNetworkConnection connection;
	private final NodeFilter filter;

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
		// Commits are forwarded without filtering.
		connection.commit(version, lastReceivedVersion, callback);
	}

	@Override
	public void clearVersions(final Addressable forNode,
			final int noOfVersionsToKeep, final ClearVersionsCallback callback) {
		connection.clearVersions(forNode, noOfVersionsToKeep, callback);
	}

	@Override
	public void pullVersions(final Addressable forNode,
			final Reference<ChainedVersionData> lastReceivedVersion,
			final PullVersionsCallback callback) {
		// The caller's callback is not passed down; the anonymous callback below intercepts the
		// results so they can be filtered first.
		connection.pullVersions(forNode, lastReceivedVersion,
				new PullVersionsCallback() {

					@Override
					public void onFailure(final Throwable caught) {
						callback.onFailure(caught);
					}

					@Override
					public void onNewVersions(
							final List<ChainedVersionData> versions,
							final List<TreeNode<VersionedNode>> unfilteredResolvedChildren) {
						// Each version gets new do and undo statements from filterVersion, and
						// list order is kept, so an empty list yields an empty list.
						final List<ChainedVersionData> filteredVersions = new ArrayList<>();
						for (final ChainedVersionData version : versions)
							filteredVersions.add(NxFilter.filterVersion(version,
									filter));

						// Presized to the input. Each resolved tree is rebuilt by filterTreeNode,
						// so the caller never receives the connection's own tree objects.
						final List<TreeNode<VersionedNode>> filteredResolvedChildren = new ArrayList<>(
								unfilteredResolvedChildren.size());
						for (final TreeNode<VersionedNode> unfiltered : unfilteredResolvedChildren) {
							filteredResolvedChildren.add(NxFilter
									.filterTreeNode(unfiltered, filter));
						}

						// Both lists are fully filtered before the caller sees either one, so if
						// the filter throws above, onNewVersions is never called.
						callback.onNewVersions(filteredVersions,
								filteredResolvedChildren);
					}

					@Override
					public void onUnchanged() {
						callback.onUnchanged();
					}

					@Override
					public void onUnauthorized(
							final InvalidAuthorizationCause cause,
							final String message) {
						callback.onUnauthorized(cause, message);
					}
				});
	}

	@Override
	public <GPType extends Addressable> void resolve(
			final Reference<GPType> node,
			final VersionedResolveCallback<Addressable> callback) {
		// This uses the same interception as pullVersions: only the resolved tree is filtered, and
		// the other outcomes are relayed as they are.
		connection.resolve(node, new VersionedResolveCallback<Addressable>() {

			@Override
			public void onFailure(final Throwable caught) {
				callback.onFailure(caught);
			}

			@Override
			public void onResolve(final TreeNode<VersionedNode> versions) {
				callback.onResolve(NxFilter.filterTreeNode(versions, filter));
			}

			@Override
			public void onUndefined(final Reference<?> node) {
				callback.onUndefined(node);
			}

			@Override
			public void onUnauthorized(
					final InvalidAuthorizationCause cause, final String message) {
				callback.onUnauthorized(cause, message);
			}
		});
	}

	public NodeFilterIncomingConnection(final LocalNetworkConnection connection,
			final NodeFilter filter) {
		this.connection = connection;
		this.filter = filter;
	}
}
