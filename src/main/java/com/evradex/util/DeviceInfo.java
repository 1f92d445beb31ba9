package com.evradex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.evradex.app.Application;
import com.evradex.ui.android.APILevel13;

import java.lang.reflect.Field;

/**
 * Static facts about the running device; the tablet and phablet flags are computed once, when the
 * class loads.
 */
public class DeviceInfo {

    // Codes for iOS systems version (from 7.0).

    /**
     * IOS 7.0 system version.
     */
    public static final int IOS_7_0             = 70;

    /**
     * IOS 7.1 system version.
     */
    public static final int IOS_7_1             = 71;

    /**
     * IOS 8.0 system version.
     */
    public static final int IOS_8_0             = 80;

    /**
     * IOS 8.1 system version.
     */
    public static final int IOS_8_1             = 81;

    /**
     * IOS 8.2 system version.
     */
    public static final int IOS_8_2             = 82;

    /**
     * IOS 8.3 system version.
     */
    public static final int IOS_8_3             = 83;

    /**
     * IOS 8.4 system version.
     */
    public static final int IOS_8_4             = 84;

    /**
     * IOS 9.0 system version.
     */
    public static final int IOS_9_0             = 90;

    /**
     * IOS 9.1 system version.
     */
    public static final int IOS_9_1             = 91;

    /**
     * IOS 9.2 system version.
     */
    public static final int IOS_9_2             = 92;

    /**
     * IOS 9.3 system version.
     */
    public static final int IOS_9_3             = 93;

    /**
     * IOS 10.0 system version.
     */
    public static final int IOS_10_0            = 100;

    /**
     * IOS 10.1 system version.
     */
    public static final int IOS_10_1            = 101;

    /**
     * IOS 10.2 system version.
     */
    public static final int IOS_10_2            = 102;

    /**
     * IOS 10.3 system version.
     */
    public static final int IOS_10_3            = 103;

    /**
     * IOS 11.0 system version.
     */
    public static final int IOS_11_0            = 110;

    /**
     * IOS 11.1 system version.
     */
    public static final int IOS_11_1            = 111;

    /**
     * IOS 11.2 system version.
     */
    public static final int IOS_11_2            = 112;

    /**
     * IOS 11.3 system version.
     */
    public static final int IOS_11_3            = 113;

    /**
     * iOS 11.4 system version. iOS codes are major × 10 + minor, so 11.4 is 114.
     */
    public static final int IOS_11_4            = 114;

    /**
     * IOS 12.0 system version.
     */
    public static final int IOS_12_0            = 120;

    /**
     * IOS 12.1 system version.
     */
    public static final int IOS_12_1            = 121;

    /**
     * IOS 12.2 system version.
     */
    public static final int IOS_12_2            = 122;

    /**
     * IOS 12.3 system version.
     */
    public static final int IOS_12_3            = 123;

    /**
     * iOS 12.4 system version.
     */
    public static final int IOS_12_4            = 124;

    /**
     * iOS 13.0 system version.
     */
    public static final int IOS_13_0            = 130;

    /**
     * iOS 13.1 system version.
     */
    public static final int IOS_13_1            = 131;

    /**
     * iOS 13.2 system version.
     */
    public static final int IOS_13_2            = 132;

    /**
     * iOS 13.3 system version.
     */
    public static final int IOS_13_3            = 133;

    /**
     * iOS 13.4 system version.
     */
    public static final int IOS_13_4            = 134;

    /**
     * iOS 13.5 system version.
     */
    public static final int IOS_13_5            = 135;

    /**
     * iOS 13.6 system version.
     */
    public static final int IOS_13_6 = 136;

    /**
     * iOS 14.0 system version.
     */
    public static final int IOS_14_0 = 140;

    /**
     * iOS 14.1 system version.
     */
    public static final int IOS_14_1 = 141;

    /**
     * iOS 14.2 system version.
     */
    public static final int IOS_14_2 = 142;

    /**
     * iOS 14.3 system version.
     */
    public static final int IOS_14_3 = 143;

    // Codes for Android systems version (from 2.2).

    /**
     * Android 2.2 system version.
     */
    public static final int ANDROID_2_2            = 8;

    /**
     * Android 2.3 system version.
     */
    public static final int ANDROID_2_3            = 9;

    /**
     * Android 2.3.3 system version.
     */
    public static final int ANDROID_2_3_3          = 10;

    /**
     * Android 3.0 system version.
     */
    public static final int ANDROID_3_0            = 11;

    /**
     * Android 3.1 system version.
     */
    public static final int ANDROID_3_1            = 12;

    /**
     * Android 3.2 system version.
     */
    public static final int ANDROID_3_2            = 13;

    /**
     * Android 4.0 system version.
     */
    public static final int ANDROID_4_0            = 14;

    /**
     * Android 4.1 system version.
     */
    public static final int ANDROID_4_1            = 16;

    /**
     * Android 4.2 system version.
     */
    public static final int ANDROID_4_2            = 17;

    /**
     * Android 4.3 system version.
     */
    public static final int ANDROID_4_3            = 18;

    /**
     * Android 4.4 system version.
     */
    public static final int ANDROID_4_4            = 19;

    /**
     * Android 5.0 system version (lollipop).
     */
    public static final int ANDROID_5_0            = 21;

    /**
     * Android 5.1 system version.
     */
    public static final int ANDROID_5_1            = 22;

    /**
     * Android 6.0 system version (marshmallow).
     */
    public static final int ANDROID_6_0            = 23;

    /**
     * Android 7.0 system version (nougat).
     */
    public static final int ANDROID_7_0            = 24;

    /**
     * Android 7.1 system version.
     */
    public static final int ANDROID_7_1            = 25;

    /**
     * Android 8.0 system version, API level 26.
     */
    public static final int ANDROID_8_0            = 26;

    /**
     * Android 8.1 system version, API level 27.
     */
    public static final int ANDROID_8_1            = 27;

    /**
     * Android 9.0 system version, API level 28.
     */
    public static final int ANDROID_9_0            = 28;

    /**
     * Android 10.0 system version, API level 29.
     */
    public static final int ANDROID_10_0            = 29;

    /**
     * Android 11.0 system version, API level 30.
     */
    public static final int ANDROID_11_0            = 30;



    // Codes from API level for Windows Phone system version.

    /**
     * Windows Phone 8.0 system version.
     */
    public static final int WINDOWS_PHONE_8          = 800;

    /**
     * Windows Phone 8.1 system version.
     */
    public static final int WINDOWS_PHONE_8_1        = 810;

    /**
     * Windows 8 system version.
     */
    public static final int WINDOWS_8                = 800;

    /**
     * Windows 8.1 system version.
     */
    public static final int WINDOWS_8_1              = 810;

    /**
     * Windows 10 system version.
     */
    public static final int WINDOWS_10               = 1000;

    // Codes from API level for Android system version (from 2.2).

    /**
     * Android API level 8 (Android 2.2 - Froyo).
     */
    public static final int     ANDROID_API_LEVEL_8 = 8;

    /**
     * Android API level 9 (Android 2.3 - Gingerbread).
     */
    public static final int ANDROID_API_LEVEL_9 = 9;

    /**
     * Android API level 10 (Android 2.3.3 - Gingerbread).
     */
    public static final int ANDROID_API_LEVEL_10 = 10;

    /**
     * Android API level 11 (Android 3.0 - Honeycomb).
     */
    public static final int ANDROID_API_LEVEL_11 = 11;

    /**
     * Android API level 12 (Android 3.1 - Honeycomb).
     */
    public static final int ANDROID_API_LEVEL_12 = 12;

    /**
     * Android API level 13 (Android 3.2 - Honeycomb).
     */
    public static final int ANDROID_API_LEVEL_13 = 13;

    /**
     * Android API level 14 (Android 4.0 - Ice Cream Sandwich).
     */
    public static final int ANDROID_API_LEVEL_14 = 14;

    /**
     * Android API level 15 (Android 4.0.3 - Ice Cream Sandwich).
     */
    public static final int ANDROID_API_LEVEL_15 = 15;

    /**
     * Android API level 16 (Android 4.1 - Jelly Bean).
     */
    public static final int ANDROID_API_LEVEL_16 = 16;

    /**
     * Android API level 17 (Android 4.2 - Jelly Bean).
     */
    public static final int ANDROID_API_LEVEL_17 = 17;

    /**
     * Android API level 18 (Android 4.3 - Jelly Bean).
     */
    public static final int ANDROID_API_LEVEL_18 = 18;

    /**
     * Android API level 19 (Android 4.4 - KITKAT).
     */
    public static final int ANDROID_API_LEVEL_19 = 19;

    /**
     * Android API level 20 (Android 4.4w - KITKAT).
     */
    public static final int ANDROID_API_LEVEL_20 = 20;

    /**
     * Android API level 21 (Android 5.0 - Lollipop).
     */
    public static final int ANDROID_API_LEVEL_21 = 21;

    /**
     * Android API level 22 (Android 5.1 - Lollipop).
     */
    public static final int ANDROID_API_LEVEL_22 = 22;

    /**
     * Android API level 23 (Android 6.0 - Marshmallow).
     */
    public static final int ANDROID_API_LEVEL_23 = 23;

    /**
     * Android API level 24 (Android 7.0 - Nougat).
     */
    public static final int ANDROID_API_LEVEL_24 = 24;

    /**
     * Android API level 25 (Android 7.1 - Nougat).
     */
    public static final int ANDROID_API_LEVEL_25 = 25;

    /**
     * Android API level 26 (Android 8.0).
     */
    public static final int ANDROID_API_LEVEL_26 = 26;

    /**
     * Android API level 27 (Android 8.1).
     */
    public static final int ANDROID_API_LEVEL_27 = 27;

    /**
     * Android API level 28 (Android 9.0).
     */
    public static final int ANDROID_API_LEVEL_28 = 28;

    /**
     * Android API level 29 (Android 10).
     */
    public static final int ANDROID_API_LEVEL_29 = 29;

    /**
     * Android API level 30 (Android 11).
     */
    public static final int ANDROID_API_LEVEL_30 = 30;


    // Values de resolutions limites pour definir la densité de l'ecran.

    private static final int ANDROID_LIMIT_LDPI     = 140;
    /**
     * Each limit sits midway between two standard bucket dpi values: 120 and 160 give 140, 160 and
     * 240 give 200, 240 and 320 give 280, 320 and 480 give 400, 480 and 640 give 560. A dpi equal
     * to a limit falls into the next bucket up.
     */
    private static final int ANDROID_LIMIT_MDPI     = 200;
    private static final int ANDROID_LIMIT_HDPI     = 280;
    private static final int ANDROID_LIMIT_XHDPI    = 400;
    private static final int ANDROID_LIMIT_XXHDPI   = 560;


    /**
     * Cached API level; -1 means not read yet. Declared before the static block, so the value the
     * block caches through getOSVersion is not overwritten by this initializer.
     */
    private static int osVersion = -1;

    /**
     * True if the device is a tablet or false otherwise.
     */
    public static boolean isTablet;

    /**
     * True if the device is a phablet or false otherwise.
     * Phablets are phone/tablet devices with screen size between 5" and 7".
     */
    public static boolean isPhablet;

    /**
     * Class initialization.
     */
    static {
        // Runs on first use of the class, so Application.getCurrent() must already return the
        // running application.
        Resources res = Application.getCurrent().getResources();
        Configuration configuration = res.getConfiguration();

        // From API 13 a smallest width of at least 600 dp marks a tablet; this branch never sets
        // isPhablet.
        if (DeviceInfo.getOSVersion() >= ANDROID_3_2) {
            if (APILevel13.configurationGetSmallestScreenWidthDp(configuration) >= 600) {
                isTablet = true;
            }
        }
        else {
            // Obtenemos el valor del tamaño de la pantalla.
            int screenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            // Before API 13, xlarge is always a tablet, normal and large are judged by diagonal
            // size, and small or undefined stay neither.
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                isTablet = true;
            }
            else if (screenSize >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                // Calculamos el tamaño en pulgadas, y si es de 7 pulgadas o más, es una tablet.
                DisplayMetrics metrics = res.getDisplayMetrics();
                // Diagonal in inches from pixel counts over physical dpi, e.g. 1080 × 1920 px at
                // 401 dpi gives 2.69 and 4.79 inches, about 5.49 diagonal, a phablet.
                double screenInches = Math.sqrt(
                        Math.pow(metrics.widthPixels / metrics.xdpi, 2) +
                                Math.pow(metrics.heightPixels / metrics.ydpi, 2));

                // Exactly 7 inches counts as a tablet, while exactly 5 inches is neither, since
                // the phablet test is strict.
                if (screenInches >= 7) {
                    isTablet = true;
                }
                // Phablets start on screens around 5" to 7" (tablets).
                else if (screenInches > 5) {
                    isPhablet = true;
                }
            }
        }
    }

    /**
     * Class constructor not available.
     */
    private DeviceInfo() { }

    /**
     * Returns if the device is a tablet or not.
     *
     * A tablet is a device with a screen size of at least 7 inches.
     *
     * @return True if is a tablet or false if is not.
     */
    public static boolean isTablet() {
        // Value set by the static block at class load.
        return isTablet;
    }

    /**
     * Returns if the device is a phablet or not.
     *
     * A phablet is a device with a screen size between 5 and 7 inches.
     *
     * @return True if is a phablet or false if is not.
     */
    public static boolean isPhablet() {
        // The static block sets this only below API 13, so it stays false from API 13 on.
        return isPhablet;
    }

    /**
     * Returns a String made of the "android-" prefix followed by the identifier.
     *
     * @return The device name in a string.
     */
    public static String getDeviceName() {
        // A null identifier yields "android-null" through string concatenation.
        return "android-" + getIdentifier();
    }

    /**
     * Returns the model of the device.
     *
     * Examples of names of devices are: "Google Nexus 4", "iPhone 4S", "Nokia Lumia 920", "HTC One Mini", "Huawei Ascend P6", etc.
     *
     * @return Model of the device.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the brand of the device.
     *
     * Examples of brand are: "apple", "samsung", "nokia"...
     *
     * For iOS, brand is always "apple".
     *
     * @return Brand of the device.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns the value of the version of the platform.
     *
     * Possible values for iOS are:
     *
     * - IOS_7_0            7.0
     * - IOS_7_1            7.1
     * - IOS_8_0            8.0
     * - IOS_8_1            8.1
     * - IOS_8_2            8.2
     * - IOS_8_3            8.3
     * - IOS_8_4            8.4
     * - IOS_9_0            9.0
     * - IOS_9_1            9.1
     * - IOS_9_2            9.2
     * - IOS_9_3            9.3
     * - IOS_10_0           10.0
     * - IOS_10_1           10.1
     * - IOS_10_2           10.2
     * - IOS_10_3           10.3
     * - IOS_11_0           11.0
     * - IOS_11_1           11.1
     * - IOS_11_2           11.2
     * - IOS_11_3           11.3
     * - IOS_11_4           11.4
     * - IOS_12_0           12.0
     * - IOS_12_1           12.1
     * - IOS_12_2           12.2
     * - IOS_12_3           12.3
     * - IOS_12_4           12.4
     * - IOS_13_0           13.0
     * - IOS_13_1           13.1
     * - IOS_13_2           13.2
     * - IOS_13_3           13.3
     * - IOS_13_4           13.4
     * - IOS_13_5           13.5
     * - IOS_13_6           13.6
     * - IOS_14_0           14.0
     * - IOS_14_1           14.1
     * - IOS_14_2           14.2
     * - IOS_14_3           14.3
     *
     *  Possible values for Android are (values are integers for comparative):
     *
     *  - ANDROID_2_2        8
     *  - ANDROID_2_3        9
     *  - ANDROID_2_3_3      10
     *  - ANDROID_3_0        11
     *  - ANDROID_3_1        12
     *  - ANDROID_3_2        13
     *  - ANDROID_4_0        14
     *  - ANDROID_4_1        16
     *  - ANDROID_4_2        17
     *  - ANDROID_4_3        18
     *  - ANDROID_4_4        19
     *  - ANDROID_5_0        21
     *  - ANDROID_5_1        22
     *  - ANDROID_6_0        23
     *  - ANDROID_7_0        24
     *  - ANDROID_7_1        25
     *  - ANDROID_8_0        26
     *
     *  Possible values for Window Shell platform:
     *
     *  - WINDOWS_8             800
     *  - WINDOWS_8_1           810
     *  - WINDOWS_10            1000
     *
     *  Possible values for Windows Phone platform:
     *
     *  - WINDOWS_PHONE_8       800
     *  - WINDOWS_PHONE_8_1     810
     *
     *
     *
     * @return The version of the OS.
     */
    public static int getOSVersion() {
        // Android compatibility. Check if SDK_INT field exists in framework.
        if (osVersion == -1) {
            try {
                Field f = Build.VERSION.class.getField("SDK_INT");
                // SDK_INT is static, so the instance argument is null.
                osVersion = f.getInt(null);
            } catch (Exception e) {
                osVersion = Build.VERSION.SDK_INT;
            }

        }

        // Cached after the first call, so later calls skip reflection.
        return osVersion;
    }

    /**
     * Returns a unique identifier for the device.
     *
     * @return An identifier of the device.
     */
    public static String getIdentifier() {
        String id;
        // Build.SERIAL from API 9; earlier versions use the secure ANDROID_ID setting instead.
        if (getOSVersion() >= DeviceInfo.ANDROID_2_3) {
            id = android.os.Build.SERIAL;
        } else {
            id = Settings.Secure.getString(Application.getCurrent().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return id;
    }

    /**
     * Returns the IMEI of the device.
     *
     * The application needs the READ_PHONE_STATE permission in its manifest XML.
     *
     * @return The IMEI or null.
     */
    public static String getImei() {
        TelephonyManager telephonyManager = (TelephonyManager) Application.getCurrent().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Returns if the device is an iPad or not.
     *
     * @return  True is the device is an iPad.
     */
    public static boolean isIPad() {
        // Always false in this Android implementation.
        return false;
    }

    /**
     * Returns if the device is an iPhone or not.
     *
     * @return  True is the device is an iPhone.
     */
    public static boolean isIPhone() {
        // Always false in this Android implementation.
        return false;
    }

    /**
     * Returns if the ios device is a phone with an xFamilly template.
     *
     * xFamilly template corresponds to iPhones launched from iPhone X.
     *
     * @return True if the device is an iPhone with xFamily template. If not false.
     */
    public static boolean isIPhoneXFamilly() {
        // Always false in this Android implementation.
        return false;
    }

    /**
     * Returns if the device an iPhone or iPad with Retina display or not.
     *
     * @return  True is the devices has a Retina display or false if not.
     */
    public static boolean isRetina() {
        // Always false in this Android implementation.
        return false;
    }

    /**
     * Get the Android density from pixels per inch using the screen resolution.
     *
     * @return The Android density.
     */
    public static String getDensity() {
        DisplayMetrics metrics = Application.getActivityOrContext().getResources().getDisplayMetrics();
        // Rebuilds dpi from the scale factor at 160 dpi per 1.0; the cast truncates, e.g. 2.625
        // gives 420, an xxhdpi screen.
        int densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        // Limits are tested lowest first, so the first limit above the dpi picks the bucket.
        if(densityDpi < ANDROID_LIMIT_LDPI) {
            return "ldpi";
        } else if(densityDpi < ANDROID_LIMIT_MDPI) {
            return "mdpi";
        } else if(densityDpi < ANDROID_LIMIT_HDPI) {
            return "hdpi";
        } else if(densityDpi < ANDROID_LIMIT_XHDPI) {
            return "xhdpi";
        } else if(densityDpi < ANDROID_LIMIT_XXHDPI) {
            return "xxhdpi";
        } else {
            return "xxxhdpi";
        }
    }

    /**
     * Get the Android screen size from the screen layout configuration.
     *
     * @return The screen size.
     * */
    public static String getScreenSize() {
        Configuration config = Application.getActivityOrContext().getResources().getConfiguration();

        // The mask keeps only the size bits; other bits of screenLayout hold flags such as long
        // screen and layout direction.
        int screenSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch(screenSize){
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            // Covers both normal and undefined screen sizes.
            default:
                return "normal";
        }
    }
}
