// Stand-in for the nx.core module: inserts a node into another at an index; its own builder.
package nx.core.statements.v01;

public class InsertStatement {

	private Object whichNode;
	private Object toNode;
	private int atIndex;

	public InsertStatement node(final Object node) {
		whichNode = node;
		return this;
	}

	public InsertStatement to(final Object node) {
		toNode = node;
		return this;
	}

	public InsertStatement atIndex(final int index) {
		atIndex = index;
		return this;
	}

	public Object getWhichNode() {
		return whichNode;
	}

	public Object getToNode() {
		return toNode;
	}

	public int getAtIndex() {
		return atIndex;
	}
}
