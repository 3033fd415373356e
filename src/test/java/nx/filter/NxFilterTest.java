package nx.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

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
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public class NxFilterTest {

	private static final NodeFilter FILTER = node -> node("f:" + uri(node));

	@Test
	public void chainFiltersHandsTheFirstOutputToTheSecond() {
		final NodeFilter a = node -> node + "a";
		final NodeFilter b = node -> node + "b";
		assertEquals("xab", NxFilter.chainFilters(a, b).applyOn("x"));
		assertEquals("xba", NxFilter.chainFilters(b, a).applyOn("x"));
	}

	@Test
	public void removeDecoratorsAndHandsTheBareNodeToTheFilter() {
		final Object bare = new Object();
		final Decorator inner = () -> bare;
		final Decorator outer = () -> inner;
		assertSame(bare, NxFilter.removeDecoratorsAnd(node -> node).applyOn(outer));
	}

	@Test
	public void filterStatementRebuildsEachKindWithFilteredNodes() {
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

		assertThrows(IllegalStateException.class,
				() -> NxFilter.filterStatement(new ModifyingStatement() {
				}, FILTER));
	}

	@Test
	public void filterVersionFiltersTheStatementsAndKeepsTheChain() {
		final Reference<ChainedVersionData> previous = new Reference<>("v0");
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
		final TreeNode<VersionedNode> root = tree("r");
		final TreeNode<VersionedNode> child = tree("c");
		root.addChild(child);
		child.addChild(tree("g"));
		root.addChild(tree("d"));
		assertEquals("f:r f:r f:r(f:c f:c f:c(f:g f:g f:g())f:d f:d f:d())",
				shape(NxFilter.filterTreeNode(root, FILTER)));
		assertEquals("r r r(c c c(g g g())d d d())", shape(root));
	}

	private static Reference<Addressable> node(final String uri) {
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

	private static TreeNode<VersionedNode> tree(final String uri) {
		return new ValueNode<>(new VersionedNode(node(uri), new ChainedVersionData(
				put(uri), put(uri), 1, null, "v:" + uri)));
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
}
