// Stand-in for the nx.core module: a reference to a node by its URI.
package nx.core.nodes.v01;

import nx.core.Addressable;

public class Reference<T> implements Addressable {

	private final String uri;

	@Override
	public String uri() {
		return uri;
	}

	public Reference(final String uri) {
		this.uri = uri;
	}
}
