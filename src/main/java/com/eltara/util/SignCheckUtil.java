/*
 * A SignCheckUtil holds the context and the digest algorithm. check reads the expected fingerprint
 * from manifest meta-data and the package's signatures from PackageManager, hashes each
 * certificate with fingerprint, and compares both sides after normalize. getCertificateFingerprint
 * runs the same hashing on the first certificate only, in the colon form the meta-data is written
 * in. Every lookup failure turns into "" or null, which makes check return false.
 */
package com.eltara.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Checks that the installed package is signed with the official certificate: the fingerprint of
 * each signing certificate (digest algorithm given by the caller, e.g. "SHA1") is compared with the
 * expected fingerprint the build declares in the manifest as application meta-data
 * {@value #META_EXPECTED_PREFIX}&lt;algorithm&gt; (colon-separated hex, e.g. "AB:CD:..."; case and
 * colons are ignored). The check fails when no certificate matches, when the package carries no
 * signature at all, and when no expected fingerprint is declared (nothing to verify against).
 */
public class SignCheckUtil {

    /** Manifest meta-data name prefix of the expected fingerprint; the algorithm name follows. */
    public static final String META_EXPECTED_PREFIX = "app.sign.";

    private final Context context;
    private final String algorithm;

    public SignCheckUtil(Context context, String algorithm) {
        // The application context is kept where there is one, so the object doesn't hold on to a
        // passed Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.algorithm = algorithm;
    }

    /**
     * @return true only when a signing certificate of this package has the expected fingerprint.
     */
    public boolean check() {
        // normalize drops colons and case: "ab:cd:ef" and "AB:CD:EF" both become "ABCDEF".
        String expected = normalize(getExpectedFingerprint());
        if (expected.isEmpty()) {
            return false;
        }
        Signature[] signatures = getSignatures();
        if (signatures == null) {
            return false;
        }
        for (Signature signature : signatures) {
            // An unknown algorithm makes fingerprint return "", which never equals a non-empty
            // expected value.
            if (signature != null && expected.equals(normalize(fingerprint(signature.toByteArray())))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fingerprint of this package's first signing certificate ("AB:CD:..."), or "" when the
     * package is unsigned or the digest is unavailable.
     */
    public String getCertificateFingerprint() {
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0 || signatures[0] == null) {
            return "";
        }
        // Only the first certificate is used, even when there are several signers or a rotation
        // history.
        return fingerprint(signatures[0].toByteArray());
    }

    private String getExpectedFingerprint() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return "";
            }
            // With algorithm "SHA1" the key read is "app.sign.SHA1"; the value is read as an
            // Object and turned into text, because meta-data values can be typed.
            Object value = meta.get(META_EXPECTED_PREFIX + algorithm);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            // From API 28, signing info replaces the older signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo == null) {
                    return null;
                }
                // With several signers, all current signers are returned; with one, its rotation
                // history is returned, so an earlier certificate in that history also passes
                // check.
                return info.signingInfo.hasMultipleSigners()
                        ? info.signingInfo.getApkContentsSigners()
                        : info.signingInfo.getSigningCertificateHistory();
            }
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            return null;
        }
    }

    private String fingerprint(byte[] cert) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hash = digest.digest(cert);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Each byte is masked to 0..255 and printed as two upper-case hex digits, e.g. -1
                // becomes "FF"; Locale.US keeps the digits ASCII.
                sb.append(String.format(Locale.US, "%02X", hash[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String normalize(String fingerprint) {
        return fingerprint == null ? "" : fingerprint.replace(":", "").trim().toUpperCase(Locale.US);
    }
}
