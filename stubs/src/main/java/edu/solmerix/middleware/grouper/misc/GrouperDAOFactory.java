// Stand-in of the host API: hands out the data access objects.
package edu.solmerix.middleware.grouper.misc;

public class GrouperDAOFactory {

	private static final GrouperDAOFactory FACTORY = new GrouperDAOFactory();

	public static GrouperDAOFactory getFactory() {
		return FACTORY;
	}

	public GroupDAO getGroup() {
		return new GroupDAO();
	}
}
