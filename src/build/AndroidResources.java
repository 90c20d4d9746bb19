/*
 * Turns the AAR list in target/aars.txt into JVM build inputs in one pass through main. A stamp of
 * AAR coordinates and source timestamps short-circuits unchanged runs; otherwise jar classes are
 * unpacked, each library's res/ is extracted, layout-forked and patched, one aapt process merges
 * app and library resources, and per-package R sources and a Robolectric config are written. The
 * order of aars.txt is treated as precedence, highest first: it is reversed for class unpacking
 * and kept for the -S order and for attr ownership. The static paths base and target are set first
 * in main and read by the helpers, and the layout renames made before patching are carried through
 * to writeLibraryR.
 */
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build step run by Maven before javac (see pom.xml). It turns the AARs that Maven resolved into
 * what a plain JVM build needs:
 * <ul>
 * <li>their classes.jar and libs/*.jar unpacked into target/classes (test AARs into
 * target/test-classes), lowest precedence first so that the higher one wins;</li>
 * <li>their res/ merged with src/main/res in one aapt v1 run, after patches aapt v1 needs;</li>
 * <li>the app's R (final ids) and one R per library package, limited to that library's symbols;</li>
 * <li>test_config.properties for Robolectric.</li>
 * </ul>
 * Usage: java AndroidResources.java &lt;basedir&gt; &lt;build directory&gt; &lt;framework-res.apk&gt;
 */
public class AndroidResources {

    /**
     * A library whose manifest declares this package gets no separate R from writeLibraryR, and
     * the value is written to Robolectric's config as the custom package.
     */
    static final String APP_PACKAGE = "net.obmelin";
    /** Source packages of the app that read the app's resources through their own R. */
    static final String[] EXTRA_PACKAGES = {"com.brivorio.base_ui", "com.veldavan.face.ocr"};
    /** Library families whose layouts lose to androidx/material ones of the same name. */
    static final String[] LOW_PRECEDENCE = {"com.android.support:", "android.arch."};

    /**
     * Absolute project base directory, set at the start of main before any helper reads it;
     * stampOf resolves source paths against it and relativizes them for the stamp.
     */
    static Path base;
    /**
     * Absolute build directory, also set at the start of main; classes, aar-res, aapt output and
     * generated sources all live under it.
     */
    static Path target;

    /**
     * One aars.txt entry: coords is group:artifact:version with the type dropped, scope is the
     * Maven scope, and file is the .aar path. Record equality lets it key the maps in main.
     */
    record Aar(String coords, String scope, Path file) {
        /**
         * Gives "g:a:v" the directory name "g_a_v" under target/aar-res, one directory per AAR.
         */
        String dirName() {
            return coords.replace(':', '_');
        }

        /**
         * Prefix test against LOW_PRECEDENCE. "com.android.support:x:v" matches the first entry,
         * and "android.arch.lifecycle:x:v" matches the second, which has no colon and so covers
         * every android.arch group.
         */
        boolean lowPrecedence() {
            for (String p : LOW_PRECEDENCE) {
                if (coords.startsWith(p)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only the exact scope "test" counts. Such AARs contribute classes to test-classes and are
         * left out of resource merging and R generation.
         */
        boolean test() {
            return scope.equals("test");
        }
    }

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        // Passed to aapt as -I: the platform resources that the app and library resources compile
        // against.
        Path frameworkRes = Paths.get(args[2]);
        List<Aar> aars = readAars(target.resolve("aars.txt"));

        Path stamp = target.resolve("aapt/stamp.txt");
        String stampText = stampOf(aars);
        Path gen = target.resolve("generated-sources/aapt");
        // The stamp alone is not enough: generated sources and target/classes must also exist, so
        // deleting either forces a rerun even when the stamp is unchanged.
        if (Files.exists(stamp) && Files.readString(stamp).equals(stampText) && Files.isDirectory(gen)
                && Files.exists(target.resolve("classes"))) {
            System.out.println("[aapt] up to date");
            // The stamp is written only after every step succeeds, so a run that threw never reads
            // as up to date.
            return;
        }

        // 1. classes: lowest precedence first, so that a higher one overwrites a duplicate.
        List<Aar> reversed = new ArrayList<>(aars);
        // aars.txt lists the highest precedence first. Reversing unpacks the lowest first, and
        // since unzipJar replaces existing files, a class present in two AARs ends up as the
        // higher one's copy.
        Collections.reverse(reversed);
        for (Aar aar : reversed) {
            Path out = target.resolve(aar.test() ? "test-classes" : "classes");
            unpackClasses(aar.file(), out);
        }

        // 2. resources of the compile/runtime AARs, in precedence order.
        Path resRoot = target.resolve("aar-res");
        // Forking and patching rename and rewrite files in place, so files left from an earlier
        // run, such as __lowprec copies, would otherwise stay next to the fresh extraction.
        deleteTree(resRoot);
        List<Aar> resAars = new ArrayList<>();
        Map<Aar, Path> resDirs = new LinkedHashMap<>();
        Map<Aar, Set<String>> symbols = new LinkedHashMap<>();
        Map<Aar, String> packages = new LinkedHashMap<>();
        // Iterating in aars.txt order keeps resAars in precedence order, which later decides both
        // attr ownership and the -S order.
        for (Aar aar : aars) {
            if (aar.test()) {
                continue;
            }
            Path dir = resRoot.resolve(aar.dirName());
            unpackResources(aar.file(), dir);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR with no manifest, or with no package attribute in it, is dropped from every
            // step below: none of its resources are merged, no symbols are read and no R is
            // written.
            if (pkg == null) {
                continue;
            }
            packages.put(aar, pkg);
            // Names come from the library's own R.txt (empty if it has none) and decide which
            // fields its R class will get.
            symbols.put(aar, readSymbolNames(dir.resolve("R.txt")));
            // Only a res directory with at least one regular file somewhere below it puts the AAR
            // into the aapt run and the layout fork.
            if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) {
                resAars.add(aar);
                resDirs.put(aar, dir.resolve("res"));
            }
        }

        // Runs on freshly extracted files before patchResources rewrites any XML, so layout bytes
        // are compared as they came out of the AARs. The per-AAR renames are used again in step 4.
        Map<Aar, Map<String, String>> layoutRenames = forkLowPrecedenceLayouts(resAars, resDirs);
        Set<String> ownAttrs = new HashSet<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // The app's own attr definitions go in first, so any AAR that defines the same attr
            // loses its definition.
            collectAttrDefinitions(appRes, ownAttrs);
        }
        Set<String> definedAttrs = new HashSet<>(ownAttrs);
        // definedAttrs grows as each AAR is patched, so the earliest source that defines an attr
        // keeps it. Example: if the app lacks "foo" and AARs A then B both define it, A's
        // definition stays and B's becomes a reference or is removed.
        for (Aar aar : resAars) {
            patchResources(resDirs.get(aar), definedAttrs);
        }

        // 3. one aapt run
        Path aaptDir = target.resolve("aapt");
        Files.createDirectories(aaptDir);
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R under package directories in -J. --auto-add-overlay accepts resources found
        // only in later -S directories. --output-text-symbols writes the merged R.txt into
        // aaptDir. --extra-packages makes aapt also write an R for each EXTRA_PACKAGES entry.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "-J", gen.toString(),
                "-F", aaptDir.resolve("resources.ap_").toString(),
                "--output-text-symbols", aaptDir.toString(),
                "--extra-packages", String.join(":", EXTRA_PACKAGES)));
        // aapt gives the first -S directory priority, so the app's res goes first and the AAR
        // directories follow in precedence order.
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Aar aar : resAars) {
            cmd.add("-S");
            cmd.add(resDirs.get(aar).toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // The exact command is kept on disk so a failure can be rerun by hand; the exception
        // points to it.
        Files.writeString(aaptDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output straight to the build log. A non-zero exit throws and
        // leaves the stamp unwritten.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed, command in " + aaptDir.resolve("aapt-command.txt"));
        }

        // 4. R classes of the libraries, from the merged symbols
        Map<String, Map<String, String>> merged = readSymbols(aaptDir.resolve("R.txt"));
        Map<String, Set<Aar>> byPackage = new LinkedHashMap<>();
        for (Map.Entry<Aar, String> e : packages.entrySet()) {
            // The app package and the extra packages already get their R from aapt itself, so AARs
            // declaring them are skipped here.
            if (e.getValue().equals(APP_PACKAGE) || Arrays.asList(EXTRA_PACKAGES).contains(e.getValue())) {
                continue;
            }
            // AARs that share a manifest package are grouped, and their symbol sets and layout
            // renames are united into one R for that package.
            byPackage.computeIfAbsent(e.getValue(), k -> new LinkedHashSet<>()).add(e.getKey());
        }
        // Missing symbols are only counted and reported; the build goes on.
        int missing = 0;
        for (Map.Entry<String, Set<Aar>> e : byPackage.entrySet()) {
            Map<String, String> renames = new HashMap<>();
            Set<String> wanted = new LinkedHashSet<>();
            for (Aar aar : e.getValue()) {
                wanted.addAll(symbols.get(aar));
                renames.putAll(layoutRenames.getOrDefault(aar, Map.of()));
            }
            missing += writeLibraryR(gen, e.getKey(), wanted, merged, renames);
        }
        if (missing > 0) {
            System.out.println("[aapt] " + missing + " library symbols are not in the merged table");
        }

        // 5. Robolectric's view of the app
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + aaptDir.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
        // Written last, so a stamp on disk means every step above completed.
        Files.writeString(stamp, stampText);
        System.out.println("[aapt] " + aars.size() + " AARs, " + resAars.size() + " with resources");
    }

    // ---------------------------------------------------------------- inputs

    static List<Aar> readAars(Path list) throws IOException {
        // Each kept line has the form group:artifact:type:version:scope:path. For
        // "g:a:aar:v:compile:/m/a.aar -- note", the text from " -- " on is cut, the split limit of
        // 6 keeps any colons of the path inside parts[5], and the result is Aar("g:a:v",
        // "compile", /m/a.aar).
        List<Aar> aars = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            line = line.trim();
            int mod = line.indexOf(" -- ");
            if (mod >= 0) {
                line = line.substring(0, mod).trim();
            }
            String[] parts = line.split(":", 6);
            // Lines with fewer than six fields, or with a type other than aar, are ignored.
            if (parts.length < 6 || !parts[2].equals("aar")) {
                continue;
            }
            String coords = parts[0] + ":" + parts[1] + ":" + parts[3];
            // When the same coordinates appear twice, only the first line is kept, along with its
            // scope and position.
            if (seen.add(coords)) {
                aars.add(new Aar(coords, parts[4], Paths.get(parts[5])));
            }
        }
        return aars;
    }

    static String stampOf(List<Aar> aars) throws IOException {
        // Lists each AAR's coordinates and scope in list order, then every path under the app
        // manifest, res, assets and this build source with its modification time. Adding,
        // dropping, reordering or rescoping an AAR, or touching any of those files, changes the
        // text.
        StringBuilder sb = new StringBuilder();
        for (Aar aar : aars) {
            sb.append(aar.coords()).append(' ').append(aar.scope()).append('\n');
        }
        for (String rel : List.of("src/main/AndroidManifest.xml", "src/main/res", "src/main/assets",
                "src/build/AndroidResources.java")) {
            Path p = base.resolve(rel);
            if (!Files.exists(p)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the walk order, and so the text, identical for an unchanged tree.
                for (Path f : (Iterable<Path>) s.sorted()::iterator) {
                    sb.append(base.relativize(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis())
                            .append('\n');
                }
            }
        }
        return sb.toString();
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzipJar(zin.readAllBytes(), out);
                }
            }
        }
    }

    static void unzipJar(byte[] jar, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                // Directory entries are skipped because parents are created per file. META-INF
                // entries are dropped except those under META-INF/services/, which keeps
                // ServiceLoader registrations.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) {
                    continue;
                }
                // An entry whose name normalizes outside out, such as "../x.class", is skipped.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) {
                    continue;
                }
                Files.createDirectories(f.getParent());
                // REPLACE_EXISTING lets a later jar overwrite an earlier one's file, which main
                // relies on for precedence.
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unpackResources(Path aar, Path dir) throws IOException {
        // Only res/, R.txt and AndroidManifest.xml are extracted; other entries stay in the
        // archive.
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    Path f = dir.resolve(name).normalize();
                    Files.createDirectories(f.getParent());
                    Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        // The first package="..." match anywhere in the text wins. The result is null when the
        // file is missing or has no match, and main then skips that AAR.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Names "type/name" of an AAR's R.txt. */
    static Set<String> readSymbolNames(Path rtxt) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        if (!Files.exists(rtxt)) {
            return names;
        }
        for (String line : Files.readAllLines(rtxt)) {
            // A line "int id title 0x7f..." splits into four tokens and adds "id/title". Lines
            // with fewer than three tokens, such as blank ones, are skipped.
            String[] t = line.split(" ", 4);
            if (t.length >= 3) {
                names.add(t[1] + "/" + t[2]);
            }
        }
        return names;
    }

    /** "type/name" to the whole R.txt line ("int[] styleable X { ... }" or "int id x 0x7f..."). */
    static Map<String, Map<String, String>> readSymbols(Path rtxt) throws IOException {
        // TreeMaps sort both types and names, so the generated R classes list them in a fixed
        // order.
        Map<String, Map<String, String>> map = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // For "int[] styleable Bar { 0x1, 0x2 }", the limit of 4 leaves "{ 0x1, 0x2 }" whole,
            // and it is stored under styleable/Bar as "int[] { 0x1, 0x2 }". A repeated type/name
            // keeps the last line.
            String[] t = line.split(" ", 4);
            if (t.length == 4) {
                map.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[0] + " " + t[3]);
            }
        }
        return map;
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True as soon as a regular file is found at any depth; empty subfolders do not count.
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    // ---------------------------------------------------------------- layout forks

    /**
     * A low-precedence AAR's layout that a higher AAR also has, with other bytes, is renamed to
     * name__lowprec, and so is every low-precedence layout that includes such a layout. References
     * inside the low-precedence AARs follow.
     */
    static Map<Aar, Map<String, String>> forkLowPrecedenceLayouts(List<Aar> aars, Map<Aar, Path> dirs)
            throws IOException {
        // Maps layout name to layout folder to bytes for the non-low AARs. putIfAbsent keeps the
        // copy from the earliest, highest-precedence AAR that has the name.
        Map<String, Map<String, byte[]>> high = new HashMap<>();
        for (Aar aar : aars) {
            if (!aar.lowPrecedence()) {
                layouts(dirs.get(aar)).forEach((name, files) -> high.putIfAbsent(name, files));
            }
        }
        Map<Aar, Map<String, Map<String, byte[]>>> low = new LinkedHashMap<>();
        for (Aar aar : aars) {
            if (aar.lowPrecedence()) {
                low.put(aar, layouts(dirs.get(aar)));
            }
        }
        Set<String> forked = new HashSet<>();
        // Seed set: a low layout whose name a high AAR also has, but with a different set of
        // layout folders or different bytes in any of them. Identical copies are not forked, since
        // either one serves.
        for (Map<String, Map<String, byte[]>> ls : low.values()) {
            for (Map.Entry<String, Map<String, byte[]>> e : ls.entrySet()) {
                Map<String, byte[]> h = high.get(e.getKey());
                if (h != null && !sameFiles(h, e.getValue())) {
                    forked.add(e.getKey());
                }
            }
        }
        // Repeats passes until one adds nothing, so chains are caught. If bar references
        // "@layout/foo" and foo is forked, bar is forked on the next pass, and anything
        // referencing bar after that.
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Map<String, byte[]>> ls : low.values()) {
                for (Map.Entry<String, Map<String, byte[]>> e : ls.entrySet()) {
                    // Only layouts whose name a high AAR also has are candidates; the rest keep
                    // their name and only get their references rewritten below.
                    if (forked.contains(e.getKey()) || !high.containsKey(e.getKey())) {
                        continue;
                    }
                    for (byte[] content : e.getValue().values()) {
                        String text = new String(content, StandardCharsets.UTF_8);
                        for (String f : forked) {
                            // Requiring the closing quote keeps "@layout/foo_item" from counting
                            // as a reference to foo.
                            if (text.contains("@layout/" + f + "\"")) {
                                forked.add(e.getKey());
                                grew = true;
                                // Leaving right after the add stops the loop over forked from
                                // advancing over a set it just changed; grew forces another pass.
                                break;
                            }
                        }
                        if (forked.contains(e.getKey())) {
                            break;
                        }
                    }
                    if (grew) {
                        break;
                    }
                }
            }
        }
        Map<Aar, Map<String, String>> renames = new HashMap<>();
        if (forked.isEmpty()) {
            return renames;
        }
        Pattern ref = Pattern.compile("@layout/([A-Za-z0-9_]+)");
        // A behavior class named by a string resource resolves to the high-precedence family's
        // class, so the low-precedence layouts get their own family's class name written out.
        Pattern behavior = Pattern.compile("<string name=\"([a-z_]+_behavior)\"[^>]*>([^<]+)</string>");
        // Maps a quoted "@string/x_behavior" to the quoted class name, gathered from the values
        // folders of every low AAR. A name defined by several AARs keeps the last one read.
        Map<String, String> behaviors = new HashMap<>();
        for (Aar aar : low.keySet()) {
            if (!Files.isDirectory(dirs.get(aar))) {
                continue;
            }
            try (Stream<Path> s = Files.walk(dirs.get(aar))) {
                for (Path f : (Iterable<Path>) s.filter(p -> Files.isRegularFile(p)
                        && p.getParent().getFileName().toString().startsWith("values")).toList()::iterator) {
                    Matcher m = behavior.matcher(Files.readString(f));
                    while (m.find()) {
                        behaviors.put("\"@string/" + m.group(1) + "\"", "\"" + m.group(2) + "\"");
                    }
                }
            }
        }
        for (Aar aar : low.keySet()) {
            Path res = dirs.get(aar);
            Map<String, String> r = new HashMap<>();
            try (Stream<Path> s = Files.walk(res)) {
                // Every XML file of each low AAR is processed, not only layouts, so any file that
                // references a forked layout follows the rename.
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).toList()::iterator) {
                    if (!f.toString().endsWith(".xml")) {
                        continue;
                    }
                    String text = Files.readString(f);
                    String given = text;
                    for (Map.Entry<String, String> b : behaviors.entrySet()) {
                        text = text.replace(b.getKey(), b.getValue());
                    }
                    Matcher m = ref.matcher(text);
                    StringBuilder sb = new StringBuilder();
                    boolean changed = false;
                    while (m.find()) {
                        // Example: with foo forked, "@layout/foo" becomes "@layout/foo__lowprec"
                        // and "@layout/bar" stays. quoteReplacement keeps any "$" or "\" in the
                        // text literal.
                        String repl = forked.contains(m.group(1)) ? "@layout/" + m.group(1) + "__lowprec" : m.group();
                        changed |= !repl.equals(m.group());
                        m.appendReplacement(sb, Matcher.quoteReplacement(repl));
                    }
                    m.appendTail(sb);
                    // The file is written only when a layout reference or a behavior string
                    // changed.
                    if (changed || !text.equals(given)) {
                        Files.writeString(f, sb.toString());
                    }
                    String dir = f.getParent().getFileName().toString();
                    String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                    // Each qualified copy of a forked layout (layout, layout-land, ...) is
                    // renamed, and the map records name to name__lowprec for writeLibraryR.
                    if ((dir.equals("layout") || dir.startsWith("layout-")) && forked.contains(name)) {
                        Files.move(f, f.resolveSibling(name + "__lowprec.xml"), StandardCopyOption.REPLACE_EXISTING);
                        r.put(name, name + "__lowprec");
                    }
                }
            }
            renames.put(aar, r);
        }
        System.out.println("[aapt] " + forked.size() + " layouts forked for the low-precedence libraries");
        return renames;
    }

    static Map<String, Map<String, byte[]>> layouts(Path res) throws IOException {
        // Maps a name without ".xml" to its folder (e.g. "layout-v21") and that file's bytes, for
        // direct children of layout and layout-* folders. The map is empty when res is absent.
        Map<String, Map<String, byte[]>> map = new HashMap<>();
        if (!Files.isDirectory(res)) {
            return map;
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : (Iterable<Path>) dirs.toList()::iterator) {
                String dn = d.getFileName().toString();
                if (!dn.equals("layout") && !dn.startsWith("layout-")) {
                    continue;
                }
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : (Iterable<Path>) files.toList()::iterator) {
                        String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                        map.computeIfAbsent(name, k -> new TreeMap<>()).put(dn, Files.readAllBytes(f));
                    }
                }
            }
        }
        return map;
    }

    static boolean sameFiles(Map<String, byte[]> a, Map<String, byte[]> b) {
        // Two layouts count as the same only when both folder sets match and each folder's content
        // is byte-identical. "layout" alone versus "layout" plus "layout-land" counts as
        // different.
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String k : a.keySet()) {
            if (!Arrays.equals(a.get(k), b.get(k))) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- aapt v1 patches

    static void collectAttrDefinitions(Path res, Set<String> into) throws Exception {
        // Every <attr> at any depth of the values files is checked, and only those isDefinition
        // accepts are added.
        for (Path f : valuesFiles(res)) {
            Document doc = parse(f);
            NodeList attrs = doc.getElementsByTagName("attr");
            for (int i = 0; i < attrs.getLength(); i++) {
                Element a = (Element) attrs.item(i);
                if (isDefinition(a)) {
                    into.add(a.getAttribute("name"));
                }
            }
        }
    }

    static boolean isDefinition(Element attr) {
        // A definition has a format, has child elements such as enum or flag, or sits directly
        // under <resources>. A bare <attr name="x"/> inside a declare-styleable is only a
        // reference.
        if (attr.hasAttribute("format")) {
            return true;
        }
        for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                return true;
            }
        }
        return attr.getParentNode() instanceof Element parent && parent.getTagName().equals("resources");
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        // res must exist, since Files.list throws otherwise; callers check this first. values and
        // values-* folders are scanned, with files sorted inside each folder.
        List<Path> out = new ArrayList<>();
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : (Iterable<Path>) dirs.toList()::iterator) {
                if (d.getFileName().toString().startsWith("values") && Files.isDirectory(d)) {
                    try (Stream<Path> files = Files.list(d)) {
                        files.filter(f -> f.toString().endsWith(".xml")).sorted().forEach(out::add);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Patches one AAR's res for aapt v1: &lt;id&gt; tags, format on android: attrs in styleables,
     * forward @id references, and attrs that an earlier (higher) source already defines.
     */
    static void patchResources(Path res, Set<String> definedAttrs) throws Exception {
        // This AAR's definitions collect in mine and join definedAttrs only after all its files,
        // so they count against later AARs but never against this one.
        Set<String> mine = new HashSet<>();
        for (Path f : valuesFiles(res)) {
            Document doc = parse(f);
            boolean changed = false;
            Element root = doc.getDocumentElement();
            // elements finds only direct children of <resources>; each <id name="x"/> becomes
            // <item type="id" name="x"/>.
            for (Element id : elements(root, "id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", id.getAttribute("name"));
                root.replaceChild(item, id);
                changed = true;
            }
            // allElements copies the matches into a list first, so replacing or removing nodes
            // inside the loop does not skip the ones still to visit.
            for (Element attr : allElements(root, "attr")) {
                String name = attr.getAttribute("name");
                boolean inStyleable = attr.getParentNode() instanceof Element pe && pe.getTagName().equals("declare-styleable");
                // android: attrs belong to the framework: inside a styleable their format is
                // dropped, and they are never added to or checked against definedAttrs.
                if (name.startsWith("android:")) {
                    if (inStyleable && attr.hasAttribute("format")) {
                        attr.removeAttribute("format");
                        changed = true;
                    }
                    continue;
                }
                if (!isDefinition(attr)) {
                    continue;
                }
                // Example: <attr name="foo" format="color"/> under a declare-styleable, with foo
                // defined earlier, becomes <attr name="foo"/>, keeping its styleable index. The
                // same definition directly under <resources> is removed.
                if (definedAttrs.contains(name) && !mine.contains(name)) {
                    if (inStyleable) {
                        Element ref = doc.createElement("attr");
                        ref.setAttribute("name", name);
                        attr.getParentNode().replaceChild(ref, attr);
                    } else {
                        attr.getParentNode().removeChild(attr);
                    }
                    changed = true;
                } else {
                    mine.add(name);
                }
            }
            if (changed) {
                write(doc, f);
            }
        }
        definedAttrs.addAll(mine);
        // Applies to every non-values XML of the AAR: "@id/title" becomes "@+id/title", so an id
        // referenced before the element that declares it is created on first use.
        Pattern forward = Pattern.compile("\"@id/");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).toList()::iterator) {
                if (!f.toString().endsWith(".xml") || f.getParent().getFileName().toString().startsWith("values")) {
                    continue;
                }
                String text = Files.readString(f);
                if (forward.matcher(text).find()) {
                    Files.writeString(f, text.replace("\"@id/", "\"@+id/"));
                }
            }
        }
    }

    static List<Element> elements(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element e && e.getTagName().equals(tag)) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * All descendants with the tag, in document order, copied out of the live NodeList.
     */
    static List<Element> allElements(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        NodeList list = parent.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            out.add((Element) list.item(i));
        }
        return out;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace-unaware parsing keeps "android:name" and tag names as literal strings, which
        // the "android:" prefix test and the tag comparisons depend on.
        dbf.setNamespaceAware(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        // An identity transform re-serializes the whole document as UTF-8 text, which then
        // overwrites the file.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        Files.writeString(f, w.toString());
    }

    // ---------------------------------------------------------------- library R classes

    static int writeLibraryR(Path gen, String pkg, Set<String> wanted, Map<String, Map<String, String>> merged,
                             Map<String, String> layoutRenames) throws IOException {
        // TreeMap orders the nested classes by type name; within a type, fields keep the order of
        // wanted.
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        for (String sym : wanted) {
            int slash = sym.indexOf('/');
            String type = sym.substring(0, slash);
            String name = sym.substring(slash + 1);
            // A forked layout is looked up under its __lowprec name, but the field keeps the
            // library's name, so R.layout.foo in the library package holds the id of foo__lowprec.
            String lookup = type.equals("layout") ? layoutRenames.getOrDefault(name, name) : name;
            String line = merged.getOrDefault(type, Map.of()).get(lookup);
            // A symbol that is not in merged is counted and left out of the class.
            if (line == null) {
                missing++;
                continue;
            }
            String[] t = line.split(" ", 2);
            // Example: "int[] { 0x1, 0x2 }" yields "public static final int[] Bar = {0x1, 0x2};"
            // and "int 0x7f..." yields "public static final int title = 0x7f...;", with the values
            // copied from the app's table.
            String decl = t[0].equals("int[]")
                    ? "public static final int[] " + name + " = " + t[1].replace("{ ", "{").replace(" }", "}") + ";"
                    : "public static final int " + name + " = " + t[1] + ";";
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* Written by src/build/AndroidResources.java from aapt's merged symbols. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) {
                sb.append("        ").append(d).append('\n');
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The path mirrors the package: "a.b" is written to gen/a/b/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        return missing;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every path before the directory that contains it, because a path
            // sorts after its own prefix, so each directory is already empty when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Collections.reverseOrder()).toList()::iterator) {
                Files.delete(f);
            }
        }
    }
}
