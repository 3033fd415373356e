/*
 * A NodeFilter that returns whatever NxUtils.removeDecorators gives for the node.
 */
package nx.filter.internal;

import nx.core.utils.NodeFilter;
import nx.core.utils.NxUtils;

public class RemoveDecoratorsFilter implements NodeFilter {

	@Override
	public Object applyOn(final Object node) {
		return NxUtils.removeDecorators(node);
	}
}
