// Stand-in for the nx.core module: removes a node from another; its own builder.
package nx.core.statements.v01;

public class RemoveStatement {

	private Object whichNode;
	private Object fromNode;

	public RemoveStatement node(final Object node) {
		whichNode = node;
		return this;
	}

	public RemoveStatement fromNode(final Object node) {
		fromNode = node;
		return this;
	}

	public RemoveNodeFromNetworkStatement fromNetwork() {
		return new RemoveNodeFromNetworkStatement(whichNode);
	}

	public Object getWhichNode() {
		return whichNode;
	}

	public Object getFromNode() {
		return fromNode;
	}
}
