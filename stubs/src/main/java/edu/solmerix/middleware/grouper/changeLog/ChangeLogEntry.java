// Stand-in of the host API: a change-log entry; the stand-in records one for each change it makes.
package edu.solmerix.middleware.grouper.changeLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeLogEntry {

	private static long lastSequenceNumber;

	private static List<ChangeLogEntry> recorded = new ArrayList<ChangeLogEntry>();

	private final long sequenceNumber = ++lastSequenceNumber;

	private final ChangeLogTypeBuiltin type;

	private final Map<String, String> values = new HashMap<String, String>();

	private ChangeLogEntry(ChangeLogTypeBuiltin type) {
		this.type = type;
	}

	/** records an entry of the type, with the next sequence number and the given label, value pairs */
	public static void record(ChangeLogTypeBuiltin type, String... labelsAndValues) {
		ChangeLogEntry entry = new ChangeLogEntry(type);
		for (int i = 0; i < labelsAndValues.length; i += 2) {
			entry.values.put(labelsAndValues[i], labelsAndValues[i + 1]);
		}
		recorded.add(entry);
	}

	/** the entries recorded since the last call */
	public static List<ChangeLogEntry> takeRecorded() {
		List<ChangeLogEntry> entries = recorded;
		recorded = new ArrayList<ChangeLogEntry>();
		return entries;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public boolean equalsCategoryAndAction(ChangeLogTypeBuiltin changeLogType) {
		return type == changeLogType;
	}

	public String retrieveValueForLabel(String label) {
		return values.get(label);
	}
}
