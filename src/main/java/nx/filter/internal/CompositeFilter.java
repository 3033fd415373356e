/*
 * A NodeFilter that applies two filters in sequence, feeding the first filter's output into the
 * second and returning the second's result.
 */
package nx.filter.internal;

import nx.core.utils.NodeFilter;

public class CompositeFilter implements NodeFilter {

	private final NodeFilter executeFirst;
	private final NodeFilter executeSecond;

	@Override
	public Object applyOn(final Object node) {
		return executeSecond.applyOn(executeFirst.applyOn(node));
	}

	public CompositeFilter(NodeFilter executeFirst, NodeFilter executeSecond) {
		this.executeFirst = executeFirst;
		this.executeSecond = executeSecond;
	}

}
