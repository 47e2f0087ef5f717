package app.notifications

/**
 * Short-lived notifications posted when the device's button confirms a warning. Written from its
 * implementation, NotificationHelper, and its caller, ReportTracker.
 */
interface ReminderNotifier {
    fun showReminder()

    fun showWarning()
}
