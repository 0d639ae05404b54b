// Stand-in of the host API: the base of group hooks, whose methods do nothing.
package edu.solmerix.middleware.grouper.hooks;

import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksGroupBean;

public class GroupHooks {

	/** called after a new group is saved */
	public void groupPostCommitInsert(HooksContext hooksContext, HooksGroupBean postCommitInsertBean) {
	}
}
