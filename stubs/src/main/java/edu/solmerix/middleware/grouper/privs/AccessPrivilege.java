// Stand-in of the host API: the privileges on a group; the stand-in keeps READ only.
package edu.solmerix.middleware.grouper.privs;

public enum AccessPrivilege {
	READ
}
