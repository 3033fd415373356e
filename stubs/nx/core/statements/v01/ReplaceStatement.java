// Stand-in for the nx.core module: replaces a node with another; its own builder.
package nx.core.statements.v01;

public class ReplaceStatement {

	private Object toReplace;
	private Object replaceWith;

	public ReplaceStatement theNode(final Object node) {
		toReplace = node;
		return this;
	}

	public ReplaceStatement withNode(final Object node) {
		replaceWith = node;
		return this;
	}

	public Object getToReplace() {
		return toReplace;
	}

	public Object getReplaceWith() {
		return replaceWith;
	}
}
