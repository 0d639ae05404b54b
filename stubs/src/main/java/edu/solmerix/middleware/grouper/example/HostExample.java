// Stand-in of the host: plays the host's part for each plug-in, one command a line from standard input.
package edu.solmerix.middleware.grouper.example;

import edu.cmu.grouper.CmuLoaderElUtils;
import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupSave;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.SubjectFinder;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogEntry;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogProcessorMetadata;
import edu.solmerix.middleware.grouper.changeLog.consumer.ActiveMQTest;
import edu.solmerix.middleware.grouper.misc.GrouperDAOFactory;
import edu.solmerix.middleware.grouper.ui.CustomCmuPersonalStem;
import edu.solmerix.middleware.subject.Subject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HostExample {

	private static final String COMMANDS = "commands: subject <id> <name> | el <method> <arg>[|<arg>...]"
			+ " | addGroup <name> | deleteGroup <name> | addMember <group> <subjectId> | deleteMember <group> <subjectId>"
			+ " | show <group> | changeLog | personalStem <subjectId>";

	public static void main(String[] args) throws Exception {
		GrouperSession grouperSession = GrouperSession.startRootSession();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) {
				try {
					run(grouperSession, line.split(" ", 3));
				} catch (InvocationTargetException e) {
					System.out.println("error: " + e.getCause());
				} catch (Exception e) {
					System.out.println("error: " + e);
				}
			}
		}
	}

	private static void run(GrouperSession grouperSession, String[] words) throws Exception {
		switch (words[0]) {
		case "subject":
			SubjectFinder.addSubject(words[1], words[2]);
			break;
		case "el":
			String[] elArgs = (words.length > 2 ? words[2] : "").split("\\|", -1);
			for (int i = 0; i < elArgs.length; i++) {
				elArgs[i] = elArgs[i].isEmpty() ? null : elArgs[i];
			}
			for (Method method : CmuLoaderElUtils.class.getMethods()) {
				if (method.getName().equals(words[1]) && method.getParameterCount() == elArgs.length) {
					System.out.println(method.invoke(null, (Object[]) elArgs));
					return;
				}
			}
			throw new IllegalArgumentException("No function " + words[1] + " of " + elArgs.length + " arguments");
		case "addGroup":
			new GroupSave(grouperSession).assignName(words[1]).save();
			break;
		case "deleteGroup":
			group(words[1]).delete();
			break;
		case "addMember":
			group(words[1]).addMember(SubjectFinder.findById(words[2], true));
			break;
		case "deleteMember":
			group(words[1]).deleteMember(SubjectFinder.findById(words[2], true));
			break;
		case "show":
			Group group = group(words[1]);
			System.out.println(group.getName() + " id: " + group.getId() + " members: " + group.getMemberIds()
					+ " READ: " + group.getReadSubjectIds());
			break;
		case "changeLog":
			ChangeLogProcessorMetadata metadata = new ChangeLogProcessorMetadata();
			System.out.println("last sequence number: "
					+ new ActiveMQTest().processChangeLogEntries(ChangeLogEntry.takeRecorded(), metadata));
			if (metadata.getProblem() != null) {
				System.out.println("problem: " + metadata.getProblem());
			}
			break;
		case "personalStem":
			Subject subject = SubjectFinder.findById(words[1], true);
			CustomCmuPersonalStem personalStem = new CustomCmuPersonalStem();
			System.out.println("root: " + personalStem.getPersonalStemRoot(subject)
					+ " id: " + personalStem.getPersonalStemId(subject)
					+ " display name: " + personalStem.getPersonalStemDisplayName(subject)
					+ " description: " + personalStem.getPersonalStemDescription(subject));
			break;
		default:
			System.out.println(COMMANDS);
		}
	}

	private static Group group(String name) {
		return GrouperDAOFactory.getFactory().getGroup().findByName(name, true, null);
	}
}
