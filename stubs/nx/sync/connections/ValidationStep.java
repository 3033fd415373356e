// Stand-in for the nx.sync module: a step of a validation.
package nx.sync.connections;

public interface ValidationStep {
}
