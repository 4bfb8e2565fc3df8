package com.selvora.flume.sink.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class ImvnoUtil {
    private static AtomicInteger tempId = new AtomicInteger(1);

    /**
     * Synchronized together with the one-millisecond sleep below, so calls in this JVM never share
     * a timestamp. The id is the timestamp followed by the table digit: time 1234 for
     * mvno_sms_prepaid gives "12344". An unknown table gives the bare timestamp.
     */
    public static synchronized String getIID(String tableName) {
        long time = System.currentTimeMillis();
        String iid = time + "" + getEnd(tableName);
        // wait a millisecond so the next call gets a different timestamp
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // still wait out the millisecond, then keep the interrupt for the caller
            while (System.currentTimeMillis() <= time) {
                Thread.yield();
            }
            Thread.currentThread().interrupt();
        }
        return iid;
    }

    private static String getNowDate() {
        // A new formatter per call, because SimpleDateFormat must not be shared between threads;
        // the result is always eight digits in local time.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(new Date());
    }

    // left-pads the id with zeros to eight digits
    private static String getIdEnd(int tempId) {
        // 42 gives "00000042"; eight or more digits come back unchanged.
        String s_tempId = "" + tempId;
        if (s_tempId.length() == 1) {
            s_tempId = "0000000" + s_tempId;

        } else if (s_tempId.length() == 2) {
            s_tempId = "000000" + s_tempId;

        } else if (s_tempId.length() == 3) {
            s_tempId = "00000" + s_tempId;

        } else if (s_tempId.length() == 4) {
            s_tempId = "0000" + s_tempId;

        } else if (s_tempId.length() == 5) {
            s_tempId = "000" + s_tempId;

        } else if (s_tempId.length() == 6) {
            s_tempId = "00" + s_tempId;

        } else if (s_tempId.length() == 7) {
            s_tempId = "0" + s_tempId;

        }
        return s_tempId;
    }


    // suffix digit identifying the source table; empty for unknown tables
    private static String getEnd(String tableName) {
        String end = "";
        // Switching on a null name throws NullPointerException.
        switch (tableName) {
            case "mvno_cdma_postpaid":
                end = "1";
                break;
            case "mvno_cdma_prepaid":
                end = "2";
                break;
            case "mvno_sms_postpaid":
                end = "3";
                break;
            case "mvno_sms_prepaid":
                end = "4";
                break;
            case "mvno_voice_postpaid":
                end = "5";
                break;
            case "mvno_voice_prepaid":
                end = "6";
                break;
            default:
                break;
        }
        return end;
    }

}
