/*
 * Static helper that forwards a description string to the given notification channel group, which
 * must not be null.
 */
package unnamed;

import android.app.NotificationChannelGroup;

public final class NotificationGroupUtils {

    public static void setGroupDescription(final NotificationChannelGroup notificationChannelGroup,
                    final String groupDescription) {
        notificationChannelGroup.setDescription(groupDescription);
    }
}
