/*
 * Points the events URL at a local PaymentServer and logs a 3DS security warning and a
 * challenge-completed event through the EventLogger from EventUploadTest's graph. It then prints
 * every upload awaitUploads collects from the server before stopping it.
 */
package sqip.internal.event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentserver.PaymentServer;

/** Logs two events through the graph-wired EventLogger and prints what the events endpoint received. */
@RunWith(RobolectricTestRunner.class)
public class EventsExample {
    @Test
    public void run() throws Exception {
        PaymentServer server = PaymentServer.start();
        System.setProperty("sqip.events_url", server.getUrl());
        EventLogger logger = EventUploadTest.graphEventLogger();
        logger.log(new IapEvent.BuyerVerification.ThreeDSSecurityWarning("SW02", "Emulator", "MEDIUM"));
        logger.log(new IapEvent.BuyerVerification.ThreeDSChallengeCompleted("Y", "SQUARE_THREEDS", "vtok:demo", "srv-1"));
        for (PaymentServer.EventUpload upload : EventUploadTest.awaitUploads(server, 1)) System.out.println(upload);
        server.stop();
    }
}
