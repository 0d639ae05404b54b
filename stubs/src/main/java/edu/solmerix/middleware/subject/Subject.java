// Stand-in of the host API: a subject, a person or a group, known by its id and name.
package edu.solmerix.middleware.subject;

public class Subject {

	private final String id;

	private final String name;

	public Subject(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
