/*
 * Runs the ActiveMQTest change-log consumer against an embedded ActiveMQ broker that keeps nothing
 * on disk and listens on a local TCP port. The broker is started once for all tests. Changes made
 * through the in-memory groups are collected with ChangeLogEntry.takeRecorded and handed to the
 * consumer as a batch. The tests then check the returned sequence number, the messages read from
 * queue TEST.FOO and the problem registered on the metadata. The refuseSends flag makes the broker
 * reject sends, which drives the consumer's failure path.
 */
package edu.solmerix.middleware.grouper.changeLog.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupSave;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.SubjectFinder;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogEntry;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogProcessorMetadata;
import edu.solmerix.middleware.subject.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.ProducerBrokerExchange;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.Message;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ActiveMQConsumerTest {

	private static BrokerService broker;

	/**
	 * Broker threads read this flag when a message arrives, so it is volatile. While it is true,
	 * every send fails with a SecurityException.
	 */
	private static volatile boolean refuseSends;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// The filter wraps the next broker in the chain and intercepts only send, so every other
		// broker operation passes through unchanged.
		broker.setPlugins(new BrokerPlugin[] { next -> new BrokerFilter(next) {
			public void send(ProducerBrokerExchange exchange, Message message) throws Exception {
				if (refuseSends) {
					throw new SecurityException("refused");
				}
				super.send(exchange, message);
			}
		} });
		broker.addConnector("tcp://localhost:61616");
		broker.start();
		GrouperSession.startRootSession();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	@Test
	public void sendsMembershipChangesToTheQueue() throws Exception {
		Subject bob = SubjectFinder.addSubject("bob", "Bob Jones");
		// Drains the entries left by earlier tests, so the batch taken below holds only the
		// changes made in between.
		ChangeLogEntry.takeRecorded();
		Group group = new GroupSave(GrouperSession.staticGrouperSession()).assignName("other:bio").save();
		group.addMember(bob);
		group.deleteMember(bob);
		List<ChangeLogEntry> entries = ChangeLogEntry.takeRecorded();

		long last = new ActiveMQTest().processChangeLogEntries(entries, new ChangeLogProcessorMetadata());

		// The returned number is that of the third entry, the member delete. The group add before
		// it yields no message, as the queue checks below show.
		assertEquals(entries.get(2).getSequenceNumber(), last);
		Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
		connection.start();
		MessageConsumer consumer = connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
				.createConsumer(new ActiveMQQueue("TEST.FOO"));
		assertEquals("Change Type: Add Group Name: other:bio Subject Id: bob", ((TextMessage) consumer.receive(5000)).getText());
		assertEquals("Change Type: Delete Group Name: other:bio Subject Id: bob", ((TextMessage) consumer.receive(5000)).getText());
		// A short receive that returns null shows that no third message was sent.
		assertNull(consumer.receive(500));
		connection.close();
	}

	@Test(expected = RuntimeException.class)
	public void emptyBatchThrows() {
		// An empty batch has no last entry whose sequence number could be returned, and the test
		// expects a RuntimeException.
		new ActiveMQTest().processChangeLogEntries(new ArrayList<ChangeLogEntry>(), new ChangeLogProcessorMetadata());
	}

	@Test
	public void nullEntryRegistersAProblemAtThePreviousEntry() {
		new GroupSave(GrouperSession.staticGrouperSession()).assignName("other:math").save();
		ChangeLogEntry first = ChangeLogEntry.takeRecorded().get(0);
		ChangeLogProcessorMetadata metadata = new ChangeLogProcessorMetadata();

		long last = new ActiveMQTest().processChangeLogEntries(Arrays.asList(first, null), metadata);

		// Processing fails at the null entry and reports one less than the first entry's number,
		// so nothing counts as done; if first is 42, the result is 41. The registered problem
		// names sequence 42.
		assertEquals(first.getSequenceNumber() - 1, last);
		assertTrue(metadata.getProblem().startsWith("Error processing record at sequence " + first.getSequenceNumber() + ":"));
	}

	@Test
	public void refusedSendIsRetriedAndClosesTheConnection() throws Exception {
		Group group = new GroupSave(GrouperSession.staticGrouperSession()).assignName("other:refused").save();
		ChangeLogEntry.takeRecorded();
		group.addMember(SubjectFinder.addSubject("carol", "Carol"));
		ChangeLogEntry entry = ChangeLogEntry.takeRecorded().get(0);
		// From here on, every send to the broker throws until the flag is reset after the call.
		refuseSends = true;

		long last = new ActiveMQTest().processChangeLogEntries(Arrays.asList(entry), new ChangeLogProcessorMetadata());

		refuseSends = false;
		// The refused entry counts as unprocessed, so the result is one less than its sequence
		// number.
		assertEquals(entry.getSequenceNumber() - 1, last);
		// Client connections close asynchronously, so this polls up to 50 times at 100 ms (about
		// five seconds) until the broker reports no clients.
		for (int i = 0; i < 50 && broker.getBroker().getClients().length > 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, broker.getBroker().getClients().length);
	}
}
