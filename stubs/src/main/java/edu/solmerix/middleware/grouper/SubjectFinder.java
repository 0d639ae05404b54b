// Stand-in of the host API: finds the persons added to the subject source, and groups as subjects.
package edu.solmerix.middleware.grouper;

import edu.solmerix.middleware.subject.Subject;

import java.util.HashMap;
import java.util.Map;

public class SubjectFinder {

	private static final Map<String, Subject> PERSONS = new HashMap<String, Subject>();

	/** adds a person to the subject source */
	public static Subject addSubject(String id, String name) {
		Subject subject = new Subject(id, name);
		PERSONS.put(id, subject);
		return subject;
	}

	/** a person of that id, or a group of that uuid named as the group; else null, or it throws when exceptionIfNull */
	public static Subject findById(String id, boolean exceptionIfNull) {
		Subject subject = PERSONS.get(id);
		for (Group group : GroupFinder.GROUPS.values()) {
			if (subject == null && group.getUuid().equals(id)) {
				subject = new Subject(id, group.getName());
			}
		}
		if (subject == null && exceptionIfNull) {
			throw new IllegalArgumentException("No subject with id " + id);
		}
		return subject;
	}
}
