/*
 * Helpers for network data: one freezes a map into a read-only copy, the other drains a supplied
 * input stream into a byte array under a size cap, passing each stream and any error to la.b_2.a
 * on the way out and turning every failure into an empty array.
 */
package io.appmetrica.analytics.network.impl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class e_2 {

    /**
     * Copying into a new HashMap first keeps later edits to the caller's map from showing through
     * the read-only view.
     */
    public static final Map a(Map map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    // reads the supplied stream until it ends or more than the limit has been read; any failure yields an empty array
    public static byte[] a(int byteSizeLimit, na.a_2 supplier) {
        try {
            InputStream inputStream = (InputStream) supplier.invoke();
            if (inputStream != null) {
                byte[] byteArray;
                Throwable inputError = null;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Throwable outputError = null;
                    try {
                        byte[] bArr = new byte[8192];
                        int i = 0;
                        while (true) {
                            int read = inputStream.read(bArr);
                            // The limit is tested after each read but before its write, so output
                            // can pass it by up to one 8192-byte buffer: with limit 10000 and full
                            // reads, 8192 and then 16384 bytes are kept.
                            if (-1 == read || i > byteSizeLimit) {
                                break;
                            } else if (read > 0) {
                                byteArrayOutputStream.write(bArr, 0, read);
                                i = read + i;
                            }
                        }
                        byteArray = byteArrayOutputStream.toByteArray();
                    } catch (Throwable th2) {
                        outputError = th2;
                        throw th2;
                    } finally {
                        la.b_2.a(byteArrayOutputStream, outputError);
                    }
                } catch (Throwable th3) {
                    inputError = th3;
                    throw th3;
                } finally {
                    la.b_2.a(inputStream, inputError);
                }
                return byteArray;
            }
            // A null stream and any thrown error, including one from the supplier, both give an
            // empty array, the same as empty input.
            return new byte[0];
        } catch (Throwable unused) {
            return new byte[0];
        }
    }
}
