// Stand-in for the nx.versions module: a version linked to the one before it.
package nx.versions.nodes.v01;

import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatement;

public class ChainedVersionData {

	private final ModifyingStatement doStatement;
	private final ModifyingStatement undoStatement;
	private final int versionNumber;
	private final Reference<ChainedVersionData> previousVersion;
	private final String uri;

	public ModifyingStatement getDoStatement() {
		return doStatement;
	}

	public ModifyingStatement getUndoStatement() {
		return undoStatement;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	public Reference<ChainedVersionData> getPreviousVersion() {
		return previousVersion;
	}

	public String getURI() {
		return uri;
	}

	public ChainedVersionData(final ModifyingStatement doStatement,
			final ModifyingStatement undoStatement, final int versionNumber,
			final Reference<ChainedVersionData> previousVersion,
			final String uri) {
		this.doStatement = doStatement;
		this.undoStatement = undoStatement;
		this.versionNumber = versionNumber;
		this.previousVersion = previousVersion;
		this.uri = uri;
	}
}
