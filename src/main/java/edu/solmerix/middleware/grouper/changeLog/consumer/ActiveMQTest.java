/*
 * Reads a batch of change log entries in order and prints group adds and deletes. For membership
 * adds and deletes it prints the group name and subject id and sends them as one persistent text
 * message to the "TEST.FOO" queue at the broker given by url. Each entry opens its own connection,
 * session and producer. The method returns the sequence number of the last entry handled. On the
 * first failure it registers the problem with the processor metadata and returns the number before
 * the failing entry, and an empty batch throws.
 */
package edu.solmerix.middleware.grouper.changeLog.consumer;

import edu.solmerix.middleware.grouper.changeLog.ChangeLogConsumerBase;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogEntry;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogLabels;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogProcessorMetadata;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogTypeBuiltin;

import java.util.List;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Change Log consumer that prints group changes and sends membership changes to an ActiveMQ queue
 *
 */
public class ActiveMQTest extends ChangeLogConsumerBase {
    /**
     * A failover transport wrapping one TCP broker on localhost port 61616; every entry's
     * connection factory uses it.
     */
    private static String url = "failover://tcp://localhost:61616";

    /**
     * @see ChangeLogConsumerBase#processChangeLogEntries(List, ChangeLogProcessorMetadata)
     */
	@SuppressWarnings("deprecation")
	@Override
    public long processChangeLogEntries(List<ChangeLogEntry> changeLogEntryList,
        ChangeLogProcessorMetadata changeLogProcessorMetadata) {

    	// -1 means no entry has been reached yet. It stays -1 only for an empty list, which leads
    	// to the RuntimeException below.
    	long currentId = -1L;
        try {
            for (ChangeLogEntry changeLogEntry : changeLogEntryList) {
 
            	// Set before any broker work, so a failure on this entry is reported with this
            	// entry's number.
            	currentId = changeLogEntry.getSequenceNumber();
           	    String changeType = null;
           	    String groupName = null;
                String subjectId = null;
                  
                 // Each entry opens and closes its own connection, session and producer. A failure
                 // here is printed and passed on, so the entry is retried.
                 Connection connection = null;
                 try {     

                     // Connects with the default user and password constants from
                     // ActiveMQConnection.
                     ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(
                             ActiveMQConnection.DEFAULT_USER,
                             ActiveMQConnection.DEFAULT_PASSWORD,
                             url);

                     connection = connectionFactory.createConnection();
                     connection.start();
                     // A non-transacted, auto-acknowledge session: each send stands alone and no
                     // commit step is needed.
                     Session session = connection.createSession(false,
                             Session.AUTO_ACKNOWLEDGE);
                     Destination destination = session.createQueue("TEST.FOO");
                     MessageProducer producer = session.createProducer(destination);
                     // PERSISTENT delivery asks the broker to store each message rather than keep
                     // it only in memory.
                     producer.setDeliveryMode(DeliveryMode.PERSISTENT);

                 // The four checks are separate ifs, and an entry has one category and action, so
                 // it matches at most one. Entries of any other type open and close a connection
                 // but send nothing.
                 if (changeLogEntry.equalsCategoryAndAction(
                         ChangeLogTypeBuiltin.GROUP_ADD)) {
                     System.out.println("Group add, name: " + changeLogEntry.retrieveValueForLabel(
                         ChangeLogLabels.GROUP_ADD.name));
                 }

                 
                 if (changeLogEntry.equalsCategoryAndAction(
                        ChangeLogTypeBuiltin.GROUP_DELETE)) {
                		 System.out.println("Group delete, name: " + changeLogEntry.retrieveValueForLabel(
                                 ChangeLogLabels.GROUP_DELETE.name));                
                 }
                  
                 if (changeLogEntry.equalsCategoryAndAction(
                         ChangeLogTypeBuiltin.MEMBERSHIP_ADD)) {
                     changeType = "Add";
                     groupName =  changeLogEntry.retrieveValueForLabel(
                         ChangeLogLabels.MEMBERSHIP_ADD.groupName);
                     subjectId =  changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_ADD.subjectId);
                     System.out.println("Membership add, groupName: " + changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_ADD.groupName));
                     System.out.println("Membership add, subjectId: " + changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_ADD.subjectId));

                     // For example, adding subject "12345" to "app:staff" sends "Change Type: Add
                     // Group Name: app:staff Subject Id: 12345".
                     String text = "Change Type: " + changeType + 
                                   " Group Name: " + groupName + 
                                   " Subject Id: " + subjectId;

                     TextMessage message = session.createTextMessage(text);
                     // The hash code only tags the log line; it is not the JMS message id.
                     System.out.println("Sent message: "+ message.hashCode() 
                    		 + " : " + Thread.currentThread().getName());
                     producer.send(message);
                 }
                 
                 if (changeLogEntry.equalsCategoryAndAction(
                     ChangeLogTypeBuiltin.MEMBERSHIP_DELETE)) {
                	 // Same steps as the add branch, but read through the MEMBERSHIP_DELETE labels
                	 // and tagged "Delete".
                	 changeType = "Delete";
                     groupName =  changeLogEntry.retrieveValueForLabel(
                         ChangeLogLabels.MEMBERSHIP_DELETE.groupName);
                     subjectId =  changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_DELETE.subjectId);
                     System.out.println("Membership delete, groupName: " + changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_DELETE.groupName));
                     System.out.println("Membership delete, subjectId: " + changeLogEntry.retrieveValueForLabel(
                             ChangeLogLabels.MEMBERSHIP_DELETE.subjectId));

                     String text = "Change Type: " + changeType + 
                                   " Group Name: " + groupName + 
                                   " Subject Id: " + subjectId;

                     TextMessage message = session.createTextMessage(text);
                     System.out.println("Sent message: "+ message.hashCode() 
                    		 + " : " + Thread.currentThread().getName());
                     producer.send(message);
                }
                 
                 session.close();
                 connection.close();

                 } //try
                 catch (Exception e) {
                     System.out.println("Caught: " + e);
                     e.printStackTrace();
                     // Rethrowing reaches the outer catch, which ends the whole batch, so no later
                     // entry in the list is processed in this call.
                     throw e;
                 } finally {
                     if (connection != null) {
                         connection.close();
                     }
                 }
                
            } //for
        } catch (Exception e) {
            // For example, with entries numbered 10, 11 and 12 where 12 fails, the method returns
            // 11, marking 11 as the last entry done.
            changeLogProcessorMetadata.registerProblem(e, "Error processing record", currentId);
            return (currentId-1);
        }
        // Reached only when the loop body never ran, that is, for an empty list.
        if (currentId == -1) {
            throw new RuntimeException("Couldnt process any records");
        }
        // On success this is the sequence number of the final entry in the list.
        return currentId;
    } 
   
}
