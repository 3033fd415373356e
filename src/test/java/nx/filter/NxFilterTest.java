/*
 * Checks NxFilter's helpers: the order of chained filters, decorator removal, the rebuilding of
 * each kind of managed statement, the filtering of versions and trees, and two connection
 * wrappers, one filtering only commits and one only what callbacks receive. FILTER puts "f:" in
 * front of each node's URI, so an asserted "f:a" means node a was filtered. The wrapper tests run
 * on an in-memory network from network(), and Received keeps what the callbacks hand back.
 */
package nx.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import nx.core.Addressable;
import nx.core.Decorator;
import nx.core.ForNetwork;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.core.utils.NodeFilter;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;
import nx.persistence.statements.v01.ManagedLeaveUnchangedStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.persistence.statements.v01.ManagedReplaceStatement;
import nx.persistence.statements.v01.ManagedStatement;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.connections.LocalNetworkConnection;
import nx.sync.connections.MemoryNetworkConnection;
import nx.sync.connections.PullVersionsCallback;
import nx.sync.connections.VersionedResolveCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public class NxFilterTest {

	/**
	 * Maps any Addressable node to a new Reference whose URI starts with "f:", so Reference a
	 * comes out as f:a. A node that is not Addressable fails the cast in uri.
	 */
	private static final NodeFilter FILTER = node -> node("f:" + uri(node));

	@Test
	public void chainFiltersHandsTheFirstOutputToTheSecond() {
		// Each filter appends its letter to the node's string, so x passed through chainFilters(a,
		// b) becomes xa, then xab: the filters run in the order they are given.
		final NodeFilter a = node -> node + "a";
		final NodeFilter b = node -> node + "b";
		assertEquals("xab", NxFilter.chainFilters(a, b).applyOn("x"));
		assertEquals("xba", NxFilter.chainFilters(b, a).applyOn("x"));
	}

	@Test
	public void removeDecoratorsAndHandsTheBareNodeToTheFilter() {
		final Object bare = new Object();
		// There are two layers of decoration, and the result must be the very object under both.
		// Unwrapping has to repeat until no Decorator is left, and the identity filter must see
		// that bare object.
		final Decorator inner = () -> bare;
		final Decorator outer = () -> inner;
		assertSame(bare, NxFilter.removeDecoratorsAnd(node -> node).applyOn(outer));
	}

	@Test
	public void filterStatementRebuildsEachKindWithFilteredNodes() {
		// Each managed kind is expected back rebuilt with every node filtered. filtered hands back
		// the core statement inside the result.
		final AppendStatement append = (AppendStatement) filtered(new ManagedAppendStatement(
				ForNetwork.append().node(node("a")).to(node("b"))));
		assertEquals("f:a f:b", uri(append.getWhichNode()) + " " + uri(append.getToNode()));

		final InsertStatement insert = (InsertStatement) filtered(new ManagedInsertStatement(
				ForNetwork.insert().node(node("a")).to(node("b")).atIndex(2)));
		assertEquals("f:a f:b 2", uri(insert.getWhichNode()) + " "
				+ uri(insert.getToNode()) + " " + insert.getAtIndex());

		assertEquals("f:a", putNode(NxFilter.filterStatement(put("a"), FILTER)));

		final RemoveNodeFromNetworkStatement removeNode = (RemoveNodeFromNetworkStatement) filtered(
				new ManagedRemoveFromNetworkStatement(ForNetwork.remove().node(node("a")).fromNetwork()));
		assertEquals("f:a", uri(removeNode.getNode()));

		final RemoveStatement remove = (RemoveStatement) filtered(new ManagedRemoveConnectionStatement(
				ForNetwork.remove().node(node("a")).fromNode(node("b"))));
		assertEquals("f:a f:b", uri(remove.getWhichNode()) + " "
				+ ((Reference<?>) remove.getFromNode()).uri());

		final ReplaceStatement replace = (ReplaceStatement) filtered(new ManagedReplaceStatement(
				ForNetwork.replace().theNode(node("a")).withNode(node("b"))));
		assertEquals("f:a f:b", uri(replace.getToReplace()) + " " + uri(replace.getReplaceWith()));

		final ModifyingStatement unchanged = new ManagedLeaveUnchangedStatement();
		assertSame(unchanged, NxFilter.filterStatement(unchanged, FILTER));

		// A ModifyingStatement of a kind that filterStatement does not know must throw
		// IllegalStateException rather than pass through.
		assertThrows(IllegalStateException.class,
				() -> NxFilter.filterStatement(new ModifyingStatement() {
				}, FILTER));
	}

	@Test
	public void filterVersionFiltersTheStatementsAndKeepsTheChain() {
		final Reference<ChainedVersionData> previous = new Reference<>("v0");
		// Only the do and undo statements change. The number 3, the previous reference (the same
		// instance) and the URI v1 are kept.
		final ChainedVersionData filtered = NxFilter.filterVersion(
				new ChainedVersionData(put("a"), put("b"), 3, previous, "v1"), FILTER);
		assertEquals("f:a", putNode(filtered.getDoStatement()));
		assertEquals("f:b", putNode(filtered.getUndoStatement()));
		assertEquals(3, filtered.getVersionNumber());
		assertSame(previous, filtered.getPreviousVersion());
		assertEquals("v1", filtered.getURI());
	}

	@Test
	public void filterTreeNodeFiltersEveryNodeAndKeepsTheShape() {
		// Builds r with the children c and d, and g under c. Each node's version puts that node
		// itself, so shape shows its URI three times.
		final TreeNode<VersionedNode> root = tree("r");
		final TreeNode<VersionedNode> child = tree("c");
		root.addChild(child);
		child.addChild(tree("g"));
		root.addChild(tree("d"));
		// The node and both statements of its version are filtered at every depth, and the nesting
		// stays the same.
		assertEquals("f:r f:r f:r(f:c f:c f:c(f:g f:g f:g())f:d f:d f:d())",
				shape(NxFilter.filterTreeNode(root, FILTER)));
		// The source tree must stay as it was: filterTreeNode has to build a new tree rather than
		// change this one.
		assertEquals("r r r(c c c(g g g())d d d())", shape(root));
	}

	@Test
	public void filterCommitsFiltersOnlyWhatIsCommitted() {
		final MemoryNetworkConnection network = network();
		final LocalNetworkConnection connection = NxFilter.filterCommits(network, FILTER);
		// Committed through the wrapper, so v2 should reach the network already filtered.
		connection.commit(version("v2", "b"), null, null);

		final Received stored = new Received();
		// Pulling from the network itself after v1 gives only v2, as it was stored: f:b in both do
		// and undo.
		network.pullVersions(node("r"), node("v1"), stored);
		assertEquals("f:b f:b", putNode(stored.versions.get(0).getDoStatement()) + " "
				+ putNode(stored.versions.get(0).getUndoStatement()));

		// Reads through this wrapper pass untouched. network() committed v1 unfiltered, so it
		// still puts a, and the tree of r and its children keep their URIs.
		final Received received = pullAndResolve(connection);
		assertEquals("a", putNode(received.versions.get(0).getDoStatement()));
		assertEquals("c c c()", shape(received.children.get(0)));
		assertEquals("r r r(c c c())", shape(received.resolved));
	}

	@Test
	public void filterCallbacksFiltersOnlyWhatComesBack() {
		final MemoryNetworkConnection network = network();
		final LocalNetworkConnection connection = NxFilter.filterCallbacks(network, FILTER);

		final Received received = pullAndResolve(connection);
		// v1 and the tree of r come back filtered, although they are stored unfiltered.
		assertEquals("f:a", putNode(received.versions.get(0).getDoStatement()));
		assertEquals("f:c f:c f:c()", shape(received.children.get(0)));
		assertEquals("f:r f:r f:r(f:c f:c f:c())", shape(received.resolved));

		final ChainedVersionData second = version("v2", "b");
		// This wrapper does not filter commits, so the network must hold the very same instance.
		connection.commit(second, null, null);
		final Received stored = new Received();
		network.pullVersions(node("r"), node("v1"), stored);
		assertSame(second, stored.versions.get(0));

		final Reference<Addressable> unknown = node("x");
		final Received missing = new Received();
		// x has no tree, so resolve must answer undefined with the reference it was given, not a
		// filtered one. Pulling after v2, the newest version, must answer unchanged.
		connection.resolve(unknown, missing);
		connection.pullVersions(node("r"), node("v2"), missing);
		assertSame(unknown, missing.undefined);
		assertTrue(missing.unchanged);
	}

	/** Holds version v1, putting a, and the tree r with its child c. */
	private static MemoryNetworkConnection network() {
		final MemoryNetworkConnection network = new MemoryNetworkConnection();
		network.commit(version("v1", "a"), null, null);
		final TreeNode<VersionedNode> root = tree("r");
		root.addChild(tree("c"));
		network.addTree(root);
		return network;
	}

	/** All versions for r, and the tree of r. */
	private static Received pullAndResolve(final LocalNetworkConnection connection) {
		final Received received = new Received();
		// No last received version is given, so every stored version comes back. Both answers fill
		// separate fields of the one Received.
		connection.pullVersions(node("r"), null, received);
		connection.resolve(node("r"), received);
		return received;
	}

	private static <T> Reference<T> node(final String uri) {
		return new Reference<>(uri);
	}

	private static String uri(final Object node) {
		return ((Addressable) node).uri();
	}

	private static ManagedPutStatement put(final String uri) {
		return new ManagedPutStatement(ForNetwork.put().node(node(uri)));
	}

	private static String putNode(final ModifyingStatement statement) {
		return uri(((PutStatement) ((ManagedStatement) statement).getStatement()).getNode());
	}

	/**
	 * Do and undo both put the node itself, so tree("r") shows in shape as r r r.
	 */
	private static TreeNode<VersionedNode> tree(final String uri) {
		return new ValueNode<>(new VersionedNode(node(uri), version("v:" + uri, uri)));
	}

	private static ChainedVersionData version(final String uri, final String node) {
		return new ChainedVersionData(put(node), put(node), 1, null, uri);
	}

	/** The node, do and undo of each tree node, its children in brackets. */
	private static String shape(final TreeNode<VersionedNode> tree) {
		final ChainedVersionData version = tree.getValue().getVersion();
		String result = uri(tree.getValue().getNode()) + " "
				+ putNode(version.getDoStatement()) + " "
				+ putNode(version.getUndoStatement()) + "(";
		for (final TreeNode<VersionedNode> child : tree.getChildren()) {
			result += shape(child);
		}
		return result + ")";
	}

	private static Object filtered(final ManagedStatement statement) {
		return ((ManagedStatement) NxFilter.filterStatement(statement, FILTER)).getStatement();
	}

	/** Keeps what a connection hands back. */
	private static class Received implements PullVersionsCallback,
			VersionedResolveCallback<Addressable> {

		/**
		 * Each field stays null or false until its callback arrives, so an assertion can tell
		 * which answer came.
		 */
		private List<ChainedVersionData> versions;
		private List<TreeNode<VersionedNode>> children;
		private TreeNode<VersionedNode> resolved;
		private Reference<?> undefined;
		private boolean unchanged;

		@Override
		public void onFailure(final Throwable caught) {
			// Failures and unauthorized answers throw AssertionError, so a call that goes wrong
			// fails the test instead of leaving the fields empty.
			throw new AssertionError(caught);
		}

		@Override
		public void onNewVersions(final List<ChainedVersionData> versions,
				final List<TreeNode<VersionedNode>> resolvedChildren) {
			this.versions = versions;
			children = resolvedChildren;
		}

		@Override
		public void onUnchanged() {
			unchanged = true;
		}

		@Override
		public void onUnauthorized(final InvalidAuthorizationCause cause,
				final String message) {
			throw new AssertionError(message);
		}

		@Override
		public void onResolve(final TreeNode<VersionedNode> tree) {
			resolved = tree;
		}

		@Override
		public void onUndefined(final Reference<?> node) {
			undefined = node;
		}
	}
}
