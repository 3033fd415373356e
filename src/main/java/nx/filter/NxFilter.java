/*
 * Static helpers that build node filters and apply them to sync data. Filters are combined through
 * CompositeFilter, and removeDecorators wraps NxUtils.removeDecorators as a filter. Data is
 * filtered along one path: filterTreeNode and the connection wrappers call filterVersion, and
 * filterVersion calls filterStatement on the do and undo statements. filterStatement runs the
 * filter on every node a statement refers to and rebuilds the statement from the results. No state
 * is kept, and each call builds new objects from its input.
 */
package nx.filter;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Nx;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.core.utils.NodeFilter;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.filter.internal.CompositeFilter;
import nx.filter.internal.FilterOutgoingConnection;
import nx.filter.internal.NodeFilterIncomingConnection;
import nx.filter.internal.RemoveDecoratorsFilter;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;
import nx.persistence.statements.v01.ManagedLeaveUnchangedStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.persistence.statements.v01.ManagedReplaceStatement;
import nx.sync.connections.LocalNetworkConnection;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * The Nx API for Filters.
 *
 */
public class NxFilter {

	/**
	 * The result runs doFirst and passes its output into doSecond, so doSecond only ever sees what
	 * doFirst returned.
	 */
	public static NodeFilter chainFilters(final NodeFilter doFirst,
			final NodeFilter doSecond) {
		return new CompositeFilter(doFirst, doSecond);
	}

	/**
	 * Decorators are stripped before the given filter runs, so that filter sees undecorated nodes.
	 */
	public static NodeFilter removeDecoratorsAnd(final NodeFilter filter) {
		return new CompositeFilter(NxFilter.removeDecorators(), filter);
	}

	public static NodeFilter removeDecorators() {
		return new RemoveDecoratorsFilter();
	}

	/**
	 * Rebuilds the tree depth first. Each node's value and version are filtered, then each child
	 * is filtered recursively and added in the original order, so the copy has the same shape. The
	 * filter's result must be Addressable, or the cast throws ClassCastException.
	 */
	public static TreeNode<VersionedNode> filterTreeNode(
			final TreeNode<VersionedNode> node, final NodeFilter filter) {
		final TreeNode<VersionedNode> newNode = new ValueNode<>(
				new VersionedNode((Addressable) filter.applyOn(node.getValue()
						.getNode()), filterVersion(node.getValue()
						.getVersion(), filter)));
		for (final TreeNode<VersionedNode> childNode : node.getChildren()) {
			newNode.addChild(filterTreeNode(childNode, filter));
		}
		return newNode;
	}

	/**
	 * Wraps the connection so that data coming back from pulls and resolves is filtered, while
	 * commits pass through unchanged.
	 */
	public static LocalNetworkConnection filterCallbacks(
			final LocalNetworkConnection connection, final NodeFilter withFilter) {
		return new NodeFilterIncomingConnection(connection, withFilter);
	}

	/**
	 * Wraps the connection so that versions are filtered before they are committed; data returned
	 * by the connection is not filtered.
	 */
	public static LocalNetworkConnection filterCommits(
			final LocalNetworkConnection connection, final NodeFilter withFilter) {
		return new FilterOutgoingConnection(connection, withFilter);
	}

	/**
	 * Only the do and undo statements are filtered. The version number, previous version and URI
	 * are copied as they are, so the version keeps its place in the chain.
	 */
	public static ChainedVersionData filterVersion(
			final ChainedVersionData version, final NodeFilter filter) {
		return new ChainedVersionData(filterStatement(
				version.getDoStatement(), filter), filterStatement(
				version.getUndoStatement(), filter),
				version.getVersionNumber(), version.getPreviousVersion(),
				version.getURI());
	}

	/**
	 * Each supported type is unwrapped to its inner statement, and every node it refers to is
	 * passed through the filter. A new managed statement of the same type is then built from the
	 * filtered nodes.
	 */
	public static ModifyingStatement filterStatement(
			final ModifyingStatement statement, final NodeFilter filter) {
		if (statement instanceof ManagedAppendStatement) {
			final Object toNode = filter
					.applyOn(((AppendStatement) ((ManagedAppendStatement) statement)
							.getStatement()).getToNode());
			final Object whichNode = filter
					.applyOn(((AppendStatement) ((ManagedAppendStatement) statement)
							.getStatement()).getWhichNode());

			return new ManagedAppendStatement(ForNetwork.append()
					.node(whichNode).to(toNode));
		} else if (statement instanceof ManagedInsertStatement) {
			final Object toNode = filter
					.applyOn(((InsertStatement) ((ManagedInsertStatement) statement)
							.getStatement()).getToNode());
			final Object whichNode = filter
					.applyOn(((InsertStatement) ((ManagedInsertStatement) statement)
							.getStatement()).getWhichNode());

			// The insert position is copied unchanged; only the two nodes go through the filter.
			return new ManagedInsertStatement(ForNetwork
					.insert()
					.node(whichNode)
					.to(toNode)
					.atIndex(
							((InsertStatement) ((ManagedInsertStatement) statement)
									.getStatement()).getAtIndex()));
		} else if (statement instanceof ManagedPutStatement) {
			final Object node = filter
					.applyOn(((PutStatement) ((ManagedPutStatement) statement)
							.getStatement()).getNode());

			return new ManagedPutStatement(ForNetwork.put().node(node));
		} else if (statement instanceof ManagedRemoveFromNetworkStatement) {
			final Object node = filter
					.applyOn(((RemoveNodeFromNetworkStatement) ((ManagedRemoveFromNetworkStatement) statement)
							.getStatement()).getNode());

			return new ManagedRemoveFromNetworkStatement(ForNetwork.remove()
					.node(node).fromNetwork());
		} else if (statement instanceof ManagedRemoveConnectionStatement) {
			final Object fromNode = filter
					.applyOn(((RemoveStatement) ((ManagedRemoveConnectionStatement) statement)
							.getStatement()).getFromNode());
			final Object whichNode = filter
					.applyOn(((RemoveStatement) ((ManagedRemoveConnectionStatement) statement)
							.getStatement()).getWhichNode());

			// The filtered from-node must be Addressable, because the new statement keeps only a
			// reference to it.
			return new ManagedRemoveConnectionStatement(ForNetwork.remove()
					.node(whichNode).fromNode(Nx.reference((Addressable) fromNode)));
		} else if (statement instanceof ManagedReplaceStatement) {
			final Object replaceWith = filter
					.applyOn(((ReplaceStatement) ((ManagedReplaceStatement) statement)
							.getStatement()).getReplaceWith());
			final Object toReplace = filter
					.applyOn(((ReplaceStatement) ((ManagedReplaceStatement) statement)
							.getStatement()).getToReplace());

			return new ManagedReplaceStatement(ForNetwork.replace()
					.theNode(toReplace).withNode(replaceWith));
		} else if (statement instanceof ManagedLeaveUnchangedStatement) {
			// There is no node to filter, so the same instance is returned.
			return statement;
		}

		// Any other type ends here, and so does a null statement, which matches no branch and
		// throws NullPointerException on getClass.
		throw new IllegalStateException("Statement type <"
				+ statement.getClass() + "> not supported for filterStatement.");

	}
}
