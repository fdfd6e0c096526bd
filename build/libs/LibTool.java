/*
 * Command-line build step that rewrites jars and AARs, choosing one of three modes from its first
 * argument. jetify hands one input/output pair to the Jetifier processor with its default mapping.
 * unshade copies a jar entry by entry through rewrite, passing each class through an ASM remapper
 * that strips the org/jetbrains/kotlin/ prefix from shaded IntelliJ names. merge reads every input
 * jar fully into memory, keyed by entry name, and only then writes the output in first-seen order.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build helper for the library set (run by prepare.sh with the jars of target/tools):
 *   jetify IN OUT     rewrites android.support references of a pre-AndroidX AAR or jar
 *   unshade IN OUT    points the shaded org.jetbrains.kotlin.com.intellij names of a compiler
 *                     plugin jar at the unshaded ones that kotlin-maven-plugin's compiler has
 *   merge OUT IN...   joins jars into one (first entry wins, service files are concatenated) and
 *                     lowers class files newer than Java 17 to 17's major version (61)
 */
public class LibTool {
    /**
     * With no arguments, args[0] throws ArrayIndexOutOfBoundsException. An unknown mode ends in an
     * IllegalArgumentException carrying the mode name. Each mode reads its paths by position from
     * args[1] onward.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "jetify":
                Processor processor = Processor.Companion.createProcessor(
                        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
                processor.transform(Collections.singleton(
                        new FileMapping(new File(args[1]), new File(args[2]))), true);
                break;
            case "unshade":
                Remapper remapper = new Remapper() {
                    @Override
                    public String map(String name) {
                        // Only internal names under the shaded prefix change.
                        // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                        // com/intellij/psi/PsiElement, while org/jetbrains/kotlin/psi/KtFile,
                        // which lacks the com/intellij/ part, is returned unchanged.
                        return name.startsWith("org/jetbrains/kotlin/com/intellij/")
                                ? name.substring("org/jetbrains/kotlin/".length()) : name;
                    }
                };
                rewrite(new File(args[1]), new File(args[2]), bytes -> {
                    // Flags 0 keep the max stack, max locals and frames read from the input rather
                    // than recomputing them. Renaming types leaves those sizes as they are, and
                    // computing frames would need the referenced classes to be loadable.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    return writer.toByteArray();
                });
                break;
            case "merge":
                merge(args);
                break;
            default:
                throw new IllegalArgumentException(args[0]);
        }
    }

    interface ClassTransform {
        byte[] apply(byte[] bytes);
    }

    /**
     * Buffers the whole stream in memory and does not close it. Entry streams of a ZipFile are
     * closed when that ZipFile closes.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void rewrite(File in, File out, ClassTransform transform) throws Exception {
        try (ZipFile zip = new ZipFile(in);
             ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                byte[] bytes = read(zip.getInputStream(e));
                if (e.getName().endsWith(".class")) bytes = transform.apply(bytes);
                zos.putNextEntry(new ZipEntry(e.getName()));
                zos.write(bytes);
            }
        }
    }

    static void merge(String[] args) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        Set<String> services = new HashSet<>();
        for (int i = 2; i < args.length; i++) {
            try (ZipFile zip = new ZipFile(args[i])) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    // The manifest, signature files and module descriptors are skipped. Signatures
                    // of a source jar would not match the merged content, and the merged jar
                    // carries no module descriptor.
                    if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF")
                            || name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA")
                            || name.endsWith("module-info.class")) continue;
                    byte[] bytes = read(zip.getInputStream(e));
                    // Service registrations are joined rather than first-wins, so every provider
                    // stays listed. Old "a.B" (3 bytes) plus new "c.D" (3 bytes) gives 7 bytes:
                    // a.B, a newline, c.D. The first occurrence of such a file takes the ordinary
                    // path below.
                    if (name.startsWith("META-INF/services/") && entries.containsKey(name)) {
                        byte[] old = entries.get(name);
                        byte[] joined = new byte[old.length + 1 + bytes.length];
                        System.arraycopy(old, 0, joined, 0, old.length);
                        joined[old.length] = '\n';
                        System.arraycopy(bytes, 0, joined, old.length + 1, bytes.length);
                        entries.put(name, joined);
                        continue;
                    }
                    if (entries.containsKey(name)) continue;
                    // Bytes 6 and 7 hold the big-endian major version, and only byte 7 is tested,
                    // which covers majors below 256. A Java 21 class (major 65) gets byte 7 set to
                    // 61 and byte 6 cleared. A class at 61 or lower is kept as read. The minor
                    // version and the code are not touched.
                    if (name.endsWith(".class") && bytes.length > 8 && (bytes[7] & 0xff) > 61) {
                        bytes[6] = 0;
                        bytes[7] = 61;
                    }
                    entries.put(name, bytes);
                }
            }
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zos.putNextEntry(new ZipEntry(e.getKey()));
                zos.write(e.getValue());
            }
        }
    }
}
