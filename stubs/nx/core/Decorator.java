// Stand-in for the nx.core module: a node that decorates another object.
package nx.core;

public interface Decorator {

	Object getDecorated();
}
