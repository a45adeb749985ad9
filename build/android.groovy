// Runs inside Maven (gmavenplus-plugin, phase generate-sources) with `project`, `session` and `log` bound.
//  1. every resolved dependency of type aar is unzipped to target/aars/<groupId>/<artifactId>/ and, in the project's
//     resolved artifacts, replaced by its classes.jar (+ libs/*.jar): from then on the compile and test class paths
//     (javac, kotlinc, surefire) carry the AARs' classes, test-scoped ones (androidx.test:monitor) included;
//  2. aapt (v1, Debian) links src/main/res + the AARs' res against framework-res.apk into target/resources.ap_
//     and writes R.java for the app's package and for each library package whose AAR has an R.txt;
//  3. target/generated-sources/r becomes a compile source root;
//  4. com/android/tools/test_config.properties is written into target/test-classes for Robolectric.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def base = project.basedir
def P = project.properties

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

def unzip = { File zip, File into ->
    def stamp = new File(into, '.unpacked')
    if (stamp.exists() && stamp.text == zip.name && stamp.lastModified() >= zip.lastModified()) return
    into.deleteDir(); into.mkdirs()
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(into, e.name)
            if (!out.canonicalPath.startsWith(into.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
    stamp.text = zip.name
}

// aapt v1 rejects format="..." on an android: attribute inside declare-styleable (aapt2 accepts it), e.g.
// constraintlayout 2.0.4: 'Attribute "android:alpha" has already been defined'
def fixValues = { File res ->
    res.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def u = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]*)"/, '<attr name="$1"')
                     .replaceAll(/<attr name="(android:[^"]*)" format="[^"]*"/, '<attr name="$1"')
            if (u != t) f.setText(u, 'UTF-8')
        }
    }
}

// Some served AARs (SmartRefreshLayout 2.0.5, zxing-android-embedded 3.6.0) are built against the old support
// library; as Android's build would (jetifier), their classes are pointed at the AndroidX classes of the same
// name. The table holds the support classes they name.
def jetifyMap = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/': 'androidx/core/app/',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/': 'androidx/core/widget/',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
]
def jetify = { File jar ->
    def stamp = new File(jar.parentFile, '.jetified')
    if (stamp.exists() && stamp.lastModified() >= jar.lastModified()) return
    def remapper = new org.objectweb.asm.commons.Remapper() {
        String map(String name) {
            def e = jetifyMap.find { k, v -> name.startsWith(k) }
            e ? e.value + name.substring(e.key.length()) : name
        }
    }
    def changed = false
    def bytes = new ByteArrayOutputStream()
    new java.util.zip.ZipOutputStream(bytes).withCloseable { zos ->
        new ZipFile(jar).withCloseable { zf ->
            zf.entries().each { e ->
                byte[] data = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class') && new String(data, 'ISO-8859-1').contains('android/support/')) {
                    def writer = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(data).accept(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), 0)
                    data = writer.toByteArray(); changed = true
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(data); zos.closeEntry()
            }
        }
    }
    if (changed) jar.bytes = bytes.toByteArray()
    stamp.text = jar.name
}

def newArtifacts = new LinkedHashSet()
def resDirs = []          // in dependency order: nearer first = higher priority for aapt
def extraPackages = new LinkedHashSet()
// Maven re-derives project.artifacts from the resolved set before every mojo (setArtifactFilter), so the swap
// has to be made in that set: the whole graph, test scope included, was resolved before the first mojo ran.
def resolved = project.@resolvedArtifacts
resolved.each { a ->
    if (a.type != 'aar') { newArtifacts << a; return }
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    unzip(a.file, dir)
    def jar = new File(dir, 'classes.jar')
    if (jar.isFile()) jetify(jar)
    def cj = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', null, jarHandler)
    cj.file = jar; cj.resolved = true; cj.dependencyTrail = a.dependencyTrail; cj.optional = a.optional
    newArtifacts << cj
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { lib ->
        def la = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${lib.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        la.file = lib; la.resolved = true
        newArtifacts << la
    }
    if (a.scope in ['compile', 'runtime', 'provided', 'system']) {
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) { fixValues(res); resDirs << res }
        def rtxt = new File(dir, 'R.txt')
        if (rtxt.isFile() && rtxt.length() > 0) {
            def m = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)
            if (m.find()) extraPackages << m.group(1)
        }
    }
}
project.resolvedArtifacts = newArtifacts
log.info("AARs: ${aarRoot} (${resDirs.size()} with res); R for: ${extraPackages.join(', ')}")

// aapt
def rDir = new File(P['r.dir'] ?: "${target}/generated-sources/r")
def apk = new File(P['res.apk'] ?: "${target}/resources.ap_")
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
// Pins: the code holds resource ids as numbers in constant classes (ViewIds, DimenIds, StringIds, ...). Each such
// constant whose resource is defined (in src/main/res or an AAR's res) is pinned to its number in
// src/main/res/values/public.xml, and every id constant is declared in values/ids.xml.
def pinTypes = [0x06: 'dimen', 0x09: 'id', 0x0a: 'integer', 0x0e: 'mipmap', 0x10: 'raw', 0x11: 'string']
def pins = new TreeMap()            // "type/name" -> value
def byValue = [:]
// a constant is written 'static final int x = N' (or 'const val'), or assigned in a static block: 'x = N;'
def constRe = ~/(?m)(?:(?:static\s+final\s+int|const\s+val)\s+|^[ \t]+)(\w+)\s*(?::\s*Int\s*)?=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\b/
new File(base, 'src/main/java').eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def m = f.getText('UTF-8') =~ constRe
    while (m.find()) {
        long v = Long.decode(m.group(2))
        def type = pinTypes[(int) ((v >> 16) & 0xff)]
        if (type == null) { log.warn("pins: ${f.name}: ${m.group(1)} has an unknown type byte"); continue }
        def key = type + "/" + m.group(1)
        if (pins.containsKey(key) && pins[key] != v) log.warn("pins: ${key} has two values")
        else if (byValue.containsKey(v) && byValue[v] != key) log.warn("pins: ${String.format('0x%08x', v)} has two names")
        else { pins[key] = v; byValue[v] = key }
    }
}
def defined = new HashSet()
([appRes] + resDirs).each { res ->
    res.eachDir { d ->
        def type = d.name.split('-')[0]
        if (type == 'values') {
            d.eachFileMatch(~/.*\.xml/) { x ->
                if (x.name in ['public.xml', 'ids.xml'] && x.parentFile == new File(appRes, 'values')) return
                def t = x.getText('UTF-8')
                (t =~ /<(string|dimen|integer)\s[^>]*name="([^"]+)"/).each { all, ty, n -> defined << (ty + "/" + n) }
                (t =~ /<item\s[^>]*type="(\w+)"[^>]*name="([^"]+)"/).each { all, ty, n -> defined << (ty + "/" + n) }
                (t =~ /<item\s[^>]*name="([^"]+)"[^>]*type="(\w+)"/).each { all, n, ty -> defined << (ty + "/" + n) }
            }
        } else {
            d.eachFile { x -> defined << (type + '/' + x.name.replaceFirst(/\..*$/, '')) }
        }
    }
}
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/android.groovy from the constant classes of src/main/java: do not edit. -->\n<resources>\n')
def ids = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/android.groovy: the id constants of src/main/java. Do not edit. -->\n<resources>\n')
def undefined = []
pins.each { key, v ->
    def (type, name) = key.split('/')
    if (type == 'id') ids << "    <item type=\"id\" name=\"${name}\"/>\n"
    else if (!defined.contains(key)) { undefined << key; return }
    pub << "    <public type=\"${type}\" name=\"${name}\" id=\"${String.format('0x%08x', v)}\"/>\n"
}
pub << '</resources>\n'; ids << '</resources>\n'
def writeIfChanged = { File f, String s -> f.parentFile.mkdirs(); if (!f.exists() || f.getText('UTF-8') != s) f.setText(s, 'UTF-8') }
writeIfChanged(new File(appRes, 'values/public.xml'), pub.toString())
writeIfChanged(new File(appRes, 'values/ids.xml'), ids.toString())
log.info("pins: ${pins.size() - undefined.size()} pinned; ${undefined.size()} constants name no defined resource (not pinned)")
if (P['pins.report']) new File(P['pins.report']).text = undefined.join('\n')

rDir.mkdirs()
def cmd = [P['aapt'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-I', P['android.framework.res'], '-J', rDir.path, '-F', apk.path]
// the app's own extra R packages (one per former Gradle module), after the libraries'
(P['android.extra.packages'] ?: '').split(/[:,\s]+/).findAll { it }.each { extraPackages << it }
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
if (P['aapt.extra.args']) cmd += P['aapt.extra.args'].trim().split(/\s+/) as List
log.info('aapt: ' + cmd.join(' '))
def pr = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = pr.inputStream.getText('UTF-8')
if (pr.waitFor() != 0) { log.error(out); throw new IllegalStateException("aapt failed (exit ${pr.exitValue()})") }
if (out.trim()) log.info(out.trim())
project.addCompileSourceRoot(rDir.path)
new File(project.build.sourceDirectory).mkdirs()   // the pom points it at an empty folder (see there)

// Robolectric, binary resources
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=${P['android.package']}
"""
