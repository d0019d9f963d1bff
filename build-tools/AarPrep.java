/*
 * Prepares Android library archives for a plain Java build. main unpacks every .aar under
 * target/aar and target/aar-test and merges their class jars into classes and test-classes. It
 * then runs aapt once over the app's resources and the main libraries' resources, which writes R
 * sources and resources.ap_. explode leaves a .done marker in each unpacked library, so later runs
 * skip unzipping and attr patching; the jars are still copied on every run. Test libraries add
 * classes only. "aapt" is looked up on the PATH, and a non-zero exit fails the build.
 */
import java.io.*; import java.nio.file.*; import java.util.*; import java.util.stream.*; import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
public class AarPrep {
  public static void main(String[] args) throws Exception {   // args: ${project.basedir} ${project.build.directory}
    Path main = Paths.get(args[0], "src/main"), target = Paths.get(args[1]), rSources = target.resolve("generated-sources/r");
    // Only the main-scope libraries are kept. They come sorted by file name, and that order sets
    // the order of the library -S overlays and of --extra-packages.
    List<Path> libs = explode(target.resolve("aar"), target.resolve("classes"));
    // The returned list is dropped, so test libraries give no res folders and no packages to aapt.
    explode(target.resolve("aar-test"), target.resolve("test-classes"));
    // The framework package is an absolute path, so the build needs that file at exactly that
    // location.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", main + "/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-S", main + "/res"));   // first -S wins
    // LinkedHashSet keeps library order and drops repeats: two archives that declare the same
    // manifest package give one entry.
    Set<String> pkgs = new LinkedHashSet<>();
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib + "/res"));
      // Every library must contain AndroidManifest.xml; a missing file makes parse throw and stops
      // the build.
      pkgs.add(DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(lib.resolve("AndroidManifest.xml").toFile()).getDocumentElement().getAttribute("package"));
    }
    // Only the app's own assets folder is passed; library assets are not packaged.
    if (Files.isDirectory(main.resolve("assets"))) cmd.addAll(List.of("-A", main + "/assets"));
    Files.createDirectories(rSources);
    // Packages are joined with ':', so packages a.b and c.d become "a.b:c.d".
    cmd.addAll(List.of("--extra-packages", String.join(":", pkgs), "-J", rSources.toString(), "-F", target + "/resources.ap_"));
    System.out.println("[aar-prep] " + String.join(" ", cmd));   // needs: apt-get install aapt android-framework-res
    // inheritIO sends aapt's output to the build log, and waitFor blocks until the process exits.
    if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
  }
  /**
   * Returns the unpacked directory of each .aar in dir, or an empty list when dir does not exist.
   */
  static List<Path> explode(Path dir, Path classesDir) throws IOException {
    List<Path> libs = new ArrayList<>();
    if (!Files.isDirectory(dir)) return libs;
    for (Path aar : list(dir, ".aar")) {
      // The target folder is the file name without its .aar suffix, so foo.aar unpacks into
      // dir/foo.
      Path lib = dir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      // The marker is written only after unzip and attr patching both finish, so an interrupted
      // run repeats both next time.
      if (!Files.exists(lib.resolve(".done"))) {
        unzip(aar, lib);
        if (Files.isDirectory(lib.resolve("res"))) fixAttrFormats(lib.resolve("res"));
        Files.write(lib.resolve(".done"), new byte[0]);
      }
      // Jars from all libraries go into the same classes directory with REPLACE_EXISTING, so when
      // two libraries hold a file of the same name, the one unpacked later wins.
      List<Path> jars = new ArrayList<>(List.of(lib.resolve("classes.jar")));
      if (Files.isDirectory(lib.resolve("libs"))) jars.addAll(list(lib.resolve("libs"), ".jar"));
      for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classesDir);
      libs.add(lib);
    }
    return libs;
  }
  static List<Path> list(Path dir, String ext) throws IOException {
    // Files.list is not recursive; sorting by path gives the same order on every run and file
    // system.
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }
  // aapt v1 rejects <attr name="android:alpha" format="float"/> in declare-styleable
  static void fixAttrFormats(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      // Only files whose parent folder name starts with values are patched, such as values or
      // values-v21.
      xmls = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path xml : xmls) {
      String text = Files.readString(xml);
      // Two passes cover both attribute orders in one tag: the first removes format when it
      // follows an android: name, the second when it comes before it. For example, <attr
      // name="android:alpha" format="float"/> becomes <attr name="android:alpha"/>, while attrs
      // without the android: prefix keep their format.
      String fixed = text.replaceAll("(<attr\\b[^>]*?name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"", "$1")
                  .replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)", "$1$2");
      // Unchanged files are not rewritten, so their timestamps stay as they were.
      if (!fixed.equals(text)) Files.writeString(xml, fixed);
    }
  }
  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
        // The entry path is normalized before the check below, so an entry such as ../x resolves
        // outside dest and is skipped.
        Path out = dest.resolve(entry.getName()).normalize();
        // Skipping MANIFEST.MF keeps each jar's manifest out of the merged classes directory.
        if (entry.isDirectory() || entry.getName().equals("META-INF/MANIFEST.MF") || !out.startsWith(dest)) continue;
        // Entries may arrive without their own directory entries, so the parent folders are
        // created here.
        Files.createDirectories(out.getParent());
        // ZipInputStream ends at the current entry's end, so this copies one entry and leaves the
        // stream ready for the next.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
