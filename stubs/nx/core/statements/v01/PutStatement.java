// Stand-in for the nx.core module: puts a node into the network; its own builder.
package nx.core.statements.v01;

public class PutStatement {

	private Object node;

	public PutStatement node(final Object node) {
		this.node = node;
		return this;
	}

	public Object getNode() {
		return node;
	}
}
