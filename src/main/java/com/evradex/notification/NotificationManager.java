/*
 * Shows, schedules and cancels local notifications through the Android notification service and
 * WorkManager. The singleton's constructor creates the notification channel on Android O and
 * later. Immediate delivery goes to the app while it is in the foreground and to the system tray
 * otherwise. A date-based schedule becomes a delayed one-time work request, and an interval
 * schedule becomes periodic work. Both are unique work named by the notification's internal id,
 * and only the periodic ones are also saved as JSON in SharedPreferences. The lookup methods read
 * those saved entries, and cancel removes the tray entry, the work and the saved entry together.
 */
package com.evradex.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.evradex.app.Application;
import com.evradex.notification.local.LocalNotificationService;
import com.evradex.notification.local.LocalNotificationWorker;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManager {

    public static final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
    private static final String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
    public static final String EXTRA_NOTIFICATION = "Notification";
    public static final String EXTRA_INTERVAL = "EXTRA_INTERVAL";
    public static final String EXTRA_DATE = "EXTRA_DATE";

    /**
     * Intervals are counted in minutes: HOUR is 60, DAY 1440 and WEEK 10080. MONTH, 43800, is one
     * twelfth of a 365-day year, so YEAR is 525600.
     */
    public static final int INTERVAL_MINUTE = 1;
    public static final int INTERVAL_HALF_HOUR = 30 * INTERVAL_MINUTE;
    public static final int INTERVAL_HOUR = 2 * INTERVAL_HALF_HOUR;
    public static final int INTERVAL_HALF_DAY = 12 * INTERVAL_HOUR;
    public static final int INTERVAL_DAY = 2 * INTERVAL_HALF_DAY;
    public static final int INTERVAL_WEEK = 7 * INTERVAL_DAY;
    public static final int INTERVAL_MONTH = 43800;
    public static final int INTERVAL_YEAR = 12 * INTERVAL_MONTH;
    private static final String PREFS_SCHEDULED_NOTIFICATIONS = "com.evradex.notification.schedulednotification";
    private static final int SECONDS_TO_MILLIS = 1000;

    /**
     * Lazily created by getDefault without synchronization.
     */
    private static NotificationManager def;

    private android.app.NotificationManager androidManager;

    public static NotificationManager getDefault() {
        if (def == null) {
            def = new NotificationManager();
        }
        return def;
    }

    /**
     * Android allows creating a channel again with the same id, so building the singleton in each
     * process is allowed.
     */
    private NotificationManager() {
        androidManager = (android.app.NotificationManager) Application.getCurrent().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);

            androidManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * While the app is in the foreground, the notification is handed to the application instead of
     * being posted to the tray.
     */
    public void notify(Notification notification) {
        if (Application.getCurrent().isForeground()) {
            Application.getCurrent().doLocalNotificationReceived(notification);

        } else {
            showNotification(notification);
        }
    }

    public void showNotification(Notification notification) {
        androidManager.notify(notification.getInternalId(), notification.toNative(Application.getCurrent()));
    }

    public void cancel(Notification notification) {
        if (notification != null) {
            androidManager.cancel(notification.getInternalId());
            // The unique work name matches the one used when scheduling, so this stops any pending
            // one-time or periodic job for this id.
            WorkManager.getInstance(Application.getCurrent()).cancelUniqueWork(Integer.toString(notification.getInternalId()));
            removeNotificationFromPreference(Application.getCurrent(), notification);
        }
    }

    /**
     * Cancels each saved entry's work and saved record, then clears the whole preference file.
     */
    public void cancelAll() {
        androidManager.cancelAll();
        Vector<Notification> notifs = getScheduledNotificationsFromPreference(Application.getCurrent());
        for (Notification notif : notifs) {
            cancel(notif);
        }
        removeAllNotificationsFromPreference(Application.getCurrent());
    }

    /**
     * A date within 2 seconds of now, on either side, is delivered at once. Any other date becomes
     * a one-time job delayed by the difference, which is negative for a past date and passed on
     * unchanged.
     */
    public void schedule(Notification notification, Calendar date) throws NullPointerException {
        if (date == null) {
            throw new NullPointerException("The date parameter is null");
        }

        long now = Calendar.getInstance().getTimeInMillis();
        long thatDay = date.getTimeInMillis();
        if (now - 2000 < thatDay && thatDay < now + 2000) {
            notify(notification);
        } else {

            long delta = thatDay - now;

            scheduleNativeNotificationJob(LocalNotificationService.class, notification, false, delta);

        }
    }

    /**
     * The interval is in minutes; 60L keeps the product a long. For example, INTERVAL_YEAR gives
     * 525600 × 60000 = 31,536,000,000 ms, which would overflow an int. WorkManager raises periodic
     * intervals below its 15-minute minimum up to that minimum.
     */
    public void schedule(Notification notification, int interval) throws NullPointerException {
        long delta = interval * 60L * SECONDS_TO_MILLIS;

        scheduleNativeNotificationJob(LocalNotificationService.class, notification, true, delta);

    }

    public Vector<Notification> getScheduledNotifications() {
        return getScheduledNotificationsFromPreference(Application.getCurrent());
    }

    /**
     * Matches on getId, not on the internal id used as the preference key, and returns the first
     * match in the map's iteration order.
     */
    public Notification findNotificationById(int id) {
        Vector<Notification> notifs = getScheduledNotifications();
        for (int i = 0; i < notifs.size(); i++) {
            Notification notif = notifs.get(i);
            if (notif.getId() == id) {
                return notif;
            }
        }
        return null;
    }

    /**
     * Compares the given string with getExtras by equals; a null argument returns null without a
     * search.
     */
    public Notification findNotificationByExtra(String extra) {
        if (extra != null) {
            Vector<Notification> notifs = getScheduledNotifications();
            for (int i = 0; i < notifs.size(); i++) {
                Notification notif = notifs.get(i);
                if (extra.equals(notif.getExtras())) {
                    return notif;
                }
            }
        }
        return null;
    }

    private void scheduleNativeNotificationJob(Class<? extends LocalNotificationService> cls, Notification notification, boolean periodic, long delay) {
        // Truncates to whole seconds; for example 90,500 ms becomes 90.
        int delayInSecond = (int) (delay / SECONDS_TO_MILLIS);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NOTIFICATION, notification.toJSONObject().toString());

        if (periodic) {
            // Failed runs are retried with exponential backoff starting at 30 seconds.
            PeriodicWorkRequest.Builder localWorkRequestBuilder = new PeriodicWorkRequest.Builder(LocalNotificationWorker.class, delayInSecond, TimeUnit.SECONDS)
                    .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            30L,
                            TimeUnit.SECONDS);

            // We set the input data
            Data inputData = new Data.Builder()
                    .putString(LocalNotificationWorker.SERVICE_NOTIFICATION_CLASS_NAME, cls.getName())
                    .putString(EXTRA_NOTIFICATION, notification.toJSONObject().toString())
                    .build();
            localWorkRequestBuilder.setInputData(inputData);

            final PeriodicWorkRequest localWorkRequest = localWorkRequestBuilder.build();
            // REPLACE cancels any earlier work with the same internal id, so rescheduling a
            // notification keeps a single job.
            WorkManager
                    .getInstance(Application.getCurrent())
                    .enqueueUniquePeriodicWork(Integer.toString(notification.getInternalId()), ExistingPeriodicWorkPolicy.REPLACE, localWorkRequest);

            // Only periodic schedules are persisted, so the lookup methods see only those.
            saveScheduledNotificationToPreference(Application.getCurrent(), notification);
        } else {
            OneTimeWorkRequest.Builder localWorkRequestBuilder = new OneTimeWorkRequest.Builder(LocalNotificationWorker.class)
                    .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            30L,
                            TimeUnit.SECONDS);

            // We set the input data
            Data inputData = new Data.Builder()
                    .putString(LocalNotificationWorker.SERVICE_NOTIFICATION_CLASS_NAME, cls.getName())
                    .putString(EXTRA_NOTIFICATION, notification.toJSONObject().toString())
                    .build();
            localWorkRequestBuilder.setInputData(inputData);
            // The delay goes on the work request, so the one-time job runs once after it elapses.
            localWorkRequestBuilder.setInitialDelay(delayInSecond, TimeUnit.SECONDS);

            final OneTimeWorkRequest localWorkRequest = localWorkRequestBuilder.build();
            WorkManager
                    .getInstance(Application.getCurrent())
                    .enqueueUniqueWork(Integer.toString(notification.getInternalId()), ExistingWorkPolicy.REPLACE, localWorkRequest);
        }
    }

    private void saveScheduledNotificationToPreference(Context ctx, Notification notification) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_SCHEDULED_NOTIFICATIONS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(Integer.toString(notification.getInternalId()), notification.toJSONObject().toString());
        // apply writes asynchronously, so the change is visible in memory at once but may reach
        // disk later.
        editor.apply();
    }

    public void removeNotificationFromPreference(Context ctx, Notification notification) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_SCHEDULED_NOTIFICATIONS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(Integer.toString(notification.getInternalId()));
        editor.apply();
    }

    private void removeAllNotificationsFromPreference(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_SCHEDULED_NOTIFICATIONS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The cast assumes every stored value is a String, as the save method writes. A JSONException
     * ends the loop and returns only the notifications parsed so far.
     */
    private Vector<Notification> getScheduledNotificationsFromPreference(Context ctx) {
        Vector<Notification> result = new Vector<Notification>();
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_SCHEDULED_NOTIFICATIONS, Context.MODE_PRIVATE);
        Map<String, ?> map = prefs.getAll();
        try {
            Iterator<?> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();

                String notificationString = entry.getValue();
                if (notificationString != null) {
                    JSONObject json = new JSONObject(notificationString);
                    Notification notification = new Notification(json);
                    result.add(notification);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
