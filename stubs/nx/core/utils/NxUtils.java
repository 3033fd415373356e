// Stand-in for the nx.core module: strips decorators from nodes.
package nx.core.utils;

import nx.core.Decorator;

public class NxUtils {

	public static Object removeDecorators(final Object node) {
		Object result = node;
		while (result instanceof Decorator) {
			result = ((Decorator) result).getDecorated();
		}
		return result;
	}
}
