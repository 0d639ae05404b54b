// Stand-in of the host API: a subject as a member of groups.
package edu.solmerix.middleware.grouper;

import edu.solmerix.middleware.subject.Subject;

public class Member {

	private final Subject subject;

	Member(Subject subject) {
		this.subject = subject;
	}

	public Subject getSubject() {
		return subject;
	}

	public String getSubjectId() {
		return subject.getId();
	}
}
