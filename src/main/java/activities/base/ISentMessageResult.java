package activities.base;

/**
 *
 * ISentMessageResult - Interface to assist sendMessage method
 *
 */

public interface ISentMessageResult {
    /**
     * wasSent is true only when the send status reports success. It is false when no phone node
     * was found or the send failed.
     */
    public void messageSent(boolean wasSent);
}
