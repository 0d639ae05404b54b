// Stand-in of the host API: the kinds of change-log entry that the stand-in records.
package edu.solmerix.middleware.grouper.changeLog;

public enum ChangeLogTypeBuiltin {
	GROUP_ADD, GROUP_DELETE, MEMBERSHIP_ADD, MEMBERSHIP_DELETE
}
