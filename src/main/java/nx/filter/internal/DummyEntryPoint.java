/*
 * Has only an empty onModuleLoad method, and calling it does nothing.
 */
package nx.filter.internal;

public class DummyEntryPoint {

	public void onModuleLoad() {
	}
}
