/*
 * Static helpers that configure NotificationChannel and NotificationChannelGroup objects, read
 * Color components and enable a StrictMode check. Every method except the two empty ones calls
 * APIs added in API level 26, so callers must guard older devices. Channel settings must be
 * applied before the channel is registered with NotificationManager, because most are fixed after
 * creation.
 */
package platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.graphics.Color;
import android.os.StrictMode;

public abstract class NotificationChannelUtils {

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void clearSound(NotificationChannel channel) {
        // Passing null for both the sound Uri and the AudioAttributes leaves the channel with no
        // sound.
        channel.setSound(null, null);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // Importance 4 equals NotificationManager.IMPORTANCE_HIGH, so notifications on this
        // channel can make noise and peek onto the screen unless other settings change that.
        return new NotificationChannel(str, str2, 4);
    }

    public static NotificationChannelGroup createChannelGroup(String str, String str2) {
        return new NotificationChannelGroup(str, str2);
    }

    public static void doNothing() {
    }

    public static float getAlpha(Color color) {
        // Component indices follow the color space's order; for an sRGB Color, 0 to 2 are red,
        // green and blue, and 3 is alpha.
        return color.getComponent(3);
    }

    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static float getRed(Color color) {
        return color.getComponent(0);
    }

    public static void noOp() {
    }

    public static void setRedLightColor(NotificationChannel channel) {
        // -65536 is 0xFFFF0000, opaque red in ARGB, the same value as Color.RED.
        channel.setLightColor(-65536);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // Makes the StrictMode policy being built flag unbuffered I/O on the thread it is applied
        // to.
        builder.detectUnbufferedIo();
    }
}
