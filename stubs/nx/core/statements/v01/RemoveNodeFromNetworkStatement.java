// Stand-in for the nx.core module: removes a node from the network.
package nx.core.statements.v01;

public class RemoveNodeFromNetworkStatement {

	private final Object node;

	public Object getNode() {
		return node;
	}

	public RemoveNodeFromNetworkStatement(final Object node) {
		this.node = node;
	}
}
