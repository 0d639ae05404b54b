// Stand-in of the host API: what the host hands a consumer with a batch; keeps the problem a consumer registers.
package edu.solmerix.middleware.grouper.changeLog;

public class ChangeLogProcessorMetadata {

	private String problem;

	public void registerProblem(Throwable throwable, String text, long id) {
		problem = text + " at sequence " + id + ": " + throwable;
	}

	/** the problem registered, or null */
	public String getProblem() {
		return problem;
	}
}
