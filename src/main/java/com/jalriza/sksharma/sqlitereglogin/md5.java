/*
 * Returns the 16-byte MD5 digest of the given bytes, and it throws if MD5 is unavailable.
 */
package com.jalriza.sksharma.sqlitereglogin;

import java.security.MessageDigest;

public class md5 {
    static public byte[] encrptMD5(byte[] keydata) throws Exception {
        final MessageDigest messageDigest=MessageDigest.getInstance("MD5");
        messageDigest.update(keydata);
        return messageDigest.digest();
    }
}
