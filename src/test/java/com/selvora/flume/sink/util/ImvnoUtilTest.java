/*
 * Tests that ImvnoUtil.getIID returns a millisecond time taken during the call, followed by a
 * digit chosen by table name. They also cover concurrent calls, a set interrupt flag, and null
 * input.
 */
package com.selvora.flume.sink.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ImvnoUtilTest {

    // asserts the id is a time taken during the call followed by the digit
    private static void assertId(String tableName, String digit) {
        long before = System.currentTimeMillis();
        String iid = ImvnoUtil.getIID(tableName);
        long after = System.currentTimeMillis();
        assertTrue(iid, iid.endsWith(digit));
        // Strips the digit suffix before parsing; with the empty digit the whole id must parse as
        // the time.
        long time = Long.parseLong(iid.substring(0, iid.length() - digit.length()));
        assertTrue(iid, before <= time && time <= after);
    }

    @Test
    public void idIsTimeFollowedByTableDigit() {
        assertId("mvno_sms_prepaid", "4");
    }

    @Test
    public void eachTableHasItsDigitAndUnknownGivesBareTime() {
        String[] tables = {"mvno_cdma_postpaid", "mvno_cdma_prepaid", "mvno_sms_postpaid",
                "mvno_sms_prepaid", "mvno_voice_postpaid", "mvno_voice_prepaid"};
        for (int i = 0; i < tables.length; i++) {
            // Digits run 1 to 6 in array order, so index 3, mvno_sms_prepaid, expects "4".
            assertId(tables[i], "" + (i + 1));
        }
        // A misspelled name matches no table, so the id is the bare time.
        assertId("mvno_sms_prepiad", "");
    }

    @Test(expected = NullPointerException.class)
    public void nullTableThrows() {
        ImvnoUtil.getIID(null);
    }

    @Test
    public void callsNeverShareATime() throws InterruptedException {
        Set<String> ids = Collections.synchronizedSet(new HashSet<String>());
        Runnable calls = () -> {
            for (int i = 0; i < 50; i++) {
                ids.add(ImvnoUtil.getIID("mvno_cdma_prepaid"));
            }
        };
        Thread other = new Thread(calls);
        other.start();
        calls.run();
        other.join();
        // Two threads times 50 calls gives 100; the set drops duplicates, so any repeated id
        // lowers the count.
        assertEquals(100, ids.size());
    }

    @Test
    public void interruptedCallStillWaitsAndKeepsTheInterrupt() {
        Thread.currentThread().interrupt();
        String first = ImvnoUtil.getIID("mvno_sms_postpaid");
        String second = ImvnoUtil.getIID("mvno_sms_postpaid");
        // Thread.interrupted also clears the flag, so it does not leak into later tests.
        assertTrue(Thread.interrupted());
        assertTrue(first + " " + second, !first.equals(second));
    }
}
