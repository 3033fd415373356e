/*
 * Strips decorators from nodes and changes "private:" to "public:" in their URIs, then applies
 * that filter in two ways to an in-memory network and prints the result. The first way wraps the
 * network so a version is filtered as it is committed, and the network itself is then pulled to
 * show what it kept. The second way adds a tree for private:home and resolves it through a wrapper
 * that filters only what comes back, so the lookup still uses the private URI. Printer receives
 * both answers and prints the put node of each version.
 */
import java.util.List;

import nx.core.Addressable;
import nx.core.Decorator;
import nx.core.ForNetwork;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.PutStatement;
import nx.core.utils.NodeFilter;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.filter.NxFilter;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.sync.InvalidAuthorizationCause;
import nx.sync.connections.MemoryNetworkConnection;
import nx.sync.connections.PullVersionsCallback;
import nx.sync.connections.VersionedResolveCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

/** Filters what a network stores and hands back: strips decorators and publishes private nodes. */
public class FilterExample {

	public static void main(final String[] args) {
		// Order matters: chained filters run first to last, so the decorator is unwrapped before
		// the cast to Addressable, and a bare Decorator such as notes would fail that cast. The
		// bare Reference private:notes becomes a new Reference public:notes, and replace swaps
		// every occurrence of "private:", not only a prefix.
		final NodeFilter filter = NxFilter.chainFilters(NxFilter.removeDecorators(),
				node -> node(((Addressable) node).uri().replace("private:", "public:")));
		final MemoryNetworkConnection network = new MemoryNetworkConnection();
		final Decorator notes = () -> node("private:notes");
		final ChainedVersionData version = new ChainedVersionData(
				new ManagedPutStatement(ForNetwork.put().node(notes)),
				new ManagedRemoveFromNetworkStatement(ForNetwork.remove().node(notes).fromNetwork()),
				1, null, "version:1");

		NxFilter.filterCommits(network, filter).commit(version, null, null);
		network.pullVersions(node("private:home"), null, new Printer());

		final TreeNode<VersionedNode> home = new ValueNode<>(new VersionedNode(node("private:home"), version));
		home.addChild(new ValueNode<>(new VersionedNode(node("private:notes"), version)));
		network.addTree(home);
		NxFilter.filterCallbacks(network, filter).resolve(node("private:home"), new Printer());
	}

	private static Reference<Addressable> node(final String uri) {
		return new Reference<>(uri);
	}

	/** Prints what a connection hands back. */
	private static class Printer implements PullVersionsCallback,
			VersionedResolveCallback<Addressable> {

		@Override
		public void onNewVersions(final List<ChainedVersionData> versions,
				final List<TreeNode<VersionedNode>> resolvedChildren) {
			for (final ChainedVersionData version : versions) {
				System.out.println("stored " + version.getURI() + ": put " + putNode(version));
			}
		}

		@Override
		public void onResolve(final TreeNode<VersionedNode> tree) {
			// Walks the tree depth first and prints each node before its children.
			System.out.println("resolved " + tree.getValue().getNode().uri() + ", put "
					+ putNode(tree.getValue().getVersion()));
			for (final TreeNode<VersionedNode> child : tree.getChildren()) {
				onResolve(child);
			}
		}

		@Override
		public void onFailure(final Throwable caught) {
			System.out.println("failed: " + caught);
		}

		@Override
		public void onUnchanged() {
			System.out.println("no new versions");
		}

		@Override
		public void onUndefined(final Reference<?> node) {
			System.out.println("undefined: " + node.uri());
		}

		@Override
		public void onUnauthorized(final InvalidAuthorizationCause cause,
				final String message) {
			System.out.println("unauthorized: " + message);
		}

		/**
		 * Here only a filtered version gets through these casts: unfiltered, the put holds the
		 * decorator notes, which is not Addressable.
		 */
		private static String putNode(final ChainedVersionData version) {
			return ((Addressable) ((PutStatement) ((ManagedPutStatement) version.getDoStatement())
					.getStatement()).getNode()).uri();
		}
	}
}
