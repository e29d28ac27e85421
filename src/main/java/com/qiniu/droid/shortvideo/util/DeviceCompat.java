/*
 * Declares a three-state compatibility enum and a holder class whose static initializer reads the
 * device model and writes one log line.
 */
package com.qiniu.droid.shortvideo.util;

import android.os.Build;

public class DeviceCompat
{
    public enum CompatState
    {
        UNKNOWN,
        YES,
        NO
    }

    public static class CompatInit
    {
        static
        {
            CompatState state = CompatState.UNKNOWN;
            Logger logger = Logger.SYSTEM;
            String model = Build.MODEL;
            logger.log("CompatibleManager");
        }
    }
}
