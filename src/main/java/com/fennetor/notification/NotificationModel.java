package com.fennetor.notification;

/**
 * Notification list of the notification service.
 */
public class NotificationModel {

    /**
     * One notification of the list; the screens only hold and pass it on.
     */
    public static class Result {
    }
}
