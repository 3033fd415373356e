// Stand-in for the nx.sync module: the callback of a validation.
package nx.sync.connections;

public interface ValidateCallback {
}
