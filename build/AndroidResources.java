/*
 * Unpacks main and test AARs, then runs aapt once over the app's resources and those of every
 * main-scope library. unpack fills two shared lists, manifest packages and res directories, which
 * main turns into --extra-packages and -S arguments, so both unpack calls must run before the
 * command is built. Test AARs give classes only, as their resOut is null.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by Maven in generate-sources): unpacks the AARs that target/aar holds,
 * their classes into target/classes (main) or target/test-aar-classes (test), their res/
 * into target/aar-res, then has Debian's aapt write R for the app and for each library that
 * carries resources, and the resource file target/resources.ap_ that Robolectric loads.
 * Usage: java AndroidResources.java BASEDIR TARGETDIR
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        unpack(target.resolve("aar/main"), target.resolve("classes"), target.resolve("aar-res"), packages, resDirs);
        unpack(target.resolve("aar/test"), target.resolve("test-aar-classes"), null, packages, resDirs);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rDir.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // Left out when no library has resources, instead of passing an empty package list;
        // otherwise packages a and b give the single argument a:b.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unpack(Path aars, Path classes, Path resOut, List<String> packages, List<Path> resDirs)
            throws IOException {
        // A missing folder means no AARs of that scope; not even the classes folder is created.
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> files;
        try (var s = Files.list(aars)) {
            // Sorting fixes the unpack order, so when two AARs ship the same class, the one later
            // in sorted order wins through REPLACE_EXISTING.
            files = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : files) {
            // foo-1.0.aar becomes foo-1.0, the folder its resources go to.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            boolean hasRes = false;
            String manifest = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                                Path out = classes.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                // Files.copy reads the ZipInputStream only to the end of the
                                // current entry, so each .class lands as its own file under its
                                // package path.
                                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (resOut != null && n.startsWith("res/")) {
                        // Only reached for main scope: with resOut null, res/ entries fall through
                        // to the manifest test and are skipped, so hasRes stays false.
                        hasRes = true;
                        Path out = resOut.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            manifest = new String(in.readAllBytes());
                        }
                    }
                }
            }
            // Entry names keep their res/ prefix, so the tree is resOut/name/res. A library with
            // resources but no manifest adds nothing; one whose manifest has no package= match
            // still adds its res tree but no R package.
            if (hasRes && manifest != null) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
                resDirs.add(resOut.resolve(name).resolve("res"));
            }
        }
    }
}
