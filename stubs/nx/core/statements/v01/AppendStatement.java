// Stand-in for the nx.core module: appends a node to another; its own builder.
package nx.core.statements.v01;

public class AppendStatement {

	private Object whichNode;
	private Object toNode;

	public AppendStatement node(final Object node) {
		whichNode = node;
		return this;
	}

	public AppendStatement to(final Object node) {
		toNode = node;
		return this;
	}

	public Object getWhichNode() {
		return whichNode;
	}

	public Object getToNode() {
		return toNode;
	}
}
