// Stand-in for the nx.versions module: version data relative to another version.
package nx.versions.nodes.v01;

public interface RelativeVersionData {
}
