// Stand-in for the nx.core module: turns a node into another.
package nx.core.utils;

public interface NodeFilter {

	Object applyOn(Object node);
}
