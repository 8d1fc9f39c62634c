/*
 * Prepares library code and resources for an Android build that has no Gradle, with main running
 * the steps in a fixed order. It unpacks each AAR that has no .done marker, builds a small extra
 * framework package, runs aapt over the app's resources and the main libraries' resources, writes
 * per-library R classes from the resulting R.txt, and writes the Robolectric config. The steps
 * share static state: base and target are set at the start of main and read by
 * buildFrameworkExtra. The macros map is filled by unpackAar's first pass and read by rewrite in
 * its second pass, and it keeps definitions from every AAR unpacked earlier in the same run. Every
 * external aapt package call goes through run, which stops the build on a non-zero exit.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): puts the library AARs to use and compiles the resources.
 * Extracts each AAR's classes into target/classes (test-only AARs into target/test-classes),
 * rewrites the libraries' res/ into a form that Debian's aapt v1 takes, runs aapt to make the
 * app's R.java and resources.ap_, writes one R class per library package with the app's ids, and
 * writes Robolectric's test_config.properties.
 * Arguments: project dir, framework-res.apk, android-all jar.
 */
public class Prepare {
    /**
     * Set once at the start of main; buildFrameworkExtra resolves its output under target, so it
     * must run after main has assigned them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path libRes = target.resolve("aar-res");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // An AAR counts as main when a file of the same name sits in aars/main; aars/all lists
        // every AAR, so main ones are read from aars/main and all others go to the test classes
        // only.
        Set<String> mainAars = names(target.resolve("aars/main"));
        Map<String, Path> libraries = new TreeMap<>();
        for (String aar : names(target.resolve("aars/all"))) {
            boolean main = mainAars.contains(aar);
            Path file = target.resolve(main ? "aars/main" : "aars/all").resolve(aar);
            Path out = libRes.resolve(aar.replace(".aar", ""));
            // The .done marker is written as the last step of unpackAar, so an interrupted unpack
            // leaves no marker and is redone on the next run, while a finished one is skipped.
            if (!Files.exists(out.resolve(".done"))) unpackAar(file, main ? classes : testClasses, out);
            // Only main libraries feed resources to aapt and get R classes; the TreeMap orders
            // them by file name, so the -S order is the same on every run.
            if (main) libraries.put(aar, out);
        }

        Path extra = buildFrameworkExtra(frameworkRes, androidAll);
        Path gen = target.resolve("generated-sources/r"), symbols = target.resolve("r-symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m creates package directories under -J for R.java, and --auto-add-overlay lets library
        // -S directories add resources the app's res lacks. Both -I packages are referenced, not
        // bundled, and R.txt is written into the symbols directory. The app's src/main/res comes
        // first because aapt gives precedence to the leftmost -S match.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-I", extra.toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path lib : libraries.values()) {
            // Libraries without a res directory add nothing to the command.
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        }
        // -A is added only when the assets directory exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        run(cmd);

        // App symbols are keyed by "type name" (for example "string app_name") and map to the
        // whole R.txt line with the final id.
        Map<String, String> appSymbols = readSymbols(symbols.resolve("R.txt"));
        // Library code compiled against its own R class needs those names to resolve to the ids
        // aapt actually assigned in resources.ap_, so each library R is filled from the app's
        // table.
        for (Path lib : libraries.values()) writeLibraryR(lib, appSymbols, gen);

        // Robolectric looks up this file on the test classpath to find the manifest, the resource
        // APK and the package that owns R.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.gallabex.yindiao\n");
    }

    /**
     * Returns an empty set when the directory is missing, so without aars/main every AAR is
     * treated as test-only; the TreeSet sorts the names.
     */
    static Set<String> names(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    static void unpackAar(Path aar, Path classesDir, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().startsWith("res/values")) continue;
                // Macros are keyed by name only, so a later definition, from this AAR or one
                // unpacked after it, replaces an earlier one.
                Matcher m = MACRO.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip.getInputStream(e), classesDir);
                } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(name);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/ passes through rewrite; images and other binary
                    // resources are copied byte for byte.
                    if (name.startsWith("res/") && name.endsWith(".xml")) {
                        data = rewrite(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(dest, data);
                }
            }
        }
        // out is created even for an AAR with no res, R.txt or manifest, so that the .done marker
        // can still be written.
        Files.createDirectories(out);
        Files.writeString(out.resolve(".done"), "");
    }

    /**
     * Reads the nested jar straight from the AAR's entry stream, without a temporary file.
     */
    static void unpackJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // && binds tighter than ||, so an entry is skipped when it is a directory, or when it
            // lies under META-INF and is not a .kotlin_module file.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
            Path dest = dir.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // Files.copy reads the ZipInputStream only to the end of the current entry.
            // REPLACE_EXISTING lets a class that appears in several jars be overwritten by the
            // last one.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The pattern matches a whole macro element plus the whitespace after it: group 1 is the name
     * and group 2 the body, which cannot contain tags. Removing the match therefore leaves no
     * blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Map<String, String> macros = new HashMap<>();

    /** Rewrites one library resource file into what aapt v1 accepts. */
    static String rewrite(String path, String xml) {
        // Definitions are dropped from the output; their bodies were already captured in
        // unpackAar's first pass.
        xml = MACRO.matcher(xml).replaceAll("");
        // Both the self-closing form and the empty-element form of an id declaration become
        // generic id items.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A format on an attr that redeclares an android: attribute is removed, whether format
        // comes after name or before it.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
        // A percentage dimen such as <dimen name="w">50%</dimen> becomes a fraction-format item
        // carrying the same text.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Outside values files, every "@id/x" reference becomes "@+id/x", so aapt creates the id
        // even when no values file declares it.
        if (!path.startsWith("res/values")) xml = xml.replace("\"@id/", "\"@+id/");
        // Each @macro/name is replaced by its stored body, and unknown names are left unchanged.
        // quoteReplacement keeps any $ or \ in a body literal.
        Matcher use = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (use.find()) use.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(use.group(1), use.group())));
        use.appendTail(sb);
        return sb.toString();
    }

    /**
     * Framework resources that newer libraries use and API 29's framework-res lacks: a package
     * named android holding them under their real ids, read from android-all's android.R classes.
     */
    static Path buildFrameworkExtra(Path frameworkRes, Path androidAll) throws Exception {
        // An existing APK is returned without being rebuilt, so it is only refreshed once the
        // android-extra directory has been deleted.
        Path dir = target.resolve("android-extra"), apk = dir.resolve("android-extra.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Set<String> known = new HashSet<>();
        // The dump lists one spec line per framework resource; each match adds a "type/name" pair
        // such as "attr/textColor" to known.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
        Matcher res = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (res.find()) known.add(res.group(1) + "/" + res.group(2));
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // A null parent makes the loader see only the android-all jar, so android.R comes from
        // that jar and not from the build's own classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color")) {
                for (Field f : loader.loadClass("android.R$" + type).getFields()) {
                    int id = f.getInt(null);
                    // id >>> 16 keeps the package and type bytes of a resource id, for example
                    // 0x01010000 gives 0x0101. Fields whose pair equals 0x01b7 are skipped, along
                    // with non-static fields and resources framework-res already has.
                    if (!Modifier.isStatic(f.getModifiers()) || known.contains(type + "/" + f.getName()) || (id >>> 16) == 0x01b7) continue;
                    // Attrs get a broad format union so any value a library gives them is
                    // accepted, while every color gets the same opaque black value.
                    values.append(type.equals("attr") ? "<attr name=\"" + f.getName() + "\" format=\"float|integer|boolean|color|dimension|reference|string\"/>\n"
                            : "<color name=\"" + f.getName() + "\">#ff000000</color>\n");
                    // Each public entry pins the resource to the id found in android.R; %08x pads
                    // it, so 0x1010000 is written as 0x01010000.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), id));
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        // -x asks aapt for non-application resource ids, matching the framework ids pinned in
        // public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** Reads R.txt lines ("int id foo 0x7f..") keyed by "type name". */
    static Map<String, String> readSymbols(Path file) throws IOException {
        // The split limit of 4 keeps an int[] value such as "{ 0x7f01, 0x7f02 }" in one piece, and
        // shorter lines are skipped. A repeated key keeps its first position but takes the last
        // line.
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[1] + " " + p[2], line);
        }
        return map;
    }

    /**
     * Does nothing when the library has no R.txt, has an empty one, has no package in its
     * manifest, or uses the app's own package, whose R aapt already generated.
     */
    static void writeLibraryR(Path lib, Map<String, String> app, Path gen) throws IOException {
        Path rtxt = lib.resolve("R.txt");
        if (!Files.exists(rtxt) || Files.size(rtxt) == 0) return;
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
        if (!pm.find() || pm.group(1).equals("com.gallabex.yindiao")) return;
        String pkg = pm.group(1);
        Map<String, List<String>> byType = new TreeMap<>();
        // Walks the library's declared symbols and takes each value from the app's table, skipping
        // names the app lacks. For example, library "int string foo 0x7f0a0001" with app "int
        // string foo 0x7f100023" gives "public static final int foo = 0x7f100023;" in class
        // string.
        for (String key : readSymbols(rtxt).keySet()) {
            String line = app.get(key);
            if (line == null) continue;
            String[] p = line.split(" ", 4);
            // int values are trimmed of surrounding whitespace, while int[] values keep the raw
            // text after the name.
            String value = p[0].equals("int[]") ? p[3] : p[3].trim();
            // The TreeMap sorts the nested classes by type name, and fields keep the library's
            // R.txt order.
            byType.computeIfAbsent(p[1], k -> new ArrayList<>())
                    .add("    public static final " + p[0] + " " + p[2] + " = " + value + ";");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        byType.forEach((type, fields) -> src.append("  public static final class ").append(type).append(" {\n")
                .append(String.join("\n", fields)).append("\n  }\n"));
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.append("}\n").toString());
    }

    /**
     * Merging stderr into stdout and reading everything before waitFor keeps the child from
     * stalling on a full pipe. Known noise lines and blank lines are dropped from the echo, and a
     * non-zero exit throws with the full command.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int code = p.waitFor();
        for (String line : out.split("\n")) if (!line.contains("entryCount") && !line.contains("Package not found") && !line.contains("ResourceType W") && !line.isBlank()) System.out.println(line);
        if (code != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
