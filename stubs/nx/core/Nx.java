// Stand-in for the nx.core module: makes references to nodes.
package nx.core;

import nx.core.nodes.v01.Reference;

public class Nx {

	public static <T extends Addressable> Reference<T> reference(final T node) {
		return new Reference<>(node.uri());
	}
}
