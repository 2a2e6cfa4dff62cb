/*
 * Copies a native library out of the app's installed APK (the base APK plus any split APKs) into a
 * destination file. extractLibrary asks findLibraryEntry for an entry under lib/<abi>/<name>,
 * trying the given ABIs in order. If none is found, it gathers the ABIs present through listAbis
 * and throws MissingLibraryException. Otherwise it streams the entry into the destination, checks
 * the byte count and retries up to five times. The archive opened by the lookup belongs to
 * extractLibrary, which closes it in its finally block.
 */
package device.probe;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibExtractor implements NativeLibLoader.LibraryInstaller {
    /**
     * Pairs an entry with the archive it came from, which is still open, because the entry can
     * only be read through that ZipFile.
     */
    private static final class LibraryEntry {
        public ZipEntry entry;
        public ZipFile zipFile;

        public LibraryEntry(ZipFile zf, ZipEntry e) {
            this.zipFile = zf;
            this.entry = e;
        }
    }

    /**
     * Returns the first match while scanning archives base-first and, within each archive, ABIs in
     * tryCpus order. For example, tryCpus {"arm64-v8a","armeabi-v7a"} finds arm64-v8a in the base
     * APK before any entry in a split. Returns null when no archive holds the file, and the caller
     * must close the returned zipFile.
     */
    private static LibraryEntry findLibraryEntry(Context context, String[] tryCpus, String library, NativeLoadLogger logger) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        String[] sourceDirs;
        // The base APK is put first so it is searched before the splits.
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            sourceDirs = new String[splitSourceDirs.length + 1];
            sourceDirs[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, sourceDirs, 1, splitSourceDirs.length);
        } else {
            sourceDirs = new String[]{applicationInfo.sourceDir};
        }

        for (String sourceDir : sourceDirs) {
            ZipFile zipFile = null;
            // opening the archive is attempted up to five times
            for (int tries = 0; tries < 5; tries++) {
                try {
                    zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
                } catch (IOException ignored) {
                    continue;
                }
                break;
            }
            // If all five open attempts failed, zipFile is still null and this archive is skipped.
            if (zipFile != null) {
                for (int tries = 0; tries < 5; tries++) {
                    for (String cpu : tryCpus) {
                        String entryName = "lib" + File.separatorChar + cpu + File.separatorChar + library;
                        String.format(Locale.US, "Looking for %s in APK %s...", entryName, sourceDir);
                        ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry != null) {
                            // The archive is left open here because the caller reads the entry
                            // through it.
                            return new LibraryEntry(zipFile, entry);
                        }
                    }
                }
                // An archive without a match is closed before the next one is tried.
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Collects the ABI directory names captured by group 1 of the pattern across all archives,
     * with duplicates dropped by the set. The result only feeds the exception thrown for a missing
     * library. Archives that fail to open are skipped.
     */
    private static String[] listAbis(Context context, String library) {
        // create the pattern
        final Pattern pattern = Pattern.compile("lib" + File.separatorChar + "" + File.separatorChar + "]*)"
                + File.separatorChar + library);

        // create the set object
        final HashSet<String> cpus = new HashSet<String>();

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        String[] sourceDirs;

        // check if there are split sources
        if (null != splitSourceDirs && 0 != splitSourceDirs.length) {
            sourceDirs = new String[splitSourceDirs.length + 1];
            // add the base source dir
            sourceDirs[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, sourceDirs, 1, splitSourceDirs.length);
        } else {
            sourceDirs = new String[]{applicationInfo.sourceDir};
        }

        ZipFile zipFile = null;

        // loop on sourcedirs
        for (final String sourceDir : sourceDirs) {
            try {
                zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
            } catch (final IOException ignored) {
                continue;
            }

            Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            while (zipEntries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(zipEntries.nextElement().getName());

                // if matched, add the captured ABI to the set
                if (matcher.matches()) {
                    cpus.add(matcher.group(1));
                }
            }
        }

        // only the last opened archive is closed here
        if (null != zipFile) {
            try {
                zipFile.close();
            } catch (final IOException ignored) {
            }
        }

        // Returns an empty array when no entry matched.
        return cpus.toArray(new String[cpus.size()]);
    }

    public final void extractLibrary(Context context, String[] tryCpus, String library, File destination, NativeLoadLogger logger) {
        LibraryEntry libToCopy = null;
        try {
            libToCopy = findLibraryEntry(context, tryCpus, library, logger);
            if (libToCopy == null) {
                String[] abis;
                try {
                    abis = listAbis(context, library);
                } catch (Exception e) {
                    // A failure while listing ABIs is reported in their place, so the
                    // missing-library exception is still thrown.
                    abis = new String[]{e.toString()};
                }
                throw new MissingLibraryException(library, tryCpus, abis);
            }
            // Each failed create, copy or length check uses one of five attempts; after the fifth,
            // the loop ends and the method returns without throwing.
            for (int i = 0; i < 5; i++) {
                String.format(Locale.US, "Found %s! Extracting...", library);
                try {
                    // A destination that neither exists nor can be created counts as a failed
                    // attempt.
                    if (!destination.exists() && !destination.createNewFile()) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                }
                InputStream lis = null;
                FileOutputStream fos = null;
                try {
                    lis = libToCopy.zipFile.getInputStream(libToCopy.entry);
                    fos = new FileOutputStream(destination);
                    long totalCopied = 0;
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int got = lis.read(buffer);
                        if (got == -1) {
                            break;
                        }
                        fos.write(buffer, 0, got);
                        // The running total is compared with the file length after syncing, so a
                        // short write can be detected.
                        totalCopied += (long) got;
                    }
                    fos.flush();
                    // Syncing forces the written bytes to disk before the length check reads the
                    // file size.
                    fos.getFD().sync();
                    // On a mismatch, the streams are closed and the next attempt copies from the
                    // start, overwriting the file.
                    if (totalCopied != destination.length()) {
                        closeQuietly(lis);
                        closeQuietly(fos);
                        continue;
                    }
                } catch (IOException e) {
                    closeQuietly(lis);
                    closeQuietly(fos);
                    continue;
                } catch (Throwable th) {
                    closeQuietly(lis);
                    closeQuietly(fos);
                    throw th;
                }
                closeQuietly(lis);
                closeQuietly(fos);
                // Readable and executable by everyone so the library can be loaded, writable by
                // its owner.
                destination.setReadable(true, false);
                destination.setExecutable(true, false);
                destination.setWritable(true);
                return;
            }
        } finally {
            // Runs on every exit path; when the library was missing, libToCopy is null and there
            // is nothing to close.
            if (libToCopy != null) {
                try {
                    if (libToCopy.zipFile != null) {
                        libToCopy.zipFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void closeQuietly(Closeable toClose) {
        if (toClose != null) {
            try {
                toClose.close();
            } catch (IOException e) {
            }
        }
    }
}
