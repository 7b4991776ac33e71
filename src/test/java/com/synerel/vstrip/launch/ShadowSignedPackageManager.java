// Stands in for the platform's signature collection, which Robolectric's package manager leaves out.
package com.synerel.vstrip.launch;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The package manager as a device has it for GET_SIGNATURES: the app's own package reports the signers of
 * its package file, and a package archive those of the archive (jar signing; null when an entry is unsigned
 * or signed by others). Registered for every sandbox in robolectric.properties.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    @Override
    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if ((flags & PackageManager.GET_SIGNATURES) != 0
                && packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            info.signatures = signers(RuntimeEnvironment.getApplication().getPackageCodePath());
        }
        return info;
    }

    @Override
    @Implementation
    protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        // The platform's parse fails when asked to collect signatures here, so it parses without.
        PackageInfo info = super.getPackageArchiveInfo(archiveFilePath, flags & ~PackageManager.GET_SIGNATURES);
        if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
            info.signatures = signers(archiveFilePath);
        }
        return info;
    }

    private static Signature[] signers(String path) {
        Certificate[] signers = null;
        try (JarFile jar = new JarFile(path, true)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes();
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null || (signers != null && !Arrays.equals(signers, certificates))) {
                    return null;
                }
                signers = certificates;
            }
            Signature[] signatures = new Signature[signers == null ? 0 : signers.length];
            for (int i = 0; i < signatures.length; i++) {
                signatures[i] = new Signature(signers[i].getEncoded());
            }
            return signers == null ? null : signatures;
        } catch (IOException | SecurityException | java.security.cert.CertificateEncodingException e) {
            return null;
        }
    }
}
