// Stand-in of the host API: the labels of the values in each kind of change-log entry.
package edu.solmerix.middleware.grouper.changeLog;

public class ChangeLogLabels {

	public interface GROUP_ADD {
		String name = "name";
	}

	public interface GROUP_DELETE {
		String name = "name";
	}

	public interface MEMBERSHIP_ADD {
		String groupName = "groupName";
		String subjectId = "subjectId";
	}

	public interface MEMBERSHIP_DELETE {
		String groupName = "groupName";
		String subjectId = "subjectId";
	}
}
