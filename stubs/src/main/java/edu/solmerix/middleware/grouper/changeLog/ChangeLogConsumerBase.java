// Stand-in of the host API: the base of change-log consumers, handed batches of entries by the host.
package edu.solmerix.middleware.grouper.changeLog;

import java.util.List;

public abstract class ChangeLogConsumerBase {

	/** processes the entries, and returns the sequence number of the last one processed */
	public abstract long processChangeLogEntries(List<ChangeLogEntry> changeLogEntryList,
		ChangeLogProcessorMetadata changeLogProcessorMetadata);
}
