// Stand-in for the nx.core module: a node that has a URI.
package nx.core;

public interface Addressable {

	String uri();
}
