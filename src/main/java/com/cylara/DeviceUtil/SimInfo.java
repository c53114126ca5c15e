/*
 * Reads SIM identity data, mainly the subscriber ID, and chooses among platform-specific telephony
 * methods reached through reflection. getImsi classifies the platform from two system properties.
 * For "mtk" it matches the data SIM ID from system settings against the inserted-SIM list to pick
 * a slot, for "zhanxun" it uses the default data phone ID, and otherwise it calls the public
 * TelephonyManager method. The reflection helpers print the stack trace and return null or -1 on
 * failure, and getImsi turns a blank result into "UNKNOWN". getUuid supplies a persisted random
 * fallback ID for AnalysisUtil.
 */
package com.cylara.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimInfo
{
    /**
     * Both fields stay -1 until they are filled from a reflected SIM record.
     */
    public long    simId    = -1;
    public int     slotId   = -1;

    public SimInfo()
    {
    }

    /**
     * Returns a raw List of SimInfo with one entry per inserted SIM, or null when the list is
     * empty or the reflected class, method or fields are absent.
     */
    public static List getSimInfoList(Context context)
    {
        try
        {
            Class<?> c = Class.forName("android.provider.Telephony$SIMInfo");
            // 反射方法
            Method getInsertedSimInfoList = c.getDeclaredMethod("getInsertedSIMList",Class.forName("android.content.Context"));

            Field slot = c.getDeclaredField("mSlot");
            Field iccid = c.getDeclaredField("mICCId");
            Field simid = c.getDeclaredField("mSimId");
            ArrayList lists = (ArrayList) getInsertedSimInfoList.invoke(c, context);

            if (lists != null && lists.size() > 0)
            {
                List simInfoList = new ArrayList();
                for (int i = 0; i < lists.size(); i++)
                {
                    SimInfo simInfo = new SimInfo();
                    simInfo.slotId = (Integer) slot.get(lists.get(i));
                    simInfo.simId = (Long) simid.get(lists.get(i));
                    iccid.get(lists.get(i));
                    simInfoList.add(simInfo);
                }
                return simInfoList;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取默认数据连接的卡 卡1 卡二
     */
    public static int getDefaultDataSlot(Context context)
    {
        try
        {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The method is looked up on the runtime TelephonyManager class, so a public method on
            // a vendor subclass is found; if it is absent, -1 is returned.
            Method m = tel.getClass().getMethod("getDefaultDataPhoneId", Context.class);
            return (Integer) m.invoke(tel, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * method named "getSubscriberId" existing in class "android.telephony.TelephonyManager"
     */
    public static String getSubscriberIdForSubId(Context context, int sId)
    {
        try
        {
            Class<?> noparams[] = {};
            Class<?> c = Class.forName("android.telephony.TelephonyManager");
            Object[] objParams = new Object[2];
            objParams[0] = context;
            objParams[1] = sId;
            // Builds a separate TelephonyManager through a public (Context, int) constructor that
            // is given sId, then calls that instance's no-argument getSubscriberId.
            Constructor<?> declaredConstructor = c.getConstructor(Context.class, int.class);
            Object telephonyManager = declaredConstructor.newInstance(objParams);
            // 获取方法
            Method getSubscriberIdMethod = c.getDeclaredMethod("getSubscriberId", noparams);
            // setAccessible allows a non-public declared method to be invoked.
            if (!getSubscriberIdMethod.isAccessible())
            {
                getSubscriberIdMethod.setAccessible(true);
            }
            return (String) getSubscriberIdMethod.invoke(telephonyManager, noparams);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * method named "getSubscriberIdGemini" existing in class "android.telephony.TelephonyManager"
     */
    public static String getSubscriberIdForSlot(Context context, int slotId)
    {
        try
        {
            Class<?> c = Class.forName("android.telephony.TelephonyManager");
            Object[] objParams = new Object[1];
            objParams[0] = context;
            Constructor<?> declaredConstructor = c.getConstructor(Context.class);
            Object telephonyManager = declaredConstructor.newInstance(objParams);
            // 获取方法
            Method method = c.getDeclaredMethod("getSubscriberIdGemini", int.class);
            if (!method.isAccessible())
            {
                method.setAccessible(true);
            }
            return (String) method.invoke(telephonyManager, slotId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String getSystemProperty(String key)
    { 
        // Java system properties are checked first. Only when a key is missing there are the
        // Android system properties read through reflection, and a null result becomes "unknown".
        String result = System.getProperty(key);
        if (result == null)
        {
            try
            {
                Class<?> spc = Class.forName("android.os.SystemProperties");
                Method getm = spc.getDeclaredMethod("get", new Class[]
                                {
                    String.class
                });
                result = (String) getm.invoke(spc, new Object[]
                                {
                    key
                });
                if (result != null)
                    return result;
                else
                    return "unknown";
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    public static String getDeviceId(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager)context
            .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the value TelephonyManager reports without checks; AnalysisUtil treats a blank
        // value as missing.
        return telephonyManager.getDeviceId();
    }

    public static String getImsi(Context context)
    {
        String platform;
        
        String rilVersion = getSystemProperty("gsm.version.ril-impl");
        String basicVersion = getSystemProperty("ro.hardware");
        
        rilVersion = rilVersion.toLowerCase();
        basicVersion = basicVersion.toLowerCase();
        
        // Both property values are lowercased and searched for substrings: "mt" in both selects
        // "mtk"; "android" in the first and "sp" in the second selects "zhanxun".
        if ((-1 != rilVersion.indexOf("mt")) && (-1 != basicVersion.indexOf("mt")))
        {
            platform = "mtk";
        }
        else if ((-1 != rilVersion.indexOf("android")) && (-1 != basicVersion.indexOf("sp")))
        {
            platform = "zhanxun";
        }
        else
        {
            platform = "greyproduct";
        }

        String imsi = null;
        
        if (platform.equals("mtk"))
        {
            long simId = -1;
            int slotId = -1;
            List listSimInfo = getSimInfoList(context);
            // This is the data SIM ID from system settings, or -1 if unset. The last list entry
            // with a matching ID supplies the slot, and otherwise the first entry's slot is used.
            simId = Settings.System.getLong(context.getContentResolver(), "gprs_connection_sim_setting", -1);
            if (listSimInfo != null)
            {
                for (int i = 0; i < listSimInfo.size(); i++)
                {
                    if (((SimInfo) listSimInfo.get(i)).simId == simId)
                    {
                        slotId = ((SimInfo) listSimInfo.get(i)).slotId;
                    }
                }
                if (slotId == -1)
                {
                    slotId = ((SimInfo) listSimInfo.get(0)).slotId;
                }
            }
            // Also called when the list is null, in which case slotId is still -1.
            imsi = getSubscriberIdForSlot(context, slotId);
        }
        else if (platform.equals("zhanxun"))
        {
            // The default data phone ID, or -1 if that lookup failed, becomes the constructor
            // argument.
            imsi = getSubscriberIdForSubId(context, getDefaultDataSlot(context));
        }
        else
        {
            TelephonyManager telephonyManager = (TelephonyManager)context .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        }
        
        if (AnalysisUtil.isStringNullorEmpty(imsi))
        {
            imsi = "UNKNOWN";
        }
        
        return imsi;
    }

    public static String getUuid(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("uuid.xml", Context.MODE_PRIVATE);

        String uuid = prefs.getString("uuid", null);

        // The UUID is generated once and committed, so later calls and app restarts return the
        // same value until the app data is cleared.
        if (uuid == null)
        {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }

        return uuid;
    }
}
