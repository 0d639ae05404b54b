// Stand-in of the host API: a failure inside a session callback.
package edu.solmerix.middleware.grouper.exception;

public class GrouperSessionException extends RuntimeException {
}
